/*
 * Order fields that mgPayment sends under their own field names, found by reflection.
 */
package com.vellalin.common;

public class PaymentTO {

	public String uid;

	public String usn;

	public String gid;

	public String sid;

	public String eif;

	public String nickname;

	public String fixedmoney;

	public String paymoney;
}
