// Stand-in for the channel's account and payment SDK, which cannot be had here (see README.md).
// It does no real sign-in or billing; it records what it receives and prints it on stderr.
package com.qbaoxiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    /** What the SDK received, a line each, oldest first. */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());

    static void record(String line) {
        received.add(line);
        System.err.println("[sdk] " + line);
    }

    public static Sdk getInstance() { return INSTANCE; }

    /** The privacy agreement: accepting answers onSuccess, declining onFailed. */
    public void showPrivace(Activity activity, BaseCallBack callBack) {
        record("showPrivace");
        new AlertDialog.Builder(activity)
                .setTitle("隐私协议")
                .setMessage("请阅读并同意隐私协议")
                .setPositiveButton("同意", (dialog, which) -> callBack.onSuccess())
                .setNegativeButton("拒绝", (dialog, which) -> callBack.onFailed())
                .setCancelable(false)
                .show();
    }

    public void init(Activity activity, String productCode, String productKey) {
        record("init " + productCode);
        if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
            Platform.getInstance().initNotifier.onFailed("product code or key missing", "");
        } else {
            Platform.getInstance().initNotifier.onSuccess();
        }
    }

    /** With the channel's exit dialog on, the exit is reported once the player confirms it. */
    public void exit(Activity activity) {
        record("exit");
        if (Platform.getInstance().isShowExitDialog()) {
            new AlertDialog.Builder(activity)
                    .setMessage("确定退出游戏吗?")
                    .setPositiveButton("退出", (dialog, which) -> Platform.getInstance().exitNotifier.onSuccess())
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            Platform.getInstance().exitNotifier.onSuccess();
        }
    }

    public void onCreate(Activity activity) { record("onCreate"); }
    public void onStart(Activity activity) { record("onStart"); }
    public void onRestart(Activity activity) { record("onRestart"); }
    public void onResume(Activity activity) { record("onResume"); }
    public void onPause(Activity activity) { record("onPause"); }
    public void onStop(Activity activity) { record("onStop"); }
    public void onDestroy(Activity activity) { record("onDestroy"); }
    public void onNewIntent(Intent intent) { record("onNewIntent " + intent.getAction()); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        record("onActivityResult " + requestCode + " " + resultCode);
    }
}
