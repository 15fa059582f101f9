package TalnoTia;

import GarsaBex.solraTra_2;

import android.util.Log;

import fTEexZW_menzong.GarsaBex_2;

public class ChannelService implements GarsaBex_2 {
    private static ChannelService instance;
    private static String TAG = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");

    private boolean isAvailable() {
        return NetworkManager.getInstance().getClient() != null;
    }

    public static ChannelService getInstance() {
        if (instance == null) {
            instance = new ChannelService();
        }
        return instance;
    }

    public void init() {
    }

    @Override
    public void PelnoLio(fTEexZW_menzong.PelnoLio_2 event, Object data) {

    }

    private void request(String url, priteLix.GarsaBex_2 callback) {
        if (!isAvailable()) {
            return;
        }
        NetworkManager.getInstance().getClient().b2BXgCw_menzong(url, callback);
    }

    private void subscribe(String tp) {
        NetworkManager.getInstance().getClient().b2BXgCw_menzong(tp, new priteLix.GarsaBex_2() {
            @Override
            public void b2BXgCw_menzong(C393Edk_menzong.b2BXgCw_menzong_2.b2BXgCw_menzong_3 pack) {
                try {
                    if (pack != null && pack.wRwjzMr_menzong() != null) {
                        String messageData = pack.wRwjzMr_menzong().toString();
                        UQUAKGK_menzong.PelnoLio_2 msg = new UQUAKGK_menzong.PelnoLio_2();
                        msg.LxDMAhV_menzong = messageData;
                        msg.IFm5nlf_menzong = tp;
                        fTEexZW_menzong.b2BXgCw_menzong_2.c79AMSY_menzong().b2BXgCw_menzong(fTEexZW_menzong.PelnoLio_2.s8OX2yh_menzong, msg);
                        fTEexZW_menzong.b2BXgCw_menzong_2.c79AMSY_menzong().b2BXgCw_menzong(fTEexZW_menzong.PelnoLio_2.yAhTCmG_menzong, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void subscribeChannels() {
        if (!isAvailable()) {
            return;
        }

        String tp = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
        subscribe(tp);

        tp = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
        subscribe(tp);

        tp = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
        subscribe(tp);

        tp = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
        subscribe(tp);
    }

    public boolean sendRequest(final String url, UQUAKGK_menzong.b2BXgCw_menzong_2 data, xvw6kCb_menzong.PelnoLio_2 callback, boolean checkLogin) {
        if (!isAvailable()) {
            return false;
        }

        if (checkLogin == true && IbGeamh_menzong.b2BXgCw_menzong_2.FjAK8co_menzong().Vcy7UGg_menzong() == false) {
            Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
            return false;
        }

        String jsonData = solraTra_2.nhejpuv_menzong().toJson(data);
        return NetworkManager.getInstance().getClient().PelnoLio(url, jsonData, new priteLix.GarsaBex_2() {
            @Override
            public void b2BXgCw_menzong(C393Edk_menzong.b2BXgCw_menzong_2.b2BXgCw_menzong_3 pack) {
                try {
                    if (pack != null && pack.wRwjzMr_menzong() != null) {
                        String messageData = pack.wRwjzMr_menzong().toString();
                        UQUAKGK_menzong.PelnoLio_2 msg = new UQUAKGK_menzong.PelnoLio_2();
                        msg.LxDMAhV_menzong = messageData;
                        msg.IFm5nlf_menzong = url;
                        if (callback != null) {
                            callback.b2BXgCw_menzong(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean sendRequest(String url, UQUAKGK_menzong.b2BXgCw_menzong_2 data, xvw6kCb_menzong.PelnoLio_2 callback) {
        return sendRequest(url, data, callback, true);
    }
}
