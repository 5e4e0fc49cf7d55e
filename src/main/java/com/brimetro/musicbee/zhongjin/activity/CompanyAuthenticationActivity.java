/*
 * Runs a company authentication form that collects a phone number, bank account details, a bank ID
 * and four document photos. Tapping a photo slot stores its number (1 to 4) in type and opens a
 * single-image picker. The picker result goes through onMatisseNextStep, then Luban compression in
 * yasuo, then upload, whose completion writes the returned URL into the field for that slot. Bank
 * IDs come from ZhongJinService and fill the list behind a popup, and picking one sets bankId.
 * Submit runs authenticationData, which checks every field in a fixed order and toasts the first
 * one that is missing or invalid.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.ImagePreviewActivity;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.luban.Luban;
import com.brimetro.musicbee.utils.luban.OnCompressListener;
import com.brimetro.musicbee.zhongjin.adapter.SelectBankIdAdapter;
import com.brimetro.musicbee.zhongjin.bean.BankId;
import com.brimetro.musicbee.zhongjin.view.SelectOnePicView;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 描述：
 * 企业认证
 **/
public class CompanyAuthenticationActivity extends BaseActivity implements MatisseUtils.OnMatisseCallback {

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.iv_moban)
    ImageView iv_moban;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_bank_number)
    EditText et_bank_number;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.tv_bank_id)
    TextView tv_bank_id;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.pic_sfz_zheng)
    SelectOnePicView pic_sfz_zheng;
    @BindView(R.id.pic_sfz_fan)
    SelectOnePicView pic_sfz_fan;
    @BindView(R.id.pic_kaihu)
    SelectOnePicView pic_kaihu;
    @BindView(R.id.pic_zhizhao)
    SelectOnePicView pic_zhizhao;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Text inputs copied out of the EditTexts and trimmed only when authenticationData runs, so
     * they are stale between submits.
     */
    String phone;
    String bankNumber;
    String bankName;
    String bankId;
    String companyName;
    /**
     * URLs returned by the upload for each photo slot. They stay null until an upload completes
     * and are reset to "" when a photo is deleted, and validation treats both values as missing.
     */
    String sfz_zheng;
    String sfz_fan;
    String kai_hu;
    String zhi_zhao;

    /**
     * Popup window, its adapter and the list they share. The adapter is built over this same list
     * instance, so getBankId refills it in place rather than replacing it.
     */
    PopupWindow popupWindow;
    SelectBankIdAdapter selectBankIdAdapter;
    List<BankId> bankIdList = new ArrayList<>();
    private View popView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_company_authentication;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getBankId is started before getPopView creates selectBankIdAdapter. This works because
        // the result is observed on the main thread, so onSuccess can only run after initData has
        // returned. getPopView must come before getPopWindow, which wraps popView.
        AnalyticsUtils.getInstance().logEvent("Certification", "Visit", "企业认证页_进入认证页");
        getBankId();
        getPopView();
        getPopWindow();
        setListener();
    }

    private void setListener() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                authenticationData();
            }
        });

        iv_moban.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                ImagePreviewActivity.start(CompanyAuthenticationActivity.this, R.drawable.qiye_renzheng_moban_img);
            }
        });

        pic_sfz_zheng.setClickListener(new SelectOnePicView.ClickListener() {
            @Override
            public void selectPic() {
                selectImg(1);
            }

            @Override
            public void delPic() {
                // Clearing the URL makes authenticationData reject the form until a new photo in
                // this slot has been uploaded.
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
        pic_kaihu.setClickListener(new SelectOnePicView.ClickListener() {
            @Override
            public void selectPic() {
                selectImg(3);
            }

            @Override
            public void delPic() {
                kai_hu = "";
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
        tv_bank_id.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // The popup is anchored below the bank ID label, and its list may still be empty
                // if the bank ID request has not answered yet.
                popupWindow.showAsDropDown(tv_bank_id);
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
     * Fetches the bank ID list on the io scheduler and delivers it on the main thread. A null list
     * leaves the current contents untouched, and a non-null list replaces them.
     */
    private void getBankId() {
        BuildAPI.INSTANCE.buildAPISevers(ZhongJinService.class).getBankIDList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<List<BankId>>() {
                    @Override
                    public void onSuccess(List<BankId> list) {
                        if (list != null) {
                            bankIdList.clear();
                            bankIdList.addAll(list);
                            selectBankIdAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the list stays as it was. resultMsg is overridden to toast
                        // whatever message the subscriber reports.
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
     * Request code for the picker. The result reaches this activity through the OnMatisseCallback
     * passed in selectImg.
     */
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC = 0X20;
    /**
     * Photo slot the current pick is for: 1 for the ID front, 2 for the ID back, 3 for the
     * account-opening proof, 4 for the business licence. The compression callback reads it later
     * to decide which view and which upload to use.
     */
    int type;

    private void selectImg(int type) {
        this.type = type;
        // Opens the picker for images only, with at most 1 item, which is why onMatisseNextStep
        // only reads the first item.
        MatisseUtils.initMatisseToUpload(this, REQUEST_CODE_FOR_SELECTALBUMPIC, this, "PersonalCenter", "", "", null, "", MatisseUtils.TYPE_IMG, 1);
    }

    /**
     * Returns false at the first failed check, after a toast for that field. The order of checks
     * is phone, ID front, ID back, account number, branch name, bank ID, company name, account
     * proof, then licence. Only the phone length is checked, not its characters: "1380013800" (10
     * characters) fails, and any 11-character text passes.
     */
    final boolean authenticationData() {
        phone = et_phone.getText().toString().trim();
        bankNumber = et_bank_number.getText().toString().trim();
        bankName = et_bank_name.getText().toString().trim();
        companyName = et_company_name.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号");
            return false;
        }

        if (TextUtils.isEmpty(sfz_zheng)) {
            ToastUtils.showShort("请选择法人身份证人像");
            return false;

        }
        if (TextUtils.isEmpty(sfz_fan)) {
            ToastUtils.showShort("请选择法人身份证国徽");
            return false;

        }
        if (TextUtils.isEmpty(bankNumber)) {
            ToastUtils.showShort("请输入企业银行账户");
            return false;

        }
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showShort("请输入企业银行支行名称");
            return false;

        }
        if (TextUtils.isEmpty(bankId)) {
            ToastUtils.showShort("请选择银行ID");
            return false;

        }

        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showShort("请输入公司名称");
            return false;

        }

        if (TextUtils.isEmpty(kai_hu)) {
            ToastUtils.showShort("请选择企业基本开户证明");
            return false;

        }
        if (TextUtils.isEmpty(zhi_zhao)) {
            ToastUtils.showShort("请选择企业营业执照");
            return false;
        }
        return true;
    }

    @Override
    public void onMatisseNextStep(ArrayList<Item> items, String publisher, String lable, String path, String from) {
        // An empty or null selection does nothing. A selection with no content URI only shows an
        // error toast. Otherwise the URI is turned into a file path and handed to compression.
        if (items != null && items.size() > 0) {
            if (items.get(0).getContentUri() == null) {
                ToastUtils.showShort("选择图片错误");
                return;
            }
            yasuo(BitmapUtils.getRealFilePath(this, items.get(0).getContentUri()));
        }
    }

    private void yasuo(String path) {
        // Compresses into the app cache directory, with 490 passed to Luban as its ignore
        // threshold. Compression is asynchronous, so the slot is picked from type when onSuccess
        // fires, not when the picker returned.
        Luban.with(this).load(path).ignoreBy(490).setTargetDir(Utils.getApp().getCacheDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                String fileName = file.getAbsolutePath();
                // Each slot shows the compressed file and uploads it under its own file-type key,
                // which also becomes part of the remote object name.
                if (type == 1) {
                    pic_sfz_zheng.setPath(fileName);
                    upload(fileName,"imageFront",type);
                } else if (type == 2) {
                    pic_sfz_fan.setPath(fileName);
                    upload(fileName,"imageReverse",type);
                } else if (type == 3) {
                    pic_kaihu.setPath(fileName);
                    upload(fileName,"enterpriseProve",type);
                } else if (type == 4) {
                    pic_zhizhao.setPath(fileName);
                    upload(fileName,"image",type);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("压缩图片有误，请重新选择");
            }
        }).launch();
    }

    private String uri2Bitmap(Uri uri) {
        // Uri解析成bitmap
        final Bitmap bitmap = BitmapUtils.convertUri(uri, this);
        if (null == bitmap) {
            return null;
        }
        // Bitmap压缩成字符串
        return com.brimetro.musicbee.utils.Utils.compressImage(bitmap, 250);
    }

    /**
     * picType is taken as a parameter rather than read from type. The completion callback then
     * writes to the slot that was uploaded, even if another slot has been picked in the meantime.
     */
    private void upload(String fileName, String filetype,int picType) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // The progress indicator is hidden in both the completion and the error callback, so every
        // upload that starts ends with one hide.
        showProgress();
        HUploadUtility hUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
            @Override
            public void OnUploadComplete(String url, int i) {
                hideProgress();
                if (picType == 1) {
                    sfz_zheng = url;
                } else if (picType == 2) {
                    sfz_fan = url;
                } else if (picType == 3) {
                    kai_hu = url;
                } else if (picType == 4) {
                    zhi_zhao = url;
                }
            }
        });
        hUploadUtility.setUploadStatusErrorCallback(new HUploadUtility.UploadStatusErrorCallback() {
            @Override
            public void OnUploadError(String s1, String s2) {
                hideProgress();
                ToastUtils.showShort(s1 + "");
            }
        });
        hUploadUtility.setFamily("zhongjin");
        String name = Session.tryToGetUserInfo().getName();
        // The object name is the user's name, "/_", the file-type key and ".jpg". For a user named
        // "abc" uploading the ID front it is "abc/_imageFront.jpg", so a second upload for the
        // same slot uses the same name.
        hUploadUtility.upload(name + "/_" + filetype + ".jpg", fileName);
        hUploadUtility.start();
    }

    private void getPopWindow() {
        // The popup is the screen width less 80dp and a fixed 300dp tall. On a 1080px-wide screen
        // at density 3 that gives 1080 − 240 = 840px by 900px.
        int popWidth = (int) (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80));
        int popHeight = SizeUtils.dp2px(300);
        popupWindow = new PopupWindow(popView, popWidth, popHeight);
        // A transparent background drawable together with outside-touchable and focusable lets a
        // tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * 获取要显示的popview的View对象
     */
    private void getPopView() {
        popView = LayoutInflater.from(this).inflate(R.layout.view_select_bank_id, null);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        selectBankIdAdapter = new SelectBankIdAdapter(this, bankIdList);
        recyclerView.setAdapter(selectBankIdAdapter);
        selectBankIdAdapter.setOnItemClickListener(new SelectBankIdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The label shows the bank name and code, but only the code is stored in bankId
                // for validation. The chosen position is recorded before the popup closes and all
                // rows are refreshed.
                tv_bank_id.setText(bankIdList.get(position).getName() + "  " + bankIdList.get(position).getCode());
                bankId = bankIdList.get(position).getCode();
                selectBankPosition = position;
                popupWindow.dismiss();
                selectBankIdAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Index of the chosen bank in bankIdList. It is -1 until the user picks one, and it is exposed
     * through getSelectBankPosition.
     */
    private int selectBankPosition = -1;

    public int getSelectBankPosition() {
        return selectBankPosition;
    }

}
