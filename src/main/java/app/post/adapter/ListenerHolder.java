/*
 * Implements GoodCategoriesAdapter.Listener by holding the PostAdapterV2 categories view holder
 * passed at construction, exposed as the public listener field.
 */
package app.post.adapter;

import categories.GoodCategoriesAdapter;

public final class ListenerHolder implements GoodCategoriesAdapter.Listener {
    public final PostAdapterV2.GoodCategoriesViewHolder listener;

    public ListenerHolder(PostAdapterV2.GoodCategoriesViewHolder listener) {
        this.listener = listener;
    }
}
