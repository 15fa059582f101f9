package S4HRg3J_menzong;

/** The old SDK's billing settings from the game: the same as the new SDK's (o54OTkl_menzong.BillingSettings). */
public class BillingSettings extends o54OTkl_menzong.BillingSettings {
    private static final BillingSettings INSTANCE = new BillingSettings();

    public static BillingSettings getInstance() {
        return INSTANCE;
    }
}
