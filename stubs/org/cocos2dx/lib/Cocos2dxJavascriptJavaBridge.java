package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the script engine's bridge: there is no script engine here, so the script it is
 * handed is written to the log, where a run shows what the game's script would receive.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("evalString", script);
    }
}
