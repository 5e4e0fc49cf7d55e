// Stand-in for the preview library (com.previewlibrary, vendor, not served): opens a full-screen preview
// of photos (a support DialogFragment with a ViewPager), starting at the given one; the images come from
// the loader given to ZoomMediaLoader.
package com.previewlibrary;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, whose start() opens its own preview activity, this stub's start() shows a
 * dialog fragment on the activity's support fragment manager.
 */
public final class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    public interface OnExifShowListener {
        void onExifShow(View view);
    }

    /** The preview screen. */
    public static class PreviewFragment extends DialogFragment {
        private List<IThumbViewInfo> infos = new ArrayList<>();
        private int current;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                infos = savedInstanceState.getParcelableArrayList("infos");
                current = savedInstanceState.getInt("current");
            }
            Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ViewPager pager = new ViewPager(requireActivity());
            pager.setBackgroundColor(Color.BLACK);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return infos.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // Each page is a plain ImageView without the library's pinch zoom. The
                    // thumbnail bounds from getBounds are never read, so there is no opening
                    // transition from the thumbnail.
                    final ImageView image = new ImageView(container.getContext());
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
                    if (loader != null) {
                        loader.displayImage(PreviewFragment.this, infos.get(position).getUrl(), new MySimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                image.setImageBitmap(resource);
                            }

                            @Override
                            public void onResourceReady() {
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                image.setImageDrawable(errorDrawable);
                            }
                        });
                    }
                    container.addView(image);
                    return image;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            pager.setCurrentItem(current);
            dialog.setContentView(pager);
            return dialog;
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putParcelableArrayList("infos", new ArrayList<>(infos));
            outState.putInt("current", current);
        }
    }

    private final FragmentActivity activity;
    private final List<IThumbViewInfo> data = new ArrayList<>();
    private int currentIndex;

    private GPreviewBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(@NonNull FragmentActivity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(@NonNull List<T> list) {
        data.clear();
        data.addAll(list);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    /** Page indicator; none is drawn. */
    public GPreviewBuilder setType(@NonNull IndicatorType type) {
        return this;
    }

    /** Taps on the EXIF button; this preview shows no EXIF button. */
    public GPreviewBuilder setExifShowListener(OnExifShowListener listener) {
        return this;
    }

    /** Single-photo mode; every photo is shown as a page. */
    public GPreviewBuilder setSingleShowType(boolean isSingleShow) {
        return this;
    }

    /** Fling-to-close on a single photo; a tap closes the preview. */
    public GPreviewBuilder setSingleFling(boolean isFling) {
        return this;
    }

    public void start() {
        if (data.isEmpty() || activity.isFinishing()) {
            return;
        }
        PreviewFragment fragment = new PreviewFragment();
        fragment.infos = new ArrayList<>(data);
        fragment.current = Math.max(0, Math.min(currentIndex, data.size() - 1));
        fragment.show(activity.getSupportFragmentManager(), "GPreview");
    }
}
