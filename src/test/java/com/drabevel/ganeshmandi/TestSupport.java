package com.drabevel.ganeshmandi;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// What the screen tests share: a fresh signed-in app, and a person's taps and typing on what is shown.
public abstract class TestSupport {

    protected MainActivity activity;

    // Empties Firebase and signs this number in (null: signed out).
    protected static void signIn(String uid) {
        FirebaseApp.reset();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        if (uid != null) {
            FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(uid));
        }
    }

    protected MainActivity startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected int destination() {
        return activity.navController.getCurrentDestination().id;
    }

    protected void tapTab(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(itemId);
        idle();
    }

    protected void tap(int id) {
        final List<View> views = shown(id);
        assertFalse("nothing shown with id " + id, views.isEmpty());
        tap(views.get(0));
    }

    // A touch on a row's text lands on the row (the first clickable view up from it).
    protected static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) shown(id).get(0)).setText(text);
        idle();
    }

    protected String text(int id) {
        return text(shown(id).get(0));
    }

    protected static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    protected List<String> texts(int id) {
        final List<String> texts = new ArrayList<>();
        for (View view : shown(id)) {
            texts.add(text(view));
        }
        return texts;
    }

    protected View withText(int id, String text) {
        for (View view : shown(id)) {
            if (text.equals(text(view))) {
                return view;
            }
        }
        throw new AssertionError("no shown view with text " + text);
    }

    // The shown views with this id: the open dialogs' first (latest first), then the activity's.
    protected List<View> shown(int id) {
        final List<View> views = new ArrayList<>();
        final List<android.app.Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (android.app.Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), id, views);
            }
        }
        collect(activity.getWindow().getDecorView(), id, views);
        return views;
    }

    protected static List<View> shown(View root, int id) {
        final List<View> views = new ArrayList<>();
        collect(root, id, views);
        return views;
    }

    private static void collect(View view, int id, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, views);
            }
        }
    }

    protected static FirebaseFirestore firestore() {
        return FirebaseProvider.getFirestore();
    }

    protected static <T> T result(Task<T> task) {
        idle();
        return task.getResult();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
