/*
 * Shows the gallery for one tag: a collapsing header with the tag name, post count and
 * description, above a two-page pager of hot and latest fragments, with pull-to-refresh, sharing
 * and upload. initData reads the keyword and tag type from the launch intent before it builds the
 * header and the pager, so both fragments get them as arguments. A refresh goes to the page held
 * in mCurrentPosition. The fragments report back through listenGetTagSuccess or
 * listenGetTagFailure, which stop the spinner and, on a refresh, update the header and the share
 * data. Upload passes a sign-in check, a power check and storage permissions, then a publish popup
 * and the media picker, before the editor opens.
 */
package com.brimetro.musicbee.ui.tags;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.TagPageInfo;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.account.share.ShareActivity;
import com.brimetro.musicbee.ui.account.share.ShareParamUtils;
import com.brimetro.musicbee.ui.account.share.ShareParams;
import com.brimetro.musicbee.ui.account.share.TagShareMiniProgramParams;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.brimetro.musicbee.widget.PublishChoiceView;
import com.brimetro.musicbee.widget.PublishPopUpwindow;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Its view fields are assigned by TagGalleryActivity_ViewBinding and have to be set before
 * initData runs, because initData and initAppbarLayout use them directly.
 */
public class TagGalleryActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, MatisseUtils.OnMatisseCallback {

    /**
     * Request code handed to MatisseUtils when the picker is opened from either publish choice.
     */
    private static final int REQUEST_CODE_CHOOSE = 11;
    /**
     * Optional extra, written only when non-empty; when present, the banner id is added to the
     * Show and Upload analytics labels.
     */
    private static final String PARAMS_BANNER_ID = "bannerId";

    /**
     * Pager indexes that also form the position suffix in getFragmentTag, so they must match the
     * order in which genFragment adds the fragments.
     */
    private static final int POSITION_HOT_TAG = 0;
    private static final int POSITION_LATEST_TAG = 1;

    /**
     * Null when the launch intent had no banner id, and passed as is to the work editor.
     */
    private String mBannerId;

    /**
     * Puts tag type 0 but no show type or banner extra, so mBannerId stays null and no banner
     * analytics are logged.
     */
    public static void startTagGallery(Context context, String keyWord) {
        Intent intent = new Intent(context, TagGalleryActivity.class);
        intent.putExtra(PARAMS_TAG_KEY_WORD, keyWord);
        intent.putExtra(PARAMS_TAG_TYPE, 0);
        context.startActivity(intent);
    }

    /**
     * Uses show type 1 and no banner id.
     */
    public static void startTagGallery(Context context, String keyWord, int tagType) {
        context.startActivity(getIntent(context, keyWord, tagType, 1, null));
    }

    /**
     * Returns the intent without starting it, so callers can start it themselves; a null or empty
     * bannerId leaves the extra out.
     */
    public static Intent getIntent(
            Context context, String keyWord, int tagType, int showType, String bannerId) {
        Intent intent = new Intent(context, TagGalleryActivity.class);
        intent.putExtra(PARAMS_TAG_KEY_WORD, keyWord);
        intent.putExtra(PARAMS_TAG_TYPE, tagType);
        intent.putExtra(PARAMS_SHOW_TYPE, showType);
        if (!TextUtils.isEmpty(bannerId)) {
            intent.putExtra(PARAMS_BANNER_ID, bannerId);
        }
        return intent;
    }

    /**
     * Package-visible extra keys, so other classes in this package can read or build the same
     * extras.
     */
    static final String PARAMS_TAG_KEY_WORD = "tag_key_word";
    static final String PARAMS_TAG_TYPE = "tag_type";
    static final String PARAMS_SHOW_TYPE = "show_type";

    /**
     * The view fields below are package-private so the binding class can assign them; unbind sets
     * them back to null.
     */
    View mBackBtn;

    TextView mToolbarTitle;

    Toolbar mToolbar;

