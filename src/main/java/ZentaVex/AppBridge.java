/*
 * Passes the application context, the new-day flag and a Handler straight through from AppState's
 * static getters.
 */
package ZentaVex;

import GarsaBex.AppState;

import android.app.Application;
import android.os.Handler;

public class AppBridge {
    public static Application getContext(){
        return AppState.getContext();
    }
    public static boolean getIsNewDay(){
        return AppState.getIsNewDay();
    }
    public static Handler getHandler(){
        return AppState.getHandler();
    }
}
