// Stand-in for the channel's account and payment SDK, which cannot be had here (see README.md).
package com.qbaoxiaomi;

import com.qbaoxiaomi.notifier.ExitNotifier;
import com.qbaoxiaomi.notifier.InitNotifier;
import com.qbaoxiaomi.notifier.LoginNotifier;
import com.qbaoxiaomi.notifier.LogoutNotifier;
import com.qbaoxiaomi.notifier.PayNotifier;
import com.qbaoxiaomi.notifier.SwitchAccountNotifier;

/** Holds the game's notifiers, which the other parts of the SDK report to. */
public class Platform {
    private static final Platform INSTANCE = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static Platform getInstance() { return INSTANCE; }

    public void setIsLandScape(boolean landScape) { Sdk.record("setIsLandScape " + landScape); }

    public Platform setInitNotifier(InitNotifier n) { initNotifier = n; return this; }
    public Platform setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }
    public Platform setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }
    public Platform setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }
    public Platform setPayNotifier(PayNotifier n) { payNotifier = n; return this; }
    public Platform setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }

    /** Whether the channel shows its own exit dialog: the setting sdk.exitDialog. */
    public boolean isShowExitDialog() { return Boolean.parseBoolean(System.getProperty("sdk.exitDialog", "false")); }
}
