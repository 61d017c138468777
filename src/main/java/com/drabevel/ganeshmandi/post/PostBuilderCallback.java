/*
 * Runs when the query for the poster's business documents succeeds, then either updates an
 * existing post or builds and submits a new one from the NewPostFragment reached through the outer
 * listener's owner. The first business document, if there is one, supplies only the business name.
 * When the fragment holds both a post and its reference, only price, quantity, minimum lot and the
 * direct-call flag go to PostUpdateCompleteListener. Otherwise a Post is filled from the catalogue
 * item, location, validity, poster profile and trade type. If validity or trade type is unusable,
 * an error snackbar is shown and the form is unlocked; otherwise the post goes to
 * PostSaveListener.
 */
package com.drabevel.ganeshmandi.post;

import android.view.View;

import androidx.activity.k_2;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Business;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.bidding.NewPostFailureListener;
import app.bidding.PostSaveListener;
import app.bidding.PostUpdateCompleteListener;

public final class PostBuilderCallback implements OnSuccessListener {

    /**
     * Poster profile given at construction; its name, photo URL and phone become the new post's
     * poster fields.
     */
    public final BusinessMan businessMna;
    /**
     * Reached through owner for the form values, the direct-call checkbox and the NewPostFragment.
     */
    public final NewPostFragment.FormSetup.SubmitClickListener.BusinessManLoadedListener outerListener;

    public PostBuilderCallback(NewPostFragment.FormSetup.SubmitClickListener.BusinessManLoadedListener outerListener, BusinessMan businessMan) {
        this.outerListener = outerListener;
        this.businessMna = businessMan;
    }

