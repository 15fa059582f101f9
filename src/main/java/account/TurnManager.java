/*
 * Tracks an on/off flag taken from server ad settings and pushes each change to stats events, the
 * plugin manager, the network optimization controller and a stored preference. update merges
 * incoming settings into the held config, then compares the result with lastEnabled to decide
 * whether to announce a change. Before any settings arrive, isEnabled answers from lastEnabled
 * until launch is ready, then from a stored flag that defaults to whether a login token exists.
 * refreshStatus announces that fallback state before the first update, and all state lives on one
 * shared instance.
 */
package account;

import stats.StatsSdk;

import SoldeTo.PluginManager;
import SoldeTo.ActivityHost;

import telbeRio.AppContext;
import common.GsonProvider;
import core.LoginStore;
import core.AppConfig;

import android.text.TextUtils;
import android.util.Log;

import model.Models;

import util.Analytics;
import sybeRa.AppUtils;

import launch.LaunchState;

import com.appsflyer.netopt.netopt.NetOptCtrl;

import org.json.JSONObject;

public class TurnManager {

    private static String TAG = strings.StringDecoder.decode(new byte[]{},"");
    /**
     * Becomes true after the first update, so the initial flag is written to preferences only
     * once.
     */
    private boolean initialized = false;
    private static final TurnManager INSTANCE = new TurnManager();
    public model.AdSettingsResponse.Settings config = null;
    public boolean lastEnabled = false;
    /**
     * Set by isEnabled when the stored flag reads true, so the first update can still report a
     * switch to off even though lastEnabled starts false.
     */
    private boolean cachedEnabled = false;
    public String inviteCode;

    public static TurnManager getInstance() {
        return INSTANCE;
    }

    /**
     * The first call adopts the given settings object as the held config, and later calls merge
     * into it. A null first argument leaves config null and returns early.
     */
    public void update(model.AdSettingsResponse.Settings config, JSONObject ext) {
        if (this.config == null) {
            this.config = config;
        } else {
            this.config.merge(config, ext);
        }

        if (this.config == null) {
            return;
        }

        StatsSdk.onEvent(strings.StringDecoder.decode(new byte[]{},""), this.config.enabled ? strings.StringDecoder.decode(new byte[]{},"") : strings.StringDecoder.decode(new byte[]{},""), true);

        // Only a real transition pushes the network optimization config, notifies plugins and
        // writes the preference. For example, with lastEnabled false and enabled true, the
        // serialized config is sent along with the uid as a string.
        if (this.config.enabled != lastEnabled) {
            if (AppConfig.isNetOptEnabled()) {
                // When enabled but NetOptConfigHolder has no config, an empty string is sent, just
                // as it is when disabled.
                if (this.config.enabled && NetOptConfigHolder.getInstance().getNetOptConfig() != null) {
                    NetOptCtrl.getInstance().setNetOptConfig(GsonProvider.getGson().toJson(NetOptConfigHolder.getInstance().getNetOptConfig()), SessionHolder.getInstance().getUid() + "");
                } else {
                    Log.v(TAG, strings.StringDecoder.decode(new byte[]{},""));
                    NetOptCtrl.getInstance().setNetOptConfig("", SessionHolder.getInstance().getUid() + "");
                }
            }

            StatsSdk.onEvent(strings.StringDecoder.decode(new byte[]{},""), this.config.enabled ? strings.StringDecoder.decode(new byte[]{},"") : strings.StringDecoder.decode(new byte[]{},""), true);
            PluginManager.getInstance().onStuffTurnChanged(this.config.enabled);

            AppUtils.putAndCommitKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), this.config.enabled);
        } else {
            // Covers a first update that is off after the fallback had reported on. lastEnabled
            // starts false, so no transition is seen, but plugins may have been told on through
            // refreshStatus, so they are told off here.
            if (!this.config.enabled && !initialized && cachedEnabled) {
                StatsSdk.onEvent(strings.StringDecoder.decode(new byte[]{},""), this.config.enabled ? strings.StringDecoder.decode(new byte[]{},"") : strings.StringDecoder.decode(new byte[]{},""), true);
                PluginManager.getInstance().onStuffTurnChanged(this.config.enabled);
            }

            // The empty network optimization config is sent again on every disabled update, not
            // only on transitions.
            if (!this.config.enabled && AppConfig.isNetOptEnabled()) {
                Log.v(TAG, strings.StringDecoder.decode(new byte[]{},""));
                NetOptCtrl.getInstance().setNetOptConfig("", SessionHolder.getInstance().getUid() + "");
            }
        }

        // This has to happen before isEnabled below, which counts either lastEnabled or
        // config.enabled as on.
        lastEnabled = this.config.enabled;

        // The flag is written once on the first update even when no transition happened.
        if (!initialized) {
            AppUtils.putAndCommitKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), this.config.enabled);
            initialized = true;
        }

        if (isEnabled()) {
            Analytics.onEvent(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},""));
        }
    }

    public void setInviteCode(String invitecode) {
        if (TextUtils.isEmpty(invitecode)) return;

        inviteCode = invitecode;
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{},"")+invitecode);
        PluginManager.getInstance().onInviteCode(invitecode);
    }

    /**
     * Acts only before any settings arrive and once the activity host is ready; after that, update
     * handles notifications.
     */
    public void refreshStatus() {
        if (config == null && ActivityHost.getInstance().ready) {
            boolean enabled = isEnabled();
            StatsSdk.onEvent(strings.StringDecoder.decode(new byte[]{},""), enabled ? strings.StringDecoder.decode(new byte[]{2},"") : strings.StringDecoder.decode(new byte[]{4},""), true);
            PluginManager.getInstance().onStuffTurnChanged(enabled);
        }
    }

    private boolean hasSession() {
        String token = LoginStore.readToken();
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{},"")); // the token itself stays out of the log
        return !TextUtils.isEmpty(token);
    }

    /**
     * Once a config is held, this returns true when either lastEnabled or config.enabled is true.
     */
    public boolean isEnabled() {
        if (config != null) {
            if (lastEnabled || config.enabled) return true;
            return false;
        }

        if (!LaunchState.getInstance().isReady()) {
            return lastEnabled;
        }

        // Falls back to the stored flag, defaulting to whether a session exists
        boolean cur = hasSession();
        // When nothing is stored, the default is cur, so a user with a saved login token counts as
        // enabled.
        boolean pre = AppUtils.getByKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), cur);
        if (pre) cachedEnabled = true;
        return pre;
    }

    /**
     * Always returns the fixed value 100.
     */
    public float getRatio() {
        return 100;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
