// Stand-in for Material Components' MaterialButton: a platform Button.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the icon before the text. */
    public void setIconResource(int iconResourceId) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconResourceId, 0, 0, 0);
    }

    public void setIconTintResource(int iconTintResourceId) {
        setCompoundDrawableTintList(getContext().getColorStateList(iconTintResourceId));
    }

    /** The stand-in draws no outline, so the stroke colour changes nothing. */
    public void setStrokeColor(ColorStateList strokeColor) {
    }
}
