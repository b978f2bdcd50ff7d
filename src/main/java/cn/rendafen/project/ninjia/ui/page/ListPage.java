/*
 * Routes touch input on a page to the list it holds so that a list can be dragged and tapped.
 * touchesBegan records where the touch started and stores the touched list in selList.
 * touchesMoved drags that list, or, when nothing is under the finger, the last-added child list
 * that follows page moves. touchesEnded and slip release the drag, and a release close to the
 * start point counts as a tap on the selected item. touchPoint and selList carry state between
 * these calls, so each gesture has to begin with touchesBegan.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.base.GPoint;
import cn.zx.android.client.engine.touchevent.GMotionEvent;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GList;

/**
 * 具有列表的UI页面
 *
 */
public abstract class ListPage extends MainFlowPage {

	GPoint touchPoint = null;

	/**
	 * Scans children from last to first, so the last-added list with isFollowPageMove set wins;
	 * returns null when there is none.
	 */
	private GList getPageList(GMotionEvent motionEvent) {
		for (int i = children.size() - 1; i >= 0; i--) {
			GComponent c = (GComponent) children.get(i);
			if (c instanceof GList) {
				GList lc = (GList) c;
				if (lc.isFollowPageMove()) {
					return lc;
				}
			}
		}
		return null;
	}

	@Override
	public boolean click(GMotionEvent motionEvent) {
		return super.click(motionEvent);
	}

	@Override
	public boolean slip(GMotionEvent motionEvent) {
		if (selList != null) {
			selList.isSlipDrag = true;
			selList.moveItem(motionEvent, touchPoint);
			selList.releaseItem();
		}
		return super.slip(motionEvent);
	}

	@Override
	public boolean touchesBegan(GMotionEvent motionEvent) {
		touchPoint = GPoint.makeOrigin(motionEvent.getX(), motionEvent.getY());
		// super runs first because it sets curComponent, which is read right after.
		boolean ret = super.touchesBegan(motionEvent);
		if (curComponent instanceof GList) {
			selList = (GList)curComponent;
		} else {
			selList = null;
		}
		return ret;
	}
	
	@Override
	public boolean touchesCancelled(GMotionEvent motionEvent) {
		boolean ret = false;
		if (motionEvent.getAction() == 1
				&& selList != null) {
			selList.releaseItem();
			ret = true;
		} else {
			int x = motionEvent.getX();
			int y = motionEvent.getY();
			if (curComponent != null && curComponent.contains(x, y)) {
				onCallBack(10001, null);
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public boolean touchesEnded(GMotionEvent motionEvent) {
		if (selList != null) {
			selList.releaseItem();
			// tap without dragging: fire the selected item's event
			if (Math.abs(motionEvent.getX() - touchPoint.x) < selList.slipTinyLen
					&& Math.abs(motionEvent.getY() - touchPoint.y) < selList.slipTinyLen) {
				// Both axes must move less than slipTinyLen: with 10, a start at (100,200) and an
				// end at (105,203) fires the event, while an end at (100,215) does not.
				GEvent event = selList.eventArray[selList.selIndex];
				event.getTarget().onCallBack(event.getEventID(),
						event.getParams());
			}
		}
		return super.touchesEnded(motionEvent);
	}

	public GList selList = null;

	@Override
	public boolean touchesMoved(GMotionEvent motionEvent) {
		if (curComponent == null) {
			GList list = getPageList(motionEvent);
			if (list != null) {
				selList = list;
				selList.moveItem(motionEvent, touchPoint);
				return true;
			}
		} else if (curComponent instanceof GList) {
			selList = (GList) curComponent;
			selList.moveItem(motionEvent, touchPoint);
			return true;
		}
		return super.touchesMoved(motionEvent);
	}	
}
