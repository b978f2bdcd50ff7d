package cn.fenroto.android.client.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

/**
 * Positive button of ShortcutPromptTask's dialog: puts a launcher shortcut named label on the
 * desktop that starts this app. type is the icon's drawable resource id; 0 means the app's own
 * icon. From API 26 the launcher is asked through ShortcutManager.requestPinShortcut, before that
 * (or when pinning is unsupported) through the INSTALL_SHORTCUT broadcast.
 */
final class ShortcutConfirmListener implements DialogInterface.OnClickListener {
	private final String label;
	private final Activity activity;
	private final int type;

	/** task is the prompt that owns the dialog; nothing more is needed from it. */
	ShortcutConfirmListener(ShortcutPromptTask task, String label, Activity activity, int type) {
		this.label = label;
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int icon = type != 0 ? type : activity.getApplicationInfo().icon;
		// 快捷方式启动的是本应用的启动界面
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		if (launch == null) {
			launch = new Intent(activity, activity.getClass());
		}
		launch.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

		if (Build.VERSION.SDK_INT >= 26) {
			ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
			if (manager != null && manager.isRequestPinShortcutSupported()) {
				ShortcutInfo.Builder builder = new ShortcutInfo.Builder(activity, label)
						.setShortLabel(label).setIntent(launch);
				if (icon != 0) {
					builder.setIcon(Icon.createWithResource(activity, icon));
				}
				manager.requestPinShortcut(builder.build(), null);
				return;
			}
		}
		Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		install.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
		install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		if (icon != 0) {
			install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource.fromContext(activity, icon));
		}
		install.putExtra("duplicate", false); // 不重复创建
		activity.sendBroadcast(install);
	}
}
