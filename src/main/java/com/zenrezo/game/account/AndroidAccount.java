/*
 * Passes a login result to native game code: doLoginCallback queues the call, so the native
 * loginCallback runs on the game's thread instead of the caller's and after the caller has
 * returned.
 */
package com.zenrezo.game.account;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AndroidAccount {
    /** Hands the login result to the game on its thread: 1 success, 0 not. */
    public static void doLoginCallback(final int result) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                loginCallback(result);
            }
        });
    }

    public static native void loginCallback(int result);
}
