package com.drabevel.ganeshmandi.location.adapter;

import com.drabevel.ganeshmandi.model.Location;

import g7.h_2;

import java.util.Map;

import ma.g_2;
import ma.t_2;

// Shows the trade location found for a recent bid's postal code in its row.
public final class RecentGoodsLocationListener implements h_2 {

    public final BusinessManRecentGoodsLocationAdapter.RecentGoodsViewHolder holder;

    public RecentGoodsLocationListener(BusinessManRecentGoodsLocationAdapter.RecentGoodsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void c(Object o1) {
        t_2 bids = (t_2) o1;
        if( bids != null && bids.size() == 1 ) {
            g_2 snapshot = (g_2) bids.f().get(0);
            holder.location = snapshot.f(Location.class);

            snapshot.d();

            Map<String, Map<String, String>> locMapTranslated = holder.location.getLocMapTranslated();
            if( locMapTranslated != null ) {
                Map<String, String> areaLocMap = locMapTranslated.get("area");
                Map<String, String> districtLocMap = locMapTranslated.get("district");
                String area = null;
                String district = null;
                if( areaLocMap != null && districtLocMap != null ){
                    area = areaLocMap.get(null);
                    district = districtLocMap.get(null);
                }
                
                if( area != null ) {
                    holder.name.setText(area );

                    x2.a_2 avatarDrawable = new x2.a_2.a_3().a(String.valueOf(area.charAt(0)).toUpperCase(), holder.avatarFactory.a(area));

                    holder.photo.setImageDrawable(avatarDrawable);
                }
            }
        }
    }

}
