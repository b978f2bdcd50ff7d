/*
 * Takes drag events and passes each move to its attached GVListButton, so dragging the bar scrolls
 * that list.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.touchevent.GMotionEvent;

public class GVScollBar extends GComponent {

	public GVListButton listBtn = null;

	public GVScollBar(GVListButton listBtn) {
		super();

		this.listBtn = listBtn;
		this.setMoved(true);
	}

	@Override
	public void moved(GMotionEvent e) {
		this.listBtn.moved(e); // 交给列表处理移动
	}

}
