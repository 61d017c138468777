// Stand-in for Material Components' Chip: a checkable platform CheckBox; in a ChipGroup it follows the group's single
// selection.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class Chip extends CheckBox {

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (checked && getParent() instanceof ChipGroup) {
            ((ChipGroup) getParent()).onChipChecked(this);
        }
    }

    @Override
    public void toggle() {
        if (isChecked() && getParent() instanceof ChipGroup && ((ChipGroup) getParent()).selectionRequired) {
            return;
        }
        super.toggle();
    }
}
