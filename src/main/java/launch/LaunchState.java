package launch;

/** Whether the app's launch has finished; the start marks it once its steps are done. */
public class LaunchState {
    private static final LaunchState INSTANCE = new LaunchState();
    private boolean ready;

    public static LaunchState getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
