/*
 * Handles the first business-card query result. It rebuilds the fragment's two parallel lists from
 * the returned documents, keeping at most 42 cards ordered newest first by last update. It then
 * records the last document as the cursor and installs the adapter and layout. It calls
 * BusinessCardFragment.attachBusinessListener with the new size. A scroll listener added here
 * toggles the bottom navigation and, when the visible position passes the fragment's page marker,
 * posts a query for the next 42 cards whose result goes to BusinessCardPageListener.
 * fragment.listening and fragment.firstLoad gate that paging, so a new page request waits until
 * the pending one has finished.
 */
package app.businesscard;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BusinessCardAdapter;

import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.business.BusinessCardFragment;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public final class BusinessCardLoadListener implements OnCompleteListener<QuerySnapshot>{

    public final BusinessCardFragment fragment;

    public BusinessCardLoadListener( BusinessCardFragment businessCardFragment){
        fragment = businessCardFragment;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {

        // A result counts only when task.r() holds, task.n() is not null and it holds at least one
        // document; otherwise the else branch shows the empty view.
        if (task.r() && task.n() != null && task.n().size() > 0 ) {

            // Lists are reused when present and created otherwise, and both are reset together so
            // they stay aligned.
            if (fragment.businessMen!=null) {
                fragment.businessMen.clear();
                fragment.postalCodes.clear();
            }else {
                fragment.businessMen = new ArrayList<>();
                fragment.postalCodes = new ArrayList<>();
            }

            // This is always 0 here because the lists were just emptied; it serves as the start
            // position for the insert notice below.
            int previousSize = fragment.businessMen.size();

            ArrayList<BusinessMan> businessMens = new ArrayList<>();

            for (DocumentSnapshot document : task.n().f()) {
                BusinessMan businessMan = document.f(BusinessMan.class);
                // Documents that fail to convert or lack a phone are left out, since the phone is
                // the key stored in postalCodes.
                if (businessMan!=null && businessMan.getPhone()!=null) { //check nul pointer
                    businessMens.add(businessMan);
                }
            }

            // The list is sorted newest first, then cut to at most 42: for example, 60 valid
            // documents give the 42 most recent, and 10 give all 10.
            Collections.sort(businessMens, new LastUpdateComparator());
            List<BusinessMan> businessMen = businessMens.subList(0, Math.min(businessMens.size(), 42));

            for (int i = 0; i < businessMen.size(); i++) {
                BusinessMan businessMan = businessMen.get(i);
                if(businessMan!=null) {
                    fragment.businessMen.add(businessMan);
                    fragment.postalCodes.add(businessMan.getPhone());
                }
            }
            //save lastDocument to show next
            fragment.lastDocument = task.n().f().get(task.n().size() - 1);

            if (fragment.adapter != null) {
                // With an existing adapter the range from previousSize is announced as inserted;
                // without one, a new adapter is built over fragment.businessMen.
                fragment.adapter.notifyItemRangeInserted(previousSize, fragment.businessMen.size());
            } else {
                fragment.adapter = new BusinessCardAdapter(fragment.language, fragment.context, fragment.businessMen);
            }
            // The adapter and a new LinearLayoutManager are installed again on every successful
            // load.
            fragment.binding.businessCardList.setAdapter(fragment.adapter);
            fragment.binding.businessCardList.setItemAnimator(null);
            fragment.getContext();
            fragment.binding.businessCardList.setLayoutManager(new LinearLayoutManager(1));

            // PREVENT_WHEN_EMPTY holds back restoring the saved scroll state until the adapter has
            // items.
            fragment.adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            fragment.binding.emptyView.setVisibility(View.GONE);
            fragment.binding.businessCardList.setVisibility(View.VISIBLE);
            // Live updates are attached only after the list is filled, passing the current count
            // and display preference.
            BusinessCardFragment.attachBusinessListener(fragment, fragment.businessMen.size(), fragment.displayPreference);

            fragment.binding.businessCardList.h(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Scroll steps over 10 pixels hide the bottom navigation going down and show
                    // it going up. Reaching the bottom hides it and reaching the top shows it, and
                    // those later checks win because they run last.
                    if (dy > 10 && fragment.bottomNav.isShown()) {
                        fragment.bottomNav.setVisibility(View.GONE);
                    }
                    if (dy < -10 && !fragment.bottomNav.isShown()) {
                        fragment.bottomNav.setVisibility(View.VISIBLE);
                    }
                    if (!recyclerView.canScrollVertically(1)) {
                        fragment.bottomNav.setVisibility(View.GONE);
                    }
                    if (!recyclerView.canScrollVertically(-1)) {
                        fragment.bottomNav.setVisibility(View.VISIBLE);
                    }

                    // Paging is considered only while scrolling down.
                    if (dy > 0) {

                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) fragment.binding.businessCardList.getLayoutManager();
                        if (linearLayoutManager != null) {
                            int firstVisibleItem = linearLayoutManager.F();
                            int visibleItemCount = linearLayoutManager.W0();

                            // Scrolling back above the marker moves currentPage to that position,
                            // and reaching position 0 sets firstLoad again.
                            if (firstVisibleItem < fragment.currentPage) {
                                fragment.currentPage = firstVisibleItem;
                                if (fragment.currentPage == 0) fragment.firstLoad = true;
                            }

                            // While firstLoad is set, the first move past the marker only records
                            // the position and clears firstLoad, so paging waits for a later
                            // scroll event.
                            if (fragment.firstLoad && firstVisibleItem > fragment.currentPage) {
                                fragment.firstLoad = false;
                                fragment.currentPage = firstVisibleItem;
                            }

                            // For example, with W0() at 5 and a recordLimit of 10, any F() value
                            // up to 15 starts a page request.
                            if (!fragment.firstLoad && (visibleItemCount + fragment.recordLimit) >= firstVisibleItem) {

                                // load the next page
                                Handler handler1 = new Handler();
                                // The query runs from a posted Runnable, so it starts only after
                                // the current scroll callback returns.
                                handler1.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int preference = fragment.displayPreference;

                                        // listening stays true until BusinessCardPageListener
                                        // completes, so further scroll events do not start a
                                        // second request.
                                        if (!fragment.listening) {
                                            fragment.listening = true;
                                            fragment.binding.progressBar.setVisibility(View.VISIBLE);
                                            // Preference 32 queries all businessmen. Preference 31
                                            // narrows by homeLocationPostalCd against
                                            // nearestLocations when that list is set. Any other
                                            // value is reset to 32 first.
                                            Query query;
                                            //get businessmen data
                                            if (preference == 32) {
                                                query = FirebaseProvider.getBusinessmen();
                                            } else if (preference == 31) {
                                                if (fragment.nearestLocations != null) {
                                                    query = FirebaseProvider.getBusinessmen()
                                                            .v("homeLocationPostalCd", fragment.nearestLocations);
                                                } else {
                                                    query = FirebaseProvider.getBusinessmen();
                                                }
                                            } else {
                                                fragment.displayPreference = 32;
                                                query = FirebaseProvider.getBusinessmen();
                                            }
                                            // Every page query chains the same conditions: both
                                            // status fields set to true, the phone field against
                                            // fragment.userSession.P0(), fragment.lastDocument and
                                            // 42L; the same 42 caps the first load.
                                            query = query.t("srivalliBusinessManPublicStatus", true)
                                                    .t("active", true)
                                                    .x("phone", fragment.userSession.P0())
                                                    .n(fragment.lastDocument)
                                                    .h(42L);

                                            try {
                                                // The page result is handled by
                                                // BusinessCardPageListener, which appends to the
                                                // lists and clears listening.
                                                query.f().c(new BusinessCardPageListener(fragment));
                                            } catch (Exception ignored) {
                                            }
                                        }

                                        // firstLoad is set again after each posted run, whether or
                                        // not a request started, so the next page needs another
                                        // move past currentPage first.
                                        fragment.firstLoad = true;
                                    }
                                });
                            }

                        }
                    }
                }
            });

            fragment.adapter.callback=new BusinessCardAdapter.AdapterCallback(){};

        } else {
            // With no usable result the list is hidden and the empty view shown, and the lists
            // keep their old contents.
            fragment.binding.businessCardList.setVisibility(View.GONE);
            fragment.binding.emptyView.setVisibility(View.VISIBLE);
        }
        // Both outcomes end by clearing loading and hiding the progress bar.
        fragment.loading = false;
        fragment.binding.progressBar.setVisibility(View.GONE);
    }
}
