/*
 * Checks the privacy dialog of a first launch. launch() runs before each test: it starts a seeded
 * run, launches the app, and asserts that the splash screen is current, with a dialog window
 * holding the notice title and both buttons. Each test then taps one button. Declining must close
 * the splash and leave the shared preferences empty. Accepting must store the privacy flag and
 * open the main screen with the home tab visible.
 */
package com.brimetro.musicbee;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.activity.SplashActivity;
import com.brimetro.musicbee.fragment.HomeFragment;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The program's start: the privacy dialog of a first launch, declined or accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class StartTest {

    private ProgramRun run;

    @Before
    public void launch() throws Exception {
        run = ProgramRun.withStandIn(new File("target/start-test")).seedHome();
        run.launch();
        assertTrue(run.current() instanceof SplashActivity);
        assertNotNull("the privacy dialog shows", run.dialogWindow());
        List<String> texts = run.visibleTexts();
        assertTrue(texts.toString(), texts.contains("用户信息保护指引") && texts.contains("拒绝") && texts.contains("同意"));
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void decliningClosesTheSplashAndStoresNothing() {
        run.tap("拒绝");
        assertTrue("the splash closed", run.closed());
        // getAll().isEmpty() checks that no preference at all was written, not only the privacy
        // flag.
        assertTrue(SPUtils.getInstance().getAll().isEmpty());
    }

    @Test
    public void acceptingStoresTheFlagAndOpensTheHomeTab() {
        run.tap("同意");
        assertTrue(SPUtils.getInstance().getBoolean("privacy"));
        Activity main = run.current();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        // home turns true when any fragment is a visible HomeFragment; |= keeps it true once
        // found.
        boolean home = false;
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            home |= f instanceof HomeFragment && f.isVisible();
        }
        assertTrue("the home tab shows", home);
        // The home tab lists the goods on the market, newest first.
        List<String> texts = run.visibleTexts();
        assertTrue(texts.toString(), texts.contains("城市霓虹") && texts.contains("夏夜晚风"));
        // Once accepted, the dialog's title is no longer on screen.
        assertFalse(texts.contains("用户信息保护指引"));
    }
}
