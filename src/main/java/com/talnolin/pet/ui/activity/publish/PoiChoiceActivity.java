/*
 * Lets the user pick a place near their current position for a post. initData wires the list
 * clicks and a Baidu POI search, then asks LocationManager for a location. onLocation starts a
 * nearby search with radius 1000, and the search listener refills the shared pois list. A row tap
 * or the no-location option returns a PoiInfo under the extra "poiInfo" with result code 704, then
 * closes the page.
 */
package com.talnolin.pet.ui.activity.publish;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.ui.adapter.PoiAdapter;
import com.talnolin.pet.util.LocationManager;
import com.talnolin.pet.view.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置页面: 定位后列出附近的地点, 选中的 PoiInfo 以 704 返回
 */
@Route(path = "/public/PoiChoiceActivity")
public class PoiChoiceActivity extends BaseActivity implements LocationManager.LocationCallback {

    /**
     * Handed to PoiAdapter and indexed by row position in the click listener, so it is only
     * cleared and refilled before each notify.
     */
    private List<PoiInfo> pois = new ArrayList<>();
    private PoiAdapter adapter;
    private PoiSearch poiSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_choice;
    }

    @Override
    protected void initViews() {
        CommonTitleView title = findViewById(R.id.title);
        title.setTitleText(R.string.publish_choose_location);
        title.setOnBackClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new PoiAdapter(pois);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // 不显示位置: 返回没有名字的 PoiInfo, 发布页据此清除位置
        findViewById(R.id.tv_no_location).setOnClickListener(v -> finishWithPoi(new PoiInfo()));
        // The row position indexes pois directly, the list the adapter was built with.
        adapter.setOnItemClickListener((adapter, view, position) -> finishWithPoi(pois.get(position)));
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(result -> {
            pois.clear();
            // A null POI list from the search leaves pois empty and the list blank.
            if (result.getAllPoi() != null) {
                pois.addAll(result.getAllPoi());
            }
            adapter.notifyDataSetChanged();
        });
        // locate comes last, because onLocation uses poiSearch and needs the listener above
        // already in place.
        LocationManager.getInstance().locate(this);
    }

    @Override
    public void onLocation(BDLocation location) {
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(new LatLng(location.getLatitude(), location.getLongitude()))
                .radius(1000));
    }

    private void finishWithPoi(PoiInfo poiInfo) {
        Intent intent = new Intent();
        intent.putExtra("poiInfo", poiInfo);
        // The caller must match result code 704 and read the extra "poiInfo"; there is no cancel
        // result other than a plain finish.
        setResult(704, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the search.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }
}
