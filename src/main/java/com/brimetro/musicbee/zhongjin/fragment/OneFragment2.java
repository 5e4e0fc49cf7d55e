/*
 * Collects four document photos for a company authentication step: ID portrait side, ID emblem
 * side, business license and account-opening proof. Tapping a slot records its number in type and
 * opens the Matisse picker. onMatisseNextStep checks pixel and file size on a worker thread, yasuo
 * compresses, upload sends the file to OBS, and slots 1–3 then go through a recognition service
 * that fills companyUser510 or companyBaseinfo510. Each slot's path string is set only after
 * success. The next button validates with isNext, assembles CompanyBean510 and hands it to the
 * host, which must be CompanyAuthenticationActivity510 because of the casts.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.connectivity.NetworkManager;
import com.brimetro.musicbee.utils.luban.Luban;
import com.brimetro.musicbee.utils.luban.OnCompressListener;
import com.brimetro.musicbee.utils.me.FileUtils;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity510;
import com.brimetro.musicbee.zhongjin.activity.CompanyPicTemplateActivity;
import com.brimetro.musicbee.zhongjin.bean.CompanyBaseinfo510;
import com.brimetro.musicbee.zhongjin.bean.CompanyBean510;
import com.brimetro.musicbee.zhongjin.bean.CompanyFileInfo510;
import com.brimetro.musicbee.zhongjin.bean.CompanyUser510;
import com.brimetro.musicbee.zhongjin.bean.EnterpriseOtherData;
import com.brimetro.musicbee.zhongjin.view.SelectOnePicView;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

/**
 * 法人信息 公司信息修改
 */
public class OneFragment2 extends LazyFragment implements MatisseUtils.OnMatisseCallback {

    /**
     * Request code given to MatisseUtils when the picker opens; the chosen image comes back
     * through onMatisseNextStep.
     */
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC = 0x001f;
    TextView tv_11;
    TextView tv_22;
    LinearLayout ll_khh;

    /**
     * Buttons that open a sample picture for the matching document.
     */
    ImageView iv_sfz_zm_moban, iv_sfz_fm_moban, iv_yyzz_moban, iv_khh_moban;
    /**
     * Picker slots; each one reports selection and deletion through its ClickListener and shows a
     * local preview via setPath.
     */
    SelectOnePicView pic_sfz_zheng, pic_sfz_fan, pic_yyzz, pic_khh;
    ImageView iv_next;

    /**
     * Paths reported by the upload callback, stored once a slot finishes. For slots 1–3 that is
     * after recognition succeeds; for khh it is right after upload. isNext treats null or empty as
     * missing.
     */
    String sfz_zheng, sfz_fan, yyzz, khh;
    /**
     * Slot chosen last: 1 ID portrait side, 2 ID emblem side, 3 business license, 4 account proof.
     * Written by selectImg and read by yasuo.
     */
    int type;

    /**
     * Beans combined on next. companyUser510 is filled field by field from ID recognition,
     * companyBaseinfo510 is replaced by the license result, and agentBean is sent as created.
     */
    CompanyBean510 companyBean510;
    CompanyUser510 companyUser510;
    CompanyBaseinfo510 companyBaseinfo510;
    CompanyFileInfo510 companyFileInfo510;
    EnterpriseOtherData agentBean;

    /**
     * Factory that attaches an empty argument bundle.
     */
    public static OneFragment2 getInstance() {
        OneFragment2 fragment = new OneFragment2();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caches every view used later; initData attaches listeners to them, so this must run
        // first.
        View view = inflater.inflate(R.layout.fragment_one2, container, false);
        tv_11 = view.findViewById(R.id.tv_11);
        tv_22 = view.findViewById(R.id.tv_22);
        ll_khh = view.findViewById(R.id.ll_khh);
        pic_sfz_zheng = view.findViewById(R.id.pic_sfz_zheng);
        pic_sfz_fan = view.findViewById(R.id.pic_sfz_fan);
        pic_yyzz = view.findViewById(R.id.pic_yyzz);
        pic_khh = view.findViewById(R.id.pic_khh);
        iv_next = view.findViewById(R.id.iv_next);
        iv_sfz_zm_moban = view.findViewById(R.id.iv_sfz_zm_moban);
        iv_sfz_fm_moban = view.findViewById(R.id.iv_sfz_fm_moban);
        iv_yyzz_moban = view.findViewById(R.id.iv_yyzz_moban);
        iv_khh_moban = view.findViewById(R.id.iv_khh_moban);
        return view;
    }

