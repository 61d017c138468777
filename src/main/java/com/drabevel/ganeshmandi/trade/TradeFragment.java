/*
 * Shows one buy bid (tradeType 2) or one sell bid (tradeType 3) that arrives in navigation
 * arguments, and lets its signed-in owner act on it. onViewCreated runs in a fixed order: it reads
 * the language and arguments, finds views and names a trades document from the bid's goods and
 * postal codes. It then sends guests and non-owners to landing, and only after that attaches
 * listener objects to the trades document, its demand and supply counters, two queries on buy and
 * sell, and the owner's own bid record under businessmen. Every listener handle is kept in a field
 * so removeListeners can drop it before goToDeals navigates, before fetchLocations queries
 * tradeLocations, and in onDestroyView. The two buttons read buyState or sellState at tap time and
 * choose between deals, a location lookup or a cancel dialog.
 */
package com.drabevel.ganeshmandi.trade;

import androidx.navigation.Navigation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.model.TwilioMessage;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.ShardedCounter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

import com.google.firebase.firestore.ListenerRegistration;

import com.drabevel.ganeshmandi.util.GlideApp;

import common.TextUtils2;

import app.trade.ui.AskCountListener;
import app.trade.ui.BidCountListener;
import app.trade.ui.BidPriceListener;
import app.trade.ui.BuyStatusListener;
import app.trade.ui.LiveTradeListener;
import app.trade.ui.SellListPriceListener;
import app.trade.ui.SellStatusListener;
import app.trade.ui.TradeBuyLoadCallback;
import app.trade.ui.TradeFragmentArgs;
import app.trade.ui.TradeFragmentErrorHandler;
import app.trade.ui.TradeFragmentFailureListener;
import app.trade.ui.TradeGoodsLoadCallback;
import app.trade.ui.TradeLoadFailureHandler;
import app.trade.ui.TradeLoadFailureListener;
import app.trade.ui.TradeLocationResultListener;
import app.trade.ui.TradeSellLocationListener;
import app.trade.ui.TradeSubmitFailureHandler;

import com.google.firebase.auth.FirebaseUser;

/**
 * fragment to load trade details and related actions
 * requires tradeType
 * loads details of a buy bid or sell bid
 * sets status listeners on the corresponding bid
 * and sets listeners on the trade collection to monitor supply and demand
 */
public class TradeFragment extends Fragment {
    public static final int ZERO_CODE = 0;

    /**
     * Log tag used by goToDeals, the primary button handler and the default branches of the
     * secondary button handler.
     */
    private static final String TAG = "TradeFragment";

    // goTo Actions
    public static void goToDeals(TradeFragment fragment, int tradeType, String tradeId) {
        //debug
        Log.d(TAG, "goToDeals: " + tradeType + " " + tradeId);
        // remove listeners
        fragment.removeListeners();
        // navigate
        if (fragment.navController != null && fragment.navController.f() != null &&
                fragment.navController.f().F == R.id.tradeFragment) {
            // removeListeners has already run before this check, so the handles are released even
            // when the navController.f().F test against R.id.tradeFragment fails and nothing is
            // navigated; the action carries tradeType plus buyId or sellId as tradeId.
            fragment.navController.m(TradeFragmentDirections
                            .actionTradeFragmentToDealsFragment(tradeType, tradeId));
        }
    }

    // ProgressBar
    public ProgressBar progressBar;

    // context
    public Context context;

    // locale and labels
    public String language, area, district, goodsName;

    // config
    public int tradeType, buyState, sellState;

    // dateTime
    public SimpleDateFormat dateFormat;
    /**
     * Created in the constructor next to dateFormat; nothing in this class reads it afterwards.
     */
    public Calendar calendar;

    // firebase
    public FirebaseUser user;
    /**
     * Assigned from Navigation.f(view) in onViewCreated and null before that, which is why every
     * navigation path here first checks it for null.
     */
    public androidx.navigation.NavController navController;

    /**
     * Only the pair matching tradeType is used to build the businessmen references; the menu
     * handler and fetchLocations test these fields together with buy and sell to choose a branch.
     */
    public String buyId, sellId;
    /**
     * Rebuilt in onViewCreated from the argument values through vc.i_2().d with the target class;
     * the tradeType 2 paths call getters on buy without a null check, and the tradeType 3 paths do
     * the same with sell.
     */
    public Buy buy;
    public Sell sell;

    /**
     * buyListener holds the listener on tradeDocRef, not one on the buyer's bid. The bid-record
     * listeners are buyBusinessmanListener and sellBusinessmanListener. Each handle is removed and
     * then set to null in removeListeners, so calling that method twice is harmless.
     */
    public ListenerRegistration buyListener, buyBidPriceListener, sellAskPriceListener,
            buyBusinessmanListener, sellBusinessmanListener;
    /**
     * Returned by ShardedCounter.listen for demand and supply and cast to RegistrationGroup, so
     * one remove call releases each counter's listeners.
     */
    public ShardedCounter.RegistrationGroup demandListener, supplyListener;
    /**
     * Named goodsCd + "_" + postalCd under trades; for example, goods code G7 and postal code
     * 751001 give G7_751001. All four counters are built on this reference.
     */
    public DocumentReference tradeDocRef;
    /**
     * On a cancel, demand or supply is lowered by the bid's pending quantity and buyers or sellers
     * by one. Only demand and supply get listeners in this class.
     */
    public ShardedCounter demandCounter, supplyCounter, buyersCounter, sellersCounter;

    // UI
    public MaterialTextView livePrice, changePrice, changePricePercent, liveTimestamp,
            bestBuyBidPrice, bestSellBidPrice, demandCount, supplyCount,
            itemTitleStart, itemTitleNow, itemSubtitleStart, itemSubtitleNow;

    /**
     * Their click handlers pick an action from tradeType and the current buyState or sellState, so
     * the same tap does different things as those fields change.
     */
    public MaterialButton primaryButton, secondaryButton;

    public AdView adView;

