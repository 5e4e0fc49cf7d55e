/*
 * Full-screen dialog that shows one advertisement's cover image and reports a close or a click to
 * a single listener. The ad travels in the fragment arguments, is read back in onCreate, and is
 * loaded with a half-second cross-fade when the view is built. refreshAdvertisement points a
 * dialog already on screen at another ad, reloading the image and recording the show time through
 * the shared manager.
 */
package com.brimetro.musicbee.ui.ad;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.ui.fragment.dialog.BaseDialogFragment;

public class FullAdvertisementDialogFragment extends BaseDialogFragment {
    /**
     * Arguments key for the parcelable ad; fragment arguments are kept when the system re-creates
     * the fragment, unlike a constructor parameter.
     */
    public static final String EXTRA_DATA = "extra_data";
    private Advertisement mAdvertisement;
    // 广告
    private RoundedImageView mIvAdvertisement;
    private RequestOptions mOptions;
    private OnAdvertisementListener mListener;

    /**
     * 创建广告弹窗实例
     */
    public static FullAdvertisementDialogFragment getInstance(Advertisement advertisement) {
        FullAdvertisementDialogFragment fullAdvertisementDialogFragment = new FullAdvertisementDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_DATA, advertisement);
        fullAdvertisementDialogFragment.setArguments(bundle);
        return fullAdvertisementDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments or no ad, neither the ad nor the request options are set.
        if (bundle == null) return;
        mAdvertisement = bundle.getParcelable(EXTRA_DATA);
        if (mAdvertisement == null) return;
        mOptions = new RequestOptions()
                .centerCrop().placeholder(R.drawable.shape_pic_load_bg);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_full_advertisement, null);
        mIvAdvertisement = view.findViewById(R.id.iv_advertisement);
        ImageView closeBtn = view.findViewById(R.id.close_btn);
        // The dialog is dismissed before the listener is told, so closing still works when no
        // listener is set.
        closeBtn.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onAdvertisementDismiss(mAdvertisement);
            }
        });
        mIvAdvertisement.setOnClickListener(v -> {
            // A click does nothing without a listener or with an empty target; otherwise the
            // listener runs first and then the dialog closes.
            if (mListener != null && !TextUtils.isEmpty(mAdvertisement.getTarget())) {
                mListener.onAdvertisementClick(mAdvertisement);
                dismiss();
            }
        });
        loadAdvertisement(mAdvertisement.getCover());

        return view;
    }


    private void loadAdvertisement(String url) {
        Glide.with(getActivity()).asBitmap()
                .load(url).transition(BitmapTransitionOptions.withCrossFade(500))
                .apply(mOptions)
                .into(mIvAdvertisement);
    }

    /**
     * Used on a dialog already added; getInstance returns the existing manager, so the activity
     * passed matters only if no manager exists yet.
     */
    public void refreshAdvertisement(Advertisement advertisement) {
        this.mAdvertisement = advertisement;
        loadAdvertisement(mAdvertisement.getCover());
        AdvertisementManager.getInstance(getActivity()).updateShowTimeById(mAdvertisement.getId(),
                System.currentTimeMillis());
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        // An IllegalStateException from showing, for example after the activity has saved its
        // state, is swallowed. The show event is logged only when showing succeeds.
        try {
            super.showNow(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        AnalyticsUtils.getInstance().logEvent("APP_AD", "Type", "show_" + mAdvertisement.getId());
    }

    public void setOnAdvertisementDismissListener(OnAdvertisementListener listener) {
        mListener = listener;
    }

    public interface OnAdvertisementListener {
        void onAdvertisementDismiss(Advertisement advertisement);

        void onAdvertisementClick(Advertisement advertisement);
    }
}
