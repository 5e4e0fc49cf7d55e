package com.brimetro.musicbee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brimetro.musicbee.activity.CreditValueRuleActivity;
import com.brimetro.musicbee.activity.EditProfileActivity;
import com.brimetro.musicbee.activity.HimHomePageActivity;
import com.brimetro.musicbee.activity.LoginActivity;
import com.brimetro.musicbee.activity.MusicianAuthenticationSuccessActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import musicbee.standin.Sessions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 85 to 92: the Me tab, a user's homepage, editing my profile, musician certification,
 * followers and following, browsing history, favorites and the credit value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class ProfileJobsTest {

    /** A seller of the seeded market (林小满, who sells 夏夜晚风). */
    private static final String SELLER = "13700000001";

    /**
     * Rebuilt before every test, so no test sees another's app or server state.
     */
    private ProgramRun run;

    @Before
    public void start() throws Exception {
        // seedHome supplies the goods and sellers the tests tap on; the edit test also writes its
        // avatar file into this folder.
        run = ProgramRun.withStandIn(new File("target/profile-test")).seedHome();
    }

    @After
    public void stop() {
        // Runs after every test, a failing one included, so the next test starts from a new run.
        run.stop();
    }

    /**
     * The order matters: the privacy dialog must be accepted with "同意" before the home screen
     * takes taps or a login.
     */
    private void launchAs(String phone) {
        run.launch();
        run.tap("同意");
        run.logIn(phone);
    }

    /**
     * Reads the server's own record of the account, so assertions check what the app actually
     * sent, not only what it shows.
     */
    private Sessions.Account account(String phone) {
        return run.server().sessions().account(phone);
    }

    /**
     * An exact match against a whole visible text, because List.contains compares with equals: "在售
     * 1" does not match "在售 10".
     */
    private boolean shows(String text) {
        return run.visibleTexts().contains(text);
    }

    @Test
    public void theMeTabShowsTheProfileCountersAndUnreadBadgeAndAsksAGuestToLogIn() {
        // Logs in by hand instead of with launchAs, so the message can be put on the server first
        // and the unread badge counts it as 1.
        run.launch();
        run.tap("同意");
        Map<String, Object> message = new HashMap<>();
        message.put("title", "报价通知");
        run.server().user().addMessage(account("13800000001").userId, message);
        run.logIn("13800000001");
        run.tap("夏夜晚风");
        run.tap("收藏");
        run.back();
        run.tap("我的");
        List<String> texts = run.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("13800000001", account("13800000001").userId, "蜂力值 0 >")));
        // followCount, fansCount, collect, browse: the counter before each label.
        assertEquals("0", texts.get(texts.indexOf("关注") - 1));
        // 1 comes from the single 收藏 tap on 夏夜晚风 above.
        assertEquals("1", texts.get(texts.indexOf("收藏") - 1));
        // Opening 夏夜晚风 once left one browse record.
        assertEquals("1", texts.get(texts.indexOf("浏览") - 1));
        assertEquals(View.VISIBLE, run.current().findViewById(R.id.tvNum).getVisibility());
        assertEquals("1", ((android.widget.TextView) run.current().findViewById(R.id.tvNum)).getText().toString());
        // After logging out, the Me tab asks to log in, and a counter tap sends the guest to
        // LoginActivity.
        run.tap("设置");
        run.tap("退出登录");
        assertTrue(shows("点击登录"));
        run.tap("关注");
        assertTrue(run.current() instanceof LoginActivity);
    }

    @Test
    public void oneOwnHomepageOffersEditingAndAnothersOffersFollowing() {
        launchAs("13800000001");
        run.tap("我的");
        run.tap("13800000001");
        assertTrue(run.current() instanceof HimHomePageActivity);
        assertTrue(shows("编辑资料"));
        // On one's own homepage the follow button is hidden and 编辑资料 is offered instead.
        assertFalse(run.current().findViewById(R.id.shapeFollow).isShown());
        assertTrue(shows("在售 0"));
        run.tap("编辑资料");
        assertTrue(shows("我的资料"));
        run.back();
        run.back();
        run.tap("首页");
        run.tap("夏夜晚风");
        // Tapping the seller's name on the goods page opens that seller's homepage.
        run.tap("林小满");
        assertTrue(run.visibleTexts().toString(), shows("林小满") && shows("在售 1") && shows("夏夜晚风"));
        assertFalse(shows("编辑资料"));
        run.tap("关注");
        assertTrue(shows("已关注"));
        run.tap("评价");
        assertTrue(shows("评价 0"));
    }

    @Test
    public void editsAvatarNicknameAndBriefThatShowOnTheMeTabAndHomepage() throws Exception {
        File avatar = new File("target/profile-test/avatar.png");
        avatar.getParentFile().mkdirs();
        // A 32 x 32 picture with one blue pixel; its bytes are compared later with the file the
        // server stored, so the upload must keep them unchanged.
        BufferedImage picture = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(0, 0, Color.BLUE.getRGB());
        ImageIO.write(picture, "png", avatar);
        // The picker then lists this file alone, which is why "确定(1)" confirms one chosen picture.
        run.withMedia(Collections.singletonList(avatar));
        launchAs("13800000001");
        run.tap("我的");
        run.tapId("tvDes");
        run.tap("头像");
        run.tap("avatar.png");
        run.tap("确定(1)");
        run.tap("昵称");
        // Saving an empty nickname is refused with a toast and leaves the editor open.
        run.tap("保存");
        assertEquals("请输入新的内容", ProgramRun.lastToast());
        assertTrue(run.current() instanceof EditProfileActivity);
        run.type("请输入新的昵称", "小蜜蜂");
        run.tap("保存");
        run.tap("邮箱");
        run.type("请输入新的邮箱", "bee@example.com");
        run.tap("保存");
        run.type("介绍一下自己", "爱写歌");
        run.tap("保存");
        assertEquals("操作成功", ProgramRun.lastToast());
        // Reloads the Me tab so the new nickname and brief come from the server.
        run.step("<refresh>");
        assertTrue(run.visibleTexts().toString(), shows("小蜜蜂") && shows("爱写歌"));
        Map<String, Object> profile = account("13800000001").profile;
        assertEquals("bee@example.com", profile.get("email"));
        String url = (String) profile.get("headerUrl");
        // headerUrl must lie under the server's image/ path, and the file stored there must equal
        // the uploaded bytes.
        assertTrue(url, url.startsWith(run.server().baseUrl() + "image/"));
        assertArrayEquals(Files.readAllBytes(avatar.toPath()),
                run.server().file(url.substring(run.server().baseUrl().length())));
        run.tap("小蜜蜂");
        assertTrue(run.current() instanceof HimHomePageActivity);
        assertTrue(shows("小蜜蜂") && shows("爱写歌"));
    }

    @Test
    public void appliesForMusicianCertificationOnceAndManagesItsPlatformsWhenCertified() {
        launchAs("13800000001");
        run.tap("我的");
        run.tap("13800000001");
        run.tap("音乐人认证");
        // With an empty form the first complaint is the stage name; once the text fields are
        // filled, the missing platform is reported.
        run.tap("提交认证");
        assertEquals("请输入艺名", ProgramRun.lastToast());
        run.type("请输入艺名", "小蜜");
        run.type("请输入个人简介", "独立音乐人");
        run.type("请输入作品链接", "https://music.example/w/1");
        run.tap("提交认证");
        assertEquals("请选择个人社交平台", ProgramRun.lastToast());
        run.tapId("ivChoose");
        run.tap("网易云音乐");
        run.type("请输入或粘贴主页链接", "https://music.example/u/1");
        run.tap("提交认证");
        assertTrue(run.current() instanceof MusicianAuthenticationSuccessActivity);
        run.tap("确定");
        run.tap("音乐人认证");
        run.type("请输入艺名", "小蜜");
        run.type("请输入个人简介", "独立音乐人");
        run.type("请输入作品链接", "https://music.example/w/1");
        run.tapId("ivChoose");
        run.tap("QQ音乐");
        run.type("请输入或粘贴主页链接", "https://music.example/u/2");
        run.tap("提交认证");
        // A second application while the first is under review is refused with this toast.
        assertEquals("认证审核中，请耐心等待", ProgramRun.lastToast());

        // The server certifies the account directly; going back and reopening the homepage makes
        // it load the new status.
        run.server().music().certify(account("13800000001").userId);
        run.back();
        run.back();
        run.tap("13800000001");
        assertFalse(shows("未认证"));
        assertTrue(run.current().findViewById(R.id.recyclerview).isShown());
        run.tap("编辑资料");
        run.tap("社交平台");
        assertTrue(shows("网易云音乐") && shows("https://music.example/u/1"));
        // Deleting the only platform is refused, so at least one always stays.
        run.tapId("ivDel");
        assertEquals("至少保留一个社交平台", ProgramRun.lastToast());
        run.type("请输入或粘贴主页链接", "https://music.example/u/9");
        run.tap("保存");
        assertEquals("修改成功", ProgramRun.lastToast());
        run.tap("社交平台");
        assertTrue(shows("https://music.example/u/9"));
    }

    @Test
    public void aFollowShowsInMyFollowingAndInTheOtherPersonsFans() {
        launchAs("13800000001");
        run.tap("夏夜晚风");
        run.tap("林小满");
        run.tap("关注");
        run.back();
        run.back();
        run.tap("我的");
        run.tap("关注");
        assertTrue(run.visibleTexts().toString(), shows("林小满") && shows("粉丝：1"));
        run.tap("林小满");
        assertTrue(shows("已关注"));
        run.back();
        run.back();
        // Switches to the seller to check the other side of the same follow.
        run.logOutAndLogInAs(SELLER);
        run.tap("我的");
        List<String> texts = run.visibleTexts();
        assertEquals("1", texts.get(texts.indexOf("粉丝") - 1));
        run.tap("粉丝");
        assertTrue(shows("13800000001"));
        run.back();
        run.tap("关注");
        // The seller follows nobody, so the following list shows its empty text.
        assertTrue(shows("暂无数据"));
    }

    @Test
    public void aGoodsOpenedShowsInTheHistoryLatestFirstAndCanBeDeleted() {
        launchAs("13800000001");
        run.tap("夏夜晚风");
        run.back();
        run.tap("城市霓虹");
        run.back();
        run.tap("我的");
        run.tap("浏览");
        List<String> texts = run.visibleTexts();
        // Latest first: 城市霓虹, opened second, must come before 夏夜晚风 in the list.
        assertTrue(texts.toString(), texts.indexOf("城市霓虹") >= 0 && texts.indexOf("城市霓虹") < texts.indexOf("夏夜晚风"));
        run.tap("夏夜晚风");
        // A history item opens its goods page, whose price 1288.00 is checked.
        assertTrue(shows("1288.00"));
        run.back();
        run.tap("删除");
        assertFalse(shows("城市霓虹"));
        assertTrue(shows("夏夜晚风"));
        // The server keeps one browse record after the delete, matching the one item left on
        // screen.
        assertEquals(1, run.server().music().browseCount(account("13800000001").userId));
    }

    @Test
    public void aGoodsCollectedShowsInTheFavoritesUntilCancelled() {
        launchAs("13800000001");
        run.tap("城市霓虹");
        run.tap("收藏");
        // The goods page counts the one user who collected it.
        assertTrue(shows("1人收藏"));
        run.back();
        run.tap("我的");
        run.tap("收藏");
        assertTrue(run.visibleTexts().toString(), shows("城市霓虹") && shows("阿哲") && shows("¥666.00"));
        run.tap("取消收藏");
        assertFalse(shows("城市霓虹"));
        assertTrue(shows("暂无数据"));
        run.back();
        // Back on the Me tab, a refresh is needed before the collect counter shows 0.
        run.step("<refresh>");
        List<String> texts = run.visibleTexts();
        assertEquals("0", texts.get(texts.indexOf("收藏") - 1));
    }

    @Test
    public void theCreditValueComesFromThePersonsGoodsAndItsRulesOpen() {
        launchAs("13800000001");
        run.tap("我的");
        run.tap("蜂力值 0 >");
        // A buyer with no goods has a credit value of 0, and the page greets them by phone number.
        assertTrue(run.visibleTexts().toString(), shows("0") && shows("13800000001，本月信用值已更新～"));
        run.tap("信用规则");
        assertTrue(run.current() instanceof CreditValueRuleActivity);
        run.back();
        run.back();
        run.logOutAndLogInAs(SELLER);
        run.tap("我的");
        // The seller's label reads 10, and the page greets them by nickname.
        run.tap("蜂力值 10 >");
        assertTrue(shows("10") && shows("林小满，本月信用值已更新～"));
    }
}
