/*
 * A stats record with an event id and a JSON properties object.
 */
package command;

import org.json.JSONObject;

public class JsonEventCommand extends EventCommand {
    public JsonEventCommand(String id, JSONObject properties) {
        super("id", id, "properties", properties);
    }
}
