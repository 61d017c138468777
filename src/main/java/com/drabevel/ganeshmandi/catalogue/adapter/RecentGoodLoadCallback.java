/*
 * Completes the single-good lookup that BusinessManRecentGoodsAdapter starts for each bound row.
 * When the query returns exactly one document, it converts that document to a CatalogueItem,
 * stores it on the row's holder and fills the holder's name and photo views. The name's language
 * comes from the "lang" entry of the "userLangPreference" shared preferences, defaulting to "en".
 */
package com.drabevel.ganeshmandi.catalogue.adapter;

import android.content.Context;

import com.drabevel.ganeshmandi.model.CatalogueItem;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;
import java.util.Map;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

/**
 * One instance is made per bind, holding the holder and context of that row.
 */
public final class RecentGoodLoadCallback implements OnSuccessListener {
    public final BusinessManRecentGoodsAdapter.BusinessManRecentGoodsViewHolder holder;
    public final Context context;

    @Override
    public final void c(Object result) {

        // The result is cast without a type check, so a result that is not a QuerySnapshot throws
        // ClassCastException.
        QuerySnapshot queryResult = (QuerySnapshot) result;
        // Zero matches, or two documents sharing the same goodsCd, leave the row untouched.
        if (queryResult != null && queryResult.size() == 1) {
            List<DocumentSnapshot> snapshotList = queryResult.f();
            for (DocumentSnapshot goodDocSnapshot : snapshotList) {
                // item is overwritten before the null check, so a failed conversion leaves it
                // null.
                holder.item = goodDocSnapshot.f(CatalogueItem.class);
                goodDocSnapshot.d();

                if (holder.item != null) {
                    Map<String, Map<String, String>> infoMapTranslated = holder.item.getCatalogueItemMapTranslated();
                    if (infoMapTranslated != null) {
                        Map<String, String> infoTranslated = infoMapTranslated.get("goodsName");
                        if (infoTranslated != null) {
                            // the adapter keeps no language code, so the lookup uses the user's language
                            String language = context.getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "en");
                            // A stored "hi", for example, selects the "hi" entry; a language with
                            // no entry gives null text.
                            String name = infoTranslated.get(language);
                            holder.nameView.setText(name);
                            // Without a photo URL only the name is shown.
                            if (holder.item.getGoodsPhotoUrl() != null && context != null) {
                                StorageReference imageRequest = FirebaseStorage.a().e(holder.item.getGoodsPhotoUrl());
                                com.bumptech.glide.Glide.e(context)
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
