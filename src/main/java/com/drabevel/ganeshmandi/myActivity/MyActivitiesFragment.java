/*
 * Shows a menu screen of seven tappable rows, and each row moves the navigation graph from this
 * screen to another destination. onCreateView inflates the layout, checks each required child view
 * in a fixed order and wraps them in a FragmentMyActivitiesBinding. onViewCreated then reads a
 * stored language code, sets every visible text through a localized context, attaches the click
 * listeners and shows the host activity's bottom navigation bar. Each row and its matching icon
 * call the same static navigateTo helper, and the shared clickLocked flag is set by the listener
 * and cleared by that helper. The helpers hide the bottom bar that onViewCreated showed and use
 * its binding and navController, so onViewCreated must have run fully before any helper is called.
 */
package com.drabevel.ganeshmandi.myActivity;

import app.support.AppUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.w0_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.m_2;

import com.bumptech.glide.f_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import java.util.HashMap;

import binding.FragmentMyActivitiesBinding;

import listener.ToolbarMenuClickListener;
import directions.DealsNavDirections;

/**
 * Each static helper takes the fragment as a parameter and works only through its public fields,
 * so the helpers read whatever onCreateView and onViewCreated stored there.
 */
public class MyActivitiesFragment extends Fragment {

    public static final int INITIAL_VALUE = 0;

    /**
     * Assigned only inside the guarded block of onViewCreated, so it stays null when that guard
     * fails; every helper checks it for null before navigating.
     */
    public NavController navController;
    /**
     * Read from the "lang" key of the "userLangPreference" preferences; an empty or missing value
     * becomes "en" before it is used.
     */
    public String languageCode;
    /**
     * Assigned only at the end of onCreateView, after every required child view has been found;
     * onViewCreated skips all of its setup while this is null.
     */
    public FragmentMyActivitiesBinding binding;
    /**
     * Built from languageCode in onViewCreated and used as the source of every string placed on
     * the toolbar and the rows, instead of the fragment's own context.
     */
    public Context localizedContext;
    /**
     * Looked up in the host activity at the end of onViewCreated. The helpers call setVisibility
     * on it directly, so they depend on onViewCreated having assigned it.
     */
    public BottomNavigationView bottomNavigationView;
    // Blocks further clicks until the current navigation has been handled
    public boolean clickLocked = false;

