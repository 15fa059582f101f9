package stats;

import command.Command;

/** Records the stats commands and uploads them. */
public interface StatsDelegate {
    void send(String type, Command command, boolean forceSendNow);

    void sync();

    void onUserChanged();

    void setEnabled(boolean enabled);

    void onForeground();

    void onPause();

    void onResume();
}
