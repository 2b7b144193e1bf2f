package app.wallpaper.core;

import com.ixvimex.oppo.R;

/**
 * The view ids that the screens look up.
 */
public final class ViewIds {
    public static final int start = R.id.start;
    public static final int tools_bar = R.id.tools_bar;
    public static final int bottom_navigation = R.id.bottom_navigation;
    public static final int myld = R.id.myld;
    public static final int tabs = R.id.tabs;
    public static final int paper_pages = R.id.paper_pages;
    public static final int full = R.id.full;
    public static final int st = R.id.st;
    public static final int like = R.id.like;
    public static final int stwp = R.id.stwp;
    public static final int down = R.id.down;
    public static final int bn = R.id.bn;
    public static final int pp = R.id.pp;
    public static final int rate = R.id.rate;
    public static final int ggap = R.id.ggap;
    public static final int finish = R.id.finish;
    public static final int webview = R.id.webview;

    private ViewIds() {
    }
}
