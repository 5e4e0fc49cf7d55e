/*
 * Lets the user attach three document images and submit them as supplementary enterprise data.
 * Picking a slot calls selectImg, which records the slot code in the shared type field and opens
 * the Matisse picker. onMatisseNextStep checks the chosen image on a worker thread, and yasuo then
 * compresses it and shows it in its slot. upload sends it to storage, and the returned remote path
 * is saved in sfz_zheng, sfz_fan or zhi_zhao. Submit first needs all three paths to be non-empty,
 * then posts them, refreshes the stored user info and finishes the activity.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.utils.connectivity.NetworkManager;
import com.brimetro.musicbee.utils.luban.Luban;
import com.brimetro.musicbee.utils.luban.OnCompressListener;
import com.brimetro.musicbee.utils.me.FileUtils;
import com.brimetro.musicbee.zhongjin.view.SelectOnePicView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhihu.matisse.internal.entity.Item;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements OnMatisseCallback so the picker hands its selection back to onMatisseNextStep.
 */
public class FurtherInformationActivity extends BaseActivity implements MatisseUtils.OnMatisseCallback {
    /**
     * Request code passed to MatisseUtils when opening the picker.
     */
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC = 32;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.pic_sfz_zheng)
    SelectOnePicView pic_sfz_zheng;

    @BindView(R.id.pic_sfz_fan)
    SelectOnePicView pic_sfz_fan;

    @BindView(R.id.pic_zhizhao)
    SelectOnePicView pic_zhizhao;

    @BindView(R.id.iv_sfz_zm_moban)
    ImageView iv_sfz_zm_moban;

    @BindView(R.id.iv_sfz_fm_moban)
    ImageView iv_sfz_fm_moban;

    @BindView(R.id.iv_yyzz_moban)
    ImageView iv_yyzz_moban;

    /**
     * Remote paths from finished uploads, not local files; they stay null or empty until an upload
     * completes, and authenticationData rejects empty ones.
     */
    String sfz_zheng, sfz_fan, zhi_zhao;

    /**
     * Starts the activity with no extras, since all state is gathered on this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FurtherInformationActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setListener();
    }


    /**
     * Wires the header buttons, the three sample-image buttons and the three picture slots; each
     * slot passes its own code to selectImg.
     */
    private void setListener() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // authenticationData shows its own toast on failure, so nothing more is needed
                // here.
                if (authenticationData()) {
                    submit();
                }
            }
        });

        iv_sfz_zm_moban.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                CompanyPicTemplateActivity.start(FurtherInformationActivity.this, R.drawable.company_sfz_zm);
            }
        });

        iv_sfz_fm_moban.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                CompanyPicTemplateActivity.start(FurtherInformationActivity.this, R.drawable.company_sfz_fm);
            }
        });

        iv_yyzz_moban.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                CompanyPicTemplateActivity.start(FurtherInformationActivity.this, R.drawable.company_yyzz);
            }
        });

        pic_sfz_zheng.setClickListener(new SelectOnePicView.ClickListener() {
            @Override
            public void selectPic() {
                // Slot codes are 1, 2 and 4; yasuo and upload use the same numbers to pick the
                // view and field.
                selectImg(1);
            }

            @Override
            public void delPic() {
                // Removing a picture sets the remote path to "", so submit is blocked until a new
                // upload completes.
                sfz_zheng = "";
            }
        });

        pic_sfz_fan.setClickListener(new SelectOnePicView.ClickListener() {
            @Override
            public void selectPic() {
                selectImg(2);
            }

            @Override
            public void delPic() {
                sfz_fan = "";
            }
        });

        pic_zhizhao.setClickListener(new SelectOnePicView.ClickListener() {
            @Override
            public void selectPic() {
                selectImg(4);
            }

            @Override
            public void delPic() {
                zhi_zhao = "";
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Slot code for the pick in progress, written by selectImg and read once by yasuo.
     */
    int type;

    /**
     * Does nothing but toast when there is no network, because each chosen image is uploaded at
     * once; asks the picker for exactly one image.
     */
    private void selectImg(int type) {
        if (NetworkManager.getInstance().isNoneStatus()) {
            ToastUtils.showShort("请检查网络");
            return;
        }
        this.type = type;
        MatisseUtils.initMatisseToUpload(this, REQUEST_CODE_FOR_SELECTALBUMPIC, this, "PersonalCenter",
                "", "",
                null, "", MatisseUtils.TYPE_IMG, 1);
    }

    /**
     * Sends the three remote paths, with an empty first argument, through againEnterpriseData;
     * server messages reach resultMsg and are toasted.
     */
    final void submit() {
        showProgress();

        BuildAPI.INSTANCE
                .buildAPISevers(ZhongJinService.class)
                .againEnterpriseData("", zhi_zhao, sfz_zheng, sfz_fan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        hideProgress();
                        ToastUtils.showShort("补充资料成功");

                        // The screen closes only after the profile refresh succeeds, because
                        // finish is called from getInfoData.
                        getInfoData();
                        AnalyticsUtils.getInstance().logEvent("Certification", "Visit", "企业认证页_企业认证成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Reloads the current user's info by name so the cached verification state reflects the new
     * submission; the call is dropped when the activity is destroyed.
     */
    private void getInfoData() {
        BuildAPI.INSTANCE.buildAPISevers(CommonService.class).getUserInfo(Session.tryToGetUserInfo().getName(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {
                    @Override
                    public void onSuccess(UserCenterInfo userCenterInfo) {
                        if (userCenterInfo != null) {
                            UserInfo userInfo = userCenterInfo.getAccountInfo();
                            if (userInfo != null) {
                                UserInfoDetail detail = userInfo.getAccount();
                                // Saves the verify status under "identity_verify" and updates the
                                // session's user detail, so later screens read the new value.
                                SPUtils.getInstance().put("identity_verify", detail.getIdentityVerifyStatus());
                                Session.setUserInfoDetail(FurtherInformationActivity.this, detail);
                            }
                        }
                        // Runs even when the response or account is null; on failure the activity
                        // stays open.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }


    /**
     * Checks the three paths in slot order and stops at the first empty one, so only one toast is
     * shown.
     */
    final boolean authenticationData() {
        if (TextUtils.isEmpty(sfz_zheng)) {
            ToastUtils.showShort("请选择法人身份证人像");
            return false;
        }
        if (TextUtils.isEmpty(sfz_fan)) {
            ToastUtils.showShort("请选择法人身份证国徽");
            return false;
        }
        if (TextUtils.isEmpty(zhi_zhao)) {
            ToastUtils.showShort("请选择企业营业执照");
            return false;
        }

        return true;
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_further_information;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    /**
     * Only the first item is used; an empty list or a null content URI ends the flow, the latter
     * with an error toast.
     */
    @Override
    public void onMatisseNextStep(ArrayList<Item> list, String content, String postID, String lastCommentID, String handleLocationParam) {
        if (list != null && list.size() > 0) {
            if (list.get(0).getContentUri() == null) {
                ToastUtils.showShort("选择图片错误");
                return;
            }
            showProgress();
            // Decoding the URI and reading the file happen off the main thread, and the switch
            // back is done with postMain.
            HandlerUtils.getInstance().postWork(() -> {
                String path = BitmapUtils.bitmap2Path(BitmapUtils.convertUri(list.get(0).getContentUri(),
                        PhotonApplication.mInstance));
                // Images that fail Utils.judgePicPx with 720 and 720 are rejected with the "too
                // small" toast.
                if (!Utils.judgePicPx(path, 720, 720)) {
                    hideProgress();
                    ToastUtils.showShort("尺寸太小，请重新选择");
                    return;
                }
                long size = FileUtils.getFileSize(path);
                // The limit is 1024 * 50 = 51200 bytes, so a 51199-byte image is rejected and a
                // 51200-byte one passes.
                if (size < 1024 * 50) {
                    hideProgress();
                    ToastUtils.showShort("图片不能小于50kb，请重新选择");
                    return;
                }

                HandlerUtils.getInstance().postMain(() -> {
                    hideProgress();
                    yasuo(path);
                });
            });

        }
    }

    /**
     * Compresses into the app cache directory and passes 200 to ignoreBy; on success it shows the
     * compressed file in the slot and uploads it.
     */
    private void yasuo(String path) {
        // The slot code is copied when compression starts, so the result goes to the slot that
        // started this pick.
        final int picType = type;
        Luban.with(this)
                .load(path)
                .ignoreBy(200)
                .setTargetDir(com.blankj.utilcode.util.Utils.getApp().getCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String compressPath = file.getAbsolutePath();
                        // Each slot code is paired with its view and an upload name: 1 with
                        // imageFront, 2 with imageReverse, 4 with image; any other code does
                        // nothing.
                        if (picType == 1) {
                            pic_sfz_zheng.setPath(compressPath);
                            upload(compressPath, "imageFront", picType);
                        } else if (picType == 2) {
                            pic_sfz_fan.setPath(compressPath);
                            upload(compressPath, "imageReverse", picType);
                        } else if (picType == 4) {
                            pic_zhizhao.setPath(compressPath);
                            upload(compressPath, "image", picType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("压缩图片有误，请重新选择");
                    }
                }).launch();
    }

    /**
     * Uploads with family "zhongjin" and stores the path from the completion callback in the field
     * for pictureType; an empty path does nothing.
     */
    private void upload(String path, String fileName, final int pictureType) {
        if (!TextUtils.isEmpty(path)) {
            showProgress();
            HUploadUtility upload = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                @Override
                public void OnUploadComplete(String filePath, int errorTime) {
                    hideProgress();
                    if (pictureType == 1) {
                        sfz_zheng = filePath;
                    } else if (pictureType == 2) {
                        sfz_fan = filePath;
                    } else if (pictureType == 4) {
                        zhi_zhao = filePath;
                    }
                }
            });
            upload.setUploadStatusErrorCallback(new HUploadUtility.UploadStatusErrorCallback() {
                @Override
                public void OnUploadError(String errorCode, String errorMessage) {
                    hideProgress();
                    // The field keeps its previous value, so submit still sees the old path or an
                    // empty one.
                    ToastUtils.showShort("上传OBS失败，稍后重试");
                }
            });
            upload.setFamily("zhongjin");
            // The object key is user name, "/", "_", file name, ".jpg", e.g. "u1/_imageFront.jpg",
            // so re-uploading the same slot reuses the same key.
            upload.upload(Session.tryToGetUserInfo().getName() + "/" + "_" + fileName + ".jpg", path);
            // The callbacks and family are set before start so the upload sees them.
            upload.start();

        }
    }
}
