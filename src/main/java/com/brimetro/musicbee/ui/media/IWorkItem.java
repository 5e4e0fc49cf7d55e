/*
 * A Parcelable item that reports its upload type as an int.
 */
package com.brimetro.musicbee.ui.media;

import android.os.Parcelable;

public interface IWorkItem extends Parcelable {

    public int getUploadType();
}
