/*
 * Checks the install-referrer flow against a Play Store faked through Robolectric's package
 * manager and bind-service shadows. installStore registers the store package, makes its referrer
 * bind intent resolve, and binds that intent to a stub whose first request throws. The test drives
 * InstallReferrerManager.init on the main looper, then counts the stub's requests and the
 * listener's calls, and reads the stored referrer back through AppUtils. The request counter
 * belongs to the test instance, so each test starts from zero.
 */
package melveLia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import java.time.Duration;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sybeRa.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerManagerTest {
    private static final String STORE = "com.android.vending";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Incremented on every call to the stub's c method; the assertions read it to tell how many
     * times the store was asked.
     */
    private int requests;

    /** The Play Store's referrer service: it fails its first request, as a dying service does. */
    private final IGetInstallReferrerService.Stub storeService = new IGetInstallReferrerService.Stub() {
        @Override
        public Bundle c(Bundle request) throws RemoteException {
            // Post-increment: the first call sees 0 and throws, and every later call answers, so a
            // count of 2 means one failed request and one good one.
            if (requests++ == 0) {
                throw new RemoteException("store restarting");
            }
            Bundle answer = new Bundle();
            answer.putString("install_referrer", "utm_source=friends&utm_medium=invite");
            answer.putLong("install_begin_timestamp_seconds", 1700000000L);
            return answer;
        }
    };

    @Before
    public void installStore() {
        // Runs before each test, so the service bound for the store is this instance's stub with
        // its fresh counter.
        installStore(app, storeService);
    }

    /** Installs the Play Store with its referrer service, answered by the service given. */
    public static void installStore(Application app, IGetInstallReferrerService.Stub service) {
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName component = new ComponentName(STORE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        // Robolectric resolves and binds only intents equal to this one, so a bind reaches the
        // stub only with this action and this component.
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = STORE;
        resolve.serviceInfo.name = component.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, resolve);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service);
    }

    @Test
    public void aLostServiceIsConnectedAgainAndTheReferrerIsReadStoredAndHandedOnOnce() {
        List<String> heard = new ArrayList<>();
        InstallReferrerManager.getInstance().setListener(heard::add);

        // the first request fails; closing that connection reports it lost, and the manager connects again
        InstallReferrerManager.getInstance().init(app);
        // Everything the manager posts and that is already due runs in this single idle, including
        // the failed request and the connection made again; the assertions need all of it done
        // here.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, requests);
        // A single entry: the failed first request handed nothing on, and the good one handed the
        // referrer on once.
        assertEquals(List.of("utm_source=friends&utm_medium=invite"), heard);
        assertEquals("utm_source=friends&utm_medium=invite",
                AppUtils.getByKey(app, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ""));

        // once the referrer is in, the service is not asked again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(2, requests);
        assertEquals(1, heard.size());
    }
}
