package com.ixvimex.oppo.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.wallpaper.main.ViewIds;
import app.wallpaper.main.adapter.FragmentsAdapter;
import app.ui.userpaper.ImageListFragment;
import app.ui.userpaper.UserPaperFragment;
import app.wallpaper.main.viewmodel.ImageViewModel;

import com.google.android.material.tabs.TabLayout;
import com.ixvimex.oppo.R;
import com.umeng.analytics.MobclickAgent;

import f.m.a.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Two-tab pager for newest and collected. Pages and adapter are built in b before any view exists.
 */
public final class FramPaperFragment extends Fragment {
    public List<Fragment> fragments;
    public FragmentsAdapter fragmentsAdapter;
    public HashMap<Integer, View> viewCache;

    @Override public View a(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fram_paper, container, false);
    }

    @Override public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        d_2 ctx = g();
        if (ctx == null) return;
        // Title order must follow the order pages are added: index 0 is newest, index 1 is
        // collected.
        CharSequence[] titles = {ctx.getText(R.string.title_new), ctx.getText(R.string.title_collect)};
        // initialize the page and tittle
        fragments = fragments == null ? new ArrayList<>() : fragments;
        ImageViewModel model = (ImageViewModel) e.a.a.a.a_2.a(ctx).a(ImageViewModel.class);
        if (fragments == null) return;
        fragments.add(ImageListFragment.FACTORY.newInstance());//最新
        fragments.add(UserPaperFragment.Companion.newInstance());//收藏
        fragmentsAdapter = new FragmentsAdapter(m(), fragments, titles, 1);
    }

    /**
     * Clears and drops the page list so a later b starts from a fresh empty list.
     */
    @Override public void c0() {
        I = true;
        if (fragments != null) fragments.clear();
        fragments = null;
    }

    @Override public void e0() {
        I = true;
        // Cached views belong to the old view tree, so the cache is emptied when it goes.
        clearFindViewByIdCache();
    }

    @Override public void l0() {
        I = true;
        MobclickAgent.onPageEnd(FramPaperFragment.class.getSimpleName());
    }

    @Override public void p0() {
        I = true;
        MobclickAgent.onPageStart(FramPaperFragment.class.getSimpleName());
    }

    @Override public void a(View view, Bundle savedInstanceState) {
        // There is no adapter when b returned early without a host, and the pager is then left
        // unset.
        if (fragmentsAdapter == null) return;
        ViewPager pager = (ViewPager) findCachedViewById(ViewIds.paper_pages);
        // The adapter goes in first so the tabs take their titles from it.
        pager.setAdapter(fragmentsAdapter);
        ((TabLayout) findCachedViewById(ViewIds.tabs))
                .setupWithViewPager((ViewPager) findCachedViewById(ViewIds.paper_pages));
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up in the fragment's root once and caches it by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing id caches null, so the lookup repeats on the next call.
        if (view == null) {
            View root = I();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
