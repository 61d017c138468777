/*
 * Shows the tick animation layout and passes navigation to an AnimationEndListener for when the
 * animation ends. onCreate registers a BackPressCallback, so back presses are only logged while
 * this fragment is active. onViewCreated reads the trade type from the navigation arguments, wraps
 * it in a one-element array, and attaches the listener together with the view's NavController.
 */
package com.drabevel.ganeshmandi.trade;

import androidx.navigation.Navigation;
import app.trade.ui.TickAnimationFragmentArgs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.drabevel.ganeshmandi.R;

import androidx.navigation.NavController;

public class TickAnimationFragment extends Fragment {

    public TickAnimationFragment() {

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The one-element array lets the listener read the type through a reference it shares with
        // this method.
        final int[] tradeType = new int[] {TickAnimationFragmentArgs.fromBundle(getArguments()).getTradeType()};
        NavController navController = Navigation.f(view);
        LottieAnimationView animationView = view.findViewById(R.id.animationView_checkmark);
        // The listener gets the controller now, so it does not look the controller up when the
        // animation ends.
        AnimationEndListener listener = new AnimationEndListener(navController, tradeType);
        // The listener is attached to the drawable's animator directly
        animationView.F.A.addListener(listener);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        BackPressCallback backPressCallback = new BackPressCallback();
        // Passing this as the lifecycle owner removes the callback when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tick_animation, container, false);
    }
}
