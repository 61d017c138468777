/*
 * Shows Location search results from a FirestoreRecyclerOptions query in item_location rows. Each
 * row shows "area, district" and a letter avatar, with both names taken from the translation maps
 * using the query string as the key. Tapping a row passes that position's DocumentSnapshot to an
 * optional LocationClickHandler. The photo has its own listener, which only writes the postal code
 * to the debug log. Both listeners read the item back through getSnapshots() at the holder's
 * current binding position.
 */
package com.drabevel.ganeshmandi.location.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Location;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;

import java.util.Map;

import com.google.firebase.firestore.DocumentSnapshot;

public class LocationAdapter extends FirestoreRecyclerAdapter<Location, LocationAdapter.LocationViewHolder> {

    /**
     * Handler for clicking on a location search item
     */
    public interface LocationClickHandler {
        void onLocationClicked(DocumentSnapshot src);
    }

    /**
     * Public and assigned after construction. While it is null, taps on a row are ignored.
     */
    public LocationClickHandler clickHandler;
    /**
     * Used only as the key into each translated map, for example "en". It is fixed for the
     * adapter's lifetime, so showing another language needs a new adapter.
     */
    public final String query;

    /**
     * Create a new RecyclerView adapter that listens to a Query
     * @param response The response for this adapter.
     */
    public LocationAdapter(@NonNull FirestoreRecyclerOptions<Location> response, String query) {
        super(response);
        this.query = query;
    }

    @Override
    public int getItemCount() {
        // Delegates unchanged to the Firestore adapter's count.
        return super.getItemCount();
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position, @NonNull Location location) {
        if( location != null ) {
            Map<String, Map<String, String>> locMapTranslated = location.getLocMapTranslated();
            if( locMapTranslated != null ) {
                Map<String, String> areaLocMap = locMapTranslated.get("area");
                Map<String, String> districtLocMap = locMapTranslated.get("district");
                // If either map is missing, the row is not updated at all and keeps the text and
                // image it last showed.
                if( areaLocMap != null && districtLocMap != null ) {
                    String area;
                    String district;
                    area = areaLocMap.get(this.query);
                    district = districtLocMap.get(this.query);
                    // A missing translation is concatenated as the text "null", so an area of
                    // "Kothrud" with no district entry shows "Kothrud, null".
                    holder.name.setText(area  + ", " + district);

                    // The image is set in both branches, so a reused row never keeps the previous
                    // item's avatar. Empty or null areas clear it, and the isEmpty check keeps
                    // charAt(0) in range.
                    if( area != null && !area.isEmpty() ) {
                        com.amulyakhare.textdrawable.TextDrawable avatarDrawable = new com.amulyakhare.textdrawable.TextDrawable.Builder().a(String.valueOf(area.charAt(0)).toUpperCase(), holder.avatarFactory.a(area));

                        holder.photo.setImageDrawable(avatarDrawable);
                    } else {
                        holder.photo.setImageDrawable(null);
                    }
                }
            }
        }
    }

    public final class LocationViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photo;
        public final MaterialTextView name;

        public final com.amulyakhare.textdrawable.util.ColorGenerator avatarFactory;


        public LocationViewHolder(View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.imageview_location_photo);
            name = itemView.findViewById(R.id.textView_location_name);

            this.avatarFactory = com.amulyakhare.textdrawable.util.ColorGenerator.b;


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && clickHandler != null) {
                        // The entry for this position in getSnapshots() is passed to the handler
                        // as-is.
                        DocumentSnapshot snapshot = getSnapshots().c(position);
                        clickHandler.onLocationClicked(snapshot);
                    }
                }
            });
            // The photo has its own click listener, so Android delivers taps on the photo to it
            // and not to the row. Those taps only log the postal code and never reach
            // clickHandler.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && clickHandler != null) {
                        DocumentSnapshot snapshot = getSnapshots().c(position);
                        Log.d("LocationSearchFragment", "OnLocationClicked: "+ snapshot.f(Location.class).getPostalCd());
                    }
                }
            });
        }
    }


}
