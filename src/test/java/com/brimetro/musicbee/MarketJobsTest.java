package com.brimetro.musicbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.musicbee.activity.BindCardActivity;
import com.brimetro.musicbee.activity.GoodsDetailActivity;
import com.brimetro.musicbee.activity.HimHomePageActivity;
import com.brimetro.musicbee.activity.LoginActivity;
import com.brimetro.musicbee.activity.MusicianDynamicsActivity;
import com.brimetro.musicbee.activity.PlayerActivity;
import com.brimetro.musicbee.player.PlayerManager;
import com.brimetro.musicbee.view.LrcViewNftBuy;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 20 to 22 and 31: the home market (banner, genre filter, sub-tabs, paging, a goods' page), not
 * interested in a song or an author and the dislike lists, musician news, and playing a track with
 * the player's collect, follow, buy and bargain and the mini player bar. The seeded market, newest
 * first: 山间小路 (青禾), 城市霓虹 (阿哲, takes offers), 夏夜晚风 (林小满 13700000001, takes offers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class MarketJobsTest {

    private static final String BUYER = "13800000001";
    /**
     * The seeded names newest first, the order the home list shows with no filter.
     */
    private static final List<String> SEEDED = Arrays.asList("山间小路", "城市霓虹", "夏夜晚风");

    private ProgramRun run;

    @Before
    public void start() throws Exception {
        run = ProgramRun.withStandIn(new File("target/market-test")).seedHome();
    }

    @After
    public void stop() {
        run.stop();
    }

    private void launchAs(String phone) {
        run.launch();
        run.tap("同意");
        run.logIn(phone);
    }

    /**
     * Each string goes to ProgramRun.step in turn; the forms used here are a text to tap, #id,
     * hint=value, and <back>, <refresh>, <more> or <hold name>.
     */
    private void steps(String... steps) {
        for (String step : steps) {
            run.step(step);
        }
    }

    private boolean shows(String text) {
        return run.visibleTexts().contains(text);
    }

    /** The goods the shown home list holds, by name, in order. */
    private List<String> listed() {
        // Names come from each adapter's data, not from the rows drawn, so goods scrolled off
        // screen still count: after <more> all 16 are listed.
        List<String> names = new java.util.ArrayList<>();
        for (RecyclerView list : homeLists()) {
            // Several HomePageAdapter lists can be in the window at once; only the ones on screen
            // count.
            if (list.isShown()) {
                for (Object item : ((com.brimetro.musicbee.adapter.HomePageAdapter) list.getAdapter()).getData()) {
                    names.add(((com.brimetro.musicbee.bean.HomePageBean) item).getMusicName());
                }
            }
        }
        return names;
    }

    private List<RecyclerView> homeLists() {
        List<RecyclerView> lists = new java.util.ArrayList<>();
        collect(run.current().getWindow().getDecorView(), lists);
        return lists;
    }

    private static void collect(View view, List<RecyclerView> lists) {
        // A matching list is taken without looking inside it; any other ViewGroup, other
        // RecyclerViews included, is searched child by child.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.brimetro.musicbee.adapter.HomePageAdapter) {
            lists.add((RecyclerView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    private String text(int id) {
        return ((TextView) run.current().findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        // Reads this view's own visibility only, unlike isShown, so a visible view inside a hidden
        // parent still counts as shown.
        return run.current().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Goods put on the market by the seeded seller 青禾 (13700000003). */
    private void list(String name, boolean soldOut) {
        // Every goods added here has price 10000 and the single genre 摇滚; each call lists one
        // more, newer than those before it.
        Map<String, Object> fields = new HashMap<>();
        fields.put("musicName", name);
        fields.put("account", run.server().sessions().account("13700000003").userId);
        fields.put("nickname", "青禾");
        fields.put("price", 10000L);
        fields.put("musicLabelString", "[\"摇滚\"]");
        fields.put("confTypeId", 1);
        fields.put("offer", 0);
        fields.put("soldOut", soldOut);
        run.server().music().addGoods(fields);
    }

    // ---- 20 the home market

    @Test
    public void job20TheMarketFiltersByGenreAndOpensAGoodsPage() {
        run.launch();
        run.tap("同意");
        run.tap("夏夜晚风");
        // Logged out, a goods opens the login screen instead of its page.
        assertTrue(run.current() instanceof LoginActivity);
        run.back();
        run.logIn(BUYER);
        assertEquals(SEEDED, listed());
        // Banner 4 leads to 林小满's page, which lists 夏夜晚风.
        run.tapBanner(4);
        assertTrue(run.current() instanceof HimHomePageActivity);
        assertTrue(shows("林小满") && shows("夏夜晚风"));
        // #linearSx opens the genre filter; picking a genre and 确定 leaves only the goods of that
        // genre.
        steps("<back>", "#linearSx", "古风", "确定");
        assertEquals(Arrays.asList("山间小路"), listed());
        steps("#linearSx", "电子", "确定");
        assertEquals(Arrays.asList("城市霓虹"), listed());
        run.tap("城市霓虹");
        assertTrue(run.current() instanceof GoodsDetailActivity);
        assertTrue(shows("城市霓虹") && shows("阿哲"));
        // 重置 clears the genre, so 夏夜晚风 is back in the list to be opened.
        steps("<back>", "#linearSx", "重置", "确定", "夏夜晚风");
        assertTrue(shows("夏夜晚风") && shows("林小满"));
        // No goods is tagged 限量鉴赏, so the list is empty rather than unfiltered.
        steps("<back>", "#linearSx", "限量鉴赏", "确定");
        assertEquals(Arrays.asList(), listed());
        steps("#linearSx", "重置", "确定");
        assertEquals(SEEDED, listed());
        run.recreate();
        assertTrue(run.visibleTexts().toString(), shows("夏夜晚风") && shows("城市霓虹") && shows("山间小路"));
    }

    @Test
    public void theSubTabsShowTheirGoodsAndASecondPageFollowsTheFirst() {
        // Sixteen goods in all: twelve 练习曲, then 旧时光 sold out and newest, plus the three seeded. A
        // page holds ten, so the first page starts with 旧时光 and <more> brings the total to 16,
        // ending with the oldest, 夏夜晚风.
        for (int i = 1; i <= 12; i++) {
            list("练习曲" + i, false);
        }
        list("旧时光", true);
        launchAs(BUYER);
        assertEquals(10, listed().size());
        assertEquals("旧时光", listed().get(0));
        run.step("<more>");
        assertEquals(16, listed().size());
        assertEquals("夏夜晚风", listed().get(15));
        run.tap("已售罄");
        assertEquals(Arrays.asList("旧时光"), listed());
        run.tap("可交易");
        assertFalse(listed().contains("旧时光"));
        // 可交易 drops the sold-out 旧时光, so the newest tradable goods, 练习曲12, comes first.
        assertEquals("练习曲12", listed().get(0));
        // Only the twelve added goods are 摇滚: ten on the first page, two more after <more>, and
        // none of the seeded ones.
        steps("#linearSx", "摇滚", "确定");
        assertEquals(10, listed().size());
        run.step("<more>");
        assertEquals(12, listed().size());
        assertFalse(listed().contains("夏夜晚风"));
    }

    // ---- 21 not interested

    @Test
    public void job21ASongAndAnAuthorLeaveTheFeedAndComeBackFromTheDislikeLists() {
        launchAs(BUYER);
        // <hold name> opens that item's menu; the song 城市霓虹 is disliked, then the author of 夏夜晚风.
        steps("<hold 城市霓虹>", "不喜欢这首");
        assertEquals("操作成功", ProgramRun.lastToast());
        steps("<hold 夏夜晚风>", "不喜欢该作者");
        steps("<refresh>");
        assertEquals(Arrays.asList("山间小路"), listed());
        steps("我的", "设置", "不喜欢的内容");
        // The song list holds only the disliked song; 夏夜晚风 went out through its author, so it
        // shows only under 作者.
        assertTrue(run.visibleTexts().toString(), shows("城市霓虹") && !shows("夏夜晚风"));
        steps("作者");
        assertTrue(shows("林小满"));
        run.tap("移除");
        assertEquals("已成功将该用户移出不喜欢", ProgramRun.lastToast());
        assertTrue(shows("暂无数据"));
        // Back out of the lists, return to 首页 and reload: with the author removed 夏夜晚风 returns,
        // while 城市霓虹 stays disliked.
        steps("<back>", "<back>", "首页", "<refresh>");
        assertEquals(Arrays.asList("山间小路", "夏夜晚风"), listed());
    }

    // ---- 22 musician news

    @Test
    public void job22MusicianNewsOpensEachMusiciansPage() {
        launchAs(BUYER);
        run.tapId("tv");
        assertTrue(run.current() instanceof MusicianDynamicsActivity);
        assertTrue(run.visibleTexts().toString(), shows("山间小路") && shows("阿哲") && !shows("暂无数据"));
        run.tap("阿哲");
        assertTrue(run.current() instanceof HimHomePageActivity);
        assertTrue(shows("阿哲") && shows("城市霓虹"));
        run.back();
        run.tap("林小满");
        assertTrue(shows("林小满") && shows("夏夜晚风"));
        run.tap("评价");
        // The page must keep its musician and goods when rebuilt with the 评价 tab chosen.
        run.recreate();
        assertTrue(run.visibleTexts().toString(), shows("林小满") && shows("夏夜晚风"));
    }

    // ---- 31 the player

    @Test
    public void job31PlaysTracksWithFollowCollectAndBargainAndTheMiniBarFollows() {
        launchAs(BUYER);
        // Plays the newest goods, 山间小路, whose bargain button is hidden; in the seeded data only
        // the other two take offers.
        run.tapId("ivPlay");
        assertTrue(run.current() instanceof PlayerActivity);
        assertTrue(PlayerManager.getInstance().isPlaying());
        assertEquals("山间小路", text(R.id.tvTitle));
        assertFalse(shown(R.id.tvBargain));
        steps("关注", "#linearCollect");
        assertEquals("已关注", text(R.id.tvFollow2));
        assertEquals("1", text(R.id.tvCollect));
        run.back();
        assertEquals("山间小路", text(R.id.tv_name));
        steps("夏夜晚风", "播放试听");
        assertEquals("夏夜晚风", text(R.id.tvTitle));
        assertTrue(PlayerManager.getInstance().isPlaying());
        // An offer of 1500 is refused for not being below the price; the 1000 that follows is
        // accepted.
        steps("砍价", "请输入您的报价=1500", "提交报价");
        assertEquals("报价需低于售价", ProgramRun.lastToast());
        steps("砍价", "请输入您的报价=1000", "给卖家留言=便宜点吧", "提交报价");
        assertEquals("砍价申请提交成功，等待卖家同意", ProgramRun.lastToast());
        Map<String, Object> offer = run.server().music().offers().get(0);
        // The 1000 typed reaches the server as 100000, a factor of 100.
        assertEquals(100000L, ((Number) offer.get("price")).longValue());
        assertEquals("便宜点吧", offer.get("content"));
        run.tap("我想要");
        assertTrue(run.current() instanceof BindCardActivity);
        // Three backs leave the goods pages for home, where the mini bar still names 夏夜晚风; its
        // play button then pauses it.
        steps("<back>", "<back>", "<back>");
        assertEquals("夏夜晚风", text(R.id.tv_name));
        run.tapId("iv_play");
        assertFalse(PlayerManager.getInstance().isPlaying());
        // A track with timed lyrics, a line at each second and a half: played on from 1.2 s, the
        // line shown is always the last one whose time has come.
        StringBuilder lyric = new StringBuilder("[00:00.00]第0句");
        // Lines at 0.00 s, then at s.50 for each second s from 1 to 29: 第3句 is due at 3.5 s.
        for (int second = 1; second < 30; second++) {
            lyric.append(String.format("\n[00:%02d.50]第%d句", second, second));
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("musicName", "晚风轻语");
        fields.put("account", run.server().sessions().account("13700000003").userId);
        fields.put("nickname", "青禾");
        fields.put("price", 20000L);
        fields.put("musicLabelString", "[\"民谣\"]");
        fields.put("confTypeId", 1);
        fields.put("offer", 0);
        fields.put("cover", "image/cover-13700000003.jpg");
        fields.put("musicEncodeUrl", run.server().keepFile("music/lyric.wav", musicbee.standin.AiServer.tone(4, 30)));
        fields.put("lyric", lyric.toString());
        run.server().music().addGoods(fields);
        steps("<refresh>", "晚风轻语", "播放试听", "#ivPlay");
        seek(R.id.seekBar, 1200);
        steps("#ivPlay");
        int position = PlayerManager.getInstance().getPlayingMusicLiveData().getValue().getPlayerPosition();
        // Line k, for k from 1, is due at k + 0.5 s, so with the position in ms the shown index is
        // (position - 500) / 1000: 1600 gives 1, 1400 gives 0. Below 500 ms Java's division
        // truncates toward zero, so the answer is still 第0句.
        assertEquals("第" + (position - 500) / 1000 + "句", ((LrcViewNftBuy) run.current().findViewById(R.id.lrcViewNftBuy)).getLry());
    }

    /** Drags the shown seek bar of this id to this progress and lets go, as a person does. */
    private void seek(int id, int progress) {
        SeekBar bar = run.current().findViewById(id);
        // Maps progress onto the track between the paddings: width 440, paddings 20, max 1000 and
        // progress 250 give x = 20 + 400 × 0.25 = 120.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (float) progress / bar.getMax();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time, as a quick tap where the wanted progress
        // lies.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void thePlayerOffersNoTradeOnOnesOwnGoods() {
        // Logs in as 林小满, the seller of 夏夜晚风: want, bargain, follow and collect are hidden on that
        // track but shown on 阿哲's 城市霓虹.
        launchAs("13700000001");
        steps("夏夜晚风", "播放试听");
        for (int id : new int[] {R.id.tvWant, R.id.tvBargain, R.id.shapeFollow, R.id.linearCollect}) {
            assertFalse(shown(id));
        }
        steps("<back>", "<back>", "城市霓虹", "播放试听");
        for (int id : new int[] {R.id.tvWant, R.id.tvBargain, R.id.shapeFollow, R.id.linearCollect}) {
            assertTrue(shown(id));
        }
        assertFalse(shown(R.id.linearLike));
    }
}
