// Stand-in for Material's BottomNavigationView: a NavigationBarView.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Accepts a menu of any size, unlike Material's BottomNavigationView, which throws on more than
 * five items.
 */
public class BottomNavigationView extends NavigationBarView {
    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
