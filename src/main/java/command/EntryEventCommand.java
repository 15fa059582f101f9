/*
 * A stats record pairing an event id with an entry property.
 */
package command;

public class EntryEventCommand extends EventCommand {
    public EntryEventCommand(String id, String property) {
        super("id", id, "entry", property);
    }
}
