// Stand-in for the RxPermissions library (0.9 API on RxJava 1), which no registry serves. Only
// requestEach, answered from the real permission state (ContextCompat.checkSelfPermission and
// ActivityCompat.shouldShowRequestPermissionRationale). Permissions not yet granted are first
// requested through a headless support fragment added to the activity (which must be a
// FragmentActivity), so that the system's answer comes back here and not to the activity.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Permission per name, in the order given, then completes. Asking happens when
     * subscribed.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(name);
                    }
                }
                if (missing.isEmpty()) {
                    emit(subscriber, permissions);
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.subscriber = subscriber;
                fragment.permissions = permissions;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(fragment, TAG).commitNowAllowingStateLoss();
                fragment.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
            }
        });
    }

    private void emit(Subscriber<? super Permission> subscriber, String[] permissions) {
        for (String name : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
            subscriber.onNext(new Permission(name, granted, rationale));
        }
        subscriber.onCompleted();
    }

    /**
     * Waits for the answer to one request, then reports every permission and removes itself.
     */
    public static class RequestFragment extends Fragment {

        Subscriber<? super Permission> subscriber;
        String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, names, grantResults);
            if (requestCode != REQUEST_CODE || subscriber == null) {
                return;
            }
            new RxPermissions(getActivity()).emit(subscriber, permissions);
            subscriber = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
