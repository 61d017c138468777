// Stand-in for AndroidX FragmentManager: keeps the fragments of an activity (or of a parent fragment), moves each to the
// host's lifecycle state, and shows a fragment's view in its container. The transaction steps the navigation stand-in
// needs (add, detach, attach, remove) run at once, or, when asked for while another step runs (a fragment navigating
// from its own lifecycle callback), right after it, as AndroidX runs a transaction committed meanwhile.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class FragmentManager {
    final AppCompatActivity host;
    final Fragment parent;
    final ArrayList<Fragment> fragments = new ArrayList<>();
    int state = Fragment.INITIALIZING;
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private boolean executing;

    public FragmentManager(AppCompatActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public Fragment findFragmentById(int id) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).containerId == id) {
                return fragments.get(i);
            }
        }
        return null;
    }

    public void add(int containerId, Fragment fragment) {
        execute(() -> {
            fragment.containerId = containerId;
            fragments.add(fragment);
            moveToState(fragment, state);
        });
    }

    // Keeps the fragment (CREATED) but destroys its view, as a fragment on the back stack.
    public void detach(Fragment fragment) {
        execute(() -> {
            fragment.detached = true;
            moveToState(fragment, Math.min(state, Fragment.CREATED));
        });
    }

    public void attach(Fragment fragment) {
        execute(() -> {
            fragment.detached = false;
            moveToState(fragment, state);
        });
    }

    public void remove(Fragment fragment) {
        execute(() -> {
            moveToState(fragment, Fragment.INITIALIZING);
            fragments.remove(fragment);
        });
    }

    // The host moved to a new lifecycle state.
    public void dispatchState(int newState) {
        execute(() -> {
            state = newState;
            for (Fragment fragment : new ArrayList<>(fragments)) {
                moveToState(fragment, fragment.detached ? Math.min(newState, Fragment.CREATED) : newState);
            }
        });
    }

    private void execute(Runnable step) {
        pending.add(step);
        if (executing) {
            return;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                pending.poll().run();
            }
        } finally {
            executing = false;
        }
    }

    /**
     * A child manager always uses the parent fragment's whole view as the container, whatever
     * containerId holds; AndroidX looks the id up inside that view.
     */
    ViewGroup containerOf(Fragment fragment) {
        if (parent != null) {
            return (ViewGroup) parent.getView();
        }
        return host.findViewById(fragment.containerId);
    }

    void moveToState(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    f.host = host;
                    f.fragmentManager = this;
                    f.onAttach(host);
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    ViewGroup container = containerOf(f);
                    // With no container found, the fragment silently stays CREATED here; AndroidX
                    // throws an IllegalArgumentException naming the missing view id.
                    if (container == null) {
                        return;
                    }
                    f.container = container;
                    View view = f.onCreateView(LayoutInflater.from(host), container, null);
                    f.view = view;
                    if (view != null) {
                        container.addView(view);
                        f.onViewCreated(view, null);
                    }
                    break;
                case Fragment.VIEW_CREATED:
                    f.onStart();
                    break;
                default:
                    f.onResume();
                    break;
            }
            f.state++;
            if (f.childFragmentManager != null) {
                f.childFragmentManager.dispatchState(f.state);
            }
        }
        while (f.state > target) {
            if (f.childFragmentManager != null) {
                f.childFragmentManager.dispatchState(f.state - 1);
            }
            switch (f.state) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.onDestroyView();
                    if (f.view != null) {
                        f.container.removeView(f.view);
                    }
                    f.view = null;
                    f.container = null;
                    break;
                default:
                    f.onDestroy();
                    break;
            }
            f.state--;
        }
    }
}
