/*
 * A stats record holding only "flush" set to true.
 */
package command;

public class FlushCommand extends EventCommand {
    public FlushCommand() {
        super("flush", true);
    }
}
