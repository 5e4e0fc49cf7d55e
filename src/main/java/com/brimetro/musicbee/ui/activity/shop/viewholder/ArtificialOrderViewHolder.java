/*
 * Binds one manual-trade order row in a RecyclerView, in either the buyer layout (type 2) or the
 * seller layout (type 1). bingView stores the order and context. It picks a status icon and the
 * action buttons to show from the push, signature and payment flags, fills in the title, cover,
 * price and time, and wires the click listeners. Each listener forwards to the PlayClickListener
 * given through setPlayClickListener; until one is set, clicks do nothing. The play button shows
 * pause or play art depending on whether this order's permlink matches the one MediaInfoPresenter
 * reports as playing. playStateChangeResult repeats that check whenever a play-state event
 * arrives.
 */
package com.brimetro.musicbee.ui.activity.shop.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomOrderBean;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.utils.EventBusUtils;

import java.math.RoundingMode;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 人工交易
 */
public class ArtificialOrderViewHolder extends RecyclerView.ViewHolder {


    /**
     * Context and order from the latest bingView call. Both are null until the first bind, and the
     * click listeners and the event handler read them later.
     */
    Context mContext;
    CustomOrderBean.ListBean mData;
    TextView adapter_tv_title;
    TextView adapter_tv_time;
    ImageView adapter_iv_state;
    TextView adapter_tv_money;
    FrameLayout adapter_fl_lianxiwomen;
    FrameLayout adapter_fl_qianzhang;
    FrameLayout adapter_fl_zhifu;
    FrameLayout adapter_fl_zhengshu;
    FrameLayout adapter_fl_hetong;
    DynamicHeightImageView adapter_avatar;
    ImageView adapter_iv_play2;
    ImageView adapter_iv_play;
    /**
     * Button containers for the buyer and seller layouts. bingView makes one of them visible
     * according to type.
     */
    LinearLayout ll_buyer;
    LinearLayout ll_saler;
    FrameLayout adapter_fl_lianxiwomen_saler;
    FrameLayout adapter_fl_qianzhang_saler;
    FrameLayout adapter_fl_zhengshu_saler;
    FrameLayout adapter_fl_hetong_saler;
    /**
     * Service-fee row. Only the seller layout fills it in and shows it.
     */
    View fl_sxf;
    TextView tv_sxf;
    TextView tv_what_sxf;

    /**
     * Looks up every child view once so each bind can reuse it. An id missing from the item layout
     * leaves its field null.
     */
    public ArtificialOrderViewHolder(View itemView) {
        super(itemView);
        adapter_tv_title = itemView.findViewById(R.id.adapter_tv_title);
        adapter_tv_time = itemView.findViewById(R.id.adapter_tv_time);
        adapter_iv_state = itemView.findViewById(R.id.adapter_iv_state);
        adapter_tv_money = itemView.findViewById(R.id.adapter_tv_money);
        adapter_fl_lianxiwomen = itemView.findViewById(R.id.adapter_fl_lianxiwomen);
        adapter_fl_qianzhang = itemView.findViewById(R.id.adapter_fl_qianzhang);
        adapter_fl_zhifu = itemView.findViewById(R.id.adapter_fl_zhifu);
        adapter_fl_zhengshu = itemView.findViewById(R.id.adapter_fl_zhengshu);
        adapter_fl_hetong = itemView.findViewById(R.id.adapter_fl_hetong);
        adapter_avatar = itemView.findViewById(R.id.adapter_avatar);
        adapter_iv_play2 = itemView.findViewById(R.id.adapter_iv_play2);
        adapter_iv_play = itemView.findViewById(R.id.adapter_iv_play);
        ll_buyer = itemView.findViewById(R.id.ll_buyer);
        ll_saler= itemView.findViewById(R.id.ll_saler);
        adapter_fl_lianxiwomen_saler= itemView.findViewById(R.id.adapter_fl_lianxiwomen_saler);
        adapter_fl_qianzhang_saler= itemView.findViewById(R.id.adapter_fl_qianzhang_saler);
        adapter_fl_zhengshu_saler= itemView.findViewById(R.id.adapter_fl_zhengshu_saler);
        adapter_fl_hetong_saler= itemView.findViewById(R.id.adapter_fl_hetong_saler);
        fl_sxf=  itemView.findViewById(R.id.fl_sxf);
        tv_what_sxf=  itemView.findViewById(R.id.tv_what_sxf);
        tv_sxf= itemView.findViewById(R.id.tv_sxf);
        // Registered while the row is attached rather than per bind, so playStateChangeResult can
        // refresh whichever row is currently bound; a row attached again catches up on the play
        // state it missed. Sticky registration can deliver an event before the first bingView,
        // which is why the handler checks mData for null.
        EventBusUtils.registerWhileAttached(itemView, this, () -> playStateChangeResult(null));
    }

