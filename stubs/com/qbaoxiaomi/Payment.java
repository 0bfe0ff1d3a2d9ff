// Stand-in for the channel's account and payment SDK, which cannot be had here (see README.md).
// It takes no money: every order is unpaid unless a test's own call set the next answer.
package com.qbaoxiaomi;

import android.app.Activity;

import com.qbaoxiaomi.entity.GameRoleInfo;
import com.qbaoxiaomi.entity.OrderInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class Payment {
    public enum Result { UNPAID, PAID, CANCELLED }

    private static final Payment INSTANCE = new Payment();
    private static final AtomicInteger orderCount = new AtomicInteger();

    private Result next = Result.UNPAID;
    /** The last order that the game placed. */
    public OrderInfo lastOrder;

    public static Payment getInstance() { return INSTANCE; }

    /** A test's own call: how the next order ends. */
    public void setNextResult(Result result) { next = result; }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        Result result = next;
        next = Result.UNPAID;
        lastOrder = order;
        Sdk.record("pay " + order + " " + result);
        if (result == Result.PAID) {
            notifyGameServer(order.getCpOrderID());
            Platform.getInstance().payNotifier.onSuccess("sdk" + orderCount.incrementAndGet(), order.getCpOrderID(), "");
        } else if (result == Result.CANCELLED) {
            Platform.getInstance().payNotifier.onCancel(order.getCpOrderID());
        } else {
            Platform.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
        }
    }

    /**
     * Tells the game's server that the order is paid, as the channel's server would: at the setting
     * sdk.notifyServer, or else game.server.
     */
    private static void notifyGameServer(String cpOrderID) {
        String server = System.getProperty("sdk.notifyServer", System.getProperty("game.server"));
        if (server == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/channel/notify").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream os = connection.getOutputStream()) {
                os.write(cpOrderID.getBytes(StandardCharsets.UTF_8));
            }
            Sdk.record("notify " + cpOrderID + " " + connection.getResponseCode());
        } catch (Exception e) {
            Sdk.record("notify " + cpOrderID + " failed: " + e);
        }
    }
}
