/*
 * Shows the public cards of other active businessmen from the Firestore businessmen collection in
 * a recycler view, either filtered by nearby postal codes or unfiltered. onViewCreated reads the
 * saved language and trade location and wires the toolbar and the make-profile-public button. It
 * then reads the signed-in user's own document once to learn the display preference and profile
 * status, and after that calls fetchBusinessMen. fetchBusinessMen runs a one-time query whose
 * results go to BusinessCardLoadListener, while attachBusinessListener keeps a single live
 * snapshot listener that feeds BusinessCardChangeListener. The shared loading flag makes the click
 * handlers ignore taps while an operation is in flight.
 */
package com.drabevel.ganeshmandi.business;

import app.adapter.BusinessCardAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.w0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;

import app.businesscard.BusinessCardLoadListener;
import app.businesscard.BusinessCardChangeListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.MapSorter;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import databinding.FragmentBusinessCardBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import androidx.navigation.Navigation;

import androidx.navigation.NavController;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.FieldValue.ServerTimestampFieldValue;

import toolbar.ToolbarMenuListener;

import common.ButtonTextUtils;

// Fetches business cards and builds recycler view.
public class BusinessCardFragment extends Fragment {
    public FirebaseUser userSession = null;
    public FirebaseFirestore firestore;
    /**
     * loading is set while a Firestore call or the toolbar navigation is running, and both click
     * handlers return early while it is true.
     */
    public boolean loading = false, listening = false;
    public Context context;
    public String language;
    public BottomSheetDialog bottomSheet;

    public int recordLimit = 14;
    /**
     * currentPage is reset to 0 whenever the toolbar click leaves for location search.
     */
    public int currentPage = 0;

    public BottomNavigationView bottomNav;

    public ArrayList<BusinessMan> businessMen;
    public DocumentSnapshot lastDocument = null;
    public NavController navController;
    /**
     * listenerRegistration holds the one live snapshot listener; attachBusinessListener replaces
     * it and onDestroyView removes it.
     */
    public ListenerRegistration listenerRegistration = null;

    public FragmentBusinessCardBinding binding;
    public BusinessCardAdapter adapter;
    /**
     * displayPreference holds one of the TYPE codes and is set from the user's document before the
     * first fetch.
     */
    public int displayPreference;

    public BusinessCardFragment() {
        // Required empty public constructor
    }

    /**
     * These are the preference codes compared against the user's business card display preference.
     * ALL (32) queries every public active card, and NEARBY (31) restricts the query to
     * nearestLocations; the fetch methods reset any other value to ALL.
     */
    static class TYPE {
        static final int ALL = 32;
        static final int NEARBY = 31;
    }

    public static final int INITIAL_STATE = 0;
    /**
     * locationText becomes the toolbar subtitle when nearby results are shown.
     */
    public String locationText;
    public ArrayList<String> postalCodes;
    /**
     * nearestLocations holds up to 10 keys from the saved location. It stays null when no location
     * is saved, which makes NEARBY fall back to the unfiltered query.
     */
    public ArrayList<String> nearestLocations;

