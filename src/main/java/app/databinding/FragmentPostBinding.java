/*
 * Builds a holder for the fragment_post views. inflate creates the layout, bind finds six required
 * views by id in a fixed order, and the constructor stores them, several under extra alias fields.
 * If any lookup returns null, bind stops and throws NullPointerException naming the first missing
 * id. A layout change that drops or renames one of these views therefore fails on the first bind
 * rather than later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.ganeshmandi.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of layout fragment_post, as the view-binding plugin generates it. The callers name some views
 * more than once (b..f and other listeners' names): each name is a field for the same view.
 */
public final class FragmentPostBinding {

    /**
     * The layout root. bind casts it to CoordinatorLayout, so any other root type throws
     * ClassCastException.
     */
    private final CoordinatorLayout rootView;

    public final View divider28;

    public final FloatingActionButton fabNewDemandSupply;
    public final FloatingActionButton b;

    public final ProgressBar progressBarPost;
    public final ProgressBar c;
    public final ProgressBar progressBar;
    public final ProgressBar progressView;
    public final ProgressBar loadingIndicator;

    public final RecyclerView recyclerViewPost;
    public final RecyclerView d;

    public final TextView textViewNoData;
    public final TextView e;

    public final MaterialToolbar toolbarLocalMarket;
    public final MaterialToolbar f;
    public final MaterialToolbar postButton;

    public FragmentPostBinding(CoordinatorLayout rootView, View divider28, FloatingActionButton fabNewDemandSupply,
            ProgressBar progressBarPost, RecyclerView recyclerViewPost, TextView textViewNoData,
            MaterialToolbar toolbarLocalMarket) {
        this.rootView = rootView;
        this.divider28 = divider28;
        this.fabNewDemandSupply = fabNewDemandSupply;
        // The aliases hold the same object, so hiding progressBar also hides c, progressView and
        // the other progress aliases.
        this.b = fabNewDemandSupply;
        this.progressBarPost = progressBarPost;
        this.c = progressBarPost;
        this.progressBar = progressBarPost;
        this.progressView = progressBarPost;
        this.loadingIndicator = progressBarPost;
        this.recyclerViewPost = recyclerViewPost;
        this.d = recyclerViewPost;
        this.textViewNoData = textViewNoData;
        this.e = textViewNoData;
        this.toolbarLocalMarket = toolbarLocalMarket;
        this.f = toolbarLocalMarket;
        this.postButton = toolbarLocalMarket;
    }

    /**
     * The root that bind received, the same view that was inflated.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the layout's own root comes back. Attached inflation
        // returns the parent, which bind would then treat as the root.
        final View root = inflater.inflate(R.layout.fragment_post, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPostBinding bind(View rootView) {
        // id is set before each lookup so the failure message names the view that was missing.
        int id = R.id.divider28;
        final View divider28 = rootView.findViewById(id);
        if (divider28 != null) {
            id = R.id.floatingActionButton_new_demand_supply;
            final FloatingActionButton fab = rootView.findViewById(id);
            if (fab != null) {
                id = R.id.progressBar_post;
                final ProgressBar progressBarPost = rootView.findViewById(id);
                if (progressBarPost != null) {
                    id = R.id.recycler_view_post;
                    final RecyclerView recyclerViewPost = rootView.findViewById(id);
                    if (recyclerViewPost != null) {
                        id = R.id.textView_no_data;
                        final TextView textViewNoData = rootView.findViewById(id);
                        if (textViewNoData != null) {
                            id = R.id.toolbar_local_market;
                            final MaterialToolbar toolbar = rootView.findViewById(id);
                            if (toolbar != null) {
                                return new FragmentPostBinding((CoordinatorLayout) rootView, divider28, fab,
                                        progressBarPost, recyclerViewPost, textViewNoData, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // If textView_no_data is missing, id still holds its value, and getResourceName gives the
        // full package:id/textView_no_data name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
