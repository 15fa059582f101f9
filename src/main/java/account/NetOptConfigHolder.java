package account;

/** The net-opt config that the server's settings hand over; null until they do. */
public class NetOptConfigHolder {
    private static final NetOptConfigHolder INSTANCE = new NetOptConfigHolder();
    private Object netOptConfig;

    public static NetOptConfigHolder getInstance() {
        return INSTANCE;
    }

    public Object getNetOptConfig() {
        return netOptConfig;
    }

    public void setNetOptConfig(Object netOptConfig) {
        this.netOptConfig = netOptConfig;
    }
}
