// Backend stand-in (see StandInServer): the music-server/ area of base/HttpClient.kt. Keeps the
// market's goods (HomePageBean fields), the genre dictionary and the home banners in memory and
// answers the home tab's lists from them; keeps the favorites, the goods each user viewed and the
// musician certification applications, and the profiles the program edits. All start empty: goods
// come from listings, the dictionary and banners from whoever runs the stand-in (addGenreGroup,
// addBanner). The AI tools' points and free tries (a new account has one free try, points only as
// bought), the AI features closed for upgrade, the background-music tags and the demo tracks (from
// the seed); the AI works themselves are kept by AiServer.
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
    /** Certification status (authentication/getStatus): none asked for, certified, under review. */
    private static final int NOT_CERTIFIED = 0;
    private static final int CERTIFIED = 1;
    private static final int UNDER_REVIEW = 2;

    /** Favorites {collectId, userId, goodsId}, oldest first. */
    private final List<Map<String, Object>> collects = new ArrayList<>();
    /** Goods viewed {browseId, userId, goodsId}, oldest first; a goods viewed again moves last. */
    private final List<Map<String, Object>> browses = new ArrayList<>();
    /** Musician certification applications by user id (what was sent, with its status). */
    private final Map<String, Map<String, Object>> certifications = new LinkedHashMap<>();
    private int nextCollectId = 1;
    private int nextBrowseId = 1;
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
        on("GET", "api/user/updateUserDetails", call -> signedIn(call, me -> {
            for (String field : new String[] {"brief", "email", "headerUrl", "backgroundUrl", "location", "nickname"}) {
                if (call.param(field) != null) {
                    me.profile.put(field, call.param(field));
                }
            }
            return Answer.done();
        }));
        on("GET", "api/musicGoods/details", this::goodsDetails);
        on("GET", "api/collect/add", this::collectAdd);
        on("GET", "api/collect/cancel", call -> signedIn(call, me -> remove(collects, "collectId", call.param("id"), me)
                ? Answer.done() : Answer.fail("001", "收藏不存在")));
        on("GET", "api/collect/judgment", this::collectJudgment);
        on("GET", "api/collect/list", call -> signedIn(call, me -> Answer.ok(page(records(collects, me), call))));
        on("GET", "api/browse/add", this::browseAdd);
        on("GET", "api/browse/list", call -> signedIn(call, me -> Answer.ok(page(records(browses, me), call))));
        on("GET", "api/browse/delete", call -> signedIn(call, me -> remove(browses, "browseId", call.param("id"), me)
                ? Answer.done() : Answer.fail("001", "记录不存在")));
        on("GET", "api/authentication/add", this::certificationAdd);
        on("GET", "api/authentication/getStatus", call -> signedIn(call, me -> Answer.ok(certificationStatus(me.userId))));
        on("GET", "api/authentication/particulars", this::certificationParticulars);
        on("GET", "api/authentication/update", this::certificationUpdate);
        on("POST", "api/ai/music/free", this::free);
        on("GET", "api/ai/music/integral", this::integral);
        on("POST", "api/ai/music/selectAiFeatureList", call -> answerList(aiFeatures));
        on("POST", "api/ai/music/selectMusicTagsTreeList", call -> answerList(bgmTags));
        on("GET", "api/musicDemo/list", call -> AiServer.page(call, demos));
        on("GET", "api/ai/music/list", call -> server.ai().musicList(call, call.intParam("type", 1) == 2 ? AiServer.BGM : AiServer.SONG));
        on("POST", "api/ai/music/creation", this::creation);
    }

    /** The platform's review passes the user's certification application (no person in the app does it). */
    public synchronized void certify(String userId) {
        certifications.get(userId).put("status", CERTIFIED);
    }

    /** The goods this user put on the market, the newest first (PersonalGoodsBean records). */
    public synchronized List<Map<String, Object>> goodsOf(String userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (text(g.get("account")).equals(userId)) {
                mine.add(0, record(g));
            }
        }
        return mine;
    }

    public synchronized int collectCount(String userId) {
        return count(collects, "userId", userId);
    }

    public synchronized int browseCount(String userId) {
        return count(browses, "userId", userId);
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
        return account == null ? Answer.fail("001", "用户不存在") : Answer.ok(server.user().details(account));
    }

    private synchronized Map<String, Object> goods(String id) {
        for (Map<String, Object> g : goods) {
            if (text(g.get("id")).equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** A goods as the lists and the detail show it: with its seller's name and picture, and how many collected it. */
    private synchronized Map<String, Object> record(Map<String, Object> g) {
        Map<String, Object> record = new LinkedHashMap<>(g);
        Sessions.Account seller = sessions.byUserId(text(g.get("account")));
        if (seller != null) {
            record.put("nickname", seller.profile.get("nickname"));
            record.put("headerUrl", seller.profile.getOrDefault("headerUrl", ""));
        }
        record.put("collect", count(collects, "goodsId", text(g.get("id"))));
        record.putIfAbsent("pageView", 0);
        return record;
    }

    private Answer goodsDetails(Call call) {
        Map<String, Object> g = goods(call.param("id"));
        return g == null ? Answer.fail("001", "商品不存在") : Answer.ok(record(g));
    }

    private Answer collectAdd(Call call) {
        return signedIn(call, me -> {
            synchronized (this) {
                if (goods(call.param("id")) == null) {
                    return Answer.fail("001", "商品不存在");
                }
                if (find(collects, me.userId, call.param("id")) != null) {
                    return Answer.fail("001", "已收藏");
                }
                Map<String, Object> collect = new LinkedHashMap<>();
                collect.put("collectId", nextCollectId++);
                collect.put("userId", me.userId);
                collect.put("goodsId", call.intParam("id", 0));
                collects.add(collect);
            }
            return Answer.done();
        });
    }

    /** How many collected the goods and viewed it, and whether the caller collected it (CollectJudgmentBean). */
    private synchronized Answer collectJudgment(Call call) {
        Map<String, Object> g = goods(call.param("goodsId"));
        if (g == null) {
            return Answer.fail("001", "商品不存在");
        }
        Sessions.Account me = sessions.account(call);
        Map<String, Object> mine = me == null ? null : find(collects, me.userId, call.param("goodsId"));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("goodsId", g.get("id"));
        bean.put("collect", count(collects, "goodsId", call.param("goodsId")));
        bean.put("pageView", g.getOrDefault("pageView", 0));
        bean.put("judgment", mine != null);
        bean.put("collectId", mine == null ? null : mine.get("collectId"));
        return Answer.ok(bean);
    }

    /** The caller viewed a goods: it goes to the top of the caller's history and counts one view more. */
    private Answer browseAdd(Call call) {
        return signedIn(call, me -> {
            synchronized (this) {
                Map<String, Object> g = goods(call.param("id"));
                if (g == null) {
                    return Answer.fail("001", "商品不存在");
                }
                g.put("pageView", number(g.get("pageView")) + 1);
                browses.remove(find(browses, me.userId, call.param("id")));
                Map<String, Object> browse = new LinkedHashMap<>();
                browse.put("browseId", nextBrowseId++);
                browse.put("userId", me.userId);
                browse.put("goodsId", call.intParam("id", 0));
                browses.add(browse);
            }
            return Answer.done();
        });
    }

    /** The caller's favorites or history, the latest first, as CollectListBean records. */
    private synchronized List<Map<String, Object>> records(List<Map<String, Object>> list, Sessions.Account me) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> entry : list) {
            Map<String, Object> g = goods(text(entry.get("goodsId")));
            if (g != null && me.userId.equals(entry.get("userId"))) {
                Map<String, Object> record = record(g);
                record.putAll(entry);
                records.add(0, record);
            }
        }
        return records;
    }

    /** Removes the caller's entry whose idField is id; false when the caller has none. */
    private synchronized boolean remove(List<Map<String, Object>> list, String idField, String id, Sessions.Account me) {
        for (Map<String, Object> entry : list) {
            if (text(entry.get(idField)).equals(id) && me.userId.equals(entry.get("userId"))) {
                return list.remove(entry);
            }
        }
        return false;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String userId, String goodsId) {
        for (Map<String, Object> entry : list) {
            if (userId.equals(entry.get("userId")) && text(entry.get("goodsId")).equals(goodsId)) {
                return entry;
            }
        }
        return null;
    }

    private static int count(List<Map<String, Object>> list, String field, String value) {
        int n = 0;
        for (Map<String, Object> entry : list) {
            n += text(entry.get(field)).equals(value) ? 1 : 0;
        }
        return n;
    }

    private synchronized int certificationStatus(String userId) {
        Map<String, Object> application = certifications.get(userId);
        return application == null ? NOT_CERTIFIED : (Integer) application.get("status");
    }

    /** An application for musician certification; it waits for the platform's review. */
    private Answer certificationAdd(Call call) {
        return signedIn(call, me -> {
            synchronized (this) {
                int status = certificationStatus(me.userId);
                if (status != NOT_CERTIFIED) {
                    return Answer.fail("001", status == CERTIFIED ? "您已是认证音乐人" : "认证审核中，请耐心等待");
                }
                Map<String, Object> application = new LinkedHashMap<>();
                for (String field : new String[] {"stageName", "intro", "worksUrl", "mediumUrl", "briefIntroduction"}) {
                    application.put(field, call.param(field));
                }
                application.put("status", UNDER_REVIEW);
                certifications.put(me.userId, application);
            }
            return Answer.done();
        });
    }

    /** The social platforms of a user's certification (ParticularsBean: a JSON list of type and url). */
    private synchronized Answer certificationParticulars(Call call) {
        Map<String, Object> application = certifications.get(call.param("account"));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("mediumUrl", application == null ? "[]" : application.get("mediumUrl"));
        return Answer.ok(bean);
    }

    private Answer certificationUpdate(Call call) {
        return signedIn(call, me -> {
            synchronized (this) {
                Map<String, Object> application = certifications.get(me.userId);
                if (application == null) {
                    return Answer.fail("001", "请先申请音乐人认证");
                }
                application.put("mediumUrl", call.param("mediumUrl"));
            }
            return Answer.done();
        });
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
