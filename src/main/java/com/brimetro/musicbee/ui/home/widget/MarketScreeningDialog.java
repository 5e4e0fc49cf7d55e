/*
 * Presents a filter dialog that slides in from the right at 90% of screen width and lists tag
 * categories as rows, each with an icon, a name and a flow layout of selectable sub-tags.
 * Selection state lives in the check flags of the shared BiaoQian list. Tag taps set the tag's
 * flag and recompute the category's flag, and reset clears every flag and redraws. Callers must
 * pass the list with setmList and the listener with setEventListener before the dialog is first
 * shown, because onCreate hands both to the adapter once. The dialog registers with the default
 * EventBus in its constructor and unregisters in dismiss.
 */
package com.brimetro.musicbee.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.BiaoQian;
import com.brimetro.musicbee.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MarketScreeningDialog extends Dialog {

    private RecyclerView recyclerview;

    private List<BiaoQian> mList;
    private TextView tv_reset;
    private TextView tv_confirm;

    /**
     * Count shown on the confirm button; it is stored so a value set before onCreate can be
     * applied once the button exists.
     */
    private int allNum;
    private Context mContext;
    private EventListener eventListener;


    public MarketScreeningDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.mContext = context;
        EventBus.getDefault().register(this);
    }

    public void setmList(List<BiaoQian> list) {
        mList = list;
    }

    /**
     * Before onCreate tv_confirm is still null, so uptateNum skips it and init applies the stored
     * count later.
     */
    public void setAllNum(int allNumInner) {
        allNum = allNumInner;
        uptateNum(allNum);
    }

    public void setEventListener(MarketScreeningDialog.EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        try {
            setContentView(R.layout.dialog_market_screening_select);
            recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
            tv_reset = (TextView) findViewById(R.id.tv_reset);
            tv_confirm = (TextView) findViewById(R.id.tv_confirm);
            //从右侧弹出，宽度为屏幕的90%
            try {
                Window dialogWindow = getWindow();
                if (null != dialogWindow) {
                    dialogWindow.setWindowAnimations(R.style.RightIntAnim);
                    DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕宽、高用
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    // Example: a 1080 px wide screen gives a 972 px dialog, and gravity END
                    // anchors it to the right edge.
                    lp.width = (int) (d.widthPixels * 0.9); // 宽度设置为屏幕宽度的90%
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
                    lp.gravity = Gravity.END;
                    dialogWindow.setAttributes(lp);
                }
            } catch (Exception e) {
                // If window setup throws, init returns before the list, adapter and buttons are
                // wired.
                e.printStackTrace();
                return;
            }

            // The adapter keeps the list object and listener read here, so later setmList or
            // setEventListener calls do not reach it.
            Adapter adapter = new Adapter(mContext, mList, eventListener);
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerview.setAdapter(adapter);
            uptateNum(allNum);

            tv_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every category and all its sub-tags in place; the rebind then reads
                    // check as false through setSelected, so every tag redraws unselected.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).check = false;
                        for (BiaoQian tag : mList.get(i).getSjParamVOList()) tag.check = false;
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (eventListener != null) {
                        eventListener.reset();
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm only closes the dialog; selections were already reported through
                    // styleSelect as they happened.
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        // Unregistering here pairs with the register in the constructor; in this class dismiss is
        // the only place it happens.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Shows "确定(n)", with n formatted by Utils.numToString, when the count is positive, and plain
     * "确定" for zero or negative counts; it does nothing before the layout is set.
     */
    private void uptateNum(int num) {
        if (tv_confirm != null) {
            if (num > 0) {
                tv_confirm.setText("确定(" + Utils.numToString(num) + ")");
            } else {
                tv_confirm.setText("确定");
            }
        }
    }



    /**
     * Binds one VH per category and passes the category's position, so tag events can report which
     * category they came from.
     */
    private static final class Adapter extends RecyclerView.Adapter<VH> {

        private Context contextInner;
        private List<BiaoQian> listInnder;
        private EventListener eventListener;

        public Adapter(Context contextInner, List<BiaoQian> list, EventListener eventListenerInner) {
            this.contextInner = contextInner;
            this.listInnder = list;
            eventListener = eventListenerInner;

        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(contextInner).inflate(R.layout.adapter_market_shai_xuan, parent, false);
            VH vh = new VH(view, eventListener);
            return vh;
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.bindView(contextInner, position, listInnder.get(position));
            holder.bindTagLayout(contextInner, position, listInnder.get(position));

        }

        @Override
        public int getItemCount() {
            return listInnder == null ? 0 : listInnder.size();
        }
    }

    /**
     * Callback for filter changes: reset fires after the reset button clears all flags, and
     * styleSelect fires with the category and tag index on every tag select or unselect.
     */
    public interface EventListener {
        void reset();

        void styleSelect(int firstIndex, int secendIndex);
    }

    /**
     * 筛选分类条目
     */
    public static class VH extends RecyclerView.ViewHolder {

        public ImageView iv_icon;
        public TextView tv_title;
        public TagFlowLayout flowLayout;
        private MarketScreeningDialog.EventListener eventListener;

        public VH(View itemView, MarketScreeningDialog.EventListener eventListenerInner) {
            super(itemView);

            iv_icon = itemView.findViewById(R.id.adapter_market_shaixuan_iv_icon);
            tv_title = itemView.findViewById(R.id.adapter_market_shaixuan_tv_title);
            flowLayout = itemView.findViewById(R.id.adapter_market_shaixuan_fl);
            eventListener = eventListenerInner;


        }

        public void bindView(Context contextInner, int position, BiaoQian biaoQian) {
            tv_title.setText(biaoQian.getName());
            Glide.with(contextInner).load(biaoQian.getIconUrl()).into(iv_icon);
        }

        private void bindTagLayout(Context contextInner, int index, BiaoQian biaoQian) {
            //最大数
            flowLayout.setMaxSelectCount(biaoQian.getSjParamVOList().size());
            TagAdapter tagAdapter = new TagAdapter<BiaoQian>(biaoQian.getSjParamVOList()) {

                @Override
                public View getView(FlowLayout parent, int position, BiaoQian biaoQian) {

                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_shaixuan_bq_sale_430,
                            flowLayout, false);
                    ((TextView) view.findViewById(R.id.market_shaixuan_bq_tv)).setText(biaoQian.getName());
                    return view;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    TextView textView = view.findViewById(R.id.market_shaixuan_bq_tv);
                    textView.setTextColor(Color.parseColor("#ff4f48"));
                    textView.setBackgroundResource(R.drawable.shape_bord_ff4f48_21);
                    // Marks the tapped tag, then marks its category (the enclosing biaoQian
                    // parameter, not a tag) as checked.
                    getItem(position).check = true;

                    biaoQian.check = true;
                    if (eventListener != null) {
                        // Select and unselect use the same callback; the listener gets only
                        // indexes and must read the check flags to learn the new state.
                        eventListener.styleSelect(index, position);
                    }
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    TextView textView = view.findViewById(R.id.market_shaixuan_bq_tv);
                    textView.setTextColor(Color.parseColor("#1e1e1e"));
                    textView.setBackgroundResource(R.drawable.shape_bord_e2e2e2_21);
                    getItem(position).check = false;
                    if (eventListener != null) {
                        eventListener.styleSelect(index, position);
                    }
                    // The category stays checked while any of its tags is still checked: with tags
                    // A and B checked, unselecting A keeps the category checked, and unselecting B
                    // as well clears it.
                    for (int i = 0; i < biaoQian.getSjParamVOList().size(); i++) {
                        if (biaoQian.getSjParamVOList().get(i).check) {
                            biaoQian.check = true;
                            return;
                        }
                    }
                    biaoQian.check = false;
                }

                @Override
                public boolean setSelected(int position, BiaoQian biaoQian) {
                    return biaoQian.check;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        }
    }

}
