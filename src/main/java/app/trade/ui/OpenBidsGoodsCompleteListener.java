/*
 * Completes the second step of opening a new trade from the open bids screen. When the goods
 * document for the fragment's trade category arrives, it is read as a CatalogueItem and the app
 * navigates to the new trade screen with the location from the first step. It then always resets
 * the tab's button, the progress bar and the fragment's idle flag. It reaches the fragment through
 * the OpenBidsLocationListener that created it.
 */
package app.trade.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Location;

public final class OpenBidsGoodsCompleteListener implements OnCompleteListener<DocumentSnapshot> {
        public final OpenBidsLocationListener listener;

    public final Location location;

    public OpenBidsGoodsCompleteListener(OpenBidsLocationListener listener, Location location) {
        this.listener = listener;
        this.location = location;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            // Navigates only when the task succeeded, the document exists and it maps to a
            // CatalogueItem. Any other outcome skips navigation and goes straight to cleanup.
            if (task.getResult().exists() && task.getResult().toObject(CatalogueItem.class) != null) {
                CatalogueItem catalogueItem = task.getResult().toObject(CatalogueItem.class);
                // Catalogue item and location travel to the new trade screen as JSON strings
                listener.fragment.navController.navigate(
                        new OpenBidsToNewTradeDirections(
                                listener.fragment.tradeCategory,
                                new Gson().toJson(catalogueItem),
                                new Gson().toJson(location),
                        listener.tabIndex));
            }
        }
        // Tab 2 re-enables the buy button and tab 3 the sell button. Any other index leaves both
        // buttons as they are.
        if (listener.tabIndex == 2) {
            listener.fragment.buyButton.setEnabled(true);
        } else if (listener.tabIndex == 3) {
            listener.fragment.sellButton.setEnabled(true);
        }
        // Runs for success, failure and missing documents alike, so the screen is never left busy.
        listener.fragment.progressBar.setVisibility(View.GONE);
        listener.fragment.isIdle = true;
    }
}
