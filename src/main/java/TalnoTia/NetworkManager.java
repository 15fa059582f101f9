package TalnoTia;

import android.util.Log;

import common.LogUtil;

import core.CrashReporter;

import java.nio.ByteBuffer;

import okio.ByteString;

import org.json.JSONObject;

import priteLix.MessageClient;
import priteLix.jUpvC8L_menzong_2;
import priteLix.talviVio_2;
import priteLix.velvoBex_2;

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
        if (this.fixedTimeMillis > 0) {
            return this.fixedTimeMillis;
        }
        return System.currentTimeMillis();
    }

    public void connect() {
        if (client != null) {
            client.recycle();
            client = null;
        }

        client = new MessageClient(config.ServerConfig.getInstance().getServerUrls()[0]);

        client.setVerboseLogging(LogUtil.getDebug());

        client.setConnectListener(new velvoBex_2() {
            @Override
            public void b2BXgCw_menzong(MessageClient r, JSONObject data){
                Log.v(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

                TeltaBex.SdkFacade.getInstance().logSessionStart();
                NorreLia.EventBus.getInstance().post(NorreLia.EventType.L6BQLBi_menzong, null);
            }
        });

        client.setDataListener(new jUpvC8L_menzong_2() {
            @Override
            public void bNokJip_menzong(String message) {
                try {
                    protocol.Packet msg = new protocol.Packet();
                    msg.body = message;
                    NorreLia.EventBus.getInstance().post(NorreLia.EventType.UAcXZ6r_menzong, msg);
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        });

        client.setEventListener(new talviVio_2(){
            @Override public void m6H1UaO_menzong(){
                try{CrashReporter.reportError(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));}catch (Exception e){}
            }
        });

        ChannelService.getInstance().subscribeChannels();
        TeltaBex.SdkFacade.getInstance().logSessionEnd();
        client.connect();
    }

    public void send(ByteString info) {
        if (client != null) {
            client.PelnoLio(ByteBuffer.wrap(info.toByteArray()));
        }
    }

    public void setStatus(int status, String data) {
        if (null != client){
            client.velvoBex(status, data);
        }
    }

    public void setDeviceId(String id) {
        if (client != null) {
            client.YZ9ZLQ6_menzong(id);
        }
    }
}
