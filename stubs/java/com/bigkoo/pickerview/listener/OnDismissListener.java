// Stand-in for Android-PickerView 3.x OnDismissListener, written from the app's calls.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
