/*
 * Reads a name and a music id from the launching intent, shows tv_tag and routes taps from five
 * views through oncClick. Back and tv_jump just close the screen. tv_c and tv_q open
 * PreAvatarActivity in read-only mode with "-1" as its avatar URL. tv_kcs opens
 * ImproveInformationActivity with the name and the parsed music id, then closes this screen.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.ImproveInformationActivity;
import com.brimetro.musicbee.ui.activity.PreAvatarActivity;

/**
 * @ClassName: ExistingSaleActivity2
 */
public class ExistingSaleActivity2 extends BaseActivity {
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_kcs)
    TextView tv_kcs;
    @BindView(R.id.tv_jump)
    TextView tv_jump;

    private String name;
    private String musicId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_existing_sale2;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        // musicId stays a string until tv_kcs is tapped; if the extra is absent or not a whole
        // number, Integer.valueOf there throws NumberFormatException.
        musicId = getIntent().getStringExtra("musicId");
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        tv_tag.setVisibility(View.VISIBLE);

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.back_btn, R.id.tv_kcs, R.id.tv_c, R.id.tv_q, R.id.tv_jump})
    void oncClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_btn: {
                finish();
            }
            break;

            case R.id.tv_q:
            case R.id.tv_c: {
                intent = new Intent(this, PreAvatarActivity.class);
                intent.putExtra("EXTRA_AVATAR_URL", "-1");
                intent.putExtra("EXTRA_EDITABLE", false);
                // The scene transition and the "flag" extra are used only on Lollipop and later;
                // older versions start the activity plainly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.putExtra("flag", "slide");
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
                } else {
                    startActivity(intent);
                }
            }
            break;

            case R.id.tv_kcs: {
                startActivity(new Intent(this, ImproveInformationActivity.class).putExtra("name", name).putExtra("musicId", Integer.valueOf(musicId)));
                // Finishing after the start means that going back from ImproveInformationActivity
                // skips this screen.
                finish();
            }
            break;

            case R.id.tv_jump: {
                finish();
            }
            break;

        }
    }

}
