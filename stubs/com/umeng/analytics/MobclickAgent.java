// Stand-in for Umeng's MobclickAgent: no analytics service here, it only keeps the page last started.
package com.umeng.analytics;

public final class MobclickAgent {
    public static volatile String page;

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPageStart(String name) {
        page = name;
    }

    public static void onPageEnd(String name) {
    }
}
