package com.ixvimex.oppo.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.wallpaper.main.adapter.FragmentsAdapter;
import app.ui.userpaper.ImageListFragment;
import app.ui.userpaper.UserPaperFragment;
import app.viewmodel.ImageViewModel;

import com.google.android.material.tabs.TabLayout;
import com.ixvimex.oppo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Two-tab pager for newest and collected. Pages and adapter are built in onCreate before any view exists.
 */
public final class FramPaperFragment extends Fragment {
    public List<Fragment> fragments;
    public FragmentsAdapter fragmentsAdapter;
    public HashMap<Integer, View> viewCache;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fram_paper, container, false);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity ctx = getActivity();
        if (ctx == null) return;
        // Title order must follow the order pages are added: index 0 is newest, index 1 is
        // collected.
        CharSequence[] titles = {ctx.getText(R.string.title_new), ctx.getText(R.string.title_collect)};
        // initialize the page and tittle
        fragments = fragments == null ? new ArrayList<>() : fragments;
        ImageViewModel model = ViewModelProviders.of(ctx).get(ImageViewModel.class);
        if (fragments == null) return;
        fragments.add(ImageListFragment.FACTORY.create());//最新
        fragments.add(UserPaperFragment.Factory.newInstance());//收藏
        fragmentsAdapter = new FragmentsAdapter(getChildFragmentManager(), fragments, titles, 1);
    }

    /**
     * Clears and drops the page list so a later onCreate starts from a fresh empty list.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (fragments != null) fragments.clear();
        fragments = null;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the old view tree, so the cache is emptied when it goes.
        clearFindViewByIdCache();
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(FramPaperFragment.class.getSimpleName());
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(FramPaperFragment.class.getSimpleName());
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // There is no adapter when onCreate returned early without a host, and the pager is then left
        // unset.
        if (fragmentsAdapter == null) return;
        ViewPager pager = (ViewPager) findCachedViewById(R.id.paper_pages);
        // The adapter goes in first so the tabs take their titles from it.
        pager.setAdapter(fragmentsAdapter);
        ((TabLayout) findCachedViewById(R.id.tabs))
                .setupWithViewPager((ViewPager) findCachedViewById(R.id.paper_pages));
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
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
