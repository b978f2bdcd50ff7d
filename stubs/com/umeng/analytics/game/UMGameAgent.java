/*
 * Each call only writes an info line to the Android log under the tag UMGameAgent, whereas the
 * UMeng SDK collects these events and reports them to its service.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the UMeng game analytics SDK (com.umeng.analytics.game.UMGameAgent), which no
 * registry serves. Each call is recorded to the Android log under the tag "UMGameAgent".
 */
public class UMGameAgent {

	private static final String TAG = "UMGameAgent";

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onKillProcess(Context context) {
		Log.i(TAG, "onKillProcess");
	}

	public static void onEvent(Context context, String event) {
		Log.i(TAG, "onEvent " + event);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.i(TAG, "onEvent " + event + " " + label);
	}

	public static void startLevel(String level) {
		Log.i(TAG, "startLevel " + level);
	}

	public static void finishLevel(String level) {
		Log.i(TAG, "finishLevel " + level);
	}

	public static void failLevel(String level) {
		Log.i(TAG, "failLevel " + level);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		Log.i(TAG, "pay " + item + " " + money);
	}

	public static void buy(String item, int number, double price) {
		Log.i(TAG, "buy " + item + " " + number);
	}

	public static void use(String item, int number, double price) {
		Log.i(TAG, "use " + item + " " + number);
	}

	public static void bonus(String item, int number, double price, int trigger) {
		Log.i(TAG, "bonus " + item + " " + number);
	}
}
