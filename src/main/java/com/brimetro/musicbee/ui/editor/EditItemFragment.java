/*
 * Shows one image of the editing pager and builds its preview. onCreate reads the ImageItem and
 * its position from the arguments and prepares a LoadImageTask, and onViewCreated runs that task
 * unless a source bitmap is already held. onLoadComplete stores the decoded source, then builds a
 * preview: from the item's cache file on an IO thread when a cache path exists, otherwise by
 * copying the source. Once the preview is on the view, both bitmaps and the position go to the
 * CallbackListener. A long press shows the source until release, and a single tap is passed on to
 * the listener.
 */
package com.brimetro.musicbee.ui.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.BitmapDecodeUtils;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.DeviceUtils;
import com.brimetro.musicbee.utils.loadimage.ImageSize;
import com.brimetro.musicbee.utils.loadimage.LoadImageTask;
import com.brimetro.musicbee.widget.AutoFitImageView;
import com.zhihu.matisse.internal.utils.SizeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 编辑界面显示图片Fragment
 */
public class EditItemFragment extends Fragment implements LoadImageTask.OnLoadImageListener, AutoFitImageView.EventListener {

    /**
     * These argument keys are written by newInstance and read back in onCreate, so the two must
     * match.
     */
    private static final String ARGS_ITEM = "args_item";
    private static final String ARGS_ITEM_POSITION = "args_item_position";

    /**
     * onLoadCompletion runs after the preview has been set on the view, on both the success and
     * the error path of the cache decode.
     */
    public interface CallbackListener {
        void onLoadCompletion(int position, Bitmap sourceBitmap, Bitmap displayBitmap);

        void onImageClick(AutoFitImageView view);
    }

    /**
     * 原始Bitmap
     */
    private Bitmap mSourceBitmap;

    /**
     * 预览图Bitmap
     */
    private Bitmap mPreviewBitmap;

    /**
     * 图片信息
     */
    private ImageItem mImageInfo;

    private ProgressBar mLoadingView;
    private AutoFitImageView mImageView;

    private LoadImageTask mLoadImageTask;

    /**
     * Largest preview size in pixels, handed to LoadImageTask and computed once in onCreate.
     */
    private int mMaxPreviewSize;

    /**
     * Echoed back in onLoadCompletion so the listener can tell which page finished.
     */
    private int mPosition;

    private CallbackListener mCallbackListener;

