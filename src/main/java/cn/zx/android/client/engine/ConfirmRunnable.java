/*
 * Builds and shows a two-button confirm dialog on the activity returned by
 * GActivity.getActivity(). Each button gets a listener that fires the matching GEvent callback, if
 * one was given, so the caller learns which button was chosen.
 */
package cn.zx.android.client.engine;

import android.app.AlertDialog;

final class ConfirmRunnable
																						implements Runnable
{


	private final String title;
	private final String message;
	private final String negativeText;
	private final String positiveText;
	private final GEvent negativeEvent;
	private final GEvent positiveEvent;

	ConfirmRunnable(String title2, String aMessage, String aNegativeText, String aPositiveText, GEvent aNegativeEvent, GEvent aPositiveEvent)
	{
		this.title = title2;
		this.message = aMessage;
		this.negativeText = aNegativeText;
		this.positiveText = aPositiveText;
		this.negativeEvent = aNegativeEvent;//取消按钮的回调函数对象
		this.positiveEvent = aPositiveEvent;//确定按钮的回调函数对象
	}


	public final void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(GActivity.getActivity());
		builder.setTitle(title);
		// Each '|' in the message becomes a line break, so "Save?|Progress is lost" shows on two
		// lines.
		builder.setMessage(message.replace('|', '\n'));
		// Not cancelable, so the back key cannot dismiss it and the user must pick one of the two
		// buttons.
		builder.setCancelable(false);
		builder.setNegativeButton(negativeText, new NegativeClickListener(this, negativeEvent));
		builder.setPositiveButton(positiveText, new PositiveClickListener(this, positiveEvent));

		builder.show();
	}


}
