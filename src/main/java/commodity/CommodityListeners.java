/*
 * Binds a list of goods pairs to grid cells: each bind decodes the pair's JSON into a
 * CatalogueItem, shows its goods name in the adapter's language and loads its stored photo through
 * Glide. The holder sets a tap handler that reads the pair at the current adapter position and
 * passes its id and a newly decoded item to the listener given through setCommodityClickListener.
 */
package commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.StringPair;

import java.util.ArrayList;
import java.util.Map;

// The commodity grid of the commodity summary (recently viewed and near-by goods): each StringPair holds the goods id
// (first) and the CatalogueItem as JSON (second); a tap hands both to the listener.
public final class CommodityListeners extends RecyclerView.Adapter<CommodityListeners.CommodityViewHolder> {

    public interface CommodityItemListener {
        /**
         * Called once per tap, with a CatalogueItem decoded anew from the same JSON the cell
         * shows.
         */
        void onCommodityClick(String goodsId, CatalogueItem item);
    }

    /**
     * The caller's list itself, not a copy; positions index into it both when binding and when
     * tapped.
     */
    public final ArrayList<StringPair> goods;
    /**
     * Key into each item's translated goodsName map; a key missing from that map sets the name
     * text to null.
     */
    public final String language;
    public CommodityItemListener listener;

    public CommodityListeners(ArrayList<StringPair> goods, String language) {
        this.goods = goods;
        this.language = language;
    }

    /**
     * Can be set or replaced after holders exist, since the tap handler reads the field at the
     * moment of the tap.
     */
    public void setCommodityClickListener(CommodityItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CommodityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommodityViewHolder(m_2.b(parent, R.layout.item_good_v1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommodityViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // The JSON is decoded on every bind; a null string gives a null item, and such rows get no
        // name or photo set.
        CatalogueItem good = new Gson().fromJson(goods.get(position).second, CatalogueItem.class);
        // The photo load sits inside this check too, so an item without a translation map gets no
        // photo either.
        if (good != null && good.getCatalogueItemMapTranslated() != null) {
            Map<String, String> infoTranslated = good.getCatalogueItemMapTranslated().get("goodsName");
            if (infoTranslated != null) {
                holder.nameView.setText(infoTranslated.get(language));
            }
            // Only items with a photo URL start an image load into photoView.
            if (good.getGoodsPhotoUrl() != null) {
                StorageReference imageRequest = FirebaseStorage.a().e(good.getGoodsPhotoUrl());
                com.bumptech.glide.Glide.e(context)
                        .p(imageRequest)
                        .c()
                        .M(holder.photoView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * An inner class, so the tap handler reads the adapter's goods and listener fields directly.
     */
    public final class CommodityViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photoView;
        public final MaterialTextView nameView;

        public CommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.imageView_good_category_photo);
            nameView = itemView.findViewById(R.id.textView_good_category_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getBindingAdapterPosition gives NO_POSITION while the holder is not tied to
                    // data, as during a removal; such taps and taps with no listener set are
                    // dropped.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        StringPair pair = goods.get(position);
                        listener.onCommodityClick(pair.first, new Gson().fromJson(pair.second, CatalogueItem.class));
                    }
                }
            });
        }
    }
}
