/*
 * A paged slip list that tracks a finger drag and snaps to whole items. moveItem stores the drag
 * distance along the slip axis. releaseItem decides on finger-up whether selIndex moves by one,
 * and turns moveDistance into the offset still left to animate. Each updateMe then calls
 * autoSlipDistance, which eases that offset back to zero by slipSpeed per frame. GListRender
 * places items from selIndex, itemSpan and moveDistance.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.base.GPoint;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.touchevent.GMotionEvent;

/**
 * 详述:Slip是指滑动的意思 Slip list --> 滑动列表
 */
public class GList extends GComponent {
	
	/**
	 * 滑动模式：SLIP_V竖直,SLIP_H水平
	 */
	public enum SLIPMODE {
		SLIP_V,SLIP_H
	}
	
	/**
	 * 自定义每个子项Rect
	 */
	public GRect itemRect = null;
	
	//是否跟随整页滚动
	private boolean followPageMove = false;
	
	// 是否正在拖动
	public boolean isSlipDrag = false;
	
	// 滑动模式
	public SLIPMODE slipMode = SLIPMODE.SLIP_H;

	// 手指滑动距离
	public int moveDistance = 0;

	// 当前的选中项 编号从0开始
	public int selIndex = 0;

	// 滑动速度
	public int slipSpeed = 20;

	// 单次滑动小于此值 只是执行一下滑动效果
	public int slipTinyLen = 10;

	// 滑动距离达到此值时 才认为产生列表变换
	public int slipChangeLen = 100;

	// 某个项的跨度
	public int itemSpan = 800;

	// 事件数组
	public GEvent[] eventArray = new GEvent[0];

	// 是否自动滚动到居中
	private boolean isAutoSlip = false;

	// 显示区域的大小
	public int listRangeWidth = 800;
	public int listRangeHeight = 480;

	// slip项在正常状态下 在屏幕的位置
	public int anchorX = 400;
	public int anchorY = 240;
	public int anchorType = 3;

	/**
	 * 滑动项的总数
	 */
	public int itemNum = 1;
	/**
	 * 偏移起始位置
	 */
	public int offsetStart = 0;
	
	public GList() {
		super();
		rect = GRect.make(0, 0, 100, 100);
	}

	public GList(int width, int height) {
		super();
		rect = GRect.make(0, 0, width, height);
	}

	/**
	 * The int slipMode parameter is stored in anchorType, and the SLIPMODE mode parameter sets the
	 * slip axis. This is the only constructor that assigns itemRect.
	 */
	public GList(int itemNum, int itemSpan, int listRangeWidth,
			int listRangeHeight, int anchorX, int anchorY, int slipMode,
			int slipSpeed, int startOff,SLIPMODE mode,GEvent[] moveEvents,GRect cell) {

		super();
		rect = GRect.make(0, 0, 100, 100);

		this.itemNum = itemNum;
		this.itemSpan = itemSpan;
		this.listRangeWidth = listRangeWidth;
		this.listRangeHeight = listRangeHeight;
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.anchorType = slipMode;
		this.slipSpeed = slipSpeed;
		this.offsetStart = startOff;
		this.slipMode = mode;
		this.eventArray = moveEvents;
		this.itemRect = cell;
	}

	/**
	 * A null or empty array is ignored, so eventArray stays the empty default.
	 */
	public GList(GEvent[] eventArray) {
		super();
		if (eventArray != null && eventArray.length > 0) {
			this.eventArray = eventArray;
		}
	}

	/**
	 * For example, with moveDistance 650 and slipSpeed 20 it goes 630, 610, and so on, and is
	 * snapped to 0 once it is within 20.
	 */
	public void autoSlipDistance() {
		if (isAutoSlip) {
			// 在滑动距离中减去一个滑动速度
			moveDistance -= moveDistance > 0 ? slipSpeed : -slipSpeed;

			// 如果小于一个滑动速度 则设置为0
			if (Math.abs(moveDistance) <= slipSpeed) {
				moveDistance = 0;
				isAutoSlip = false;
			}
		}
	}

	public boolean isFollowPageMove() {
		return followPageMove;
	}

	public boolean itemContains(int x, int y) {
		// Hit testing is off while snapping or when status is 2. The point is shifted by
		// moveOffX/Y into item space, and itemRect must be non-null.
		return !isAutoSlip && getComStatus() != 2 && itemRect.contains(x - this.moveOffX,y - this.moveOffY);
	}

	@Override
	public void longPressed() {

	}

	public void moveItem(GMotionEvent e, GPoint pressedPoint) {
		switch (slipMode) {
		case SLIP_V://竖直方向
			// The distance is absolute from the press point, not a per-event delta, so repeated
			// calls overwrite it.
			moveDistance = e.getY() - pressedPoint.y;
			break;
		case SLIP_H:
			moveDistance = e.getX() - pressedPoint.x;
			break;
		}

	}

	/**
	 * 鼠标（手指）抬起时，检查是否达到换序的条件
	 */
	public void releaseItem() {
		int tempDis = 0;
		// This is set even when no item change happens, so a short drag still springs back to 0.
		isAutoSlip = true;
		// The edge checks use eventArray.length as the item count. Example: itemSpan 800, selIndex
		// 0, moveDistance -150 and slipChangeLen 100 give selIndex 1 and moveDistance 650, which
		// then eases to 0.
		if ((isSlipDrag && moveDistance != 0)
				|| Math.abs(moveDistance) >= slipChangeLen) {
			// 如果不是循环模式 最左边的项 或者右边的项
			if (!(selIndex == 0 && moveDistance > 0)
					&& !(selIndex == eventArray.length - 1 && moveDistance < 0)) {
				if (isSlipDrag && moveDistance != 0) {
					// In drag mode any nonzero move switches items. Clamping to ±1 makes the
					// leftover offset about one full span, for example 1 - 800 = -799.
					moveDistance = moveDistance > 0 ? 1 : -1;
				}
				tempDis = moveDistance > 0 ? itemSpan : -itemSpan;
				selIndex += moveDistance <= 0 ? 1 : -1;
				moveDistance -= tempDis;
			}
		}
		isSlipDrag = false;
	}

	/**
	 * @param followPageMove
	 *            设置是否跟随一页滚动
	 */
	public void setFollowPageMove(boolean followPageMove) {
		this.followPageMove = followPageMove;
	}

	@Override
	public void updateMe() {
		autoSlipDistance();
		super.updateMe();
	}
}
