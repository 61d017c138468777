/*
 * Lets a signed-in user choose a trade location, either by geocoding typed text or from the
 * device's current position, and confirm it in a bottom sheet. onViewCreated builds the views, a
 * FirestoreArray-fed list of recent saved locations and the click and query listeners. The search
 * path and the current-location path both end in showLocationConfirmation, which fills
 * selectedLocation and shows the sheet. The sheet's save button hands selectedLocation to
 * queryNearbyTradeLocations, which builds a query per geohash bound on the tradeLocations path and
 * passes the task list to NearbyLocationsCompleteListener. While a lookup runs, isReady is false
 * and the search view and current-location button are disabled; the back and toolbar handlers act
 * only when isReady is true.
 */
package com.drabevel.ganeshmandi.location;

import com.firebase.geofire.GeoFireUtils;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.GeoQueryBounds;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.location.adapter.BusinessManSavedLocationAdapter;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.MapSorter;

import com.firebase.ui.firestore.ClassSnapshotParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class businessManLocationSearchFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Index passed to Address.getAddressLine when copying the first address line into
     * selectedLocation.
     */
    public static final int DEFAULT_INDEX = 0;
    public ProgressBar progressBar;
    public com.google.firebase.auth.FirebaseUser currentUser;
    public FirebaseFirestore firestore;
    public BusinessManSavedLocationAdapter savedLocationAdapter;
    public SearchView searchView;
    public MaterialButton currentLocationButton ;
    public MaterialTextView addressText;
    public String language;
    /**
     * Read by both back handlers, which do nothing while it is still null.
     */
    public androidx.navigation.NavController navController;
    /**
     * False from the moment a lookup starts until its path ends. Both back handlers check it, so a
     * back press during a lookup does nothing.
     */
    public boolean isReady = true;
    /**
     * Written only by showLocationConfirmation, with a new object per accepted address, and read
     * by the save button. It keeps the last accepted address between lookups.
     */
    public BusinessManLocation selectedLocation;
    /**
     * Created once per view in onViewCreated; addressText and the save button live inside its
     * content.
     */
    public BottomSheetDialog bottomSheetDialog;
     public com.google.firebase.firestore.CollectionReference businessManLocationsCollection;
      public RecyclerView recentLocationsList;
      /**
       * Context returned by LocaleUtil.setLocale for the saved language. This screen's labels and
       * messages are read from its resources.
       */
      public Context localizedContext;
      public AdView adView;




    public businessManLocationSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Enabled from creation and registered with this fragment as lifecycle owner, so it
        // intercepts back presses while the fragment is started. It calls navController.n() only
        // when the id read through navController.f() equals R.id.businessManLocationSearch and
        // isReady is true.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (navController != null && navController.f() != null) {
                    if (navController.f().F == R.id.businessManLocationSearch && isReady) {
                        navController.n();
                    }
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

        com.google.android.gms.ads.MobileAds.u(requireContext(), new OnReadyCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_business_man_location_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to "en" when no language has been stored; the result feeds
        // LocaleUtil.setLocale below.
        language = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "");
        if (language.equals("")) {
            language = "en";
        }
        localizedContext = LocaleUtil.setLocale(getContext(), language);
        currentUser = FirebaseProvider.getAuth().f;
        this.firestore = FirebaseProvider.getFirestore();
        navController = androidx.navigation.Navigation.f(view);
        businessManLocationsCollection = firestore.a("businessmen")
                .z(FirebaseProvider.getAuth().f.P0())
                .c("businessManLocations");

        progressBar = view.findViewById(R.id.progressBar_businessman_location_search);
        MaterialToolbar toolbar = view.findViewById(R.id.toolbar_businessman_location_search);
         currentLocationButton = view.findViewById(R.id.button_get_current_location);
        MaterialTextView recentLocationTitle = view.findViewById(R.id.textView_recent_saved_locations_title);
        recentLocationsList = view.findViewById(R.id.recycler_view_recent_saved_locations);
        searchView = view.findViewById(R.id.searchView_businessman_location);
        // setContentView must come before the two findViewById calls on the sheet; before it, the
        // sheet has no views to find.
        bottomSheetDialog = new BottomSheetDialog(requireContext());
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_location_confirmation);
        addressText = bottomSheetDialog.findViewById(R.id.materialTextView_search_trade_location);
        Button saveTradeLocationButton = bottomSheetDialog.findViewById(R.id.materialButton_save_trade_location);
         adView = view.findViewById(R.id.adView);

        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        // Same guard as the back callback, so the toolbar arrow and the system back button behave
        // alike.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navController != null && navController.f() != null) {
                    if (navController.f().F == R.id.businessManLocationSearch && isReady) {
                        navController.n();
                    }
                }
            }
        });

        toolbar.setTitle(localizedContext.getResources().getString(R.string.page_title_businessman_trade_location));

        String locationSearchQueryHint = localizedContext.getResources().getString(R.string.search_query_title_businessman_location);

        // Integer.MAX_VALUE lifts the width cap so the field can fill its row. With
        // iconified-by-default off, it stays expanded instead of collapsing to an icon.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconifiedByDefault(false);
        searchView.u(null);
        searchView.setQueryHint(locationSearchQueryHint);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public void b(String newText) {

                searchView.clearFocus();
                searchView.setEnabled(false);
                currentLocationButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                isReady = false;

                if (currentUser != null) {
                    if (newText != null && getContext() != null) {

                        // trim strips surrounding spaces before geocoding, and only the first
                        // returned address is used.
                        List<Address> locationList = Location.getMultipleLocationFromAddress(getContext(), newText.trim());

                        if (locationList != null && locationList.size() > 0) {
                            showLocationConfirmation(locationList.get(0));
                            // Returning here skips the reset at the end, because
                            // showLocationConfirmation re-enables the controls, hides progress and
                            // sets isReady itself.
                            return;
                        } else {
                            // requireView throws IllegalStateException once the view is gone.
                            // Swallowing it lets the controls still be re-enabled below.
                            try {
                                Snackbar.make(
                                        requireView(),
                                        localizedContext.getResources().
                                                getString(R.string.snackbar_label_sorry_unable_to_find_location),
                                        Snackbar.LENGTH_LONG
                                ).show();
                            }
                            catch (Exception e) {}
                            searchView.setEnabled(true);
                            currentLocationButton.setEnabled(true);
                            progressBar.setVisibility(View.GONE);

                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        searchView.setEnabled(true);
                        currentLocationButton.setEnabled(true);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    searchView.setEnabled(true);
                    currentLocationButton.setEnabled(true);
                }
                // Reached by each path that did not hand off to showLocationConfirmation; each
                // branch above has already hidden progress and re-enabled input.
                isReady = true;
            }

            @Override
            public void a(String newText) {
            }
        });
        searchView.setOnCloseListener(new SearchCloseListener());

        currentLocationButton.setText(localizedContext.getResources().getString(R.string.button_label_current_location));
        recentLocationTitle.setText(localizedContext.getResources().getString(R.string.label_businessman_recent_locations));

        // The recent list, the current-location and save buttons and the ad are wired only for a
        // signed-in user. Otherwise those views get no listeners or adapter.
        if (currentUser != null) {
            com.google.firebase.firestore.Query query =
                    businessManLocationsCollection
                            .j("timestamp", 2)
                            .h(7L);


            // Each snapshot of the query is parsed into a BusinessManLocation for the adapter.
            ClassSnapshotParser parser = new ClassSnapshotParser(BusinessManLocation.class);
            com.firebase.ui.firestore.FirestoreArray snapshots = new com.firebase.ui.firestore.FirestoreArray<>(query, parser);
            com.firebase.ui.firestore.FirestoreRecyclerOptions options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(snapshots);
            savedLocationAdapter = new BusinessManSavedLocationAdapter(options);
            recentLocationsList.setAdapter(savedLocationAdapter);
            // With no item animator, live updates to the list redraw without change animations.
            recentLocationsList.setItemAnimator(null);
            recentLocationsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // Scroll state is restored only once the adapter has items, so a restore is not spent
            // on a still-empty list.
            savedLocationAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            savedLocationAdapter.listener = new SavedLocationAdapterListener(this);
            // Listening starts here; onStart and onStop later resume and pause it.
            savedLocationAdapter.startListening();
            currentLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same lockout as the search path, but progress is shown only once
                    // fetchCurrentLocation finds the permission granted.
                    searchView.clearFocus();
                    searchView.setEnabled(false);
                    currentLocationButton.setEnabled(false);

                    isReady = false;

                    // Either provider being on is enough. An exception from a provider check is
                    // logged and that provider counts as off.
                    boolean gps_enabled = false;
                    boolean network_enabled = false;
                    LocationManager lm = (LocationManager) localizedContext.getSystemService(Context.LOCATION_SERVICE);

                    try {
                        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (gps_enabled || network_enabled) {
                        fetchCurrentLocation();

                    } else {

                        com.google.android.material.dialog.MaterialAlertDialogBuilder dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext(), 0);

                        String turnOnLocation = localizedContext.getResources().getString(R.string.turn_location_on);

                        dialog.a.f = turnOnLocation;
                        dialog.l(localizedContext.getResources().getString(R.string.settings), new LocationSettingsClickListener(businessManLocationSearchFragment.this));

                        dialog.j().r(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(
                                R.color.black
                        ));

                        // The lookup ends here, so the controls are released at once; the user has
                        // to press the button again after turning location on.
                        searchView.setEnabled(true);
                        currentLocationButton.setEnabled(true);
                        isReady = true;
                    }
                }
            });
            saveTradeLocationButton.setText(localizedContext.getResources().getString(R.string.button_label_save_as_your_current_location));
            saveTradeLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Nothing is queried while selectedLocation is still null; the sheet closes
                    // either way.
                    if (selectedLocation != null) {
                        queryNearbyTradeLocations(businessManLocationSearchFragment.this, selectedLocation);
                    }
                    bottomSheetDialog.dismiss();
                }
            });

            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder());
            adView.a(adRequest);
        }
    }


    /**
     * Gets the device position and passes its address to showLocationConfirmation. Callers have
     * already disabled input and cleared isReady. Depending on context, permission and the
     * last-known result, this method re-enables them itself, hands off to
     * showLocationConfirmation, routes through locationPermission, or leaves them disabled while
     * fresh updates are requested.
     */
    public final void fetchCurrentLocation() {


        // Without a context nothing can be looked up, so input is released straight away after an
        // error message.
        if (getContext() == null) {
            try {
                Snackbar.make(
                        requireView(),
                        localizedContext.getResources().getString(R.string.error),
                        Snackbar.LENGTH_LONG
                ).show();
            } catch (Exception e) {
            }
            searchView.setEnabled(true);
            currentLocationButton.setEnabled(true);
            isReady = true;
            return;
        }
        Context context = requireContext();
        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.a;
        FusedLocationProviderClient fusedLocationProvider = new FusedLocationProviderClient(context);

        // On any result other than PERMISSION_GRANTED for fine location, control goes to
        // locationPermission, which can call back into this method once permission is available.
        if (androidx.core.content.ContextCompat.a(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {

            // Progress is shown only on this permitted path; the other endings never showed it.
            progressBar.setVisibility(View.VISIBLE);
            fusedLocationProvider
                    .f()
                    .c(new com.google.android.gms.tasks.OnCompleteListener<android.location.Location>() {
                        @Override
                        public void onComplete(com.google.android.gms.tasks.Task<android.location.Location> task) {
                            // The callback can arrive after the fragment has detached, so
                            // getContext is checked again before reverse-geocoding with
                            // Location.getLocation.
                            if (task.r() &&
                                    task.n() != null && getContext() != null) {
                                android.location.Location userCurrentLocation = task.n();
                                Address location = Location.getLocation(
                                        getContext(),
                                        userCurrentLocation.getLatitude(),
                                        userCurrentLocation.getLongitude()
                                );

                                // A null from Location.getLocation is handled by
                                // showLocationConfirmation, which shows a message and releases the
                                // controls.
                                showLocationConfirmation(location);

                            } else {

                                // No last known location: ask for fresh updates instead
                                Context requesterContext = getContext();
                                if (requesterContext == null) {
                                    return;
                                }
                                // The requester is given a listener holding this fragment and the
                                // client through CurrentLocationTask, and a LocationResultCallback
                                // that is built around the requester itself.
                                LocationRequester requester = new LocationRequester(requesterContext, fusedLocationProvider);
                                requester.listener = new CurrentLocationTask.ResultListener(new CurrentLocationTask(businessManLocationSearchFragment.this, fusedLocationProvider));
                                LocationRequest request = LocationRequest.create();
                                request.Q0(102);
                                request.P0(2000L);
                                request.O0(1000L);
                                requester.callback = new LocationResultCallback(requester);
                                boolean requested;
                                // Both fine and coarse permission must equal PERMISSION_GRANTED;
                                // if either does not, no request is sent.
                                if (androidx.core.content.ContextCompat.a(requesterContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                        && androidx.core.content.ContextCompat.a(requesterContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                    // Looper.getMainLooper() is supplied so callbacks delivered
                                    // through it run on the UI thread, where views may be touched.
                                    fusedLocationProvider.h(request, requester.callback, Looper.getMainLooper());
                                    requested = true;
                                } else {
                                    requested = false;
                                }
                                // When a request went out, the controls stay disabled and progress
                                // stays visible. They are released here only when no request was
                                // made.
                                if (!requested) {
                                    searchView.setEnabled(true);
                                    currentLocationButton.setEnabled(true);
                                    isReady = true;
                                    progressBar.setVisibility(View.GONE);
                                    try {
                                        Snackbar.make(
                                                requireView(),
                                                localizedContext.getResources().getString(R.string.unable_to_find_current_location),
                                                Snackbar.LENGTH_LONG
                                        ).show();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    });
        } else {
            locationPermission();
        }

    }


    /**
     * Static, so the fragment is passed in. It locks input and shows progress but does not release
     * them itself. The centre is built from the chosen location's lat and lng.
     */
    public static void queryNearbyTradeLocations(businessManLocationSearchFragment fragment, BusinessManLocation selectedLocation) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.searchView.setEnabled(false);
        fragment.currentLocationButton.setEnabled(false);
        fragment.isReady = false;
        final GeoLocation center = new GeoLocation(selectedLocation.getLat(), selectedLocation.getLng());
        // One geohash range query per bound around the chosen point
        final List<GeoQueryBounds> bounds = GeoFireUtils.v(center, 108000);
        // One query task per bound, in bound order. The whole list also goes to the listener
        // together with the centre and the chosen location.
        final ArrayList tasks = new ArrayList<>();
        for (GeoQueryBounds b : bounds) {
            tasks.add(fragment.firestore.a("tradeLocations")
                    .x("geohash", null)
                    .i("geohash")
                    .o(b.a)
                    .e(b.b)
                .g(1));
        }
        com.google.android.gms.tasks.Tasks.h(tasks)
                .c(new NearbyLocationsCompleteListener(fragment, tasks, center,selectedLocation));

    }



    /**
     * Returns at most ten keys, taken in the iteration order of the map that MapSorter.sortByValue
     * returns.
     */
    public static ArrayList<String> firstTenKeys(businessManLocationSearchFragment t, Map<String, Double> hashMap) {
        Set<String> set = MapSorter.sortByValue(hashMap).keySet();
        ArrayList<String> allKeys = new ArrayList<>(set);

        ArrayList<String> firstKeys = new ArrayList<>();
        // Takes the smaller of the key count and 10. For example, 15 keys give 10, 4 keys give all
        // 4, and an empty map gives an empty list.
        int size = allKeys.size() < 10 ? allKeys.size() : 10;

        for (int i = 0; i < size; i++) {
            firstKeys.add(allKeys.get(i));
        }
        return firstKeys;

    }


    /**
     * Validates a geocoded address and, if it is accepted, stores it in selectedLocation and shows
     * the confirmation sheet. An address is rejected with a snackbar if it is null, has no postal
     * code, lacks coordinates, or has a country code other than IN. Every branch ends with input
     * re-enabled, progress hidden and isReady true.
     */
    public final void showLocationConfirmation(Address location) {

        // A null location shows the current-location message; a non-null one without a postal code
        // shows the not-found message. The same ternary repeats in the next branch, where location
        // is never null.
        if (location == null || location.getPostalCode() == null) {
            try {
                Snackbar.make(
                        requireView(),
                        (location != null)
                                ? localizedContext.getResources().getString(R.string.snackbar_label_sorry_unable_to_find_location)
                                : localizedContext.getResources().getString(R.string.unable_to_find_current_location),
                        Snackbar.LENGTH_LONG
                ).show();
            } catch (Exception e) {
            }
        } else if (!location.hasLatitude() || !location.hasLongitude()) {
            try {
                Snackbar.make(
                        requireView(),
                        (location != null)
                                ? localizedContext.getResources().getString(R.string.snackbar_label_sorry_unable_to_find_location)
                                : localizedContext.getResources().getString(R.string.unable_to_find_current_location),
                        Snackbar.LENGTH_LONG
                ).show();
            } catch (Exception e) {
            }
        }

        else {
            {
                // A null country code is accepted; only a present code other than IN is turned
                // away.
                if (location.getCountryCode() != null && !location.getCountryCode().equals("IN")) {
                    try {
                        Snackbar.make(
                                requireView(),
                                "Hello " + location.getCountryName() + " !!! " +
                                localizedContext.getResources().getString(R.string.soon_be_available_in_your_country),
                                Snackbar.LENGTH_LONG
                        ).show();
                    } catch (Exception e) {

                    }
                    progressBar.setVisibility(View.GONE);
                    searchView.setEnabled(true);
                    currentLocationButton.setEnabled(true);
                    isReady = true;
                    return;
                }

                // A new object replaces the earlier selection only here, so a rejected address
                // leaves the previous selection in place.
                selectedLocation = new BusinessManLocation();

                selectedLocation.setAddressLine(location.getAddressLine(DEFAULT_INDEX));
                selectedLocation.setSubLocality(location.getSubLocality());
                selectedLocation.setLocality(location.getLocality());
                selectedLocation.setSubAdminArea(location.getSubAdminArea());
                selectedLocation.setAdminArea(location.getAdminArea());
                selectedLocation.setCountryName(location.getCountryName());
                selectedLocation.setCountryCode(location.getCountryCode());
                selectedLocation.setPincode(location.getPostalCode());
                selectedLocation.setLat(location.getLatitude());
                selectedLocation.setLng(location.getLongitude());



                addressText.setText("");

                // Joins the present parts with ", " in the order sub-locality, locality, sub-admin
                // area, admin area, then appends " - " and the postal code. For example, with only
                // locality A and admin area B set and postal code P, this yields "A, B - P".
                String addressString = "";

                if (location.getSubLocality() != null) {
                    addressString = location.getSubLocality();
                }

                if (location.getLocality() != null) {
                    if (addressString.length() != 0) {
                        addressString = addressString + ", " + location.getLocality();
                    } else {
                        addressString = location.getLocality();
                    }
                }

                if (location.getSubAdminArea() != null) {
                    if (addressString.length() != 0) {
                        addressString = addressString + ", " + location.getSubAdminArea();
                    } else {
                        addressString = location.getSubAdminArea();
                    }
                }

                if (location.getAdminArea() != null) {
                    if (addressString.length() != 0) {
                        addressString = addressString + ", " + location.getAdminArea();
                    } else {
                        addressString = location.getAdminArea();
                    }
                }


                // If none of the four parts is present, the pincode label goes in front instead,
                // giving the label, " - ", then the postal code.
                addressString = (addressString.length() != 0)
                        ? addressString +
                        " - " +
                        location.getPostalCode()
                        : localizedContext.getResources().getString(R.string.pincode) +
                        " - " +
                        location.getPostalCode();


                addressText.setText(addressString);
                bottomSheetDialog.show();
            }
        }

        // Reached by every branch except the unsupported-country one, which does the same before
        // returning.
        isReady = true;
        searchView.setEnabled(true);
        currentLocationButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Holder for the listener and result callback that fetchCurrentLocation sets after
     * construction.
     */
    public static final class LocationRequester {

        public LocationUpdateListener listener;

        public LocationResultCallback callback;

        public LocationRequester(Context context, FusedLocationProviderClient fusedLocationProvider) {

        }
        /**
         * Has no methods; ResultListener implements it so a CurrentLocationTask can sit in the
         * requester's listener field.
         */
        public interface LocationUpdateListener {

        }
    }

    // The current-location request of fetchCurrentLocation: the screen and its fused client, reached by
    // LocationResultCallback through the requester's listener.
    public static final class CurrentLocationTask {
        public final businessManLocationSearchFragment fragment;
        public final FusedLocationProviderClient client;

        public CurrentLocationTask(businessManLocationSearchFragment fragment, FusedLocationProviderClient client) {
            this.fragment = fragment;
            this.client = client;
        }

        /**
         * Wraps a CurrentLocationTask so it can be stored as the requester's listener.
         */
        public static final class ResultListener implements LocationRequester.LocationUpdateListener {
            public final CurrentLocationTask requester;

            public ResultListener(CurrentLocationTask requester) {
                this.requester = requester;
            }
        }
    }

    /**
     * The annotation's code 110 matches the 110 passed to EasyPermissions.c below and the one
     * checked in f. This lets EasyPermissions run this method again after the permission is
     * granted, and the method then reaches fetchCurrentLocation.
     */
    @AfterPermissionGranted(110)
    private void locationPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.a(requireContext(), perms)) {
            fetchCurrentLocation();
        } else {

            String rationale = localizedContext.getResources().getString(R.string.location_rationale);
            EasyPermissions.c(
                    this,
                    rationale,
                    110, perms);
        }
    }

    /**
     * The adapter exists only for a signed-in user, hence the null checks here and in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (savedLocationAdapter != null) {
            savedLocationAdapter.startListening();
        }
    }


    @Override
    public void onStop() {

        // Listening stops before super.onStop, pairing with the start in onStart.
        if (savedLocationAdapter != null) {
            savedLocationAdapter.stopListening();
        }
        super.onStop();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This fragment, which implements PermissionCallbacks, is passed as the receiver of the
        // outcome.
        EasyPermissions.b(requestCode, permissions, grantResults, this);
    }

    @Override
    public void d() {

    }

    @Override
    public void f(int requestCode, List<String> perms) {

        // For code 110, the controls locked by the current-location button are released; progress
        // was never shown on this path.
        if (requestCode == 110) {
            searchView.setEnabled(true);
            currentLocationButton.setEnabled(true);
            isReady = true;
        }
        // The app-settings dialog is shown only when EasyPermissions.d returns true for the listed
        // permissions.
        if (EasyPermissions.d(this, perms)) {
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this).build().show();
        }
    }
}
