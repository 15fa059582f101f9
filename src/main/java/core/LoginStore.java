package core;

import sybeRa.AppUtils;

import telbeRio.AppContext;

/** The login token kept in the app's preferences from the last login. */
public class LoginStore {
    public static String readToken() {
        return AppUtils.getByKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{}, ""), "");
    }
}
