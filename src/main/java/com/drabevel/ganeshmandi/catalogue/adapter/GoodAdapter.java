/*
 * Shows catalogue goods from a Firestore query as rows holding a translated name and a photo
 * loaded from Firebase Storage through Glide. The name is picked from the item's "goodsName"
 * translations by the languageCode fixed when the adapter is built. The caller-assigned listener
 * receives taps and long taps with the row's DocumentSnapshot. After every data change it is also
 * told whether the list is now empty. The click handlers skip a null listener, but onDataChanged
 * calls it directly, so it must be set before data arrives.
 */
package com.drabevel.ganeshmandi.catalogue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.CatalogueItem;

import java.util.Map;

import com.google.firebase.firestore.DocumentSnapshot;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class GoodAdapter extends FirestoreRecyclerAdapter<CatalogueItem, com.drabevel.ganeshmandi.catalogue.adapter.GoodAdapter.GoodViewHolder> {

    /**
     * Key into each per-language map, fixed for the adapter's lifetime; showing another language
     * needs a new adapter.
     */
    public final String languageCode;
    public com.drabevel.ganeshmandi.catalogue.adapter.GoodAdapter.GoodActionListener listener;

    public interface GoodActionListener {
        void onItemClick(DocumentSnapshot snapshot);
        void onItemLongClick(DocumentSnapshot snapshot, String categoryCd);
        void onListEmpty();
        void onListNotEmpty();
    }

    public GoodAdapter(@NonNull com.firebase.ui.firestore.FirestoreRecyclerOptions<CatalogueItem> options, String languageCode) {
        super(options);
        this.languageCode = languageCode;
    }

    @NonNull
    @Override
    public final com.drabevel.ganeshmandi.catalogue.adapter.GoodAdapter.GoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                                                          int position) {
        return new com.drabevel.ganeshmandi.catalogue.adapter.GoodAdapter.GoodViewHolder(
                m_2.b(parent, R.layout.item_good_v1, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull com.drabevel.ganeshmandi.catalogue.adapter.GoodAdapter.GoodViewHolder holder,
                                       int position,
                                       @NonNull CatalogueItem model) {

        Context context = holder.itemView.getContext();

        CatalogueItem good = model;

        if (good != null && context != null) {

            // Maps are nested as field name to language code to text, e.g. {"goodsName": {"en":
            // "Rice"}} with languageCode "en" gives "Rice"; if that language key is missing, the
            // name passed to setText is null.
            Map<String, Map<String, String>> infoMapTranslated = good.getCatalogueItemMapTranslated();
            if (infoMapTranslated != null) {
                Map<String, String> infoTranslated = infoMapTranslated.get("goodsName");
                if (infoTranslated != null) {
                    String name = infoTranslated.get(languageCode);
                    holder.nameView.setText(name);
                    // The photo is loaded only inside the goodsName branch, so an item without
                    // translated names gets no photo either, even when it has a URL.
                    if (good.getGoodsPhotoUrl() != null) {
                        StorageReference imageRequest = FirebaseStorage.a().e(good.getGoodsPhotoUrl());
                        com.bumptech.glide.Glide.e(context)
                                .p(imageRequest)
                                .c()
                                .M(holder.photoView);
                    }
                }
            }

        }

    }

    @Override
    public final void onDataChanged() {
        Log.d("GoodAdapter", "onDataChanged: " + getItemCount());
        // Any positive count, e.g. 3, reports onListNotEmpty; a count of 0 reports onListEmpty.
        if (getItemCount() > 0)
            listener.onListNotEmpty();
        else
            listener.onListEmpty();

    }

    public final class GoodViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photoView;
        public final MaterialTextView nameView;

        public GoodViewHolder(@NonNull View itemView) {
            super(itemView);

            photoView = itemView.findViewById(R.id.imageView_good_category_photo);
            nameView = itemView.findViewById(R.id.textView_good_category_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to a
                    // valid position, such as during a removal animation.
                    int position = getBindingAdapterPosition();
                    if (position != -1) {
                        if (listener != null) {
                            listener.onItemClick(z_3.c(position));
                        }
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (position != -1) {
                        if (listener != null) {
                            listener.onItemLongClick(z_3.c(position), z_3.c(position).d());
                        }
                    }
                    // Returning true consumes the long press even when there is no listener or
                    // position, so no ordinary click fires after it.
                    return true;
                }
            });
        }

    }

}
