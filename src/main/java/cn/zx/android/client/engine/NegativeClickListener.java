/*
 * Handles the negative button of a ConfirmRunnable dialog by firing its GEvent callback with the
 * event's own id and params; nothing happens when no event was given.
 */
package cn.zx.android.client.engine;

import android.content.DialogInterface;

final class NegativeClickListener
																										implements DialogInterface.OnClickListener
{
	private final GEvent event;
	final ConfirmRunnable owner;

	NegativeClickListener(ConfirmRunnable owner2, GEvent aEevent)
	{
		this.owner = owner2;
		this.event = aEevent;

	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		if
						(
						event != null
						)
		{
			event.onCallBack(event.getEventID(), event.getParams());
		}
	}

}
