package com.drabevel.ganeshmandi.catalogue;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.RecentViewedGood;
import com.drabevel.ganeshmandi.model.StringPair;
import com.drabevel.ganeshmandi.util.CatalogueUtil;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import commodity.CommodityListeners;

import g7.f_2;
import g7.l_2;
import g7.o_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

import ma.s_2;
import ma.t_2;
import ma.v_2;

public final class CommoditySummaryFragment$5 implements f_2<t_2> {
    public final CommoditySummaryFragment fragment;

    public CommoditySummaryFragment$5(CommoditySummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(@NonNull l_2<t_2> task) {
        if(task.r() && !task.n().isEmpty()) {
            List<l_2<t_2>> goodsQueries = new ArrayList<>();
            for (s_2 docSnap : task.n()) {
                RecentViewedGood good = docSnap.f(RecentViewedGood.class);
                l_2<t_2> goodsTask = FirebaseProvider.getFirestore().a("goods").t("goodsCd", good.getGoodsCd()).t("enable", true).f();
                goodsQueries.add(goodsTask);
            }
            o_2.h(goodsQueries).c(new f_2<List<l_2<?>>>() {
                @Override
                public void onComplete(@NonNull l_2<List<l_2<?>>> task) {
                    if (task.r()) {
                        Collections.reverse(goodsQueries);
                        for (l_2<t_2> goodTask : goodsQueries) {
                            ArrayList<ma.g_2> list = (ArrayList<ma.g_2>) goodTask.n().f();
                            for (ma.g_2 goodSnap : list) {
                                    CatalogueItem item = goodSnap.f(CatalogueItem.class);
                                    String id = goodSnap.d();
                                    CatalogueUtil.addRecentlyViewed(fragment.getContext(),id,item,fragment.user.P0());

                            }
                        }
                        Type type = new CommoditySummaryFragment$5$1$1().getType();
                        Queue<StringPair> queue = SharedPrefsUtils.getPrefObject(fragment.requireContext(),"goodsViewed",fragment.user.P0(),type);
                        if(queue!=null && queue.size() > 0) {
                            ArrayList<StringPair> goods = new ArrayList<>(queue);
                            CommodityListeners commodityAdapter = new CommodityListeners(goods,fragment.language);
                            commodityAdapter.setCommodityClickListener(new CommodityListeners.CommodityItemListener() {
                                @Override
                                public void onCommodityClick(String goodsId, CatalogueItem c) {


                                    //Add Click view to database
                                    RecentViewedGood recentViewedGood = new RecentViewedGood();
                                    recentViewedGood.setGoodsCd(c.getGoodsCd());
                                    androidx.activity.k_2.j(fragment.user, fragment.firestore.a("businessmen"), "recentViewedGoods").z(c.getGoodsCd()).k(recentViewedGood, v_2.d);
                                    CommoditySummaryFragment.navigateToGoodsDetail(fragment,goodsId, c, fragment.marketType,fragment.marketIndex);
                                    CatalogueUtil.addRecentlyViewed(fragment.getContext(),goodsId,c,fragment.user.P0());
                                }
                            });
                            fragment.businessmanTrendList.setAdapter(commodityAdapter);
                            //Add Grid Layout manager to RecyclerView
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getContext(), 4);
                            fragment.businessmanTrendList.setLayoutManager(gridLayoutManager);
                            fragment.businessmanTrendList.setItemAnimator(null);
                            commodityAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                            fragment.businessmanTrendLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    fragment.progressBar.setVisibility(View.GONE);
                }
            });
        }
        else
            fragment.progressBar.setVisibility(View.GONE);

    }
}
