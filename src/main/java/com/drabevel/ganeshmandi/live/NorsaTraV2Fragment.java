package com.drabevel.ganeshmandi.live;

import text.ButtonTextUtils;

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
import com.google.firebase.firestore.a_2;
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

import ads.component.ue0;

import d1.i_2;

import options.FirestoreOptions;
import options.FirestoreOptionsBuilder;

import java.util.Objects;

import registration.ListenerHandle;

import image.ImageLoader;
import image.ImageRequest;

import loader.GlideImageLoader;

import json.GsonHelper;

import auth.UserSession;

import compat.ColorResources;

public class NorsaTraV2Fragment extends Fragment {

    public Context localizedContext;
    public ShardedCounter.RegistrationGroup demandRegistration = null;
    public ShardedCounter.RegistrationGroup supplyRegistration = null;
    public ListenerHandle tradesListener = null;
    public ListenerHandle buyListener = null;
    public ListenerHandle sellListener = null;
    public ShardedCounter.RegistrationGroup buyersRegistration = null;
    public ShardedCounter.RegistrationGroup sellersRegistration = null;
    public String langCode;
    public i_2 navController;
    public boolean goToOpenBidsFlag = true;

    public String userId;

    public CatalogueItem catalogueItem;
    public Location location;
    public a_2 tradesQuery;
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
        langCode = sharedPreferences.getString("lang","");
        if(langCode.equals("")){
            langCode = "en"; //means default language
        }
        localizedContext = LocaleUtil.getLocalizedContext(getContext(),langCode);
        userId = NorsaTraV2FragmentArgs.fromBundle(getArguments()).getCatalogueItemId();
        catalogueItem = new GsonHelper().fromJson(NorsaTraV2FragmentArgs.fromBundle(getArguments()).getCatalogueItem(), CatalogueItem.class);
        location = new GsonHelper().fromJson(NorsaTraV2FragmentArgs.fromBundle(getArguments()).getLocation(), Location.class);
        UserSession userSession = FirebaseProvider.getAuth().f;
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
        Object colorLock = ColorResources.lock;
        buyButton.setBackgroundColor(ColorResources.ColorCompat.getColor(localizedContext, R.color.green_dark));
        sellButton.setBackgroundColor(ColorResources.ColorCompat.getColor(localizedContext, R.color.red));
        buyButton.setTextColor(ColorResources.ColorCompat.getColor(localizedContext,R.color.white));
        sellButton.setTextColor(ColorResources.ColorCompat.getColor(localizedContext,R.color.white));
        buyersContainer = view.findViewById(R.id.linearLayoutCompat_buyers);
        sellersContainer = view.findViewById(R.id.linearLayoutCompat_sellers);
        buyerRecycler = view.findViewById(R.id.recycler_view_buyer);
        buyerRecycler.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        buyerRecycler.setItemAnimator(null);
        sellerRecycler = view.findViewById(R.id.recycler_view_seller);
        sellerRecycler.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        sellerRecycler.setItemAnimator(null);
        buyersCountText = view.findViewById(R.id.textView_buyers_cnt);
        sellersCountText = view.findViewById(R.id.textView_sellers_cnt);
        String goodsNameString = null;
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
        if(areaString != null && districtString != null){
            if(Objects.equals(langCode, "or")){
                // drop a trailing "|" separator
                if(areaString.lastIndexOf("|") == areaString.length()-1){
                    areaString = areaString.substring(0,areaString.length()-2);
                }
                if(districtString.lastIndexOf("|") == districtString.length()-1){
                    districtString = districtString.substring(0,districtString.length()-2);
                }
            }
            goodsLocation.setText(areaString + ", " + districtString);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(navController!=null && navController.f()!=null
                        && navController.f().F == R.id.norsaTraV2Fragment){
                    navController.n();
                }
            }
        });

        if(catalogueItem.getGoodsPhotoUrl()!=null){
            ImageLoader loader = ImageLoader.getInstance();
            ImageRequest request = loader.fromUrl(catalogueItem.getGoodsPhotoUrl());
            if(view.getContext() != null){
                GlideImageLoader.with(view.getContext()).load(request).centerCrop().into(goodsPhoto);
                GlideImageLoader.with(view.getContext()).load(request).centerCrop().into(appBarGoodsPhoto);
            }
        }

        m_2.j(localizedContext,R.string.best_buy, bestBidTitle);
        m_2.j(localizedContext,R.string.best_sell, askTitle);
        ButtonTextUtils.setLocalizedText(localizedContext,R.string.buy,buyButton);
        ButtonTextUtils.setLocalizedText(localizedContext,R.string.sell,sellButton);
        m_2.j(localizedContext,R.string.demand, demandTitle);
        supplyTitle.setText(localizedContext.getResources().getString(R.string.supply));

        tradesQuery = firestore.a("trades").z(catalogueItem.getGoodsCd()+"_"+location.getPostalCd());
        demandCollection = new ShardedCounter(tradesQuery, "demand");
        supplyCollection = new ShardedCounter(tradesQuery, "supply");
        buyersCollection = new ShardedCounter(tradesQuery, "buyers");
        sellersCollection = new ShardedCounter(tradesQuery, "sellers");

        if(userSession!=null){
            String finalGoodsCd = catalogueItem.getGoodsCd();
            String finalPostalCd = location.getPostalCd();

            //LIVE PRICE LISTENER
            tradesListener = (ListenerHandle) tradesQuery.a(new LiveTradeListener(this));

            BidPriceListener bidListener = new BidPriceListener(this);
            demandRegistration = (ShardedCounter.RegistrationGroup) demandCollection.addListener(bidListener);

            AskPriceListener askListener = new AskPriceListener(this);
            supplyRegistration = (ShardedCounter.RegistrationGroup) supplyCollection.addListener(askListener);

            BuyerCountListener buyerListener = new BuyerCountListener(this);
            if (buyersCollection != null) {
                buyersRegistration = (ShardedCounter.RegistrationGroup) buyersCollection.addListener(buyerListener);
            }

            SellerCountListener sellerListener = new SellerCountListener(this);
            if (sellersCollection != null) {
                sellersRegistration = (ShardedCounter.RegistrationGroup) sellersCollection.addListener(sellerListener);
            }

            // best bid: highest open buy price
            com.google.firebase.firestore.f_2 buyQuery = FirebaseProvider.getFirestore()
                    .b("buy")
                    .t("goodsCd", finalGoodsCd)
                    .t("buyPostalCd", finalPostalCd)
                    .t("status", 1)
                    .j("bidPrice", 2).h(1L);

            BuyListListener listener = new BuyListListener(this);

            buyListener = (ListenerHandle) buyQuery.b(1, listener);

            //SELL QUERY
            com.google.firebase.firestore.f_2 sellQuery = FirebaseProvider.getFirestore()
                    .b("sell")
                    .t("goodsCd", finalGoodsCd)
                    .t("sellPostalCd", finalPostalCd)
                    .t("status", 1)
                    .j("askPrice", 1).h(1L);

            SellListListener sellListListener = new SellListListener(this);

            sellListener = (ListenerHandle) sellQuery.b(1, sellListListener);

            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            com.google.firebase.firestore.f_2 buyQuery1 = FirebaseProvider.getFirestore()
                    .b("buy")
                    .t("goodsCd", catalogueItem.getGoodsCd())
                    .t("buyPostalCd", location.getPostalCd())
                    .t("status", 1)
                    .j("timestamp", 2)
                    .h(3L);
            FirestoreOptions<Buy> buyOptions =
                    new FirestoreOptions<>(new FirestoreOptionsBuilder<>(buyQuery1, new ue0(Buy.class)));
            buyerAdapter = new BuyerAdapter(buyOptions);
            buyerRecycler.setAdapter(buyerAdapter);
            buyerAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            buyerAdapter.host = new BuyerItemListener(this);
            buyerAdapter.startListening(); //starting listener after adapter assign to recyclerview

            // sellQuery
            com.google.firebase.firestore.f_2 sellQuery1 = FirebaseProvider.getFirestore()
                    .b("sell")
                    .t("goodsCd", catalogueItem.getGoodsCd())
                    .t("sellPostalCd", location.getPostalCd())
                    .t("status", 1)
                    .j("timestamp", 2)
                    .h(3L);
            FirestoreOptions<Sell> sellOptions =
                    new FirestoreOptions<>(new FirestoreOptionsBuilder<>(sellQuery1, new ue0(Sell.class)));
            sellerAdapter = new SellerAdapter(sellOptions);
            sellerRecycler.setAdapter(sellerAdapter);
            sellerAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            sellerAdapter.host = new SellerItemListener(this);
            sellerAdapter.startListening(); //starting listener after adapter assign to recyclerview

            String finalAreaString = areaString;
            String finalDistrictString = districtString;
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
        goToOpenBidsFlag = true;
        if (buyerAdapter != null) {
            buyerAdapter.startListening();
        }
        if (sellerAdapter != null) {
            sellerAdapter.startListening();
        }
    }

    public static void q(NorsaTraV2Fragment fragment, int tradeType) {
        if(fragment.navController!=null && fragment.navController.f()!=null
                && fragment.navController.f().F == R.id.norsaTraV2Fragment){
            fragment.navController.m(new NewTradeAction(fragment.userId,
                    new GsonHelper().toJson(fragment.catalogueItem),
                    new GsonHelper().toJson(fragment.location),
                    tradeType));
        }
        switch (tradeType) {
            case 2:
                fragment.buyButton.setEnabled(true);
                break;
            case 3:
                fragment.sellButton.setEnabled(true);
                break;
        }
    }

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
            fragment.goToOpenBidsFlag = false;
            try{
            fragment.navController.m(new OpenBidsAction(
                    goodsCd,
                    postalCd,
                    userId,
                    area,
                    district,
                    (catalogueItem.getCatalogueItemMapTranslated()).get("goodsName").get(fragment.langCode),
                    tradeType));
            }catch (Exception e){
                Log.d("GoodLiveV2Fragment", "goToOpenBids: "+e.getMessage());
            }
        }else {
            Log.d("GoodLiveV2Fragment", "goToOpenBids: goToOpenBidsFlag is false");
        }
    }
}
