/*
 * Bridges the Cocos2d-x game's native code to a third-party account, payment and platform SDK on
 * Android through static methods. initSDK must run first: it stores the Activity in mContext,
 * which most other methods cast and use, registers the SDK notifiers, shows the privacy prompt on
 * first launch and then starts the SDK. Native code calls buyIAP and the JNI_ methods, and the SDK
 * answers through the notifiers set in initQkNotifiers. Results go back to the game through native
 * methods, the GL thread or MyIapUtil. A purchase passes from buyIAP, which keeps its PayBaseInfo
 * in pbInfo, to the pay notifier, which checks the order with the game server over HTTP before
 * granting goods.
 */
package com.zenrezo.game.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.zenrezo.game.pay.PayBaseInfo;
import com.zenrezo.game.pay.PayBaseUtil;
import com.zenrezo.game.util.CommonUtil;
import com.zenrezo.game.util.MyIapUtil;
import com.zenrezo.game.util.ToastUtil;
import com.zenrezo.game.util.Util;
import com.qbaoxiaomi.BaseCallBack;
import com.qbaoxiaomi.Extend;
import com.qbaoxiaomi.Payment;
import com.qbaoxiaomi.Platform;
import com.qbaoxiaomi.Sdk;
import com.qbaoxiaomi.User;
import com.qbaoxiaomi.entity.GameRoleInfo;
import com.qbaoxiaomi.entity.OrderInfo;
import com.qbaoxiaomi.entity.UserInfo;
import com.qbaoxiaomi.notifier.ExitNotifier;
import com.qbaoxiaomi.notifier.InitNotifier;
import com.qbaoxiaomi.notifier.LoginNotifier;
import com.qbaoxiaomi.notifier.LogoutNotifier;
import com.qbaoxiaomi.notifier.PayNotifier;
import com.qbaoxiaomi.notifier.SwitchAccountNotifier;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so the process holds one copy of every field, and each initSDK call
 * replaces mContext for every method here.
 */
public class LeitingSDKUtil {
    public static final String TAG = "LeitingSDKUtil";
    /**
     * Holds the Activity given to initSDK. Most methods cast it to Activity, so it must be one,
     * and initSDK must run before them or they throw.
     */
    private static Context mContext = null;
    public static final int REQUEST_CODE_TRANSPARENT = 1001;
    /**
     * Read only by JNI_getAge, which reports "18" while this is null.
     */
    private static JSONObject mLoginInfoJson = null;
    /**
     * Set in doSdkInit; until then getPhoneIMEI returns an empty string.
     */
    private static TelephonyManager mTelephonyManager;
    /**
     * Session start for logmonitorLoginLogoutReport, replaced by CommonUtil.uptime() on each login
     * report.
     */
    private static long lastLoginTime = (new Date()).getTime();
    public static boolean packageCheck = true;

    private static final String LEITING_CHANNEL_360 = "110002";
    private static final String LEITING_CHANNEL_4399 = "130009";
    private static final String LEITING_CHANNEL_AIQIYI = "130051";
    private static final String LEITING_CHANNEL_ANZHI = "120003";
    private static final String LEITING_CHANNEL_BAIDU = "510001";
    private static final String LEITING_CHANNEL_BZHAN = "130061";
    private static final String LEITING_CHANNEL_DANGYUE = "110004";
    private static final String LEITING_CHANNEL_GUOPAN = "130016";
    private static final String LEITING_CHANNEL_HUAWEI = "130005";
    private static final String LEITING_CHANNEL_JINLI = "130055";
    private static final String LEITING_CHANNEL_KUPAI = "130007";
    private static final String LEITING_CHANNEL_LEITING = "110001";
    private static final String LEITING_CHANNEL_LIANXIANG = "510002";
    private static final String LEITING_CHANNEL_MEIZU = "130011";
    private static final String LEITING_CHANNEL_MUZHIWAN = "130010";
    private static final String LEITING_CHANNEL_NUBIA = "130059";
    private static final String LEITING_CHANNEL_OPPO = "130002";
    private static final String LEITING_CHANNEL_SOUGOU = "130052";
    private static final String LEITING_CHANNEL_TENCENT = "130058";
    private static final String LEITING_CHANNEL_UC = "110003";
    private static final String LEITING_CHANNEL_XIAOMI = "110006";

    private static final String leitingNoKey="leitingNo";
    private static final String userIdKey="userId";
    private static final String memoKey="memo";
    private static final String nickNameKey="nickName";
    private static final String pfKeyKey="pfKey";
    private static final String orderIdKey="orderId";
    private static final String moneyKey="money";
    private static final String ageKey="age";
    private static final String adultKey="adult";
    private static final String statusKey="status";
    private static final String roleIdKey="roleId";
    private static final String roleNameKey="roleName";
    private static final String zoneIdKey="zoneId";
    private static final String zoneNameKey="zoneName";
    private static final String roleLevelKey="roleLevel";
    private static final String roleCTimeKey="roleCTime";
    private static final String channelNoKey="channelNo";
    private static final String gameKey="game";
    private static final String timestampKey="timestamp";
    private static final String extendInfoKey="extendInfo";
    private static final String pfKey="pf";
    private static final String accVeriSuccStr="success";
    private static final String statusCodeKey="statusCode";
    private static final String resultMsgKey="resultMsg";
    private static final String isGuestKey="isGuest";
    private static final String registTimeKey="registTime";
    private static final String typeKey="type";
    private static final String productNameKey="productName";
    private static final String sessionTypeKey="sessionType";
    private static final String sessionIdKey="sessionId";
    private static final String userNameKey="userName";
    private static final String tokenKey="token";
    private static final String userKeyKey="userKey";
    private static final String payTokenKey="payToken";
    private static final String productIdKey="productId";
    private static final String openKeyKey="openKey";
    private static final String notifyUriKey="notifyUri";
    private static String mReportServerID="1";
    private static String mReportServerName="Cave";

