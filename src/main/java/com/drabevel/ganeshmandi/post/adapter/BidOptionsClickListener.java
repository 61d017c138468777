/*
 * Handles a tap on one of the user's bids by loading the post that the bid belongs to, then either
 * reporting that the post is unavailable or opening an options bottom sheet for it. onClick takes
 * the bid's snapshot from the adapter at the holder's current position, works out the parent
 * document from the bid's collection path, and starts an asynchronous read of that document. The
 * completion callback does one of two things. It may send a status code to the adapter's
 * MyBidsActionListener, or it may fill the sheet with the post's photo, name, location, time and
 * price and attach the call, other-bids, edit and remove handlers. Two flags block re-entry:
 * clickGuard during the read and fragment.busy while the sheet is built.
 */
package com.drabevel.ganeshmandi.post.adapter;

import common.ButtonTextUtils;
import common.TextUtils2;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.MyBidsFragment;
import com.drabevel.ganeshmandi.util.DateUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.firestore.DocumentSnapshot;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import com.google.firebase.firestore.core.Query;

import com.drabevel.ganeshmandi.util.GlideApp;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;

import app.bidding.BidButtonsCancelListener;
import app.bidding.BidButtonsDismissListener;
import app.bidding.CancelBidClickListener;
import app.bidding.ContactPosterClickListener;
import app.bidding.InactivePostClickListener;
import app.bidding.MyBidsActionListener;
import app.bidding.BidSheetClickListener;

public final class BidOptionsClickListener implements View.OnClickListener {
    public final MyBidsAdapter.BidViewHolder bidHolder;
    /**
     * A one-element array, so the flag can be set and cleared through this final field and is the
     * same flag for every holder of that array. It is set on each accepted tap and cleared near
     * the end of the completion callback.
     */
    public final boolean[] clickGuard;
    public final PostBid bid;
    public final String contactNumber;
    public final String contactEmail;
    public final String note;

    public BidOptionsClickListener(MyBidsAdapter.BidViewHolder bidHolder, boolean[] clickGuard, PostBid bid, String contactNumber, String contactEmail, String note) {
        this.bidHolder = bidHolder;
        this.clickGuard = clickGuard;
        this.bid = bid;
        this.contactNumber = contactNumber;
        this.contactEmail = contactEmail;
        this.note = note;
    }

