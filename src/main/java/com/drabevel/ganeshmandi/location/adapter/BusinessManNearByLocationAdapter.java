/*
 * Shows Firestore Location documents as list rows, each with a localized area name and a letter
 * avatar. FirebaseUI turns each snapshot into a Location and calls onBindViewHolder with it, while
 * each holder looks up its child views once and is reused across binds. The language is read from
 * the "lang" entry of the "userLangPreference" shared preferences on every bind, so rows pick up a
 * saved change as they are rebound.
 */
package com.drabevel.ganeshmandi.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Location;

import java.util.Map;

public class BusinessManNearByLocationAdapter extends FirestoreRecyclerAdapter<Location, BusinessManNearByLocationAdapter.NearByViewHolder> {

    protected BusinessManNearByLocationAdapter(FirestoreRecyclerOptions<Location> options) {
        super(options);
    }

    @NonNull
    @Override
    public NearByViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NearByViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location_v1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NearByViewHolder holder, int position, @NonNull Location location) {
        Context context = holder.itemView.getContext();
        if( location != null ) {
            // The translated map is keyed first by field name ("area", "district") and then by
            // language code, e.g. get("area").get("en").
            Map<String, Map<String, String>> locMapTranslated = location.getLocMapTranslated();
            if( locMapTranslated != null ) {
                Map<String, String> areaLocMap = locMapTranslated.get("area");
                Map<String, String> districtLocMap = locMapTranslated.get("district");
                String area = null;
                String district = null;
                // Both maps must be present before either lookup runs, so a Location with an area
                // map but no district map leaves area null and the row unfilled.
                if( areaLocMap != null && districtLocMap != null ){
                    // Falls back to "en" when no language has been saved; a language code missing
                    // from the area map also yields null.
                    String language = context.getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "en");
                    area = areaLocMap.get(language);
                    district = districtLocMap.get(language);
                }
                // When no area text is found, name and photo are left untouched, so a reused
                // holder keeps what it last showed.
                if( area != null ) {
                    holder.name.setText(area );

                    // The avatar letter is the area's first character upper-cased, e.g. "pune"
                    // gives "P"; this relies on area being non-empty, because charAt(0) throws on
                    // an empty string.
                    com.amulyakhare.textdrawable.TextDrawable avatarDrawable = new com.amulyakhare.textdrawable.TextDrawable.Builder().a(String.valueOf(area.charAt(0)).toUpperCase(), holder.avatarFactory.a(area));

                    holder.photo.setImageDrawable(avatarDrawable);
                }
            }

        }
    }

    @Override
    public void onDataChanged() {
        int count = getItemCount();
        // reporting the count always fails: there is no listener to receive it
        throw new NullPointerException();
    }

    public final class NearByViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photo;
        public final MaterialTextView name;
        public final com.amulyakhare.textdrawable.util.ColorGenerator avatarFactory;


        public NearByViewHolder(View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.imageview_location_photo);
            name = itemView.findViewById(R.id.textView_location_name);

            this.avatarFactory = com.amulyakhare.textdrawable.util.ColorGenerator.b;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check skips clicks on a holder that has no adapter position, such as one
                    // whose item was just removed.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {

                    }
                }
            });
        }

    }

}
