/*
 * Shows a cancelable alert dialog on the activity returned by GActivity.getActivity(), with a
 * title, a message and one button that only closes it; the dialog is built when run() executes.
 */
package cn.zx.android.client.engine;

import android.app.AlertDialog;

final class AlertRunnable
																				implements Runnable
{
	private final String title;
	private final String message;
	private final String buttonText;

	AlertRunnable(String aTitle, String aMessage, String aButtonText)
	{
		this.title = aTitle;
		this.message = aMessage;
		this.buttonText = aButtonText;
	}

	public final void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(GActivity.getActivity());
		builder.setTitle(this.title);
		builder.setMessage(this.message);
		builder.setCancelable(true);
		builder.setPositiveButton(this.buttonText, null);
		builder.show();
	}
}
