/*
 * A bottom-anchored dialog that walks the user through adding an NFT for one cunZheng item in up
 * to four steps: choose a blockchain, write a description with tags, enter a password, and pay.
 * Each step's layout is inflated into a shared FrameLayout by showView, chosen by the current step
 * in addNFTProcess. The Submit button runs eachSubmit, which checks the current step's input and
 * then either moves to the next step or hands the collected data to the host's ClickListener. The
 * host answers asynchronously by calling setBlockChain with the chain list and showPasswordView
 * with a created order number.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.nft.bean.NFTBlockchain;
import com.brimetro.musicbee.ui.nft.bean.NFTCunZhengProdtct;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.JsonUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.PaySelectView;
import com.brimetro.musicbee.widget.XEditText;
import com.brimetro.musicbee.widget.dialog.EditTextDialog;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog keeps all step state in its fields, so a step can read values entered in earlier
 * steps, such as description and nftBlockchain when submitting at step 2.
 */
public class NFTSelectBlockchainDialog extends Dialog implements DialogInterface.OnDismissListener {

    FrameLayout frameLayout;
    CheckBox checkbox;
    NFTSelectBlockchainAdapter adapter;
    EditText description_et;
    XEditText et_password;
    TextView description_tv;
    FlowLayout mTagFl;
    PaySelectView paySelectView;
    LinearLayout ll_xieyi;
    String password;
    String description, orderNo;

    /**
     * Step the dialog was opened at; it never changes after construction and decides at step 2
     * whether the password submits an order or is only returned to the host.
     */
    int firstNFTProcess = 0;//起始步骤

    /**
     * Current step; it only moves forward, through eachSubmit or showPasswordView.
     */
    int addNFTProcess = 0;//0 选择区块链，1 填写描述，2 输入密码，3 支付

    List<String> mTags = new ArrayList<>();
    List<NFTBlockchain> nftBlockchains = new ArrayList<>();
    NFTBlockchain nftBlockchain;

    private ClickListener clickListener;
    NFTCunZhengProdtct.NFTCunZheng cunZheng;

