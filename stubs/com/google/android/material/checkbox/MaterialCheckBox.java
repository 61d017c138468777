// Stand-in for Material Components' MaterialCheckBox: a platform CheckBox; also called p7.b_2, app.tasks.CheckBox2 and checkbox.AppCheckBox.
package com.google.android.material.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class MaterialCheckBox extends CheckBox {

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
