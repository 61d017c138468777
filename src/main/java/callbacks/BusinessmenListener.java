package callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.drabevel.ganeshmandi.landing.LandingFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

// The landing screen's read of the signed-in user's businessmen document: a profile goes on to the market
// (saving the push token), no profile goes to the business intro.
public final class BusinessmenListener implements OnCompleteListener<DocumentSnapshot> {
    public final LandingFragment fragment;
    public final View view;

    public BusinessmenListener(LandingFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        fragment.progressBar.setVisibility(View.GONE);
        if (task.isSuccessful() && task.getResult() != null && task.getResult().exists()) {
            // registerFcmToken keeps the token with the context that applyLanguage sets
            fragment.applyLanguage(view);
            fragment.registerFcmToken();
        } else {
            fragment.navigateToBusinessIntro();
        }
    }
}