    @Override
    public final void onClick(View v) {
        // Taps are ignored while an earlier tap's read is outstanding, because the flag is set
        // before the read starts.
        if (clickGuard[0]) return;
        clickGuard[0] = true;

        // The snapshot is looked up by the holder's binding position at tap time, so it is the bid
        // shown in this row now.
        DocumentSnapshot snapshot = (DocumentSnapshot) bidHolder.getAdapter().snapshots.getSnapshot(bidHolder.getBindingAdapterPosition());
        DocumentReference reference = snapshot.getReference();
        // The key's collection path is the collection that contains the bid document; for a bid at
        // a/b/c/d it is a/b/c.
        ResourcePath path = reference.key.getCollectionPath();
        FirebaseFirestore firestore = reference.firestore;
        Query parent = Query.atPath(path);
        Objects.requireNonNull(firestore);

        int length = path.length();
        // A collection path alternates collection and document segments, so its length is odd, as
        // in a/b/c with length 3. An even length cannot name a collection and is rejected with an
        // exception.
        if (length % 2 != 1) {
            throw new IllegalArgumentException(new StringBuilder().append("Invalid collection reference. Collection ").append("references must have an odd number of segments, but ").append(path.e()).append(" has ").append(length).toString());
        }

        // The document owning the bid's collection holds the post
        ResourcePath parentPath = (ResourcePath) parent.path.popLast();
        // Dropping the last segment of a collection path gives the document that owns the
        // collection, a/b in the example. For a top-level collection the result is empty, so there
        // is no parent and the reference is null.
        DocumentReference parentDocRef = parentPath.isEmpty() ? null : new DocumentReference(new DocumentKey(parentPath), firestore);

        // Without a parent document there is no post to load, and nothing more happens for this
        // tap.
        if (parentDocRef == null) return;
        // g(1) returns a task whose result is a DocumentSnapshot of the parent. Everything after
        // this runs in the completion callback, not in onClick.
        parentDocRef.g(1).addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public final void onComplete(Task<DocumentSnapshot> task) {
                // Every case except r() being true with an existing document lands here; only that
                // one case reaches the sheet below.
                if (!task.r() || !task.getResult().exists()) {
                    MyBidsActionListener listener;
                    int status;
                    // Status -1 marks r() true with the document missing, and -2 marks r() false.
                    // Both are reported through the same listener call.
                    if (task.r() && !task.getResult().exists()) {
                        listener = (MyBidsActionListener) bidHolder.getAdapter().bindingHolder;
                        status = -1;
                    } else {
                        listener = (MyBidsActionListener) bidHolder.getAdapter().bindingHolder;
                        status = -2;
                    }
                    String posterPostId = parentDocRef.h();
                    PostBid currentBid = bid;
                    // The row position is read again at callback time, so if the list changed
                    // during the read, this picks up the bid that now sits at that position.
                    DocumentSnapshot posterSnapshot = (DocumentSnapshot) bidHolder.getAdapter().snapshots.getSnapshot(bidHolder.getBindingAdapterPosition());
                    String bidPostId = posterSnapshot.getReference().h();
                    String contactNumber = BidOptionsClickListener.this.contactNumber;
                    // The listener receives the parent's id string from h(), the bid captured at
                    // construction, and the bid document's own id string.
                    listener.onBidAction(status, posterPostId, currentBid, bidPostId);
                    clickGuard[0] = false;
                } else {
                    Post post = task.getResult().toObject(Post.class);
                    // If the existing document does not map to a Post, the callback ends here and
                    // no sheet is shown.
                    if (post == null) return;
                    MyBidsActionListener listener = (MyBidsActionListener) bidHolder.getAdapter().bindingHolder;
                    String posterPostId = parentDocRef.h();
                    DocumentSnapshot posterSnapshot = (DocumentSnapshot) bidHolder.getAdapter().snapshots.getSnapshot(bidHolder.getBindingAdapterPosition());
                    String bidPostId = posterSnapshot.getReference().h();
                    String contactNumber = BidOptionsClickListener.this.contactNumber;
                    String contactEmail = BidOptionsClickListener.this.contactEmail;
                    MyBidsFragment fragment = listener.fragment;
                    // Any failed check inside this labelled block breaks out of it. That skips the
                    // sheet but still falls through to the clickGuard reset after the block.
                    showOptions:
                    {
                        // fragment.busy is held from here on. Each early break below clears it and
                        // hides the progress bar, while the path that shows the sheet leaves it
                        // set.
                        if (fragment.busy) break showOptions;
                        fragment.busy = true;

                        BottomSheetDialog bottomSheet = new BottomSheetDialog(listener.fragment.requireContext());
                        bottomSheet.setContentView(R.layout.bottom_sheet_post_bid_options);
                        ConstraintLayout layout = bottomSheet.findViewById(R.id.constraintLayout);
                        ImageView goodsPhotoView = bottomSheet.findViewById(R.id.cicleImageView_goods_photo);
                        MaterialTextView goodsNameView = bottomSheet.findViewById(R.id.textView_goods_name);
                        MaterialTextView goodsLocationView = bottomSheet.findViewById(R.id.textView_goods_location);
                        MaterialTextView postTimeView = bottomSheet.findViewById(R.id.textView_post_timestamp);
                        MaterialTextView basePriceView = bottomSheet.findViewById(R.id.textView_poster_base_price);
                        MaterialButton callButton = bottomSheet.findViewById(R.id.materialButton_call_buyer_seller);
                        MaterialButton otherBidsButton = bottomSheet.findViewById(R.id.materialButton_post_bid_option_view_others_bid);
                        MaterialButton editButton = bottomSheet.findViewById(R.id.materialButton_post_bid_option_edit);
                        MaterialButton removeButton = bottomSheet.findViewById(R.id.materialButton_post_bid_option_remove);

                        // A missing or blank photo URL, or a missing image view, aborts the whole
                        // sheet rather than showing it without a picture.
                        if (post.getGoodsPhotoUrl() == null || post.getGoodsPhotoUrl().trim().isEmpty()
                                || goodsPhotoView == null) {
                            fragment.busy = false;
                            fragment.binding.progressBar.setVisibility(View.GONE);
                            break showOptions;
                        }
                        // The URL becomes a Cloud Storage reference and is handed to Glide, which
                        // loads it center-cropped into the image view asynchronously.
                        StorageReference photoRequest = FirebaseStorage.getInstance().fromUrl(post.getGoodsPhotoUrl());
                        GlideApp.with(bottomSheet.getContext()).load(photoRequest).centerCrop().into(goodsPhotoView);

                        if (post.getCatalogueItemMapTranslated() == null
                                || post.getCatalogueItemMapTranslated().get("goodsName") == null
                                || goodsNameView == null) {
                            fragment.busy = false;
                            fragment.binding.progressBar.setVisibility(View.GONE);
                            break showOptions;
                        }
                        // The translated catalogue map holds one map per language, and the goods
                        // name is picked by fragment.language. If that language has no entry, the
                        // name is null, and setText shows empty text.
                        Map<String, String> goodsNames = (Map<String, String>) post.getCatalogueItemMapTranslated().get("goodsName");
                        Objects.requireNonNull(goodsNames);
                        goodsNameView.setText(goodsNames.get(fragment.language));

                        // The area and district maps must both exist or the sheet is aborted. A
                        // missing translation for the current language only skips the location
                        // text below.
                        if (post.getLocMapTranslated() == null
                                || post.getLocMapTranslated().get("area") == null
                                || post.getLocMapTranslated().get("district") == null) {
                            fragment.busy = false;
                            fragment.binding.progressBar.setVisibility(View.GONE);
                            break showOptions;
                        }
                        Map<String, String> areaNames = (Map<String, String>) post.getLocMapTranslated().get("area");
                        Objects.requireNonNull(areaNames);
                        String area = areaNames.get(fragment.language);
                        Map<String, String> districtNames = (Map<String, String>) post.getLocMapTranslated().get("district");
                        Objects.requireNonNull(districtNames);
                        String district = districtNames.get(fragment.language);
                        if (area != null && district != null && goodsLocationView != null) {
                            // For language "or", a trailing '|' on the area or district is passed
                            // through TextUtils2.dropLast before the two are joined as "area,
                            // district".
                            if (Objects.equals(fragment.language, "or")) {
                                if (area.lastIndexOf("|") == area.length() - 1) {
                                    area = TextUtils2.dropLast(area, 2, 0);
                                }
                                if (district.lastIndexOf("|") == district.length() - 1) {
                                    district = TextUtils2.dropLast(district, 2, 0);
                                }
                            }
                            goodsLocationView.setText(area + ", " + district);
                        }

                        Date timestamp = post.getTimestamp();
                        String postTime;
                        if (timestamp != null) {
                            Calendar now = Calendar.getInstance();
                            // The long returned by d_2.d, held as minutes, chooses the label. A
                            // value of 1 or less shows the "now" string, and 2 to 60 goes with "
                            // min" to a_2.d. Above 60, the timestamp is formatted as h:mm a when
                            // DateUtils.isToday holds and as dd MMM otherwise; for example, 90 on
                            // the same day gives a clock time such as 3:05 PM.
                            long minutes = androidx.activity.result.d_2.d(now, timestamp, now);
                            postTime = minutes <= 1L ? fragment.context.getResources().getString(R.string.now)
                                    : minutes <= 60L
                                    ? android.support.v4.media.a_2.d(new StringBuilder(), (int) minutes, " min")
                                    : (DateUtils.isToday(timestamp)
                                    ? new SimpleDateFormat("h:mm a")
                                    : new SimpleDateFormat("dd MMM")).format(timestamp);
                        } else {
                            // Without a timestamp the time view shows three dashes.
                            postTime = "---";
                        }
                        postTimeView.setText(postTime);

                        // The offer price is rounded to two decimals: 1234.567 gives
                        // round(123456.7) = 123457, then 1234.57. A price of zero or less aborts
                        // the sheet.
                        double price = Math.round(post.getOfferPrice() * 100.0) / 100.0;
                        new DecimalFormat("#").setMaximumFractionDigits(2);
                        if (price <= 0.0) {
                            fragment.busy = false;
                            fragment.binding.progressBar.setVisibility(View.GONE);
                            break showOptions;
                        }

                        Resources resources = fragment.context.getResources();
                        String priceText;
                        // Type 11 uses the sell strings and type 12 the buy strings, each with one
                        // resource for English and another for other languages. Any other type
                        // aborts, so past this chain the type is always 11 or 12. price / 100.0 is
                        // the per-kg figure, since a quintal is 100 kg: 1234.57 per quintal gives
                        // 12.3457 per kg.
                        if (post.getPostType() == 11) {
                            priceText = fragment.language.equals("en")
                                    ? resources.getString(R.string.available_for_sell,
                                    post.getOfferedQuantity(), resources.getString(R.string.quintal),
                                    goodsNames.get(fragment.language), price,
                                    resources.getString(R.string.quintal), price / 100.0,
                                    resources.getString(R.string.kg))
                                    : resources.getString(R.string.available_for_sell1,
                                    post.getOfferedQuantity(), resources.getString(R.string.quintal),
                                    goodsNames.get(fragment.language), price,
                                    resources.getString(R.string.quintal), price / 100.0,
                                    resources.getString(R.string.kg));
                        } else if (post.getPostType() == 12) {
                            // The non-English buy string takes its arguments in a different order:
                            // price and unit first, then quantity, unit, goods name and per-kg
                            // price. Its placeholders must follow that order.
                            priceText = fragment.language.equals("en")
                                    ? resources.getString(R.string.available_for_buy,
                                    post.getOfferedQuantity(), resources.getString(R.string.quintal),
                                    goodsNames.get(fragment.language), price,
                                    resources.getString(R.string.quintal), price / 100.0,
                                    resources.getString(R.string.kg))
                                    : resources.getString(R.string.available_for_buy1, price,
                                    resources.getString(R.string.quintal), post.getOfferedQuantity(),
                                    resources.getString(R.string.quintal), goodsNames.get(fragment.language),
                                    price / 100.0, resources.getString(R.string.kg));
                        } else {
                            fragment.busy = false;
                            fragment.binding.progressBar.setVisibility(View.GONE);
                            break showOptions;
                        }
                        basePriceView.setText(priceText);
                        ButtonTextUtils.setButtonText(fragment.context, R.string.view_other_bids, otherBidsButton);
                        editButton.setText(fragment.context.getResources().getString(R.string.edit_your_bid));

                        // The call button shows only when the post allows direct calls and has
                        // status 1; otherwise its text is cleared and it is hidden. A type 12 post
                        // gets the call_buyer label and remove_your_sell_bid text, and a type 11
                        // post gets call_seller and remove_your_buy_bid.
                        if (post.getPostType() == 12) {
                            int callVisibility;
                            if (post.isDirectCallAllowed() && post.getStatus() == 1) {
                                ButtonTextUtils.setButtonText(fragment.context, R.string.call_buyer, callButton);
                                callVisibility = View.VISIBLE;
                            } else {
                                callButton.setText("");
                                callVisibility = View.GONE;
                            }
                            callButton.setVisibility(callVisibility);
                            removeButton.setText(fragment.context.getResources().getString(R.string.remove_your_sell_bid));
                        } else if (post.getPostType() == 11) {
                            int callVisibility;
                            if (post.isDirectCallAllowed() && post.getStatus() == 1) {
                                ButtonTextUtils.setButtonText(fragment.context, R.string.call_seller, callButton);
                                callVisibility = View.VISIBLE;
                            } else {
                                callButton.setText("");
                                callVisibility = View.GONE;
                            }
                            callButton.setVisibility(callVisibility);
                            removeButton.setText(fragment.context.getResources().getString(R.string.remove_your_buy_bid));
                        }

                        // Every handler gets the action listener and the views it needs. The call,
                        // other-bids and remove handlers also get the sheet itself, while the edit
                        // handler gets only the post and layout.
                        callButton.setOnClickListener(new ContactPosterClickListener(listener, post, layout, callButton, bottomSheet));
                        otherBidsButton.setOnClickListener(new BidSheetClickListener(listener, post, layout, otherBidsButton, posterPostId, bottomSheet));
                        editButton.setOnClickListener(new InactivePostClickListener(listener, post, layout));
                        removeButton.setOnClickListener(new CancelBidClickListener(listener, removeButton, post, contactNumber, contactEmail, posterPostId, bidPostId, layout, bottomSheet));
                        // The dismiss and cancel handlers both receive all four buttons, so
                        // closing the sheet either way reaches code that holds every button.
                        bottomSheet.setOnDismissListener(new BidButtonsDismissListener(listener, callButton, removeButton, editButton, otherBidsButton));
                        bottomSheet.setOnCancelListener(new BidButtonsCancelListener(listener, callButton, removeButton, editButton, otherBidsButton));
                        bottomSheet.show();
                    }
                    // This line is reached after the sheet is shown and after any break out of the
                    // block, so the row accepts taps again once the read has finished.
                    clickGuard[0] = false;
                }
            }
        });
    }
}
