/*
 * Lists locations with a letter avatar. On a tap, it records the choice in Firestore and moves the
 * owning summary screen on. The listener field links the adapter to that screen: the click handler
 * casts it to LocationSummaryFragmentListener and reads the user, catalogue item, trade id,
 * Firestore instance and screen mode from its fragment. bind shows only the translated area name,
 * trimmed for Odia text.
 */
package app.location.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.k_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.location.LocationSummaryFragment;
import com.drabevel.ganeshmandi.location.LocationSummaryFragmentListener;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.TrendingBid;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;

public final class NearbyLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declares no methods; the adapter only uses an implementation by casting it to
     * LocationSummaryFragmentListener.
     */
    public interface TrendingLocationListener {

    }

    public TrendingLocationListener listener;
    /**
     * Must not be null: getItemCount and onBindViewHolder use it without a check.
     */
    public final ArrayList<Location> locations;
    public final String language;

    public NearbyLocationAdapter(ArrayList<Location> locations, String language) {
        this.locations = locations;
        this.language = language;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = m_2.b(parent, R.layout.item_location_v1, parent, false);
        return new TrendingLocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrendingLocationViewHolder viewHolder = (TrendingLocationViewHolder) holder;
        Location location = locations.get(position);
        viewHolder.bind(location);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public final class TrendingLocationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;
        public final MaterialTextView nameView;
        public final ColorGenerator shapeStyle;

        public TrendingLocationViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.imageview_location_photo);
            nameView = itemView.findViewById(R.id.textView_location_name);
            shapeStyle = ColorGenerator.DEFAULT;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (listener != null) {
                            Location location = locations.get(position);
                            // Precondition: the listener must be a LocationSummaryFragmentListener
                            // whose fragment has its catalogue item and current user set, or this
                            // cast and the reads below throw.
                            LocationSummaryFragmentListener summaryListener = (LocationSummaryFragmentListener) listener;
                            LocationSummaryFragment fragment = summaryListener.fragment;

                            // The same bid, keyed by the item's goods code and the location's
                            // postal code, is written to all three documents below.
                            TrendingBid bid = new TrendingBid();
                            bid.setGoodsCd(fragment.catalogueItem.getGoodsCd());
                            bid.setPostalCd(location.getPostalCd());
                            bid.setUid(fragment.currentUser.getUid());
                            bid.setCataloqueId(fragment.tradeId);
                            bid.setCatalogueItem(fragment.catalogueItem);

                            // Record the bid under the user's viewed goods, the user's viewed locations and the location's trending goods
                            CollectionReference businessmen = fragment.firestore.collection("businessmen");
                            // Path: a per-user document under businessmen reached through k_2.j,
                            // then recentViewedGoods/{goodsCd}/trendingBids/{postalCd}.
                            DocumentReference trendingBidRef = k_2.j(fragment.currentUser, businessmen, "recentViewedGoods")
                                    .document(fragment.catalogueItem.getGoodsCd()).collection("trendingBids").document(location.getPostalCd());
                            // MERGE keeps any stored fields that the bid does not set. The writes
                            // are not awaited, so navigation below goes ahead before they finish,
                            // and their failures are not reported here.
                            SetOptions options = SetOptions.MERGE;
                            trendingBidRef.set(bid, options);
                            CollectionReference businessmenForLocation = fragment.firestore.collection("businessmen");
                            k_2.j(fragment.currentUser, businessmenForLocation, "recentViewedLocation").document(location.getPostalCd()).set(bid, options);
                            // Per-location index at
                            // tradeLocations/{postalCd}/trendingGoods/{goodsCd}, with the keys in
                            // the reverse order of the first write.
                            fragment.firestore.collection("tradeLocations").document(location.getPostalCd()).collection("trendingGoods")
                                    .document(fragment.catalogueItem.getGoodsCd()).set(bid, options);

                            // Screen mode 1 goes to the recent-location route and 2 to the nearby
                            // route; any other value stays on the screen. The recent-location
                            // record below is added in every case.
                            int selectionMode = fragment.screenMode;
                            if (selectionMode == 1) {
                                LocationSummaryFragment.navigateToRecentLocation(fragment, location);
                            } else if (selectionMode == 2) {
                                LocationSummaryFragment.navigateToNearbyLocation(fragment, location);
                            }
                            Location.addGoodRecentLocation(fragment.getContext(), fragment.catalogueItem, location);
                        }
                    }
                }
            });
        }

        void bind(@Nullable Location location) {
            if (location == null) return;
            // Cleared first so a recycled row does not keep an earlier name when the translation
            // lookups end early; the avatar is not cleared.
            nameView.setText("");
            Map<String, Map<String, String>> locMap = location.getLocMapTranslated();

            if (locMap != null) {
                Map<String, String> areaMap = locMap.get("area");
                Map<String, String> sectorMap = locMap.get("district");

                if (areaMap == null || sectorMap == null) return;

                String area = areaMap.get(language);
                String sector = sectorMap.get(language);

                // Both names must be present, but only the area is shown; the trimmed sector is
                // not used after this.
                if (area != null && sector != null) {
                    // For Odia ("or"), drop a trailing "|" together with the character before it
                    if (Objects.equals(language, "or")) {
                        if (area.lastIndexOf("|") == area.length() - 1) {
                            // Example: in "abc|" the "|" is at index 3, equal to length 4 minus 1,
                            // so substring(0, 2) leaves "ab".
                            area = area.substring(0, area.length() - 2);
                        }

                        if (sector.lastIndexOf("|") == sector.length() - 1) {
                            sector = sector.substring(0, sector.length() - 2);
                        }
                    }

                    nameView.setText(area);
                    // The letter avatar uses the upper-cased first character of the area, after
                    // any trim, on a color derived from that same string.
                    TextDrawable avatarDrawable = TextDrawable.builder().build(String.valueOf(area.charAt(0)).toUpperCase(), shapeStyle.colorFor(area));

                    photo.setImageDrawable(avatarDrawable);
                }
            }
        }
    }
}
