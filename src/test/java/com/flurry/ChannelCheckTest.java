/*
 * Launches the manifest's application on a context whose package code path points to a temporary
 * zip written as the APK. The zip's archive comment names the channel store-7, which differs from
 * the manifest's channel, default. The check is expected to toast both channel names.
 */
package com.flurry;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class ChannelCheckTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anApkPackedForAnotherChannelShowsTheMismatch() throws Exception {
        // The archive holds one empty classes.dex entry, and store-7 is set as its comment, which
        // is where the launch reads the packed channel.
        File apk = tmp.newFile("repacked.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            zip.setComment("store-7");
        }
        Context repacked = new ContextWrapper(RuntimeEnvironment.getApplication().getBaseContext()) {
            @Override
            public String getPackageCodePath() {
                return apk.getPath();
            }
        };

        AppLaunch.start(repacked); // the exit follows 5 s later on the main looper, which this test does not run

        String hidden = StringDecoder.decode(new byte[]{}, "");
        // The toast puts the packed channel first and the manifest's channel second, each preceded
        // by hidden text.
        assertEquals(hidden + "store-7" + hidden + "default", ShadowToast.getTextOfLatestToast());
    }
}
