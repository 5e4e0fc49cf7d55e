/*
 * Runs a media picker screen that needs read-storage permission. Once permission is granted, it
 * loads the device's albums through AlbumCollection into a spinner and shows a
 * MediaSelectionFragment for the chosen album. That fragment shares this activity's
 * SelectedItemCollection, and its check events come back through onUpdate, which edits the shared
 * selection and refreshes the next-step button. Taps, the next-step button and results from the
 * preview, crop and camera screens each end in a SelectionSpec listener call or a result Intent.
 * The value of mSpec.uploadType picks which one. The selection, adapter and spinner fields stay
 * null until initAlbum runs.
 */
package com.brimetro.musicbee.ui.media;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.event.AlbumRefreshEvent;
import com.brimetro.musicbee.ui.editor.ImageItem;
import com.brimetro.musicbee.utils.ActivityManagerUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.AlbumPreviewActivity;
import com.zhihu.matisse.internal.ui.MediaSelectionFragment;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;
import com.zhihu.matisse.internal.ui.adapter.AlbumsAdapter;
import com.zhihu.matisse.internal.ui.adapter.SongSelectListAdapter;
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;
import com.zhihu.matisse.internal.utils.ActivityUtils;
import com.zhihu.matisse.internal.utils.BitmapUtils;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.internal.utils.SPUtils;
import com.zhihu.matisse.ui.ImageCropActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import butterknife.BindView;
import butterknife.OnClick;