    /**
     * Type 2 renders the buyer flow and type 1 the seller flow. Any other type skips the status
     * block and only sets the shared title, cover, price, time and play art. position is used only
     * by the play listener.
     */
    public void bingView(Context mContext, CustomOrderBean.ListBean data, int position, int type) {
        this.mContext = mContext;
        this.mData = data;

        if(type==2){
            ll_buyer.setVisibility(View.VISIBLE);

            //未点击按钮  页面重置久的状态
            adapter_fl_qianzhang.setVisibility(View.GONE);
            adapter_fl_zhifu.setVisibility(View.GONE);
            adapter_fl_zhengshu.setVisibility(View.GONE);
            adapter_fl_hetong.setVisibility(View.GONE);

            // Buyer flow order: buyer signs, then buyer pays, then seller signs. Each flag is
            // checked only after the previous one is non-zero. For example, buySign=1 and pay=0
            // shows the pay button whatever sellSign holds.
            if (data.getPushStatus()==1) {
                //已推送
                if(data.getBuySignStatus()==0){
                    //买家待签名
                    adapter_iv_state.setImageResource(R.drawable.daibuyerqiangzhang);
                    adapter_fl_qianzhang.setVisibility(View.VISIBLE);
                }else {
                    if(data.getPayStatus()==0){
                        //买家待支付
                        adapter_iv_state.setImageResource(R.drawable.daibuyerpay);
                        adapter_fl_zhifu.setVisibility(View.VISIBLE);
                    }else {
                        // No button is shown while the order waits on the seller's signature, so
                        // the buyer can only wait.
                        if(data.getSellSignStatus()==0){
                            //卖家待签名
                            adapter_iv_state.setImageResource(R.drawable.daisalerqiangzhang);
                        }else {
                            //已完成
                            adapter_iv_state.setImageResource(R.drawable.yiwancheng);
                            adapter_fl_zhengshu.setVisibility(View.VISIBLE);
                            adapter_fl_hetong.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }else {
                //待推送
                adapter_iv_state.setImageResource(R.drawable.daituisong);
            }

        }else  if(type==1){


            //未点击按钮  页面重置久的状态
            adapter_fl_qianzhang_saler.setVisibility(View.GONE);
            adapter_fl_zhengshu_saler.setVisibility(View.GONE);
            adapter_fl_hetong_saler.setVisibility(View.GONE);
            ll_saler.setVisibility(View.VISIBLE);
            // Seller flow checks the seller's own signature first, then the buyer's signature,
            // then payment. Only the first step offers the seller a button; completion shows the
            // certificate and contract buttons.
            if(data.getPushStatus()==1){
                //已推送
               //卖家自己发布的就判断卖家签没签名
               if(data.getSellSignStatus()==0){
                   //卖家待签名
                   adapter_iv_state.setImageResource(R.drawable.daisalerqiangzhang);
                   adapter_fl_qianzhang_saler.setVisibility(View.VISIBLE);
               }else {
                   //卖家已签名
                   if(data.getBuySignStatus()==0){
                       //买家待签名
                       adapter_iv_state.setImageResource(R.drawable.daibuyerqiangzhang);
                   }else {
                       //买家已签名
                       if(data.getPayStatus()==0){
                           //买家待支付
                           adapter_iv_state.setImageResource(R.drawable.daibuyerpay);
                       }else {
                           //完成
                           adapter_iv_state.setImageResource(R.drawable.yiwancheng);
                           adapter_fl_zhengshu_saler.setVisibility(View.VISIBLE);
                           adapter_fl_hetong_saler.setVisibility(View.VISIBLE);
                       }
                   }
               }
            }else {
                //待推送
                adapter_iv_state.setImageResource(R.drawable.daituisong);
            }
            // Shows the seller's net amount after the service fee. setSXF returns an empty string
            // when the price or ratio is missing or cannot be parsed.
            tv_sxf.setText(setSXF(mData.getPrice(),mData.getPriceRatio()));
            fl_sxf.setVisibility(View.VISIBLE);
        }
        adapter_tv_title.setText(data.getTitle());
        // The cover URL is the shared prefix plus the order's cover path, and the same URL feeds
        // the blurred backdrop below.
        Glide.with(mContext).asBitmap().load(Constant.URLPREFIX + data.getCover()).apply(Utils.defaultOptions).into(adapter_avatar);
        adapter_tv_money.setText(data.getPrice());
        adapter_tv_time.setText(Utils.timestampToStr(data.getOrderTime()));
        // Pause art appears only when a permlink is loaded, it equals this order's permlink, and
        // playback is running. An empty current permlink always gives play art, so a blank order
        // permlink can never match.
        if ((!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(data.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying())) {
            adapter_iv_play.setImageResource(R.drawable.zt_shop);
        } else {
            adapter_iv_play.setImageResource(R.drawable.bf_shop);
        }
        //模糊处理
        BlurUtil.blurImageView(mContext, Constant.URLPREFIX + data.getCover(), adapter_iv_play2);

        // In the seller view, a completed order (both signatures and payment equal to 1) hides the
        // play controls. Other states show them again, which undoes the hiding on recycled rows.
        // The buyer view leaves their visibility unchanged here.
        if(type==1){

            //卖家成单了 隐藏旋转图标暂停图标
            if (data.getSellSignStatus() == 1 &&data.getBuySignStatus()==1&&data.getPayStatus()==1) {
                adapter_iv_play.setVisibility(View.GONE);
                adapter_iv_play2.setVisibility(View.GONE);
            } else {
                adapter_iv_play.setVisibility(View.VISIBLE);
                adapter_iv_play2.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are recreated on every bind. All of them except the play listener read mData
        // at click time, so they act on whatever order is bound at that moment.
        adapter_fl_lianxiwomen.setOnClickListener(new ContactUsClickListener());
        //卖家联系我们
        adapter_fl_lianxiwomen_saler.setOnClickListener(new ContactUsSalerClickListener());

        adapter_fl_qianzhang.setOnClickListener(new BuyerSignClickListener());
        adapter_fl_qianzhang_saler.setOnClickListener(new SalerSignClickListener());
        adapter_fl_zhifu.setOnClickListener(new PayOrderClickListener());
        adapter_fl_zhengshu.setOnClickListener(new BuyerAgreementClickListener());
        adapter_fl_zhengshu_saler.setOnClickListener(new SalerAgreementClickListener());
        adapter_fl_hetong.setOnClickListener(new BuyerContractClickListener());
        adapter_fl_hetong_saler.setOnClickListener(new SalerContractClickListener());
        // The play listener instead captures this bind's order and position.
        adapter_iv_play.setOnClickListener(new PlayOrderClickListener(data, position));
        tv_what_sxf.setOnClickListener(new ShowBlClickListener());
    }

    /**
     * Fee formula: net = price × (1 − ratio), rounded down by FormatUtils.formatMoney. Example:
     * price "100" and ratio "0.1" give 100 × 0.9 = 90.0 before formatting. Both strings must parse
     * as doubles.
     */
    private  String setSXF(String price,String priceRation){
        try{
            if(!TextUtils.isEmpty(price)&&!TextUtils.isEmpty(priceRation)){
                //费用=价格（即卖家自设金额）x（1-服务费比例）

                double money=Double.parseDouble(price);
                double ration=Double.parseDouble(priceRation);
                double moneys=money*(1-ration);

                return "￥" + FormatUtils.formatMoney(moneys, RoundingMode.DOWN);
            }
        }catch (Exception e){
            // A NumberFormatException from either parse ends up here. The stack trace is printed
            // and the method falls through to the empty string.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Refreshes this row's play art and blurred backdrop when playback changes. The event argument
     * is never read, so the attach callback can pass null. Before the first bind, mData is null
     * and the method returns early.
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent playStateChangeEvent) {
        if (adapter_iv_play == null) return;
        if (mData == null) return;
        if ((!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mData.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying())) {
            adapter_iv_play.setImageResource(R.drawable.zt_shop);
        } else {
            adapter_iv_play.setImageResource(R.drawable.bf_shop);
        }

        // Redraws the blurred cover from the currently bound order on every play-state change.
        if (adapter_iv_play2 == null) return;
        BlurUtil.blurImageView(mContext, com.brimetro.musicbee.utils.Constant.URLPREFIX + mData.getCover(), adapter_iv_play2);
    }


    //联系我们
    class ContactUsClickListener implements View.OnClickListener {
        /**
         * Both contact listeners ignore the order and only call onContactUs.
         */
        @SingleClick
        @Override
        public void onClick(View v) {
            if (playClickListener != null) {
                playClickListener.onContactUs();
            }
        }
    }

    //卖家联系我们
    class ContactUsSalerClickListener implements View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View v) {
            if (playClickListener != null) {
                playClickListener.onContactUs();
            }
        }
    }

    /**
     * The buyer and seller signature buttons share one callback that receives the bound order,
     * with no indication of which role clicked.
     */
    class BuyerSignClickListener implements View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View v) {
            if (playClickListener != null) {
                playClickListener.signature(mData);
            }
        }
    }

    //卖家签名
    class SalerSignClickListener implements View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View v) {
            if (playClickListener != null) {
                playClickListener.signature(mData);
            }
        }
    }

    /**
     * Payment is offered only in the buyer flow, while the buyer's pay flag is 0.
     */
    class PayOrderClickListener implements View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View v) {
            if (playClickListener != null) {
                playClickListener.pay(mData);
            }
        }
    }

    //授权书
    class BuyerAgreementClickListener implements View.OnClickListener {
        /**
         * The agreement and contract buttons, for buyer and seller alike, become visible only on
         * completed orders and forward the bound order.
         */
        @SingleClick
        @Override
        public void onClick(View v) {
            if (playClickListener != null) {
                playClickListener.viewAgreement(mData);
            }
        }
    }

    class SalerAgreementClickListener implements View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View v) {
            if (playClickListener != null) {
                playClickListener.viewAgreement(mData);
            }
        }
    }

    //合同
    class BuyerContractClickListener implements View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View v) {
            if (playClickListener != null) {
                playClickListener.viewContract(mData);
            }
        }
    }

    class SalerContractClickListener implements View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View v) {
            if (playClickListener != null) {
                playClickListener.viewContract(mData);
            }
        }
    }

    /**
     * Keeps the order and adapter position from the bind that created it, so a click still refers
     * to that bind's values.
     */
    class PlayOrderClickListener implements View.OnClickListener {
        final CustomOrderBean.ListBean data;
        final int position;

        public PlayOrderClickListener(CustomOrderBean.ListBean data, int position) {
            this.data = data;
            this.position = position;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            //点击播放音频 如果是当前正在播放停止暂停
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(data.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                // Clicking the row that is playing posts a pause event instead of calling the
                // listener. It uses the same three-part playing test as bingView.
                EventBus.getDefault().post(new MusicPauseEvent(false));
                return;
            }
            // With no media service handler, the click is dropped before it reaches the listener.
            if (MediaService.mHandler == null) return;
            if (playClickListener != null) {
                // Starting playback is handed to the host with a fixed dialog type and this row's
                // position.
                playClickListener.play(24, position);
            }
        }
    }
    class ShowBlClickListener implements  View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View view) {
            if(playClickListener != null){
                // Passes the raw ratio string, which may be null or empty if the order has none.
                playClickListener.showBl(mData.getPriceRatio());
            }
        }
    }

    /**
     * Callbacks the hosting screen implements. Every clickable control in this row goes through
     * one instance.
     */
    public interface PlayClickListener {


        void pay(CustomOrderBean.ListBean data);

        void play(int dialog_type, int position);

        void signature(CustomOrderBean.ListBean data);

        void viewAgreement(CustomOrderBean.ListBean data);

        void viewContract(CustomOrderBean.ListBean data);

        void onContactUs();

        void showBl(String priceRatio);

    }

    /**
     * Null until setPlayClickListener is called. Each listener checks it, so clicks before that do
     * nothing.
     */
    PlayClickListener playClickListener;

    public void setPlayClickListener(PlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }
}
