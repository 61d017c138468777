// Stand-in for Material Components' DateSelector: what a date picker selects.
package com.google.android.material.datepicker;

public interface DateSelector<S> {
}
