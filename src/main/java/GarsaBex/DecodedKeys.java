package GarsaBex;

import b2BXgCw_menzong.b2BXgCw_menzong_2;

public class DecodedKeys {

    public static final String KEY_0 =
            b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");

    public static final String KEY_1 =
            b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");

    public static final String KEY_2 =
            b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");

    public static final String KEY_3 =
            b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");

    public static final String KEY_4 =
            b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");

    public static final String KEY_5 =
            b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");

    public static final String[] KEYS = {
            b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""),
            b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""),
            b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "")
    };
}
