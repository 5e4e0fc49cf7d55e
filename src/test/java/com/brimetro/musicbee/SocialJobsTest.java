/*
 * Drives the app end to end under Robolectric through ProgramRun to check following, reporting
 * with pictures, blocking, the two reviews after a sale, and the searches of the market, of users,
 * of own listings and of one seller's goods. start() gives each test a new run over the seeded
 * backend, and stop() ends it after the test. Most tests begin with launchAs, which launches the
 * app, accepts the first-launch dialog and logs in. They then feed step strings to steps and check
 * either the texts on screen or the records the backend kept, read through run.server().
 */
package com.brimetro.musicbee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brimetro.musicbee.activity.HimHomePageActivity;
import com.brimetro.musicbee.activity.ReportingCenterActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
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
 * Jobs 59, 62 to 64, 75 and 76: following, reporting with evidence pictures, blocking, reviewing
 * the other party of a deal, and searching the market, users, my listings and my orders. The
 * person is 13800000001; the seeded sellers are 林小满 (13700000001, 夏夜晚风) and 阿哲
 * (13700000002, 城市霓虹).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class SocialJobsTest {

    /**
     * The buyer's phone that most tests log in with; userId turns it into the id the backend
     * stores.
     */
    private static final String ME = "13800000001";
    private static final String SELLER = "13700000001";

    /**
     * A new run is made before each test and stopped after it, so a test never reuses another's
     * run object.
     */
    private ProgramRun run;

    @Before
    public void start() throws Exception {
        // The run that seedHome returns is the one kept; every test of this class uses the same
        // directory.
        run = ProgramRun.withStandIn(new File("target/social-test")).seedHome();
    }

    @After
    public void stop() {
        run.stop();
    }

    /**
     * The tap on 同意 must come before logIn because a first launch shows the privacy dialog before
     * anything else, as StartTest checks.
     */
    private void launchAs(String phone) {
        run.launch();
        run.tap("同意");
        run.logIn(phone);
    }

    /**
     * Each step goes to ProgramRun.step in the order given; a step that fails throws and ends the
     * test there.
     */
    private void steps(String... steps) {
        for (String step : steps) {
            run.step(step);
        }
    }

    /**
     * True only when every given text is on screen at the same time; with no arguments it is true,
     * since containsAll of an empty list holds.
     */
    private boolean shows(String... texts) {
        return run.visibleTexts().containsAll(Arrays.asList(texts));
    }

    /**
     * Reports and user search results carry the account's user id rather than its phone, so the
     * tests compare against this value.
     */
    private String userId(String phone) {
        return run.server().sessions().account(phone).userId;
    }

    @Test
    public void job59FollowsTwoSellersAndUnfollowsOne() {
        launchAs(ME);
        // The goods row, then its seller's name, reaches the seller's page, where 关注 switches to
        // 已关注.
        steps("夏夜晚风", "林小满", "关注");
        assertTrue(shows("已关注"));
        // After the second follow, two backs return to the home list, and 关注 under the Me tab
        // lists both followed sellers.
        steps("<back>", "<back>", "城市霓虹", "阿哲", "关注", "<back>", "<back>", "我的", "关注");
        assertTrue(run.visibleTexts().toString(), shows("林小满", "阿哲"));
        // Tapping 已关注 on the seller's page unfollows, so the button reads 关注 again.
        steps("林小满", "已关注");
        assertTrue(shows("关注"));
        // The follow list is opened again so that it loads once more without the unfollowed
        // seller.
        steps("<back>", "<back>", "关注");
        assertTrue(run.visibleTexts().toString(), shows("阿哲") && !shows("林小满"));
    }

    @Test
    public void job62ReportsTwoUsersWithEvidencePicturesAndOnlyWithBoth() throws Exception {
        // Each 16x16 picture has a differently coloured corner pixel, so the files differ and each
        // upload can be matched to its own file byte for byte.
        File[] pictures = {picture("evidence1.png", Color.RED), picture("evidence2.png", Color.BLUE)};
        // The pictures are put on the device before the launch, so the picker can list them by
        // file name.
        run.withMedia(Arrays.asList(pictures));
        launchAs(ME);
        steps("夏夜晚风", "林小满", "#ivMore", "举报", "请描述举报内容=盗用我的作品", "提交");
        // A description alone is not enough: without a picture, 提交 leaves the report screen open.
        assertTrue("no picture yet: 提交 does nothing", run.current() instanceof ReportingCenterActivity);
        // #iv opens the picker, and 确定(1) confirms the one picture chosen.
        steps("#iv", "evidence1.png", "确定(1)", "提交");
        assertEquals("举报成功", ProgramRun.lastToast());
        assertTrue(run.current() instanceof HimHomePageActivity);
        steps("<back>", "<back>", "城市霓虹", "#ivMore", "举报", "#iv", "evidence2.png", "确定(1)",
                "请描述举报内容=歌词抄袭", "提交");
        assertEquals("举报成功", ProgramRun.lastToast());
        // 举报中心 on the AI tab opens the report screen with no account: it reads as the text "null"
        steps("<push 5>", "举报中心", "#iv", "evidence1.png", "确定(1)", "请描述举报内容=违规内容", "提交");
        assertFalse(run.current() instanceof ReportingCenterActivity);
        // The three reports are checked by position: 0 and 1 are the two sellers' reports, 2 the
        // one sent from the AI tab.
        List<Map<String, Object>> reports = run.server().user().reports();
        assertEquals(3, reports.size());
        assertEquals("null", reports.get(2).get("reportUser"));
        assertEquals("违规内容", reports.get(2).get("content"));
        // Phone and description of each seller's report, in the order they were made; the phone
        // becomes a user id for the comparison.
        String[][] expected = {{SELLER, "盗用我的作品"}, {"13700000002", "歌词抄袭"}};
        for (int i = 0; i < 2; i++) {
            assertEquals(userId(expected[i][0]), reports.get(i).get("reportUser"));
            assertEquals(expected[i][1], reports.get(i).get("content"));
            // contentUrl is a full address: with the backend's base URL cut from its front, what
            // remains is the path that server().file reads, and its bytes must equal the picked
            // file.
            String url = (String) reports.get(i).get("contentUrl");
            assertArrayEquals(Files.readAllBytes(pictures[i].toPath()),
                    run.server().file(url.substring(run.server().baseUrl().length())));
        }
    }

    @Test
    public void job63BlocksTwoUsersThatShowInTheBlockListUntilRemoved() {
        launchAs(ME);
        steps("夏夜晚风", "林小满", "#ivMore", "拉黑");
        assertEquals("操作成功", ProgramRun.lastToast());
        // The second seller is blocked from the goods page's menu, not from the seller's page as
        // the first one was.
        steps("<back>", "<back>", "城市霓虹", "#ivMore", "拉黑", "<back>", "我的", "设置", "#relativeBlack");
        List<String> texts = run.visibleTexts();
        // The list shows the later block first, so the second seller's name comes before the
        // first's.
        assertTrue(texts.toString(), texts.contains("阿哲") && texts.indexOf("阿哲") < texts.indexOf("林小满"));
        // As the next check shows, the first 移除 takes off the top row, the second seller.
        steps("移除");
        assertTrue(run.visibleTexts().toString(), shows("林小满") && !shows("阿哲"));
        steps("移除");
        // With both blocks removed, the list shows its empty text.
        assertTrue(shows("暂无数据"));
    }

    @Test
    public void job64BothPartiesOfASaleReviewEachOther() {
        launchAs(ME);
        // A verified real name and a bound card come first, so that 我想要 leads through the two
        // confirmations to payment.
        steps("我的", "实名认证", "请输入真实姓名=张三", "请输入18位身份证号码=110105199003071239",
                "请输入16-19位银行卡号=6222021000123456781", "请输入银行预留手机号=" + ME, "获取验证码",
                "请输入验证码=<sms>", "#ivCheck", "确认绑定", "首页", "夏夜晚风", "我想要", "确定", "确定", "确认支付");
        List<Map<String, Object>> orders = run.server().music().orders();
        // The order just placed is taken as the last one the backend lists.
        String orderNo = (String) orders.get(orders.size() - 1).get("orderNo");
        // Payment is marked done on the backend before 返回商户, so the app finds the order paid on
        // return.
        run.server().cicc().markPaid(orderNo);
        run.tap("返回商户");
        // Delivery is also done on the backend, which puts the order under 待签合同 for the buyer to
        // sign.
        run.server().music().deliver(orderNo);
        // After the buyer signs, the buyer logs out so the seller can sign too and then review.
        steps("待签合同", "签合同", "确定", "<back>", "我的", "设置", "退出登录");
        run.logIn(SELLER);
        steps("我的", "我卖出的", "签合同", "确定", "已售出", "去评价", "发布");
        // Publishing with no review text is refused with a toast.
        assertEquals("请填写评价内容", ProgramRun.lastToast());
        steps("请输入评价内容=爽快的买家", "发布");
        assertEquals("操作成功", ProgramRun.lastToast());
        // The seller's review shows the count, its text, the rating 好评 that was left unchanged,
        // and the seller's own nickname.
        assertTrue(run.visibleTexts().toString(), shows("评价 1", "爽快的买家", "好评", "林小满"));
        steps("<back>", "<back>", "<back>", "设置", "退出登录");
        run.logIn(ME);
        // #ivComment2 changes the rating, so the buyer's review reads 一般 instead of 好评.
        steps("我的", "我买到的", "已完成", "去评价", "#ivComment2", "请输入评价内容=交付慢了点", "发布");
        assertTrue(run.visibleTexts().toString(), shows("评价 1", "交付慢了点", "一般", ME));
        // After a refresh the finished order offers 查看评价 in place of 去评价.
        steps("<back>", "<refresh>");
        assertTrue(run.visibleTexts().toString(), shows("查看评价"));
    }

    /** What the search shows under its tabs (综合, 作品, 用户). */
    private List<String> results() {
        // Everything after the first 用户 on screen, which is the tab label. If 用户 is missing,
        // indexOf gives -1 and the whole screen is returned.
        List<String> texts = run.visibleTexts();
        return texts.subList(texts.indexOf("用户") + 1, texts.size());
    }

    @Test
    public void job75SearchesGoodsAndUsersAndSearchesAgainFromTheHistory() {
        launchAs(ME);
        // An empty search box is refused with a toast.
        steps("#shapeSearch", "搜索");
        assertEquals("请输入内容", ProgramRun.lastToast());
        // A query that matches nothing is tried under each tab, ending back on 综合, which shows the
        // empty text.
        steps("搜索=无此歌", "搜索", "作品", "用户", "综合");
        assertTrue(results().toString(), results().contains("暂无数据"));
        steps("搜索=阿哲", "搜索");
        // A seller's name finds that seller's goods on 综合, and the other seller's goods do not
        // show.
        assertTrue(results().toString(), results().containsAll(Arrays.asList("城市霓虹", "阿哲")) && !results().contains("夏夜晚风")
                && !results().contains("暂无数据"));
        steps("用户");
        // A user row shows ID： with a full-width colon, followed by the user id.
        String id = "ID：" + userId("13700000002");
        assertTrue(results().toString(), results().contains(id) && !results().contains("城市霓虹") && !results().contains("暂无数据"));
        steps("作品", "搜索=夏夜", "搜索");
        // Under 作品, part of a title finds that goods only.
        assertTrue(results().toString(), results().contains("夏夜晚风") && !results().contains("城市霓虹") && !results().contains("暂无数据"));
        steps("#tv_search");
        // The history keeps both earlier queries.
        assertTrue(run.visibleTexts().toString(), shows("历史搜索", "夏夜", "阿哲"));
        // Tapping a history entry runs that query again.
        steps("阿哲");
        assertTrue(results().toString(), results().contains("城市霓虹") && !results().contains("夏夜晚风"));
        // The user row opens that seller's page.
        steps("用户", id);
        assertTrue(run.current() instanceof HimHomePageActivity);
        assertTrue(shows("阿哲"));
    }

    @Test
    public void job76SearchesInsideMyListingsAndAUsersGoods() {
        // A second listing for the first seller is added straight on the backend, so 我发布的 holds
        // two goods to tell apart.
        Map<String, Object> goods = new HashMap<>();
        goods.put("musicName", "晨光");
        goods.put("nickname", "林小满");
        goods.put("account", userId(SELLER));
        goods.put("price", 20000L);
        goods.put("confTypeId", 1);
        goods.put("musicLabelString", "[\"流行\"]");
        run.server().music().addGoods(goods);
        launchAs(SELLER);
        // The search on 我发布的 also refuses an empty query.
        steps("我的", "我发布的", "#ivSearch", "搜索");
        assertEquals("请输入内容", ProgramRun.lastToast());
        steps("搜索=晨光", "搜索");
        // Each query shows only the matching one of the seller's two listings.
        assertTrue(run.visibleTexts().toString(), shows("晨光") && !shows("夏夜晚风"));
        steps("搜索=夏夜", "搜索");
        assertTrue(run.visibleTexts().toString(), shows("夏夜晚风") && !shows("晨光"));
        // From the second seller's page, #ivSearch searches that seller's goods only.
        steps("<back>", "<back>", "<back>", "首页", "城市霓虹", "阿哲", "#ivSearch", "搜索=霓虹", "搜索");
        assertTrue(run.visibleTexts().toString(), shows("城市霓虹"));
        steps("搜索=夏夜", "搜索");
        // A title that belongs to another seller finds nothing here.
        assertFalse(shows("城市霓虹") || shows("夏夜晚风"));
    }

    /**
     * Writes a 16x16 RGB PNG whose top-left pixel has the given colour while the rest stays black;
     * the parent directory is created first.
     */
    private static File picture(String name, Color color) throws Exception {
        File file = new File("target/social-test/" + name);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, color.getRGB());
        ImageIO.write(image, "png", file);
        return file;
    }
}
