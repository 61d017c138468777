/*
 * Runs the sign-in screen. A tap checks the typed number and the phone permissions, then starts a
 * flash call through the verification SDK; on success the backend is asked for a custom token and
 * TokenAuthListener takes over. Later steps call back into the public methods:
 * checkBusinessmanProfile reads the profile, checkUserSetup chooses between the stored trade
 * location and a fresh device lookup, fetchCurrentLocation turns the device position into an
 * address plus nearby trade-location queries, and updateFcmToken moves on. The listener classes
 * share state through the public fields, and permission prompts resume the interrupted step
 * through onRequestPermissionsResult.
 */
package com.drabevel.ganeshmandi.welcome;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.w0_2;
import androidx.appcompat.widget.z_2;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import app.support.AppUtils2;

import backend.CustomTokenBackend;

import com.belnonor.verification.BelnonorVerification;
import com.belnonor.verification.ConfigBuilder;
import com.belnonor.verification.Timer;
import com.belnonor.verification.VerificationListener;
import com.belnonor.verification.contracts.VerificationFailed;
import com.belnonor.verification.contracts.VerificationStart;
import com.belnonor.verification.contracts.VerificationSuccess;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.MapSorter;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;
import com.firebase.geofire.GeoFireUtils;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.GeoQueryBounds;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.messaging.FirebaseMessaging;
import com.truecaller.android.sdk.TrueProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sign in: the person types a name and a mobile number, the number is verified by a flash call, the verified profile
 * gets a custom token from the backend and signs in to Firebase (TokenAuthListener). Then the businessmen document
 * decides: no profile goes to the business intro; a profile gets its trade location set up and goes to the market.
 */
public class WelcomeFragment extends Fragment {

