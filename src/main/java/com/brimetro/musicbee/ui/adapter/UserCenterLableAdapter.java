/*
 * Shows a row of identity badges for a user, one per UserLabe, by mapping each label's numeric id
 * to a drawable. Every position has its own view type. Each holder's image view is filled by
 * ButterKnife when the holder is created.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.UserLabe;

import java.util.List;

public class UserCenterLableAdapter extends RecyclerView.Adapter<UserCenterLableAdapter.UserCenterLableHolder> {
    private Context context;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must not be
     * null.
     */
    private List<UserLabe> userLabels;

    public UserCenterLableAdapter(Context context, List<UserLabe> userLabels) {
        this.context = context;
        this.userLabels = userLabels;
    }

    @NonNull
    @Override
    public UserCenterLableHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_user_center_lable, viewGroup, false);
        return new UserCenterLableHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserCenterLableHolder userCenterLableHolder,
                                 int i) {
        UserLabe userLabe = userLabels.get(i);
        // Ids 1 to 12 each select one badge drawable. Any other id sets nothing, so the image
        // stays as the layout or an earlier bind of this holder left it.
        if (userLabe.getId() == 1) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_music_author);
        } else if (userLabe.getId() == 2) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_lyricist);
        } else if (userLabe.getId() == 3) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_producer);
        } else if (userLabe.getId() == 4) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_independent);
        } else if (userLabe.getId() == 5) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_musician);
        } else if (userLabe.getId() == 6) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_singer);
        } else if (userLabe.getId() == 7) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_music_jury);
        } else if (userLabe.getId() == 8) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_dj);
        } else if (userLabe.getId() == 9) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_artist);
        } else if (userLabe.getId() == 10) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_company);
        } else if (userLabe.getId() == 11) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_agency);
        } else if (userLabe.getId() == 12) {
            userCenterLableHolder.imageView.setImageResource(R.drawable.user_identity_music_fan);
        }
    }

    @Override
    public int getItemCount() {
        return userLabels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With the position as view type, a holder is only ever reused at its own index, so badges
        // are never recycled into another row.
        return position;
    }

    class UserCenterLableHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_user_center_lable_image_view)
        ImageView imageView;

        public UserCenterLableHolder(@NonNull View itemView) {
            super(itemView);
            // Fills imageView from the layout before any bind reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
