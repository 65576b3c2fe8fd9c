/*
 * Routes activity results to per-call callbacks by attaching a headless Fragment to the activity
 * and starting activities through it. The constructor looks that fragment up by tag and adds it
 * only when absent, so every launcher on one activity shares the same fragment and its maps. Each
 * start stores the caller's callback and request code under a freshly drawn random code. When the
 * result arrives, the fragment looks up both, removes them, and calls the callback with the
 * caller's own request code.
 */
package com.ralnedor.pms.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Random;

/**
* Fragment实现startActivityForResult回调
*/
public class ActivityLauncher {

    public ActivityLauncher(Activity activity) {
        fragment = getEventDispatchFragment(activity);
    }
    private OnActResultEventDispatcherFragment fragment;


    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private OnActResultEventDispatcherFragment findEventDispatchFragment(FragmentManager manager) {
        return (OnActResultEventDispatcherFragment) manager.findFragmentByTag(OnActResultEventDispatcherFragment.TAG);
    }

    private OnActResultEventDispatcherFragment getEventDispatchFragment(final Activity activity) {
        final FragmentManager fragmentManager = activity.getFragmentManager();

        OnActResultEventDispatcherFragment dispatchFragment = findEventDispatchFragment(fragmentManager);
        if (dispatchFragment == null) {
            dispatchFragment = new OnActResultEventDispatcherFragment();
            fragmentManager.beginTransaction().add(dispatchFragment, OnActResultEventDispatcherFragment.TAG).commitAllowingStateLoss();
            // Runs the add right away so the fragment is attached before startForResult uses it,
            // and so a second lookup by tag finds it.
            fragmentManager.executePendingTransactions();
        }

        return dispatchFragment;
    }

    public void startForResult(Intent intent, int requestCode, Callback callback) {
        fragment.startForResult(intent, requestCode, callback);
    }

    public static class OnActResultEventDispatcherFragment extends Fragment {
        public static final String TAG = "on_act_result_event_dispatcher";
        private SparseArray<Callback> mCallbacks = new SparseArray<>();
        private SparseArray<Integer> mRequestCodes = new SparseArray<>();
        private Random mCodeGenerator = new Random();

        /**
         * Draws a code in 0..65534, small enough for a Fragment request code, which must fit in 16
         * bits. It redraws while the code already has a pending callback, stopping after ten draws
         * in any case.
         */
        private int makeRequestCode() {
            int requestCode;
            int tryCount = 0;
            do {
                requestCode = mCodeGenerator.nextInt(0xffff);
                tryCount++;
            } while (mCallbacks.indexOfKey(requestCode) >= 0 && tryCount < 10);
            return requestCode;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Both entries are removed on delivery, so each generated code fires its callback at
            // most once.
            Callback callback = mCallbacks.get(requestCode);
            mCallbacks.remove(requestCode);
            Integer fromRequestCode = mRequestCodes.get(requestCode);
            mRequestCodes.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(fromRequestCode, resultCode, data);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps this instance, and with it the pending callback maps, across configuration
            // changes such as rotation.
            setRetainInstance(true);
        }

        public void startForResult(Intent intent, int requestCode, Callback callback) {
            int generatedCode = makeRequestCode();
            mCallbacks.put(generatedCode, callback);
            mRequestCodes.put(generatedCode, requestCode);
            startActivityForResult(intent, generatedCode);
        }
    }
}
