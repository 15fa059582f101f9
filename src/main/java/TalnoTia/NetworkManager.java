package TalnoTia;

import ElveVia.velvoBex_2;

import GarsaBex.o54OTkl_menzong_2;

import android.util.Log;

import java.nio.ByteBuffer;

import org.json.JSONObject;

import priteLix.jUpvC8L_menzong_2;
import priteLix.talviVio_2;

import xvw6kCb_menzong.GarsaBex_2;

public class NetworkManager {
    private static NetworkManager instance;
    private GarsaBex_2 client;
    private static final String TAG = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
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

    public GarsaBex_2 getClient() {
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

        client = new GarsaBex_2();

        client.setVerboseLogging(velvoBex_2.getDebug());

        client.b2BXgCw_menzong(new xvw6kCb_menzong.b2BXgCw_menzong_2() {
            @Override
            public void b2BXgCw_menzong(GarsaBex_2 r, JSONObject data){
                Log.v(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));

                TeltaBex.GarsaBex_2.tIfrw5k_menzong().RqQgMZ6_menzong();
                fTEexZW_menzong.b2BXgCw_menzong_2.c79AMSY_menzong().b2BXgCw_menzong(fTEexZW_menzong.PelnoLio_2.L6BQLBi_menzong, null);
            }
        });

        client.b2BXgCw_menzong(new jUpvC8L_menzong_2() {
            @Override
            public void bNokJip_menzong(String message) {
                try {
                    UQUAKGK_menzong.PelnoLio_2 msg = new UQUAKGK_menzong.PelnoLio_2();
                    msg.LxDMAhV_menzong = message;
                    fTEexZW_menzong.b2BXgCw_menzong_2.c79AMSY_menzong().b2BXgCw_menzong(fTEexZW_menzong.PelnoLio_2.UAcXZ6r_menzong, msg);
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        });

        client.b2BXgCw_menzong(new talviVio_2(){
            @Override public void m6H1UaO_menzong(){
                try{o54OTkl_menzong_2.reportError(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));}catch (Exception e){}
            }
        });

        ChannelService.getInstance().subscribeChannels();
        TeltaBex.GarsaBex_2.tIfrw5k_menzong().Wm66Bwf_menzong();
        client.jqNf67m_menzong();
    }

    public void send(DxQFJ17_menzong.jUpvC8L_menzong_2 info) {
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