    private static String cachedChannelNo=null;

    private static int loginType = 0;

    /**
     * These four values are written by the setters below and read back by the matching JNI_
     * getters. The two flags start at 1 and the strings start empty.
     */
    private static int isPhoneBinding = 1;
    private static int isAnonymous = 1;
    private static String idCard = "";
    private static String bindingPhoneNumber = "";

    /**
     * Returned as is by JNI_getSdkToken and JNI_getSdkChannelNo.
     */
    private static String  sdkToken = "";
    private static String  sdkChannelNo="";
    /**
     * UID from the last successful login callback, returned by getPlayerID and JNI_getUserId; it
     * is empty before any login.
     */
    private static String userIdStr = "";

    /**
     * Purchase awaiting its SDK result. buyIAP writes it, and the pay notifier's callbacks take it
     * or clear it. It is volatile so a write on one thread is seen by the others that read it.
     */
    private static volatile PayBaseInfo pbInfo = null;

    /**
     * Credentials passed to Sdk.init in doSdkInit.
     */
    private static String productCode ="YOUR_PRODUCT_CODE";
    private static String productKey ="YOUR_PRODUCT_KEY";
    /**
     * Request code of the permission request; onRequestPermissionsResult ignores results with any
     * other code.
     */
    private static int REQUESTCODE=999;

