package GarsaBex;

import b2BXgCw_menzong.b2BXgCw_menzong_2;

public class OtherDecodedStrings {

    public static final String DECODED =
            b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");

}
