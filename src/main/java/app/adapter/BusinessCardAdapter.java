/*
 * Fills each recycled card row from one BusinessMan in the shared list. onCreateViewHolder
 * inflates the layout and onBindViewHolder sets or clears every view on each bind, so nothing from
 * a row shown earlier in the same holder stays on screen. Labels are read through a context
 * localized to the adapter's language, not the device's. The call button navigates only while the
 * current destination is the business-card screen; it hides the bottom navigation and passes the
 * phone number and the whole record as JSON.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.businesscard.ActionBusinessCardFragmentToContactTraderFragment;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.util.GlideApp;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;

import java.util.ArrayList;

import formatting.TextFormatter;

/**
 * The business cards (item_business_card) of the traders BusinessCardFragment loaded: photo or initial, name,
 * business name, home postal code, profession and bio; the call button opens the contact-trader screen.
 * Also called adapters.BusinessCardAdapter.
 */
public final class BusinessCardAdapter extends RecyclerView.Adapter<BusinessCardAdapter.BusinessCardViewHolder> {

    public interface AdapterCallback {
    }

    /**
     * Language code given to LocaleUtil.createLocalizedContext on every bind, so the pincode
     * prefix, the profession label and the call button text follow it.
     */
    public final String language;
    public final Context context;
    /**
     * Stored as passed, not copied: the caller's later changes appear once the adapter is
     * notified. A null entry still takes a row and is drawn as an empty card.
     */
    public final ArrayList<BusinessMan> businessMen;
    public AdapterCallback callback;

    public BusinessCardAdapter(String language, Context context, ArrayList<BusinessMan> businessMen) {
        this.language = language;
        this.context = context;
        this.businessMen = businessMen;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including null or nameless ones, since those still get a blank row.
        return businessMen.size();
    }

    @NonNull
    @Override
    public BusinessCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params only; attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new BusinessCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessCardViewHolder holder, int position) {
        final BusinessMan man = businessMen.get(position);
        // A null record or a blank name empties the whole card and removes the click listener.
        // Otherwise a recycled holder would keep the previous trader's texts and a tap would open
        // that trader's contact screen.
        if (man == null || man.getName() == null || man.getName().isEmpty()) {
            holder.photo.setVisibility(View.GONE);
            holder.initial.setVisibility(View.GONE);
            holder.nameView.setText("");
            show(holder.businessNameView, null);
            show(holder.locationView, null);
            show(holder.professionView, null);
            show(holder.bioView, null);
            holder.dividerView.setVisibility(View.GONE);
            holder.callButton.setOnClickListener(null);
            return;
        }
        // Resources for the labels come from this localized context; Glide below still uses the
        // view's own context.
        final Context localized = LocaleUtil.createLocalizedContext(holder.itemView.getContext(), language);
        // A URL that is only whitespace counts as no photo, so "  " falls to the letter drawable.
        // Exactly one of the two image views is left visible.
        if (man.getPhotoUrl() != null && !man.getPhotoUrl().trim().isEmpty()) {
            // The stored URL becomes a Storage reference for Glide, which fills the view with a
            // centre crop.
            GlideApp.with(holder.itemView.getContext()).load(FirebaseStorage.getInstance().fromUrl(man.getPhotoUrl()))
                    .centerCrop().into(holder.photo);
            holder.photo.setVisibility(View.VISIBLE);
            holder.initial.setVisibility(View.GONE);
        } else {
            // The first character of the raw name, upper-cased: "ravi" gives "R". The name is
            // known to be non-empty at this point.
            holder.initial.setImageDrawable(TextDrawable.builder().build(
                    String.valueOf(man.getName().charAt(0)).toUpperCase(), ColorGenerator.b.a(man.getName())));
            holder.initial.setVisibility(View.VISIBLE);
            holder.photo.setVisibility(View.GONE);
        }
        holder.nameView.setText(TextFormatter.format(man.getName()));
        // A null business name goes through show as null, which hides the view instead of showing
        // an empty line.
        show(holder.businessNameView, man.getSrivalliBusinessName() == null ? null : TextFormatter.format(man.getSrivalliBusinessName()));
        // Prefix and code joined by a space: code 560001 shows as the localized pincode label, a
        // space, then 560001.
        show(holder.locationView, man.getHomeLocationPostalCd() == null ? null
                : localized.getResources().getString(R.string.pincode) + " " + man.getHomeLocationPostalCd());
        // Types 11, 12 and 13 map to the farmer, trader and other labels. Any other type, such as
        // 14, gives 0, and the profession view is hidden.
        final int profession = man.getSrivalliBusinessType() == 11 ? R.string.farmer_grower
                : man.getSrivalliBusinessType() == 12 ? R.string.supplier_trader
                : man.getSrivalliBusinessType() == 13 ? R.string.other_than_farmers_traders : 0;
        show(holder.professionView, profession == 0 ? null : localized.getResources().getString(profession));
        show(holder.bioView, man.getSrivalliBusinessManBio());
        // The divider copies the bio's visibility, so a card with no bio shows no divider.
        holder.dividerView.setVisibility(holder.bioView.getVisibility());
        holder.callButton.setText(localized.getResources().getString(R.string.call));
        // The lambda captures this bind's record, so a tap always uses the trader drawn on the
        // card at bind time.
        holder.callButton.setOnClickListener(v -> {
            final NavController navController = Navigation.findNavController(v);
            // Navigation runs only from the business-card destination. A second quick tap,
            // arriving after the first tap has already moved away, finds another destination and
            // does nothing.
            if (navController.getCurrentDestination() != null
                    && navController.getCurrentDestination().id == R.id.buisenessCardFragment) {
                v.getRootView().findViewById(R.id.bottom_nav).setVisibility(View.GONE);
                // The whole record goes as Gson JSON next to the phone number, the one argument
                // the contact screen requires to be non-null.
                navController.navigate(new ActionBusinessCardFragmentToContactTraderFragment(man.getPhone(), new Gson().toJson(man)));
            }
        });
    }

    /**
     * Null, empty and whitespace-only text all clear the view and hide it (GONE, so it takes no
     * space). Clearing matters because holders are reused.
     */
    private static void show(MaterialTextView view, String text) {
        if (text == null || text.trim().isEmpty()) {
            view.setText("");
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up each child view once per holder, so binds do no lookups by id.
     */
    public static final class BusinessCardViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photo;
        public final ImageView initial;
        public final MaterialTextView nameView;
        public final MaterialTextView businessNameView;
        public final MaterialTextView locationView;
        public final MaterialButton callButton;
        public final MaterialTextView professionView;
        public final View dividerView;
        public final MaterialTextView bioView;

        public BusinessCardViewHolder(@NonNull View itemView) {
            super(itemView);
            // photo holds the loaded picture and initial holds the letter drawable; binding
            // switches between them.
            photo = itemView.findViewById(R.id.cicleImageView_buyer_seller_photo);
            initial = itemView.findViewById(R.id.imageview_trader_photo);
            nameView = itemView.findViewById(R.id.textView_trader_name);
            businessNameView = itemView.findViewById(R.id.textView_trader_business_name);
            locationView = itemView.findViewById(R.id.textView_home_location);
            callButton = itemView.findViewById(R.id.button_call);
            professionView = itemView.findViewById(R.id.textView_profession);
            dividerView = itemView.findViewById(R.id.divider19);
            bioView = itemView.findViewById(R.id.textView_bio);
        }
    }
}
