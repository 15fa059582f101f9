package telbeRio;

public class Keys {

    public static final String reportErrorKey = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[] {}, "");
}
