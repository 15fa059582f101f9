/*
 * Callback that receives the referrer after it is tracked and persisted.
 */
package melveLia;

public interface ReferrerListener {

    void onReferrerReceived(String referrer);
}
