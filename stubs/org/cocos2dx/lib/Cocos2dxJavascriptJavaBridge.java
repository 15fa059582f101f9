/*
 * Stand-in for the Cocos2d-x JS bridge (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge): there is no
 * script engine here, so each script the code hands to JS is printed, one line each, for a run to read.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String script) {
        System.out.println("JS: " + script);
        return 0;
    }
}
