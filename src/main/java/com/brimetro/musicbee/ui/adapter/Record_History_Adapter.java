/*
 * Lists saved records by title. When a record is tapped, the adapter calls the onItemClick
 * callback and then opens the screen matching type, passing the record's title, id and post id.
 * Every row, whatever its view type, is built by onCreateViewHolder as a Record_History_Holder,
 * and onBindViewHolder binds it after the base class has run convert. Only the constructor taking
 * a Context and a type sets both; with the other constructors type stays 0 and a tap opens no
 * screen.
 */
package com.brimetro.musicbee.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.MusicListRecord;
import com.brimetro.musicbee.ui.activity.PublishLyricSimpleActivity;
import com.brimetro.musicbee.ui.activity.PublishPictureSimpleActivity;
import com.brimetro.musicbee.ui.activity.RecordingActivity;

import java.util.List;

public class Record_History_Adapter extends BaseQuickAdapter<MusicListRecord, BaseViewHolder> {

    public Record_History_Adapter(int layoutResId, List<MusicListRecord> data) {
        super(layoutResId, data);
    }

    /**
     * mContext must be an Activity, and a FragmentActivity for type 3, because the tap handler
     * casts it before starting the next screen.
     */
    public Record_History_Adapter(List<MusicListRecord> data, Context context, int type) {
        super(data);
        this.mContext = context;
        this.type = type;
    }

    public onItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Must be set before any row is tapped, since every tap calls it first.
     */
    public onItemClick onItemClick;

    public interface onItemClick {
        void onClick();
    }

    public Record_History_Adapter(List<MusicListRecord> data) {
        super(data);

    }

    public Record_History_Adapter(int layoutResId) {
        super(layoutResId);
    }

    private int type = 0;  // 1，自创音乐；2，随写歌词；3，随手小诗


    @Override
    protected void convert(BaseViewHolder helper, MusicListRecord item) {

        helper.setText(R.id.history_title, item.getTitle());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((Record_History_Adapter.Record_History_Holder) holder).onDataBind(getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type is inflated the same way, so the cast in onBindViewHolder always finds a
        // Record_History_Holder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_record_history, parent, false);
        return new Record_History_Adapter.Record_History_Holder(view);
    }

    private class Record_History_Holder extends BaseViewHolder {
        private TextView mTitle;
        private View mView;
        private ConstraintLayout history_item;

        public Record_History_Holder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        /**
         * The views are looked up again on each bind, and the listener captures this bind's item,
         * so a tap opens the record the row currently shows.
         */
        public void onDataBind(MusicListRecord item) {
            mTitle = (TextView) mView.findViewById(R.id.history_title);
            history_item = (ConstraintLayout) mView.findViewById(R.id.history_item);
            mTitle.setText(item.getTitle());
            history_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onClick();
                    // Any type other than 1, 2 or 3 opens no screen after the callback.
                    switch (type) {
                        case 1:
                            RecordingActivity.startRecording((Activity) mContext, item.getTitle(), item.getId(), item.getPost_id());
                            break;
                        case 2:
                            PublishLyricSimpleActivity.startRecording((Activity) mContext, item.getTitle(), item.getId(), item.getPost_id());
                            break;
                        case 3:
                            PublishPictureSimpleActivity.startRecording((FragmentActivity) mContext, item.getTitle(), item.getId(), item.getPost_id());
                            break;
                    }
                }
            });
        }
    }
}
