package com.brimetro.musicbee.utils.luban;

import java.io.File;

/**
 * onStart fires before the task starts, then onSuccess or onError reports the outcome.
 */
public interface OnCompressListener {
  /**
   *  Fired before compression task started
   */
  void onStart();

  /**
   * Fired when a compression returns successfully, override to handle in your own code
   */
  void onSuccess(File file);

  /**
   *  Fired when a compression fails to complete, override to handle in your own code
   */
  void onError(Throwable e);
}
