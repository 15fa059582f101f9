/*
 * Checks both event buses: a listener receives only posts for the key it registered, with the key
 * and the data handed to it. In the first test the same listener is registered twice, yet the one
 * matching post arrives once, so a duplicate registration does not double delivery.
 */
package event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;


public class EventBusTest {

    @Test
    public void listenerGetsWhatIsPostedForItsKeyOnly() {
        List<Object> got = new ArrayList<>();
        Listener listener = (key, data) -> got.add(key + ":" + data);
        EventBus.getInstance().register(listener, EventType.SOCKET_OPENED);
        EventBus.getInstance().register(listener, EventType.SOCKET_OPENED);

        EventBus.getInstance().post(EventType.SOCKET_CLOSED, "other");
        EventBus.getInstance().post(EventType.SOCKET_OPENED, "url");

        assertEquals(List.of("SOCKET_OPENED:url"), got);
    }

    @Test
    public void sdkBusListenerGetsWhatIsPostedForItsKeyOnly() {
        List<Object> got = new ArrayList<>();
        NorreLia.EventBus.getInstance().register((key, data) -> got.add(key + ":" + data), NorreLia.EventType.xbk43ri_menzong);

        NorreLia.EventBus.getInstance().post(NorreLia.EventType.YfzvXlc_menzong, null);
        NorreLia.EventBus.getInstance().post(NorreLia.EventType.xbk43ri_menzong, true);

        assertEquals(List.of("xbk43ri_menzong:true"), got);
    }
}
