/*
 * Checks the version check that runs after consent. With the installed version code at 20 no
 * upgrade prompt appears. With version code 1 the prompt offers 2.0, its upgrade button downloads
 * the APK, and an install intent follows. installed edits the package info Robolectric keeps for
 * the app, so the check reads that code. The second test places external storage and its free
 * space before opening the screen, because the download needs both.
 */
package com.dranobex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import app.util2.StreamUtils;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * Sets the versionCode that Robolectric's package manager reports for this app's own package.
     */
    private void installed(int versionCode) {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name).versionCode = versionCode;
    }

    @Test
    public void theNewestVersionGetsNoPrompt() throws Exception {
        MainScreen.setUp(MainScreen.HANGZHOU);
        installed(20);
        MainActivity main = MainScreen.openWithWeather();
        // Waits 1.5 seconds of wall time while running the looper, so a late prompt would have
        // time to appear; the dialog field must still be null.
        long end = System.currentTimeMillis() + 1500;
        MainScreen.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(main.upgradePromptDialog);
    }

    @Test
    public void anOlderVersionUpgradesThroughTheInstaller() throws Exception {
        MainScreen.setUp(MainScreen.HANGZHOU);
        installed(1);
        // The app's download folder is a constant: in one JVM it stays under the external storage of the first
        // test that loaded it, so that is this device's external storage (for FileProvider too). Aria checks the
        // free space with StatFs before it downloads: this device has 4 MB.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(StreamUtils.downloadDir).getParent());
        // Registers 1024 blocks as total, free and available for the external storage directory,
        // giving the 4 MB the comment above names.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1024, 1024, 1024);
        MainActivity main = MainScreen.openWithWeather();
        // The prompt appears only after the version answer arrives from the network, so the test
        // waits for it.
        MainScreen.waitFor(() -> main.upgradePromptDialog != null && main.upgradePromptDialog.isShowing());
        assertEquals("发现新版本 2.0", MainScreen.text(main.upgradePromptDialog.findViewById(R.id.title).getRootView(), R.id.title));
        main.upgradePromptDialog.findViewById(R.id.btn_upgrade).performClick();
        assertTrue(main.upgradeDialog.isShowing());
        Intent[] installer = new Intent[1];
        // The download runs asynchronously. The one-slot array lets the lambda store the first
        // started activity it sees.
        MainScreen.waitFor(() -> (installer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The APK is handed to the installer as a content URI whose authority is the package name,
        // not as a file path.
        assertEquals("content", installer[0].getData().getScheme());
        assertEquals("com.dranobex.weather", installer[0].getData().getAuthority());
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/com.dranobex.weather/天气_2.0.apk");
        // The downloaded file must sit under Download/com.dranobex.weather and be 4096 bytes long.
        assertEquals(4096, apk.length());
    }
}
