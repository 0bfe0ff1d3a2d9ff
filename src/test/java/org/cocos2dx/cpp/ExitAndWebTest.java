/*
 * Covers how the game exits and how web pages are shown. Exit uses the SDK's own dialog when
 * sdk.exitDialog is set, and otherwise the game's dialog, whose negative button changes nothing.
 * clickExitCallback(true) and JNI_exit end the process, which assertExits traps. openWebView lays
 * a container over the game's content with the WebView at index 0 and a close button at index 1.
 * The button removes it, and so does a back press once the WebView has no history left.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.qbaoxiaomi.Sdk;
import com.zenrezo.game.account.LeitingSDKUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class ExitAndWebTest extends GameTest {
    @Test
    public void exitThroughTheSdksDialog() {
        System.setProperty("sdk.exitDialog", "true");
        launch(false);
        LeitingSDKUtil.clickExit();
        // The message text shows which of the two dialogs opened.
        assertEquals("确定退出游戏吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertExits(() -> click(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void exitThroughTheGamesDialogWhoseCancelDoesNothing() {
        launch(false);
        LeitingSDKUtil.clickExit();
        assertEquals("是否退出游戏?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(AlertDialog.BUTTON_NEGATIVE);
        // Sdk.received has no exit line, so cancelling never asked the SDK to quit.
        assertFalse(Sdk.received.contains("exit"));

        LeitingSDKUtil.clickExit();
        assertExits(() -> click(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void exitCallbackAndJniExit() {
        launch(false);
        // false leaves the game running, while true ends the process with status 0.
        LeitingSDKUtil.clickExitCallback(false);
        assertFalse(Sdk.received.contains("exit"));
        assertExits(() -> LeitingSDKUtil.clickExitCallback(true));
        assertExits(LeitingSDKUtil::JNI_exit);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The page shown over the game, or null. */
    private ViewGroup page() {
        ViewGroup content = content();
        // The last child of the content view is the one drawn on top. It counts as the page only
        // when its first child is a WebView, so the game's own view gives null.
        ViewGroup top = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return top.getChildAt(0) instanceof WebView ? top : null;
    }

    /** A back press, handed to the page's key listener as Android does; Robolectric's WebView drops keys. */
    private static void back(WebView webView) {
        // View keeps the key listener in internal fields with no public getter, so it is read
        // through reflection by Android's own method and field names.
        View.OnKeyListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo"), "mOnKeyListener");
        // Down and then up are sent, as one real key press would be.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            listener.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
    }

    @Test
    public void aPageShowsOverTheGameUntilItsButtonOrBackTakesItAway() {
        launch(false);
        // An empty url opens no page.
        LeitingSDKUtil.openWebView("");
        assertNull(page());

        LeitingSDKUtil.openWebView("https://pages.test/a");
        WebView webView = (WebView) page().getChildAt(0);
        assertEquals("https://pages.test/a", shadowOf(webView).getLastLoadedUrl());
        Button exit = (Button) page().getChildAt(1);
        assertEquals("退出", exit.getText().toString());
        exit.performClick();
        assertNull(page());

        LeitingSDKUtil.openWebView("https://pages.test/b");
        webView = (WebView) page().getChildAt(0);
        // With history, back steps back one page and the page stays open; without history, back
        // removes the page.
        shadowOf(webView).setCanGoBack(true);
        back(webView);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        back(webView);
        assertNull(page());
    }

    @Test
    public void agreementsOpenTheirPages() {
        launch(false);
        LeitingSDKUtil.JNI_showPrivacyAgreement();
        // Each agreement method loads a page under its own agreement path.
        assertTrue(shadowOf((WebView) page().getChildAt(0)).getLastLoadedUrl().contains("/agreement/privacy/"));
        LeitingSDKUtil.JNI_showUserAgreement();
        assertTrue(shadowOf((WebView) page().getChildAt(0)).getLastLoadedUrl().contains("/agreement/read/"));
    }
}
