// Stand-in for AppCompat's SearchView: a platform EditText. Typed text goes to the query-text listener's a(String)
// (onQueryTextChange); the editor's search action to b(String) (onQueryTextSubmit).
// Short names kept as called: OnQueryTextListener is also called SearchView.m_2, OnCloseListener SearchView.l_2 (a() = onClose).
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class SearchView extends EditText {

    private OnQueryTextListener queryTextListener;

    /** As a menu item's action view (android:actionViewClass). */
    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (queryTextListener != null) {
                    queryTextListener.a(s.toString());
                }
            }
        });
    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        if (queryTextListener != null) {
            queryTextListener.b(getText().toString());
        }
    }

    public void setIconifiedByDefault(boolean iconified) {
    }

    /** A setter whose readable name is lost; the code passes null. */
    public void u(Object value) {
    }

    public void setQueryHint(CharSequence hint) {
        setHint(hint);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    /** The stand-in has no close button, so the listener is never called. */
    public void setOnCloseListener(OnCloseListener listener) {
    }

    public interface OnQueryTextListener {
        /** onQueryTextChange. */
        void a(String newText);

        /** onQueryTextSubmit. */
        void b(String query);
    }

    public interface OnCloseListener {
        /** onClose. */
        void a();
    }
}
