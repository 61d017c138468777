/*
 * Shows the signed-in user's buy or sell bids in a live three-column list, filtered by side, date
 * range and status chips. onViewCreated sets up the localized texts, the arguments, the date
 * picker, the ad and the chip handlers. Each handler updates the shared fields tradeType,
 * startDate, endDate and statusFilter, then calls processFilters, which builds a Firestore query,
 * stops any old adapter and attaches a new listening one. onResume reruns processFilters with the
 * stored filters, while onStart and onStop resume and pause listening. Tapping a bid navigates
 * onward with the bid serialized to JSON by Gson, and the adapters' callbacks toggle the
 * empty-list text.
 */
package com.drabevel.ganeshmandi.trade;

import app.support.AppUtils2;

import common.TextUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.w0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.datepicker.UtcDates;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.trade.adapter.BuyTradeAdapter;
import com.drabevel.ganeshmandi.trade.adapter.SellTradeAdapter;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import com.firebase.ui.firestore.ClassSnapshotParser;

import app.trade.ui.ActionTradesFragmentToTradeFragment;
import app.trade.ui.TradesFragmentArgs;

import com.google.android.gms.ads.MobileAds;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.firebase.ui.firestore.FirestoreArray;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import com.google.firebase.auth.FirebaseUser;

public class TradesFragment extends Fragment {

    private static final String TAG = "TradesFragment";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * May be null when no user is signed in. Its uid goes into every query and to both adapters.
     */
    public FirebaseUser userSession;

    /**
     * Read from the "lang" preference, with "en" used when that is empty. It is passed to each new
     * adapter.
     */
    public String languageCode;
    /**
     * Context localized to languageCode. All strings are read through it so they follow the chosen
     * app language.
     */
    public Context context;

    public MaterialTextView noDataText;
    /**
     * processFilters stops both adapters before it creates a replacement, so only the newest
     * adapter keeps listening.
     */
    public BuyTradeAdapter buyAdapter = null;
    public SellTradeAdapter sellAdapter = null;
    public AdView adView;
    public androidx.navigation.NavController navController;
    public MaterialDatePicker datePicker;
    public RecyclerView tradesRecyclerView;
    public FirebaseFirestore firestore;

    /**
     * 2 means buy bids and 3 means sell bids. A value of 4 from the arguments lets the side chips
     * decide the side.
     */
    public int tradeType;

    public Chip sellChip;
    public Chip buyChip;
    public Chip recentChip;
    public Chip todayChip;
    public Chip yesterdayChip;
    public Chip last7DaysChip;
    public Chip dateChip;

