/*
 * Shows a bottom sheet listing a trade record's document package, in one of two modes chosen by
 * type. With ADD_INDEX (0) it shows the buyer and a submit button. It parses the package from
 * getOptionalPackageUrl, or from getOptionalPackage when that is empty, and builds image info for
 * each entry. With 1 it shows the accept and reject buttons and parses only getOptionalPackageUrl.
 * The parsed gramList feeds TransactionDataAdapter and is what the submit listener hands to
 * ClickListener.submit.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.SelectPicAllString;
import com.brimetro.musicbee.model.market.AllSalesBean;
import com.brimetro.musicbee.ui.adapter.TransactionDataAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransactionDataDialog extends Dialog implements DialogInterface.OnDismissListener {

    private Context context;
    /**
     * Package-visible so the three button listeners in this package can call it.
     */
    ClickListener clickListener;
    /**
     * 0 (ADD_INDEX) selects the supplement mode and 1 the acceptance mode; any other value shows
     * the layout with an empty list.
     */
    int type;
    public static final int MAX_SELECT_COUNT = 5;
    public static final int ADD_INDEX = 0;
    AllSalesBean.RecordsBean mData;
    /**
     * Replaced by the parse result in both modes of init; it starts empty, so other type values
     * still have a list to show and submit.
     */
    List<SelectPicAllString> gramList = new ArrayList<>();

    public TransactionDataDialog(Context context, int type, AllSalesBean.RecordsBean mData, ClickListener clickListener) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.clickListener = clickListener;
        this.type = type;
        this.mData = mData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        try {
            setContentView(R.layout.dialog_transaction_data);
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);
            }
            setOnDismissListener(this);

            TextView tv_title = findViewById(R.id.tv_title);
            RecyclerView rv_idcard = findViewById(R.id.rv_idcard);
            TextView tv_submit = findViewById(R.id.tv_submit);
            LinearLayout ll_yanshou = findViewById(R.id.ll_yanshou);
            TextView tv_fail_yanshou = findViewById(R.id.tv_fail_yanshou);
            TextView tv_success_yanshou = findViewById(R.id.tv_success_yanshou);
            TextView tv_buy_msg = findViewById(R.id.tv_buy_msg);

            // Clears any list left from an earlier init before either branch swaps in a freshly
            // parsed one.
            gramList.clear();
            if (type == ADD_INDEX) {
                tv_title.setText("补充交易资料包");
                tv_buy_msg.setText("购买方：" + mData.getBuyerName() + "  " + mData.getBuyerIdCard());
                tv_submit.setVisibility(View.VISIBLE);
                // The URL form takes priority: when getOptionalPackageUrl is non-empty, the
                // getOptionalPackage text is ignored.
                if(TextUtils.isEmpty(mData.getOptionalPackageUrl())){
                    gramList = JSON.parseArray(mData.getOptionalPackage(), SelectPicAllString.class);
                }else {
                    gramList = JSON.parseArray(mData.getOptionalPackageUrl(), SelectPicAllString.class);
                }
                // The null check guards a missing parse result, so the loops and the adapter
                // always get a list.
                if (gramList == null) gramList = new ArrayList<>();

                for (int i = 0; i < gramList.size(); i++) {
                    if (!TextUtils.isEmpty(gramList.get(i).getImgs())) {
                        // Example: imgs "a.jpg,b.jpg" splits into two paths, giving a two-string
                        // list and two MediaInfo entries; entries with empty imgs are left
                        // untouched.
                        String[] imgs = gramList.get(i).getImgs().split(",");
                        gramList.get(i).setList(new ArrayList<>(Arrays.asList(imgs)));

                        //封装图片信息
                        ArrayList<MediaInfo> mImageInfos = new ArrayList<>();
                        for (int imgindex = 0; imgindex < imgs.length; imgindex++) {
                            MediaInfo mediaInfo = new MediaInfo();
                            mediaInfo.setFilePath(imgs[imgindex]);
                            // Each path taken from imgs is flagged as an HTTP URL.
                            mediaInfo.isHttpUrl = true;
                            mImageInfos.add(mediaInfo);
                        }
                        gramList.get(i).setmImageInfos(mImageInfos);

                    }
                }

            } else if (type == 1) {
                tv_title.setText("验收资料包");
                tv_buy_msg.setVisibility(View.GONE);
                ll_yanshou.setVisibility(View.VISIBLE);
                gramList = JSON.parseArray(mData.getOptionalPackageUrl(), SelectPicAllString.class);
                if (gramList == null) gramList = new ArrayList<>();
                for (int i = 0; i < gramList.size(); i++) {
                    if (!TextUtils.isEmpty(gramList.get(i).getImgs())) {
                        String[] imgs = gramList.get(i).getImgs().split(",");
                        // Acceptance mode fills only the string list; no MediaInfo list is built
                        // here.
                        gramList.get(i).setList(new ArrayList<>(Arrays.asList(imgs)));
                    }
                }

            }


            // More than two entries fix the list at half the screen height; for example, on a
            // 2000-pixel screen it becomes 1000 pixels tall, and the RecyclerView scrolls within
            // it.
            if (gramList.size() > 2) {
                ViewGroup.LayoutParams layoutParams = rv_idcard.getLayoutParams();
                layoutParams.height = (int) (0.5 * ScreenUtils.getScreenHeight());
                rv_idcard.setLayoutParams(layoutParams);
            }

            //初始化
            rv_idcard.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            TransactionDataAdapter adapter = new TransactionDataAdapter(context, type, gramList);
            rv_idcard.setAdapter(adapter);

            //验收失败
            tv_fail_yanshou.setOnClickListener(new FailYanshouClickListener(this));
            //验收成功
            tv_success_yanshou.setOnClickListener(new SuccessYanshouClickListener(this));

            //补充资料
            tv_submit.setOnClickListener(new SupplementSubmitClickListener(this));


        } catch (Exception e) {
            // Any failure, such as a null mData, is only printed; listeners not yet attached at
            // that point stay missing.
            e.printStackTrace();
        }
    }


    /**
     * Registered in init, but it does nothing when the dialog is dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public interface ClickListener {

        /**
         * Receives the dialog's gramList, the list parsed in supplement mode.
         */
        void submit(List<SelectPicAllString> mGramList);

        void successYanshou();

        void failYanshou();

    }


}
