/*
 * Continues a buy edit once the user's stored demand document has been read. If the document
 * exists and its stored status is 1, it fills the localized notification title, goods name and
 * location on the pending Buy. It then hands the Buy on through a call chained with
 * NewTradeBuySuccessListener and NewTradeBuyFailureListener. Any other outcome tries an error
 * Snackbar, then restores back navigation, hides the progress bar and re-enables the trade button.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class NewTradeBuyResultListener implements com.google.android.gms.tasks.OnSuccessListener
{
    public final NewTradeFragment fragment;
    /**
     * The edited Buy to be written. The success listener later reads its bid quantity from here.
     */
    public final Buy buy;

    public NewTradeBuyResultListener(final NewTradeFragment fr, final Buy buy)
    {
        this.fragment = fr;
        this.buy = buy;
    }

    @Override
    public void c(final Object o)
    {
        com.google.firebase.firestore.DocumentSnapshot userDoc = (com.google.firebase.firestore.DocumentSnapshot) o;
        if (userDoc != null && userDoc.a())
        {
            // Proceed only while the stored demand's status is 1
            Buy serverDemand = userDoc.f(Buy.class);

            if (serverDemand.getStatus() == 1)
            {
                // Update the buy document
                buy.setNotificationTitleBuyModified(fragment.context.getResources().getString(R.string.buy) + " | " + fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName").get(fragment.languageCode) + " | " + fragment.context.getResources().getString(R.string.bid_modified));
                // Names come from translated maps looked up by field name and then by the
                // fragment's languageCode, so the stored text follows the language in use at edit
                // time.
                buy.setLocaleGoodsName(fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName").get(fragment.languageCode));
                // Stored with a leading "| ", followed by area and district separated by a comma.
                buy.setLocaleBuyLocation("| " + fragment.location.getLocMapTranslated().get("area").get(fragment.languageCode) + ", " + fragment.location.getLocMapTranslated().get("district").get(fragment.languageCode));
                // Both listeners receive this object rather than the fragment, so each can reach
                // the Buy as well as the fragment.
                userDoc.e().k(buy, com.google.firebase.firestore.SetOptions.d)
                        .g(new NewTradeBuySuccessListener(this))
                        .e(new NewTradeBuyFailureListener(this));
            } else
            {
                // Show error to user
                try
                {
                    final Snackbar snackbar = Snackbar.n(fragment.requireView(), fragment.context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
                    snackbar.i(fragment.tradeButton);
                    snackbar.o();
                } catch (Exception ignored) {
                }
                // This reset runs outside the try, so the screen is unlocked even when the
                // Snackbar cannot be shown.
                fragment.canNavigateBack = true;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.tradeButton.setEnabled(true);
            }
        } else
        {
            // Document missing: show error to user
            try
            {
                final Snackbar snackbar = Snackbar.n(fragment.requireView(), fragment.context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
                snackbar.i(fragment.tradeButton);
                snackbar.o();
            } catch (Exception ignored) {
            }
            // Same reset as the status branch. Both a null snapshot and one whose check fails end
            // up here.
            fragment.canNavigateBack = true;
            fragment.progressBar.setVisibility(View.GONE);
            fragment.tradeButton.setEnabled(true);
        }
    }
}
