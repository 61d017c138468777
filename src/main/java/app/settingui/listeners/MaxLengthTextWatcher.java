/*
 * Filters a text field as it changes. It keeps letters, spaces and the marks . - , &, never the
 * same one twice in a row, with punctuation never first and the length capped at 180 characters.
 * It writes the filtered text back when anything was dropped.
 */
package app.settingui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.setting.SettingFragment;

public final class MaxLengthTextWatcher implements TextWatcher {
    public final SettingFragment fragment;
    public final TextInputLayout layout;
    public final EditText editText;
    /**
     * Each flag records whether the last accepted character was that mark; spaceAllowed is the
     * reverse and becomes false after a space. The flags live in fields, so a new scan starts from
     * the state in which the previous scan ended.
     */
    public boolean spaceAllowed;
    public boolean dotAllowed;
    public boolean hyphenAllowed;
    public boolean commaAllowed;
    public boolean ampersandAllowed;
    public MaxLengthTextWatcher(SettingFragment frag, TextInputLayout layout, EditText editText) {
        this.fragment = frag;
        this.layout = layout;
        this.editText = editText;
        spaceAllowed = true;
        dotAllowed = false;
        hyphenAllowed = false;
        commaAllowed = false;
        ampersandAllowed = false;
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public final void afterTextChanged(Editable s) {
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = s.toString();
        StringBuilder sb = new StringBuilder();
        for (char ch : input.toCharArray()) {
            // Example: for "a..b", a is kept, the first dot is accepted because something is
            // already kept and the previous character was not a dot, the second dot is rejected,
            // and b is kept, giving "a.b".
            if ((Character.isLetter(ch))
                    || (ch == ' ' && spaceAllowed)
                    || (ch == '.' && !dotAllowed && sb.length() > 0)
                    || (ch ==  '-' && !hyphenAllowed && sb.length() > 0)
                    || (ch == ',' && !commaAllowed && sb.length() > 0)
                    || (ch == '&' && !ampersandAllowed && sb.length() > 0)) {
                    // Once 180 characters are kept, further accepted characters are dropped, but
                    // the flags below still update.
                    if (sb.length() < 180) {
                        sb.append(ch);
                        layout.setHelperText(fragment.localizedContext.getResources().getString(R.string.max_char_180));
                    }
                this.spaceAllowed = ch != ' ';
                this.dotAllowed = ch == '.';
                this.hyphenAllowed = ch == '-';
                this.commaAllowed = ch == ',';
                this.ampersandAllowed = ch == '&';
            }
        }
        // setText triggers this watcher again, so the write-back is skipped when nothing was
        // removed. The cursor is then moved to the end of the filtered text.
        if (!sb.toString().equals(input)) {
            editText.setText(sb.toString());
            editText.setSelection(sb.toString().length());
        }
    }
}
