/*
 * Drives the app through its works screens in Robolectric, one test per job, each starting from
 * the state start() builds: a WAV and a PNG in the device media, a logged-in author, and a bank
 * card bound. Tests act only through step strings passed to the run. Results are checked in three
 * places: the last toast, the visible texts or current activity, and the records the run's server
 * keeps for works, registrations and requests. The helpers chain together: uploadLyrics calls
 * addCreators, and work looks a record up by title. The WeChat upload mini program is opened by a
 * tap, and the run's WeChat records its path.
 */
package com.brimetro.musicbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brimetro.musicbee.activity.DraftsActivity;
import com.brimetro.musicbee.activity.SellWorksSuccessActivity;
import com.brimetro.musicbee.activity.UpLoadWorksActivity;

import android.widget.ImageView;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import musicbee.standin.AiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 35 to 39 and 144 to 146: works uploaded for evidence (audio through WeChat's upload mini
 * program, lyrics and music scores), their creators, local drafts, the works tabs by status,
 * listings, copyright registration with its owners and fee, and the enterprise check. The author
 * is 13800000001, with a bank card bound (the 发布 tab asks for one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class WorksJobsTest {

    /**
     * A run is built in start() and stopped in stop() around each test.
     */
    private ProgramRun run;

    @Before
    public void start() throws Exception {
        run = ProgramRun.withStandIn(new File("target/works-test")).seedHome();
        File song = new File("target/works-test/晴天.wav");
        // The folder has to be created first, because Files.write fails when the parent directory
        // is missing.
        song.getParentFile().mkdirs();
        // The upload steps refer to this file by name, and the screen shows that name after 上传完成.
        Files.write(song.toPath(), AiServer.tone(3, 12));
        File score = new File("target/works-test/score.png");
        // This is a 32 by 32 RGB picture with one blue pixel at the corner; the tests pick it by
        // the name score.png in the picture picker.
        BufferedImage picture = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(0, 0, Color.BLUE.getRGB());
        ImageIO.write(picture, "png", score);
        // The media is handed to the run before launch().
        run.withMedia(Arrays.asList(song, score));
        run.launch();
        // 同意 is tapped on the first screen, and then the author logs in.
        run.tap("同意");
        run.logIn("13800000001");
        // For the real-name check the code field gets the <sms> step text rather than a fixed
        // code, and #ivCheck is ticked before 确认绑定.
        steps("我的", "实名认证", "请输入真实姓名=张三", "请输入18位身份证号码=110105199003071239",
                "请输入16-19位银行卡号=6222021000123456781", "请输入银行预留手机号=13800000001", "获取验证码",
                "请输入验证码=<sms>", "#ivCheck", "确认绑定");
    }

    @After
    public void stop() {
        run.stop();
    }

    private void steps(String... steps) {
        for (String step : steps) {
            run.step(step);
        }
    }

    private boolean shows(String text) {
        return run.visibleTexts().contains(text);
    }

    /**
     * On an upload screen: a new creator as the rights holder, and the same person to sign (the
     * screen's words for adding each: 添加权属人 and 添加签名代领人 for audio, 添加权利人 and 添加作者署名 for lyrics).
     */
    private void addCreators(String addHolder, String addSigner) {
        // The new creator is saved and then tapped by name before 确定, because 确定 does nothing
        // while no creator is kept, as job35 checks.
        steps(addHolder, "添加创作者", "请输入姓名=李雷", "请输入身份证号=110105199003071239", "保存", "李雷", "确定",
                addSigner, "确定");
    }

    /**
     * Scans the server's works in order and returns the first whose title is equal; it returns
     * null when none is, which job38 uses to show a deletion reached the server.
     */
    private Map<String, Object> work(String title) {
        for (Map<String, Object> w : run.server().music().works()) {
            if (title.equals(w.get("title"))) {
                return w;
            }
        }
        return null;
    }

    /** Uploads lyrics (上传歌词) of this title for evidence. */
    private void uploadLyrics(String title) {
        // Each call starts at the 发布 tab. The lyrics text is the title followed by 的歌词, which
        // job38 expects to see again when the work is reopened.
        steps("发布", "上传歌词", "请输入作品名称=" + title);
        addCreators("添加权利人", "添加作者署名");
        steps("请输入歌词=" + title + "的歌词", "提交存证");
    }

    // ---- 35 audio for evidence and sale

    @Test
    public void job35AnAudioWorkIsEvidencedAndListedWithItsCreatorOnceItsFieldsAndPriceAreGiven() {
        steps("发布", "上传音乐", "提交存证并上架");
        // Submitting before any file is uploaded gives 请上传作品.
        assertEquals("请上传作品", ProgramRun.lastToast());
        steps("上传作品", "<wechat 晴天.wav>");
        assertTrue(shows("上传完成 晴天"));
        // Index 1 of WeChat's first recorded entry is the mini program path. The trailing & in the
        // check stops a longer id that begins with this one from passing.
        String page = run.weChat().miniPrograms().get(0)[1];
        assertTrue(page, page.contains("account=" + run.server().sessions().account("13800000001").userId + "&"));
        // With no creator saved yet, 确定 leaves the chooser open, and <back> returns to the upload
        // form.
        steps("添加权属人", "确定");
        assertTrue("确定 takes no tap while no creator is kept", run.current() instanceof com.brimetro.musicbee.activity.ChooseCreatorActivity);
        steps("<back>");
        addCreators("添加权属人", "添加签名代领人");
        // The type picked here applies to the creator already added, while the second creator ends
        // up as 词著作权, as the rights check below shows.
        steps("选择类型", "表演者", "添加权属人", "添加创作者", "请输入姓名=韩梅梅", "请输入身份证号=110105199203071234",
                "保存", "韩梅梅", "确定");
        steps("请输入歌词=夏天的风", "摇滚", "欢快", "男声", "请添加歌曲介绍=一首夏天的歌", "提交存证并上架");
        // The fields are checked in order: the price first, then the agreement tick.
        assertEquals("请填写价格", ProgramRun.lastToast());
        steps("输入价格", "请输入价格=88", "确定", "提交存证并上架");
        assertEquals("阅读并同意《星河APP音乐人协议》", ProgramRun.lastToast());
        steps("#ivCheck", "提交存证并上架");
        assertEquals("操作成功", ProgramRun.lastToast());
        Map<String, Object> work = work("晴天");
        // A work sent with 提交存证并上架 carries status 5; the works sent with 提交存证 alone in the other
        // tests carry 3.
        assertEquals(5L, ((Number) work.get("status")).longValue());
        String rights = String.valueOf(work.get("rightList"));
        assertTrue(rights, rights.contains("\"name\":\"李雷\",\"type\":\"表演者\",\"key\":\"singer\"")
                && rights.contains("\"name\":\"韩梅梅\",\"type\":\"词著作权\",\"key\":\"write_lyric\""));
        // After a refresh, the home list shows the listed work with its style and with the price
        // given to two decimals.
        steps("首页", "<refresh>");
        assertTrue(run.visibleTexts().toString(), shows("晴天") && shows("¥88.00") && shows("摇滚"));
    }

    // ---- 36 lyrics and music scores for evidence

    @Test
    public void job36AScoreIsEvidencedWithItsPictureWhichItCannotGoWithout() {
        steps("发布", "上传曲谱", "请输入作品名称=月光曲谱");
        addCreators("添加权利人", "添加作者署名");
        steps("请输入歌词=月光下的歌", "提交存证");
        assertEquals("请上传曲谱", ProgramRun.lastToast());
        // Tapping the slot opens the picker; score.png is chosen, and 确定(1) confirms the one
        // picked picture.
        steps("#iv_up_load_img", "score.png", "确定(1)", "提交存证");
        assertEquals("操作成功", ProgramRun.lastToast());
        Map<String, Object> work = work("月光曲谱");
        assertEquals(3L, ((Number) work.get("status")).longValue());
        // lyricUrl holds the picture key wrapped in brackets and quotes, so ["abc"] becomes abc;
        // the key is then looked up under image/ in the server's files.
        String key = String.valueOf(work.get("lyricUrl")).replaceAll("[\\[\\]\"]", "");
        assertTrue(key, run.server().file("image/" + key).length > 0);
        uploadLyrics("晚风歌词");
        assertEquals(3L, ((Number) work("晚风歌词").get("status")).longValue());
        // Signers copied from the rights holders keep their own role when a holder's role changes.
        steps("发布", "上传歌词", "请输入作品名称=署名的词");
        addCreators("添加权利人", "添加作者署名");
        steps("#linearYy", "选择类型", "曲著作权", "请输入歌词=署名的词", "提交存证");
        assertTrue(String.valueOf(work("署名的词").get("rightList")).contains("曲著作权"));
        assertFalse(String.valueOf(work("署名的词").get("signatureList")).contains("曲著作权"));
    }

    // ---- 37 local drafts

    @Test
    public void job37ADraftSavedOnTheUploadScreenReopensWithItsFieldsAndIsSubmitted() {
        // Two music drafts are saved, the first with only a title and the second with the uploaded
        // file and lyrics; the list check below shows only the later one is kept, and lyrics
        // drafts behave the same way.
        steps("发布", "上传音乐", "请输入作品名称=雨天", "存草稿", "上传音乐", "上传作品", "<wechat 晴天.wav>",
                "请输入歌词=草稿里的歌", "存草稿");
        assertEquals("存入草稿", ProgramRun.lastToast());
        steps("上传歌词", "请输入作品名称=未完的词", "请输入歌词=旧词", "存草稿", "上传歌词", "请输入作品名称=新的词",
                "请输入歌词=新词", "存草稿", "#ivDrafts");
        assertTrue(run.current() instanceof DraftsActivity);
        assertTrue(shows("晴天") && shows("新的词") && !shows("雨天") && !shows("未完的词"));
        // Opening a draft and saving it again replaces it under the new title instead of adding
        // another draft.
        steps("新的词", "请输入作品名称=改过的词", "存草稿");
        assertEquals("存入草稿", ProgramRun.lastToast());
        steps("<back>", "#ivDrafts");
        assertTrue(shows("晴天") && shows("改过的词") && !shows("新的词"));
        steps("晴天");
        assertTrue(run.current() instanceof UpLoadWorksActivity);
        assertTrue(shows("上传完成 晴天") && shows("草稿里的歌"));
        steps("#ivSwitch2");
        addCreators("添加权属人", "添加签名代领人");
        steps("流行", "欢快", "男声", "#ivCheck", "提交存证");
        assertEquals("操作成功", ProgramRun.lastToast());
        assertEquals(3L, ((Number) work("晴天").get("status")).longValue());
        // Two taps on 删除 leave the run on the drafts list with neither draft shown.
        steps("删除", "删除");
        assertTrue(run.current() instanceof DraftsActivity);
        assertFalse(shows("晴天") || shows("改过的词"));
    }

    // ---- 38 my works by status

    @Test
    public void job38EachWorksTabShowsItsOwnStatusAndAFailedWorkIsReopenedAndDeleted() {
        uploadLyrics("春天的词");
        uploadLyrics("秋天的词");
        // The server marks one work with status 4 and a reason; the 未通过 tab shows that reason
        // after 失败原因：.
        run.server().music().review("秋天的词", 4, "歌词重复");
        steps("我的", "作品管理");
        assertTrue(shows("春天的词") && shows("秋天的词"));
        // Neither uploaded work appears under 审核中, and the work that was not reviewed appears
        // under 已通过.
        steps("审核中");
        assertFalse(shows("春天的词") || shows("秋天的词"));
        steps("已通过");
        assertTrue(shows("春天的词") && !shows("秋天的词"));
        steps("#tvBlockchain");
        assertTrue(run.current() instanceof com.brimetro.musicbee.activity.BlockchainActivity);
        assertTrue(shows("春天的词") && !shows("OK"));
        steps("<back>");
        steps("未通过");
        assertTrue(!shows("春天的词") && shows("秋天的词") && shows("失败原因：歌词重复"));
        // 编辑 reopens the failed work with its title and lyrics filled in; <back> then returns to
        // the tab so the work can be deleted.
        steps("编辑");
        assertTrue(run.current() instanceof UpLoadWorksActivity);
        assertTrue(shows("秋天的词") && shows("秋天的词的歌词"));
        steps("<back>");
        steps("删除", "确定");
        assertEquals("删除成功", ProgramRun.lastToast());
        assertFalse(shows("秋天的词"));
        assertEquals(null, work("秋天的词"));
        // After the activity is recreated, the remaining work must still be listed.
        run.recreate();
        assertTrue(run.visibleTexts().toString(), shows("春天的词"));
    }

    // ---- 39 an evidenced work put on sale

    @Test
    public void job39AnEvidencedWorkIsPutOnSaleAtThePriceGiven() {
        uploadLyrics("雨后");
        steps("我的", "作品管理", "上架", "摇滚");
        // Child 1 of the style list is the 摇滚 tag just tapped, and the test expects its text to
        // turn white.
        android.widget.TextView style = ((android.view.ViewGroup) run.current().findViewById(R.id.recyclerView1))
                .getChildAt(1).findViewById(R.id.tv_body);
        assertEquals("摇滚", style.getText().toString());
        assertEquals(android.graphics.Color.WHITE, style.getCurrentTextColor());
        // #tvUpload submits the listing; without a price it gives 请填写价格.
        steps("请输入作品详情=雨后的词", "#tvUpload");
        assertEquals("请填写价格", ProgramRun.lastToast());
        steps("输入价格", "请输入价格=66", "确定", "#tvUpload");
        assertTrue(run.current() instanceof SellWorksSuccessActivity);
        assertEquals(5L, ((Number) work("雨后").get("status")).longValue());
        steps("<back>", "在售");
        assertTrue(shows("雨后"));
        // The work is opened from the home list, and 管理 then 编辑 lead to the same price dialog;
        // after a refresh, the new price is shown in place of 66.
        steps("<back>", "<back>", "首页", "<refresh>", "雨后", "管理", "编辑", "输入价格", "请输入价格=77", "确定",
                "#tvUpload");
        assertEquals("操作成功", ProgramRun.lastToast());
        steps("<back>", "<refresh>");
        assertTrue(shows("¥77.00"));
    }

    /** Picks score.png in the picker that the tap on this view, a slot that shows something until then, opens. */
    private void pickPicture(String view) {
        // Resolves the view name to an id in the app package at run time. The assertion fails when
        // the slot shows no drawable before the tap.
        int slot = run.current().getResources().getIdentifier(view, "id", ProgramRun.PACKAGE);
        assertNotNull(view + " shows nothing", run.current().<ImageView>findViewById(slot).getDrawable());
        steps("#" + view, "score.png", "确定(1)");
    }

    // ---- 144 copyright registration and its fee

    @Test
    public void job144AWorksCopyrightIsRegisteredForItsOwnerAndIsUnderReviewOnceTheFeeIsPaid() {
        uploadLyrics("星光");
        steps("我的", "版权管理", "未登记", "下一步");
        assertTrue("下一步 takes no tap on an empty form", run.current() instanceof com.brimetro.musicbee.activity.WorkRegistrationActivity);
        steps("请输入作者姓名=张三", "请输入作者署名=三三", "请输入创作地点=北京",
                "请输入作品名称=星光", "请输入作品描述=一首写星光的歌词", "创作完成时间", "确定");
        // The first 确定 keeps today's date. Calendar months count from 0, hence the +1, and no part
        // is zero-padded, so 20 May 2023 reads 2023-5-20.
        Calendar today = Calendar.getInstance();
        assertTrue(shows(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH)));
        // Each <wheel> step turns a picker to a value. 作品归属类型 is confirmed without turning and
        // gives 个人作品.
        steps("创作完成时间", "<wheel 2023 5 20>", "确定", "作品创作性质", "<wheel 改编>", "确定", "作品归属类型", "确定");
        assertTrue(shows("2023-5-20") && shows("改编") && shows("个人作品"));
        steps("下一步", "开始登记");
        assertTrue("开始登记 takes no tap before an owner is chosen", run.current() instanceof com.brimetro.musicbee.activity.CopyrightOwnerRegistrationActivity);
        steps("选择著作权人", "添加著作权人", "个人", "下一步",
                "请输入著作权人姓名=张三", "请输入署名=三三", "请输入身份证号=110105199003071239", "#tv3", "确定");
        pickPicture("ivFront");
        pickPicture("ivOpposite");
        // The new owner is ticked with #ivChoose and confirmed as one person; then the acquisition
        // wheel and the scope are set.
        steps("提交", "#ivChoose", "确定（已选1人）", "版权取得方式", "<wheel 继承>", "确定", "权利拥有范围", "全部", "确定");
        pickPicture("iv1");
        steps("开始登记", "银行卡支付", "确认支付");
        // Several requests may reach that path, and reduce keeps the last one; the test expects
        // payType 3 after the bank card choice.
        assertEquals("3", run.server().received().stream().filter(c -> c.path.equals("api/payment/register"))
                .reduce((a, b) -> b).get().query.get("payType"));
        assertTrue(run.current() instanceof com.brimetro.musicbee.activity.CopyrightRegisterPayActivity);
        // Bank card payment leaves the run on the pay screen, so WeChat pay is tried next.
        steps("微信支付", "确认支付");
        Map<String, Object> registration = run.server().music().registrations().get(0);
        assertEquals("星光", registration.get("worksName"));
        // The date is stored with a midnight time part, and the form choices are stored as letter
        // codes rather than their labels.
        assertEquals("2023-5-20 00:00:00", registration.get("inditeDoneTime"));
        assertEquals("B", registration.get("inditeNature"));
        assertEquals("A", registration.get("worksBelongType"));
        assertEquals("B", registration.get("copyrightObtainChannel"));
        // Until the order is marked paid, 返回商户 ends in 支付失败. After markPaid, a second 确认支付 and
        // 返回商户 reach the success screen.
        assertTrue(shows("返回商户"));
        steps("返回商户");
        assertEquals("支付失败", ProgramRun.lastToast());
        run.server().cicc().markPaid((String) registration.get("orderNo"));
        steps("确认支付", "返回商户");
        assertTrue(run.current() instanceof com.brimetro.musicbee.activity.CopyRightRegisterSuccessActivity);
        assertEquals(1L, ((Number) work("星光").get("copyrightStatus")).longValue());
        // The registration is reviewed with status 2 and a reason. 编辑 then reopens the form with
        // the stored values, and the date now shows its time part.
        run.server().music().reviewRegistration("星光", 2, "署名与作者不符");
        steps("返回版权管理", "编辑");
        assertTrue(run.current() instanceof com.brimetro.musicbee.activity.WorkRegistrationActivity);
        assertTrue(run.visibleTexts().toString(), shows("2023-5-20 00:00:00") && shows("改编") && shows("个人作品"));
    }

    // ---- 145 copyright owners

    @Test
    public void job145APersonIsAddedAsCopyrightOwnerWithIdPicturesAndRemoved() {
        steps("我的", "版权管理", "管理著作权人", "添加著作权人", "个人", "下一步", "请输入著作权人姓名=韩梅梅",
                "请输入署名=梅子", "请输入身份证号=110105199203071234", "#tv3", "确定");
        pickPicture("ivFront");
        steps("提交");
        // Submitting with only the front picture keeps the run on the person form, so the back
        // picture is picked next.
        assertTrue(run.current() instanceof com.brimetro.musicbee.activity.CopyRightPersonRegisterActivity);
        pickPicture("ivOpposite");
        steps("提交");
        assertTrue(shows("韩梅梅"));
        // The enterprise owner is submitted with a single picture, the business licence, and
        // #tvAddress is tapped before 确定.
        steps("添加著作权人", "企业", "下一步", "请输入企业名称=蜜蜂音乐有限公司", "请输入法人姓名=张三", "请输入署名=蜜蜂",
                "请输入统一社会信用代码=91110105MA01ABCD2X", "#tvAddress", "确定");
        pickPicture("ivBusinessLicense");
        steps("提交");
        assertTrue(shows("蜜蜂音乐有限公司") && shows("韩梅梅"));
        // #ivDel and 确认删除 remove the person owner from the list.
        steps("#ivDel", "确认删除");
        assertFalse(shows("韩梅梅"));
    }

    // ---- 146 enterprise check

    @Test
    public void job146AnEnterpriseIsVerifiedByItsDocumentsAndTheSmallAmountPaidToIt() {
        // After the log-in in start(), the account key in SPUtils holds the user id, and the
        // server's enterprise review takes that id.
        String userId = com.blankj.utilcode.util.SPUtils.getInstance().getString("account");
        steps("我的", "企业认证", "企业", "下一步", "请输入企业名称=蜜蜂音乐有限公司", "请输入联系电话=01088886666",
                "请输入统一社会信用代码=91110105MA01ABCD2X", "请输入邮箱=bee@music.example", "请输入经办人姓名=张三",
                "请输入经办人手机号=13800000001", "请输入经办人身份证号=110105199003071239");
        // Each of the four document slots gets score.png.
        for (String picture : new String[] {"ivFront", "ivOpposite", "ivBusinessLicense", "ivAccountCertificate"}) {
            pickPicture(picture);
        }
        steps("提交", "完成");
        assertTrue(shows("审核中"));
        // Approving the review returns the amount paid in hundredths, and it has to be typed back
        // divided by 100.
        long amount = run.server().user().reviewEnterprise(userId, true, null);
        // A wrong amount one hundredth over (37 gives 0.38) leaves two more tries.
        steps("<back>", "企业认证", "请输入打款金额=" + (amount + 1) / 100.0, "提交");
        assertTrue(run.visibleTexts().toString(), shows("验证错误，您还有2次验证机会，请仔细验证后再输入"));
        // The right amount is typed with two decimals (37 gives 0.37), which opens
        // Business3Activity; 企业认证 then goes straight to the success screen.
        steps("确认", "请输入打款金额=" + String.format("%.2f", amount / 100.0), "提交");
        assertTrue(run.current() instanceof com.brimetro.musicbee.activity.Business3Activity);
        steps("<back>", "企业认证");
        assertTrue(run.current() instanceof com.brimetro.musicbee.activity.BusinessSuccessActivity);
    }
}
