/*
 * A websocket client for a packet-based protocol. onOpen sends a type-1 handshake package, and
 * onMessage decodes each incoming package and dispatches it by type to the login, heartbeat, kick
 * or data handlers. The login reply sets the heartbeat interval and timeout, and applyConfig
 * installs route alias tables and protocol schemas. buildFrame and decodeBody then use these to
 * shorten routes and to encode or decode bodies through codec. sendRequest records a route and a
 * callback under an increasing id so handleResponse can match replies, while messages of type 3 go
 * to topic callbacks by route.
 */
package priteLix;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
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
	/**
	 * Stays 0 until the login reply sets it; while 0, handleHeartbeat returns early and the send
	 * loop is never started.
	 */
	private long heartbeatIntervalMs = 0; // 心跳时间间隔 毫秒
	private long timeoutMs = 0; // 心跳超时时间 毫秒
	/**
	 * Holds a deadline, the current time plus timeoutMs, which is pushed forward whenever a
	 * package arrives.
	 */
	private long lastActivityTime = 0;

	// 已发送请求的路由
	private Map<Integer, String> pendingRoutes = Collections.synchronizedMap(new HashMap<>());
	// 准备发送到 server 的请求或推送的回调接口对象
	private Map<Integer, MessageCallback> pendingCallbacks = Collections.synchronizedMap(new HashMap<>());
	// 服务器主动推送的callback
	private Map<String, MessageCallback> topicCallbacks = new HashMap();
	/**
	 * Incremented before each use, so the first request id is 1; buildFrame treats any id above 0
	 * as a request expecting a reply.
	 */
	private int requestId = 0;
	public static final String CONSTANT_A = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
	public static final String CONSTANT_B = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
	private ConnectListener connectListener;
	private ErrorListener errorListener;
	private HeartbeatListener heartbeatListener;
	private CloseListener closeListener;
	private KickListener kickListener;

	public static String CODE_KEY = "";

	/**
	 * Created in onOpen and given the schemas in applyConfig; buildFrame and decodeBody use it
	 * only for routes listed in those schemas.
	 */
	private codec.Codec codec;

	private JSONObject configObject;
	private int configVersion;
	private JSONObject clientProtos;
	private JSONObject serverProtos;

	/**
	 * Maps a full route name to its alias; reverseAliases holds the inverse and is rebuilt from it
	 * in applyConfig.
	 */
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
		// Removing the pending runnable stops the heartbeat loop, which would otherwise keep
		// rescheduling itself after the socket closes.
		mHandler.removeCallbacks(mRunnable);
		super.close();
	}

	// 连接打开后发送登录包
	@Override
	public void onOpen() {
		System.out.println(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
		// Kept across reconnects of the same instance, so any schemas already loaded stay in place
		// until the next applyConfig.
		if (codec == null)
			codec = new codec.Codec();
		try {
			// The server's type-1 reply to this handshake is routed to handleLogin, which
			// completes the login.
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

		// Package types not listed here, such as 2, are ignored but still refresh the activity
		// deadline below.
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
					handleHeartbeat(result);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				break;
			case 5: // 服务端的通知
				handleKick(result);
				break;
			case 4: // 请求业务数据 或 服务端的推送
				try {
					handleResponse(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
		// With timeoutMs at 20000, a package received now sets the deadline 20 seconds ahead.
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
		if (closeListener != null) {
			closeListener.onClose(code, reason);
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
	 * @param route：请求标识
	 * @param body:请求业务数据
	 * @param callback
	 */
	public boolean sendRequest(String route, String body, MessageCallback callback) {
		try {
			// Both map entries are stored before sending so that a fast reply finds them; if
			// sendFrame throws, the entries stay and false is returned.
			requestId++;
			pendingRoutes.put(requestId, route);
			pendingCallbacks.put(requestId, callback);
			sendFrame(requestId, route, body);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 注册服务器主动推送的通知的回调接口
	 * 
	 * @param route：请求标识
	 * @param callback
	 */
	public void registerTopicCallback(String route, MessageCallback callback) {
		// A plain map keyed by route; registering the same route again replaces the earlier
		// callback.
		topicCallbacks.put(route, callback);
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
		// Type 4 marks a data package; buildFrame decides whether the inner message is a request
		// or a notify from the id.
		send(C393Edk_menzong.PomeloPackage.encode(4, buildFrame(id, topic, businessData)));
	}

	private void handleHeartbeat(C393Edk_menzong.PomeloPackage.Decoded result)
			throws InterruptedException {
		// A zero interval means the login reply turned heartbeats off, so neither the deadline nor
		// the listener is touched.
		if (heartbeatIntervalMs == 0) {
			return;
		}
		// 心跳延后检查
		lastActivityTime = new Date().getTime() + timeoutMs;

		try {
			String bodyStr = C393Edk_menzong.PomeloPackage.toText(result.getBody());
			if (heartbeatListener != null) {
				heartbeatListener.onHeartbeat(bodyStr);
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
			// Type 3 with no body is the heartbeat; the self-repost below makes one call from
			// applyHeartbeatConfig run every heartbeatIntervalMs, and an exception ends the loop
			// because the repost is skipped.
			send(C393Edk_menzong.PomeloPackage.encode(3, null));

			// Clearing first leaves at most one pending post, even if sendHeartbeat is started
			// again by a second login reply.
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
		C393Edk_menzong.PomeloMessage.Decoded message = parseResponse(frame.getBody());
		int respId = message.getId();
		int type = message.getType();
		// Only ids recorded by sendRequest have a callback; for other ids the lookup and the
		// removals below do nothing.
		MessageCallback respListener = pendingCallbacks.get(respId);
		if (respListener != null) {
			respListener.onMessage(message);
		} else {
			logVerbose(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
		}
		// 删除本次请求的回调
		pendingCallbacks.remove(respId);
		pendingRoutes.remove(respId);

		// The push check runs after the request lookup, so a type-3 message is delivered by route
		// even when no request callback matched.
		if (type == 3) {
			handlePush(message);
		}
	}

	/**
	 * 处理服务端的主动推送
	 * 
	 * @param message
	 */
	private void handlePush(C393Edk_menzong.PomeloMessage.Decoded message) {
		String route = message.getRoute();
		if (!TextUtils.isEmpty(route)) {
			MessageCallback respListener = topicCallbacks.get(route);
			if (respListener != null) {
				respListener.onMessage(message);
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
		// Replies carry only the id, so the route saved at send time is restored here; the null
		// check catches an entry stored with a null route.
		if (id > 0 && pendingRoutes != null && pendingRoutes.containsKey(id)) { // 本次的所请问的数据
			String route = pendingRoutes.get(id);
			result.setRoute(route);
			if (result.getRoute() == null) {
				// 匹配不到
				throw new errors.CodecException(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			}
		}
		// decodeBody may replace the route again when the message uses an alias.
		result.setJson(decodeBody(result));
		return result;
	}

	private byte[] buildFrame(int id, String topic, String body)
			throws errors.CodecException, JSONException {
		int compressRoute = 0;
		// Example: id 5 gives message type 0 (request), while id 0 gives type 1 (notify, no reply
		// expected).
		int type = id > 0 ? 0 : 1;
		byte[] bytes;
		// The schema lookup and encoding use the full topic name, so they must run before the
		// alias substitution below.
		if (clientProtos != null && clientProtos.has(topic)) { // 按协议编码
			bytes = codec.encode(topic, body);
		} else {
			bytes = C393Edk_menzong.PomeloPackage.toBytes(body);
		}
		// Example: with aliasMap {"chat.send": 7}, the topic becomes "7" and compressRoute becomes
		// 1.
		if (aliasMap != null && aliasMap.has(topic)) {
			topic = aliasMap.get(topic).toString();
			compressRoute = 1;
		}
		return C393Edk_menzong.PomeloMessage.encode(id, type, compressRoute, topic, bytes);
	}

	private JSONObject decodeBody(C393Edk_menzong.PomeloMessage.Decoded message)
			throws errors.CodecException, JSONException {
		String route = message.getRoute();

		if (message.getCompressRoute() > 0) { // 当前通道使用了别名
			// isNull is also true for absent keys, so an unknown alias returns an empty object
			// without decoding the body.
			if (reverseAliases.isNull(route)) {// 不存在对应的别名
				return new JSONObject();
			}
			if (reverseAliases.has(route)) {// 还原别名
				route = reverseAliases.getString(route);
			} else {
				route = null;
			}
			message.setRoute(route);
		}
		// The schemas are keyed by full route names, so this check needs the route restored above;
		// a body that is not JSON text throws JSONException, which onMessage catches.
		if (serverProtos != null && serverProtos.has(route)) { // 按协议解码
			String rs = codec.decode(route, message.getBody());
			return new JSONObject(rs);
		} else {
			String rs = C393Edk_menzong.PomeloPackage.toText(message.getBody());
			return new JSONObject(rs);
		}
	}

	/**
	 * 只是提示一下服务器端通知发送消息给客户端
	 * 
	 * @param result
	 */
	private void handleKick(C393Edk_menzong.PomeloPackage.Decoded result) {
		System.out.println(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
		if (kickListener != null) {
			kickListener.onKick();
		}
	}

	// 处理登录反馈
	private void handleLogin(C393Edk_menzong.PomeloPackage.Decoded result)
			throws JSONException, InterruptedException {
		String body = C393Edk_menzong.PomeloPackage.toText(result.getBody());
		JSONObject resJson = new JSONObject(body);
		logVerbose(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + body);
		// A reply without the code field ends login here: no heartbeat, no acknowledgement, and
		// isConnected stays false.
		if (resJson.isNull(CODE_KEY)) {
			System.out.println(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		int code = resJson.getInt(CODE_KEY);
		// Codes 501 and 500 also stop login before any configuration is applied.
		if (501 == code) {
			System.out.println(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		else if (500 == code) {
			System.out.println(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		// Configuration is applied and the type-2 acknowledgement sent before isConnected is set,
		// so the connect listener sees a ready client.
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
				// The server gives seconds; for example, 10 becomes a 10000 ms interval and a
				// 20000 ms timeout.
				heartbeatIntervalMs = interval * DateUtils.SECOND_IN_MILLIS;
				timeoutMs = heartbeatIntervalMs * 2L;
			} else {
				heartbeatIntervalMs = 0L;
				timeoutMs = 0L;
			}
		}else {
			// Without a heartbeat section, both interval and timeout default to 15000 ms.
			timeoutMs = heartbeatIntervalMs = 15 * DateUtils.SECOND_IN_MILLIS;
		}
		applyConfig(result);
		// The first heartbeat is sent at once, and sendHeartbeat then keeps rescheduling itself.
		if (heartbeatIntervalMs > 0) {
			sendHeartbeat();
		}
	}

	static {
		// The key is set once in the static initializer, before any login reply can be read.
		CODE_KEY = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
	}

	/**
	 * 配置内容
	 * 
	 * @param result
	 * @throws JSONException
	 */
	private void applyConfig(JSONObject result) throws JSONException {
		// When the section is missing, the previous alias tables and schemas are kept unchanged.
		if (result == null || result.isNull(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
			Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		JSONObject config = result.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
		if (!config.isNull(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
			aliasMap = config.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			logVerbose(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + aliasMap.toString());
			// Example: aliasMap {"chat.send": 7} yields reverseAliases {"7": "chat.send"}, since
			// the value's string form becomes the key.
			reverseAliases = new JSONObject();
			Iterator<String> keys = aliasMap.keys();
			while (keys.hasNext()) {
				String alis = keys.next();
				String key = aliasMap.get(alis).toString();
				reverseAliases.put(key, alis);
			}
		}
		if (!config.isNull(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
			Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			configObject = config.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
			// The version defaults to 0, and each schema table becomes null when absent, which
			// sends those routes down the raw JSON path.
			configVersion = configObject.has(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")) ? configObject.getInt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")) : 0;
			serverProtos = configObject.has(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")) ? configObject.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(
							new byte[]{}, "")) : null;
			clientProtos = configObject.has(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")) ? configObject.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(
							new byte[]{}, "")) : null;
			Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + configVersion); // 保存当前配置
			Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + serverProtos);
			Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + clientProtos);// 保存当前配置
			// codec is null if onOpen never ran, in which case the schemas are stored but not
			// loaded into it.
			if (codec != null) {
				codec.init(clientProtos, serverProtos);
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

	public void setHeartbeatListener(HeartbeatListener heartbeatListener) {
		this.heartbeatListener = heartbeatListener;
	}

	public CloseListener getCloseListener() {
		return closeListener;
	}

	public void setCloseListener(CloseListener closeListener) {
		this.closeListener = closeListener;
	}

	public KickListener getKickListener() {
		return kickListener;
	}

	public void setKickListener(KickListener kickListener) {
		this.kickListener = kickListener;
	}

	/**
	 * 回收
	 */
	public void recycle() {
		// Only closes the connection; listeners and pending callbacks stay attached.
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
		// Gates only messages passed through this method; direct Log and println calls elsewhere
		// always run.
		if (!verboseLogging) {
			return;
		}
		Log.v(TAG, message);
	}

}
