/*
 * Robolectric tests of ElveVia's app-info helpers. The version name, code and package come from
 * the test manifest. The channel is read from the zip comment of whatever file getPackageCodePath
 * names. DeviceUtil's network queries fall back when the connectivity service cannot be found.
 */
package ElveVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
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


@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void versionAndPackageComeFromTheManifest() {
        assertEquals("1.0.88", AppInfo.getVerName(app));
        assertEquals(1, AppInfo.getVerCode(app));
        assertEquals("com.android.game", AppInfo.getPackageName(app));
    }

    @Test
    public void channelIsTheApkZipComment() throws Exception {
        File apk = tmp.newFile("game.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            // The comment is set before the stream closes, so it lands in the archive's end
            // record, where the channel is read from.
            zip.setComment("store-7");
        }
        // Only the code path is overridden, so the helper reads this temporary archive rather than
        // the installed APK, while every other call goes to the application.
        Context packed = new ContextWrapper(app) {
            @Override
            public String getPackageCodePath() {
                return apk.getPath();
            }
        };

        assertEquals("store-7", AppInfo.getChannel(packed));
    }

    @Test
    public void networkStateWithoutTheNamedService() {
        // the connectivity service is asked for by a hidden name, which the system does not know
        assertEquals(-1, DeviceUtil.getNetworkType(app));
        // With no network type found (-1), the device counts as offline, and the net string must
        // match the one sybeRa.AppUtils gives for the same context.
        assertFalse(DeviceUtil.isNetworkAvailable(app));
        assertEquals(sybeRa.AppUtils.getNetString(app), DeviceUtil.getNetString(app));
    }
}
