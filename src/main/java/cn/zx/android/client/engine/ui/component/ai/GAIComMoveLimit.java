/*
 * Slides components in to rest or out to a set offset, writing the current offset into each
 * component's moveOffX and moveOffY. In calc mode the offset is halved or doubled on every update;
 * in table mode it steps through caller-given arrays. update advances the offset, syncData copies
 * it to the components while running, and the start methods push the starting offset.
 * resetMoveDir, setMoveLen and setMovePos rebuild the starting offset for the current direction.
 */
package cn.zx.android.client.engine.ui.component.ai;

import cn.zx.android.client.engine.ui.GComponent;

import java.util.Vector;

/**
 * 游戏对象组件移动限制AI
 * 
 *
 */
public class GAIComMoveLimit extends GAIComBase{
	/**
	 * x,y方向的长度 X，Y
	 */
	int lenX = 100;
	int lenY = 100;
	/**
	 * 是否是移入，false即为移出
	 */
	boolean moveIn = true;
	/**
	 * 当前的移动偏移
	 */
	int moveOffX = 0;
	int moveOffY = 0;
	
	/**
	 * Offset tables for table mode, read by index; only the first min(length) entries of the two
	 * arrays are used.
	 */
	int[] movePosX = null;
	int[] movePosY = null;
	
	int index = 0;
	public final static int MODE_CALC =0;
	public final static int MODE_TABLE = 1;
	/**
	 * Chooses calc (halve or double) or table (step through arrays); every constructor and setter
	 * sets it.
	 */
	private int mode = MODE_CALC;
	public GAIComMoveLimit(int len, boolean moveIn) {
		this(len, len, moveIn);
	}
	 public GAIComMoveLimit(int lenX, int lenY, boolean moveIn) {
		mode = MODE_CALC;
		this.lenX = lenX;
		this.lenY = lenY;
		this.moveIn = moveIn;
		// Moving in starts from the full length and shrinks toward 0; moving out starts at 1 so
		// that doubling can grow it.
		if (moveIn) {
			this.moveOffX = this.lenX;
			this.moveOffY = this.lenY;
		} else {
			this.moveOffX = 1;
			this.moveOffY = 1;
		}
		
	}
	 
	public GAIComMoveLimit(int[] movePosX, int[] movePosY, boolean moveIn) {
		mode = MODE_TABLE;
		this.movePosX = movePosX;
		this.movePosY = movePosY;
		this.moveIn = moveIn;
		
		if (this.moveIn) {
			index = 0;
			
		} else {
			// Moving out walks the tables backwards, starting at the last index both arrays share.
			index = Math.min(this.movePosX.length, this.movePosY.length) - 1;
		}
		this.moveOffX = this.movePosX[index];
		this.moveOffY = this.movePosY[index];
	}

	private void setComsPos() {
		for (GComponent c : (Vector<GComponent>)coms) {
			c.moveOffX = moveOffX;
			c.moveOffY = moveOffY;
		}
	}

	public void resetMoveDir(boolean moveIn) {
		this.moveIn = moveIn;
		switch(mode) {
		case MODE_CALC :
			if (this.moveIn) {
				this.moveOffX = this.lenX;
				this.moveOffY = this.lenY;
			} else {
				this.moveOffX = 1;
				this.moveOffY = 1;
			}
			break;
		case MODE_TABLE :
			if (this.moveIn) {
				index = 0;
				
			} else {
				index = Math.min(movePosX.length, movePosY.length) - 1;
			}
			this.moveOffX = movePosX[index];
			this.moveOffY = movePosY[index];
			break;
		}
		// Clears the inherited ready and run flags; update and syncData do nothing while runAI is
		// false.
		this.isReady = false;
		this.runAI = false;
		
	}

	@Override
	public void start() {
		super.start();
		setComsPos();
		
	}
	@Override
	public void start(int startTime) {
		super.start(startTime);
		if (isReady) {
			setComsPos();
		}
	}

	@Override
	public void syncData() {
		if (runAI) {
			setComsPos();
		}
		
	}
	@Override
	public void update() {
		super.update();
		if (runAI ) {
			switch(mode) {
			case MODE_CALC :
				if(moveIn) {
				// Halving with int division, e.g. 100 gives 50, 25, 12, 6, 3, 1, then the offset
				// snaps to 0 and the AI ends.
				moveOffX /= 2;
				moveOffY /= 2;
					if ((Math.abs(moveOffX) <= 1) && (Math.abs(moveOffY) <= 1)) {
						moveOffX = 0;
						moveOffY = 0;
						setComsPos();
						end();
					}
				
			} else {
				moveOffX = Math.min(moveOffX * 2, lenX);
				moveOffY = Math.min(moveOffY * 2, lenY);
				// Each axis is clamped at its own length, and this ends once both axes reach
				// their lengths. E.g. length 100 gives 2, 4 … 64, then 100.
				if ((Math.abs(moveOffX) >= lenX) && (Math.abs(moveOffY) >= lenY) ) {
					moveOffX = lenX;
					moveOffY = lenY;
					setComsPos();
					
					end();
					}
				}
				break;
			case  MODE_TABLE :
				if (moveIn) {
					index++;
					// Stops at the shorter table's end, leaving the last in-range entry as the
					// offset.
					if (index<movePosX.length && index<movePosY.length) {
						moveOffX = movePosX[index];
						moveOffY = movePosY[index];
					} else {
						end();
					}
				} else {
					index--;
					if (index<0) {
						end();
					} else {
						moveOffX = movePosX[index];
						moveOffY = movePosY[index];
						}
					}
				break;
			}
		}
		
	}
	public void setMoveLen(int lenX, int lenY) {
		this.mode = MODE_CALC;
		this.lenX = lenX;
		this.lenY = lenY;
		if (moveIn) {
			this.moveOffX = this.lenX;
			this.moveOffY = this.lenY;
		} else {
			this.moveOffX = 1;
			this.moveOffY = 1;
		}
		
	}
	public void setMovePos(int[] movePosX, int[] movePosY) {
		this.mode = MODE_TABLE;
		this.movePosX = movePosX;
		this.movePosY = movePosY;
		
		if (this.moveIn) {
			index = 0;
			
		} else {
			index = Math.min(this.movePosX.length, this.movePosY.length) - 1;
		}
		this.moveOffX = this.movePosX[index];
		this.moveOffY = this.movePosY[index];
		
		}
	}
