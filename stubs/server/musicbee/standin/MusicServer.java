// Backend stand-in (see StandInServer): the music-server/ area of base/HttpClient.kt. Keeps the
// market's goods (HomePageBean fields), the genre dictionary and the home banners in memory and
// answers the home tab's lists from them; keeps the favorites, the goods each user viewed and the
// musician certification applications, the goods and authors each user is not interested in
// (hidden from that user's home lists), and the profiles the program edits. All start empty: goods
// come from listings, the dictionary and banners from whoever runs the stand-in (addGenreGroup,
// addBanner). The AI tools' points and free tries (a new account has one free try, points only as
// bought), the AI features closed for upgrade, the background-music tags and the demo tracks (from
// the seed); the AI works themselves are kept by AiServer. Trading: price offers (an agreed one is
// the goods' new price), orders (0 to pay, 4 paid, 2 delivered and waiting for the buyer's contract,
// 3 for the seller's, 5 done; paid only through CiccServer's markPaid, delivered by the seller
// outside the program: deliver), contracts signed without a password (the seller's signature
// completes the sale and pays the seller), invoices and the AI points' log; the chat of an order's
// buyer and seller; changing the bound phone (a code to the old phone, then one to the new).
// Offers and their answers are messages to the other side (UserServer's messages). Search: the goods
// and users whose names hold the words typed. Works: uploads with their evidence status (evidenced
// at once; the platform's review is a test's review), listings, creators, copyright owners and
// registrations (their fee paid only through CiccServer's markPaid; reviewed by a test's
// reviewRegistration).
package musicbee.standin;

