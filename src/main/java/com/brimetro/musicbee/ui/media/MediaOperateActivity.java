/*
 * Hosts the three-page media picker (album, photo capture and video recording) in a pager with a
 * bottom tab strip. Launch extras read in initIntent are kept in fields and passed on, when a
 * photo is captured or a video recorded, to the publish or video-editor screen. Album selections,
 * scan results and cancellations go back to the caller through setResult, and the scan paths
 * finish the activity. The tab strip's colours follow the current page, and its visibility follows
 * SelectionSpec's upload type and CaptureEvent bus events.
 */
package com.brimetro.musicbee.ui.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.CaptureEvent;
import com.brimetro.musicbee.ui.activity.PublishPictureActivity;
import com.brimetro.musicbee.ui.editor.ImageItem;
import com.brimetro.musicbee.ui.media.album.AlbumFragment;
import com.brimetro.musicbee.ui.media.capture.CameraFragment;
import com.brimetro.musicbee.ui.media.video.RecordVideoFragment;
import com.brimetro.musicbee.ui.media.video.editor.VideoEditorActivity;
import com.brimetro.musicbee.utils.ActivityManagerUtils;
import com.brimetro.musicbee.widget.MediaOperateViewPager;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.SelectedItemCollection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the listener for its own record, capture and album pages; each callback turns a page's
 * result into the next screen or into a result for the caller.
 */
