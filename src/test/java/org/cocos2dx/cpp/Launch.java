/*
 * It runs as a JUnit test only to reuse GameTest's launch and acceptance helpers. It asserts
 * nothing, so it passes unless start-up throws.
 */
package org.cocos2dx.cpp;

import org.junit.Test;

/**
 * The README's start command, not a test: Robolectric, as the host, creates AppActivity on a first
 * launch; the player accepts the privacy agreement and grants the permissions. The stand-ins print
 * on stderr what the game and the SDK received.
 */
public class Launch extends GameTest {
    @Test
    public void start() {
        launch(true);
        acceptAgreementAndGrantPermissions();
    }
}
