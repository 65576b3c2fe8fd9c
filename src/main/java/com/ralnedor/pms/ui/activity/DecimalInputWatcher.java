/*
 * Restricts an EditText to a plain decimal as the user types. onTextChanged cuts digits beyond two
 * after the point, turns a lone "." into "0.", and drops whatever follows a leading 0 unless it is
 * a point. Each correction is written back with setText, and the cursor is moved to the end.
 */
package com.ralnedor.pms.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {
    private EditText editText;
    // 限制最多输入小数位数
    private int maxDecimalPlaces = 2;

    public DecimalInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 删除“.”后面超过maxDecimalPlaces位后的数据
        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > maxDecimalPlaces) {
            // Example: "12.345" has its point at index 2 and three digits after it, so it is cut
            // to 2 + 2 + 1 = 5 characters, giving "12.34".
            s = s.toString().subSequence(0,
                    s.toString().indexOf(".") + maxDecimalPlaces + 1);
            editText.setText(s);
            editText.setSelection(s.length());
        }
        // 如果第一个字符是"."自动补0
        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        // 如果起始位是0，只能输入小数点
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // For "05" the second character is not ".", so only "0" is kept; "0.5" passes
            // unchanged.
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }
}
