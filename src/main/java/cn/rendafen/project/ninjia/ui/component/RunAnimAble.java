/*
 * Lets a component have its animation started and stopped.
 */
package cn.rendafen.project.ninjia.ui.component;

public interface RunAnimAble
{
	public void startAnim();
	public void stopAnim();
}
