/*
 * Shows a read-only summary of a work's participants and takes a price for a new sale
 * authorization. initData reads the work id, the title and four JSON lists from the launching
 * Intent. It fills the name and ID-card fields from the first entry of each list, and shows the
 * third and fourth rows only when their JSON text is non-empty. tv_yl fetches contract template 7
 * and shows it in a SaleXieYiDialog. tv_next validates the price, scales it by 100 to a whole
 * number and posts it with musicId through applyFor. On success it opens ExistingSaleActivity3 and
 * closes this screen. contractTemplateBean is set only in the template callback, and setBuyerEmail
 * reads it, so setBuyerEmail must run after that assignment.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.ContractTemplateBean;
import com.brimetro.musicbee.model.market.SingerBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.QuestionsBrowserActivity;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.widget.dialog.SaleXieYiDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
授权出售 申请新的授权
 */
public class ApplyEmpowerSaleActivity extends BaseActivity {
    @BindView(R.id.edit_ob1)
    EditText edit_ob1;
    @BindView(R.id.edit_ob2)
    EditText edit_ob2;
    @BindView(R.id.edit_card1)
    EditText edit_card1;
    @BindView(R.id.edit_card2)
    EditText edit_card2;
    @BindView(R.id.iv_up_sq1)
    ImageView iv_up_sq1;
    @BindView(R.id.liner_sq1)
    LinearLayout liner_sq1;
    @BindView(R.id.liner_ob3)
    LinearLayout liner_ob3;
    @BindView(R.id.liner_ob4)
    LinearLayout liner_ob4;
    @BindView(R.id.edit_ob3)
    EditText edit_ob3;
    @BindView(R.id.edit_card3)
    EditText edit_card3;
    @BindView(R.id.edit_ob4)
    EditText edit_ob4;
    @BindView(R.id.edit_card4)
    EditText edit_card4;
    @BindView(R.id.edit_price)
    EditText edit_price;
    @BindView(R.id.edit_music_name)
    TextView edit_music_name;
    @BindView(R.id.tv_gs)
    TextView tv_gs;
    /**
     * Kept as strings because checkPrice parses them for the range test and also puts them
     * directly into the range toast text.
     */
    String min = "1";
    String max = "100000";
    /**
     * These initial empty lists are replaced in initData by whatever JSON.parseArray returns for
     * each Intent extra.
     */
    private List<SingerBean> gramList1 = new ArrayList<>();
    private List<SingerBean> gramList2 = new ArrayList<>();
    private List<SingerBean> gramList3 = new ArrayList<>();
    private List<SingerBean> gramList4 = new ArrayList<>();
    private String writeLyric;
    private String writeMusic;
    private String singer;
    private String transcribe;
    /**
     * Built on the first successful template fetch and reused afterwards. Later fetches update
     * contractTemplateBean, but the existing dialog keeps the title and text it was first built
     * with.
     */
    SaleXieYiDialog saleXieYiDialog;
    private String title;
    ContractTemplateBean contractTemplateBean;
    /**
     * Holds -1 when the launching Intent carries no musicId extra; that value is sent to applyFor
     * unchanged.
     */
    private int musicId;

    @Override
    public void initData(Bundle savedInstanceState) {
        musicId = getIntent().getIntExtra("musicId", -1);//作品Id
        writeLyric = getIntent().getStringExtra("writeLyric");
        writeMusic = getIntent().getStringExtra("writeMusic");
        singer = getIntent().getStringExtra("singer");
        transcribe = getIntent().getStringExtra("transcribe");
        title = getIntent().getStringExtra("title");
        // The first two lists are read at index 0 without a check, so writeLyric and writeMusic
        // must each be a JSON array with at least one entry. An empty array throws
        // IndexOutOfBoundsException.
        gramList1 = JSON.parseArray(writeLyric, SingerBean.class);
        gramList2 = JSON.parseArray(writeMusic, SingerBean.class);
        gramList3 = JSON.parseArray(singer, SingerBean.class);
        gramList4 = JSON.parseArray(transcribe, SingerBean.class);
        // All eight fields only display data taken from the Intent, so they are disabled to stop
        // the user editing them.
        edit_ob1.setEnabled(false);
        edit_ob2.setEnabled(false);
        edit_ob3.setEnabled(false);
        edit_ob4.setEnabled(false);
        edit_card1.setEnabled(false);
        edit_card2.setEnabled(false);
        edit_card3.setEnabled(false);
        edit_card4.setEnabled(false);
        edit_ob1.setText(gramList1.get(0).getName());
        edit_ob2.setText(gramList2.get(0).getName());
        edit_card1.setText(gramList1.get(0).getIdCard());
        edit_card2.setText(gramList2.get(0).getIdCard());
        edit_music_name.setText(title);
        tv_gs.setText(title + ".mp3");
        // isEmpty is called directly on the extra, so the singer and transcribe extras must be
        // present. An empty string leaves the row at its layout visibility and its fields
        // unfilled.
        if (!singer.isEmpty()) {
            liner_ob3.setVisibility(View.VISIBLE);
            edit_ob3.setText(gramList3.get(0).getName());
            edit_card3.setText(gramList3.get(0).getIdCard());
        }
        if (!transcribe.isEmpty()) {
            liner_ob4.setVisibility(View.VISIBLE);
            edit_ob4.setText(gramList4.get(0).getName());
            edit_card4.setText(gramList4.get(0).getIdCard());
        }
    }


