/*
 * Receives log messages, which AdManager registers via AdSdkHelper.setLogListener.
 */
package ZentaVex;

public interface MessageListener {
    void onMessage(String message);
}
