/*
 * Checks how PluginManager keeps messages that the game's listener refuses, and replays them on
 * init, and how TurnManager passes its switch and invite code on. The recording listener returns
 * the result of heard.add, which is true, so a delivered call reports success; with NoOpListener
 * set, the assertFalse checks show the same calls report false. gameStarts starts the context
 * holder and binds a fresh activity with the recording listener through ActivityHost. Tests make
 * their early calls before it, so those reach the no-op listener rather than the recorder.
 */
package SoldeTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import TeltaBex.SdkFacade;
import account.TurnManager;
import common.GsonProvider;
import core.ProductInfo;
import launch.LaunchState;
import model.AdSettingsResponse;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
    private final List<String> heard = new ArrayList<>();

    /** The game's side: it takes the init, the turn switch, the invite code, product lists and messages. */
    private final PluginListener game = new NoOpListener() {
        public void onPluginInitSuccess() {
            heard.add("init");
        }

        // Returns true from heard.add on an ArrayList, telling the caller that the game took the
        // call.
        public boolean onStuffTurnChanged(boolean isOpen) {
            return heard.add("turn " + isOpen);
        }

        public boolean onInviteCode(String code) {
            return heard.add("invite " + code);
        }

        public boolean onBillingIapItemDetails(List<ProductInfo> products) {
            return heard.add("products " + GsonProvider.getGson().toJson(products));
        }

        public boolean onMessage(String message) {
            return heard.add("message " + message);
        }
    };

    private void gameStarts() {
        telbeRio.AppContext.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHost.getInstance().init(activity, game, null);
    }

    @Test
    public void whatArrivesBeforeTheGameListensIsReplayedOnInit() {
        PluginManager.getInstance().setListener(new NoOpListener()); // as before the game's activity starts
        ProductInfo gem = new ProductInfo();
        gem.id = "gem_1";
        // Both deliveries report false with the no-op listener; the test then expects them to be
        // replayed once the game listens.
        assertFalse(PluginManager.getInstance().onBillingIapItemDetails(List.of(gem)));
        assertFalse(PluginManager.getInstance().onMessage("ad log"));

        gameStarts();
        // init sends the init callback, then the turn switch, then the kept items, so only the
        // last two entries are compared.
        PluginManager.getInstance().init();

        // the init, then the turn switch as the facade has it, then what was kept
        assertEquals("init", heard.get(0));
        // Gson writes ProductInfo's unset priceAmount as 0, so the expected JSON includes it.
        assertEquals(List.of("products [{\"id\":\"gem_1\",\"priceAmount\":0}]", "message ad log"),
                heard.subList(heard.size() - 2, heard.size()));
    }

    @Test
    public void aListTheGameTookIsNotOverwrittenOnInitByAnOlderOneItCouldNotTake() {
        PluginManager.getInstance().setListener(new NoOpListener()); // as before the game's activity starts
        ProductInfo older = new ProductInfo();
        older.id = "gem_1";
        // This older list is refused by the no-op listener.
        assertFalse(PluginManager.getInstance().onBillingIapItemDetails(List.of(older)));
        gameStarts();
        ProductInfo newer = new ProductInfo();
        newer.id = "gem_2";
        // After the game starts, the newer list is taken at once and reports true.
        assertTrue(PluginManager.getInstance().onBillingIapItemDetails(List.of(newer)));

        PluginManager.getInstance().init();

        // Only the product lines are kept; the last one must be the newer list, so a replay of the
        // refused older list may not come after it.
        List<String> products = heard.stream().filter(item -> item.startsWith("products")).collect(Collectors.toList());
        assertEquals("products [{\"id\":\"gem_2\",\"priceAmount\":0}]", products.get(products.size() - 1));
    }

    @Test
    public void theStoredLoginTokenStaysOutOfTheLogWhenTheTurnIsReadWithoutAConfig() {
        gameStarts();
        // A token is stored in preferences under a hidden key, so the refresh below has it to
        // hand.
        sybeRa.AppUtils.putAndCommitKey(telbeRio.AppContext.getContext(), strings.StringDecoder.decode(new byte[]{}, ""), "tok-5f3a");
        LaunchState.getInstance().setReady(true);
        TurnManager.getInstance().config = null; // no config has come yet

        TurnManager.getInstance().refreshStatus();

        // Every captured log line is scanned, whatever its tag; a failing line is shown as the
        // message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("tok-5f3a"));
        }
    }

    @Test
    public void theTurnSwitchAndTheInviteCodeReachTheGameAndTheFacade() {
        gameStarts();
        // Settings is an inner class, so it is created through an AdSettingsResponse instance.
        AdSettingsResponse.Settings settings = new AdSettingsResponse().new Settings();
        settings.enabled = true;

        TurnManager.getInstance().update(settings, null);
        TurnManager.getInstance().setInviteCode("INV1");

        // The exact list has no "init" because PluginManager.init is not called here; the turn
        // comes before the invite code.
        assertEquals(List.of("turn true", "invite INV1"), heard);
        // The facade keeps both values as well as the game hearing them.
        assertTrue(SdkFacade.getInstance().isStuffTurnOn());
        assertEquals("INV1", SdkFacade.getInstance().getInviteCode());
    }
}
