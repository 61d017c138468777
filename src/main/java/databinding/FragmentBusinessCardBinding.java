/*
 * Keeps the business card screen's views as final fields, so callers reach them directly and do
 * not look them up again. The constructor only stores what it receives and does no lookups of its
 * own. Each alias field holds the same object as its counterpart, so visibility or text set
 * through either name changes one view.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout fragment_business_card (BusinessCardFragment builds it from the views it looks up).
 * The card listeners name three views otherwise: businessCardList, emptyView and progressBar are the same views.
 */
public final class FragmentBusinessCardBinding {

    public final MaterialButton buttonMakeProfilePublic;

    public final ProgressBar progressBarBusinessCards;
    public final ProgressBar progressBar;

    public final RecyclerView recyclerViewBusinessCards;
    public final RecyclerView businessCardList;

    public final TextView textViewNoData;
    public final TextView emptyView;

    public final MaterialToolbar toolbarBusinessCard;

    /**
     * Arguments are stored as given with no null check, so a null view is null under every name
     * that aliases it.
     */
    public FragmentBusinessCardBinding(CoordinatorLayout rootView, MaterialButton buttonMakeProfilePublic, View divider30,
            ProgressBar progressBarBusinessCards, RecyclerView recyclerViewBusinessCards, TextView textViewNoData,
            MaterialToolbar toolbarBusinessCard) {
        this.buttonMakeProfilePublic = buttonMakeProfilePublic;
        this.progressBarBusinessCards = progressBarBusinessCards;
        this.progressBar = progressBarBusinessCards;
        this.recyclerViewBusinessCards = recyclerViewBusinessCards;
        this.businessCardList = recyclerViewBusinessCards;
        this.textViewNoData = textViewNoData;
        this.emptyView = textViewNoData;
        this.toolbarBusinessCard = toolbarBusinessCard;
    }
}
