package com.ralnedor.pms.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EmojiFilterWatcher implements TextWatcher {
    private EditText editText;

    public EmojiFilterWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isSurrogate(c) && (c < 0x2600 || c > 0x27BF) && c != 0xFE0F && c != 0x200D) {
                text.append(c);
            }
        }
        if (text.length() != s.length()) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }
}