    PixSwipeRefreshLayout mSwipeRefreshLayout;

    TextView mTagNameView;

    ImageView mBtnShare;

    TextView mWorkView;

    TextView mDescView;

    AppBarLayout appBarLayout;

    ViewPager mViewPager;

    TabLayout mTabLayout;

    private String mTagKeyWord;
    private int mTagType;
    /**
     * Index of the selected page, set by the pager listener and used by onRefresh to find the
     * fragment to reload; it starts at 0, the hot page.
     */
    private int mCurrentPosition;
    /**
     * Created lazily on the first publish and reused afterwards, so its choice listener is added
     * only once.
     */
    PublishPopUpwindow mPublishPopUpwindow;
    /**
     * JPEG thumbnail for the share link, filled later by the Glide callback in
     * listenGetTagSuccess; it stays null until that image has loaded, so a share before then
     * passes null.
     */
    private byte[] bytes;
    /**
     * Up to three thumbnail URLs for the mini-program share, rebuilt when a type 5 tag refreshes
     * with items.
     */
    private List<String> shareImgUrls = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout resource id that the base activity uses for this screen.
        return R.layout.activity_tag_gallery;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The keyword and type must be read before initAppbarLayout and setViewPager, which use
        // them for the header, the share URL and the fragment arguments.
        mTagKeyWord = intent.getStringExtra(PARAMS_TAG_KEY_WORD);
        mTagType = intent.getIntExtra(PARAMS_TAG_TYPE, 0);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mBackBtn.setOnClickListener(v -> finish());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Placeholder count text, shown until a refresh reports the real total.
        mWorkView.setText(
                getResources()
                        .getQuantityString(R.plurals.user_tab_picture_detail, 0, "..."));
        initAppbarLayout();
        setViewPager();
        mBannerId = getIntent().getStringExtra(PARAMS_BANNER_ID);
        if (!TextUtils.isEmpty(mBannerId)) {
            // The label joins the banner id and the keyword with an underscore; for example,
            // banner b1 and keyword rock give b1_rock.
            AnalyticsUtils.getInstance()
                    .logEvent(
                            "Events_Tag",
                            "Show",
                            mBannerId + "_" + mTagKeyWord);
        }
    }

    /**
     * Left empty, so nothing is injected into this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    /**
     * Fades the toolbar in step with the collapse and allows pull-to-refresh only while the app
     * bar is expanded; it then fills the header name and wires the share button.
     */
    private void initAppbarLayout() {
        appBarLayout.addOnOffsetChangedListener(
                (appBarLayout, verticalOffset) -> {
                    // Collapse fraction from 0 (expanded) to 1 (collapsed); for example, offset
                    // -150 over a 300 px range gives 0.5, a half-opaque white toolbar. A zero
                    // scroll range gives 0/0, which is NaN, and changeAlpha then truncates it to
                    // alpha 0.
                    float v = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();

                    mToolbar.setBackgroundColor(
                            changeAlpha(getResources().getColor(android.R.color.white), v));
                    // The title shows only at exactly full collapse, when the header's own name
                    // has scrolled out of view.
                    if (v == 1f) {
                        mToolbarTitle.setText(String.format("#%s", mTagKeyWord));

                    } else {
                        mToolbarTitle.setText("");
                    }

                    // A refresh that is running is not disabled mid-way; endRefresh applies the
                    // offset rule again once it stops.
                    if (verticalOffset >= 0) {
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        if (!mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setEnabled(false);
                        }
                    }
                });

        mTagNameView.setText(String.format("#%s", mTagKeyWord));
        // The keyword is URL-encoded into the path once, here, so the link always uses the keyword
        // from launch.
        String shareUrl = "https://www.app-site.example/tag/" + Uri.encode(mTagKeyWord);
        // Reads bytes, the description text and shareImgUrls at click time, so the share reflects
        // the most recent successful refresh.
        mBtnShare.setOnClickListener(v -> {
            String shareTitle = getString(R.string.string_share_title_tag, mTagKeyWord);
            ShareParams shareParams = ShareParamUtils.INSTANCE.genShareLinkParam(
                    shareUrl, shareTitle, getString(R.string.string_share_description), bytes);
            TagShareMiniProgramParams miniProgramParams = new TagShareMiniProgramParams(
                    String.format("#%s", mTagKeyWord));
            miniProgramParams.setDesc(mDescView.getText().toString());
            miniProgramParams.setImgs(shareImgUrls);
            ShareActivity.launchActivityByTag(this, 14, shareParams,
                    "Tag", miniProgramParams);
        });
    }

    /**
     * Called by the fragments after a load. When isRefresh is false it only stops the spinner and
     * leaves the header and the share data unchanged.
     */
    void listenGetTagSuccess(
            boolean isRefresh, TagPageInfo<DiscoverHotspot> tagPageInfo, int tagType) {
        endRefresh();
        if (!isRefresh){
            return;
        }
        if (tagPageInfo != null) {
            // The total picks the plural form and also fills it, and NumberFormatUtil then formats
            // the result; for example, a total of 1 selects the singular string.
            String temp =
                    getResources()
                            .getQuantityString(
                                    R.plurals.interest_groups_posts_number,
                                    tagPageInfo.getTotalRecord(),
                                    tagPageInfo.getTotalRecord());
            String msg =
                    NumberFormatUtil.INSTANCE.formatQuantity(this, temp, tagPageInfo.getTotalRecord());
            mWorkView.setText(msg);
            // The description row is hidden when the tag has no description.
            mDescView.setVisibility(TextUtils.isEmpty(tagPageInfo.getDesc())
                   ? View.GONE : View.VISIBLE);
            mDescView.setText(tagPageInfo.getDesc());
        } else {
            // With no page data, the count falls back to the placeholder and the description is
            // hidden.
            mWorkView.setText(
                    getResources()
                            .getQuantityString(R.plurals.user_tab_picture_detail, 0, "..."));
            mDescView.setVisibility(View.GONE);
        }

        // The share thumbnail and the image list are collected only for tag type 5 with a non-null
        // page.
        if (tagType == 5 && tagPageInfo != null) {
            List<DiscoverHotspot> tagPageInfoList = tagPageInfo.getList();
            if (tagPageInfoList != null && tagPageInfoList.size() > 0) {
                List<MediaInfo> images = tagPageInfoList.get(0).getImages();
                if (images != null && images.size() > 0) {
                    String photoThumbnailUrl = images.get(0).getPhotoThumbnailUrl();
                    // Loads the first item's first thumbnail asynchronously; the result reaches
                    // bytes only once onResourceReady runs.
                    Glide.with(this)
                            .asBitmap()
                            .load(photoThumbnailUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Scaled to 150x150 and compressed as JPEG at quality 100
                                    // before being stored.
                                    Bitmap scale = Bitmap.createScaledBitmap(resource, 150, 150, true);
                                    bytes = ImageUtils.bitmap2Bytes(scale, Bitmap.CompressFormat.JPEG, 100);
                                }
                            });
                }
                // Takes the first image of each of up to three leading items and skips items
                // without images; for example, items with, without and with images give two URLs.
                int count = Math.min(3, tagPageInfo.getList().size());
                shareImgUrls.clear();
                for (int i = 0; i < count; i++) {
                    List<MediaInfo> imgs = tagPageInfo.getList().get(i).getImages();
                    if (imgs != null && imgs.size() >= 1) {
                        String photoThumbnailUrl = imgs.get(0).getPhotoThumbnailUrl();
                        shareImgUrls.add(photoThumbnailUrl);
                    }
                }
            }
        }
    }

    /**
     * A failure only stops the spinner; the header keeps what it showed before.
     */
    void listenGetTagFailure(String message) {
        endRefresh();
    }

    /**
     * Applies the same enable rule as the offset listener before stopping the spinner; a refresh
     * that ends while the bar is collapsed would otherwise leave pull-to-refresh enabled.
     */
    private void endRefresh() {
        int offset = getAppBarLayoutOffset();
        if (offset >= 0) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @SuppressWarnings("unchecked")
    private int getAppBarLayoutOffset() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            return ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
        }
        return 0;
    }

    /**
     * Keeps the RGB channels and scales only the alpha by fraction; for example, opaque white
     * (alpha 255) at 0.5 gives alpha 127, because the cast truncates.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Attaches the two-fragment adapter, tracks the selected page and links the tab strip, which
     * takes its labels from getPageTitle.
     */
    private void setViewPager() {
        TagViewPager tagViewPager =
                new TagViewPager(getSupportFragmentManager(), genFragment());
        mViewPager.setAdapter(tagViewPager);
        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        mCurrentPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        mTabLayout.setupWithViewPager(mViewPager);
        // Selects the page in mCurrentPosition, which is 0 on a fresh start.
        mViewPager.setCurrentItem(mCurrentPosition);
    }

    /**
     * Reuses fragments the FragmentManager already holds under the pager tags, such as after
     * recreation, and creates new ones with keyword and type arguments only when none are found;
     * each cast assumes the tag holds the matching fragment type.
     */
    private List<BaseTagGalleryFragment> genFragment() {
        List<BaseTagGalleryFragment> list = new ArrayList<>();
        HotTagGalleryFragment hot =
                (HotTagGalleryFragment) findFragmentFromManager(POSITION_HOT_TAG);
        if (hot == null) {
            hot = new HotTagGalleryFragment();
            Bundle params = BaseTagGalleryFragment.genParams(mTagKeyWord, mTagType);
            hot.setArguments(params);
        }
        list.add(hot);

        LatestTagGalleryFragment latest =
                (LatestTagGalleryFragment) findFragmentFromManager(POSITION_LATEST_TAG);
        if (latest == null) {
            latest = new LatestTagGalleryFragment();
            Bundle params = BaseTagGalleryFragment.genParams(mTagKeyWord, mTagType);
            latest.setArguments(params);
        }
        list.add(latest);

        return list;
    }

    /**
     * Returns null while the pager has not yet added a fragment at that position.
     */
    Fragment findFragmentFromManager(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tagName = getFragmentTag(position);
        return fragmentManager.findFragmentByTag(tagName);
    }

    // Same tag that FragmentPagerAdapter gives the fragments it adds to the pager.
    String getFragmentTag(int position) {
        return "android:switcher:" + R.id.tag_gallery_view_pager + ":" + position;
    }

    @Override
    public void onRefresh() {
        // When the current page's fragment is not found, nothing is reloaded and this method does
        // not stop the spinner.
        BaseTagGalleryFragment fragment =
                (BaseTagGalleryFragment) findFragmentFromManager(mCurrentPosition);
        if (fragment != null) {
            fragment.loadTagGalleryList(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including any result for the picker request code, goes to the sign-in
        // handler, and both of its outcomes reload the current page.
        SessionHelper.handleSignInOnActivityResult(
                this,
                requestCode,
                resultCode,
                data,
                new SessionHelper.LoginResultCallback() {

                    @Override
                    public void onResultOk() {
                        onRefresh();
                    }

                    @Override
                    public void onResultCancel() {
                        onRefresh();
                    }
                });
    }

    /**
     * Event bus callback for the Tag tag; a pre-upload result switches to the latest page.
     */
    @Subscriber(tag = "Tag")
    public void publishResult(PublishResultEvent event) {
        if (event.isPreUpload()) {
            mViewPager.setCurrentItem(POSITION_LATEST_TAG);
        }
    }

    /**
     * Bound to the upload button by the binding class. With a banner id, the Upload event is
     * logged on each tap, whether or not the sign-in and power checks pass.
     */
    void OnClick(View view) {
        if (view.getId() == R.id.tag_upload_btn) {
            SessionHelper.isSessionOpened(
                    this,
                    () -> {
                        if (VerifyPowerUtils.verifyUserPower(this, 0).isValid(this)) {
                            publicWorks();
                        }
                    });
            if (!TextUtils.isEmpty(mBannerId)) {
                AnalyticsUtils.getInstance()
                        .logEvent(
                                "Events_Tag",
                                "Upload",
                                mBannerId + "_" + mTagKeyWord);
            }
        }
    }

    /**
     * Requests storage write and read together; RxPermissions emits a single Boolean that is true
     * only when both are granted. On grant it checks sign-in again and then shows the publish
     * popup.
     */
    private void publicWorks() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(
                        new Observer<Boolean>() {
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    AnalyticsUtils.getInstance()
                                            .logEvent(
                                                    "Publish_start",
                                                    "From",
                                                    "Tag");
                                    SessionHelper.isSessionOpened(
                                            TagGalleryActivity.this,
                                            () -> {
                                                if (mPublishPopUpwindow == null) {
                                                    // The popup is anchored to the upload button, and
                                                    // its two choices open the picker in image or audio
                                                    // mode.
                                                    mPublishPopUpwindow =
                                                            new PublishPopUpwindow(
                                                                    getWindow(),
                                                                    2,
                                                                    findViewById(R.id.tag_upload_btn));
                                                    mPublishPopUpwindow.addChoiceListener(
                                                            new PublishChoiceView.PuiblishCHoiceListener() {
                                                                @Override
                                                                public void publishImage() {
                                                                    // This activity is also passed as the picker
                                                                    // callback, so the chosen items arrive in
                                                                    // onMatisseNextStep.
                                                                    MatisseUtils.initMatisseToUpload(
                                                                            TagGalleryActivity.this,
                                                                            REQUEST_CODE_CHOOSE,
                                                                            TagGalleryActivity.this,
                                                                            "Tag",
                                                                            MatisseUtils.TYPE_IMG);
                                                                }

                                                                @Override
                                                                public void publishAudio() {
                                                                    MatisseUtils.initMatisseToUpload(
                                                                            TagGalleryActivity.this,
                                                                            REQUEST_CODE_CHOOSE,
                                                                            TagGalleryActivity.this,
                                                                            "Tag",
                                                                            MatisseUtils.TYPE_AUDIO);
                                                                }
                                                            });
                                                }
                                                mPublishPopUpwindow.show();
                                            });
                                } else {
                                    ToastUtils.showShort(R.string.string_not_open_write_read_premission);
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                        });
    }

    /**
     * Picker callback: a null or empty selection does nothing; otherwise the editor opens with the
     * tag keyword and the banner id, and the location, self-destruct and bgm values are not passed
     * on.
     */
    @Override
    public void onMatisseNextStep(ArrayList<Item> list, String mediaDescription, String location_name,
            String musicSelfDestruct, String bgmUrl) {
        if (list == null || list.size() == 0) {
            return;
        }
        ActivityHelper.launchWorkEditorActivity(
                this, mediaDescription, mTagKeyWord, "", "",
                mBannerId, false, list);
    }

    /**
     * Keeps its own copy of the list; FragmentPagerAdapter calls getItem only when no fragment
     * exists under the position's tag, which is why genFragment reuses existing ones.
     */
    private class TagViewPager extends FragmentPagerAdapter {
        private List<BaseTagGalleryFragment> mFragments = new ArrayList<>();

        public TagViewPager(FragmentManager fm, List<BaseTagGalleryFragment> fragments) {
            super(fm);
            mFragments.addAll(fragments);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each fragment supplies a string resource id for its tab label.
            return getString(mFragments.get(position).getPageTitle());
        }
    }
}
