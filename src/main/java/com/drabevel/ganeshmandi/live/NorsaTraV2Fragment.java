/*
 * Shows the live market screen for one catalogue item at one location: its name, place and photo,
 * the live price, best bid and ask, demand and supply counts, and horizontal lists of open buy and
 * sell entries. onViewCreated reads the navigation arguments and the saved language, fills the
 * static views through a localized Context, then attaches Firestore listeners and adapters keyed
 * by goodsCd and postal code. Those listeners, built in the package's listener classes, receive
 * this fragment and write into its public view fields. Counter and query registrations are removed
 * in onDestroyView, while the adapters live until onDestroy and restart in onResume. The buttons
 * and count labels navigate onward through the static helpers q and r.
 */
package com.drabevel.ganeshmandi.live;

import common.ButtonTextUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import app.norsatra.AskPriceListener;
import app.norsatra.BidPriceListener;
import app.norsatra.BuyListListener;
import app.norsatra.BuyerCountListener;
import app.norsatra.BuyerItemListener;
import app.norsatra.NorsaTraV2FragmentArgs;
import app.norsatra.LiveTradeListener;
import app.norsatra.NewTradeAction;
import norsatra.OpenBidsAction;
import app.norsatra.SellListListener;
import app.norsatra.SellerCountListener;
import app.norsatra.SellerItemListener;

import app.support.AppUtils2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.trade.adapter.BuyerAdapter;
import com.drabevel.ganeshmandi.trade.adapter.SellerAdapter;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.ShardedCounter;

import com.firebase.ui.firestore.ClassSnapshotParser;

import androidx.navigation.NavController;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.firebase.ui.firestore.FirestoreArray;

import java.util.Objects;

import com.google.firebase.firestore.ListenerRegistration;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import com.drabevel.ganeshmandi.util.GlideApp;

import com.google.gson.Gson;

import com.google.firebase.auth.FirebaseUser;

import androidx.core.content.ContextCompat;

/**
 * Most fields are public so the separate listener classes constructed with this fragment can reach
 * the views, counters and state they update.
 */
public class NorsaTraV2Fragment extends Fragment {

    public Context localizedContext;
    /**
     * Each registration field holds a handle returned by a listener call in onViewCreated, stays
     * null when no user is signed in, and is removed and reset to null in onDestroyView.
     */
    public ShardedCounter.RegistrationGroup demandRegistration = null;
    public ShardedCounter.RegistrationGroup supplyRegistration = null;
    public ListenerRegistration tradesListener = null;
    public ListenerRegistration buyListener = null;
    public ListenerRegistration sellListener = null;
    public ShardedCounter.RegistrationGroup buyersRegistration = null;
    public ShardedCounter.RegistrationGroup sellersRegistration = null;
    public String langCode;
    public NavController navController;
    /**
     * Lets r navigate to the open bids screen only once per resume: r clears it before navigating
     * and onResume sets it back to true, so repeated taps before leaving the screen do nothing.
     */
    public boolean goToOpenBidsFlag = true;

    /**
     * Read from the navigation arguments and passed on unchanged to both the new trade and the
     * open bids actions.
     */
    public String userId;

    public CatalogueItem catalogueItem;
    public Location location;
    /**
     * Document shared by the live price listener and all four sharded counters, so they all
     * describe the same goods and postal code pair.
     */
    public DocumentReference tradesQuery;
    public ShardedCounter demandCollection;
    public ShardedCounter supplyCollection;
    public ShardedCounter buyersCollection;
    public ShardedCounter sellersCollection;
    public MaterialButton buyButton;
    public MaterialButton sellButton;
    public MaterialTextView livePrice;
    public MaterialTextView priceChange;
    public MaterialTextView priceChangePercent;
    public MaterialTextView timestamp;
    public MaterialTextView bestBuyPrice;
    public MaterialTextView bestSellPrice;
    public MaterialTextView demandCount;
    public MaterialTextView supplyCount;
    public LinearLayoutCompat buyersContainer;
    public LinearLayoutCompat sellersContainer;
    public RecyclerView buyerRecycler;
    public RecyclerView sellerRecycler;
    /**
     * Unlike the registrations, the adapters are kept when the view is destroyed and released only
     * in onDestroy, so onViewCreated can find an earlier adapter here and must stop it before
     * replacing it.
     */
    public BuyerAdapter buyerAdapter;
    public SellerAdapter sellerAdapter;
    public MaterialTextView buyersCountText;
    public MaterialTextView sellersCountText;

