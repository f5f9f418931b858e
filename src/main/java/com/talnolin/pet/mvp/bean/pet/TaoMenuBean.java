/*
 * Jackson bean with two separate BannerBean lists, menu and tile, that use the same element type.
 * Either list stays null when its key is missing, and unknown keys are ignored.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TaoMenuBean extends BaseBean {

    private List<BannerBean> menu;
    private List<BannerBean> tile;

    public List<BannerBean> getMenu() {
        return menu;
    }

    public void setMenu(List<BannerBean> menu) {
        this.menu = menu;
    }

    public List<BannerBean> getTile() {
        return tile;
    }

    public void setTile(List<BannerBean> tile) {
        this.tile = tile;
    }
}