import java.nio.charset.StandardCharsets;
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
    /** Orders (MusicOrderListBean.RecordsBean fields), offers (MusicOfferListBean), invoices asked for. */
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> offers = new ArrayList<>();
    private final List<Map<String, Object>> invoices = new ArrayList<>();
    /** Chat lines of orders (ChatListBean records), oldest first; lines of the other side each person has seen, by "user>order". */
    private final List<Map<String, Object>> chats = new ArrayList<>();
    private final Map<String, Integer> chatSeen = new LinkedHashMap<>();
    /** Phone changes under way: the user ids whose old phone's code was passed. */
    private final java.util.Set<String> oldPhoneVerified = new java.util.HashSet<>();
    /** The AI points' log (IntegralLogBean records) by user id. */
    private final Map<String, List<Map<String, Object>>> pointsLog = new LinkedHashMap<>();
    /** Customer service QR code pictures by type (1 the app's service, 2 trading). */
    private final Map<String, String> serviceQrCodes = new LinkedHashMap<>();
    private int integralProportion = 10;
    private int nextOrderId = 1;
    private int nextId = 1;
    private int nextGoodsId = 1;
    /**
     * Works sent for evidence (MusicListBean records): status 2 under review, 3 evidenced, 4 failed
     * the review, 5 on sale (its goodsId), 6 sold. Creators each user keeps (SignatureListBean), and
     * the works tab's red dots ("userId/1" a review passed, "userId/2" one failed).
     */
    private final List<Map<String, Object>> works = new ArrayList<>();
    private final List<Map<String, Object>> signatures = new ArrayList<>();
    private final java.util.Set<String> redDots = new java.util.HashSet<>();
    /**
     * Copyright owners each user added (CopyrightOwnerListBean), copyright registrations of works
     * (RegisterCopyrightDetailBean; paid through CPCN, order "CR<id>", then under review: the
     * work's copyrightStatus 1), and the registration fee in fen.
     */
    private final List<Map<String, Object>> owners = new ArrayList<>();
    private final List<Map<String, Object>> registrations = new ArrayList<>();
    private long registrationFee = 30000;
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
        on("GET", "api/musicDemo/list", call -> Answer.ok(page(demos, call)));
        on("GET", "api/ai/music/list", call -> server.ai().musicList(call, call.intParam("type", 1) == 2 ? AiServer.BGM : AiServer.SONG));
        on("POST", "api/ai/music/creation", this::creation);
        on("POST", "api/customer/selectQrCode", call -> serviceQrCodes.containsKey(call.param("type"))
                ? Answer.ok(serviceQrCodes.get(call.param("type"))) : Answer.fail("001", "暂无客服"));
        on("GET", "api/musicOrder/laceOrder", this::laceOrder);
        on("GET", "api/payment/cicc", this::payOrder);
        on("GET", "api/musicOrder/cancelOrder", call -> signedIn(call, me -> {
            Map<String, Object> o = order(call.param("id"));
            if (o == null || !me.userId.equals(o.get("accountBuyer")) || status(o) != 0) {
                return Answer.fail("001", "订单不可取消");
            }
            o.put("status", CANCELLED);
            return Answer.ok("");
        }));
        on("GET", "api/musicOrder/list", call -> orderList(call, "accountBuyer", new int[][]{{0}, {4}, {2, 3}, {5}}));
        on("GET", "api/musicOrder/listOrder", call -> orderList(call, "accountSeller", new int[][]{{}, {2, 3}, {5}}));
        on("GET", "api/musicOrder/sellerRemind", call -> signedIn(call, me -> Answer.ok(remind(me.userId, "accountSeller"))));
        on("GET", "api/musicOrder/buyerRemind", call -> signedIn(call, me -> Answer.ok(remind(me.userId, "accountBuyer"))));
        on("GET", "api/contract/sign", this::contractSign);
        on("POST", "api/musicOrder/submitInvoiceOrder", this::submitInvoice);
        on("GET", "api/musicOffer/submit", this::submitOffer);
        on("GET", "api/musicOffer/goods", call -> signedIn(call, this::offeredGoods));
        // The offers on the caller's goods given (0: on all the caller's goods), newest first.
        on("GET", "api/musicOffer/list", call -> signedIn(call, me -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = offers.size() - 1; i >= 0; i--) {
                String goodsId = call.param("goodsId");
                if (offers.get(i).get("accountSeller").equals(me.userId)
                        && (goodsId == null || goodsId.equals("0") || text(offers.get(i).get("goodsId")).equals(goodsId))) {
                    list.add(offers.get(i));
                }
            }
            return Answer.ok(page(list, call));
        }));
        on("GET", "api/musicOffer/update", this::answerOffer);
        on("GET", "api/musicOffer/sum", call -> signedIn(call, me -> Answer.ok(String.valueOf(
                offers.stream().filter(o -> o.get("accountSeller").equals(me.userId) && status(o) == 0).count()))));
        on("GET", "api/musicGoods/modifyPrice", call -> ownGoods(call, g -> {
            long price = number(call.param("price"));
            if (price <= 0) {
                return Answer.fail("002", "请填写价格");
            }
            g.put("price", price);
            return Answer.ok("");
        }));
        on("GET", "api/musicGoods/delist", call -> ownGoods(call, g -> {
            g.put("delisted", true);
            return Answer.ok("");
        }));
        on("POST", "api/musicGoods/addTrusteeshipApply", call -> signedIn(call, me -> {
            Map<String, Object> g = goods(call.param("id"));
            if (g == null || me.userId.equals(text(g.get("account")))) {
                return Answer.fail("001", "商品不存在");
            }
            if (number(g.get("trusteeship")) == 0) {
                server.cicc().askOfflineTrade(g);
            }
            return Answer.ok("");
        }));
        on("GET", "api/keepRecord/musicList", this::myListings);
        on("POST", "api/user/changePhoneSmsCode", this::changePhoneCode);
        on("POST", "api/user/changePhone", this::changePhone);
        on("POST", "api/chat/content", call -> chatOf(call, (me, o) -> {
            chats.add(map("id", nextId++, "orderId", o.get("id"), "account", me.userId, "nickname", nickname(me),
                    "content", call.param("content"), "type", call.intParam("type", 0), "createTime", System.currentTimeMillis()));
            return Answer.ok("");
        }));
        on("GET", "api/chat/query", call -> chatOf(call, (me, o) -> Answer.ok(page(UserServer.reversed(chat(o)), call))));
        on("POST", "api/chat/unread", call -> chatOf(call, (me, o) -> Answer.ok(chat(o).stream()
                .filter(c -> !me.userId.equals(c.get("account"))).count() > chatSeen.getOrDefault(me.userId + ">" + o.get("id"), 0))));
        on("POST", "api/chat/clearAway", call -> chatOf(call, (me, o) -> {
            chatSeen.put(me.userId + ">" + o.get("id"), (int) chat(o).stream().filter(c -> !me.userId.equals(c.get("account"))).count());
            return Answer.ok(true);
        }));
        on("POST", "api/keepRecord/uploadMusic", call -> upload(call, false));
        on("POST", "api/keepRecord/uploadListing", call -> upload(call, true));
        on("POST", "api/musicGoods/musicListing", this::musicListing);
        on("POST", "api/musicGoods/modifyMusicGoods", call -> ownGoods(call, g -> {
            long price = number(call.param("price"));
            if (price <= 0) {
                return Answer.fail("002", "请填写价格");
            }
            listing(g, call, price);
            return Answer.ok("");
        }));
        on("POST", "api/keepRecord/delete", call -> signedIn(call, me -> {
            synchronized (this) {
                Map<String, Object> work = work(me, call.param("id"));
                return work != null && works.remove(work) ? Answer.ok("") : Answer.fail("001", "作品不存在");
            }
        }));
        on("GET", "api/keepRecord/redDot", call -> signedIn(call, me -> Answer.ok(map(
                "isAuditSucceed", redDots.contains(me.userId + "/1"), "isAuditFailure", redDots.contains(me.userId + "/2")))));
        on("GET", "api/keepRecord/clearAway", call -> signedIn(call, me -> {
            synchronized (this) {
                redDots.remove(me.userId + "/" + call.param("type"));
            }
            return Answer.ok("");
        }));
        on("GET", "api/cultureCreation/listCopyrightOwner", call -> signedIn(call, me -> Answer.ok(mine(owners, me))));
        on("POST", "api/cultureCreation/addCopyrightOwner", call -> signedIn(call, me -> {
            if (call.param("ownerName") == null || call.param("idNo") == null) {
                return Answer.fail("001", "请完善著作权人信息");
            }
            synchronized (this) {
                Map<String, Object> owner = new LinkedHashMap<>(call.json);
                int id = nextId++;
                owner.put("id", id);
                owner.put("platformCopyrightOwnerId", "CO" + id);
                owner.put("userId", me.userId);
                owner.put("account", me.userId);
                owner.put("createTime", System.currentTimeMillis());
                owners.add(owner);
            }
            return Answer.ok("");
        }));
        on("GET", "api/cultureCreation/updateCopyrightOwner", call -> signedIn(call, me ->
                remove(owners, "id", call.param("copyrightOwnerId"), me) ? Answer.ok("") : Answer.fail("001", "著作权人不存在")));
        on("POST", "api/cultureCreation/price", call -> Answer.ok(String.valueOf(registrationFee)));
        on("GET", "api/cultureCreation/guaranteeTitle", call -> Answer.ok(server.keepFile("doc/power-guarantee.txt",
                "权利保证书：本人保证所登记作品的著作权归属真实。".getBytes(StandardCharsets.UTF_8))));
        on("GET", "api/cultureCreation/listRegisterCopyright", call -> signedIn(call, me -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (this) {
                for (int i = works.size() - 1; i >= 0; i--) {
                    Map<String, Object> w = works.get(i);
                    if (me.userId.equals(w.get("account")) && number(w.get("status")) != 2 && number(w.get("status")) != 4) {
                        w.putIfAbsent("copyrightStatus", 0);
                        list.add(w);
                    }
                }
            }
            return Answer.ok(page(list, call));
        }));
        on("POST", "api/cultureCreation/addRegisterCopyright", call -> signedIn(call, me -> {
            synchronized (this) {
                Map<String, Object> work = work(me, call.param("musicId"));
                if (work == null) {
                    return Answer.fail("001", "作品不存在");
                } else if (call.param("ownersIds") == null || call.param("ownersIds").isEmpty()) {
                    return Answer.fail("002", "请选择著作权人");
                }
                Map<String, Object> registration = new LinkedHashMap<>(call.json);
                int id = nextId++;
                registration.put("id", id);
                registration.put("musicId", work.get("id"));
                registration.put("account", me.userId);
                registration.put("price", registrationFee);
                registration.put("orderNo", "CR" + id);
                registration.put("payStatus", 0);
                registration.put("copyrightStatus", 0);
                registration.put("createTime", System.currentTimeMillis());
                registrations.add(registration);
                return Answer.ok(map("id", id, "price", registrationFee));
            }
        }));
        on("GET", "api/cultureCreation/registerCopyright", call -> signedIn(call, me -> {
            Map<String, Object> r = registration(me, call.param("copyrightId"));
            return r == null ? Answer.fail("001", "登记不存在") : Answer.ok(r);
        }));
        on("GET", "api/payment/register", call -> signedIn(call, me -> {
            Map<String, Object> r = registration(me, call.param("id"));
            if (r == null || number(r.get("payStatus")) != 0) {
                return Answer.fail("001", "登记订单不存在");
            }
            return Answer.ok(map("orderNo", r.get("orderNo"), "amount", UserServer.yuan(registrationFee),
                    "qrauthCode", "QR" + r.get("orderNo"), "status", "10"));
        }));
        on("GET", "api/signature/list", call -> signedIn(call, me -> Answer.ok(mine(signatures, me))));
        on("POST", "api/signature/add", call -> signedIn(call, me -> {
            if (call.param("name") == null || call.param("idCard") == null) {
                return Answer.fail("001", "请输入证件姓名");
            }
            synchronized (this) {
                signatures.add(map("id", nextId++, "userId", me.userId, "name", call.param("name"),
                        "idCard", call.param("idCard"), "typeSignature", call.intParam("typeSignature", 1)));
            }
            return Answer.ok("");
        }));
        on("POST", "api/signature/deleted", call -> signedIn(call, me -> remove(signatures, "id", call.param("id"), me)
                ? Answer.ok(mine(signatures, me)) : Answer.fail("001", "创作者不存在")));
        on("GET", "api/ai/music/integralLog", call -> signedIn(call, me ->
                Answer.ok(page(UserServer.reversed(pointsLog.getOrDefault(me.userId, new ArrayList<>())), call))));
        on("GET", "api/ai/music/inquireIntegralProportion", call -> Answer.ok(integralProportion));
        onSearch();
        notInterested();
    }

    // ---- not interested: the goods and the authors each user hides from the home lists

    /** Ids of the goods and of the authors each user is not interested in, by user id, in the order added. */
    private final Map<String, List<String>> dislikedGoods = new LinkedHashMap<>();
    private final Map<String, List<String>> dislikedAuthors = new LinkedHashMap<>();

    private void notInterested() {
        on("GET", "api/noInterested/goodsAdd", call -> dislike(call, dislikedGoods, "id", goods(call.param("id")) != null));
        on("GET", "api/noInterested/accountAdd", call -> dislike(call, dislikedAuthors, "userId",
                sessions.byUserId(call.param("userId")) != null));
        on("GET", "api/noInterested/goodsCancel", call -> undislike(call, dislikedGoods, "id"));
        on("GET", "api/noInterested/accountCancel", call -> undislike(call, dislikedAuthors, "userId"));
        // Plain lists (HomePageBean, AccountDtosBean), the latest first, a page at a time.
        on("GET", "api/noInterested/goodsList", call -> signedIn(call, me -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : UserServer.reversed(dislikedOf(dislikedGoods, me))) {
                list.add(record(goods(id)));
            }
            return Answer.ok(page(list, call).get("records"));
        }));
        on("GET", "api/noInterested/accountList", call -> signedIn(call, me -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : UserServer.reversed(dislikedOf(dislikedAuthors, me))) {
                list.add(server.user().details(sessions.byUserId(id)));
            }
            return Answer.ok(page(list, call).get("records"));
        }));
    }

    private synchronized List<String> dislikedOf(Map<String, List<String>> disliked, Sessions.Account me) {
        return disliked.computeIfAbsent(me.userId, k -> new ArrayList<>());
    }

    private synchronized Answer dislike(Call call, Map<String, List<String>> disliked, String param, boolean exists) {
        return signedIn(call, me -> {
            String id = call.param(param);
            if (!exists) {
                return Answer.fail("001", param.equals("id") ? "商品不存在" : "用户不存在");
            } else if (!dislikedOf(disliked, me).contains(id)) {
                dislikedOf(disliked, me).add(id);
            }
            return Answer.done();
        });
    }

    private synchronized Answer undislike(Call call, Map<String, List<String>> disliked, String param) {
        return signedIn(call, me -> dislikedOf(disliked, me).remove(call.param(param)) ? Answer.done()
                : Answer.fail("001", "未设置不感兴趣"));
    }

    /** Whether the caller of the home lists hid these goods or their author. */
    private synchronized boolean hidden(Call call, Map<String, Object> g) {
        Sessions.Account me = sessions.account(call);
        return me != null && (dislikedOf(dislikedGoods, me).contains(text(g.get("id")))
                || dislikedOf(dislikedAuthors, me).contains(text(g.get("account"))));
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
        addPoints(userId, bought, "积分充值");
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
        addPoints(userId, -cost, "AI创作");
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

    /** The customer service's QR code picture of this type (1 the app's service, 2 trading). */
    public synchronized void setServiceQrCode(int type, String url) {
        serviceQrCodes.put(String.valueOf(type), url);
    }

    /** Points a yuan buys (the AI points top-up). */
    public synchronized void setIntegralProportion(int pointsPerYuan) {
        integralProportion = pointsPerYuan;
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
            if (Boolean.TRUE.equals(g.get("delisted")) || hidden(call, g)) {
                continue;
            }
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
        return Answer.ok(page(matching, call).get("records"));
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
            if (id != null && number(g.get("id")) == number(id)) {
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

    /** The goods' page (HomePageBean), with its collect and view counts. */
    private synchronized Answer goodsDetails(Call call) {
        Map<String, Object> g = goods(call.param("id"));
        if (g == null || Boolean.TRUE.equals(g.get("delisted"))) {
            return Answer.fail("001", "商品已下架");
        }
        Map<String, Object> bean = record(g);
        bean.put("unfold", number(g.get("pageView")));
        return Answer.ok(bean);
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

    // ---- trading: offers, orders and their contracts, AI points

    /** Order states: 0 to pay, 4 paid (to deliver), 2 delivered (buyer signs), 3 seller signs, 5 done. */
    private static final int CANCELLED = 6;
    private static final long PAY_TIME = 5 * 60 * 1000L;

    private synchronized Map<String, Object> order(String id) {
        for (Map<String, Object> o : orders) {
            if (o.get("id").equals(id) || o.get("orderNo").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static int status(Map<String, Object> record) {
        return (int) number(record.get("status"));
    }

    private static String nickname(Sessions.Account account) {
        return String.valueOf(account.profile.get("nickname"));
    }

    /** An order for the goods at its price. */
    private synchronized Answer laceOrder(Call call) {
        return signedIn(call, me -> {
            Map<String, Object> g = goods(call.param("id"));
            if (g == null || Boolean.TRUE.equals(g.get("delisted"))) {
                return Answer.fail("001", "商品已下架");
            } else if (me.userId.equals(text(g.get("account")))) {
                return Answer.fail("002", "不能购买自己的作品");
            } else if (Boolean.TRUE.equals(g.get("soldOut")) || orders.stream().anyMatch(o ->
                    o.get("goodsId").equals(g.get("goodsId")) && status(o) != 0 && status(o) != CANCELLED)) {
                return Answer.fail("003", "作品已售出");
            } else if (orders.stream().anyMatch(o -> o.get("goodsId").equals(g.get("goodsId"))
                    && o.get("accountBuyer").equals(me.userId) && status(o) == 0 && !expired(o))) {
                return Answer.fail("6011", "您有待支付的订单");
            }
            long price = number(g.get("price"));
            int n = nextOrderId++;
            Map<String, Object> o = map("id", String.valueOf(n), "orderNo", "MO" + (100000 + n),
                    "goodsId", g.get("goodsId"), "musicId", g.get("goodsId"), "accountSeller", text(g.get("account")),
                    "accountBuyer", me.userId, "price", price, "status", 0, "payType", 0, "musicName", g.get("musicName"),
                    "nickname", g.get("nickname"), "headerUrl", g.get("headerUrl") == null ? "" : g.get("headerUrl"),
                    "cover", g.get("cover") == null ? "" : g.get("cover"), "musicLabelString", g.get("musicLabelString"),
                    "confTypeId", g.get("confTypeId"), "createTime", System.currentTimeMillis(), "invoiceStatus", 0,
                    "review", false, "txsn", "");
            orders.add(o);
            return Answer.ok(o.get("id"));
        });
    }

    private static boolean expired(Map<String, Object> order) {
        return System.currentTimeMillis() > number(order.get("createTime")) + PAY_TIME;
    }

    /** Hands the order to the CPCN payment (OrderPayBean): unpaid until the payment is marked paid. */
    private synchronized Answer payOrder(Call call) {
        return signedIn(call, me -> {
            Map<String, Object> o = order(call.param("id"));
            if (o == null || !me.userId.equals(o.get("accountBuyer")) || status(o) != 0) {
                return Answer.fail("001", "订单不存在");
            } else if (expired(o)) {
                return Answer.fail("002", "订单已过期");
            }
            o.put("payType", call.intParam("payType", 1));
            return Answer.ok(map("orderNo", o.get("orderNo"), "amount", UserServer.yuan(number(o.get("price"))),
                    "qrauthCode", "QR" + o.get("orderNo"), "status", "10"));
        });
    }

    /** Whether the order is paid (cicc-server/api/payment/status); a paid order waits for delivery. */
    synchronized Answer paymentStatus(Call call) {
        return signedIn(call, me -> {
            Map<String, Object> o = order(call.param("orderId"));
            if (o == null || !me.userId.equals(o.get("accountBuyer"))) {
                return Answer.fail("001", "订单不存在");
            }
            boolean paid = server.cicc().isPaid((String) o.get("orderNo"));
            if (paid && status(o) == 0) {
                o.put("status", 4);
                o.put("payTime", System.currentTimeMillis());
                o.put("txsn", "TX" + o.get("orderNo"));
            }
            return Answer.ok(paid);
        });
    }

    /**
     * The seller delivers the work of a paid order (the program has no screen for it; the seller
     * does it on the platform): the buyer then has 3 days to check it and sign the contract.
     */
    public synchronized void deliver(String orderNo) {
        Map<String, Object> o = order(orderNo);
        if (o != null && status(o) == 4) {
            o.put("status", 2);
            o.put("expireTime", System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
        }
    }

    /** The buyer's (accountBuyer) or seller's orders of the list tab given by "status" (1-based). */
    private synchronized Answer orderList(Call call, String party, int[][] tabs) {
        return signedIn(call, me -> {
            int tab = call.intParam("status", 1) - 1;
            int[] states = tab >= 0 && tab < tabs.length ? tabs[tab] : new int[0];
            String name = call.param("musicName");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Map<String, Object> o = orders.get(i);
                if (o.get(party).equals(me.userId) && java.util.Arrays.stream(states).anyMatch(s -> s == status(o))
                        && (name == null || text(o.get("musicName")).contains(name))) {
                    Map<String, Object> record = new LinkedHashMap<>(o);
                    Map<String, Object> g = goods(text(o.get("goodsId")));
                    record.put("pageView", g == null ? 0 : number(g.get("pageView")));
                    record.put("collect", count(collects, "goodsId", text(o.get("goodsId"))));
                    record.put("review", server.user().reviewed(me.userId, text(o.get("id"))));
                    list.add(record);
                }
            }
            return Answer.ok(page(list, call));
        });
    }

    /** SellerRemindBean: orders to pay, to deliver and with a contract to sign, of the buyer or the seller. */
    private synchronized Map<String, Object> remind(String userId, String party) {
        int[] counts = new int[3];
        for (Map<String, Object> o : orders) {
            if (o.get(party).equals(userId)) {
                int status = status(o);
                counts[0] += status == 0 && !expired(o) ? 1 : 0;
                counts[1] += status == 4 ? 1 : 0;
                counts[2] += status == 2 || status == 3 ? 1 : 0;
            }
        }
        return map("payment", counts[0], "sendGoods", counts[1], "contract", counts[2]);
    }

    /** PendingContractBean of the orders whose contract waits for this user's signature. */
    synchronized List<Map<String, Object>> contractsToSign(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if ((status(o) == 2 && o.get("accountBuyer").equals(userId)) || (status(o) == 3 && o.get("accountSeller").equals(userId))) {
                list.add(map("name", "《" + o.get("musicName") + "》作品转让合同", "createTime", o.get("createTime"),
                        "contractNumber", "HT" + o.get("orderNo"), "orderId", o.get("id"), "userId", userId));
            }
        }
        return list;
    }

    /**
     * Signs the order's contract for the caller (the signing service signs without a password):
     * the buyer first, then the seller, which completes the sale and pays the seller. Answers the
     * contract's page.
     */
    private synchronized Answer contractSign(Call call) {
        return signedIn(call, me -> {
            Map<String, Object> o = order(call.param("id"));
            boolean buyer = o != null && me.userId.equals(o.get("accountBuyer"));
            boolean seller = o != null && me.userId.equals(o.get("accountSeller"));
            if (o == null || !(buyer || seller)) {
                return Answer.fail("001", "订单不存在");
            } else if (seller && status(o) == 2) {
                return Answer.fail("002", "请等待买家验收签合同");
            } else if (buyer && status(o) == 3) {
                return Answer.fail("003", "请等待卖家签合同");
            } else if (buyer && status(o) == 2) {
                o.put("status", 3);
            } else if (seller && status(o) == 3) {
                o.put("status", 5);
                o.put("endTime", System.currentTimeMillis());
                o.put("pdfUrl", "contract/HT" + o.get("orderNo") + ".pdf");
                server.keepFile("doc/" + o.get("pdfUrl"), contractPdf(o));
                o.put("axqContractNo", "HT" + o.get("orderNo"));
                Map<String, Object> g = goods(text(o.get("goodsId")));
                if (g != null) {
                    g.put("soldOut", true);
                }
                server.user().addWalletLine(me.userId, 1, number(o.get("price")), "出售《" + o.get("musicName") + "》",
                        (String) o.get("orderNo"));
            } else {
                return Answer.fail("004", "该订单暂无待签合同");
            }
            return Answer.ok(map("shortUrl", server.baseUrl() + "contract/HT" + o.get("orderNo"), "userId", me.userId));
        });
    }

    /** The signed contract of a sale as a one-page PDF (its lines in the PDF's standard font). */
    private static byte[] contractPdf(Map<String, Object> o) {
        String[] lines = {"Music work transfer contract HT" + o.get("orderNo"), "Goods " + o.get("goodsId")
                + ", price " + UserServer.yuan(number(o.get("price"))) + " yuan", "Seller " + o.get("accountSeller")
                + ", buyer " + o.get("accountBuyer"), "Signed by the buyer and the seller"};
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL");
        for (String line : lines) {
            text.append(" (").append(line).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** The invoice the buyer asks for a completed order (InvoicingActivity's form). */
    private synchronized Answer submitInvoice(Call call) {
        return signedIn(call, me -> {
            Map<String, Object> o = order(call.param("businessOrderNo"));
            String email = call.param("email");
            if (o == null || !me.userId.equals(o.get("accountBuyer")) || status(o) != 5) {
                return Answer.fail("001", "订单不存在");
            } else if (number(o.get("invoiceStatus")) != 0) {
                return Answer.fail("002", "该订单已申请开票");
            } else if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
                return Answer.fail("003", "请输入正确的邮箱");
            }
            o.put("invoiceStatus", 1);
            invoices.add(new LinkedHashMap<>(call.json));
            return Answer.ok("");
        });
    }

    /** The orders so far (MusicOrderListBean.RecordsBean fields), oldest first. */
    public synchronized List<Map<String, Object>> orders() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            copy.add(new LinkedHashMap<>(o));
        }
        return copy;
    }

    /** The goods so far (HomePageBean fields), oldest first. */
    public synchronized List<Map<String, Object>> goods() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            copy.add(new LinkedHashMap<>(g));
        }
        return copy;
    }

    /** The price offers so far (MusicOfferListBean.RecordsBean fields), oldest first. */
    public synchronized List<Map<String, Object>> offers() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> o : offers) {
            copy.add(new LinkedHashMap<>(o));
        }
        return copy;
    }

    /** The invoices asked for so far (the form's fields), oldest first. */
    public synchronized List<Map<String, Object>> invoices() {
        return new ArrayList<>(invoices);
    }

    /** A buyer's price offer on goods whose seller takes offers: more than 0 and below the price. */
    private synchronized Answer submitOffer(Call call) {
        return signedIn(call, me -> {
            Map<String, Object> g = goods(call.param("goodsId"));
            long price = number(call.param("price"));
            if (g == null || Boolean.TRUE.equals(g.get("delisted")) || Boolean.TRUE.equals(g.get("soldOut"))) {
                return Answer.fail("001", "商品已下架");
            } else if (me.userId.equals(text(g.get("account")))) {
                return Answer.fail("002", "不能对自己的作品报价");
            } else if (number(g.get("offer")) != 1) {
                return Answer.fail("003", "卖家不支持报价");
            } else if (price <= 0) {
                return Answer.fail("004", "请填写价格");
            } else if (price >= number(g.get("price"))) {
                return Answer.fail("005", "报价需低于售价");
            }
            offers.add(map("id", nextId++, "goodsId", g.get("goodsId"), "musicName", g.get("musicName"),
                    "accountSeller", text(g.get("account")), "account", me.userId, "nickname", nickname(me),
                    "headerUrl", "", "content", call.param("content"), "price", price, "status", 0, "deleted", 0,
                    "createTime", System.currentTimeMillis()));
            offerMessage(text(g.get("account")), me, offers.get(offers.size() - 1), null);
            return Answer.ok("");
        });
    }

    /** A message about an offer (type 2, MessageBean content; answer null while the seller has not answered). */
    private void offerMessage(String to, Sessions.Account from, Map<String, Object> offer, Boolean answer) {
        Map<String, Object> content = map("content", offer.get("content"), "musicName", offer.get("musicName"),
                "goodsId", offer.get("goodsId"), "offerId", offer.get("id"), "price", offer.get("price"), "status", answer);
        server.user().addMessage(to, map("type", 2, "jumpType", 0, "content", new com.google.gson.Gson().toJson(content),
                "headerUrl", "", "nickname", nickname(from), "lv", 0));
    }

    /** MusicOfferBean: the seller's goods that have offers, with their open offers counted. */
    private synchronized Answer offeredGoods(Sessions.Account me) {
        Map<Object, Map<String, Object>> byGoods = new LinkedHashMap<>();
        int open = 0;
        for (Map<String, Object> offer : offers) {
            if (offer.get("accountSeller").equals(me.userId)) {
                Map<String, Object> item = byGoods.computeIfAbsent(offer.get("goodsId"), id ->
                        map("goodsId", id, "musicName", offer.get("musicName"), "count", 0));
                int pending = status(offer) == 0 ? 1 : 0;
                item.put("count", (int) number(item.get("count")) + pending);
                open += pending;
            }
        }
        return Answer.ok(map("count", open, "list", new ArrayList<>(byGoods.values())));
    }

    /** The seller agrees (1) to or refuses (2) an open offer; an agreed offer's price is the goods' price. */
    private synchronized Answer answerOffer(Call call) {
        return signedIn(call, me -> {
            for (Map<String, Object> offer : offers) {
                if (text(offer.get("id")).equals(call.param("id")) && offer.get("accountSeller").equals(me.userId)) {
                    int answer = call.intParam("status", 0);
                    if (status(offer) != 0 || (answer != 1 && answer != 2)) {
                        return Answer.fail("002", "报价已处理");
                    }
                    offer.put("status", answer);
                    offer.put("updateTime", System.currentTimeMillis());
                    Map<String, Object> g = goods(text(offer.get("goodsId")));
                    if (answer == 1 && g != null) {
                        g.put("price", offer.get("price"));
                    }
                    offerMessage(text(offer.get("account")), me, offer, answer == 1);
                    return Answer.ok("");
                }
            }
            return Answer.fail("001", "报价不存在");
        });
    }

    /**
     * Changing the bound phone: a code to the account's phone (no phone given), which changePhone
     * checks first; then a code to the new phone, which binds it.
     */
    private synchronized Answer changePhoneCode(Call call) {
        return signedIn(call, me -> {
            String phone = call.param("phone");
            if (phone == null) {
                server.user().sendCode(me.phone, "changePhone");
                return Answer.ok("");
            }
            String number = phone.replaceFirst("^86:", "");
            if (!oldPhoneVerified.contains(me.userId)) {
                return Answer.fail("001", "请先验证原手机号");
            } else if (sessions.accounts().stream().anyMatch(a -> a.phone.equals(number))) {
                return Answer.fail("002", "该手机号已绑定其他账号");
            }
            server.user().sendCode(phone, "bindPhone");
            return Answer.ok("");
        });
    }

    private synchronized Answer changePhone(Call call) {
        return signedIn(call, me -> {
            String phone = call.param("phone");
            String code = String.valueOf(call.param("code"));
            if (phone == null ? !server.user().takeCode(me.phone, "changePhone", code)
                    : !oldPhoneVerified.contains(me.userId) || !server.user().takeCode(phone, "bindPhone", code)) {
                return Answer.fail("003", "验证码错误");
            }
            if (phone == null) {
                oldPhoneVerified.add(me.userId);
            } else if (!sessions.changePhone(me, phone.replaceFirst("^86:", ""))) {
                return Answer.fail("002", "该手机号已绑定其他账号");
            } else {
                oldPhoneVerified.remove(me.userId);
            }
            return Answer.ok("");
        });
    }

    /** Answers about the chat of the order "id" for its buyer or seller. */
    private synchronized Answer chatOf(Call call, java.util.function.BiFunction<Sessions.Account, Map<String, Object>, Answer> answer) {
        return signedIn(call, me -> {
            Map<String, Object> o = order(call.param("id"));
            return o == null || !(me.userId.equals(o.get("accountBuyer")) || me.userId.equals(o.get("accountSeller")))
                    ? Answer.fail("001", "订单不存在") : answer.apply(me, o);
        });
    }

    /** The chat of the order of this id, the latest line first. */
    public synchronized List<Map<String, Object>> chat(String orderId) {
        Map<String, Object> o = order(orderId);
        return o == null ? new ArrayList<>() : UserServer.reversed(chat(o));
    }

    private List<Map<String, Object>> chat(Map<String, Object> order) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> c : chats) {
            if (c.get("orderId").equals(order.get("id"))) {
                lines.add(c);
            }
        }
        return lines;
    }

    /** Answers for the caller's own goods only. */
    private synchronized Answer ownGoods(Call call, java.util.function.Function<Map<String, Object>, Answer> answer) {
        return signedIn(call, me -> {
            Map<String, Object> g = goods(call.param("id"));
            return g == null || !me.userId.equals(text(g.get("account"))) ? Answer.fail("001", "无权操作该商品") : answer.apply(g);
        });
    }

    /** The seller signed the offline-trade agreement of these goods. */
    synchronized void openOfflineTrade(int goodsId) {
        Map<String, Object> g = goods(String.valueOf(goodsId));
        if (g != null) {
            g.put("trusteeship", 1);
        }
    }

    /**
     * The caller's works of a status (MusicListBean), the newest first; status 1 is all of them.
     * A listed work's status follows its goods (5 on sale, 6 sold, 3 again when taken off sale);
     * goods put on the market without a work of the program are listed as works on sale too.
     */
    private synchronized Answer myListings(Call call) {
        return signedIn(call, me -> {
            String name = call.param("musicName");
            int status = call.intParam("status", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            java.util.Set<Object> ofWorks = new java.util.HashSet<>();
            for (int i = works.size() - 1; i >= 0; i--) {
                Map<String, Object> w = works.get(i);
                Map<String, Object> g = goods(text(w.get("goodsId")));
                if (g != null) {
                    ofWorks.add(g.get("goodsId"));
                    w.put("status", Boolean.TRUE.equals(g.get("delisted")) ? 3 : Boolean.TRUE.equals(g.get("soldOut")) ? 6 : 5);
                }
                if (me.userId.equals(w.get("account")) && (status == 1 || number(w.get("status")) == status)
                        && (name == null || text(w.get("title")).contains(name))) {
                    list.add(new LinkedHashMap<>(w));
                }
            }
            for (int i = goods.size() - 1; i >= 0 && (status == 5 || status == 1); i--) {
                Map<String, Object> g = goods.get(i);
                if (me.userId.equals(text(g.get("account"))) && !ofWorks.contains(g.get("goodsId")) && !Boolean.TRUE.equals(g.get("delisted"))
                        && !Boolean.TRUE.equals(g.get("soldOut")) && (name == null || text(g.get("musicName")).contains(name))) {
                    Map<String, Object> record = new LinkedHashMap<>(g);
                    record.put("title", g.get("musicName"));
                    record.put("status", 5);
                    record.put("pageView", number(g.get("pageView")));
                    record.put("collect", count(collects, "goodsId", text(g.get("goodsId"))));
                    list.add(record);
                }
            }
            return Answer.ok(page(list, call));
        });
    }

    /** The evidence of an uploaded work (title, file, lyrics, tags, creators); listed at once when listing is true. */
    private synchronized Answer upload(Call call, boolean listing) {
        return signedIn(call, me -> {
            int type = call.intParam("confTypeId", 1);
            if (call.param("title") == null || (type == 1 || type == 8) && call.param("musicUrl") == null) {
                return Answer.fail("001", "请上传作品");
            }
            long price = number(call.param("price"));
            if (listing && price <= 0) {
                return Answer.fail("002", "请填写价格");
            }
            Map<String, Object> work = map("id", nextId++, "account", me.userId, "title", call.param("title"),
                    "confTypeId", type, "musicUrl", call.param("musicUrl"),
                    "lyricText", call.param("lyricText"), "lyricUrl", call.param("lyricUrl"), "rightList", call.param("rightList"),
                    "signatureList", call.param("signatureList"), "tagList", call.json == null ? null : call.json.get("tagList"),
                    "furnish", call.intParam("furnish", 0), "status", 3, "createTime", System.currentTimeMillis());
            works.add(work);
            redDots.add(me.userId + "/1");
            if (listing) {
                list(work, call, price);
            }
            return Answer.ok("");
        });
    }

    private synchronized Answer musicListing(Call call) {
        return signedIn(call, me -> {
            Map<String, Object> work = work(me, call.param("id"));
            long price = number(call.param("price"));
            if (work == null || number(work.get("status")) != 3) {
                return Answer.fail("001", "作品未存证");
            } else if (price <= 0) {
                return Answer.fail("002", "请填写价格");
            }
            list(work, call, price);
            return Answer.ok("");
        });
    }

    /** Puts an evidenced work on the market as goods of its author. */
    private void list(Map<String, Object> work, Call call, long price) {
        List<String> labels = new ArrayList<>();
        Object tags = work.get("tagList");
        for (Map<String, Object> group : genreGroups) {
            for (Object e : (List<?>) group.get("mallDictionaryList")) {
                Map<?, ?> entry = (Map<?, ?>) e;
                if (tags instanceof List && ((List<?>) tags).stream().anyMatch(t -> number(t) == number(entry.get("id")))) {
                    labels.add(text(entry.get("name")));
                }
            }
        }
        Map<String, Object> g = map("musicName", work.get("title"), "account", work.get("account"),
                "nickname", nickname(sessions.byUserId(text(work.get("account")))), "confTypeId", work.get("confTypeId"),
                "musicUrl", work.get("musicUrl"), "lyric", work.get("lyricText"),
                "musicLabelString", new com.google.gson.Gson().toJson(labels));
        listing(g, call, price);
        work.put("goodsId", addGoods(g));
        work.put("status", 5);
    }

    private static void listing(Map<String, Object> g, Call call, long price) {
        g.put("price", price);
        g.put("goodsDetails", call.param("goodsDetails"));
        g.put("offer", call.intParam("offer", 1));
        g.put("trusteeship", call.intParam("trusteeship", 0));
    }

    private Map<String, Object> work(Sessions.Account me, String id) {
        for (Map<String, Object> w : works) {
            if (id != null && number(w.get("id")) == number(id) && me.userId.equals(w.get("account"))) {
                return w;
            }
        }
        return null;
    }

    /**
     * The platform's review of a work (no person in the app does it): moves the author's work of
     * this title to status 2 (under review), 3 (evidenced) or 4 (failed, with the reason).
     */
    public synchronized void review(String title, int status, String reason) {
        for (Map<String, Object> w : works) {
            if (title.equals(w.get("title"))) {
                w.put("status", status);
                w.put("causeFailure", reason);
                w.put("reason", reason);
                redDots.add(w.get("account") + (status == 4 ? "/2" : "/1"));
            }
        }
    }

    /**
     * The platform's review of a copyright registration (no person in the app does it): moves the
     * registration of the work of this name, and the work's copyright, to status 2 (failed, with
     * the reason: its owner can edit it) or 3 (registered).
     */
    public synchronized void reviewRegistration(String worksName, int status, String reason) {
        for (Map<String, Object> r : registrations) {
            if (worksName.equals(r.get("worksName"))) {
                r.put("copyrightStatus", status);
                r.put("causeFailure", reason);
                for (Map<String, Object> w : works) {
                    if (number(w.get("id")) == number(r.get("musicId"))) {
                        w.put("copyrightStatus", status);
                        w.put("causeFailure", reason);
                    }
                }
            }
        }
    }

    private synchronized List<Map<String, Object>> mine(List<Map<String, Object>> list, Sessions.Account me) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> entry : list) {
            if (me.userId.equals(entry.get("userId"))) {
                mine.add(entry);
            }
        }
        return mine;
    }

    private synchronized Map<String, Object> registration(Sessions.Account me, String id) {
        for (Map<String, Object> r : registrations) {
            if (id != null && number(r.get("id")) == number(id) && me.userId.equals(r.get("account"))) {
                return r;
            }
        }
        return null;
    }

    /** Whether the registration's fee is paid (cicc-server/api/payment/copyrightStatus); paid, its work is under review. */
    synchronized Answer copyrightPaid(Call call) {
        return signedIn(call, me -> {
            Map<String, Object> r = registration(me, call.param("orderId"));
            if (r == null) {
                return Answer.fail("001", "登记订单不存在");
            }
            boolean paid = server.cicc().isPaid((String) r.get("orderNo"));
            Map<String, Object> work = work(me, text(r.get("musicId")));
            if (paid && number(r.get("payStatus")) == 0) {
                r.put("payStatus", 1);
                r.put("payTime", System.currentTimeMillis());
                r.put("copyrightStatus", 1);
                work.put("copyrightStatus", 1);
                work.put("copyrightId", r.get("id"));
            }
            return Answer.ok(paid);
        });
    }

    /** The copyright registrations kept, oldest first. */
    public synchronized List<Map<String, Object>> registrations() {
        return new ArrayList<>(registrations);
    }

    /** The works kept, oldest first. */
    public synchronized List<Map<String, Object>> works() {
        return new ArrayList<>(works);
    }

    /** Adds (or, negative, takes) AI points with a line in the user's points log. */
    synchronized void addPoints(String userId, int quantity, String description) {
        points.merge(userId, quantity, Integer::sum);
        pointsLog.computeIfAbsent(userId, k -> new ArrayList<>()).add(map("description", description,
                "quantity", quantity, "createTime", System.currentTimeMillis()));
    }

    // ---- search (jobs 75, 76): goods on the market and users whose names hold the words typed

    private void onSearch() {
        on("GET", "api/homePage/synthesize", call -> {
            Map<String, Object> bean = new LinkedHashMap<>();
            List<Map<String, Object>> goods = foundGoods(call.param("search"));
            List<Map<String, Object>> users = foundUsers(call.param("search"));
            bean.put("musicGoodsEs", goods.subList(0, Math.min(3, goods.size())));
            bean.put("accountDtos", users.subList(0, Math.min(3, users.size())));
            return Answer.ok(bean);
        });
        on("GET", "api/homePage/queryUser", call -> Answer.ok(page(foundUsers(call.param("search")), call).get("records")));
    }

    /** The goods on the market whose name or seller's name holds the words, newest first. */
    private synchronized List<Map<String, Object>> foundGoods(String words) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = goods.size() - 1; i >= 0; i--) {
            Map<String, Object> g = record(goods.get(i));
            if (!Boolean.TRUE.equals(g.get("delisted")) && matches(words, g.get("musicName"), g.get("nickname"))) {
                found.add(g);
            }
        }
        return found;
    }

    /** The users whose name or ID holds the words (UserDetailBean fields). */
    private List<Map<String, Object>> foundUsers(String words) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Sessions.Account account : sessions.accounts()) {
            if (matches(words, account.profile.get("nickname"), account.userId)) {
                found.add(server.user().details(account));
            }
        }
        return found;
    }

    private static boolean matches(String words, Object... names) {
        String typed = words == null ? "" : words.trim();
        for (Object name : names) {
            if (!typed.isEmpty() && text(name).contains(typed)) {
                return true;
            }
        }
        return false;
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

    static long number(Object value) {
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
