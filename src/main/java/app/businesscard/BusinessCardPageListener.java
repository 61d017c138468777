/*
 * Appends the next page of cards to the fragment's two lists once a paging query completes, moves
 * fragment.lastDocument to the page's last document and notifies the adapter of only the new
 * range. The live listener in fragment.listenerRegistration is removed first and attached again
 * afterwards with the larger count. Whatever the result, the progress bar is hidden and listening
 * is cleared, so the scroll listener can request another page.
 */
package app.businesscard;

import android.view.View;

import com.drabevel.ganeshmandi.business.BusinessCardFragment;
import com.drabevel.ganeshmandi.model.BusinessMan;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.firestore.QuerySnapshot;

public final class BusinessCardPageListener implements OnCompleteListener<QuerySnapshot> {
    public final BusinessCardFragment fragment;

    public BusinessCardPageListener(BusinessCardFragment businessCardFragment){
        this.fragment = businessCardFragment;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.r() && task.n().size() > 0) {
            if(fragment.listenerRegistration!=null) {
                fragment.listenerRegistration.remove();
                fragment.listenerRegistration=null;
            }

            // The old size is the first new position: 42 cards plus a page of 42 converted cards
            // gives notifyItemRangeInserted(42, 42).
            int start = fragment.businessMen.size();

            for (int i=0; i<task.n().size(); i++) {
                BusinessMan businessMan = task.n().f().get(i).f(BusinessMan.class);
                if(businessMan!=null) {
                    fragment.businessMen.add(businessMan);
                    fragment.postalCodes.add(businessMan.getPhone());
                }
            }
            //save lastDocument to show next
            fragment.lastDocument=task.n().f().get(task.n().size() - 1);
            if (fragment.adapter !=null) {
                fragment.adapter.notifyItemRangeInserted(start, fragment.businessMen.size() - start );
            }

            BusinessCardFragment.attachBusinessListener(fragment, fragment.businessMen.size(), fragment.displayPreference);
        }
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.listening = false;
    }
}
