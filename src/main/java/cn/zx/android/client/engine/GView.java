/*
 * Ties the game world to an Android surface and feeds it touch input. The constructor sets up the
 * surface holder and registers itself as both the surface callback and the touch listener. Only
 * then does it ask the subclass for a world through createWorld. The world runs on its own thread,
 * started the first time the surface is created. Touch events are wrapped and queued into the
 * world's touch list. Timer commands arrive through onCallBack and either fire a long press with
 * the latest event or end the wait for a double click.
 */
package cn.zx.android.client.engine;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.zx.android.client.engine.base.GPoint;
import cn.zx.android.client.engine.touchevent.GMotionEvent;
import cn.zx.android.client.engine.touchevent.GTouchDispatcher;

/**
 * 游戏中的View,作为主框架在主窗口中呈现给玩家
 */
public abstract class GView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, GCallBack {
	/** 点击间隔 */
	private static final float CLICK_INTERVAL = 0.2f;
	
	/**
	 * Command codes that onCallBack matches in its switch; they must stay distinct from each
	 * other.
	 */
	private static final int CMD_CANCEL_CLICKED = 10002;//取消等待双击，由GCallBack接口的onCallBack方法的第一个参数传入
	private static final int CMD_FIRE_LONGPRESSED = 10001;//触发长按，由GCallBack接口的onCallBack方法的第一个参数传入
	/** 长按条件 - 移动距离，50 */
	private static final int SLIP_LEN = 50;
	
	/** 等待双击时间，单位是毫秒(ms) */
	public static int CLICK_INTERVAL_TIME = 200;
	/** 长按条件 - 周期，1 */
	private static final float LONG_PRESSED_TIME = 1f;

	/** 游戏世界 */
	GWorld world = null;
	
	/** 屏幕触摸坐标点 */
	GPoint[] point = new GPoint[] {null, null};
	//是否有二个手指同时在屏幕上
	boolean twomorepointer = false;
	/**
	 * 触摸点数量
	 */
	private int pointerNum = 1;
	GScheduler.Timer longPressedTimer = null;
	boolean onlyOnePointerTouched = false;//只有一指触碰屏幕
	boolean twoPointersTouch = false;//二指触碰包括等待双击中

	/**
	 * 按下时的时间
	 */
	private long clickDownTime = 0;
	/**
	 * 是否正在等待双击中
	 */
	boolean waitClicked = false;
	
	float startX = 0f, startY = 0f, endX = 0f, endY = 0f;
	/**
	 * Set to the newest wrapped event in onTouch, so a long press fired later reports the most
	 * recent touch.
	 */
	GMotionEvent curEvent = null;
	
	/**
	 * 等待双击触发时所用的定时器
	 */
	GScheduler.Timer waitDoubleTimer = null;
	GScheduler.Timer cancelClickedTimer = null;
	/**
	 * 保存触摸数据
	 */
	GMotionEvent paramEvent = null;
	/**
	 * 当前是第几击
	 */
	int clickedNum = 0;
	
	/**
	 * Guards surfaceCreated so the world thread is started at most once, even if the surface is
	 * created again.
	 */
	boolean isCreate = false;
	/**
	 * 多点触摸事件分发处理
	 */
	private final GTouchDispatcher touchDispatcher = GTouchDispatcher.sharedDispatcher();
	
	public GView(Context context) {
		super(context);
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		holder.setFormat(PixelFormat.RGB_565);
		setOnTouchListener(this);
		// createWorld runs inside this constructor, before any subclass field initializers have
		// run, so an override cannot rely on its own fields yet.
		world = createWorld(holder);
	}
	
	/**
	 * 子类根据需求自定义World
	 * @param holder
	 * @return
	 */
	public abstract GWorld createWorld(SurfaceHolder holder);

	/**
	 * 定时器回调：触发长按或取消等待双击
	 * @param cmd 事件指令，CMD_FIRE_LONGPRESSED或CMD_CANCEL_CLICKED
	 * @param obj 暂无用
	 */
	@Override
	public void onCallBack(int cmd, Object[] obj) {
		// Locking on the view keeps these state changes from interleaving with other code that
		// synchronizes on the view.
		synchronized (this) {
			switch (cmd) {
			case CMD_FIRE_LONGPRESSED:
				//触发长按而引起事件
				touchDispatcher.longPressed(curEvent);
				break;
			//双击没成功，第一击也无效
			case CMD_CANCEL_CLICKED:
				waitClicked = false;
				break;
			}
		}
	}
	
	/**
	 * 触屏事件
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// point has two slots, so only single-pointer events get here; multi-finger events are
		// dropped but still consumed.
		if (event.getPointerCount() < point.length) {
			GMotionEvent ge = new GMotionEvent(event, point, pointerNum);
			pointerNum = ge.getPointerNum();
			// Writes the positions back into the shared array, and pointerNum is kept as well, so
			// the next GMotionEvent starts from this one's state.
			System.arraycopy(ge.getPoint(), 0, point, 0, point.length);
			// 处理长按与移动
			curEvent = ge;
			//点击事件加入
			world.addTouchList.add(ge);
			// 等待点击事件被执行
			synchronized (world) {
				try {
					// Blocks the UI thread for at most 20 ms, giving the world thread a chance to
					// take the queued event; an interrupt just ends the wait early.
					world.wait(20);
				} catch (InterruptedException e) {
				}
			}
		}
		// Returning true even for ignored events keeps Android sending the rest of the gesture.
		return true;
	}
	
	/**
	* 窗口改变时事件
	*/
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	* 创建窗口时事件
	*/ 
	public void surfaceCreated(SurfaceHolder holder) {
		GTools.log("surfaceCreated");
		if (!isCreate) {
			Thread t = new Thread(world);
			t.start();
			isCreate = true;
		}
	}

	/**
	* 销毁窗口时事件
	*/
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
