/*
 * Turns components through rotateArray, one angle per update of the inherited time, and ends when
 * time reaches the array length; the default goes from 180 down to 0 in steps of 30.
 */
package cn.zx.android.client.engine.ui.component.ai;

import cn.zx.android.client.engine.ui.GComponent;

import java.util.Vector;

/**
 * Panel的旋转类
 * 
 *
 */
public class GAIPanelRotate extends GAIComBase {
	
	public int[] rotateArray = { 180,150,120,90,60,30,0 };


	public GAIPanelRotate() {
		super();
	}
	
	public GAIPanelRotate(int[] rotateArray) {
		this.rotateArray = rotateArray;
	}
	

	@Override
	public void syncData() {
		if (runAI) {
			for (GComponent c:(Vector<GComponent>)coms) {
				c.setCurRotate(rotateArray[time]);
				
			}
		}
		
	}
	@Override
	public void update() {
		super.update();
		if (runAI ) {
			if (time < rotateArray.length) {
				time ++;
				if (time >= rotateArray.length) {
					end();
				}
			}
		}
	}
}
