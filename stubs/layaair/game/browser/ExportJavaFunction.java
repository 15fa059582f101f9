/*
 * Stand-in for the LayaAir engine's Java-to-JS bridge (layaair.game.browser.ExportJavaFunction): called
 * members only. The engine would run the answer in the game's JS; here the script it is handed is
 * printed to standard output, so a run or a test can read what the code answered.
 */
package layaair.game.browser;

import org.json.JSONObject;

public class ExportJavaFunction {
    public static void CallBackToJS(Object callBack, String methodName, Object result) {
        System.out.println("CallBackToJS(" + callBack + ", " + JSONObject.quote(methodName) + ", "
                + (result instanceof String ? JSONObject.quote((String) result) : String.valueOf(result)) + ")");
    }
}
