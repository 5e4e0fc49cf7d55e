/*
 * Walks the trading flows end to end: real name and bank card, buying and paying, offers,
 * listings, sales, purchases, contracts, invoices, withdrawals, AI points and signers. start()
 * gives each test a new seeded run with the privacy dialog already accepted, so each test first
 * logs in. Helpers chain the longer paths: bindCard verifies the account, orderAndPay leaves a new
 * order unpaid, and completeSale adds payment and delivery on the backend and then both
 * signatures. Results are checked on screen through visibleTexts and toasts, and against the
 * backend's records, with status reading an order's current state.
 */
package com.brimetro.musicbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.activity.BindCardActivity;
import com.brimetro.musicbee.activity.GoodsDetailActivity;
import com.brimetro.musicbee.activity.InvoicingSuccessActivity;
import com.brimetro.musicbee.activity.MyBuyActivity;
import com.brimetro.musicbee.activity.MyIntegralActivity;
import com.brimetro.musicbee.activity.MySellDetailActivity;
import com.brimetro.musicbee.activity.OrderPayActivity;
import com.brimetro.musicbee.activity.PDFShowActivity;
import com.brimetro.musicbee.adapter.MyBuyAdapter;
import com.brimetro.musicbee.bean.MusicOrderListBean;
import com.brimetro.musicbee.util.ToolsEdit;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import musicbee.standin.Sessions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 107 to 109 and 116 to 123: real name and bank card, income and withdrawal, AI points, a song
 * for sale, buying and paying, price offers, listings, sales, purchases, contracts and signers.
 * The buyer is 13800000001; the seeded sellers log in as 13700000001 (夏夜晚风, takes offers) and
 * 13700000002 (城市霓虹).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class TradeJobsTest {

    /**
     * The buyer's phone; a card bound in bindCard uses it as the bank's phone.
     */
    private static final String BUYER = "13800000001";
    private static final String SELLER = "13700000001";

    private ProgramRun run;

    @Before
    public void start() throws Exception {
        // Each test gets a new run, so orders, cards and offers made by one test are not in this
        // run's object for the next.
        run = ProgramRun.withStandIn(new File("target/trade-test")).seedHome();
        run.launch();
        // The dialog is accepted once here, so every test starts on the main screen, not logged
        // in.
        run.tap("同意");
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

    /**
     * Matches one exact text; part of a longer text does not count.
     */
    private boolean shows(String text) {
        return run.visibleTexts().contains(text);
    }

    /** From the Me tab: verifies the real name with a card (of this phone) that passes the checks. */
    private void bindCard(String phone) {
        // The fields come before 获取验证码 because the code request checks them. #ivCheck ticks the
        // agreement, without which 确认绑定 is refused, as the refused-card test shows.
        steps("我的", "实名认证", "请输入真实姓名=张三", "请输入18位身份证号码=110105199003071239",
                "请输入16-19位银行卡号=6222021000123456781", "请输入银行预留手机号=" + phone, "获取验证码",
                "请输入验证码=<sms>", "#ivCheck", "确认绑定");
    }

    /** The buyer orders the goods from its page and hands the payment to WeChat pay. */
    private Map<String, Object> orderAndPay(String goods) {
        // Two 确定 taps pass the order dialogs before the pay screen opens.
        steps("首页", goods, "我想要", "确定", "确定");
        assertTrue(run.current() instanceof OrderPayActivity);
        run.tap("确认支付");
        // The backend has not marked the payment done, so the page reads 支付未完成.
        assertTrue(shows("支付未完成"));
        List<Map<String, Object>> orders = run.server().music().orders();
        // The new order is taken as the last one the backend lists.
        return orders.get(orders.size() - 1);
    }

    /**
     * A sale through to both signatures: bought and paid, delivered, signed by the buyer in the
     * order's detail and by the seller in the list of sales.
     */
    private Map<String, Object> completeSale() {
        run.logIn(BUYER);
        bindCard(BUYER);
        Map<String, Object> order = orderAndPay("夏夜晚风");
        // Payment and delivery are done on the backend, which moves the order to 待签合同 with no
        // seller action in the app.
        run.server().cicc().markPaid((String) order.get("orderNo"));
        run.tap("返回商户");
        run.server().music().deliver((String) order.get("orderNo"));
        steps("待签合同", "夏夜晚风");
        // A delivered order offers only signing: it shows neither 去支付 nor 取消订单.
        assertTrue(run.visibleTexts().toString(), shows("签合同") && !shows("去支付") && !shows("取消订单"));
        // Two backs leave the order's detail and its list before the switch of account.
        steps("签合同", "确定", "<back>", "<back>");
        run.logOutAndLogInAs(SELLER);
        // The seller signs from the sales list. The sale's state afterwards is checked by the
        // callers, job120 expecting 5.
        steps("我的", "我卖出的", "签合同", "确定");
        return order;
    }

    /** Taps the view with this id in the second row of the list on screen. */
    private void tapInSecondRow(int id) {
        // getChildAt(1) is the second row attached to the list, which is the second item only
        // while the list shows its top.
        RecyclerView list = run.current().findViewById(R.id.recyclerView);
        list.getChildAt(1).findViewById(id).performClick();
        run.follow();
    }

    /** The list of the tab of purchases on screen. */
    private RecyclerView shownOrders() {
        // MyBuyActivity holds one fragment per tab, and the first visible one is the tab on
        // screen. The result is null when none is visible; the cast fails on any other screen.
        for (Fragment tab : ((MyBuyActivity) run.current()).getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab.requireView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** The list of the tab of purchases on screen, its orders given this download address. */
    private RecyclerView shownOrders(String address) {
        // Only the adapter's copy of each order gets the address, not the backend, so the next
        // download tap in the list uses it; null clears it.
        RecyclerView list = shownOrders();
        for (MusicOrderListBean.RecordsBean o : ((MyBuyAdapter) list.getAdapter()).getData()) {
            o.setDownloadAddress(address);
        }
        return list;
    }

    /** The order's state as the stand-in keeps it now. */
    private int status(Map<String, Object> order) {
        // Reads the state from the backend again on each call, matching orders by id; it is -1
        // when no order has that id.
        for (Map<String, Object> o : run.server().music().orders()) {
            if (o.get("id").equals(order.get("id"))) {
                return ((Number) o.get("status")).intValue();
            }
        }
        return -1;
    }

    // ---- 107 real name and bank card

    @Test
    public void job107BindsTheCardWithTheCodeSentToItsPhone() {
        run.logIn(BUYER);
        bindCard(BUYER);
        // Binding succeeds, and the Me tab shows its content again.
        assertEquals("绑卡成功", ProgramRun.lastToast());
        assertTrue(run.visibleTexts().toString(), shows("最快1天售出"));
        Sessions.Account me = run.server().sessions().account(BUYER);
        // The backend keeps the card under the account's user id, with the bank it was matched to.
        Map<String, Object> card = run.server().cicc().card(me.userId);
        assertEquals("中国工商银行", card.get("branchName"));
        assertEquals("张三", me.profile.get("name"));
        steps("著作权人管理");
        // The verified person is listed as a personal signer under 著作权人管理.
        assertTrue(run.visibleTexts().toString(), shows("张三") && shows("个人"));
    }

    @Test
    public void aCardFailingTheChecksOrAWrongCodeIsRefused() {
        run.logIn(BUYER);
        steps("我的", "实名认证", "获取验证码");
        // With every field empty, the code request is refused on the name first.
        assertEquals("请输入姓名", ProgramRun.lastToast());
        steps("请输入真实姓名=张三", "请输入18位身份证号码=110105199003071239",
                "请输入16-19位银行卡号=6222021000123456780", "请输入银行预留手机号=" + BUYER, "获取验证码");
        // This card number differs from the accepted one only in its last digit, and is refused.
        // The button stays as 获取验证码, since no code was sent.
        assertEquals("请输入正确的银行卡号", ProgramRun.lastToast());
        assertTrue(shows("获取验证码"));
        // a number of no known bank clears the bank that the last number showed
        assertTrue(run.visibleTexts().toString(), shows("中国工商银行"));
        steps("请输入16-19位银行卡号=6200001000123456781", "请输入银行预留手机号=" + BUYER);
        // The unknown number clears the bank name that the previous number showed.
        assertFalse(run.visibleTexts().toString(), shows("中国工商银行"));
        steps("请输入18位身份证号码=110105199003071230", "获取验证码");
        // An id number that fails the check is refused with its own toast.
        assertEquals("请输入正确的证件号码", ProgramRun.lastToast());
        steps("请输入18位身份证号码=110105199003071239", "请输入16-19位银行卡号=6222021000123456781", "获取验证码");
        assertEquals("验证码已发送", ProgramRun.lastToast());
        // A code that cannot be the one sent: 1111 when the backend sent 0000, otherwise 0000.
        String wrong = run.server().user().lastSmsCode().equals("0000") ? "1111" : "0000";
        steps("请输入验证码=" + wrong, "确认绑定");
        // Without the agreement ticked, confirming is refused before the code is looked at.
        assertEquals("请已阅读并同意用户协议", ProgramRun.lastToast());
        steps("#ivCheck", "确认绑定");
        assertEquals("验证码错误", ProgramRun.lastToast());
        // After all these refusals the backend holds no card for the buyer.
        assertNull(run.server().cicc().card(run.server().sessions().account(BUYER).userId));
    }

    // ---- 117 buy a song and pay

    @Test
    public void job117AnUnpaidPaymentLeavesTheOrderToPayAndAPaidOneWaitsForDelivery() throws Exception {
        run.logIn(BUYER);
        bindCard(BUYER);
        Map<String, Object> order = orderAndPay("城市霓虹");
        run.tap("返回商户");
        assertTrue(run.current() instanceof MyBuyActivity);
        // Returning without payment leaves the order at state 0, offering 去支付.
        assertTrue(run.visibleTexts().toString(), shows("城市霓虹") && shows("等待买家付款") && shows("去支付"));
        assertEquals(0, status(order));
        run.tap("去支付");
        run.tap("银行卡支付");
        run.tap("确认支付");
        // reduce((a, b) -> b) keeps the last request to api/payment/cicc; the card choice sends
        // payType 3, and the screen stays on the pay page.
        assertEquals("3", run.server().received().stream().filter(c -> c.path.equals("api/payment/cicc"))
                .reduce((a, b) -> b).get().query.get("payType"));
        assertTrue(run.current() instanceof OrderPayActivity);
        run.tap("微信支付");
        run.tap("确认支付");
        run.server().cicc().markPaid((String) order.get("orderNo"));
        run.tap("返回商户");
        assertTrue(run.visibleTexts().toString(), shows("城市霓虹") && shows("买家已付款"));
        // Once the backend marks the payment done, the order reads 买家已付款 and its state is 4.
        assertEquals(4, status(order));
        // recreate() rebuilds the screen as a device turn does; the list, the order's detail and
        // the message screen must each keep their content.
        run.recreate();
        assertTrue(run.visibleTexts().toString(), shows("城市霓虹") && shows("买家已付款"));
        steps("城市霓虹");
        run.recreate();
        assertTrue(run.visibleTexts().toString(), shows((String) order.get("orderNo")));
        steps("留言");
        run.recreate();
        assertTrue(run.visibleTexts().toString(), shows("写留言"));
        // Eleven orders to pay let the list load a next page; a cancel after that lists the first
        // page again, without the cancelled order.
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> fields = new HashMap<>();
            fields.put("musicName", "待付歌曲" + i);
            fields.put("account", run.server().sessions().account("13700000002").userId);
            fields.put("nickname", "阿哲");
            fields.put("price", 10000L);
            fields.put("musicLabelString", "[\"电子\"]");
            fields.put("confTypeId", 1);
            // Each order is placed by a direct HTTP call with the access token the app saved,
            // without the UI; addGoods returns the new goods' id for the query.
            HttpURLConnection lace = (HttpURLConnection) new URL(run.server().baseUrl()
                    + "music-server/api/musicOrder/laceOrder?id=" + run.server().music().addGoods(fields)).openConnection();
            lace.setRequestProperty("Authorization", "Bearer " + SPUtils.getInstance().getString("accessToken"));
            // getResponseCode sends the request, and 200 means each of the eleven orders was
            // placed.
            assertEquals(200, lace.getResponseCode());
        }
        steps("<back>", "<back>", "我的", "我买到的");
        assertTrue(run.current() instanceof MyBuyActivity);
        steps("<more>", "取消订单", "确定");
        assertEquals("取消订单成功", ProgramRun.lastToast());
        List<String> listed = new ArrayList<>();
        for (MusicOrderListBean.RecordsBean o : ((MyBuyAdapter) shownOrders().getAdapter()).getData()) {
            listed.add(o.getMusicName());
        }
        // Ten orders are listed after the cancel, and none of them is the one now at state 6.
        assertEquals(listed.toString(), 10, listed.size());
        assertFalse(listed.toString(), listed.contains(run.server().music().orders().stream()
                .filter(o -> status(o) == 6).findFirst().get().get("musicName")));
        // So does the search of the orders to pay.
        steps("#ivSearch", "搜索=待付歌曲", "搜索", "<more>", "取消订单", "确定");
        RecyclerView found = run.current().findViewById(R.id.recycler2);
        // Search results are in recycler2; after a second cancel nine orders remain there.
        assertEquals(9, ((MyBuyAdapter) found.getAdapter()).getData().size());
    }

    @Test
    public void aSecondOrderWhileOneIsUnpaidOpensThePurchasesWhereItIsCancelled() {
        run.logIn(BUYER);
        bindCard(BUYER);
        Map<String, Object> order = orderAndPay("城市霓虹");
        // Ordering the same song again while the first order is unpaid makes no new order and
        // opens the purchases instead.
        steps("返回商户", "<back>", "城市霓虹", "我想要", "确定", "确定");
        assertTrue(run.current() instanceof MyBuyActivity);
        assertEquals(1, run.server().music().orders().size());
        steps("取消订单", "确定");
        assertEquals("取消订单成功", ProgramRun.lastToast());
        assertTrue(run.visibleTexts().toString(), shows("暂无数据") && !shows("城市霓虹"));
        // The cancel puts the order at state 6 on the backend.
        assertEquals(6, status(order));
    }

    // ---- 120 my sales and the seller's contract

    @Test
    public void job120TheSellerSignsAfterTheBuyerAndTheSaleIsDone() {
        Map<String, Object> order = completeSale();
        // With both signatures the order is at state 5.
        assertEquals(5, status(order));
        // The sales screen has only two tabs, so there is no 全部 label.
        assertFalse("two tabs, no 全部", shows("全部"));
        steps("已售出");
        // The sold song is listed at its price of 1288.00.
        assertTrue(run.visibleTexts().toString(), shows("夏夜晚风") && shows("¥1288.00"));
        steps("夏夜晚风");
        assertTrue(run.visibleTexts().toString(), shows((String) order.get("orderNo")));
        // A finished sale offers a review and sharing, and no longer signing.
        assertTrue(run.visibleTexts().toString(), shows("去评价") && shows("分享") && !shows("签合同"));
        steps("分享");
        assertEquals("去分享", ProgramRun.lastToast());
        steps("预览");
        // 预览 opens the contract, which names the song.
        assertTrue(run.current() instanceof PDFShowActivity);
        assertTrue(shows("夏夜晚风"));
        steps("<back>", "<back>");
        run.recreate();
        assertTrue(run.visibleTexts().toString(), shows("夏夜晚风") && shows("¥1288.00"));
    }

    // ---- 108 income and withdrawal

    @Test
    public void job108TheSaleIsIncomeThatIsWithdrawnToTheCardFromAtLeast100() {
        completeSale();
        steps("<back>");
        bindCard(SELLER);
        steps("我的收入");
        // The income equals the sale price, shown as the balance and as a +1288.00 entry.
        assertTrue(run.visibleTexts().toString(), shows("1288.00") && shows("出售《夏夜晚风》") && shows("+1288.00"));
        steps("提现", "请输入提现金额=99", "确认提现");
        // Amounts under 100.00 are refused.
        assertEquals("提现最低金额为100.00元", ProgramRun.lastToast());
        steps("请输入提现金额=1300", "确认提现");
        // An amount above the 1288.00 balance is refused.
        assertEquals("可提现金额不足", ProgramRun.lastToast());
        steps("请输入提现金额=1000", "确认提现");
        assertEquals("提现申请提交成功", ProgramRun.lastToast());
        steps("<back>", "我的收入");
        // The 1000 withdrawn leaves 1288.00 - 1000.00 = 288.00; the entry names the bank and the
        // card's last four digits.
        assertTrue(run.visibleTexts().toString(), shows("288.00") && shows("提现到中国工商银行（6781）") && shows("-1000.00"));
        steps("提现", "中国工商银行（6781）", "解绑", "确定");
        assertEquals("解绑成功", ProgramRun.lastToast());
        // Unbinding from the withdrawal screen removes the card from the backend.
        assertNull(run.server().cicc().card(run.server().sessions().account(SELLER).userId));
    }

    // ---- 109 AI points

    @Test
    public void job109PointsArePaidForAndLoggedAndAnUnpaidChargeFails() {
        run.logIn(BUYER);
        steps("<push 5>", "#tvCz");
        assertTrue(run.current() instanceof MyIntegralActivity);
        steps("200积分", "充值", "微信支付", "立即支付", "返回商户");
        // Returning without the charge being marked paid reports 支付失败.
        assertEquals("支付失败", ProgramRun.lastToast());
        steps("支付宝", "立即支付");
        List<String> charges = run.server().cicc().charges();
        // The newest charge, the last in charges(), is marked paid by its id, so returning reports
        // success.
        run.server().cicc().markPaid(charges.get(charges.size() - 1));
        steps("返回商户");
        assertEquals("支付成功", ProgramRun.lastToast());
        assertTrue(run.current() instanceof MyIntegralActivity);
        assertTrue(run.visibleTexts().toString(), shows("200"));
        steps("积分明细");
        // The paid charge appears in the points log as +200积分.
        assertTrue(run.visibleTexts().toString(), shows("积分充值") && shows("+200积分"));
    }

    // ---- 116 a song for sale

    @Test
    public void job116ASongIsCollectedSharedAndDelistedByItsSeller() {
        run.logIn(BUYER);
        steps("夏夜晚风", "#linearCollect");
        // The collect count goes up to one.
        assertTrue(run.visibleTexts().toString(), shows("1人收藏"));
        steps("#ivShare", "复制链接");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with this goods' id, 1.
        assertTrue(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()).endsWith("musicId=1"));
        steps("#ivMore", "拉黑");
        assertEquals("操作成功", ProgramRun.lastToast());
        steps("我想要");
        // Blocking the seller still leaves 我想要, but a buyer with no card is sent to bind one
        // first.
        assertTrue("no card: the buyer binds one first", run.current() instanceof BindCardActivity);
        steps("<back>", "<back>");
        run.logOutAndLogInAs(SELLER);
        steps("夏夜晚风");
        // A seller's own goods page offers no 我想要.
        assertFalse(shows("我想要"));
        steps("管理", "下架");
        assertEquals("商品已下架", ProgramRun.lastToast());
        steps("我的", "我发布的");
        assertTrue(shows("暂无数据"));
        for (Map<String, Object> goods : run.server().music().goods()) {
            // Only the delisted title is flagged delisted on the backend; every other goods is
            // not.
            assertEquals(goods.get("musicName").equals("夏夜晚风"), Boolean.TRUE.equals(goods.get("delisted")));
        }
        run.recreate();
        // The empty list stays empty after a rebuild of the screen.
        assertTrue(run.visibleTexts().toString(), shows("暂无数据"));
    }

    // ---- 118 price offers

    @Test
    public void job118AnOfferTheSellerAgreesToIsTheNewPrice() {
        run.logIn(BUYER);
        steps("夏夜晚风", "报价", "请输入您的报价=1300", "给卖家留言=便宜点吧", "提交报价");
        // An offer above the 1288.00 price is refused.
        assertEquals("报价需低于售价", ProgramRun.lastToast());
        steps("报价", "请输入您的报价=1000", "给卖家留言=便宜点吧", "提交报价");
        assertEquals("报价申请提交成功，等待卖家同意", ProgramRun.lastToast());
        // 山间小路's row on the home list (the news strip above it shows its name too).
        steps("<back>", "青禾");
        assertTrue(run.current() instanceof GoodsDetailActivity);
        assertTrue(shows("山间小路") && shows("青禾"));
        // That goods' page has no 报价 button.
        assertFalse("山间小路 takes no offers", shows("报价"));
        steps("<back>");
        run.logOutAndLogInAs(SELLER);
        steps("我的", "我发布的", "收到的议价");
        // The seller sees the offer's amount and its message among the offers received.
        assertTrue(run.visibleTexts().toString(), shows("1000.00") && shows("便宜点吧"));
        steps("同意", "确定");
        assertTrue(shows("已同意"));
        steps("<back>");
        run.logOutAndLogInAs(BUYER);
        bindCard(BUYER);
        steps("首页", "夏夜晚风", "我想要", "确定", "确定");
        assertTrue(run.current() instanceof OrderPayActivity);
        // After the seller agreed, the buyer's order comes to the offered 1000.00.
        assertTrue(run.visibleTexts().toString(), shows("1000.00"));
    }

    // ---- 119 my listings

    @Test
    public void job119AListingsNewPriceShowsOnTheMarketAndADelistedOneLeavesIt() {
        run.logIn(SELLER);
        steps("我的", "我发布的", "改价", "请输入价格=1200", "确定");
        assertEquals("操作成功", ProgramRun.lastToast());
        // The new price shows at once on the seller's listing.
        assertTrue(shows("¥1200.00"));
        steps("下架");
        assertEquals("商品已下架", ProgramRun.lastToast());
        assertTrue(shows("暂无数据"));
        steps("<back>");
        run.logOutAndLogInAs(BUYER);
        steps("可交易");
        // On the market only the other seller's song is left; the delisted one is gone.
        assertTrue(run.visibleTexts().toString(), shows("城市霓虹") && !shows("夏夜晚风"));
    }

    // ---- 121 my purchases, contract and invoice

    @Test
    public void job121ACompletedPurchaseShowsItsContractAndTakesOneInvoice() {
        Map<String, Object> order = completeSale();
        steps("<back>");
        run.logOutAndLogInAs(BUYER);
        steps("我的", "我买到的", "已完成");
        assertTrue(run.visibleTexts().toString(), shows("交易成功") && shows("夏夜晚风"));
        // Turning the device while the download runs: its end reaches no screen that has gone.
        run.server().keepFile("doc/contract_doc/kept.zip", new byte[] {'P', 'K', 3, 4});
        // The number of files handed over before the download; after the turn it must not have
        // grown.
        int shared = run.handedOver().size();
        shownOrders("contract_doc/kept.zip").getChildAt(0).findViewById(R.id.tvDownload).performClick();
        run.recreate();
        File saved = new File(ToolsEdit.getSaveDir(run.current()), "kept.zip");
        // Up to twenty settles while the file is not yet saved, then one more for the download's
        // end to arrive.
        for (int i = 0; i < 20 && !saved.exists(); i++) {
            run.settle();
        }
        run.settle();
        assertTrue(run.current() instanceof MyBuyActivity);
        assertEquals(shared, run.handedOver().size());
        steps("已完成");
        // The order's file, once it has a download address: a download that fails is reported
        // where it was asked for, in the list and in the order's detail, and the screen stays.
        String file = "contract_doc/" + order.get("orderNo") + ".zip";
        shownOrders(file);
        int toasts = ShadowToast.shownToastCount();
        steps("下载");
        // Waits up to twenty settles, stopping early once a new toast shows or the screen changes.
        for (int i = 0; i < 20 && ShadowToast.shownToastCount() == toasts && run.current() instanceof MyBuyActivity; i++) {
            run.settle();
        }
        assertTrue(run.current() instanceof MyBuyActivity);
        assertEquals("下载失败", ProgramRun.lastToast());
        toasts = ShadowToast.shownToastCount();
        steps("夏夜晚风", "下载");
        for (int i = 0; i < 20 && ShadowToast.shownToastCount() == toasts && run.current() instanceof MySellDetailActivity; i++) {
            run.settle();
        }
        assertTrue(run.current() instanceof MySellDetailActivity);
        assertEquals("下载失败", ProgramRun.lastToast());
        steps("<back>");
        // With the address cleared, 下载 in the order's detail reports that there is no address.
        shownOrders(null);
        steps("夏夜晚风");
        assertTrue(run.visibleTexts().toString(), shows("去评价") && shows("下载") && !shows("签合同"));
        steps("下载");
        assertEquals("暂无下载地址", ProgramRun.lastToast());
        steps("查看合同");
        assertTrue(run.current() instanceof PDFShowActivity);
        steps("<back>", "<back>", "开发票", "申请开票", "#tv1", "<wheel 个人>", "确定", "请输入发票抬头=蜂鸣文化有限公司",
                "请输入税号=91110105MA01ABCD2X", "请输入邮箱=piao@example", "提交");
        assertEquals("请输入正确的邮箱", ProgramRun.lastToast());
        steps("请输入邮箱=piao@example.com", "提交");
        assertTrue(run.current() instanceof InvoicingSuccessActivity);
        Map<String, Object> invoice = run.server().music().invoices().get(0);
        // The invoice is stored against the order's number, with the title typed in.
        assertEquals(order.get("orderNo"), invoice.get("businessOrderNo"));
        assertEquals("蜂鸣文化有限公司", invoice.get("title"));
        assertEquals(2, ((Number) invoice.get("type")).intValue());
        steps("完成", "<back>", "我买到的", "已完成");
        // Once invoiced, the order no longer offers 开发票.
        assertTrue(shows("交易成功") && !shows("开发票"));
    }

    // ---- 122 pending contracts

    @Test
    public void job122TheSellerSignsTheOfflineTradeAgreementABuyerAskedFor() {
        run.logIn(BUYER);
        bindCard(BUYER);
        steps("首页", "夏夜晚风", "我想要", "线下交易", "通知卖家");
        // 线下交易 with 通知卖家 asks the seller to open offline trading, confirmed by a toast.
        assertEquals("已通知卖家开通线下交易", ProgramRun.lastToast());
        steps("<back>");
        run.logOutAndLogInAs(SELLER);
        steps("我的", "待签合同");
        assertTrue(run.visibleTexts().toString(), shows("《夏夜晚风》线下交易协议"));
        steps("去签署");
        // Signing the agreement sets trusteeship to 1 on the first goods the backend lists.
        assertTrue(run.server().music().goods().get(0).get("trusteeship").equals(1));
        steps("<back>");
        run.logOutAndLogInAs(BUYER);
        steps("夏夜晚风");
        assertTrue(shows("卖家已开通线下交易"));
        steps("我想要", "线下交易", "确定");
        // After confirming an offline trade, the buyer is offered 保存二维码.
        assertTrue(run.visibleTexts().toString(), shows("保存二维码"));
    }

    @Test
    public void job122TheBuyersContractWaitsThereUntilSigned() {
        run.logIn(BUYER);
        bindCard(BUYER);
        Map<String, Object> order = orderAndPay("城市霓虹");
        run.server().cicc().markPaid((String) order.get("orderNo"));
        steps("返回商户");
        run.server().music().deliver((String) order.get("orderNo"));
        steps("<back>", "我的", "待签合同");
        // After delivery the buyer's transfer contract waits under 待签合同.
        assertTrue(run.visibleTexts().toString(), shows("《城市霓虹》作品转让合同"));
        steps("去签署");
        // The buyer's signature puts the order at state 3, and signing again from purchases asks
        // the buyer to wait for the seller.
        assertEquals(3, status(order));
        steps("<back>", "我买到的", "待签合同", "签合同");
        assertEquals("请等待卖家签合同", ProgramRun.lastToast());
    }

    // ---- 123 contract signers

    @Test
    public void job123SignersAreAddedMadeDefaultAndDeleted() {
        run.logIn(BUYER);
        bindCard(BUYER);
        steps("著作权人管理", "添加著作权人", "请输入公司名称=蜂鸣文化有限公司", "提交");
        // A company name alone is refused: the next field asked for is the licence number.
        assertEquals("请输入营业执照编号", ProgramRun.lastToast());
        steps("请输入统一社会信用代码=91110105MA01ABCD2X", "请输入联系人姓名=李四", "请输入证件号码=110105199003071230",
                "请输入手机号=13800000002", "提交");
        // The contact's id number that fails the check is refused; the one after it is accepted.
        assertEquals("请输入正确的证件号码", ProgramRun.lastToast());
        steps("请输入证件号码=110105199003071239", "提交");
        assertEquals("新增成功", ProgramRun.lastToast());
        assertTrue(run.visibleTexts().toString(), shows("张三") && shows("蜂鸣文化有限公司"));
        // The new company is in the second row, below the verified person; making it the default
        // means the order confirmation names it.
        tapInSecondRow(R.id.linearDefault);
        steps("<back>", "首页", "夏夜晚风", "我想要", "确定");
        assertTrue(run.visibleTexts().toString(), shows("您正在使用的默认签署人信息是： 蜂鸣文化有限公司"));
        steps("重新选择");
        // On the list that 重新选择 opens, the company's row is deleted after 确认删除.
        tapInSecondRow(R.id.tvDel);
        steps("确认删除");
        assertFalse(shows("蜂鸣文化有限公司"));
    }
}
