package callback;

import config.ConfigListener;

public interface AdConfigListener {
    void setListener(ConfigListener listener);
}
