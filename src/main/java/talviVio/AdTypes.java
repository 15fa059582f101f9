package talviVio;

public class AdTypes {
    public static final String MEDIATION;
    public static final String MISC;

    static {
        MEDIATION = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[] {}, "");
        MISC = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[] {}, "");
    }
}
