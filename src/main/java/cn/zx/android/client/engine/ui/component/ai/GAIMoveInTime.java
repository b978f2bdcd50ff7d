/*
 * Moves components linearly over a fixed number of updates, either from a given offset to 0 or
 * from 0 out to it. setMoveParams sets the start, the per-update step and the target; update adds
 * the step on each tick and snaps to the target on the last one; syncData copies the float offset,
 * truncated to int, into each component.
 */
package cn.zx.android.client.engine.ui.component.ai;

import cn.zx.android.client.engine.ui.GComponent;

import java.util.Vector;

/**
 * 在固定时间内从某点移动到屏幕中心(或反过来)
 *  
 *
 */
public class GAIMoveInTime extends GAIComBase {

	float movePosX;
	float movePosY;
	float moveVX;
	float moveVY;
	float destMovePosX;
	float destMovePosY;
	int tick = 0;
	int timer = 0;
	boolean moveIn = true;
	
	public GAIMoveInTime() {
		super();
	}
	
	public GAIMoveInTime(int time, float movePosX, float movePosY, boolean moveIn) {
		this();
		setMoveParams(movePosX, movePosY, time, moveIn);
	}

	private void setComsPos() {
		for (GComponent c : (Vector<GComponent>)coms) {
			c.moveOffX = (int) movePosX;
			c.moveOffY = (int) movePosY;
			}
		}
	
	public void setMoveParams(float movePosX, float movePosY, int time, boolean moveIn) {
		this.moveIn = moveIn;
		if (moveIn) {
			this.movePosX = movePosX;
			this.movePosY = movePosY;
			// The step is the distance divided by the tick count, e.g. 200 over 10 updates gives
			// -20, so nine steps reach 20 and the tenth snaps to 0.
			moveVX = -movePosX / time;
			moveVY = -movePosY / time;
			destMovePosX = 0;
			destMovePosY = 0;
		} else {
			this.movePosX = 0;
			this.movePosY = 0;
			moveVX = movePosX / time;
			moveVY = movePosY / time;
			destMovePosX = movePosX;
			destMovePosY = movePosY;
		}
		
		this.timer = time;
		this.tick = 0;
		setComsPos();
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
		if (runAI ) {
			setComsPos();
			}
		}
	@Override
	public void update() {
		super.update();
		if (runAI) {
			tick++;
			if (tick >= timer) {
				movePosX = destMovePosX;
				movePosY = destMovePosY;
				setComsPos();
				end();
				} else {
					movePosX+=moveVX;
					movePosY+=moveVY;
				}
			}
		}
	}
