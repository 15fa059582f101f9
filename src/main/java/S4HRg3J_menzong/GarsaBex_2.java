package S4HRg3J_menzong;

/** The old SDK's billing settings from the game: the same as the new SDK's (o54OTkl_menzong.ZentaVex_2). */
public class GarsaBex_2 extends o54OTkl_menzong.ZentaVex_2 {
    private static final GarsaBex_2 INSTANCE = new GarsaBex_2();

    public static GarsaBex_2 Uc7DCQS_menzong() {
        return INSTANCE;
    }
}
