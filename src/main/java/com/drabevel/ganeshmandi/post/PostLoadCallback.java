/*
 * Fills a marketplace post screen from a Firestore document once its read completes, acting as an
 * OnCompleteListener built with the owning fragment and a post id. The single onComplete call
 * turns the snapshot into a Post. On the normal path it writes counters, poster avatar and names,
 * goods images, goods name, location, offer text, post age and bid status into the fragment's
 * binding, then attaches click listeners that each receive this callback and the Post. Last it
 * locates the post's Firestore document from postId, hands the results of three listener calls to
 * the fragment, and swaps the progress bar for the content. A failed read shows the error message,
 * and a post with status 40 shows the offer_withdrawn message.
 */
package com.drabevel.ganeshmandi.post;

import common.ButtonTextUtils;
import common.TextUtils2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.activity.result.d_2;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Objects;

import com.google.firebase.firestore.DocumentSnapshot;

import com.google.firebase.storage.StorageReference;

import com.drabevel.ganeshmandi.util.GlideApp;

import formatting.TextFormatter;

/**
 * Every step reads the fragment's binding, localized context and language through owner.
 * PostLoadCallback.this is handed to the click and image listeners it creates.
 */
public final class PostLoadCallback implements OnCompleteListener<DocumentSnapshot> {
    /**
     * There are three outcomes: the error message, the offer_withdrawn message, or the filled
     * content. The filled path can end early and leave the content layout, progress bar and
     * message visibility untouched. That happens with an empty poster name, an offer price of zero
     * or less, or a post type other than 11 or 12.
     */
    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        // Both the task check and a non-null Post from the snapshot are needed here; any other
        // result falls through to the error message at the end.
        if (task.r() && task.n().f(Post.class) != null) {
            Post post = task.n().f(Post.class);
            // Status 40 never enters the filled path; it goes to the offer_withdrawn message
            // instead.
            if (post != null && post.getStatus() != 40) {
                // This drawable is attached as offerText's end icon right away. The same instance
                // is tinted red or green further down once the post type is known, so the tint
                // reaches the icon already on screen.
                final Drawable knobDrawable = b0.f_2.a(owner.localizedContext.getResources());
                owner.binding.offerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, knobDrawable, null);
                owner.binding.bidButton.setText(owner.localizedContext.getResources().getString(R.string.bid_now));
                try {
                    // All four counters follow one rule: the number is shown only when above zero,
                    // and zero, a negative value or an exception from the getter leaves the label
                    // blank. For example, 5 likes shows "5" and 0 shows "".
                    if (post.getLikes() > 0) {
                        owner.binding.likeCountText.setText(post.getLikes() + "");
                    } else {
                        owner.binding.likeCountText.setText("");
                    }
                } catch (Exception ex) {
                    owner.binding.likeCountText.setText("");
                }
                try {
                    if (post.getBidderCnt() > 0) {
                        owner.binding.bidCountText.setText(post.getBidderCnt() + "");
                    } else {
                        owner.binding.bidCountText.setText("");
                    }
                } catch (Exception ex) {
                    owner.binding.bidCountText.setText("");
                }
                try {
                    if (post.getCallerCnt() > 0) {
                        owner.binding.callCountText.setText(post.getCallerCnt() + "");
                    } else {
                        owner.binding.callCountText.setText("");
                    }
                } catch (Exception ex) {
                    owner.binding.callCountText.setText("");
                }
                try {
                    if (post.getShares() > 0) {
                        owner.binding.shareCountText.setText(post.getShares() + "");
                    } else {
                        owner.binding.shareCountText.setText("");
                    }
                } catch (Exception ex) {
                    owner.binding.shareCountText.setText("");
                }
                // Both name labels are blanked first, so with an empty poster name, which skips
                // the whole block below, they stay empty.
                owner.binding.posterNameText.setText("");
                owner.binding.businessNameText.setText("");
                // Everything from here to the end of the filled path runs only for a non-empty
                // poster name, including making the content layout visible. This also means
                // charAt(0) below always has a character to read.
                if (!post.getPosterName().isEmpty()) {
                    // A photo is requested only with a context and a non-blank photo path. This
                    // branch shows the photo view and hides the initial avatar, and the else
                    // branch does the reverse, so one of the two is visible.
                    if (owner.getContext() != null && post.getPosterPhotoUrl() != null && !post.getPosterPhotoUrl().trim().isEmpty()) {
                        StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(post.getPosterPhotoUrl());
                        com.bumptech.glide.Glide.e(owner.getContext()).p(imageRequest)
                                .c().M(owner.binding.posterPhoto);
                        owner.binding.posterPhoto.setVisibility(View.VISIBLE);
                        owner.binding.posterInitialAvatar.setVisibility(View.GONE);
                    } else {
                        // Fallback avatar: a TextDrawable is built from the upper-cased first
                        // character of the poster name, plus a value the generator gives for the
                        // full name. A name starting with "k" shows "K".
                        com.amulyakhare.textdrawable.util.ColorGenerator colorGenerator = com.amulyakhare.textdrawable.util.ColorGenerator.b;
                        com.amulyakhare.textdrawable.TextDrawable avatarDrawable = new com.amulyakhare.textdrawable.TextDrawable.Builder()
                                .a(String.valueOf(post.getPosterName().charAt(0)).toUpperCase(),
                                        colorGenerator.a(post.getPosterName()));
                        owner.binding.posterInitialAvatar.setImageDrawable(avatarDrawable);
                        owner.binding.posterInitialAvatar.setVisibility(View.VISIBLE);
                        owner.binding.posterPhoto.setVisibility(View.GONE);
                    }
                    owner.binding.posterNameText.setText(TextFormatter.format(post.getPosterName()));
                    // The business name shows only when non-null and non-blank after trimming;
                    // otherwise the label is emptied and set to GONE, so it takes no layout space.
                    if (post.getBusinessName() != null && !post.getBusinessName().trim().isEmpty()) {
                        owner.binding.businessNameText.setText(TextFormatter.format(post.getBusinessName()));
                        owner.binding.businessNameText.setVisibility(View.VISIBLE);
                    } else {
                        owner.binding.businessNameText.setText("");
                        owner.binding.businessNameText.setVisibility(View.GONE);
                    }

                    // The first actual-image path is read in its own try. If the getter throws,
                    // the message is logged under the MarketPlacePostFragment tag and the path
                    // stays null, which rules out the second image branch below.
                    String actualImage0Uri = null;
                    try {
                        actualImage0Uri = post.getActualImageUri0();
                    } catch (Exception exception) {
                        Log.d("MarketPlacePostFragment", "bind: " + exception.getMessage());
                    }

                    try {
                        // There are three image sources in priority order, the first two only for
                        // post type 11. First comes a non-empty goods image list. Next come the
                        // numbered actual-image fields, used when their count is positive and the
                        // first path is non-blank. Otherwise the single goods photo is used. Any
                        // exception in this block hides and clears the image count label, and the
                        // rest of the bind continues.
                        if (post.getPostType() == 11 && null != post.getPostGoodsImages() && post.getPostGoodsImages().size() > 0) {
                            // Element 0 is requested before the list is reversed below, so the
                            // image loaded is the list's first entry as stored.
                            StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(post.getPostGoodsImages().get(0));
                            GlideApp.with(owner.getContext())
                                    .j()
                                    .P(imageRequest)
                                    .N(new GoodsPhotoPaletteCallback(this))
                                    .c()
                                    .M(MarketPlacePostFragment.getBinding(owner).goodsImage);
                            // The list is reversed in place on the Post, and that same Post goes
                            // to both click listeners, so they see the reversed order; [a, b, c]
                            // becomes [c, b, a].
                            Collections.reverse(post.getPostGoodsImages());
                            MarketPlacePostFragment.getBinding(owner).goodsImage.setOnClickListener(new PostStatusChangeClickListener(PostLoadCallback.this,
                                    post));
                            MarketPlacePostFragment.getBinding(owner).imageCountText.setOnClickListener(new PostStatusChangeAltClickListener(PostLoadCallback.this,
                                    post));
                            // The count label shows the list size, so three paths show "3".
                            MarketPlacePostFragment.getBinding(owner).imageCountText.setText("" + post.getPostGoodsImages().size());
                            MarketPlacePostFragment.getBinding(owner).imageCountText.setVisibility(View.VISIBLE);
                        } else if (post.getPostType() == 11 && post.getNoOfActualImages() > 0 && actualImage0Uri != null && !actualImage0Uri.trim().isEmpty()) {
                            // The path is trimmed before the storage lookup, matching the blank
                            // check in the condition.
                            StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(actualImage0Uri.trim());
                            GlideApp.with(owner.getContext())
                                    .j()
                                    .P(imageRequest)
                                    .N(new ActualImageLoadListener(this))
                                    .c()
                                    .M(MarketPlacePostFragment.getBinding(owner).goodsImage);
                            // The Post's goods image list is replaced with one built from the
                            // numbered fields, and only indices 0 to 6 add an entry. A count of 3
                            // gives [uri0, uri1, uri2], which becomes [uri2, uri1, uri0] after the
                            // reverse. A count above 7 still adds just seven entries.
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
                            Collections.reverse(post.getPostGoodsImages());
                            // These listeners receive the Post whose goods image list was just
                            // rebuilt and reversed.
                            MarketPlacePostFragment.getBinding(owner).goodsImage.setOnClickListener(new ActualImageClickListener(PostLoadCallback.this, post));
                            MarketPlacePostFragment.getBinding(owner).imageCountText.setOnClickListener(new ActualCountClickListener(PostLoadCallback.this, post));
                            // The label shows the stored count rather than the list size, so the
                            // two numbers differ when the count is above 7.
                            MarketPlacePostFragment.getBinding(owner).imageCountText.setText("" + post.getNoOfActualImages());
                            MarketPlacePostFragment.getBinding(owner).imageCountText.setVisibility(View.VISIBLE);
                        } else {
                            // With no multi-image source the count label is hidden and cleared.
                            // The goods view is made visible only when a non-empty goods photo
                            // path exists; otherwise its visibility is left as it was.
                            owner.binding.imageCountText.setVisibility(View.GONE);
                            MarketPlacePostFragment.getBinding(owner).imageCountText.setText("");
                            if (post.getGoodsPhotoUrl() != null && !post.getGoodsPhotoUrl().isEmpty()) {
                                StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(post.getGoodsPhotoUrl());
                                // Unlike the two loads above, this single-photo load attaches no
                                // listener and instead passes transition options from
                                // DrawableTransitionOptions.
                                GlideApp.with(owner.getContext()).p(imageRequest)
                                        .c().U(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.b())
                                        .M(MarketPlacePostFragment.getBinding(owner).goodsImage);
                                MarketPlacePostFragment.getBinding(owner).goodsImage.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception exception) {
                        owner.binding.imageCountText.setVisibility(View.GONE);
                        owner.binding.imageCountText.setText("");
                    }
                    // The goods name comes from a nested map: first the key "goodsName", then
                    // owner.language. Without the outer entry the label keeps its current text,
                    // and a missing translation sets null.
                    if (post.getCatalogueItemMapTranslated() != null && post.getCatalogueItemMapTranslated().get("goodsName") != null) {
                        owner.binding.goodsNameText.setText(Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(owner.language));
                    }
                    // All three location parts must exist both as outer entries and as
                    // translations for the current language; otherwise the location label is not
                    // set at all.
                    if (post.getLocMapTranslated() != null && post.getLocMapTranslated().get("area") != null && post.getLocMapTranslated().get("district") != null
                            && post.getLocMapTranslated().get("state") != null) {
                        String area = Objects.requireNonNull(post.getLocMapTranslated().get("area")).get(owner.language);
                        String district = Objects.requireNonNull(post.getLocMapTranslated().get("district")).get(owner.language);
                        String state = Objects.requireNonNull(post.getLocMapTranslated().get("state")).get(owner.language);
                        if (area != null && district != null && state != null) {
                            // For language "or", a part whose last character is "|" is passed to
                            // TextUtils2.trimEnd with 2 and 0 before joining. An empty part also
                            // passes this test, since lastIndexOf gives -1 and length minus one is
                            // also -1. The parts are then joined as "area, district, state".
                            if (Objects.equals(MarketPlacePostFragment.getLanguage(owner), "or")) {
                                if (area.lastIndexOf("|") == (area.length() - 1)) {
                                    area = TextUtils2.trimEnd(area, 2, 0);
                                }
                                if (district.lastIndexOf("|") == (district.length() - 1)) {
                                    district = TextUtils2.trimEnd(district, 2, 0);
                                }
                                if (state.lastIndexOf("|") == (state.length() - 1)) {
                                    state = TextUtils2.trimEnd(state, 2, 0);
                                }
                            }
                            MarketPlacePostFragment.getBinding(owner).locationText.setText(area + ", " + district + ", " + state);
                        }
                    }
                    // Worked rounding: 1234.567 times 100 is 123456.7, which rounds to 123457 and
                    // divides back to 1234.57. The per-kg figure passed to the strings is this
                    // value over 100, a quintal being 100 kg, so 2500.0 gives 25.0.
                    double offerPrice = post.getOfferPrice();
                    // round to 2 decimal places
                    offerPrice = Math.round(offerPrice * 100.0) / 100.0;
                    // This formatter is used only for the latest-bid prices further down, not for
                    // the offer text.
                    NumberFormat formatter = d_2.g("#", 2);
                    // A price of zero or less skips the rest of the filled path entirely. No time,
                    // bid status, click listeners or Firestore listeners are set, and the content
                    // layout is not made visible.
                    if (offerPrice > 0) {
                        // Type 11 uses the sell strings, English or other, and tints the icon red.
                        // Those strings take quantity, unit, goods name, price, unit, per-kg price
                        // and kg unit, in that order.
                        if (post.getPostType() == 11) {
                            if (owner.language.equals("en")) {
                                owner.binding.offerText.setText(owner.localizedContext.
                                        getResources().
                                        getString(R.string.available_for_sell, post.getOfferedQuantity(),
                                                owner.localizedContext.getResources().getString(R.string.quintal),
                                                post.getCatalogueItemMapTranslated()
                                                                .get("goodsName")
                                                        .get(owner.language),
                                                offerPrice,
                                                owner.localizedContext.getResources().getString(R.string.quintal),
                                                offerPrice / 100.0,
                                                owner.localizedContext.getResources().getString(R.string.kg))
                                );
                            } else {
                                owner.binding.offerText.setText(owner.localizedContext.
                                        getResources().
                                        getString(R.string.available_for_sell1, post.getOfferedQuantity(),
                                                owner.localizedContext.getResources().getString(R.string.quintal),
                                                post.getCatalogueItemMapTranslated()
                                                                .get("goodsName")
                                                        .get(owner.language),
                                                offerPrice,
                                                owner.localizedContext.getResources().getString(R.string.quintal),
                                                offerPrice / 100.0,
                                                owner.localizedContext.getResources().getString(R.string.kg))
                                );
                            }
                            // This tints the icon attached to offerText at the start, since it is
                            // the same drawable object.
                            knobDrawable.setTint(androidx.core.content.ContextCompat.b(owner.getContext(), R.color.red));
                        } else if (post.getPostType() == 12) {
                            if (owner.language.equals("en")) {
                                MarketPlacePostFragment.getBinding(owner).offerText.setText(MarketPlacePostFragment.getLocalizedContext(owner)
                                        .getResources()
                                        .getString(R.string.available_for_buy, post.getOfferedQuantity(),
                                                MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.quintal),
                                                post.getCatalogueItemMapTranslated()
                                                                .get("goodsName")
                                                        .get(MarketPlacePostFragment.getLanguage(owner)),
                                                offerPrice,
                                                MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.quintal),
                                                offerPrice / 100.0,
                                                MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.kg))
                                );
                            } else {
                                // The non-English buy string takes its arguments in a different
                                // order: price and unit first, then quantity, unit, goods name,
                                // per-kg price and kg unit.
                                owner.binding.offerText.setText(owner.localizedContext.
                                        getResources().
                                        getString(R.string.available_for_buy1, offerPrice,
                                                owner.localizedContext.getResources().getString(R.string.quintal),
                                                post.getOfferedQuantity(),
                                                MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.quintal),
                                                post.getCatalogueItemMapTranslated()
                                                                .get("goodsName")
                                                        .get(MarketPlacePostFragment.getLanguage(owner)),
                                                offerPrice / 100.0,
                                                MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.kg))
                                );
                            }
                            knobDrawable.setTint(androidx.core.content.ContextCompat.b(owner.getContext(), R.color.green));
                        } else {
                            return;
                        }
                        // The value from d_2.d is read as minutes. One or less shows the now
                        // string, 2 to 60 shows for example "45 min", and above 60 shows "h:mm a"
                        // when DateUtils.isToday holds, else "dd MMM". A null timestamp shows
                        // "---".
                        if (post.getTimestamp() != null) {
                            long minutes;
                            Calendar calendar = Calendar.getInstance();
                            minutes = d_2.d(calendar, post.getTimestamp(), calendar);
                            if (minutes <= 1) {
                                MarketPlacePostFragment.getBinding(owner).timeText.setText(MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.now));
                            } else if (minutes > 60) {
                                String pattern = "dd MMM";
                                if (DateUtils.isToday(post.getTimestamp())) {
                                    pattern = "h:mm a";
                                }
                                // The format is built from the pattern alone, so month names
                                // follow the device's default locale, not the localized context.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                                MarketPlacePostFragment.getBinding(owner).timeText.setText(simpleDateFormat.format(post.getTimestamp()));
                            } else {
                                MarketPlacePostFragment.getBinding(owner).timeText.setText((int) minutes + " min");
                            }
                        } else {
                            MarketPlacePostFragment.getBinding(owner).timeText.setText("---");
                        }
                        // Any icon is cleared first. Only statuses 41 and 40 set a new one, so
                        // status 1 or any other status ends with no icon.
                        MarketPlacePostFragment.getBinding(owner).bidStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        // Status 1 with a last bidder id and a non-empty last bidder name shows
                        // the latest bid. Without them, the text depends on whether the poster id
                        // equals the value from FirebaseProvider.getAuth().d().P0(): a different
                        // value gives bid_first, an equal one gives no_bid followed by " !".
                        if (post.getStatus() == 1) {
                            if (post.getLastBidderId() != null && post.getLastBidderName() != null && !post.getLastBidderName().isEmpty()) {
                                String latestBidTimeInfo = "";
                                // The same time rules apply as for the post age. With no bid
                                // timestamp the suffix stays empty, and the text ends in ", ".
                                if (post.getLastBidderBidTimestamp() != null) {
                                    long last_bid_minutes;
                                    Calendar calendar = Calendar.getInstance();
                                    last_bid_minutes = d_2.d(calendar, post.getLastBidderBidTimestamp(), calendar);
                                    if (last_bid_minutes <= 1) {
                                        latestBidTimeInfo = MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.now);
                                    } else if (last_bid_minutes <= 60) {
                                        latestBidTimeInfo = ((int) last_bid_minutes + " min");
                                    } else {
                                        String pattern = "dd MMM";
                                        if (DateUtils.isToday(post.getLastBidderBidTimestamp())) {
                                            pattern = "h:mm a";
                                        }
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                                        latestBidTimeInfo = simpleDateFormat.format(post.getLastBidderBidTimestamp());
                                    }
                                }
                                // With quantity 12.6 and price 2500, this gives "<latest_bid>: 13
                                // <quintal> @ ₹<2500 formatted>/<quintal> (₹<25 formatted>/<kg>),
                                // 45 min". The quantity is rounded by Math.round, and both prices
                                // go through the formatter.
                                MarketPlacePostFragment.getBinding(owner).bidStatusText.setText(MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.latest_bid) + ":" + " "
                                        + Math.round(post.getLastBidderBidQuantity())
                                        + " "
                                        + MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.quintal)
                                        + " " + "@" + " "
                                        + "\u20b9" + formatter.format(post.getLastBidderBidPrice()) + "/"
                                        + MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.quintal)
                                        + " " + "(" + "\u20b9" + formatter.format(post.getLastBidderBidPrice() / 100.0)
                                        + "/" + MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.kg) + ")" + "," + " "
                                        + latestBidTimeInfo);
                            } else {
                                if (!Objects.equals(post.getPosterId(), FirebaseProvider.getAuth().d().P0())) {
                                    MarketPlacePostFragment.getBinding(owner).bidStatusText.setText(MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.bid_first));
                                } else {
                                    MarketPlacePostFragment.getBinding(owner).bidStatusText.setText(MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.no_bid) + " !");
                                }
                            }
                            // Either status 1 text is shown in grey.
                            MarketPlacePostFragment.getBinding(owner).bidStatusText.setTextColor(androidx.core.content.ContextCompat.b(MarketPlacePostFragment.getLocalizedContext(owner), R.color.grey));
                        } else if (post.getStatus() == 41) {
                            // Status 41 shows the expiry text in grey, with a warning icon
                            // color-filtered red via SRC_IN. If the drawable lookup returns null,
                            // the text shows with no icon.
                            MarketPlacePostFragment.getBinding(owner).bidStatusText.setText(MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.post_validity_expired));
                            MarketPlacePostFragment.getBinding(owner).bidStatusText.setTextColor(androidx.core.content.ContextCompat.b(MarketPlacePostFragment.getLocalizedContext(owner), R.color.grey));
                            Drawable buyDrawable = androidx.core.content.ContextCompat.d(MarketPlacePostFragment.getLocalizedContext(owner), R.drawable.ic_baseline_warning_24);
                            if (buyDrawable != null) {
                                buyDrawable.setColorFilter(androidx.core.content.ContextCompat.b(MarketPlacePostFragment.getLocalizedContext(owner), R.color.red), PorterDuff.Mode.SRC_IN);
                                MarketPlacePostFragment.getBinding(owner).bidStatusText.setCompoundDrawablesWithIntrinsicBounds(buyDrawable, null, null, null);
                            }
                        } else if (post.getStatus() == 40) {
                            if (post.getPostType() == 12) {
                                MarketPlacePostFragment.getBinding(owner).bidStatusText.setText(MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.offer_withdrawn_by_buyer));
                            } else if (post.getPostType() == 11) {
                                MarketPlacePostFragment.getBinding(owner).bidStatusText.setText(MarketPlacePostFragment.getLocalizedContext(owner).getResources().getString(R.string.offer_withdrawn_by_seller));
                            }
                            MarketPlacePostFragment.getBinding(owner).bidStatusText.setTextColor(androidx.core.content.ContextCompat.b(MarketPlacePostFragment.getLocalizedContext(owner), R.color.grey));
                            Drawable buyDrawable = androidx.core.content.ContextCompat.d(MarketPlacePostFragment.getLocalizedContext(owner), R.drawable.ic_baseline_stop_24);
                            if (buyDrawable != null) {
                                buyDrawable.setColorFilter(androidx.core.content.ContextCompat.b(MarketPlacePostFragment.getLocalizedContext(owner), R.color.red), PorterDuff.Mode.SRC_IN);
                                MarketPlacePostFragment.getBinding(owner).bidStatusText.setCompoundDrawablesWithIntrinsicBounds(buyDrawable, null, null, null);
                            }
                        }
                        MarketPlacePostFragment.getBinding(owner).locationText.setOnClickListener(new EmptyClickListener());
                        // Each listener gets this callback and the current Post, including its
                        // image list as rebuilt or reversed above.
                        MarketPlacePostFragment.getBinding(owner).bidButton.setOnClickListener(new BidClickListener(PostLoadCallback.this, post));
                        MarketPlacePostFragment.getBinding(owner).likeCountText.setOnClickListener(new LikeClickListener(PostLoadCallback.this, post));
                        MarketPlacePostFragment.getBinding(owner).bidCountText.setOnClickListener(new ShowAllBidsClickListener(PostLoadCallback.this, post));
                        // The call counter is visible and clickable only when direct calls are
                        // allowed; otherwise it is GONE, and the count set earlier is hidden with
                        // it.
                        if (post.isDirectCallAllowed()) {
                            MarketPlacePostFragment.getBinding(owner).callCountText.setVisibility(View.VISIBLE);
                            MarketPlacePostFragment.getBinding(owner).callCountText.setOnClickListener(new ContactPosterClickListener(PostLoadCallback.this, post));
                        } else {
                            MarketPlacePostFragment.getBinding(owner).callCountText.setVisibility(View.GONE);
                        }
                        MarketPlacePostFragment.getBinding(owner).shareCountText.setOnClickListener(new SharePostClickListener(PostLoadCallback.this, post));

                        // The post document comes from ButtonTextUtils.getPostDocument, given the
                        // post, the "businessmen" collection and "posts", and is then narrowed by
                        // the postId passed to the constructor.
                        com.google.firebase.firestore.DocumentReference postDocumentRef =
                                (ButtonTextUtils.getPostDocument(post, FirebaseProvider.getFirestore()
                                        .a("businessmen"), "posts")).z(postId);
                        // Three listener calls are made on the subcollections postLikes, postBids
                        // and callers. Each is paired with the field likerId, bidderId or phone
                        // and the value from FirebaseProvider.getAuth().d().P0(). Each result is
                        // handed to the fragment through its own assign method, so the fragment
                        // holds it after this callback returns.
                        MarketPlacePostFragment.assignPostListener(owner, postDocumentRef.c("postLikes").t("likerId", FirebaseProvider.getAuth().d().P0()).a(new LikeStateListener(PostLoadCallback.this)));
                        MarketPlacePostFragment.assignBidsListener(owner, postDocumentRef.c("postBids").t("bidderId", FirebaseProvider.getAuth().d().P0()).a(new BidStateListener(PostLoadCallback.this)));
                        MarketPlacePostFragment.assignUserListener(owner, postDocumentRef.c("callers").t("phone", FirebaseProvider.getAuth().d().P0()).a(new CallerStateListener(PostLoadCallback.this)));
                        // The content layout is made visible only here, at the very end of the
                        // filled path, with the message cleared and hidden and the progress bar
                        // hidden.
                        MarketPlacePostFragment.getBinding(owner).messageText.setText("");
                        MarketPlacePostFragment.getBinding(owner).progressBar.setVisibility(View.GONE);
                        MarketPlacePostFragment.getBinding(owner).messageText.setVisibility(View.GONE);
                        MarketPlacePostFragment.getBinding(owner).contentLayout.setVisibility(View.VISIBLE);
                    } else {
                        return;
                    }
                }
            } else {
                // Reached for status 40, or when the Post from the second conversion is null: the
                // offer_withdrawn message replaces both progress bar and content.
                owner.binding.messageText.setText(owner.localizedContext.getResources().getString(R.string.offer_withdrawn));
                owner.binding.progressBar.setVisibility(View.GONE);
                owner.binding.contentLayout.setVisibility(View.GONE);
                owner.binding.messageText.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached when the task check fails or the snapshot yields no Post: the error message
            // replaces both progress bar and content.
            owner.binding.messageText.setText(owner.localizedContext.getResources().getString(R.string.error));
            owner.binding.progressBar.setVisibility(View.GONE);
            owner.binding.contentLayout.setVisibility(View.GONE);
            owner.binding.messageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The fragment is stored in both owner and fragment. The post id is kept for the Firestore
     * document lookup at the end of the filled path.
     */
    public PostLoadCallback(final MarketPlacePostFragment owner, final String postId) {
        this.owner = owner;
        this.fragment = owner;
        this.postId = postId;
    }

    /**
     * This fragment supplies the binding, localized context and language read throughout
     * onComplete, and receives the three listener results.
     */
    public final MarketPlacePostFragment owner;
    /**
     * Holds the same instance as owner, set in the constructor.
     */
    public final MarketPlacePostFragment fragment;
    /**
     * This is the id used with z on the collection from ButtonTextUtils.getPostDocument to reach
     * the post's document.
     */
    public final String postId;
}
