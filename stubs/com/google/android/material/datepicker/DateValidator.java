// Stand-in for Material Components' CalendarConstraints.DateValidator: which days can be picked.
package com.google.android.material.datepicker;

public interface DateValidator {

    boolean isValid(long date);
}