public class AlbumActivity extends BaseActivity implements
        AdapterView.OnItemSelectedListener,
        AlbumCollection.AlbumCallbacks,
        AlbumMediaAdapter.CheckStateListener,
        AlbumMediaAdapter.OnMediaClickListener, AlbumMediaAdapter.OnPhotoCapture,
        SongSelectListAdapter.CheckStateListener {

    /**
     * Request codes keep each child screen's result apart in onActivityResult. A crop started from
     * a tap uses REQUEST_CROP_CHOOSE_CODE, but a crop started after a camera capture uses
     * REQUEST_CODE_PREVIEW, so its result goes through the preview branch.
     */
    public static final int REQUEST_CODE_SCAN = 13000;
    public static final int REQUEST_CODE_CAPTURE = 12000;
    public static final int REQUEST_CODE_PREVIEW = 23;
    public static final int REQUEST_CROP_CHOOSE_CODE = 11000;

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /**
     * Keys under which the tag, group name and group nick name arrive in the starting Intent. They
     * are passed on to the preview screen and to the next-step listener.
     */
    public static final String TAG_NAME = "tag_name";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_NICK_NAME_KEY = "group_nick_name";
    @BindView(R.id.album_container) FrameLayout mAlbumContainer;
    @BindView(R.id.empty_container) FrameLayout mNoDataContainer;
    @BindView(R.id.permission_container) LinearLayout mPermissionContainer;
    /**
     * Loads albums and calls back onAlbumLoad and onAlbumReset. It also holds the index of the
     * current album, which the spinner, the preview Intent and SPUtils all read.
     */
    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    private SelectionSpec mSpec;
    private AlbumsAdapter mAlbumsAdapter;
    private AlbumsSpinner mAlbumsSpinner;
    /**
     * The same instance is handed to every MediaSelectionFragment, so fragment checks and activity
     * results edit one selection. It is null until initAlbum runs.
     */
    private SelectedItemCollection mSelectedCollection;
    @BindView(R.id.Toolbar) FrameLayout mToolbar;
    @BindView(R.id.tv_selected_album) TextView mTvSelectedAlbum;
    public String mTagName;
    public String mGroupName;
    public String mGroupNickName;
    /**
     * Items from the "selected_items" extra that start out checked; the next-step button returns
     * its list under the same key.
     */
    private List<Item> mItemAtAlbum;
    @BindView(R.id.btn_next_step) TextView mBtnNextStep;
    @BindView(R.id.btn_album_permission) TextView mBtnAlbumPermission;
    private CompositeDisposable mDisposable;
    private RxPermissions mRxPermissions;
    /**
     * Starts empty but is overwritten by the "SchemaPublishPthoto" extra, which is null when that
     * extra is absent. The next-step button does nothing while this equals "SchemaPublishPthoto",
     * ignoring case.
     */
    public String mPublishForm = "";
    /**
     * The fragment built by the latest onAlbumSelected call; each album change replaces it.
     */
    private MediaSelectionFragment mFragment;
    /**
     * Created only when mSpec.capture is set; doCapturePermission checks it for null before it
     * launches the camera.
     */
    private MediaStoreCompat mMediaStoreCompat;
    /**
     * Items from the "selectList" extra. They are applied as a default selection after any
     * "selected_items" list.
     */
    public ArrayList<Item> itemArrayList;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_album;
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made at the start of initData.
        ActivityUtils.getInstance().removeActivity(this);
        ActivityManagerUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        ActivityUtils.getInstance().addActivity(this);
        // getStringExtra returns null for any extra that is missing, so these fields may stay
        // null.
        Intent intent = getIntent();
        if (intent != null) {
            mTagName = intent.getStringExtra(TAG_NAME);
            mGroupName = intent.getStringExtra(GROUP_NAME);
            mGroupNickName = intent.getStringExtra(GROUP_NICK_NAME_KEY);
            mPublishForm = intent.getStringExtra("SchemaPublishPthoto");
            itemArrayList = intent.getParcelableArrayListExtra("selectList");
        }
        // mSpec must be assigned before statePermission and showNextStep, because both read it.
        mSpec = SelectionSpec.getInstance();
        statePermission(savedInstanceState);
        showNextStep();
    }

    /**
     * For uploadType 3 and 4 a single tap in onMediaClick ends the picking, so the next-step
     * button is hidden. For every other value it is shown.
     */
    public void showNextStep() {
        if (4 == mSpec.uploadType || 3 == mSpec.uploadType) {
            mBtnNextStep.setVisibility(View.GONE);
        } else {
            mBtnNextStep.setVisibility(View.VISIBLE);
        }
    }

    private void statePermission(Bundle savedInstanceState) {
        // The RxPermissions instance built here is reused by the permission button and by
        // capture(). The button's selected state mirrors whether read-storage permission is
        // already granted.
        mDisposable = new CompositeDisposable();
        mRxPermissions = new RxPermissions(this);

        boolean isPermission = mRxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        mBtnAlbumPermission.setSelected(isPermission);
        if (isPermission) {
            // With permission, albums load at once; without it, the permission view waits for
            // btn_album_permission.
            stateView(1);
            initAlbum(savedInstanceState);
        } else {
            stateView(3);
        }
    }

    /**
     * Order matters here. The selection collection comes first because the fragment and
     * updateBottomToolbar use it. Capture setup throws if capture is on without a CaptureStrategy.
     * The spinner is wired before loadAlbums, whose callback drives it.
     */
    private void initAlbum(Bundle savedInstanceState) {
        //初始化数据
        mSelectedCollection = new SelectedItemCollection(this);
        mSelectedCollection.onCreate(savedInstanceState);
        if (getIntent().hasExtra("selected_items")) {
            mItemAtAlbum = getIntent().getParcelableArrayListExtra("selected_items");
        }
        if (mItemAtAlbum != null && mItemAtAlbum.size() > 0) {
            mSelectedCollection.setDefaultSelection(mItemAtAlbum);
        } else {
            // With no preselected items, the item position stored in the spec is reset to 0.
            mSpec.currentPosition = 0;
        }

        if (itemArrayList != null && itemArrayList.size() > 0 ) {
            mSelectedCollection.setDefaultSelection(itemArrayList);
        }

        //相机
        if (mSpec.capture) {
            mMediaStoreCompat = new MediaStoreCompat(this);
            if (mSpec.captureStrategy == null) {
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            }
            mMediaStoreCompat.setCaptureStrategy(mSpec.captureStrategy);
        }
        //相册容器
        mAlbumsAdapter = new AlbumsAdapter(this, null, false);
        mAlbumsSpinner = new AlbumsSpinner(this);
        mAlbumsSpinner.setOnItemSelectedListener(this);
        mAlbumsSpinner.setPopupAnchorView(mToolbar);
        mAlbumsSpinner.setSelectedTextView(mTvSelectedAlbum);
        mAlbumsSpinner.setAdapter(mAlbumsAdapter);
        //获取相册列表
        mAlbumCollection.onCreate(this, this);
        mAlbumCollection.onRestoreInstanceState(savedInstanceState);
        mAlbumCollection.loadAlbums();
        // SPUtils holds the album index saved when the next-step button finished the screen, and a
        // negative value means none. If the index is past the last album, onAlbumLoad falls back
        // to 0.
        int currentPosition = SPUtils.getCurrentPosition(this);
        if (currentPosition >= 0) {
            mAlbumCollection.setStateCurrentSelection(currentPosition);
        }
        updateBottomToolbar();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter cursor is moved to the picked row so that Album.valueOf reads that album.
        mAlbumCollection.setStateCurrentSelection(position);
        mAlbumsAdapter.getCursor().moveToPosition(position);
        final Album album = Album.valueOf(mAlbumsAdapter.getCursor());
        // For the all-media album with capture on, addCaptureCount adjusts the count before
        // onAlbumSelected checks isEmpty.
        if (album.isAll() && SelectionSpec.getInstance().capture) {
            album.addCaptureCount();
        }
        onAlbumSelected(album);
    }

    private void onAlbumSelected(final Album album) {
        //判断列表是否为空
        if (album.isAll() && album.isEmpty()) {
            stateView(2);
        } else {
            stateView(1);
            int currentPosition = 0;
            // The starting position comes from the application object only for uploadType 1, 2 and
            // 5; otherwise the fragment starts at 0.
            if (1 == mSpec.uploadType ||
                    2 == mSpec.uploadType ||
                    5 == mSpec.uploadType) {
                //读取保存的相册位置
                currentPosition = PhotonApplication.mInstance.getCurrentAlbumPosition();
            }
            mFragment = MediaSelectionFragment.newInstance(album, currentPosition, !mSpec.capture);

            // The shared selection and all three listeners must be set before the commit, so the
            // new fragment reports checks and taps to this activity.
            mFragment.setSelectionCollection(mSelectedCollection);
            mFragment.setCheckStateListener(this);
            mFragment.setSongCheckStateListener(this);
            mFragment.setOnMediaClickListener(this);
            replaceFragment(mFragment);
            mFragment.refreshSelection();
        }
    }

    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.album_container, fragment, "MediaSelectionFragment");
        // commitAllowingStateLoss lets the swap happen from posted or media-scanner callbacks even
        // after state has been saved. The transaction may then be lost if the activity is
        // restored. The fixed tag is what onActivityResult and onAlbumRefresh look up.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAlbumLoad(final Cursor cursor) {
        // The cursor is swapped at once, but picking the default album is posted to the main
        // looper.
        mAlbumsAdapter.swapCursor(cursor);
        // select default album.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Resets an index that is out of range. Example: a cursor of 3 albums with a saved
            // selection of 3 gives 3 < 4, so the selection becomes 0; a selection of 2 gives 3 <
            // 3, which is false, so it is kept.
            if (cursor.getCount() < mAlbumCollection.getCurrentSelection() + 1) {
                mAlbumCollection.setStateCurrentSelection(0);
            }
            cursor.moveToPosition(mAlbumCollection.getCurrentSelection());
            mAlbumsSpinner.setSelection(AlbumActivity.this, mAlbumCollection.getCurrentSelection());
            Album album = Album.valueOf(cursor);
            if (album.isAll() && SelectionSpec.getInstance().capture) {
                album.addCaptureCount();
            }
            onAlbumSelected(album);
        });
    }

    @Override
    public void onAlbumReset() {
        // Drops the adapter's cursor when the album loader is reset.
        mAlbumsAdapter.swapCursor(null);
    }

    @Override
    public void onUpdatesong(int position, int isCheck, Item item) {
        // Song-list checks take the same path as media checks.
        onUpdate(position, isCheck, item);
    }
    @Override
    public void onUpdate(int position, int isCheck, Item item) {
        // Returns without doing anything when a check arrives before initAlbum has created the
        // selection.
        if (mSelectedCollection == null) {
            return;
        }
        if (mSpec == null) {
            return;
        }
        // An isCheck of -1 adds the item; any other value removes it.
        if (isCheck == -1) {
            mSelectedCollection.add(item);
        } else {
            mSelectedCollection.remove(item);
        }
        updateBottomToolbar();
        mSpec.currentPosition = position;
        if (mSpec.onItemCheckedListener != null) {
            mSpec.onItemCheckedListener.onItemChecked(isCheck, item);
        }
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        // What a tap does depends on uploadType: 3 crops, 4 returns the tapped item, and 1, 2 or 5
        // preview or send it. Any other value ignores the tap.
        if (3 == mSpec.uploadType) {
            //跳转到裁剪页
            Intent cropIntent = new Intent(this, ImageCropActivity.class);
            // The crop screen gets a file path resolved from the content Uri; its result comes
            // back as REQUEST_CROP_CHOOSE_CODE.
            cropIntent.putExtra(EXTRA_RESULT_SELECTION_PATH, BitmapUtils.getRealFilePath(this, item.getContentUri()));
            startActivityForResult(cropIntent, REQUEST_CROP_CHOOSE_CODE);
        } else if (4 == mSpec.uploadType) {
            Intent intent = new Intent();
            // Returns the tapped item's content Uri as a string and closes at once, so no
            // selection is involved.
            intent.putExtra(EXTRA_RESULT_SELECTION_PATH, item.getContentUri().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else if (1 == mSpec.uploadType ||
                2 == mSpec.uploadType ||
                5 == mSpec.uploadType) {
            if (item.isImage()){
                // When PixgramUtils.checkImgDamage reports the file, a short toast is shown and no
                // preview opens.
                if (PixgramUtils.checkImgDamage(BitmapUtils.getRealFilePath(this, item.getContentUri()))) { //图片损坏
                    PixbeToastUtils.showShort("\u56fe\u7247\u635f\u574f");
                    return;
                }

                // The preview gets the whole current selection, its bundle, the tapped position
                // and the album index. Its answer comes back as REQUEST_CODE_PREVIEW.
                Intent intent = new Intent(this, AlbumPreviewActivity.class);
                intent.putExtra("extra_album", album);
                intent.putExtra("extra_item", item);
                intent.putParcelableArrayListExtra("extra_list", mSelectedCollection.getAllItems());
                intent.putExtra("extra_default_bundle", mSelectedCollection.getDataWithBundle());
                intent.putExtra("extra_result_current_position", adapterPosition);
                intent.putExtra("extra_album_position", mAlbumCollection.getCurrentSelection());
                intent.putExtra(TAG_NAME, mTagName);
                intent.putExtra(GROUP_NAME, mGroupName);
                intent.putExtra(GROUP_NICK_NAME_KEY, mGroupNickName);
                intent.putExtra("SchemaPublishPthoto", mPublishForm);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            } else if (item.isAudio()){
                if (PixgramUtils.checkImgDamage(BitmapUtils.getRealFilePath(this, item.getContentUri()))) { //图片损坏
                    PixbeToastUtils.showShort("\u56fe\u7247\u635f\u574f");
                    return;
                }

                Intent intent = new Intent(this, AlbumPreviewActivity.class);
                intent.putExtra("extra_album", album);
                intent.putExtra("extra_item", item);
                intent.putParcelableArrayListExtra("extra_list", mSelectedCollection.getAllItems());
                intent.putExtra("extra_default_bundle", mSelectedCollection.getDataWithBundle());
                intent.putExtra("extra_result_current_position", adapterPosition);
                intent.putExtra("extra_album_position", mAlbumCollection.getCurrentSelection());
                intent.putExtra(TAG_NAME, mTagName);
                intent.putExtra(GROUP_NAME, mGroupName);
                intent.putExtra(GROUP_NICK_NAME_KEY, mGroupNickName);
                intent.putExtra("SchemaPublishPthoto", mPublishForm);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            } else if (item.isVideo()){
                ArrayList<Item> returnList = new ArrayList<>();
                returnList.add(item);
                // A video cannot join a selection that already holds images, so the type-conflict
                // message is shown instead.
                if (mSelectedCollection.isImageType()) {
                    IncapableCause.handleCause(AlbumActivity.this, new IncapableCause(getString(R.string.error_type_conflict)));
                    return;
                }
                // Videos whose duration is below 3000 are rejected with a message.
                if (!item.isVideo() || item.duration < 3000) {
                    IncapableCause.handleCause(AlbumActivity.this, new IncapableCause(getString(R.string.video_share_less_than_one_seconds)));
                    return;
                }
                // The video is passed alone to the next-step listener, and this screen stays open.
                if (mSpec.onNextStepListener != null) {
                    mSpec.onNextStepListener.onNextStep(returnList, mGroupName, mTagName, mGroupNickName);
                }
            }
        }
    }

    private void updateBottomToolbar() {
        // A count of zero disables the button; any other count enables it, and every branch sets
        // the same label.
        int selectedCount = mSelectedCollection.count();
        String format = getString(R.string.media_next_step, selectedCount);
        if (selectedCount == 0) {
            //不可点击
            setButtonApplyEnable(false);
            mBtnNextStep.setText(getString(R.string.string_next_step));
        } else if (selectedCount == 1 && mSpec.singleSelectionModeEnabled()) {
            //可以点击
            setButtonApplyEnable(true);
            mBtnNextStep.setText(getString(R.string.string_next_step));
        } else {
            //可以点击
            setButtonApplyEnable(true);
            mBtnNextStep.setText(getString(R.string.string_next_step));
        }
    }

    private void setButtonApplyEnable(boolean enable) {
        mBtnNextStep.setEnabled(enable);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @OnClick({R.id.btn_album_permission, R.id.btn_last_page, R.id.btn_next_step})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_album_permission: //相册权限申请
                // The request is added to mDisposable. When permission is granted, initAlbum runs
                // with no saved state, so the selection starts only from the Intent extras.
                mDisposable.add(mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        initAlbum(null);
                        stateView(1);
                    } else {
                        stateView(3);
                    }
                }));
                break;
            case R.id.btn_last_page:
                onBackPressed();
                break;
            case R.id.btn_next_step: //下一步
                if (mPublishForm == null || !mPublishForm.equalsIgnoreCase("SchemaPublishPthoto")) {
                    List<Item> selectedItems = mSelectedCollection.asList();
                    ArrayList<Item> listArr = (ArrayList<Item>)selectedItems;
                    // With a listener set, the list goes to it, and the album index is saved for
                    // initAlbum to restore next time. Without a listener, the list is returned
                    // under "selected_items", the extra that initAlbum reads for preselection.
                    if (mSpec.onNextStepListener != null) {
                        mSelectedCollection.setDefaultSelection(listArr);
                        mSpec.onNextStepListener.onNextStep(listArr, mGroupName, mTagName, mGroupNickName);
                        SPUtils.saveCurrentPosition(this, mAlbumCollection.getCurrentSelection());
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("selected_items", listArr);
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel closes this screen only for request code 2. Any other non-OK result is then
        // ignored.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 2) {
                finish();
            }
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        //切图回调
        if (REQUEST_CODE_PREVIEW == requestCode) {
            String realFilePatch = data.getStringExtra(EXTRA_RESULT_SELECTION_PATH);
            Bundle bundle = data.getBundleExtra("extra_result_bundle");
            if (bundle != null) {
                ArrayList<Item> selected = bundle.getParcelableArrayList("state_selection");
                int collectionType = bundle.getInt("state_collection_type", 0);
                boolean applyResult = data.getBooleanExtra("extra_result_apply", false);
                if (applyResult) {
                    //点击了下一步
                    Intent result = new Intent();
                    ArrayList<Uri> selectedUris = new ArrayList<>();
                    ArrayList<String> selectedPaths = new ArrayList<>();
                    if (selected != null) {
                        for (Item item : selected) {
                            selectedUris.add(item.getContentUri());
                            selectedPaths.add(PathUtils.getPath(AlbumActivity.this, item.getContentUri()));
                        }
                    }
                    result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
                    result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
                    setResult(RESULT_OK, result);
                    //转成一样的数据集
                    List<ImageItem> imageItemList = new ArrayList<>();
                    if (selected != null) {
                        for (Item albumItem : selected) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setOriginItem(albumItem);
                            imageItemList.add(imageItem);
                        }
                    }
                } else {
                    //更新数据集合，重新更新列表
                    mSelectedCollection.overwrite(selected, collectionType);
                    Fragment mediaSelectionFragment =
                            getSupportFragmentManager().findFragmentByTag("MediaSelectionFragment");
                    if (mediaSelectionFragment instanceof MediaSelectionFragment) {
                        ((MediaSelectionFragment) mediaSelectionFragment).notifyDataChanged();
                    }
                }
            } else {
                //单选,直接选中发送 //切图后, 返回数据页面
                ArrayList<Uri> originUri = new ArrayList<>();
                originUri.add(Uri.parse(realFilePatch));

                ArrayList<String> selected = new ArrayList<>();
                selected.add(realFilePatch);

                Intent result = new Intent();
                result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, originUri);
                result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selected);
                result.putExtra(EXTRA_RESULT_SELECTION_PATH,realFilePatch);
                setResult(RESULT_OK, result);
            }

            // Types 3 and 4 finish after setting the result; the others stay open, and the button
            // is refreshed.
            if (3 == mSpec.uploadType ||
                    4 == mSpec.uploadType) {
                finish();
            }
            //更新底部显示
            updateBottomToolbar();
            return;
        }
        if (REQUEST_CODE_CAPTURE == requestCode) {
            mAlbumCollection.setLoadTag(false);
            String realFilePatch = "";
            // Path and Uri are taken from MediaStoreCompat when it has them, and the Uri falls
            // back to data.getData().
            if (!TextUtils.isEmpty(mMediaStoreCompat.getCurrentPhotoPath())) {
                realFilePatch = mMediaStoreCompat.getCurrentPhotoPath();
            }
            Uri contentUri = null;
            if (mMediaStoreCompat.getCurrentPhotoUri() != null) {
                contentUri = mMediaStoreCompat.getCurrentPhotoUri();
            } else {
                contentUri = data.getData();
            }
            ArrayList<Uri> selected = new ArrayList<>();
            selected.add(contentUri);
            ArrayList<String> selectedPath = new ArrayList<>();
            selectedPath.add(realFilePatch);
            // A capture leads to the crop screen for uploadType 3 and returns the path at once for
            // 4. For 1, 2 and 5, the photo is scanned and the current album is redrawn.
            if (3 == mSpec.uploadType) {
                //跳转裁剪页面。
                Intent cropIntent = new Intent(this, ImageCropActivity.class);
                cropIntent.putExtra(EXTRA_RESULT_SELECTION_PATH, BitmapUtils.getRealFilePath(this, contentUri));
                startActivityForResult(cropIntent, REQUEST_CODE_PREVIEW);
            } else if (4 == mSpec.uploadType) {
                Intent result = new Intent();
                result.putExtra(EXTRA_RESULT_SELECTION_PATH, realFilePatch);
                setResult(RESULT_OK, result);
                finish();
            } else if (1 == mSpec.uploadType ||
                    2 == mSpec.uploadType ||
                    5 == mSpec.uploadType) {
                // Resets the stored album position to 0, so the rebuilt fragment opens at its
                // start.
                PhotonApplication.mInstance.setCurrentAlbumPosition(0);
                Intent result = new Intent();
                result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected);
                result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPath);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    revokeUriPermission(contentUri,Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                File file = new File(realFilePatch);
                // 扫描新拍的照片后刷新当前相册
                // The scanner calls back on a binder thread, so the refresh is posted to the
                // main thread.
                MediaScannerConnection.scanFile(PhotonApplication.mInstance, new String[]{file.getAbsolutePath()},
                        null, (path, uri) -> runOnUiThread(() -> {
                            try {
                                // Album.valueOf reads the adapter cursor at its current row, the
                                // album last picked. Any exception is swallowed, which leaves the
                                // old list shown.
                                Album album = Album.valueOf(mAlbumsAdapter.getCursor());
                                onAlbumSelected(album);
                            } catch (Exception e) {

                            }
                        }));
            }
            return;
        }

        if (REQUEST_CROP_CHOOSE_CODE == requestCode){
            // A crop that returns no data is ignored, and the screen stays open.
            if (data == null) {
                return;
            }
            Intent result = new Intent();
            result.putExtra(EXTRA_RESULT_SELECTION_PATH, data.getStringExtra(EXTRA_RESULT_SELECTION_PATH));
            setResult(RESULT_OK, result);
            finish();
        }

        if (requestCode == REQUEST_CODE_SCAN) {
            // The string under "extra_result_bundle" is returned as the selection path, and this
            // screen does not finish.
            String result = data.getStringExtra("extra_result_bundle");
            Intent intent = new Intent();
            intent.putExtra(EXTRA_RESULT_SELECTION_PATH, result);
            setResult(RESULT_OK, intent);
        }
    }

    public interface ChangePicture {
        void changePictures(ArrayList<Item> itemArrayList);
    }

    /**
     * Returns null until initAlbum has run.
     */
    public SelectedItemCollection getSelectedCollection() {
        return mSelectedCollection;
    }

    /**
     * Clears selected items only when the collection exists.
     */
    public void cleanSelectedCollectionCache() {
        if (mSelectedCollection != null) {
            mSelectedCollection.clearCollectionList();
        }
    }

    public void doCapturePermission() {
        // Does nothing once the selection is full or when capture was not set up. Otherwise the
        // camera result arrives as REQUEST_CODE_CAPTURE.
        if (mSelectedCollection.maxSelectableReached()) {
            return;
        }
        if (mMediaStoreCompat != null) {
            mMediaStoreCompat.dispatchCaptureIntent(this, REQUEST_CODE_CAPTURE);
        }
    }

    @Override
    public void capture() {
        // Camera permission is requested on each capture tap; a denial shows a toast and opens
        // nothing.
        mRxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                doCapturePermission();
            } else {
                PixbeToastUtils.showShort(getString(R.string.string_not_open_camera_premission));
            }
        });
    }

    /**
     * Event-bus subscriber: a refresh event empties the selection, then redraws the fragment and
     * the button to match.
     */
    @Subscriber
    public void onAlbumRefresh(AlbumRefreshEvent albumRefreshEvent) {
        if (albumRefreshEvent.isRefresh()) {
            cleanSelectedCollectionCache();
            Fragment mediaSelectionFragment =
                    getSupportFragmentManager().findFragmentByTag("MediaSelectionFragment");
            if (mediaSelectionFragment instanceof MediaSelectionFragment) {
                ((MediaSelectionFragment) mediaSelectionFragment).notifyDataChanged();
            }
            updateBottomToolbar();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets an empty cancel result before super finishes, so the caller sees RESULT_CANCELED.
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    /**
     * State 1 shows the album list and toolbar; 2 shows the empty view; 3 shows the permission
     * view. States 2 and 3 disable the next-step button, while state 1 leaves it to
     * updateBottomToolbar, and other values change nothing.
     */
    private void stateView(int state) {
        switch (state) {
            case 1: // 正常状态
                mAlbumContainer.setVisibility(View.VISIBLE);
                mPermissionContainer.setVisibility(View.GONE);
                mNoDataContainer.setVisibility(View.GONE);
                mToolbar.setVisibility(View.VISIBLE);
                break;
            case 2: // 无数据
                mAlbumContainer.setVisibility(View.GONE);
                mPermissionContainer.setVisibility(View.GONE);
                mNoDataContainer.setVisibility(View.VISIBLE);
                setButtonApplyEnable(false);
                break;
            case 3: // 无权限
                mAlbumContainer.setVisibility(View.GONE);
                mPermissionContainer.setVisibility(View.VISIBLE);
                mNoDataContainer.setVisibility(View.GONE);
                setButtonApplyEnable(false);
                break;
        }
    }

}
