// Stand-in for the channel's account and payment SDK, which cannot be had here (see README.md).
package com.qbaoxiaomi;

import android.app.Activity;

import com.qbaoxiaomi.entity.GameRoleInfo;
import com.qbaoxiaomi.entity.UserInfo;

public class User {
    public enum LoginResult { SUCCESS, CANCEL, FAIL }

    private static final User INSTANCE = new User();

    private LoginResult nextLogin = LoginResult.SUCCESS;
    private UserInfo current;
    /** The last role info that the game reported. */
    public GameRoleInfo roleInfo;

    public static User getInstance() { return INSTANCE; }

    /** A test's own call: the next login ends so instead of signing in. */
    public void setNextLogin(LoginResult result) { nextLogin = result; }

    /** Signs in the user of the settings sdk.userId and sdk.userName. */
    public void login(Activity activity) {
        LoginResult result = nextLogin;
        nextLogin = LoginResult.SUCCESS;
        Sdk.record("login " + result);
        if (result == LoginResult.CANCEL) {
            Platform.getInstance().loginNotifier.onCancel();
        } else if (result == LoginResult.FAIL) {
            Platform.getInstance().loginNotifier.onFailed("login failed", "");
        } else {
            current = new UserInfo(System.getProperty("sdk.userId", "u10001"), System.getProperty("sdk.userName", "player"));
            Platform.getInstance().loginNotifier.onSuccess(current);
        }
    }

    public void logout(Activity activity) {
        Sdk.record("logout");
        if (current == null) {
            Platform.getInstance().logoutNotifier.onFailed("nobody is logged in", "");
        } else {
            current = null;
            Platform.getInstance().logoutNotifier.onSuccess();
        }
    }

    /** A test's own call: the player switches to another account in the SDK's own screens. */
    public void switchAccount(String uid, String userName) {
        current = new UserInfo(uid, userName);
        Sdk.record("switchAccount " + uid);
        Platform.getInstance().switchAccountNotifier.onSuccess(current);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        roleInfo = info;
        Sdk.record("setGameRoleInfo " + info);
    }
}
