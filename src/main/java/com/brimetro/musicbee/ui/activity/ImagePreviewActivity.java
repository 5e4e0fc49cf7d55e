/*
 * Shows one image full screen in a PhotoView, loaded with Glide from either a drawable resource id
 * or a URL string. Both are passed under the same extra key by the two start overloads, and
 * tapping the photo closes the screen.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewActivity extends AppCompatActivity {


    public static void start(Context view, int drawable) {
        Intent intent = new Intent(view, ImagePreviewActivity.class);
        intent.putExtra("preview_image", drawable);
        view.startActivity(intent);
    }

    public static void start(Context view, String url) {
        Intent intent = new Intent(view, ImagePreviewActivity.class);
        intent.putExtra("preview_image", url);
        view.startActivity(intent);
    }


    PhotoView photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window fade transitions are set only on Lollipop and later, where these window
        // transition APIs exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Fade().setDuration(500));
            getWindow().setExitTransition(new Fade().setDuration(500));
        }
        Intent intent = getIntent();
        // The string URL is tried first; if none was passed, the extra is read as an int resource
        // id, defaulting to 0.
        Object content = intent.getStringExtra("preview_image");
        if (content == null) {
            //none url
            content = intent.getIntExtra("preview_image", 0);
        }
        setContentView(R.layout.activity_image_preview);
        // Binding must come after setContentView so the photo view can be found.
        ButterKnife.bind(this);
        if (content != null) {
            Glide.with(this).load(content).into(photo);
        }
        photo.setOnPhotoTapListener((view, x, y) -> {
            finish();
        });
    }
}
