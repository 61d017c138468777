/*
 * Success callback for the per-row lookup that BusinessManRecentGoodsLocationAdapter starts on
 * each bind, and it updates only the holder it was built with. When the result holds exactly one
 * document, it converts that document to a Location, keeps it on holder.location, and shows its
 * area name with a letter avatar. The name comes from the area map for the user's "lang"
 * preference, which defaults to "en". Results with zero documents or more than one leave the row
 * unchanged.
 */
package com.drabevel.ganeshmandi.location.adapter;

import com.drabevel.ganeshmandi.model.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

// Shows the trade location found for a recent bid's postal code in its row.
public final class RecentGoodsLocationListener implements OnSuccessListener {

    /**
     * Captured when the adapter binds. The holder may have been rebound to another bid by the time
     * this listener runs.
     */
    public final BusinessManRecentGoodsLocationAdapter.RecentGoodsViewHolder holder;

    public RecentGoodsLocationListener(BusinessManRecentGoodsLocationAdapter.RecentGoodsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void c(Object o1) {
        QuerySnapshot bids = (QuerySnapshot) o1;
        // Requiring exactly one document means a postal code that matches several enabled
        // locations shows nothing.
        if( bids != null && bids.size() == 1 ) {
            // Takes element 0 of the list returned by bids.f(); the size check above guarantees
            // that element exists.
            DocumentSnapshot snapshot = (DocumentSnapshot) bids.f().get(0);
            holder.location = snapshot.f(Location.class);

            snapshot.d();

            Map<String, Map<String, String>> locMapTranslated = holder.location.getLocMapTranslated();
            if( locMapTranslated != null ) {
                Map<String, String> areaLocMap = locMapTranslated.get("area");
                Map<String, String> districtLocMap = locMapTranslated.get("district");
                String area = null;
                String district = null;
                // As in the nearby adapter, the area is read only when both the area map and the
                // district map exist. A language with no area entry leaves area null and the row
                // untouched.
                if( areaLocMap != null && districtLocMap != null ){
                    String language = holder.itemView.getContext().getSharedPreferences("userLangPreference", android.content.Context.MODE_PRIVATE).getString("lang", "en");
                    area = areaLocMap.get(language);
                    district = districtLocMap.get(language);
                }
                
                if( area != null ) {
                    holder.name.setText(area );

                    com.amulyakhare.textdrawable.TextDrawable avatarDrawable = new com.amulyakhare.textdrawable.TextDrawable.Builder().a(String.valueOf(area.charAt(0)).toUpperCase(), holder.avatarFactory.a(area));

                    holder.photo.setImageDrawable(avatarDrawable);
                }
            }
        }
    }

}