    public void updateUI() {
        // The cast fails if the host is another activity. Only from == 3 changes the layout; other
        // values keep the layout's own labels and the account-proof row.
        int from = ((CompanyAuthenticationActivity510) getActivity()).getFrom();
        if (from == 3) {
            //个人
            tv_11.setText("上传经营者身份证人像面");
            tv_22.setText("上传经营者身份证国徽面");
            ll_khh.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // New beans on each initData, so recognition results from an earlier pass are dropped.
        companyBean510 = new CompanyBean510();
        companyUser510 = new CompanyUser510();
        companyBaseinfo510 = new CompanyBaseinfo510();
        companyFileInfo510 = new CompanyFileInfo510();
        agentBean = new EnterpriseOtherData();

        updateUI();

        iv_next.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Copies the four stored paths into the file bean only after every required one is
                // present.
                if (isNext()) {
                    companyFileInfo510.setImageFront(sfz_zheng);
                    companyFileInfo510.setImageReverse(sfz_fan);
                    companyFileInfo510.setImage(yyzz);
                    companyFileInfo510.setEnterpriseProve(khh);

                    companyBean510.setCompanyUser(companyUser510);
                    companyBean510.setCompanyBaseinfo(companyBaseinfo510);
                    companyBean510.setCompanyFileInfo(companyFileInfo510);
                    companyBean510.setEnterpriseOtherData(agentBean);

                    // Account comes from the session, and platform is fixed at 1.
                    companyBean510.setAccount(Session.tryToGetAccount());
                    companyBean510.setPlatform(1);
                    ((CompanyAuthenticationActivity510) getActivity()).setCompanyBean510(companyBean510);
                    ((CompanyAuthenticationActivity510) getActivity()).updateUI(1);
                }
            }
        });

        // For all four slots, selectPic passes the slot number to selectImg. delPic only blanks
        // the path so isNext rejects until a new upload; values already copied into companyUser510
        // are kept.
        pic_sfz_zheng.setClickListener(new SelectOnePicView.ClickListener() {
            @Override
            public void selectPic() {
                selectImg(1);
            }

            @Override
            public void delPic() {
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

        pic_yyzz.setClickListener(new SelectOnePicView.ClickListener() {
            @Override
            public void selectPic() {
                selectImg(3);
            }

            @Override
            public void delPic() {
                yyzz = "";
            }
        });

        pic_khh.setClickListener(new SelectOnePicView.ClickListener() {
            @Override
            public void selectPic() {
                selectImg(4);
            }

            @Override
            public void delPic() {
                khh = "";
            }
        });

        // The four template buttons differ only in the drawable shown by
        // CompanyPicTemplateActivity.
        iv_sfz_zm_moban.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                CompanyPicTemplateActivity.start(getActivity(), R.drawable.company_sfz_zm);
            }
        });

        iv_sfz_fm_moban.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                CompanyPicTemplateActivity.start(getActivity(), R.drawable.company_sfz_fm);
            }
        });

        iv_yyzz_moban.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                CompanyPicTemplateActivity.start(getActivity(), R.drawable.company_yyzz);
            }
        });

        iv_khh_moban.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                CompanyPicTemplateActivity.start(getActivity(), R.drawable.qiye_renzheng_moban_img);
            }
        });
    }


    private void selectImg(int type) {
        // Without a network the picker never opens and type keeps its old value.
        if (NetworkManager.getInstance().isNoneStatus()) {
            ToastUtils.showShort("请检查网络");
            return;
        }

        // Set before opening the picker because the picker callback carries no slot number.
        this.type = type;
        //选择图片
        MatisseUtils.initMatisseToUpload(getActivity(),
                REQUEST_CODE_FOR_SELECTALBUMPIC,
                OneFragment2.this,
                "PersonalCenter",
                "",
                "",
                null,
                "",
                MatisseUtils.TYPE_IMG,
                1);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Checks run in slot order, and the first missing one toasts and returns false. The account
     * proof is required only when the host's from is 2, so it is optional for from 3 (row hidden)
     * and any other value.
     */
    final boolean isNext() {
        if (TextUtils.isEmpty(sfz_zheng)) {
            ToastUtils.showShort("请选择法人身份证人像");
            return false;
        }
        if (TextUtils.isEmpty(sfz_fan)) {
            ToastUtils.showShort("请选择法人身份证国徽");
            return false;
        }
        if (TextUtils.isEmpty(yyzz)) {
            ToastUtils.showShort("请选择营业执照");
            return false;
        }
        if (TextUtils.isEmpty(khh) && ((CompanyAuthenticationActivity510) getActivity()).getFrom() == 2) {
            ToastUtils.showShort("请选择开户证明/基本存款账户信息");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * @describe 图片选择器回调
     */
    @Override
    public void onMatisseNextStep(ArrayList<Item> selectedItems, String title, String labels, String pinpai, String keyed) {
        // An empty selection is ignored silently. Only the first item is used, matching the limit
        // of 1 passed to the picker.
        if (selectedItems == null || selectedItems.size() <= 0) {
            return;
        }
        Uri uri = selectedItems.get(0).getContentUri();
        if (uri == null) {
            ToastUtils.showShort("选择图片错误");
            return;
        }
        // Shown here and hidden on every exit below, including both early rejections on the worker
        // thread.
        showProgressLazy();

        //校验尺寸和大小后压缩图片
        HandlerUtils.getInstance().postWork(() -> {
            // Runs on a worker thread: it decodes the Uri to a bitmap, writes it to a file path,
            // then checks pixel size against 720 by 720.
            String picStr = BitmapUtils.bitmap2Path(BitmapUtils.convertUri(uri, PhotonApplication.mInstance));
            if (!com.brimetro.musicbee.utils.Utils.judgePicPx(picStr, 720, 720)) {
                hideProgressLazy();
                ToastUtils.showShort("尺寸太小，请重新选择");
                return;
            }
            // Minimum is 50 * 1024 = 51200 bytes, so a 40 KB file is rejected before compression.
            if (FileUtils.getFileSize(picStr) < 50 * 1024) {
                hideProgressLazy();
                ToastUtils.showShort("图片不能小于50kb，请重新选择");
                return;
            }
            // Back on the main thread for progress and compression.
            HandlerUtils.getInstance().postMain(() -> {
                hideProgressLazy();
                yasuo(picStr);
            });
        });
    }

    /**
     * 压缩
     */
    private void yasuo(String picStr) {
        // Copies type when compression starts, so the result is tied to the slot selected at this
        // point.
        final int picType = type;
        // Compresses into the app cache directory with the threshold 200 passed to ignoreBy; the
        // result arrives in onSuccess as a File.
        Luban.with(getActivity())
                .load(picStr)
                .ignoreBy(200)
                .setTargetDir(com.blankj.utilcode.util.Utils.getApp().getCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getAbsolutePath();
                        // Maps the slot to the name used in the upload key. For example, slot 3
                        // becomes "image".
                        if (picType == 1) {
                            upload(path, "imageFront", picType);
                        } else if (picType == 2) {
                            upload(path, "imageReverse", picType);
                        } else if (picType == 3) {
                            upload(path, "image", picType);
                        } else if (picType == 4) {
                            upload(path, "enterpriseProve", picType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure only toasts, so the slot's path keeps its previous
                        // value.
                        ToastUtils.showShort("压缩图片有误，请重新选择");
                    }
                }).launch();
    }

    /**
     * 图片上传OBS 并且 获取信息
     */
    private void upload(final String pic, String upName, int type) {
        // Returns before progress is shown, so an empty path leaves nothing to hide.
        if (TextUtils.isEmpty(pic)) {
            return;
        }

        //去OBS上传图片
        showProgressLazy();

        // The callback sends slots 1 and 2 to ID recognition, with the slot number as the side,
        // and slot 3 to license recognition. Slot 4 skips recognition and sets khh on the main
        // thread. Progress stays visible until one of these paths or the error callback hides it.
        final HUploadUtility hUpload = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
            @SuppressLint("CheckResult")
            @Override
            public void OnUploadComplete(String path, int resultCode) {
                if (type == 1) {
                    getIdCardInfo(pic, path, type);
                } else if (type == 2) {
                    getIdCardInfo(pic, path, type);
                } else if (type == 3) {
                    getYYZZInfo(pic, path);
                } else if (type == 4) {
                    HandlerUtils.getInstance().postMain(() -> {
                        pic_khh.setPath(pic);
                        khh = path;
                        hideProgressLazy();
                    });
                }
            }
        });
        hUpload.setUploadStatusErrorCallback(new HUploadUtility.UploadStatusErrorCallback() {
            @Override
            public void OnUploadError(String picName, String errorMessage) {
                hideProgressLazy();
                ToastUtils.showShort("上传OBS失败，稍后重试");
            }
        });
        hUpload.setFamily("zhongjin");
        // Key is user name + "/_" + upName + ".jpg", for example "<name>/_imageFront.jpg", so
        // uploading the same slot again reuses the same key.
        hUpload.upload(Session.tryToGetUserInfo().getName() + "/_" + upName + ".jpg", pic);
        // upload only queues the file with its key; start begins the transfer.
        hUpload.start();
    }

    /**
     * 识别身份证信息
     */
    private void getIdCardInfo(String pic, String path, int type) {
        // Sends the uploaded path and side (1 or 2) to the idCard service, with results observed
        // on the main thread.
        BuildAPI.INSTANCE.buildAPISevers3(ZhongJinService.class)
                .idCard(path, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<CompanyUser510>() {
                    @Override
                    public void onSuccess(CompanyUser510 t) {
                        hideProgressLazy();
                        //获取身份证信息
                        if (type == 1) {
                            // The path is recorded only on success, so a failed recognition leaves
                            // the slot empty and blocks next. The portrait side supplies the
                            // personal fields.
                            sfz_zheng = path;
                            pic_sfz_zheng.setPath(pic);

                            companyUser510.setName(t.getName());
                            companyUser510.setSex(t.getSex());
                            companyUser510.setEthnicity(t.getEthnicity());
                            companyUser510.setBirth(t.getBirth());
                            companyUser510.setAddress(t.getAddress());
                            companyUser510.setNumber(t.getNumber());
                        } else if (type == 2) {
                            // The emblem side supplies only issuing authority and validity dates;
                            // the portrait-side fields stay as they were.
                            sfz_fan = path;
                            pic_sfz_fan.setPath(pic);

                            companyUser510.setIssue(t.getIssue());
                            companyUser510.setValidFrom(t.getValidFrom());
                            companyUser510.setValidTo(t.getValidTo());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Only hides progress here; any server message is shown by resultMsg.
                        hideProgressLazy();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // Keeps the base handling and also shows the message as a toast.
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 识别营业执照信息
     */
    private void getYYZZInfo(String pic, String path) {
        // Sends the uploaded license path to businessLicenseItem, with results handled on the main
        // thread.
        BuildAPI.INSTANCE.buildAPISevers3(ZhongJinService.class)
                .businessLicenseItem(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<CompanyBaseinfo510>() {
                    @Override
                    public void onSuccess(CompanyBaseinfo510 companyBaseinfo510) {
                        hideProgressLazy();
                        yyzz = path;
                        pic_yyzz.setPath(pic);
                        // The qualified name is needed because the parameter shadows the field.
                        // The whole bean is replaced by the service response.
                        OneFragment2.this.companyBaseinfo510 = companyBaseinfo510;
                    }

                    @Override
                    public void onFailure(String message) {
                        // Failure leaves yyzz unset, so isNext still asks for the license.
                        hideProgressLazy();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }


}
