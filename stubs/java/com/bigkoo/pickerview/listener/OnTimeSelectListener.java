// Stand-in for Android-PickerView's 4.x name of TimePickerView.OnTimeSelectListener, written from the app's calls.
package com.bigkoo.pickerview.listener;

import com.bigkoo.pickerview.TimePickerView;

public interface OnTimeSelectListener extends TimePickerView.OnTimeSelectListener {
}
