/*
 * Shows a list of Location objects as rows, each with a name line and a letter avatar, and reports
 * row taps and photo taps to a LocationListener. onBindViewHolder passes the row's Location to the
 * holder's bind. bind reads the translated area and district names for the adapter's language. The
 * list and the listener are both read at tap time, so a listener set after construction still
 * takes effect.
 */
package app.location.adapter;

import android.content.Context;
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
import java.util.Map;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

public final class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface LocationListener {
        void onLocationSelected(Location location);
        void onPhotoClicked();
    }

    /**
     * May be null; every access checks it, and getItemCount then reports zero rows.
     */
    public final ArrayList<Location> locations;
    public final String language;
    /**
     * Optional and settable at any time; taps are dropped while it is null.
     */
    public LocationListener listener;

    public LocationAdapter(ArrayList<Location> locations, String language) {
        this.locations = locations;
        this.language = language;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = m_2.b(parent, R.layout.item_location, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder viewHolder = (LocationViewHolder) holder;
        Location location = locations != null ? locations.get(position) : null;
        viewHolder.bind(holder.itemView.getContext(), location);
    }

    @Override
    public int getItemCount() {
        return locations != null ? locations.size() : 0;
    }

    public final class LocationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;
        public final MaterialTextView nameView;
        public final ColorGenerator shapeStyle;

        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.imageview_location_photo);
            nameView = itemView.findViewById(R.id.textView_location_name);
            shapeStyle = ColorGenerator.DEFAULT;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // inserts and removals; NO_POSITION means the row is being removed or not yet
                    // laid out, and the tap is ignored.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (listener != null) {
                            if (locations != null) {
                                Location location = locations.get(position);
                                listener.onLocationSelected(location);
                            }
                        }
                    }
                }
            });

            // A tap on the clickable photo is consumed here instead of reaching the row handler
            // above, so it reports onPhotoClicked and not a selection.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (listener != null) {
                            if (locations != null) {
                                Location location = locations.get(position);
                                listener.onPhotoClicked();
                            }
                        }
                    }
                }
            });
        }

        void bind(Context context, @Nullable Location location) {
            if (location == null) return;
            Map<String, Map<String, String>> locMap = location.getLocMapTranslated();

            // If there is no translation map, or either the area or the district map is missing,
            // the recycled view keeps whatever text and avatar it last showed.
            if (locMap != null) {
                Map<String, String> areaMap = locMap.get("area");
                Map<String, String> sectorMap = locMap.get("district");

                if (areaMap == null || sectorMap == null) return;

                String area = areaMap.get(language);
                String sector = sectorMap.get(language);

                // Example: area "Baner" and district "Pune" for the language give "Baner, Pune".
                nameView.setText(area + ", " + sector);

                // The avatar is the area's first character upper-cased, on a color the generator
                // derives from the area text, so the same area gets the same color in every row;
                // with no area name the photo is cleared.
                TextDrawable avatarDrawable = area != null ? TextDrawable.builder().build(String.valueOf(area.charAt(0)).toUpperCase(), shapeStyle.colorFor(area)) : null;

                photo.setImageDrawable(avatarDrawable);
            }
        }
    }
}