    /**
     * Starts a purchase for payId. An id that PayBaseUtil does not know (null info) is ignored.
     * Otherwise the info is kept in pbInfo, an order and a role are filled from native player
     * data, and the SDK payment screen opens on the UI thread. Each call replaces pbInfo, so the
     * pay notifier credits whatever purchase pbInfo holds when the SDK result arrives.
     */
    public static void buyIAP(int payId) {
        PayBaseInfo payInfo = PayBaseUtil.getPayInfo(payId);
        if (payInfo == null) {
            return;
        }
        pbInfo = payInfo;
        String productType;
        // Goods whose name equals this literal take their product type from the price through
        // PayBaseUtil; all others use their own productId.
        if ("活动礼包".equals(payInfo.goodsName)) {
            productType = PayBaseUtil.getProductTypeFromPrice(payInfo.price);
        } else {
            productType = payInfo.productId;
        }

        final GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID("1");
        roleInfo.setServerName("无");
        roleInfo.setGameRoleName(getNicknameString());
        // Role id is the last 32 characters of the native game user id; see getLeitingRoleID.
        roleInfo.setGameRoleID(getLeitingRoleID());
        roleInfo.setGameUserLevel(getLVString());
        roleInfo.setVipLevel("");
        roleInfo.setGameBalance("0");
        roleInfo.setPartyName("default");

        final OrderInfo orderInfo = new OrderInfo();
        // The game's own order id (cpOrderID) comes from native code.
        orderInfo.setCpOrderID(getCreateOrderId());
        orderInfo.setGoodsName(payInfo.goodsName);
        orderInfo.setCount(1);
        orderInfo.setAmount(payInfo.price);
        // The goods id is the product type after channel mapping. For example, "50003" becomes
        // "63958" on one mapped channel, "43366" on the other, and stays "50003" elsewhere.
        orderInfo.setGoodsID(getMappedProductId(productType));
        orderInfo.setExtrasParams("");

        Log.d(TAG, "准备拉起支付 orderId: " + orderInfo.getCpOrderID() +
                "\n\rproductName:" + orderInfo.getGoodsName() +
                "\n\rproductId:" + getMappedProductId(productType) +
                "\n\rgetCreateOrderId:" + getCreateOrderId());

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Payment.getInstance().pay((Activity) mContext, orderInfo, roleInfo);
            }
        });
    }

    /**
     * Grants a verified purchase to the game. An empty productId, as when no PayBaseInfo was kept,
     * does nothing; otherwise the id must parse as a decimal integer. Ids up to 1000 go to
     * MyIapUtil.buyIAPSuccess on a new thread, and larger ids go to MyIapUtil.callBuyIAPSuccess on
     * the main looper after 200 ms. For example, "12" takes the thread and "50001" the delayed
     * path.
     */
    private static void handlePaySuccess(String productId, final String orderId, final String goodsName) {
        if (productId.isEmpty()) {
            return;
        }
        final int type = Integer.parseInt(productId);
        if (type <= 1000) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.d("handlePaySuccess   ", " orderId === " + orderId);
                    MyIapUtil.buyIAPSuccess(type, 36, PayBaseUtil.makeBackJson(false, orderId, null, goodsName));
                }
            }).start();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyIapUtil.callBuyIAPSuccess(type, 36, PayBaseUtil.makeBackJson(false, orderId, null, goodsName));
                }
            }, 200L);
        }
    }

    /**
     * Tells the game through MyIapUtil.callBuyIAPCallBack that the purchase failed, the same way
     * for every code, then toasts the message unless code is 2. Callers pass 1 for cancel, 2 for
     * an SDK failure and 3 for failed server verification, so only cancel and verification failure
     * show a toast.
     */
    private static void handlePayFail(int code, String message) {
        MyIapUtil.callBuyIAPCallBack(36, 2);
        if (code != 2) {
            ToastUtil.showCenterToast(message, (Activity) mContext);
        }
    }

    // Channel-specific product ids; all other ids pass through unchanged
    private static String getMappedProductId(String productId) {
        // The channel is read from the SDK on every call rather than cached.
        String channelNo = getChannelNo();
        if (channelNo.equals(LEITING_CHANNEL_LIANXIANG)) {
            switch (productId) {
                case "50001": return "63956";
                case "50002": return "63957";
                case "50003": return "63958";
                case "50004": return "63959";
                case "50005": return "63960";
                case "50006": return "63961";
                default: return productId;
            }
        } else if (channelNo.equals(LEITING_CHANNEL_BAIDU)) {
            switch (productId) {
                case "50001": return "43364";
                case "50002": return "43365";
                case "50003": return "43366";
                case "50004": return "43367";
                case "50005": return "43368";
                case "50006": return "43369";
                default: return productId;
            }
        }
        return productId;
    }

    /**
     * Returns true until setFirstLaunch has stored false; a missing key counts as a first launch.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    /**
     * These are compile-time constants, so isFirstLaunch above can use them even though they are
     * declared after it.
     */
    private static final String PREFS_NAME = "MyAppPrefs";
    private static final String KEY_FIRST_LAUNCH = "is_first_launch";
    /**
     * Writes false only while the flag is still true. apply() updates memory at once and the disk
     * asynchronously.
     */
    public static void setFirstLaunch(Context context) {
        if (isFirstLaunch(context)) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(KEY_FIRST_LAUNCH, false)
                    .apply();
        }
    }

    /**
     * Entry point that must come before every other SDK call here. It keeps context in mContext,
     * then on the UI thread registers the notifiers before the SDK starts, so init, login and pay
     * results have handlers. On first launch the native game is paused while the privacy prompt
     * shows. Accepting resumes the game, records the launch and starts the SDK, after a permission
     * request if one is needed. Declining shows a dialog that ends the process.
     */
    public static void initSDK(Context context) {
        mContext = context;
        ((Activity) mContext).runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    // Tells the platform that the game is not in landscape.
                    Platform.getInstance().setIsLandScape(false);
                    initQkNotifiers();
                    if (isFirstLaunch(mContext)) {
                        pauseGameNative();
                        Sdk.getInstance().showPrivace((Activity) mContext, new BaseCallBack() {
                            @Override
                            public void onSuccess(Object... objects) {
                                resumeGameNative();
                                setFirstLaunch(mContext);
                                // With every permission granted the SDK starts at once. Otherwise
                                // it starts when the Activity passes the request's result on to
                                // onRequestPermissionsResult.
                                if(hasAllPermissions()){
                                    doSdkInit();
                                }else{
                                    requestNecessaryPermissions();
                                }
                            }

                            @Override
                            public void onFailed(Object... objects) {
                                // Because the dialog cannot be cancelled, its one button, which
                                // calls System.exit(0), is the only way out.
                                new AlertDialog.Builder(mContext)
                                        .setTitle("温馨提示")
                                        .setMessage("取消协议将退出游戏")
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            // 退出应用
                                            System.exit(0);
                                        })
                                        .setCancelable(false)
                                        .show();
                            }
                        });
                    }else{
                        // On later launches the SDK starts whatever the permission state is, since
                        // both branches call doSdkInit.
                        if(hasAllPermissions()){
                            doSdkInit();
                        }else{
                            doSdkInit();
                        }
                    }
                }
            }
        );
    }
    /**
     * Stops at the first permission that is not granted; an empty array would count as all
     * granted.
     */
    public static boolean hasAllPermissions() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * The Activity receives the result with REQUESTCODE and must forward it to
     * onRequestPermissionsResult here.
     */
    public static void requestNecessaryPermissions() {
        ActivityCompat.requestPermissions((Activity) mContext, permissions, REQUESTCODE);
    }

    /**
     * Starts the SDK with productCode and productKey, then the game's other SDKs through
     * AppActivity.instance, which must already exist. Last, it fetches the TelephonyManager used
     * by getPhoneIMEI.
     */
    public static void doSdkInit(){
        Sdk.getInstance().init((Activity) mContext,productCode,productKey);
        AppActivity.instance.initAllSDK();
        mTelephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Registers one handler per SDK event on Platform, chained in one expression. Login results
     * reach AndroidAccount.doLoginCallback as 1 or 0. Logout and account switch both queue
     * sdkLogOut and then CommonUtil.accountCenterLoginOutCallBack on the GL thread. Payments are
     * checked with the game server before goods are granted, and exit ends the process. UI work
     * inside the handlers is posted with runOnUiThread.
     */
    public static void initQkNotifiers(){
        Platform.getInstance().setInitNotifier(new InitNotifier() {
        @Override
        public void onSuccess() {
            ( (Activity)mContext ).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, " 初始化成功 (quick sdk 初始化成功)");
                        // SDK function 104 is called after init, but only when Extend reports that
                        // it is supported.
                        if (Extend.getInstance().isFunctionSupported(104)) {
                            Extend.getInstance().callFunction((Activity) mContext, 104);
                        }
                    }
                }
            );
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.d(TAG, "初始化失败:"+message);
        }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(final UserInfo userInfo) {
                // A null UserInfo leaves the game with no login callback at all.
                if (userInfo != null){
                    Log.d(TAG, "登陆成功" +
                            "\n\rUserID:  " + userInfo.getUID() +
                            "\n\rUserName:  " +		userInfo.getUserName()
                    );
                    // The UID is stored before the callback, so the game can read it through
                    // getPlayerID while handling the callback.
                    userIdStr = userInfo.getUID();
                    AndroidAccount.doLoginCallback(1);
                }
            }

            @Override
            public void onCancel() {
                AndroidAccount.doLoginCallback(0);
            }

            @Override
            public void onFailed(String message, String trace) {
                AndroidAccount.doLoginCallback(0);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "注销成功");
                // queueEvent runs the Runnables on the GL rendering thread in the order they were
                // queued, so native sdkLogOut finishes before the account-center callback runs.
                Cocos2dxGLSurfaceView.getInstance().queueEvent(
                        new Runnable() { @Override public void run() { sdkLogOut(); } }
                );
                Cocos2dxGLSurfaceView.getInstance().queueEvent(
                        new Runnable() { @Override public void run() { CommonUtil.accountCenterLoginOutCallBack(); } }
                );
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "注销失败:"+message);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(final UserInfo userInfo) {
                // A switch of account is handled exactly like a logout, with the same two calls
                // queued in the same order.
                if (userInfo != null){
                    Cocos2dxGLSurfaceView.getInstance().queueEvent(
                            new Runnable() { @Override public void run() { sdkLogOut(); } }
                    );
                    Cocos2dxGLSurfaceView.getInstance().queueEvent(
                            new Runnable() { @Override public void run() { CommonUtil.accountCenterLoginOutCallBack(); } }
                    );
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "切换账号失败:"+message);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(final String sdkOrderID, final String cpOrderID, final String extrasParams) {
                Log.d(TAG, "支付成功，" +
                        "sdkOrderID:"+sdkOrderID+",cpOrderID:"+cpOrderID);
                // The native flag is set as soon as the SDK reports success, before the server has
                // confirmed anything.
                setPaysuccess(true);
                // The paid purchase is taken off pbInfo here, so a purchase that the player starts
                // during verification keeps its own.
                final PayBaseInfo paidInfo = pbInfo;
                pbInfo = null;
                // Verification runs on its own thread because it blocks on HTTP requests and
                // sleeps, and Android does not allow network calls on the main thread.
                new Thread(
                    () -> {
                                boolean verified = false;
                                // The server is asked up to 10 times. After each false answer or
                                // I/O error the thread sleeps 3 seconds, except after the tenth.
                                // So a confirmation that arrives after the SDK's success callback
                                // is still caught, at the cost of up to 27 seconds of sleeping
                                // plus each request's own time.
                                for (int i = 0; i < 10; i++) {
                                    try {
                                        System.out.println("尝试第 " + (i + 1) + " 次请求...");
                                        // Any exception, such as an I/O error or a timeout, falls
                                        // to the catch below and counts as a failed attempt.
                                        verified = sendGetPayVerifyRequest(cpOrderID);

                                        if (verified) {
                                            System.out.println("成功！");
                                            // The product id and name are those of the purchase
                                            // that this order paid for.
                                            final String productId =
                                                    paidInfo != null ? paidInfo.productId : "";

                                            final String goodsName =
                                                    paidInfo != null ? paidInfo.goodsName : "";

                                            ((Activity) mContext).runOnUiThread(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Goods are granted on the UI thread with the SDK's
                                                            // order id rather than cpOrderID. With paidInfo
                                                            // null, productId is empty and handlePaySuccess
                                                            // grants nothing.
                                                            handlePaySuccess(productId, sdkOrderID,goodsName);
                                                        }
                                                    }
                                            );
                                            break;
                                        } else {
                                            if (i == 9) {
                                                // The failure is told once, after the loop.
                                                System.out.println("达到最大重试次数，终止。");
                                                break;
                                            }
                                        }

                                        System.out.println("失败，3秒后重试...");
                                        Thread.sleep(3000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // An exception on the last attempt ends the loop without
                                        // sleeping. An interrupt during the sleep is ignored, and
                                        // the next attempt follows.
                                        if (i == 9) {
                                            System.out.println("达到最大重试次数，终止。");
                                        } else {
                                            try {
                                                Thread.sleep(3000);
                                            } catch (InterruptedException ignored) {
                                            }
                                        }
                                    }
                                }

                                // verified stays false after ten failed answers or exceptions in
                                // any mix. Code 3 makes handlePayFail show its toast.
                                if (!verified) {
                                    ((Activity) mContext).runOnUiThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    handlePayFail(3, "支付验证失败");
                                                }
                                            }
                                    );
                                    System.out.println("最终失败，请检查日志。");
                                }
                            }
                    ).start();
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.d(TAG, "支付取消，cpOrderID:"+cpOrderID);
                handlePayFail(1, "支付取消");
                // Unlike on success, pbInfo is cleared only after the game has been told, so the
                // next buyIAP starts fresh.
                pbInfo = null;
            }

            @Override
            public void onFailed(String cpOrderID, String message, String extrasParams) {
                Log.d(TAG, "支付失败:pay failed," +
                        "cpOrderID:"+cpOrderID+",message:"+message);
                handlePayFail(2, "支付失败:"+message);
                pbInfo = null;
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Ends the process as soon as the SDK confirms the exit.
                System.exit(0);
                Log.d(TAG, "退出成功");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "退出失败："+message);
            }
        });
    }

    /**
     * Opens the SDK login on the UI thread; the result comes back through the LoginNotifier.
     */
    public static void login(){
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login((Activity) mContext);
            }
        });
    }
    /**
     * Asks the game server about orderid by posting {"orderID": orderid, "pk": getWebUserID()} as
     * JSON. A 200 response returns its boolean data.success. Any other status, a body without data
     * or success, or a body that is not valid JSON gives false. Connection and stream errors are
     * thrown to the caller, whose retry loop counts them as failed attempts.
     */
    private static boolean sendGetPayVerifyRequest(String orderid) throws Exception {
        String urlStr = "https://api.game-service.example/cave/v1/client/iap/deliverOrder";
        // Debug builds use a LAN address over plain HTTP.
        if(AppActivity.isApkInDebug()){
            urlStr = "http://192.168.200.36/cave/v1/client/iap/deliverOrder";
        }
        // The setting game.server (scheme and host) points either address at another machine.
        urlStr = urlStr.replaceFirst("^https?://[^/]+", System.getProperty("game.server", "$0"));
        URL url = new URL(urlStr);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connecting and reading the response each time out after 15 s.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // setDoOutput(true) is what allows the request to carry a body.
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.setRequestProperty("Accept", "application/json");

        Map<String, String> jsonParam = new HashMap<>();
        jsonParam.put("orderID", orderid);
        jsonParam.put("pk", getWebUserID());

        String jsonString = JSON.toJSONString(jsonParam);
        // The length is counted in UTF-8 bytes rather than characters, so a body with multi-byte
        // characters still declares its true size.
        byte[] postDataBytes = jsonString.getBytes(StandardCharsets.UTF_8);
        connection.setRequestProperty("Content-Length", String.valueOf(postDataBytes.length));

        try (OutputStream os = connection.getOutputStream()) {
            os.write(postDataBytes);
            os.flush();
        }

        // getResponseCode reads the status line, and errors here propagate to the caller.
        int responseCode = connection.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)
            )) {
                StringBuilder response = new StringBuilder();
                String responseLine;
                // Lines are joined without their line breaks, which JSON parsing does not need.
                while ((responseLine = in.readLine()) != null) {
                    response.append(responseLine);
                }

                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());

                    // 嵌套获取data字段
                    if (jsonResponse.has("data")) {
                        JSONObject data = jsonResponse.getJSONObject("data");

                        // 从data中获取success字段
                        if (data.has("success")) {
                            // getBoolean also accepts the strings "true" and "false". Any other
                            // value throws a JSONException, which the catch below turns into
                            // false, as it does for a data value that is not an object.
                            return data.getBoolean("success");
                        } else {
                            System.err.println(accVeriSuccStr+"字段不存在");
                            return false;
                        }
                    } else {
                        System.err.println("data字段不存在");
                        return false;
                    }
                } catch (JSONException e) {
                    System.err.println("响应内容不是有效的JSON格式");
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            System.err.println("HTTP请求失败，状态码:" + responseCode);
            return false;
        }
    }
     /**
      * Logs out on the UI thread; the result comes back through the LogoutNotifier.
      */
     public static void logout(){
        ( (Activity)mContext ).runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    User.getInstance().logout((Activity)mContext);
                }
            }
        );
    }

     /**
      * When the SDK shows its own exit dialog, Sdk.exit is called directly. Otherwise the game
      * asks first and calls Sdk.exit only on the positive button. That dialog is built on the
      * calling thread, so this method must then be called on the UI thread.
      */
     public static void clickExit(){
         if (isUseGameExitView()){
             ((Activity) mContext).runOnUiThread(
                     new Runnable() {
                         @Override
                         public void run() {
                             Sdk.getInstance().exit((Activity) mContext);
                         }
                     }
             );
         }else {
             new AlertDialog.Builder(mContext)
                     .setTitle("退出")
                     .setMessage("是否退出游戏?")
                     .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                         public void onClick(DialogInterface dialog, int whichButton) {
                             Sdk.getInstance().exit((Activity)mContext);
                         }
                     })
                     .setNegativeButton("取消", null)
                     .show();
         }
     }


    /**
     * Called with the player's answer; false does nothing.
     */
    public static void clickExitCallback(boolean result){
        if (result){
            ( (Activity) mContext ).runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    Sdk.getInstance().exit((Activity)mContext);
                }
            }
            );
        }

    }
   
    /**
     * Forwards an Activity result to the SDK. Like the lifecycle forwarders below, it passes
     * mContext, so initSDK must have run first.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){
         Sdk.getInstance().onActivityResult((Activity) mContext, requestCode, resultCode, data);
    }
    /**
     * Each lifecycle method below passes its Activity event on to the SDK unchanged, and should be
     * called from the Activity callback of the same name.
     */
    public static void onPause(){
        Sdk.getInstance().onPause((Activity) mContext);
    }
    public static void onResume(){
        Sdk.getInstance().onResume((Activity) mContext);
    }
    public static void onNewIntent(Intent intent){
        Sdk.getInstance().onNewIntent(intent);
    }

    public static void onStop(){
        Sdk.getInstance().onStop((Activity) mContext);
    }
    public static void onDestroy(){
        Sdk.getInstance().onDestroy((Activity) mContext);
    }
    public static void onRestart(){
        Sdk.getInstance().onRestart((Activity) mContext);
    }
    public static void onCreate(){
        Sdk.getInstance().onCreate((Activity) mContext);
    }
    public static void onStart(){
        Sdk.getInstance().onStart((Activity) mContext);
    }

    // 获取leiting格式的roleId
    public static String getLeitingRoleID(){
        // Keeps only the last 32 characters: a 40-character id loses its first 8, and an id of 32
        // characters or fewer comes back whole.
        String str = getGameUserId();
        return str.substring(str.length()>32?str.length()-32:0);
    }
    /**
     * Checked by hasAllPermissions and requested by requestNecessaryPermissions. It is read only
     * at call time, after class initialisation has set it.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.NFC,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            "com.android.vending.BILLING",
    };
    /**
     * Handles only results for REQUESTCODE, and an empty grantResults counts as all granted. Both
     * outcomes call doSdkInit, so the SDK starts either way.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUESTCODE) {
            return;
        }
        boolean isAllGranted = true;
        // 判断是否所有的权限已授权
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        if (isAllGranted) {
            doSdkInit();
        } else {
            doSdkInit();
        }
    }

    /**
     * Shows url full screen over the game, in a FrameLayout added on top of the Activity content
     * with a close button at the bottom centre. Back closes it too once the page has no history
     * left. A null or empty url is logged and ignored. It may be called from any thread, because
     * the views are built inside runOnUiThread.
     */
    public static void openWebView(String url) {
        if (url == null || url.isEmpty()) {
            Log.e("WebViewError", "url is null");
            return;
        }
        // Captured as a final local for the Runnable and for the listeners created inside it.
        final Activity cur = (Activity)mContext;
        ((Activity) mContext).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // 创建 FrameLayout
                        FrameLayout layout = new FrameLayout(cur);
                        layout.setId(View.generateViewId()); // 生成一个唯一的ID

                        // 创建 WebView
                        WebView webView = new WebView(cur);
                        // A plain WebViewClient keeps followed links inside this WebView instead
                        // of handing them to another app.
                        webView.setWebViewClient(new WebViewClient());
                        // Only the release of back is acted on, and returning true consumes it
                        // here so the Activity does not also act on the press.
                        webView.setOnKeyListener((v, keyCode, event) -> {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                if (webView.canGoBack()) {
                                    // 如果能后退，则返回上一页
                                    webView.goBack();
                                    return true; // 表示已处理返回键事件
                                } else {
                                    // 否则关闭当前WebView
                                    closeWebView(cur, webView, layout);
                                    return true; // 表示已处理返回键事件
                                }
                            }
                            return false; // 未处理返回键事件
                        });

                        webView.loadUrl(url);

                        // 创建退出按钮
                        Button exitButton = new Button(cur);
                        exitButton.setText("退出");
                        exitButton.setOnClickListener(v -> {
                            // 移除WebView并销毁它
                            closeWebView(cur, webView, layout);
                        });

                        // 获取 FrameLayout 的 LayoutParams
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);

                        // 将 WebView 添加到 FrameLayout
                        layout.addView(webView, layoutParams);

                        // 设置退出按钮的位置
                        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        buttonParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL; // 设置按钮在底部中央

                        // 最后，将退出按钮添加到布局中
                        layout.addView(exitButton, buttonParams);

                        // 获取当前活动的内容视图（例如，CocosActivity的根视图）
                        ViewGroup rootView = cur.findViewById(android.R.id.content);

                        // 在将新的 WebView 容器添加到布局前，检查是否已存在相同的容器
                        View existingLayout = rootView.findViewById(layout.getId());
                        if (existingLayout != null) {
                            // 如果存在相同的容器，先移除它
                            rootView.removeView(existingLayout);
                        }

                        // 将 FrameLayout 添加到内容视图中，确保它在最上层
                        rootView.addView(layout);
                    }
                }
        );
    }

    /**
     * Removes the WebView from its layout and the layout from its parent, then destroys the
     * WebView, so it is no longer attached when its resources are released. A null webView leaves
     * everything in place.
     */
    private static void closeWebView(Activity activity, WebView webView, ViewGroup frameLayout) {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            parent = (ViewGroup) frameLayout.getParent();
            if (parent != null) {
                parent.removeView(frameLayout);
            }

            webView.destroy();
        }
    }

    /**
     * Lets native code end the game by calling Sdk.exit on the UI thread; the ExitNotifier then
     * ends the process.
     */
    public static void JNI_exit(){
        ((Activity) mContext).runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    Sdk.getInstance().exit((Activity)mContext);
                }
            }
        );

    }
    public static boolean JNI_isLeitingPack(){ return isLeitingPack(); }
    /**
     * Returns "18" while no login info JSON is held; otherwise its age field, or "0" when that
     * field is missing.
     */
    public static String JNI_getAge(){
        if (mLoginInfoJson==null) return "18";
        return mLoginInfoJson.optString(ageKey,"0");
    }
    /**
     * openWebView posts to the UI thread itself, so running it inside runOnUiThread here only adds
     * one more post.
     */
    public static void JNI_showPrivacyAgreement(){
        ((Activity) mContext).runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    String url = "https://agreements.example/agreement/privacy/id/11111.html";
                    openWebView(url);
                }
            }
        );
    }
    public static void JNI_showUserAgreement(){
        ((Activity) mContext).runOnUiThread(
             new Runnable() {
                 @Override
                 public void run() {
                     String url = "https://agreements.example/agreement/read/id/11111.html";
                     openWebView(url);
                 }
             }
         );
    }
    public static void JNI_showPrivacyCollectionAgreement(){
        ((Activity) mContext).runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                }
            }
        );
    }
    public static void JNI_showThirdpartyCollectionAgreement(){
        ((Activity) mContext).runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                }
            }
        );
    }
    public static boolean JNI_isKTOn(){ return isKTOn(); }
    public static boolean JNI_isGMToolOn(){ return isGMToolOn(); }
    public static String JNI_getUserId(){ return getPlayerID(); }
    public static String JNI_getPlayerAdult(){return getPlayerAdult(); }
    public static String JNI_getChannelNo(){return getChannelNo(); }
    public static String JNI_getMedia(){return getMedia(); }
    public static void JNI_setLoginType(int _loginType){setLoginType(_loginType);}
    public static void JNI_showHelpPage(){
        ((Activity) mContext).runOnUiThread(
             new Runnable() {
                 @Override
                 public void run() {
                 }
             }
        );
    }
    public static void JNI_accountCenter(){
        ((Activity) mContext).runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                }
            }
        );
    }
    public static void JNI_helper(){
        ( (Activity)mContext ).runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    // Plugin 109 receives the role id from getRoleId, the nickname, a fixed game
                    // title and "1".
                    Extend.getInstance().callPlugin( (Activity)mContext, 109,LeitingSDKUtil.getRoleId(),LeitingSDKUtil.getNicknameString(),"贪婪洞窟单机","1");
                }
            }
        );
    }

    public static String JNI_getGameCode(){
        return getGameCode();
    }
    public static String JNI_getSdkToken(){
        return sdkToken;
    }
    /**
     * Asks the PackageManager for the literal package name. NameNotFoundException leaves
     * packageInfo null, so false means that the package was not found.
     */
    public static boolean JNI_getTapTapInstalled(){
        Context context = AppActivity.instance.getApplicationContext();
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.taptap", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
    public static String JNI_getPackageName(){
        Context context = AppActivity.instance.getApplicationContext();
        String strPackage = context.getPackageName();

        Log.d(TAG, "context.getPackageName()   == " + strPackage);

        return strPackage;
    }
    /**
     * Returns the app's Linux uid from ApplicationInfo as a decimal string, such as "10123".
     */
    public static String JNI_getAppID(){
        Context context = AppActivity.instance.getApplicationContext();
        ApplicationInfo appInfo = context.getApplicationInfo();
        Log.d("uid   == ", ""+appInfo.uid);
        return (""+appInfo.uid);
    }
    /**
     * Empty when doSdkInit has not run yet or when the TelephonyManager call throws.
     */
    public static String JNI_getDeviceId(){

        return getPhoneIMEI();
    }
    public static void JNI_firstTimePlayReport(){

    }
    /**
     * Starts the online-time count and sends the role info with a time of 0.
     */
    public static void JNI_loginReport(){
        Log.d(TAG, "JNI_loginReport()");
        logmonitorLoginLogoutReport(true, false);
    }
    /**
     * Sends the role info with the time online since the last login report.
     */
    public static void JNI_logoutReport(){
        Log.d(TAG, "JNI_logoutReport()");
        logmonitorLoginLogoutReport(false, false);
    }
    public static void JNI_registerReport(){

    }
    public static void JNI_roleCreateReport(){

    }
    public static void JNI_levelUpReport(){

    }
    /**
     * Implemented in native code, which must be loaded before any of these is called or the call
     * throws UnsatisfiedLinkError.
     */
    public static native void setPaysuccess(boolean paysuccess);
    public static native void getPaysuccess();
    public static native void pauseGameNative();
    public static native void resumeGameNative();
    public static native void sdkLogOut();
    public static native String getCreateOrderId();
    public static native int getFCurrentDiamond();
    public static native int getCurrentDiamond();
    public static native String getWebUserID();
    public static native String getGameUserId();
    public static native String getLVString();
    public static native String getNicknameString();
    public static native String getKTPlayUserId();
    public static native boolean isChannelNoAccount();
    public static native void responsSMSVerification(int statusCode,String resultMsg);
    public static native void responsCardBinding(int statusCode,String resultMsg);
    public static native void responsPhoneBinding(int statusCode,String resultMsg);
    private static void sdkLoginReport(){ }
    private static JSONObject getSDKReportParamsForCT(){
        return new JSONObject();
    }
    private static JSONObject getSDKReportParams(){
        return getSDKReportParamsForCT();
    }
    private static JSONObject getLogmonitorReportBaseParams(){
        return new JSONObject();
    }
    /**
     * On login it records CommonUtil.uptime() as the session start and reports 0. On logout it
     * reports uptime minus that start, in the unit CommonUtil.uptime uses: a login at 5000 and a
     * logout at 8600 send "3600". The value travels in the role-create-time field of the
     * GameRoleInfo passed to User.setGameRoleInfo. The other fields come from native player data
     * or fixed values.
     */
    private static void logmonitorLoginLogoutReport(boolean isLogin,boolean isIos){
        long onlineTime = 0L;
        if (isLogin){
            lastLoginTime = CommonUtil.uptime();
        }else {
            onlineTime = CommonUtil.uptime() - lastLoginTime;
        }

        GameRoleInfo info=new GameRoleInfo();
        info.setServerID("1");
        info.setServerName("无");
        info.setGameRoleName(getNicknameString());
        info.setGameRoleID(getRoleId());
        // Balance is the native diamond count; the level is parsed, with 0 for text that is not a
        // number.
        info.setGameBalance(Integer.toString(getFCurrentDiamond()));
        info.setVipLevel("0");
        info.setGameUserLevel(Integer.toString(getLVNumber()));
        info.setPartyName("default");
        info.setRoleCreateTime(String.valueOf(onlineTime));
        info.setPartyId("1");
        info.setGameRoleGender("");
        info.setGameRolePower("0");
        info.setPartyRoleId("0");
        info.setPartyRoleName("");
        info.setProfessionId("0");
        info.setProfession("");
        info.setFriendlist("无");

        // With isIos the role info is sent twice, first with true, then with false. Both
        // callers pass false.
        if (isIos){
            User.getInstance().setGameRoleInfo((Activity)mContext,info, true);
            User.getInstance().setGameRoleInfo((Activity)mContext,info, false);
        }else {
            User.getInstance().setGameRoleInfo((Activity)mContext,info, false);
        }

    }
    private static void logmonitorRegisterReport(){ }
    private static void logmonitorPayReport(int money,int productId,String orderId){ }
    private static void logmonitorRoleCreateReport(){ }
    private static void verifyAccount(JSONObject settings){ }
    private static void verifySuccess(JSONObject paramJSONObject){ }
    private static void logmonitorReportToURL(final String _url,final JSONObject _params){ }
    private static void logmonitorActivationReport(){}
    //Getter&Setter
    public static String getPlayerID() { return userIdStr;}
    public static String getZoneId() { return "0";}
    public static String getZoneName() { return "";}
    public static String getPlayerAdult() { return "1"; }
    public static String getGameCode(){ return "";}
    public static void setLoginType(int _loginType)
    {
        loginType = _loginType;
    }
    /**
     * Parses the native level string: "12" gives 12, while null or text such as "12a" gives 0.
     */
    public static int getLVNumber() {
        String lv = getLVString();
        int ret = 0;
        try {
            ret = Integer.parseInt(lv);
        } catch (Exception e) {
            ret = 0;
        }
        return ret;
    }

    public static String getMedia() { return ""; }
    /**
     * True when the channel number is LEITING_CHANNEL_LEITING ("110001") or "29007".
     */
    public static boolean isLeitingPack() { return getChannelNo().compareTo(LEITING_CHANNEL_LEITING)==0||getChannelNo().compareTo("29007")==0; }
    /**
     * The SDK's int channel type in decimal, for example 110001 as "110001", so it can be compared
     * with the string channel constants.
     */
    public static String getChannelNo(){return Integer.toString(Extend.getInstance().getChannelType());}
    public static boolean isGMToolOn(){return false;}
    /**
     * True when the platform shows its own exit dialog; clickExit then skips the game's dialog.
     */
    public static boolean isUseGameExitView(){return Platform.getInstance().isShowExitDialog();}
    public static boolean isKTOn(){return false;}
    public static void setPhoneBinding(int _isPhoneBinding)
    {
        isPhoneBinding = _isPhoneBinding;
    }
    public static void setAnonymous(int _isAnonymous)
    {
        isAnonymous = _isAnonymous;
    }
    public static void setIDCard(String _idCard)
    {
        idCard = _idCard;
    }

    public static void setBindingPhoneNumber(String _bindingPhoneNumber) {
        Log.d(TAG, "setBindingPhoneNumber   == "+_bindingPhoneNumber);
        bindingPhoneNumber = _bindingPhoneNumber;
    }
    /**
     * Passes the native web user id and nickname to AppActivity.instance, which must exist.
     */
    public static void initYiDunRoleInfo() {
        AppActivity.instance.initYiDunRoleInfo(getWebUserID(), getNicknameString());
    }
    public static void JNI_sendSMSVerification(String _phoneNumber, int codeType){
    }
    public static void JNI_sendCardBinding(String _cardNumber, String _cardKey, String _strData){
    }
    public static void JNI_sendPhoneBinding(String _phoneCode, String _codeKey){
    }
    public static void JNI_sendPhoneBindInfo(){

    }
    public static void showWebView()
    {

    }
    public static void onBackPressed()
    {

    }
    public static String JNI_getBindingPhoneNumber(){
        return bindingPhoneNumber;
    }
    public static String JNI_getIDCard() {
        return idCard;
    }

    public static int JNI_getIsAnonymous() {
        return isAnonymous;
    }

    public static  int JNI_getIsPhoneBinding() {
        return isPhoneBinding;
    }

    public static String JNI_getSdkChannelNo() {
        return sdkChannelNo;
    }
    // 获取 Mac 地址
    private static String getMacAddress() {
        // Tries interface eth1, then wlan0, and writes each byte of the hardware address as two
        // upper-case hex digits joined by colons. For example, bytes 0x0A, 0x1B and 0xFF give
        // "0A:1B:FF". With neither interface, or on SocketException, the fixed literal is returned
        // instead.
        StringBuffer sb = new StringBuffer();
        try {
            NetworkInterface iF = NetworkInterface.getByName("eth1");
            if (iF == null) {
                iF = NetworkInterface.getByName("wlan0");
            }
            if (iF == null) {
                return "02:00:00:00:00:02";
            }
            byte[] mac = iF.getHardwareAddress();
            for (byte b : mac) {
                sb.append(String.format("%02X:", b));
            }
            // Drops the colon after the last byte; an empty address skips this and returns an
            // empty string.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:02";
    }

    // 获取 IMEI 号
    private static String getPhoneIMEI() {
        // Exceptions, such as a denied permission, are swallowed and leave the empty string.
        String szImei = "";
        try {
            if(mTelephonyManager != null){
                szImei = mTelephonyManager.getDeviceId();
            }
        } catch (Exception e) {
        }

        return szImei;
    }

    // 平台标识
    private static String getTerminalString() {
        // Prefixes the brand unless the model already contains it, ignoring case. Brand "Acme"
        // with model "X1" gives "AcmeX1"; with model "ACME X1" the result is "ACME X1".
        String deviceModel = Build.MODEL;
        String deviceBrand = Build.BRAND;
        if (!deviceModel.toLowerCase().contains(deviceBrand.toLowerCase())) {
            return deviceBrand + deviceModel;
        } else {
            return deviceModel;
        }
    }
    /**
     * Returns the fixed no-network text when there is no active network. Otherwise it returns the
     * first address, on any interface, that is neither loopback nor link-local, IPv4 or IPv6 in
     * enumeration order. When no address qualifies or enumeration fails, the same text is
     * returned.
     */
    public static String getLocalIpAddress()
    {
        ConnectivityManager conn = (ConnectivityManager)AppActivity.instance.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        if(info == null) {
            return  "无网络";
        } else {
            try
            {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaces.hasMoreElements())
                {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    while (inetAddresses.hasMoreElements())
                    {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress())
                        {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
            catch (SocketException ex)
            {
                Log.e(TAG, "WifiPreference IpAddress" + ex.toString());
            }
        }

        return "无网络";
    }

    // AccountName
    private static String getAccountName() {
        // The channel number followed by the role id when native isChannelNoAccount says so, else
        // by the SDK UID. For example, channel "110001" and UID "u9" give "110001u9".
        String strRet = getChannelNo();
        if (isChannelNoAccount()){
            strRet += getRoleId();
        }else {
            strRet += getPlayerID();
        }
        return strRet;
    }
    /**
     * The native game user id and KT play id joined by an underscore, so "abc" and "42" give
     * "abc_42". Unlike getLeitingRoleID, it is not cut to 32 characters.
     */
    private static String getRoleId() {
        String strRet = getGameUserId();
        strRet += "_" + getKTPlayUserId();
        return strRet;
    }
    private static String getDateString() {
        // The local date as eight digits in the default time zone. A new SimpleDateFormat is made
        // on each call because that class is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date());
    }
    private static String getTimeStamp() {
        // "SS" pads milliseconds to at least two digits without cutting them, so 5 ms prints "05"
        // and 123 ms prints "123". The stamp is therefore 16 or 17 characters long.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSS");
        return sdf.format(new Date());
    }
    private static String getSign(final String _action,String _timestamp) {
        // Util.string2MD5 of the action, the literal "#Leiting#" and the timestamp, in lower case.
        // For example, action "login" with timestamp t hashes "login#Leiting#t".
        return Util.string2MD5(_action+"#Leiting#"+_timestamp).toLowerCase();
    }

}
