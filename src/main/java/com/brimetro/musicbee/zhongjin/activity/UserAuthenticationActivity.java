/*
 * Runs an identity verification screen. Once the name and ID number fields are non-empty, it
 * builds a liveness license context from the device ID and sends it to the server. It installs the
 * returned license and launches the liveness check. The result arrives in onActivityResult, where
 * two Base64 images are decoded, written to the cache directory and uploaded separately, each
 * upload callback storing its URL in a shared field. Once both URL fields are set, submit posts
 * the name, number, URLs and delta string, then opens the result screen and closes this one.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.cpcn.faceid.LivenessActivity;
import com.jess.arms.di.component.AppComponent;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.Permissions;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.DeviceUtils;
import com.brimetro.musicbee.utils.me.FileUtils;
import com.brimetro.musicbee.zhongjin.bean.NetWorkBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserAuthenticationActivity extends BaseActivity {
    @BindView(R.id.btn_left)
    ImageView iv_back;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Created anew on each checkLicence call; lianWang installs the server's license on it.
     */
    Manager manager;
    private String uuid;
    /**
     * Filled by the upload callback with the environment image URL; submit runs only once this and
     * image_best_path are both non-empty.
     */
    String image_env_path;
    String image_best_path;
    /**
     * Taken from the liveness result's Delta extra and sent unchanged by submit.
     */
    String delta;
    public static final int REQUEST_LIVENESS = 300; // 活体检测的请求码
    public static final int REQUEST_SETTING_PERMISSION = 500; // 权限拒绝，去设置界面的请求码
    // LivenessLicenseManager就是用于获取licence String的管理类
    LivenessLicenseManager licenseManager;
    /**
     * Cache directory that the decoded images are written into before upload.
     */
    String path;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_authentication;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AnalyticsUtils.getInstance().logEvent("Certification", "Visit", "个人认证页_进入认证页");
        path = getCacheDir().getAbsolutePath();
        iv_back.setImageResource(R.drawable.back_white_icon);
        tv_submit.setOnClickListener(new View.OnClickListener() {

            @SingleClick
            @Override
            public void onClick(View v) {
                // isNullEdit shows its own toast for the first empty field, so nothing more is
                // needed when it returns false.
                if (isNullEdit()) {
                    // Type 0 takes the full route: license request, then liveness check.
                    getPremissions(0);
                }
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
     * 判断姓名和身份证号是否已填写
     *
     * @return 都已填写时返回true
     */
    final boolean isNullEdit() {
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtils.showShort("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(et_number.getText().toString().trim())) {
            ToastUtils.showShort("请输入身份证号");
            return false;
        }
        return true;
    }

    /**
     * Sends the trimmed field values, the constant 0, both image URLs, delta and the current
     * account. On success it opens the result screen and finishes; on failure it only hides the
     * progress, leaving this screen open.
     */
    private void submit() {
        BuildAPI.INSTANCE.buildAPISevers(ZhongJinService.class)
                .updateLivingStatus(et_name.getText().toString().trim(), et_number.getText().toString().trim(),
                        0, image_best_path, image_env_path, delta, Session.tryToGetAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        hideProgress();
                        AuthenticationResultActivity.startAuthenticationResultActivity(UserAuthenticationActivity.this);
                        finish();
                    }

                    @Override
                    public void onFailure(String failure) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // The server's message is shown as a toast as well as being passed to the
                        // base handler.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Permissions({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    final void getPremissions(int type) {
        if (type == 0) {
            checkLicence();
        } else {
            uuid = DeviceUtils.getDeviceID(getApplicationContext());
            netWorkSucess(true);
        }
    }

    /**
     * 注册licence管理类并联网获取licence
     */
    private void checkLicence() {
        manager = new Manager(getApplicationContext());
        licenseManager = new LivenessLicenseManager(
                getApplicationContext());
        // The license manager must be registered here so that the later setLicense call in
        // lianWang reaches it.
        manager.registerLicenseManager(licenseManager);
        uuid = DeviceUtils.getDeviceID(getApplicationContext());
        // 有网情况下在线授权
        String licenseContext = licenseManager.getContext(uuid);
        lianWang(licenseContext);

    }

    /**
     * 联网授权
     */
    private void lianWang(String licenseContext) {
        // The progress shown here is hidden in both the success and the failure callback.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers(ZhongJinService.class)
                .livingAuthentication(licenseContext, Session.tryToGetAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<NetWorkBean>() {
                    @Override
                    public void onSuccess(NetWorkBean netWorkBean) {
                        hideProgress();
                        // A null bean counts as an authorization failure; otherwise the license is
                        // set before netWorkSucess launches the check, so the check starts with it
                        // installed.
                        if (netWorkBean != null) {
                            manager.setLicense(netWorkBean.getLicence());
                            netWorkSucess(true);
                        } else {
                            netWorkSucess(false);
                        }
                    }

                    @Override
                    public void onFailure(String failure) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void netWorkSucess(boolean result) {
        // When true, launches the liveness check with request code 300, the value of
        // REQUEST_LIVENESS, passing a title bar layout and its back button ID.
        if (result) {
            // 结果在onActivityResult中以REQUEST_LIVENESS返回
            LivenessActivity.startForResultActivity(UserAuthenticationActivity.this, 300, R.layout.titlebar_main, R.id.btn_left);
        } else {
            Toast.makeText(getApplicationContext(), "联网授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data, including a cancelled liveness check, closes the screen, except
        // a return from the permission settings screen.
        if (data == null && requestCode != REQUEST_SETTING_PERMISSION) {
            finish();
            return;
        }
        // Returning from the permission settings screen repeats the permission step with type 1,
        // which goes straight to the liveness check.
        if (requestCode == REQUEST_SETTING_PERMISSION) {
            getPremissions(1);
        }
        if (requestCode == REQUEST_LIVENESS) {
            if (resultCode == RESULT_OK) {
                // A missing Status extra defaults to 2 and is treated as a failed check: the
                // LiveMsg text is toasted and the screen closes. Status 1 carries the images; any
                // other value, or a result code other than RESULT_OK, does nothing.
                int status = data.getIntExtra("Status", 2);
                if (status == 2) {
                    String msg = data.getStringExtra("LiveMsg");
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT)
                            .show();
                    finish();
                } else if (status == 1) {
                    delta = data.getStringExtra("Delta");
                    String imageBestBase64 = data.getStringExtra("ImageBest");
                    String imageEnvBase64 = data.getStringExtra("ImageEnv");
                    // Base64.DEFAULT decodes the standard alphabet and tolerates line breaks in
                    // the extras.
                    byte[] imageBest = Base64.decode(imageBestBase64, Base64.DEFAULT);
                    byte[] imageEnv = Base64.decode(imageEnvBase64, Base64.DEFAULT);
                    // The file name passed to upload must stay exactly "ImageBest.png", because
                    // the completion callback picks which URL field to fill by comparing this
                    // name.
                    if (FileUtils.saveBytes2File(path, imageBest, "ImageBest.png")) {
                        showProgress();
                        upload(path + "/ImageBest.png", "ImageBest.png");
                    } else {
                        ToastUtils.showShort("识别错误");
                    }
                    // The second image is saved and uploaded independently of the first, so one
                    // failed save still lets the other upload, though submit then never runs.
                    if (FileUtils.saveBytes2File(path, imageEnv, "ImageEnv.png")) {
                        showProgress();
                        upload(path + "/ImageEnv.png", "ImageEnv.png");
                    } else {
                        ToastUtils.showShort("识别错误");
                    }
                }
            }
        }
    }

    /**
     * An empty file path only hides the progress. Otherwise an uploader is built whose completion
     * callback stores the URL under the matching field and calls submit once both fields are
     * non-empty, whichever upload finishes last.
     */
    private void upload(final String currentFile, final String name) {

        if (!TextUtils.isEmpty(currentFile)) {

            HUploadUtility phUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {

                @Override
                public void OnUploadComplete(String url, final int lastTaskId) {
                    if (TextUtils.equals(name, "ImageBest.png")) {
                        image_best_path = url;
                    } else if (TextUtils.equals(name, "ImageEnv.png")) {
                        image_env_path = url;
                    }
                    // 两张图片都上传完成后再提交
                    if (!TextUtils.isEmpty(image_best_path) && !TextUtils.isEmpty(image_env_path)) {
                        submit();
                    }
                }
            });
            phUtility.setUploadStatusErrorCallback(new HUploadUtility.UploadStatusErrorCallback() {

                @Override
                public void OnUploadError(String errorCause, String arg1) {
                    // An upload error hides the progress and shows the cause; neither URL field
                    // changes, so submit is not called.
                    hideProgress();
                    ToastUtils.showShort("" + errorCause);
                }
            });
            phUtility.setFamily("zhongjin");
            // The remote key is the user's name, "/_", the file name and ".jpg"; for a user named
            // "user" and ImageBest.png it becomes "user/_ImageBest.png.jpg".
            phUtility.upload(Session.tryToGetUserInfo().getName() + "/_" + name + ".jpg", currentFile);
            // The callbacks and family are all set before start, so they are in place before the
            // transfer begins.
            phUtility.start();
        } else {
            hideProgress();
        }
    }
}
