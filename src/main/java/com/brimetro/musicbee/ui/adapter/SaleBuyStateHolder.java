/*
 * Fills one row of a sale or purchase list and routes its clicks. bindView saves the item and
 * context, loads the cover, and wires each action view to a ClickListener callback. It then hides
 * every action view and shows only those chosen by the list type (1 to 8) and the item status, and
 * it fills a fee line for types 6 to 8. The play button either posts a pause event or asks the
 * listener to start a play list. playStateChangeResult redraws the play icon from
 * MediaInfoPresenter, using the item and context that bindView saved, and does nothing before the
 * first bind.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.bean.SelectPicAllString;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.SaleBuyStateShop;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.widget.SaleBuyInfoView;
import com.brimetro.musicbee.utils.EventBusUtils;

import java.math.RoundingMode;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SaleBuyStateHolder extends BaseViewHolder {
    /**
     * ButterKnife.bind in the constructor fills every view field below from the id in its
     * annotation, so each field is usable once the constructor has run.
     */
    @BindView(R.id.tv_what_sxf)
    TextView tv_what_sxf;
    @BindView(R.id.tv_more_ziliaobao)
    TextView tv_more_ziliaobao;
    @BindView(R.id.iv_avatar)
    DynamicHeightImageView iv_avatar;
    @BindView(R.id.ll_diejia)
    LinearLayout ll_diejia;
    @BindView(R.id.tv_diejia_bl)
    TextView tv_diejia_bl;
    @BindView(R.id.tv_diejia_yuanjia)
    TextView tv_diejia_yuanjia;
    @BindView(R.id.fl_buy_zhifu)
    FrameLayout fl_buy_zhifu;
    @BindView(R.id.fl_buy_goumai)
    FrameLayout fl_buy_goumai;
    @BindView(R.id.fl_buy_xiazai)
    FrameLayout fl_buy_xiazai;
    @BindView(R.id.fl_buy_qianshu)
    FrameLayout fl_buy_qianshu;
    @BindView(R.id.fl_buy_zhengshu)
    FrameLayout fl_buy_zhengshu;
    @BindView(R.id.fl_buy_hetong)
    FrameLayout fl_buy_hetong;
    @BindView(R.id.fl_buy_yzziliaobao)
    FrameLayout fl_buy_yzziliaobao;
    @BindView(R.id.fl_buy_quxiao)
    FrameLayout fl_buy_quxiao;
    @BindView(R.id.fl_buy_lianxiwomen)
    FrameLayout fl_buy_lianxiwomen;
    @BindView(R.id.fl_buy_yichu)
    FrameLayout fl_buy_yichu;
    @BindView(R.id.fl_buy_tixingqueren)
    FrameLayout fl_buy_tixingqueren;
    @BindView(R.id.fl_sale_xiajia)
    FrameLayout fl_sale_xiajia;
    @BindView(R.id.fl_sale_fenxiangchengji)
    FrameLayout fl_sale_fenxiangchengji;
    @BindView(R.id.fl_sale_hetong)
    FrameLayout fl_sale_hetong;
    @BindView(R.id.fl_sale_zhengshu)
    FrameLayout fl_sale_zhengshu;
    @BindView(R.id.fl_sale_bukeshou)
    FrameLayout fl_sale_bukeshou;
    @BindView(R.id.fl_sale_keshou)
    FrameLayout fl_sale_keshou;
    @BindView(R.id.fl_sale_chushou)
    FrameLayout fl_sale_chushou;
    @BindView(R.id.fl_sale_bianji)
    FrameLayout fl_sale_bianji;
    @BindView(R.id.fl_sale_ghcsxs)
    FrameLayout fl_sale_ghcsxs;
    @BindView(R.id.ll_buy)
    LinearLayout ll_buy;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.tv_money_title)
    TextView tv_money_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_sale)
    LinearLayout ll_sale;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sale_keshou)
    TextView tv_sale_keshou;
    @BindView(R.id.fl_sxf)
    View fl_sxf;
    @BindView(R.id.tv_sxf)
    TextView tv_sxf;
    @BindView(R.id.sale_buy_info)
    SaleBuyInfoView saleBuyInfo;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_play2)
    ImageView iv_play2;
    @BindView(R.id.tv_only_you)
    TextView tvTagOnlyYou;
    /**
     * Built once per holder. The same default_pic drawable shows while a cover loads and when
     * loading fails.
     */
    private RequestOptions mRequestOptions;
    /**
     * context and mData are overwritten on each bindView and read later by playStateChangeResult,
     * outside any bind call.
     */
    Context context;
    SaleBuyStateShop mData;
    /**
     * Each handler reads this field at click time and checks it for null. It can therefore be set
     * before or after bindView, and clicks while it is null are dropped.
     */
    ClickListener clickListener;

    public SaleBuyStateHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Registered while the row is attached; a row attached again catches up on the play state
        // it missed. Sticky registration lets playStateChangeResult receive the last posted play
        // state at once, which can arrive before the first bindView, while mData is still null.
        EventBusUtils.registerWhileAttached(itemView, this, () -> playStateChangeResult(null));
        mRequestOptions = new RequestOptions().placeholder(R.drawable.default_pic).error(R.drawable.default_pic);
    }

    /**
     * type picks which actions, labels and images the row shows. Values outside 1 to 8 keep only
     * the reset state and the shared parts at the end. position is the index captured at bind time
     * and goes to some callbacks. Other callbacks read getAdapterPosition() when clicked, which
     * follows later inserts and removals.
     */
    public void bindView(final Context context, final SaleBuyStateShop data, final int type, final int position) {
        mData = data;
        this.context = context;
        tv_title.setText(data.getTitle());
        // saleBuyInfo gets a list only when getZpxx() is non-null.
        if (data.getZpxx() != null) {
            saleBuyInfo.setListData(data.getZpxx());
        }
        // The cover URL is Constant.URLPREFIX plus the item's cover path. The share callback and
        // the blurred play background use the same URL.
        Glide.with(context).asBitmap()
                .load(Constant.URLPREFIX + data.getCover())
                .apply(mRequestOptions)
                .into(iv_avatar);
        // Listeners are set again on every bind and capture this call's data, so a recycled holder
        // calls back with its current item rather than an earlier row's item.
        fl_sale_chushou.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSale(data, getAdapterPosition());
            }
        });
        fl_sale_xiajia.setOnClickListener(v -> {    //下架
            if (clickListener != null) {
                clickListener.onOffShelf(data.getId(), position);
            }
        });
        fl_sale_bianji.setOnClickListener(v -> {    //编辑
            if (clickListener != null) {
                // getSellForm() must hold integer text here, or Integer.parseInt throws
                // NumberFormatException at click time. The fl_sale_ghcsxs handler below has the
                // same requirement.
                clickListener.onEdit(data.getPermlink(), data.getCover(), Integer.parseInt(data.getSellForm()));
            }
        });
        fl_sale_bukeshou.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onConfirmSell(data, false, getAdapterPosition());
            }
        });
        fl_sale_keshou.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onConfirmSell(data, true, getAdapterPosition());
            }
        });
        // The sale and buy contract views both call onContract with the item and its id. The two
        // certificate views differ only in isSale: true for fl_sale_zhengshu, false for
        // fl_buy_zhengshu.
        fl_sale_hetong.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onContract(data, data.getId());
            }
        });
        fl_sale_zhengshu.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCertificate(data.getId(), true, data.getSellForm());
            }
        });
        fl_sale_fenxiangchengji.setOnClickListener(v -> {
            if (clickListener != null) {
                // Share sends the full cover URL, the title, the price, the QR code string, and
                // the shelf time formatted by Utils.timestampToStr.
                clickListener.onShare(Constant.URLPREFIX + data.getCover(), data.getTitle(), data.getPrice(), data.getQrCodeStr(), Utils.timestampToStr(data.getShelfTime()));
            }
        });
        fl_buy_lianxiwomen.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onContactUs(data);
            }
        });
        fl_buy_quxiao.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCancelOrder(data, position);
            }
        });
        fl_buy_yichu.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onRemoveOrder(data, position);
            }
        });
        fl_buy_goumai.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onBuyOrder(data);
            }
        });
        fl_buy_zhifu.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPayOrder(data);
            }
        });
        fl_buy_tixingqueren.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onRemind(data);
            }
        });
        fl_buy_qianshu.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.sign(data.getId(), getAdapterPosition());
            }
        });
        fl_buy_yzziliaobao.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.verifyTransaction(data, getAdapterPosition());
            }
        });
        fl_buy_hetong.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onContract(data, data.getId());
            }
        });
        fl_buy_zhengshu.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCertificate(data.getId(), false, data.getSellForm());
            }
        });
        fl_buy_xiazai.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onDownloadPackage(data);
            }
        });
        fl_sale_ghcsxs.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onUpdateSaleType(data.getPermlink(), data.getCover(), Integer.parseInt(data.getSellForm()));
            }
        });

        // Holders are recycled, so every action view a branch below may show is reset first. All
        // sale and buy actions go GONE and fl_buy_lianxiwomen stays visible. tvTagOnlyYou goes
        // INVISIBLE, so it keeps its space. tv_sale_keshou gets back the label that type 7 status
        // 11 replaces.
        ll_sale.setVisibility(View.GONE);
        ll_buy.setVisibility(View.GONE);
        fl_sale_chushou.setVisibility(View.GONE);
        fl_sale_xiajia.setVisibility(View.GONE);
        fl_sale_bianji.setVisibility(View.GONE);
        fl_sale_bukeshou.setVisibility(View.GONE);
        fl_sale_keshou.setVisibility(View.GONE);
        fl_sale_hetong.setVisibility(View.GONE);
        fl_sale_zhengshu.setVisibility(View.GONE);
        fl_sale_fenxiangchengji.setVisibility(View.GONE);
        fl_sale_ghcsxs.setVisibility(View.GONE);

        fl_buy_quxiao.setVisibility(View.GONE);
        fl_buy_yichu.setVisibility(View.GONE);
        fl_buy_goumai.setVisibility(View.GONE);
        fl_buy_zhifu.setVisibility(View.GONE);
        fl_buy_xiazai.setVisibility(View.GONE);
        fl_buy_zhengshu.setVisibility(View.GONE);
        fl_buy_hetong.setVisibility(View.GONE);
        fl_buy_tixingqueren.setVisibility(View.GONE);
        fl_buy_qianshu.setVisibility(View.GONE);
        fl_buy_lianxiwomen.setVisibility(View.VISIBLE);
        tvTagOnlyYou.setVisibility(View.INVISIBLE);
        tv_more_ziliaobao.setVisibility(View.GONE);
        fl_buy_yzziliaobao.setVisibility(View.GONE);
        tv_sale_keshou.setText("可售");
        // Types 1 to 4 show the order time, a total in tv_money and the buy bar. Types 6 to 8 use
        // the shelf time instead. Type 5 sets no time and no price and shows only fl_sale_chushou.
        if (type == 1) {
            tv_time.setText(Utils.timestampToStr(data.getOrderTime()));
            // In type 1, status 7 offers fl_buy_yichu and fl_buy_goumai. Every other status offers
            // fl_buy_quxiao and fl_buy_zhifu.
            if (data.getStatus() == 7) {
                iv_state.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.drawable.pay_order_cs);
                fl_buy_yichu.setVisibility(View.VISIBLE);
                fl_buy_goumai.setVisibility(View.VISIBLE);
            } else {
                iv_state.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.drawable.dengdaizhifu);
                fl_buy_quxiao.setVisibility(View.VISIBLE);
                fl_buy_zhifu.setVisibility(View.VISIBLE);
            }
            ll_money.setVisibility(View.VISIBLE);
            tv_money_title.setText("共计：");
            tv_money.setText("￥" + data.getPrice());
            ll_buy.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tv_time.setText(Utils.timestampToStr(data.getOrderTime()));
            iv_state.setVisibility(View.VISIBLE);
            // Type 2 maps status 1 to an image only, 2 and 11 to fl_buy_tixingqueren, 9 to
            // fl_buy_qianshu, and 10 to fl_buy_yzziliaobao. Any other status sets no image in this
            // branch.
            if (data.getStatus() == 1) {
                iv_state.setImageResource(R.drawable.daipingtaiqueren);
            } else if (data.getStatus() == 2 || data.getStatus() == 11) {
                iv_state.setImageResource(R.drawable.dengdaiqueren);
                fl_buy_tixingqueren.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 9) {
                iv_state.setImageResource(R.drawable.csfqrks);
                fl_buy_qianshu.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 10) {
                iv_state.setImageResource(R.drawable.yz_transaction);
                fl_buy_yzziliaobao.setVisibility(View.VISIBLE);
            }
            ll_money.setVisibility(View.VISIBLE);
            tv_money_title.setText("共计：");
            tv_money.setText("￥" + data.getPrice());
            ll_buy.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            tv_time.setText(Utils.timestampToStr(data.getOrderTime()));
            iv_state.setVisibility(View.VISIBLE);
            // In type 3, status 8 shows only its state image. Every other status also offers the
            // contract, certificate and download views.
            if (data.getStatus() == 8) {
                iv_state.setImageResource(R.drawable.jiaoyishibai);
            } else {
                iv_state.setImageResource(R.drawable.jiaoyichenggong);
                fl_buy_hetong.setVisibility(View.VISIBLE);
                fl_buy_zhengshu.setVisibility(View.VISIBLE);
                fl_buy_xiazai.setVisibility(View.VISIBLE);
            }
            ll_money.setVisibility(View.VISIBLE);
            tv_money_title.setText("共计：");
            tv_money.setText("￥" + data.getPrice());
            ll_buy.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            // Type 4 always uses the same state image whatever the status, and offers no action
            // beyond fl_buy_lianxiwomen.
            tv_time.setText(Utils.timestampToStr(data.getOrderTime()));
            iv_state.setVisibility(View.VISIBLE);
            iv_state.setImageResource(R.drawable.jiaoyishibai);
            ll_money.setVisibility(View.VISIBLE);
            tv_money_title.setText("共计：");
            tv_money.setText("￥" + data.getPrice());
            ll_buy.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            ll_sale.setVisibility(View.VISIBLE);
            fl_sale_chushou.setVisibility(View.VISIBLE);
        } else if (type == 6) {
            // In type 6, status 7 shows the buy bar and no sale actions. Any other status hides
            // the state image and shows fl_sale_xiajia and fl_sale_bianji. fl_sale_ghcsxs is made
            // visible in both cases.
            if (data.getStatus() == 7) {
                iv_state.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.drawable.order_status_review);
                ll_buy.setVisibility(View.VISIBLE);
            } else {
                iv_state.setVisibility(View.GONE);
                ll_sale.setVisibility(View.VISIBLE);
                fl_sale_xiajia.setVisibility(View.VISIBLE);
                fl_sale_bianji.setVisibility(View.VISIBLE);
            }

            tv_time.setText(Utils.timestampToStr(data.getShelfTime()));
            ll_money.setVisibility(View.VISIBLE);
            fl_sale_ghcsxs.setVisibility(View.VISIBLE);
            tv_money_title.setText("当前售价：");
            tv_money.setText("￥" + data.getPrice());
            // Only a ratio strictly between 0 and 100 shows the discount strip; 0 and 100 hide it.
            if (data.getRatio() > 0 && data.getRatio() < 100) {
                ll_diejia.setVisibility(View.VISIBLE);
                // For example, a ratio of 80 shows "80%" next to getOriginalPrice(), which is
                // struck through over its whole length.
                tv_diejia_bl.setText(data.getRatio() + "%");
                SpannableString spannableString = new SpannableString(data.getOriginalPrice());
                spannableString.setSpan(new StrikethroughSpan(), 0, data.getOriginalPrice().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tv_diejia_yuanjia.setText(spannableString);
            } else {
                ll_diejia.setVisibility(View.GONE);
            }
            // The viewer tag needs both an open session and a non-empty getSelltoName(). Otherwise
            // it stays INVISIBLE from the reset.
            if (Session.isSessionOpend() && !TextUtils.isEmpty(data.getSelltoName())) {
                String sellToNmae = data.getSelltoName();
                // Names longer than 8 chars are cut to their first 8 chars plus "...", so a
                // 10-char name shows as 8 chars and "...". Names of 8 chars or fewer are shown
                // whole. Length counts UTF-16 units.
                if (sellToNmae.length() > 8) {
                    sellToNmae = sellToNmae.substring(0, 8) + "...";
                }
                tvTagOnlyYou.setText("指定" + sellToNmae + "可见");
                tvTagOnlyYou.setVisibility(View.VISIBLE);
            }
        } else if (type == 7) {
            // In type 7, statuses 4 and 11 offer fl_sale_bukeshou and fl_sale_keshou, and 11 also
            // relabels the latter. Status 10 shows the buy bar. Only these three statuses list the
            // optional package. Statuses 6, 5 and 8 show the buy bar with their own image, and any
            // other status hides the state image.
            if (data.getStatus() == 4 || data.getStatus() == 11|| data.getStatus() == 10) {
                iv_state.setVisibility(View.VISIBLE);
                if(data.getStatus() == 11){
                    tv_sale_keshou.setText("提交");
                    ll_sale.setVisibility(View.VISIBLE);
                    fl_sale_bukeshou.setVisibility(View.VISIBLE);
                    fl_sale_keshou.setVisibility(View.VISIBLE);
                    iv_state.setImageResource(R.drawable.ziliaobaobuhege);
                }else if(data.getStatus() == 10) {
                    ll_buy.setVisibility(View.VISIBLE);
                    iv_state.setImageResource(R.drawable.ziliaobaoyanshouzhong);
                }else{
                    ll_sale.setVisibility(View.VISIBLE);
                    fl_sale_bukeshou.setVisibility(View.VISIBLE);
                    fl_sale_keshou.setVisibility(View.VISIBLE);
                    iv_state.setImageResource(R.drawable.maifangfukuan);
                }
                if(!TextUtils.isEmpty(data.getOptionalPackage())){
                    tv_more_ziliaobao.setVisibility(View.VISIBLE);
                    // getOptionalPackage() must be a JSON array of SelectPicAllString objects. A
                    // parse failure throws out of bindView, because nothing here catches it.
                    List<SelectPicAllString> selectPicAllStrings =
                            JSON.parseArray(data.getOptionalPackage(), SelectPicAllString.class);
                    // Each value is followed by "、", and the last one is then dropped. Values A
                    // and B give "A、B、", which becomes "A、B". An empty array leaves only the
                    // prefix.
                    String sDesc = "";
                    for(SelectPicAllString selectPicAllString:selectPicAllStrings){
                        sDesc += selectPicAllString.getValue()+"、";
                    }
                    if (sDesc.length() > 0) {
                        sDesc = sDesc.substring(0,sDesc.length()-1);
                    }
                    SpannableString s = new SpannableString("补充交易资料包："+sDesc);
                    // The prefix string is 8 characters long, so the span from 0 to 8 colors
                    // exactly the prefix. The joined values keep the default color.
                    s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4187E6")), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_more_ziliaobao.setText(s);
                }
            } else if (data.getStatus() == 6) {
                iv_state.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.drawable.pintaiquerenzhong);
                ll_buy.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 5) {
                iv_state.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.drawable.dengdaizhifu);
                ll_buy.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 8) {
                iv_state.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.drawable.mfdqs);
                ll_buy.setVisibility(View.VISIBLE);
            } else {
                iv_state.setVisibility(View.GONE);
            }
            tv_time.setText(Utils.timestampToStr(data.getShelfTime()));
            ll_money.setVisibility(View.VISIBLE);
            tv_money_title.setText("当前售价：");
            tv_money.setText("￥" + data.getPrice());

        } else if (type == 8) {
            tv_time.setText(Utils.timestampToStr(data.getShelfTime()));
            iv_state.setVisibility(View.VISIBLE);
            iv_state.setImageResource(R.drawable.jiaoyichenggong);
            ll_money.setVisibility(View.VISIBLE);
            tv_money_title.setText("共计：");
            tv_money.setText("￥" + data.getPrice());
            ll_sale.setVisibility(View.VISIBLE);
            fl_sale_hetong.setVisibility(View.VISIBLE);
            fl_sale_zhengshu.setVisibility(View.VISIBLE);
            fl_sale_fenxiangchengji.setVisibility(View.VISIBLE);
        }
        // This runs after the type branches, so for sellForm "2" this money title replaces
        // whatever title a branch set, for every type.
        if (TextUtils.equals("2", data.getSellForm())) {
            tv_money_title.setText("保底金额：");
        }
        //类型6、7、8显示手续费
        if (type == 6 || type == 7 || type == 8) {
            // setSXF returns an empty string on missing or non-numeric input, so the fee view
            // stays visible but empty.
            fl_sxf.setVisibility(View.VISIBLE);
            tv_sxf.setText(setSXF(data.getPrice(), data.getPriceRatio()));
        }
        // Types 4 and 8 hide the play button and its blurred background. Other types show both,
        // and the icon depends on the same test that playStateChangeResult uses, so a fresh bind
        // and later events agree.
        if (type == 8 || type == 4) {
            iv_play.setVisibility(View.GONE);
            iv_play2.setVisibility(View.GONE);
        } else {
            iv_play.setVisibility(View.VISIBLE);
            iv_play2.setVisibility(View.VISIBLE);
            // The pause icon needs three things: a non-empty current permlink, one equal to this
            // item's permlink, and MediaInfoPresenter reporting playback.
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                    TextUtils.equals(data.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())
                    && MediaInfoPresenter.getInstance().getIsPlaying()
            ) {
                iv_play.setImageResource(R.drawable.zt_shop);
            } else {
                iv_play.setImageResource(R.drawable.bf_shop);
            }
            BlurUtil.blurImageView(context, Constant.URLPREFIX + data.getCover(), iv_play2);
        }
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap proceeds only when FastClickUtils.safeClick() returns true.
                if(FastClickUtils.safeClick()){
                    // Tapping the row that is playing posts MusicPauseEvent(false) on the default
                    // EventBus. Any other tap asks the listener to build and start a play list.
                    if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                            TextUtils.equals(data.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())
                            && MediaInfoPresenter.getInstance().getIsPlaying()
                    ) {
                        EventBus.getDefault().post(new MusicPauseEvent(false));
                    } else {
                        // If MediaService.mHandler is null, a play tap does nothing.
                        if (MediaService.mHandler == null)
                            return;
                        if (clickListener != null) {
                            int startIndex = getAdapterPosition();
                            // playState stays 0 for types 4 and 8 and for unknown types, and then
                            // no call is made. Types 4 and 8 hide this button anyway. Type 5
                            // starts one below its adapter position, so a row at position 3 passes
                            // 2.
                            int playState = 0;
                            if (type == 1) {
                                playState = 9;
                            } else if (type == 2) {
                                playState = 10;
                            } else if (type == 3) {
                                playState = 11;
                            } else if (type == 5) {
                                startIndex -= 1;
                                playState = 12;
                            } else if (type == 6) {
                                playState = 13;
                            } else if (type == 7) {
                                playState = 14;
                            }
                            if (playState != 0) {
                                clickListener.setPlayMusicList(playState, startIndex, type);
                            }
                        }
                    }
                }

            }
        });
        // A new listener is built on each bind, so the fee-ratio link reports this item's
        // getPriceRatio() and reads clickListener only when tapped.
        tv_what_sxf.setOnClickListener(new RatioClickListener(this, data));
    }

    /**
     * Computes amount × (1 − priceRatio), passes it to FormatUtils.formatMoney with
     * RoundingMode.DOWN, and prefixes "￥". For "200" and "0.9", 1 − 0.9 is 0.09999999999999998 in
     * double, so the product is 19.999999999999996 before formatting. An empty or null input
     * returns an empty string. A non-numeric input throws NumberFormatException, which is caught
     * and printed, and the method also returns an empty string.
     */
    private String setSXF(String amount, String priceRatio) {
        try {
            if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(priceRatio)) {
                double sxf = 1 - Double.parseDouble(priceRatio);
                double result = Double.parseDouble(amount) * sxf;
                return "￥" + FormatUtils.formatMoney(result,RoundingMode.DOWN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {

        // The event object is never read, because the state comes from MediaInfoPresenter. That
        // makes the null-event call from the attach callback act like a real event once a bind has
        // happened.
        if (null == iv_play || null == mData) {
            return;
        }
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                TextUtils.equals(mData.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())
                && MediaInfoPresenter.getInstance().getIsPlaying()
        ) {
            iv_play.setImageResource(R.drawable.zt_shop);
        } else {
            iv_play.setImageResource(R.drawable.bf_shop);
        }
        // The blurred cover is loaded again on every event, even when this row's own play state
        // did not change. It uses the context saved by the last bindView.
        BlurUtil.blurImageView(context, Constant.URLPREFIX + mData.getCover(), iv_play2);
    }


    /**
     * Callbacks for the screen hosting the list. The holder only forwards to them, passing either
     * the whole item or selected fields. showBl is reached through RatioClickListener, and
     * setPlayMusicList through the play button.
     */
    public interface ClickListener {
        void setPlayMusicList(int playState, int startPlayIndex, int type);

        void onSale(SaleBuyStateShop data, int index);

        void onOffShelf(int id, int type);

        void onEdit(String permlink, String url, int type);

        void showBl(String blShow);

        void onConfirmSell(SaleBuyStateShop data, boolean isSale, int index);

        void onShare(String url, String title, String price, String enc, String timestampToStr);

        void onContactUs(SaleBuyStateShop data);

        void onCancelOrder(SaleBuyStateShop data, int index);

        void onRemoveOrder(SaleBuyStateShop data, int index);

        void onBuyOrder(SaleBuyStateShop data);

        void onPayOrder(SaleBuyStateShop data);

        void onUpdateSaleType(String permlink, String url, int type);

        void onRemind(SaleBuyStateShop data);

        void sign(int id, int paymentId);

        void onContract(SaleBuyStateShop data, int paymentId);

        void onCertificate(int id, boolean isSale, String sellForm);

        void onDownloadPackage(SaleBuyStateShop data);

        void verifyTransaction(SaleBuyStateShop data, int paymentId);
    }


    /**
     * Stores the listener that every click handler and RatioClickListener read at click time.
     * Replacing it takes effect without binding the row again.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
