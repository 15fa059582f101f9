package common;

import com.google.gson.Gson;

/** The one Gson instance that every layer serialises its models with. */
public class GsonProvider {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
