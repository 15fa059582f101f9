/*
 * A stats record pairing an event id with a special property.
 */
package command;

public class SpecialEventCommand extends EventCommand {
    public SpecialEventCommand(String id, String property) {
        super("id", id, "special", property);
    }
}
