/*
 * Owns the single MessageClient connection and passes socket events into it. connect discards any
 * previous client and builds a new one for the first configured server URL. It then attaches
 * connect, heartbeat and kick listeners and registers ChannelService routes before opening the
 * connection. onMessage, onClose and onError are ignored while no client exists.
 */
package TalnoTia;

import android.util.Log;

import common.LogUtil;

import core.CrashReporter;

import java.nio.ByteBuffer;

import okio.ByteString;

import org.json.JSONObject;

import priteLix.ConnectListener;
import priteLix.HeartbeatListener;
import priteLix.KickListener;
import priteLix.MessageClient;

public class NetworkManager {
    private static NetworkManager instance;
    private MessageClient client;
    private static final String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    private long fixedTimeMillis = 0;

    public static NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public void init() {
        ChannelService.getInstance().init();
    }

    public MessageClient getClient() {
        return client;
    }

    // Uses the fixed time when one is set, otherwise the system clock.
    public long getTimeMillis() {
        // A value of zero or below falls back to the system clock.
        if (this.fixedTimeMillis > 0) {
            return this.fixedTimeMillis;
        }
        return System.currentTimeMillis();
    }

    public void connect() {
        // The old client is recycled first, so only one connection stays live.
        if (client != null) {
            client.recycle();
            client = null;
        }

        // Only index 0 of the server list is used, and an empty list throws
        // ArrayIndexOutOfBoundsException.
        client = new MessageClient(config.ServerConfig.getInstance().getServerUrls()[0]);

        client.setVerboseLogging(LogUtil.getDebug());

        client.setConnectListener(new ConnectListener() {
            @Override
            public void onConnected(MessageClient client, JSONObject handshake){
                Log.v(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

                TeltaBex.SdkFacade.getInstance().logSessionStart();
                NorreLia.EventBus.getInstance().post(NorreLia.EventType.L6BQLBi_menzong, null);
            }
        });

        client.setHeartbeatListener(new HeartbeatListener() {
            @Override
            public void onHeartbeat(String body) {
                try {
                    // Heartbeat Packets carry only the body and have no route.
                    protocol.Packet msg = new protocol.Packet();
                    msg.body = body;
                    NorreLia.EventBus.getInstance().post(NorreLia.EventType.UAcXZ6r_menzong, msg);
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        });

        client.setKickListener(new KickListener(){
            @Override public void onKick(){
                // Reporting failures are swallowed so the kick callback never throws.
                try{CrashReporter.reportError(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));}catch (Exception e){}
            }
        });

        // This runs after client is assigned, so ChannelService's availability check passes and
        // routes exist before client.connect.
        ChannelService.getInstance().subscribeChannels();
        TeltaBex.SdkFacade.getInstance().logSessionEnd();
        client.connect();
    }

    public void onMessage(ByteString bytes) {
        if (client != null) {
            // The ByteString is copied into a byte array for the client's ByteBuffer API.
            client.onMessage(ByteBuffer.wrap(bytes.toByteArray()));
        }
    }

    public void onClose(int code, String reason) {
        if (null != client){
            client.onClose(code, reason);
        }
    }

    public void onError(String message) {
        if (client != null) {
            client.onError(message);
        }
    }
}
