/*
 * Binds one row of a transaction form: a label, a template button and a horizontal strip of up to
 * five pictures, backed by a SelectPicAllString that the holder edits in place. bindView builds
 * the strip from the row's server URLs or local picks, and the holder then acts as the picture
 * adapter's listener for add, delete and preview taps. Adding a picture goes through a permission
 * check, then a login check, then opens the picker with the number of slots left. A
 * "transactionData" event handled by updateSelectPic merges new picks into the data and rebuilds
 * the strip. The template button fetches a template list once, caches it in longPic, and opens the
 * matching entry as an image preview or a PDF.
 */
package com.brimetro.musicbee.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.CheckLoginAspect;
import com.brimetro.musicbee.aop.Permissions;
import com.brimetro.musicbee.aop.PermissionsAspect;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.PublishPictureBean2;
import com.brimetro.musicbee.model.bean.SelectPic;
import com.brimetro.musicbee.model.bean.SelectPicAllString;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.LongPic;
import com.brimetro.musicbee.pdf.PDFShowActivity;
import com.brimetro.musicbee.ui.activity.BuyAgreementActivity;
import com.brimetro.musicbee.ui.activity.LongImagePreviewActivity;
import com.brimetro.musicbee.ui.activity.SalesConfirmedActivity;
import com.brimetro.musicbee.ui.publish.ImageInfoFactory;
import com.brimetro.musicbee.ui.publish.ImageInfoModel;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.EventBusUtils;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.Subscriber;

public class TransationDataHolder extends BaseViewHolder implements TransationPictureAdapter.OnPublishClickListener {
    /**
     * Three cached annotations: the Permissions annotation of showPic, the CheckLogin annotation
     * of onAddItemClick and its Permissions annotation. Each is read by reflection on first use.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;
    /**
     * Join point descriptions for showPic and onAddItemClick, built once by ajc$preClinit when the
     * class initialises.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    RecyclerView rv_pic;
    TextView tv_idcard;

    TextView tv_moban;

    TransationPictureAdapter adapter;

    Context context;
    /**
     * Set in bindView according to the context's type. Whichever is non-null receives the progress
     * calls and picker requests. If the context is neither type, loading a template shows no
     * progress and adding a picture opens no picker.
     */
    BuyAgreementActivity buyAgreementActivity;
    SalesConfirmedActivity salesConfirmedActivity;
    /**
     * Row data that onDeleteClick and updateSelectPic change in place.
     */
    SelectPicAllString dataGram;
    /**
     * Template list from the server, fetched on the first template tap and reused afterwards. It
     * stays null after a failed fetch, so the next tap tries again.
     */
    private LongPic longPic;
    /**
     * Kept so that rebinding a recycled holder can remove the old decoration; without it the
     * spacings would stack.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TransationDataHolder.java", TransationDataHolder.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showPic", "com.brimetro.musicbee.ui.adapter.TransationDataHolder",
                "java.lang.String", "id", "", "void"), 179);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAddItemClick", "com.brimetro.musicbee.ui.adapter.TransationDataHolder",
                "int", "position", "", "void"), 247);
    }

    public TransationDataHolder(View itemView) {
        super(itemView);
        // Fills tv_idcard, tv_moban and rv_pic from itemView; they are null until this runs.
        ButterKnife.bind(this, itemView);
        // Registered while the row is attached. Sticky registration lets updateSelectPic receive a
        // "transactionData" event even if it was posted before this holder was created.
        EventBusUtils.registerWhileAttached(itemView, this, null);

    }

    /**
     * audit_state 0 gives an editable strip and 1 gives a read-only one. Any other value leaves
     * the strip empty.
     */
    public void bindView(Context context, int audit_state, SelectPicAllString dataGram) {
        this.dataGram = dataGram;
        this.context = context;
        if (context instanceof SalesConfirmedActivity) {
            salesConfirmedActivity = (SalesConfirmedActivity) context;
        }
        if (context instanceof BuyAgreementActivity) {
            buyAgreementActivity = (BuyAgreementActivity) context;
        }


        tv_idcard.setText(dataGram.getValue());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_pic.setLayoutManager(linearLayoutManager);
        // Each call replaces the previous decoration. Every item gets design_10dp of right spacing.
        if (itemDecoration != null) {
            rv_pic.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = context.getResources().getDimensionPixelOffset(R.dimen.design_10dp);
            }
        };
        rv_pic.addItemDecoration(itemDecoration);
        List<PublishPictureBean2> pictureBeans = new ArrayList<>();