    /**
     * Separate request codes let onRequestPermissionsResult tell which step to resume; a result
     * with any other code matches no branch there.
     */
    private static final int PHONE_PERMISSIONS_REQUEST_CODE = 112;
    private static final int LOCATION_PERMISSIONS_REQUEST_CODE = 113;
    // Search radius in metres.
    private static final double SEARCH_RADIUS = 108000.0;
    // what the flash-call SDK checks, and what the trade-location step needs
    private static final String[] PHONE_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.ANSWER_PHONE_CALLS
    };
    /**
     * Both must be held, since granted fails on the first one missing.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Public so the listener classes can reach them; BusinessManCreatedListener, for one, reads
     * context and progressBar.
     */
    public FirebaseFirestore firestore;
    public FirebaseUser currentUser;
    public ProgressBar progressBar;
    public NavController navController;
    /**
     * The localized context from onViewCreated; every message on this screen takes its string from
     * it, so texts follow the saved language rather than the device's.
     */
    public Context context;
    public MaterialButton getStartedButton;
    public EditText nameInput;
    public EditText phoneInput;
    public String language;
    /**
     * Built on the first verification attempt and then kept, so retries reuse one SDK instance.
     */
    public BelnonorVerification verification;
    // the trade-location step waiting for the location permission
    private double pendingRadius;
    /**
     * Set by fetchCurrentLocation before it asks for location permission, because the answer comes
     * back asynchronously; onRequestPermissionsResult passes both back in.
     */
    private BusinessMan pendingMan;
    // the SDK answers from its HTTP threads; the screen is changed on the main thread
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WelcomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);
        // The saved language lives under "lang" in userLangPreference; an unset value becomes
        // "en", so the localized context always gets a concrete code.
        SharedPreferences prefs = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        language = prefs.getString("lang", "");
        if (language.equals("")) {
            language = "en";
        }
        context = LocaleUtil.getLocalizedContext(getContext(), language);
        progressBar = view.findViewById(R.id.progressBar_welcome);
        nameInput = view.findViewById(R.id.editText_your_name);
        phoneInput = view.findViewById(R.id.editText_phone);
        getStartedButton = view.findViewById(R.id.button_get_started);
        // The button is also the busy flag: setLoadingState turns it off while a verification or
        // setup step runs.
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPhoneNumber();
            }
        });
    }

    /** Verifies the typed number with a flash call (the SDK's timer listener is TimerTickListener), then signs in. */
    public final void verifyPhoneNumber() {
        String phone = w0_2.j(phoneInput);
        // An empty number stops here with a message, before any permission prompt.
        if (phone.isEmpty()) {
            showMessage(context.getResources().getString(R.string.snackbar_label_validation_phone_not_entered));
            return;
        }
        // Missing permissions start a prompt and end this call; onRequestPermissionsResult calls
        // this method again once all are granted, so the number is read afresh then.
        if (!granted(PHONE_PERMISSIONS)) {
            requestPermissions(PHONE_PERMISSIONS, PHONE_PERMISSIONS_REQUEST_CODE);
            return;
        }
        // false marks the screen busy, so a second tap cannot start another verification while
        // this one runs.
        setLoadingState(false);
        String name = w0_2.j(nameInput);
        final TrueProfile profile = new TrueProfile();
        // The name splits at its first space: "Alpha Beta Gamma" gives first name "Alpha" and last
        // name "Beta Gamma"; a name with no space goes whole into the first name with an empty
        // last name.
        profile.firstName = name.contains(" ") ? name.substring(0, name.indexOf(' ')) : name;
        profile.lastName = name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "";
        // The typed digits get the +91 prefix, so "9876543210" becomes "+919876543210".
        profile.phoneNumber = "+91" + phone;
        try {
            // The Timer listener is registered only here, alongside the first SDK creation.
            if (verification == null) {
                verification = new BelnonorVerification(new ConfigBuilder("com.drabevel.ganeshmandi",
                        "ganeshmandi-secret", "AC-ganeshmandi",
                        requireContext().getApplicationContext()).Build());
                new Timer().setTimerListener(new TimerTickListener());
            }
            // The SDK's callbacks arrive off the main thread, so both outcomes hop to mainHandler
            // before touching views or starting the token request.
            verification.startVerification(new VerificationListener() {
                @Override
                public void onVerificationStarted(VerificationStart result) {
                }

                @Override
                public void onVerificationFailed(final VerificationFailed result) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failed call shows the SDK's message and gives the screen back for
                            // another try.
                            showMessage(result.getErrorMessage());
                            setLoadingState(true);
                        }
                    });
                }

                @Override
                public void onVerificationSuccess(VerificationSuccess result) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // TokenAuthListener receives this fragment and the same profile along
                            // with the token result.
                            CustomTokenBackend.createCustomToken(profile)
                                    .addOnCompleteListener(new TokenAuthListener(WelcomeFragment.this, profile));
                        }
                    });
                }
            }, profile.phoneNumber, 30);
        } catch (Exception e) {
            // Any exception while building or starting the SDK ends the attempt like a reported
            // failure: its message shown and the screen usable again.
            showMessage(e.getMessage());
            setLoadingState(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted phone prompt restarts verification from the top, so the number check runs
        // again.
        if (requestCode == PHONE_PERMISSIONS_REQUEST_CODE && granted(PHONE_PERMISSIONS)) {
            verifyPhoneNumber();
        } else if (requestCode == PHONE_PERMISSIONS_REQUEST_CODE) {
            showMessage(context.getResources().getString(R.string.phone_permissions_needed));
        } else if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE && granted(LOCATION_PERMISSIONS)) {
            // Resumes the lookup with the radius and profile stored before the prompt.
            fetchCurrentLocation(pendingRadius, pendingMan);
        } else if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE) {
            // Without a location the setup cannot finish, so the user is signed out and the screen
            // returns to input, as in the no-address case of fetchCurrentLocation.
            FirebaseAuth.getInstance().signOut();
            showMessage(context.getResources().getString(R.string.unable_to_find_current_location));
            setLoadingState(true);
        }
    }

    /**
     * True only when every listed permission is held; an empty array gives true. requireContext
     * throws once the fragment is detached.
     */
    private boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Signed in: reads the businessmen document (cache first, BusinessManCheckListener then asks the server). */
    public final void checkBusinessmanProfile(TrueProfile profile) {
        // The progress bar stays visible until a later step hides it, as
        // BusinessManCreatedListener does.
        progressBar.setVisibility(View.VISIBLE);
        z_2.d(currentUser, firestore.a("businessmen"), 3).c(new BusinessManCheckListener(this, profile));
    }

    /** The profile exists: its current trade location decides whether the nearest locations must be found first. */
    public static void checkUserSetup(WelcomeFragment fragment, Context context, BusinessMan man) {
        // A profile with no current location document gets a fresh device lookup within
        // SEARCH_RADIUS, 108000 metres, which is 108 km.
        if (man.getCurrentLocDocId() == null) {
            fragment.fetchCurrentLocation(SEARCH_RADIUS, man);
            return;
        }
        // Otherwise the stored location document is read by its id; success and failure go to
        // separate listeners, each given this fragment and the profile.
        androidx.activity.k_2.j(fragment.currentUser, fragment.firestore.a("businessmen"), "businessManLocations")
                .z(man.getCurrentLocDocId()).get()
                .addOnSuccessListener(new BusinessManLocationListener(fragment, context, man))
                .addOnFailureListener(new NearbyFallbackListener(fragment, man));
    }

    /** The device's location, its address, and the trade locations within the radius (BusinessManSetupListener). */
    public final void fetchCurrentLocation(final double radius, final BusinessMan man) {
        // Without permission the arguments are parked in the pending fields and the prompt's
        // result resumes this call.
        if (!granted(LOCATION_PERMISSIONS)) {
            pendingRadius = radius;
            pendingMan = man;
            requestPermissions(LOCATION_PERMISSIONS, LOCATION_PERMISSIONS_REQUEST_CODE);
            return;
        }
        // Captured before the asynchronous call; the callback resolves the address with it.
        final Context appContext = requireContext().getApplicationContext();
        new FusedLocationProviderClient(appContext).getLastLocation()
                .addOnCompleteListener(new OnCompleteListener<android.location.Location>() {
                    @Override
                    public void onComplete(@NonNull Task<android.location.Location> task) {
                        // A failed task, a device with no last known fix and an address lookup
                        // that returns null all lead to the sign-out branch below.
                        android.location.Location loc = task.isSuccessful() ? task.getResult() : null;
                        Address address = loc == null ? null : Location.getLocation(appContext, loc.getLatitude(), loc.getLongitude());
                        if (address == null) {
                            FirebaseAuth.getInstance().signOut();
                            showMessage(context.getResources().getString(R.string.unable_to_find_current_location));
                            setLoadingState(true);
                            return;
                        }
                        BusinessManLocation businessManLocation = new BusinessManLocation();
                        // Address getters may return null for parts the geocoder did not fill, and
                        // those nulls are copied as they are; index 0 is the first address line.
                        businessManLocation.setAddressLine(address.getAddressLine(0));
                        businessManLocation.setSubLocality(address.getSubLocality());
                        businessManLocation.setLocality(address.getLocality());
                        businessManLocation.setSubAdminArea(address.getSubAdminArea());
                        businessManLocation.setAdminArea(address.getAdminArea());
                        businessManLocation.setCountryName(address.getCountryName());
                        businessManLocation.setCountryCode(address.getCountryCode());
                        businessManLocation.setPincode(address.getPostalCode());
                        businessManLocation.setLat(loc.getLatitude());
                        businessManLocation.setLng(loc.getLongitude());

                        // GeoFire splits the circle of the given radius around the device into
                        // geohash ranges; one trade-location query is built per range, so the
                        // number of tasks varies with radius and position.
                        GeoLocation center = new GeoLocation(loc.getLatitude(), loc.getLongitude());
                        List<Task<QuerySnapshot>> tasks = new ArrayList<>();
                        for (GeoQueryBounds b : GeoFireUtils.getGeoHashQueryBounds(center, radius)) {
                            tasks.add(firestore.a("tradeLocations").x("geohash", null)
                                    .i("geohash").o(b.startHash).e(b.endHash).g(1));
                        }
                        // whenAllComplete finishes once every query has finished, failed ones
                        // included, so BusinessManSetupListener gets the task list itself with the
                        // center, radius, new location and profile.
                        Tasks.whenAllComplete(tasks).addOnCompleteListener(
                                new BusinessManSetupListener(WelcomeFragment.this, tasks, center, radius, businessManLocation, man));
                    }
                });
    }

    /** Set up: on to the market, keeping the push token on the device (the listeners save it in the profile). */
    public final void updateFcmToken() {
        // Navigating only from welcomeFragment keeps a repeated call from firing the action on
        // another destination, where NavController would reject it.
        if (navController != null && navController.getCurrentDestination() != null
                && navController.getCurrentDestination().id == R.id.welcomeFragment) {
            navController.navigate(new ActionOnlyNavDirections(R.id.action_welcomeFragment_to_postFragment));
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // Only a successful token is stored, under "fcmToken" in the "device" preferences;
                // a failure leaves any earlier value in place.
                if (task.isSuccessful()) {
                    SharedPrefsUtils.putPrefObject(context, "device", "fcmToken", task.getResult());
                }
            }
        });
    }

    /** true: the screen takes input again; false: busy (progress shown, button off). */
    public final void setLoadingState(boolean enabled) {
        // true hides the progress bar and turns the button on; false shows progress and turns the
        // button off.
        progressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
        getStartedButton.setEnabled(enabled);
    }

    private void showMessage(String message) {
        // requireView throws if the view is already gone; the anchor keeps the snackbar above the
        // button.
        Snackbar snackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(getStartedButton);
        snackbar.show();
    }

    /**
     * The postal codes of the (up to) ten nearest trade locations, nearest first.
     */
    public static ArrayList<String> firstTenKeys(WelcomeFragment fragment, Map<String, Double> locations) {
        // Keys come in the order MapSorter.sortByValue returns them: 15 locations give the first
        // 10, 4 give all 4, and an empty map gives an empty list.
        ArrayList<String> keys = new ArrayList<>(MapSorter.sortByValue(locations).keySet());
        // subList is a view over keys, so it is copied into a list of its own.
        return new ArrayList<>(keys.subList(0, Math.min(10, keys.size())));
    }

    // What a location request reports to; FragmentCallbackAdapter adapts one to the other.
    public interface ResultCallback {
    }

    public static final class LocationRequestHolder {
        public interface ResultListener {
        }
    }
}