    /**
     * Both step fields start at process, so a dialog opened at 2 shows the password step first and
     * later reports the password through getPassword instead of submitOrder.
     */
    public NFTSelectBlockchainDialog(Context context, int process, NFTCunZhengProdtct.NFTCunZheng cunZheng, ClickListener clickListener) {
        super(context, R.style.Translucent_NoTitle);
        // Stored for the inflaters, Glide and the info dialog used by the step views.
        this.context = context;
        this.clickListener = clickListener;
        this.cunZheng = cunZheng;
        this.addNFTProcess = process;
        this.firstNFTProcess = process;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private ImageView iv_cover;
    private TextView tv_title, tv_author;


    public void init() {
        // Any failure while building the views is only printed, which leaves the dialog shown with
        // whatever was set up before the exception.
        try {

            setContentView(R.layout.dialog_nft_select_blockchain);
            // Taps outside do not close the dialog, so a half-finished flow is not lost by
            // accident.
            setCanceledOnTouchOutside(false);
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.style_lyric_input_animation);
                // Full width, content height, pinned to the bottom edge, so the window sits like a
                // bottom sheet.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(lp);
            }
            setOnDismissListener(this);
            iv_cover = findViewById(R.id.iv_cover);
            tv_title = findViewById(R.id.tv_title);
            tv_author = findViewById(R.id.tv_author);
            frameLayout = findViewById(R.id.frameLayout);
            TextView tv_submit = findViewById(R.id.tv_submit);
            checkbox = findViewById(R.id.checkbox);
            TextView tv_okread = findViewById(R.id.tv_okread);
            TextView tv_xieyi = findViewById(R.id.tv_xieyi);
            ll_xieyi = findViewById(R.id.ll_xieyi);


            // Must run after frameLayout is found above, because showView clears and fills it.
            showView();


            // The cover is stored as a relative path, so it is joined to Constant.URLPREFIX to get
            // the full address.
            Glide.with(context).asBitmap().load(Constant.URLPREFIX + cunZheng.getCover()).into(iv_cover);
            tv_title.setText(cunZheng.getTitle());
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View view) {
                    eachSubmit();
                }
            });
            tv_okread.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the agreement label toggles the checkbox, so users do not have to
                    // hit the small box itself.
                    checkbox.setChecked(!checkbox.isChecked());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    Context context;

    /**
     * Views from the previous step are removed first, so only one step is visible at a time;
     * addNFTProcess must be 0 to 3 here, since any other value leaves view null before it is
     * added.
     */
    private void showView() {
        frameLayout.removeAllViews();
        View view = null;
        if (addNFTProcess == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_item_add_nft_select, frameLayout, false);
            initViewSelect(view);
        } else if (addNFTProcess == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_item_add_nft_description, frameLayout, false);
            addDescription(view);
        } else if (addNFTProcess == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_item_add_nft_password, frameLayout, false);
            inputDescription(view);
        } else if (addNFTProcess == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_item_add_nft_pay, frameLayout, false);
            selectPay(view);
        }
        frameLayout.addView(view);
    }

    private void selectPay(View view) {
        paySelectView = (PaySelectView) view.findViewById(R.id.pay_paySelectView);
        paySelectView.setShowZfbWxYhk(true, true, false, false);
        paySelectView.setShowRecommend(false);
    }


    /**
     * Builds the password step; the entered text is read from et_password only when Submit is
     * pressed at step 2.
     */
    private void inputDescription(View view) {
        TextView password_tv_private_key = view.findViewById(R.id.password_tv_private_key);
        et_password = view.findViewById(R.id.password_et_password);
        password_tv_private_key.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                ToastUtils.showShort("私钥管理");
            }
        });
    }

    /**
     * Seeds the tag list from the item's genre and label id, joined by a comma and then split; for
     * example genre "Pop" and label id "a,b" give "Pop,a,b" and three tags Pop, a and b.
     */
    private void addDescription(View view) {
        mTagFl = view.findViewById(R.id.description_fl_section);
        description_et = view.findViewById(R.id.description_et);
        description_tv = view.findViewById(R.id.description_tv);
        String section = "";
        if (!TextUtils.isEmpty(cunZheng.getMusicGenre())) {
            section = cunZheng.getMusicGenre();
        }
        if (!TextUtils.isEmpty(cunZheng.getMusicLabelId())) {
            if (TextUtils.isEmpty(section)) {
                section = cunZheng.getMusicLabelId();
            } else {
                section = section + "," + cunZheng.getMusicLabelId();
            }
        }


        if (!TextUtils.isEmpty(section)) {
            String[] strings = section.split(",");
            for (String s : strings) {
                initTags(s);
            }
        } else {
            // With nothing to seed, this call only draws the add button, so users can still add
            // tags.
            initTags(null);
        }
        setTextTag();

    }

    /**
     * Shows the tags as a preview line; for tags a and b the text is "#a  #b  ", and with no tags
     * the preview is hidden.
     */
    private void setTextTag() {
        if (mTags.size() == 0) {
            description_tv.setText("");
            description_tv.setVisibility(View.GONE);
            return;
        }
        description_tv.setVisibility(View.VISIBLE);
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : mTags) {
            stringBuilder.append("#" + string + "  ");
        }
        description_tv.setText(stringBuilder);
    }


    /**
     * Tags go to submitOrder as one string serialized by JsonUtils.
     */
    private String getTags() {
        return JsonUtils.toJson(mTags);
    }


    /**
     * Appends s to mTags when it is non-empty, then rebuilds the whole tag row from mTags and puts
     * the add button last; a null or empty s only rebuilds the row.
     */
    private void initTags(String s) {
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.design_8dp);
        int dimensionPixelSize1 = getContext().getResources().getDimensionPixelSize(R.dimen.design_5dp);
        // The row is rebuilt from scratch on each call so chips always match mTags and the add
        // button stays at the end.
        mTagFl.removeAllViews();
        if (s != null && s.length() > 0) {
            mTags.add(s);
            if (mTags != null && mTags.size() > 0) {
                for (int i = 0; i < mTags.size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_sections, null, false);
                    TextView section_tv = view.findViewById(R.id.section_tv);
                    LinearLayout.MarginLayoutParams layoutParams = (LinearLayout.MarginLayoutParams) section_tv.getLayoutParams();
                    layoutParams.setMargins(0, dimensionPixelSize1, dimensionPixelSize, dimensionPixelSize1);
                    section_tv.setText(mTags.get(i));
                    mTagFl.addView(view);
                    // Each chip's listener captures its own tag, so tapping it removes that value
                    // from mTags and that chip from the row.
                    String finalTag = mTags.get(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // List.remove(Object) drops only the first equal entry, so if the same
                            // tag was added twice, one copy stays in mTags.
                            mTags.remove(finalTag);
                            mTagFl.removeView(view);
                            setTextTag();
                        }
                    });
                }
            }
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_add, null, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text typed in the input dialog goes through initTags, which appends it and
                // redraws the row, and then the preview is refreshed.
                EditTextDialog.show(ActivityUtils.getTopActivity(), "标签名称", 8, "输入标签名", new EditTextDialog.OnClickListener() {
                    @Override
                    public void onDown(EditTextDialog editTextDialog, String text) {
                        initTags(text);
                        setTextTag();
                        KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
                        editTextDialog.dismiss();
                    }

                    @Override
                    public void onCancle(EditTextDialog editTextDialog) {
                        KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
                        editTextDialog.dismiss();
                    }
                });

            }
        });
        mTagFl.addView(view);
    }

    /**
     * Builds the chain-choice step with an adapter over nftBlockchains and then asks the host for
     * the list of chains.
     */
    private void initViewSelect(View view) {
        TextView select_tv_jieshao = view.findViewById(R.id.select_tv_jieshao);
        RecyclerView select_rv = view.findViewById(R.id.select_rv);
        select_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new NFTSelectBlockchainAdapter(context, nftBlockchains);
        select_rv.setAdapter(adapter);
        adapter.setSelectClickListener(new NFTSelectBlockchainAdapter.SelectClickListener() {
            @Override
            public void selectClickListener(NFTBlockchain nftBlockchain) {
                // The chosen chain is kept for the step-0 check and later supplies the blockchain
                // identify passed to submitOrder.
                NFTSelectBlockchainDialog.this.nftBlockchain = nftBlockchain;
            }
        });
        select_tv_jieshao.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                Utils.showDialogForType(context, 4);
            }
        });

        // The adapter is assigned before this request, so a host that calls setBlockChain straight
        // away already finds it in place.
        clickListener.getBlockChain();

    }

    /**
     * Checks the current step's input; failed checks show a toast and leave the step unchanged.
     */
    final void eachSubmit() {
        if (addNFTProcess == 0) {
            if (nftBlockchain == null) {
                ToastUtils.showShort("请选择区块链");
                return;
            }
            if (!checkbox.isChecked()) {
                ToastUtils.showShort("请阅读并同意协议");
                return;
            }
            // Moving to step 1 hides the agreement row, which sits outside frameLayout and would
            // otherwise stay on screen for later steps.
            addNFTProcess = 1;
            ll_xieyi.setVisibility(View.GONE);
            showView();
        } else if (addNFTProcess == 1) {
            description = description_et.getText().toString().trim();
            if (TextUtils.isEmpty(description)) {
                ToastUtils.showShort("详细描述不能为空");
                return;
            }
            if (mTags.size() == 0) {
                ToastUtils.showShort("请添加标签");
                return;
            }
            // A password saved under "add_nft_password" lets the flow skip step 2 and submit the
            // order at once with that password; without one, the password step is shown.
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("add_nft_password", ""))) {
                addNFTProcess = 2;
                showView();
            } else {
                clickListener.submitOrder(description, cunZheng.getTitle(), getTags(), nftBlockchain.getBlockchainIdentify(), cunZheng.getPermlink(), SPUtils.getInstance().getString("add_nft_password", ""));
            }
        } else if (addNFTProcess == 2) {
            password = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort("密码不能为空");
                return;
            }
            // Only starting steps 0 and 2 are handled here; if the dialog started at step 1 or 3,
            // the entered password is not sent.
            if (firstNFTProcess == 0) {
                //上链
                clickListener.submitOrder(description, cunZheng.getTitle(), getTags(), nftBlockchain.getBlockchainIdentify(), cunZheng.getPermlink(), password);
            } else if (firstNFTProcess == 2) {
                clickListener.getPassword(password);
            }
        } else if (addNFTProcess == 3) {
            // Sends the order number saved by showPasswordView together with the payment option
            // selected in PaySelectView.
            clickListener.submitPay(orderNo, paySelectView.getSelectPay());
        }
    }

    //订单创建成功
    //输入完密码，支付
    public void showPasswordView(String orderNo) {
        // Called by the host once the order is created; it jumps to the pay step whatever step is
        // current, and the order number is kept for submitPay.
        this.orderNo = orderNo;
        addNFTProcess = 3;
        showView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    //设置区块链
    public void setBlockChain(List<NFTBlockchain> data) {
        // adapter is created only when the step-0 view is built, so this must be called after that
        // view has been shown.
        adapter.setData(data);
    }


    /**
     * Callbacks the host implements; the dialog hands off all loading, order creation, password
     * handling and payment through them.
     */
    public interface ClickListener {
        /**
         * Called when the chain step is built; the host answers with setBlockChain.
         */
        void getBlockChain();

        /**
         * Called with the step-1 data and a password, either the saved one or the one just
         * entered; the host answers with showPasswordView once the order exists.
         */
        void submitOrder(String description, String title, String tags, String blockchainIdentify, String permlink, String password);

        /**
         * Receives the entered password when the dialog was opened at step 2.
         */
        void getPassword(String password);

        /**
         * Receives the order number and the position of the chosen payment option from
         * PaySelectView.
         */
        void submitPay(String orderNo, int payPosition);


    }
}
