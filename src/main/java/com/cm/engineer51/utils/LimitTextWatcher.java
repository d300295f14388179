package com.cm.engineer51.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Caps the text of the EditText it is added to at maxLen characters: anything typed or pasted
 * beyond that is cut off.
 */
public class LimitTextWatcher implements TextWatcher {
    private int maxLen;

    public LimitTextWatcher(int maxLen) {
        this.maxLen = maxLen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // Deleting fires this method again, which then finds the text within the limit.
            s.delete(maxLen, s.length());
        }
    }
}
