/*
 * Feeds a RecyclerView of trade posts: position 0 shows a horizontal strip of goods categories,
 * and every later position shows one post card built from the Post at the same index of posts,
 * with postIds giving its document id. onBindViewHolder reads the saved language preference into
 * lang and builds a localized context for labels. It then fills the poster, goods image, name,
 * location, post age, bid status and counter buttons, and attaches click listeners and Firestore
 * state callbacks. PostViewHolder owns the card's views and builds the offer text in
 * bindOfferDescription, which reads the lang the bind has just stored. posts and postIds must stay
 * the same length and aligned by index, because both are read with the adapter position.
 */
package app.post.adapter;

import common.TextUtils2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.GlideRequests;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import androidx.palette.graphics.Palette;
import categories.GoodCategoriesAdapter;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import formatting.TextFormatter;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Keeps the lists it is given rather than copies, so a caller that changes posts or postIds must
 * notify the adapter itself. Index 0 of posts is counted by getItemCount but drawn as the category
 * strip, not as a post.
 */
public final class PostAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Overwritten from the saved preference on every post bind. bindOfferDescription reads it to
     * choose between English and numbered resource strings, and it is the key into the translated
     * maps.
     */
    public String lang;
    /**
     * Final and set to true by the only constructor, so the goods-name arrow and the goods click
     * listeners are always installed.
     */
    public final boolean isBuyer;
    /**
     * Parallel to posts: the id at a position is the Firestore document id of the post at that
     * same position.
     */
    public final ArrayList<String> postIds;
    /**
     * Read by adapter position; the entry at index 0 is never bound as a post, since that row
     * shows categories.
     */
    public final ArrayList<Post> posts;
    /**
     * The context given at construction. PostViewHolder uses it for drawables, colors and offer
     * strings, and the category adapter receives it too.
     */
    public final Context context;
    /**
     * Public and never assigned in this class, so whoever owns the adapter sets it.
     */
    public Listener listener;

    /**
     * Stores the arguments as given. posts and postIds must be index-aligned and equally long,
     * since binding reads both at the same position.
     */
    public PostAdapterV2(String lang, Context context, ArrayList<Post> posts, ArrayList<String> postIds) {
        this.lang = lang;
        this.context = context;
        this.posts = posts;
        this.postIds = postIds;
        this.isBuyer = true;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. onCreateViewHolder can then
        // choose the layout from it, and a pooled holder is only reused for the row it was made
        // for.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0, which is position 0, gets the category layout; every positive type gets a
        // post card.
        if (viewType > 0) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
            return new PostViewHolder(itemView);
        } else {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_categories, parent, false);
            return new GoodCategoriesViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        // Position 0 falls to the else branch and becomes the category strip.
        if (position > 0) {
            PostViewHolder holder = (PostViewHolder) holder_;
            Post post = posts.get(position);
            Context context = holder_.itemView.getContext();

            ArrayList<String> tempStrList;

            // If any of these is missing, the bind stops before any view is touched, and the
            // holder keeps whatever an earlier bind showed.
            if (post == null || context == null || post.getPosterName() == null || FirebaseProvider.getAuth().f == null) {
                return;
            }

            String postId = postIds.get(position);

            // The language is re-read on every bind, so a changed preference shows on the next
            // bind; an empty or absent value falls back to en below.
            String currentLanguage = context.getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "");
            this.lang = currentLanguage;
            if (lang.equals("")) {
                this.lang = "en";
            }
            // oc is the localized context used for labels in this method, such as bid_now and the
            // status strings.
            Context oc = LocaleUtil.setLocale(context, lang);

            holder.bidNowButton.setText(oc.getResources().getString(R.string.bid_now));

            // Each counter shows its number only when it is positive. Zero, a negative value or a
            // getter that throws leaves the button text empty.
            try {
                if (post.getLikes() > 0) {
                    holder.likeButton.setText("" + post.getLikes());
                } else {
                    holder.likeButton.setText("");
                }
            } catch (Exception e) {
                holder.likeButton.setText("");
            }
            try {
                if (post.getBidderCnt() > 0) {
                    holder.bidsButton.setText("" + post.getBidderCnt());
                } else {
                    holder.bidsButton.setText("");
                }
            } catch (Exception e) {
                holder.bidsButton.setText("");
            }
            try {
                if (post.getCallerCnt() > 0) {
                    holder.callButton.setText("" + post.getCallerCnt());
                } else {
                    holder.callButton.setText("");
                }
            } catch (Exception e) {
                holder.callButton.setText("");
            }
            try {
                if (post.getShares() > 0) {
                    holder.shareButton.setText("" + post.getShares());
                } else {
                    holder.shareButton.setText("");
                }
            } catch (Exception e) {
                holder.shareButton.setText("");
            }

            // Cleared first because a reused holder still carries the names from its previous
            // bind.
            holder.traderName.setText("");
            holder.traderBusinessName.setText("");
            // Everything down to the Firestore lookups sits inside this check, so an empty poster
            // name leaves the rest of the card as it was.
            if (!post.getPosterName().isEmpty()) {

                // With a non-blank photo URL, a storage reference is passed to Glide for
                // posterPhoto; otherwise a letter avatar is used. Only one of the two image views
                // is left visible.
                if (post.getPosterPhotoUrl() != null && !post.getPosterPhotoUrl().trim().isEmpty()) {
                    StorageReference request = FirebaseStorage.getInstance().fromUrl(post.getPosterPhotoUrl());
                    ((RequestBuilder) Glide.with(context)
                            .p(request).c())
                            .M(holder.posterPhoto);
                    holder.posterPhoto.setVisibility(View.VISIBLE);
                    holder.traderPhoto.setVisibility(View.GONE);

                } else {
                    // The avatar is the first letter of the name upper-cased, so abc gives A.
                    // ColorGenerator derives the color from the whole name, so the same name
                    // always gets the same color.
                    TextDrawable avatarFactoryDrawable = new TextDrawable.Builder()
                            .build(String.valueOf(post.getPosterName().charAt(0)).toUpperCase(), holder.photoTransform.getColor(post.getPosterName()));
                    holder.traderPhoto.setImageDrawable(avatarFactoryDrawable);
                    holder.traderPhoto.setVisibility(View.VISIBLE);
                    holder.posterPhoto.setVisibility(View.GONE);
                }
                holder.traderName.setText(TextFormatter.format(post.getPosterName()));
                if (post.getBusinessName() != null && !post.getBusinessName().trim().isEmpty()) {
                    holder.traderBusinessName.setText(TextFormatter.format(post.getBusinessName()));
                    holder.traderBusinessName.setVisibility(View.VISIBLE);
                } else {
                    holder.traderBusinessName.setText("");
                    holder.traderBusinessName.setVisibility(View.GONE);
                }
                // A failure reading the first actual image is only logged; imageUri stays null and
                // the second branch below is skipped.
                String imageUri = null;
                try {
                    imageUri = post.getActualImageUri0();
                } catch (Exception e) {
                    Log.d("PostAdapterV2", TextUtils2.newBuilder("bind: ").append(e.getMessage()).toString());
                }
                try {
                    // Image sources are tried in order: the stored goods image list, then the
                    // numbered actual-image fields, then the single goods photo URL. Only type 11
                    // posts use the first two.
                    if (post.getPostType() == 11 && post.getPostGoodsImages() != null && post.getPostGoodsImages().size() > 0) {
                        // The last list entry is shown, which matches the reversed order that the
                        // next branch builds.
                        final StorageReference request = FirebaseStorage.getInstance().fromUrl(post.getPostGoodsImages().get(post.getPostGoodsImages().size() - 1));
                        ((GlideRequests) Glide.with(context))
                                .j()
                                .P(request)
                                .N(new PaletteCallback(holder, oc))
                                .c().M(holder.goodsPhoto);
                        holder.goodsPhoto.setOnClickListener(new PostClickListener(holder, post));
                        holder.viewImagesButton.setOnClickListener(new PostClickListener(holder, post));
                        // The button shows how many images the list holds.
                        holder.viewImagesButton.setText("" + post.getPostGoodsImages().size());
                        holder.viewImagesButton.setVisibility(View.VISIBLE);

                    } else if (post.getPostType() == 11 && post.getNoOfActualImages() > 0 && imageUri != null && !imageUri.trim().isEmpty()) {
                        // Shows the first actual image while the list is rebuilt from the numbered
                        // fields below.
                        final StorageReference request = FirebaseStorage.getInstance().fromUrl(imageUri.trim());
                        ((GlideRequests) Glide.with(context))
                                .j()
                                .P(request)
                                .N(new PaletteCallback(holder, oc))
                                .c().M(holder.goodsPhoto);
                        // The new list is written back into the post, so later binds of this post
                        // take the first branch instead of rebuilding it.
                        tempStrList = new ArrayList<>();
                        post.setPostGoodsImages(tempStrList);
                        // Only fields 0 to 6 exist, so a count above 7 adds nothing past the
                        // seventh image.
                        for (int i = 0; i < post.getNoOfActualImages(); i++) {
                            if (i == 0) {
                                post.getPostGoodsImages().add(post.getActualImageUri0());
                            } else if (i == 1) {
                                post.getPostGoodsImages().add(post.getActualImageUri1());
                            } else if (i == 2) {
                                post.getPostGoodsImages().add(post.getActualImageUri2());
                            } else if (i == 3) {
                                post.getPostGoodsImages().add(post.getActualImageUri3());
                            } else if (i == 4) {
                                post.getPostGoodsImages().add(post.getActualImageUri4());
                            } else if (i == 5) {
                                post.getPostGoodsImages().add(post.getActualImageUri5());
                            } else if (i == 6) {
                                post.getPostGoodsImages().add(post.getActualImageUri6());
                            }
                        }
                        // Reversing puts field 0 last. With a count of 3 the list becomes uri2,
                        // uri1, uri0, and its last entry is the uri0 already on screen, as in the
                        // first branch.
                        Collections.reverse(post.getPostGoodsImages());
                        holder.goodsPhoto.setOnClickListener(new PostClickListener(holder, post));
                        holder.viewImagesButton.setOnClickListener(new PostClickListener(holder, post));
                        // The count comes from the post field, not from the list size; the two
                        // match when the count is between 1 and 7.
                        holder.viewImagesButton.setText("" + post.getNoOfActualImages());
                        holder.viewImagesButton.setVisibility(View.VISIBLE);
                    } else {
                        // Posts without several images hide the counter. goodsPhoto keeps its
                        // previous image when the URL is empty.
                        holder.viewImagesButton.setVisibility(View.GONE);
                        holder.viewImagesButton.setText("");
                        if (post.getGoodsPhotoUrl() != null && !post.getGoodsPhotoUrl().isEmpty()) {
                            final StorageReference request = FirebaseStorage.getInstance().fromUrl(post.getGoodsPhotoUrl());
                            ((GlideRequests) Glide.with(context))
                                    .p(request)
                                    .c()
                                    .U(DrawableTransitionOptions.defaultTransition())
                                    .M(holder.goodsPhoto);
                            holder.goodsPhoto.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in image handling only hides the counter, leaving the photo and
                    // its listeners as they were.
                    holder.viewImagesButton.setVisibility(View.GONE);
                    holder.viewImagesButton.setText("");
                }

                // The goods name is read from the translated map for the current lang; if the map
                // or the key is missing, the previous text stays.
                if(post.getCatalogueItemMapTranslated()!=null && post.getCatalogueItemMapTranslated().get("goodsName") != null){
                    holder.goodsName.setText(Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(lang));
                }

                // All three location parts must exist in the translated map before each is looked
                // up for the current lang.
                if (
                        post.getLocMapTranslated()!=null && post.getLocMapTranslated().get("area") != null && post.getLocMapTranslated().get("district") != null && post.getLocMapTranslated().get("state") != null) {
                    String area = Objects.requireNonNull(post.getLocMapTranslated().get("area")).get(lang);
                    String district = Objects.requireNonNull(post.getLocMapTranslated().get("district")).get(lang);
                    String state = Objects.requireNonNull(post.getLocMapTranslated().get("state")).get(lang);

                    // If any part has no entry for this language, the location text is not
                    // updated.
                    if (area != null && district != null && state != null) {
                        // Odia names may end with a "|" separator; trim it off
                        if (Objects.equals(lang, "or")) {

                            if (area.lastIndexOf("|") == area.length() - 1) {
                                area = TextUtils2.trimEnd(area, 2, 0);
                            }
                            if (district.lastIndexOf("|") == district.length() - 1) {
                                district = TextUtils2.trimEnd(district, 2, 0);
                            }
                            if (state.lastIndexOf("|") == state.length() - 1) {
                                state = TextUtils2.trimEnd(state, 2, 0);
                            }
                        }

                        // Parts are joined with comma and space, so A, B and C give A, B, C.
                        String locationStr = area + ", " + district + ", " + state;
                        holder.goodsLocation.setText(locationStr);
                    }
                }

                // Must run after lang is set above, since the offer text picks its resource
                // strings and goods name from lang.
                holder.bindOfferDescription(post, holder.supplyBasePrice);

                Date timestamp = post.getTimestamp();
                // Stays -1 when there is no timestamp.
                long dateDiff = -1;
                if (timestamp != null) {
                    Calendar calSeva = Calendar.getInstance();
                    // minutes elapsed since the timestamp
                    dateDiff = androidx.activity.result.d_2.d(calSeva, timestamp, calSeva);
                    // Thresholds: 1 or less shows now, 2 to 60 shows the minutes, and more than 60
                    // shows a clock time for today or day and month otherwise. For example, 45
                    // gives 45 min and 90 on the same day gives a time like 3:05 PM.
                    if (dateDiff <= 1) {
                        holder.postTimestamp.setText(oc.getResources().getString(R.string.now));
                    } else if (dateDiff > 60) {
                        DateFormat formatter;
                        if (DateUtils.isToday(timestamp)) {
                            // The formatters use the device's default locale, not lang.
                            formatter = new SimpleDateFormat("h:mm a");
                        } else {
                            formatter = new SimpleDateFormat("dd MMM");
                        }
                        String dateTime = formatter.format(timestamp);
                        holder.postTimestamp.setText(dateTime);
                    } else {
                        holder.postTimestamp.setText((int) dateDiff + " min");
                    }
                } else {
                    holder.postTimestamp.setText("---");
                }

                // Any status icon from an earlier bind is cleared first; only statuses 41 and 40
                // set a new one.
                holder.bidUpdate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                // Status 1 shows bid details, 41 an expiry notice and 40 a withdrawal notice; any
                // other status leaves bidUpdate's text from before.
                if (post.getStatus() == 1) {

                    // A latest bid is shown only when the last bidder id and a non-empty bidder
                    // name are both present.
                    if (!(post.getLastBidderId() == null || post.getLastBidderName() == null || post.getLastBidderName().isEmpty())) {

                        String dateTime = "";
                        Date timestamp1 = post.getLastBidderBidTimestamp();
                        if (timestamp1 != null) {
                            Calendar calSeva1 = Calendar.getInstance();
                            // Uses the same minute thresholds as the post age above.
                            dateDiff = androidx.activity.result.d_2.d(calSeva1, timestamp1, calSeva1);
                            if (dateDiff <= 1) {
                                dateTime += oc.getResources().getString(R.string.now);
                            } else if (dateDiff <= 60) {
                                dateTime += (int) dateDiff + " min";
                            } else if (DateUtils.isToday(timestamp1)) {
                                SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
                                dateTime = formatter.format(timestamp1);
                            } else {
                                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                                dateTime = formatter.format(timestamp1);
                            }
                        }
                        // At most two decimals and no forced zeros, so 2550 prints 2550 and 25.5
                        // prints 25.5.
                        NumberFormat formatter = new DecimalFormat("#");
                        formatter.setMaximumFractionDigits(2);
                        // The quantity is rounded to a whole number, and the per-kg price is the
                        // quintal price divided by 100. For example, 12.6 quintal at 2550 gives 13
                        // quintal @ ₹2550/quintal (₹25.5/kg), followed by the bid time.
                        holder.bidUpdate.setText(oc.getResources().getString(R.string.latest_bid) + ":" + " " + Math.round(post.getLastBidderBidQuantity()) + " " + oc.getResources().getString(R.string.quintal) + " " + "@"+ " " + "₹" + formatter.format(post.getLastBidderBidPrice()) + "/" + oc.getResources().getString(R.string.quintal) + " " + "(" + "₹" + formatter.format(post.getLastBidderBidPrice() / 100.0) + "/" + oc.getResources().getString(R.string.kg) + ")" + "," + " " + dateTime);

                    } else if (!Objects.equals(post.getPosterId(), FirebaseProvider.getAuth().f.P0())) {
                        // Reached when no bid is recorded. A viewer whose id differs from the
                        // poster id read through the auth object gets the bid-first prompt, and
                        // otherwise the no-bid notice is shown.
                        holder.bidUpdate.setText(oc.getResources().getString(R.string.bid_first));
                    } else {
                        holder.bidUpdate.setText(oc.getResources().getString(R.string.no_bid) + " !");
                    }
                    holder.bidUpdate.setTextColor(ContextCompat.Api23Impl.getColor(oc, R.color.grey));

                } else if (post.getStatus() == 41) {
                    holder.bidUpdate.setText(oc.getResources().getString(R.string.post_validity_expired));
                    holder.bidUpdate.setTextColor(ContextCompat.Api23Impl.getColor(oc, R.color.grey));

                    // The icon comes from the item view's context and is tinted red; if the
                    // drawable is missing, the text has no icon.
                    Drawable errorDrawable = ContextCompat.Api21Impl.getDrawable(context, R.drawable.ic_baseline_warning_24);
                    if (errorDrawable != null) {
                        errorDrawable.setColorFilter(ContextCompat.Api23Impl.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
                        holder.bidUpdate.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null);
                    }

                } else if (post.getStatus() == 40) {
                    // Only types 12 and 11 have a withdrawal message. Other types keep their
                    // earlier text but still get the grey color and the stop icon.
                    if (post.getPostType() == 12) {
                        holder.bidUpdate.setText(oc.getResources().getString(R.string.offer_withdrawn_by_buyer));
                    } else if (post.getPostType() == 11) {
                        holder.bidUpdate.setText(oc.getResources().getString(R.string.offer_withdrawn_by_seller));
                    }
                    holder.bidUpdate.setTextColor(ContextCompat.Api23Impl.getColor(oc, R.color.grey));

                    Drawable errorDrawable = ContextCompat.Api21Impl.getDrawable(context, R.drawable.ic_baseline_stop_24);
                    if (errorDrawable != null) {
                        errorDrawable.setColorFilter(ContextCompat.Api23Impl.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
                        holder.bidUpdate.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null);
                    }
                }

                // The price text and the bid button get the same kind of listener, built with this
                // post and its id.
                holder.supplyBasePrice.setOnClickListener(new PostOpenClickListener(holder, post, postId));

                // Always true in this adapter, so the goods area, name and location always get
                // goods click listeners.
                if (isBuyer) {
                    holder.goodsLocationLayout.setOnClickListener(new PostGoodsClickListener(holder, post));
                    holder.goodsName.setOnClickListener(new PostGoodsClickListener(holder, post));
                    holder.goodsLocation.setOnClickListener(new PostGoodsClickListener(holder, post));
                }

                // Listeners are replaced on every bind, so each one holds the post from the
                // current bind.
                holder.bidNowButton.setOnClickListener(new PostOpenClickListener(holder, post, postId));
                holder.likeButton.setOnClickListener(new PostLikeClickListener2(holder, post, postId));
                holder.bidsButton.setOnClickListener(new BidSheetClickListener(holder, post, postId));
                // When direct calls are not allowed, the call button is only hidden and its
                // earlier listener is not removed.
                if (post.isDirectCallAllowed()) {
                    holder.callButton.setVisibility(View.VISIBLE);
                    holder.callButton.setOnClickListener(new ContactPosterClickListener(holder, post, postId));
                } else {
                    holder.callButton.setVisibility(View.GONE);
                }
                holder.shareButton.setOnClickListener(new SharePostClickListener(holder, post, postId));

                // The reference is built from the literals businessmen and posts plus the poster
                // id and this post's id. Each of the three chains below passes a field name and
                // the value read through the auth object, and hands its result to a callback that
                // holds this holder.
                final DocumentReference postRef = FirebaseProvider.getFirestore().a("businessmen").z(post.getPosterId()).c("posts").z(postId);

                postRef.c("postLikes").t("likerId", FirebaseProvider.getAuth().f.P0()).a(new LikeStateCallback(holder, context));

                postRef.c("postBids").t("bidderId", FirebaseProvider.getAuth().f.P0()).a(new BidStateCallback(holder, context));

                postRef.c("callers").t("phone", FirebaseProvider.getAuth().f.P0()).a(new CallerStateCallback(holder, context));
            }

        } else {

            GoodCategoriesViewHolder viewHolder = (GoodCategoriesViewHolder) holder_;
            Context context = holder_.itemView.getContext();

            // The position check always holds in this branch; a missing context skips setup and
            // leaves the strip empty.
            if (context != null && position == 0) {
                // With no item animator, changes in the strip are not animated.
                viewHolder.categoriesList.setItemAnimator(null);
                viewHolder.categoriesList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
                // Adding at indexes 0 to 7 in sequence is the same as appending, so these eight
                // values reach the category adapter in exactly this order.
                ArrayList<Integer> displayOptionsList = new ArrayList<>();
                displayOptionsList.add(0, 4);
                displayOptionsList.add(1, 5);
                displayOptionsList.add(2, 6);
                displayOptionsList.add(3, 1);
                displayOptionsList.add(4, 2);
                displayOptionsList.add(5, 3);
                displayOptionsList.add(6, 7);
                displayOptionsList.add(7, 9);

                // A new category adapter is made on each bind of row 0, using the adapter's own
                // context rather than the item's.
                GoodCategoriesAdapter goodCategoriesAdapter = new GoodCategoriesAdapter(this.context, displayOptionsList);
                viewHolder.categoriesList.setAdapter(goodCategoriesAdapter);
                // PREVENT_WHEN_EMPTY holds back restoring the strip's saved state until the
                // category adapter has items.
                goodCategoriesAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                // The category adapter's listener is a holder wrapping this view holder, set after
                // the adapter is attached.
                goodCategoriesAdapter.listener = new ListenerHolder(viewHolder);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts every entry of posts, including index 0, which is drawn as the category strip.
        return this.posts.size();
    }

    /**
     * Looks up every card view once and resets its text so a new card starts blank. Offer text is
     * built from the outer adapter's context and lang.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder {

        public final PostAdapterV2 outer = PostAdapterV2.this;
        public final ImageView posterPhoto;
        public final ImageView traderPhoto;
        /**
         * The library's shared default generator, used for avatar colors.
         */
        public final ColorGenerator photoTransform;
        public final MaterialTextView traderName;
        public final MaterialTextView traderBusinessName;
        public final ImageView goodsPhoto;
        public final MaterialButton viewImagesButton;
        public final LinearLayoutCompat goodsLocationLayout;
        public final MaterialTextView goodsName;
        public final MaterialTextView goodsLocation;
        public final MaterialTextView supplyBasePrice;
        public final MaterialTextView postTimestamp;
        public final MaterialTextView bidUpdate;
        public final MaterialButton bidNowButton;
        public final MaterialButton likeButton;
        public final MaterialButton bidsButton;
        public final MaterialButton callButton;
        public final MaterialButton shareButton;


        /**
         * Each id must exist in item_post; a missing id leaves a null field, and the text reset
         * below would then throw.
         */
        public PostViewHolder(View itemView) {
            super(itemView);
            this.posterPhoto = itemView.findViewById(R.id.cicleImageView_buyer_seller_photo);
            this.traderPhoto = itemView.findViewById(R.id.imageview_trader_photo);
            this.photoTransform = ColorGenerator.DEFAULT;
            this.traderName = itemView.findViewById(R.id.textView_trader_name);
            this.traderBusinessName = itemView.findViewById(R.id.textView_trader_business_name);
            this.goodsPhoto = itemView.findViewById(R.id.imageView_goods_photo);
            this.viewImagesButton = itemView.findViewById(R.id.button_view_actual_images);
            RecyclerView actualGoodsImagesRecyclerView = itemView.findViewById(R.id.recycler_view_actual_good_image);
            this.goodsLocationLayout = itemView.findViewById(R.id.linearLayout_goods_name_location);
            this.goodsName = itemView.findViewById(R.id.textView_goods_name);
            this.goodsLocation = itemView.findViewById(R.id.textView_goods_location);
            this.supplyBasePrice = itemView.findViewById(R.id.textView_supply_base_price);
            this.postTimestamp = itemView.findViewById(R.id.textView_post_timestamp);
            this.bidUpdate = itemView.findViewById(R.id.textView_bid_update);
            this.bidNowButton = itemView.findViewById(R.id.button_bid_now);
            this.likeButton = itemView.findViewById(R.id.button_like);
            this.bidsButton = itemView.findViewById(R.id.button_bids);
            this.callButton = itemView.findViewById(R.id.button_call);
            this.shareButton = itemView.findViewById(R.id.button_share);

            this.traderName.setText("");
            this.traderBusinessName.setText("");
            this.goodsName.setText("");
            this.goodsLocation.setText("");
            this.supplyBasePrice.setText("");
            this.postTimestamp.setText("");
            this.bidUpdate.setText("");
            this.viewImagesButton.setText("");
            // The end icon on the goods name goes with the goods listeners that onBindViewHolder
            // sets when isBuyer is true.
            if (PostAdapterV2.this.isBuyer) {
                this.goodsName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, PostAdapterV2.this.context.getResources().getDrawable(R.drawable.ic_baseline_keyboard_double_arrow_right_24), null);
            }
        }

        /**
         * Returns the swatch with the largest amount among the palette's bids. Ties keep the
         * earliest one, an empty list gives null, and holder is only checked for null.
         */
        public static Palette.Swatch pickTopBidder(PostViewHolder holder, Palette viewHolder) {
            Objects.requireNonNull(holder);
            Palette.Swatch topBid = null;

            List<Palette.Swatch> list = viewHolder.getBids();
            for (Palette.Swatch bid: list) {
                if (topBid == null || bid.amount > topBid.amount) {
                    topBid = bid;
                }
            }

            return topBid;
        }

        /**
         * Fills description only when it is non-null and the rounded price is above zero;
         * otherwise the view keeps its old text. Strings come from the adapter's context, not the
         * localized one from onBindViewHolder, and lang only chooses between the English and the
         * numbered resource variants.
         */
        public void bindOfferDescription(Post post, MaterialTextView description) {

            double baseAmount = post.getOfferPrice();
            // Rounds to two decimals, so 2550.456 becomes 2550.46.
            baseAmount = Math.round(baseAmount * 100.0) / 100.0;
            NumberFormat formatter = new DecimalFormat("#");
            formatter.setMaximumFractionDigits(2);
            // Expiry is shown as day, month, hour.minute and AM/PM; a formatting failure leaves it
            // null, and the validity note is then skipped.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, h.mm a");
            String expiryDateInString = null;
            try {
                if (post.getExpiryDate() != null) {
                    expiryDateInString = dateFormat.format(post.getExpiryDate());
                }
            } catch (Exception e) {
            }

            if (description != null && baseAmount > 0) {

                // Types 11 and 12 build the same shape of text; any other type leaves description
                // unchanged.
                if (post.getPostType() == 11) {
                    String details;
                    if (PostAdapterV2.this.lang.equals("en")) {
                        // The translated catalogue map must hold goodsName, or this line throws.
                        // The quintal price and that price divided by 100 per kg fill the format,
                        // for example 2550 and 25.5.
                        details = PostAdapterV2.this.context.getResources().getString(R.string.available_for_sell, post.getOfferedQuantity(), PostAdapterV2.this.context.getResources().getString(R.string.quintal), Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(PostAdapterV2.this.lang), baseAmount, PostAdapterV2.this.context.getResources().getString(R.string.quintal), baseAmount / 100, PostAdapterV2.this.context.getResources().getString(R.string.kg));
                        try {
                            // A minimum lot of 1 or less is left out of the text.
                            if (post.getMinLotSize() > 1) {
                                details = details + " *** " + PostAdapterV2.this.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + PostAdapterV2.this.context.getResources().getString(R.string.quintal);
                            }
                            if (post.getExpiryDate() != null && expiryDateInString != null) {
                                details = details + " *** " + PostAdapterV2.this.context.getResources().getString(R.string.post_validity_text, expiryDateInString);
                            }
                        } catch (Exception e) {
                            // keep the text built so far
                        }
                    } else {
                        details = PostAdapterV2.this.context.getResources().getString(R.string.available_for_sell1, post.getOfferedQuantity(), PostAdapterV2.this.context.getResources().getString(R.string.quintal), Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(PostAdapterV2.this.lang), baseAmount, PostAdapterV2.this.context.getResources().getString(R.string.quintal), baseAmount / 100, PostAdapterV2.this.context.getResources().getString(R.string.kg));
                        try {
                            if (post.getMinLotSize() > 1) {
                                details = details + " *** " + PostAdapterV2.this.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + PostAdapterV2.this.context.getResources().getString(R.string.quintal);
                            }
                            if (post.getExpiryDate() != null && expiryDateInString != null) {
                                details = details + " *** " + PostAdapterV2.this.context.getResources().getString(R.string.post_validity_text1, expiryDateInString);
                            }
                        } catch (Exception e) {
                            // keep the text built so far
                        }
                    }
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(details);
                    // Colors from the first rupee sign through the first closing parenthesis after
                    // it, inclusive, which covers text such as ₹2550/quintal (₹25.5/kg). If either
                    // mark is missing, no color is applied.
                    int indexOfA = details.indexOf("₹");
                    ForegroundColorSpan fcs = null;
                    int indexOfZ;
                    if (indexOfA != -1) {
                        indexOfZ = details.indexOf(")", indexOfA);
                        if (indexOfZ != -1) {
                            fcs = new ForegroundColorSpan(PostAdapterV2.this.context.getResources().getColor(R.color.red));
                            spannableString.setSpan(fcs, indexOfA, indexOfZ + 1, 0);
                        }
                    }
                    // The bid note is appended after the span is set, so it stays uncolored.
                    spannableString.append(" *** ");
                    spannableString.append(PostAdapterV2.this.context.getResources().getString(R.string.bid_submission_req));
                    spannableString.append(" * ");
                    description.setText(spannableString);

                } else if (post.getPostType() == 12) {
                    String details;
                    if (PostAdapterV2.this.lang.equals("en")) {
                        details = PostAdapterV2.this.context.getResources().getString(R.string.available_for_buy, post.getOfferedQuantity(), PostAdapterV2.this.context.getResources().getString(R.string.quintal), Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(PostAdapterV2.this.lang), baseAmount, PostAdapterV2.this.context.getResources().getString(R.string.quintal), baseAmount / 100, PostAdapterV2.this.context.getResources().getString(R.string.kg));
                        try {
                            if (post.getMinLotSize() > 1) {
                                details = details + " *** " + PostAdapterV2.this.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + PostAdapterV2.this.context.getResources().getString(R.string.quintal);
                            }
                            if (post.getExpiryDate() != null && expiryDateInString != null) {
                                details = details + " *** " + PostAdapterV2.this.context.getResources().getString(R.string.post_validity_text, expiryDateInString);
                            }
                        } catch (Exception e) {
                            // keep the text built so far
                        }
                    } else {
                        // This resource takes the price first and the quantity later, unlike the
                        // other three calls, so its placeholders must follow that order.
                        details = PostAdapterV2.this.context.getResources().getString(R.string.available_for_buy1, baseAmount, PostAdapterV2.this.context.getResources().getString(R.string.quintal), post.getOfferedQuantity(), context.getResources().getString(R.string.quintal), Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(PostAdapterV2.this.lang), baseAmount / 100, PostAdapterV2.this.context.getResources().getString(R.string.kg));
                        try {
                            if (post.getMinLotSize() > 1) {
                                details = details + " *** " + PostAdapterV2.this.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + PostAdapterV2.this.context.getResources().getString(R.string.quintal);
                            }
                            if (post.getExpiryDate() != null && expiryDateInString != null) {
                                details = details + " *** " + PostAdapterV2.this.context.getResources().getString(R.string.post_validity_text1, expiryDateInString);
                            }
                        } catch (Exception e) {
                            // keep the text built so far
                        }
                    }
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(details);
                    int indexOfA = details.indexOf("₹");
                    StyleSpan bss = null;
                    ForegroundColorSpan fcs = null;
                    int indexOfZ;
                    if (indexOfA != -1) {
                        indexOfZ = details.indexOf(")", indexOfA);
                        if (indexOfZ != -1) {
                            // Buy requests get bold dark green over the same price range that sale
                            // offers color red.
                            bss = new StyleSpan(Typeface.BOLD); // Span to make text bold
                            spannableString.setSpan(bss, indexOfA, indexOfZ + 1, 0);
                            fcs = new ForegroundColorSpan(PostAdapterV2.this.context.getResources().getColor(R.color.green_dark));
                            spannableString.setSpan(fcs, indexOfA, indexOfZ + 1, 0);
                        }
                    }
                    spannableString.append(" *** ");
                    spannableString.append(PostAdapterV2.this.context.getResources().getString(R.string.bid_submission_req));
                    spannableString.append(" * ");
                    description.setText(spannableString);
                }
            }
        }
    }

    public final class GoodCategoriesViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled once in the constructor and reused for each bind of row 0.
         */
        public RecyclerView categoriesList;

        public GoodCategoriesViewHolder(View itemView) {
            super(itemView);
            this.categoriesList = itemView.findViewById(R.id.recycler_view_goods_categories);
        }
    }

    /**
     * Host callbacks set through the public listener field. One takes a post; the other takes a
     * goods code, commodity type and display name.
     */
    public interface Listener {
        void showGoodsImages(Post post);
        void goToAllSpecificGoods(String goodsCode, int commodityType, String goodsName);
    }

}
