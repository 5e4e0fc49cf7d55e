/*
 * Shows one page of the first-run guide: an image on a coloured background. On the last page it
 * adds a start button that leaves the guide. newInstance packs the page type, image resource id
 * and colour into the arguments, and onCreateView reads them back. A page must therefore be
 * created through newInstance, or getArguments is null.
 */
package com.brimetro.musicbee.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.utils.SharePreferenceUtils;

/**
 * App引导页单个页面控制
 */
public class GuideItemFragment extends Fragment {
    private static final String PARAMS_TYPE = "type";
    private static final String PARAMS_SRC = "src";
    private static final String PARAMS_COLOR = "color";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int type = bundle.getInt(PARAMS_TYPE);
        int src = bundle.getInt(PARAMS_SRC);
        int color = bundle.getInt(PARAMS_COLOR);
        View view = inflater.inflate(R.layout.fragment_guide_item, container, false);
        View guideStart = view.findViewById(R.id.guide_start);
        // Applied as a colour int, so the caller passes a resolved colour, not a colour resource
        // id.
        view.findViewById(R.id.container).setBackgroundColor(color);
        // Hidden by default and shown only when type is 4.
        guideStart.setVisibility(View.GONE);

        ImageView aspectRatioImageView4 = view.findViewById(R.id.aspectRatioImageView4);
        //加载导航图片
        Glide.with(getContext()).load(src).into(aspectRatioImageView4);
        if (type == 4) {
            guideStart.setVisibility(View.VISIBLE);
            // Calls SharePreferenceUtils.saveMaillVersionInstall and opens HomeActivity. It then
            // finishes the host activity so Back does not return to the guide.
            guideStart.setOnClickListener(v -> {
                SharePreferenceUtils.saveMaillVersionInstall(getContext());
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            });
        }
        return view;
    }

    /**
     * @param type  为4时是最后一个页面
     * @param src   图片资源id
     * @param color 背景颜色
     */
    public static GuideItemFragment newInstance(int type, int src, int color) {
        Bundle args = new Bundle();
        args.putInt(PARAMS_TYPE, type);
        args.putInt(PARAMS_SRC, src);
        args.putInt(PARAMS_COLOR, color);
        GuideItemFragment fragment = new GuideItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
