/*
 * Initialises SPManager with the application context when the process starts, before any activity
 * reads settings.
 */
package cn.ixsario.zhxy;

import android.app.Application;

import cn.hhh.commonlib.manager.SPManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SPManager.init(this);
    }
}
