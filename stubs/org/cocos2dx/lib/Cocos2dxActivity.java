package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the script game engine's activity (the engine itself is not rebuilt here). It
 * keeps one engine thread, on which runOnGLThread runs its tasks.
 */
public class Cocos2dxActivity extends Activity {
    private static final Executor GL_THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    public void runOnGLThread(Runnable runnable) {
        GL_THREAD.execute(runnable);
    }
}
