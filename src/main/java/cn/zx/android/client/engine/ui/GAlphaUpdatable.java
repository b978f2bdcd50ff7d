/*
 * Lets a component have its current alpha value read and set.
 */
package cn.zx.android.client.engine.ui;

public interface GAlphaUpdatable {
	int getCurAlpha();
	void setCurAlpha(int alpha);
}