    @OnClick({R.id.back_btn, R.id.tv_lxkf, R.id.tv_yl, R.id.tv_next})
    void oncClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_lxkf:
                startActivity(new Intent(this, QuestionsBrowserActivity.class));
                break;
            case R.id.tv_yl:
                contractTemplate();
                break;
            case R.id.tv_next:
                // applyFor parses the same text with new BigDecimal, so this check is what keeps
                // that parse from throwing.
                if (!checkPrice(edit_price.getText().toString())) {
                    return;
                }
                applyFor();
                break;
        }
    }

    public void contractTemplate() {
        showProgress();
        // The request runs on the single-thread scheduler, and results come back on the main
        // thread because the callbacks hide the progress view and show a dialog.
        BuildAPI.INSTANCE
                .buildAPISevers5(ShopService.class)
                .contractTemplate(7)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<ContractTemplateBean>() {
                    @Override
                    public void onSuccess(ContractTemplateBean t) {
                        hideProgress();
                        contractTemplateBean = t;
                        // The progress view is hidden before this gate, so if safeClick returns
                        // false the fetched template is stored but no dialog appears.
                        if (FastClickUtils.safeClick()) {
                            if (saleXieYiDialog == null) {
                                saleXieYiDialog = new SaleXieYiDialog(ApplyEmpowerSaleActivity.this,
                                        contractTemplateBean.getTitle(),
                                        setBuyerEmail(""));
                            }
                            saleXieYiDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Replaces every literal #{buyerEmail} placeholder; the braces are escaped because replaceAll
     * takes a regex. With an empty argument, "To: #{buyerEmail}." becomes "To: .". Because the
     * replacement string goes through regex replacement rules, "$" or "\" in it are treated
     * specially.
     */
    private String setBuyerEmail(String buyerEmail) {
        return contractTemplateBean.getContentText().replaceAll("#\\{buyerEmail\\}", buyerEmail);
    }

    private void applyFor() {
        showProgress();
        // Multiplies by 100 and rounds half up to a whole number: "12.345" gives 1234.500 and then
        // "1235", and "1" gives "100".
        String fenPrice = new BigDecimal(edit_price.getText().toString()).multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        BuildAPI.INSTANCE
                .buildAPISevers5(ShopService.class)
                .applyFor(fenPrice, musicId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                        // Passes the price text as the user typed it, not the scaled value that
                        // was sent to the server.
                        startActivity(new Intent(ApplyEmpowerSaleActivity.this, ExistingSaleActivity3.class)
                                .putExtra("price", edit_price.getText().toString()));
                        finish();
                        hideProgress();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        ToastUtils.showShort(msg);
                        super.resultMsg(msg);
                    }
                });
    }

    /**
     * Rejects empty text, text that BigDecimal cannot parse, and values outside min to max, with a
     * toast for each case. For example, 0.5 fails, while 1 and 100000 pass.
     */
    private boolean checkPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请填写作品价格");
            return false;
        }

        try {
            // The range test uses double values, and BigDecimal also accepts exponent notation.
            // For example, "1e3" becomes 1000.0 and passes, while "0.99" fails the lower bound.
            double priceFloat = new BigDecimal(price).doubleValue();
            if (priceFloat < Double.parseDouble(min) || priceFloat > Double.parseDouble(max)) {
                ToastUtils.showShort("请填写" + min + "-" + max + "的价格");
                return false;
            }
        } catch (Exception e) {
            ToastUtils.showShort("请填写正确的价格格式");
            return false;
        }
        return true;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {


    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout resource for this screen; that layout must contain every id that the
        // generated binding looks up.
        return R.layout.activity_apply_empower_sale;
    }
}
