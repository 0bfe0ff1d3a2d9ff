// Stand-in for the cocos2d-x engine's Java side, which is not rebuilt here (see README.md).
// It draws nothing: it is the game's view, and its queued events run in order on one game thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxGLSurfaceView extends View {
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });
    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() { return instance; }

    /**
     * Unlike GLSurfaceView, this runs events on a shared daemon thread, not a render thread.
     */
    public void queueEvent(Runnable event) { glThread.execute(event); }
}
