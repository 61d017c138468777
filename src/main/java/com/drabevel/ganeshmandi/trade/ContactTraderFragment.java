/*
 * Shows the contact card for a trader passed in through navigation arguments, lets the user phone
 * that trader, and then records the call against a post in Firestore. onCreateView builds the view
 * binding. onViewCreated reads the language preference and the arguments, fills in the photo or
 * initial, the name and the business name, and wires up the call button. The button checks for
 * self-calls and the CALL_PHONE permission, then goes either straight to callTrader or through the
 * EasyPermissions request path, which comes back in at getCallPhonePermissions. callTrader starts
 * the dial intent, then adds or refreshes a caller document under the post and bumps a sharded
 * counter for new callers. The callInProgress flag is shared by the call chain, toolbar navigation
 * and the back handler.
 */
package com.drabevel.ganeshmandi.trade;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import androidx.navigation.Navigation;

import common.ButtonTextUtils;
import common.TextUtils2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.z_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Caller;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import com.drabevel.ganeshmandi.util.GlideApp;

import formatting.TextFormatter;

import databinding.FragmentContactTraderBinding;

import app.trade.ui.ContactTraderFragmentArgs;

public class ContactTraderFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Set only in onCreateView and holds eight of the inflated views; onViewCreated skips all UI
     * work when it is null.
     */
    public FragmentContactTraderBinding binding;
    public androidx.navigation.NavController navController;
    /**
     * A context localized to the saved language, used for the call button text, the snackbar and
     * the permission rationale; it is not the fragment's own context.
     */
    public Context context;

    public FirebaseFirestore firestore;

    public BusinessMan businessMan;

    /**
     * Set true when callTrader starts a call and reset on every branch where the Firestore chain
     * ends. While it is true, the toolbar navigation and the back handler do nothing, and further
     * callTrader calls are ignored.
     */
    public boolean callInProgress = false;

    /**
     * The number that is dialled and compared against the user's own number; taken from the
     * arguments in onViewCreated.
     */
    public String phone;

    /**
     * The post the call is recorded under; when null or empty, callTrader dials but records
     * nothing.
     */
    public String postId;

    /**
     * Language code from shared preferences, falling back to "en" when no value is stored.
     */
    public String language;

    public ContactTraderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_trader, container, false);

        // id is moved forward before each check, so if a check returns null, the exception below
        // names the view that failed.
        int id = R.id.adView;
        AdView adView = com.bumptech.glide.f_2.m(view, R.id.adView);
        if (adView != null) {
            id = R.id.appbar_contact_trader;
            AppBarLayout appbarContactTrader = com.bumptech.glide.f_2.m(view, R.id.appbar_contact_trader);
            if (appbarContactTrader != null) {
                id = R.id.button_call;
                MaterialButton buttonCall = com.bumptech.glide.f_2.m(view, R.id.button_call);
                if (buttonCall != null) {
                    id = R.id.circleImageView_trader_circular_image;
                    CircleImageView circleImageViewTraderCircularImage = com.bumptech.glide.f_2.m(view, R.id.circleImageView_trader_circular_image);
                    if (circleImageViewTraderCircularImage != null) {
                        id = R.id.constraintLayout;
                        ConstraintLayout constraintLayout = com.bumptech.glide.f_2.m(view, R.id.constraintLayout);
                        if (constraintLayout != null) {
                            id = R.id.constraintLayout_trader_image;
                            ConstraintLayout constraintLayoutTraderImage = com.bumptech.glide.f_2.m(view, R.id.constraintLayout_trader_image);
                            if (constraintLayoutTraderImage != null) {
                                id = R.id.imageview_trader_text_image;
                                ImageView traderTextImage = com.bumptech.glide.f_2.m(view, R.id.imageview_trader_text_image);
                                if (traderTextImage != null) {
                                    id = R.id.linearLayoutCompat;
                                    LinearLayoutCompat linearLayoutCompat = com.bumptech.glide.f_2.m(view, R.id.linearLayoutCompat);
                                    if (linearLayoutCompat != null) {
                                        id = R.id.materialTextView_trader_business_name;
                                        MaterialTextView traderBusinessName = com.bumptech.glide.f_2.m(view, R.id.materialTextView_trader_business_name);
                                        if (traderBusinessName != null) {
                                            id = R.id.materialTextView_trader_name;
                                            MaterialTextView traderName = com.bumptech.glide.f_2.m(view, R.id.materialTextView_trader_name);
                                            if (traderName != null) {
                                                id = R.id.toolbar_contact_trader;
                                                MaterialToolbar toolbarContactTrader = com.bumptech.glide.f_2.m(view, R.id.toolbar_contact_trader);
                                                if (toolbarContactTrader != null) {
                                                    // Assumes the layout's root element is a
                                                    // CoordinatorLayout; any other root throws
                                                    // ClassCastException here.
                                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                                    // The app bar, both constraint layouts and the
                                                    // linear layout are only checked for presence; the
                                                    // binding does not keep them.
                                                    binding = new FragmentContactTraderBinding(root, adView, buttonCall, circleImageViewTraderCircularImage, traderTextImage, traderBusinessName, traderName, toolbarContactTrader);
                                                    return root;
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
        // Reached only when one of the null checks above fails; getResourceName turns the last id
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty stored value and a missing key both give "", and both lead to the "en" default
        // on the next line.
        language = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "");
        if (language.equals("")) language = "en";

        context = LocaleUtil.getLocalizedContext(getContext(), language);

        firestore = FirebaseProvider.getFirestore();

        navController = Navigation.f(view);

        // Buy, sell and businessMan are each read from their own argument. Display priority is
        // buy, then sell, then businessMan; only the first non-null one is shown.
        Buy buy = new vc.i_2().d(ContactTraderFragmentArgs.fromBundle(getArguments()).getBuy(), Buy.class);
        Sell sell = new vc.i_2().d(ContactTraderFragmentArgs.fromBundle(getArguments()).getSell(), Sell.class);
        businessMan = new vc.i_2().d(ContactTraderFragmentArgs.fromBundle(getArguments()).getBusinessMan(), BusinessMan.class);

        phone = ContactTraderFragmentArgs.fromBundle(getArguments()).getPhoneNo();
        postId = ContactTraderFragmentArgs.fromBundle(getArguments()).getPostId();

        // A toolbar tap during an active call is ignored, so the user stays on this screen until
        // the Firestore chain clears callInProgress.
        if (binding != null)
            binding.toolbarContactTrader.setNavigationOnClickListener(v -> {
                if (!callInProgress)
                    navController.n();
            });

        // The ad, the trader details and the call listener are set up only when the auth object's
        // f, a context and the binding all exist; otherwise the screen stays as inflated, with no
        // click handling.
        if (FirebaseProvider.getAuth().f != null && getContext() != null && binding != null) {
            com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest(adRequestBuilder);
            binding.adView.a(adRequest);

            if (buy != null) {
                // A whitespace-only photo path counts as missing, so it falls through to the
                // initial-letter drawable instead of a storage lookup.
                if (buy.getBuyerPhotoUrl() != null && !buy.getBuyerPhotoUrl().trim().isEmpty()) {
                    com.google.firebase.storage.StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(buy.getBuyerPhotoUrl());
                    GlideApp.v(getContext()).p(imageRequest)
                            .a(new com.bumptech.glide.request.RequestOptions().u(R.drawable.ic_baseline_person_24).
                                    i(R.drawable.ic_baseline_person_24)).Y().c().M(binding.circleImageViewTraderCircularImage);

                    // The two image views are toggled as a pair, so only one of them is visible at
                    // a time.
                    binding.imageviewTraderTextImage.setVisibility(View.GONE);
                    binding.circleImageViewTraderCircularImage.setVisibility(View.VISIBLE);
                } else {
                    com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder imageDrawableBuilder = com.amulyakhare.textdrawable.TextDrawable.a();
                    // The buyer name must be non-empty, because charAt(0) on an empty string
                    // throws StringIndexOutOfBoundsException. For example, "ramesh" gives the
                    // initial "R".
                    String initial = String.valueOf(buy.getBuyerName().charAt(0)).toUpperCase();
                    int color = com.amulyakhare.textdrawable.util.ColorGenerator.b.a(buy.getBuyerName());
                    com.amulyakhare.textdrawable.TextDrawable imageDrawable = ((com.amulyakhare.textdrawable.TextDrawable.Builder) imageDrawableBuilder).a(initial, color);
                    binding.imageviewTraderTextImage.setImageDrawable(imageDrawable);

                    binding.circleImageViewTraderCircularImage.setVisibility(View.GONE);
                    binding.imageviewTraderTextImage.setVisibility(View.VISIBLE);
                }
                binding.materialTextViewTraderName.setText(TextFormatter.format(buy.getBuyerName()));
                binding.materialTextViewTraderName.setVisibility(View.VISIBLE);

                // A null or empty business name hides that row instead of showing a blank line.
                if (buy.getBusinessName() == null || buy.getBusinessName().isEmpty())
                    binding.materialTextViewTraderBusinessName.setVisibility(View.GONE);
                else {
                    binding.materialTextViewTraderBusinessName.setText(TextFormatter.format(buy.getBusinessName()));
                    binding.materialTextViewTraderBusinessName.setVisibility(View.VISIBLE);
                }

                // The button label is resolved through the localized context, so it follows the
                // saved language and not the system locale.
                ButtonTextUtils.setText(context, R.string.call, binding.buttonCall);
                binding.buttonCall.setVisibility(View.VISIBLE);
            } else if (sell != null) {
                // Same display logic as the buy branch, but with the seller's photo, name and
                // business name.
                if (sell.getSellerPhotoUrl() != null && !sell.getSellerPhotoUrl().trim().isEmpty()) {
                    com.google.firebase.storage.StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(sell.getSellerPhotoUrl());
                    GlideApp.v(getContext()).p(imageRequest)
                            .a(new com.bumptech.glide.request.RequestOptions().u(R.drawable.ic_baseline_person_24).
                                    i(R.drawable.ic_baseline_person_24)).Y().c().M(binding.circleImageViewTraderCircularImage);

                    binding.imageviewTraderTextImage.setVisibility(View.GONE);
                    binding.circleImageViewTraderCircularImage.setVisibility(View.VISIBLE);
                } else {
                    com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder imageDrawableBuilder = com.amulyakhare.textdrawable.TextDrawable.a();
                    String initial = String.valueOf(sell.getSellerName().charAt(0)).toUpperCase();
                    int color = com.amulyakhare.textdrawable.util.ColorGenerator.b.a(sell.getSellerName());
                    com.amulyakhare.textdrawable.TextDrawable imageDrawable = ((com.amulyakhare.textdrawable.TextDrawable.Builder) imageDrawableBuilder).a(initial, color);
                    binding.imageviewTraderTextImage.setImageDrawable(imageDrawable);

                    binding.circleImageViewTraderCircularImage.setVisibility(View.GONE);
                    binding.imageviewTraderTextImage.setVisibility(View.VISIBLE);
                }
                binding.materialTextViewTraderName.setText(TextFormatter.format(sell.getSellerName()));
                binding.materialTextViewTraderName.setVisibility(View.VISIBLE);

                if (sell.getBusinessName() == null || sell.getBusinessName().isEmpty())
                    binding.materialTextViewTraderBusinessName.setVisibility(View.GONE);
                else {
                    binding.materialTextViewTraderBusinessName.setText(TextFormatter.format(sell.getBusinessName()));
                    binding.materialTextViewTraderBusinessName.setVisibility(View.VISIBLE);
                }

                ButtonTextUtils.setText(context, R.string.call, binding.buttonCall);
                binding.buttonCall.setVisibility(View.VISIBLE);
            } else if (businessMan != null) {
                // Used only when neither buy nor sell was passed. businessMan is also the field
                // that callTrader later uses to build the post path.
                if (businessMan.getPhotoUrl() != null && !businessMan.getPhotoUrl().trim().isEmpty()) {
                    com.google.firebase.storage.StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(businessMan.getPhotoUrl());
                    GlideApp.v(getContext()).p(imageRequest)
                            .a(new com.bumptech.glide.request.RequestOptions().u(R.drawable.ic_baseline_person_24).
                                    i(R.drawable.ic_baseline_person_24)).Y().c().M(binding.circleImageViewTraderCircularImage);

                    binding.imageviewTraderTextImage.setVisibility(View.GONE);
                    binding.circleImageViewTraderCircularImage.setVisibility(View.VISIBLE);
                } else {
                    com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder imageDrawableBuilder = com.amulyakhare.textdrawable.TextDrawable.a();
                    String initial = String.valueOf(businessMan.getName().charAt(0)).toUpperCase();
                    int color = com.amulyakhare.textdrawable.util.ColorGenerator.b.a(businessMan.getName());
                    com.amulyakhare.textdrawable.TextDrawable imageDrawable = ((com.amulyakhare.textdrawable.TextDrawable.Builder) imageDrawableBuilder).a(initial, color);
                    binding.imageviewTraderTextImage.setImageDrawable(imageDrawable);

                    binding.circleImageViewTraderCircularImage.setVisibility(View.GONE);
                    binding.imageviewTraderTextImage.setVisibility(View.VISIBLE);
                }
                binding.materialTextViewTraderName.setText(TextFormatter.format(businessMan.getName()));
                binding.materialTextViewTraderName.setVisibility(View.VISIBLE);

                // This branch reads SrivalliBusinessName, while the buy and sell branches read
                // getBusinessName.
                if (businessMan.getSrivalliBusinessName() == null || businessMan.getSrivalliBusinessName().isEmpty())
                    binding.materialTextViewTraderBusinessName.setVisibility(View.GONE);
                else {
                    binding.materialTextViewTraderBusinessName.setText(TextFormatter.format(businessMan.getSrivalliBusinessName()));
                    binding.materialTextViewTraderBusinessName.setVisibility(View.VISIBLE);
                }

                ButtonTextUtils.setText(context, R.string.call, binding.buttonCall);
                binding.buttonCall.setVisibility(View.VISIBLE);
            }

            // The button is enabled again as soon as this handler returns, not when the call ends;
            // repeat calls are held back by callInProgress inside callTrader.
            binding.buttonCall.setOnClickListener(v -> {
                binding.buttonCall.setEnabled(false);

                // below condition ensures that user can't call to self
                if (!Objects.equals(phone, FirebaseProvider.getAuth().f.P0())) {

                    // If the check reports the permission as granted, the call starts at once;
                    // otherwise the request goes through getCallPhonePermissions, which checks
                    // again before dialling.
                    if (androidx.core.content.ContextCompat.a(requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                        callTrader(phone);
                    else
                        requestCallPermission(this);
                } else
                    TextUtils2.showSnackbar(context, R.string.calling_onself_humor,
                            requireView(), BaseTransientBottomBar.LENGTH_SHORT);

                binding.buttonCall.setEnabled(true);
            });
        }
    }

    /**
     * Does nothing when a call is already in progress or phone is null. ACTION_CALL dials
     * directly, so the caller must hold CALL_PHONE first.
     */
    public void callTrader(String phone) {
        if (!callInProgress && phone != null) {
            callInProgress = true;
            // For example, phone "9876543210" becomes the URI "tel:9876543210".
            String uri = "tel:" + phone;
            Intent intent2 = new Intent(Intent.ACTION_CALL);
            intent2.setData(Uri.parse(uri));
            startActivity(intent2);

            // record the current user as a caller on the post, or refresh the existing record
            if (postId != null && !postId.isEmpty()) {
                // The post document sits under the trader's own document, keyed by
                // businessMan.getPhone() and postId, so it needs the businessMan argument to be
                // non-null.
                DocumentReference postRef =
                        firestore.a("businessmen").z(businessMan.getPhone()).c("posts").z(postId);

                com.google.firebase.firestore.CollectionReference businessmenRef = firestore.a("businessmen");
                z_2.d(FirebaseProvider.getAuth().f, businessmenRef, 3).c(task -> {
                    if (task.r()) {
                        // This local businessMan shadows the field: it is the user's record, read
                        // from the businessmen collection, and it supplies the caller's details.
                        // The field still names the trader's document.
                        BusinessMan businessMan = task.n().f(BusinessMan.class);
                        if (businessMan != null) {
                            // Caller documents are matched by the phone field, so each user should
                            // have at most one caller entry per post.
                            postRef.c("callers").t("phone", businessMan.getPhone()).f().c(task1 -> {
                                if (task1.r() && task1.n() != null) {
                                    com.google.android.gms.tasks.Task<?> t1;
                                    com.google.android.gms.tasks.OnCompleteListener<?> onCompleteListener;
                                    // No match means this is the first call about the post, so a
                                    // full Caller document is added and the counter is
                                    // incremented.
                                    if (task1.n().isEmpty()) {
                                        Caller caller = new Caller();
                                        caller.setName(businessMan.getName());
                                        caller.setPhone(businessMan.getPhone());
                                        caller.setPhotoUrl(businessMan.getPhotoUrl());
                                        caller.setSrivalliBusinessName(businessMan.getSrivalliBusinessName());

                                        t1 = postRef.c("callers").y(caller);
                                        onCompleteListener = (com.google.android.gms.tasks.OnCompleteListener<DocumentReference>) task2 -> {
                                            if (task2.r()) {
                                                // The counter is incremented by 1 only after a new
                                                // caller document is added; repeat calls only touch
                                                // updateTimestamp, so each caller is counted once.
                                                shardCountPref(postRef, "callerCnt", 1.0);
                                            }
                                            callInProgress = false;
                                        };
                                    } else {
                                        // the user has already called this trader about the post
                                        if (task1.n().size() != 1) {
                                            callInProgress = false;
                                            return;
                                        }
                                        com.google.firebase.firestore.DocumentSnapshot caller = (com.google.firebase.firestore.DocumentSnapshot) task1.n().f().get(0);
                                        // The single existing caller entry gets its
                                        // updateTimestamp field set.
                                        t1 = caller.e().l("updateTimestamp", com.google.firebase.firestore.FieldValue.a);

                                        onCompleteListener = (com.google.android.gms.tasks.OnCompleteListener<Void>) task2 -> {
                                            callInProgress = false;
                                        };
                                    }
                                    // The cast to a raw listener lets one call site attach either
                                    // the add listener or the update listener, whose result types
                                    // differ.
                                    t1.c((com.google.android.gms.tasks.OnCompleteListener) onCompleteListener);
                                } else callInProgress = false;
                            });
                        } else callInProgress = false;
                    } else callInProgress = false;
                });
            } else callInProgress = false;
        }
    }

    /**
     * EasyPermissions calls this annotated method again when request 111 is granted, so the same
     * code both requests the permission and places the call afterwards; the 111 here must match
     * the code passed below.
     */
    @AfterPermissionGranted(111)
    private void getCallPhonePermissions() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.a(requireContext(), perms)) {
            callTrader(phone);
        } else
            EasyPermissions.c(this, context.getResources().getString(R.string.call_rationale), 111, perms);
    }

    /**
     * A static entry point that forwards to the private permission method for the given fragment.
     */
    public static void requestCallPermission(ContactTraderFragment frag) {
        frag.getCallPhonePermissions();
    }

    // increments the counter field by writing it into a new shard document
    private void shardCountPref(DocumentReference docRef,
                                String countField, double value) {
        // Each call adds one new shard document, named by a random UUID under _counter_shards_, so
        // concurrent increments never write the same document.
        Map<String, Object> map = new HashMap<>();
        FirebaseFirestore db_pref = docRef.b;
        String uuid = UUID.randomUUID().toString();
        com.google.firebase.firestore.CollectionReference shardsCollection =
                docRef.c("_counter_shards_");
        map.put(docRef.i(), 0.0);
        map.put(shardsCollection.z(uuid).i(), 0.0);
        map.put(androidx.recyclerview.widget.m_2.c(uuid, 0, 4,
                new StringBuilder().append("\t"), shardsCollection), 0.0);
        map.put(androidx.recyclerview.widget.m_2.c(uuid, 0, 3,
                new StringBuilder().append("\t\t"), shardsCollection), 0.0);
        map.put(androidx.recyclerview.widget.m_2.c(uuid, 0, 2,
                new StringBuilder().append("\t\t\t"), shardsCollection), 0.0);
        map.put(androidx.recyclerview.widget.m_2.c(uuid, 0, 1,
                new StringBuilder().append("\t\t\t\t"), shardsCollection), 0.0);

        com.google.firebase.firestore.FieldValue.NumericIncrementFieldValue inc_value = new com.google.firebase.firestore.FieldValue.NumericIncrementFieldValue(value);
        Map<String, Object> temp = null;
        // countField may be a dotted path. For example, "callerCnt" gives {callerCnt: increment},
        // and "a.b" gives {a: {b: increment}}.
        ArrayList<String> splits = new ArrayList<>(Arrays.asList(countField.split("\\.")));

        // The maps are built from the last path segment outward, so temp ends as the outermost map
        // and the increment sits at the deepest level.
        for (int i = splits.size() - 1; i >= 0; i--) {
            Map<String, Object> m = new HashMap<>();
            if (temp == null) m.put(splits.get(i), inc_value);
            else m.put(splits.get(i), temp);
            temp = m;
        }
        // The shard document is addressed again by the same uuid, so the write goes to the shard
        // chosen above.
        docRef.c("_counter_shards_").z(uuid).k(temp, com.google.firebase.firestore.SetOptions.d);
    }

    @Override
    public void d() {

    }

    /**
     * The request code is not consulted, so this responds in the same way to any denied request
     * made through this fragment.
     */
    @Override
    public void f(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.d(this, perms))
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this).build().b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read into locals and then dropped, so they affect nothing else.
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

        // Enabled from the start, so it takes over back presses while this fragment's lifecycle is
        // active.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                Log.d("ContactTraderFragment", "handleOnBackPressed: ");
                // Handle the back button event
                if (navController != null && navController.f() != null && navController.f().F == R.id.contactTraderFragment && !callInProgress) {
                    navController.n();
                }
            }
        };
        // Registered with this fragment as lifecycle owner, so the callback is tied to this
        // fragment's lifecycle.
        requireActivity().getOnBackPressedDispatcher().a(this, callback);

        // Passes an EmptyCallback, so nothing here waits on or reacts to the completion of this
        // call.
        com.google.android.gms.ads.MobileAds.u(requireContext(), new EmptyCallback());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the codes; the result of the dial activity is not used for any logic.
        Log.d("ContactTraderFragment", "onActivityResult: " + requestCode + " " + resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission results go on to EasyPermissions with this fragment as the receiver, and
        // that is the route by which the annotated method for request 111 and the f callback are
        // reached.
        EasyPermissions.b(requestCode, permissions, grantResults, this);
    }

}
