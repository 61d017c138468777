/*
 * Inflates the bid form, then looks up its toolbar, the price and quantity fields with their
 * layouts, the minimum lot layout, the quantity unit chip group and its three chips, the offer
 * text and the trade button. It inflates detached and attaches the view itself, so getRoot always
 * returns the inflated LinearLayout. inflate is the only way to create an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drabevel.ganeshmandi.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout fragment_trade_new (a new or modified bid). */
public final class FragmentTradeNewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextInputLayout priceLayout;
    public final EditText priceEdit;
    public final TextInputLayout quantityLayout;
    public final EditText quantityEdit;
    /**
     * Only the TextInputLayout is kept for the minimum lot; no EditText field is bound for it.
     */
    public final TextInputLayout minLotLayout;
    /**
     * The three chips below are looked up from the root, not from this group, so each has its own
     * field apart from the group.
     */
    public final ChipGroup quantityUnitGroup;
    public final Chip tonChip;
    public final Chip quintalChip;
    public final Chip kgChip;
    public final MaterialTextView offerText;
    public final MaterialButton tradeButton;

    private FragmentTradeNewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar_new_trade);
        priceLayout = rootView.findViewById(R.id.textInputLayout_trade_price);
        priceEdit = rootView.findViewById(R.id.editText_trade_price);
        quantityLayout = rootView.findViewById(R.id.textInputLayout_trade_quantity);
        quantityEdit = rootView.findViewById(R.id.editText_trade_quantity);
        minLotLayout = rootView.findViewById(R.id.textInputLayout_trade_min_lot);
        quantityUnitGroup = rootView.findViewById(R.id.chipGroup_quantity_unit);
        tonChip = rootView.findViewById(R.id.chip_ton);
        quintalChip = rootView.findViewById(R.id.chip_quintal);
        kgChip = rootView.findViewById(R.id.chip_kg);
        offerText = rootView.findViewById(R.id.textView_offer);
        tradeButton = rootView.findViewById(R.id.button_trade);
    }

    public static FragmentTradeNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the view, so the root kept is the layout itself even
        // when attachToParent is true; in that case parent must not be null.
        final View root = inflater.inflate(R.layout.fragment_trade_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's root element to be a LinearLayout, otherwise it throws
        // ClassCastException.
        return new FragmentTradeNewBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
