package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Stand-in for the carrier's game billing SDK (cn.cmgame.billing.api.GameInterface), which no
 * registry serves. It keeps only the members the game calls. Billing always answers unpaid;
 * only code among the tests can set it to paid.
 */
public class GameInterface {

	private static final String TAG = "GameInterface";

	/** The stand-in's own music setting, read at start by World.initGameConfig. */
	static boolean musicEnabled = true;

	/** What billing answers; false here, set only by code among the tests. */
	static boolean billingPaid = false;

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** Answers a billing request: paid or not, with the pay code that was asked for. */
	public interface BillingCallback {
		void onResult(boolean paid, String payCode);
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp " + activity.getClass().getName());
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	/** Asks the player to confirm quitting in an Android dialog whose buttons call back. */
	public static void exit(final Context context, final GameExitCallback callback) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(context).setMessage("确定退出游戏？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								callback.onConfirmExit();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								callback.onCancelExit();
							}
						}).setCancelable(false).show();
			}
		});
	}

	/** The carrier's game list is not part of the stand-in: the request is logged. */
	public static void viewMoreGames(Context context) {
		Log.i(TAG, "viewMoreGames " + context.getClass().getName());
	}

	/** Bills one item by its pay code and answers through the callback. */
	public static void doBilling(Context context, String payCode, BillingCallback callback) {
		Log.i(TAG, "doBilling " + payCode + " paid=" + billingPaid);
		callback.onResult(billingPaid, payCode);
	}
}
