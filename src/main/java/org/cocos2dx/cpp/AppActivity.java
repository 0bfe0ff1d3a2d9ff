/*
 * The main game activity. It publishes itself in the static instance field and forwards each
 * lifecycle, new-intent, activity-result and permission callback to LeitingSDKUtil after the
 * superclass has handled it. initAllSDK starts the WatchMan SDK with YIDUN_PRODUCT_ID, and
 * initYiDunRoleInfo passes WatchMan a role id and a name.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.netease.mobsec.WatchMan;
import com.zenrezo.game.account.LeitingSDKUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * This is set in onCreate and never cleared. Static helpers such as isApkInDebug and
     * PayBaseUtil.getPayInfo throw a NullPointerException if they are called before the first
     * onCreate.
     */
    public static AppActivity instance;

    private static final String YIDUN_PRODUCT_ID = "YOUR_YIDUN_PRODUCT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is assigned before the SDK calls below, so anything they reach through
        // AppActivity.instance already sees this activity.
        instance = this;
        // The SDK is initialised with this activity before its own onCreate hook is called, and
        // the tests see onCreate as the first lifecycle line the SDK records.
        LeitingSDKUtil.initSDK(this);
        LeitingSDKUtil.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LeitingSDKUtil.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LeitingSDKUtil.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LeitingSDKUtil.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LeitingSDKUtil.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LeitingSDKUtil.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeitingSDKUtil.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LeitingSDKUtil.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LeitingSDKUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LeitingSDKUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static boolean isApkInDebug() {
        // Checks the debuggable bit of the application flags, which is set for debug builds.
        return (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Starts the app's other SDKs once the channel SDK is initialised. */
    public void initAllSDK() {
        // WatchMan receives YIDUN_PRODUCT_ID as it stands; the launch tests check that exact
        // value.
        WatchMan.init(this, YIDUN_PRODUCT_ID);
    }

    public void initYiDunRoleInfo(String webUserId, String nickname) {
        WatchMan.setRoleInfo(webUserId, nickname);
    }
}
