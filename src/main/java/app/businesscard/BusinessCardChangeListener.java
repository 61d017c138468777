/*
 * Applies live query changes to the card list shown by a BusinessCardFragment, keeping
 * fragment.businessMen and fragment.postalCodes in step so that index i in one names the same card
 * as index i in the other, with the phone number as the key. Each change is read from value.d(1)
 * and routed into one of three branches by r.f_2.c(dc.a). It is then converted to a BusinessMan,
 * applied to both lists and matched by an adapter notify call. Failures inside a branch are caught
 * and logged there, so later changes in the same snapshot are still applied.
 */
package app.businesscard;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.business.BusinessCardFragment;
import com.drabevel.ganeshmandi.model.BusinessMan;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.QuerySnapshot;

public final class BusinessCardChangeListener implements EventListener {

    /**
     * The fragment whose lists and adapter this listener edits; the listener keeps no list state
     * of its own.
     */
    public final BusinessCardFragment fragment;

    public BusinessCardChangeListener(BusinessCardFragment businessCardFragment){

        fragment=businessCardFragment;
    }

    @Override
    public void b(Object snapshot,  FirebaseFirestoreException error) {
        QuerySnapshot value = (QuerySnapshot) snapshot;
        // On a listen error the snapshot is ignored and nothing in the fragment changes.
        if (error != null) {
            Log.d("BusinessCardFragment", "onEvent: Listen failed.", error);
            return;
        }

        try {
            // value.d(1) is called again and its size re-read on every pass, and changes are
            // visited in the order that list holds them.
            for (int i=0; i<value.d(1).size(); i++) {
                DocumentChange dc = null;
                // A failed read leaves dc null, which skips just that change and moves on to the
                // next index.
                try {
                    dc = (DocumentChange) value.d(1).get(i);
                }catch (Exception e){
                    Log.d("BusinessCardFragment", "onEvent: 1 "+e.getMessage());
                }

                if(dc!=null) {
                    switch (r.f_2.c(dc.a)) {
                        case 0: // added
                            try {
                                BusinessMan businessMan = dc.b.f(BusinessMan.class);
                                // The phone number is the duplicate check: a card whose phone is
                                // already in postalCodes is dropped, so a repeated event does not
                                // show the same card twice.
                                if (!fragment.postalCodes.contains(businessMan.getPhone())) {
                                    fragment.businessMen.add(businessMan);
                                    fragment.postalCodes.add(businessMan.getPhone());

                                    // The card was appended, so its position is the last index;
                                    // for example, with 10 cards the adapter is told about index
                                    // 9.
                                    fragment.adapter.notifyItemInserted(fragment.businessMen.size() - 1);
                                    // Caps the list: when an append brings it to exactly 512
                                    // entries, index 0 is removed from both lists, leaving 511,
                                    // and the two lists stay aligned.
                                    if (fragment.businessMen.size() == 512) {
                                        fragment.businessMen.remove(0);
                                        fragment.adapter.notifyItemRemoved(0);
                                        fragment.postalCodes.remove(0);
                                    }
                                    Log.d("BusinessCardFragment", "onEvent: ADDED " + fragment.businessMen.size());
                                }
                            }catch (Exception e){
                                Log.d("BusinessCardFragment", "onEvent: ADDED exception "+e.getMessage());
                            }
                            break;
                        case 1: // modified
                            try {
                                Log.d("BusinessCardFragment", "onEvent: MODIFIED 1");
                                BusinessMan businessMan = dc.b.f(BusinessMan.class);
                                // A card without a phone cannot be found in postalCodes, so it is
                                // skipped.
                                if (businessMan.getPhone() != null) {
                                    // The position is looked up by phone in postalCodes and used
                                    // as the index into businessMen, which works only because both
                                    // lists share the same order.
                                    fragment.businessMen.set(fragment.postalCodes.indexOf(businessMan.getPhone()), businessMan);
                                    fragment.adapter.notifyItemChanged(fragment.postalCodes.indexOf(businessMan.getPhone()));
                                    Log.d("BusinessCardFragment", "onEvent: MODIFIED 2");
                                }
                            }catch (Exception e){
                                Log.d("BusinessCardFragment", "onEvent: MODIFIED exception "+e.getMessage());
                            }
                            break;
                        case 2: // removed
                            try {
                                BusinessMan businessMan = dc.b.f(BusinessMan.class);
                                if (businessMan.getPhone() != null) {
                                    // businessMen and the adapter are updated by index before the
                                    // phone leaves postalCodes, because both indexOf calls need
                                    // the phone still present; removing it first would make the
                                    // lookup miss.
                                    fragment.businessMen.remove(fragment.postalCodes.indexOf(businessMan.getPhone()));
                                    fragment.adapter.notifyItemRemoved(fragment.postalCodes.indexOf(businessMan.getPhone()));
                                    // remove(Object) drops the first matching phone, which is the
                                    // one at the index just used.
                                    fragment.postalCodes.remove(businessMan.getPhone());
                                }
                                Log.d("BusinessCardFragment", "onEvent: REMOVED");
                            }catch (Exception e){
                                Log.d("BusinessCardFragment", "onEvent: REMOVED exception "+e.getMessage());
                            }
                            break;
                        default:
                            Log.d("BusinessCardFragment", "onEvent: default");
                    }
                }
            }

        }catch (Exception e){
            Log.d("BusinessCardFragment", "onEvent: exception "+e.getMessage());
        }

    }
}
