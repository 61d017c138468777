// Stand-in for AndroidX FragmentContainerView: a FrameLayout that, given android:name in the layout, creates that
// fragment and adds it to the activity's fragment manager in this container (the fragment reads its own attributes,
// e.g. NavHostFragment's app:navGraph, in onInflate).
package androidx.fragment.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class FragmentContainerView extends FrameLayout {

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String name = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("name".equals(attrs.getAttributeName(i))) {
                name = attrs.getAttributeValue(i);
            }
        }
        if (name == null) {
            return;
        }
        Context host = context;
        while (!(host instanceof AppCompatActivity) && host instanceof ContextWrapper) {
            host = ((ContextWrapper) host).getBaseContext();
        }
        final Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + name, e);
        }
        fragment.onInflate(context, attrs, null);
        ((AppCompatActivity) host).getSupportFragmentManager().add(getId(), fragment);
    }
}
