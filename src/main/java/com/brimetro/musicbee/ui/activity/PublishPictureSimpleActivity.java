/*
 * Screen for choosing up to nine pictures and handing them to the upload pipeline. initData reads
 * the title and ids from the intent, sets up a three-column grid adapter and registers with both
 * upload managers. Adding pictures checks the session and storage permissions, then opens the
 * Matisse picker, whose result comes back through onMatisseNextStep. That method rebuilds two
 * parallel lists, itemArrayList (picker items) and mImageInfos (upload metadata), and redraws the
 * adapter from them. The publish button is enabled only while mImageInfos is non-empty, and
 * publishing packs that list into an UploadWorkInfo2. The manager callbacks are unregistered in
 * onDestroy.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.PublishPictureBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.PublishPictureAdapter;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.publish.ImageInfoFactory;
import com.brimetro.musicbee.ui.publish.ImageInfoModel;
import com.brimetro.musicbee.upload.huawei2.UploadManager0;
import com.brimetro.musicbee.upload.huawei2.UploadManager2;
import com.brimetro.musicbee.upload.huawei2.UploadWorkInfo2;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import org.simple.eventbus.EventBus;

/**
 * Acts as the adapter's click listener, the picker's result callback and an upload progress
 * listener at the same time.
 */
public class PublishPictureSimpleActivity extends BaseActivity implements PublishPictureAdapter.OnPublishClickListener, MatisseUtils.OnMatisseCallback, UploadManager0.UploadCallBack {
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC = 0x20;
    /**
     * Backing list given to the adapter; it starts with a single entry whose second argument is 1,
     * while picked pictures are added with 0.
     */
    List<PublishPictureBean> pictures = new ArrayList<>();
    PublishPictureAdapter adapter;
    public static final String TITLE = "title";
    public static final String ID = "id";
    public static final String POST_ID = "post_id";

    public String title;
    public int id;
    public int post_id;
    //动态权限请求
    public RxPermissions mRxPermissions;

    @BindView(R.id.publish_back)
    ImageButton mBackBtn;
    @BindView(R.id.publish_title)
    TextView mTitle;
    @BindView(R.id.publish_recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.publish_btn)
    ImageView mPublish;
    /**
     * Kept in step with mImageInfos: index i of both lists refers to the same picked picture, and
     * delete and rebuild change them together.
     */
    private ArrayList<Item> itemArrayList = new ArrayList<>();
    //媒体文件列表
    private ArrayList<MediaInfo> mImageInfos = new ArrayList<>();

