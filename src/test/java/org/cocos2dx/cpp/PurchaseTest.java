/*
 * Drives purchases through LeitingSDKUtil.buyIAP against a local GameServer on a free port and the
 * Payment object, whose next result each test sets. A paid order is checked with the server before
 * the game receives setPaysuccess and then buyIAPSuccess. Cancelled, failed or unverified orders
 * end in a single buyIAPCallBack with status 2. Other tests cover retries while the server is
 * briefly down or silent, the goods id sent per channel, and an unknown payId that orders nothing.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qbaoxiaomi.Payment;
import com.qbaoxiaomi.Sdk;
import com.zenrezo.game.account.LeitingSDKUtil;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class PurchaseTest extends GameTest {
    /**
     * A new server is started before each test and stopped after it.
     */
    private GameServer server;
    /** The address of the game's server stand-in. */
    private String running;
    /** An address where no server listens. */
    private String closed;

    @Before
    public void startServerAndLaunch() throws Exception {
        // Port 0 lets the system pick a free port.
        server = new GameServer(0);
        running = "http://127.0.0.1:" + server.getPort();
        System.setProperty("game.server", running);
        // Binding port 0 and closing the socket at once leaves a port that was free a moment ago
        // and now has no listener, so connections to closed are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + socket.getLocalPort();
        }
        launch(false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * This returns the game text once buyIAPSuccess for this payId arrives, waiting up to 10
     * seconds.
     */
    private String paidPurchase(int payId) throws InterruptedException {
        Payment.getInstance().setNextResult(Payment.Result.PAID);
        LeitingSDKUtil.buyIAP(payId);
        return awaitGame("buyIAPSuccess " + payId + " 36", 10);
    }

    @Test
    public void paidPurchasesOfBothIdRangesReachTheGameWithTheSdkOrderId() throws Exception {
        String game = paidPurchase(1);
        // The order id starts with sdk, so it comes from the SDK, and setPaysuccess arrives before
        // the delivery.
        assertTrue(game, game.startsWith("setPaysuccess true\nbuyIAPSuccess 1 36 {\"isRestore\":false,\"orderId\":\"sdk"));
        assertTrue(game, game.contains("\"goodsName\":\"60钻石\"}"));

        game = paidPurchase(1001);
        assertTrue(game, game.contains("buyIAPSuccess 1001 36 {\"isRestore\":false,\"orderId\":\"sdk"));
        assertTrue(game, game.contains("\"goodsName\":\"活动礼包\"}"));
        assertFalse(game, game.contains("buyIAPCallBack"));
    }

    @Test
    public void giftsAreOrderedUnderTheirTierAndChannelsMapTierIds() {
        LeitingSDKUtil.buyIAP(1001);
        // Gift 1001 is ordered under tier 50003 and gift 1002 under 50006, tier ids of the kind
        // getProductTypeFromPrice yields.
        assertEquals("50003", Payment.getInstance().lastOrder.getGoodsID());
        LeitingSDKUtil.buyIAP(1002);
        assertEquals("50006", Payment.getInstance().lastOrder.getGoodsID());

        // Under channel 510001 a tier id is replaced by that channel's own id, while a payId
        // outside the tiers, such as 2, keeps its own id.
        System.setProperty("sdk.channel", "510001");
        LeitingSDKUtil.buyIAP(1001);
        assertEquals("43366", Payment.getInstance().lastOrder.getGoodsID());
        LeitingSDKUtil.buyIAP(2);
        assertEquals("2", Payment.getInstance().lastOrder.getGoodsID());

        System.setProperty("sdk.channel", "510002");
        LeitingSDKUtil.buyIAP(50001);
        assertEquals("63956", Payment.getInstance().lastOrder.getGoodsID());
    }

    @Test
    public void cancelShowsAToastAndSdkFailureDoesNot() {
        Payment.getInstance().setNextResult(Payment.Result.CANCELLED);
        LeitingSDKUtil.buyIAP(2);
        // Cancel gives the same callback as failure, but only cancel shows a toast.
        assertEquals("buyIAPCallBack 36 2\n", game());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // This second purchase is the failure case: it gives the same callback and no toast.
        LeitingSDKUtil.buyIAP(2);
        assertEquals("buyIAPCallBack 36 2\nbuyIAPCallBack 36 2\n", game());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void serverDownEndsInOneFailure() throws Exception {
        System.setProperty("game.server", closed);
        Payment.getInstance().setNextResult(Payment.Result.PAID);
        LeitingSDKUtil.buyIAP(1);
        // The wait is up to 60 seconds because the game server is asked again several times before
        // the purchase gives up.
        awaitGame("buyIAPCallBack 36 2", 60);
        // The pause and idle let any late retry run, so the assertion proves there was exactly one
        // failure.
        Thread.sleep(300);
        idle();
        assertEquals("setPaysuccess true\nbuyIAPCallBack 36 2\n", game());
        assertEquals("支付验证失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderTheServerNeverConfirmsFailsAfterTheRetries() throws Exception {
        // The game server is up but never hears of the order, so every check finds it unconfirmed.
        System.setProperty("sdk.notifyServer", closed);
        Payment.getInstance().setNextResult(Payment.Result.PAID);
        LeitingSDKUtil.buyIAP(1);
        assertEquals("setPaysuccess true\nbuyIAPCallBack 36 2\n", awaitGame("buyIAPCallBack", 60));
    }

    @Test
    public void aServerDownForAMomentIsAskedAgainAfterAWait() throws Exception {
        System.setProperty("sdk.notifyServer", running);
        System.setProperty("game.server", closed);
        Payment.getInstance().setNextResult(Payment.Result.PAID);
        LeitingSDKUtil.buyIAP(1);
        // The first attempts hit the closed port. After one second the running address is put
        // back, and a later attempt succeeds.
        Thread.sleep(1000);
        System.setProperty("game.server", running);
        String game = awaitGame("buyIAPSuccess 1 36", 10);
        assertFalse(game, game.contains("buyIAPCallBack"));
    }

    @Test
    public void aServerThatNeverAnswersTimesOutAndIsAskedAgain() throws Exception {
        // With a backlog of 1 on loopback, the socket takes the connection but never answers, so
        // that request has to time out.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("sdk.notifyServer", running);
            System.setProperty("game.server", "http://127.0.0.1:" + silent.getLocalPort());
            Payment.getInstance().setNextResult(Payment.Result.PAID);
            LeitingSDKUtil.buyIAP(1);
            // Once the first request has been taken, later requests go to the running server.
            try (Socket first = silent.accept()) {
                System.setProperty("game.server", running);
                String game = awaitGame("buyIAPSuccess 1 36", 30);
                assertFalse(game, game.contains("buyIAPCallBack"));
            }
        }
    }

    @Test
    public void aPurchaseStartedDuringVerificationLeavesTheFirstOrderItsGoods() throws Exception {
        System.setProperty("sdk.notifyServer", running);
        System.setProperty("game.server", closed);
        Payment.getInstance().setNextResult(Payment.Result.PAID);
        LeitingSDKUtil.buyIAP(1);
        // The second purchase starts while the first is still being checked, and the first is
        // still delivered.
        LeitingSDKUtil.buyIAP(2);
        System.setProperty("game.server", running);
        awaitGame("buyIAPSuccess 1 36", 10);
    }

    @Test
    public void anUnknownPayIdOrdersNothing() {
        Payment.getInstance().lastOrder = null;
        // 999 is not in the catalogue.
        LeitingSDKUtil.buyIAP(999);
        assertNull(Payment.getInstance().lastOrder);
        assertEquals("", game());
        // No pay call reaches the SDK either.
        assertFalse(Sdk.received.stream().anyMatch(line -> line.startsWith("pay")));
    }
}
