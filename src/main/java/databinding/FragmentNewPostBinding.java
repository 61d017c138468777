/*
 * Inflates the new-post form and looks up each view once: the toolbar, two heading texts, the
 * price, quantity, minimum lot and validity inputs with their unit dropdowns, the image button and
 * image list, four declaration checkboxes, the post button and the progress bar. The constructor
 * then fills the alias fields by copying references it already found, so each alias is the same
 * object as its source. A source left null by a missing id makes its aliases null too. inflate is
 * the only way to create an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.ganeshmandi.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout fragment_new_post (NewPostFragment). The post path's listeners name some views their own way:
 * submitButton is postButton, postProgressBar is progressBar, addImageButton and selectButton are actualGoodImageButton;
 * PostBuilderCallback clears the focus of offerPriceInput (the price), bidUnitInput (its unit), offeredQuantityInput and
 * quantityUnitInput, minLotSizeInput, validityInput, and goodsInput and locationInput (the toolbar, which shows both).
 */
public final class FragmentNewPostBinding {

    private final View rootView;
    public final MaterialToolbar toolbar;
    public final TextView serviceTitleText;
    public final TextView planOfferText;
    public final TextInputLayout basePriceLayout;
    public final EditText offerBasePriceEdit;
    public final AutoCompleteTextView rateUnitDropdown;
    public final TextInputLayout quantityLayout;
    public final EditText offerQuantityEdit;
    public final AutoCompleteTextView quantityUnitDropdown;
    public final TextInputLayout minLotLayout;
    public final EditText offerMinLotEdit;
    public final AutoCompleteTextView minLotUnitDropdown;
    public final TextInputLayout validityLayout;
    public final AutoCompleteTextView offerValidityDropdown;
    public final MaterialButton actualGoodImageButton;
    public final MaterialButton addImageButton;
    public final MaterialButton selectButton;
    public final RecyclerView imageRecyclerView;
    public final MaterialCheckBox sellerQualityCheckBox;
    public final MaterialCheckBox sellerSupplyCheckBox;
    public final MaterialCheckBox buyerPickUpCheckBox;
    public final MaterialCheckBox buyerPaymentCheckBox;
    public final MaterialButton postButton;
    public final MaterialButton submitButton;
    public final ProgressBar progressBar;
    public final ProgressBar postProgressBar;
    public final EditText offerPriceInput;
    public final AutoCompleteTextView bidUnitInput;
    public final EditText offeredQuantityInput;
    public final AutoCompleteTextView quantityUnitInput;
    public final EditText minLotSizeInput;
    public final AutoCompleteTextView validityInput;
    /**
     * Typed as View, not as a text input, because the constructor sets both this field and
     * locationInput to the toolbar.
     */
    public final View goodsInput;
    public final View locationInput;

    private FragmentNewPostBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar_new_post);
        serviceTitleText = rootView.findViewById(R.id.textView_service_title);
        planOfferText = rootView.findViewById(R.id.textView_plan_offer);
        // Price, quantity and minimum lot each get a TextInputLayout, the EditText inside it and a
        // unit AutoCompleteTextView; validity has only its layout and a dropdown, with no
        // EditText.
        basePriceLayout = rootView.findViewById(R.id.textInputLayout_base_price);
        offerBasePriceEdit = rootView.findViewById(R.id.editText_offer_base_price);
        rateUnitDropdown = rootView.findViewById(R.id.autoCompleteTextView_rate_unit);
        quantityLayout = rootView.findViewById(R.id.textInputLayout_quantity);
        offerQuantityEdit = rootView.findViewById(R.id.editText_offer_quantity);
        quantityUnitDropdown = rootView.findViewById(R.id.autoCompleteTextView_quantity_unit);
        minLotLayout = rootView.findViewById(R.id.textInputLayout_min_lot);
        offerMinLotEdit = rootView.findViewById(R.id.editText_offer_min_lot);
        minLotUnitDropdown = rootView.findViewById(R.id.autoCompleteTextView_min_lot_unit);
        validityLayout = rootView.findViewById(R.id.textInputLayout_offer_validity);
        offerValidityDropdown = rootView.findViewById(R.id.autoCompleteTextView_offer_validity);
        // Found once and kept under three names, so a click listener or enabled state set through
        // any of them applies to the single button.
        actualGoodImageButton = rootView.findViewById(R.id.button_actual_good_image);
        addImageButton = actualGoodImageButton;
        selectButton = actualGoodImageButton;
        imageRecyclerView = rootView.findViewById(R.id.recycler_view_actual_good_image);
        // The first two checkboxes are the seller's declarations and the last two the buyer's;
        // this class only exposes them.
        sellerQualityCheckBox = rootView.findViewById(R.id.checkBox_sellerQualityDeclaration);
        sellerSupplyCheckBox = rootView.findViewById(R.id.checkBox_sellerCommoditySupplyDeclaration);
        buyerPickUpCheckBox = rootView.findViewById(R.id.checkBox_buyerCommodityPickUpDeclaration);
        buyerPaymentCheckBox = rootView.findViewById(R.id.checkBox_buyerCommodityPaymentDeclaration);
        postButton = rootView.findViewById(R.id.button_post);
        submitButton = postButton;
        progressBar = rootView.findViewById(R.id.progressBar_new_post);
        postProgressBar = progressBar;
        // These copies must follow the lookups they read, because Java does not allow a final
        // field to be read by its simple name before it is assigned.
        offerPriceInput = offerBasePriceEdit;
        bidUnitInput = rateUnitDropdown;
        offeredQuantityInput = offerQuantityEdit;
        quantityUnitInput = quantityUnitDropdown;
        minLotSizeInput = offerMinLotEdit;
        validityInput = offerValidityDropdown;
        goodsInput = toolbar;
        locationInput = toolbar;
    }

    public static FragmentNewPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater; when it is true, rootView and getRoot are
        // parent rather than the form.
        return new FragmentNewPostBinding(inflater.inflate(R.layout.fragment_new_post, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
