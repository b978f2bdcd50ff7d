package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.base.GRect;

public class GMatrixButton extends GButton {

	/*----7----8----9--本页满容量--*/
	public int capacity = 0;

	/*--包含所有元素的最大容量--*/
	public int maxSize = 0;

	/*--本页的开始计数--*/
	public int startIndex = 0;
	
	/*--几行:矩阵的行--*/
	public int row = 3;
	
	/*--几列:矩阵的列--*/
	public int column = 4;
	
	/*--首个单位的x偏移--*/
	public int unitStartX = 0;
	
	/*--首个单位的y偏移--*/
	public int unitStartY = 0;
	
	/*--单个的宽度--*/
	public int unitWidth = 80;
	
	/*--单个的高度--*/
	public int unitHeight = 80;
	
	// 选中的item
	int selIndex = -1;
	
	//是否显示分页字样
	private boolean showPageTip = false;
	
	/**默认**/
	public GMatrixButton() {
		super();
		this.setClickYseSoundID(-1);
	}
	
	/**
	 * 
	 *创建一个button 
	 * @param row 行数
	 * @param column 列数
	 * @param xagle
	 * @param yagle
	 * @param width
	 * @param height
	 * @param maxSize 最多子项数 会补足到整页容量 如果是0则不能分页
	 */
	public GMatrixButton(int row,int column,int xagle,int yagle,int width, int height,int maxSize) {
		this();
		
		this.row = row;
		this.column = column;
		
		// capacity must be nonzero before setMaxSize, which takes a modulo by it. The default
		// constructor leaves it at 0.
		capacity = row * column;
		

		this.rect = GRect.make(0, 0, width*column, height*row);
		
		this.unitStartX = xagle;
		this.unitStartY = yagle;
		this.unitWidth = width;
		this.unitHeight = height;
		
		this.setMaxSize(maxSize);
	}
	
	/**
	 * 	
	 * 功能函数:跳往上一页
	 */
	public void backPage() {
		if (maxSize==0) {
			return;
		}
		
		if (startIndex == 0) {
			// Going back from the first page wraps to the start of the last page.
			startIndex = maxSize - capacity;
		} else {
			startIndex-=capacity;
		}
		
	}

	@Override
	public void clicked(int x, int y) {
		// 把坐标转换为当前选中的选项
		int xDis = x - offx - rect.origin.x - unitStartX;
		int yDis = y - offy - rect.origin.y - unitStartY;

		if (xDis < 0 || yDis < 0)
			return;

		// With unitWidth 80, xDis 170 falls in column 2.
		int xNum = xDis / unitWidth;
		int yNum = yDis / unitHeight;

		// Touches past the grid leave selIndex unchanged and skip the click handling in the base
		// class.
		if (xNum >= column || yNum >= row) {
			return;
		}

		// This is a row-major index within the page, and startIndex is not added. With 4 columns,
		// cell (2,1) gives 6.
		selIndex = xNum + yNum * column;
		GTools.log("Matrix Button selIndex : " + selIndex);

		// 如果已经获得了选中的点
		super.clicked(x, y);

	}

	public int getSelIndex() {
		return selIndex;
	}

	public boolean isShowPageTip() {
		return showPageTip;
	}

	/**
	 * 	
	 * 功能函数:跳往下一页
	 */
	public void nextPage() {
		if (maxSize==0) {
			return;
		}
		
		// Going forward from the last page wraps to the first.
		if (startIndex + capacity >= maxSize) {
			startIndex = 0;
		} else {
			startIndex+=capacity;
		}
	}

	/**
	 * 
	 *如果容量过大，请使用这个进行一下重设
	 * @param row
	 * @param column
	 */
	public void setListParams(int row,int column) {
		this.row = row;
		this.column = column;
		
		// Neither maxSize nor rect is recomputed here.
		capacity = row * column;
	}

	/**
	 * 	
	 * 功能函数:最多子项数 会补足到整页容量 如果是0则不能分页
		@param  maxSize 子项
	 */
	public void setMaxSize(int maxSize) {
		// This rounds up to whole pages. With capacity 12, 13 becomes 24 and 12 stays 12. A value
		// of 0 stays 0 and turns off paging.
		this.maxSize = maxSize % capacity == 0 ? maxSize : maxSize / capacity * capacity + capacity;
	}

	public void setSelIndex(int selIndex) {
		this.selIndex = selIndex;
	}
	
	public void setShowPageTip(boolean shou) {
		showPageTip = shou;
	}
	
	/**
	 * 
	 *统一一下尺寸
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void setUnitParams(int x,int y,int w,int h) {
		this.unitStartX = x;
		this.unitStartY = y;
		this.unitWidth = w;
		this.unitHeight = h;
	}
}
