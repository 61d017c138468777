/*
 * Lists saved BusinessManLocation entries from the FirestoreRecyclerOptions passed to the
 * constructor, one title line per item in item_saved_location. onBindViewHolder builds the title
 * from the address parts and the pincode. Each holder's click listener reads the tapped item back
 * from getSnapshots() at its binding position and passes two values from that entry to listener.
 * That listener is a public field the caller assigns after construction; while it is null, taps do
 * nothing.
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
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessManLocation;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;

public class BusinessManSavedLocationAdapter extends FirestoreRecyclerAdapter<BusinessManLocation, BusinessManSavedLocationAdapter.SavedLocationViewHolder> {

    /**
     * Assigned directly by the caller. A null value makes the row click listener skip the
     * callback.
     */
    public SavedLocationHandler listener;

    public interface SavedLocationHandler {
        void onLocationClicked(com.google.firebase.firestore.DocumentReference snapshot, BusinessManLocation location);
    }

    /**
     * Create a new RecyclerView adapter with the given options.
     * @param arr The options for this adapter.
     */
    public BusinessManSavedLocationAdapter(@NonNull FirestoreRecyclerOptions arr) {
        super(arr);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedLocationViewHolder holder, int position, @NonNull BusinessManLocation location) {
        if( location != null ) {
            Context context = holder.itemView.getContext();
            holder.title.setText("");
            // The parts are joined in the order subLocality, locality, subAdminArea, adminArea,
            // and null parts are skipped. A ", " is added only once the title is non-empty, so
            // there is no leading separator. For example, null, "Kothrud", "Pune", "Maharashtra"
            // with pincode 411038 gives "Kothrud, Pune, Maharashtra - 411038".
            String title = "";
            if( location.getSubLocality() != null )
                title = location.getSubLocality();
            if( location.getLocality() != null) {
                if( title.length() != 0 )
                    title = title + ", " + location.getLocality();
                else
                    title = location.getLocality();
            }
            if( location.getSubAdminArea()!= null ) {
                if( title.length() != 0 )
                    title = title + ", " + location.getSubAdminArea();
                else
                    title = location.getSubAdminArea();
            }
            if( location.getAdminArea() != null ) {
                if( title.length() != 0 )
                    title = title + ", " + location.getAdminArea();
                else
                    title = location.getAdminArea();
            }
            // When no address part was present, the R.string.pincode label stands in front of the
            // pincode, giving "<label> - 411038".
            if( title.length() != 0 )
                title = title + " - " + location.getPincode();
            else
                title = context.getResources().getString(R.string.pincode) + " - " + location.getPincode();
            holder.title.setText(title);
        }
    }

    @NonNull
    @Override
    public SavedLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SavedLocationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_saved_location, parent, false));
    }

    public final class SavedLocationViewHolder extends RecyclerView.ViewHolder {

        public final MaterialTextView title;

        public SavedLocationViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.textView_saved_location);
            ImageView icon = itemView.findViewById(R.id.imageview_saved_location_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getBindingAdapterPosition();
                    // Both the stale-position check and the null-listener check must pass before
                    // getSnapshots() is read at position.
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        // The same getSnapshots().c(position) entry supplies both arguments, which
                        // onLocationClicked types as a DocumentReference and a
                        // BusinessManLocation.
                        listener.onLocationClicked(getSnapshots().c(position).e(), getSnapshots().c(position).f(BusinessManLocation.class));
                    }
                }
            });
        }
    }

}
