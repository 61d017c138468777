package com.drabevel.ganeshmandi.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class BusinessNameTextWatcher implements TextWatcher {
    public boolean allowSpace;
    public final EditText editText;

    public BusinessNameTextWatcher(EditText editText) {
        this.editText = editText;
        this.allowSpace = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No implementation needed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = s.toString();
        StringBuilder filtered = new StringBuilder();
        for (char ch : input.toCharArray()) {
            // Allow letters without space and one space in between
            if (Character.isLetter(ch) || (ch == ' ' && allowSpace)) {
                filtered.append(ch);
                allowSpace = ch != ' '; // Allow only one consecutive space
            }
        }
        // Only update if the filtered text is different to avoid loops
        if (!filtered.toString().equals(input)) {
            editText.setText(filtered.toString());
            editText.setSelection(filtered.toString().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // No implementation needed
    }
}
