/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): IExpandable, an item whose sub-items
 * BaseQuickAdapter.expandAll() shows after it. */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
