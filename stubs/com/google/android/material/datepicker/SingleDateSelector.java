// Stand-in for Material Components' SingleDateSelector (one day, as UTC midnight milliseconds); also called h0_2.
package com.google.android.material.datepicker;

public class SingleDateSelector implements DateSelector<Long> {
}
