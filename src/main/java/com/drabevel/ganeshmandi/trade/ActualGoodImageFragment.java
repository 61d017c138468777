/*
 * Shows one stored goods image full-screen and tints the screen to match it. The image path comes
 * from navigation arguments. The saved language preference selects the context that supplies the
 * toolbar title and the fallback color. Only when a user is signed in and the fragment has a
 * context is the image requested from Firebase Storage through Glide as a bitmap and fitted into
 * the image view. When the bitmap arrives, a Palette built from it sets the root view's background
 * color. The toolbar's navigation button calls the controller only while this fragment's
 * destination matches.
 */
package com.drabevel.ganeshmandi.trade;

import androidx.navigation.Navigation;
import app.trade.ui.ActualGoodImageFragmentArgs;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.GlideRequest;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.bumptech.glide.load.engine.GlideException;
import com.drabevel.ganeshmandi.util.GlideApp;
import com.google.firebase.auth.FirebaseUser;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * A simple {@link Fragment} subclass.
 */
public class ActualGoodImageFragment extends Fragment {

    public MaterialToolbar toolbar;
    public androidx.navigation.NavController navController;
    /**
     * Read once in onViewCreated. When null, no image request is made and the view keeps its
     * layout background.
     */
    public FirebaseUser activeUser;
    /**
     * Falls back to "en" when the "lang" preference is missing or empty. Any stored non-empty code
     * is used unchanged.
     */
    public String currentLanguage;
    /**
     * Supplies the toolbar title string and the white fallback background color.
     */
    public Context localeContext;


    public ActualGoodImageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_actual_good_image, container, false);
    }

      @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The path read here is later turned into a StorageReference for Glide.
        ActualGoodImageFragmentArgs actualGoodImageArgs = ActualGoodImageFragmentArgs.fromBundle(getArguments());
        String actualImagePath = actualGoodImageArgs.getImagePath();

        SharedPreferences langPref = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        currentLanguage = langPref.getString("lang", "");
        // An absent key returns the "" default, so both a missing preference and an empty stored
        // value end up as "en".
        if (currentLanguage.equals("")) {
            currentLanguage = "en";
        }
        localeContext = LocaleUtil.setLocale(getContext(), currentLanguage);


        activeUser = FirebaseProvider.getAuth().f;
        navController = Navigation.f(view);

        toolbar = view.findViewById(R.id.toolbar_actual_good_image);
        toolbar.setTitle(localeContext.getResources().getString(R.string.toolbar_label_actual_good_image_indvidual));

        ImageView imageView = view.findViewById(R.id.imageview_actual_good_image);


        // Fires on the toolbar's navigation icon tap.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The tap does nothing unless the controller exists, f() is non-null and its F
                // equals R.id.actualGoodImageFragment. Only then is n() called.
                if (navController == null) return;
                if (navController.f() == null) return;
                if (navController.f().F != R.id.actualGoodImageFragment) return;
                navController.n();
                return;

            }
        });


        if (activeUser != null) {
            // requireContext() below throws when the fragment has no context, so this check must
            // come first.
            if (getContext() != null) {

                com.google.firebase.storage.StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(actualImagePath);

                // Bitmap request for the storage reference. The listener is attached before the
                // fit-center step is added.
                com.bumptech.glide.request.BaseRequestOptions request = GlideApp.v(requireContext())
                    .j()
                    .P(imageRequest)
                    .N(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                              @Override
                              public final void m(Bitmap resource) {
                                  // The Palette is generated synchronously from the loaded bitmap.
                                  androidx.palette.graphics.Palette p = new androidx.palette.graphics.Palette.Builder(resource).a();

                                  androidx.palette.graphics.Palette.Swatch p1 = p.a();
                                  // Background choice: use p.a()'s d if present. Otherwise use the
                                  // swatch in p.b() with the largest e. Otherwise use white.
                                  // Example: p.a() is null and b() holds swatches with e 120 and
                                  // 450, so the second one's d is used. The strict > keeps the
                                  // first swatch on ties.
                                  if (p1 != null) {
                                      view.setBackgroundColor(p1.d);
                                  } else {
                                      androidx.palette.graphics.Palette.Swatch maxPopulationSwatch = null;
                                      for (androidx.palette.graphics.Palette.Swatch swatch : p.b()) {
                                          if (maxPopulationSwatch == null || swatch.e > maxPopulationSwatch.e) {
                                              maxPopulationSwatch = swatch;
                                          }
                                      }
                                      if (maxPopulationSwatch == null) {
                                          // Reached only when p.a() is null and p.b() yields no
                                          // swatch.
                                          int colorPrimary = androidx.core.content.ContextCompat.Api23Impl.a(localeContext, R.color.white);
                                          view.setBackgroundColor(colorPrimary);
                                      } else {
                                          int colorPrimary= maxPopulationSwatch.d;
                                          view.setBackgroundColor(colorPrimary);
                                      }
                                  }
                              }

                              @Override
                              public final void c(GlideException e) {
                                  // Failure is only logged. The background and image view stay as
                                  // they were.
                                  Log.d("ActualGoodImageFragment", "onLoadFailed: ");
                              }
                          }

                    );
                // Scale-only transformation before loading into the image view
                com.bumptech.glide.request.BaseRequestOptions scaledRequest = request.E(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.a, new com.bumptech.glide.load.resource.bitmap.FitCenter());
                scaledRequest.W = true;
                ((GlideRequest) scaledRequest).M(imageView);

            }
        }

    }
}
