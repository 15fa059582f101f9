/*
 * Callback receiving a parsed response model together with its raw JSON.
 */
package callback;

import org.json.JSONObject;

public interface JsonCallback {

    void onJson(model.Response<?> responseModel, JSONObject responseJson);

}
