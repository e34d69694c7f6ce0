// Stand-in for RxPermissions (runtime permissions as an RxJava 2 Observable): on the framework's permission calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    // 全部已授予时直接 true，否则向用户申请未授予的，全部同意才 true
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            AskFragment f = (AskFragment) fm.findFragmentByTag(TAG);
            if (f == null) {
                f = new AskFragment();
                fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            }
            f.ask(missing.toArray(new String[0]), emitter);
        });
    }

    // 无界面的 Fragment，代为申请并接收结果
    public static class AskFragment extends Fragment {
        private final List<Object[]> pending = new ArrayList<>();
        private final SparseArray<ObservableEmitter<Boolean>> waiting = new SparseArray<>();
        private int nextCode = 1;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            pending.add(new Object[]{permissions, emitter});
            if (isAdded()) flush();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            flush();
        }

        @SuppressWarnings("unchecked")
        private void flush() {
            for (Object[] r : pending) {
                int code = nextCode;
                nextCode = nextCode % 0xff + 1;
                waiting.put(code, (ObservableEmitter<Boolean>) r[1]);
                requestPermissions((String[]) r[0], code);
            }
            pending.clear();
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] results) {
            ObservableEmitter<Boolean> emitter = waiting.get(code);
            if (emitter == null) return;
            waiting.remove(code);
            boolean granted = results.length > 0;
            for (int r : results) granted &= r == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
