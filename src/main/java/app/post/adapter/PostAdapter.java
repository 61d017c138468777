/*
 * Shows a list of goods offers in RecyclerView rows, each with the poster, goods images, location,
 * age, latest-bid status and an offer summary priced per quintal and per kilogram.
 * onCreateViewHolder inflates item_post into a PostViewHolder, and onBindViewHolder hands the post
 * at a position to bind. bind fills every widget, calls setOfferSummary, attaches click listeners
 * and starts three Firestore queries keyed by the signed-in user's uid. posts and postIds are
 * parallel lists read by the same index. The adapter-wide lang field is rewritten on each bind and
 * then read by setOfferSummary, so bind must set it first.
 */
package app.post.adapter;

import common.TextUtils2;

import android.content.Context;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import formatting.TextFormatter;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Not final, so the whole list can be swapped; getItemCount and onBindViewHolder always read
     * the current reference.
     */
    public ArrayList<Post> posts;
    /**
     * Aligned by index with posts: bind reads postIds.get(position) for the post at the same
     * position, so this list must hold at least as many entries as posts.
     */
    public final ArrayList<String> postIds;


    /**
     * Shared by every holder. Each bind overwrites it from the saved preference, defaulting to
     * "en", and setOfferSummary and the translated-map lookups read it afterwards.
     */
    public String lang;
    /**
     * Fixed for the adapter's lifetime. When true, the holder constructor adds an arrow drawable
     * to the goods name, and bind attaches the search and filter listeners to the name and
     * location views.
     */
    public final boolean isBuyer;

    public PostAdapter(String lang, Context context, ArrayList<Post> posts, ArrayList<String> postIds, boolean isBuyer) {
        this.lang = lang;
        this.context = context;
        this.posts = posts;
        this.postIds = postIds;
        this.isBuyer = isBuyer;
    }

    @Override
    public final int getItemCount() {
        // The row count follows posts alone; postIds is never consulted here.
        return posts.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast always succeeds because onCreateViewHolder only ever creates PostViewHolder,
        // whatever the viewType.
        final PostViewHolder postViewHolder = (PostViewHolder) holder;
        final Post post = posts.get(position);

        // Uses the row view's own context rather than the adapter's stored one, so bind resolves
        // resources against the context the row was inflated with.
        final Context context = holder.itemView.getContext();
        postViewHolder.bind(post, context, position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the view to the RecyclerView, as the adapter contract
        // requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        return new PostViewHolder(view);
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {

        /**
         * Explicit handle to the enclosing adapter, available to code that receives only the
         * holder.
         */
        public final PostAdapter outer = PostAdapter.this;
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
        public final ImageView buyerSellerPhoto;
        public final ImageView traderPhoto;
        public final MaterialButton bidNowButton;
        public final MaterialButton likeButton;
        public final MaterialButton bidsButton;
        public final MaterialButton callButton;
        public final MaterialButton shareButton;
        /**
         * ColorGenerator.DEFAULT maps a key to a color from its fixed palette, so the same poster
         * name always gets the same avatar color.
         */
        public final ColorGenerator avatarPlaceholder;

        public PostViewHolder(@NonNull final View itemView) {
            super(itemView);
            buyerSellerPhoto = itemView.findViewById(R.id.cicleImageView_buyer_seller_photo);
            traderPhoto = itemView.findViewById(R.id.imageview_trader_photo);
            avatarPlaceholder = ColorGenerator.DEFAULT;
            traderName = itemView.findViewById(R.id.textView_trader_name);
            traderBusinessName = itemView.findViewById(R.id.textView_trader_business_name);
            goodsPhoto = itemView.findViewById(R.id.imageView_goods_photo);
            viewImagesButton = itemView.findViewById(R.id.button_view_actual_images);
            // Looked up but kept only as a local, so no field holds it after construction.
            RecyclerView actualGoodImageRecycler = itemView.findViewById(R.id.recycler_view_actual_good_image);
            goodsLocationLayout = itemView.findViewById(R.id.linearLayout_goods_name_location);
            goodsName = itemView.findViewById(R.id.textView_goods_name);
            goodsLocation = itemView.findViewById(R.id.textView_goods_location);
            supplyBasePrice = itemView.findViewById(R.id.textView_supply_base_price);
            postTimestamp = itemView.findViewById(R.id.textView_post_timestamp);
            bidUpdate = itemView.findViewById(R.id.textView_bid_update);
            bidNowButton = itemView.findViewById(R.id.button_bid_now);
            likeButton = itemView.findViewById(R.id.button_like);
            bidsButton = itemView.findViewById(R.id.button_bids);
            callButton = itemView.findViewById(R.id.button_call);
            shareButton = itemView.findViewById(R.id.button_share);

            // Starts each freshly inflated row with empty texts until bind fills them.
            traderName.setText("");
            traderBusinessName.setText("");
            goodsName.setText("");
            goodsLocation.setText("");
            supplyBasePrice.setText("");
            postTimestamp.setText("");
            bidUpdate.setText("");
            viewImagesButton.setText("");

            if (isBuyer) {
                // Puts a double-arrow icon at the end side of the goods name for buyers only,
                // matching the click listeners bind attaches to that view when isBuyer is true.
                goodsName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_baseline_keyboard_double_arrow_right_24), null);
            }
        }

        // Returns the item with the highest count, or null when the group has none.
        public static Palette.Swatch pickTopBid(PostViewHolder holder, Palette group) {
            // Stays null when getItems returns an empty list, which gives the documented null
            // result.
            Palette.Swatch largest = null;
            for (Palette.Swatch item : group.getItems()) {
                // Uses <= so a tie keeps the swatch met first. With counts 5, 9, 9 the second
                // swatch wins, and the third is skipped because 9 is not greater than 9.
                if (largest != null && item.count <= largest.count) {
                    continue;
                }
                largest = item;
            }
            return largest;
        }

        private void bind(final Post post, final Context context, final int position) {

            // Returns before touching any view when the post, context or poster name is null or no
            // user is signed in; the uid is needed later for the bid text and the three queries.
            if(post == null || context==null || post.getPosterName()==null || FirebaseProvider.getAuth().getCurrentUser()==null){
                return;
            }

            // Read by position from the parallel id list; it becomes the last path segment of the
            // Firestore reference and goes to most click listeners.
            final String postId = postIds.get(position);

            // The saved language wins over the value passed to the constructor, and an empty saved
            // value falls back to "en". localizedContext then resolves every translated string in
            // this row.
            SharedPreferences preferences = context.getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
            lang = preferences.getString("lang", "");
            if (lang.equals("")) {
                lang = "en";
            }
            final Context localizedContext =  LocaleUtil.setLocale(context, lang);

            bidNowButton.setText(localizedContext.getResources().getString(R.string.bid_now));

            try {
                // Each counter shows its number only when it is above zero, so 0 or a negative
                // value leaves the button label blank. Any exception while reading the count also
                // blanks it, so a recycled row never keeps another post's number.
                if (post.getLikes() > 0) {
                    likeButton.setText(new StringBuilder().append(post.getLikes()));
                } else {
                    likeButton.setText("");
                }
            } catch (Exception ex) {
                likeButton.setText("");
            }

            try {
                if (post.getBidderCnt() > 0) {
                    bidsButton.setText(new StringBuilder().append(post.getBidderCnt()));
                } else {
                    bidsButton.setText("");
                }
            } catch (Exception ex) {
                bidsButton.setText("");
            }

            try {
                if (post.getCallerCnt() > 0) {
                    callButton.setText(new StringBuilder().append(post.getCallerCnt()));
                } else {
                    callButton.setText("");
                }
            } catch (Exception ex) {
                callButton.setText("");
            }

            try {
                if (post.getShares() > 0) {
                    shareButton.setText(new StringBuilder().append(post.getShares()));
                } else {
                    shareButton.setText("");
                }
            } catch (Exception ex) {
                shareButton.setText("");
            }


            // Cleared again on each bind because holders are recycled and may still show another
            // post's poster.
            traderName.setText("");
            traderBusinessName.setText("");

            if (!post.getPosterName().isEmpty()) {

                // A non-blank photo URL becomes a Firebase Storage reference shown in
                // buyerSellerPhoto. Otherwise a letter avatar goes into traderPhoto. Each branch
                // hides the other view, so exactly one poster image is visible.
                if (post.getPosterPhotoUrl() != null && !post.getPosterPhotoUrl().trim().isEmpty()) {
                    final StorageReference imageRequest = FirebaseStorage.getInstance().fromUrl(post.getPosterPhotoUrl());
                    com.bumptech.glide.Glide.e(context).p(imageRequest).c().M(buyerSellerPhoto);
                    buyerSellerPhoto.setVisibility(View.VISIBLE);
                    traderPhoto.setVisibility(View.GONE);

                } else {

                    int backgroundColor = TextDrawable.DEFAULT_COLOR;
                    TextDrawable avatarDrawable = new TextDrawable.Builder()
                            .build(String.valueOf(post.getPosterName().charAt(0)).toUpperCase(), avatarPlaceholder.getColor(post.getPosterName()));
                    traderPhoto.setImageDrawable(avatarDrawable);
                    traderPhoto.setVisibility(View.VISIBLE);
                    buyerSellerPhoto.setVisibility(View.GONE);

                }

                traderName.setText(TextFormatter.format(post.getPosterName()));

                // A null or blank business name hides the view entirely instead of leaving an
                // empty line.
                if (post.getBusinessName() != null && !post.getBusinessName().trim().isEmpty()) {
                    traderBusinessName.setText(TextFormatter.format(post.getBusinessName()));
                    traderBusinessName.setVisibility(View.VISIBLE);
                } else {
                    traderBusinessName.setText("");
                    traderBusinessName.setVisibility(View.GONE);
                }


                String actualImageUri0 = null;
                // A failure reading the first actual-image URI is only logged; the value stays
                // null, so the second image branch below cannot be chosen.
                try {
                    actualImageUri0 = post.getActualImageUri0();
                } catch (Exception ex) {
                    Log.d("PostAdapterV3", "bind: " + ex.getMessage());
                }

                try {
                    // Type-11 posts that already carry a goods-image list show its last entry and
                    // label the button with the list size. The Glide chain here also passes a
                    // PostImagePaletteCallback built from this holder and localizedContext.
                    if (post.getPostType() == 11 && post.getPostGoodsImages() != null && post.getPostGoodsImages().size() > 0) {
                        final StorageReference imageRequest = FirebaseStorage.getInstance().fromUrl((post.getPostGoodsImages()).get(post.getPostGoodsImages().size() - 1));
                        ((GlideRequests) com.bumptech.glide.Glide.e(context)).j().P(imageRequest)
                                .N(new PostImagePaletteCallback(PostViewHolder.this, localizedContext)).c().M(goodsPhoto);

                        goodsPhoto.setOnClickListener(new PostCloseClickListener(this, post));

                        viewImagesButton.setOnClickListener(new PostOpenClickListener2(this, post));
                        viewImagesButton.setText(new StringBuilder().append(post.getPostGoodsImages().size()));
                        viewImagesButton.setVisibility(View.VISIBLE);

                    } else if(post.getPostType() == 11 && post.getNoOfActualImages() > 0 && actualImageUri0!=null && !actualImageUri0.trim().isEmpty()){

                        final StorageReference imageRequest = FirebaseStorage.getInstance().fromUrl(actualImageUri0.trim());
                        ((GlideRequests) com.bumptech.glide.Glide.e(context)).j().P(imageRequest)
                                .N(new PaletteBackgroundCallback(PostViewHolder.this, localizedContext)).c().M(goodsPhoto);

                        // Replaces the post's image list with one built from the numbered URI
                        // getters. Only indices 0 through 6 have a getter, so a count above seven
                        // still adds seven entries.
                        post.setPostGoodsImages(new ArrayList<>());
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

                        // Reversal puts the highest-numbered URI first. A count of 3 builds [u0,
                        // u1, u2] and becomes [u2, u1, u0]. Because the list is stored on the
                        // Post, a later bind of the same post takes the first branch and shows the
                        // list's last entry, u0, the same image shown now.
                        Collections.reverse(post.getPostGoodsImages());

                        goodsPhoto.setOnClickListener(new PostShareClickListener(this, post));

                        viewImagesButton.setOnClickListener(new PostCommentClickListener(this, post));
                        viewImagesButton.setText(new StringBuilder().append(post.getNoOfActualImages()));
                        viewImagesButton.setVisibility(View.VISIBLE);

                    } else {
                        // Non-type-11 posts, or posts with no images, hide the counter button and
                        // fall back to the single goods photo. If that URL is null or empty,
                        // goodsPhoto is left as it was.
                        viewImagesButton.setVisibility(View.GONE);
                        viewImagesButton.setText("");

                        if (post.getGoodsPhotoUrl() != null && !post.getGoodsPhotoUrl().isEmpty()) {
                            final StorageReference imageRequest = FirebaseStorage.getInstance().fromUrl(post.getGoodsPhotoUrl());
                            ((GlideRequests) com.bumptech.glide.Glide.e(context)).p(imageRequest).c().U(DrawableTransitionOptions.create()).M(goodsPhoto);
                            goodsPhoto.setVisibility(View.VISIBLE);
                        }

                    }

                } catch (Exception ex) {
                    // Any failure in the image branches hides the counter button, so it never
                    // shows a count with nothing behind it.
                    viewImagesButton.setVisibility(View.GONE);
                    viewImagesButton.setText("");
                }

                // Takes the goods name in the current lang from the translated catalogue map; the
                // name is set only when that map and its goodsName entry exist.
                if (post.getCatalogueItemMapTranslated()!=null && post.getCatalogueItemMapTranslated().get("goodsName") !=null) {
                    goodsName.setText(Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(lang));
                }

                // The location is written only when area, district and state all have a translated
                // map and a value for lang, and it is joined as "area, district, state".
                if (post.getLocMapTranslated()!=null && post.getLocMapTranslated().get("area")!=null && post.getLocMapTranslated().get("district") !=null && post.getLocMapTranslated().get("state") !=null) {
                    final String area = Objects.requireNonNull(post.getLocMapTranslated().get("area")).get(lang);
                    final String district = Objects.requireNonNull(post.getLocMapTranslated().get("district")).get(lang);
                    final String state = Objects.requireNonNull(post.getLocMapTranslated().get("state")).get(lang);
                    if(area != null && district != null && state!= null) {

                        String temp1 = area;
                        String temp2 = district;
                        String temp3 = state;

                        // For "or", a value whose last character is "|" goes through
                        // TextUtils2.trimEnd(value, 2, 0) before joining. An empty value also
                        // passes the check, because lastIndexOf returns -1 and length()-1 is -1.
                        if(Objects.equals(lang, "or")) {

                            if(area.lastIndexOf("|") == area.length()-1){
                                temp1 = TextUtils2.trimEnd(temp1, 2,0);
                            }

                            if(district.lastIndexOf("|") == district.length()-1){
                                temp2 = TextUtils2.trimEnd(temp2, 2,0);
                            }

                            if(state.lastIndexOf("|") == state.length()-1){
                                temp3 = TextUtils2.trimEnd(temp3, 2,0);
                            }
                        }
                        goodsLocation.setText(new StringBuilder().append(temp1).append(",").append(" ").append(temp2).append(",").append(" ").append(temp3));
                    }
                }

                // Runs after lang was refreshed above; setOfferSummary expects the translated
                // catalogue map to have a goodsName entry, because requireNonNull throws
                // otherwise.
                setOfferSummary(post, supplyBasePrice);

                final Date postTimestampDate = post.getTimestamp();
                if (postTimestampDate != null) {
                    final Calendar currentCalendar = Calendar.getInstance();
                    // Age is whole minutes between now and the post time. Up to 1 minute shows the
                    // "now" string. 2 to 60 shows, for example, "45 min". Above 60 shows "h:mm a"
                    // if the post is from today, else "dd MMM". A post 90 minutes old from this
                    // morning shows its clock time.
                    final long minutes = TimeUnit.MILLISECONDS.toMinutes(currentCalendar.getTimeInMillis() - postTimestampDate.getTime());

                    if (minutes <= 1) {
                        postTimestamp.setText(localizedContext.getResources().getString(R.string.now));
                    } else if (minutes > 60) {
                        final SimpleDateFormat sdf;
                        if (DateUtils.isToday(postTimestampDate)) {
                            sdf = new SimpleDateFormat("h:mm a");
                        } else {
                            sdf = new SimpleDateFormat("dd MMM");
                        }
                        postTimestamp.setText(sdf.format(postTimestampDate));
                    } else {
                        postTimestamp.setText(new StringBuilder().append((int) minutes).append(" min"));
                    }
                } else {
                    // A missing timestamp shows a fixed placeholder rather than leaving an earlier
                    // row's age.
                    postTimestamp.setText("---");
                }

                // Clears icons first because a recycled row may still carry the warning or stop
                // icon of a status-41 or status-40 post. For any status other than 1, 40 or 41,
                // only this clearing happens and the text is left untouched.
                bidUpdate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if (post.getStatus() == 1) {
                    // Status 1 with a named last bidder shows the latest bid. The bid age uses the
                    // same minute buckets as the post timestamp, and a null bid time leaves the
                    // age text empty.
                    if (post.getLastBidderId() != null && post.getLastBidderName() != null && !post.getLastBidderName().isEmpty()) {

                        Date bidBidUpdateDate = post.getLastBidderBidTimestamp();
                        String strLastBidTime = "";
                        if (bidBidUpdateDate != null) {

                            final Calendar currentCalendar = Calendar.getInstance();
                            final long minutes = TimeUnit.MILLISECONDS.toMinutes(currentCalendar.getTimeInMillis() - bidBidUpdateDate.getTime());

                            if (minutes <= 1) {
                                strLastBidTime = localizedContext.getResources().getString(R.string.now);
                            } else if (minutes > 60) {
                                final SimpleDateFormat sdf;
                                if (DateUtils.isToday(bidBidUpdateDate)) {
                                    sdf = new SimpleDateFormat("h:mm a");
                                } else {
                                    sdf = new SimpleDateFormat("dd MMM");
                                }
                                strLastBidTime = sdf.format(bidBidUpdateDate);
                            } else {
                                strLastBidTime = (int) minutes + " min";
                            }
                        }

                        // Pattern "#" with up to two fraction digits prints 2450.0 as "2450" and
                        // 24.5 as "24.5", dropping trailing zeros.
                        NumberFormat decimalFormat = new DecimalFormat("#");
                        decimalFormat.setMaximumFractionDigits(2);

                        // Builds "label: qty quintal @ ₹price/quintal (₹price÷100/kg), age". The
                        // quantity is rounded to a whole number and the per-kg price divides by
                        // 100, so a bid of 2450 per quintal prints ₹24.5 per kg.
                        bidUpdate.setText(new StringBuilder()
                                .append(localizedContext.getResources().getString(R.string.latest_bid) + ":")
                                .append(" ")
                                .append(Math.round(post.getLastBidderBidQuantity()))
                                .append(" ")
                                .append(localizedContext.getResources().getString(R.string.quintal))
                                .append(" ")
                                .append("@")
                                .append(" ")
                                .append("\u20B9")
                                .append(decimalFormat.format(post.getLastBidderBidPrice()))
                                .append("/")
                                .append(localizedContext.getResources().getString(R.string.quintal))
                                .append(" ")
                                .append("(")
                                .append("\u20B9")
                                .append(decimalFormat.format(post.getLastBidderBidPrice()/100.0))
                                .append("/")
                                .append(localizedContext.getResources().getString(R.string.kg))
                                .append(")")
                                .append(",")
                                .append(" ")
                                .append(strLastBidTime));

                    } else {

                        // Without a bid, the poster sees the no-bid text followed by " !", and
                        // everyone else sees the invitation to bid first.
                        if(Objects.equals(post.getPosterId(), FirebaseProvider.getAuth().getCurrentUser().getUid())) {
                            bidUpdate.setText(new StringBuilder().append(localizedContext.getResources().getString(R.string.no_bid)).append(" ").append("!"));
                        } else {
                            bidUpdate.setText(localizedContext.getResources().getString(R.string.bid_first));
                        }
                    }
                    bidUpdate.setTextColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.grey));
                } else if (post.getStatus() == 41) {
                    bidUpdate.setText(localizedContext.getResources().getString(R.string.post_validity_expired));
                    bidUpdate.setTextColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.grey));
                    // The icon is loaded from the unlocalized context and tinted red with SRC_IN,
                    // so its shape keeps the red color. A null drawable simply leaves the row
                    // without an icon.
                    final Drawable drawableLeft = ContextCompat.Api21Impl.getDrawable(context, R.drawable.ic_baseline_warning_24);
                    if (drawableLeft != null) {
                        drawableLeft.setColorFilter(ContextCompat.Api23Impl.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
                        bidUpdate.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    }
                } else if (post.getStatus() == 40) {
                    // The withdrawal text depends on who posted: type 12 uses the buyer wording
                    // and type 11 the seller wording. Any other type keeps the existing text but
                    // still gets the grey color and stop icon.
                    if (post.getPostType() == 12) {
                        bidUpdate.setText(localizedContext.getResources().getString(R.string.offer_withdrawn_by_buyer));
                    } else if (post.getPostType() == 11) {
                        bidUpdate.setText(localizedContext.getResources().getString(R.string.offer_withdrawn_by_seller));
                    }
                    bidUpdate.setTextColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.grey));
                    final Drawable drawableLeft = ContextCompat.Api21Impl.getDrawable(context, R.drawable.ic_baseline_stop_24);
                    if (drawableLeft != null) {
                        drawableLeft.setColorFilter(ContextCompat.Api23Impl.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
                        bidUpdate.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    }
                }

                // Listeners are reattached on each bind so they capture this row's post and postId
                // rather than a recycled row's.
                supplyBasePrice.setOnClickListener(new PostTagClickListener(this, post, postId));

                // The filter and search listeners are attached only for buyers; otherwise these
                // views keep whatever listener they already had.
                if (isBuyer) {
                    goodsLocationLayout.setOnClickListener(new GoodsSearchClickListener(this, post));
                    goodsName.setOnClickListener(new GoodsFilterClickListener(this, post));
                    goodsLocation.setOnClickListener(new GoodsFilterClickListener(this, post));
                }

                bidNowButton.setOnClickListener(new PostBidNowClickListener(this, post, postId));

                likeButton.setOnClickListener(new PostLikeButtonClickListener(this, post, postId));

                bidsButton.setOnClickListener(new PostBidsClickListener(this, post, postId));

                // The call button is shown and given its listener only when the post allows direct
                // calls; otherwise it is hidden and its listener is left as is.
                if (post.isDirectCallAllowed()) {
                    callButton.setVisibility(View.VISIBLE);
                    callButton.setOnClickListener(new PostLikeClickListener(this, post, postId));
                }else{
                    callButton.setVisibility(View.GONE);
                }


                shareButton.setOnClickListener(new PostDislikeClickListener(this, post, postId));

                // Builds the post's Firestore reference from the segments "businessmen", the
                // poster id, "posts" and the post id. The three queries below all start from it.
                DocumentReference postByIdRef = FirebaseProvider.getFirestore()
                        .a("businessmen")
                        .z(post.getPosterId())
                        .c("posts")
                        .z(postId);

                // Each query filters one subcollection by the current user's uid: postLikes on
                // likerId, postBids on bidderId and callers on phone. Its result goes to a state
                // listener built from this holder and the context.
                postByIdRef
                        .c("postLikes")
                        .t("likerId", FirebaseProvider.getAuth().getCurrentUser().getUid())
                        .a(new PostLikeStateListener(this, context));

                postByIdRef
                        .c("postBids")
                        .t("bidderId", FirebaseProvider.getAuth().getCurrentUser().getUid())
                        .a(new PostBidStateListener(this, context));

                postByIdRef
                        .c("callers")
                        .t("phone", FirebaseProvider.getAuth().getCurrentUser().getUid())
                        .a(new PostCallerStateListener(this, context));
            }
        }

        /**
         * Writes a styled summary only for type 11 or 12 with a rounded price above zero and a
         * non-null textView. Any other type, a null view or a zero price leaves the view
         * untouched.
         */
        public final void setOfferSummary(final Post post, final MaterialTextView textView) {
            // Rounds the offer price to two decimals: 2450.456 becomes 245045.6, rounds to 245046,
            // and divides back to 2450.46.
            final double minimumPrice = (double) Math.round(post.getOfferPrice() * 100) / 100;
            final DecimalFormat df = new DecimalFormat("#");
            df.setMaximumFractionDigits(2);
            // Formats the expiry as "dd MMM, h.mm a". If the date is null or formatting throws,
            // the expiry clause is left out below.
            final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, h.mm a");
            String postExpiryDateTime = null;
            try {
                if (post.getExpiryDate() != null) {
                    postExpiryDateTime = sdf.format(post.getExpiryDate());
                }
            }catch (Exception ex){}

            if (textView != null && minimumPrice > 0) {
                String summary;
                SpannableStringBuilder spannable;
                int start;
                if (post.getPostType() == 11) {
                    if (lang.equals("en")) {
                        // English and other languages use separate templates. Both receive
                        // quantity, unit, translated goods name, per-quintal price, unit, per-kg
                        // price (price / 100) and the kg unit in this order.
                        summary = context.getResources().getString(R.string.available_for_sell,
                                post.getOfferedQuantity(),
                                context.getResources().getString(R.string.quintal),
                                Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(lang),
                                minimumPrice,
                                context.getResources().getString(R.string.quintal),
                                minimumPrice / 100,
                                context.getResources().getString(R.string.kg));
                        try {
                            // A minimum order is appended only when the lot size exceeds 1, and
                            // each added clause is joined with " *** ". Failures in these optional
                            // parts are swallowed, so the base summary always remains.
                            if (post.getMinLotSize() > 1) {
                                summary = summary
                                        + " *** "
                                        + context.getResources().getString(R.string.min_order)
                                        + " "
                                        + post.getMinLotSize()
                                        + " "
                                        + context.getResources().getString(R.string.quintal);
                            }
                            if (post.getExpiryDate() != null && postExpiryDateTime != null) {
                                summary = summary
                                        + " *** "
                                        + context.getResources().getString(R.string.post_validity_text, postExpiryDateTime);
                            }
                        }catch (Exception ex){
                        }
                    } else {
                        summary = context.getResources().getString(R.string.available_for_sell1,
                                post.getOfferedQuantity(),
                                context.getResources().getString(R.string.quintal),
                                Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(lang),
                                minimumPrice,
                                context.getResources().getString(R.string.quintal),
                                minimumPrice / 100,
                                context.getResources().getString(R.string.kg));
                        try {
                            if (post.getMinLotSize() > 1) {
                                summary = summary
                                        + " *** "
                                        + context.getResources().getString(R.string.min_order)
                                        + " "
                                        + post.getMinLotSize()
                                        + " "
                                        + context.getResources().getString(R.string.quintal);
                            }
                            if (post.getExpiryDate() != null && postExpiryDateTime != null) {
                                summary = summary
                                        + " *** "
                                        + context.getResources().getString(R.string.post_validity_text1, postExpiryDateTime);
                            }
                        }catch (Exception ex){
                        }
                    }
                    spannable = new SpannableStringBuilder(summary);
                    // Colors red everything from the first rupee sign through the first ")" after
                    // it, inclusive via end + 1. If the formatted text has neither, no span is
                    // applied.
                    start = summary.indexOf("\u20B9");
                    if (start != -1) {
                        final int end = summary.indexOf(")", start);
                        if (end != -1) {
                            final ForegroundColorSpan colorSpan;
                            colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
                            spannable.setSpan(colorSpan, start, end + 1, 0);
                        }
                    }

                } else if (post.getPostType() == 12) {
                    if (lang.equals("en")) {
                        summary = context.getResources().getString(R.string.available_for_buy,
                                post.getOfferedQuantity(),
                                context.getResources().getString(R.string.quintal),
                                Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(lang),
                                minimumPrice,
                                context.getResources().getString(R.string.quintal),
                                minimumPrice / 100,
                                context.getResources().getString(R.string.kg));
                        try {
                            if (post.getMinLotSize() > 1) {
                                summary = summary
                                        + " *** "
                                        + context.getResources().getString(R.string.min_order)
                                        + " "
                                        + post.getMinLotSize()
                                        + " "
                                        + context.getResources().getString(R.string.quintal);
                            }
                            if (post.getExpiryDate() != null && postExpiryDateTime != null) {
                                summary = summary
                                        + " *** "
                                        + context.getResources().getString(R.string.post_validity_text, postExpiryDateTime);
                            }
                        } catch (Exception ex) {
                        }
                    } else {
                        // The non-English buy template takes the per-quintal price first and the
                        // quantity third, unlike the other three templates, so the argument order
                        // must match that string's placeholders.
                        summary = context.getResources().getString(R.string.available_for_buy1,
                                minimumPrice,
                                context.getResources().getString(R.string.quintal),
                                post.getOfferedQuantity(),
                                context.getResources().getString(R.string.quintal),
                                Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(lang),
                                minimumPrice / 100,
                                context.getResources().getString(R.string.kg));
                        try {
                            if (post.getMinLotSize() > 1) {
                                summary = summary
                                        + " *** "
                                        + context.getResources().getString(R.string.min_order)
                                        + " "
                                        + post.getMinLotSize()
                                        + " "
                                        + context.getResources().getString(R.string.quintal);
                            }
                            if (post.getExpiryDate() != null && postExpiryDateTime != null) {
                                summary = summary
                                        + " *** "
                                        + context.getResources().getString(R.string.post_validity_text1, postExpiryDateTime);
                            }
                        } catch (Exception ex) {
                        }
                    }
                    spannable = new SpannableStringBuilder(summary);
                    // Buy offers style the same rupee-to-")" range as sell offers, but bold and
                    // dark green instead of red.
                    start = summary.indexOf("\u20B9");
                    if (start != -1) {
                        final int end = summary.indexOf(")", start);
                        if (end != -1) {
                            final StyleSpan colorSpan1;
                            colorSpan1 = new StyleSpan(Typeface.BOLD);
                            spannable.setSpan(colorSpan1, start, end + 1, 0);
                            final ForegroundColorSpan colorSpan2;
                            colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.green_dark));
                            spannable.setSpan(colorSpan2, start, end + 1, 0);
                        }
                    }
                } else {
                    return;
                }
                // The bid-submission clause is appended to every type-11 and type-12 summary after
                // any optional clauses, and is never styled.
                spannable.append(" *** " + context.getResources().getString(R.string.bid_submission_req) + " * ");
                textView.setText(spannable);
            }
        }
    }

    /**
     * Callback set for row actions. Seven methods pass the Post, and most of them its id as well;
     * onImageClick passes only an image URL, the post type and the post id, and onPostClick passes
     * just the Post.
     */
    public interface PostActionListener {
        void onBidNowClick(final Post post, String postId);

        void onLikeClick(final Post post, String postId);

        void onBidsClick(final Post post, String postId);

        void onCallClick(final Post post, String postId);

        void onShareClick(final Post post, String postId);

        void onTraderClick(final Post post, String postId);

        void onImageClick(final String url, final int postType, final String postId);

        void onPostClick(final Post post);
    }

    /**
     * Public and never assigned in this adapter, so it holds whatever a caller stores in it, or
     * null.
     */
    public PostActionListener listener;

}
