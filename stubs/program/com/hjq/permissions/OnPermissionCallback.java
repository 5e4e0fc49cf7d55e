// Stand-in for XXPermissions (com.hjq.permissions): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the permissions granted; all is true when every requested one was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the permissions refused; never is true when one of them may not be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
