package net;

/** The states of the remote config that are posted as CONFIG_STATE. */
public class ConfigSync {
    public enum State {
        LOADED
    }
}
