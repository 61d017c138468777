// Stand-in for AndroidX AppCompatActivity (with FragmentActivity's fragment manager and ComponentActivity's back
// dispatcher): moves its fragments along its own lifecycle and sends back presses through the dispatcher, whose
// fallback finishes the activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;

/**
 * Extends the platform Activity directly, unlike AndroidX, where AppCompatActivity extends
 * FragmentActivity and ComponentActivity, so their other members are absent here.
 */
public class AppCompatActivity extends Activity {
    private static final int CREATED = 1;
    private static final int STARTED = 3;
    private static final int RESUMED = 4;

    private final FragmentManager fragmentManager = new FragmentManager(this, null);
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(this::finish);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager.dispatchState(CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.dispatchState(STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.dispatchState(RESUMED);
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatchState(STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.dispatchState(CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchState(0);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }
}
