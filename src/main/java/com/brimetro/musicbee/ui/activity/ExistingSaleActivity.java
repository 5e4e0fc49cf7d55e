/*
 * Result screen after a listing step, set up from intent extras: isExisting picks between two
 * layouts of the same buttons. When the work is not yet on sale it shows a tag and offers to
 * complete the remaining work data or skip; otherwise it offers to view the list of sales or carry
 * on listing. Every button click closes this screen, after starting the next one where there is
 * one.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class ExistingSaleActivity extends BaseActivity {
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_kcs)
    TextView tv_kcs;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    //是否已经在售存在
    private boolean isExisting;

    private String name;
    private String musicId;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_existing_sale;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        isExisting=getIntent().getBooleanExtra("isExisting",false);
        name=getIntent().getStringExtra("name");
        // Kept as a string and only turned into an Integer when it is passed on to
        // ImproveInformationActivity.
        musicId = getIntent().getStringExtra("musicId");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
       // The labels set here are also the state that oncClick tests, so changing one text requires
       // changing the comparison in oncClick.
       if (!isExisting){
           tv_tag.setVisibility(View.VISIBLE);
           tv_kcs.setText("补全剩余作品资料");
           tv_jump.setText("跳过");
       }else {
           tv_tag.setVisibility(View.GONE);
           tv_kcs.setText("查看");
           tv_jump.setText("继续上架");
       }

    }






    @OnClick({R.id.back_btn,R.id.tv_jump,R.id.tv_kcs})
    void oncClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            // Closes the screen whichever label the button shows.
            case R.id.tv_jump:
                finish();

                break;
            case R.id.tv_kcs:
                // The branch is chosen by comparing the button's current text with the label set
                // when isExisting is false.
                if (tv_kcs.getText().toString().equals("补全剩余作品资料")){
                    // musicId must be a decimal integer string: Integer.valueOf throws
                    // NumberFormatException otherwise, including when the extra was absent and
                    // musicId is null.
                    startActivity(new Intent(ExistingSaleActivity.this,ImproveInformationActivity.class)
                            .putExtra("name",name)
                            .putExtra("musicId",Integer.valueOf(musicId)));
                }else {
                    startActivity(new Intent(ExistingSaleActivity.this,AllSalesActivity.class));
                }

                finish();
                break;
        }

    }







}
