// Stand-in for AppCompat's Toolbar: the platform Toolbar (its menu is a platform Menu), keeping the item-click listener
// so that an item can be clicked by its id.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

/**
 * Extends the platform Toolbar, unlike AppCompat, whose Toolbar extends ViewGroup.
 */
public class Toolbar extends android.widget.Toolbar {

    private android.widget.Toolbar.OnMenuItemClickListener menuItemClickListener;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnMenuItemClickListener(android.widget.Toolbar.OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
        super.setOnMenuItemClickListener(listener);
    }

    /** Clicks the menu item with this id, as a finger on it would; false when there is no such item or no listener. */
    public boolean performMenuItemClick(int itemId) {
        MenuItem item = getMenu().findItem(itemId);
        if (item == null || !item.isEnabled() || menuItemClickListener == null) {
            return false;
        }
        return menuItemClickListener.onMenuItemClick(item);
    }

    public interface OnMenuItemClickListener extends android.widget.Toolbar.OnMenuItemClickListener {
    }
}
