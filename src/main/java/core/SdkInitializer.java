package core;

import android.app.Application;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import java.util.HashMap;

import config.RemoteConfig;
import crypto.StringCrypto;
import metadata.MetaDataReader;
import report.ReportManager;
import settings.Settings;
import tracking.AdjustHelper;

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
	 * 初始化广告、分析、崩溃上报等 SDK（委托 Settings 读取渠道和 token）
	 */
	public static void init(Application application, boolean debug) {
		doInit(application, debug, Settings.getInstance().getChannel(),
				Settings.getInstance().getAppToken());
	}

	/**
	 * 初始化广告、分析、崩溃上报等 SDK，只执行一次
	 */
	public static void doInit(Application application, boolean debug, String channelName, String appToken) {
		if (initialized) {
			return;
		}
		initialized = true;

		analytics.Analytics.setDebugMode(debug);

		Log.d(TAG, StringCrypto.decrypt(new byte[]{}, "")
				+ Settings.getInstance().getAppId() + StringCrypto.decrypt(new byte[]{}, "")
				+ StringCrypto.decrypt(new byte[]{}, ""));

		AdjustHelper.configure(Settings.getInstance().getAppId(), false);

		// 监听 Adjust 归因结果
		AttributionTracker.setOnAttributionChangedListener(new OnAttributionChangedListener() {
			@Override
			public void onAttributionChanged(AdjustAttribution attribution) {
				referrer.AttributionHelper.getInstance().refresh();
			}
		});

		// 初始化归因
		referrer.AttributionHelper.getInstance().init(application);

		if (RemoteConfig.getInstance().isEnabled()) {
			analytics.Analytics.setEnabled(false);
		}

		AttributionTracker.init(application, appToken);
		CrashReporter.init(application, channelName);
		monitor.Monitor.getInstance().init(application);

		if (AppConfig.isNetOptEnabled()) {
			NetOptCtrl.getInstance().init(application);
		}

		ReportManager.getInstance().init();

		// 主进程与其他进程初始化不同的模块
		if (AppConfig.isMainProcess()) {
			mainfeature.ModuleQ.getInstance().init();
			mainservice.ModuleR.getInstance().init();
			config.ModuleS.getInstance().init();
			mainservice.ModuleT.getInstance().init();
			mainservice.ModuleU.getInstance().init();
			config.ModuleV.getInstance().init();
			config.ModuleW.getInstance().init();
			config.ModuleX.getInstance().init();
		} else {
			subfeature.ModuleY.getInstance().init();
			subservice.ModuleJ.getInstance().init();
			subtask.ModuleN.getInstance().init();
			subtask.ModuleO.getInstance().init();
			subtask.ModuleP.getInstance().init();
			subservice.ModuleK.getInstance().init();
			subservice.ModuleL.getInstance().init();
			subservice.ModuleM.getInstance().init();
		}

		LogUtil.v(TAG, StringCrypto.decrypt(new byte[]{}, "") + MetaDataReader.getMetaData(application,
				StringCrypto.decrypt(new byte[]{}, "")));

		HashMap<String, Object> hashMap = new HashMap<String, Object>() {{
			put(StringCrypto.decrypt(new byte[]{}, ""),
					StringCrypto.decrypt(new byte[]{}, ""));
			put(StringCrypto.decrypt(new byte[]{}, ""),
					StringCrypto.decrypt(new byte[]{}, ""));
		}};
		analytics.Analytics.logEvent(StringCrypto.decrypt(new byte[]{}, ""), hashMap);
	}
}
