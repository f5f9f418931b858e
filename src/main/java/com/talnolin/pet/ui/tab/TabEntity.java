package com.talnolin.pet.ui.tab;

/**
 * TabBar数据实体
 */
public class TabEntity implements com.flyco.tablayout.a.a_2 {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    /**
     * Both icon ints and the title are stored as given; nothing here checks them, and the public
     * fields stay writable.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String a() {
        return title;
    }

    @Override
    public int b() {
        return selectedIcon;
    }

    @Override
    public int c() {
        return unselectedIcon;
    }
}
