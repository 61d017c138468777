// Stand-in for AndroidX Navigation's NavHostFragment: owns the NavHostController (field navHostController, its R8-kept
// name), reads app:navGraph from its FragmentContainerView, shows each destination's fragment (made by reflection,
// arguments set) in its own view through its child fragment manager, keeps the fragments below on the back stack
// without views, and pops its back stack on a back press when it holds more than one destination.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import app.support.AppUtils2;

import java.util.HashMap;

public class NavHostFragment extends Fragment implements NavController.Navigator {
    public NavHostController navHostController;
    private int graphId;
    private final HashMap<NavBackStackEntry, Fragment> fragments = new HashMap<>();
    private OnBackPressedCallback backCallback;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navHostController = new NavHostController(requireContext());
        navHostController.navigator = this;
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                navHostController.navigateUp();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        navHostController.setGraph(graphId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AndroidX returns a FragmentContainerView given this fragment's id; this plain
        // FrameLayout has no id, which works only because a child manager ignores container ids.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils2.setViewNavController(view, navHostController);
    }

    @Override
    public void show(NavBackStackEntry entry) {
        Fragment fragment = fragments.get(entry);
        if (fragment == null) {
            try {
                fragment = (Fragment) Class.forName(entry.destination.getClassName()).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + entry.destination.getClassName(), e);
            }
            fragment.setArguments(entry.getArguments());
            fragments.put(entry, fragment);
            getChildFragmentManager().add(getId(), fragment);
        } else {
            getChildFragmentManager().attach(fragment);
        }
        backCallback.setEnabled(navHostController.backQueue.size() > 1);
    }

    @Override
    public void hide(NavBackStackEntry entry) {
        getChildFragmentManager().detach(fragments.get(entry));
    }

    @Override
    public void remove(NavBackStackEntry entry) {
        getChildFragmentManager().remove(fragments.remove(entry));
    }
}
