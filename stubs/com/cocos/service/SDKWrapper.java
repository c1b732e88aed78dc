// Stand-in for the Cocos engine's SDKWrapper: it keeps the activity that runs the game.
package com.cocos.service;

import android.app.Activity;

public final class SDKWrapper {
    private static final SDKWrapper INSTANCE = new SDKWrapper();
    private Activity activity;

    public static SDKWrapper shared() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
