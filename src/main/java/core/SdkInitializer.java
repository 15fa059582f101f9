/*
 * Coordinates one-time startup of analytics, attribution, crash reporting, revenue and feature
 * modules. Both public init overloads end in doInit, and the static initialized flag lets it run
 * only on its first call. Channel and token come from config.AppConfig, while the unqualified
 * AppConfig process and network checks resolve to core.AppConfig. Those checks choose different
 * module sets for the main process and for other processes.
 */
package core;

import android.app.Application;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import java.util.HashMap;

import common.LogUtil;
import guard.Guard;
import crypto.StringCrypto;
import GarsaBex.AdjustHelper;
import melveLia.InstallReferrerManager;
import revenue.RevenueReporter;
import telbeRio.PreferenceHelper;

/**
 * SDK 初始化协调器
 * 统筹 Analytics / Crash / Ad Attribution / AF / 业务模块等初始化流程
 */
public class SdkInitializer {

	private static String TAG = "";

	static {
		TAG = StringCrypto.decrypt(new byte[]{}, "");
	}

	private static final AdjustHelper adjustHelper = new AdjustHelper();

	public static AdjustHelper getAdjustHelper() {
		return adjustHelper;
	}

	private static boolean initialized = false;

	/**
	 * 初始化 SDK：appKey 是统计的 app key，渠道和 token 由 config.AppConfig 读取
	 */
	public static void init(Application application, String appKey) {
		stats.SdkSettings.setAppKey(appKey);
		init(application, LogUtil.getDebug());
	}

	/**
	 * 初始化广告、分析、崩溃上报等 SDK（委托 config.AppConfig 读取渠道和 token）
	 */
	public static void init(Application application, boolean debug) {
		doInit(application, debug, config.AppConfig.getInstance().getChannel(),
				config.AppConfig.getInstance().getAppToken());
	}

	/**
	 * 初始化广告、分析、崩溃上报等 SDK，只执行一次
	 */
	public static void doInit(Application application, boolean debug, String channelName, String appToken) {
		// The flag is set before any work, so a later call returns at once even if the first one
		// threw partway through.
		if (initialized) {
			return;
		}
		initialized = true;

		stats.StatsSdk.setDebug(debug);

		Log.d(TAG, StringCrypto.decrypt(new byte[]{}, "")
				+ config.AppConfig.getInstance().getAppId() + StringCrypto.decrypt(new byte[]{}, "")
				+ StringCrypto.decrypt(new byte[]{}, ""));

		// 监听 Adjust 归因结果
		AdjustHelper.setOnAttributionChangedListener(new OnAttributionChangedListener() {
			@Override
			public void onAttributionChanged(AdjustAttribution attribution) {
				// Re-sends the stored install referrer each time Adjust reports a new attribution;
				// the listener is registered before AdjustHelper.init runs.
				InstallReferrerManager.getInstance().reportStoredReferrer();
			}
		});

		// 初始化归因
		InstallReferrerManager.getInstance().init(application);

		// When Guard reports enabled, StatsSdk is switched off before CrashReporter.init tracks
		// its startup event.
		if (Guard.getInstance().isEnabled()) {
			stats.StatsSdk.setEnabled(false);
		}

		AdjustHelper.init(application, appToken);
		CrashReporter.init(application, channelName);

		// Network optimisation starts only on API 21 and above, and only when netOptState matches
		// target.
		if (AppConfig.isNetOptEnabled()) {
			NetOptCtrl.getInstance().init(application);
		}

		RevenueReporter.getInstance().init();

		// 主进程与其他进程初始化不同的模块
		if (AppConfig.isMainProcess()) {
			connection.ConnectionManager.getInstance().init();
			connection.ReconnectManager.getInstance().init();
			connection.WebSocketConnection.getInstance().init();
			TalnoTia.NetworkManager.getInstance().init();
			S4HRg3J_menzong.BillingManager.getInstance().init();
			o54OTkl_menzong.BillingManager.getInstance().init();
			SoldeTo.PluginManager.getInstance().init();
			selection.WeightManager.getInstance().init();
		} else {
			event.EventBus.getInstance().init();
			NorreLia.EventBus.getInstance().init();
			probe.Scheduler.getInstance().init();
		}

		LogUtil.v(TAG, StringCrypto.decrypt(new byte[]{}, "") + PreferenceHelper.getMetaData(application,
				StringCrypto.decrypt(new byte[]{}, "")));

		HashMap<String, Object> hashMap = new HashMap<String, Object>() {{
			put(StringCrypto.decrypt(new byte[]{}, ""),
					StringCrypto.decrypt(new byte[]{}, ""));
			put(StringCrypto.decrypt(new byte[]{}, ""),
					StringCrypto.decrypt(new byte[]{}, ""));
		}};
		// Ends by tracking one event with two fixed attributes; StatsSdk was already initialized
		// inside CrashReporter.init above.
		stats.StatsSdk.track(StringCrypto.decrypt(new byte[]{}, ""), hashMap);
	}
}
