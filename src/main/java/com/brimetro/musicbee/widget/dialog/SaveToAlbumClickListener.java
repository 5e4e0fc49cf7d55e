/*
 * Saves the share dialog's bitmap as a picture. It writes the bitmap under the external storage
 * root with the dialog's bitmap name and shows a success or failure toast depending on whether a
 * path came back. It then asks the media scanner to index that path, closes the dialog and logs a
 * share click event.
 */
package com.brimetro.musicbee.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.Permissions;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.utils.BitmapUtils;

class SaveToAlbumClickListener implements View.OnClickListener {
    final WeChatShardDialog dialog;
    final Context context;

    SaveToAlbumClickListener(WeChatShardDialog dialog, Context context) {

        this.dialog = dialog;
        this.context = context;
    }

    @Permissions(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    @SingleClick
    @Override
    public void onClick(View v) {
        // Reads bitmap and bitmapName directly from the dialog's package-private content holder,
        // so both must be set before this item is tapped.
        String path = BitmapUtils.bitmap2Path(dialog.shardContenUtlis.bitmap, Environment.getExternalStorageDirectory().getPath(), dialog.shardContenUtlis.bitmapName);
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort("保存到相册失败");
        } else {
            ToastUtils.showShort("保存到相册成功");
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg", "image/png"}, null);
        dialog.cancel();
        AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "保存到相册");
    }
}
