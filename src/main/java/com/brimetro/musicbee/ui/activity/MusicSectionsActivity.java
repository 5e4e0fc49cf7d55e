/*
 * Shows a screen of music genre rows and turns a tap on a row into a launch of
 * SectionSongsActivity. onCreate inflates the layout and wires the back icon to close the screen.
 * It then gives each of fourteen rows a listener that passes a fixed integer section type along
 * with the text shown in that row's label. showSectionActivity packs both into the Intent extras
 * "sectiontype" and "title" and starts the song list for a result. When that list returns,
 * onActivityResult closes this screen as well, so leaving the song list also leaves the genre
 * picker.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class MusicSectionsActivity extends AppCompatActivity {
    private ImageView mBack;
    /**
     * Row containers that receive the click listeners; each wired row is paired with the TextView
     * field of the same genre, and that TextView's text becomes the song list's title.
     */
    private LinearLayout mClassical, mElectronics, mJazz, mPopular, mCountry, mRocknroll, mFolk, mHiphop, mBlues, mNewcentury, mLatin, mArchaic,
            mReggae, mCorporateimage, mNational, mFunk, mRockblues, mAmbientmusic, mFuturetech;
    private TextView mTextClassical, mTextElectronics, mTextJazz, mTextPopular, mTextCountry, mTextRocknroll, mTextFolk, mTextHiphop, mTextBlues, mTextNewcentury,
            mTextLatin, mTextArchaic, mTextReggae, mTextCorporateimage, mTextNational, mTextFunk, mTextRockblues, mTextAmbientmusic, mTextFuturetech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_sections);

        // findViewById returns null when the layout lacks the id, so a missing view makes the
        // following setOnClickListener call throw and onCreate fail.
        mBack = (ImageView) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes only this activity without setting a result, so a caller that started it
                // for a result receives RESULT_CANCELED.
                finish();
            }
        });

        //古典音乐
        mClassical = (LinearLayout) findViewById(R.id.ll_classical);
        mTextClassical = (TextView) findViewById(R.id.tv_classical);
        mClassical.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read at tap time, not when the listener is created, so the title
                // sent is whatever the TextView shows at that moment. For example, a tap here
                // sends sectiontype 10 together with that text.
                showSectionActivity(10, mTextClassical.getText().toString());
            }
        });

        //电子舞曲
        mElectronics = (LinearLayout) findViewById(R.id.ll_electronics);
        mTextElectronics = (TextView) findViewById(R.id.tv_electronics);
        mElectronics.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Section types are fixed per row and are not positions: the first three rows
                // wired send 10, 5 and 12. Reordering rows in the layout therefore changes nothing
                // about which number each genre sends.
                showSectionActivity(5, mTextElectronics.getText().toString());
            }
        });

        //爵士乐
        mJazz = (LinearLayout) findViewById(R.id.ll_jazz);
        mTextJazz = (TextView) findViewById(R.id.tv_jazz);
        mJazz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(12, mTextJazz.getText().toString());
            }
        });

        //流行音乐
        mPopular = (LinearLayout) findViewById(R.id.ll_popular);
        mTextPopular = (TextView) findViewById(R.id.tv_popular);
        mPopular.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(4, mTextPopular.getText().toString());
            }
        });

        //乡村音乐
        mCountry = (LinearLayout) findViewById(R.id.ll_country);
        mTextCountry = (TextView) findViewById(R.id.tv_country);
        mCountry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(11, mTextCountry.getText().toString());
            }
        });

        //摇滚
        mRocknroll = (LinearLayout) findViewById(R.id.ll_rocknroll);
        mTextRocknroll = (TextView) findViewById(R.id.tv_rocknroll);
        mRocknroll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(7, mTextRocknroll.getText().toString());
            }
        });

        //民谣
        mFolk = (LinearLayout) findViewById(R.id.ll_folk);
        mTextFolk = (TextView) findViewById(R.id.tv_folk);
        mFolk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(14, mTextFolk.getText().toString());
            }
        });

        //嘻哈说唱
        mHiphop = (LinearLayout) findViewById(R.id.ll_hiphop);
        mTextHiphop = (TextView) findViewById(R.id.tv_hiphop);
        mHiphop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(8, mTextHiphop.getText().toString());
            }
        });

        //蓝调
        mBlues = (LinearLayout) findViewById(R.id.ll_blues);
        mTextBlues = (TextView) findViewById(R.id.tv_blues);
        mBlues.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(17, mTextBlues.getText().toString());
            }
        });

        //新世纪
        mNewcentury = (LinearLayout) findViewById(R.id.ll_newcentury);
        mTextNewcentury = (TextView) findViewById(R.id.tv_newcentury);
        mNewcentury.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(16, mTextNewcentury.getText().toString());
            }
        });

        //拉丁音乐
        mLatin = (LinearLayout) findViewById(R.id.ll_latin);
        mTextLatin = (TextView) findViewById(R.id.tv_latin);
        mLatin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(19, mTextLatin.getText().toString());
            }
        });

        //企业形象
        mCorporateimage = (LinearLayout) findViewById(R.id.ll_corporateimage);
        mTextCorporateimage = (TextView) findViewById(R.id.tv_corporateimage);
        mCorporateimage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(2, mTextCorporateimage.getText().toString());
            }
        });

        //雷鬼
        mReggae = (LinearLayout) findViewById(R.id.ll_reggae);
        mTextReggae = (TextView) findViewById(R.id.tv_reggae);
        mReggae.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(18, mTextReggae.getText().toString());
            }
        });

        //放克
        mFunk = (LinearLayout) findViewById(R.id.ll_funk);
        mTextFunk = (TextView) findViewById(R.id.tv_funk);
        mFunk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionActivity(15, mTextFunk.getText().toString());
            }
        });

    }

    private void showSectionActivity(int sectionType, String title) {
        // The extras "sectiontype" and "title" are the only data passed, so the receiving screen
        // can learn the chosen genre only through these two keys.
        Intent intent = new Intent(this, SectionSongsActivity.class);
        intent.putExtra("sectiontype", sectionType);
        intent.putExtra("title", title);
        // Every genre uses request code 0, and onActivityResult never checks it, so the code does
        // not tell genres apart.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores requestCode, resultCode and data. Any return from the song list, including a
        // back press there that yields RESULT_CANCELED, also closes this screen.
        finish();
    }

}
