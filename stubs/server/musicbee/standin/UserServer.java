// Backend stand-in (see StandInServer): the user-server/ area of base/HttpClient.kt. Answers sign-in
// (an SMS code is "sent" only after a passed captcha and kept here; login takes only the last code
// sent to that phone; one-tap login takes the carrier's token), the token refresh, the update check,
// the OBS settings, the user path and push registration records, each person's messages (read one or
// all; the unread count), deleting an account with an SMS code sent to its phone, the
// follows, the reviews of users, the credit value and the files uploaded. Trading: each person's
// wallet (income from sales, withdrawals of at least 100.00 yuan to the bound card), contract
// signers (the verified person, companies added), the block list and the reports sent (with their
// evidence pictures). Enterprise verification: documents, then the platform's review
// (reviewEnterprise, a test's) pays a small amount that the person confirms in three tries.
package musicbee.standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class UserServer extends Area {

    /** One SMS code sent (phone as the program sent it, type, code). */
    public static final class SmsRequest {
        public final String phone;
        public final String type;
        public final String code;

        SmsRequest(String phone, String type, String code) {
            this.phone = phone;
            this.type = type;
            this.code = code;
        }
    }

    /** One page visit the app reports (type, message), with the signed-in user or null. */
    public static final class UserPath {
        public final String userId;
        public final int type;
        public final String message;

        UserPath(String userId, int type, String message) {
            this.userId = userId;
            this.type = type;
            this.message = message;
        }
    }

    private final List<SmsRequest> smsRequests = new ArrayList<>();
    /** Captcha tickets passed and not yet used: ticket -> randstr. */
    private final Map<String, String> captchaTickets = new LinkedHashMap<>();
    private final Random random = new Random();
    private final List<UserPath> userPaths = new ArrayList<>();
    /** Push registration id by user id ("" for calls made before sign-in). */
    private final Map<String, String> pushRegistrations = new LinkedHashMap<>();
    /** Test pushes asked for (account, jumpType); no push can be delivered here. */
    private final List<String[]> pushRequests = new ArrayList<>();
    /** Messages by user id; each a map of MessageListBean fields plus "read". */
    private final Map<String, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    /** The user ids each user follows, by user id, in the order followed. */
    private final Map<String, List<String>> follows = new LinkedHashMap<>();
    /** Reviews (ReviewListBean records), oldest first; accountReceive is the user reviewed. */
    private final List<Map<String, Object>> reviews = new java.util.concurrent.CopyOnWriteArrayList<>();
    private int nextReviewId = 1;
    private int nextUpload = 1;
    private int nextMessageId = 1;
    /** Wallet lines and contract signers by user id; blacklisted pairs "user>other". */
    private final Map<String, List<Map<String, Object>>> wallet = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> signers = new LinkedHashMap<>();
    private final Set<String> blacklist = new LinkedHashSet<>();
    private int nextWalletId = 1;
    private int nextSignerId = 1;
    private String latestVersion;
    private boolean latestForced;
    private String latestUrl;
    private String latestContent;

    /**
     * Enterprise checks by user id (EnterpriseBean fields): status 0 none, 1 documents under
     * review, 2 failed (reason), 3 a small amount paid to the company's account to be confirmed
     * (amount, in fen; three tries), 5 verified.
     */
    private final Map<String, Map<String, Object>> enterprises = new LinkedHashMap<>();

    private synchronized Map<String, Object> enterprise(String userId) {
        return enterprises.computeIfAbsent(userId, id -> map("status", 0));
    }

    /**
     * The platform's review of a user's enterprise documents (no person in the app does it):
     * passed, it pays a small amount to the company's account and answers it (in fen); failed, it
     * keeps the reason.
     */
    public synchronized long reviewEnterprise(String userId, boolean passed, String reason) {
        Map<String, Object> enterprise = enterprise(userId);
        long amount = 1 + new java.util.Random().nextInt(99);
        enterprise.put("status", passed ? 3 : 2);
        enterprise.put("reason", reason);
        enterprise.put("amount", amount);
        enterprise.put("tries", 0);
        return amount;
    }

    /** The platform's trading fees, as fractions of a sale (a listing shows them). */
    private String basicFee = "0.05";
    private String trusteeshipFee = "0.08";

    UserServer(StandInServer server) {
        super("user-server/", server);
        on("POST", "api/musicOauth/login", this::login);
        on("POST", "api/musicOauth/send-sms", this::sendSms);
        on("POST", "api/musicOauth/onClickLogin", this::onClickLogin);
        onStaleTokenToo("POST", "api/musicOauth/refreshToken", this::refreshToken);
        on("POST", "api/user/force-update", this::forceUpdate);
        on("GET", "api/InterfaceMigration/getObsConfig", this::obsConfig);
        on("GET", "api/userPath/add", this::userPathAdd);
        on("GET", "api/accountAuroraPush/addAccountAuroraPushByRegistrationId", this::pushRegistration);
        on("GET", "api/accountAuroraPush/test", this::pushTest);
        on("POST", "api/message/count", this::messageCount);
        on("POST", "api/message/list", call -> signedIn(call, me -> Answer.ok(page(messagesOf(me.userId), call))));
        on("POST", "api/message/read", call -> signedIn(call, me -> markRead(me.userId, call.param("id"))));
        on("POST", "api/message/all", call -> signedIn(call, me -> markRead(me.userId, null)));
        on("POST", "api/oauth/sendCancelCode", call -> signedIn(call, me -> {
            if (!me.phone.equals(String.valueOf(call.param("phone")).replaceFirst("^86:", ""))) {
                return Answer.fail("001", "请输入本账号绑定的手机号");
            }
            sendCode(me.phone, call.param("type"));
            return Answer.ok(null);
        }));
        on("POST", "api/oauth/cancel", call -> signedIn(call, me -> {
            if (!takeCode(me.phone, "cancel", String.valueOf(call.param("smsCode")))) {
                return Answer.fail("002", "验证码错误");
            }
            sessions.delete(me);
            return Answer.ok(null);
        }));
        on("POST", "api/fans/follow", this::follow);
        on("POST", "api/fans/unfollow", call -> signedIn(call, me -> {
            synchronized (this) {
                following(me.userId).remove(call.param("accountFollow"));
            }
            return Answer.done();
        }));
        on("POST", "api/fans/inquire", call -> signedIn(call, me -> Answer.ok(following(me.userId).contains(call.param("accountFollow")))));
        on("POST", "api/fans/followList", call -> signedIn(call, me -> Answer.ok(page(users(following(me.userId)), call))));
        on("POST", "api/fans/fansList", call -> signedIn(call, me -> Answer.ok(page(users(fans(me.userId)), call))));
        on("GET", "api/personalCenter/reputationPoints", call -> signedIn(call, me -> {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("points", points(me.userId));
            bean.put("lv", level(me.userId));
            return Answer.ok(bean);
        }));
        on("GET", "api/personalCenter/listGoods", this::listGoods);
        on("POST", "api/review/add", this::reviewAdd);
        on("POST", "api/review/list", this::reviewList);
        on("POST", "api/withdraw/status", call -> signedIn(call, me -> Answer.ok(server.cicc().card(me.userId) != null)));
        on("POST", "api/withdraw/bindingCard", call -> signedIn(call, this::bindingCard));
        on("POST", "api/withdraw/getAmountInfo", call -> signedIn(call, me -> Answer.ok(amountInfo(me))));
        on("POST", "api/withdraw/list", call -> signedIn(call, me -> Answer.ok(page(reversed(walletOf(me.userId)), call))));
        on("POST", "api/withdraw/withdrawal", this::withdrawal);
        on("GET", "api/mallCfca/list", call -> signedIn(call, me -> Answer.ok(signersOf(me.userId))));
        on("GET", "api/mallCfca/defaultSigner", call -> signedIn(call, this::defaultSigner));
        on("GET", "api/mallCfca/setDefault", this::setDefaultSigner);
        on("POST", "api/mallCfca/add", this::addSigner);
        on("POST", "api/mallCfca/delete", this::deleteSigner);
        on("GET", "api/blacklist/add", call -> signedIn(call, me -> {
            synchronized (this) {
                blacklist.add(me.userId + ">" + call.param("userId"));
            }
            return Answer.ok("");
        }));
        on("POST", "api/obs/uploadFile", this::uploadFile);
        onBlocksAndReports();
        on("POST", "api/enterprise/openitStatus", call -> signedIn(call, me -> Answer.ok(String.valueOf(enterprise(me.userId).get("status")))));
        on("POST", "api/enterprise/query", call -> signedIn(call, me -> Answer.ok(enterprise(me.userId))));
        on("POST", "api/enterprise/submitDocuments", call -> signedIn(call, me -> {
            for (String field : new String[] {"name", "number", "portraitUrl", "nationalUrl", "licenseUrl", "openingUrl"}) {
                if (call.param(field) == null || call.param(field).isEmpty()) {
                    return Answer.fail("001", "请完善企业资料");
                }
            }
            synchronized (this) {
                Map<String, Object> enterprise = enterprise(me.userId);
                enterprise.putAll(call.json);
                enterprise.put("userId", me.userId);
                enterprise.put("status", 1);
                enterprise.put("createTime", System.currentTimeMillis());
            }
            return Answer.ok("");
        }));
        on("POST", "api/enterprise/submitVerification", call -> signedIn(call, me -> {
            synchronized (this) {
                Map<String, Object> enterprise = enterprise(me.userId);
                if (!Integer.valueOf(3).equals(enterprise.get("status"))) {
                    return Answer.fail("001", "企业认证未到打款验证");
                }
                int tries = (Integer) enterprise.merge("tries", 1, (a, b) -> (Integer) a + (Integer) b);
                if (MusicServer.number(call.param("amount")) == (Long) enterprise.get("amount")) {
                    enterprise.put("status", 5);
                    return Answer.ok("");
                }
                if (tries >= 3) {
                    enterprise.put("status", 2);
                    enterprise.put("reason", "打款验证次数已用完");
                }
                return Answer.ok("999." + tries);
            }
        }));
        on("POST", "api/withdraw/queryAllHandlingCharge", call -> Answer.ok(map("basicFee", basicFee, "trusteeshipFee", trusteeshipFee)));
    }

    /**
     * A user as the app shows one (UserDetailBean, FollowListBean records): the profile with the
     * counters of what the user did (follows, fans, favorites, goods viewed) and the credit level.
     */
    public synchronized Map<String, Object> details(Sessions.Account account) {
        Map<String, Object> user = new LinkedHashMap<>(account.profile);
        user.putIfAbsent("headerUrl", "");
        user.put("followCount", following(account.userId).size());
        user.put("fansCount", fans(account.userId).size());
        user.put("collect", server.music().collectCount(account.userId));
        user.put("browse", server.music().browseCount(account.userId));
        user.put("lv", level(account.userId));
        return user;
    }

    /**
     * The credit value: 10 for each goods the user put on the market and 10 for each review the
     * user wrote after a deal.
     */
    public synchronized int points(String userId) {
        int written = 0;
        for (Map<String, Object> review : reviews) {
            written += userId.equals(review.get("account")) ? 1 : 0;
        }
        return 10 * (server.music().goodsOf(userId).size() + written);
    }

    /** The level of the credit value: one for every 50 points, at most 5. */
    public int level(String userId) {
        return Math.min(5, points(userId) / 50);
    }

    private synchronized List<String> following(String userId) {
        return follows.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** Who follows the user. */
    private synchronized List<String> fans(String userId) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, List<String>> follower : follows.entrySet()) {
            if (follower.getValue().contains(userId)) {
                fans.add(follower.getKey());
            }
        }
        return fans;
    }

    /** The users of these ids as the app shows them, the last first. */
    private List<Map<String, Object>> users(List<String> userIds) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (String userId : userIds) {
            Sessions.Account account = sessions.byUserId(userId);
            if (account != null) {
                users.add(0, details(account));
            }
        }
        return users;
    }

    private Answer follow(Call call) {
        return signedIn(call, me -> {
            String other = call.param("accountFollow");
            if (me.userId.equals(other)) {
                return Answer.fail("001", "不能关注自己");
            }
            if (sessions.byUserId(other) == null) {
                return Answer.fail("001", "用户不存在");
            }
            synchronized (this) {
                if (!following(me.userId).contains(other)) {
                    following(me.userId).add(other);
                }
            }
            return Answer.done();
        });
    }

    /** A user's goods on the market (PersonalGoodsBean), those whose name has musicName. */
    private Answer listGoods(Call call) {
        String name = call.param("musicName");
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : server.music().goodsOf(call.param("account"))) {
            if (name == null || String.valueOf(g.get("musicName")).contains(name)) {
                goods.add(g);
            }
        }
        return Answer.ok(page(goods, call));
    }

    /** A review of a user after a deal (id is the order, type 0 good, 1 fair, 2 bad). */
    private Answer reviewAdd(Call call) {
        return signedIn(call, me -> {
            String content = call.param("content");
            if (sessions.byUserId(call.param("accountReceive")) == null) {
                return Answer.fail("001", "用户不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                return Answer.fail("001", "请输入评价内容");
            }
            Map<String, Object> review = new LinkedHashMap<>();
            synchronized (this) {
                review.put("id", nextReviewId++);
                review.put("account", me.userId);
                review.put("nickname", me.profile.get("nickname"));
                review.put("headerUrl", me.profile.getOrDefault("headerUrl", ""));
                review.put("content", content);
                review.put("type", call.intParam("type", 0));
                review.put("orderId", call.intParam("id", 0));
                review.put("createTime", System.currentTimeMillis());
                review.put("accountReceive", call.param("accountReceive"));
                reviews.add(review);
            }
            return Answer.done();
        });
    }

    /** The reviews a user got, the latest first. */
    private synchronized Answer reviewList(Call call) {
        List<Map<String, Object>> got = new ArrayList<>();
        for (Map<String, Object> review : reviews) {
            if (review.get("accountReceive").equals(call.param("account"))) {
                got.add(0, review);
            }
        }
        return Answer.ok(page(got, call));
    }

    /** Keeps the file the program sent (part "file") and answers where it is served (UploadCoverBean). */
    private Answer uploadFile(Call call) {
        return signedIn(call, me -> {
            byte[] file = call.part("file");
            if (file == null || file.length == 0) {
                return Answer.fail("001", "请选择文件");
            }
            String key;
            synchronized (this) {
                // Music score pictures (type 16) are kept under their own folder, as the program reads them.
                key = (call.intParam("type", 0) == 16 ? "image/music_score_img/" : "image/") + me.userId + "-"
                        + call.intParam("type", 0) + "-" + nextUpload++ + ".jpg";
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("title", key.substring("image/".length()));
            bean.put("objectKey", key);
            bean.put("fileUrl", server.keepFile(key, file));
            return Answer.ok(bean);
        });
    }

    /** Makes the update check offer this release (a version newer than the app's is an update). */
    public synchronized void release(String version, boolean forced, String url, String content) {
        latestVersion = version;
        latestForced = forced;
        latestUrl = url;
        latestContent = content;
    }

    /**
     * Adds a message for a user (MessageListBean.RecordsBean fields: type, jumpType, content, ...);
     * it counts as unread until the app reads it.
     */
    public synchronized void addMessage(String userId, Map<String, Object> message) {
        Map<String, Object> stored = new LinkedHashMap<>(message);
        stored.put("id", nextMessageId++);
        stored.putIfAbsent("createTime", System.currentTimeMillis());
        stored.put("read", Boolean.FALSE);
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(stored);
    }

    public synchronized List<SmsRequest> smsRequests() {
        return new ArrayList<>(smsRequests);
    }

    /** The code of the last SMS sent, or null when none was sent. */
    public synchronized String lastSmsCode() {
        return smsRequests.isEmpty() ? null : smsRequests.get(smsRequests.size() - 1).code;
    }

    /**
     * The captcha service: a person passed the check, which gives the page {ticket, randstr}; the
     * SMS request that carries them is accepted once.
     */
    public synchronized String[] passCaptcha() {
        String[] pass = {"tk" + Long.toHexString(random.nextLong()), Integer.toHexString(random.nextInt())};
        captchaTickets.put(pass[0], pass[1]);
        return pass;
    }

    public synchronized List<UserPath> userPaths() {
        return new ArrayList<>(userPaths);
    }

    public synchronized Map<String, String> pushRegistrations() {
        return new LinkedHashMap<>(pushRegistrations);
    }

    public synchronized List<String[]> pushRequests() {
        return new ArrayList<>(pushRequests);
    }

    private synchronized Answer login(Call call) {
        String mobile = call.param("mobile");
        String code = call.param("smsCode");
        if (mobile == null || mobile.replaceFirst("^86:", "").trim().isEmpty()) {
            return Answer.fail("001", "请输入手机号");
        }
        if (code == null || code.trim().isEmpty()) {
            return Answer.fail("001", "请输入验证码");
        }
        SmsRequest sent = null;
        for (SmsRequest request : smsRequests) {
            if (request.phone.equals(mobile) && request.type.equals(call.param("type"))) {
                sent = request;
            }
        }
        if (sent == null || !sent.code.equals(code.trim())) {
            return Answer.fail("002", "验证码错误");
        }
        smsRequests.remove(sent);
        return Answer.ok(sessions.signIn(sessions.account(mobile)));
    }

    private synchronized Answer sendSms(Call call) {
        String phone = call.param("phone");
        if (phone == null || phone.replaceFirst("^86:", "").trim().isEmpty()) {
            return Answer.fail("001", "请输入手机号");
        }
        if (!takeTicket(call.param("ticket"), call.param("randstr"))) {
            return Answer.fail("003", "图形验证未通过");
        }
        sendCode(phone, call.param("type"));
        return Answer.ok(null);
    }

    /** True once for a passed captcha's ticket and randstr. */
    synchronized boolean takeTicket(String ticket, String randstr) {
        return ticket != null && captchaTickets.containsKey(ticket) && captchaTickets.remove(ticket).equals(randstr);
    }

    /** Sends an SMS code of this type to the phone (kept as the last code sent). */
    synchronized void sendCode(String phone, String type) {
        smsRequests.add(new SmsRequest(phone, type == null ? "" : type, String.format("%04d", random.nextInt(10000))));
    }

    /** True when code is the last one of this type sent to the phone; it is used up. */
    synchronized boolean takeCode(String phone, String type, String code) {
        for (int i = smsRequests.size() - 1; i >= 0; i--) {
            SmsRequest sent = smsRequests.get(i);
            if (sent.phone.equals(phone) && sent.type.equals(type)) {
                return sent.code.equals(code) && smsRequests.remove(sent);
            }
        }
        return false;
    }

    /**
     * One-tap login: the carrier's SDK gave the program a token for the SIM's number; the carrier
     * stand-in's token is that number in URL-safe Base64, which is what the carrier would answer.
     */
    private Answer onClickLogin(Call call) {
        String token = call.param("token");
        String number;
        try {
            number = token == null ? "" : new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            number = "";
        }
        if (!number.matches("\\d{11}")) {
            return Answer.fail("004", "一键登录失败，请使用验证码登录");
        }
        return Answer.ok(sessions.signIn(sessions.account(number)));
    }

    private Answer refreshToken(Call call) {
        String refreshToken = call.header("refreshToken");
        if (call.bearer() == null && refreshToken == null) {
            return Answer.fail("401", "未登录");
        }
        Map<String, Object> bean = sessions.refresh(refreshToken);
        return bean == null ? Answer.unauthorized() : Answer.ok(bean);
    }

    private synchronized Answer forceUpdate(Call call) {
        String appVersion = call.param("appVersion");
        boolean newer = latestVersion != null && compareVersions(latestVersion, appVersion) > 0;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("isUpdate", newer);
        bean.put("force", newer && latestForced ? 1 : 0);
        if (newer) {
            bean.put("url", latestUrl);
            bean.put("updateContent", latestContent);
        }
        return Answer.ok(bean);
    }

    /** The OBS settings as the app reads them: URL-safe Base64 of the ObsConfigDto JSON. */
    private Answer obsConfig(Call call) {
        String obs = server.baseUrl();
        Map<String, Object> dto = new LinkedHashMap<>();
        // The OBS client takes host and port only; it asks for objects at /<bucket>/<key>.
        dto.put("obs_endPoint", obs.replaceFirst("/$", ""));
        dto.put("ak", "stand-in");
        dto.put("sk", "stand-in");
        dto.put("bucketName", "music");
        dto.put("bucketNameOnImage", "image");
        dto.put("bucketNameDoc", "doc");
        dto.put("musicUrl", obs + "music/");
        dto.put("imageUrl", obs + "image/");
        dto.put("mallDocUrl", obs + "doc/");
        dto.put("pdfServerUrl", obs + "pdf/");
        dto.put("nftAk", "stand-in");
        dto.put("nftSk", "stand-in");
        dto.put("nftBucketName", "nft");
        dto.put("nftBucketImageName", "nft-image");
        dto.put("nftObsEndPoint", obs);
        dto.put("nftcdUrl", obs + "nft/");
        dto.put("nftImageUrl", obs + "nft-image/");
        String json = new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(dto);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("obsConfigStr", Base64.getUrlEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        return Answer.ok(bean);
    }

    private synchronized Answer userPathAdd(Call call) {
        Sessions.Account account = sessions.account(call);
        userPaths.add(new UserPath(account == null ? null : account.userId, call.intParam("type", 0), call.param("message")));
        return Answer.ok(null);
    }

    private synchronized Answer pushRegistration(Call call) {
        Sessions.Account account = sessions.account(call);
        String registrationId = call.param("registrationId");
        pushRegistrations.put(account == null ? "" : account.userId, registrationId == null ? "" : registrationId);
        return Answer.ok(null);
    }

    private synchronized Answer pushTest(Call call) {
        pushRequests.add(new String[]{call.param("account"), call.param("jumpType")});
        return Answer.ok(null);
    }

    /** The user's messages, the latest first; status 1 once read. */
    private synchronized List<Map<String, Object>> messagesOf(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> message : messages.getOrDefault(userId, new ArrayList<>())) {
            Map<String, Object> record = new LinkedHashMap<>(message);
            record.put("status", Boolean.TRUE.equals(record.remove("read")) ? 1 : 0);
            list.add(0, record);
        }
        return list;
    }

    /** Marks the user's message of this id read, or all of them when id is null. */
    private synchronized Answer markRead(String userId, String id) {
        boolean found = false;
        for (Map<String, Object> message : messages.getOrDefault(userId, new ArrayList<>())) {
            if (id == null || String.valueOf(message.get("id")).equals(id)) {
                message.put("read", Boolean.TRUE);
                found = true;
            }
        }
        return found || id == null ? Answer.ok("") : Answer.fail("001", "消息不存在");
    }

    private synchronized Answer messageCount(Call call) {
        Sessions.Account account = sessions.account(call);
        int unread = 0;
        if (account != null) {
            for (Map<String, Object> message : messages.getOrDefault(account.userId, new ArrayList<>())) {
                if (!Boolean.TRUE.equals(message.get("read"))) {
                    unread++;
                }
            }
        }
        return Answer.ok(String.valueOf(unread));
    }

    // ---- wallet (income from sales, withdrawals to the bound card), contract signers

    synchronized List<Map<String, Object>> walletOf(String userId) {
        return wallet.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** A line of the user's wallet: type 1 income, 2 withdrawal; amount in fen. */
    synchronized void addWalletLine(String userId, int type, long amount, String instructions, String orderNo) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("id", nextWalletId++);
        line.put("account", userId);
        line.put("type", type);
        line.put("amount", amount);
        line.put("instructions", instructions);
        line.put("orderNo", orderNo);
        line.put("createTime", System.currentTimeMillis());
        walletOf(userId).add(line);
    }

    /** {total income, withdrawn} in fen. */
    private long[] amounts(String userId) {
        long[] sums = new long[2];
        for (Map<String, Object> line : walletOf(userId)) {
            sums[((Number) line.get("type")).intValue() == 1 ? 0 : 1] += ((Number) line.get("amount")).longValue();
        }
        return sums;
    }

    private Answer bindingCard(Sessions.Account me) {
        Map<String, Object> card = server.cicc().card(me.userId);
        if (card == null) {
            return Answer.fail("001", "请先绑定银行卡");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("branchName", card.get("branchName"));
        bean.put("bankCode", card.get("bankCode"));
        return Answer.ok(bean);
    }

    /** AmountInfoBean: total income, withdrawn and available, in yuan. */
    synchronized Map<String, Object> amountInfo(Sessions.Account me) {
        long[] sums = amounts(me.userId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("totalAmount", yuan(sums[0]));
        bean.put("ytxAmount", yuan(sums[1]));
        bean.put("ktxAmount", yuan(sums[0] - sums[1]));
        return bean;
    }

    /** Withdraws the amount (in fen) to the bound card: at least 100.00 yuan, at most what is available. */
    private synchronized Answer withdrawal(Call call) {
        Sessions.Account me = sessions.account(call);
        if (me == null) {
            return Answer.fail("401", "请先登录");
        }
        Map<String, Object> card = server.cicc().card(me.userId);
        long amount = MusicServer.number(call.param("amount"));
        long[] sums = amounts(me.userId);
        if (card == null) {
            return Answer.fail("001", "请先绑定银行卡");
        } else if (amount < 10000) {
            return Answer.fail("002", "提现最低金额为100.00元");
        } else if (amount > sums[0] - sums[1]) {
            return Answer.fail("003", "可提现金额不足");
        }
        String code = String.valueOf(card.get("bankCode"));
        addWalletLine(me.userId, 2, amount, "提现到" + card.get("branchName") + "（" + code.substring(code.length() - 4) + "）", null);
        return Answer.ok(true);
    }

    synchronized List<Map<String, Object>> signersOf(String userId) {
        return signers.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** Adds a contract signer (MallCfcaListBean: type 1 the person, 2 a company); the first is the default. */
    synchronized void addSigner(String userId, int type, String userName, String identNo) {
        Map<String, Object> signer = new LinkedHashMap<>();
        signer.put("id", nextSignerId++);
        signer.put("userName", userName);
        signer.put("type", type);
        signer.put("identNo", identNo);
        signer.put("status", signersOf(userId).isEmpty() ? 0 : 1);
        signersOf(userId).add(signer);
    }

    private Answer defaultSigner(Sessions.Account me) {
        for (Map<String, Object> signer : signersOf(me.userId)) {
            if (((Number) signer.get("status")).intValue() == 0) {
                return Answer.ok(signer);
            }
        }
        return Answer.fail("001", "请先添加合同签署人");
    }

    private synchronized Answer setDefaultSigner(Call call) {
        return signedIn(call, me -> {
            Map<String, Object> chosen = null;
            for (Map<String, Object> signer : signersOf(me.userId)) {
                if (String.valueOf(signer.get("id")).equals(call.param("id"))) {
                    chosen = signer;
                }
            }
            if (chosen == null) {
                return Answer.fail("001", "签署人不存在");
            }
            for (Map<String, Object> signer : signersOf(me.userId)) {
                signer.put("status", signer == chosen ? 0 : 1);
            }
            return Answer.ok("");
        });
    }

    /** A company signer from the form of AddSignedByActivity. */
    private synchronized Answer addSigner(Call call) {
        return signedIn(call, me -> {
            for (String field : new String[]{"companyName", "companyNumber", "personName", "identificationNumber", "phone"}) {
                String value = call.param(field);
                if (value == null || value.trim().isEmpty()) {
                    return Answer.fail("001", "请填写完整的签署人信息");
                }
            }
            if (!CiccServer.validIdNumber(call.param("identificationNumber"))) {
                return Answer.fail("002", "请输入正确的证件号码");
            }
            addSigner(me.userId, 2, call.param("companyName"), call.param("companyNumber"));
            return Answer.ok("");
        });
    }

    private synchronized Answer deleteSigner(Call call) {
        return signedIn(call, me -> {
            List<Map<String, Object>> list = signersOf(me.userId);
            if (!list.removeIf(signer -> String.valueOf(signer.get("id")).equals(call.param("id")))) {
                return Answer.fail("001", "签署人不存在");
            }
            if (!list.isEmpty() && list.stream().noneMatch(signer -> ((Number) signer.get("status")).intValue() == 0)) {
                list.get(0).put("status", 0);
            }
            return Answer.ok("");
        });
    }

    // ---- the block list and reports (jobs 62, 63)

    /** Reports sent: reporter, content, contentUrl (the evidence picture) and reportUser. */
    private final List<Map<String, Object>> reports = new ArrayList<>();

    private void onBlocksAndReports() {
        // The users the caller blocked (BlacklistBean), the latest first.
        on("GET", "api/blacklist/list", call -> signedIn(call, me -> {
            List<String> blocked = new ArrayList<>();
            synchronized (this) {
                for (String pair : blacklist) {
                    if (pair.startsWith(me.userId + ">")) {
                        blocked.add(pair.substring(me.userId.length() + 1));
                    }
                }
            }
            return Answer.ok(page(users(blocked), call).get("records"));
        }));
        on("GET", "api/blacklist/cancel", call -> signedIn(call, me -> {
            synchronized (this) {
                return blacklist.remove(me.userId + ">" + call.param("userId")) ? Answer.ok("") : Answer.fail("001", "该用户不在黑名单中");
            }
        }));
        on("GET", "api/report/add", call -> signedIn(call, me -> {
            if (call.param("content") == null || call.param("content").trim().isEmpty()) {
                return Answer.fail("001", "请输入举报内容");
            }
            if (call.param("contentUrl") == null || call.param("contentUrl").isEmpty()) {
                return Answer.fail("001", "请上传图片");
            }
            synchronized (this) {
                reports.add(map("reporter", me.userId, "content", call.param("content"),
                        "contentUrl", call.param("contentUrl"), "reportUser", call.param("reportUser")));
            }
            return Answer.ok("");
        }));
    }

    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    /** True when the user reviewed the other party of this order (no lock: the order lists ask). */
    public boolean reviewed(String userId, String orderId) {
        for (Map<String, Object> review : reviews) {
            if (userId.equals(review.get("account")) && orderId.equals(String.valueOf(review.get("orderId")))) {
                return true;
            }
        }
        return false;
    }

    static String yuan(long fen) {
        return java.math.BigDecimal.valueOf(fen, 2).toPlainString();
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }

    /** Compares dotted versions number by number ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
