/*
 * Butter Knife binding that finds the key input and the Next button in the inflated view and
 * stores them in the fragment's fields. unbind clears them and may run only once: a second call
 * throws because the target is already null.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;

public class ImportPrivateKeyFragment_ViewBinding implements Unbinder {
  private ImportPrivateKeyFragment target;

  public ImportPrivateKeyFragment_ViewBinding(ImportPrivateKeyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, naming the field
    // in its message.
    target.mPrivateKeyInput = Utils.findRequiredViewAsType(source, R.id.import_private_key_input, "field 'mPrivateKeyInput'", XEditText.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.import_private_key_next_btn, "field 'mNextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ImportPrivateKeyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrivateKeyInput = null;
    target.mNextBtn = null;
  }
}
