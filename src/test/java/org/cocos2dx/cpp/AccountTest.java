/*
 * Checks the account flow through LeitingSDKUtil against the SDK's User object. Login outcomes
 * reach the game as loginCallback 1 or 0, logout and account switch send the logout pair of lines,
 * and role reports carry values read from system properties. Every test starts as a later launch,
 * so no agreement dialog is in the way, and reads back what the game received through game().
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.mobsec.WatchMan;
import com.qbaoxiaomi.User;
import com.zenrezo.game.account.LeitingSDKUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;

public class AccountTest extends GameTest {
    /**
     * These are the two lines the game receives for one logout, in this order.
     */
    private static final String LOGGED_OUT = "sdkLogOut\naccountCenterLoginOutCallBack\n";

    @Before
    public void launchLater() {
        launch(false);
    }

    @Test
    public void loginHandsOneToTheGameAndKeepsTheUserId() {
        System.setProperty("sdk.userId", "u42");
        LeitingSDKUtil.login();
        assertEquals("loginCallback 1\n", game());
        // The id set through sdk.userId before login is the one JNI_getUserId returns afterwards.
        assertEquals("u42", LeitingSDKUtil.JNI_getUserId());
    }

    @Test
    public void cancelledAndFailedLoginsHandZero() {
        // The next login is set to be cancelled and then to fail; both give the game 0.
        User.getInstance().setNextLogin(User.LoginResult.CANCEL);
        LeitingSDKUtil.login();
        User.getInstance().setNextLogin(User.LoginResult.FAIL);
        LeitingSDKUtil.login();
        assertEquals("loginCallback 0\nloginCallback 0\n", game());
    }

    @Test
    public void logoutAndAccountSwitchLogTheGameOutInOrder() {
        LeitingSDKUtil.login();
        LeitingSDKUtil.logout();
        assertEquals("loginCallback 1\n" + LOGGED_OUT, game());
        // A second logout, with no one logged in, adds nothing, so the text stays the same.
        LeitingSDKUtil.logout();
        assertEquals("loginCallback 1\n" + LOGGED_OUT, game());

        // Switching account logs the game out once more, with no new loginCallback.
        User.getInstance().switchAccount("u7", "other");
        assertEquals("loginCallback 1\n" + LOGGED_OUT + LOGGED_OUT, game());
    }

    @Test
    public void reportsSendTheRoleAndTheLogoutOneTheTimeSinceLogin() {
        System.setProperty("game.userId", "900");
        System.setProperty("game.ktplayId", "kt9");
        System.setProperty("game.nickname", "hero");
        System.setProperty("game.level", "12");
        System.setProperty("game.diamonds", "300");
        LeitingSDKUtil.JNI_loginReport();
        Map<String, String> role = User.getInstance().roleInfo.values;
        // The role id joins userId and ktplayId with an underscore, so 900 and kt9 give 900_kt9.
        assertEquals("900_kt9", role.get("gameRoleID"));
        assertEquals("hero", role.get("gameRoleName"));
        assertEquals("12", role.get("gameUserLevel"));
        assertEquals("300", role.get("gameBalance"));
        // At login this field is 0. After the clock moves 5 seconds, the logout report sends 5000,
        // the milliseconds since login.
        assertEquals("0", role.get("roleCreateTime"));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        LeitingSDKUtil.JNI_logoutReport();
        assertEquals("5000", User.getInstance().roleInfo.values.get("roleCreateTime"));
    }

    @Test
    public void roleInfoReachesTheProtectionSdk() {
        System.setProperty("game.webUserId", "w55");
        System.setProperty("game.nickname", "hero");
        LeitingSDKUtil.initYiDunRoleInfo();
        // initYiDunRoleInfo reads game.webUserId and game.nickname and hands them to WatchMan.
        assertEquals("w55", WatchMan.roleId);
        assertEquals("hero", WatchMan.roleName);
    }
}
