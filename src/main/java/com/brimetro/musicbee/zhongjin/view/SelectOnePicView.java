/*
 * A single-picture picker row. The constructor inflates view_select_one_pic into this layout and
 * wires the add area to PicClickListener and the delete icon to DelClickListener. Those listeners
 * call back into the ClickListener given to setClickListener, and setPath shows a picture and
 * toggles the delete icon.
 */
package com.brimetro.musicbee.zhongjin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.RoundCornerImageView;

public class SelectOnePicView extends LinearLayout {
    /**
     * Read directly by both click listeners in this package. It may stay null, in which case a
     * delete tap still clears the picture and a pick tap does nothing.
     */
    ClickListener clickListener;
    RoundCornerImageView iv_pic;
    ImageView iv_del;
    public SelectOnePicView(Context context) {
        this(context,null);
    }

    public SelectOnePicView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SelectOnePicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as the root attaches the layout and returns this view, so
        // initView searches the children just added.
        initView( LayoutInflater.from(context).inflate(R.layout.view_select_one_pic, this));
    }

    private void initView(View view){
        View publish_add_content = view.findViewById(R.id.publish_add_content);
        iv_pic = view.findViewById(R.id.iv_pic);
        iv_del = view.findViewById(R.id.iv_del);
        publish_add_content.setOnClickListener(new PicClickListener(this));
        iv_del.setOnClickListener(new DelClickListener(this));
    }

    /**
     * Loads path as a bitmap into iv_pic and shows iv_del only for a non-empty path, so null and
     * "" hide it. The null checks cover a layout that lacks either view.
     */
    public void setPath(String path){
        if(iv_pic != null){
            Glide.with(getContext())
                    .asBitmap()
                    .load(path)
                    .into(iv_pic);
        }
        if(iv_del != null){
            if(TextUtils.isEmpty(path)){
                iv_del.setVisibility(GONE);
            }else {
                iv_del.setVisibility(VISIBLE);
            }
        }

    }


    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener{
         void selectPic();
         void delPic();
    }

}
