package com.ralnedor.pms.utils;

import android.text.InputType;
import android.widget.EditText;

import com.ralnedor.pms.ui.activity.DecimalInputWatcher;

public class EditTextUtil {
    private static final EditTextUtil instance = new EditTextUtil();

    public static EditTextUtil getInstance() {
        return instance;
    }

    /**
     * 金额输入：只能输入数字，最多两位小数
     */
    public void setEditTextNum(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new DecimalInputWatcher(editText));
    }
}
