/*
 * Interface for components that take an event Listener through one setter.
 */
package callback;

import event.Listener;

public interface AdConfigListener {
    void setListener(Listener listener);
}
