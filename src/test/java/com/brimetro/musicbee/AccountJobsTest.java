/*
 * Robolectric end-to-end tests that drive the whole app through ProgramRun, one test method per
 * group of jobs. @Before gives each test a new run under target/account-test with home data
 * seeded, and @After stops it; a test then launches, accepts the startup prompt, logs in and walks
 * screens with steps, checking toasts, the current activity, visible texts and the state the
 * server records. Buyer and seller sessions are swapped with logOutAndLogInAs, and some checks
 * read values the app keeps in SPUtils.
 */
package com.brimetro.musicbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.activity.AccountSafeActivity;
import com.brimetro.musicbee.activity.CopyrightActivity;
import com.brimetro.musicbee.activity.GoodsDetailActivity;
import com.brimetro.musicbee.activity.MyBuyActivity;
import com.brimetro.musicbee.activity.MyProfileActivity;
import com.brimetro.musicbee.activity.MySellActivity;
import com.brimetro.musicbee.activity.MyWorkActivity;
import com.brimetro.musicbee.activity.PhoneVerifyActivity;
import com.brimetro.musicbee.activity.WebViewActivity;
import com.brimetro.musicbee.fragment.AiFragment2;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 5, 6, 7, 79, 80, 81, 93, 94 and 95: the update check, changing the bound phone, deleting the
 * account, messages and price offers, the chat of an order, push notifications, settings, customer
 * service and the web pages that take the token. The buyer is 13800000001; the seeded seller
 * 13700000001 sells 夏夜晚风 and takes offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class AccountJobsTest {

    private static final String BUYER = "13800000001";
    private static final String SELLER = "13700000001";

    private ProgramRun run;

    @Before
    public void start() throws Exception {
        run = ProgramRun.withStandIn(new File("target/account-test")).seedHome();
    }

    @After
    public void stop() {
        run.stop();
    }

    private void launch() {
        run.launch();
        // Accepts the prompt shown at launch; every test calls this before logging in.
        run.tap("同意");
    }

    private void steps(String... steps) {
        for (String step : steps) {
            // The steps in this class take three forms, plain labels, label=text, and bracketed or
            // #-prefixed commands; ProgramRun handles each one in the order given.
            run.step(step);
        }
    }

    private boolean shows(String text) {
        return run.visibleTexts().contains(text);
    }

    /** Lets work off the main thread that the stand-in does not see (a download, a save) finish. */
    private void settleUntil(java.util.function.BooleanSupplier done) {
        // Calls settle at most 20 times and stops as soon as done returns true; if it never does,
        // the caller's next assertion reports the failure.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            run.settle();
        }
    }

    private static String wrong(String code) {
        // Builds a four-digit code that differs from the real one: 0999 becomes 1000, and 9999
        // wraps through % 10000 to 0000, so the mistyped code keeps the same length.
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }

    // ---- 5 update check

    @Test
    public void job5TheAboutScreenSaysUpToDateThenOffersTheNewerVersionAndHandsItToTheInstaller() {
        // With this release registered, the test expects no dialog at launch and an up-to-date
        // toast from the manual check.
        run.server().user().release("1.0.0", false, null, null);
        launch();
        assertNull(run.dialogWindow());
        run.logIn(BUYER);
        steps("我的", "设置", "关于我们", "检查更新");
        assertEquals("您已是最新版本", ProgramRun.lastToast());
        // Stores a four-byte file under the apk path; the returned URL becomes the download link
        // of release 1.1.0.
        String url = run.server().keepFile("app/musicbee-1.1.0.apk", new byte[] {'P', 'K', 3, 4});
        run.server().user().release("1.1.0", false, url, "修复了已知问题");
        steps("<back>", "关于我们");
        assertTrue(shows("新"));
        steps("检查更新");
        assertTrue(run.visibleTexts().toString(), shows("修复了已知问题") && shows("立即更新"));
        steps("立即更新");
        // The install intent appears only after the download finishes, so the test waits for the
        // first handed-over intent before reading it.
        settleUntil(() -> !run.handedOver().isEmpty());
        Intent install = run.handedOver().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // ---- 6 change the bound phone, 7 delete the account

    @Test
    public void job6And7ThePhoneIsChangedWithBothCodesAndTheAccountDeletedWithItsCode() {
        // The user id is read before logging in so the account can be found again after its phone
        // changes.
        String userId = run.server().sessions().account(BUYER).userId;
        launch();
        run.logIn(BUYER);
        steps("我的", "设置", "账号与安全", "修改手机号", "获取验证码");
        assertEquals("验证码已发送", ProgramRun.lastToast());
        // Feeds the keypad a code one off the last SMS code the server sent, which must be
        // rejected and keep the verify screen open.
        steps("<keypad " + wrong(run.server().user().lastSmsCode()) + ">");
        assertEquals("验证码错误", ProgramRun.lastToast());
        assertTrue(run.current() instanceof PhoneVerifyActivity);
        // Four deletes clear the four digits of the mistyped code before the real one is typed.
        for (int i = 0; i < 4; i++) {
            run.tapId("tv_del");
        }
        steps("<keypad sms>");
        steps("请输入手机号=1390000", "获取验证码");
        assertEquals("请输入正确的手机号码", ProgramRun.lastToast());
        // After the new number gets its code, #ivChoose is tapped and both confirmations pass; the
        // same user id must now carry the new phone on the server.
        steps("请输入手机号=13900000009", "获取验证码", "请输入验证码=<sms>", "#ivChoose", "确定", "完成");
        assertTrue(run.current() instanceof AccountSafeActivity);
        assertEquals("13900000009", run.server().sessions().byUserId(userId).phone);

        steps("<back>", "<back>");
        run.logOutAndLogInAs("13900000009");
        assertEquals(userId, SPUtils.getInstance().getString("account"));
        // Deletion is checked in this order: the notice box first, then a missing code, then a
        // mistyped code, each with its own toast, before the real code succeeds.
        steps("我的", "设置", "账号与安全", "注销账号", "确认注销");
        assertEquals("请勾选用户注销须知", ProgramRun.lastToast());
        steps("#ll_yuedu", "请输入注销原因=不再使用", "确认注销");
        assertEquals("请填写验证码", ProgramRun.lastToast());
        steps("获取验证码");
        steps("请输入验证码=" + wrong(run.server().user().lastSmsCode()), "确认注销");
        assertEquals("验证码错误", ProgramRun.lastToast());
        steps("请输入验证码=<sms>", "确认注销");
        // 注销已申请, then the Me tab's logging out.
        assertEquals("退出登录成功", ProgramRun.lastToast());
        // Once deleted, the server has no session for the old user id and the Me tab shows its
        // logged-out prompt again.
        assertNull(run.server().sessions().byUserId(userId));
        steps("<back>");
        assertTrue(run.visibleTexts().toString(), shows("点击登录"));
    }

    // ---- 79 messages and price offers

    @Test
    public void job79TheSellerAgreesToAnOfferFromItsMessageAndAllReadClearsTheUnreadCount() {
        String seller = run.server().sessions().account(SELLER).userId;
        // A notice for the seller with jumpType 3 and a JSON string as content; tapping it later
        // must open MySellActivity.
        Map<String, Object> notice = new HashMap<>();
        notice.put("type", 0);
        notice.put("jumpType", 3);
        notice.put("content", "{\"content\":\"您的作品有新订单\"}");
        run.server().user().addMessage(seller, notice);
        launch();
        run.logIn(BUYER);
        steps("夏夜晚风", "报价", "请输入您的报价=1000", "给卖家留言=便宜点吧", "提交报价", "<back>");
        run.logOutAndLogInAs(SELLER);
        steps("我的");
        // The Me tab's tvNum badge shows the unread count: two here, one after the offer message
        // is opened, and hidden after everything is marked read.
        assertEquals("2", ((android.widget.TextView) run.current().findViewById(R.id.tvNum)).getText().toString());
        steps("消息");
        assertTrue(run.visibleTexts().toString(), shows("歌曲《夏夜晚风》") && shows("便宜点吧") && shows("您的作品有新订单"));
        assertTrue(run.visibleTexts().toString(), shows("未读") && !shows("暂无数据"));
        steps("便宜点吧");
        assertTrue(run.visibleTexts().toString(), shows("《夏夜晚风》被报价为1000.00元,您是否同意？"));
        steps("同意报价");
        assertEquals("操作成功", ProgramRun.lastToast());
        // Agreeing sets the first offer's status on the server to 1; a second agree on the same
        // message only reports that the offer was already handled.
        assertEquals(1, ((Number) run.server().music().offers().get(0).get("status")).intValue());
        steps("便宜点吧", "同意报价");
        assertEquals("报价已处理", ProgramRun.lastToast());
        steps("<back>", "<refresh>");
        assertEquals("1", ((android.widget.TextView) run.current().findViewById(R.id.tvNum)).getText().toString());
        steps("消息", "全部已读");
        assertEquals("操作成功", ProgramRun.lastToast());
        assertTrue(run.visibleTexts().toString(), shows("您的作品有新订单") && !shows("未读"));
        steps("您的作品有新订单");
        assertTrue(run.current() instanceof MySellActivity);
        steps("<back>", "<back>", "<refresh>");
        assertNotEquals(View.VISIBLE, run.current().findViewById(R.id.tvNum).getVisibility());

        run.logOutAndLogInAs(BUYER);
        steps("我的", "消息", "便宜点吧");
        assertTrue(run.visibleTexts().toString(), shows("你对歌曲夏夜晚风的报价已被卖家同意，立即下单拿下歌曲吧"));
        steps("确认下单");
        assertEquals("赶快下单吧", ProgramRun.lastToast());
        assertTrue(run.current() instanceof GoodsDetailActivity);
    }

    // ---- 80 the chat of an order

    @Test
    public void job80BuyerAndSellerChatAboutTheirOrderInTextAndAPicture() throws Exception {
        // A 16x16 PNG with one red pixel is written to disk and given as the only media the run
        // offers.
        File picture = new File("target/account-test/receipt.png");
        picture.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, Color.RED.getRGB());
        ImageIO.write(image, "png", picture);
        run.withMedia(Collections.singletonList(picture));
        launch();
        run.logIn(BUYER);
        // The buyer completes real-name verification with a bank card and SMS code before ordering
        // the home song.
        steps("我的", "实名认证", "请输入真实姓名=张三", "请输入18位身份证号码=110105199003071239",
                "请输入16-19位银行卡号=6222021000123456781", "请输入银行预留手机号=" + BUYER, "获取验证码",
                "请输入验证码=<sms>", "#ivCheck", "确认绑定");
        steps("首页", "夏夜晚风", "我想要", "确定", "确定", "确认支付");
        List<Map<String, Object>> orders = run.server().music().orders();
        String orderNo = (String) orders.get(0).get("orderNo");
        // The payment is marked done on the server before 返回商户 is tapped, and deliver then puts
        // the order where the 待签合同 tab lists it.
        run.server().cicc().markPaid(orderNo);
        steps("返回商户");
        run.server().music().deliver(orderNo);
        steps("待签合同", "联系卖家", "写留言", "发送");
        assertTrue("an empty line is not sent", shows("发送"));
        steps("说点什么=什么时候能收到合同？", "发送");
        assertTrue(run.visibleTexts().toString(), shows(BUYER + "：什么时候能收到合同？"));
        steps("写留言", "#ivChoose", "receipt.png", "确定(1)");
        // The newest chat line comes first: type 1 marks the picture, and its content is a path
        // the server can return a file for.
        Map<String, Object> line = chat().get(0);
        assertEquals(1, ((Number) line.get("type")).intValue());
        assertNotNull(run.server().file((String) line.get("content")));

        while (!(run.current() instanceof MainActivity)) {
            run.back();
        }
        run.logOutAndLogInAs(SELLER);
        steps("我的", "我卖出的", "联系买家");
        assertTrue(run.visibleTexts().toString(), shows(BUYER + "：什么时候能收到合同？"));
        steps("写留言", "说点什么=今天就签", "发送");
        assertTrue(run.visibleTexts().toString(), shows("林小满：今天就签"));
        assertEquals(3, chat().size());
    }

    private List<Map<String, Object>> chat() {
        String orderId = String.valueOf(run.server().music().orders().get(0).get("id"));
        return run.server().music().chat(orderId);
    }

    // ---- 81 push notifications

    @Test
    public void job81EachPushOpensTheScreenOfItsJumpType() {
        launch();
        run.logIn(SELLER);
        // Indexed by jumpType minus one: push 1 must open MyWorkActivity and push 4 MyBuyActivity.
        Class<?>[] screens = {MyWorkActivity.class, CopyrightActivity.class, MySellActivity.class, MyBuyActivity.class};
        for (int jumpType = 1; jumpType <= 4; jumpType++) {
            steps("<push " + jumpType + ">");
            assertEquals(screens[jumpType - 1], run.current().getClass());
            steps("<back>");
        }
        // An unknown jumpType and an empty payload both leave MainActivity current, and jumpType 5
        // switches to a visible AiFragment2.
        steps("<push 9>");
        assertEquals(MainActivity.class, run.current().getClass());
        run.openPush("{}");
        assertEquals(MainActivity.class, run.current().getClass());
        steps("<push 5>");
        assertTrue(((MainActivity) run.current()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AiFragment2 && f.isVisible()));
    }

    // ---- 93 settings, 94 customer service, 95 the banner's notice and web pages with the token (and 5 at start)

    @Test
    public void job93To95SettingsServiceAndTheVotePageThatGetsTheToken() throws Exception {
        run.server().user().release("1.1.0", false, "http://127.0.0.1/app.apk", "新版本上线");
        launch();
        assertTrue(run.visibleTexts().toString(), shows("新版本上线"));
        steps("以后再说");
        assertNull(run.dialogWindow());
        run.logIn(BUYER);
        run.tapBanner(2);
        assertTrue(run.current() instanceof WebViewActivity);
        assertEquals("https://www.appsite.example/noticeInfo?id=1", page());
        assertTrue(shows("用户协议"));
        steps("<back>", "我的", "设置", "我的资料");
        assertTrue(run.current() instanceof MyProfileActivity);
        steps("<back>", "清除缓存");
        assertEquals("清空成功", ProgramRun.lastToast());
        steps("隐私政策");
        assertEquals("https://www.site.example/privacy", page());
        steps("<back>", "用户协议");
        assertEquals("https://www.site.example/serve", page());
        steps("<back>", "<back>", "联系客服");
        assertNotNull(run.dialogWindow());
        steps("保存到相册");
        // Saving from the service dialog finishes off the main thread, so the test waits for
        // either outcome toast and then requires success.
        settleUntil(() -> "已保存到相册".equals(ProgramRun.lastToast()) || "保存失败".equals(ProgramRun.lastToast()));
        assertEquals("已保存到相册", ProgramRun.lastToast());
        steps("投票");
        assertTrue(run.current() instanceof WebViewActivity);
        assertEquals("https://www.app.example/vote/list", page());
        // The page asks the program for the token (Robolectric's WebView runs no script).
        Object bridge = shadowOf(webView()).getJavascriptInterface("pixbeJsHandler");
        bridge.getClass().getMethod("getTokenForAndroid").invoke(bridge);
        run.settle();
        // The stored token must be non-empty and be handed back to the page through a javascript:
        // URL that calls setToken.
        String token = SPUtils.getInstance().getString("accessToken");
        assertFalse(token.isEmpty());
        assertEquals("javascript:setToken('" + token + "')", page());
    }

    private WebView webView() {
        return run.current().findViewById(R.id.browserView);
    }

    private String page() {
        return shadowOf(webView()).getLastLoadedUrl();
    }
}
