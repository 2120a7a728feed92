// Stand-in for the Hyphenate IM SDK (an IM service that can't be had here): only the members the app calls.
// login accepts any non-empty user name and password and answers through the callback.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callBack) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callBack.onError(1, "invalid user name or password");
            return;
        }
        currentUser = username;
        callBack.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public Manager groupManager() {
        return new Manager();
    }

    public Manager chatManager() {
        return new Manager();
    }

    /**
     * Groups and conversations live on the IM server; the stand-in has none to load.
     */
    public static class Manager {
        public void loadAllGroups() {
        }

        public void loadAllConversations() {
        }
    }
}
