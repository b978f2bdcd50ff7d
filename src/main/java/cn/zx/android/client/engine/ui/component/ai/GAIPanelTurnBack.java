/*
 * Pushes components up from initPosY to 0, holds them there, then moves them back to initPosY and
 * ends. The movement happens in syncData at moveSpeed per call, while the hold is counted in
 * update over stopTime calls.
 */
package cn.zx.android.client.engine.ui.component.ai;

import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GComponent;

import java.util.Iterator;
import java.util.Vector;

/**
 * 点击按钮后 屏幕被推入的效果
 * 
 *
 */
public class GAIPanelTurnBack extends GAIComBase {

   
	private static final int STATUS_PUSH = 0;
	private static final int STATUS_STOP = 1;
	private static final int STATUS_BACK = 2;

	/**
	 * 移动的速度
	 */
	public int moveSpeed = 2;
	/**
	 * 当前状态 
	 */
	public int status = STATUS_PUSH;
	
	private int m_stopTime=0;

	/**
	 * 停留时间
	 */
	public int stopTime = 50;
    GEvent endEvent = null;


    private int initPosY = 0;

    public GAIPanelTurnBack(int moveSpeed,int stopTime){
    	this.moveSpeed = moveSpeed;
    	this.stopTime = stopTime;
    	
    }
    
    public void setInitPosY(int initPosY){
    	this.initPosY = initPosY;
    }
    
    @Override
    public void start() {
        super.start();

        Iterator it = coms.iterator();

        while (it.hasNext()) {
            GComponent c = (GComponent) it.next();
            c.moveOffY = initPosY;
            status = STATUS_PUSH;
        }
    }

    @Override
    public void syncData() {
        if (runAI) {

            for (GComponent c : (Vector<GComponent>) coms) {
            	// E.g. initPosY 100 and speed 2 take 50 calls to reach 0, then 50 updates of
            	// holding, then 50 calls to return.
            	switch(status){
            	case STATUS_PUSH:
                c.moveOffY -= moveSpeed;
                if (c.moveOffY<=0) {
                    c.moveOffY = 0;
                    // status is one field for all components, so the first component to reach 0
                    // switches the phase for every component.
                    status = STATUS_STOP;
                    m_stopTime=0;
                }
            	break;
            	case STATUS_BACK:
                c.moveOffY += moveSpeed;
                if (c.moveOffY >=initPosY) {
                	 c.moveOffY = initPosY;
                	 end();
                }
            	break;
        		}
           }
        }
    }

    @Override
    public void update() {
        super.update();
        // Counts even when runAI is false, since only status is checked.
        if (status == STATUS_STOP) {
        	m_stopTime++;
        	if (m_stopTime>=stopTime) {
                status = STATUS_BACK;
            } 
        }
    }
}
