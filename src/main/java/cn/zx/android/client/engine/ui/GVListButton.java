/*
 * A grid of row by column unit buttons inside one component, with hit-testing that maps a touch to
 * a cell, paging by capacity, and vertical drag scrolling that snaps to row boundaries. clicked
 * works out selIndex from the touch offset and sets selItemIndex to selIndex plus startIndex
 * before firing the inherited click. moved and slip add the drag distance to listOffY and suppress
 * the next click. When the parent page's focus is on another component, updateMe eases listOffY
 * back into range and onto a whole row, then recomputes startIndex. Scrolling only happens when
 * windowsRow is less than row.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.layer.GPage;
import cn.zx.android.client.engine.touchevent.GMotionEvent;

public class GVListButton extends GButton {
	// 可显示窗口的行数
	public int windowsRow = 0; // 0表示都能显示出来

	/**
	 * Per-row horizontal stagger: row l begins l * unitStartOffX pixels further right.
	 */
	public int unitStartOffX = 0;
	public int unitStartOffY = 0;

	/**
	 * Scroll offset, at most 0 once settled, with a lower limit of (windowsRow - row) *
	 * unitHeight.
	 */
	public int listOffY = 0; // 列表整体的位移量
	
	/**
	 * Pixels still to move in each update, halved on every call to updateMoveListPos.
	 */
	private int moveListVY = 0;
	private int destMoveListY = 0;

	public int capacity = 0; // 容量（一屏内的单位数量）
	/**
	 * Set only through setMaxSize, which rounds it up to a whole number of pages.
	 */
	public int maxSize = 0;
	public int startIndex = 0; // 本屏第一个单元的index

	public int row = 3;
	public int column = 4;

	// 记录每个Buton的坐标，宽高，单元之间的间隔
	public int unitStartX = 0;
	public int unitStartY = 0;
	public int unitWidth = 80;
	public int unitHeight = 80;

	public int unitInterX = 0;
	public int unitInterY = 0;

	int selIndex = -1;// 记录当前选中按钮index，初始值为-1，表示未选中

	/**
	 * Cleared by a drag, so that releasing the drag does not also select a cell.
	 */
	private boolean canClick = true; // 滑动后不响应click

	private final static int MIN_DAMP = 1;
	private float damp = 0;

	private boolean showPageTip = false;

	public int selItemIndex = 0;

	public GVListButton(int row, int cloum, int windowsRow, int bX, int bY,
			int uWidth, int uHeight, int maxSize) {
		this(row, cloum, windowsRow, bX, bY, uWidth, uHeight, 0, 0, maxSize);
	}

	public GVListButton(int row, int cloum, int windowsRow, int bX, int bY,
			int uWidth, int uHeight, int interX, int interY, int maxSize) {
		this(row, cloum, windowsRow, bX, bY, uWidth, uHeight, interX, interY,
				maxSize, 0, 0);
	}

	public GVListButton(int row, int cloum, int windowsRow, int bX, int bY,
			int uWidth, int uHeight, int interX, int interY, int maxSize,
			int offX, int offY) {
		this();
		this.row = row;
		this.column = cloum;
		this.capacity = row * cloum;
		// The width counts the stagger between columns: 4 columns of width 80 with offX 10 give
		// 80*4 + 10*3 = 350.
		this.rect = GRect.make(0, 0, uWidth * cloum + offX * cloum - offX, uHeight * row
				+ offY * row - offY);
		this.unitStartX = bX;
		this.unitStartY = bY;
		this.unitWidth = uWidth;
		this.unitHeight = uHeight;
		this.windowsRow = windowsRow;
		// Called after capacity is set because the rounding divides by capacity.
		this.setMaxSize(maxSize);
		this.unitInterX = interX;
		this.unitInterY = interY;

		this.unitStartOffX = offX;
		this.unitStartOffY = offY;
	}

	public GVListButton() {
		super();
		this.setClickYseSoundID(-1);
		// Enables delivery of moved events so that dragging can scroll the list.
		this.setMoved(true);
	}

	/**
	 * Wraps around: from startIndex 0 with maxSize 24 and capacity 12, it jumps to 12, the last
	 * page.
	 */
	public void backPage() {
		// 切换上一页
		if (this.maxSize != 0) {
			if (this.startIndex == 0) {
				this.startIndex = this.maxSize - this.capacity;
			} else {
				this.startIndex = this.startIndex - this.capacity;
			}
		}
	}

	@Override
	public void clicked(int x, int y) {
		// Swallows the first click after a drag and re-arms, so the next tap works.
		if (!canClick) {
			// 若不能响应点击，则这次不响应，以后能点
			canClick = true;
			return;
		}

		// Converts the touch to coordinates local to the grid's first cell.
		int dx = x - this.offx;
		int dy = y - this.offy;

		dx -= this.rect.origin.x;
		dy -= this.rect.origin.y;
		dx -= unitStartX;
		dy -= unitStartY;

		if (dx >= 0 && dy >= 0) {			
			final int l = dy / unitHeight;
			int c;
			// With unitWidth and unitHeight both 80, offX 10, dx 175 and dy 90: l is 1 and c is
			// (175 - 10) / 80 = 2.
			c = (dx - unitStartOffX * l) / unitWidth; // 先减去行偏移再算列，防止offX为负时算的值不准
			// 点击应在按钮以内，且对应的c < this.column;r < this.ROW
			if (dx - unitStartOffX * l >= 0
					&& dx - unitStartOffX * l - unitWidth * c <= unitWidth - unitInterX
					&& dy - unitHeight * l <= unitHeight - unitInterY 
					&& c < column && l < row) {
				// The right and bottom interX and interY strips of each cell fail the test above,
				// so touches on the gaps select nothing. selIndex counts within the visible grid.
				selIndex = column * l + c;
				GTools.log("Matrix Button selIndex : " + selIndex);

				// Adds the page start to turn the on-screen cell into an item index.
				selItemIndex = selIndex + startIndex;
				super.clicked(x, y); // 能点，则发事件
			}
		}
	}

	public int getSelIndex() {
		return selIndex;
	}

	public boolean isShowPageTip() {
		return showPageTip;
	}

	@Override
	public void moved(GMotionEvent e) {
		// A vertical drag of more than 3 pixels cancels the pending click; the list only scrolls
		// when it has more rows than the window shows.
		if (this.windowsRow >= this.row) { // 屏幕能显示下所有项则不滚动
			if (Math.abs(e.getMoveDisY()) > 3) {
				// 若滑动了，则不执行点击事件
				canClick = false;
			}
		} else {
			if (Math.abs(e.getMoveDisY()) > 3) {
				// 若滑动了，则不执行点击事件
				canClick = false;
				this.listOffY += e.getMoveDisY();
				// The drag sets a velocity of 8 times the move distance, which updateMoveListPos
				// then halves each update.
				this.moveListVY = e.getMoveDisY() * 8;
			}
		}
	}

	@Override
	public void movedout(GMotionEvent e, GPage parentPage) {

		// Leaving the component sends event 10001 to the parent page.
		parentPage.onCallBack(10001, null);

	}

	/**
	 * Wraps to the first page after the last one.
	 */
	public void nextPage() {
		// 切换下一页
		if (this.maxSize != 0) {
			if (this.startIndex + this.capacity >= this.maxSize) {
				this.startIndex = 0;
			} else {
				this.startIndex = this.startIndex + this.capacity;
			}
		}
	}

	public void setListParams(int row, int column) {
		this.row = row;
		this.column = column;
		this.capacity = row * column;
	}

	public void setMaxSize(int maxSize) {
		if (this.capacity == 0) {
			this.maxSize = 0;
		} else {
			// Rounds up to a multiple of capacity: with capacity 12, a value of 25 becomes 36 and
			// 24 stays 24; with capacity 0 the result is 0.
			this.maxSize = (maxSize % this.capacity != 0) ? (maxSize
					/ this.capacity * this.capacity + this.capacity) : maxSize;
		}
	}

	public void setSelIndex(int index) {
		this.selIndex = index;
	}

	public void setShowPageTip(boolean showPageTip) {
		this.showPageTip = showPageTip;
	}

	public void setUnitParams(int startX, int startY, int uWidth, int uHeight) {
		this.unitStartX = startX;
		this.unitStartY = startY;
		this.unitWidth = uWidth;
		this.unitHeight = uHeight;
	}

	public void slip(GMotionEvent e) {
		if (this.windowsRow < this.row) {
			// 若容量就是可显示的，也不滚动
			this.listOffY += e.getMoveDisY();
			// A slip uses twice the velocity factor of moved.
			this.moveListVY = e.getMoveDisY() * 16;
		}
	}

	@Override
	public void updateMe() {
		super.updateMe();
		GPage parentPage = (GPage)this.getParent();
		// Snapping is skipped while the page's current component is this list, so the ongoing drag
		// is not fought.
		if(parentPage != null && parentPage.curComponent != this){
			// 若不是处于焦点，则需自动对齐
			this.updateMoveListPos();
		}
	}

	protected void updateMoveListPos() {
		if (this.windowsRow < this.row) { // 屏幕容不下就需要滚动
			// With windowsRow 3, row 5 and unitHeight 80, the limit is -160. A larger overshoot is
			// turned into a velocity back toward the limit.
			if (this.listOffY < Math.min(0, (this.windowsRow - this.row) * this.unitHeight)) {
				this.moveListVY = (this.windowsRow - this.row)* this.unitHeight - this.listOffY;
				if(this.moveListVY == 0){
					this.listOffY = (this.windowsRow - this.row) * this.unitHeight;
				}
			} else if (this.listOffY > 0) { //判断超边与否
				this.moveListVY = 0 - this.listOffY;
				if(this.moveListVY == 0){
					this.listOffY = 0;
				}
			}

			// 自动对齐格子
			if (Math.abs(this.moveListVY) < this.unitHeight) { //未超边时才对齐
				// The snap target is where this step would land, rounded to a whole row. Integer
				// division truncates toward zero, so -100 becomes -80 (since 20 < 40), while -130
				// becomes -80 - 80 = -160 (since 50 >= 40).
				destMoveListY = this.listOffY + moveListVY; // 目标移动的终点，下一帧
				if (Math.abs(destMoveListY) % this.unitHeight < this.unitHeight / 2) {
					destMoveListY = destMoveListY / this.unitHeight * this.unitHeight; //不足一格时不用减一格
				} else {
					destMoveListY = destMoveListY / this.unitHeight * this.unitHeight - this.unitHeight; // 整数格后需减去格高
				}

				moveListVY = destMoveListY - this.listOffY;
			}

			// Halving each update eases the motion to a stop.
			moveListVY = moveListVY / 2; // 逐渐停下

			// 检查是否已经对齐,即需移动的量过小，则认为已对齐
			if (Math.abs(moveListVY) <= 1) {
				moveListVY = 0;
				// Once settled, startIndex follows the row scrolled past: a destination of -160
				// with 4 columns gives 2 * 4 = 8.
				this.listOffY = destMoveListY;
				this.startIndex = (-destMoveListY / this.unitHeight)
						* this.column;
			}
			// 实际更新移动的量
			this.listOffY += moveListVY;

		}
	}

}
