/*
 * A stats record pairing a page id with its params string.
 */
package command;

public class PageCommand extends EventCommand {
    public PageCommand(String pageId, String params) {
        super("page", pageId, "params", params);
    }
}
