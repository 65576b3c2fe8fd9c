// Stand-in for Android-PickerView's 4.x name of TimePickerView.Builder, written from the app's calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class TimePickerBuilder extends TimePickerView.Builder {
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(new com.bigkoo.pickerview.view.TimePickerView(context, listener));
    }

    @Override
    public com.bigkoo.pickerview.view.TimePickerView build() {
        return (com.bigkoo.pickerview.view.TimePickerView) super.build();
    }
}
