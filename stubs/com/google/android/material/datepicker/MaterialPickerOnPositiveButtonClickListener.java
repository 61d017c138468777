// Stand-in for Material Components' MaterialPickerOnPositiveButtonClickListener; also called y_2.
// Short name kept as called: a(selection) = onPositiveButtonClick.
package com.google.android.material.datepicker;

public interface MaterialPickerOnPositiveButtonClickListener<S> {

    void a(S selection);
}
