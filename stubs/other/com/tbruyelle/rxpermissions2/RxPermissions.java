// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): asks Android for runtime
// permissions through a headless fragment of the activity and answers with RxJava. Permissions already held
// are answered at once, without asking.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks Android for runtime permissions through a retained headless fragment: requestEach answers
 * permissions already held at once, sends the rest in one system request, and gets their answers
 * through per-permission subjects that the fragment fills; request folds those answers into one
 * Boolean. Unlike the library, permissions revoked by device policy are not reported as denied up
 * front; they go into the system request like any other.
 */
public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    /** Headless fragment that makes the system request and receives its answer. */
    public static class PermissionsFragment extends Fragment {
        private final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        PublishSubject<Permission> subjectFor(String permission) {
            PublishSubject<Permission> subject = subjects.get(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                subjects.put(permission, subject);
            }
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }

    private final Activity activity;

    public RxPermissions(@NonNull Activity activity) {
        this.activity = activity;
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment found = (PermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (found == null) {
            found = new PermissionsFragment();
            manager.beginTransaction().add(found, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return found;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One true when every permission is granted, else one false. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().toObservable().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> results) {
                for (Permission permission : results) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** One Permission per requested permission. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Observable<Permission>> answers = new ArrayList<>();
                List<String> missing = new ArrayList<>();
                PermissionsFragment requester = null;
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        answers.add(Observable.just(new Permission(permission, true, false)));
                    } else {
                        if (requester == null) {
                            requester = permissionsFragment();
                        }
                        missing.add(permission);
                        answers.add(requester.subjectFor(permission));
                    }
                }
                if (requester != null) {
                    requester.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
                }
                return Observable.concat(answers);
            }
        });
    }
}