    public NorsaTraV2Fragment() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_good_live_v2, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //getting language preference
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        // An empty stored value means no language was ever chosen; it is replaced with "en" so the
        // translated map lookups below still have a key.
        langCode = sharedPreferences.getString("lang","");
        if(langCode.equals("")){
            langCode = "en"; //means default language
        }
        // Every string and color below is read through this Context, not the fragment's own, so
        // the chosen language applies regardless of the device locale.
        localizedContext = LocaleUtil.getLocalizedContext(getContext(),langCode);
        userId = NorsaTraV2FragmentArgs.fromBundle(getArguments()).getCatalogueItemId();
        // The catalogue item and location arrive as JSON strings in the arguments and are rebuilt
        // with Gson; both are used without a null check below, so the arguments must carry them.
        catalogueItem = new Gson().fromJson(NorsaTraV2FragmentArgs.fromBundle(getArguments()).getCatalogueItem(), CatalogueItem.class);
        location = new Gson().fromJson(NorsaTraV2FragmentArgs.fromBundle(getArguments()).getLocation(), Location.class);
        // When this is null the screen still shows the static item details, but the whole listener
        // and click handler block further down is skipped.
        FirebaseUser userSession = FirebaseProvider.getAuth().f;
        FirebaseFirestore firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);
        ProgressBar progressBar = view.findViewById(R.id.progressBar_good_live);
        MaterialToolbar toolbar = view.findViewById(R.id.toolbar_good_live);
        ImageView goodsPhoto = view.findViewById(R.id.imageView_goods_photo);
        ImageView appBarGoodsPhoto = view.findViewById(R.id.app_bar_imageView_goods_photo);
        MaterialTextView goodsName = view.findViewById(R.id.textView_goods_name);
        MaterialTextView goodsLocation = view.findViewById(R.id.textView_goods_location);
        livePrice = view.findViewById(R.id.textView_deal_live_price);
        priceChange = view.findViewById(R.id.textView_deal_price_change);
        priceChangePercent = view.findViewById(R.id.textView_deal_price_change_percent);
        timestamp = view.findViewById(R.id.textView_deal_timestamp);
        MaterialTextView bestBidTitle = view.findViewById(R.id.textView_trade_best_buy_bid_title);
        MaterialTextView askTitle = view.findViewById(R.id.textView_trade_best_sell_bid_title);
        bestBuyPrice = view.findViewById(R.id.textView_trade_best_buy_bid_price);
        bestSellPrice = view.findViewById(R.id.textView_trade_best_sell_bid_price);
        MaterialTextView demandTitle = view.findViewById(R.id.textView_trade_demand_title);
        MaterialTextView supplyTitle = view.findViewById(R.id.textView_trade_supply_title);
        demandCount = view.findViewById(R.id.textView_trade_demand_count);
        supplyCount = view.findViewById(R.id.textView_trade_supply_count);
        buyButton = view.findViewById(R.id.button_buy);
        sellButton = view.findViewById(R.id.button_sell);
        Object colorLock = ContextCompat.lock;
        // Button colors are set in code from the localized Context, green for buy and red for
        // sell, with white text on both.
        buyButton.setBackgroundColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.green_dark));
        sellButton.setBackgroundColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.red));
        buyButton.setTextColor(ContextCompat.Api23Impl.getColor(localizedContext,R.color.white));
        sellButton.setTextColor(ContextCompat.Api23Impl.getColor(localizedContext,R.color.white));
        buyersContainer = view.findViewById(R.id.linearLayoutCompat_buyers);
        sellersContainer = view.findViewById(R.id.linearLayoutCompat_sellers);
        buyerRecycler = view.findViewById(R.id.recycler_view_buyer);
        // Both lists scroll horizontally; clearing the item animator makes live data changes
        // replace rows without animation.
        buyerRecycler.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        buyerRecycler.setItemAnimator(null);
        sellerRecycler = view.findViewById(R.id.recycler_view_seller);
        sellerRecycler.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        sellerRecycler.setItemAnimator(null);
        buyersCountText = view.findViewById(R.id.textView_buyers_cnt);
        sellersCountText = view.findViewById(R.id.textView_sellers_cnt);
        String goodsNameString = null;
        // The translated map is keyed by field name and then by language code; a missing map, a
        // missing "goodsName" entry or a missing language leaves the name null, which clears the
        // text view.
        if(catalogueItem.getCatalogueItemMapTranslated()!=null){
            goodsNameString = catalogueItem.getCatalogueItemMapTranslated().get("goodsName")!=null ? catalogueItem.getCatalogueItemMapTranslated().get("goodsName").get(langCode) : null; //get specific language string from dto map
        }
        toolbar.setTitle(localizedContext.getResources().getString(R.string.live_rate));
        goodsName.setText(goodsNameString);
        String areaString = null;
        String districtString = null;
        if(location.getLocMapTranslated()!=null){
            if (location.getLocMapTranslated().get("area")!=null){
                areaString = location.getLocMapTranslated().get("area").get(langCode);
            }
            if (location.getLocMapTranslated().get("district")!=null){
                districtString = location.getLocMapTranslated().get("district").get(langCode);
            }
        }
        // The location line is written only when both area and district resolved for the current
        // language; otherwise the view keeps its layout text.
        if(areaString != null && districtString != null){
            if(Objects.equals(langCode, "or")){
                // drop a trailing "|" separator
                if(areaString.lastIndexOf("|") == areaString.length()-1){
                    // When the last character is "|" the last two characters are cut, so "Area |"
                    // of length 6 becomes substring(0,4), "Area".
                    areaString = areaString.substring(0,areaString.length()-2);
                }
                if(districtString.lastIndexOf("|") == districtString.length()-1){
                    districtString = districtString.substring(0,districtString.length()-2);
                }
            }
            goodsLocation.setText(areaString + ", " + districtString);
        }
        // Back navigation runs only while navController's current f() result reports this
        // fragment's destination id, the same guard q and r use.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(navController!=null && navController.f()!=null
                        && navController.f().F == R.id.norsaTraV2Fragment){
                    navController.n();
                }
            }
        });

        // The same Storage reference is loaded by Glide into both the content image and the app
        // bar image, each center cropped; nothing is loaded when the item has no photo URL.
        if(catalogueItem.getGoodsPhotoUrl()!=null){
            FirebaseStorage loader = FirebaseStorage.getInstance();
            StorageReference request = loader.fromUrl(catalogueItem.getGoodsPhotoUrl());
            if(view.getContext() != null){
                GlideApp.with(view.getContext()).load(request).centerCrop().into(goodsPhoto);
                GlideApp.with(view.getContext()).load(request).centerCrop().into(appBarGoodsPhoto);
            }
        }

        m_2.j(localizedContext,R.string.best_buy, bestBidTitle);
        m_2.j(localizedContext,R.string.best_sell, askTitle);
        ButtonTextUtils.setLocalizedText(localizedContext,R.string.buy,buyButton);
        ButtonTextUtils.setLocalizedText(localizedContext,R.string.sell,sellButton);
        m_2.j(localizedContext,R.string.demand, demandTitle);
        supplyTitle.setText(localizedContext.getResources().getString(R.string.supply));

        // The trades document id joins goods code and postal code with an underscore, so goodsCd
        // "RICE" with postal code "100" gives "RICE_100".
        tradesQuery = firestore.a("trades").z(catalogueItem.getGoodsCd()+"_"+location.getPostalCd());
        // Four counters share that document and are told apart only by their name, so demand,
        // supply, buyers and sellers each keep their own shards.
        demandCollection = new ShardedCounter(tradesQuery, "demand");
        supplyCollection = new ShardedCounter(tradesQuery, "supply");
        buyersCollection = new ShardedCounter(tradesQuery, "buyers");
        sellersCollection = new ShardedCounter(tradesQuery, "sellers");

        // Every live listener, adapter and click handler is attached only for a signed-in user.
        if(userSession!=null){
            String finalGoodsCd = catalogueItem.getGoodsCd();
            String finalPostalCd = location.getPostalCd();

            //LIVE PRICE LISTENER
            tradesListener = (ListenerRegistration) tradesQuery.a(new LiveTradeListener(this));

            // Each listener object receives this fragment so its callbacks can write into the
            // fields above.
            BidPriceListener bidListener = new BidPriceListener(this);
            // The returned group is kept so onDestroyView can remove every shard listener in one
            // call.
            demandRegistration = (ShardedCounter.RegistrationGroup) demandCollection.listen(bidListener);

            AskPriceListener askListener = new AskPriceListener(this);
            supplyRegistration = (ShardedCounter.RegistrationGroup) supplyCollection.listen(askListener);

            BuyerCountListener buyerListener = new BuyerCountListener(this);
            // Buyer and seller counts feed the two count labels that, when tapped, open the open
            // bids screen.
            if (buyersCollection != null) {
                buyersRegistration = (ShardedCounter.RegistrationGroup) buyersCollection.listen(buyerListener);
            }

            SellerCountListener sellerListener = new SellerCountListener(this);
            if (sellersCollection != null) {
                sellersRegistration = (ShardedCounter.RegistrationGroup) sellersCollection.listen(sellerListener);
            }

            // best bid: highest open buy price
            com.google.firebase.firestore.Query buyQuery = FirebaseProvider.getFirestore()
                    .b("buy")
                    .t("goodsCd", finalGoodsCd)
                    .t("buyPostalCd", finalPostalCd)
                    .t("status", 1)
                    .j("bidPrice", 2).h(1L);

            // Serves the best bid query just built from the same goods and postal codes, with
            // status 1 and "bidPrice"; its handle is kept for removal in onDestroyView.
            BuyListListener listener = new BuyListListener(this);

            buyListener = (ListenerRegistration) buyQuery.b(1, listener);

            //SELL QUERY
            com.google.firebase.firestore.Query sellQuery = FirebaseProvider.getFirestore()
                    .b("sell")
                    .t("goodsCd", finalGoodsCd)
                    .t("sellPostalCd", finalPostalCd)
                    .t("status", 1)
                    .j("askPrice", 1).h(1L);

            // Mirrors the buy side for the best ask, filtering on sellPostalCd and using
            // "askPrice".
            SellListListener sellListListener = new SellListListener(this);

            sellListener = (ListenerRegistration) sellQuery.b(1, sellListListener);

            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled before q runs, and q enables it again after its
                    // navigation attempt, so a double tap cannot start two trades.
                    buyButton.setEnabled(false);
                    q(NorsaTraV2Fragment.this,2);
                }
            });
            sellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sellButton.setEnabled(false);
                    q(NorsaTraV2Fragment.this,3);
                }
            });

            // buyQuery
            com.google.firebase.firestore.Query buyQuery1 = FirebaseProvider.getFirestore()
                    .b("buy")
                    .t("goodsCd", catalogueItem.getGoodsCd())
                    .t("buyPostalCd", location.getPostalCd())
                    .t("status", 1)
                    .j("timestamp", 2)
                    .h(3L);
            // The buyer list uses a separate query from the best bid one; it passes "timestamp"
            // and 3L, so the adapter follows its own snapshot array.
            FirestoreRecyclerOptions<Buy> buyOptions =
                    new FirestoreRecyclerOptions<>(new FirestoreArray<>(buyQuery1, new ClassSnapshotParser(Buy.class)));
            // When the view is recreated while this instance survives, the old adapter is still
            // listening and is stopped before being replaced.
            if (buyerAdapter != null) {
                buyerAdapter.stopListening();
            }
            buyerAdapter = new BuyerAdapter(buyOptions);
            buyerRecycler.setAdapter(buyerAdapter);
            // Scroll position is restored only once the list has items, so restoring does not
            // happen against an empty list before Firestore delivers data.
            buyerAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            // Item clicks in the buyer list go to a listener holding this fragment.
            buyerAdapter.host = new BuyerItemListener(this);
            buyerAdapter.startListening(); //starting listener after adapter assign to recyclerview

            // sellQuery
            com.google.firebase.firestore.Query sellQuery1 = FirebaseProvider.getFirestore()
                    .b("sell")
                    .t("goodsCd", catalogueItem.getGoodsCd())
                    .t("sellPostalCd", location.getPostalCd())
                    .t("status", 1)
                    .j("timestamp", 2)
                    .h(3L);
            FirestoreRecyclerOptions<Sell> sellOptions =
                    new FirestoreRecyclerOptions<>(new FirestoreArray<>(sellQuery1, new ClassSnapshotParser(Sell.class)));
            // Same replacement rule as for the buyer adapter, with item clicks routed through the
            // adapter's listener field instead of host.
            if (sellerAdapter != null) {
                sellerAdapter.stopListening();
            }
            sellerAdapter = new SellerAdapter(sellOptions);
            sellerRecycler.setAdapter(sellerAdapter);
            sellerAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            sellerAdapter.listener = new SellerItemListener(this);
            sellerAdapter.startListening(); //starting listener after adapter assign to recyclerview

            // areaString and districtString are reassigned above, so they are not effectively
            // final; these copies let the anonymous click listeners capture them.
            String finalAreaString = areaString;
            String finalDistrictString = districtString;
            // Tapping the buyers count opens the open bids screen with trade type 2, and the
            // sellers count below uses type 3, the same codes q uses for buy and sell.
            buyersCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    r(NorsaTraV2Fragment.this, userId, catalogueItem, catalogueItem.getGoodsCd(), finalAreaString, finalDistrictString, location.getPostalCd(),2);
                }
            });
            sellersCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    r(NorsaTraV2Fragment.this, userId, catalogueItem, catalogueItem.getGoodsCd(), finalAreaString, finalDistrictString, location.getPostalCd(),3);
                }
            });
            // Clicks on the lists themselves use the same buyer 2 and seller 3 mapping as the
            // count labels.
            buyerRecycler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    r(NorsaTraV2Fragment.this, userId, catalogueItem, catalogueItem.getGoodsCd(), finalAreaString, finalDistrictString, location.getPostalCd(),2);
                }
            });
            sellerRecycler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    r(NorsaTraV2Fragment.this, userId, catalogueItem, catalogueItem.getGoodsCd(), finalAreaString, finalDistrictString, location.getPostalCd(),3);
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        // The adapters are stopped and dropped here rather than in onDestroyView, since onResume
        // restarts them whenever the fragment returns.
        if (buyerAdapter != null) {
            buyerAdapter.stopListening();
            buyerAdapter = null;
        }
        if (sellerAdapter != null) {
            sellerAdapter.stopListening();
            sellerAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // 1. Detach the Demand/Supply counter listeners
        if (demandRegistration != null) {
            // Removes every registration made in onViewCreated and nulls it, so a recreated view
            // attaches fresh listeners and no callback writes into views of the destroyed layout.
            demandRegistration.remove();
            demandRegistration = null;
        }

        if (supplyRegistration != null) {
            supplyRegistration.remove();
            supplyRegistration = null;
        }

        // 2. Detach the Live Trade, best buy and best sell listeners
        if (tradesListener != null) {
            tradesListener.remove();
            tradesListener = null;
        }
        if (buyListener != null) {
            buyListener.remove();
            buyListener = null;
        }
        if (sellListener != null) {
            sellListener.remove();
            sellListener = null;
        }

        // Detach the buyers counter listener
        if (buyersRegistration != null) {
            buyersRegistration.remove();
            buyersRegistration = null;
        }

        // Detach the sellers counter listener
        if (sellersRegistration != null) {
            sellersRegistration.remove();
            sellersRegistration = null;
        }


        // Always call super last
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-arms navigation to the open bids screen each time the fragment becomes visible again.
        goToOpenBidsFlag = true;
        // Restarts the adapters on each resume; they are null only before a signed-in first view
        // creation or after onDestroy.
        if (buyerAdapter != null) {
            buyerAdapter.startListening();
        }
        if (sellerAdapter != null) {
            sellerAdapter.startListening();
        }
    }

    /**
     * Opens the new trade screen with the item and location serialized back to JSON and the trade
     * type, 2 for buy and 3 for sell, as wired to the two buttons.
     */
    public static void q(NorsaTraV2Fragment fragment, int tradeType) {
        if(fragment.navController!=null && fragment.navController.f()!=null
                && fragment.navController.f().F == R.id.norsaTraV2Fragment){
            // Navigation happens only while this fragment is still the current destination, so a
            // tap that arrives after leaving the screen does nothing.
            fragment.navController.m(new NewTradeAction(fragment.userId,
                    new Gson().toJson(fragment.catalogueItem),
                    new Gson().toJson(fragment.location),
                    tradeType));
        }
        // The clicked button is enabled again whether or not navigation happened; any other trade
        // type leaves both buttons as they are.
        switch (tradeType) {
            case 2:
                fragment.buyButton.setEnabled(true);
                break;
            case 3:
                fragment.sellButton.setEnabled(true);
                break;
        }
    }

    /**
     * Opens the open bids screen for the given goods, place and trade type, passing the goods name
     * translated for the fragment's current language.
     */
    public static void r(NorsaTraV2Fragment fragment,
                          String userId,
                          CatalogueItem catalogueItem,
                          String goodsCd,
                          String area,
                          String district,
                          String postalCd,
                          int tradeType) {
        if(fragment.navController!=null && fragment.navController.f()!=null
                && fragment.navController.f().F == R.id.norsaTraV2Fragment
                && fragment.goToOpenBidsFlag){
            // The flag is cleared before the try block, so a failed navigation still blocks
            // further taps until onResume sets it back to true.
            fragment.goToOpenBidsFlag = false;
            try{
            // The goods name is looked up here without null checks; a missing map or entry throws,
            // and the exception is caught and logged below instead of crashing.
            fragment.navController.m(new OpenBidsAction(
                    goodsCd,
                    postalCd,
                    userId,
                    area,
                    district,
                    (catalogueItem.getCatalogueItemMapTranslated()).get("goodsName").get(fragment.langCode),
                    tradeType));
            }catch (Exception e){
                // Only the exception message is logged under the tag, and the flag stays false.
                Log.d("GoodLiveV2Fragment", "goToOpenBids: "+e.getMessage());
            }
        }else {
            // This branch is also reached when navController or its current destination check
            // fails, not only when the flag is false.
            Log.d("GoodLiveV2Fragment", "goToOpenBids: goToOpenBidsFlag is false");
        }
    }
}
