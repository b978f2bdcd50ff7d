/*
 * Reports whether payment for an item index failed or succeeded.
 */
package cn.rendafen.project.ninjia.pay;

public interface PayOnCallBack {
	public void onPayFail(int payIndex);

	public void onPaySuccess(int payIndex);
}
