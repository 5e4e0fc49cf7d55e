/*
 * Builds a filter bar out of two horizontal lists. The first is a row of sort titles whose
 * selection and arrow direction are reported through EventListener.typeSelect. The second shows
 * the first BiaoQian group's children as flat toggle chips, followed by one entry for each later
 * group. Tapping a group entry opens a dimmed popup with a multi-select tag grid for that group's
 * children, while a menu button opens MarketScreeningDialog over the whole list. Check flags are
 * written straight into the shared BiaoQian objects, so chips, popup tags and group summaries all
 * read the same state and are refreshed by notify calls after each change.
 */
package com.brimetro.musicbee.ui.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.model.market.BiaoQian;
import com.brimetro.musicbee.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class MarketScreeningView extends ConstraintLayout {
    private ViewGroup parentViewGroup;
    /**
     * Set true when a group entry opens its popup and false on dismiss; a group entry shows its
     * highlight only while this is true and showGroupIndex matches its position.
     */
    boolean isShowBg = false;
    /**
     * Adapter position of the group whose popup is open, or -1 after dismissal; it starts at 0, so
     * only isShowBg keeps position 0 from highlighting at first.
     */
    private int showGroupIndex;

    public MarketScreeningView(Context context) {
        this(context, null);
    }

    public MarketScreeningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before initView looks up its children, and initView must run
     * before initManager because initManager configures the RecyclerViews that initView assigns.
     */
    public MarketScreeningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_market_screening_view, this);
        initView();
        initManager();
    }

    private void initManager() {
        // The right offset is added to every item, including the last, giving each sort title 28dp
        // of trailing space; the second row uses 5dp.
        recyclerViewType1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerViewType1.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = SizeUtils.dp2px(28);
            }
        });

        recyclerViewType2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerViewType2.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = SizeUtils.dp2px(5);
            }
        });
    }

    private RecyclerView recyclerViewType1;
    RecyclerView recyclerViewType2;
    TitleTypeAdapter adapter1;

    /**
     * The multi button reads eventListener when clicked, so the listener may be set after
     * construction.
     */
    private void initView() {
        recyclerViewType1 = findViewById(R.id.recyclerViewType1);
        recyclerViewType2 = findViewById(R.id.recyclerViewType2);
        tvSelectMenu = findViewById(R.id.tv_select_menu);
        tvSelectMutil = findViewById(R.id.tv_select_mutil);
        tvSelectMenu.setOnClickListener(v -> showRightPop());
        tvSelectMutil.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.clickMutil();
            }
        });
    }

    MarketScreeningDialog dialog;

    /**
     * Does nothing until setDataTag has supplied a non-empty list. A new dialog is built on every
     * tap and kept in dialog so setAllNum can update its count while it is open. Its callbacks
     * forward to the listener first and only then refresh the popup tags and the second row; with
     * no listener, nothing is forwarded or refreshed.
     */
    private void showRightPop() {
        if (mList == null || mList.isEmpty()) {
            return;
        }

        dialog = null;
        dialog = new MarketScreeningDialog(getContext());
        dialog.setEventListener(new MarketScreeningDialog.EventListener() {
            @Override
            public void styleSelect(int groupIndex, int childIndex) {
                if (eventListener != null) {
                    eventListener.selectScreen(groupIndex, childIndex);

                    if (tagAdapter != null) {
                        tagAdapter.notifyDataChanged();
                    }
                    if (recyclerViewType2 != null) {
                        recyclerViewType2.getAdapter().notifyDataSetChanged();
                    }


                }
            }

            @Override
            public void reset() {
                if (eventListener != null) {
                    eventListener.resetAll();

                    if (tagAdapter != null) {
                        tagAdapter.notifyDataChanged();
                    }
                    if (recyclerViewType2 != null) {
                        recyclerViewType2.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
        dialog.setAllNum(getAllNum());
        dialog.setmList(mList);
        dialog.show();

        AnalyticsUtils.getInstance().logEvent("BuyMusic", "Click", "筛选");
    }

    private View tvSelectMutil;
    private View tvSelectMenu;

    public int getAllNum() {
        return allNum;
    }

    /**
     * Stores the result count, pushes it to any dialog already created, and rewrites the confirm
     * label of the popup if one has been opened.
     */
    public void setAllNum(int allNum) {
        this.allNum = allNum;
        if (dialog != null) {
            dialog.setAllNum(allNum);
        }
        uptateNum();
    }

    private int allNum;

    /**
     * The group passed here is dimmed behind the tag popup; it is read when the popup is built, so
     * it must be bound before the first group tap.
     */
    public void bindParentView(ViewGroup parent) {
        this.parentViewGroup = parent;
    }


    EasyPopup mMenuPop;

    /**
     * A new popup is created on every call to show: full width, wrapping its content, closing on
     * an outside touch and dimming parentViewGroup to 40%.
     */
    private void initPopup() {
        mMenuPop = EasyPopup.create()
                .setContentView(getContext(), R.layout.layout_menu_style_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimView(parentViewGroup)
                .apply();

        mMenuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the highlight state and rebinding the whole second row removes the
                // background from the group entry whose popup just closed.
                showGroupIndex = -1;
                isShowBg = false;
                recyclerViewType2.getAdapter().notifyDataSetChanged();
            }
        });
    }

    TagAdapter<BiaoQian> tagAdapter;

    /**
     * groupIndex is the adapter position in the second row, not an index into the tag list.
     * Returns without a popup when the group has no children. The reset button clears the group
     * and every child, the confirm button only dismisses, and each tag tap forwards (groupIndex,
     * tag position) to styleSelect.
     */
    public void show(int groupIndex, BiaoQian biaoQian) {
        List<BiaoQian> data = biaoQian.getSjParamVOList();
        if (data == null || data.isEmpty()) {
            return;
        }
        initPopup();
        TagFlowLayout tagFlowLayout = mMenuPop.findViewById(R.id.tag_flowlayout);
        // Allowing as many selections as there are tags makes the grid fully multi-select.
        tagFlowLayout.setMaxSelectCount(data.size());
        View tv_rest = mMenuPop.findViewById(R.id.tv_rest);
        tv_sure = mMenuPop.findViewById(R.id.tv_sure);
        // tv_sure has only just been assigned, so this is the first point at which the count can
        // appear on it.
        uptateNum();

        tv_rest.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // Clearing the group flag as well as every child returns its entry in the second
                // row to the default look.
                biaoQian.check = false;
                for (int i = 0; i < biaoQian.getSjParamVOList().size(); i++) {
                    biaoQian.getSjParamVOList().get(i).check = false;
                }

                tagAdapter.notifyDataChanged();
                recyclerViewType2.getAdapter().notifyDataSetChanged();

                if (eventListener != null) {
                    eventListener.resetSingle();
                }
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                mMenuPop.dismiss();
            }
        });
        //设置adapter
        tagAdapter = new TagAdapter<BiaoQian>(data) {
            @Override
            public View getView(FlowLayout parent, int position, BiaoQian s) {
                // Inflated with the flow layout as parent but not attached; TagFlowLayout adds the
                // returned view itself.
                View tv = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_shaixuan_bq_sale_430, tagFlowLayout, false);
                ((TextView) tv.findViewById(R.id.market_shaixuan_bq_tv)).setText(s.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView textView = view.findViewById(R.id.market_shaixuan_bq_tv);
                textView.setTextColor(Color.parseColor("#ff4f48"));
                textView.setBackgroundResource(R.drawable.shape_bord_ff4f48_21);

                // Writes the selection into the child model; the first selected child also marks
                // the group checked and rebinds its entry so the entry switches to the summary
                // form, and later selections leave the group flag alone.
                getItem(position).check = true;
                if (!biaoQian.check) {
                    biaoQian.check = true;
                    recyclerViewType2.getAdapter().notifyItemChanged(groupIndex);
                }

            }

            @Override
            public boolean setSelected(int position, BiaoQian s) {
                // Each tag's initial selected state comes from the child's check flag, so
                // reopening the popup restores earlier picks.
                return s.check;
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView textView = view.findViewById(R.id.market_shaixuan_bq_tv);
                textView.setTextColor(Color.parseColor("#1e1e1e"));
                textView.setBackgroundResource(R.drawable.shape_bord_e2e2e2_21);
                getItem(position).check = false;

                biaoQian.getSjParamVOList().get(position).check = false;

                // Recomputes the group flag. With children A and B checked, unselecting B leaves A
                // checked, so the group stays checked and its entry is rebound to show "A".
                // Unselecting A then finds no checked child, clears the group flag and rebinds the
                // entry to its default look.
                boolean flag = false;
                for (int i = 0; i < biaoQian.getSjParamVOList().size(); i++) {
                    if (biaoQian.getSjParamVOList().get(i).check) {
                        recyclerViewType2.getAdapter().notifyItemChanged(groupIndex);
                        flag = true;
                        break;
                    }
                }
                if (!flag && biaoQian.check) {
                    biaoQian.check = false;
                    recyclerViewType2.getAdapter().notifyItemChanged(groupIndex);
                }

            }
        };

        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                if (eventListener != null) {
                    eventListener.styleSelect(groupIndex, position);

                }
                // Returning false leaves the selection toggling to TagFlowLayout, which then calls
                // onSelected or unSelected.
                return false;
            }
        });
        mMenuPop.showAtAnchorView(this, 2, 3, 0, 0);
    }

    /**
     * Shows the count through Utils.numToString when it is positive and the bare label otherwise;
     * before the first popup tv_sure is null and nothing happens.
     */
    private void uptateNum() {
        if (tv_sure != null) {
            if (getAllNum() > 0) {
                tv_sure.setText("确定(" + Utils.numToString(getAllNum()) + ")");
            } else {
                tv_sure.setText("确定");
            }
        }
    }

    EventListener eventListener;

    /**
     * Builds four sort titles. The first is preselected and has an empty id, so its arrows stay
     * hidden; the others carry ids "1" to "3". The current eventListener is handed to the adapter
     * here, so a listener set later never reaches title taps.
     */
    public void setDataType() {
        ArrayList<TitleType> list = new ArrayList<>();
        list.add(new TitleType("全部作品", true));
        list.add(new TitleType("价格", "1"));
        list.add(new TitleType("上架时间", "2"));
        list.add(new TitleType("热度指数", "3"));
        adapter1 = new TitleTypeAdapter(getContext(), list, eventListener);
        recyclerViewType1.setAdapter(adapter1);
    }

    /**
     * Selects only the first title again and leaves every flagDownAndUp untouched, so a title's
     * next tap continues from its previous direction.
     */
    public void resetTitleTypeAdapter() {
        if (adapter1 != null && !adapter1.typeList.isEmpty()) {
            for (int i = 0; i < adapter1.typeList.size(); i++) {
                if (i == 0) {
                    adapter1.typeList.get(0).select = true;
                } else {
                    adapter1.typeList.get(i).select = false;
                }
            }
            adapter1.notifyDataSetChanged();
        }
    }

    private List<BiaoQian> mList;
    TextView tv_sure;

    /**
     * The first group is laid out as flat chips and each later group as one entry. mList holds the
     * caller's list itself, so check flags changed by this view are visible to the caller and to
     * the dialog.
     */
    public void setDataTag(List<BiaoQian> list) {
        this.mList = list;
        StyleSelectAdapter adapter = new StyleSelectAdapter(getContext(), list, eventListener, this);
        recyclerViewType2.setAdapter(adapter);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Called after a popup reset (resetSingle), from the dialog (selectScreen, resetAll), from the
     * multi button (clickMutil), on a chip or popup tag tap (styleSelect), and on a sort title tap
     * (typeSelect).
     */
    public interface EventListener {

        void resetSingle();

        void selectScreen(int groupIndex, int childIndex);

        void resetAll();

        void clickMutil();

        void styleSelect(int groupIndex, int childIndex);


        void typeSelect(int position, TitleType typeName);
    }

    public class TitleTypeAdapter extends RecyclerView.Adapter<VHType> {
        private Context context;
        public List<TitleType> typeList;
        private EventListener eventListenerInner;

        public TitleTypeAdapter(Context context, List<TitleType> typeList, EventListener eventListener) {
            this.context = context;
            this.typeList = typeList;
            this.eventListenerInner = eventListener;
        }

        @Override
        public VHType onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_market_style430, parent, false);
            return new VHType(view);
        }

        @Override
        public void onBindViewHolder(VHType holder, int position) {
            holder.bindView(position, typeList.get(position));

            // Each tap flips the direction flag before selecting the item. A title whose flag is
            // false shows the black up arrow after its first tap and the black down arrow after
            // its second; the listener receives the position and the updated TitleType.
            holder.itemView.setOnClickListener(v -> {
                typeList.get(position).flagDownAndUp = !typeList.get(position).flagDownAndUp;

                selectItem(position);
                if (eventListenerInner != null) {
                    eventListenerInner.typeSelect(position, typeList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return typeList == null ? 0 : typeList.size();
        }

        /**
         * Single selection: every flag is cleared, then the tapped one is set and all rows are
         * rebound.
         */
        private void selectItem(int position) {
            for (TitleType t : typeList) {
                t.select = false;
            }
            typeList.get(position).select = true;
            notifyDataSetChanged();
        }
    }

    public class VHType extends RecyclerView.ViewHolder {
        public TextView adapterMarketStyleTvName;
        public ImageView adapterMarketStyleIv;
        public View view_up;
        public View view_down;

        public VHType(View itemView) {
            super(itemView);
            adapterMarketStyleTvName = itemView.findViewById(R.id.adapter_market_style_tv_name);
            adapterMarketStyleIv = itemView.findViewById(R.id.adapter_market_style_iv);
            view_up = itemView.findViewById(R.id.view_up);
            view_down = itemView.findViewById(R.id.view_down);
        }

        /**
         * Both arrows are reset to gray on every bind because holders are reused. For a selected
         * title, flagDownAndUp true turns the up arrow black and false turns the down arrow black.
         * Selected titles show the indicator image at 15sp; the others hide it and use 13sp.
         */
        public void bindView(int position, TitleType bean) {
            if (TextUtils.isEmpty(bean.id)) {
                view_up.setVisibility(View.GONE);
                view_down.setVisibility(View.GONE);
            } else {
                view_up.setVisibility(View.VISIBLE);
                view_down.setVisibility(View.VISIBLE);
            }
            view_up.setBackgroundResource(R.drawable.market_430_gray_up);
            view_down.setBackgroundResource(R.drawable.market_430_gray_down);

            adapterMarketStyleTvName.setText(bean.getTitleName());
            if (bean.select) {
                adapterMarketStyleIv.setVisibility(View.VISIBLE);
                adapterMarketStyleTvName.setTextColor(Color.parseColor("#1E1E1E"));
                adapterMarketStyleTvName.setTextSize(15);

                if (bean.flagDownAndUp) {
                    view_up.setBackgroundResource(R.drawable.market_430_black_up);
                } else {
                    view_down.setBackgroundResource(R.drawable.market_430_black_down);
                }
            } else {
                adapterMarketStyleIv.setVisibility(View.INVISIBLE);
                adapterMarketStyleTvName.setTextColor(Color.parseColor("#ff999999"));
                adapterMarketStyleTvName.setTextSize(13);
            }
        }
    }

    /**
     * select and flagDownAndUp are changed in place by TitleTypeAdapter; an empty id means the
     * title has no arrows.
     */
    public static class TitleType {
        public String id = "";
        public String titleName = "";
        public boolean select = false;
        public boolean flagDownAndUp = false;

        public TitleType(String titleName, boolean select) {
            this.titleName = titleName;
            this.select = select;
        }

        public TitleType(String titleName, String id) {
            this.titleName = titleName;
            this.id = id;
        }

        public TitleType() {

        }

        public String getTitleName() {
            return titleName;
        }
    }

    public class VHSelect extends RecyclerView.ViewHolder {
        private final TextView tvTitleName;
        private ImageView iv_bg;
        int mPosition;

        public VHSelect(View itemView) {
            super(itemView);
            tvTitleName = itemView.findViewById(R.id.tv_title_name);
            iv_bg = itemView.findViewById(R.id.iv_bg);
        }

        /**
         * Positions below the first group's child count bind a flat chip, reading the child from
         * mList by position, with no end drawable and colours that follow the child's check flag.
         * Higher positions bind a group entry from title.
         */
        public void bindView(int position, BiaoQian title) {
            iv_bg.setVisibility(View.INVISIBLE);
            if (position < mList.get(0).getSjParamVOList().size()) {


                tvTitleName.setText(mList.get(0).getSjParamVOList().get(position).getName());
                tvTitleName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if (mList.get(0).getSjParamVOList().get(position).check) {
                    tvTitleName.setTextColor(Color.parseColor("#ED4D2F"));
                    tvTitleName.setBackgroundResource(R.drawable.market_style_select_select);
                } else {
                    tvTitleName.setBackgroundResource(R.drawable.market_style_select_default);
                    tvTitleName.setTextColor(Color.parseColor("#5E5E5E"));
                }
            } else {
                mPosition = position;

                tvTitleName.setText(title.getName());
                // The highlight background appears only on the entry whose popup is open.
                if (showGroupIndex == position) {
                    if (isShowBg) {
                        iv_bg.setVisibility(View.VISIBLE);
                    } else {
                        iv_bg.setVisibility(View.INVISIBLE);
                    }
                } else {
                    iv_bg.setVisibility(View.INVISIBLE);
                }
                if (title.check) {
                    // Builds the summary from the checked children. With A checked, B unchecked
                    // and C checked, the loop gives "A,C,", and the trailing comma is cut to give
                    // "A,C". A checked group with no checked child shows an empty text.
                    StringBuilder sb = new StringBuilder();
                    for (BiaoQian biaoQian : title.getSjParamVOList()) {
                        if (biaoQian.check) {
                            sb.append(biaoQian.getName());
                            sb.append(",");
                        }
                    }
                    if (sb.length() > 0) {
                        sb.replace(sb.length() - 1, sb.length(), "");
                    }


                    tvTitleName.setText(sb.toString());
                    tvTitleName.setTextColor(Color.parseColor("#ED4D2F"));
                    tvTitleName.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(tvTitleName.getResources(), R.drawable.market_430_down2, null), null);
                    tvTitleName.setBackgroundResource(R.drawable.market_style_select_select);

                } else {
                    tvTitleName.setBackgroundResource(R.drawable.market_style_select_default);
                    tvTitleName.setTextColor(Color.parseColor("#5E5E5E"));
                    // An unchecked group shows the plain down arrow only when it has children to
                    // pick from.
                    if (title.getSjParamVOList() != null && !title.getSjParamVOList().isEmpty()) {

                        tvTitleName.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(tvTitleName.getResources(), R.drawable.market_430_down, null), null);
                    } else {
                        tvTitleName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }

                }
            }
        }


    }

    public class StyleSelectAdapter extends RecyclerView.Adapter<VHSelect> {

        private Context context;
        private EventListener eventListenerInner;

        private MarketScreeningView view;

        /**
         * Keeps the context and the view whose show opens popups. Taps read the enclosing view's
         * eventListener when they happen, so setting it after setDataTag still takes effect.
         */
        public StyleSelectAdapter(Context context, List<BiaoQian> list, EventListener eventListener, MarketScreeningView view) {
            this.context = context;
            this.view = view;
        }

        @Override
        public VHSelect onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_market_style_select_430, parent, false);
            return new VHSelect(view);
        }

        @Override
        public void onBindViewHolder(VHSelect holder, int position) {
            // With three groups and four children in the first, positions 0 to 3 are those
            // children, 4 maps to mList[1] (4 - 4 + 1) and 5 maps to mList[2].
            if (position < mList.get(0).getSjParamVOList().size()) {
                holder.bindView(position, mList.get(0).getSjParamVOList().get(position));
            } else {
                int index = position - mList.get(0).getSjParamVOList().size() + 1;
                holder.bindView(position, mList.get(index));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chip tap toggles the model flag, rebinds the whole row, then reports
                    // styleSelect with the position as both arguments. A group tap sets the
                    // highlight state, rebinds so the highlight appears, and opens the popup for
                    // the group found with the same offset as onBindViewHolder.
                    if (position < mList.get(0).getSjParamVOList().size()) {
                        mList.get(0).getSjParamVOList().get(position).check = !mList.get(0).getSjParamVOList().get(position).check;

                        recyclerViewType2.getAdapter().notifyDataSetChanged();
                        if (eventListener != null) {
                            eventListener.styleSelect(position, position);
                        }
                    } else {
                        showGroupIndex = position;
                        isShowBg = true;
                        recyclerViewType2.getAdapter().notifyDataSetChanged();
                        view.show(position, mList.get(position - mList.get(0).getSjParamVOList().size() + 1));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is the number of groups after the first plus the first group's children,
            // e.g. 3 groups with 4 children gives 6. A null or empty list gives 0, so the binding
            // code never reads mList.get(0) on empty data.
            return mList == null || mList.isEmpty() ? 0 : (mList.size() + mList.get(0).getSjParamVOList().size() - 1);
        }
    }
}
