/*
 * Binds the login activity's name field, key field and login button by id, and clears them in
 * unbind. The one-argument constructor searches the activity's window decor view, which contains
 * the whole content layout. The two-argument constructor searches a given root view. Unbinding
 * twice throws IllegalStateException.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class PrivateKeyLoginActivity_ViewBinding implements Unbinder {
  private PrivateKeyLoginActivity target;

  public PrivateKeyLoginActivity_ViewBinding(PrivateKeyLoginActivity target) {
    // Delegates with the decor view as root, so the ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateKeyLoginActivity_ViewBinding(PrivateKeyLoginActivity target, View source) {
    this.target = target;

    // The required lookup throws if the id is absent or the view is not an EditText, so layout and
    // field types must match.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_private_key = Utils.findRequiredViewAsType(source, R.id.et_private_key, "field 'et_private_key'", EditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
  }

  @Override
  public void unbind() {
    PrivateKeyLoginActivity target = this.target;
    // Guards against a second unbind after target was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the views so the activity holds no references to them after unbinding.
    target.et_name = null;
    target.et_private_key = null;
    target.bt_login = null;
  }
}
