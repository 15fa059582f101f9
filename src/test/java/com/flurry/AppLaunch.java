/*
 * Starts the application class named by the merged manifest on a chosen base context, so a test
 * can launch it with an overridden context. manifestApplication reads the manifest path from the
 * Android test config resource and takes the android:name of the first application tag; when there
 * is none, it falls back to Application.
 */
package com.flurry;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Creates the application the manifest names, on the base context given, and starts it. */
public final class AppLaunch {
    private AppLaunch() {
    }

    /** The application class the manifest names (the tests' runtime runs under a plain Application). */
    static String manifestApplication() throws Exception {
        Properties config = new Properties();
        try (InputStream in = AppLaunch.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        String manifest = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_manifest"))));
        Matcher application = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        return application.find() ? application.group(1) : Application.class.getName();
    }

    public static Application start(Context base) throws Exception {
        Application app = (Application) Class.forName(manifestApplication()).getDeclaredConstructor().newInstance();
        // attachBaseContext is protected, so it is called through reflection, and it runs before
        // onCreate so the app has its context when it starts.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, base);
        app.onCreate();
        return app;
    }
}
