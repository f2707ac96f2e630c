package com.ixnomex.stub.pay;

/**
 * Stands in for the payment SDKs (支付宝 / 微信 pay), which are not rebuilt: it takes the pay string
 * and always answers unpaid. Only a test (in this package) may set {@code paid}.
 */
public final class PayClient {
    static boolean paid;

    public static boolean pay(String payInfo) {
        return paid;
    }
}
