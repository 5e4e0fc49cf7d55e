/*
 * Shows a mini player bar as its own activity window that lets touches outside it reach the
 * windows behind. It sizes the bar to the screen width, fills in a default title with an empty
 * author, and opens the full-screen player when the bar is tapped. A new intent to the running
 * instance makes the bar call its media-service sync, and the back key is ignored so the bar stays
 * open.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.brimetro.musicbee.R;

public class FloatingMusicPlayerBar extends AppCompatActivity {

    MiniMusicView mMusicView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();

        // FLAG_NOT_TOUCH_MODAL passes touches outside this window to the windows behind it, and
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges; assigning replaces
        // all other flags.
        wlp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        setContentView(R.layout.activity_floatingmusicplayer_bar);

        //get width and height of screen
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        float density = metrics.density;
        int densityDpi = metrics.densityDpi;

        wlp.width = screenWidth;
        // The screen height is divided by the density, e.g. 1920 pixels at density 3.0 gives y =
        // 640.
        wlp.y = (int) ((float) (screenHeight) / density);
        mMusicView = (MiniMusicView) findViewById(R.id.mmv_music);
        mMusicView.initDefaultView();
        mMusicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(FloatingMusicPlayerBar.this, MediaPlayerFSCActivity.class);
                startActivityForResult(mIntent, 0);
            }
        });

        //set text
        mMusicView.setTitleText(getResources().getString(R.string.string_playerbar_defaultname));
        mMusicView.setAuthor("");
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Calls the bar's SyncMediaServiceState(true) when the intent is delivered to this
        // existing instance, guarded so it only runs once the view has been found.
        if(mMusicView!=null)
            mMusicView.SyncMediaServiceState(true);
    }



    @Override
    public void onBackPressed() {
        // back press is ignored
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
