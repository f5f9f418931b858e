/*
 * Receives the outcome of one payment: success, failure or cancellation.
 */
package com.talnolin.pet.pay;

/**
 * 支付结果回调
 */
public interface PayCallback {

    void onPaySuccess();

    void onPayFailed();

    void onCancel();
}
