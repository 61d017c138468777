/*
 * Dialog click handler that calls e() on the shared FirebaseAuth instance and then sends the
 * fragment to its landing screen, whichever button was pressed.
 */
package app.businesscard;

import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseAuth;
import com.drabevel.ganeshmandi.business.BusinessIntroFragment;

public final class SignOutClickListener implements DialogInterface.OnClickListener {
    public final BusinessIntroFragment fragment;

    public SignOutClickListener(BusinessIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FirebaseAuth.getInstance().e();
        fragment.navigateToLanding();
    }
}
