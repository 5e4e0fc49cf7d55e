/*
 * Collects the third step of a company verification form: a bank account number, a branch name, a
 * bank picked from a fetched list, and two uploaded images. initData fetches the bank list, builds
 * the popup list and its window, then wires the click listeners. Picking an image runs through
 * onMatisseNextStep, yasuo and upload, which stores the returned key in kai_hu or zhi_zhao. On
 * submit, authenticationData checks these fields and copies them into the host activity's
 * CompanyStepBean, and submit then sends them and moves the activity to its next step. The host
 * activity must be a CompanyAuthenticationActivity500.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.luban.Luban;
import com.brimetro.musicbee.utils.luban.OnCompressListener;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity500;
import com.brimetro.musicbee.zhongjin.adapter.SelectBankIdAdapter;
import com.brimetro.musicbee.zhongjin.bean.BankId;
import com.brimetro.musicbee.zhongjin.bean.CompanyStepBean;
import com.brimetro.musicbee.zhongjin.view.SelectOnePicView;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThreeFragment extends LazyFragment implements MatisseUtils.OnMatisseCallback {

    /**
     * 点击系统相册
     */
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC = 32;

    /**
     * The arguments bundle is empty; the fragment takes its input from the host activity's
     * companyStepBean instead.
     */
    public static ThreeFragment getInstance() {
        ThreeFragment threeFragment = new ThreeFragment();
        Bundle args = new Bundle();
        threeFragment.setArguments(args);
        return threeFragment;
    }

    /**
     * pic_kaihu goes with image type 3 and kai_hu; pic_zhizhao goes with type 4 and zhi_zhao.
     */
    SelectOnePicView pic_kaihu;
    SelectOnePicView pic_zhizhao;

    /**
     * Empty: no injection is done here; initView binds the views by id.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        pic_kaihu = view.findViewById(R.id.pic_kaihu);
        pic_zhizhao = view.findViewById(R.id.pic_zhizhao);
        et_bank_number = view.findViewById(R.id.et_bank_number);
        et_bank_name = view.findViewById(R.id.et_bank_name);
        tv_bank_id = view.findViewById(R.id.tv_bank_id);
        iv_moban = view.findViewById(R.id.iv_moban);
        iv_yyzz_moban = view.findViewById(R.id.iv_yyzz_moban);
        tv_submit = view.findViewById(R.id.tv_submit);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getBankId goes first, but its success callback is delivered on the main thread after
        // initData returns, by which time getPopView has created the adapter it notifies.
        // getPopWindow needs popView, so it must follow getPopView.
        getBankId();
        getPopView();
        getPopWindow();
        setListener();
    }

    ImageView iv_moban;
    ImageView iv_yyzz_moban;

    private void setListener() {
        tv_submit.setOnClickListener(new ThreeFragmentSubmitClickListener(this));
        iv_moban.setOnClickListener(new MobanClickListener(this));
        iv_yyzz_moban.setOnClickListener(new YyzzMobanClickListener(this));
        pic_kaihu.setClickListener(new SelectOnePicView.ClickListener() {
            @Override
            public void selectPic() {
                selectImg(3);
            }

            @Override
            public void delPic() {
                // Deleting an image clears its key, so authenticationData rejects the form until a
                // new upload completes.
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
        tv_bank_id.setOnClickListener(new BankIdClickListener(this));
    }

    TextView tv_bank_id;

    private void getBankId() {
        BuildAPI.INSTANCE.buildAPISevers(ZhongJinService.class)
                .getBankIDList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<BankId>>() {
                    @Override
                    public void onSuccess(List<BankId> bankId) {
                        // A null list leaves the current entries; otherwise bankIdList is refilled
                        // in place, which keeps the index lookups in onItemClick in line with the
                        // new entries.
                        if (bankId != null) {
                            bankIdList.clear();
                            bankIdList.addAll(bankId);
                            selectBankIdAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                });
    }

    /**
     * Image type the picker was opened for, 3 or 4; read back when compression finishes.
     */
    int type;

    private void selectImg(int type) {
        // Stored before the picker opens, because the result arrives later through
        // onMatisseNextStep without this value.
        this.type = type;
        MatisseUtils.initMatisseToUpload(getActivity(), REQUEST_CODE_FOR_SELECTALBUMPIC, ThreeFragment.this, "PersonalCenter", "", "", null, "", MatisseUtils.TYPE_IMG, 1);
    }

    /**
     * Upload keys of the two images; null until the first upload, empty after a delete, and
     * checked by authenticationData.
     */
    String kai_hu;
    String zhi_zhao;
    EditText et_bank_number;
    EditText et_bank_name;
    String bankNumber;
    String bankName;
    /**
     * Code of the picked bank, set in onItemClick.
     */
    String bankId;
    TextView tv_submit;

    final void submit() {
        // Relies on authenticationData having filled companyStepBean and the bank fields; the
        // submit listener calls the two in that order.
        showProgressLazy();
        // Fields not on this page come from companyStepBean; the trailing 3 matches the step
        // passed to updateUI and next.
        BuildAPI.INSTANCE.buildAPISevers(ZhongJinService.class)
                .enterpriseIdentity(companyStepBean.getType(), companyStepBean.getAgentIdNumber(), companyStepBean.getAgentName(),
                        companyStepBean.getAgentPhoneNumber(), companyStepBean.getAgentType(), bankNumber, bankId, bankName,
                        kai_hu, zhi_zhao, companyStepBean.getImageFront(), companyStepBean.getImageReverse(), companyStepBean.getPhone(), 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        // The host is cast to CompanyAuthenticationActivity500, then given the
                        // bean and switched to step 3 before getInfoData and next run, in that
                        // order.
                        hideProgressLazy();
                        ((CompanyAuthenticationActivity500) getActivity()).setCompanyStepBean(companyStepBean);
                        ((CompanyAuthenticationActivity500) getActivity()).updateUI(3);
                        ((CompanyAuthenticationActivity500) getActivity()).getInfoData();
                        ((CompanyAuthenticationActivity500) getActivity()).next(companyStepBean, 3);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgressLazy();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // The message is shown in a dialog whose only action closes it.
                        showConfirmDialog(msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                    }
                });
    }

    /**
     * 验证输入信息
     */
    final boolean authenticationData() {
        // Text is trimmed, so input of only spaces counts as empty.
        bankNumber = et_bank_number.getText().toString().trim();
        bankName = et_bank_name.getText().toString().trim();

        // Checks run in this order and stop at the first failure, so only one toast appears:
        // account opening proof image, licence image, account number, branch name, bank.
        if (TextUtils.isEmpty(kai_hu)) {
            ToastUtils.showShort("请选择企业基本开户证明");
            return false;
        }
        if (TextUtils.isEmpty(zhi_zhao)) {
            ToastUtils.showShort("请选择企业营业执照");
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
        // Fields are copied only after every check passes; a failed check leaves the bean
        // untouched.
        companyStepBean = ((CompanyAuthenticationActivity500) getActivity()).companyStepBean;
        companyStepBean.setBankCode(bankNumber);
        companyStepBean.setBankId(bankId);
        companyStepBean.setBranchName(bankName);
        companyStepBean.setEnterpriseProve(kai_hu);
        companyStepBean.setImage(zhi_zhao);
        companyStepBean.setSubmitStatus(3);
        return true;
    }

    @Override
    public void onMatisseNextStep(ArrayList<Item> content, String type, String path, String source, String albumId) {
        // Only the first selected item is used; an empty or null list does nothing.
        if (content != null && content.size() > 0) {
            if (content.get(0).getContentUri() == null) {
                ToastUtils.showShort("选择图片错误");
                return;
            }
            showProgressLazy();
            // The URI is turned into a file path on a worker thread, and the result goes back to
            // the main thread before any view is touched.
            HandlerUtils.getInstance().postWork(() -> {
                final String filepath = BitmapUtils.bitmap2Path(BitmapUtils
                        .convertUri(content.get(0).getContentUri(),
                                PhotonApplication.mInstance));
                HandlerUtils.getInstance().postMain(() -> {
                    hideProgressLazy();
                    yasuo(filepath);
                });
            });
        }
    }

    private void yasuo(String filepath) {
        // The type is captured now, so a later selectImg call does not change where this result
        // lands.
        final int picType = type;
        Luban.with(getActivity())
                .load(filepath)
                .ignoreBy(490)
                .setTargetDir(Utils.getApp().getCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String picPath = file.getAbsolutePath();
                        // Any type other than 3 or 4 drops the compressed file.
                        if (picType == 3) {
                            // The preview is set before the upload. kai_hu or zhi_zhao keeps its
                            // old value until OnUploadComplete, so a submit in between uses the
                            // old key or fails validation.
                            pic_kaihu.setPath(picPath);
                            upload(picPath, "enterpriseProve", picType);
                        } else if (picType == 4) {
                            pic_zhizhao.setPath(picPath);
                            upload(picPath, "image", picType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("压缩图片有误，请重新选择");
                    }
                }).launch();
    }


    private void upload(String filePath, String name, int picType) {
        // An empty path does nothing and shows no progress.
        if (!TextUtils.isEmpty(filePath)) {
            showProgressLazy();
            HUploadUtility hUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                @Override
                public void OnUploadComplete(final String key, int code) {
                    hideProgressLazy();
                    if (picType == 3) {
                        kai_hu = key;
                    } else if (picType == 4) {
                        zhi_zhao = key;
                    }
                }
            });
            hUploadUtility.setUploadStatusErrorCallback(new HUploadUtility.UploadStatusErrorCallback() {
                @Override
                public void OnUploadError(String msg, String keyName) {
                    hideProgressLazy();
                    ToastUtils.showShort(msg + "");
                }
            });
            hUploadUtility.setFamily("zhongjin");
            // The object key is the user's name, "/_", the form field name and ".jpg". For user u1
            // and name image it is u1/_image.jpg, so each user has one fixed key per image type.
            String coverUploadKey = Session.tryToGetUserInfo().getName() + "/_" + name + ".jpg";
            hUploadUtility.upload(coverUploadKey, filePath);
            hUploadUtility.start();
        }
    }


    /**
     * Set from the host activity in authenticationData; null before the first successful check.
     */
    public CompanyStepBean companyStepBean;

    private void getPopWindow() {
        // For a 1080 px screen at density 3, 80 dp is 240 px, giving 840 x 900 px.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80);
        int height = SizeUtils.dp2px(300);
        popupWindow = new PopupWindow(popView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置点击外部PopupWindow消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);//要在popupWindow中操作，这个属性必须为true
    }

    PopupWindow popupWindow;
    SelectBankIdAdapter selectBankIdAdapter;
    View popView;
    List<BankId> bankIdList = new ArrayList<>();
    /**
     * -1 means no bank has been chosen yet. BankIdClickListener passes this value to the adapter each
     * time the list opens.
     */
    int selectBankPosition = -1;

    /**
     * Builds the list once; the same adapter and view are reused each time BankIdClickListener
     * shows the popup.
     */
    private void getPopView() {
        popView = LayoutInflater.from(getActivity()).inflate(R.layout.view_select_bank_id, null);
        RecyclerView recyclerView = popView.findViewById(R.id.rv_bank_id);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        selectBankIdAdapter = new SelectBankIdAdapter(getActivity(), bankIdList);
        recyclerView.setAdapter(selectBankIdAdapter);
        selectBankIdAdapter.setOnItemClickListener(new SelectBankIdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The label shows the name, two spaces and the code; the code alone is what submit
                // sends as bankId.
                tv_bank_id.setText(bankIdList.get(position).getName() + "  " + bankIdList.get(position).getCode());
                bankId = bankIdList.get(position).getCode();
                selectBankPosition = position;
                popupWindow.dismiss();
                selectBankIdAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Empty; data comes from getBankId and the host activity rather than from lazy loading.
     */
    @Override
    public void setData(Object data) {

    }

    @Override
    public void lazyLoadData() {

    }
}
