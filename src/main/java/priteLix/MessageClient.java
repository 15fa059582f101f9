package priteLix;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageClient extends LvhCeNl_menzong.WebSocketClient {
	private final String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
	private long heartbeatIntervalMs = 0; // 心跳时间间隔 毫秒
	private long timeoutMs = 0; // 心跳超时时间 毫秒
	private long lastActivityTime = 0;

	// 已发送请求的类型
	private Map<Integer, String> pendingTypes = Collections.synchronizedMap(new HashMap<>());
	// 准备发送到 server 的请求或推送的回调接口对象
	private Map<Integer, MessageCallback> pendingCallbacks = Collections.synchronizedMap(new HashMap<>());
	// 服务器主动推送的callback
	private Map<String, MessageCallback> topicCallbacks = new HashMap();
	private int requestId = 0;
	public static final String CONSTANT_A = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
	public static final String CONSTANT_B = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
	private ConnectListener connectListener;
	private ErrorListener errorListener;
	private HeartbeatListener dataListener;
	private CloseListener statusListener;
	private KickListener eventListener;

	public static String CODE_KEY = "";

	private codec.Codec crypto;

	private JSONObject configObject;
	private int configVersion;
	private JSONObject encryptedKeys;
	private JSONObject decryptedKeys;

	private JSONObject aliasMap;
	private JSONObject reverseAliases;
	private boolean isConnected;

	public boolean isConnected() {
		return isConnected;
	}

	public MessageClient(String url) {
		super(url);
	}

	@Override
	public void connect() {
		super.connect();
	}

	@Override
	public void close() {
		isConnected = false;
		mHandler.removeCallbacks(mRunnable);
		super.close();
	}

	// 连接打开后发送登录包
	@Override
	public void onOpen() {
		System.out.println(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
		if (crypto == null)
			crypto = new codec.Codec();
		try {
			send(C393Edk_menzong.PomeloPackage.encode(1,
					C393Edk_menzong.PomeloPackage.toBytes(Handshake.build().toString())));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 收到服务器发来的数据包
	@Override
	public void onMessage(ByteBuffer bytes) {
		C393Edk_menzong.PomeloPackage.Decoded result = C393Edk_menzong.PomeloPackage
				.decode(bytes.array());

		switch (result.getType()) {
			case 1: // 登录的反馈
				try {
					handleLogin(result);
				} catch (JSONException | InterruptedException e) {
					e.printStackTrace();
				}
				break;
			case 3: // 心跳，需要反馈
				try {
					handleMessage(result);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				break;
			case 5: // 服务端的通知
				handleEvent(result);
				break;
			case 4: // 请求业务数据 或 服务端的推送
				try {
					handleResponse(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
		if (timeoutMs > 0) {
			// 心跳延后检查
			lastActivityTime = new Date().getTime() + timeoutMs;
		}
	}

	// 连接关闭
	@Override
	public void onClose(int code, String reason) {
		System.out.println(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
		isConnected = false;
		if (statusListener != null) {
			statusListener.onClose(code, reason);
		}
	}

	// 连接出错
	@Override
	public void onError(String msg) {
		isConnected = false;
		if (errorListener != null) {
			errorListener.onError(msg);
		}
	}

	/**
	 * 发起一个请求到服务器的请求
	 * 
	 * @param alias：请求标识
	 * @param body:请求业务数据
	 * @param callback
	 */
	public boolean sendRequest(String alias, String body, MessageCallback callback) {
		try {
			requestId++;
			pendingTypes.put(requestId, alias);
			pendingCallbacks.put(requestId, callback);
			sendFrame(requestId, alias, body);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 注册服务器主动推送的通知的回调接口
	 * 
	 * @param alias：请求标识
	 * @param callback
	 */
	public void registerTopicCallback(String alias, MessageCallback callback) {
		topicCallbacks.put(alias, callback);
	}

	/**
	 * 发送请求给服务器的请求
	 * 
	 * @param id:请求的id，大于0时按需要反馈的请求发送
	 * @param topic： 发送消息到服务器的通知标识
	 * @param businessData:通知的业务数据
	 * @throws InterruptedException
	 * @throws JSONException
	 */
	public void sendFrame(int id, String topic, String businessData)
			throws errors.CodecException, JSONException, InterruptedException {
		send(C393Edk_menzong.PomeloPackage.encode(4, buildFrame(id, topic, businessData)));
	}

	private void handleMessage(C393Edk_menzong.PomeloPackage.Decoded result)
			throws InterruptedException {
		if (heartbeatIntervalMs == 0) {
			return;
		}
		// 心跳延后检查
		lastActivityTime = new Date().getTime() + timeoutMs;

		try {
			String bodyStr = C393Edk_menzong.PomeloPackage.toText(result.getBody());
			if (dataListener != null) {
				dataListener.onHeartbeat(bodyStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Handler mHandler = new Handler(Looper.getMainLooper());
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// 心跳发送
			sendHeartbeat();
		}
	};

	/**
	 * 发送心跳包
	 */
	private void sendHeartbeat() {
		try {
			send(C393Edk_menzong.PomeloPackage.encode(3, null));

			mHandler.removeCallbacks(mRunnable);
			mHandler.postDelayed(mRunnable, heartbeatIntervalMs); // 定时进行心跳检测
		} catch (Exception e) {
		}
	}

	/**
	 * 对服务端的反馈进行处理 有可能是本次业务请求的的反馈，还能是服务器端的主动推送
	 * 
	 * @param frame
	 * @throws JSONException
	 * @throws errors.CodecException
	 */
	private void handleResponse(C393Edk_menzong.PomeloPackage.Decoded frame)
			throws errors.CodecException, JSONException {
		C393Edk_menzong.PomeloMessage.Decoded cb = parseResponse(frame.getBody());
		int respId = cb.getId();
		int cbType = cb.getType();
		MessageCallback respListener = pendingCallbacks.get(respId);
		if (respListener != null) {
			respListener.onMessage(cb);
		} else {
			logVerbose(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
		}
		// 删除本次请求的回调
		pendingCallbacks.remove(respId);
		pendingTypes.remove(respId);

		if (cbType == 3) {
			handlePush(cb);
		}
	}

	/**
	 * 处理服务端的主动推送
	 * 
	 * @param cb
	 */
	private void handlePush(C393Edk_menzong.PomeloMessage.Decoded cb) {
		String type = cb.getRoute();
		if (!TextUtils.isEmpty(type)) {
			MessageCallback respListener = topicCallbacks.get(type);
			if (respListener != null) {
				respListener.onMessage(cb);
			} else {
				logVerbose(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			}
		} else {
			Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
		}
	}

	private C393Edk_menzong.PomeloMessage.Decoded parseResponse(byte[] body)
			throws errors.CodecException, JSONException {
		C393Edk_menzong.PomeloMessage.Decoded result = C393Edk_menzong.PomeloMessage
				.decode(body);

		int id = result.getId();
		if (id > 0 && pendingTypes != null && pendingTypes.containsKey(id)) { // 本次的所请问的数据
			String type = pendingTypes.get(id);
			result.setRoute(type);
			if (result.getRoute() == null) {
				// 匹配不到
				throw new errors.CodecException(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			}
		}
		result.setJson(decodeBody(result));
		return result;
	}

	private byte[] buildFrame(int id, String topic, String body)
			throws errors.CodecException, JSONException {
		int flag = 0;
		int pushFlag = id > 0 ? 0 : 1;
		byte[] bytes;
		if (encryptedKeys != null && encryptedKeys.has(topic)) { // 加密了
			bytes = crypto.encode(topic, body);
		} else {
			bytes = C393Edk_menzong.PomeloPackage.toBytes(body);
		}
		if (aliasMap != null && aliasMap.has(topic)) {
			topic = aliasMap.get(topic).toString();
			flag = 1;
		}
		return C393Edk_menzong.PomeloMessage.encode(id, pushFlag, flag, topic, bytes);
	}

	private JSONObject decodeBody(C393Edk_menzong.PomeloMessage.Decoded reqResult)
			throws errors.CodecException, JSONException {
		String type = reqResult.getRoute();

		if (reqResult.getCompressRoute() > 0) { // 当前通道使用了别名
			if (reverseAliases.isNull(type)) {// 不存在对应的别名
				return new JSONObject();
			}
			if (reverseAliases.has(type)) {// 还原别名
				type = reverseAliases.getString(type);
			} else {
				type = null;
			}
			reqResult.setRoute(type);
		}
		if (decryptedKeys != null && decryptedKeys.has(type)) { // 解密通道
			String rs = crypto.decode(type, reqResult.getBody());
			return new JSONObject(rs);
		} else {
			String rs = C393Edk_menzong.PomeloPackage.toText(reqResult.getBody());
			return new JSONObject(rs);
		}
	}

	/**
	 * 只是提示一下服务器端通知发送消息给客户端
	 * 
	 * @param result
	 */
	private void handleEvent(C393Edk_menzong.PomeloPackage.Decoded result) {
		System.out.println(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
		if (eventListener != null) {
			eventListener.onKick();
		}
	}

	// 处理登录反馈
	private void handleLogin(C393Edk_menzong.PomeloPackage.Decoded result)
			throws JSONException, InterruptedException {
		String body = C393Edk_menzong.PomeloPackage.toText(result.getBody());
		JSONObject resJson = new JSONObject(body);
		logVerbose(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + body);
		if (resJson.isNull(CODE_KEY)) {
			System.out.println(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		int code = resJson.getInt(CODE_KEY);
		if (501 == code) {
			System.out.println(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		else if (500 == code) {
			System.out.println(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		applyHeartbeatConfig(resJson);
		send(C393Edk_menzong.PomeloPackage.encode(2, null)); // response the login result
		isConnected = true;
		if (connectListener != null) {
			connectListener.onConnected(this, resJson);
		}
	}

	private void applyHeartbeatConfig(JSONObject result) throws JSONException { // 心跳的配置信息
		// 心跳
		if(!result.isNull(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
			JSONObject heartbeat = result.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			if (!heartbeat.isNull(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
				long interval = heartbeat.getLong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
				timeoutMs = heartbeatIntervalMs = interval * 1000L;
				timeoutMs = heartbeatIntervalMs * 2L;
			} else {
				heartbeatIntervalMs = 0L;
				timeoutMs = 0L;
			}
		}else {
			timeoutMs = heartbeatIntervalMs = 15L * 1000L;
			timeoutMs = heartbeatIntervalMs;
		}
		applyConfig(result);
		if (heartbeatIntervalMs > 0) {
			sendHeartbeat();
		}
	}

	static {
		CODE_KEY = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
	}

	/**
	 * 配置内容
	 * 
	 * @param result
	 * @throws JSONException
	 */
	private void applyConfig(JSONObject result) throws JSONException {
		if (result == null || result.isNull(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
			Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		JSONObject configString = result.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
		if (!configString.isNull(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
			aliasMap = configString.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			logVerbose(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + aliasMap.toString());
			reverseAliases = new JSONObject();
			Iterator<String> keys = aliasMap.keys();
			while (keys.hasNext()) {
				String alis = keys.next();
				String key = aliasMap.get(alis).toString();
				reverseAliases.put(key, alis);
			}
		}
		if (!configString.isNull(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
			Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			configObject = configString.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			configVersion = configObject.has(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")) ? configObject.getInt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")) : 0;
			decryptedKeys = configObject.has(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")) ? configObject.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(
							new byte[]{}, "")) : null;
			encryptedKeys = configObject.has(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")) ? configObject.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(
							new byte[]{}, "")) : null;
			Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + configVersion); // 保存当前配置
			Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + decryptedKeys);
			Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + encryptedKeys);// 保存当前配置
			if (crypto != null) {
				crypto.init(encryptedKeys, decryptedKeys);
			}
		}
	}

	public ErrorListener getErrorListener() {
		return errorListener;
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void setConnectListener(ConnectListener connectListener) {
		this.connectListener = connectListener;
	}

	public ConnectListener getConnectListener() {
		return this.connectListener;
	}

	public void setDataListener(HeartbeatListener dataListener) {
		this.dataListener = dataListener;
	}

	public CloseListener getStatusListener() {
		return statusListener;
	}

	public void setStatusListener(CloseListener statusListener) {
		this.statusListener = statusListener;
	}

	public KickListener getEventListener() {
		return eventListener;
	}

	public void setEventListener(KickListener eventListener) {
		this.eventListener = eventListener;
	}

	/**
	 * 回收
	 */
	public void recycle() {
		close();
	}

	/**
	 * 是否打印详细log输出
	 */
	private boolean verboseLogging = false;

	public void setVerboseLogging(boolean verboseLogging) {
		this.verboseLogging = verboseLogging;
	}

	public void logVerbose(String message) {
		if (!verboseLogging) {
			return;
		}
		Log.v(TAG, message);
	}

}
