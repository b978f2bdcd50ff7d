package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent), which no registry
 * serves. Each call is recorded to the Android log under the tag "TCAgent".
 */
public class TCAgent {

	private static final String TAG = "TCAgent";

	public static boolean LOG_ON = true;

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onEvent(Context context, String event, String label) {
		Log.i(TAG, "onEvent " + event + " " + label);
	}

	public static void onEvent(Context context, String event, String label, Map map) {
		Log.i(TAG, "onEvent " + event + " " + label + " " + map);
	}
}
