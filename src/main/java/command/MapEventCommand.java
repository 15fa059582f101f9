/*
 * A stats record with an event id and its property map turned into JSON. A null map leaves
 * properties out.
 */
package command;

import org.json.JSONObject;

import java.util.Map;

public class MapEventCommand extends EventCommand {
    public MapEventCommand(String id, Map<String, Object> properties) {
        super("id", id, "properties", properties == null ? null : new JSONObject(properties));
    }
}
