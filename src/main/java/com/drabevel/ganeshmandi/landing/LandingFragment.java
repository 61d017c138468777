/*
 * Decides where the app goes at launch. With no signed-in user it goes to the welcome screen.
 * Otherwise it shows a spinner and starts a task built from the user and the "businessmen"
 * collection, whose completion is handled by BusinessmenListener. Each navigation method first
 * checks that the current destination is still the landing fragment, so a late or repeated
 * callback does nothing after the screen has been left. registerFcmToken also fetches the
 * messaging token, stores it in preferences and writes it to the user's businessmen document.
 */
package com.drabevel.ganeshmandi.landing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.z_2;
import androidx.fragment.app.Fragment;

import app.support.AppUtils2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import callbacks.BusinessmenListener;

import com.google.firebase.auth.FirebaseUser;

public class LandingFragment extends Fragment {

    /**
     * firestore, currentUser, navController and progressBar are filled in onViewCreated; the
     * navigation methods check navController for null before using it.
     */
    public FirebaseFirestore firestore;
    public static final int DEFAULT_MODE = 0;
    public FirebaseUser currentUser;
    /**
     * Only applyLanguage assigns this localized context, and registerFcmToken passes it to
     * SharedPrefsUtils when storing the token.
     */
    public Context context;
    public NavController navController;
    public ProgressBar progressBar;

    public LandingFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentUser = FirebaseProvider.getAuth().currentUser;
        firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);
        progressBar = view.findViewById(R.id.progressBar_landing);
        if(currentUser != null){
            progressBar.setVisibility(View.VISIBLE);
            CollectionReference businessmanRef = firestore.collection("businessmen");
            // BusinessmenListener receives this fragment and the root view, giving it access to
            // the public navigation methods and the spinner.
            z_2.d(currentUser, businessmanRef,3)
                    .addOnCompleteListener(new BusinessmenListener(this, view));
        } else {
            navigateToWelcome();
        }
    }

    public final void navigateToBusinessIntro(){
        // Navigating with an action that the current destination does not define throws in the
        // Navigation library, so the destination id must still be the landing fragment.
        if(navController != null && navController.getCurrentDestination() != null && navController.getCurrentDestination().id == R.id.landingFragment) {
            HashMap<String, Object> arguments = new HashMap<>();
            // The "name" key is always present with a null value, so the bundle always carries
            // "name" as a null string.
            arguments.put("name", null);
            Bundle bundle = new Bundle();
            if (arguments.containsKey("name")) {
                bundle.putString("name", (String) arguments.get("name"));
            }
            navController.navigate(R.id.action_landingFragment_to_businessIntroFragment, bundle, null);
        }
    }

    public final void registerFcmToken() {
        if(navController != null && navController.getCurrentDestination() != null && navController.getCurrentDestination().id == R.id.landingFragment) {
            // Navigation to the post screen happens first; token registration below runs whether
            // or not that navigation took place.
            navController.navigate(new ActionOnlyNavDirections(R.id.action_landingFragment_to_postFragment));
        }
        try {
            // The document reference is built before the token request, so a null current user
            // throws here and the empty catch below absorbs it, skipping registration.
            DocumentReference userRef = FirebaseProvider.getFirestore().collection("businessmen")
                    .document(FirebaseProvider.getAuth().currentUser.getUid());
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // The result is read and written only when task.r() holds; otherwise nothing
                    // is stored.
                    if (task.r()) {
                        var token = task.getResult();
                        // The token is cached locally under the "device" preferences with key
                        // "fcmToken" before the Firestore write.
                        SharedPrefsUtils.putPrefObject(context, "device", "fcmToken", token);
                        var values = new HashMap<String, Object>();
                        values.put("inAppToken", token);
                        values.put("appVersionCode", 105);
                        values.put("appVersionName", "1.2.5");
                        values.put("lastUpdateTimestamp", FieldValue.SERVER_TIMESTAMP);
                        // The token, app version code and name, and a server-resolved timestamp
                        // are written to the user's businessmen document with SetOptions.d.
                        userRef.set(values, SetOptions.d);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    public final void navigateToWelcome() {
        if(navController != null && navController.getCurrentDestination() != null && navController.getCurrentDestination().id == R.id.landingFragment) {
            navController.navigate(new ActionOnlyNavDirections(R.id.action_landingFragment_to_welcomeFragment));
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        // Enabled from the start and registered with this fragment as lifecycle owner, so it takes
        // every back press while the fragment is alive; its body performs no navigation, so back
        // has no effect on this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(navController != null && navController.getCurrentDestination() != null) {
                    Objects.requireNonNull(navController.getCurrentDestination());
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(com.drabevel.ganeshmandi.R.layout.fragment_landing, container, false);
    }

    public final void applyLanguage(View itemView) {
        SharedPreferences prefs = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        String def = "";
        String lang = prefs.getString("lang", def);
        // A missing "lang" returns the empty default, which then falls back to "en".
        if (lang.equals(def))
            lang = "en";
        // The localized context goes into the field that registerFcmToken later uses; the view's
        // own resources are left unchanged.
        context = LocaleUtil.applyLocale(getContext(), lang);
    }
}
