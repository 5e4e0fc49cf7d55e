// Stand-in for XXPermissions (com.hjq.permissions): checks the permissions with the platform and asks
// for the missing ones through a headless fragment, then answers the callback.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private static final String FRAGMENT_TAG = "XXPermissions";
    private static int sRequestCode = 1000;

    private final FragmentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * A context that is not a FragmentActivity fails this cast with a ClassCastException, whereas
     * the library unwraps a ContextWrapper to find the activity behind it.
     */
    public static XXPermissions with(Context context) {
        return new XXPermissions((FragmentActivity) context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String permission) {
        if (!mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(mActivity, mPermissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = mPermissions.toArray(new String[0]);
        fragment.mRequestCode = ++sRequestCode;
        fragment.mCallback = callback;
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG + fragment.mRequestCode).commitAllowingStateLoss();
    }

    /** Asks the platform once it is attached, answers the callback and removes itself. */
    public static final class PermissionFragment extends Fragment {

        String[] mPermissions;
        int mRequestCode;
        OnPermissionCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                // Recreated by the system without its request: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions, mRequestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != mRequestCode || mCallback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        never = true;
                    }
                }
            }
            OnPermissionCallback callback = mCallback;
            mCallback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, granted.size() == permissions.length);
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
