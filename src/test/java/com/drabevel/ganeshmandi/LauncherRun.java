/*
 * Runs MainActivity inside a Robolectric test as an interactive session: run() reads actions from
 * standard input, act() turns each into a click, long press, scroll, text entry, back key,
 * notification tap or messaging push, and print() writes the resulting screen. Views are found by
 * resource id name and an optional #N over shownViews(), which walks the open dialog before the
 * activity, so a name present in both resolves to the dialog's view first. The activity,
 * shownToast and shownNotifications fields carry state between actions, so each toast and
 * notification is reported once and a reopened activity replaces the old one.
 */
package com.drabevel.ganeshmandi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Run by Launcher (not a test: surefire does not pick this name up). Starts MainActivity, then reads one action a
 * line from standard input (tap, hold or scroll ID[#N], type ID[#N] TEXT, back, show, push KEY=VALUE ...), lets the main looper run
 * until idle after each, and prints the screen: the shown views that have an id, the open dialog, a new snackbar or
 * toast, activities the app started and notifications it posted.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    /**
     * Replaced when a notification is opened, so every step reads this field rather than keeping
     * its own reference.
     */
    private MainActivity activity;
    /**
     * The toast seen at the last print; a toast is reported only when it is a different object
     * from this one.
     */
    private Toast shownToast;
    /**
     * How many notifications have already been printed; the next print lists only those from this
     * index on.
     */
    private int shownNotifications;

    @Test
    public void run() throws Exception {
        Device.install();
        // setup() takes the activity through create, start, resume and visible, and idle() then
        // runs posted work, so the first print shows the settled start screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        print();
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            // Echoes the action so the output reads as a transcript of inputs and screens.
            System.out.println("> " + line);
            // A RuntimeException from the app or from a bad action, such as too few words or a
            // non-numeric #N, is printed and the session goes on with the next line.
            try {
                act(line);
                idle();
                settle();
            } catch (RuntimeException e) {
                System.out.println("the app failed:");
                e.printStackTrace(System.out);
            }
            // Stops reading once the activity finishes, e.g. after back closes it, since there is
            // no screen left to print.
            if (activity.isFinishing()) {
                System.out.println("MainActivity finished.");
                break;
            }
            print();
        }
        System.out.flush();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * While a progress bar is shown the app waits for an answer from another thread (the flash call rings the phone
     * from the verification server): wait as a person would, up to 5 s of real time, letting the main looper run.
     */
    private void settle() throws InterruptedException {
        // Polls every 50 ms, so at most 100 checks; the loop ends as soon as no ProgressBar is
        // among the shown views.
        for (int waited = 0; waited < 5000 && progressShown(); waited += 50) {
            Thread.sleep(50);
            idle();
        }
    }

    private boolean progressShown() {
        for (View view : shownViews()) {
            if (view instanceof ProgressBar) {
                return true;
            }
        }
        return false;
    }

    private void act(String line) {
        // At most three words, so a typed TEXT keeps its inner spaces: "type name Ravi Kumar"
        // gives type, name and "Ravi Kumar".
        final String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "show":
                break;
            case "back":
                // back goes to an open dialog or sheet first, as on a phone: its key listener sees the key, then it closes
                final Dialog dialog = openDialog();
                if (dialog != null) {
                    // Down then up, in that order: a dialog acts on back at key up only after it
                    // has tracked the matching key down.
                    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    activity.onBackPressed();
                }
                break;
            case "tap":
                tap(need(words, 2)[1]);
                break;
            case "hold":
                hold(need(words, 2)[1]);
                break;
            case "scroll":
                scroll(need(words, 2)[1]);
                break;
            case "type":
                type(need(words, 3)[1], words[2]);
                break;
            case "push":
                // Takes everything after the word push, so any number of pairs survive rather than
                // being cut at three words.
                push(line.substring(4).trim());
                break;
            default:
                System.out.println("actions: tap, hold or scroll ID[#N], type ID[#N] TEXT, back, show, push KEY=VALUE ...");
        }
    }

    private static String[] need(String[] words, int count) {
        // E.g. "tap" alone has one word; the exception is caught in run() and printed instead of
        // an index error.
        if (words.length < count) {
            throw new IllegalArgumentException("too few words");
        }
        return words;
    }

    private void tap(String target) {
        // "notification" is a reserved target, checked before any id lookup.
        if (target.equals("notification")) {
            openNotification();
            return;
        }
        View view = find(target);
        if (view != null) {
            // as a touch: a row's text that takes no clicks itself lands on the first clickable view up from it
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            // If nothing up the chain is clickable, the click goes to the topmost view reached.
            view.performClick();
            return;
        }
        // A target with no shown view is tried as a menu item of a shown bottom bar or toolbar;
        // only the name before # counts here.
        final int id = idOf(target.split("#")[0]);
        for (View shown : shownViews()) {
            // The first shown bar or toolbar whose menu holds the id takes the tap, and the search
            // stops there.
            if (shown instanceof NavigationBarView && ((NavigationBarView) shown).getMenu().findItem(id) != null) {
                ((NavigationBarView) shown).setSelectedItemId(id);
                return;
            }
            if (shown instanceof Toolbar && ((Toolbar) shown).getMenu().findItem(id) != null) {
                ((Toolbar) shown).performMenuItemClick(id);
                return;
            }
        }
        System.out.println("no shown view or menu item " + target);
    }

    /** A long press: on a row's text it lands on the first long-clickable view up from it. */
    private void hold(String target) {
        View view = find(target);
        // If no ancestor is long-clickable, the climb ends at the topmost view reached and the
        // press goes there.
        while (view != null && !view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view != null) {
            view.performLongClick();
        } else {
            System.out.println("no shown view " + target);
        }
    }

    /** Scrolls a shown list to its end. */
    private void scroll(String target) {
        final View view = find(target);
        // A missing view, a view that is not a RecyclerView, or an empty list prints a message
        // instead of scrolling.
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            ((RecyclerView) view).smoothScrollToPosition(((RecyclerView) view).getChildCount() - 1);
        } else {
            System.out.println("no shown list " + target);
        }
    }

    /** Opens the latest notification: its intent starts MainActivity again, as a tap on the phone's notification does. */
    private void openNotification() {
        final List<Notification> notifications =
                shadowOf((NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE)).getAllNotifications();
        // Only the newest notification is opened; one without a content intent counts as nothing
        // to open.
        if (notifications.isEmpty() || notifications.get(notifications.size() - 1).contentIntent == null) {
            System.out.println("no notification to open");
            return;
        }
        // getSavedIntent gives back the Intent wrapped in the notification's PendingIntent.
        final Intent intent = shadowOf(notifications.get(notifications.size() - 1).contentIntent).getSavedIntent();
        // The old activity is finished and the field then points at the new one, so later actions
        // and prints use it.
        activity.finish();
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private void type(String target, String text) {
        final View view = find(target);
        // A dropdown first tries to pick a matching item; if none matches, the text falls through
        // and is typed as into any text view.
        if (view instanceof AutoCompleteTextView && choose((AutoCompleteTextView) view, text)) {
            return;
        }
        // The text is replaced whole; the action bits of imeOptions, isolated with IME_MASK_ACTION
        // so other flags don't interfere, decide whether a search submit follows.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            // a search field is submitted with the keyboard's search key after typing
            if (view instanceof SearchView || (((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEARCH) {
                ((TextView) view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            }
        } else {
            System.out.println("no shown text view " + target);
        }
    }

    /** A dropdown's item with that text is picked from its whole shown list, as a person would. */
    private static boolean choose(AutoCompleteTextView dropdown, String text) {
        // Filtering with null resets the list, and idle() lets the filter's posted results reach
        // the adapter before its count is read.
        if (dropdown.getAdapter() instanceof Filterable) {
            // the last choice's text filtered the list: the dropdown shows all its items again
            ((Filterable) dropdown.getAdapter()).getFilter().filter(null);
            idle();
        }
        // Matches String.valueOf of each item exactly, case included; the first match wins.
        for (int i = 0; dropdown.getAdapter() != null && i < dropdown.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(dropdown.getAdapter().getItem(i)))) {
                // The popup is shown first so ShadowListPopupWindow holds it, and the item click
                // goes through the popup so the dropdown's item-click handling runs as for a
                // finger.
                dropdown.showDropDown();
                dropdown.setListSelection(i);
                idle();
                ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(i);
                return true;
            }
        }
        return false;
    }

    private void push(String pairs) {
        final Class<?> service;
        try {
            // Loaded by name; when the class is absent, the push is reported and skipped.
            service = Class.forName("com.drabevel.ganeshmandi.util.MyFirebaseMessagingService");
        } catch (ClassNotFoundException e) {
            System.out.println("no messaging service in the build");
            return;
        }
        final Bundle data = new Bundle();
        // Each KEY=VALUE word becomes a string entry; a word with no '=' or starting with '=' is
        // skipped, and the value keeps any later '=', e.g. url=a=b gives url mapped to "a=b".
        for (String pair : pairs.split("\\s+")) {
            final int eq = pair.indexOf('=');
            if (eq > 0) {
                data.putString(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // A fresh service is created for each push and handed a RemoteMessage built from that
        // bundle.
        final FirebaseMessagingService instance =
                (FirebaseMessagingService) Robolectric.buildService(service.asSubclass(FirebaseMessagingService.class)).create().get();
        instance.onMessageReceived(new RemoteMessage(data));
    }

    /** The shown view named "id" or "id#N" (the Nth shown view with that id, from 1). */
    private View find(String target) {
        final String[] parts = target.split("#");
        final int id = idOf(parts[0]);
        // "price#2" picks the second shown view with id price; without #, n is 1, and #0 or a
        // number past the count finds nothing.
        final int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        int seen = 0;
        for (View view : shownViews()) {
            if (view.getId() == id && ++seen == n) {
                return view;
            }
        }
        return null;
    }

    private int idOf(String name) {
        // App ids are tried first, then the platform's, so "button1" in an alert resolves to
        // android's id.
        final int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        return id != 0 ? id : activity.getResources().getIdentifier(name, "id", "android");
    }

    private String nameOf(int id) {
        try {
            // Returns null for an id with no resource name, such as one set at runtime, and
            // printViews then skips that view.
            return activity.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The shown views: the open dialog's first, then the activity's. */
    private List<View> shownViews() {
        final List<View> views = new ArrayList<>();
        final Dialog dialog = openDialog();
        if (dialog != null) {
            // Only the latest showing dialog is walked, ahead of the activity.
            collect(dialog.getWindow().getDecorView(), views);
        }
        collect(activity.getWindow().getDecorView(), views);
        return views;
    }

    // The latest dialog still showing (a sheet stays open behind an alert that has closed).
    private static Dialog openDialog() {
        final List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched from the newest dialog back, so an older one still showing is found after newer
        // ones have closed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static void collect(View view, List<View> views) {
        // A view that is not visible hides its whole subtree; the order is depth-first, each
        // parent before its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    private void print() {
        final StringBuilder out = new StringBuilder();
        // The heading names the current navigation destination by its resource entry name.
        out.append("== ").append(activity.navController == null || activity.navController.getCurrentDestination() == null
                ? "no destination" : nameOf(activity.navController.getCurrentDestination().id)).append('\n');
        final Dialog dialog = openDialog();
        if (dialog != null) {
            out.append("dialog ").append(dialog.getClass().getSimpleName()).append(":\n");
            // true lets platform ids print inside the dialog, such as its buttons.
            printViews(dialog.getWindow().getDecorView(), out, "  ", true);
            out.append("screen (under the dialog):\n");
        }
        printViews(activity.getWindow().getDecorView(), out, "", false);
        if (Snackbar.latestText != null) {
            out.append("snackbar: ").append(Snackbar.latestText).append('\n');
        }
        // printed once, as a snackbar shows for a while; a snackbar shown again with the same text prints again
        Snackbar.latestText = null;
        final Toast toast = ShadowToast.getLatestToast();
        // Compared by identity, so a new toast with the same text still prints.
        if (toast != null && toast != shownToast) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        shownToast = toast;
        // getNextStartedActivity removes each intent it returns, so every started activity is
        // printed once.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
                intent = shadowOf(activity).getNextStartedActivity()) {
            out.append("started activity: ").append(describe(intent)).append('\n');
        }
        final List<Notification> notifications =
                shadowOf((NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE)).getAllNotifications();
        // Only notifications posted since the last print are listed, with the title and text taken
        // from their extras.
        for (int i = shownNotifications; i < notifications.size(); i++) {
            final Bundle extras = notifications.get(i).extras;
            out.append("notification: ").append(extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" / ").append(extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        shownNotifications = notifications.size();
        System.out.print(out);
        System.out.flush();
    }

    private static String describe(Intent intent) {
        final Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // A chooser is described by the intent it wraps, so a share shows its own action and text
        // rather than the chooser action.
        final Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction()) && inner != null ? inner : intent;
        final StringBuilder text = new StringBuilder(String.valueOf(shown.getAction()));
        if (shown.getData() != null) {
            text.append(' ').append(shown.getData());
        }
        if (shown.getStringExtra(Intent.EXTRA_TEXT) != null) {
            text.append(" text=").append(shown.getStringExtra(Intent.EXTRA_TEXT));
        }
        // The component's short class name is added only for an intent without an action.
        if (shown.getAction() == null && shown.getComponent() != null) {
            text.append(' ').append(shown.getComponent().getShortClassName());
        }
        return text.toString();
    }

    /** Prints the shown views that have an id of the app (in a dialog also the platform's, such as button1). */
    private void printViews(View root, StringBuilder out, String indent, boolean platformIds) {
        final List<View> views = new ArrayList<>();
        collect(root, views);
        final Map<Integer, Integer> total = new HashMap<>();
        for (View view : views) {
            // Counts views per id first, so a lone id prints bare and a repeated one prints
            // name#1, name#2 in tree order.
            total.merge(view.getId(), 1, Integer::sum);
        }
        final Map<Integer, Integer> seen = new HashMap<>();
        for (View view : views) {
            final String name = view.getId() == View.NO_ID ? null : nameOf(view.getId());
            // App ids carry 0x7f in their top byte, e.g. 0x7f0a0012 >>> 24 is 0x7f; outside
            // dialogs, views with any other id are skipped.
            if (name == null || !platformIds && view.getId() >>> 24 != 0x7f) {
                continue;
            }
            final int index = seen.merge(view.getId(), 1, Integer::sum);
            out.append(indent).append(name);
            if (total.get(view.getId()) > 1) {
                out.append('#').append(index);
            }
            out.append("  ").append(view.getClass().getSimpleName());
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? "  [x]" : "  [ ]");
            }
            if (view instanceof TextView) {
                final TextView textView = (TextView) view;
                // The text is printed when there is some, otherwise the hint.
                if (textView.getText().length() > 0) {
                    out.append("  \"").append(textView.getText()).append('"');
                } else if (textView.getHint() != null) {
                    out.append("  hint \"").append(textView.getHint()).append('"');
                }
            }
            if (view instanceof Toolbar) {
                final Toolbar toolbar = (Toolbar) view;
                if (toolbar.getTitle() != null) {
                    out.append("  \"").append(toolbar.getTitle()).append('"');
                }
                if (toolbar.getSubtitle() != null) {
                    out.append(" / \"").append(toolbar.getSubtitle()).append('"');
                }
                // printMenu ends the line itself and lists the items on lines below, so only other
                // views take the plain newline.
                printMenu(toolbar.getMenu(), out, indent);
            } else if (view instanceof NavigationBarView) {
                printMenu(((NavigationBarView) view).getMenu(), out, indent);
            } else {
                out.append('\n');
            }
        }
    }

    private void printMenu(Menu menu, StringBuilder out, String indent) {
        out.append('\n');
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            // Hidden items are skipped; [x] marks a checked item, such as the selected tab.
            if (item.isVisible()) {
                out.append(indent).append("  item ").append(nameOf(item.getItemId())).append("  \"").append(item.getTitle())
                        .append('"').append(item.isChecked() ? "  [x]" : "").append('\n');
            }
        }
    }
}
