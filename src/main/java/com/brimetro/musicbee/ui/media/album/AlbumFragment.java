/*
 * Album picker fragment. It checks read access to external storage and shows one of three panels:
 * the album grid, an empty notice, or a permission prompt. Once access is granted, initAlbum
 * builds the shared SelectedItemCollection, wires an AlbumsSpinner to an AlbumsAdapter and starts
 * AlbumCollection loading. onAlbumLoad and spinner picks then put a new child
 * MediaSelectionFragment into album_container that shares that collection. Checks update the
 * collection and the next-step button, and taps on media go by SelectionSpec.uploadType to
 * cropping, preview, a direct next step or a scan result. State is shared through the
 * SelectionSpec singleton (uploadType, currentPosition, listeners) and a saved album index in
 * SPUtils. Methods that use mSelectedCollection assume initAlbum has run.
 */
package com.brimetro.musicbee.ui.media.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.AlbumRefreshEvent;
import com.brimetro.musicbee.ui.media.AlbumContants;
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
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;
import com.zhihu.matisse.internal.utils.BitmapUtils;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.internal.utils.SPUtils;
import com.zhihu.matisse.ui.ImageCropActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class AlbumFragment extends BaseFragment implements
        AdapterView.OnItemSelectedListener,
        AlbumCollection.AlbumCallbacks,
        AlbumMediaAdapter.CheckStateListener,
        AlbumMediaAdapter.OnMediaClickListener {

    FrameLayout mToolbar;

    TextView mTvSelectedAlbum;

    FrameLayout mNoDataContainer;

    FrameLayout mAlbumContainer;
    TextView mBtnNextStep;

    LinearLayout mPermissionContainer;
    TextView mBtnAlbumPermission;

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    /**
     * Matched in onActivityResult. This code reaches this fragment because the preview is started
     * with the fragment's own startActivityForResult.
     */
    public static final int REQUEST_CODE_PREVIEW = 23;

    /**
     * Created with the fragment, but callbacks start only when initAlbum calls onCreate.
     */
    private final AlbumCollection mAlbumCollection = new AlbumCollection();

    private AlbumsSpinner mAlbumsSpinner;
    private AlbumsAdapter mAlbumsAdapter;

    private RxPermissions mRxPermissions;
    /**
     * Holds the permission request subscription made by the permission button.
     */
    private CompositeDisposable mDisposable;

    private MediaSelectionFragment mFragment;
    private SelectedItemCollection mSelectedCollection;
    private SelectionSpec mSpec;
    /**
     * The crop activity is started through the host activity, so its result with this code goes to
     * the activity's onActivityResult, not this fragment's.
     */
    public static final int REQUEST_CROP_CHOOSE_CODE = 11000;

    /**
     * Set in onAttach only when the host implements the interface. Otherwise it stays null and
     * scan results are dropped.
     */
    private OnScanCodeResultListener mListener;


    /**
     * The list is stored under "selected_items" and read back in initAlbum. There a null or empty
     * list resets SelectionSpec.currentPosition to 0, and a non-empty one becomes the default
     * selection.
     */
    public static AlbumFragment newInstance(ArrayList<Item> selectedItem) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selected_items", selectedItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * State 1 shows the album grid and toolbar. State 2 shows the empty notice when the "all"
     * album has no media. State 3 shows the permission prompt. Any other value leaves the panels
     * as they are. Only states 2 and 3 disable next-step; in state 1 updateBottomToolbar decides.
     */
    private void stateView(int state) {
        switch (state) {
            case 1: {
                mAlbumContainer.setVisibility(View.VISIBLE);
                mPermissionContainer.setVisibility(View.GONE);
                mNoDataContainer.setVisibility(View.GONE);
                mToolbar.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                mAlbumContainer.setVisibility(View.GONE);
                mPermissionContainer.setVisibility(View.GONE);
                mNoDataContainer.setVisibility(View.VISIBLE);
                mToolbar.setVisibility(View.GONE);
                setButtonApplyEnable(false);
                break;
            }
            case 3: {
                mAlbumContainer.setVisibility(View.GONE);
                mPermissionContainer.setVisibility(View.VISIBLE);
                mNoDataContainer.setVisibility(View.GONE);
                mToolbar.setVisibility(View.GONE);
                setButtonApplyEnable(false);
                break;
            }
        }
    }

    /**
     * Enabled and selected are set together so the button's look follows whether it can be
     * pressed.
     */
    private void setButtonApplyEnable(boolean enable) {
        mBtnNextStep.setEnabled(enable);
        mBtnNextStep.setSelected(enable);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Singleton shared with the media grid, the preview and the host. It must be set before
        // showNextStep and the permission path read uploadType.
        mSpec = SelectionSpec.getInstance();
        statePermission(savedInstanceState);
        // Scan and avatar modes act on a single tap in onMediaClick, so the next-step button is
        // hidden for them.
        showNextStep();
    }

    public void showNextStep() {
        final int uploadType = mSpec.uploadType;
        if(AlbumContants.SCAN_QRCODE == uploadType
           || AlbumContants.UPLOAD_AVATAR == uploadType) {
            mBtnNextStep.setVisibility(View.GONE);
        } else {
            mBtnNextStep.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    private void statePermission(Bundle savedInstanceState) {
        mDisposable = new CompositeDisposable();
        mRxPermissions = new RxPermissions(getActivity());
        // Only checks. The system prompt appears when the permission button calls request in
        // onClick.
        boolean isGranted = mRxPermissions.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission button's selected state mirrors whether access is already granted.
        mBtnAlbumPermission.setSelected(isGranted);
        if (isGranted) {
            stateView(1);
            initAlbum(savedInstanceState);
        } else {
            stateView(3);
        }
    }

    private void initAlbum(Bundle savedInstanceState) {
        // A new collection is made on every call, so granting later through the button starts from
        // empty, because null is passed as saved state.
        mSelectedCollection = new SelectedItemCollection(getContext());
        mSelectedCollection.onCreate(savedInstanceState);
        Bundle mArgs = getArguments();
        // Arguments are absent unless the fragment was created through newInstance. Then neither
        // the default selection nor currentPosition is touched.
        if (mArgs != null) {
            ArrayList<Item> selectedItems = mArgs.getParcelableArrayList("selected_items");
            if (selectedItems != null && selectedItems.size() > 0) {
                mSelectedCollection.setDefaultSelection(selectedItems);
            } else {
                mSpec.currentPosition = 0;
            }
        }
        // Starts with no cursor. onAlbumLoad swaps in the loaded one and onAlbumReset clears it.
        mAlbumsAdapter = new AlbumsAdapter(getActivity(), null, false);
        mAlbumsSpinner = new AlbumsSpinner(getActivity());
        mAlbumsSpinner.setOnItemSelectedListener(this);
        mAlbumsSpinner.setSelectedTextView(mTvSelectedAlbum);
        // The album popup drops down from the toolbar, with the chosen name shown in
        // mTvSelectedAlbum.
        mAlbumsSpinner.setPopupAnchorView(mToolbar);
        mAlbumsSpinner.setAdapter(mAlbumsAdapter);
        // Registers this fragment for onAlbumLoad and onAlbumReset and restores the saved album
        // index before loadAlbums starts the load.
        mAlbumCollection.onCreate(getActivity(), this);
        mAlbumCollection.onRestoreInstanceState(savedInstanceState);
        mAlbumCollection.loadAlbums();

        // The album index saved by the last next-step press. A negative value means none was
        // saved, so the restored or default index stays.
        int currentPosition = SPUtils.getCurrentPosition(getActivity());
        if (currentPosition >= 0) {
            mAlbumCollection.setStateCurrentSelection(currentPosition);
        }
        // Needs mSelectedCollection, which is why it runs after the collection is built above.
        updateBottomToolbar();
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stored so the index survives reloads and is what next-step saves to SPUtils.
        mAlbumCollection.setStateCurrentSelection(position);
        // Album.valueOf reads the cursor's current row, so the cursor has to be moved to the
        // picked row first.
        mAlbumsAdapter.getCursor().moveToPosition(position);
        final Album album = Album.valueOf(mAlbumsAdapter.getCursor());
        // The "all" album gets addCaptureCount when capture is enabled. This runs before
        // onAlbumSelected checks whether the album is empty.
        if (album.isAll() && SelectionSpec.getInstance().capture) {
            album.addCaptureCount();
        }
        onAlbumSelected(album);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void onAlbumSelected(Album album) {
        // Only an empty "all" album shows the empty panel. Any other album still gets a grid even
        // with no items.
        if (album.isAll() && album.isEmpty()) {
            stateView(2);
        } else {
            stateView(1);
            int uploadType = mSpec.uploadType;
            // Passes the shared currentPosition, and true as the third argument only in audio
            // upload mode.
            mFragment = MediaSelectionFragment.newInstance(album, mSpec.currentPosition, uploadType == AlbumContants.UPLOAD_AUDIO);
            mFragment.setSelectionCollection(mSelectedCollection);
            mFragment.setCheckStateListener(this);
            mFragment.setOnMediaClickListener(this);

            // The tag "MediaSelectionFragment" is what onActivityResult and onAlbumRefresh use to
            // find the grid again.
            replaceFragment(mFragment);

            mFragment.refreshSelection();
        }
    }

    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Allowing state loss lets the swap go through even after the fragment's state is saved,
        // for example when a load finishes late. Such a swap is not kept in the saved state.
        fragmentManager.beginTransaction().replace(R.id.album_container, fragment, "MediaSelectionFragment").commitAllowingStateLoss();
    }

    @Override
    public void onAlbumLoad(final Cursor cursor) {
        // The spinner's list switches to the new albums right away. The selection is applied in
        // the posted step below.
        mAlbumsAdapter.swapCursor(cursor);

        // Spinner selection and the fragment swap are posted to the main thread to run after this
        // callback. By then the cursor may be null or closed, so it is checked before use.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cursor == null || cursor.isClosed()) {
                return;
            }
            // Moves to the remembered album so the spinner and the grid open on it. For example, a
            // saved index of 2 opens the third album row.
            cursor.moveToPosition(mAlbumCollection.getCurrentSelection());
            mAlbumsSpinner.setSelection(getActivity(), mAlbumCollection.getCurrentSelection());
            Album album = Album.valueOf(cursor);
            if (album.isAll() && SelectionSpec.getInstance().capture) {
                album.addCaptureCount();
            }
            onAlbumSelected(album);
        });
    }

    @Override
    public void onAlbumReset() {
        // Drops the adapter's cursor when the loader resets, so the spinner holds no stale rows.
        mAlbumsAdapter.swapCursor(null);
    }

    /**
     * 选中或取消选中去更新购物车
     *
     * @param currentPosition
     * @param action
     * @param item
     */
    @Override
    public void onUpdate(int currentPosition, int action, Item item) {
        // An action of -1 adds the item. Any other value removes it, so for example 0 or 1 both
        // remove.
        if (action == -1) {
            mSelectedCollection.add(item);
        } else {
            mSelectedCollection.remove(item);
        }
        updateBottomToolbar();
        // Stored in the shared spec so the next MediaSelectionFragment created in onAlbumSelected
        // starts at this position.
        mSpec.currentPosition = currentPosition;
        // The spec's own listener is told after this fragment's collection and button are already
        // updated.
        if (mSpec.onItemCheckedListener != null) {
            mSpec.onItemCheckedListener.onItemChecked(action, item);
        }

    }

    @OnClick({R.id.btn_album_permission, R.id.btn_next_step, R.id.btn_last_page})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_album_permission:
                // Shows the system prompt. On grant, initAlbum(null) builds fresh state before the
                // grid panel is shown. On denial, the prompt panel stays.
                mDisposable.add(mRxPermissions
                        .request(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                initAlbum(null);
                                stateView(1);
                            } else {
                                stateView(3);
                            }
                        }));

                break;
            case R.id.btn_next_step:

                // Snapshot of the current selection, in collection order, handed to the next step.
                ArrayList<Item> items = (ArrayList<Item>) mSelectedCollection.asList();

                // Without a next-step listener nothing happens, and the album index is not saved
                // either.
                if (mSpec.onNextStepListener != null) {
                    mSelectedCollection.setDefaultSelection(items);
                    mSpec.onNextStepListener.onNextStep(items, "", "", "");
                    // Saves the current album index so initAlbum reopens this album next time.
                    SPUtils.saveCurrentPosition(getContext(), mAlbumCollection.getCurrentSelection());
                }
                break;
            case R.id.btn_last_page:
                // Back button that hands off to the host activity's back handling.
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        // RE_SELECT is handled like image and audio upload. Any type not listed falls to default
        // and ignores the tap.
        final int uploadType = mSpec.uploadType;
        switch (uploadType) {
            case AlbumContants.UPLOAD_AVATAR:
                // The tapped item's content URI is turned into a file path, which is passed to the
                // crop screen under EXTRA_RESULT_SELECTION_PATH.
                Intent intent = new Intent(getContext(), ImageCropActivity.class);
                String path = BitmapUtils.getRealFilePath(getContext(), item.getContentUri());
                intent.putExtra(AlbumContants.EXTRA_RESULT_SELECTION_PATH, path);
                getActivity().startActivityForResult(intent, REQUEST_CROP_CHOOSE_CODE);
                break;
            case AlbumContants.UPLOAD_IMAGE:
            case AlbumContants.UPLOAD_AUDIO:
            case AlbumContants.RE_SELECT:
                // Images open the preview with the album, the tapped item, the whole current
                // selection and both positions, so it can page and edit the selection.
                if (item.isImage()) {
                    Intent intent1 = new Intent(getContext(), AlbumPreviewActivity.class);
                    intent1.putExtra("extra_album", album);
                    intent1.putExtra("extra_item", item);
                    intent1.putParcelableArrayListExtra("extra_list", mSelectedCollection.getAllItems());
                    intent1.putExtra("extra_default_bundle", mSelectedCollection.getDataWithBundle());
                    intent1.putExtra("extra_result_current_position", adapterPosition);
                    intent1.putExtra("extra_album_position", mAlbumCollection.getCurrentSelection());
                    startActivityForResult(intent1, REQUEST_CODE_PREVIEW);
                } else if (item.isAudio()) {
                    // Audio bypasses the shared selection and goes straight to the next step as a
                    // one-item list. It is refused if images are already selected.
                    ArrayList<Item> items = new ArrayList<>();
                    items.add(item);

                    if (mSelectedCollection.isImageType()) {
                        IncapableCause.handleCause(getContext(), new IncapableCause(
                                getString(R.string.error_type_conflict)));
                        return;
                    }
                    // Items with a duration under 1000 are refused with the
                    // shorter-than-one-second message. For example, 999 is refused and 1000 is
                    // accepted.
                    if (item.isAudio() && item.duration >= 1000) {
                        if (mSpec.onNextStepListener != null) {
                            mSpec.onNextStepListener.onNextStep(items, "", "", "");
                        }
                    } else {
                        IncapableCause.handleCause(getContext(), new IncapableCause(getString(R.string.video_share_less_than_one_seconds)));
                    }
                } else if (item.isVideo()) {
                    // Video follows the same rules as audio: it is refused if images are already
                    // selected and needs a duration of at least 1000.
                    ArrayList<Item> items = new ArrayList<>();
                    items.add(item);

                    if (mSelectedCollection.isImageType()) {
                        IncapableCause.handleCause(getContext(), new IncapableCause(
                                getString(R.string.error_type_conflict)));
                        return;
                    }
                    if (item.isVideo() && item.duration >= 1000) {
                        if (mSpec.onNextStepListener != null) {
                            mSpec.onNextStepListener.onNextStep(items, "", "", "");
                        }
                    } else {
                        IncapableCause.handleCause(getContext(), new IncapableCause(getString(R.string.video_share_less_than_one_seconds)));
                    }
                }
                break;

            case AlbumContants.SCAN_QRCODE:
                // In scan mode the tapped item's content URI string goes to the host. Nothing
                // happens if the host did not register a listener.
                if (mListener != null) {
                    mListener.onScanCodeResult(item.getContentUri().toString());
                }
                break;


            default:
                break;
        }
    }

    /**
     * With 0 selected the button is disabled and shows the plain next-step label. Otherwise it is
     * enabled with a label that includes the count, for example media_next_step formatted with 3.
     * The single-selection branch gives the same result as the general one.
     */
    private void updateBottomToolbar() {
        int selectedCount = mSelectedCollection.count();
        String applyText = getString(R.string.media_next_step, selectedCount);
        if (selectedCount == 0) {
            setButtonApplyEnable(false);
            mBtnNextStep.setText(getString(R.string.string_next_step));
        } else if (selectedCount == 1 && mSpec.singleSelectionModeEnabled()) {
            setButtonApplyEnable(true);
            mBtnNextStep.setText(applyText);
        } else {
            setButtonApplyEnable(true);
            mBtnNextStep.setText(applyText);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data is ignored, including a preview closed that way, so the selection
        // and button stay as they were.
        if (null == data) {
            return;
        }

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PREVIEW) {
            // The same key is read both as a String and as a Bundle. If no Bundle is found, the
            // String is used as a single URI and path.
            String bundleStr = data.getStringExtra("extra_result_bundle");
            Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
            if (null != resultBundle) {
                ArrayList<Item> selected = resultBundle.getParcelableArrayList("state_selection");
                int collectionType = resultBundle.getInt("state_collection_type", 0);
                // An apply result turns every selected item into a URI and a resolved file path
                // and sets them as the host activity's result. The activity is not finished here.
                if (data.getBooleanExtra("extra_result_apply", false)) {
                    Intent result = new Intent();
                    ArrayList<Uri> selectedUris = new ArrayList<>();
                    ArrayList<String> selectedPaths = new ArrayList<>();
                    // A missing list gives empty URI and path lists, not an error.
                    if (selected != null) {
                        for (Item item : selected) {
                            selectedUris.add(item.getContentUri());
                            String absoluteFile = PathUtils.getPath(getContext(), item.getContentUri());
                            selectedPaths.add(absoluteFile);
                        }
                    }
                    result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
                    result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
                    getActivity().setResult(Activity.RESULT_OK, result);
                } else {
                    // Without apply, the preview's edits replace this collection, and the grid
                    // found by tag is told to redraw its check marks.
                    mSelectedCollection.overwrite(selected, collectionType);
                    Fragment mediaSelectionFragment = getChildFragmentManager().findFragmentByTag("MediaSelectionFragment");
                    if (mediaSelectionFragment instanceof MediaSelectionFragment) {
                        ((MediaSelectionFragment) mediaSelectionFragment).notifyDataChanged();
                    }
                }
            } else {
                ArrayList<Uri> selectedUris = new ArrayList<>();
                // The same string fills both the URI list and the path list.
                selectedUris.add(Uri.parse(bundleStr));
                ArrayList<String> selectedPaths = new ArrayList<>();
                selectedPaths.add(bundleStr);
                Intent resultIntent = new Intent();
                resultIntent.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
                resultIntent.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
            }
            // Runs after any preview result that carried data, so the button count matches the
            // collection.
            updateBottomToolbar();
        }

    }

    /**
     * Null until initAlbum has run, for example while permission is still denied.
     */
    public SelectedItemCollection getSelectedCollection() {
        return mSelectedCollection;
    }

    /**
     * 清除已选中的缓存
     */
    public void cleanSelectedCollectionCache() {
        // The check covers the case where initAlbum never ran.
        if (mSelectedCollection != null) {
            mSelectedCollection.clearCollectionList();
        }
    }

    /**
     * 刷新相册
     */
    @Subscriber
    public void onAlbumRefresh(AlbumRefreshEvent albumRefreshEvent) {
        // Only a refresh flag of true clears the selection, redraws the grid found by tag and
        // resets the button.
        if (albumRefreshEvent.isRefresh()) {
            cleanSelectedCollectionCache();
            Fragment fragment = getChildFragmentManager().findFragmentByTag("MediaSelectionFragment");
            if (fragment instanceof MediaSelectionFragment) {
                ((MediaSelectionFragment) fragment).notifyDataChanged();
            }

            updateBottomToolbar();
        }
    }

    /**
     * The host activity implements this to receive the scanned item's URI string. onAttach picks
     * it up.
     */
    public interface OnScanCodeResultListener {
        void onScanCodeResult(String res);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onDestroy() {
        // The adapter is set just before the collection is created in initAlbum.
        if (mAlbumsAdapter != null) {
            // The collection is torn down only when initAlbum started it. Without permission there
            // is nothing to release.
            mAlbumCollection.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves mListener null, and SCAN_QRCODE taps then do nothing.
        if (context instanceof OnScanCodeResultListener) {
            mListener = (OnScanCodeResultListener) context;
        }
    }
}
