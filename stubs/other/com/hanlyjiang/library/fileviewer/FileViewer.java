// Stand-in for hanlyjiang's file viewer (com.hanlyjiang.library.fileviewer, not served by any
// registry), whose MuPDF viewer renders PDF files. A plain stand-in with no renderer: it hands the file
// to whatever app views PDFs (ACTION_VIEW), and does nothing when none is installed.
package com.hanlyjiang.library.fileviewer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FileViewer {
    public static void startMuPDFActivityByUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
