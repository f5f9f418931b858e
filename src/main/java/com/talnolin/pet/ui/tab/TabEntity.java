/*
 * Holds one tab's title and its selected and unselected icons, returned as they are to the tab
 * layout through the CustomTabEntity getters.
 */
package com.talnolin.pet.ui.tab;

/**
 * TabBar数据实体
 */
public class TabEntity implements com.flyco.tablayout.listener.CustomTabEntity {
    /**
     * Public and mutable; the getters read the current values, so changes made after construction
     * show up on the next read.
     */
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
