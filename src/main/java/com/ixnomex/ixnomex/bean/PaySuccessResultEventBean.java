package com.ixnomex.ixnomex.bean;

/**
 * EventBus event posted after a successful payment.
 */
public class PaySuccessResultEventBean {
}
