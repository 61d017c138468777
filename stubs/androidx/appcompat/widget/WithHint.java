// Stand-in for AppCompat's WithHint: a view that supplies the hint of the EditText inside it.
package androidx.appcompat.widget;

public interface WithHint {

    CharSequence getHint();
}
