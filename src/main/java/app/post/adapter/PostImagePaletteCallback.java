package app.post.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;

import com.drabevel.ganeshmandi.R;

import compat.ColorResources;
import engine.LoadException;
import palette.BidGroup;
import request.ImageLoadListener;

public final class PostImagePaletteCallback implements ImageLoadListener<Bitmap> {
    public final PostAdapter.PostViewHolder holder;
    public final Context context;

    public PostImagePaletteCallback(PostAdapter.PostViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onReady(Bitmap resource) {
        final BidGroup group = new BidGroup.Builder(resource).build();

        BidGroup.Bid bid = group.getAccentBid();
        if (bid != null) {
            holder.viewImagesButton.setBackgroundColor(bid.color);
            bid.generateTextColors();
            holder.viewImagesButton.setTextColor(bid.textColor);
            bid.generateTextColors();
            holder.viewImagesButton.setStrokeColor(ColorStateList.valueOf(bid.textColor));
        } else {
            bid = PostAdapter.PostViewHolder.pickTopBid(holder, group);

            if (bid != null) {
                holder.viewImagesButton.setBackgroundColor(bid.color);
                bid.generateTextColors();
                holder.viewImagesButton.setTextColor(bid.textColor);
                bid.generateTextColors();
                holder.viewImagesButton.setStrokeColor(ColorStateList.valueOf(bid.textColor));
            } else {
                holder.viewImagesButton.setBackgroundColor(ColorResources.Resolver.getColor(context, R.color.white));
                holder.viewImagesButton.setTextColor(ColorResources.Resolver.getColor(context, R.color.grey));
            }
        }
    }

    @Override
    public void onFailed(LoadException e) {
    }
}
