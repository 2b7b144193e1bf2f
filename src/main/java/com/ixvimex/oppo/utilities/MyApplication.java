/*
 * Initializes the analytics SDK when the application process starts, then switches page tracking
 * to automatic collection.
 */
package com.ixvimex.oppo.utilities;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import net.idik.lib.cipher.so.CipherClient;

/**
 * 自定义的Application .
 */
public final class MyApplication extends Application {

    @Override public void onCreate() {
        super.onCreate();
        {//umeng
            // The key comes from CipherClient.um(), with a phone device type.
            UMConfigure
                    .init(this, CipherClient.um(), "gg", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
