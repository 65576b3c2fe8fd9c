// Stand-in for Android-PickerView's 4.x name of TimePickerView, written from the app's calls.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class TimePickerView extends com.bigkoo.pickerview.TimePickerView {
    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }
}
