/*
 * Shows recently used locations, stored as JSON strings, newest first, and reports a tapped
 * location to a LocationPickerListener. Gson turns each string into a Location when its row is
 * bound and again when it is tapped, so no parsed objects are kept. Each row shows only the area
 * name, with the same Odia trailing-"|" trim as the nearby list.
 */
package app.location.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.gson.Gson;

public final class RecentLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface LocationPickerListener {
        void onLocationSelected(Location location);
    }

    /**
     * Each entry is the JSON form of a Location.
     */
    public final ArrayList<String> items;
    public final String language;
    public LocationPickerListener listener;

    public RecentLocationAdapter(ArrayList<String> items, String language) {
        this.items = items;
        this.language = language;
        // Reverses the caller's list itself, not a copy, so the caller sees the new order too;
        // entries appended as [A, B, C] show as C, B, A.
        Collections.reverse(this.items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = m_2.b(parent, R.layout.item_location_v1, parent, false);
        return new LocationPickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LocationPickerViewHolder viewHolder = (LocationPickerViewHolder) holder;
        // A fresh Gson instance parses the string on every bind; a malformed entry throws here.
        Location location = new Gson().fromJson(items.get(position), Location.class);
        viewHolder.bind(location);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class LocationPickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;
        public final MaterialTextView nameView;
        public final ColorGenerator shapeStyle;

        public LocationPickerViewHolder(@NonNull View itemView) {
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
                            // Parsed again from the current position instead of reusing the bound
                            // object, so the listener gets a newly built Location for the tapped
                            // row.
                            Location location = new Gson().fromJson(items.get(position), Location.class);
                            listener.onLocationSelected(location);
                        }
                    }
                }
            });
        }

        void bind(@Nullable Location location) {
            if (location == null) return;
            // Reset so a recycled row shows no stale name if the lookups below return early.
            nameView.setText("");
            Map<String, Map<String, String>> locMap = location.getLocMapTranslated();

            if (locMap != null) {
                Map<String, String> areaMap = locMap.get("area");
                Map<String, String> sectorMap = locMap.get("district");

                if (areaMap == null || sectorMap == null) return;

                String area = areaMap.get(language);
                String sector = sectorMap.get(language);

                if (area != null && sector != null) {
                    // For Odia ("or"), drop a trailing "|" together with the character before it
                    if (Objects.equals(language, "or")) {
                        if (area.lastIndexOf("|") == area.length() - 1) {
                            // With language "or", "xyz|" becomes "xy"; other languages keep the
                            // text as it is.
                            area = area.substring(0, area.length() - 2);
                        }

                        if (sector.lastIndexOf("|") == sector.length() - 1) {
                            sector = sector.substring(0, sector.length() - 2);
                        }
                    }

                    nameView.setText(area);
                    TextDrawable avatarDrawable = TextDrawable.builder().build(String.valueOf(area.charAt(0)).toUpperCase(), shapeStyle.colorFor(area));

                    photo.setImageDrawable(avatarDrawable);
                }
            }
        }
    }
}