public class MediaOperateActivity extends BaseActivity implements
        RecordVideoFragment.OnRecordStateChangeListener, CameraFragment.OnCaptureListener, AlbumFragment.OnScanCodeResultListener {

    /**
     * Page indices; they must match the order in which initFragments adds fragments and titles,
     * since the adapter maps a position straight to a list index.
     */
    private static final int TAB_ALBUM = 0;
    private static final int TAB_CAPTURE = 1;
    private static final int TAB_VIDEO = 2;
    @BindView(R.id.vp_media_operate)
    MediaOperateViewPager mViewPager;

    private List<Fragment> mFragments;
    private List<String> mTitles;
    @BindView(R.id.tb_bottom_album)
    TabLayout mTabLayout;
    //当前所处位置
    private int mCurrentPosition;
    private String mVideoPath;

    private String mUploadFrom;
    private String mTagName;
    private String mGroupName;
    private String mGroupNickName;
    /**
     * Items chosen before launch, from the "selected_items" extra; null when that extra is absent,
     * and handed to AlbumFragment.newInstance.
     */
    private ArrayList<Item> mItemForAlbum;
    public static final int NOMAL_VIEW = 1;
    // 空数据
    public static final int NO_DATA_VIEW = 2;
    public static final int PERMISSION_VIEW = 3;

    /**
     * Banner id extra, forwarded unchanged to both the publish screen and the video editor.
     */
    private String mBannerId;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        // initIntent must run first, because initFragments builds the album page from
        // mItemForAlbum; getAlbumType runs after the tab strip has been wired to the pager.
        initIntent();
        initFragments();
        initData();
    }

    private void initData() {
        getAlbumType();
    }

    /**
     * Each field keeps its default null when its extra is missing, so the follow-up getIntent
     * calls then receive null for that value.
     */
    private void initIntent() {
        if (getIntent().hasExtra("local_video_path")) {
            mVideoPath = getIntent().getStringExtra("local_video_path");
        }

        if (getIntent().hasExtra("EXTRA_FROM")) {
            mUploadFrom = getIntent().getStringExtra("EXTRA_FROM");
        }

        if (getIntent().hasExtra("tag_name")) {
            mTagName = getIntent().getStringExtra("tag_name");
        }

        if (getIntent().hasExtra("group_name")) {
            mGroupName = getIntent().getStringExtra("group_name");
        }

        if (getIntent().hasExtra("group_nick_name")) {
            mGroupNickName = getIntent().getStringExtra("group_nick_name");
        }

        if (getIntent().hasExtra("selected_items")) {
            mItemForAlbum = getIntent().getParcelableArrayListExtra("selected_items");
        }

        if (getIntent().hasExtra("EXTRA_BANNER_ID")) {
            mBannerId = getIntent().getStringExtra("EXTRA_BANNER_ID");
        }
    }

    /**
     * 初始化Fragments
     */
    private void initFragments() {
        // Titles are added in TAB_ALBUM, TAB_CAPTURE, TAB_VIDEO order, the same order as the
        // fragments below.
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.media_album));
        mTitles.add(getString(R.string.media_take_capture));
        mTitles.add(getString(R.string.media_record_video));
        // Reuses a fragment the manager already holds under the pager's tag for that position; only
        // when none is found is a new one created.
        Fragment tmpFragment = getSupportFragmentManager().findFragmentByTag(findFragmentTag(TAB_ALBUM));
        Fragment albumFragment = null;
        if (tmpFragment == null) {
            albumFragment = AlbumFragment.newInstance(mItemForAlbum);
        } else {
            albumFragment = tmpFragment;
        }
        mFragments.add(albumFragment);
        Fragment cameraFragment = null;
        tmpFragment = getSupportFragmentManager().findFragmentByTag(findFragmentTag(TAB_CAPTURE));
        if (tmpFragment == null) {
            cameraFragment = CameraFragment.getInstance();
        } else {
            cameraFragment = tmpFragment;
        }
        mFragments.add(cameraFragment);
        Fragment videoFragment = null;
        tmpFragment = getSupportFragmentManager().findFragmentByTag(findFragmentTag(TAB_VIDEO));
        if (tmpFragment == null) {
            videoFragment = RecordVideoFragment.getInstance();
        } else {
            videoFragment = tmpFragment;
        }
        mFragments.add(videoFragment);
        mViewPager.setScanScroll(false);
        // The adapter holds the same list as mFragments, so getItem returns the reused or newly
        // created fragment chosen above for each position.
        mViewPager.setAdapter(new MediaOperateAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // setupWithViewPager builds one tab per page and labels it from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 exceeds the two neighbours any page of a three-page pager can have, so no
        // page is torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page, so dragging from capture
                // back toward album switches to the album colours at once, while dragging from
                // album toward capture keeps them until capture is selected.
                setBackgroundByPosition(position);
            }

            @Override
            public void onPageSelected(int position) {
                setBackgroundByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Capture and video pages get a transparent strip with white unselected text and color_ffd712
     * for the selected tab; the album page gets a white strip with color_c8c8c8 unselected and
     * color_323232 selected text.
     */
    private void setBackgroundByPosition(int viewPagerPosition) {
        if (viewPagerPosition == TAB_VIDEO || viewPagerPosition == TAB_CAPTURE) {
            mTabLayout.setBackgroundColor(getResources().getColor(R.color.color_00000000));
            mTabLayout.setTabTextColors(getResources().getColor(R.color.white_color), getResources().getColor(R.color.color_ffd712));
        } else {
            mTabLayout.setBackgroundColor(getResources().getColor(R.color.white_color));
            mTabLayout.setTabTextColors(getResources().getColor(R.color.color_c8c8c8), getResources().getColor(R.color.color_323232));
        }
    }

    /**
     * Returns null for a position outside the list, or before initFragments has built it.
     */
    private Fragment getCachedFragment(int position) {
        if (mFragments == null || position < 0 || position >= mFragments.size()) {
            return null;
        }
        return mFragments.get(position);
    }

    /**
     * fragment切换
     *
     * @param position the Position that wanna switch
     * @return the fragment cached in
     */
    private Fragment selectTabFragment(int position) {
        // mCurrentPosition is updated even when the position is invalid and null is returned.
        mCurrentPosition = position;
        Fragment targetFragment = getCachedFragment(position);
        if (targetFragment == null) {
            return null;
        }
        // Copies the list so removing the target leaves mFragments intact; with three pages the
        // copy holds exactly the two to hide, which the get(0) and get(1) calls below depend on.
        List<Fragment> hideFragments = new ArrayList<>(mFragments);
        hideFragments.remove(targetFragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(targetFragment).hide(hideFragments.get(0)).hide(hideFragments.get(1));
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of the change being dropped if the activity is later restored.
        transaction.commitAllowingStateLoss();

        return targetFragment;
    }

    /**
     * Matches the tag FragmentPagerAdapter gives the page at this position in mViewPager.
     */
    private String findFragmentTag(int position) {
        // For position 1 this yields "android:switcher:" followed by the pager's view id and ":1".
        return "android:switcher:" + mViewPager.getId() + ":" + position;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_media_operate;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager has no fragment under that
     * position's tag, which is why initFragments looks those tags up first.
     */
    public class MediaOperateAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private List<String> mTitles;

        public MediaOperateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    @Override
    public void onRecordComplete(String path) {
        // Wraps the recorded file path as a single MP4 Item, so the editor receives the same list
        // type as album selections.
        ArrayList<Item> list = new ArrayList<>();
        Item item = new Item();
        item.mimeType = MimeType.MP4.toString();
        item.uri = Uri.parse(path);
        list.add(item);
        Intent intent = VideoEditorActivity.getIntent(this, mUploadFrom,
                mTagName, mGroupName, mGroupNickName, mBannerId, list);
        intent.putExtra("video_from", 2);
        startActivity(intent);
    }

    @Override
    public void onRecordFailed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album page is TAB_ALBUM, index 0 in mFragments.
        AlbumFragment albumFragment = (AlbumFragment) mFragments.get(0);
        if (albumFragment == null) {
            albumFragment = AlbumFragment.newInstance(mItemForAlbum);
        }


        if (resultCode == RESULT_OK) {

            // Request 23 results go to the album fragment; request 11000 hands its selection path
            // back to the caller, and the activity finishes even when data is null, in which case
            // no result is set.
            if (23 == requestCode) {
                albumFragment.onActivityResult(requestCode, resultCode, data);
            } else if (11000 == requestCode) {
                if (data != null) {
                    String scanUrl = data.getStringExtra("extra_result_selection_path");
                    Intent intent = new Intent();
                    intent.putExtra("extra_result_selection_path", scanUrl);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }


        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled child screen clears the album's pending selection cache.
            albumFragment.cleanSelectedCollectionCache();
        }
    }


    @Override
    public void onBackPressed() {
        AlbumFragment albumFragment = (AlbumFragment) mFragments.get(0);
        if (albumFragment == null) {
            albumFragment = AlbumFragment.newInstance(mItemForAlbum);
        }
        // With exitEdit set the selection is discarded; otherwise the current selection goes back
        // as "selected_items" with RESULT_CANCELED, and setResult has to happen before
        // super.onBackPressed finishes the activity.
        if (SelectionSpec.getInstance().exitEdit) {
            albumFragment.cleanSelectedCollectionCache();
        } else {
            SelectedItemCollection collection = albumFragment.getSelectedCollection();
            if (collection != null) {
                Intent intent = new Intent();
                ArrayList parcelableArrayList = (ArrayList) collection.asList();
                intent.putParcelableArrayListExtra("selected_items", parcelableArrayList);
                setResult(RESULT_CANCELED, intent);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCapture(final File file) {
        // Wraps the captured file as a one-item ImageItem list whose origin Item carries the file
        // URI and a JPEG MIME type, plus the file's absolute path.
        ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
        Item item = new Item();
        item.uri = Uri.fromFile(file);
        item.mimeType = "image/jpeg";
        ImageItem imageItem = new ImageItem();
        imageItem.setOriginItem(item);
        imageItem.setFilePath(file.getAbsolutePath());
        imageItems.add(imageItem);

        startActivity(PublishPictureActivity.getIntent(this, mUploadFrom,
                mGroupName, mGroupNickName, mTagName, mBannerId, imageItems));
    }

    @Subscriber
    public void onTabStatusWillChange(CaptureEvent event) {
        // INVISIBLE, unlike GONE, hides the strip but keeps its space in the layout.
        mTabLayout.setVisibility(event.isShowTab() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onScanCodeResult(String scanResult) {
        // Null or empty results are ignored and the activity stays open; otherwise the text goes
        // back as RESULT_OK and the activity finishes.
        if (!TextUtils.isEmpty(scanResult)) {
            Intent intent = new Intent();
            intent.putExtra("extra_result_selection_path", scanResult);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Upload types 3, 4 and 5 remove the tab strip from the layout; any other value shows it, and
     * a later CaptureEvent can still change its visibility.
     */
    public void getAlbumType() {
        if (4 == SelectionSpec.getInstance().uploadType ||
                3 == SelectionSpec.getInstance().uploadType ||
                5 == SelectionSpec.getInstance().uploadType) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }
}
