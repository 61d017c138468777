/*
 * Passes the post's goods code, commodity type and goods name in the adapter's lang to the
 * PostAdapter listener's onImageClick; it behaves the same as GoodsFilterClickListener.
 */
package app.post.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

import java.util.Map;

public final class GoodsSearchClickListener implements View.OnClickListener {
    public final PostAdapter.PostViewHolder holder;
    public final Post post;

    public GoodsSearchClickListener(PostAdapter.PostViewHolder holder, Post post) {
        this.holder   = holder;
        this.post     = post;
    }

    @Override
    public final void onClick(View v) {
        // The name is looked up under holder.outer.lang in the goodsName map; a language with no
        // entry yields null.
        holder.outer.listener.onImageClick(
                post.getGoodsCd(),
                post.getCommodityType(),
                (String) ((Map) post.getCatalogueItemMapTranslated().get("goodsName")).get(holder.outer.lang)
        );
    }
}
