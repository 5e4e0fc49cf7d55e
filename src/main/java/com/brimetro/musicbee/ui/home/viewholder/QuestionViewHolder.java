/*
 * Shows one question and answer pair from a list as a collapsible row, with a numbered title and
 * the answer hidden below it. Tapping the title toggles the answer and turns the arrow 180
 * degrees. The counter i tracks the state by its parity. bindView resets the views and the counter
 * to collapsed, so a recycled row never keeps another item's expanded state.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.HomeSellMusicQABean;

import java.util.List;

public class QuestionViewHolder extends RecyclerView.ViewHolder {
    View ll_title;
    TextView tv_number;
    TextView tv_title;
    ImageView iv_zk;
    TextView tv_info;
    View view_line;

    public QuestionViewHolder(View view) {
        super(view);
        ll_title = view.findViewById(R.id.ll_title);
        tv_number = view.findViewById(R.id.tv_number);
        tv_title = view.findViewById(R.id.tv_title);
        iv_zk = view.findViewById(R.id.iv_zk);
        tv_info = view.findViewById(R.id.tv_info);
        view_line = view.findViewById(R.id.view_line);
    }

    // Even: collapsed, odd: expanded
    int i = 0;

    public void bindView(Context context, List<HomeSellMusicQABean> list, int pos) {
        // INVISIBLE hides the divider under the last item but keeps its space.
        if (pos == list.size() - 1) {
            view_line.setVisibility(View.INVISIBLE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        HomeSellMusicQABean item = list.get(pos);
        // pos counts from zero, so pos 0 shows "Q1".
        tv_number.setText("Q" + (pos + 1));
        tv_title.setText(item.musicQuestion == null ? "" : item.musicQuestion);
        tv_info.setText(item.musicAnswer == null ? "" : item.musicAnswer);

        iv_zk.setRotation(0);
        tv_info.setVisibility(View.GONE);
        // Resetting i along with the views makes the first tap after a bind expand. Without it, a
        // recycled holder left with an odd i would collapse on its first tap.
        i = 0;

        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i = 0 expands and i = 1 collapses, then the count goes on alternating.
                if (i % 2 == 0) {
                    iv_zk.setRotation(180);
                    tv_info.setVisibility(View.VISIBLE);
                } else {
                    iv_zk.setRotation(0);
                    tv_info.setVisibility(View.GONE);
                }
                i++;
            }
        });

    }


}
