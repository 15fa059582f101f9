package NorreLia;

/** Keys of the events posted on {@link EventBus}, by both SDK branches. */
public enum PelnoLio_2 {
    // new SDK: activity resumed, activity paused, network changed (data: Boolean connected)
    YfzvXlc_menzong, rnBqtKf_menzong, xbk43ri_menzong,
    // old SDK: activity resumed, activity paused, network changed (data: Boolean connected)
    xmsuhRI_menzong, TTGZj7Z_menzong, RvKZWCv_menzong,
    // old SDK network: connected, client message, push on a subscribed route (posted under both keys)
    L6BQLBi_menzong, UAcXZ6r_menzong, s8OX2yh_menzong, yAhTCmG_menzong
}
