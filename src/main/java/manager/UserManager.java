package manager;

import event.EventBus;
import event.EventType;

import model.UserPurchases;

/** The user's state from the server: what the user has bought. A new state is posted as PURCHASES_UPDATED. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    public UserPurchases purchaseState;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void setPurchaseState(UserPurchases purchaseState) {
        this.purchaseState = purchaseState;
        EventBus.getInstance().post(EventType.PURCHASES_UPDATED, purchaseState);
    }
}
