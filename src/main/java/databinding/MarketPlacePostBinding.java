/*
 * Keeps the marketplace post screen's views as final fields, many of them under several names. The
 * constructor takes each view once, with parameter names that follow the layout ids, and copies it
 * into every field that names it. Nothing is inflated or looked up here, so the caller supplies
 * the views in the right order. Because aliases are one object, enabled state, visibility or text
 * set through one name shows through all the others.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of layout fragment_market_place_post (MarketPlacePostFragment builds it from the views it looks up).
 * The fragment, PostLoadCallback and the listeners name most views under more than one name; each name is a field
 * for the same view: the post's buttons carry their counts (likeCountText is button_like), the "view images" button
 * is coloured from the photo and disabled while its sheet is open (imageCountText, actionButton, paletteButton,
 * statusButton, submitButton), the progress bar is also progressView, loadingView, loadingIndicator and emptyBidsView,
 * and contentLayout is the post (linearLayout_post_offer), hidden while the message text shows.
 */
public final class MarketPlacePostBinding {

    public final CoordinatorLayout root;

    /**
     * bidButton, bidCountText and shareCountText each have a single name; the call and like
     * buttons have two names each, and the view-images button has five.
     */
    public final MaterialButton bidButton;
    public final MaterialButton likeCountText;
    public final MaterialButton likeButton;
    public final MaterialButton bidCountText;
    public final MaterialButton callCountText;
    public final MaterialButton callButton;
    public final MaterialButton shareCountText;
    public final MaterialButton imageCountText;
    public final MaterialButton actionButton;
    public final MaterialButton paletteButton;
    public final MaterialButton statusButton;
    public final MaterialButton submitButton;

    public final CircleImageView posterPhoto;
    public final View divider16;
    public final View divider28;
    public final ImageView goodsImage;
    public final ImageView posterInitialAvatar;
    public final LinearLayoutCompat contentLayout;

    /**
     * progressBarMarketplacePost and progressBar join the names listed in the class comment, so
     * all six fields are the one ProgressBar passed in.
     */
    public final ProgressBar progressBarMarketplacePost;
    public final ProgressBar progressBar;
    public final ProgressBar progressView;
    public final ProgressBar loadingView;
    public final ProgressBar loadingIndicator;
    public final ProgressBar emptyBidsView;

    public final MaterialTextView bidStatusText;
    public final MaterialTextView locationText;
    public final MaterialTextView goodsNameText;
    /**
     * textViewNoData and messageText are one view, typed TextView because the constructor accepts
     * a plain TextView for it.
     */
    public final TextView textViewNoData;
    public final TextView messageText;
    public final MaterialTextView offerText;
    public final MaterialTextView timeText;
    public final MaterialTextView businessNameText;
    public final MaterialTextView posterNameText;

    public final MaterialToolbar toolbarMarketplacePost;

    /**
     * Six MaterialButton and seven MaterialTextView parameters sit side by side, so a call that
     * swaps two of the same type still compiles and binds the wrong view; the caller's argument
     * order must match this list.
     */
    public MarketPlacePostBinding(CoordinatorLayout root, MaterialButton buttonBidNow, MaterialButton buttonBids,
            MaterialButton buttonCall, MaterialButton buttonLike, MaterialButton buttonShare,
            MaterialButton buttonViewActualImages, CircleImageView buyerSellerPhoto, View divider16, View divider28,
            ImageView goodsPhoto, ImageView traderPhoto, LinearLayoutCompat postOfferLayout, ProgressBar progressBar,
            MaterialTextView bidUpdate, MaterialTextView goodsLocation, MaterialTextView goodsName, TextView noData,
            MaterialTextView postBasePrice, MaterialTextView postTimestamp, MaterialTextView traderBusinessName,
            MaterialTextView traderName, MaterialToolbar toolbar) {
        this.root = root;
        this.bidButton = buttonBidNow;
        // bidCountText takes buttonBids and bidButton takes buttonBidNow, so the bid counter and
        // the bid action are different buttons.
        this.bidCountText = buttonBids;
        this.callCountText = buttonCall;
        this.callButton = buttonCall;
        this.likeCountText = buttonLike;
        this.likeButton = buttonLike;
        this.shareCountText = buttonShare;
        this.imageCountText = buttonViewActualImages;
        this.actionButton = buttonViewActualImages;
        this.paletteButton = buttonViewActualImages;
        this.statusButton = buttonViewActualImages;
        this.submitButton = buttonViewActualImages;
        this.posterPhoto = buyerSellerPhoto;
        this.divider16 = divider16;
        this.divider28 = divider28;
        this.goodsImage = goodsPhoto;
        // posterInitialAvatar is the plain trader ImageView, a separate view from posterPhoto, the
        // circular one.
        this.posterInitialAvatar = traderPhoto;
        this.contentLayout = postOfferLayout;
        this.progressBarMarketplacePost = progressBar;
        this.progressBar = progressBar;
        this.progressView = progressBar;
        this.loadingView = progressBar;
        this.loadingIndicator = progressBar;
        this.emptyBidsView = progressBar;
        this.bidStatusText = bidUpdate;
        this.locationText = goodsLocation;
        this.goodsNameText = goodsName;
        this.textViewNoData = noData;
        this.messageText = noData;
        // offerText is the base price view, so the post's price is written through this name.
        this.offerText = postBasePrice;
        this.timeText = postTimestamp;
        this.businessNameText = traderBusinessName;
        this.posterNameText = traderName;
        this.toolbarMarketplacePost = toolbar;
    }
}
