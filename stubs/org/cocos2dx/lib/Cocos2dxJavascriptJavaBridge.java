// Stand-in for the Cocos2d-x engine's bridge to the game's JavaScript (the engine is not rebuilt
// here): it logs each script it is given, one line each, so a run and a test see every answer.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    /**
     * This method returns nothing here, whereas the engine's evalString is native and returns an
     * int.
     */
    public static void evalString(String value) {
        Log.i("evalString", value);
    }
}