    // quantity format
    private static final String QUANTITY_FORMAT = "%.0f";

    /**
     * The pattern gives an abbreviated weekday, a two-digit day, an abbreviated month name, a
     * four-digit year and a 12-hour clock with an AM/PM marker. SimpleDateFormat(String) uses the
     * default locale at construction, not the language read later in onViewCreated.
     */
    public TradeFragment() { // required empty public constructor
        // Required empty public constructor
        dateFormat = new SimpleDateFormat("E, dd MMM yyyy h:mm a");
        calendar = Calendar.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trade, container, false);
    }

    /**
     * Anything placed after the guest and owner check below never runs for those users. That
     * covers the menu, the bid text, all listener registrations and both button handlers, so a new
     * step must go on the right side of that check.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // config params
        SharedPreferences localeSharedPref = requireActivity().getSharedPreferences(
                "userLangPreference", Context.MODE_PRIVATE);
        // The key is lang in the userLangPreference store, and an empty value falls back to en.
        // The same code is later the key into every translated map, so a language with no entries
        // leaves goodsName, area and district null.
        language = localeSharedPref.getString("lang", "");
        if (language.equals("")) {
            language = "en";
        }
        // This context is used for resource strings throughout the screen. The getString calls
        // that build cancel messages instead use the fragment's own resources.
        context = LocaleUtil.setLocale(getContext(), language);

        // arguments
        tradeType = TradeFragmentArgs.fromBundle(getArguments()).getTradeType();
        // buyId
        buyId = TradeFragmentArgs.fromBundle(getArguments()).getBuyId();
        // tradeType, buyId and sellId come straight from TradeFragmentArgs. The bid objects go
        // through vc.i_2().d with Buy.class or Sell.class.
        buy = new vc.i_2().d(TradeFragmentArgs.fromBundle(getArguments()).getBuy(), Buy.class);
        // sellId
        sellId = TradeFragmentArgs.fromBundle(getArguments()).getSellId();
        sell = new vc.i_2().d(TradeFragmentArgs.fromBundle(getArguments()).getSell(), Sell.class);

        // firebase, navController, ui
        // firebase
        user = FirebaseProvider.getAuth().f;
        // Also fetched again through FirebaseProvider.getFirestore() in each handler below, so
        // nothing outside this method depends on this local.
        FirebaseFirestore firestore = FirebaseProvider.getFirestore();
        navController = Navigation.f(view);

        // These lookups run before the ownership check. Fields stay reachable after this method
        // returns and are public; the titles, photos, toolbar and location view are locals used
        // only here.
        progressBar = view.findViewById(R.id.progressBar_trade);
        MaterialToolbar toolbar = view.findViewById(R.id.toolbar_trade);
        ImageView goodsPhoto = view.findViewById(R.id.imageView_goods_photo);
        ImageView appBarGoodsPhoto = view.findViewById(R.id.app_bar_imageView_goods_photo);
        MaterialTextView goodsNameTextView = view.findViewById(R.id.textView_goods_name);
        MaterialTextView locationTextView = view.findViewById(R.id.textView_goods_location);
        livePrice = view.findViewById(R.id.textView_trade_live_price);
        changePrice = view.findViewById(R.id.textView_trade_change_price);
        changePricePercent = view.findViewById(R.id.textView_trade_change_price_percent);
        liveTimestamp = view.findViewById(R.id.textView_trade_live_timestamp);
        MaterialTextView bestBuyBidTitle = view.findViewById(R.id.textView_trade_best_buy_bid_title);
        MaterialTextView bestSellBidTitle = view.findViewById(R.id.textView_trade_best_sell_bid_title);
        bestBuyBidPrice = view.findViewById(R.id.textView_trade_best_buy_bid_price);
        bestSellBidPrice = view.findViewById(R.id.textView_trade_best_sell_bid_price);
        MaterialTextView demandTitle = view.findViewById(R.id.textView_trade_demand_title);
        MaterialTextView supplyTitle = view.findViewById(R.id.textView_trade_supply_title);
        demandCount = view.findViewById(R.id.textView_trade_demand_count);
        supplyCount = view.findViewById(R.id.textView_trade_supply_count);
        itemTitleStart = view.findViewById(R.id.item_title_start);
        itemTitleNow = view.findViewById(R.id.item_title_now);
        itemSubtitleStart = view.findViewById(R.id.item_subtitle_start);
        itemSubtitleNow = view.findViewById(R.id.item_subtitle_now);
        primaryButton = view.findViewById(R.id.button_primary);
        secondaryButton = view.findViewById(R.id.button_secondary);
        adView = view.findViewById(R.id.adView);

        // set fixed titles
        androidx.recyclerview.widget.m_2.j(context,
                R.string.best_buy, bestBuyBidTitle);
        // Each of the four fixed labels goes through the same helper with the context field and
        // its string resource. The labels are set before the early exits, so non-owners briefly
        // get them too.
        androidx.recyclerview.widget.m_2.j(context,
                R.string.best_sell, bestSellBidTitle);
        androidx.recyclerview.widget.m_2.j(context,
                R.string.demand, demandTitle);
        androidx.recyclerview.widget.m_2.j(context,
                R.string.supply, supplyTitle);

        // set title (2: buy bid, 3: sell bid)
        if (tradeType == 2) {
            // Any tradeType other than 2 or 3 leaves the toolbar title unset, and the later
            // tradeType branches do nothing either.
            toolbar.setTitle(context.getResources().getString(R.string.toolbar_label_buy_bid));
        } else if (tradeType == 3) {
            toolbar.setTitle(context.getResources().getString(R.string.toolbar_label_sell_bid));
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation through navController.n() only happens when navController.f().F
                // equals R.id.tradeFragment, the same test used by goToDeals and goToLanding.
                if (navController != null && navController.f() != null &&
                        navController.f().F == R.id.tradeFragment) {
                    navController.n();
                }
            }
        });

        // AdView
        com.google.android.gms.ads.MobileAds.u(requireContext(), new TradeCallback());
        // MobileAds.u and adView.a both run before the guest and owner check, so the ad setup
        // happens even for visits that end in goToLanding.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder());
        adView.a(adRequest);

        // data depends on tradeType
        String goodsCd = null, postalCd = null;

        // initialize doc ref of trades
        if (tradeType == 2) {
            // The goods and postal codes come from whichever bid matches tradeType. They name the
            // trades document and fill both price queries, so the buy and sell views of the same
            // goods and postal code share one trades document and one set of counters.
            goodsCd = buy.getGoodsCd();
            postalCd = buy.getBuyPostalCd();
        } else if (tradeType == 3) {
            goodsCd = sell.getGoodsCd();
            postalCd = sell.getSellPostalCd();
        }
        // Built before the ownership check, so the reference and counters exist even when the
        // method returns early. No listener is attached to them in that case.
        tradeDocRef = firestore.a("trades").z(goodsCd + "_" + postalCd);

        demandCounter = new ShardedCounter(tradeDocRef, "demand");
        supplyCounter = new ShardedCounter(tradeDocRef, "supply");
        buyersCounter = new ShardedCounter(tradeDocRef, "buyers");
        sellersCounter = new ShardedCounter(tradeDocRef, "sellers");

        // A null user, or a user whose P0() differs from the bid's buyerId or sellerId, goes to
        // landing and the method returns. Both buy and sell are checked whenever they are
        // non-null, whatever tradeType is. After this return, removeListeners finds every handle
        // still null.
        if (user != null) {
            // if buy bid and current user is not the buyer
            if (buy != null) {
                // if logged in as non-owner
                if (!buy.getBuyerId().equals(user.P0())) {
                    goToLanding();
                    return;
                }
            }

            if (sell != null) {
                // if logged in as non-owner
                if (!sell.getSellerId().equals(user.P0())) {
                    goToLanding();
                    return;
                }

            }
        } else {
            // is a guest user
            goToLanding();
            return;
        }

        // options
        toolbar.n(R.menu.trade_option);


        // only app bar actions need to be configured
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the two toolbar actions are handled. Any other item returns false so the
                // event can be handled elsewhere.
                switch (item.getItemId()) {
                    case R.id.app_bar_trade_share:
                        // Sends plain text made of invitation_message plus a fixed invite link
                        // through a chooser titled app_invitation.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, context.getResources()
                                .getString(R.string.invitation_message) +
                                " https://app.marketplace.example/invite");
                        startActivity(Intent.createChooser(intent, context.getResources()
                                .getString(R.string.app_invitation)));
                        return true;
                    case R.id.app_bar_attached_good_images:

                        // The progress bar is shown before the lookup. This handler hides it only
                        // when neither bid pair is available; in the other two branches it does
                        // not hide it.
                        progressBar.setVisibility(View.VISIBLE);

                        // The buy pair is tested first, so when buyId/buy and sellId/sell are both
                        // set the sell record is never requested. The reference is built from
                        // user, businessmen, buy and buyId; results go to TradeBuySuccessListener
                        // and failures to TradeFragmentErrorHandler.
                        if (buyId != null && buy != null) {
                            FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
                            DocumentReference buyDocRef = androidx.activity.k_2.j(user,
                                    dbFirestore.a("businessmen"), "buy").z(buyId);
                            buyDocRef.f()
                                    .g(new TradeBuySuccessListener(TradeFragment.this))
                                    .e(new TradeFragmentErrorHandler(TradeFragment.this));
                        } else if (sellId != null && sell != null) {
                            // Reached only when the buy pair is incomplete. The sell reference is
                            // built the same way, and results go to TradeSellSuccessListener with
                            // the same error handler.
                            FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
                            DocumentReference sellDocRef = androidx.activity.k_2.j(user,
                                    dbFirestore.a("businessmen"), "sell").z(sellId);

                            sellDocRef.f()
                                    .g(new TradeSellSuccessListener(TradeFragment.this))
                                    .e(new TradeFragmentErrorHandler(TradeFragment.this));
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }

                        return true;
                    default:
                        return false;
                }
            }
        });

        // goods photo url
        String goodsPhotoUrl = null;

        // The translated maps are keyed first by field name and then by language. When either
        // level is missing, goodsName stays null and the goods name view keeps whatever its layout
        // set.
        if (tradeType == 2) {
            if (buy.getCatalogueItemMapTranslated() != null) {
                Map<String, String> goodsNameMap = buy.getCatalogueItemMapTranslated().get("goodsName");
                if (goodsNameMap != null) {
                    goodsName = goodsNameMap.get(language);
                    goodsNameTextView.setText(goodsName);
                }
            }

            if (buy.getLocMapTranslated() != null) {
                Map<String, String> areaMap = buy.getLocMapTranslated().get("area");
                if (areaMap != null) {
                    area = areaMap.get(language);
                }
                Map<String, String> districtMap = buy.getLocMapTranslated().get("district");
                if (districtMap != null) {
                    district = districtMap.get(language);
                }

                // The location line appears only when both area and district resolved. It is area,
                // a comma and a space, then district, e.g. "Area, District".
                if (area != null && district != null) {
                    // Only for the language code or: a value whose final character is '|' is
                    // passed through TextUtils2.trimEnd with 2 and 0. The trimmed area and
                    // district are also the values later used in cancel dialogs, notifications and
                    // messages.
                    if (Objects.equals(language, "or")) {
                        if (area.lastIndexOf("|") == area.length() - 1) {
                            // odia language text has | at the end
                            area = TextUtils2.trimEnd(area, 2, 0);
                        }
                        if (district.lastIndexOf("|") == district.length() - 1) {
                            // odia language text has | at the end
                            district = TextUtils2.trimEnd(district, 2, 0);
                        }
                    }
                    locationTextView.setText(area + ", " + district);
                }
            }

            // configure photo
            if (buy.getGoodsPhotoUrl() != null && !buy.getGoodsPhotoUrl().trim().isEmpty()) {
                // A photo is loaded only for a non-blank goodsPhotoUrl and a non-null view
                // context. The URL becomes a StorageReference through FirebaseStorage.a().e, and
                // that same reference is given to GlideApp twice, once for goodsPhoto and once for
                // appBarGoodsPhoto.
                if (view.getContext() != null) {
                    goodsPhotoUrl = buy.getGoodsPhotoUrl();

                    com.google.firebase.storage.StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(goodsPhotoUrl);

                    GlideApp
                            .v(view.getContext())
                            .p(imageRequest)
                            .c()
                            .M(goodsPhoto);

                    GlideApp
                            .v(view.getContext())
                            .p(imageRequest)
                            .c()
                            .M(appBarGoodsPhoto);
                }
            }

            // Formatted with the pattern set in the constructor. The bid's timestamp is the only
            // date shown in the start item.
            itemTitleStart.setText(dateFormat.format(buy.getTimestamp()));

            // Builds one line with localized labels, e.g. quantity 10, price 2150.5, min lot 5,
            // validity 7.9 gives "<bid> 10 quintals @ ₹2150.50. <min_lot> 5. <bid_validity> 7
            // <days>."
            StringBuilder itemulilder = new StringBuilder();
            itemulilder.append(context.getResources().getString(R.string.bid) + " ");
            // QUANTITY_FORMAT %.0f rounds half up to a whole number, so 12.5 prints as 13 and 12.4
            // as 12. The price uses %.2f, so 2150.5 prints as 2150.50. Both follow the default
            // locale.
            itemulilder.append(String.format(QUANTITY_FORMAT, buy.getBidQuantity()));
            itemulilder.append(" quintals @ " + "\u20B9");
            itemulilder.append(String.format("%.2f", buy.getBidPrice()));
            itemulilder.append(". ");
            itemulilder.append(context.getResources().getString(R.string.min_lot) + " ");
            itemulilder.append(String.format(QUANTITY_FORMAT, buy.getMinLotSize()));
            itemulilder.append(". ");
            itemulilder.append(context.getResources().getString(R.string.bid_validity) + " ");
            // The int cast drops the fraction rather than rounding, so validity 7.9 shows as 7
            // days while a quantity of 7.9 would show as 8.
            itemulilder.append((int) (buy.getValidity()) + " " +
                    context.getResources().getString(R.string.days) + ".");

            itemSubtitleStart.setText(itemulilder.toString());
        } else if (tradeType == 3) {
            // Mirrors the buy branch using sell getters. offeredQuantity and askPrice take the
            // place of bidQuantity and bidPrice, and the line still starts with the bid label.
            if (sell.getCatalogueItemMapTranslated() != null) {
                Map<String, String> goodsNameMap = sell.getCatalogueItemMapTranslated().get("goodsName");
                if (goodsNameMap != null) {
                    goodsName = goodsNameMap.get(language);
                    goodsNameTextView.setText(goodsName);
                }
            }

            if (sell.getLocMapTranslated() != null) {
                Map<String, String> areaMap = sell.getLocMapTranslated().get("area");
                if (areaMap != null) {
                    area = areaMap.get(language);
                }
                Map<String, String> districtMap = sell.getLocMapTranslated().get("district");
                if (districtMap != null) {
                    district = districtMap.get(language);
                }

                if (area != null && district != null) {
                    if (Objects.equals(language, "or")) {
                        if (area.lastIndexOf("|") == area.length() - 1) {
                            // odia language text has | at the end
                            area = TextUtils2.trimEnd(area, 2, 0);
                        }
                        if (district.lastIndexOf("|") == district.length() - 1) {
                            // odia language text has | at the end
                            district = TextUtils2.trimEnd(district, 2, 0);
                        }
                    }
                    locationTextView.setText(area + ", " + district);
                }
            }

            // configure photo
            if (sell.getGoodsPhotoUrl() != null && !sell.getGoodsPhotoUrl().trim().isEmpty()) {
                if (view.getContext() != null) {
                    goodsPhotoUrl = sell.getGoodsPhotoUrl();

                    com.google.firebase.storage.StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(goodsPhotoUrl);

                    GlideApp
                            .v(view.getContext())
                            .p(imageRequest)
                            .c()
                            .M(goodsPhoto);

                    GlideApp
                            .v(view.getContext())
                            .p(imageRequest)
                            .c()
                            .M(appBarGoodsPhoto);
                }
            }

            // The sell bid's timestamp, in the same format as the buy branch.
            itemTitleStart.setText(dateFormat.format(sell.getTimestamp()));

            StringBuilder itemulilder = new StringBuilder();
            itemulilder.append(context.getResources().getString(R.string.bid) + " ");
            itemulilder.append(String.format(QUANTITY_FORMAT, sell.getOfferedQuantity()));
            itemulilder.append(" quintals @ " + "\u20B9");
            itemulilder.append(String.format("%.2f", sell.getAskPrice()));
            itemulilder.append(". ");
            itemulilder.append(context.getResources().getString(R.string.min_lot) + " ");
            itemulilder.append(String.format(QUANTITY_FORMAT, sell.getMinLotSize()));
            itemulilder.append(". ");
            itemulilder.append(context.getResources().getString(R.string.bid_validity) + " ");
            itemulilder.append((int) (sell.getValidity()) + " " +
                    context.getResources().getString(R.string.days) + ".");

            itemSubtitleStart.setText(itemulilder.toString());
        }


        // The LiveTradeListener object receives this fragment and is attached to the shared trades
        // document. The cast result is kept so removeListeners can release it.
        buyListener = (ListenerRegistration) tradeDocRef
                .a(new LiveTradeListener(this));


        /**
         * listener to demand count
         */
        BidCountListener demandQuantitySuccessListener = new BidCountListener(this);

        // Each counter listener receives this fragment, so what it gets is applied to this
        // fragment's fields and views rather than returned here.
        demandListener = (ShardedCounter.RegistrationGroup)
                demandCounter
                .listen(demandQuantitySuccessListener);


        // configure price and counts for supply and demand
        /**
         * listener to supply count
         */
        AskCountListener supplyQuantitySuccessListener = new AskCountListener(this);

        // Supply mirrors demand with AskCountListener, and its RegistrationGroup is released in
        // removeListeners together with the other handles.
        supplyListener = (ShardedCounter.RegistrationGroup)
                supplyCounter.listen(supplyQuantitySuccessListener);


        /**
         * listener to active buy bid live price
         */
        Query bestBuyBidPriceQuery = FirebaseProvider.getFirestore()
                .b("buy")
                .t("goodsCd", goodsCd)
                .t("buyPostalCd", postalCd)
                .t("status", 1)
                .j("bidPrice", 2)
                .h(1L);

        // The query above uses the buy name with goodsCd, buyPostalCd, status 1, then bidPrice
        // paired with 2 and h(1L). BidPriceListener receives this fragment.
        BidPriceListener bidPriceListener = new BidPriceListener(TradeFragment.this);

        // The query is passed 1 together with the listener, and the result is kept in
        // buyBidPriceListener for removeListeners.
        buyBidPriceListener = (ListenerRegistration) bestBuyBidPriceQuery
                .b(1, bidPriceListener);

        /**
         * listener to active sell bid live price
         */
        Query bestSellBidPriceQuery = FirebaseProvider.getFirestore()
                .b("sell")
                .t("goodsCd", goodsCd)
                .t("sellPostalCd", postalCd)
                .t("status", 1)
                .j("askPrice", 1)
                .h(1L);

        // The sell query mirrors the buy one with sellPostalCd, and askPrice is paired with 1
        // where bidPrice was paired with 2.
        SellListPriceListener sellPriceSuccessListener = new SellListPriceListener
                (TradeFragment.this);

        sellAskPriceListener = (ListenerRegistration) bestSellBidPriceQuery.b(1,
                sellPriceSuccessListener);

        // set status listener on business man doc
        // buy, status / sell, status
        // listening to status change on active buy bid
        if (tradeType == 2) {
            // The owner's bid record is referenced the same way as in the menu handler. Only the
            // record matching tradeType gets a status listener.
            FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
            DocumentReference buyDocRef = androidx.activity.k_2.j(user, dbFirestore.a("businessmen"),
                    "buy").z(buyId);

            buyBusinessmanListener = (ListenerRegistration) buyDocRef
                    .a(new BuyStatusListener(TradeFragment.this));
        }
        // listening to status change on active sell bid
        else if (tradeType == 3) {
            // The sell record listener is stored in sellBusinessmanListener;
            // buyBusinessmanListener stays null for tradeType 3.
            FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
            DocumentReference sellDocRef = androidx.activity.k_2.j(user, dbFirestore.a("businessmen"),
                    "sell").z(sellId);

            sellBusinessmanListener = (ListenerRegistration) sellDocRef
                    .a(new SellStatusListener(TradeFragment.this));
        }


        // buyState / sellState hold the status code of the bid
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing in this class assigns buyState or sellState, so until something else
                // sets them they hold the int default 0. That value matches no case here, and a
                // tap then does nothing.
                Log.d(TAG, "onClick: tradeType " + tradeType);
                if (tradeType == 2) {
                    switch (buyState) {
                        case 1:
                            // In state 1, a bid with nothing traded yet goes to fetchLocations
                            // with its id and object, which picks the id-carrying callback. Once
                            // any quantity has traded, the tap goes to deals, e.g. tradedQuantity
                            // 5 leads to goToDeals.
                            if (buy.getTradedQuantity() == 0) {
                                fetchLocations(TradeFragment.this, buyId, buy, null, null);
                            } else {
                                goToDeals(TradeFragment.this, tradeType, buyId);
                            }
                            break;
                        case 12:
                        case 13:
                            // Passing all nulls makes fetchLocations take its other branch, which
                            // uses the fragment's own buy for the postal code and
                            // TradeGoodsLoadCallback.
                            fetchLocations(TradeFragment.this, null, null, null, null);
                            break;
                        case 21:
                        case 22:
                            // go to deals page
                            goToDeals(TradeFragment.this, tradeType, buyId);
                            break;
                    }
                } else if (tradeType == 3) {
                    switch (sellState) {
                        case 1:
                            if (sell.getTradedQuantity() == 0) {
                                // Same rule as the buy side: with no traded quantity, sellId and
                                // sell go to fetchLocations, otherwise the tap goes to deals with
                                // sellId.
                                fetchLocations(TradeFragment.this, null, null, sellId, sell);
                            } else {
                                goToDeals(TradeFragment.this, tradeType, sellId);
                            }
                            break;
                        case 12:
                        case 13:
                            fetchLocations(TradeFragment.this, null, null, null, null);
                            break;
                        case 21:
                        case 22:
                            // go to deals page
                            goToDeals(TradeFragment.this, tradeType, sellId);
                            break;
                    }
                }
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The secondary button opens a cancel dialog for state 1, does nothing for 12 and
                // 13, starts a location lookup for 21 and 22, and logs anything else.
                if (tradeType == 2) {
                    switch (buyState) {
                        case 1:
                            // The dialog builder below is constructed with getContext(), so the
                            // handler returns without a dialog when the fragment has no context.
                            if (getContext() == null) {
                                return;
                            }
                            String message2 = context.getResources().getString(R.string.confirm);
                            String message3 = context.getResources().getString(
                                    R.string.cancel_buy_bid_message, goodsName, area);
                            // message2 (the confirm string) and message3 (cancel_buy_bid_message
                            // filled with goodsName and area) are placed into builder2.a as d and
                            // f.
                            com.google.android.material.dialog.MaterialAlertDialogBuilder builder2 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext(), 0);
                            AlertController.AlertParams params = builder2.a;
                            params.d = message2;
                            params.f = message3;
                            builder2.l(context.getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The choice depends on the buy field's tradedQuantity
                                            // at tap time. With 0 the record gets status 12 and a
                                            // bid_cancelled title; otherwise it gets status 22 and
                                            // a bid_closed title. Both paths then lower the
                                            // counters and build the same message.
                                            if (buy.getTradedQuantity() == 0) {
                                                FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
                                                DocumentReference buyDocRef = androidx.activity.k_2.j(user,
                                                        dbFirestore.a("businessmen"), "buy").z(buyId);

                                                // Arguments alternate field name and value: status,
                                                // a title of the form "<buy> | goods |
                                                // <bid_cancelled>", localeGoodsName with a trailing
                                                // space, and localeBuyLocation as "<at> area,
                                                // district".
                                                buyDocRef.l(
                                                        "status", 12,
                                                        "notificationTitleBuyCancelled",
                                                        context.getResources().getString(R.string.buy)
                                                                + " | " +
                                                                goodsName +
                                                                " | " +
                                                                context.getResources()
                                                                        .getString(R.string.bid_cancelled),
                                                        "localeGoodsName",
                                                        goodsName + " ",
                                                        "localeBuyLocation",
                                                        getContext().getResources()
                                                                .getString(R.string.at) +
                                                                " " +
                                                                area + ", " + district
                                                );

                                                // supply, demand, buyers, sellers
                                                demandCounter.increment(-buy.getPendingQuantity());
                                                // Counters change by negated amounts, e.g. pending
                                                // quantity 40 lowers demand by 40 and buyers by 1.
                                                // Both values come from the buy field, not from the
                                                // record just referenced.
                                                buyersCounter.increment(-1.0);

                                                // send message to buyer
                                                TwilioMessage twilioMessage = new TwilioMessage();
                                                // The message goes to buyerMobile from the buy
                                                // field, so the text is sent to the bid's own buyer.
                                                twilioMessage.setTo(buy.getBuyerMobile());

                                                // This StringBuilder is a new local named builder2
                                                // declared inside the callback; it shadows the
                                                // dialog builder of the same name in the enclosing
                                                // handler.
                                                StringBuilder builder2 = new StringBuilder();
                                                builder2.append(getString(R.string.cancelled));
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.buy_bid_for));
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.pending));
                                                builder2.append(" ");

                                                // Pending quantity and bid price are appended as
                                                // their default string form, not through
                                                // QUANTITY_FORMAT or %.2f. This text can therefore
                                                // differ from the subtitle shown on screen.
                                                builder2.append(buy.getPendingQuantity());
                                                builder2.append(" ");
                                                builder2.append("quintals");
                                                builder2.append(" ");
                                                builder2.append(goodsName);
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.at));
                                                builder2.append(" ");
                                                builder2.append("\u20B9 ");
                                                builder2.append(buy.getBidPrice());
                                                builder2.append(" ");
                                                builder2.append("/quintal");
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.at));
                                                builder2.append(" ");
                                                builder2.append(area);
                                                builder2.append(",");
                                                builder2.append(" ");
                                                builder2.append(district);
                                                builder2.append(".");

                                                twilioMessage.setBody(builder2.toString());

                                                // The message object is handed to y on the reference
                                                // obtained for the messages name. Nothing here waits
                                                // for a result or handles a failure.
                                                FirebaseProvider.getFirestore()
                                                        .a("messages").y(twilioMessage);

                                                // cancel buy bid
                                            } else { // update buy status to partially traded
                                                // The same reference is used as in the branch above;
                                                // only the status value, the title key and
                                                // bid_closed differ.
                                                FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
                                                DocumentReference buyDocRef = androidx.activity.k_2.j(user,
                                                        dbFirestore.a("businessmen"), "buy").z(buyId);

                                                buyDocRef.l(
                                                        "status", 22,
                                                        "notificationTitleBuyPartiallyTraded",
                                                        context.getResources().getString(R.string.buy)
                                                                + " | " +
                                                                goodsName + " | " +
                                                                context.getResources()
                                                                        .getString(R.string.bid_closed) +
                                                                "",
                                                        "localeGoodsName",
                                                        goodsName + " ",
                                                        "localeBuyLocation",
                                                        getContext().getResources()
                                                                .getString(R.string.at) + " " + area + ", " + district
                                                );

                                                // supply, demand, buyers, sellers
                                                demandCounter.increment(-buy.getPendingQuantity());
                                                // Counters drop by the full pending quantity and one
                                                // buyer, exactly as when nothing had traded.
                                                buyersCounter.increment(-1.0);

                                                // send message to buyer
                                                TwilioMessage twilioMessage = new TwilioMessage();
                                                twilioMessage.setTo(buy.getBuyerMobile());

                                                // The message text matches the zero-traded branch
                                                // word for word, including the cancelled label,
                                                // although the record gets status 22 here.
                                                StringBuilder builder2 = new StringBuilder();
                                                builder2.append(getString(R.string.cancelled));
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.buy_bid_for));
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.pending));
                                                builder2.append(" ");

                                                builder2.append(buy.getPendingQuantity());
                                                builder2.append(" ");
                                                builder2.append("quintals");
                                                builder2.append(" ");
                                                builder2.append(goodsName);
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.at));
                                                builder2.append(" ");
                                                builder2.append("\u20B9 ");
                                                builder2.append(buy.getBidPrice());
                                                builder2.append(" ");
                                                builder2.append("/quintal");
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.at));
                                                builder2.append(" ");
                                                builder2.append(area);
                                                builder2.append(",");
                                                builder2.append(" ");
                                                builder2.append(district);
                                                builder2.append(".");

                                                twilioMessage.setBody(builder2.toString());

                                                FirebaseProvider.getFirestore()
                                                        .a("messages").y(twilioMessage);
                                                // cancel buy bid
                                            }
                                        }
                                    });
                            // "Not now" button
                            builder2.k(context.getResources()
                                            .getString(R.string.not_now),
                                    new TradeDialogConfirmListener());
                            // builder2.j() returns the AlertDialog. Both of its button views,
                            // fetched with r, are then given black text from the fragment's
                            // resources.
                            AlertDialog mAlertDialog = builder2.j();
                            TextView validity_detail_dialog_negative_btn = mAlertDialog.r(DialogInterface.BUTTON_NEGATIVE);
                            TextView validity_detail_dialog_positive_btn = mAlertDialog.r(DialogInterface.BUTTON_POSITIVE);
                            validity_detail_dialog_positive_btn.setTextColor(getResources().getColor(R.color.black));
                            validity_detail_dialog_negative_btn.setTextColor(getResources().getColor(R.color.black));
                            break;
                        // States 12 and 13 leave the secondary button with no action.
                        case 12:
                        case 13:
                            // nothing to do
                            break;
                        case 21:
                        case 22:
                            // cancel pending quantity
                            fetchLocations(TradeFragment.this, null, null, null, null);
                            break;
                        default:
                            // Any state outside the listed cases, including the default 0, is only
                            // logged.
                            Log.d(TAG, "onClick: " + buyState);
                            break;
                    }
                } else if (tradeType == 3) {
                    switch (sellState) {
                        case 1:
                            // cancel sell bid
                            String message2 = context.getResources().getString(R.string.confirm);
                            String message3 = context.getResources().getString(
                                    R.string.cancel_sell_bid_message, goodsName, area);
                            com.google.android.material.dialog.MaterialAlertDialogBuilder builder2 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext(), 0);
                            AlertController.AlertParams params = builder2.a;
                            params.d = message2;
                            params.f = message3;
                            builder2.l(context.getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // With tradedQuantity 0 the sell record gets status 12
                                            // and a bid_cancelled title; otherwise it gets status
                                            // 22 and a bid_closed title. Supply and sellers drop
                                            // in both cases.
                                            if (sell.getTradedQuantity() == 0) {
                                                // send message to seller
                                                FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
                                                DocumentReference sellDocRef = androidx.activity.k_2.j(user,
                                                        dbFirestore.a("businessmen"), "sell").z(sellId);

                                                // Field and value pairs mirror the buy cancel, using
                                                // notificationTitleSellCancelled and
                                                // localeSellLocation.
                                                sellDocRef.l(
                                                        "status", 12,
                                                        "notificationTitleSellCancelled",
                                                        context.getResources().getString(R.string.sell)
                                                                + " | " +
                                                                goodsName +
                                                                " | " +
                                                                context.getResources()
                                                                        .getString(R.string.bid_cancelled),
                                                        "localeGoodsName",
                                                        goodsName + " ",
                                                        "localeSellLocation",
                                                        getContext().getResources()
                                                                .getString(R.string.at) +
                                                                " " + area + ", " + district
                                                );

                                                // supply, demand, buyers, sellers
                                                supplyCounter.increment(-sell.getPendingQuantity());
                                                sellersCounter.increment(-1.0);

                                                TwilioMessage twilioMessage = new TwilioMessage();
                                                // The cancel text goes to sellerMobile, with
                                                // sell_bid_for and askPrice in place of the buy
                                                // wording and bidPrice.
                                                twilioMessage.setTo(sell.getSellerMobile());

                                                StringBuilder builder2 = new StringBuilder();
                                                builder2.append(getString(R.string.cancelled));
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.sell_bid_for));
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.pending));
                                                builder2.append(" ");

                                                builder2.append(sell.getPendingQuantity());
                                                builder2.append(" ");
                                                builder2.append("quintals");
                                                builder2.append(" ");
                                                builder2.append(goodsName);
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.at));
                                                builder2.append(" ");
                                                builder2.append("\u20B9 ");
                                                builder2.append(sell.getAskPrice());
                                                builder2.append(" ");
                                                builder2.append("/quintal");
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.at));
                                                builder2.append(" ");
                                                builder2.append(area);
                                                builder2.append(",");
                                                builder2.append(" ");
                                                builder2.append(district);
                                                builder2.append(".");

                                                twilioMessage.setBody(builder2.toString());

                                                FirebaseProvider.getFirestore()
                                                        .a("messages").y(twilioMessage);
                                            } else { // update sell status to Traded, partially
                                                // send message to seller
                                                FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
                                                DocumentReference sellDocRef = androidx.activity.k_2.j(user,
                                                        dbFirestore.a("businessmen"), "sell").z(sellId);

                                                // The status 22 path for sell, with
                                                // notificationTitleSellPartiallyTraded and a
                                                // bid_closed title.
                                                sellDocRef.l(
                                                        "status", 22,
                                                        "notificationTitleSellPartiallyTraded",
                                                        context.getResources().getString(R.string.sell)
                                                                + " | " +
                                                                goodsName +
                                                                " | " +
                                                                context.getResources()
                                                                        .getString(R.string.bid_closed),
                                                        "localeGoodsName",
                                                        goodsName + " ",
                                                        "localeSellLocation",
                                                        getContext().getResources()
                                                                .getString(R.string.at) +
                                                                " " + area + ", " + district
                                                );

                                                // supply, demand, buyers, sellers
                                                supplyCounter.increment(-sell.getPendingQuantity());
                                                // Same counter changes as the zero-traded branch.
                                                sellersCounter.increment(-1.0);

                                                TwilioMessage twilioMessage = new TwilioMessage();
                                                twilioMessage.setTo(sell.getSellerMobile());

                                                // The text is identical to the status 12 branch.
                                                StringBuilder builder2 = new StringBuilder();
                                                builder2.append(getString(R.string.cancelled));
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.sell_bid_for));
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.pending));
                                                builder2.append(" ");

                                                builder2.append(sell.getPendingQuantity());
                                                builder2.append(" ");
                                                builder2.append("quintals");
                                                builder2.append(" ");
                                                builder2.append(goodsName);
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.at));
                                                builder2.append(" ");
                                                builder2.append("\u20B9 ");
                                                builder2.append(sell.getAskPrice());
                                                builder2.append(" ");
                                                builder2.append("/quintal");
                                                builder2.append(" ");
                                                builder2.append(getString(R.string.at));
                                                builder2.append(" ");
                                                builder2.append(area);
                                                builder2.append(",");
                                                builder2.append(" ");
                                                builder2.append(district);
                                                builder2.append(".");

                                                twilioMessage.setBody(builder2.toString());

                                                FirebaseProvider.getFirestore()
                                                        .a("messages").y(twilioMessage);
                                            }
                                            // cancel sell bid
                                        }
                                    });
                            // "Not now" button
                            builder2.k(context.getResources()
                                            .getString(R.string.not_now),
                                    new TradeDialogCancelListener());
                            // Same dialog finishing as the buy side; the not_now button gets
                            // TradeDialogCancelListener here instead of
                            // TradeDialogConfirmListener.
                            AlertDialog mAlertDialog = builder2.j();
                            TextView dialog_negative_btn = mAlertDialog.r(DialogInterface.BUTTON_NEGATIVE);
                            TextView dialog_positive_btn = mAlertDialog.r(DialogInterface.BUTTON_POSITIVE);
                            dialog_negative_btn.setTextColor(getResources().getColor(R.color.black));
                            dialog_positive_btn.setTextColor(getResources().getColor(R.color.black));
                            break;
                        case 12:
                        case 13:
                            // nothing to do
                            break;
                        case 21:
                        case 22:
                            // cancel pending quantity
                            fetchLocations(TradeFragment.this, null, null, null, null);
                            break;
                        default:
                            Log.d(TAG, "onClick: " + sellState);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Listeners are removed before the superclass tears down the view, so nothing registered above
     * outlives it.
     */
    @Override
    public void onDestroyView() {
        // remove listeners
        removeListeners();
        super.onDestroyView();
    }

    /**
     * Called from onDestroyView, goToDeals and fetchLocations. Each handle is checked, removed and
     * nulled on its own, so a partly set-up screen such as one left through goToLanding is
     * handled.
     */
    public void removeListeners() {
        if (buyListener != null) {
            buyListener.remove();
            buyListener = null;
        }

        if (buyBidPriceListener != null) {
            buyBidPriceListener.remove();
            buyBidPriceListener = null;
        }

        if (sellAskPriceListener != null) {
            sellAskPriceListener.remove();
            sellAskPriceListener = null;
        }

        if (buyBusinessmanListener != null) {
            buyBusinessmanListener.remove();
            buyBusinessmanListener = null;
        }

        if (sellBusinessmanListener != null) {
            sellBusinessmanListener.remove();
            sellBusinessmanListener = null;
        }

        // The two counter groups are released the same way as the single registrations.
        if (demandListener != null) {
            demandListener.remove();
            demandListener = null;
        }

        if (supplyListener != null) {
            supplyListener.remove();
            supplyListener = null;
        }
    }

    /**
     * The postal code always comes from the fragment's buy or sell field, never from the buy or
     * sell argument. The arguments only choose the callback: all null, or id and object both
     * non-null. A mixed pair sends no query, yet the progress bar is still shown and the listeners
     * are still removed.
     */
    public static void fetchLocations(TradeFragment tradeFragment,
                                      String buyId, Buy buy, String sellId, Sell sell) {
        // The progress bar and listener removal run before the branch test, so they happen even
        // when no query is sent.
        tradeFragment.progressBar.setVisibility(View.VISIBLE);

        // remove listeners while fetching postal codes
        tradeFragment.removeListeners();

        if (tradeFragment.tradeType == 2) {
            // The all-null buy case is used for states 12, 13, 21 and 22. Results go to
            // TradeGoodsLoadCallback and failures to TradeLoadFailureListener.
            if (buyId == null && buy == null) {
                // uses buy bid to fetch locations
                FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
                dbFirestore.a("tradeLocations")
                        .t("postalCd", tradeFragment.buy.getBuyPostalCd())
                        .f()
                        .g(new TradeGoodsLoadCallback(tradeFragment))
                        .e(new TradeLoadFailureListener(tradeFragment));
            } else if (buyId != null && buy != null) {
                // uses buy bid to fetch locations
                FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
                // With an id and object (primary button, state 1, nothing traded), results go to
                // TradeBuyLoadCallback with buyId and buy, and failures to
                // TradeSubmitFailureHandler.
                dbFirestore.a("tradeLocations")
                        .t("postalCd", tradeFragment.buy.getBuyPostalCd())
                        .f()
                        .g(new TradeBuyLoadCallback(tradeFragment, buyId, buy))
                        .e(new TradeSubmitFailureHandler(tradeFragment));
            }
        } else if (tradeFragment.tradeType == 3) {
            if (sellId == null && sell == null) {
                // uses sell bid to fetch locations
                FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
                // The sell all-null case uses TradeLocationResultListener and
                // TradeLoadFailureHandler.
                dbFirestore.a("tradeLocations")
                        .t("postalCd", tradeFragment.sell.getSellPostalCd())
                        .f()
                        .g(new TradeLocationResultListener(tradeFragment))
                        .e(new TradeLoadFailureHandler(tradeFragment));
            } else if (sellId != null && sell != null) {
                // uses sell bid to fetch locations
                FirebaseFirestore dbFirestore = FirebaseProvider.getFirestore();
                // The sell case with an id and object uses TradeSellLocationListener with sellId
                // and sell, and TradeFragmentFailureListener on failure.
                dbFirestore.a("tradeLocations")
                        .t("postalCd", tradeFragment.sell.getSellPostalCd())
                        .f()
                        .g(new TradeSellLocationListener(tradeFragment, sellId, sell))
                        .e(new TradeFragmentFailureListener(tradeFragment));
            }
        }
    }

    /**
     * Unlike goToDeals, this does not remove listeners. In this class it is only called from
     * onViewCreated before any listener is registered.
     */
    public void goToLanding() {
        if (navController != null && navController.f() != null &&
                navController.f().F == R.id.tradeFragment) {
            // Navigation uses a plain action id with no arguments and is skipped when the
            // navController.f().F test fails.
            navController.m(new androidx.navigation.ActionOnlyNavDirections(R.id.action_tradeFragment_to_landingFragment));
        }
    }
}
