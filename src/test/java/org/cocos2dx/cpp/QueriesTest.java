/*
 * Checks the small query helpers on LeitingSDKUtil after a later launch. Each test sets its inputs
 * through system properties or Robolectric's shadows.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.qbaoxiaomi.Sdk;
import com.zenrezo.game.account.LeitingSDKUtil;

import org.junit.Before;
import org.junit.Test;

public class QueriesTest extends GameTest {
    @Before
    public void launchLater() {
        launch(false);
    }

    @Test
    public void helperCallsPlugin109WithTheRole() {
        System.setProperty("game.userId", "900");
        System.setProperty("game.ktplayId", "kt9");
        System.setProperty("game.nickname", "hero");
        LeitingSDKUtil.JNI_helper();
        // Plugin 109 gets the role id, userId and ktplayId joined by an underscore, followed by
        // the nickname.
        assertTrue(Sdk.received.stream().anyMatch(line -> line.startsWith("callPlugin 109 [900_kt9, hero,")));
    }

    @Test
    public void channelNumberAndOwnPack() {
        System.setProperty("sdk.channel", "110001");
        assertEquals("110001", LeitingSDKUtil.JNI_getChannelNo());
        // JNI_isLeitingPack is true for channels 110001 and 29007 and false for 130005, and
        // JNI_getChannelNo returns the channel unchanged.
        assertTrue(LeitingSDKUtil.JNI_isLeitingPack());
        System.setProperty("sdk.channel", "29007");
        assertTrue(LeitingSDKUtil.JNI_isLeitingPack());
        System.setProperty("sdk.channel", "130005");
        assertEquals("130005", LeitingSDKUtil.JNI_getChannelNo());
        assertFalse(LeitingSDKUtil.JNI_isLeitingPack());
    }

    @Test
    public void tapTapInstalledOrNot() {
        // The result turns true once a package named com.taptap is installed.
        assertFalse(LeitingSDKUtil.JNI_getTapTapInstalled());
        PackageInfo tapTap = new PackageInfo();
        tapTap.packageName = "com.taptap";
        shadowOf(activity.getPackageManager()).installPackage(tapTap);
        assertTrue(LeitingSDKUtil.JNI_getTapTapInstalled());
    }

    @Test
    public void deviceIdNeedsThePhoneStatePermission() {
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setDeviceId("860000000000001");
        assertEquals("860000000000001", LeitingSDKUtil.JNI_getDeviceId());
        shadowOf(telephony).setReadPhoneStatePermission(false);
        // Without the phone-state permission the device id is an empty string, not an exception.
        assertEquals("", LeitingSDKUtil.JNI_getDeviceId());
    }

    @Test
    public void roleIdKeepsItsLast32CharactersAndLevelFallsBackToZero() {
        System.setProperty("game.userId", "12345678abcdefghijklmnopqrstuvwxyz012345");
        // A 40-character id keeps its last 32 characters, and shorter ids come back whole.
        assertEquals("abcdefghijklmnopqrstuvwxyz012345", LeitingSDKUtil.getLeitingRoleID());
        System.setProperty("game.userId", "short");
        assertEquals("short", LeitingSDKUtil.getLeitingRoleID());

        System.setProperty("game.level", "12");
        assertEquals(12, LeitingSDKUtil.getLVNumber());
        System.setProperty("game.level", "abc");
        // A level that is not a number gives 0.
        assertEquals(0, LeitingSDKUtil.getLVNumber());
    }
}
