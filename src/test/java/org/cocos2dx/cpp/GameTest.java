/*
 * The base for the Robolectric tests. Before each test it clears the game. and sdk. system
 * properties and the SDK's record. It creates AppActivity as Android would and offers helpers to
 * click dialogs, drain the main looper and the game's thread, and trap process exit. What the game
 * received is read back from the game.received property, so settings and results share one store
 * that the @Before step wipes.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.qbaoxiaomi.Sdk;
import com.zenrezo.game.account.LeitingSDKUtil;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the app as Android does, with the stand-ins, and reads what the game and the SDK received. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Set by launch, and null until a test calls it.
     */
    protected AppActivity activity;

    @Before
    public void clearSettingsAndRecords() {
        // System properties outlive a test in the same JVM, so without this a setting such as
        // sdk.channel would carry into the next test.
        System.getProperties().stringPropertyNames().stream()
                .filter(key -> key.startsWith("game.") || key.startsWith("sdk."))
                .forEach(System::clearProperty);
        Sdk.received.clear();
    }

    /** Creates AppActivity; on a later launch the first-launch flag is already cleared. */
    protected AppActivity launch(boolean firstLaunch) {
        if (!firstLaunch) {
            // Clearing the first-launch flag beforehand makes the activity start straight into SDK
            // init, without the privacy dialog.
            LeitingSDKUtil.setFirstLaunch(RuntimeEnvironment.getApplication());
        }
        // setup drives the activity through create, start and resume, then idle runs whatever
        // those steps posted to the main looper.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The player accepts the privacy agreement, then grants what Android asks for, as Android answers. */
    protected void acceptAgreementAndGrantPermissions() {
        click(AlertDialog.BUTTON_POSITIVE);
        // The permissions asked for after the click are granted, and the result is passed to the
        // activity by hand, as Android would answer the request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle();
    }

    /** Clicks a button of the dialog on top. */
    protected static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game received, once its thread has run all that was queued for it. */
    protected static String game() {
        // The marker is queued behind everything already waiting for the game's thread. Once it
        // runs, every earlier event has run, so the returned text is complete. The wait is capped
        // at 5 seconds, and its result is not checked.
        CountDownLatch drained = new CountDownLatch(1);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(drained::countDown);
        try {
            drained.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // This returns an empty string while the game has received nothing.
        return System.getProperty("game.received", "");
    }

    /** Lets the main looper and its clock run until the game has received the line. */
    protected static String awaitGame(String line, long seconds) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < deadline) {
            // Each round moves the looper clock 100 ms so delayed work posted there can fire, then
            // reads the game. The real sleep gives background threads time as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String game = game();
            if (game.contains(line)) {
                return game;
            }
            Thread.sleep(20);
        }
        // On timeout the failure message includes everything the game received.
        fail("the game never received " + line + "; it got:\n" + game());
        return null;
    }

    /** Runs the action and expects it to end the process with status 0, which is stopped here. */
    @SuppressWarnings("removal")
    protected static void assertExits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the catch can tell exit 0 apart from other
                // codes.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("the process was not ended");
        } catch (SecurityException e) {
            // Any other exit status, or any other security error, is rethrown.
            if (!e.getMessage().equals("exit 0")) {
                throw e;
            }
        } finally {
            // The previous manager is restored in finally, so a failing test does not leave exits
            // blocked for the next one.
            System.setSecurityManager(before);
        }
    }
}
