/*
 * Builds a full-screen confirmation dialog for a recording flow in one of three variants: finish,
 * cancel, or a recording too short to keep. Each static factory stores its variant under the TYPE
 * key in the fragment arguments. onCreateView reads it back to pick the icon, message and button
 * labels, and wires both buttons to the optional ClickListener set through the chainable
 * setListener. onCreate applies the full-screen style before any view exists. onActivityCreated
 * sets the window animation and stretches the window to match its parent.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class RecordingDialog extends DialogFragment {

    // 完成录音
    public final static int TYPEFISISH = 0x00;

    // 取消录音
    public final static int TYPECANCLE = 0x01;

    // 加载中
    public final static int TYPELOADING = 0x02;

    // 时长限制
    public final static int TYPELIMIT = 0x03;

    /**
     * Argument key holding one of the TYPE constants, read back in onCreateView.
     */
    public final static String TYPE = "type";

    private ClickListener listener;

    public interface ClickListener {
        void onConfirm();

        void onCancle();
    }

    /**
     * Returns this so it can be chained after a factory, e.g.
     * RecordingDialog.finishRecording().setListener(l).
     */
    public RecordingDialog setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    public static RecordingDialog finishRecording() {
        RecordingDialog dialog = new RecordingDialog();
        Bundle args = new Bundle();
        args.putInt(TYPE, RecordingDialog.TYPEFISISH);
        dialog.setArguments(args);
        return dialog;
    }

    public static RecordingDialog cancleRecording() {
        RecordingDialog dialog = new RecordingDialog();
        Bundle args = new Bundle();
        args.putInt(TYPE, RecordingDialog.TYPECANCLE);
        dialog.setArguments(args);
        return dialog;
    }

    public static RecordingDialog timeLimitRecording() {
        RecordingDialog dialog = new RecordingDialog();
        Bundle args = new Bundle();
        args.putInt(TYPE, RecordingDialog.TYPELIMIT);
        dialog.setArguments(args);
        return dialog;
    }

    private Button mDialogBtnConfirm;

    private Button mDialogBtnCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_recording, container);

        ImageView dialogImg = root.findViewById(R.id.dialog_img);
        TextView dialogContent = root.findViewById(R.id.dialog_content);
        mDialogBtnConfirm = root.findViewById(R.id.dialog_positive_btn);

        mDialogBtnCancel = root.findViewById(R.id.dialog_negative_btn);
        mDialogBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss only when a listener is set. With none, a tap does nothing.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
            }
        });

        mDialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancle();
                    dismiss();
                }
            }
        });
        // 弹窗类型
        int type = getArguments().getInt(TYPE);
        // A missing TYPE key reads as 0, which is TYPEFISISH. Any value without a case keeps the
        // layout's own image, text and labels.
        switch (type) {
            case TYPECANCLE:
                dialogImg.setImageResource(R.drawable.dialog_cancle);
                dialogContent.setText("是否取消录音？");
                mDialogBtnConfirm.setText("确定");
                mDialogBtnCancel.setText("取消");
                break;
            case TYPEFISISH:
                dialogImg.setImageResource(R.drawable.dialog_recording);
                dialogContent.setText("是否完成录音？");
                mDialogBtnConfirm.setText("确定");
                mDialogBtnCancel.setText("取消");
                break;
            // The buttons read 继续 and 重唱 instead of 确定 and 取消, but they still call onConfirm and
            // onCancle.
            case TYPELIMIT:
                dialogImg.setImageResource(R.drawable.dialog_recording);
                dialogContent.setText("录音长度要大于10秒才能存证");
                mDialogBtnConfirm.setText("继续");
                mDialogBtnCancel.setText("重唱");
                break;
        }
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for it to apply to the dialog
        // created for onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.style_lyric_input_animation);
        // Done after the dialog window exists, so both axes become MATCH_PARENT rather than the
        // default wrap size.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