    /**
     * Launcher that stores the title and both ids under the same keys initMyView reads back.
     */
    public static void startRecording(FragmentActivity activity, String title, int id, int post_id) {
        Intent intent = new Intent(activity, PublishPictureSimpleActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(ID, id);
        intent.putExtra(POST_ID, post_id);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initMyView();
    }

    public void initMyView() {
        title = getIntent().getStringExtra(TITLE);
        // A missing extra leaves id and post_id at -1, and both values go straight into the upload
        // work.
        id = getIntent().getIntExtra(ID, -1);
        post_id = getIntent().getIntExtra(POST_ID, -1);
        mPublish.setImageResource(R.drawable.btn_default_publish);
        // Publishing stays off until at least one picture has been picked.
        mPublish.setEnabled(false);
        mRxPermissions = new RxPermissions(this);
        pictures.add(new PublishPictureBean(new Item(), 1));
        adapter = new PublishPictureAdapter(this, pictures);
        adapter.setListener(this);
        // Three columns, vertical scroll, so the picture grid wraps every three entries.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        mTitle.setText(title);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUpload();
            }
        });
        // Both registrations are undone in onDestroy, so progress and completion callbacks reach
        // this screen only while it exists.
        UploadManager0.getInstance(PublishPictureSimpleActivity.this).registerUploadCallBack(PublishPictureSimpleActivity.this);
        UploadManager2.INSTANCE.registerUploadCallBack(PublishPictureSimpleActivity.this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_picture_simple;
    }

    @Override
    public void onDeleteClick(int position) {

        // The adapter entry and the matching metadata entry are removed at the same position,
        // which relies on the two lists staying aligned.
        adapter.removePicture(position);
        mImageInfos.remove(position);

        // Bounds check: with 3 items, position 2 is removed but position 3 is skipped, so an
        // out-of-range position cannot throw here.
        if (itemArrayList.size() > 0 && itemArrayList.size() - 1 >= position) {
            itemArrayList.remove(position);
        }
        // Re-derives the button state from what is left, for example disabling publish when the
        // last picture is deleted.
        if (mImageInfos != null && mImageInfos.size() > 0) {
            mPublish.setImageResource(R.mipmap.btn_publish);
            mPublish.setEnabled(true);
        } else {
            mPublish.setImageResource(R.drawable.btn_default_publish);
            mPublish.setEnabled(false);
        }
    }

    @Override
    public void onAddItemClick(int position) {
        // Runs only for an opened session, and then asks for both storage permissions at once;
        // onNext receives a single combined grant result.
        SessionHelper.isSessionOpened(this, () -> mRxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Passes the current itemArrayList to the picker, this activity as the
                            // callback that gets the picked items back, and the same figure 9 that
                            // onMatisseNextStep caps at.
                            MatisseUtils.initMatisseToUpload(PublishPictureSimpleActivity.this,
                                    REQUEST_CODE_FOR_SELECTALBUMPIC, PublishPictureSimpleActivity.this, "PersonalCenter", "", "", itemArrayList, "", MatisseUtils.TYPE_IMG, 9);
                        } else {
                            PixbeToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }), () -> {
        });
    }

    @Override
    public void onMatisseNextStep(ArrayList<Item> list, String path, String cropPath, String trimPath, String previewPath) {
        LogUtils.iTag("lyq", list);
        // An empty or null result keeps the previous lists, and the adapter is rebuilt from them
        // below.
        if (list == null || list.size() <= 0) {

        } else {

            // A non-empty result replaces the previous selection instead of adding to it.
            itemArrayList.clear();
            mImageInfos.clear();

            // The picker list is walked from its last item to its first, so mImageInfos and the
            // grid hold the pictures in reverse of the picker's order.
            for (int i = list.size() - 1; i >= 0; i--) {

                ImageInfoModel factory = ImageInfoFactory.createImageInfoInstance(this, list.get(i));
                MediaInfo info = factory.addImageInfo();
                // A null metadata result stops the walk, keeping only the pictures collected
                // before it.
                if (info != null) {

                    info.setGifUrl("pic");
                    info.setMediaType(0);

                    // Resolves the item's content URI to a file path on disk, which is stored as
                    // the upload's local source.
                    String realImageUrl = BitmapUtils.getRealFilePath(this, list.get(i).getContentUri());
                    info.setFilePath(realImageUrl);

                    // Without user info the method returns at once, skipping the adapter rebuild
                    // and button update below, so the lists keep whatever this loop added so far.
                    UserInfoDetail userInfo = Session.tryToGetUserInfo();
                    if (userInfo == null) {
                        return;
                    }

                    // The remote name is "<user name>/<32 hex digits>.jpg"; removing the dashes
                    // turns the 36-character UUID string into 32 characters.
                    String uncheckUuid = UUID.randomUUID().toString();
                    uncheckUuid = uncheckUuid.replace("-", "");

                    info.setPhotoUrl(userInfo.getName() + "/" + uncheckUuid + ".jpg");

                    itemArrayList.add(list.get(i));
                    mImageInfos.add(info);

                    //超9张不要
                    if ((mImageInfos != null) && (mImageInfos.size() > 9)) {
                        // The tenth kept picture is undone and the walk stops. With 12 picked
                        // items, indexes 11 down to 3 are kept and index 2 is dropped, leaving
                        // nine.
                        mImageInfos.remove(mImageInfos.size() - 1);
                        itemArrayList.remove(itemArrayList.size() - 1);
                        break;
                    }
                } else {
                    break;
                }
            }
        }

        // The grid is rebuilt from scratch on every callback, including empty ones, so it always
        // mirrors the current lists.
        adapter.clearpisctures();

        for (int j = 0; j < mImageInfos.size(); j++) {
            // One adapter entry is added per kept picture, taken from itemArrayList in the same order as mImageInfos.
            adapter.addPicture(new PublishPictureBean(itemArrayList.get(j), 0));
        }
        // The same rule as in onDeleteClick: publish is possible only while some picture metadata
        // is kept.
        if (mImageInfos != null && mImageInfos.size() > 0) {
            mPublish.setImageResource(R.mipmap.btn_publish);
            mPublish.setEnabled(true);
        } else {
            mPublish.setImageResource(R.drawable.btn_default_publish);
            mPublish.setEnabled(false);
        }
    }

    /**
     * No content check happens here; the button's enabled state is what keeps an empty selection
     * from being published.
     */
    private void startUpload() {

        upload();
    }

    /**
     * Hands the current mImageInfos list to UploadWorkInfo2, then posts the same two events,
     * counter bump and analytics log as the lyric screen before finishing.
     */
    private void upload() {

        UploadWorkInfo2 uploadWorkInfo = new UploadWorkInfo2();
        uploadWorkInfo.setImageInfos(mImageInfos);
        // The intent id is written both as id and as pid.
        uploadWorkInfo.setId(id);
        uploadWorkInfo.setPid(id);
        uploadWorkInfo.setPost_id(post_id);
        uploadWorkInfo.setTitle(title);
        uploadWorkInfo.setCover_domain_name(1);
        uploadWorkInfo.setDomain_name(0);
        uploadWorkInfo.setType(3);
        uploadWorkInfo.setName(Session.tryToGetAccount());

        // Posted before the upload is started, so listeners are told of the publish regardless of
        // the upload's result.
        EventBus.getDefault().post(PublishResultEvent.createEvent(1), "");
        EventBus.getDefault().post(new NoviceTaskEvent(3));

        // 启动最终的上传服务
        UploadManager2.INSTANCE.uploadWork(PublishPictureSimpleActivity.this, uploadWorkInfo);

        KeyboardUtils.hideSoftInput(PublishPictureSimpleActivity.this);
        SelectionSpec selectionSpec = SelectionSpec.getInstance();
        selectionSpec.exitEdit = true;

        //统计发布成功的次数
        int num = SPUtils.getInstance().getInt("_key_publish_count", 0);
        SPUtils.getInstance().put("_key_publish_count", ++num);
        AnalyticsUtils.getInstance().logEvent("Creation","Click","画面_进入画面页_画面存证成功");
        // Closing the screen triggers onDestroy, which unregisters this activity from both upload
        // managers, so progress for this upload no longer reaches it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registrations in initMyView and runs before super.onDestroy.
        UploadManager0.getInstance(PublishPictureSimpleActivity.this).unRegisterUploadCallBack();
        UploadManager2.INSTANCE.unRegisterUploadCallBack();
        super.onDestroy();
    }

    @Override
    public void onComplete(UploadWorkInfo2 uploadWorkInfo, @Nullable IPhotoItem localPhotoItem) {
        // Completion is only logged; the screen has usually finished by the time an upload
        // completes.
        LogUtils.iTag("lyq", String.valueOf(localPhotoItem), uploadWorkInfo.toString());
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onProgressChanged(IPhotoItem localPhotoItem, int progress) {
        LogUtils.iTag("lyq", localPhotoItem.toString(), progress);
        // Shows progress by appending the raw number to the title, for example "My song" at 40
        // becomes "My song40".
        mTitle.setText(title + progress+"");
    }
}
