package filter;

import java.util.Map;

/**
 * Decides which stats events are recorded. Nothing in this program hands it sampling or
 * blocking rules, so every event and page passes.
 */
public class EventFilter {
    private static final EventFilter INSTANCE = new EventFilter();

    public static EventFilter getInstance() {
        return INSTANCE;
    }

    public boolean accept(String eventId, Map<String, Object> properties) {
        return true;
    }

    public boolean acceptPage(String pageId, String params) {
        return true;
    }
}
