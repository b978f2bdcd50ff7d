/*
 * Base activity for the game. onCreate stores the instance in a static field read by getActivity,
 * passes it to MyFileManager, and then asks for a fullscreen window with no title. onPause and
 * onResume forward to the GWorld singleton after the superclass call. confirmQuitGame and quitGame
 * are empty here.
 */
package cn.zx.android.client.engine;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.fenroto.android.client.manager.MyFileManager;

public class GActivity extends Activity {
	private static GActivity activity = null;

	public static GActivity getActivity() {
		return activity;
	}

	public void confirmQuitGame() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The static field holds whichever instance was created last.
		activity = this;
		MyFileManager.setActivity(this);

		GTools.warn("onCreate" + hashCode());
		// Window features must be requested before any content view is set, so subclasses should
		// call super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onPause() {
		GTools.log("GActivity", "onPause!");
		super.onPause();
		GWorld.getWorld().onPause();
	}

	@Override
	protected void onRestart() {
		GTools.log("GActivity", "onRestart!");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		GTools.log("GActivity", "onResume!");
		super.onResume();
		GWorld.getWorld().onResume();
	}

	@Override
	protected void onStop() {
		GTools.log("GActivity", "onStop!");
		super.onStop();
	}

	public void quitGame() {
	}

}
