package callback;

import org.json.JSONObject;

public interface JsonCallback {

    void onJson(ResponseModel responseModel, JSONObject responseJson);

}
