/*
 * Lists lyric items as rows where tapping one makes it the only chosen item, expanding it and
 * flipping its arrow. The chosen state lives on each item through isChosed, so it survives
 * rebinding. Rows are bound by the holder's bindView instead of BaseQuickAdapter's convert. After
 * layout, a posted check shows the arrow only when the lyric text is truncated or runs over
 * several lines.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.model.bean.MyProductsDataListView;

/**
 * Lyric list in which a single lyric can be chosen.
 */
public class Lyric_Chose_Adapter extends BaseQuickAdapter<MyProductsDataListView, Lyric_Chose_Adapter.LyricChoseHolder> {
    private ChoseListener mListener;

    public ChoseListener getmListener() {
        return mListener;
    }

    public void setmListener(ChoseListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The adapter starts with no data; items are supplied later through the base adapter's data
     * methods.
     */
    public Lyric_Chose_Adapter(ChoseListener listener) {
        super(null);
        mListener=listener;

    }

    @Override
    protected LyricChoseHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LyricChoseHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choselyric,parent,false));

    }

    /**
     * Binding is done here through bindView, so convert stays empty; the adapter position taken at
     * bind time later decides which row becomes chosen.
     */
    @Override
    public void onBindViewHolder(LyricChoseHolder holder, int position) {

        MyProductsDataListView item = mData.get(position);

        holder.bindView(item, holder.getAdapterPosition());

    }

    @Override
    protected void convert(LyricChoseHolder helper, MyProductsDataListView item) {

    }

    public  class LyricChoseHolder extends BaseViewHolder {
        public LyricChoseHolder(View itemView) {
            super(itemView);

        }

        /**
         * Toggles only this row's chosen state without clearing the others, then redraws this
         * holder in place. The formatted time has its last three characters removed, so a string
         * shorter than three characters would throw.
         */
        public void update(MyProductsDataListView item) {
            ConstraintLayout layout=getView(R.id.layout);
            TextView tv=getView(R.id.content_tv);
            ImageView arrow=getView(R.id.arrow);
            tv.setText(item.getData().getLyric());
            TextView timetv=getView(R.id.time_tv);
            String time= TimeUtils.formatTimeIntervalHourMinSec(item.getData().getCreateTime());
            timetv.setText(time.substring(0,time.length()-3));
            if(item.isChosed()){
                tv.setSingleLine(false);
                layout.setBackgroundResource(R.drawable.shape_lyric_chosed);
                arrow.setImageResource(R.drawable.lyricchose_arrow);
                // Centering the pivot makes the 180-degree turn flip the arrow in place; before
                // layout the width and height are 0.
                arrow.setPivotX(arrow.getWidth()/2);
                arrow.setPivotY(arrow.getHeight()/2);
                arrow.setRotation(180);

            }
            else{
                tv.setSingleLine(true);
                layout.setBackgroundResource(R.drawable.shape_lyric_unchose);
                arrow.setImageResource(R.drawable.lyricchose_arrow);
                arrow.setPivotX(arrow.getWidth()/2);
                arrow.setPivotY(arrow.getHeight()/2);
                arrow.setRotation(0);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setChosed(!item.isChosed());
                    update(item);
                }
            });
        }

        public void bindView(MyProductsDataListView item, int adapterPosition) {
            ConstraintLayout layout=getView(R.id.layout);
            TextView tv=getView(R.id.content_tv);
            ImageView arrow=getView(R.id.arrow);
            tv.setText(item.getData().getLyric());
            tv.getLayout();
            TextView timetv=getView(R.id.time_tv);
            timetv.setText(TimeUtils.formatDateForName(item.getData().getCreateTime()));
            // A chosen row shows the full text over several lines with the highlighted background
            // and the arrow flipped; an unchosen row is one line on a white background.
            if(item.isChosed()){
                tv.setSingleLine(false);
                layout.setBackgroundResource(R.drawable.shape_lyric_chosed);
                arrow.setImageResource(R.drawable.lyricchose_arrow);
                arrow.setPivotX(arrow.getWidth()/2);
                arrow.setPivotY(arrow.getHeight()/2);
                arrow.setRotation(180);

            }
            else{
                tv.setSingleLine(true);
                layout.setBackgroundResource(R.drawable.shape_white_6);
                arrow.setImageResource(R.drawable.lyricchose_arrow);
                arrow.setPivotX(arrow.getWidth()/2);
                arrow.setPivotY(arrow.getHeight()/2);
                arrow.setRotation(0);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: every item is reset and only the bound position is chosen.
                    // For example, tapping row 2 of 4 leaves rows 0, 1 and 3 unchosen, and the
                    // full refresh then redraws every row.
                    for(int i=0;i<mData.size();i++){
                        MyProductsDataListView mydata=mData.get(i);
                        mydata.setChosed(i==adapterPosition);
                        mData.set(i,mydata);
                    }
                    // The listener is called with 0 whatever row was tapped.
                    if(mListener!=null){
                        mListener.onChose(0);
                    }
                   notifyDataSetChanged();
                }
            });

            // Show the arrow only when the text is ellipsized or spans several lines
            tv.post(new Runnable() {
                @Override
                public void run() {
                    // Posting defers this check until the TextView has been laid out, since before
                    // that its layout and line count are not available. The ellipsis count is read
                    // from the last line.
                    if(tv.getLayout().getEllipsisCount(tv.getLineCount()-1)>0||tv.getLineCount()>1)
                        arrow.setVisibility(View.VISIBLE);
                    else arrow.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Told after each tap has updated the chosen state.
     */
    public interface  ChoseListener {
        public void onChose(int position);
    }
}
