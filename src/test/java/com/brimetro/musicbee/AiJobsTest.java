/*
 * Robolectric tests of the AI tab flows, each starting from a seeded run whose media list holds
 * one WAV file written from AiServer.tone. Every test reaches the tab through openAiTab, then taps
 * labels or ids, types into fields, and checks toasts, visible texts and what the server recorded:
 * its received calls, its list of AI works and the uploaded originals. lastWork reads the newest
 * entry of the works list, and asked proves whether a request path was ever called.
 */
package com.brimetro.musicbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.activity.AiCoverSongActivity;
import com.brimetro.musicbee.activity.MusicCreateActivity;
import com.brimetro.musicbee.activity.PlayerActivity;
import com.brimetro.musicbee.bean.HomePageBean;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import musicbee.standin.AiServer;
import musicbee.standin.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs 138 to 142 and 153: the AI tab (its tools, points and free try, the creation square with
 * upvotes and collects), a song written by AI, an AI cover in a chosen singer's voice, stem
 * separation, AI background music, and sharing to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class AiJobsTest {

    private ProgramRun run;

    @Before
    public void start() throws Exception {
        run = ProgramRun.withStandIn(new File("target/ai-test")).seedHome();
        // The tone bytes are written to 晴天.wav so the WeChat upload in the cover and separation
        // tests can pick that file by name.
        File song = new File("target/ai-test/晴天.wav");
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), AiServer.tone(3, 200));
        run.withMedia(Arrays.asList(song));
    }

    @After
    public void stop() {
        run.stop();
    }

    /** Launches, logs in and opens the AI tab as a push of jumpType 5 does. */
    private String openAiTab() {
        // Returns the value stored under the account key after login, which the points top-up test
        // uses to credit the right account.
        run.launch();
        run.tap("同意");
        run.logIn("13800000001");
        run.step("<push 5>");
        return SPUtils.getInstance().getString("account");
    }

    private boolean shows(String text) {
        return run.visibleTexts().contains(text);
    }

    private boolean asked(String path) {
        // A linear scan of every call the server received, compared by exact path; used to prove a
        // request was never sent.
        for (Call call : run.server().received()) {
            if (call.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> lastWork() {
        List<Map<String, Object>> works = run.server().ai().works();
        // The newest work is the last in the server's list; with no works, get(-1) throws
        // IndexOutOfBoundsException.
        return works.get(works.size() - 1);
    }

    @Test
    public void theAiTabShowsPointsAndTheFreeTryAndAToolClosedForUpgradeTakesNoTap() {
        run.server().music().setAiFeature(4, 2);
        String account = openAiTab();
        assertTrue(run.visibleTexts().toString(), shows("免费1次体验") && shows("0"));
        // After setAiFeature(4, 2) the fourth tool's shape is disabled and its upgrade flag shown,
        // and tapping AI配乐 leaves MainActivity current.
        assertFalse(run.current().findViewById(R.id.shape4).isEnabled());
        assertEquals(View.VISIBLE, run.current().findViewById(R.id.ivUpgradeFlag4).getVisibility());
        run.tap("AI配乐");
        assertTrue(run.current() instanceof MainActivity);
        // The top-up is checked only after opening and leaving AI写歌, which brings the tab back
        // into view with 50 shown.
        run.server().music().addPoints(account, 50);
        run.tap("AI写歌");
        run.back();
        assertTrue(shows("50"));
    }

    @Test
    public void aSongIsWrittenFromADescriptionThenThePointsFallShortAsTheServerSays() {
        openAiTab();
        run.tap("AI写歌");
        assertTrue(shows("夏日海风") && shows("晚安城市"));
        // Ticking 下次不再显示 before 立即体验 must store true under aiIntroduce1.
        run.tap("下次不再显示");
        run.tap("立即体验");
        assertTrue(SPUtils.getInstance().getBoolean("aiIntroduce1"));
        run.type("请输入歌曲描述", "一首关于夏天海边的轻快情歌");
        run.tap("开始创作");
        assertTrue(shows("免费1次体验") && shows("剩余：0"));
        run.tap("10积分");
        // The work records the typed description and share set to 1.
        Map<String, Object> song = lastWork();
        assertEquals("一首关于夏天海边的轻快情歌", song.get("songDescription"));
        assertEquals(1, song.get("share"));
        assertTrue(run.visibleTexts().toString(), shows("一首关于夏天海边的轻快情歌") && shows("2秒"));
        run.tapId("tvPlay");
        assertTrue(run.current() instanceof PlayerActivity);
        HomePageBean playing = (HomePageBean) run.current().getIntent().getSerializableExtra("homePage");
        assertEquals(song.get("url"), playing.getMusicEncodeUrl());
        run.back();
        // A second creation, with the free try gone and 0 points, gets the server's
        // short-of-points toast and adds no work.
        run.tap("开始创作");
        run.tap("10积分");
        assertEquals("积分不足，请先充值", ProgramRun.lastToast());
        assertEquals(1, run.server().ai().works().size());
    }

    @Test
    public void aCustomSongNeedsLyricsStyleAndNameBeforeAnyRequest() {
        openAiTab();
        run.tap("AI写歌");
        run.tap("立即体验");
        // Validation runs in the order description, style, name, each with its own toast, and none
        // of these taps opens a dialog or sends the creation request.
        run.tap("开始创作");
        assertEquals("请输入歌曲描述", ProgramRun.lastToast());
        run.tap("自定义创作");
        run.type("请输入歌词", "海风吹过你的发梢");
        run.tap("开始创作");
        assertEquals("请输入想要的音乐风格", ProgramRun.lastToast());
        run.type("请输入曲风", "民谣");
        run.tap("开始创作");
        assertEquals("输入音乐名称", ProgramRun.lastToast());
        assertTrue(run.dialogWindow() == null && !asked("api/ai/music/creation"));
        run.type("请输入歌名", "海风");
        run.tap("女声");
        run.tap("开始创作");
        run.tap("10积分");
        Map<String, Object> song = lastWork();
        assertEquals("海风", song.get("name"));
        assertEquals("海风吹过你的发梢", song.get("lyric"));
        assertEquals("民谣", song.get("style"));
        assertEquals(2.0, song.get("audio"));
    }

    /** Uploads 晴天.wav through WeChat's mini program from the upload dialog of an AI screen. */
    private void uploadThroughWeChat() {
        // The test expects exactly one mini program launch after the two taps on shapeUpload; the
        // bracketed step then returns 晴天.wav from it.
        run.tapId("shapeUpload");
        run.tapId("shapeUpload");
        assertEquals(1, run.weChat().miniPrograms().size());
        run.step("<wechat 晴天.wav>");
        run.tap("确定");
        assertEquals("上传成功", ProgramRun.lastToast());
    }

    @Test
    public void aSongIsCoveredInTheVoiceOfTheChosenSinger() {
        openAiTab();
        run.tap("AI翻唱");
        run.tap("立即体验");
        assertTrue(shows("AI音乐人：星野"));
        uploadThroughWeChat();
        // The server's first original must carry title 晴天 and duration 200.
        assertEquals("晴天", run.server().ai().originals().get(0).get("title"));
        assertEquals(200, run.server().ai().originals().get(0).get("duration"));
        run.tap("选择AI音乐人");
        run.tap("北辰");
        run.tap("确定");
        assertTrue(run.current() instanceof AiCoverSongActivity);
        assertTrue(shows("AI音乐人：北辰"));
        run.tap("合成");
        // The confirm sheet names the chosen singer and song and the 40-point price before
        // shapeSure submits.
        assertTrue(run.visibleTexts().toString(), shows("已选音乐人：北辰") && shows("《晴天》") && shows("40积分"));
        run.tapId("shapeSure");
        Map<String, Object> cover = lastWork();
        assertEquals("晴天", cover.get("title"));
        assertEquals("北辰", cover.get("singerName"));
        assertTrue(shows("知道了"));
        run.tap("知道了");
        run.tapId("tvPlay");
        HomePageBean playing = (HomePageBean) run.current().getIntent().getSerializableExtra("homePage");
        // Playing the cover hands PlayerActivity a HomePageBean whose encoded URL is the work's
        // combinedPlay.
        assertEquals(cover.get("combinedPlay"), playing.getMusicEncodeUrl());
    }

    @Test
    public void withoutAFileOrEnoughPointsNoCoverIsAskedFor() {
        openAiTab();
        run.tap("AI翻唱");
        run.tap("立即体验");
        run.tapId("shapeUpload");
        // Naming a song without choosing a file sends no convertVoiceOriginal request.
        run.type("请输入歌曲名称", "晴天");
        run.tap("确定");
        assertFalse(asked("api/musicfy/convertVoiceOriginal"));
        run.tapId("shapeUpload");
        run.step("<wechat 晴天.wav>");
        run.tap("确定");
        run.tap("合成");
        run.tapId("shapeSure");
        run.tap("知道了");
        // The second cover, started from 我的上传, shows no free try left and a top-up offer, and the
        // server still holds one work.
        run.tap("我的上传");
        run.tap("合成");
        assertTrue(shows("免费0次体验"));
        run.tapId("shapeSure");
        assertTrue(run.visibleTexts().toString(), shows("去充值"));
        assertEquals(1, run.server().ai().works().size());
    }

    @Test
    public void anUploadIsSplitIntoVocalsAndAccompaniment() {
        openAiTab();
        run.tap("AI分离");
        run.tap("立即体验");
        uploadThroughWeChat();
        run.tap("分离");
        // Separation offers its own free try next to the 40-point price; the resulting work has a
        // vocals URL, and 播放伴奏 plays instrumentalPlay.
        assertTrue(run.visibleTexts().toString(), shows("免费1次体验") && shows("40积分"));
        run.tapId("shapeSure");
        Map<String, Object> stems = lastWork();
        assertEquals("晴天", stems.get("title"));
        assertNotNull(stems.get("vocalsPlay"));
        run.tap("知道了");
        assertTrue(shows("晴天"));
        run.tapId("tvPlay");
        run.tap("播放伴奏");
        HomePageBean playing = (HomePageBean) run.current().getIntent().getSerializableExtra("homePage");
        assertEquals(stems.get("instrumentalPlay"), playing.getMusicEncodeUrl());
    }

    @Test
    public void backgroundMusicIsMadeFromTheChosenTagsAndLength() {
        openAiTab();
        run.tap("AI配乐");
        run.tap("立即体验");
        run.tap("标签创作");
        // Length is checked before tags; neither failure sends the creation request.
        run.tap("开始配乐");
        assertEquals("请填写配乐时长", ProgramRun.lastToast());
        run.tap("45秒");
        run.tap("开始配乐");
        assertEquals("请至少选择一个标签", ProgramRun.lastToast());
        assertFalse(asked("api/ai/music/creation"));
        run.tap("情绪标签");
        run.tap("舒缓");
        run.tap("风格标签");
        run.tap("古风");
        run.tap("开始配乐");
        run.tap("30积分");
        Map<String, Object> bgm = lastWork();
        // The mood tag comes first and the style tag second, joined by a comma, and the length is
        // stored as the string 45.
        assertEquals("舒缓,古风", bgm.get("style"));
        assertEquals("45", bgm.get("duration"));
        assertTrue(run.visibleTexts().toString(), shows("舒缓,古风"));
    }

    @Test
    public void aSharedSongIsUpvotedOnTheCreationSquareAndCollectedInThePlayer() {
        openAiTab();
        run.tap("AI写歌");
        run.tap("立即体验");
        run.type("请输入歌曲描述", "晚风里的吉他");
        run.tap("开始创作");
        run.tap("10积分");
        run.back();
        run.back();
        // The second account sees its own free try and the first account's shared song on the
        // creation square; one upvote shows 1, also under the hottest sort.
        run.logOutAndLogInAs("13700000001");
        run.step("<push 5>");
        assertTrue(run.visibleTexts().toString(), shows("免费1次体验"));
        run.tap("创作广场");
        assertTrue(shows("晚风里的吉他") && shows("AI写歌"));
        run.tap("点赞");
        assertTrue(shows("1"));
        run.tap("最热");
        assertTrue(shows("1"));
        run.tap("播放");
        // Collecting from the player sends the collect request, and both the collect and like
        // counters read 1.
        run.tapId("linearCollect");
        assertTrue(asked("api/musicfy/collect"));
        assertEquals("1", ((android.widget.TextView) run.current().findViewById(R.id.tvCollect)).getText().toString());
        assertEquals("1", ((android.widget.TextView) run.current().findViewById(R.id.tvLike)).getText().toString());
    }

    @Test
    public void aWorkIsSharedToWeChatWithItsLinkAndTitle() {
        openAiTab();
        run.tap("AI写歌");
        run.tap("立即体验");
        run.type("请输入歌曲描述", "晚风里的吉他");
        run.tap("开始创作");
        run.tap("10积分");
        run.tapId("tvMore");
        run.tap("分享");
        run.tap("复制链接");
        // The share link ends with the id of the newest work, and copying puts exactly that text
        // in the clipboard.
        String link = "https://www.share-site.example/mobilePlayer?type=AI&musicId=" + lastWork().get("id");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ProgramRun.lastToast());
        run.tapId("tvMore");
        run.tap("分享");
        run.tap("微信");
        // The newest handed-over intent must target WeChat's package with the link and the work's
        // title as extras.
        int shares = run.handedOver().size();
        Intent toWeChat = run.handedOver().get(shares - 1);
        assertEquals(WeChat.PACKAGE, toWeChat.getComponent().getPackageName());
        assertEquals(link, toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("晚风里的吉他", toWeChat.getStringExtra("_wxobject_title"));
        assertTrue(run.current() instanceof MusicCreateActivity);
        run.tapId("tvPlay");
        run.back();
        // Playing and coming back must not hand over another intent, so the count taken before
        // stays the same.
        assertEquals(shares, run.handedOver().size());
    }
}