    /**
     * onCreate reads both values from the Bundle set here.
     */
    public static EditItemFragment newInstance(ImageItem imageItem, int position) {
        EditItemFragment fragment = new EditItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_ITEM, imageItem);
        bundle.putInt(ARGS_ITEM_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mImageInfo = getArguments().getParcelable(ARGS_ITEM);
        mPosition = getArguments().getInt(ARGS_ITEM_POSITION);

        // The preview limit is the screen height minus 136dp, but never less than the screen
        // width. Example: a 1080x1920 screen at density 3 gives 1920 - 408 = 1512, which beats
        // 1080, so the limit is 1512.
        float fixHeight = SizeUtils.dp2px(getActivity(), 136.0F);
        int totalHeight = DeviceUtils.getScreenHeight(getActivity());
        int fixedWidth = DeviceUtils.getScreenWidth(getActivity());
        int realHeight = (int) (totalHeight - fixHeight);
        realHeight = Math.max(fixedWidth, realHeight);
        mMaxPreviewSize = realHeight;

        Uri sourceUri = Uri.fromFile(new File(mImageInfo.getFilePath()));

        // A source set earlier through setSourceBitmap skips creating the loader, and
        // onViewCreated then shows the held preview instead.
        if (mSourceBitmap == null) {
            mLoadImageTask = new LoadImageTask(getActivity(), sourceUri, mMaxPreviewSize);
            mLoadImageTask.setOnLoadListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_imageview, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadingView = (ProgressBar) view.findViewById(R.id.pb_edit_loading);
        mImageView = view.findViewById(R.id.iv_edit_imageview);
        mImageView.setDisallowUseScaleGesture(true);
        mImageView.setEventListener(this);

        // The loader runs here rather than in onCreate because its callbacks use mLoadingView and
        // mImageView, which exist only from this point.
        if (mSourceBitmap == null) {
            mLoadImageTask.execute();
        } else {
            mImageView.setImageBitmap(mPreviewBitmap);
        }
    }

    @Override
    public void onLoadStart() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadComplete(Bitmap bitmap, Drawable drawable, ImageSize imageSize) {
        mLoadingView.setVisibility(View.GONE);

        // The source is stored before the preview work because both fallbacks below copy from it.
        mSourceBitmap = bitmap;

        //读取预览图
        if (!TextUtils.isEmpty(mImageInfo.getCachePath())) {
            Observable.create((ObservableEmitter<Bitmap> emitter) -> {
                Bitmap preview = null;
                try {
                    preview = BitmapDecodeUtils.decode(getActivity(), Uri.fromFile(new File(mImageInfo.getCachePath())));
                    // A decoded bitmap that is not mutable is swapped for a copy with the same
                    // config. The original is recycled only when the copy is a different non-null
                    // bitmap. If the copy is null, preview becomes null and the source fallback
                    // applies.
                    if (preview != null && !preview.isMutable()) {
                        Bitmap newBitmap = BitmapUtils.copy(preview, preview.getConfig());
                        if (newBitmap != null && preview != newBitmap) {
                            preview.recycle();
                        }
                        preview = newBitmap;
                    }
                } catch (Exception e) {
                }
                // After an exception preview keeps whatever value it had, and if it is still null
                // a copy of the source is used.
                if (preview == null) {
                    preview = BitmapUtils.copy(mSourceBitmap, mSourceBitmap.getConfig());
                }
                emitter.onNext(preview);
            }).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new BlockingBaseObserver<Bitmap>() {
                  // Runs on the main thread, so touching the view here is allowed.
                  @Override
                  public void onNext(Bitmap bitmap) {
                      mPreviewBitmap = bitmap;
                      mImageView.setImageBitmap(mPreviewBitmap);
                      if (mCallbackListener != null) {
                          mCallbackListener.onLoadCompletion(mPosition, mSourceBitmap, mPreviewBitmap);
                      }
                  }

                  // If the pipeline fails, the view gets whatever mPreviewBitmap held before,
                  // possibly null, and the listener is still told that loading ended.
                  @Override
                  public void onError(Throwable e) {
                      mImageView.setImageBitmap(mPreviewBitmap);
                      if (mCallbackListener != null) {
                          mCallbackListener.onLoadCompletion(mPosition, mSourceBitmap, mPreviewBitmap);
                      }
                  }
              });
        } else {
            // Without a cache path the copy happens synchronously on the thread that delivered
            // onLoadComplete.
            mPreviewBitmap = BitmapUtils.copy(mSourceBitmap, mSourceBitmap.getConfig());
            mImageView.setImageBitmap(mPreviewBitmap);
            if (mCallbackListener != null) {
                mCallbackListener.onLoadCompletion(mPosition, mSourceBitmap, mPreviewBitmap);
            }
        }
    }

    @Override
    public void onLoadError(String error) {
        // Only hides the spinner; the listener is not called, so the host gets no bitmaps for this
        // position.
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * postInvalidate may be called from any thread, so the host can request a redraw without
     * switching to the UI thread.
     */
    public void postInvalidate() {
        mImageView.postInvalidate();
    }

    @Override
    public void onLongPressUp(AutoFitImageView imageView) {
        // Restores the preview after a long press, falling back to the source when no preview
        // exists yet.
        if (mPreviewBitmap != null) {
            mImageView.setImageBitmap(mPreviewBitmap, false);
        } else {
            mImageView.setImageBitmap(mSourceBitmap, false);
        }
    }

    @Override
    public void onLongPressDown(AutoFitImageView imageView) {
        // Shows the source bitmap while the press lasts; onLongPressUp switches back.
        mImageView.setImageBitmap(mSourceBitmap, false);
    }

    @Override
    public void onSingleClick(AutoFitImageView imageView) {
        if (mCallbackListener != null) {
            mCallbackListener.onImageClick(mImageView);
        }
    }

    @Override
    public void onSinglePointerScroll(AutoFitImageView imageView, float distanceX, float distanceY) {

    }

    /**
     * No result is replayed, so a listener set after loading completes never receives
     * onLoadCompletion.
     */
    public void setCallbackListener(CallbackListener callbackListener) {
        mCallbackListener = callbackListener;
    }

    public Bitmap getSourceBitmap() {
        return mSourceBitmap;
    }

    public Bitmap getPreviewBitmap() {
        return mPreviewBitmap;
    }

    /**
     * A non-null source set before onCreate skips loading. Set later, it does not stop a running
     * load, and onLoadComplete overwrites it.
     */
    public void setSourceBitmap(Bitmap sourceBitmap) {
        mSourceBitmap = sourceBitmap;
    }

    /**
     * The view is not refreshed by this call; the value is shown by onViewCreated and
     * onLongPressUp.
     */
    public void setPreviewBitmap(Bitmap previewBitmap) {
        mPreviewBitmap = previewBitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps a preview pipeline still running on the IO thread from
        // calling back into the host after destruction.
        mCallbackListener = null;
    }

}
