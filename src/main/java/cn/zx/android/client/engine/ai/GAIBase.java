/*
 * Provides the shared lifecycle for timed AI behaviours that run as GObjects. start() marks the AI
 * running, resets time, lets the subclass pull in the controlled object's data through syncData(),
 * then fires the optional start event. start(int) can instead defer that start, and update()
 * counts the delay down. end() stops the AI and fires the optional end event.
 */
package cn.zx.android.client.engine.ai;

import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GObject;

/**
 * AI Base Class
 */
public abstract class GAIBase extends GObject
{
	// time from AI start.
	public int time;
	// if running AI 
	protected boolean runAI;
	// delayed time of AI being executed.
	protected int delayTime;
	// if AI will be executed in the future.
	protected boolean isReady;
	
	GEvent endEvent;
	
	GEvent startEvent;

	public GAIBase()
	{
		 time = 0;
		 runAI = false;
		 
		 endEvent = null;
		 startEvent = null;
		 
		delayTime = 0;
		isReady = false;
	}
	
	/**
	 * to sync data which object be control
	 */
	public abstract void syncData();
	
	public void end()
	{
		// The AI is stopped and time zeroed before the end callback runs, so the callback sees it
		// already stopped.
		this.runAI = false;
		this.time = 0;
		
		if(endEvent != null)
		{
			endEvent.getTarget().onCallBack(endEvent.getEventID(), endEvent.getParams());
		}
	}
	
	public GEvent getEndEvent()
	{
		return endEvent;
	}
	
	public boolean isRunAI()
	{
		return runAI;
	}

	public void pause()
	{
		setRunAI(false);
	}
	
	public void reset()
	{
		this.time = 0;
		setRunAI(false);
	}
	
	public void resume()
	{
		setRunAI(true);
	}
	
	public void setEndEvent(GEvent endEvent)
	{
		this.endEvent = endEvent;
	}
	
	public void setRunAI(boolean runAI)
	{
		this.runAI = runAI;
	}
	
	public void setStartEvent(GEvent startEvent)
	{
		this.startEvent = startEvent;
	}
	
	/**
	 * The order matters: runAI is set before syncData() runs, and the start callback fires only
	 * after syncData() has run.
	 */
	public void start()
	{
		this.runAI = true;
		this.time = 0;
		
		// 同步数据
		syncData();
		
		if(startEvent != null)
		{
			startEvent.getTarget().onCallBack(startEvent.getEventID(), startEvent.getParams());
		}
	}
	
	public void start(int delayTime)
	{
		// A zero or negative delay skips the countdown and starts at once.
		if(delayTime <= 0)
		{
			start();
		}
		else
		{
			this.delayTime = delayTime;
			isReady = true;
		}
	}
	
	@Override
	public void update()
	{
		if(isReady)
		{
			delayTime--;
			
			// The test is "< 0", not "<= 0", so a delay of 3 counts 2, 1, 0, -1 and starts on the
			// fourth update() call.
			if(delayTime < 0)
			{
				start();
				isReady = false;
				delayTime = 0;
			}
		}
	}
}
