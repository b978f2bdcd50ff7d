/*
 * Component with an empty long-press hook that subclasses can override.
 */
package cn.zx.android.client.engine.ui;

public class GButton extends GComponent{

	public void longPressed()
	{
		
	}
}
