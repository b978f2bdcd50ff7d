package cn.cmgame.billing.api;

/** Test-only switch of the billing stand-in: whether billing answers paid. */
public class Billing {

	public static void setPaid(boolean paid) {
		GameInterface.billingPaid = paid;
	}
}
