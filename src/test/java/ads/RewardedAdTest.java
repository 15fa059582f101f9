/*
 * A rewarded video with all three unit ids set reaches the recorder as show, reward and close,
 * each with the placement passed to showRewardedVideo.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {

    @Test
    public void maxCallbacksReachTheListenerWithThePlacement() {
        List<String> heard = new ArrayList<>();
        AdStart.start("unit-R", "unit-I", "unit-B");
        AdManager.getInstance().setRewardedListener(AdStart.recorder("rewarded", heard));

        // Readiness is answered at once; the callbacks arrive only after the looper idles.
        assertTrue(AdManager.getInstance().hasRewardedVideo("p1"));
        AdManager.getInstance().showRewardedVideo("p1");
        AdStart.idle();

        assertEquals(List.of("rewarded show p1", "rewarded reward p1", "rewarded close p1"), heard);
    }
}
