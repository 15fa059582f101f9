package ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import GarsaBex.AppState;
import sybeRa.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {

    @Test
    public void theConfigBuildsTheEntriesOnceAndAnEntryAtItsDailyCapIsPassedOver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        AdStart.start("unit-R", "unit-I", "unit-B");
        AdManager.getInstance().setRewardedListener(AdStart.recorder("rewarded", heard));
        // an entry's name and both its caps are read under one hidden key, and its show count is kept
        // under the hidden prefix and its name; the new-day time is kept under the hidden key itself
        String key = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        AppUtils.putAndCommitKey(app, key, System.currentTimeMillis());
        AppUtils.putAndCommitKey(app, key + "1", 1); // entry "1" was shown once today
        AppState.init(app);

        JSONArray entries = new JSONArray().put(new JSONObject().put(key, "1")).put(new JSONObject().put(key, "2"));
        AdManager.getInstance().applySdkPriority(new JSONObject().put(key, entries).toString());
        AdManager.getInstance().applySdkPriority(new JSONObject().put(key, new JSONArray().put(3)).toString());
        assertEquals(1, ShadowLog.getLogsForTag("MediationMiscSdk").size());

        AdManager.getInstance().showRewardedVideo("p1");
        AdStart.idle();
        assertEquals(List.of("rewarded show p1", "rewarded reward p1", "rewarded close p1"), heard);
        assertEquals(1, AppUtils.getByKey(app, key + "2", 0));
    }
}
