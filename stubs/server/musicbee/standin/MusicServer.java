// Backend stand-in (see StandInServer): the music-server/ area of base/HttpClient.kt. Keeps the
// market's goods (HomePageBean fields), the genre dictionary and the home banners in memory and
// answers the home tab's lists from them. All start empty: goods come from listings, the
// dictionary and banners from whoever runs the stand-in (addGenreGroup, addBanner).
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
    private int nextGoodsId = 1;
    private int nextDictionaryId = 1;

    MusicServer(StandInServer server) {
        super("music-server/", server);
        on("GET", "api/mallDictionary/list", call -> answerList(genreGroups));
        on("GET", "api/musicBanner/list", call -> answerList(banners));
        on("GET", "api/homePage/queryGoods", this::queryGoods);
        on("GET", "api/homePage/informationDisplay", this::informationDisplay);
        on("GET", "api/user/userDetails", this::userDetails);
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
