/*
 * Checks that, with no ad unit in the config, a rewarded request fails back to the JS and a show
 * request sends no script at all. JsCalls captures System.out to read the "JS: " lines, and the
 * @After restores it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoAdReadyTest {
    private final JsCalls js = new JsCalls();

    @After
    public void stop() {
        js.close();
    }

    @Test
    public void withNoAdReadyTheJsHearsSpFailAndShowAdShowsNothing() throws Exception {
        JsCalls.startGame(false); // no ad unit in the config

        JsCalls.call("playldMobSP", "level_end");
        JsCalls.call("showAD", "level_end");
        JsCalls.idle(Duration.ofSeconds(1));

        // A single script: spFail comes from playldMobSP, and showAD added nothing.
        assertEquals(List.of("PlatformManager.a_co_spFail('0')"), js.scripts());
    }
}
