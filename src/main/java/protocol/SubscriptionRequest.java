/*
 * Request model holding a list of topic strings, plus three action name constants.
 */
package protocol;

import model.EmptyModel;
import codec.StringCodec;
import json.JsonKey;

import java.util.List;

public class SubscriptionRequest extends EmptyModel {
    public static final String ACTION_EXCHANGE;
    public static final String ACTION_DEFAULT;
    public static final String ACTION_SUBSCRIBE;

    @JsonKey("")
    public List<String> topics;

    // Constant values are decoded when the class is loaded.
    static {
        // The three constants are assigned once in this static block, when the class is first
        // initialized.
        ACTION_EXCHANGE = StringCodec.decode(new byte[]{}, "");
        ACTION_DEFAULT = StringCodec.decode(new byte[]{}, "");
        ACTION_SUBSCRIBE = StringCodec.decode(new byte[]{}, "");
    }
}
