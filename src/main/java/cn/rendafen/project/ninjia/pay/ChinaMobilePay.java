/*
 * Charges through the China Mobile billing SDK. pay resets the inherited payResult and payLoop
 * flags and hands getMMPayCode(index) to GameInterface.doBilling. It then polls every 20 ms until
 * the callback clears payLoop.
 */
package cn.rendafen.project.ninjia.pay;

import cn.cmgame.billing.api.GameInterface;
import cn.zx.android.client.engine.GActivity;
import cn.zx.android.client.engine.GTools;

/**
 * 中国移动计费：每次人民币购买把计费点交给计费 SDK，等待其回调并返回结果
 */
public class ChinaMobilePay extends Pay {

	public ChinaMobilePay() {
		super();
	}

	@Override
	public boolean pay(int index) {
		payResult = false;
		payLoop = true;
		GameInterface.doBilling(GActivity.getActivity(), getMMPayCode(index),
				new GameInterface.BillingCallback() {
					public void onResult(boolean paid, String payCode) {
						payResult = paid;
						payLoop = false;
					}
				});
		while (payLoop) {
			GTools.wait(20);
		}
		// Because && short-circuits, super.pay runs only when billing reported a successful
		// payment.
		return payResult && super.pay(index);
	}
}
