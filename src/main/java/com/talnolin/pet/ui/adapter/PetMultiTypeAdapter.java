/*
 * A mixed list of day header rows and pet cards. Each view type is registered with its own layout,
 * and convert picks how to bind from the holder's view type. Pet cards get a square-ish image
 * sized from the screen width, and their collect button and head area report taps through the
 * child-click listener, with the bean stored as the collect button's tag.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.kennel.NewPetDayItem;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class PetMultiTypeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    private int itemWidth;

    /**
     * These must match the value each item returns as its item type, because that picks both the
     * layout and the branch in convert.
     */
    public final static int TYPE_DAY=1;
    public final static int TYPE_PET=2;


    public PetMultiTypeAdapter(List<MultiItemEntity> data) {
        super(data);

        // Each item type maps to its layout here. A type with no mapping here has no layout to
        // use.
        addItemType(TYPE_PET, R.layout.item_new_pet);
        addItemType(TYPE_DAY, R.layout.item_tab_pet_day);

        // This is half of the screen width after 15dp is taken off. For example, 1080px at density
        // 3 gives (1080 - 45) / 2 = 517 with integer division.
        itemWidth = (App.screenWidth - com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(15)) / 2;

    }
    @Override
    protected void convert(BaseViewHolder helper,MultiItemEntity item) {

        // Items of any other type fall through the switch and are left unbound.
        switch (helper.getItemViewType()){
            case TYPE_DAY:

                // The cast relies on every TYPE_DAY item being a NewPetDayItem. Any other class
                // throws ClassCastException here.
                NewPetDayItem dayItem = (NewPetDayItem) item;
                helper.setText(R.id.tv_day,dayItem.getDay());
                break;


            case TYPE_PET:

                TaoPetBean petBean = (TaoPetBean) item;
                helper.setText(R.id.txt_name, petBean.getName());
                helper.setText(R.id.txt_content, petBean.getDesc());
                helper.setText(R.id.tv_user_name, petBean.getUserNickanme());


                ImageView imageIcon = helper.getView(R.id.img_icon);


                // The height is set to the column width, so images fill a square slot in a
                // two-column grid.
                imageIcon.getLayoutParams().height = itemWidth;

                ImageLoadUtil.loadThumb750(petBean.getAvatar(), imageIcon);
                ImageLoadUtil.loadAvatar(petBean.getUserAvatar(), helper.getView(R.id.iv_head));


                RTextView mRTextView = helper.getView(R.id.tv_favorite);

                ButtonUtil.setCollectState(mRTextView, petBean.getCollect(), petBean.getCollectCount());

                // The collect handler reads the pet from this tag. rl_head is registered too, so
                // head taps reach the same child-click listener.
                helper.setTag(R.id.tv_favorite, petBean);
                helper.addOnClickListener(R.id.tv_favorite);
                helper.addOnClickListener(R.id.rl_head);

                break;
        }

    }
}
