// Stand-in for RxPermissions (RxJava 1): emits true when all are granted, else asks the system through a headless fragment.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /**
     * Builds a new object on every call, while the library's getInstance hands back one shared
     * instance.
     */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
            }
            Activity activity = activity(context);
            if (granted || activity == null || Build.VERSION.SDK_INT < 23) return Observable.just(granted);
            FragmentManager fm = activity.getFragmentManager();
            AskFragment f = (AskFragment) fm.findFragmentByTag(TAG);
            if (f == null) {
                f = new AskFragment();
                fm.beginTransaction().add(f, TAG).commit();
                fm.executePendingTransactions();
            }
            return f.ask(permissions);
        });
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    public static class AskFragment extends Fragment {
        private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
        private int nextCode = 1;

        Observable<Boolean> ask(String[] permissions) {
            PublishSubject<Boolean> s = PublishSubject.create();
            int code = nextCode++ & 0xff;
            pending.put(code, s);
            requestPermissions(permissions, code);
            return s;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PublishSubject<Boolean> s = pending.get(requestCode);
            if (s == null) return;
            pending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            s.onNext(granted);
            s.onCompleted();
        }
    }
}
