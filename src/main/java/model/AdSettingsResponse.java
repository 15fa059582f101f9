/*
 * Models ad settings carried in a response: Data holds one Settings, and Settings holds switches,
 * numbers and a list of Ad entries, each with its own expiry. Settings.merge folds another
 * Settings into this one and copies only fields that differ from their unset markers. Ad equality
 * rests on id alone, so collections of Ad deduplicate by id.
 */
package model;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSettingsResponse extends Response<AdSettingsResponse.Data> {

    public class Settings {
        @annotation.JsonKey("")
        public boolean enabled;
        @annotation.JsonKey("")
        public int interval = Integer.MIN_VALUE;
        @annotation.JsonKey("")
        public String value;
        @annotation.JsonKey("")
        public float ratio = 0F;
        @annotation.JsonKey("")
        public List<Ad> ads;
        /**
         * Any negative threshold counts as unset; merge copies only values of zero or more.
         */
        @annotation.JsonKey("")
        public float threshold = -1;

        // 用 other 中已设置的值覆盖当前值；json 不为空时开关取自 json
        public void merge(Settings other, JSONObject json) {
            if (other.ads != null) {
                this.ads = other.ads;
            }
            if (other.interval != Integer.MIN_VALUE) {
                this.interval = other.interval;
            }
            if (other.ratio != 0.0F) {
                this.ratio = other.ratio;
            }
            // When json is given, enabled follows json alone and other.enabled is ignored; a
            // missing or non-boolean key throws JSONException, which is printed and leaves enabled
            // unchanged.
            if (json != null) {
                try {
                    boolean enabled = json.getBoolean(codec.StringCodec.decode(new byte[]{}, ""));
                    if (enabled != this.enabled) {
                        this.enabled = enabled;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (!enabled && other.enabled != enabled) {
                enabled = other.enabled;
            }
            if (other.threshold >= 0.0F) {
                this.threshold = other.threshold;
            }
        }
    }

    public class Ad {
        @annotation.JsonKey("")
        public String id;
        @annotation.JsonKey("")
        public String name;
        @annotation.JsonKey("")
        public String value;
        @annotation.JsonKey("")
        public int count;
        @annotation.JsonKey("")
        public int expireTime;

        // 过期时间为 0 表示永不过期
        public boolean isValid() {
            if (expireTime == 0) {
                return true;
            }

            // expireTime is in seconds; multiplying by the long SECOND_IN_MILLIS widens the
            // product to long, so 100 becomes 100000 ms without int overflow, and the ad is valid
            // while that is later than the current time.
            return expireTime * DateUtils.SECOND_IN_MILLIS > TalnoTia.NetworkManager.getInstance().getTimeMillis();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            Ad adBean = (Ad) obj;
            //两个对象id相同，则这两个对象就相等
            return (TextUtils.equals(adBean.id, id));
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }

    public class Data {
        @annotation.JsonKey("")
        public Settings settings;
    }
}
