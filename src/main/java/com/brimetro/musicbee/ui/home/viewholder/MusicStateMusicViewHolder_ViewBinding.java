/*
 * Extends the parent text-row binding with the music card's four views. The constructor calls
 * super first so the inherited fields are bound, then binds cl_music, music_iv_icon, music_iv_play
 * and music_tv_music_name. unbind clears these four fields before delegating to the parent, and a
 * second call throws.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.RoundCornerImageView;

public class MusicStateMusicViewHolder_ViewBinding extends MusicStateTextViewHolder_ViewBinding {
    /**
     * Kept separately from the parent's reference so this class can detect its own repeated
     * unbind.
     */
    private MusicStateMusicViewHolder target;

    public MusicStateMusicViewHolder_ViewBinding(MusicStateMusicViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has the wrong type.
        target.cl_music = Utils.findRequiredViewAsType(source, R.id.cl_music, "field 'cl_music'", ConstraintLayout.class);
        target.music_iv_icon = Utils.findRequiredViewAsType(source, R.id.music_iv_icon, "field 'music_iv_icon'", RoundCornerImageView.class);
        target.music_iv_play = Utils.findRequiredViewAsType(source, R.id.music_iv_play, "field 'music_iv_play'", ImageView.class);
        target.music_tv_music_name = Utils.findRequiredViewAsType(source, R.id.music_tv_music_name, "field 'music_tv_music_name'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicStateMusicViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cl_music = null;
        target.music_iv_icon = null;
        target.music_iv_play = null;
        target.music_tv_music_name = null;

        // The parent unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
