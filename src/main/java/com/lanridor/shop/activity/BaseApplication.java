/*
 * Keeps the running Application in a static field for code that has no Context, plus an in-memory
 * login flag that starts false in each new process.
 */
package com.lanridor.shop.activity;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication context;
    private boolean login;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static BaseApplication getContext() {
        return context;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
