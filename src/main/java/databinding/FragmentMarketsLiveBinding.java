/*
 * Inflates the spot market layout, then looks up the toolbar, list container, caption, list,
 * progress bar and floating button once and keeps them in final fields. inflate is the only way to
 * create an instance. findViewById returns null for an id missing from the layout, so a missing id
 * leaves its field null without an error here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.ganeshmandi.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout fragment_markets_live (the spot market tab). */
public final class FragmentMarketsLiveBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbarSpotMarket;
    public final FrameLayout listContainer;
    public final MaterialTextView materialTextViewLandingCaption;
    public final RecyclerView recyclerViewLanding;
    public final ProgressBar progressBar;
    public final FloatingActionButton fab;

    private FragmentMarketsLiveBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbarSpotMarket = rootView.findViewById(R.id.toolbar_spot_market);
        listContainer = rootView.findViewById(R.id.listContainer);
        materialTextViewLandingCaption = rootView.findViewById(R.id.materialTextView_landing_caption);
        recyclerViewLanding = rootView.findViewById(R.id.recycler_view_landing);
        progressBar = rootView.findViewById(R.id.progressBar);
        fab = rootView.findViewById(R.id.fab);
    }

    public static FragmentMarketsLiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so layout params still come from parent
        // while the root kept below is always the inflated layout and never parent; with
        // attachToParent true, parent must not be null.
        final View root = inflater.inflate(R.layout.fragment_markets_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's root element to be a LinearLayout, otherwise it throws
        // ClassCastException.
        return new FragmentMarketsLiveBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
