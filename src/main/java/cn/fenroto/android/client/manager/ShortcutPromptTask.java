/*
 * Shows a dialog that cannot be cancelled, asking whether a desktop shortcut may be created. Allow
 * passes this task, the label, the activity and the type to ShortcutConfirmListener; Cancel only
 * closes the dialog. Building and showing the dialog needs the activity's UI thread.
 */
package cn.fenroto.android.client.manager;

import android.app.Activity;
import android.app.AlertDialog;

final class ShortcutPromptTask implements Runnable {
	private final String label;
	private final Activity activity;
	private final int type;

	ShortcutPromptTask(Activity activity,String label, int type) {
		this.activity = activity;
		this.label = label;
		this.type = type;
	}

	@Override
	public final void run() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this.activity);
		localBuilder.setTitle("系统提示");
		localBuilder.setMessage("是否允许创建快捷方式到桌面?");
		localBuilder.setCancelable(false);
		localBuilder.setPositiveButton("允许", new ShortcutConfirmListener(
				this, this.label, this.activity, this.type))
				.setNegativeButton("取消", null);
		localBuilder.show();
	}
}
