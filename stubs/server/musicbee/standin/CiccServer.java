// Backend stand-in (see StandInServer): the cicc-server/ area of base/HttpClient.kt (CPCN payments
// and identification). Real name and bank card: the card is checked on what is typed (an 18-digit
// ID number with its check digit, a 16 to 19 digit card number passing the Luhn check, a bank known
// by the card's first six digits, an 11-digit phone), then an SMS code goes to the card's phone and
// binds it. Points charges and order payments answer unpaid unless a test marks them paid
// (markPaid). Contracts to sign: the caller's order contracts (MusicServer) and the offline-trade
// agreements a buyer's request asks a seller to sign.
package musicbee.standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CiccServer extends Area {

    /** Banks by the first six digits of their cards. */
    private static final Map<String, String> BANKS = new LinkedHashMap<>();

    static {
        BANKS.put("622202", "中国工商银行");
        BANKS.put("622848", "中国农业银行");
        BANKS.put("621700", "中国建设银行");
        BANKS.put("621661", "中国银行");
        BANKS.put("622588", "招商银行");
    }

    private final Set<String> paidOrders = new HashSet<>();
    /** Bound cards and cards waiting for their SMS code, by user id (name, number, bankCode, phone, branchName). */
    private final Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> pendingCards = new LinkedHashMap<>();
    /** Points charges by order number (userId, points, payType, credited). */
    private final Map<String, Map<String, Object>> charges = new LinkedHashMap<>();
    /** Offline-trade agreements (PendingContractBean fields plus goodsId and signed). */
    private final List<Map<String, Object>> agreements = new ArrayList<>();
    private int nextNumber = 1;

    CiccServer(StandInServer server) {
        super("cicc-server/", server);
        on("GET", "api/identification/queryBankName", call -> {
            String bank = bankOf(call.param("bankCode"));
            return bank == null ? Answer.fail("001", "未查询到开户行") : Answer.ok(map("bankName", bank));
        });
        on("POST", "api/identification/bindingBankOpenAccountAndRealName", this::openAccount);
        on("POST", "api/identification/bindingBankPhoneCodeAndRealName", this::confirmCard);
        on("GET", "api/identification/unBindingBankCard", this::unbindCard);
        on("GET", "api/cicc/getPayTypeInfo", call -> signedIn(call, me ->
                Answer.ok(map("payIds", "1,2", "ktxAmount", server.user().amountInfo(me).get("ktxAmount")))));
        on("POST", "api/charge/charge", this::charge);
        on("POST", "api/charge/queryChargeOrder", this::queryCharge);
        on("POST", "api/payment/status", call -> server.music().paymentStatus(call));
        on("POST", "api/payment/copyrightStatus", call -> server.music().copyrightPaid(call));
        on("POST", "api/customize/pendingContract", this::pendingContracts);
        on("POST", "api/customize/signature", this::signature);
    }

    /** For tests: the order with this number counts as paid from now on. */
    public synchronized void markPaid(String orderNo) {
        paidOrders.add(orderNo);
    }

    synchronized boolean isPaid(String orderNo) {
        return paidOrders.contains(orderNo);
    }

    /** The user's bound card, or null. */
    public synchronized Map<String, Object> card(String userId) {
        return cards.get(userId);
    }

    /** The points charges asked for, by order number, oldest first. */
    public synchronized List<String> charges() {
        return new ArrayList<>(charges.keySet());
    }

    private static String bankOf(String cardNumber) {
        return cardNumber == null || cardNumber.length() < 6 ? null : BANKS.get(cardNumber.substring(0, 6));
    }

    /** An 18-character ID number whose last character is its GB 11643 check digit. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** 16 to 19 digits passing the Luhn check. */
    static boolean validCardNumber(String number) {
        if (number == null || !number.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        return sum % 10 == 0;
    }

    /** Checks the real name and card typed (after a passed captcha) and sends the code to the card's phone. */
    private synchronized Answer openAccount(Call call) {
        Sessions.Account me = sessions.account(call);
        String name = call.param("name");
        String number = call.param("number");
        String bankCode = call.param("bankCode");
        String phone = call.param("phone");
        if (me == null) {
            return Answer.fail("401", "请先登录");
        } else if (!server.user().takeTicket(call.param("ticket"), call.param("randstr"))) {
            return Answer.fail("003", "图形验证未通过");
        } else if (cards.containsKey(me.userId)) {
            return Answer.fail("004", "已绑定银行卡，请先解绑");
        } else if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            return Answer.fail("005", "请输入正确的姓名");
        } else if (!validIdNumber(number)) {
            return Answer.fail("006", "请输入正确的证件号码");
        } else if (!validCardNumber(bankCode)) {
            return Answer.fail("007", "请输入正确的银行卡号");
        } else if (bankOf(bankCode) == null) {
            return Answer.fail("008", "未查询到开户行");
        } else if (phone == null || !phone.matches("1\\d{10}")) {
            return Answer.fail("009", "请输入正确的手机号码");
        }
        Map<String, Object> card = map("name", name, "number", number, "bankCode", bankCode, "phone", phone,
                "branchName", bankOf(bankCode));
        pendingCards.put(me.userId, card);
        server.user().sendCode(phone, "bindCard");
        return Answer.ok(bankCode);
    }

    /** Binds the card whose phone got this code; the account is then verified under that name. */
    private synchronized Answer confirmCard(Call call) {
        Sessions.Account me = sessions.account(call);
        Map<String, Object> card = me == null ? null : pendingCards.get(me.userId);
        if (card == null || !card.get("bankCode").equals(call.param("bankCode"))) {
            return Answer.fail("001", "请先获取验证码");
        }
        if (!server.user().takeCode((String) card.get("phone"), "bindCard", call.param("phoneCode"))) {
            return Answer.fail("002", "验证码错误");
        }
        pendingCards.remove(me.userId);
        cards.put(me.userId, card);
        String id = (String) card.get("number");
        me.profile.put("name", card.get("name"));
        me.profile.put("number", id);
        server.user().addSigner(me.userId, 1, (String) card.get("name"), id.substring(0, 4) + "**********" + id.substring(14));
        return Answer.ok(card.get("bankCode"));
    }

    private synchronized Answer unbindCard(Call call) {
        Sessions.Account me = sessions.account(call);
        Map<String, Object> card = me == null ? null : cards.get(me.userId);
        if (card == null || !card.get("bankCode").equals(call.param("bankCode"))) {
            return Answer.fail("001", "未绑定该银行卡");
        }
        cards.remove(me.userId);
        return Answer.ok(card.get("bankCode"));
    }

    /** A points charge (ZhongJinOrderBean: sn, and tn for the pay SDK); unpaid until marked paid. */
    private synchronized Answer charge(Call call) {
        Sessions.Account me = sessions.account(call);
        int points = call.intParam("point", 0);
        if (me == null) {
            return Answer.fail("401", "请先登录");
        } else if (points <= 0) {
            return Answer.fail("001", "请选择充值积分");
        }
        String sn = "CZ" + (100000 + nextNumber++);
        charges.put(sn, map("userId", me.userId, "points", points, "payType", call.intParam("payType", 0), "credited", false));
        return Answer.ok(map("sn", sn, "tn", "TN" + sn));
    }

    /** Whether the charge is paid; the first answer after payment credits its points. */
    private synchronized Answer queryCharge(Call call) {
        Map<String, Object> charge = charges.get(call.param("orderNo"));
        if (charge == null) {
            return Answer.fail("001", "订单不存在");
        }
        boolean paid = isPaid(call.param("orderNo"));
        if (paid && !Boolean.TRUE.equals(charge.get("credited"))) {
            charge.put("credited", true);
            server.music().addPoints((String) charge.get("userId"), (Integer) charge.get("points"), "积分充值");
        }
        return Answer.ok(paid);
    }

    /** A buyer asks the goods' seller to open offline trade: the seller gets the agreement to sign. */
    synchronized void askOfflineTrade(Map<String, Object> goods) {
        for (Map<String, Object> agreement : agreements) {
            if (agreement.get("goodsId").equals(goods.get("goodsId")) && !Boolean.TRUE.equals(agreement.get("signed"))) {
                return;
            }
        }
        agreements.add(map("name", "《" + goods.get("musicName") + "》线下交易协议", "createTime", System.currentTimeMillis(),
                "contractNumber", "XX" + (100000 + nextNumber++), "userId", String.valueOf(goods.get("account")),
                "goodsId", goods.get("goodsId"), "signed", false));
    }

    private synchronized Answer pendingContracts(Call call) {
        Sessions.Account me = sessions.account(call);
        if (me == null) {
            return Answer.fail("401", "请先登录");
        }
        List<Map<String, Object>> list = server.music().contractsToSign(me.userId);
        for (Map<String, Object> agreement : agreements) {
            if (agreement.get("userId").equals(me.userId) && !Boolean.TRUE.equals(agreement.get("signed"))) {
                list.add(map("name", agreement.get("name"), "createTime", agreement.get("createTime"),
                        "contractNumber", agreement.get("contractNumber"), "userId", me.userId));
            }
        }
        return Answer.ok(list);
    }

    /** The seller signs an offline-trade agreement: the goods then trade offline too. */
    private synchronized Answer signature(Call call) {
        Sessions.Account me = sessions.account(call);
        for (Map<String, Object> agreement : agreements) {
            if (agreement.get("contractNumber").equals(call.param("contractNo")) && me != null
                    && agreement.get("userId").equals(me.userId) && me.userId.equals(call.param("userId"))) {
                agreement.put("signed", true);
                server.music().openOfflineTrade((Integer) agreement.get("goodsId"));
                return Answer.ok(server.baseUrl() + "contract/" + agreement.get("contractNumber"));
            }
        }
        return Answer.fail("001", "合同不存在");
    }

}
