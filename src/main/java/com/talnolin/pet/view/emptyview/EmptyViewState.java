package com.talnolin.pet.view.emptyview;

/**
 * 空页面状态: NONE 显示内容, NO_DATA 无数据, ERROR_DATA 加载失败, LOADING 加载中
 */
public enum EmptyViewState {
    NONE,
    NO_DATA,
    ERROR_DATA,
    LOADING
}
