// Stand-in for Material Components' TextInputLayout: a vertical LinearLayout around its EditText; the hint goes to the
// EditText, the suffix to a text view after it (id textinput_suffix_text), the helper text and the error to text views below
// it (ids textinput_helper_text and textinput_error).
package com.google.android.material.textfield;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {

    private EditText editText;
    private CharSequence hint;
    private final TextView suffixTextView;
    private final TextView helperTextView;
    private final TextView errorView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        suffixTextView = indicator(context, "textinput_suffix_text");
        helperTextView = indicator(context, "textinput_helper_text");
        errorView = indicator(context, "textinput_error");
    }

    private TextView indicator(Context context, String idName) {
        TextView view = new TextView(context);
        view.setId(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
        view.setVisibility(GONE);
        super.addView(view, -1, generateDefaultLayoutParams());
        return view;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            editText = (EditText) child;
            if (hint != null) {
                editText.setHint(hint);
            }
            // the EditText goes above the suffix, helper and error texts
            index = indexOfChild(suffixTextView);
        }
        super.addView(child, index, params);
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    /** Shows the suffix after the EditText; an empty one hides it. */
    public void setSuffixText(CharSequence suffixText) {
        suffixTextView.setText(suffixText);
        suffixTextView.setVisibility(TextUtils.isEmpty(suffixText) ? GONE : VISIBLE);
    }

    /** Shows the helper text below the EditText; an empty one hides it. */
    public void setHelperText(CharSequence helperText) {
        helperTextView.setText(helperText);
        helperTextView.setVisibility(TextUtils.isEmpty(helperText) ? GONE : VISIBLE);
    }

    public void setHelperTextEnabled(boolean enabled) {
        if (!enabled) {
            setHelperText(null);
        }
    }

    /** Shows the error below the EditText; an empty one hides it. */
    public void setError(CharSequence error) {
        errorView.setText(error);
        errorView.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
    }

    public void setErrorEnabled(boolean enabled) {
        if (!enabled) {
            setError(null);
        }
    }
}
