/*
 * Finds each view of MusicStateTextViewHolder by id inside the source view and stores it in the
 * holder's matching field. unbind later clears those fields.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AvatarImageTagView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class MusicStateTextViewHolder_ViewBinding implements Unbinder {
    private MusicStateTextViewHolder target;

    public MusicStateTextViewHolder_ViewBinding(MusicStateTextViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has another type, and the quoted
        // field name appears in the message.
        target.ll_userinfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'll_userinfo'", LinearLayout.class);
        target.iv_avatar_tag = Utils.findRequiredViewAsType(source, R.id.iv_avatar_tag, "field 'iv_avatar_tag'", AvatarImageTagView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EmojiconTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicStateTextViewHolder target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops this binding's own reference before the holder's fields are nulled.
        this.target = null;

        target.ll_userinfo = null;
        target.iv_avatar_tag = null;
        target.tv_name = null;
        target.tv_tag = null;
        target.tv_content = null;
        target.tv_time = null;
    }
}
