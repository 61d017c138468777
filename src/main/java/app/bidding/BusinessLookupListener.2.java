package app.bidding;

import com.drabevel.ganeshmandi.model.Placeholder;

import firestore.DocumentSnapshot;

import tasks.OnCompleteListener;
import tasks.Task;

public final class BusinessLookupListener implements OnCompleteListener<DocumentSnapshot> {
    @Override
    public final void onComplete(Task<DocumentSnapshot> t) {
        if (t.isSuccessful()) {
            // The loaded model is not used further
            Placeholder businessmen = t.getResult().toObject(Placeholder.class);
        }
    }
}
