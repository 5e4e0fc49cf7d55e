/*
 * Dialog fragment that shows an image, given as a drawable resource id, above two buttons. Each
 * tap is passed to an OnClickListener along with the fragment. Values travel through the fragment
 * arguments: getInstance stores them and initView reads them back, so instances must come from
 * getInstance for getArguments to be non-null.
 */
package com.brimetro.musicbee.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.fragment.dialog.BaseDialogFragment;

public class FinishRecordDialog extends BaseDialogFragment {

    public static final String TITLE = "title";
    public static final String IMG = "img";
    public String title;
    public int img;

    public OnClickListener onClickListener;

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public FinishRecordDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }


    public interface OnClickListener {
        void onCancle(FinishRecordDialog dialog);

        void onDown(FinishRecordDialog dialog);
    }

    /**
     * Keeping the values in a Bundle rather than in fields lets them survive when the system
     * recreates the fragment.
     */
    public static FinishRecordDialog getInstance(String title, int img) {
        FinishRecordDialog fragment = new FinishRecordDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putInt(IMG, img);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        title = getArguments().getString(TITLE);
        img = getArguments().getInt(IMG);

        View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_finishrecord, null);
        ImageView dialog_img = dialog.findViewById(R.id.dialog_img);
        dialog_img.setImageResource(img);
        // The listener is read when a button is tapped, so setOnClickListener may be called after
        // getInstance as long as it runs before the first tap.
        dialog.findViewById(R.id.dialog_negative_btn).setOnClickListener((v) -> onClickListener.onCancle(this));
        dialog.findViewById(R.id.dialog_positive_btn).setOnClickListener((v) -> onClickListener.onDown(this));
        return dialog;
    }
}
