/*
 * Reports purchase outcomes to native game code. Each call wrapper captures its arguments in final
 * parameters and queues a Runnable, so the native buyIAPSuccess or buyIAPCallBack runs later on
 * the game's thread, in the order the wrappers were called. The wrappers themselves return at
 * once.
 */
package com.zenrezo.game.util;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MyIapUtil {
    /** Hands a delivered purchase to the game. */
    public static native void buyIAPSuccess(int type, int payType, String json);

    /** Tells the game that a purchase ended without delivery. */
    public static native void buyIAPCallBack(int payType, int status);

    /** buyIAPSuccess on the game's thread. */
    public static void callBuyIAPSuccess(final int type, final int payType, final String json) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                buyIAPSuccess(type, payType, json);
            }
        });
    }

    /** buyIAPCallBack on the game's thread. */
    public static void callBuyIAPCallBack(final int payType, final int status) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                buyIAPCallBack(payType, status);
            }
        });
    }
}
