/*
 * Lists Baidu map search results, showing each place's name and address.
 */
package com.talnolin.pet.ui.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;

import java.util.List;

public class PoiAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public PoiAdapter(List<PoiInfo> data) {
        super(R.layout.item_publis_poi_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiInfo item) {
        holder.setText(R.id.item_poi_name,item.getName());
        holder.setText(R.id.item_poi_addr,item.getAddress());
        // The PoiInfo is kept as the tag of the choice row, so a handler on that row can read the
        // chosen place from the view itself.
        holder.setTag(R.id.rl_poi_choice,item);
    }

}