    @Override
    public final void c(Object o) {
        QuerySnapshot businessTaskSnapshots = (QuerySnapshot) o;
        Business business = null;
        // A null or empty result leaves business null, so a new post simply gets no business name.
        if (null != businessTaskSnapshots && !businessTaskSnapshots.isEmpty()) {
            business = ((DocumentSnapshot) ((ArrayList) businessTaskSnapshots.f()).get(0)).f(Business.class);
        }

        // The form values are read once, before branching, so both branches use the same inputs.
        double offeredPrice = outerListener.owner.offerPrice;
        double offeredQuantity = outerListener.owner.offeredQuantity;
        double minLotSize = outerListener.owner.minLotSize;
        BusinessMan businessMan = businessMna;
        boolean isDirectCallAllowed = outerListener.owner.directCallCheckBox.isChecked();


        NewPostFragment newPostFragment = outerListener.owner.formSetup.newPostFragment;
        // A non-null post and postRef mean the fragment is editing an existing post.
        if (newPostFragment.post != null && newPostFragment.postRef != null) {
            newPostFragment.binding.offerPriceInput.clearFocus();
            newPostFragment.binding.offeredQuantityInput.clearFocus();
            newPostFragment.binding.minLotSizeInput.clearFocus();

            // The update hands only the four entered values and the fragment to
            // PostUpdateCompleteListener; catalogue, location and validity fields are not rebuilt
            // here.
            k_2.j(newPostFragment.currentUser, newPostFragment.firestore.a("businessmen"), "posts")
                    .z(newPostFragment.postRef).g(2)
                    .c(new PostUpdateCompleteListener(newPostFragment, offeredPrice, offeredQuantity, minLotSize, isDirectCallAllowed));
        } else {
            Post post = new Post();
            post.setGoodsId(newPostFragment.sourceId);
            post.setGoodsName(newPostFragment.catalogueItem.getGoodsName());
            post.setCatalogueItemMapTranslated(newPostFragment.catalogueItem.getCatalogueItemMapTranslated());
            post.setCommodityType(newPostFragment.catalogueItem.getCommodityType());
            post.setGoodsCd(newPostFragment.catalogueItem.getGoodsCd());
            post.setGoodsPhotoUrl(newPostFragment.catalogueItem.getGoodsPhotoUrl());
            post.setGoodsDesc(newPostFragment.catalogueItem.getGoodsDesc());
            post.setLat(newPostFragment.location.getLat());
            post.setLng(newPostFragment.location.getLng());
            post.setLocMapTranslated(newPostFragment.location.getLocMapTranslated());
            post.setBidUnit(newPostFragment.catalogueItem.getBidUnit());
            post.setQuantityUnit(newPostFragment.catalogueItem.getQuantityUnit());
            post.setBidUnitI(52);
            post.setQuantityUnitI(52);
            post.setMinLotQuantityUnitI(52);
            if (null != business) {
                post.setBusinessName(business.getName());
            }
            post.setMinLotSize(minLotSize);
            Calendar now = Calendar.getInstance();
            double validityDaysDecimal = newPostFragment.validityDays;
            // Zero or negative validity skips the build, and through post = null it reaches the
            // error branch below.
            if (validityDaysDecimal > 0D) {
                Calendar endDate = (Calendar) now.clone();

                // Under one day, the fraction becomes whole hours: 0.5 gives round(12.0) = 12 and
                // 0.3 gives round(7.2) = 7. Minutes are then cut, so the end falls on the hour and
                // can be up to 59 minutes shorter.
                if (validityDaysDecimal < 1D) {
                    int hourOfDay = (int) Math.round((double) 24 * validityDaysDecimal);
                    endDate.add(Calendar.HOUR_OF_DAY, hourOfDay);

                } else {
                    // From one day up, the fraction is dropped and the end moves one hour on
                    // before the minutes are cut, so it lands on the next full hour: 2.7 at 10:25
                    // gives 11:00 two days later. With the default lenient Calendar, an hour of 24
                    // rolls into the next day.
                    double validityDays = Math.floor(validityDaysDecimal);
                    endDate.add(Calendar.DATE, (int) validityDays);
                    endDate.set(Calendar.HOUR_OF_DAY, endDate.get(Calendar.HOUR_OF_DAY) + 1);
                }
                endDate.set(Calendar.MINUTE, 0);
                endDate.set(Calendar.SECOND, 0);
                endDate.set(Calendar.MILLISECOND, 0);
                // The stored validity is recomputed from the real span and written back to the
                // fragment; in the 10:25 example, 2 days 35 minutes gives about 2.024.
                validityDaysDecimal = (endDate.getTimeInMillis() - now.getTimeInMillis()) / (double) 86400000;
                newPostFragment.validityDays = validityDaysDecimal;
                post.setValidityInDays(validityDaysDecimal);
                post.setExpiryDate(endDate.getTime());

                post.setPosterId(newPostFragment.currentUser.P0());
                post.setPosterName(businessMan.getName());
                post.setPosterPhotoUrl(businessMan.getPhotoUrl());
                post.setPosterMobile(businessMan.getPhone());
                post.setOfferPrice(offeredPrice);
                post.setOfferedQuantity(offeredQuantity);
                post.setPostalCd(newPostFragment.location.getPostalCd());
                String stateCd = "";

                // For the seven listed state codes, the post is filed under IN-AS and its district
                // is prefixed the same way; any other state uses its own code. Whitespace is
                // stripped from the district, so state IN-XX with district "East Side" gives
                // IN-XX-EastSide.
                if (newPostFragment.location.getStateCd().equals("IN-AR") || newPostFragment.location.getStateCd().equals("IN-MN") ||
                        newPostFragment.location.getStateCd().equals("IN-ML") || newPostFragment.location.getStateCd().equals("IN-MZ") ||
                        newPostFragment.location.getStateCd().equals("IN-NL") || newPostFragment.location.getStateCd().equals("IN-SK") ||
                        newPostFragment.location.getStateCd().equals("IN-TR")) {

                    post.setDistrictCd("IN-AS-" + ((String) newPostFragment.location.getLocMapDefault().get("district")).replaceAll("\\s", ""));
                    stateCd = "IN-AS";
                } else {
                    post.setDistrictCd(newPostFragment.location.getStateCd() + "-" + ((String) newPostFragment.location.getLocMapDefault().get("district")).replaceAll("\\s", ""));
                    stateCd = (newPostFragment.location.getStateCd());
                }
                post.setStateCd(stateCd);
                post.setGeohash(newPostFragment.location.getGeohash());
                post.setLocLat(newPostFragment.location.getLat());
                post.setLocLng(newPostFragment.location.getLng());
                // Status 1 is the same value used in the lookup before saving.
                post.setStatus(1);
                String postType = "";
                String language = "";
                // Trade type 11 uses the supply label and records how many images the fragment
                // holds. Type 12 uses the demand label with no image count, and any other value
                // discards the post.
                if (newPostFragment.tradeType == 11) {
                    post.setPostType(11);
                    postType = newPostFragment.localizedContext.getResources().getString(R.string.supply);
                    post.setNoOfActualImages(newPostFragment.imageList.size());
                    // The goods name in the title is the translated entry for the fragment's
                    // current language.
                    language = (String) ((Map) newPostFragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(newPostFragment.language);
                } else if (newPostFragment.tradeType == 12) {
                    post.setPostType(12);
                    postType = newPostFragment.localizedContext.getResources().getString(R.string.demand);
                    language = (String) ((Map) newPostFragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(newPostFragment.language);
                } else {
                    post = null;
                }
                if (null != post) {
                    // The expiry title joins the offer-expired text, the trade label and the goods
                    // name with " | ".
                    post.setNotificationTitleExpired(newPostFragment.localizedContext.getResources().getString(R.string.offer_expired) + " | " + postType + " | " + language);
                    post.setDirectCallAllowed(isDirectCallAllowed);
                }

            } else {
                post = null;
            }
            if (null == post) {
                // requireView throws when the fragment has no view, so the snackbar is best-effort
                // and the form is still unlocked below.
                try {
                    Snackbar snackbar = Snackbar.make(newPostFragment.requireView(), newPostFragment.localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
                    snackbar.setAnchorView(newPostFragment.binding.submitButton);
                    snackbar.o();
                } catch (Exception ex) {}
                // Resetting the flag, button and progress bar lets the user submit again.
                newPostFragment.isSubmitting = false;
                newPostFragment.binding.submitButton.setEnabled(true);
                newPostFragment.binding.postProgressBar.setVisibility(View.GONE);
            } else {
                newPostFragment.binding.offerPriceInput.clearFocus();
                newPostFragment.binding.goodsInput.clearFocus();
                newPostFragment.binding.offeredQuantityInput.clearFocus();
                newPostFragment.binding.locationInput.clearFocus();
                newPostFragment.binding.validityInput.clearFocus();
                newPostFragment.binding.bidUnitInput.clearFocus();
                newPostFragment.binding.quantityUnitInput.clearFocus();
                newPostFragment.binding.minLotSizeInput.clearFocus();
                final Post finalPost = post;
                // The lookup is keyed on the new post's goods code, postal code and status 1. On
                // success the built post goes to PostSaveListener; failures go to
                // NewPostFailureListener.
                k_2.j(newPostFragment.currentUser, newPostFragment.firestore.a("businessmen"), "posts")
                        .t("goodsCd", post.getGoodsCd())
                        .t("postalCd", post.getPostalCd())
                        .t("status", 1).g(1).g(new PostSaveListener(newPostFragment, finalPost))
                        .e(new NewPostFailureListener(newPostFragment));

            }

        }
    }

}
