/*
 * Shows a list of orders from the Firestore "orders" collection, seen from the buyer side
 * (tradeType 2) or the seller side (tradeType 3), with chips that narrow it by date range and
 * order status. onViewCreated reads the navigation arguments, binds the views, sets localized chip
 * labels and registers click handlers that write the shared fields tradeType, statusFilter,
 * startDate and endDate. Every handler then calls processFilters, which builds a Query from those
 * fields and swaps in a new DealsAdapter on the grid. onResume rebuilds the list each time the
 * screen returns, while onStart and onStop start and stop the current adapter's listening.
 */
package com.drabevel.ganeshmandi.deal;

import app.support.AppUtils2;

import common.TextUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.w0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.datepicker.UtcDates;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.deal.adapter.DealsAdapter;
import com.drabevel.ganeshmandi.model.Order;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import androidx.navigation.NavController;

import com.firebase.ui.firestore.ClassSnapshotParser;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import navargs.DealsFragmentArgs;

import com.google.android.gms.ads.AdRequest;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

import com.google.firebase.auth.FirebaseUser;

/**
 * The filter state lives in public fields rather than in saved instance state, so it is rebuilt
 * from the navigation arguments and the chip states each time the view is created.
 */
public class DealsFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Signed-in Firebase user read in onViewCreated; the chip handlers are registered only when it
     * is non-null, and its uid is used in queries and passed to the adapter.
     */
    public FirebaseUser usersession;
    /**
     * Language code from the "userLangPreference" store, falling back to "en" when the stored
     * value is empty; it is also passed to each new DealsAdapter.
     */
    public String language;
    public NavController navController;
    /**
     * Holds the adapter bound to recyclerView; processFilters replaces it on every call and null
     * means no list has been bound yet.
     */
    public DealsAdapter adapter = null;
    public MaterialToolbar toolbar;
    /**
     * Status chosen by the status chips: 0 from the all chip, or Order.PLACED, Order.CANCELLED or
     * Order.CLOSED; processFilters adds no status condition for any value other than these and
     * Order.EXPIRED.
     */
    public int statusFilter = 0;
    /**
     * startDate and endDate are either both set by a date chip or the picker, or both null after
     * the recent chip; processFilters applies a date range only when both are non-null.
     */
    public Date startDate = null;
    public Date endDate = null;

    public DealsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_deals, container, false);
    }

    public RecyclerView recyclerView;
    public HorizontalScrollView tradeTypeScroll;
    public HorizontalScrollView dateFiltersScroll;
    public HorizontalScrollView orderFiltersScroll;
    public ProgressBar progressBar;
    public AdView adView;
    public Chip sellChip;
    public Chip buyChip;
    public Chip recentChip;
    public Chip todayChip;
    public Chip yesterdayChip;
    public Chip last7DaysChip;
    public Chip dateChip;

    public MaterialTextView noDataText;
    public Chip allChip;
    public Chip openChip;
    public Chip cancelledChip;
    public Chip closedChip;
    /**
     * Side of the trade: 2 pairs with buyChip and 3 with sellChip; the navigation argument may
     * also carry 4, which the switch near the end of onViewCreated resolves from whichever chip is
     * checked.
     */
    public int tradeType;
    /**
     * When non-null, processFilters ignores the chip filters and lists only orders whose buyId or
     * sellId equals this value.
     */
    public String tradeId;
    /**
     * When non-null, queries match this id in the counterpart field (sellerId on the buyer side,
     * buyerId on the seller side) instead of the signed-in user's own id field.
     */
    public String userId;
    public String subtitle;
    /**
     * Resources wrapped for the chosen language; all chip labels and toolbar texts are read
     * through it instead of the fragment's own context.
     */
    public Context context;
    public MaterialDatePicker datePicker;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty stored value and a missing key both end up as "en", because getString returns
        // the "" default when the key is absent.
        SharedPreferences userPref = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        language = userPref.getString("lang", "");
        if (language.equals("")) {
            language = "en";
        }
        context = LocaleUtil.getLocalizedContext(getContext(), language);

        // Each getter re-parses the same arguments bundle, so the four values always describe one
        // navigation request.
        tradeType = DealsFragmentArgs.fromBundle(getArguments()).getTradeType();
        tradeId = DealsFragmentArgs.fromBundle(getArguments()).getTradeId();
        userId = DealsFragmentArgs.fromBundle(getArguments()).getUserId();
        subtitle = DealsFragmentArgs.fromBundle(getArguments()).getSubtitle();

        usersession = FirebaseProvider.getAuth().f;
        FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);
        toolbar = view.findViewById(R.id.toolbar_deals);
        tradeTypeScroll = view.findViewById(R.id.horizontalScrollView_trade_type);
        dateFiltersScroll = view.findViewById(R.id.horizontalScrollView_order_filters_date);
        orderFiltersScroll = view.findViewById(R.id.horizontalScrollView_order_filters);
        recyclerView = view.findViewById(R.id.recycler_view_deals);
        progressBar = view.findViewById(R.id.progressBar_deals);
        adView = view.findViewById(R.id.adView);
        sellChip = view.findViewById(R.id.chip_sell);
        buyChip = view.findViewById(R.id.chip_buy);
        recentChip = view.findViewById(R.id.chip_recent);
        todayChip = view.findViewById(R.id.chip_today);
        yesterdayChip = view.findViewById(R.id.chip_yesterday);
        last7DaysChip = view.findViewById(R.id.chip_last7days);
        dateChip = view.findViewById(R.id.chip_date);
        noDataText = view.findViewById(R.id.textView_no_data);
        allChip = view.findViewById(R.id.chip_all);
        openChip = view.findViewById(R.id.chip_open);
        cancelledChip = view.findViewById(R.id.chip_cancelled);
        closedChip = view.findViewById(R.id.chip_closed);

        // Labels come from the localized context so they follow the saved language even when it
        // differs from the device language.
        TextUtils2.setLocalizedText(context, R.string.sell, sellChip);
        TextUtils2.setLocalizedText(context, R.string.buy, buyChip);
        TextUtils2.setLocalizedText(context, R.string.recent, recentChip);
        TextUtils2.setLocalizedText(context, R.string.today, todayChip);
        TextUtils2.setLocalizedText(context, R.string.yesterday, yesterdayChip);
        TextUtils2.setLocalizedText(context, R.string.seven_days, last7DaysChip);
        TextUtils2.setLocalizedText(context, R.string.select_date, dateChip);
        TextUtils2.setLocalizedText(context, R.string.text_filter_orders_all, allChip);
        TextUtils2.setLocalizedText(context, R.string.text_filter_orders_open, openChip);
        TextUtils2.setLocalizedText(context, R.string.text_filter_orders_cancelled, cancelledChip);
        closedChip.setText(context.getResources().getString(R.string.text_filter_orders_closed));

        // The picker selects a single date and reports its choice as a Long in milliseconds, which
        // the positive-button listener below casts back.
        MaterialDatePicker.Builder<Long> builder =
                new MaterialDatePicker.Builder<>(new SingleDateSelector());
        builder.d = UtcDates.f().getTimeInMillis();

        CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();
        long today = UtcDates.f().getTimeInMillis();
        // DateValidatorPointBackward accepts only dates at or before the given point, so the
        // calendar cannot select a date after the value read from UtcDates.f().
        constraintBuilder.e = new com.google.android.material.datepicker.DateValidatorPointBackward(today);

        builder.b = constraintBuilder.a();

        datePicker = builder.a();
        // Fires when the user confirms a date; it replaces the date range with the chosen day and
        // rebuilds the list with the current status filter.
        MaterialPickerOnPositiveButtonClickListener listener = new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void a(Object selection) {
                // Worked case: a selection of midnight on 10 March yields startDate 10 March 00:00
                // and endDate 11 March 00:00 in the device's time zone view, one day wide.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis((Long) selection);
                Date date = calendar.getTime();
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                startDate = date;
                endDate = calendar.getTime();
                processFilters(statusFilter, startDate, endDate);
                // The chip label switches from the generic select-date text to the chosen day, for
                // example "10 Mar", formatted with the device's default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                dateChip.setText(sdf.format(startDate));
            }

        };
        datePicker.O.add(listener);
        if (getContext() != null) {
            MobileAds.u(requireContext(), new OnInitializationCompleteListener() {
                // nothing to do once initialization completes
            });
        }
        // The banner request is built with default options and is loaded whether or not a user is
        // signed in.
        AdRequest.Builder builderAds = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builderAds);
        adView.a(adRequest);

        // Back navigation happens only while navController.f() reports an F equal to
        // R.id.dealsFragment, so a tap arriving after another destination has taken over does
        // nothing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navController != null && navController.f() != null) {
                    if (navController.f().F == R.id.dealsFragment) {
                        navController.n();
                    }
                }
            }
        });

        // Without a signed-in user no filter chip reacts and the toolbar title and subtitle are
        // left as set in the layout.
        if (usersession != null) {
            sellChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sell and buy behave as a pair: unchecking one checks the other, so the list
                    // always shows exactly one side and tradeType stays 2 or 3.
                    if (sellChip.isChecked()) {
                        tradeType = 3;
                    } else {
                        tradeType = 2;
                        buyChip.setChecked(true);
                    }
                    processFilters(statusFilter, startDate, endDate);
                }
            });

            buyChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (buyChip.isChecked()) {
                        tradeType = 2;
                    } else {
                        tradeType = 3;
                        sellChip.setChecked(true);
                    }
                    processFilters(statusFilter, startDate, endDate);
                }
            });

            // Date chips act as a single choice: tapping the already selected chip only re-checks
            // it and does not reload, while choosing a new one sets the range and reloads.
            recentChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recentChip.isChecked()) {
                        // Clearing both dates removes the range from the query, which then uses
                        // the h(21) tail instead of h(108).
                        startDate = null;
                        endDate = null;
                        processFilters(statusFilter, startDate, endDate);
                    } else {
                        recentChip.setChecked(true);
                    }
                }
            });

            todayChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (todayChip.isChecked()) {
                        // Subtracting the time since the last 5:30:00 moves the calendar back to
                        // that moment; at 10:15:00 the offset is 4h45m, so startDate is today
                        // 05:30:00 and endDate tomorrow 05:30:00.
                        Calendar calendar = Calendar.getInstance();
                        // The offset is at most just under 24 hours (86,399,000 ms), which fits in
                        // an int, so the narrowing cast keeps the exact value.
                        calendar.add(Calendar.MILLISECOND, -(int) getTimeOffsetMillis(DealsFragment.this));
                        startDate = calendar.getTime();
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        endDate = calendar.getTime();
                        processFilters(statusFilter, startDate, endDate);
                    } else {
                        todayChip.setChecked(true);
                    }
                }
            });

            yesterdayChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (yesterdayChip.isChecked()) {
                        // Same anchor as the today chip but one day earlier: at 10:15:00 endDate
                        // is today 05:30:00 and startDate yesterday 05:30:00; before 5:30 in the
                        // morning both move back another day.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MILLISECOND, -(int) getTimeOffsetMillis(DealsFragment.this));
                        endDate = calendar.getTime();
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                        startDate = calendar.getTime();
                        processFilters(statusFilter, startDate, endDate);
                    } else {
                        yesterdayChip.setChecked(true);
                    }
                }
            });

            last7DaysChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (last7DaysChip.isChecked()) {
                        // Unlike today and yesterday this range is not anchored at 5:30; it runs
                        // from exactly seven days before now up to now.
                        Calendar calendar = Calendar.getInstance();
                        endDate = calendar.getTime();
                        calendar.add(Calendar.DAY_OF_YEAR, -7);
                        startDate = calendar.getTime();
                        processFilters(statusFilter, startDate, endDate);
                    } else {
                        last7DaysChip.setChecked(true);
                    }
                }
            });

            // Unlike the other date chips this one always opens the picker, even when it is
            // already selected; the range only changes once a date is confirmed.
            dateChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dateChip.isChecked()) {
                        Log.d("DealsFragment", "onClick: " + "selectDate.isChecked()");
                    } else {
                        dateChip.setChecked(true);
                    }
                    datePicker.u(getParentFragmentManager(), "tag");
                }
            });

            // Status chips follow the same single-choice pattern as the date chips and keep the
            // current date range when they reload.
            allChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allChip.isChecked()) {
                        statusFilter = 0;
                        processFilters(statusFilter, startDate, endDate);
                    } else {
                        allChip.setChecked(true);
                    }
                }
            });

            openChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (openChip.isChecked()) {
                        // The open filter maps to Order.PLACED, which processFilters turns into a
                        // side-specific status (BUYER_OPEN or SELLER_OPEN) rather than matching
                        // the shared "status" field.
                        statusFilter = Order.PLACED;
                        processFilters(statusFilter, startDate, endDate);
                    } else {
                        openChip.setChecked(true);
                    }
                }
            });

            cancelledChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelledChip.isChecked()) {
                        statusFilter = Order.CANCELLED;
                        processFilters(statusFilter, startDate, endDate);
                    } else {
                        cancelledChip.setChecked(true);
                    }
                }
            });

            closedChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (closedChip.isChecked()) {
                        statusFilter = Order.CLOSED;
                        processFilters(statusFilter, startDate, endDate);
                    } else {
                        closedChip.setChecked(true);
                    }
                }
            });

            // Syncs the chips with the navigation argument: 2 or 3 checks the matching chip, while
            // 4 keeps whichever side chip is already checked and leaves tradeType at 4 if neither
            // is.
            switch (tradeType) {
                case 2:
                    buyChip.setChecked(true);
                    tradeType = 2;
                    break;
                case 3:
                    sellChip.setChecked(true);
                    tradeType = 3;
                    break;
                case 4:
                    if (sellChip.isChecked()) {
                        tradeType = 3;
                    } else {
                        if (buyChip.isChecked()) {
                            tradeType = 2;
                        }
                    }
                    break;
            }

            // The title uses the localized my_deals text; the subtitle shows the passed subtitle
            // only when both userId and subtitle were given, otherwise the spot-market label.
            w0_2.n(context, R.string.my_deals, toolbar);

            if (userId != null && subtitle != null) {
                toolbar.setSubtitle(subtitle);
            } else {
                toolbar.setSubtitle(context.getResources().getString(R.string.spot_market));
            }

            progressBar.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the orders query for the current side, owner, status and date range and binds a
     * freshly made adapter to it; the result is seen only in the list, and no query is bound when
     * tradeType is neither 2 nor 3.
     */
    public final void processFilters(int filterByStatus, Date startDate, Date endDate){
        Query query = null;

        // The checked side chip overrides the tradeType field, so a value of 4 from the arguments
        // becomes 2 or 3 here whenever either chip is checked.
        if(sellChip.isChecked()){
            tradeType = 3;
        } else if (buyChip.isChecked()) {
            tradeType = 2;
        }

        Log.d("DealsFragment", "processFilters: startDate " + startDate);
        Log.d("DealsFragment", "processFilters: endDate" + endDate);

        // Both cases share one pattern and differ only in field names: the buyer side keys on
        // buyerId with buyerStatus and BUYER_* values, the seller side on sellerId with
        // sellerStatus and SELLER_* values.
        switch (tradeType) {
            case 2:
                // A null tradeId means the general list, so the three filter rows are shown; a
                // specific trade hides them and skips every chip filter.
                if (tradeId == null) {
                    tradeTypeScroll.setVisibility(View.VISIBLE);
                    dateFiltersScroll.setVisibility(View.VISIBLE);
                    orderFiltersScroll.setVisibility(View.VISIBLE);

                    String field = "buyerStatus";
                    // Example: own buys on the closed tab over a dated range produce orders where
                    // buyerId equals the uid, between startDate and endDate, with buyerStatus
                    // equal to Order.BUYER_ACCEPTED.
                    if (startDate != null && endDate != null) {
                        // Expired and cancelled match the shared "status" field, while open and
                        // closed match the side-specific field; any other value, including 0 from
                        // the all chip, adds no status condition.
                        if(filterByStatus == Order.EXPIRED){
                            // When another user's id was passed in, the buyer-side list matches
                            // that user as seller instead of the signed-in user as buyer.
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", userId).u(startDate).w(endDate).t("status", Order.EXPIRED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", usersession.getUid()).u(startDate).w(endDate).t("status", Order.EXPIRED);
                            }
                        } else if(filterByStatus == Order.CANCELLED) {
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", userId).u(startDate).w(endDate).t("status", Order.CANCELLED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", usersession.getUid()).u(startDate).w(endDate).t("status", Order.CANCELLED);
                            }
                        } else if(filterByStatus == Order.PLACED){
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", userId).u(startDate).w(endDate).t(field, Order.BUYER_OPEN);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", usersession.getUid()).u(startDate).w(endDate).t(field, Order.BUYER_OPEN);
                            }
                        } else if(filterByStatus == Order.CLOSED){
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", userId).u(startDate).w(endDate).t(field, Order.BUYER_ACCEPTED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", usersession.getUid()).u(startDate).w(endDate).t(field, Order.BUYER_ACCEPTED);
                            }
                        } else {
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", userId).u(startDate).w(endDate);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", usersession.getUid()).u(startDate).w(endDate);
                            }
                        }

                        // Each dated variant gets the same timestamp ordering call followed by
                        // h(108), applied after the branch so it does not have to repeat in every
                        // arm.
                        query = query.j("timestamp", 2).h(108);
                    } else {
                        // Without a date range the same status mapping applies, only without the
                        // startDate and endDate calls, and the chain ends with h(21) instead of
                        // h(108).
                        if(filterByStatus == Order.EXPIRED){
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", userId).t("status", Order.EXPIRED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", usersession.getUid()).t("status", Order.EXPIRED);
                            }
                        } else if(filterByStatus == Order.CANCELLED) {
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", userId).t("status", Order.CANCELLED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", usersession.getUid()).t("status", Order.CANCELLED);
                            }
                        } else if(filterByStatus == Order.PLACED){
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", userId).t(field, Order.BUYER_OPEN);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", usersession.getUid()).t(field, Order.BUYER_OPEN);
                            }
                        } else if(filterByStatus == Order.CLOSED){
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", userId).t(field, Order.BUYER_ACCEPTED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", usersession.getUid()).t(field, Order.BUYER_ACCEPTED);
                            }
                        } else {
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", userId);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", usersession.getUid());
                            }
                        }

                        query = query.j("timestamp", 2).h(21);
                    }
                } else {
                    // Hiding the filter rows keeps the chips from changing a list that is fixed to
                    // a single trade.
                    tradeTypeScroll.setVisibility(View.GONE);
                    dateFiltersScroll.setVisibility(View.GONE);
                    orderFiltersScroll.setVisibility(View.GONE);

                    // A specific trade is listed by buyId on the buyer side and by sellId on the
                    // seller side, with the timestamp ordering but no h(...) call.
                    query = FirebaseProvider.getFirestore().a("orders").t("buyId", tradeId).j("timestamp", 2);
                }
                break;
            case 3:
                if (tradeId == null) {
                    tradeTypeScroll.setVisibility(View.VISIBLE);
                    dateFiltersScroll.setVisibility(View.VISIBLE);
                    orderFiltersScroll.setVisibility(View.VISIBLE);

                    // Mirror of the buyer branch: with userId set the seller-side list matches
                    // that user in buyerId, otherwise the signed-in user in sellerId.
                    String field = "sellerStatus";
                    if (startDate != null && endDate != null) {
                        if(filterByStatus == Order.EXPIRED){
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", userId).u(startDate).w(endDate).t("status", Order.EXPIRED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", usersession.getUid()).u(startDate).w(endDate).t("status", Order.EXPIRED);
                            }
                        } else if(filterByStatus == Order.CANCELLED) {
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", userId).u(startDate).w(endDate).t("status", Order.CANCELLED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", usersession.getUid()).u(startDate).w(endDate).t("status", Order.CANCELLED);
                            }
                        } else if(filterByStatus == Order.PLACED){
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", userId).u(startDate).w(endDate).t(field, Order.SELLER_OPEN);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", usersession.getUid()).u(startDate).w(endDate).t(field, Order.SELLER_OPEN);
                            }
                        } else if(filterByStatus == Order.CLOSED){
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", userId).u(startDate).w(endDate).t(field, Order.SELLER_ACCEPTED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", usersession.getUid()).u(startDate).w(endDate).t(field, Order.SELLER_ACCEPTED);
                            }
                        } else {
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", userId).u(startDate).w(endDate);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", usersession.getUid()).u(startDate).w(endDate);
                            }
                        }

                        // Same tail as the buyer side, so both sides apply identical ordering and
                        // h(...) values for dated and undated lists.
                        query = query.j("timestamp", 2).h(108);
                    } else {
                        if(filterByStatus == Order.EXPIRED){
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", userId).t("status", Order.EXPIRED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", usersession.getUid()).t("status", Order.EXPIRED);
                            }
                        } else if(filterByStatus == Order.CANCELLED) {
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", userId).t("status", Order.CANCELLED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", usersession.getUid()).t("status", Order.CANCELLED);
                            }
                        } else if(filterByStatus == Order.PLACED){
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", userId).t(field, Order.SELLER_OPEN);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", usersession.getUid()).t(field, Order.SELLER_OPEN);
                            }
                        } else if(filterByStatus == Order.CLOSED){
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", userId).t(field, Order.SELLER_ACCEPTED);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", usersession.getUid()).t(field, Order.SELLER_ACCEPTED);
                            }
                        } else {
                            if(userId != null){
                                query = FirebaseProvider.getFirestore().a("orders").t("buyerId", userId);
                            } else {
                                query = FirebaseProvider.getFirestore().a("orders").t("sellerId", usersession.getUid());
                            }
                        }

                        query = query.j("timestamp", 2).h(21);
                    }
                } else {
                    tradeTypeScroll.setVisibility(View.GONE);
                    dateFiltersScroll.setVisibility(View.GONE);
                    orderFiltersScroll.setVisibility(View.GONE);

                    // Single-trade view for the seller side, keyed on sellId instead of buyId.
                    query = FirebaseProvider.getFirestore().a("orders").t("sellId", tradeId).j("timestamp", 2);
                }
                break;
        }

        // Query stays null only when tradeType is neither 2 nor 3; in that case the previous
        // adapter, if any, is left bound and still listening.
        if (query != null) {
            // Each snapshot is mapped to an Order through ClassSnapshotParser, and the
            // FirestoreArray wraps the query for the recycler options.
            ClassSnapshotParser parser = new ClassSnapshotParser(Order.class);
            com.firebase.ui.firestore.FirestoreArray optionsBuilder = new com.firebase.ui.firestore.FirestoreArray<>(query, parser);
            com.firebase.ui.firestore.FirestoreRecyclerOptions<Order> options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(optionsBuilder);

            // the replaced adapter must not keep listening
            if (adapter != null) {
                adapter.stopListening();
            }
            // The adapter also receives the signed-in uid, so this step reads usersession even
            // when userId drives the query.
            adapter = new DealsAdapter(options, language, usersession.getUid());
            // The listener is set on the new adapter before startListening, so the first data or
            // empty callback already reaches it.
            adapter.listener = new DealsAdapter.OrderClickListener() {
                // a tapped deal opens on the side this list shows
                @Override
                public void onOrderClicked(DocumentSnapshot clickedOrderSnapshot) {
                    if (navController != null && navController.f() != null
                            && navController.f().F == R.id.dealsFragment) {
                        // The detail screen gets the side as orderType, the document id, and the
                        // whole Order serialized to JSON with Gson so it can show it without
                        // another read.
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderType", tradeType);
                        bundle.putString("orderId", clickedOrderSnapshot.getId());
                        bundle.putString("order", new Gson().toJson(clickedOrderSnapshot.toObject(Order.class)));
                        navController.k(R.id.action_dealsFragment_to_dealFragment, bundle, null);
                    }
                }

                @Override
                public void onDataReady() {
                    // Data and empty callbacks both hide the progress bar; only the no-data text
                    // differs between them.
                    noDataText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onEmptyData() {
                    noDataText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            };

            recyclerView.setAdapter(adapter);
            // A new two-column GridLayoutManager is installed on each rebuild, along with the new
            // adapter.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // Removing the item animator stops list changes from animating when a new query
            // replaces the rows.
            recyclerView.setItemAnimator(null);
            // PREVENT_WHEN_EMPTY holds back restoring the scroll position until the adapter has
            // items, so a saved position is not lost on an empty first pass.
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            adapter.startListening();
        }
    }

    @Override
    public void onStart() {
        // Restarts the adapter kept from before onStop; onResume then replaces it via
        // processFilters, which stops it again before binding the new one.
        super.onStart();
        if (adapter != null) {
            adapter.startListening();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen rebuilds the query from the current fields, so filters chosen
        // before leaving are kept.
        processFilters(statusFilter, startDate, endDate);
    }

    @Override
    public void onStop() {
        // Stopping here pairs with startListening in onStart and processFilters, so no adapter
        // listens while the fragment is stopped.
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onStop();
    }

    // time of day elapsed since the most recent 5:30:00
    public static long getTimeOffsetMillis(DealsFragment dealsFragment) {
        // Stays 0 if parsing fails, which makes the today and yesterday chips anchor at the
        // current moment instead of at 5:30.
        long diff = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

            // Formatting to HH:mm:ss and parsing back drops the date, so both values fall on the
            // same day and their difference is pure time of day.
            Date deviceSystemDate = format.parse(format.format(new Date().getTime()));
            Date serverTime = format.parse("5:30:00");

            // Example at 10:15:00: 10:15:00 minus 05:30:00 gives 17,100,000 ms (4h45m).
            diff = deviceSystemDate.getTime() - serverTime.getTime();
            // Before 5:30 the difference is negative; at 03:00:00 it is -9,000,000 ms, and adding
            // one day gives 77,400,000 ms (21h30m), measured from 5:30 on the previous day.
            if (diff < 0) {
                diff += 24L * 60 * 60 * 1000;
            }
        } catch (ParseException e) {
            // The error is only printed; callers receive 0 rather than an exception.
            e.printStackTrace();
        }
        return diff;
    }
}
