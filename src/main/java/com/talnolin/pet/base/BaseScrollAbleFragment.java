package com.talnolin.pet.base;

import com.talnolin.pet.view.scrollablelayoutlib.ScrollableHelper;

/**
 * ScrollableLayout 头部下方 ViewPager 中的页面, 通过 getScrollableView() 提供可滚动的列表
 */
public abstract class BaseScrollAbleFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
}
