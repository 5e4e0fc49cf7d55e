/*
 * Lists recordings as rows showing a title, a formatted time and a duration. The title gets a
 * version suffix when the version is not 1. The delete icon hands the row's Record_item to a
 * ClickListener supplied through setClickListener. Tapping the row content opens
 * PublishLocalActivity with the recording wrapped as a single Item, but only if its file still
 * exists; otherwise a toast is shown. On opening, it also records in two static fields that the
 * publish screen was reached from here and for which item.
 */
package com.brimetro.musicbee.ui.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.ui.activity.PublishLocalActivity;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class SceneWorkAdapter extends BaseQuickAdapter<Record_item, BaseViewHolder> {
    private Context context;
    ClickListener clickListener;
    /**
     * This adapter only ever sets this shared flag to true, when a row opens the publish screen.
     */
    public static boolean from_caogao = false;
    /**
     * Holds the item whose row most recently opened the publish screen, shared statically.
     */
    public static Record_item record_item;

    public SceneWorkAdapter(Context context, List<Record_item> data) {
        super(R.layout.item_luyin, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Record_item data) {
        helper.setImageResource(R.id.record_delete, R.drawable.icon_my_cunzheng_delete);
        // For example, title "Demo" with version 2 shows "Demo(2)", while version 1 shows just
        // "Demo".
        helper.setText(R.id.item_title, data.getVersion() == 1 ? data.getTitle() : data.getTitle() + "(" + data.getVersion() + ")");
        helper.setText(R.id.item_time, TimeUtils.formatDateForName(data.getTime()));
        helper.setText(R.id.record_duration, TimeUtils.formatTimeIntervalMinSec(data.getDuration()));
        Typeface typeface = ResourcesCompat.getFont(mContext, R.font.dinalternatebold);
        helper.setTypeface(R.id.record_duration, typeface);
        helper.setOnClickListener(R.id.record_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener must be set through setClickListener before a delete icon is
                // tapped.
                clickListener.click(data);
            }
        });
        helper.setOnClickListener(R.id.content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built only when the stored path points at an existing file.
                if (FileUtils.isFile(data.getFilepath())) {
                    Item item = new Item();
                    item.mTitle = data.getFilepath();
                    item.mimeType = MimeType.MP3.toString();
                    item.uri = Uri.parse(data.getFilepath());
                    item.filepath = data.getFilepath();
                    Intent intent = new Intent(mContext, PublishLocalActivity.class);
                    ArrayList<Item> res = new ArrayList<>();
                    res.add(item);
                    // The extras are a one-element Item list under "res", plus the title and the
                    // pid as "id". The post id goes under both "post_id" and "from", and "state"
                    // is fixed at 3.
                    intent.putParcelableArrayListExtra("res", res);
                    intent.putExtra("title", data.getTitle());
                    intent.putExtra("id", data.getPid());
                    intent.putExtra("post_id", data.getPost_id());
                    intent.putExtra("from", data.getPost_id());
                    intent.putExtra("state", 3);
                    mContext.startActivity(intent);
                    // The static fields are set in the same click handler, before the started
                    // activity begins its lifecycle on the main thread.
                    from_caogao = true;
                    record_item = data;
                } else {
                    // The path no longer points at an existing file, so the user is told the file
                    // has been deleted.
                    ToastUtils.showShort("该文件已被删除");
                }
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the row's item when its delete icon is tapped.
     */
    public interface ClickListener {
        void click(Record_item record_item);
    }
}
