// Stand-in for AndroidX Fragment (androidx.fragment:fragment), our own small class (not android.app.Fragment).
// Its FragmentManager drives the lifecycle: onAttach -> onCreate -> onCreateView -> onViewCreated -> onStart -> onResume,
// and back down: onPause -> onStop -> onDestroyView (the instance stays, as on a back stack) -> onDestroy when removed.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int state = INITIALIZING;
    int containerId;
    boolean detached;
    Bundle arguments;
    AppCompatActivity host;
    FragmentManager fragmentManager;
    FragmentManager childFragmentManager;
    ViewGroup container;
    View view;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final int getId() {
        return containerId;
    }

    public final boolean isResumed() {
        return state == RESUMED;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public final AppCompatActivity getActivity() {
        return host;
    }

    public final AppCompatActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return fragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            // This stub makes a child manager even before the fragment is attached, with a null
            // host; AndroidX throws an IllegalStateException when the fragment has not been
            // attached yet.
            childFragmentManager = new FragmentManager(host, this);
        }
        return childFragmentManager;
    }

    // Called by FragmentContainerView with the attributes of its android:name'd fragment.
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * This always returns null; AndroidX inflates the layout id given to its Fragment(int)
     * constructor, which this stub does not have.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // The platform's permission request: the activity records it, and the answer follows the device's grant state
    // (as if the person answered the system dialog that way), delivered on the main thread.
    public final void requestPermissions(String[] permissions, int requestCode) {
        // The grant results are read from checkSelfPermission at the call, before any answer, and
        // posted to the main looper; AndroidX delivers them only after the system dialog is
        // answered.
        requireActivity().requestPermissions(permissions, requestCode);
        final int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = requireContext().checkSelfPermission(permissions[i]);
        }
        new android.os.Handler(android.os.Looper.getMainLooper())
                .post(() -> onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return requireActivity().shouldShowRequestPermissionRationale(permission);
    }
}
