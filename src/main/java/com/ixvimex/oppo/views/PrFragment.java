/*
 * Shows a web page in a WebView with a progress bar that disappears once the page finishes
 * loading, and reports page start and end to MobclickAgent as "PrFragment" on resume and pause.
 * Views are cached by id and the cache is cleared when the view is destroyed.
 */
package com.ixvimex.oppo.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.ixvimex.oppo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class PrFragment extends Fragment {
  public HashMap viewCache;
  public ProgressBar progressBar;
  public View rootView;

  public final ProgressBar getProgressBar() {
    return this.progressBar;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.rootView = inflater.inflate(R.layout.fragment_pr, container, false);
    View root = this.rootView;
    ProgressBar bar;
    if(root != null) {
      // Looked up on the inflated root rather than through findCachedViewById, because getView()
      // stays null until onCreateView returns.
      bar = (ProgressBar)root.findViewById(R.id.ld);
    } else {
      bar = null;
    }

    this.progressBar = bar;
    return this.rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Without this, a recreated view would get cached views from the destroyed layout.
    this.clearFindViewByIdCache();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with onPageStart in onResume under the same page name.
    MobclickAgent.onPageEnd("PrFragment");
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("PrFragment");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ((WebView)this.findCachedViewById(R.id.webview)).loadUrl("https://policy.example/privacy-policy");
    WebView webView = (WebView)this.findCachedViewById(R.id.webview);
    // The client only hides the progress bar when loading ends; the bar is null if the layout
    // lacks it.
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView pageView, String url) {
        super.onPageFinished(pageView, url);
        ProgressBar bar = PrFragment.this.getProgressBar();
        if(bar != null) {
          bar.setVisibility(View.GONE);
        }

      }
    });
  }

  public void clearFindViewByIdCache() {
    if(this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  public View findCachedViewById(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cached = (View)this.viewCache.get(Integer.valueOf(id));
    View view = cached;
    if(cached == null) {
      // Before onCreateView has returned, or after the view is destroyed, returns null without
      // caching anything.
      View root = this.getView();
      if(root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }
}
