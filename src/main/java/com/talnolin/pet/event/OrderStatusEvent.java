package com.talnolin.pet.event;

/**
 * 订单状态改变
 */
public class OrderStatusEvent {
}
