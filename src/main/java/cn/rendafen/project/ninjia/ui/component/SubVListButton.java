package cn.rendafen.project.ninjia.ui.component;

import cn.zx.android.client.engine.ui.GVListButton;

/**
 * Follower list: a MainVListButton copies its listOffY and startIndex into this one, so both
 * lists scroll together.
 */
public class SubVListButton extends GVListButton
{
	public SubVListButton(int row, int cloum, int windowsRow, int bX, int bY, int uWidth, int uHeight, int interX, int interY, int maxSize)
	{
		super(row, cloum, windowsRow, bX, bY, uWidth, uHeight, interX, interY, maxSize);
	}
	public SubVListButton(int row, int cloum, int windowsRow, int bX, int bY, int uWidth, int uHeight, int interX, int interY, int maxSize, int offX, int offY)
	{
		super(row, cloum, windowsRow, bX, bY, uWidth, uHeight, interX, interY, maxSize, offX, offY);
	}
}