    /** Navigate to My Posts */
    public static void navigateToMyPosts(MyActivitiesFragment fragment) {
        // Navigates only when navController is set, its f() result is non-null and that result's F
        // field equals R.id.myActivitiesFragment. In every other case no navigation happens, but
        // the cleanup steps below still run.
        if (fragment.navController != null && fragment.navController.f() != null &&
                fragment.navController.f().F == R.id.myActivitiesFragment) {
            // An ActionOnlyNavDirections carries only the action id, so the My Posts destination
            // receives no arguments from here.
            ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_myActivitiesFragment_to_myPostsFragment);
            fragment.navController.m(action);
        }
        // The cleanup runs whether or not navigation happened, so the lock is always released. If
        // clickLocked stayed true, every later tap on any row or icon would return at its first
        // check.
        fragment.bottomNavigationView.setVisibility(View.GONE);
        fragment.clickLocked = false;
        // Row 1 is re-enabled here because both the row 1 listener and the imageView1 listener
        // disable it before calling this helper.
        fragment.binding.linearLayoutCompat1.setEnabled(true);
    }

    /** Navigate to My Bids */
    public static void navigateToMyBids(MyActivitiesFragment fragment) {
        // Uses the same guard as navigateToMyPosts, and on success follows the action to the My
        // Bids destination, also without arguments.
        if (fragment.navController != null && fragment.navController.f() != null &&
                fragment.navController.f().F == R.id.myActivitiesFragment) {
            ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_myActivitiesFragment_to_myBidsFragment);
            fragment.navController.m(action);
        }
        fragment.bottomNavigationView.setVisibility(View.GONE);
        fragment.clickLocked = false;
        // Row 2 is re-enabled to undo the setEnabled(false) done by the row 2 and imageView2
        // listeners.
        fragment.binding.linearLayoutCompat2.setEnabled(true);
    }

    /** Navigate to Trades */
    public static void navigateToTrades(MyActivitiesFragment fragment) {
        // Same guard as the other helpers. This one hands the destination an argument, so it
        // builds a Bundle instead of a directions object.
        if (fragment.navController != null && fragment.navController.f() != null &&
                fragment.navController.f().F == R.id.myActivitiesFragment) {
            // The trade type is fixed at 4 here; neither the listeners nor callers can change it.
            HashMap<String, Integer> args = new HashMap<>();
            args.put("tradeType", 4);
            Bundle bundle = new Bundle();
            // The key was put just above, so this branch always runs and the Bundle ends up
            // holding tradeType = 4.
            if (args.containsKey("tradeType")) {
                bundle.putInt("tradeType", args.get("tradeType"));
            }
            // Unlike the helpers that pass a directions object to m, this one passes the action id
            // and the argument Bundle to k, with null as the third argument.
            fragment.navController.k(R.id.action_myActivitiesFragment_to_tradesFragment, bundle, null);
        }
        fragment.bottomNavigationView.setVisibility(View.GONE);
        fragment.clickLocked = false;
        // Row 3 is re-enabled to match the disable done by the row 3 and imageView3 listeners.
        fragment.binding.linearLayoutCompat3.setEnabled(true);
    }

    /** Navigate to Deals */
    public static void navigateToDeals(MyActivitiesFragment fragment) {
        // Same guard as the other helpers; the Deals destination is reached through a
        // DealsNavDirections object rather than a raw action id.
        if (fragment.navController != null && fragment.navController.f() != null &&
                fragment.navController.f().F == R.id.myActivitiesFragment) {
            // DealsNavDirections is passed to m the same way the ActionOnlyNavDirections objects
            // are in the My Posts, My Bids and Preferred Commodity helpers.
            DealsNavDirections action = new DealsNavDirections();
            fragment.navController.m(action);
        }
        fragment.bottomNavigationView.setVisibility(View.GONE);
        fragment.clickLocked = false;
        // Row 4 is re-enabled to match the disable done by the row 4 and imageView4 listeners.
        fragment.binding.linearLayoutCompat4.setEnabled(true);
    }

    /** Navigate to Traders of the given type */
    public static void navigateToTraders(MyActivitiesFragment fragment, int traderType) {
        // Serves two rows: the listeners for row 5 and imageView5 pass traderType 2, and those for
        // row 6 and imageView6 pass 3. The value goes to the destination and also picks which row
        // to re-enable.
        if (fragment.navController != null && fragment.navController.f() != null &&
                fragment.navController.f().F == R.id.myActivitiesFragment) {
            HashMap<String, Integer> args = new HashMap<>();
            // Whatever traderType the caller gave is forwarded unchanged; for example, a tap on
            // row 6 leads to a Bundle holding traderType = 3.
            args.put("traderType", traderType);
            Bundle bundle = new Bundle();
            if (args.containsKey("traderType")) {
                bundle.putInt("traderType", args.get("traderType"));
            }
            fragment.navController.k(R.id.action_myActivitiesFragment_to_tradersFragment, bundle, null);
        }
        fragment.bottomNavigationView.setVisibility(View.GONE);
        fragment.clickLocked = false;
        // Only 2 and 3 re-enable a row (5 and 6 respectively). Any other value still clears
        // clickLocked and hides the bar but leaves every row as it was.
        if (traderType == 2) {
            fragment.binding.linearLayoutCompat5.setEnabled(true);
        } else if (traderType == 3) {
            fragment.binding.linearLayoutCompat6.setEnabled(true);
        }
    }

    /** Navigate to Preferred Commodity */
    public static void navigateToPreferredCommodity(MyActivitiesFragment fragment) {
        // Same guard and no-argument action pattern as navigateToMyPosts, targeting the preferred
        // commodity destination.
        if (fragment.navController != null && fragment.navController.f() != null &&
                fragment.navController.f().F == R.id.myActivitiesFragment) {
            ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_myActivitiesFragment_to_prefferedCommodityFragment);
            fragment.navController.m(action);
        }
        fragment.bottomNavigationView.setVisibility(View.GONE);
        fragment.clickLocked = false;
        // Row 7 is re-enabled to match the disable done by the row 7 and imageView7 listeners.
        fragment.binding.linearLayoutCompat7.setEnabled(true);
    }

    /**
     * Each step stores the id it is about to check in i before the lookup, so when a lookup yields
     * null, i still holds that id and the exception at the end names it. For example, if divider23
     * is absent, the first three checks pass, i is R.id.divider23, and every later step is
     * skipped.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_activities, container, false);
        int i = R.id.appbar_layout_my_activities;
        // The app bar layout and the linearLayout container are checked for presence only; neither
        // is passed to the binding.
        if (((AppBarLayout) f_2.m(view, R.id.appbar_layout_my_activities)) != null) {
            i = R.id.divider21;
            View findChildViewById = f_2.m(view, R.id.divider21);
            if (findChildViewById != null) {
                i = R.id.divider22;
                View findChildViewById2 = f_2.m(view, R.id.divider22);
                if (findChildViewById2 != null) {
                    i = R.id.divider23;
                    View findChildViewById3 = f_2.m(view, R.id.divider23);
                    if (findChildViewById3 != null) {
                        i = R.id.divider24;
                        View findChildViewById4 = f_2.m(view, R.id.divider24);
                        if (findChildViewById4 != null) {
                            i = R.id.divider25;
                            View findChildViewById5 = f_2.m(view, R.id.divider25);
                            if (findChildViewById5 != null) {
                                i = R.id.divider26;
                                View findChildViewById6 = f_2.m(view, R.id.divider26);
                                if (findChildViewById6 != null) {
                                    i = R.id.divider27;
                                    View findChildViewById7 = f_2.m(view, R.id.divider27);
                                    if (findChildViewById7 != null) {
                                        i = R.id.divider31;
                                        View findChildViewById8 = f_2.m(view, R.id.divider31);
                                        if (findChildViewById8 != null) {
                                            i = R.id.imageView1;
                                            ImageView imageView = (ImageView) f_2.m(view, R.id.imageView1);
                                            if (imageView != null) {
                                                i = R.id.imageView2;
                                                ImageView imageView2 = (ImageView) f_2.m(view, R.id.imageView2);
                                                if (imageView2 != null) {
                                                    i = R.id.imageView3;
                                                    ImageView imageView3 = (ImageView) f_2.m(view, R.id.imageView3);
                                                    if (imageView3 != null) {
                                                        i = R.id.imageView4;
                                                        ImageView imageView4 = (ImageView) f_2.m(view, R.id.imageView4);
                                                        if (imageView4 != null) {
                                                            i = R.id.imageView5;
                                                            ImageView imageView5 = (ImageView) f_2.m(view, R.id.imageView5);
                                                            if (imageView5 != null) {
                                                                i = R.id.imageView6;
                                                                ImageView imageView6 = (ImageView) f_2.m(view, R.id.imageView6);
                                                                if (imageView6 != null) {
                                                                    i = R.id.imageView7;
                                                                    ImageView imageView7 = (ImageView) f_2.m(view, R.id.imageView7);
                                                                    if (imageView7 != null) {
                                                                        i = R.id.linearLayout;
                                                                        // Like the app bar check, this only requires the
                                                                        // container to exist and keeps no reference to it.
                                                                        if (((LinearLayoutCompat) f_2.m(view, R.id.linearLayout)) != null) {
                                                                            i = R.id.linearLayoutCompat1;
                                                                            LinearLayoutCompat linearLayoutCompat1 = (LinearLayoutCompat) f_2.m(view, R.id.linearLayoutCompat1);
                                                                            if (linearLayoutCompat1 != null) {
                                                                                i = R.id.linearLayoutCompat2;
                                                                                LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) f_2.m(view, R.id.linearLayoutCompat2);
                                                                                if (linearLayoutCompat2 != null) {
                                                                                    i = R.id.linearLayoutCompat3;
                                                                                    LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) f_2.m(view, R.id.linearLayoutCompat3);
                                                                                    if (linearLayoutCompat3 != null) {
                                                                                        i = R.id.linearLayoutCompat4;
                                                                                        LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) f_2.m(view, R.id.linearLayoutCompat4);
                                                                                        if (linearLayoutCompat4 != null) {
                                                                                            i = R.id.linearLayoutCompat5;
                                                                                            LinearLayoutCompat linearLayoutCompat5 = (LinearLayoutCompat) f_2.m(view, R.id.linearLayoutCompat5);
                                                                                            if (linearLayoutCompat5 != null) {
                                                                                                i = R.id.linearLayoutCompat6;
                                                                                                LinearLayoutCompat linearLayoutCompat6 = (LinearLayoutCompat) f_2.m(view, R.id.linearLayoutCompat6);
                                                                                                if (linearLayoutCompat6 != null) {
                                                                                                i = R.id.linearLayoutCompat7;
                                                                                                LinearLayoutCompat linearLayoutCompat7 = (LinearLayoutCompat) f_2.m(view, R.id.linearLayoutCompat7);
                                                                                                if (linearLayoutCompat7 != null) {
                                                                                                i = R.id.textView1;
                                                                                                MaterialTextView textView1 = (MaterialTextView) f_2.m(view, R.id.textView1);
                                                                                                if (textView1 != null) {
                                                                                                i = R.id.textView11;
                                                                                                MaterialTextView textView11 = (MaterialTextView) f_2.m(view, R.id.textView11);
                                                                                                if (textView11 != null) {
                                                                                                i = R.id.textView2;
                                                                                                MaterialTextView textView2 = (MaterialTextView) f_2.m(view, R.id.textView2);
                                                                                                if (textView2 != null) {
                                                                                                i = R.id.textView21;
                                                                                                MaterialTextView textView21 = (MaterialTextView) f_2.m(view, R.id.textView21);
                                                                                                if (textView21 != null) {
                                                                                                i = R.id.textView3;
                                                                                                MaterialTextView textView3 = (MaterialTextView) f_2.m(view, R.id.textView3);
                                                                                                if (textView3 != null) {
                                                                                                i = R.id.textView31;
                                                                                                MaterialTextView textView31 = (MaterialTextView) f_2.m(view, R.id.textView31);
                                                                                                if (textView31 != null) {
                                                                                                i = R.id.textView4;
                                                                                                MaterialTextView textView4 = (MaterialTextView) f_2.m(view, R.id.textView4);
                                                                                                if (textView4 != null) {
                                                                                                i = R.id.textView41;
                                                                                                MaterialTextView textView41 = (MaterialTextView) f_2.m(view, R.id.textView41);
                                                                                                if (textView41 != null) {
                                                                                                i = R.id.textView5;
                                                                                                MaterialTextView textView5 = (MaterialTextView) f_2.m(view, R.id.textView5);
                                                                                                if (textView5 != null) {
                                                                                                i = R.id.textView51;
                                                                                                MaterialTextView textView51 = (MaterialTextView) f_2.m(view, R.id.textView51);
                                                                                                if (textView51 != null) {
                                                                                                i = R.id.textView6;
                                                                                                MaterialTextView textView6 = (MaterialTextView) f_2.m(view, R.id.textView6);
                                                                                                if (textView6 != null) {
                                                                                                i = R.id.textView61;
                                                                                                MaterialTextView textView61 = (MaterialTextView) f_2.m(view, R.id.textView61);
                                                                                                if (textView61 != null) {
                                                                                                i = R.id.textView7;
                                                                                                MaterialTextView textView7 = (MaterialTextView) f_2.m(view, R.id.textView7);
                                                                                                if (textView7 != null) {
                                                                                                i = R.id.textView71;
                                                                                                MaterialTextView textView71 = (MaterialTextView) f_2.m(view, R.id.textView71);
                                                                                                if (textView71 != null) {
                                                                                                i = R.id.toolbar_my_activities;
                                                                                                MaterialToolbar materialToolbar = (MaterialToolbar) f_2.m(view, R.id.toolbar_my_activities);
                                                                                                if (materialToolbar != null) {
                                                                                                    // Reached only when every lookup above is non-null.
                                                                                                    // The root is cast to CoordinatorLayout and the
                                                                                                    // binding gets eight dividers, seven icons, seven
                                                                                                    // rows, fourteen text views and the toolbar, in that
                                                                                                    // order.
                                                                                                    this.binding = new FragmentMyActivitiesBinding((CoordinatorLayout) view, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, findChildViewById6, findChildViewById7, findChildViewById8, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, linearLayoutCompat1, linearLayoutCompat2, linearLayoutCompat3, linearLayoutCompat4, linearLayoutCompat5, linearLayoutCompat6, linearLayoutCompat7, textView1, textView11, textView2, textView21, textView3, textView31, textView4, textView41, textView5, textView51, textView6, textView61, textView7, textView71, materialToolbar);
                                                                                                    return view;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed check, so the fragment never returns a view without a binding.
        // getResourceName turns the id in i into a name such as
        // "com.drabevel.ganeshmandi:id/divider23".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * All setup sits behind one guard, so when it fails the screen shows its raw layout with no
     * texts set, no listeners and no bottom bar change.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Proceeds only when the f field of the object from FirebaseProvider.getAuth() is
        // non-null, a context is attached and onCreateView produced a binding.
        if (FirebaseProvider.getAuth().f != null && getContext() != null && binding != null) {
            SharedPreferences pref = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
            // getString returns the given default "" when the key is absent, so a missing
            // preference and a stored empty string are handled the same way by the next line.
            languageCode = pref.getString("lang", "");
            if (languageCode.equals("")) languageCode = "en";
            // Built once here and reused for the toolbar title, the menu item title and every row
            // text below.
            localizedContext = LocaleUtil.getLocalizedContext(getContext(), languageCode);
            FirebaseProvider.getFirestore();
            // navController is obtained from the fragment's root view here; the helpers do nothing
            // but cleanup while it is null.
            navController = AppUtils2.findNavController(view);

            // Set toolbar title and menu using the localized context
            w0_2.n(localizedContext, R.string.activities, binding.toolbarMyActivities);
            // The menu must be inflated before findItem, since app_bar_setting exists only after
            // landing_option has been added to the toolbar.
            binding.toolbarMyActivities.inflateMenu(R.menu.landing_option);
            binding.toolbarMyActivities.getMenu().findItem(R.id.app_bar_setting).setTitle(localizedContext.getResources().getString(R.string.settings));
            // The listener receives this fragment, so toolbar menu clicks are handled with access
            // to its public fields.
            binding.toolbarMyActivities.setOnMenuItemClickListener(new ToolbarMenuClickListener(this));

            // Set text views using the localized context
            m_2.j(localizedContext, R.string.my_offers, binding.textView1);
            // Rows 1 to 4 each get a title and a subtitle pair: 1 and 11, 2 and 21, 3 and 31, 4
            // and 41. Rows 2 and 3 both use the my_bids title and differ by their marketplace and
            // spot_market subtitles.
            m_2.j(localizedContext, R.string.marketplace, binding.textView11);
            m_2.j(localizedContext, R.string.my_bids, binding.textView2);
            m_2.j(localizedContext, R.string.marketplace, binding.textView21);
            m_2.j(localizedContext, R.string.my_bids, binding.textView3);
            m_2.j(localizedContext, R.string.spot_market, binding.textView31);
            m_2.j(localizedContext, R.string.my_deals, binding.textView4);
            m_2.j(localizedContext, R.string.spot_market, binding.textView41);
            // The titles and subtitles of rows 5 to 7 are hidden, but the listeners below are
            // still attached to those rows and their icons.
            binding.textView5.setVisibility(View.GONE);
            binding.textView51.setVisibility(View.GONE);
            binding.textView6.setVisibility(View.GONE);
            binding.textView61.setVisibility(View.GONE);
            binding.textView7.setVisibility(View.GONE);
            binding.textView71.setVisibility(View.GONE);

            // Click listeners; clickLocked prevents rapid repeated navigation
            binding.linearLayoutCompat1.setOnClickListener(v -> {
                // The flag is checked and set before the helper runs, and each helper clears it
                // before returning. A tap that arrives while it is set is ignored without
                // disabling anything.
                if (clickLocked) return;
                clickLocked = true;
                // Disabling the row before navigating is undone by the helper's setEnabled(true)
                // on the same row.
                binding.linearLayoutCompat1.setEnabled(false);
                navigateToMyPosts(MyActivitiesFragment.this);
            });
            binding.linearLayoutCompat2.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat2.setEnabled(false);
                navigateToMyBids(MyActivitiesFragment.this);
            });
            binding.linearLayoutCompat3.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat3.setEnabled(false);
                navigateToTrades(MyActivitiesFragment.this);
            });
            binding.linearLayoutCompat4.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat4.setEnabled(false);
                navigateToDeals(MyActivitiesFragment.this);
            });
            binding.linearLayoutCompat5.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat5.setEnabled(false);
                // Passes 2, which navigateToTraders forwards as traderType and uses to re-enable
                // row 5.
                navigateToTraders(MyActivitiesFragment.this, 2);
            });
            binding.linearLayoutCompat6.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat6.setEnabled(false);
                // Passes 3, which navigateToTraders forwards as traderType and uses to re-enable
                // row 6.
                navigateToTraders(MyActivitiesFragment.this, 3);
            });
            binding.linearLayoutCompat7.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat7.setEnabled(false);
                navigateToPreferredCommodity(MyActivitiesFragment.this);
            });
            // The icon listeners mirror the row listeners and disable the matching row rather than
            // the icon, so the helper's re-enable of that row restores the same view.
            binding.imageView1.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat1.setEnabled(false);
                navigateToMyPosts(MyActivitiesFragment.this);
            });
            binding.imageView2.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat2.setEnabled(false);
                navigateToMyBids(MyActivitiesFragment.this);
            });
            binding.imageView3.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat3.setEnabled(false);
                navigateToTrades(MyActivitiesFragment.this);
            });
            binding.imageView4.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat4.setEnabled(false);
                navigateToDeals(MyActivitiesFragment.this);
            });
            binding.imageView5.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat5.setEnabled(false);
                // Same traderType as the row 5 listener, so both taps end in the same destination
                // with the same argument.
                navigateToTraders(MyActivitiesFragment.this, 2);
            });
            binding.imageView6.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat6.setEnabled(false);
                // Same traderType as the row 6 listener, so both taps end in the same destination
                // with the same argument.
                navigateToTraders(MyActivitiesFragment.this, 3);
            });
            binding.imageView7.setOnClickListener(v -> {
                if (clickLocked) return;
                clickLocked = true;
                binding.linearLayoutCompat7.setEnabled(false);
                navigateToPreferredCommodity(MyActivitiesFragment.this);
            });

            // Show the bottom navigation
            bottomNavigationView = getActivity().findViewById(R.id.bottom_nav);
            // The bar is found in the host activity and made visible while this screen shows; each
            // helper sets it to GONE when the user leaves through a row.
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was created without a Bundle, so both
        // reads are guarded.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

}
