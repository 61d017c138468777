// Stand-in for Material Components' DateValidatorPointBackward: days up to a point can be picked; also called i_2.
// The constructor is the form R8 left of before(long).
package com.google.android.material.datepicker;

public class DateValidatorPointBackward implements DateValidator {

    final long point;

    public DateValidatorPointBackward(long point) {
        this.point = point;
    }

    @Override
    public boolean isValid(long date) {
        return date <= point;
    }
}
