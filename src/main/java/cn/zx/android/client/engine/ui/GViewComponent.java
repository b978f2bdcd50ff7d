/*
 * A GComponent subclass whose constructor and its clicked, isSelected and unSelected methods all
 * have empty bodies.
 */
package cn.zx.android.client.engine.ui;

public class GViewComponent extends GComponent {
	public GViewComponent() {

	}

	public void clicked(float x, float y) {

	}

	public void isSelected() {

	}

	public void unSelected() {

	}

}
