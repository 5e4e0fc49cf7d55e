/*
 * Collects the legal representative's phone number and two ID-card photos, front and back, for
 * this step. A photo pick goes through the Matisse picker and returns in onMatisseNextStep. There
 * it is decoded to a file on a worker thread, compressed in yasuo, then sent by upload, whose
 * completion callback fills sfz_zheng or sfz_fan. The field type carries the slot (1 front, 2
 * back) from selectImg to yasuo. isNext checks the phone and both upload values, and the Next
 * listener reads them to advance, while the two template listeners only open sample pictures.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.luban.Luban;
import com.brimetro.musicbee.utils.luban.OnCompressListener;
import com.brimetro.musicbee.zhongjin.view.SelectOnePicView;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;

/**
 * 企业入住-法人
 */

public class OneFragment extends LazyFragment implements MatisseUtils.OnMatisseCallback{

    EditText et_phone;
    SelectOnePicView pic_sfz_zheng, pic_sfz_fan;
    ImageView iv_next, iv_sfz_zm_moban, iv_sfz_fm_moban;

    /**
     * Arguments are an empty Bundle; this class reads nothing from them.
     */
    public static OneFragment getInstance() {
        OneFragment fragment = new OneFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Binds every view field; initData and isNext dereference these fields, so neither may run
        // before this.
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        et_phone = view.findViewById(R.id.et_phone);
        pic_sfz_zheng = view.findViewById(R.id.pic_sfz_zheng);
        pic_sfz_fan = view.findViewById(R.id.pic_sfz_fan);
        iv_next = view.findViewById(R.id.iv_next);
        iv_sfz_zm_moban = view.findViewById(R.id.iv_sfz_zm_moban);
        iv_sfz_fm_moban = view.findViewById(R.id.iv_sfz_fm_moban);
        return view;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        // Next and both template buttons are handled by separate listener classes that hold this
        // fragment and drop quick repeat clicks.
        iv_next.setOnClickListener(new OneFragmentNextClickListener(this));
        pic_sfz_zheng.setClickListener(new SelectOnePicView.ClickListener() {
            @Override
            public void selectPic() {   //没图片时选择图片
                // Slot 1 is the portrait side; selectImg stores the slot in type so the picker
                // result knows where it belongs.
                selectImg(1);
            }

            @Override
            public void delPic() {  //删除时
                // Clearing the value makes isNext reject the step until a new front photo finishes
                // uploading.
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
                // Back-side counterpart: isNext fails until the back is uploaded again.
                sfz_fan = "";
            }
        });
        iv_sfz_zm_moban.setOnClickListener(new SfzZmMobanClickListener(this));

        iv_sfz_fm_moban.setOnClickListener(new SfzFmMobanClickListener(this));
    }

    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC = 31;
    /**
     * Slot of the pick in flight, 1 or 2; one shared field, so the latest selectImg call decides
     * the slot when a result arrives.
     */
    int type;
    private void selectImg(int type) {
        this.type = type;
        // This fragment is passed as the callback, so the chosen item comes back through
        // onMatisseNextStep.
        MatisseUtils.initMatisseToUpload(getActivity(), REQUEST_CODE_FOR_SELECTALBUMPIC,this, "PersonalCenter", "", "", null, "", MatisseUtils.TYPE_IMG, 1);
    }

    /**
     * OneFragmentNextClickListener reads these fields to build the step bean. sfz_zheng and sfz_fan hold the
     * value reported by the upload callback, not the local file path.
     */
    String phone, sfz_zheng, sfz_fan;
    final boolean isNext() {
        // Also stores the trimmed number in phone, which the Next listener reads once this returns
        // true.
        phone = et_phone.getText().toString().trim();
        // Only length is checked: "12345678901" passes, " 1234567890" trims to 10 characters and
        // fails, and letters are not rejected.
        if(TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确的法人手机号");
            return false;
        }
        // Checks run phone, front, back, so only the first failure is shown; null, before any
        // upload, counts as empty.
        if(TextUtils.isEmpty(sfz_zheng)) {
            ToastUtils.showShort("请选择法人身份证人像");
            return false;
        }
        if(TextUtils.isEmpty(sfz_fan)) {
            ToastUtils.showShort("请选择法人身份证国徽");
            return false;
        }
        return true;
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void setupFragmentComponent(final AppComponent appComponent) {

    }

    @Override
    public void setData(final Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onMatisseNextStep(ArrayList<Item> selectedItems, String albumName, String albumId, String albumPath, String albumCover) {
        // An empty or null selection returns without a message; only the first item is used.
        if(selectedItems == null || selectedItems.size() <=0) {
            return;
        }
        Uri uri = selectedItems.get(0).getContentUri();
        if(uri == null) {
            ToastUtils.showShort("选择图片错误");
            return;
        }

        // Decoding to a file runs on the worker thread; hiding progress and compressing are posted
        // back to the main thread, where the views may be touched.
        showProgressLazy();
        HandlerUtils.getInstance().postWork(() -> {
            String path = BitmapUtils.bitmap2Path(BitmapUtils.convertUri(uri, PhotonApplication.mInstance));
            HandlerUtils.getInstance().postMain(() -> {
                hideProgressLazy();
                yasuo(path);
            });
        });
    }

    private void yasuo(String imgPath) {
        final int picType = type;

        // Output goes to the app cache directory with 490 passed to ignoreBy; a compression error
        // only shows a toast and leaves the slot's earlier upload value as it was.
        Luban.with(getActivity())
                .load(imgPath)
                .ignoreBy(490)
                .setTargetDir(Utils.getApp().getCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getAbsolutePath();
                        // type is read when compression starts, so a later picker does not change
                        // the slot.
                        if(picType == 1) {
                            pic_sfz_zheng.setPath(path);
                            upload(path, "imageFront", picType);
                        }else if(picType == 2) {
                            pic_sfz_fan.setPath(path);
                            upload(path, "imageReverse", picType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("压缩图片有误，请重新选择");
                    }
                }).launch();
    }

    /**
     * 上传图片
     * @param path  图片地址
     * @param imageName 图片名字
     * @param picType   图片类型，1 正面， 2 反面
     */
    private void upload(String path, String imageName, int picType) {
        // An empty path uploads nothing and leaves the slot value unchanged.
        if(TextUtils.isEmpty(path)) {
            return;
        }
        showProgressLazy();
        HUploadUtility tUploadutility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
            @Override
            public void OnUploadComplete(String type, int seq) {
                hideProgressLazy();
                // Stores the callback's first argument, named type and so hiding the field, into
                // the slot captured at start, so a later pick cannot redirect it.
                if (picType == 1) {
                    sfz_zheng = type;
                } else if (picType == 2) {
                    sfz_fan = type;
                }
            }
        });
        tUploadutility.setUploadStatusErrorCallback(new HUploadUtility.UploadStatusErrorCallback() {
            @Override
            public void OnUploadError(String error, String trace) {
                // The slot value is not cleared here, so an earlier successful upload for that
                // slot stays in place.
                hideProgressLazy();
                ToastUtils.showShort("" + error);
            }
        });
        tUploadutility.setFamily("zhongjin");
        // Key is user name, "/_", slot name and ".jpg": user alice uploading the front gives
        // "alice/_imageFront.jpg", the same key for every repeat pick of that slot; callbacks and
        // family are all set before start().
        tUploadutility.upload(Session.tryToGetUserInfo().getName()+"/_"+imageName+".jpg", path);
        tUploadutility.start();
    }
}
