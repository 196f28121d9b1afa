package com.shopping.mall.kuayu.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps only Chinese characters, letters, digits and spaces in the watched EditText; any other
 * character typed or pasted is removed at once.
 */
public class LimitInputTextWatcher implements TextWatcher {

    private static final String REGEX = "[^a-zA-Z0-9\u4E00-\u9FA5 ]";

    private EditText et;

    public LimitInputTextWatcher(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String inputStr = str.replaceAll(REGEX, "");
        if (!inputStr.equals(str)) {
            // Removed while replacing, so the change does not come back to this watcher.
            et.removeTextChangedListener(this);
            editable.replace(0, editable.length(), inputStr);
            et.setSelection(editable.length());
            et.addTextChangedListener(this);
        }
    }
}
