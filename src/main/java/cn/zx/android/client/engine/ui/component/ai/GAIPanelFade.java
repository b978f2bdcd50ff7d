/*
 * Fades components by setting their alpha from alphaArray, with the index walking forward for a
 * fade-in and backward for a fade-out. start picks the first index, update advances time and maps
 * it through nextTime, and syncData writes the value, limited to 0..255, to each component.
 */
package cn.zx.android.client.engine.ui.component.ai;

import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;

import java.util.Vector;

/**
 * Panel的Fade类
 * 
 *
 */
public class GAIPanelFade extends GAIComBase {

	public int[] alphaArray = { 0, 30, 50, 80, 120, 150, 180, 210, 230, 255 };
	protected int curAlpha = 0;
	protected int fadeTime = 0;
	protected boolean bFadeIn = true;

	public GAIPanelFade(boolean bFadeIn, int[] colors) {
		super();
		this.bFadeIn = bFadeIn;
		this.alphaArray = colors;
	}

	public GAIPanelFade(boolean bFadeIn) {
		this.bFadeIn = bFadeIn;
	}
	public GAIPanelFade(int time,int startAlpha,int endAlpha){
		bFadeIn = (endAlpha>=startAlpha)?true:false;
		this.alphaArray = new int[time+1];
		if(time==0){
			alphaArray[0]=endAlpha;
		}else{
			int stepLen = (endAlpha-startAlpha)/time;
			for(int i=0;i<time;i++){
				// Fade-out entries are written in reverse, e.g. 4, 100, 0 gives a step of -25 and
				// stores 0, 25, 50, 75, 100, which nextTime then reads from the end.
				alphaArray[bFadeIn ? i : time - i]=i*stepLen+startAlpha;
			}
			alphaArray[bFadeIn ? alphaArray.length-1 : 0]=endAlpha;
		}
		
	}
	@Override
	public void end() {
		super.end();
	}

	protected void nextTime() {
		// Maps time to an index, counting down from the last entry for a fade-out.
		fadeTime = bFadeIn ? time : alphaArray.length - 1 - time;

	}

	@Override
	public void start() {
		fadeTime = bFadeIn ? 0 : alphaArray.length - 1;
		super.start();
		curAlpha = alphaArray[fadeTime];

	}

	@Override
	public void syncData() {
		if (runAI) {
			for (GComponent c : (Vector<GComponent>) coms) {
				c.setCurAlpha(GTools.limit(alphaArray[fadeTime], 0, 255));

			}
		}

	}

	@Override
	public void update() {
		super.update();
		if (runAI) {
			if (time < alphaArray.length) {
				time++;
				if (time < alphaArray.length) {
					nextTime();
					curAlpha = alphaArray[fadeTime];
				} else if (time >= alphaArray.length) {
					end();
				}
			}
		}
	}
}
