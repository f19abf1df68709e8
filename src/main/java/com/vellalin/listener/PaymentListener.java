/*
 * A ServiceListener for payments that adds nothing; mgPayment reaches all three of its methods.
 */
package com.vellalin.listener;

public interface PaymentListener extends ServiceListener {
}
