/*
 * Stand-in for androidx.multidex.MultiDexApplication (Google's Maven only): on the JVM and on
 * Android 5+ every class is in one loader, so the application needs nothing more.
 */
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