    public Chip allChip;
    public Chip openChip;
    public Chip cancelledChip;
    public Chip expiredChip;
    public Chip executedChip;
    public Chip partiallyExecutedChip;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);

        languageCode = sharedPreferences.getString("lang", "");

        // An unset preference comes back as the empty default, so it is mapped to English.
        if(languageCode.equals("")) {
            languageCode = "en";
        }

        context = LocaleUtil.setLocale(getContext(), languageCode);

        TradesFragmentArgs fragmentArgs = TradesFragmentArgs.fromBundle(getArguments());
        tradeType = fragmentArgs.getTradeType();

        // Read once. If this is null, the scroll listener setup at the end of this method is
        // skipped.
        userSession = FirebaseProvider.getAuth().f;

        firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);

        MaterialToolbar toolbar = view.findViewById(R.id.toolbar_trades);

        sellChip = view.findViewById(R.id.chip_sell);
        buyChip = view.findViewById(R.id.chip_buy);
        recentChip = view.findViewById(R.id.chip_recent);
        todayChip = view.findViewById(R.id.chip_today);
        yesterdayChip = view.findViewById(R.id.chip_yesterday);
        last7DaysChip = view.findViewById(R.id.chip_last7days);
        dateChip = view.findViewById(R.id.chip_date);
        allChip = view.findViewById(R.id.chip_all);
        openChip = view.findViewById(R.id.chip_open);
        cancelledChip = view.findViewById(R.id.chip_cancelled);
        expiredChip = view.findViewById(R.id.chip_expired);
        executedChip = view.findViewById(R.id.chip_executed);
        partiallyExecutedChip = view.findViewById(R.id.chip_partially_executed);
        tradesRecyclerView = view.findViewById(R.id.recycler_view_trades);
        ProgressBar progressBar = view.findViewById(R.id.progressBar_trades);
        adView = view.findViewById(R.id.adView);
        noDataText = view.findViewById(R.id.textView_no_data);

        // Create constraints
        Calendar calendarStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Only the month is changed, so the result is April of this year, or of last year if that
        // still lies ahead. For example, on 10 March it becomes 10 April of last year, and on 10
        // June it becomes 10 April of this year.
        calendarStart.set(Calendar.MONTH, Calendar.APRIL);
        if (calendarStart.getTimeInMillis() > System.currentTimeMillis()) {
            calendarStart.add(Calendar.YEAR, -1);
        }
        long startMillis = calendarStart.getTimeInMillis();

        MaterialDatePicker.Builder pickerBuilder = new MaterialDatePicker.Builder<>(new SingleDateSelector());
        pickerBuilder.d = UtcDates.f().getTimeInMillis();

        com.google.android.material.datepicker.CalendarConstraints.Builder constraintsBuilder =
                new com.google.android.material.datepicker.CalendarConstraints.Builder();
        constraintsBuilder.a = startMillis;
        // Today in UTC is given to DateValidatorPointBackward, the Material validator that accepts
        // only dates up to that point, so future days cannot be picked.
        long todayMillis = UtcDates.f().getTimeInMillis();
        constraintsBuilder.e = new com.google.android.material.datepicker.DateValidatorPointBackward(todayMillis);
        pickerBuilder.b = constraintsBuilder.a();

        datePicker = pickerBuilder.a();

        // Runs with the chosen day as epoch milliseconds. The range starts at that instant and
        // ends one calendar day later in the default zone. The fields are set before
        // processFilters, so later chip clicks and onResume keep the same range.
        datePicker.O.add(new com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void a(Object selection) {

                Calendar c = Calendar.getInstance();
                c.setTimeInMillis((Long) selection);
                Date start = c.getTime();
                c.add(Calendar.DAY_OF_YEAR, 1);
                startDate = start;
                endDate = c.getTime();

                processFilters(statusFilter, startDate, endDate);

                // Uses the default locale. For example, 5 March is shown as "05 Mar".
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                dateChip.setText(formatter.format(startDate));
                dateChip.setChecked(true);
            }
        });

        // Each chip's label comes from the localized context rather than from the layout's own
        // text.
        TextUtils2.setLocalizedText(
                context,
                R.string.sell,
                sellChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.buy,
                buyChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.recent,
                recentChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.today,
                todayChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.yesterday,
                yesterdayChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.seven_days,
                last7DaysChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.select_date,
                dateChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.text_filter_orders_all,
                allChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.text_filter_orders_open,
                openChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.text_filter_orders_cancelled,
                cancelledChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.text_filter_orders_expired,
                expiredChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.text_filter_orders_executed,
                executedChip
        );

        TextUtils2.setLocalizedText(
                context,
                R.string.text_filter_orders_partially_executed,
                partiallyExecutedChip
        );

        // With 4, the side comes from the chip that is already checked; if neither chip is
        // checked, the value stays 4 and processFilters loads nothing. With 3 or 2, the matching
        // chip is checked so that processFilters, which re-reads the chips, agrees with the
        // arguments.
        if(tradeType == 4) {
            if(sellChip.isChecked()) {
                tradeType = 3;
            } else if(buyChip.isChecked()) {
                tradeType = 2;
            }
        } else {
            if(tradeType == 3) {
                sellChip.setChecked(true);
                tradeType = 3;
            } else if(tradeType == 2) {
                buyChip.setChecked(true);
                tradeType = 2;
            }
        }

        w0_2.n(context, R.string.my_bids, toolbar);

        String marketValues = context.getResources().getString(R.string.spot_market);
        toolbar.setSubtitle(marketValues);

        // The initialization callback does nothing. The ad request is built with default settings
        // only.
        MobileAds.initialize(requireContext(), new TradesCallback());

        // Create an ad request.
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest(builder);
        adView.a(adRequest);

        // Acts only when the controller and its f() are not null and f().F equals
        // R.id.tradesFragment.
        toolbar.setNavigationOnClickListener(v -> {
            if(navController != null && navController.f() != null) {
                if(navController.f().F == R.id.tradesFragment) {
                    navController.n();
                }
            }
        });

        // Unchecking Sell switches to Buy and checks the Buy chip, so one side is selected at all
        // times.
        sellChip.setOnClickListener(view1 -> {
            if(sellChip.isChecked()) {
                this.tradeType = 3;
            } else {
                this.tradeType = 2;
                buyChip.setChecked(true);
            }

            processFilters(statusFilter, startDate, endDate);
        });

        // Mirror of the Sell handler: unchecking Buy switches to Sell.
        buyChip.setOnClickListener(view1 -> {
            if(buyChip.isChecked()) {
                this.tradeType = 2;
            } else {
                this.tradeType = 3;
                sellChip.setChecked(true);
            }

            processFilters(statusFilter, startDate, endDate);
        });

        // Clearing both dates selects the unranged queries. A click that would uncheck the chip
        // re-checks it instead, so a date choice stays selected; the other date and status chips
        // do the same.
        recentChip.setOnClickListener(view2 -> {
            if(recentChip.isChecked()) {
                startDate = null;
                endDate = null;

                processFilters(statusFilter, startDate, endDate);
            } else {
                recentChip.setChecked(true);
            }
        });

        // The range runs from the most recent 05:30 to 24 hours later. At 09:15:20 the offset is
        // 13,520,000 ms, giving 05:30 today to 05:30 tomorrow. At 02:00 the offset is 20.5 h,
        // giving 05:30 yesterday to 05:30 today.
        todayChip.setOnClickListener(view1 -> {
            if(todayChip.isChecked()) {
                Calendar c = Calendar.getInstance();

                c.add(Calendar.MILLISECOND, -(int) getIstOffsetMillis(this));
                startDate = c.getTime();
                c.add(Calendar.DAY_OF_YEAR, 1);
                endDate = c.getTime();
                processFilters(statusFilter, startDate, endDate);

            } else {
                todayChip.setChecked(true);
            }

        });


        // The range is the 24 hours that end at the most recent 05:30. At 09:15 that is 05:30
        // yesterday to 05:30 today.
        yesterdayChip.setOnClickListener(view1 -> {
            if(yesterdayChip.isChecked()) {
                Calendar c = Calendar.getInstance();

                c.add(Calendar.MILLISECOND, -(int) getIstOffsetMillis(this));
                endDate = c.getTime();
                c.add(Calendar.DAY_OF_YEAR, -1);
                startDate = c.getTime();
                processFilters(statusFilter, startDate, endDate);

            } else {
                yesterdayChip.setChecked(true);
            }

        });


        // Unlike Today and Yesterday, this range is not aligned to 05:30. It runs from exactly
        // seven days before now to now.
        last7DaysChip.setOnClickListener(view1 -> {
            if(last7DaysChip.isChecked()) {
                Calendar c = Calendar.getInstance();

                endDate = c.getTime();
                c.add(Calendar.DAY_OF_YEAR, -7);
                startDate = c.getTime();
                processFilters(statusFilter, startDate, endDate);

            } else {
                last7DaysChip.setChecked(true);
            }
        });


        // Every click opens the picker. The range, the chip text and the checked state change only
        // when the picker's positive button reports a selection.
        dateChip.setOnClickListener(view1 -> {
            if(dateChip.isChecked()) {
                Log.d(TAG, "onClick: selectDate.isChecked()");
            }

            datePicker.u(getParentFragmentManager(), "tag");
        });

        // The All chip sets 0, which removes the status condition from the query.
        allChip.setOnClickListener(view1 -> {
            if(allChip.isChecked()) {
                statusFilter = 0;
                processFilters(statusFilter, startDate, endDate);
            } else {
                allChip.setChecked(true);
            }
        });

        openChip.setOnClickListener(view1 -> {
            if(openChip.isChecked()) {
                statusFilter = 1;
                processFilters(statusFilter, startDate, endDate);
            } else {
                openChip.setChecked(true);
            }
        });

        cancelledChip.setOnClickListener(view1 -> {
            if(cancelledChip.isChecked()) {
                statusFilter = 12;
                processFilters(statusFilter, startDate, endDate);
            } else {
                cancelledChip.setChecked(true);
            }
        });

        expiredChip.setOnClickListener(view1 -> {
            if(expiredChip.isChecked()) {
                statusFilter = 13;
                processFilters(statusFilter, startDate, endDate);
            } else {
                expiredChip.setChecked(true);
            }
        });

        executedChip.setOnClickListener(view1 -> {
            if(executedChip.isChecked()) {
                statusFilter = 21;
                processFilters(statusFilter, startDate, endDate);
            } else {
                executedChip.setChecked(true);
            }
        });

        partiallyExecutedChip.setOnClickListener(view1 -> {
            if(partiallyExecutedChip.isChecked()) {
                statusFilter = 22;
                processFilters(statusFilter, startDate, endDate);
            } else {
                partiallyExecutedChip.setChecked(true);
            }
        });

        // Three columns. With the item animator removed, live query updates redraw without change
        // animations.
        GridLayoutManager manager = new GridLayoutManager(
                view.getContext(),
                3
        );

        tradesRecyclerView.setLayoutManager(manager);
        tradesRecyclerView.setItemAnimator(null);

        if (userSession != null) {
            progressBar.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);
            // The scroll listener is added only when a user is signed in.
            tradesRecyclerView.h(new TradesScrollListener());
        }
    }

    /**
     * Filter state shared by the chips, the date picker, processFilters and onResume. Null dates
     * mean no date range, as chosen by the Recent chip.
     */
    public Date endDate = null;
    public Date startDate = null;
    /**
     * 0 means any status. The status chips set 1, 12, 13, 21 or 22 here.
     */
    public int statusFilter = 0;

    /**
     * The date parameters shadow the fields of the same name, and every caller in this class
     * passes those fields. The side is taken from the chips first, so it matches what the user
     * sees.
     */
    public void processFilters(int bidStatus, Date startDate, Date endDate) {

        if(sellChip.isChecked()) {
            tradeType = 3;
        } else if(buyChip.isChecked()) {
            tradeType = 2;
        }

        Log.d(TAG, "processFilters: bidStatus " + bidStatus);
        Log.d(TAG, "processFilters: startDate " + startDate);
        Log.d(TAG, "processFilters: endDate " + endDate);
        Log.d(TAG, "processFilters: tradeType " + tradeType);

        if(tradeType == 2) {
            com.google.firebase.firestore.Query query;
            com.google.firebase.firestore.Query buyQuery;

            // Each side has four cases, chosen by whether the status is 0 and whether both dates
            // are set. Any other combination, such as a non-zero status without a full range,
            // reaches the last branch. Ranged queries here pass 108 to h, and unranged ones pass
            // 21.
            if(bidStatus == 0 && startDate != null && endDate != null) {
                buyQuery = firestore.a("businessmen")
                        .z(userSession.getUid())
                        .c("buy")
                        .u(startDate)
                        .w(endDate)
                        .j("timestamp", 2);

                query = buyQuery.h(108);
            } else if(bidStatus == 0 && startDate == null && endDate == null) {
                Log.d(TAG, "processFilters: 3");
                buyQuery = firestore.a("businessmen")
                        .z(userSession.getUid())
                        .c("buy");

                query = buyQuery
                        .j("timestamp", 2)
                        .h(21);

            } else if(bidStatus != 0 && startDate != null && endDate != null) {
                buyQuery = firestore.a("businessmen")
                        .z(userSession.getUid())
                        .c("buy")
                        .t("status", bidStatus)
                        .u(startDate)
                        .w(endDate)
                        .j("timestamp", 2);

                query = buyQuery.h(108);
            } else {
                Log.d(TAG, "processFilters: 4");
                buyQuery = firestore.a("businessmen")
                        .z(userSession.getUid())
                        .c("buy")
                        .t("status", bidStatus);

                query = buyQuery
                        .j("timestamp", 2)
                        .h(21);
            }

            // The snapshot parser turns each document into a Buy for the adapter.
            FirestoreArray optionsBuilder = new FirestoreArray<>(query, new ClassSnapshotParser(Buy.class));
            FirestoreRecyclerOptions<Buy> options = new FirestoreRecyclerOptions<>(optionsBuilder);

            // Both adapters are stopped, because the previous list may have been either side.
            if (buyAdapter != null) {
                buyAdapter.stopListening();
            }
            if (sellAdapter != null) {
                sellAdapter.stopListening();
            }

            buyAdapter = new BuyTradeAdapter(
                    options,
                    userSession.getUid(),
                    languageCode
            );

            // The callbacks object lets a tapped bid navigate and lets an empty result show the
            // no-data text.
            buyAdapter.listener = new TradesFragmentCallbacks(this);

            tradesRecyclerView.setAdapter(buyAdapter);

            // RecyclerView holds back restoring the saved scroll state until the adapter has
            // items, so restoration waits for the first live results.
            buyAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            buyAdapter.startListening();
        } else if(tradeType == 3) {
            com.google.firebase.firestore.Query sellQuery = null;
            com.google.firebase.firestore.Query query = null;

            // The same cases as the buy side, tested in a different order. The conditions do not
            // overlap, so the order does not change which branch runs.
            if(bidStatus != 0 && startDate != null && endDate != null) {
                sellQuery = firestore.a("businessmen")
                        .z(userSession.getUid())
                        .c("sell")
                        .t("status", bidStatus)
                        .u(startDate)
                        .w(endDate)
                        .j("timestamp", 2);

                query = sellQuery.h(108);
            } else if(bidStatus == 0 && (startDate != null) && endDate != null) {
                sellQuery = firestore.a("businessmen")
                        .z(userSession.getUid())
                        .c("sell")
                        .u(startDate)
                        .w(endDate)
                        .j("timestamp", 2);

                query = sellQuery;
            } else if(bidStatus == 0 && (startDate == null) && endDate == null) {
                sellQuery = firestore.a("businessmen")
                        .z(userSession.getUid())
                        .c("sell");

                query = sellQuery
                        .j("timestamp", 2)
                        .h(21);
            } else {
                sellQuery = firestore.a("businessmen")
                        .z(userSession.getUid())
                        .c("sell")
                        .t("status", bidStatus);

                query = sellQuery
                        .j("timestamp", 2)
                        .h(21);
            }

            // Parses documents as Sell; otherwise this mirrors the buy setup.
            FirestoreArray optionsBuilder = new FirestoreArray<>(query, new ClassSnapshotParser(Sell.class));
            FirestoreRecyclerOptions<Sell> options = new FirestoreRecyclerOptions<>(optionsBuilder);

            if (buyAdapter != null) {
                buyAdapter.stopListening();
            }
            if (sellAdapter != null) {
                sellAdapter.stopListening();
            }

            sellAdapter = new SellTradeAdapter(
                    options,
                    userSession.getUid(),
                    languageCode
            );

            sellAdapter.listener = new TradesFragmentCallbacks(this);

            tradesRecyclerView.setAdapter(sellAdapter);

            sellAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            sellAdapter.startListening();
        }
    }

    /**
     * Navigates only when the controller's f().F is R.id.tradesFragment. A bid is passed as its
     * snapshot's d() value plus the Gson JSON of the parsed model, in the buy slots for type 2 or
     * the sell slots for type 3. Any other type does nothing.
     */
    public static void navigateWithTrade(TradesFragment outer, int bidType, com.google.firebase.firestore.DocumentSnapshot snapshot) {
        if (outer.navController != null &&
                outer.navController.f() != null &&
                outer.navController.f().F
                        == R.id.tradesFragment) {

            if (bidType == 2) {
                String documentId = snapshot.d();
                Buy buy = snapshot.f(Buy.class);
                String buyString = new Gson().toJson(buy);

                outer.navController.m(
                        new ActionTradesFragmentToTradeFragment(bidType, documentId, buyString, null, null)
                );
            } else if (bidType == 3){
                String documentId = snapshot.d();
                Sell sell = snapshot.f(Sell.class);
                String sellString = new Gson().toJson(sell);

                outer.navController.m(
                        new ActionTradesFragmentToTradeFragment(bidType, null, null, documentId, sellString)
                );
            } else {
                return;
            }
        }
    }

    // Milliseconds elapsed since the most recent 05:30:00
    public static long getIstOffsetMillis(TradesFragment fragment){
        // Stays 0 if parsing fails, which makes Today's range start at the current moment.
        long offset = 0;
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("HH:mm:ss");

        try {
            // Formatting the current time and parsing it back drops the date, so it lands on the
            // same base day as "5:30:00" below. The subtraction therefore gives a time-of-day
            // difference in the default zone.
            String currentTime = dateFormat.format(new Date().getTime());

            Date d1 = dateFormat.parse(currentTime);

            //Offset after calculation
            offset = d1.getTime() - dateFormat.parse(
                    "5:30:00").getTime();
            // Before 05:30 the difference is negative, so a full day is added. At 02:00 the result
            // is -3.5 h + 24 h = 20.5 h, or 73,800,000 ms. Results stay below 86,400,000, so the
            // int casts in the chip handlers cannot overflow.
            if (offset < 0) {
                offset += 24L * 60 * 60 * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return offset;
    }

    public TradesFragment() {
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

    /**
     * attachToRoot is false because the fragment framework adds the view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trades, container, false);
    }

    /**
     * Rebuilds the query and adapter on every resume, using the stored side, range and status.
     */
    @Override
    public void onResume() {
        super.onResume();

        processFilters(statusFilter, startDate, endDate);
    }

    /**
     * Only one adapter is started here: the buy adapter when it exists, otherwise the sell
     * adapter.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (buyAdapter != null) {
            buyAdapter.startListening();
        } else if (sellAdapter != null) {
            sellAdapter.startListening();
        } else {
            return;
        }
    }

    /**
     * Stops whichever adapters exist. super.onStop runs exactly once on either path.
     */
    @Override
    public void onStop() {
        if (buyAdapter != null) {
            buyAdapter.stopListening();
        }
        if (sellAdapter != null) {
            sellAdapter.stopListening();
        } else {
            super.onStop();
            return;
        }

        super.onStop();
    }

    // The host of both bid adapters: a tapped bid opens its detail, an empty list says so.
    public static final class TradesFragmentCallbacks implements BuyTradeAdapter.TradesCallback, SellTradeAdapter.TradesListener {
        /**
         * Fragment whose fields these callbacks read and update.
         */
        public final TradesFragment fragment;

        public TradesFragmentCallbacks(TradesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTradeClick(com.google.firebase.firestore.DocumentSnapshot snapshot) {
            // Uses the fragment's tradeType at tap time to decide between buy and sell navigation.
            navigateWithTrade(fragment, fragment.tradeType, snapshot);
        }

        @Override
        public void OnData() {
            // Hides the no-data text when results arrive.
            fragment.noDataText.setVisibility(View.GONE);
        }

        @Override
        public void OnEmptyData() {
            // The message is read through the localized context so it follows the chosen language.
            fragment.noDataText.setVisibility(View.VISIBLE);
            fragment.noDataText.setText(fragment.context.getResources().getString(R.string.nothing_to_show));
        }
    }
}
