/*
 * Wraps an Android touch event and turns up to two pointer positions from screen pixels into
 * canvas coordinates. It pairs them with the caller's previous positions to derive move deltas and
 * a pinch scale ratio. With auto-scaling on, each coordinate is shifted by the canvas offset,
 * scaled by the source-to-destination rect ratio, then pulled toward the zoom focus by the canvas
 * scale. The caller's pointer count is kept for moves, set to two for pointer-down actions and to
 * one for anything else.
 */
package cn.zx.android.client.engine.touchevent;

import android.view.MotionEvent;

import cn.zx.android.client.engine.GCanvas;
import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.base.GPoint;

public class GMotionEvent {
	MotionEvent event = null;
	
	private int action = -1;
	
	private final GPoint[] point = new GPoint[2];
	
	private final GPoint[] oldPoint = new GPoint[2];
	
	private GPoint slipDistance = GPoint.zero();
	
	private int pointerNum;
	

	public GMotionEvent(MotionEvent event, GPoint[] old, int pointerNumber) {
		this.event = event;
		action = event.getAction();
		pointerNum = pointerNumber;
		// only the first two pointers are tracked
		for (int i = 0; i < event.getPointerCount() && i < point.length; i++) {
			if (GConfig.AUTO_SCALE_SCREEN) {
				// Maps a screen pixel into source space; e.g. offCanvasX 40, source width 480,
				// destination width 960, raw x 240 gives (240-40)*480/960 = 100.
				point[i] = GPoint.makeOrigin(
						(int) ((event.getX(i) - GCanvas.offCanvasX) * (GCanvas.srcRect.right - GCanvas.srcRect.left) / (GCanvas.destRect.right - GCanvas.destRect.left)),
						(int) ((event.getY(i) - GCanvas.offCanvasY) * (GCanvas.srcRect.bottom - GCanvas.srcRect.top) / (GCanvas.destRect.bottom - GCanvas.destRect.top)));
				float scale = GWorld.getWorld().canvas.scale;
				int sfx = GWorld.getWorld().canvas.scaleFocusX;
				int sfy = GWorld.getWorld().canvas.scaleFocusY;
				// Undoes the canvas zoom around its focus; e.g. scale 2, focus x 100, mapped x 140
				// gives 100 + 40/2 = 120.
				if (scale != 1) {
					point[i].x=(int) (sfx+(point[i].x-sfx)/scale);
					point[i].y=(int) (sfy+(point[i].y-sfy)/scale);
				}
			} else {
				point[i] = GPoint.makeOrigin((int) event.getX(i), (int) event.getY(i));
			}
		}
		// The old array must hold at least two entries; only its references are copied, so those
		// points are shared with the caller.
		System.arraycopy(old, 0, oldPoint, 0, oldPoint.length);
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_2_DOWN:
			pointerNum = 2;
			break;
		// Any other action, including the first down and the final up, counts as a single pointer.
		default:
			pointerNum = 1;
			break;
		}
	}

	public int getAction() {
		return action;
	}
	
	public MotionEvent getMotionEvent() {
		return event;
	}
	
	/**
	 * Deltas use only the first pointer, current minus previous.
	 */
	public int getMoveDisX() {
		return point[0].x - oldPoint[0].x;
	}
	
	public int getMoveDisY() {
		return point[0].y - oldPoint[0].y;
	}
	
	public float getMoveDistance() {
		return GPoint.ccpDistance(oldPoint[0], this.point[0]);
	}
	
	public GPoint[] getOldPos() {
		return oldPoint;
	}
	
	public GPoint[] getPoint() {
		return point;
	}
	
	public int getPointerNum() {
		return pointerNum;
	}
	
	/**
	 * Returns current over previous pointer distance for a two-pointer event, e.g. 100 growing to
	 * 150 gives 1.5; otherwise 1. With pointerNum 2, point[1] and oldPoint[1] must both be set.
	 */
	public float getScaleRate() {
		if (pointerNum == 2) {
			float old = GPoint.ccpDistance(oldPoint[0], oldPoint[1]);
			float now = GPoint.ccpDistance(point[0], point[1]);
			// A zero previous distance, or two pointers sharing an x or y coordinate in either
			// frame, yields 1 rather than a ratio.
			if (old != 0 && point[0].y != point[1].y && oldPoint[0].y != oldPoint[1].y
					 && point[0].x != point[1].x && oldPoint[0].x != oldPoint[1].x) {
				return now / old;
			}
		} 
		return 1;
	}
	
	public GPoint getSlipDistance() {
		return slipDistance;
	}
	
	public int getX() {
		return point[0].x;
	}
	
	public int getY() {
		return point[0].y;
	}
	
	/**
	 * Overwrites the single slip point in place, so anyone holding the result of getSlipDistance
	 * sees the change.
	 */
	public void setSlipDistance(int x, int y) {
		slipDistance.x = x;
		slipDistance.y = y;
	}
}
