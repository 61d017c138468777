package com.drabevel.ganeshmandi.trade;

import app.support.y_2;
import app.trade.ui.ActualGoodImageFragmentArgs;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.GlideRequest;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import f3.r_2;
import q6.g8_2;
import y9.p_2;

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
    public d1.i_2 navController;
    public p_2 activeUser;
    public String currentLanguage;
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
        ActualGoodImageFragmentArgs actualGoodImageArgs = ActualGoodImageFragmentArgs.fromBundle(getArguments());
        String actualImagePath = actualGoodImageArgs.getImagePath();

        SharedPreferences langPref = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        currentLanguage = langPref.getString("lang", "");
        if (currentLanguage.equals("")) {
            currentLanguage = "en";
        }
        localeContext = LocaleUtil.setLocale(getContext(), currentLanguage);


        activeUser = FirebaseProvider.getInstance().user;
        navController = y_2.f(view);

        toolbar = view.findViewById(R.id.toolbar_actual_good_image);
        toolbar.setTitle(localeContext.getResources().getString(R.string.toolbar_label_actual_good_image_indvidual));

        ImageView imageView = view.findViewById(R.id.imageview_actual_good_image);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (navController == null) return;
                if (navController.f() == null) return;
                if (navController.f().F != R.id.actualGoodImageFragment) return;
                navController.n();
                return;

            }
        });


        if (activeUser != null) {
            if (getContext() != null) {

                pc.i_2 imageRequest = pc.c_2.a().e(actualImagePath);

                v3.a_2 request = g8_2.v(requireContext())
                    .j()
                    .P(imageRequest)
                    .N(new v3.f_2<Bitmap>() {
                              @Override
                              public final void m(Bitmap resource) {
                                  h1.b_2 p = new h1.b_2.b_3(resource).a();

                                  h1.b_2.d_2 p1 = p.a();
                                  if (p1 != null) {
                                      view.setBackgroundColor(p1.d);
                                  } else {
                                      h1.b_2.d_2 maxPopulationSwatch = null;
                                      for (h1.b_2.d_2 swatch : p.b()) {
                                          if (maxPopulationSwatch == null || swatch.e > maxPopulationSwatch.e) {
                                              maxPopulationSwatch = swatch;
                                          }
                                      }
                                      if (maxPopulationSwatch == null) {
                                          int colorPrimary = z.a_2.d_2.a(localeContext, R.color.white);
                                          view.setBackgroundColor(colorPrimary);
                                      } else {
                                          int colorPrimary= maxPopulationSwatch.d;
                                          view.setBackgroundColor(colorPrimary);
                                      }
                                  }
                              }

                              @Override
                              public final void c(r_2 e) {
                                  Log.d("ActualGoodImageFragment", "onLoadFailed: ");
                              }
                          }

                    );
                // Scale-only transformation before loading into the image view
                v3.a_2 scaledRequest = request.E(m3.k_2.a, new m3.p_2());
                scaledRequest.W = true;
                ((GlideRequest) scaledRequest).M(imageView);

            }
        }

    }
}
