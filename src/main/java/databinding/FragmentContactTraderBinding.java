/*
 * Keeps the contact-trader screen's views in final fields set once by the constructor: the banner
 * AdView, the call button, the circular photo and the plain image, the two name texts and the
 * toolbar. getRoot returns the CoordinatorLayout that was passed in, typed as a plain View.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/** View binding of layout fragment_contact_trader (ContactTraderFragment binds it itself, view by view). */
public final class FragmentContactTraderBinding {

    /**
     * Private and reachable only through getRoot.
     */
    private final CoordinatorLayout rootView;
    public final AdView adView;
    public final MaterialButton buttonCall;
    public final CircleImageView circleImageViewTraderCircularImage;
    public final ImageView imageviewTraderTextImage;
    public final MaterialTextView materialTextViewTraderBusinessName;
    public final MaterialTextView materialTextViewTraderName;
    public final MaterialToolbar toolbarContactTrader;

    /**
     * Stores each argument as given, with no lookups or checks; the caller decides which view
     * fills each slot.
     */
    public FragmentContactTraderBinding(CoordinatorLayout rootView, AdView adView, MaterialButton buttonCall,
            CircleImageView circleImageViewTraderCircularImage, ImageView imageviewTraderTextImage,
            MaterialTextView materialTextViewTraderBusinessName, MaterialTextView materialTextViewTraderName,
            MaterialToolbar toolbarContactTrader) {
        this.rootView = rootView;
        this.adView = adView;
        this.buttonCall = buttonCall;
        this.circleImageViewTraderCircularImage = circleImageViewTraderCircularImage;
        this.imageviewTraderTextImage = imageviewTraderTextImage;
        this.materialTextViewTraderBusinessName = materialTextViewTraderBusinessName;
        this.materialTextViewTraderName = materialTextViewTraderName;
        this.toolbarContactTrader = toolbarContactTrader;
    }

    /**
     * Declared to return View, so a caller that needs CoordinatorLayout methods must cast.
     */
    public View getRoot() {
        return rootView;
    }
}
