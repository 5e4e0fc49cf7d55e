/*
 * Builder collects a listener and a copy of the works list. show() builds a new Dialog with a
 * title and either an empty message or a RecyclerView of those works. The inner WorksAdapter reads
 * the Builder's mWorks and mContext directly, so it shows whatever mWorks holds. A row tap
 * dismisses the dialog first and then passes the tapped position to the listener, and the window
 * sits at the bottom, full width, on a transparent background.
 */
package com.brimetro.musicbee.ui.activity.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.model.market.SaleBuyState;
import com.brimetro.musicbee.model.market.SaleBuyStateShop;
import com.brimetro.musicbee.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to pick one of the user's recorded works (to sell): each row shows the cover, the
 * title and when it was recorded; a tap reports the row's position and closes the sheet.
 */
public class ChooseWorksDialog {

    /**
     * position indexes mWorks, which keeps the order of the list given to setData.
     */
    public interface ClickListener {
        void onClick(int position);
    }

    public static class Builder {
        private final Context mContext;
        private ClickListener mClickListener;
        /**
         * A copy owned by the Builder, so later changes to the caller's list do not reach the
         * dialog.
         */
        private final List<SaleBuyStateShop> mWorks = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Returns this for chaining; if no listener is set, a tap only closes the dialog.
         */
        public Builder setClickListener(ClickListener listener) {
            mClickListener = listener;
            return this;
        }

        /** The works to choose from. */
        public Builder setData(SaleBuyState saleBuyState) {
            // Clearing first makes each call replace the works rather than add to them; a null
            // state or null list leaves mWorks empty, and show() then displays the empty message.
            mWorks.clear();
            if (saleBuyState != null && saleBuyState.getList() != null) {
                mWorks.addAll(saleBuyState.getList());
            }
            return this;
        }

        /**
         * Each call makes and shows a new Dialog and returns it so the caller can dismiss it.
         */
        public Dialog show() {
            final Dialog dialog = new Dialog(mContext);
            // Requested before setContentView below, as Android requires for window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            TextView title = new TextView(mContext);
            title.setText("选择作品");
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.parseColor("#333333"));
            int pad = (int) (14 * density);
            title.setPadding(pad, pad, pad, pad);
            root.addView(title);
            if (mWorks.isEmpty()) {
                TextView empty = new TextView(mContext);
                empty.setText("暂无可选作品");
                empty.setGravity(Gravity.CENTER);
                empty.setPadding(pad, pad * 2, pad, pad * 2);
                root.addView(empty);
            } else {
                RecyclerView list = new RecyclerView(mContext);
                list.setLayoutManager(new LinearLayoutManager(mContext));
                // dismiss() runs before the listener, so anything the listener opens comes up
                // after this dialog is closing.
                list.setAdapter(new WorksAdapter(position -> {
                    dialog.dismiss();
                    if (mClickListener != null) {
                        mClickListener.onClick(position);
                    }
                }));
                // List height is the smaller of 72 dp per work and 360 dp: at density 2, three
                // works give 432 px, while five or more cap at 720 px, about five rows, and the
                // rest scroll.
                root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) Math.min(mWorks.size() * 72 * density, 360 * density)));
            }
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                // Bottom gravity, full width and a transparent background make it sit as a sheet
                // along the bottom edge.
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
            return dialog;
        }

        /**
         * An inner, non-static class, so it can read the Builder's mContext and mWorks.
         */
        private class WorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            private final ClickListener mRowClick;

            WorksAdapter(ClickListener rowClick) {
                mRowClick = rowClick;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                float density = mContext.getResources().getDisplayMetrics().density;
                LinearLayout row = new LinearLayout(mContext);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int pad = (int) (12 * density);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                // The fixed 72 dp row height is what the list-height limit in show() counts on;
                // change both together.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (72 * density)));
                ImageView cover = new ImageView(mContext);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = (int) (56 * density);
                row.addView(cover, new LinearLayout.LayoutParams(size, size));
                LinearLayout texts = new LinearLayout(mContext);
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.setPadding(pad, 0, 0, 0);
                TextView name = new TextView(mContext);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                name.setTextColor(Color.parseColor("#333333"));
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                TextView time = new TextView(mContext);
                time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                time.setTextColor(Color.parseColor("#999999"));
                texts.addView(name);
                texts.addView(time);
                row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass wrapping
                // the row.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The child indexes below follow the order views are added in onCreateViewHolder:
                // cover at 0, the text column at 1, with name then time inside it; reordering
                // those adds breaks these casts.
                SaleBuyStateShop work = mWorks.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                ImageView cover = (ImageView) row.getChildAt(0);
                LinearLayout texts = (LinearLayout) row.getChildAt(1);
                ((TextView) texts.getChildAt(0)).setText(work.getTitle());
                ((TextView) texts.getChildAt(1)).setText(work.getTimeOfDeposit());
                // The cover value is appended to Constant.URLPREFIX before loading, and Glide
                // loads into the row's own ImageView, replacing a recycled row's image.
                Glide.with(mContext).load(Constant.URLPREFIX + work.getCover()).into(cover);
                // The position is read at tap time rather than captured at bind time, so it stays
                // right after the list changes; it can be RecyclerView.NO_POSITION (-1) if tapped
                // while a layout update is pending.
                row.setOnClickListener(v -> mRowClick.onClick(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return mWorks.size();
            }
        }
    }
}
