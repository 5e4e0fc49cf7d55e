/*
 * A full-screen dialog with a title bar and a text box for publishing content. newInstance stores
 * a title and an id in the arguments, and onCreateView copies them into public fields. The publish
 * button passes the title, the id and the typed text to the PublishListener. A text watcher
 * enables the publish button only while the box is non-empty. The listener is called without a
 * null check, so it must be set through setPublishListener before publish is tapped. Publishing
 * does not dismiss the dialog.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class LyricsSimpleDialogFragment extends DialogFragment {

    public final static String TITLE = "title";
    public final static String ID = "id";
    /**
     * Filled from the arguments in onCreateView and sent back unchanged with each publish.
     */
    public String title;
    public int id;
    public PublishListener publishListener;

    public PublishListener getPublishListener() {
        return publishListener;
    }

    public void setPublishListener(PublishListener publishListener) {
        this.publishListener = publishListener;
    }

    /**
     * Receives the title and id given to newInstance plus the text typed at the moment of the tap.
     */
    public interface PublishListener {
        /**
         * 发布评论
         */
        void onPublish(String title,int id,String content);
    }

    public static LyricsSimpleDialogFragment newInstance(String title, int id) {
        LyricsSimpleDialogFragment f = new LyricsSimpleDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putInt(ID, id);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        title = getArguments().getString(TITLE);
        id = getArguments().getInt(ID);

        View view = inflater.inflate(R.layout.activity_publish_lyric_simple, container);
        ImageButton backButton = view.findViewById(R.id.publish_back);
        TextView mTitle = view.findViewById(R.id.publish_title);
        ImageButton mPublishBtn = view.findViewById(R.id.publish_btn);
        EditText mEdittext = view.findViewById(R.id.content);
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // The button follows the text length on every edit. Before the first edit, its
                // state is whatever the layout sets, because the watcher runs only on changes.
                if (edit.toString().length() > 0){

                    mPublishBtn.setEnabled(true);
                }else{
                    mPublishBtn.setEnabled(false);

                }
            }
        });

        mTitle.setText(getArguments().getString(TITLE));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes the dialog and never calls the listener.
                dismiss();
            }
        });

        mPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishListener.onPublish(title,id, mEdittext.getText().toString());

            }
        });
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the no-title full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.style_lyric_input_animation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }


}
