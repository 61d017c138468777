/*
 * The only effect of a click is Objects.requireNonNull on the adapter's bindingHolder, so the
 * click throws NullPointerException when that holder is null.
 */
package com.drabevel.ganeshmandi.post.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

import java.util.Objects;

public final class NullCheckClickListener implements View.OnClickListener {
    public final MyPostsAdapter.PostViewHolder postHolder;

    public NullCheckClickListener(MyPostsAdapter.PostViewHolder postHolder, Post post) {
        this.postHolder = postHolder;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(postHolder.getAdapter().bindingHolder);
    }
}