    @Override
    @SuppressWarnings("DataFlowIssue")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_business_card, container, false);
        // missingId is moved to each view's ID just before that view is looked up, so when a
        // lookup returns null the exception below names exactly that view. For example, a missing
        // progress bar leaves missingId at progressBar_business_cards. Lookups run in a fixed
        // order and stop at the first missing view.
        int missingId = R.id.appbar_layout_business_card;
        if ((AppBarLayout) com.bumptech.glide.f_2.m(view, R.id.appbar_layout_business_card) != null) {
            missingId = R.id.button_make_profile_public;
            final MaterialButton button = (MaterialButton) com.bumptech.glide.f_2.m(view, R.id.button_make_profile_public);
            if (button != null) {
                missingId = R.id.constraintLayout;
                if ((ConstraintLayout) com.bumptech.glide.f_2.m(view, R.id.constraintLayout) != null) {
                    missingId = R.id.divider30;
                    final View divider = com.bumptech.glide.f_2.m(view, R.id.divider30);
                    if (divider != null) {
                        missingId = R.id.progressBar_business_cards;
                        final ProgressBar progressBar = (ProgressBar) com.bumptech.glide.f_2.m(view, R.id.progressBar_business_cards);
                        if (progressBar != null) {
                            missingId = R.id.recycler_view_business_cards;
                            final RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.f_2.m(view, R.id.recycler_view_business_cards);
                            if (recyclerView != null) {
                                missingId = R.id.textView_no_data;
                                final TextView noData = (TextView) com.bumptech.glide.f_2.m(view, R.id.textView_no_data);
                                if (noData != null) {
                                    missingId = R.id.toolbar_business_card;
                                    final MaterialToolbar toolbar = (MaterialToolbar) com.bumptech.glide.f_2.m(view, R.id.toolbar_business_card);
                                    if (toolbar != null) {
                                        // The inflated root must itself be a CoordinatorLayout; it
                                        // is both the binding's root and the view returned.
                                        final CoordinatorLayout root = (CoordinatorLayout) view;
                                        binding = new FragmentBusinessCardBinding(root, button, divider, progressBar, recyclerView, noData, toolbar);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @SuppressWarnings({"DataFlowIssue", "deprecation"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The assignment caches the signed-in user for later queries. With no user, context,
        // binding or activity, nothing below is set up, including bottomNav and the click
        // listeners.
        if ((userSession = FirebaseProvider.getAuth().currentUser) == null || getContext() == null || binding == null || getActivity() == null) {
            return;
        }

        // set language preference
        final SharedPreferences prefs = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        // An empty value means no stored choice and defaults to English. Every string below is
        // read from the localized context built from this language, not from the fragment's own
        // resources.
        language = prefs.getString("lang", "");
        if (language.equals("")) language = Locale.ENGLISH.getLanguage();
        context = LocaleUtil.createLocalizedContext(getContext(), language);
        firestore = FirebaseProvider.getFirestore();

        // Navigation controller.
        navController = Navigation.findNavController(view);

        // Toolbar.
        binding.toolbarBusinessCard.inflateMenu(R.menu.business_card_option);
        binding.toolbarBusinessCard.getMenu().findItem(R.id.app_bar_setting).setTitle(context.getResources().getString(R.string.settings));
        binding.toolbarBusinessCard.setOnMenuItemClickListener(new ToolbarMenuListener(this, 7));
        binding.toolbarBusinessCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click opens location search only when this fragment is the current
                // destination. currentPage and firstLoad are reset so paging starts from the
                // beginning afterwards.
                if (loading) return;
                loading = true;
                binding.toolbarBusinessCard.setEnabled(false);
                if (navController != null && navController.getCurrentDestination() != null) {
                    if (navController.getCurrentDestination().id == R.id.buisenessCardFragment) {
                        navController.navigate(R.id.action_buisenessCardFragment_to_businessManLocationSearch, new Bundle(), null);
                        currentPage = 0;
                        firstLoad = true;
                    }
                }
                // bottomNav is assigned at the end of onViewCreated, after this listener is set,
                // and is shown again there.
                bottomNav.setVisibility(View.GONE);
                binding.toolbarBusinessCard.setEnabled(true);
                loading = false;
            }
        });

        // Make profile public button.
        ButtonTextUtils.setLocalizedText(context, R.string.make_profile_public, binding.buttonMakeProfilePublic);
        binding.buttonMakeProfilePublic.setOnClickListener(v -> {
            // The button and the toolbar stay disabled, and loading stays set, until the Firestore
            // update completes, so neither control can start another action meanwhile.
            if (loading) return;
            binding.buttonMakeProfilePublic.setEnabled(false);
            binding.toolbarBusinessCard.setEnabled(false);
            loading = true;
            // This marks the user's own businessmen document, keyed by the user's UID, as public
            // and stamps lastUpdateTimestamp with the server time.
            FirebaseProvider.getFirestore()
                    .collection("businessmen")
                    .document(userSession.getUid())
                    .update(
                            "srivalliBusinessManPublicStatus", true,
                            "lastUpdateTimestamp", ServerTimestampFieldValue.INSTANCE
                    )
                    .addOnCompleteListener(task -> {
                        try {
                            // Success also requires a context; without one, the error Snackbar is
                            // shown just as for a failed update.
                            if (task.isSuccessful() && getContext() != null) {
                                binding.buttonMakeProfilePublic.setVisibility(View.GONE);

                                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(getContext(), 0);
                                alertDialog.params.message = context.getResources().getString(R.string.profile_visible_now);
                                alertDialog.setPositiveButton(context.getResources().getString(R.string.ok), (dialog, which) -> {
                                    // continue with nothing
                                });
                                androidx.appcompat.app.AlertDialog alert = alertDialog.show();

                                // Change text color of buttons.
                                final TextView positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                                final TextView negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                                positiveButton.setTextColor(getResources().getColor(R.color.black));
                                negativeButton.setTextColor(getResources().getColor(R.color.black));

                            } else {
                                try {
                                    // Failures of the Snackbar itself, such as requireView
                                    // throwing once the view is gone, are swallowed.
                                    Snackbar.make(
                                            requireView(),
                                            context.getResources().getString(R.string.error),
                                            Snackbar.LENGTH_LONG
                                    ).show();
                                } catch (Exception ignored) {
                                }
                            }
                        } catch (Exception e) {
                            try {
                                Snackbar.make(
                                        requireView(),
                                        context.getResources().getString(R.string.error),
                                        Snackbar.LENGTH_LONG
                                ).show();
                            } catch (Exception ignored) {
                            }
                        }
                        // This runs after every outcome, success or error, to release the guard
                        // and re-enable both controls.
                        loading = false; binding.toolbarBusinessCard.setEnabled(true); binding.buttonMakeProfilePublic.setEnabled(true);
                    });
        });

        // The saved trade location decides both the subtitle and the nearby filter. Without it, or
        // without its nearest locations, the subtitle is a prompt to set one and nearestLocations
        // stays null.
        final BusinessManLocation centralLocation = (BusinessManLocation) SharedPrefsUtils.getBusinessManLocation(requireContext(), BusinessManLocation.class);

        if (centralLocation == null || centralLocation.getNearestLocs() == null) {
            locationText = context.getResources().getString(R.string.set_trade_location);
        } else {
            // get area and district
            String area = centralLocation.getLocality(), district = centralLocation.getSubAdminArea();

            // Keys are taken in the order MapSorter.sortByValue returns, which the LinkedHashMap
            // keeps, and only the first 10 are used. For example, 25 entries give 10 codes and 4
            // entries give all 4.
            final LinkedHashMap<String, Double> locationWithDistances = (LinkedHashMap<String, Double>) MapSorter.sortByValue(centralLocation.getNearestLocs());
            // set field nearestLocations
            List<String> l = new ArrayList<>(locationWithDistances.keySet());
            nearestLocations = new ArrayList<>();
            for (int i = 0, limit = l.size() < 10 ? l.size() : 10; i < limit; i++) {
                nearestLocations.add(l.get(i));
            }

            // With area A, district D and pincode P this gives "A, D - P". With no area it gives
            // "D P", and with no district it gives the localized pincode label, a space and P.
            locationText = ((area != null && district != null) ? (area + ", " + district + " - ")
                    : (district != null ? district : context.getResources().getString(R.string.pincode)) + " ")
                    + centralLocation.getPincode();
        }

        // init other ui elements
        binding.textViewNoData.setText(context.getResources().getString(R.string.nothing_to_show));

        // The user's own document is read once per view creation to pick the display preference
        // and to decide whether to offer the make-public button; loading stays true until the read
        // completes.
        try {
            // get preference from db only on the start of this fragment
            loading = true;

            FirebaseProvider.getFirestore()
                    .collection("businessmen")
                    .document(userSession.getUid())
                    .g(3)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            final BusinessMan businessMan = task.getResult().toObject(BusinessMan.class);
                            if (businessMan != null) {
                                try {
                                    // If reading the stored preference throws, ALL is used
                                    // instead.
                                    displayPreference = businessMan.getBusinessCardDisplayPreference();
                                } catch (Exception ignore) {
                                    // keep default business card display preference
                                    displayPreference = TYPE.ALL;
                                }

                                try {
                                    // show the button only while the profile is not public
                                    if (!businessMan.getSrivalliBusinessManPublicStatus()) {
                                        binding.buttonMakeProfilePublic.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.buttonMakeProfilePublic.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    binding.buttonMakeProfilePublic.setVisibility(View.GONE);
                                }
                            } else {
                                // A missing document or a failed read hides the button and uses
                                // ALL.
                                displayPreference = TYPE.ALL;
                                binding.buttonMakeProfilePublic.setVisibility(View.GONE);
                            }
                        } else {
                            displayPreference = TYPE.ALL;
                            binding.buttonMakeProfilePublic.setVisibility(View.GONE);
                        }

                        // The card fetch starts only after the preference is known, whatever the
                        // outcome of the read.
                        loading = false;

                        // fetch business men(public) data
                        fetchBusinessMen(this, displayPreference);
                    });
        } catch (Exception e) {
            // catch exception if fails
            loading = false;
        }
        // The bottom bar is shown again here because the toolbar click hides it when leaving for
        // location search.
        bottomNav = getActivity().findViewById(R.id.bottom_nav);
        bottomNav.setVisibility(View.VISIBLE);
    }

    /**
     * firstLoad starts true and is set back to true when the toolbar click leaves for location
     * search.
     */
    public boolean firstLoad = true;
    /**
     * Takes the fragment explicitly and works only through its fields. It sets loading, shows the
     * progress bar and clears the toolbar text before building the query, and it hands the query
     * result to BusinessCardLoadListener.
     */
    public static void fetchBusinessMen(BusinessCardFragment instance, int preference) {
        instance.loading = true;
        instance.binding.progressBarBusinessCards.setVisibility(View.VISIBLE);
        instance.binding.toolbarBusinessCard.setTitle("");
        instance.binding.toolbarBusinessCard.setSubtitle("");

        Query query = null;

        switch (preference) {
            // Arrow cases do not fall through. If NEARBY has a null nearestLocations, the block
            // ends with query still null, so the unfiltered query below is used while
            // displayPreference stays NEARBY. The break leaves the switch once the filtered query
            // is built.
            case TYPE.NEARBY -> {
                if (instance.nearestLocations != null) {
                    // Both queries keep only public, active cards, exclude the card whose phone
                    // field equals the user's UID, and cap the result at 42 documents.
                    query = FirebaseProvider.getBusinessmen()
                            .whereIn("homeLocationPostalCd", instance.nearestLocations)
                            .whereEqualTo("srivalliBusinessManPublicStatus", true)
                            .whereEqualTo("active", true)
                            .whereNotEqualTo("phone", instance.userSession.getUid())
                            .limit(42L);

                    instance.binding.toolbarBusinessCard.v(instance.context, R.style.TextAppearance_Material3_TitleMedium);
                    instance.binding.toolbarBusinessCard.v(instance.context, R.style.TextAppearance_Material3_TitleSmall);
                    w0_2.n(instance.context, R.string.buyers_sellers, instance.binding.toolbarBusinessCard);

                    // Only the nearby query shows the saved location as a subtitle; the fallback
                    // below leaves it empty.
                    instance.binding.toolbarBusinessCard.setSubtitle(instance.locationText);

                    break;
                }
            }
            case TYPE.ALL -> {}
            // An unknown code is corrected to ALL on the fragment and then handled like ALL.
            default -> instance.displayPreference = TYPE.ALL;
        }

        // query is still null here for ALL, for unknown codes and for NEARBY without nearest
        // locations.
        if (query == null) {
            query = FirebaseProvider.getBusinessmen()
                    .whereEqualTo("srivalliBusinessManPublicStatus", true)
                    .whereEqualTo("active", true)
                    .whereNotEqualTo("phone", instance.userSession.getUid())
                    .limit(42L);
            instance.binding.toolbarBusinessCard.v(instance.context, R.style.TextAppearance_Material3_TitleLarge);
            w0_2.n(instance.context, R.string.buyers_sellers, instance.binding.toolbarBusinessCard);
        }

        // fetch business men data
        try {
            query.get().addOnCompleteListener(new BusinessCardLoadListener(instance));
        } catch (Exception e) {
            // don't do anything
        }
    }

    /**
     * Keeps at most one live snapshot listener by removing any earlier registration first. It
     * applies the same public, active and not-own-UID filters as fetchBusinessMen, but with the
     * caller's recordLimit instead of 42, and every snapshot goes to BusinessCardChangeListener.
     */
    public static void attachBusinessListener(BusinessCardFragment instance, int recordLimit, int preference) {
        // remove old listener
        if (instance.listenerRegistration != null) {
            instance.listenerRegistration.remove();
            instance.listenerRegistration = null;
        }

        Query query = null;

        switch (preference) {
            case TYPE.ALL -> query = FirebaseProvider.getBusinessmen();

            // A NEARBY request without nearest locations falls back to the whole collection here,
            // so it ends up with the same unfiltered query that fetchBusinessMen uses in that
            // case.
            case TYPE.NEARBY -> {
                if (instance.nearestLocations != null) {
                    query = FirebaseProvider.getBusinessmen().whereIn("homeLocationPostalCd", instance.nearestLocations);
                    break;
                }

                query = FirebaseProvider.getBusinessmen();
            }

            default -> {
                instance.displayPreference = TYPE.ALL;
                query = FirebaseProvider.getBusinessmen();
            }
        }

        // The registration is kept so it can be removed on the next call or in onDestroyView.
        instance.listenerRegistration = query.whereEqualTo("srivalliBusinessManPublicStatus", true)
                .whereEqualTo("active", true)
                .whereNotEqualTo("phone", instance.userSession.getUid())
                .limit(recordLimit)
                .addSnapshotListener(new BusinessCardChangeListener(instance));
    }

    @Override
    public void onPause() {
        // binding is read without a null check; that holds because onCreateView either sets
        // binding or throws.
        final RecyclerView recyclerView = binding.recyclerViewBusinessCards;
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.stopScroll();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removing the snapshot listener here stops updates from reaching a view hierarchy that is
        // being destroyed.
        if (listenerRegistration != null) {
            listenerRegistration.remove();
            listenerRegistration = null;
        }
        super.onDestroyView();
    }
}