        // In the editable case, index 0 is the add tile (type 1) and pictures follow as type 0.
        // Server URLs in getList take priority, and mImageInfos is used only when the list is null
        // or empty. Example: two URLs give [add tile, url1, url2].
        if (audit_state == 0) {

            pictureBeans.add(new PublishPictureBean2(new MediaInfo(),
                    1));

            if (dataGram.getList() != null && dataGram.getList().size() > 0) {
                for (int j = 0; j < dataGram.getList().size(); j++) {
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.setFilePath(dataGram.getList().get(j));
                    // Flags the path as an http URL; the read-only branch below does not set this
                    // flag.
                    mediaInfo.isHttpUrl = true;
                    pictureBeans.add(new PublishPictureBean2(mediaInfo,
                            0));
                }
            } else {

                for (int j = 0; j < dataGram.getmImageInfos().size(); j++) {
                    pictureBeans.add(new PublishPictureBean2(dataGram.getmImageInfos().get(j),
                            0));
                }
            }

            // A new listener on each bind, so the button always carries the current row's data.
            tv_moban.setOnClickListener(new MobanClickListener(this, dataGram));

        } else if (audit_state == 1) {
            // The read-only case hides the template button and shows only server URLs, with no add
            // tile.
            tv_moban.setVisibility(View.GONE);
            if (dataGram.getList() != null && dataGram.getList().size() > 0) {
                for (int j = 0; j < dataGram.getList().size(); j++) {
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.setFilePath(dataGram.getList().get(j));
                    pictureBeans.add(new PublishPictureBean2(mediaInfo,
                            0));
                }
            }

        }
        // A fresh adapter on each bind, with this holder as its listener, so adapter callbacks act
        // on the dataGram just bound.
        adapter = new TransationPictureAdapter(context, audit_state, pictureBeans);
        adapter.setListener(this);
        rv_pic.setAdapter(adapter);
    }


    public void showLoadPic(final String id) {
        // The first call fetches the template list; once it is cached, each later call goes
        // straight to showPic.
        if (longPic == null) {
            if (salesConfirmedActivity != null) {
                salesConfirmedActivity.showProgress();
            }
            if (buyAgreementActivity != null) {
                buyAgreementActivity.showProgress();
            }
            // Subscription runs on the io scheduler; callbacks run on the main thread.
            BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                    .getPicUrl("2")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new ModelSubscriber<LongPic>() {
                        @Override
                        public void onSuccess(LongPic longPic) {
                            if (salesConfirmedActivity != null) {
                                salesConfirmedActivity.hideProgress();
                            }
                            if (buyAgreementActivity != null) {
                                buyAgreementActivity.hideProgress();
                            }
                            // Cached before showPic runs so the permission-guarded body finds it.
                            TransationDataHolder.this.longPic = longPic;
                            showPic(id);
                        }

                        @Override
                        public void onFailure(String message) {
                            // Only the progress indicator is hidden: longPic stays null and no
                            // template is shown.
                            if (salesConfirmedActivity != null) {
                                salesConfirmedActivity.hideProgress();
                            }
                            if (buyAgreementActivity != null) {
                                buyAgreementActivity.hideProgress();
                            }

                        }

                    });

        } else {
            showPic(id);
        }
    }

    /**
     * Runs once the storage permissions pass. It parses the packageTemplate JSON array, takes the
     * first entry whose id equals id, and opens that entry's URL. A URL ending in .jpg or .png
     * goes to the long-image preview; any other ending, such as .pdf, opens the PDF viewer with a
     * fixed title. Nothing happens if longPic or its template text is empty, if no id matches, or
     * if the match has no URL.
     */
    static final void showPic_aroundBody0(TransationDataHolder holder, String id, JoinPoint point) {

        if (holder.longPic != null && !TextUtils.isEmpty(holder.longPic.getPackageTemplate())) {
            List<LongPic.PackageTemplateBean> dataLongPic = JSON.parseArray(holder.longPic.getPackageTemplate(), LongPic.PackageTemplateBean.class);
            LongPic.PackageTemplateBean packageTemplateBean = null;
            for (LongPic.PackageTemplateBean bean : dataLongPic) {
                if (id.equals(bean.id)) {
                    packageTemplateBean = bean;
                    break;
                }
            }
            if (packageTemplateBean != null && packageTemplateBean.packageTemplateUrl != null) {
                if (packageTemplateBean.packageTemplateUrl.endsWith(".jpg") || packageTemplateBean.packageTemplateUrl.endsWith(".png")) {
                    holder.lookLongPic(packageTemplateBean.packageTemplateUrl);
                } else {
                    PDFShowActivity.startURL(holder.context, packageTemplateBean.packageTemplateUrl, "查看模板");
                }

            }
        }

    }

    /**
     * 查看合同模板
     */
    @Permissions({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void showPic(String id) {
        try {
            // Hands the receiver, id and join point to ShowPicClosure and lets PermissionsAspect
            // decide whether to proceed, using the cached Permissions annotation.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, id);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] state = {this, id, point};
            ProceedingJoinPoint proceedingPoint = new ShowPicClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = TransationDataHolder.class.getDeclaredMethod("showPic", String.class)
                        .getAnnotation(Permissions.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (Permissions) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    @Override
    public void onDeleteClick(int position) {
        // Index 0 is skipped because it is the add tile's slot in the editable strip. The tapped
        // picture leaves the adapter first. Then the first entry with the same file path is
        // removed from mImageInfos and, separately, from the URL list, so a path present in both
        // lists is removed from both.
        if (position > 0) {
            // Read before removePicture so the bean's path is still available for matching.
            PublishPictureBean2 bean = adapter.getPisctures().get(position);
            adapter.removePicture(position);
            int posion = -1;
            for (int j = 0; j < dataGram.getmImageInfos().size(); j++) {
                if (TextUtils.equals(dataGram.getmImageInfos().get(j).getFilePath(), bean.item.getFilePath())) {
                    posion = j;
                    break;
                }
            }

            if (posion != -1) {
                dataGram.getmImageInfos().remove(posion);
            }

            if (dataGram.getList() != null) {
                int posi2 = -1;
                for (int j = 0; j < dataGram.getList().size(); j++) {
                    if (TextUtils.equals(dataGram.getList().get(j), bean.item.getFilePath())) {
                        posi2 = j;
                        break;
                    }
                }
                if (posi2 != -1) {
                    dataGram.getList().remove(posi2);
                }
            }
        }
    }

    @Override
    public void onItemClick(int position, String url) {
        // Any picture tap opens the long-image preview with the tapped URL.
        lookLongPic(url);
    }

    private void lookLongPic(String url) {
        // Shared by picture taps and image templates: it opens LongImagePreviewActivity with from
        // set to 5 and the URL under preview_image.
        Intent intent = new Intent(context, LongImagePreviewActivity.class);
        intent.putExtra("from", 5);
        intent.putExtra("preview_image", url);
        context.startActivity(intent);
    }

    /**
     * The picker request code is position + 10000, and the limit is 5 minus the local picks so
     * far. For example, two picks at position 0 give code 10000 and a limit of 3. The row's value
     * is passed too; updateSelectPic accepts only events whose group name equals it.
     */
    private static final void onAddItemClick_aroundBody2(TransationDataHolder holder, int position, JoinPoint point) {
        int size = holder.dataGram.getmImageInfos().size();
        if (holder.salesConfirmedActivity != null) {

            MatisseUtils.initMatisseToUpload((Activity) holder.context,
                    position + 10000,
                    holder.salesConfirmedActivity,
                    "PersonalCenter",
                    "",
                    holder.dataGram.getValue(),
                    null,
                    "",
                    MatisseUtils.TYPE_IMG, 5 - size);

        }
        if (holder.buyAgreementActivity != null) {

            MatisseUtils.initMatisseToUpload((Activity) holder.context,
                    position + 10000,
                    holder.buyAgreementActivity,
                    "PersonalCenter",
                    "",
                    holder.dataGram.getValue(),
                    null,
                    "",
                    MatisseUtils.TYPE_IMG, 5 - size);

        }

    }

    // Runs the login check around the item body; reached through the permission closure.
    static final void onAddItemClick_aroundBody4(TransationDataHolder holder, int position, JoinPoint point) {
        try {
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) point;
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = TransationDataHolder.class.getDeclaredMethod("onAddItemClick", int.class)
                        .getAnnotation(CheckLogin.class);
                ajc$anno$1 = annotation;
            }
            onAddItemClick_aroundBody3$advice(holder, position, point, aspect, proceedingPoint, (CheckLogin) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static final void onAddItemClick_aroundBody3$advice(TransationDataHolder holder, int position, JoinPoint point,
            CheckLoginAspect aspect, ProceedingJoinPoint proceedingPoint, CheckLogin login) {
        // The body runs only when the annotation's value is false and a session is open. With no
        // open session, sign-in launches on the top activity and the body is skipped.
        if (login != null && login.value()) {
            if (!Session.isSessionOpend()) {
                SessionHelper.clearToken();
            }
            return;
        }
        if (!Session.isSessionOpend()) {
            LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
            return;
        }
        onAddItemClick_aroundBody2(holder, position, proceedingPoint);
    }

    @Permissions({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA,})
    @CheckLogin
    @Override
    public void onAddItemClick(int position) {
        // The permission check is the outermost step: PermissionsAspect gets a stack-linked
        // closure over the receiver, the boxed position and the join point, and the login check
        // runs inside it. unlink is called on both the normal and the throwing path, so the link
        // never outlives this call.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, Conversions.intObject(position));
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(position), point};
            AroundClosure closure = new AddItemClickClosure(state);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = TransationDataHolder.class.getDeclaredMethod("onAddItemClick", int.class)
                        .getAnnotation(Permissions.class);
                ajc$anno$2 = annotation;
            }
            Permissions permissions = (Permissions) annotation;
            try {
                aspect.aroundJoinPoint(proceedingPoint, permissions);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Accepts only events whose group name equals this row's value. Picks are read from last to
     * first and turned into MediaInfo entries, each given a random .jpg name under the user's
     * name, and are placed ahead of the existing local picks. Picks are skipped when no user info
     * is available. The strip is then rebuilt, with an add tile when it holds fewer than five
     * items. Example: picks [A, B] over an existing [C] give [B, A, C] plus an add tile.
     */
    @Subscriber(tag = "transactionData")
    public void updateSelectPic(SelectPic selectPic) {
        if (selectPic != null && dataGram != null && TextUtils.equals(selectPic.getGroupName(), dataGram.getValue())) {
            ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
            ArrayList<Item> dataSelect = selectPic.getItems();

            if (dataSelect == null) {
                dataSelect = new ArrayList<>();
            }
            for (int j = dataSelect.size() - 1; j >= 0; j--) {
                ImageInfoModel imageInfoFactory =
                        ImageInfoFactory.createImageInfoInstance(((Activity) context), dataSelect.get(j));
                MediaInfo mediaInfo = imageInfoFactory.addImageInfo();
                if (mediaInfo != null) {
                    mediaInfo.setGifUrl("pic");
                    mediaInfo.setMediaType(0);
                    mediaInfo.setFilePath(BitmapUtils.getRealFilePath(context, dataSelect.get(j).getContentUri()));
                    UserInfoDetail mUserInfo = Session.tryToGetUserInfo();
                    if (mUserInfo != null) {
                        // Dashes are stripped from the UUID, leaving a 32-character hex name.
                        String uuid = UUID.randomUUID().toString().replace("-", "");
                        mediaInfo.setPhotoUrl(mUserInfo.getName() + "/" + uuid + ".jpg");
                        mediaInfos.add(mediaInfo);
                    }
                }
            }
            // Existing local picks go after the new ones; the URL list is left untouched.
            mediaInfos.addAll(dataGram.getmImageInfos());
            dataGram.setmImageInfos(mediaInfos);
            adapter.clearpisctures2();
            for (int j = 0; j < mediaInfos.size(); j++) {
                adapter.addPicture(new PublishPictureBean2(mediaInfos.get(j),
                        0));
            }      /*
             * 添加默认图
             */
            if (adapter.getPisctures().size() < 5) {
                adapter.addDefault();
            }
        }

    }

    /**
     * Rethrows any Throwable unchanged, checked ones included.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
