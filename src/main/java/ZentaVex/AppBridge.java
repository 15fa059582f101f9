package ZentaVex;

import GarsaBex.sybeRa_2;

import android.app.Application;
import android.os.Handler;

public class AppBridge {
    public static Application getContext(){
        return sybeRa_2.getContext();
    }
    public static boolean getIsNewDay(){
        return sybeRa_2.getIsNewDay();
    }
    public static Handler getHandler(){
        return sybeRa_2.getHandler();
    }
}
