/*
 * A horizontal progress dialog titled from string_upload, with a 0–100 range, that the user can
 * cancel. It notifies an optional listener each time dismiss runs.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.brimetro.musicbee.R;

public class UploadProgressDialog1 extends ProgressDialog {

    private Context mContext;
    private OnUploadDialogDimissListener mListener;

    public UploadProgressDialog1(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setTitle(mContext.getString(R.string.string_upload));
        setIndeterminate(false);
        setCancelable(true);
        // With a maximum of 100, callers report progress as a percentage.
        setMax(100);
    }

    @Override
    public void dismiss() {
        // The listener runs after the dialog is closed. With no listener set, this is the plain
        // dismiss.
        super.dismiss();
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    public void setListener(OnUploadDialogDimissListener mListener) {
        this.mListener = mListener;
    }

    public interface OnUploadDialogDimissListener {
        void onDismiss();
    }
}
