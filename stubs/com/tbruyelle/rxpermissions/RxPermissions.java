// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, rxjava 1 line): not served by any reachable
// registry. Only the members the app calls. On subscribe it asks Android for the permissions not yet
// granted, through a headless support Fragment, and emits what Android answers.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;

    /** The activity must be a support FragmentActivity: the request runs through a support Fragment. */
    public RxPermissions(Activity activity) {
        // RxPermissions itself takes any Activity and asks through a framework Fragment, but this
        // stub casts to the support FragmentActivity, so any other Activity throws
        // ClassCastException here.
        this.activity = (FragmentActivity) activity;
    }

    /** Emits once: true only if every distinct permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(distinct(permissions)).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> answers) {
                for (Permission p : answers) {
                    if (!p.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Emits one Permission per requested name, in order, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String name : distinct(permissions)) {
                    if (!isGranted(name)) {
                        missing.add(name);
                    }
                }
                if (missing.isEmpty()) {
                    emit(subscriber, permissions, null);
                    return;
                }
                fragment().ask(missing.toArray(new String[0]), new Answer() {
                    @Override
                    public void onAnswer(Set<String> granted) {
                        emit(subscriber, permissions, granted);
                    }
                });
            }
        });
    }

    private void emit(Subscriber<? super Permission> subscriber, String[] permissions, Set<String> grantedNow) {
        for (String name : permissions) {
            if (subscriber.isUnsubscribed()) {
                return;
            }
            boolean granted = isGranted(name) || (grantedNow != null && grantedNow.contains(name));
            subscriber.onNext(new Permission(name, granted,
                    !granted && fragment().shouldShowRequestPermissionRationale(name)));
        }
        subscriber.onCompleted();
    }

    private boolean isGranted(String name) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    private static String[] distinct(String[] permissions) {
        return new LinkedHashSet<String>(Arrays.asList(permissions)).toArray(new String[0]);
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    interface Answer {
        void onAnswer(Set<String> granted);
    }

    /** Headless fragment that receives Android's answer to the permission dialog. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<Answer> pending = new SparseArray<>();
        private int nextCode = 1;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        void ask(String[] names, Answer answer) {
            int code = nextCode;
            nextCode = nextCode % 0xff + 1;
            pending.put(code, answer);
            requestPermissions(names, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Answer answer = pending.get(requestCode);
            if (answer == null) {
                return;
            }
            pending.remove(requestCode);
            Set<String> granted = new LinkedHashSet<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                }
            }
            answer.onAnswer(granted);
        }
    }
}
