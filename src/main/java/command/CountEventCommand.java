/*
 * A stats record pairing an event id with a count.
 */
package command;

public class CountEventCommand extends EventCommand {
    public CountEventCommand(String id, int count) {
        super("id", id, "count", count);
    }
}
