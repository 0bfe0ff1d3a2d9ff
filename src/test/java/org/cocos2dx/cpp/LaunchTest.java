/*
 * Checks start-up in both launch modes. On a first launch the privacy dialog pauses the game, and
 * SDK init waits for acceptance. Accepting asks for missing permissions, then resumes the game,
 * clears the first-launch flag, initialises the SDK, calls function 104 and starts WatchMan.
 * Declining leaves a non-cancelable dialog that can only exit. A later launch initialises at once,
 * and every activity callback reaches the SDK in order.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.netease.mobsec.WatchMan;
import com.qbaoxiaomi.Sdk;
import com.zenrezo.game.account.LeitingSDKUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class LaunchTest extends GameTest {
    @Test
    public void firstLaunchPausesTheGameUntilTheAgreementIsAcceptedThenInitialises() {
        launch(true);
        assertTrue(Sdk.received.contains("showPrivace"));
        assertEquals("pauseGameNative\n", game());
        // There is no init line before the agreement is accepted.
        assertFalse(Sdk.received.contains("init YOUR_PRODUCT_CODE"));

        acceptAgreementAndGrantPermissions();
        assertEquals("pauseGameNative\nresumeGameNative\n", game());
        // Accepting clears the flag, so the next start is a later launch.
        assertFalse(LeitingSDKUtil.isFirstLaunch(activity));
        assertTrue(Sdk.received.contains("init YOUR_PRODUCT_CODE"));
        assertTrue(Sdk.received.contains("callFunction 104"));
        assertEquals("YOUR_YIDUN_PRODUCT_ID", WatchMan.productId);
    }

    @Test
    public void acceptingWithThePermissionsHeldInitialisesWithoutAsking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Everything the manifest requests is granted beforehand, so accepting needs no permission
        // request.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        launch(true);
        click(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(Sdk.received.contains("init YOUR_PRODUCT_CODE"));
    }

    @Test
    public void decliningTheAgreementLeavesOnlyAnExitDialog() {
        launch(true);
        click(AlertDialog.BUTTON_NEGATIVE);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消协议将退出游戏", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // Only the positive button stays visible, and it ends the process.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals("pauseGameNative\n", game());
        // Declining keeps the first-launch flag, so the dialog comes back on the next start.
        assertTrue(LeitingSDKUtil.isFirstLaunch(activity));
        assertFalse(Sdk.received.contains("init YOUR_PRODUCT_CODE"));
        assertExits(() -> click(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void laterLaunchInitialisesAtOnceAndCallsFunction104OnlyWhenSupported() {
        // The SDK reports only function 105 here, so 104 is not called.
        System.setProperty("sdk.functions", "105");
        launch(false);
        assertFalse(Sdk.received.contains("showPrivace"));
        assertEquals("", game());
        assertTrue(Sdk.received.contains("init YOUR_PRODUCT_CODE"));
        assertFalse(Sdk.received.contains("callFunction 104"));
    }

    @Test
    public void activityCallbacksReachTheSdk() {
        // setup has already produced onCreate, onStart and onResume; the chain adds the rest in
        // the order the assertion lists.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        controller.pause().stop().restart().resume().newIntent(new Intent("open"));
        controller.get().onActivityResult(7, 1, null);
        controller.pause().stop().destroy();
        // Only lines starting with on are compared, which leaves out init and other records.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                        "onResume", "onNewIntent open", "onActivityResult 7 1", "onPause", "onStop", "onDestroy"),
                Sdk.received.stream().filter(line -> line.startsWith("on")).toList());
    }
}
