/*
 * Click handler that casts the PostAdapterV2 listener to PostItemListener and calls
 * goToAllSpecificGoods with the post's goods code and commodity type. It also passes the goods
 * name, read from the translated catalogue map under "goodsName" and then under the adapter's lang
 * key.
 */
package app.post.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

import app.bidding.PostItemListener;

public final class PostGoodsClickListener implements View.OnClickListener {
    public final PostAdapterV2.PostViewHolder holder;
    public final Post post;

    public PostGoodsClickListener(PostAdapterV2.PostViewHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        ((PostItemListener) holder.outer.listener).goToAllSpecificGoods(post.getGoodsCd(), post.getCommodityType(), post.getCatalogueItemMapTranslated().get("goodsName").get(holder.outer.lang));
    }
}
