/*
 * Shows a paged list of custom orders loaded from ShopService.getRgdInfo, filtered by the "from"
 * value in the starting intent. The adapter reports row actions back through PlayClickListener:
 * play, contact us, sign, pay, view agreement, view contract and showBl. Each opens a dialog,
 * another activity or a request. viewContract is routed through PermissionsAspect: it builds an
 * AspectJ join point and a ViewContractClosure whose run calls performViewContract. The aspect
 * decides whether to proceed. Dialogs are created lazily, and onDestroy cancels any that exist.
 * Every resume after the first triggers a list refresh.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.Permissions;
import com.brimetro.musicbee.aop.PermissionsAspect;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.pdf.PDFShowActivity;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.activity.shop.adapter.ArtificialOrderAdapter;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomContractSignBean;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomOrderBean;
import com.brimetro.musicbee.ui.activity.shop.viewholder.ArtificialOrderViewHolder;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.dialog.OrderCertificateDialog;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;
import com.brimetro.musicbee.zhongjin.dialog.RenGongPayDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ArtificialOrderActivity extends BaseListActivity<CustomOrderBean.ListBean> implements ArtificialOrderViewHolder.PlayClickListener {

    /**
     * Intent extra key for the "from" value. start writes it and getAdapter reads it.
     */
    public static final String FROM = "from";

    private static Annotation permissionsAnnotation;
    /**
     * Static join-point description for executions of viewContract, built once by initJoinPoints
     * when the class loads.
     */
    private static JoinPoint.StaticPart viewContractPart;

    ArtificialOrderAdapter orderAdapter;
    OrderContactUsDialog orderContactUsDialog;
    RenGongPayDialog renGongPayDialog;
    OrderCertificateDialog orderCertificateDialog;
    int from;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ArtificialOrderActivity.java", ArtificialOrderActivity.class);
        // The signature lists the declaring class, the ListBean parameter type, the parameter name
        // "stateShop" and a void return. makeJP in viewContract pairs this with the runtime target
        // and argument.
        viewContractPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "viewContract",
                        "com.brimetro.musicbee.ui.activity.shop.ArtificialOrderActivity",
                        "com.brimetro.musicbee.ui.activity.shop.bean.CustomOrderBean$ListBean", "stateShop", "", "void"), 159);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * The value passed as form is stored under FROM, and getAdapter reads it into from.
     */
    public static void start(Context context,int form){
        Intent intent = new Intent(context,ArtificialOrderActivity.class);
        intent.putExtra(FROM,form);
        context.startActivity(intent);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_artificial_order;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // This is the only place from is assigned, with a default of 1 when the extra is absent.
        // loadData and buyerFddSign both send from, so they rely on this having run first.
        from = getIntent().getIntExtra(FROM,1);
        orderAdapter = new ArtificialOrderAdapter(this, mList, from);
        orderAdapter.setClickListener(this);
        return orderAdapter;
    }

    @Override
    protected int getPageDefault() {
        // Page numbering starts at 0, so the first request asks for page 0 with 20 rows.
        return 0;
    }

    @Override
    protected int getPageSize() {
        return 20;
    }


    @Override
    protected void loadData(int pageIndex, int pageSize) {
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                .getRgdInfo(from, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<CustomOrderBean>() {
                    @Override
                    public void onSuccess(CustomOrderBean customOrderBean) {
                        // Hands the returned rows to the base list, which decides how to merge
                        // them with mList.
                        refreshData(customOrderBean.getList());
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        refreshDataError();
                    }
                });
    }



    /**
     * Builds a play queue from every row in mList, not only the tapped one, so position can select
     * the starting track within the whole list. Any exception while building or handing over the
     * queue is caught; the progress indicator is hidden and the exception is printed.
     */
    @Override
    public void play(int position, int n) {
        try {
            List<DiscoverHotspotTab> hotspotTabs = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                DiscoverHotspotTab discoverHotspotTab = new DiscoverHotspotTab();
                discoverHotspotTab.setAuthor(Session.tryToGetAccount());
                // The goods id becomes the track id, and the current account is set as author for
                // every entry.
                discoverHotspotTab.setId(mList.get(i).getGoodsId());
                discoverHotspotTab.setRelate_id(1);
                discoverHotspotTab.setPermlink(mList.get(i).getPermlink());
                discoverHotspotTab.setMusic_encode_url(mList.get(i).getMusicEncodeUrl());
                discoverHotspotTab.setCover(mList.get(i).getCover());
                discoverHotspotTab.setDuration("00");
                discoverHotspotTab.setTitle(mList.get(i).getTitle());
                // An empty or non-numeric price becomes 0 so one row does not stop playback.
                discoverHotspotTab.setTotalMoney(parsePrice(mList.get(i).getPrice()));
                discoverHotspotTab.setCollection(false);
                discoverHotspotTab.setInspiration("-musicmall-buysale-");
                hotspotTabs.add(discoverHotspotTab);
            }
            PlayMusicUtil.getInstance().setPlayAllMusicList(this, position, n, hotspotTabs, 1, "添加音乐列表失败");
        } catch (Exception e) {
            hideProgress();
            e.printStackTrace();
        }

    }

    /**
     * For example, "12.5" gives 12.5, and null, "" or "abc" give 0, because TextUtils.isEmpty
     * treats null as empty.
     */
    private static float parsePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0f;
        }
        try {
            return Float.parseFloat(price);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    public void onContactUs() {
        // Created once and reused for later taps; onDestroy cancels it.
        if (orderContactUsDialog == null) {
            orderContactUsDialog = new OrderContactUsDialog(this);
        }
        orderContactUsDialog.show();
    }

    @Override
    public void signature(CustomOrderBean.ListBean list) {
        buyerFddSign(list.getGoodsId());
    }

    @Override
    public void pay(CustomOrderBean.ListBean list) {
        // Passes the order number and the raw price string to PayAgainActivity.
        Intent intent = new Intent(this,PayAgainActivity.class);
        intent.putExtra("orderNo",list.getOrderNo());
        intent.putExtra("price",list.getPrice());
        startActivity(intent);
    }

    @Override
    public void viewAgreement(CustomOrderBean.ListBean list) {
        showCertificateDialog(list.getGoodsId(),list.getSellForm());
    }

    /**
     * Holds the real body of viewContract and is reached only via ViewContractClosure.run. An
     * empty or null pdfObsUrl shows a toast instead of opening the PDF viewer.
     */
    static final void performViewContract(ArtificialOrderActivity activity, CustomOrderBean.ListBean list, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(list.getPdfObsUrl())){
            ToastUtils.showShort("暂无合同");
            return;
        }
        PDFShowActivity.startURL(activity,list.getPdfObsUrl(),"查看合同");
    }

    // Routed through PermissionsAspect so the storage permissions are checked before the contract opens
    @Permissions(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    @Override
    public void viewContract(CustomOrderBean.ListBean list) {
        // Builds the join point, then packs this, list and the join point into a state array whose
        // order must match the indices ViewContractClosure.run reads. The aspect receives the
        // proceeding join point and the @Permissions annotation. If it proceeds, the closure calls
        // performViewContract.
        try {
            JoinPoint joinPoint = Factory.makeJP(viewContractPart, this, this, list);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] closureState = {this, list, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ViewContractClosure(closureState).linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionsAnnotation;
            // The first call looks the annotation up reflectively, and later calls reuse the
            // cached value.
            if (annotation == null) {
                annotation = ArtificialOrderActivity.class
                        .getDeclaredMethod("viewContract", CustomOrderBean.ListBean.class)
                        .getAnnotation(Permissions.class);
                permissionsAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is thrown on unchanged via rethrow, so this method
            // needs no throws clause.
            throw rethrow(throwable);
        }
    }

    @Override
    public void showBl(String remark) {
        showSXFDialog(remark);
    }

    /**
     * Cancels any previous certificate dialog before creating a new one, so at most one is held.
     * The query carries the goods id and sell form: for example, goodsId 42 and sellForm "2" give
     * "goodsId=42&is_show=0&platform=1&sell_form=2".
     */
    public void showCertificateDialog(int goodsId,String sellForm) {
        if (orderCertificateDialog !=null) {
            orderCertificateDialog.cancel();
            orderCertificateDialog = null;
        }
        String url ="https://www.store-portal.example/index/mallGoodsDealFileweb?" +
                "goodsId="+goodsId+"&" +
                "is_show=0&" +
                "platform=1&" +
                "sell_form="+sellForm;
        orderCertificateDialog = new OrderCertificateDialog(this);
        orderCertificateDialog.setUrl(url);
        orderCertificateDialog.show();
    }

    private void showRenGongDialog(String address){
        renGongPayDialog = null;
        renGongPayDialog = new RenGongPayDialog(this,address);
        renGongPayDialog.show();
    }


    /**
     * Requests a signing link for the goods id and the current from value, then opens the returned
     * short URL in a web view. On failure it only hides the progress indicator; the server message
     * is toasted through resultMsg.
     */
    private void buyerFddSign(int goodsId) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                .customContractSign(goodsId,from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<CustomContractSignBean>() {
                    @Override
                    public void onSuccess(CustomContractSignBean bean) {
                        hideProgress();
                        startVebViewActivity(bean.getShortUrl());
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });

    }


    private void startVebViewActivity(String shortUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // WebViewActivity reads the link from the "extra_link_url" extra.
        intent.putExtra("extra_link_url", shortUrl);
        startActivity(intent);
    }


    /**
     * 0 until the first onResume and 1 afterwards; the first resume therefore skips the refresh.
     */
    int save = 0;
    @Override
    protected void onResume() {
        super.onResume();
        if (save == 0){
            save =1;

        }else {
            // Later resumes, such as returning from PayAgainActivity or the signing web view,
            // reload the list so that order states shown are current. The null check covers a
            // missing refresh view.
            if (getmRefreshView() != null)
                getmRefreshView().autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(orderContactUsDialog!=null){
            orderContactUsDialog.cancel();
            orderContactUsDialog = null;
        }
        if(renGongPayDialog!=null){
            // clearView is called before cancel on the pay dialog, unlike the other dialogs.
            renGongPayDialog.clearView();
            renGongPayDialog.cancel();
            renGongPayDialog = null;
        }
        if (orderCertificateDialog!=null){
            orderCertificateDialog.cancel();
            orderCertificateDialog = null;
        }
    }

    /**
     * The cast to T is unchecked, so the original throwable is thrown as it is. The
     * RuntimeException return type only lets callers write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
