package com.brimetro.musicbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.activity.LoginActivity;

import java.io.File;
import java.time.Duration;

import musicbee.standin.Call;
import onetap.OneTapLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 2, 3 and 4: log in with an SMS code or one tap, stay logged in, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class LoginTest {

    private ProgramRun run;

    @Before
    public void start() throws Exception {
        run = ProgramRun.withStandIn(new File("target/login-test")).seedHome();
    }

    @After
    public void stop() {
        run.stop();
    }

    /**
     * The launch shows the privacy dialog; tapping 同意 clears it so later taps reach the app.
     */
    private void launchAndAccept() {
        run.launch();
        run.tap("同意");
    }

    @Test
    public void logsInWithTheCodeSentToThatPhoneAndShowsItOnTheMeTab() {
        launchAndAccept();
        run.logIn("13800000001");
        assertTrue(run.current() instanceof MainActivity);
        assertEquals("13800000001", SPUtils.getInstance().getString("phone"));
        // SPUtils answers an empty string for a key it doesn't hold, so isEmpty means the value
        // was never stored or was cleared.
        assertFalse(SPUtils.getInstance().getString("accessToken").isEmpty());
        assertFalse(SPUtils.getInstance().getString("refreshToken").isEmpty());
        assertFalse(SPUtils.getInstance().getString("account").isEmpty());
        run.tap("我的");
        assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("13800000001"));
    }

    @Test
    public void oneTapLogsInWithTheSimsNumber() {
        launchAndAccept();
        run.tap("我的");
        assertTrue(run.visibleTexts().contains("点击登录"));
        OneTapLogin.confirm("13900000002");
        // Lets the app finish the work the confirmation started before anything is checked.
        run.settle();
        assertEquals("13900000002", SPUtils.getInstance().getString("phone"));
        assertEquals("登录成功", ProgramRun.lastToast());
        assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("13900000002"));
        // The nickname changes only on the server; the <refresh> step must reload it for 小林 to
        // appear.
        run.server().sessions().account("13900000002").profile.put("nickname", "小林");
        run.step("<refresh>");
        assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("小林"));
    }

    @Test
    public void theRefreshKeepsThePersonLoggedInAndSettingsLogsOut() {
        launchAndAccept();
        run.logIn("13800000001");
        String token = SPUtils.getInstance().getString("accessToken");
        // Moves the main looper's clock six hours on, running every task that falls due; the token
        // must differ afterwards, so a refresh has to have happened in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(6));
        run.settle();
        assertNotEquals(token, SPUtils.getInstance().getString("accessToken"));
        run.tap("我的");
        assertTrue(run.visibleTexts().contains("13800000001"));
        run.tap("设置");
        run.tap("退出登录");
        assertTrue(run.current() instanceof MainActivity);
        assertTrue(run.visibleTexts().contains("点击登录"));
        // The account's userId must leave the screen once logged out.
        assertFalse(run.visibleTexts().toString(), run.visibleTexts().contains(run.server().sessions().account("13800000001").userId));
        assertTrue(SPUtils.getInstance().getString("accessToken").isEmpty());
    }

    @Test
    public void anEmptyPhoneOrCodeIsRefused() {
        launchAndAccept();
        // Logged out, 发布 leads to the login screen.
        run.tap("发布");
        run.tap("获取验证码");
        assertEquals("请输入正确的手机号码", ProgramRun.lastToast());
        // The empty phone is refused in the app itself: the server saw no SMS request.
        assertTrue(run.server().user().smsRequests().isEmpty());
        run.type("请输入手机号", "13800000001");
        // Tapped as in every login here, so the refusal comes from the missing code alone.
        run.tapId("ivChoose");
        run.tap("登录");
        assertTrue(run.current() instanceof LoginActivity);
        for (Call call : run.server().received()) {
            assertFalse(call.path, call.path.endsWith("musicOauth/login"));
        }
    }

    @Test
    public void aWrongCodeIsRefused() {
        launchAndAccept();
        run.tap("发布");
        run.type("请输入手机号", "13800000001");
        run.tap("获取验证码");
        // Any code other than the one sent: 1111 if the server sent 0000, else 0000.
        String wrong = run.server().user().lastSmsCode().equals("0000") ? "1111" : "0000";
        run.type("请输入验证码", wrong);
        run.tapId("ivChoose");
        run.tap("登录");
        assertEquals("验证码错误", ProgramRun.lastToast());
        assertTrue(run.current() instanceof LoginActivity);
        assertTrue(SPUtils.getInstance().getString("accessToken").isEmpty());
    }

    @Test
    public void aRefreshWithAStaleTokenLogsOut() {
        SPUtils.getInstance().put("privacy", true);
        SPUtils.getInstance().put("accessToken", "stale");
        SPUtils.getInstance().put("refreshToken", "stale");
        SPUtils.getInstance().put("phone", "13800000001");
        run.launch();
        assertTrue(String.valueOf(run.current()), run.current() instanceof LoginActivity);
        assertTrue(SPUtils.getInstance().getString("accessToken").isEmpty());
        assertTrue(SPUtils.getInstance().getString("phone").isEmpty());
    }
}
