package NorreLia;

/** Keys of the events posted on {@link EventBus}, by both SDK branches. */
public enum EventType {
    // new SDK: activity resumed, activity paused, network changed (data: Boolean connected)
    YfzvXlc_menzong, rnBqtKf_menzong, xbk43ri_menzong,
    // old SDK: activity resumed, activity paused (its network change goes to event.EventBus)
    xmsuhRI_menzong, TTGZj7Z_menzong,
    // old SDK network: connected, client message, push on a subscribed route (also posted on
    // event.EventBus as SERVER_MESSAGE, for the old order manager)
    L6BQLBi_menzong, UAcXZ6r_menzong, s8OX2yh_menzong
}
