// Stand-in for hanlyjiang's file viewer (com.hanlyjiang.library.fileviewer.tbs, not served by any
// registry), whose TBS screen renders office documents with Tencent's X5 engine. A plain stand-in with
// no renderer (and no screen of its own): it hands the file to whatever app views its type
// (ACTION_VIEW, type from the file name), and does nothing when none is installed.
package com.hanlyjiang.library.fileviewer.tbs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class TBSFileViewActivity {
    public static void viewFile(Context context, String filePath) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        String type = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()) : null;
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(filePath)), type != null ? type : "*/*")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
