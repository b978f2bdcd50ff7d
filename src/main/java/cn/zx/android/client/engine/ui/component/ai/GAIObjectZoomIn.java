/*
 * Scales components through a table of factors, one entry per update, applying the same factor to
 * both axes in syncData. update moves time and the table index forward until time reaches animTime
 * and then ends; start and end reset the index to 0.
 */
package cn.zx.android.client.engine.ui.component.ai;

import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GComponent;

import java.util.Vector;

/**
 * GPanel 缩放的AI
 * 
 *
 */
public class GAIObjectZoomIn extends GAIComBase {

	public final static float[] DEFAULT_SCALE = new float[] { 0.1f, 0.3f, 0.6f,
			1.0f };
	public final static int DEFAULT_ANIMTIME = 10;
	public float[] scale = new float[] { 0.1f, 0.3f, 0.6f, 1.0f };
	private int animTime = DEFAULT_ANIMTIME;
	GEvent endEvent = null;

	private int scaleIndex = 0;

	

	public GAIObjectZoomIn(float[] scale, int animTime) {
		super();
		
		this.scale = scale;
		if (animTime < 0) {
			this.animTime = DEFAULT_ANIMTIME;
		} else {
			this.animTime = animTime;
		}
	}
	public GAIObjectZoomIn(int animTime,float startScale, float maxScale) {
		this.scale = new float[animTime+1];
		float len = maxScale-startScale;
		float stepLen = len/animTime;
		// Builds animTime+1 evenly spaced entries with the last forced to maxScale, e.g. 4, 0.2,
		// 1.0 gives 0.2, 0.4, 0.6, 0.8, 1.0.
		for(int i=0;i<animTime;i++){
			scale[i] = i*stepLen+startScale;
		}
		scale[animTime] = maxScale;
		this.animTime = animTime;
	}
	public GAIObjectZoomIn() {
		// Cloning keeps zoom from changing the shared DEFAULT_SCALE array.
		this(DEFAULT_SCALE.clone(), DEFAULT_ANIMTIME);
	}

	@Override
	public void end() {
		super.end();
		scaleIndex = 0;
	}

	public int getAnimTime() {
		return animTime;
	}

	/**
	 * 设置帧数 当时间大于或等于帧数或已经执行完毕 时结束
	 */
	public void setAnimTime(int animTime) {
		this.animTime = animTime;
	}

	@Override
	public void start() {
		super.start();
		scaleIndex = 0;
	}

	@Override
	public void syncData() {
		if (runAI) {
			for (GComponent c : (Vector<GComponent>) coms) {
				c.setComScale(scale[scaleIndex], scale[scaleIndex]);
			}

		}

	}

	@Override
	public void update() {
		super.update();
		if (runAI) {
			if (time < animTime) {
				time++;
				
				scaleIndex++;
				// When animTime exceeds the table length, the last factor is held until time
				// reaches animTime.
				if(scaleIndex >= scale.length){
					scaleIndex = scale.length-1;
				};
				if (time >= animTime) {
					end();
				}
			}

		}
	}
	/**
	 * 固定比例缩放
	 * @param numerator
	 * @param denominator
	 */
	public void zoom(int numerator, int denominator) {
		// Multiplies each factor by numerator/denominator, then truncates to one decimal, e.g. 0.6
		// at 3/2 gives 0.9 and 0.3 at 1/2 gives 0.1.
		for(int i=0;i<scale.length;i++){
			scale[i] *= numerator;
			scale[i] /= denominator;
			scale[i]*=10;
			int ii = (int)scale[i];
			scale[i]=ii/10f;
		}
	}
}
