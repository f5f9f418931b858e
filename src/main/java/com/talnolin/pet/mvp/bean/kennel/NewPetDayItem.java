/*
 * Serves as an expandable header row in a multi-type list adapter, holding a day String and the
 * TaoPetBean children it inherits from AbstractExpandableItem.
 */
package com.talnolin.pet.mvp.bean.kennel;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;

public class NewPetDayItem extends AbstractExpandableItem<TaoPetBean> implements MultiItemEntity {
    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Fixed at level 0, so every day item sits at the top of the expand hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Day headers are view type 1 (PetMultiTypeAdapter.TYPE_DAY).
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
