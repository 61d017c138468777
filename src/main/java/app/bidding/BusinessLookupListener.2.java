package app.bidding;

import com.drabevel.ganeshmandi.model.Placeholder;

import com.google.firebase.firestore.DocumentSnapshot;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class BusinessLookupListener implements OnCompleteListener<DocumentSnapshot> {
    @Override
    public final void onComplete(Task<DocumentSnapshot> t) {
        if (t.isSuccessful()) {
            // The loaded model is not used further
            Placeholder businessmen = t.getResult().toObject(Placeholder.class);
        }
    }
}
