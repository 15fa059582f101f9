/*
 * A stats record pairing an event id with a label.
 */
package command;

public class LabelEventCommand extends EventCommand {
    public LabelEventCommand(String id, String label) {
        super("id", id, "label", label);
    }
}
