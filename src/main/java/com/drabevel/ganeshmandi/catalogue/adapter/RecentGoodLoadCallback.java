package com.drabevel.ganeshmandi.catalogue.adapter;

import android.content.Context;

import com.drabevel.ganeshmandi.model.CatalogueItem;

import g7.h_2;

import java.util.List;
import java.util.Map;

import ma.g_2;
import ma.t_2;

import pc.c_2;
import pc.i_2;

public final class RecentGoodLoadCallback implements h_2 {
    public final BusinessManRecentGoodsAdapter.BusinessManRecentGoodsViewHolder holder;
    public final Context context;

    @Override
    public final void c(Object result) {

        t_2 queryResult = (t_2) result;
        if (queryResult != null && queryResult.size() == 1) {
            List<g_2> snapshotList = queryResult.f();
            for (g_2 goodDocSnapshot : snapshotList) {
                holder.item = goodDocSnapshot.f(CatalogueItem.class);
                goodDocSnapshot.d();

                if (holder.item != null) {
                    Map<String, Map<String, String>> infoMapTranslated = holder.item.getCatalogueItemMapTranslated();
                    if (infoMapTranslated != null) {
                        Map<String, String> infoTranslated = infoMapTranslated.get("goodsName");
                        if (infoTranslated != null) {
                            // the adapter keeps no language code, so the lookup uses a null key
                            String name = infoTranslated.get(null);
                            holder.nameView.setText(name);
                            if (holder.item.getGoodsPhotoUrl() != null && context != null) {
                                i_2 imageRequest = c_2.a().e(holder.item.getGoodsPhotoUrl());
                                com.bumptech.glide.c_2.e(context)
                                        .p(imageRequest)
                                        .c()
                                        .M(holder.photoView);
                            }
                        }
                    }
                }

            }
        }

    }

    public RecentGoodLoadCallback(BusinessManRecentGoodsAdapter.BusinessManRecentGoodsViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }
}
