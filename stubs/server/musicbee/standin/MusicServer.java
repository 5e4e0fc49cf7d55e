// Backend stand-in (see StandInServer): the music-server/ area of base/HttpClient.kt. Keeps the
// market's goods (HomePageBean fields), the genre dictionary and the home banners in memory and
// answers the home tab's lists from them. All start empty: goods come from listings, the
// dictionary and banners from whoever runs the stand-in (addGenreGroup, addBanner). The AI tools'
// points and free tries (a new account has one free try, points only as bought), the AI features
// closed for upgrade, the background-music tags and the demo tracks (from the seed); the AI works
// themselves are kept by AiServer.
package musicbee.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MusicServer extends Area {

    /** Home lists: queryType 0 tradeable goods, 1 sold-out goods, anything else all goods. */
    private static final int TRADEABLE = 0;
    private static final int SOLD_OUT = 1;

    private final List<Map<String, Object>> goods = new ArrayList<>();
    private final List<Map<String, Object>> genreGroups = new ArrayList<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    /** Free tries of the AI tools that a new account has. */
    private static final int FREE_TRIES = 1;

    private final Map<String, Integer> points = new LinkedHashMap<>();
    private final Map<String, Integer> freeTriesUsed = new LinkedHashMap<>();
    private final List<Map<String, Object>> aiFeatures = new ArrayList<>();
    private final List<Map<String, Object>> bgmTags = new ArrayList<>();
    private final List<Map<String, Object>> demos = new ArrayList<>();
    private int nextGoodsId = 1;
    private int nextDictionaryId = 1;

    MusicServer(StandInServer server) {
        super("music-server/", server);
        on("GET", "api/mallDictionary/list", call -> answerList(genreGroups));
        on("GET", "api/musicBanner/list", call -> answerList(banners));
        on("GET", "api/homePage/queryGoods", this::queryGoods);
        on("GET", "api/homePage/informationDisplay", this::informationDisplay);
        on("GET", "api/user/userDetails", this::userDetails);
        on("POST", "api/ai/music/free", this::free);
        on("GET", "api/ai/music/integral", this::integral);
        on("POST", "api/ai/music/selectAiFeatureList", call -> answerList(aiFeatures));
        on("POST", "api/ai/music/selectMusicTagsTreeList", call -> answerList(bgmTags));
        on("GET", "api/musicDemo/list", call -> AiServer.page(call, demos));
        on("GET", "api/ai/music/list", call -> server.ai().musicList(call, call.intParam("type", 1) == 2 ? AiServer.BGM : AiServer.SONG));
        on("POST", "api/ai/music/creation", this::creation);
    }

    /** For tests: points this user bought and paid for. */
    public synchronized void addPoints(String userId, int bought) {
        points.merge(userId, bought, Integer::sum);
    }

    public synchronized int points(String userId) {
        return points.getOrDefault(userId, 0);
    }

    /** Closes an AI feature (AIZoneBean type 1-4) for upgrade (status 2) or opens it (1). */
    public synchronized void setAiFeature(int type, int status) {
        Map<String, Object> feature = new LinkedHashMap<>();
        feature.put("type", type);
        feature.put("status", status);
        aiFeatures.removeIf(f -> f.get("type").equals(type));
        aiFeatures.add(feature);
    }

    /** Adds a group of background-music tags (AiBgmTabBean) with tags of these names. */
    public synchronized void addBgmTags(String group, String... names) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("id", nextDictionaryId++);
            tag.put("name", name);
            tags.add(tag);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("name", group);
        bean.put("list", tags);
        bgmTags.add(bean);
    }

    /** Adds a demo track of the AI tools' introductions (type 1, 2: songs; 3, 4: background music). */
    public void addDemo(int type, String name) {
        String url = server.ai().keepFile("demo" + type + ".wav", AiServer.tone(type, 2));
        synchronized (this) {
            Map<String, Object> demo = new LinkedHashMap<>();
            demo.put("id", demos.size() + 1);
            demo.put("type", type);
            demo.put("name", name);
            demo.put("url", url);
            demos.add(demo);
        }
    }

    /**
     * Spends what an AI work costs: a free try when the program asks for one and one is left, else
     * the points; answers the refusal when they are too few, else null.
     */
    synchronized String spend(String userId, boolean free, int cost) {
        if (free && freeTriesUsed.getOrDefault(userId, 0) < FREE_TRIES) {
            freeTriesUsed.merge(userId, 1, Integer::sum);
            return null;
        }
        if (points(userId) < cost) {
            return "积分不足，请先充值";
        }
        points.put(userId, points(userId) - cost);
        return null;
    }

    /**
     * Puts goods on the market (HomePageBean fields: musicName, price in fen, account, nickname,
     * confTypeId, musicLabelString, ...); answers its goodsId. "soldOut" true marks it sold.
     */
    public synchronized int addGoods(Map<String, Object> fields) {
        Map<String, Object> stored = new LinkedHashMap<>(fields);
        int id = nextGoodsId++;
        stored.put("id", id);
        stored.put("goodsId", id);
        stored.put("listedAt", System.currentTimeMillis());
        goods.add(stored);
        return id;
    }

    /** Adds a dictionary group (GenreListBean) whose entries have these names. */
    public synchronized void addGenreGroup(String... names) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", nextDictionaryId++);
            entry.put("name", name);
            entries.add(entry);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("mallDictionaryList", entries);
        genreGroups.add(group);
    }

    /** Adds a home banner (MusicBannerBean): picture url, tap type, jump and jumpUrl. */
    public synchronized void addBanner(String url, int type, String jump, String jumpUrl) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("url", url);
        banner.put("type", type);
        banner.put("jump", jump == null ? "" : jump);
        banner.put("jumpUrl", jumpUrl);
        banners.add(banner);
    }

    private synchronized Answer answerList(List<Map<String, Object>> list) {
        return Answer.ok(new ArrayList<>(list));
    }

    private synchronized Answer queryGoods(Call call) {
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        int queryType = call.intParam("queryType", 2);
        String confTypeId = call.param("confTypeId");
        Long priceMin = longParam(call, "priceMin");
        Long priceMax = longParam(call, "priceMax");
        String style = call.param("style");
        String search = call.param("search");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (int i = goods.size() - 1; i >= 0; i--) {
            Map<String, Object> g = goods.get(i);
            boolean sold = Boolean.TRUE.equals(g.get("soldOut"));
            if ((queryType == TRADEABLE && sold) || (queryType == SOLD_OUT && !sold)) {
                continue;
            }
            if (confTypeId != null && !confTypeId.isEmpty() && !confTypeId.equals(text(g.get("confTypeId")))) {
                continue;
            }
            long price = number(g.get("price"));
            if ((priceMin != null && price < priceMin) || (priceMax != null && price > priceMax)) {
                continue;
            }
            if (style != null && !style.isEmpty() && !text(g.get("musicLabelString")).contains(style)) {
                continue;
            }
            if (search != null && !search.isEmpty() && !text(g.get("musicName")).contains(search)
                    && !text(g.get("nickname")).contains(search)) {
                continue;
            }
            matching.add(g);
        }
        int from = Math.min(matching.size(), (page - 1) * pageSize);
        int to = Math.min(matching.size(), from + pageSize);
        return Answer.ok(new ArrayList<>(matching.subList(from, to)));
    }

    /** The latest listings as musician news (InformationDisplayBean), newest first. */
    private synchronized Answer informationDisplay(Call call) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = goods.size() - 1; i >= 0 && items.size() < 10; i--) {
            Map<String, Object> g = goods.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", g.get("account"));
            item.put("headerUrl", g.get("headerUrl"));
            item.put("nickname", g.get("nickname"));
            item.put("musicName", g.get("musicName"));
            item.put("date", format.format(new Date(number(g.get("listedAt")))));
            items.add(item);
        }
        return Answer.ok(items);
    }

    /** A user's profile (UserDetailBean) by user id ("account"). */
    private Answer userDetails(Call call) {
        Sessions.Account account = sessions.byUserId(call.param("account"));
        return account == null ? Answer.fail("001", "用户不存在") : Answer.ok(new LinkedHashMap<>(account.profile));
    }

    private synchronized Answer free(Call call) {
        Sessions.Account account = sessions.account(call);
        return account == null ? Answer.fail("001", "请先登录")
                : Answer.ok(String.valueOf(FREE_TRIES - freeTriesUsed.getOrDefault(account.userId, 0)));
    }

    private synchronized Answer integral(Call call) {
        Sessions.Account account = sessions.account(call);
        return account == null ? Answer.fail("001", "请先登录") : Answer.ok(points(account.userId));
    }

    /** An AI song (type 1: a description, or lyrics, style and name) or background music (type 2, with its duration). */
    private Answer creation(Call call) {
        boolean bgm = call.intParam("type", 1) == 2;
        if (empty(call.param("songDescription")) && (bgm ? empty(call.param("style"))
                : empty(call.param("lyric")) || empty(call.param("style")) || empty(call.param("name")))) {
            return Answer.fail("002", bgm ? "请描述配乐创意或选择标签" : "请输入歌曲描述或歌词、风格和名称");
        }
        return server.ai().create(call, bgm ? AiServer.BGM : AiServer.SONG, call.json, bgm ? call.intParam("duration", 0) : 0);
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static Long longParam(Call call, String name) {
        String value = call.param(name);
        try {
            return value == null || value.isEmpty() ? null : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    private static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
