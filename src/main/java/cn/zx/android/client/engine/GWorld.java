/*
 * Runs the game loop on its own thread and turns raw touches into game gestures. The constructor
 * builds the canvas, graphics, image and animation managers, and records itself as the shared
 * world returned by getWorld(). run() optionally draws the logo, loads game data, optionally asks
 * about sound, then calls updateScene for the current status once per frame until isRunning is
 * cleared. Touch events queued in addTouchList are moved under a lock by updateTouchEvent, then
 * classified as press, move, zoom, slip, click or cancel before going to the shared
 * GTouchDispatcher. Subclasses supply canvas creation, config, data loading and the cover and
 * playing scenes.
 */
package cn.zx.android.client.engine;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import cn.zx.android.client.engine.base.GPoint;
import cn.zx.android.client.engine.base.GSize;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.layer.GLoadingPage;
import cn.zx.android.client.engine.layer.GSoundOnPage;
import cn.zx.android.client.engine.touchevent.GMotionEvent;
import cn.zx.android.client.engine.touchevent.GTouchDispatcher;

import java.io.IOException;
import java.util.Vector;

/**
 * 游戏主线程
 * 程序的核心，提供多场景切换
 */
public abstract class GWorld extends GObject implements Runnable
{

	/**
	 * Callback ids: onCallBack loads a play by index for CMD_LOADDATA and switches status for
	 * CMD_SETGAMESTATUE; both expect an Integer in params[0].
	 */
	public static final int CMD_LOADDATA = 10001;
	public static final int CMD_SETGAMESTATUE = 10002;
	public final static int CMD_END = 10003;
	private static GWorld world;

	/**
	 * Scene states that updateScene picks from: cover, loading a play, and playing.
	 */
	public static final int GS_COVER = 0;
	public static final int GS_LOADPLAY = 1;
	public static final int GS_PLAYING = 2;

	public static final int GS_COUNT = 3;


	public SurfaceHolder holder = null;//画布

	public GCanvas canvas = null;

	public GGraphics g = null;//画笔

	public GImageManager imgManager = null;//图片管理器

	public GAnimManager animManager = null;//动画管理器

	/**
	 * Volatile, so clearing it from another thread is seen by the loop in run(), which then stops
	 * after the current frame.
	 */
	public volatile boolean isRunning = true;//是否运行

	protected int frameCount = 0;


	protected final static int LOGO_TIME = 2000;

	public GSize screenSize;

	/**
	 * gameStatus selects the scene each frame; prevGameStatus holds the value it had before the
	 * last setGameStatus call.
	 */
	protected int gameStatus = 0;
	private int prevGameStatus = 0;
	//同步后的touch事件列表
	public Vector addTouchList = new Vector();
	/**
	 * Events wait in addTouchList until updateTouchEvent drains it under the GWorld.class lock, so
	 * anything adding to it must lock that same object.
	 */
	public Vector touchList = new Vector();
	/**
	 * String table filled by loadStrData and read by getStr; it stays empty until a language file
	 * is loaded.
	 */
	private static String[] STR = {};

	public GWorld(SurfaceHolder holder)
	{
		// Runs before any field below is set, so a subclass override must not rely on the canvas
		// or managers.
		initGameConfig();
		this.holder = null;
		this.canvas = null;
		this.g = null;
		this.imgManager = null;
		this.animManager = null;
		this.isRunning = true;
		this.frameCount = 0;
		this.gameStatus = GS_COVER;
		this.prevGameStatus = GS_COVER;
		// Assigned before createCanvas runs, so getWorld() already returns this instance during
		// canvas creation.
		world = this;
		this.canvas = createCanvas(holder);
		this.g = canvas.getGraphics();
		GConfig.LOW_CPU = checkCPULow();
		this.imgManager = new GImageManager();
		this.animManager = new GAnimManager();
		GSoundManager.getSoundManager();
		this.screenSize = GSize.makeOrigin(g.getWidth(), g.getHeight());
	}

	/**
	 * A frequency below 1000000 marks the device as low-CPU. A value that is not a number
	 * (frequency unavailable) gives false.
	 */
	private boolean checkCPULow()
	{
		int i;
		try {
			i = Integer.parseInt(GCanvas.getMaxCpuFreq());
		} catch (NumberFormatException e) {
			return false;
		}
		// For example, a reading of "800000" parses to 800000 and marks the device low-CPU, while
		// "1500000" does not.
		if (i < 1000000)
		{
			return true;
		}
		else {
			return false;
		}
	}

	GPoint[] point = new GPoint[2]; //两个点的坐标
	boolean twomorepointer = false;
	/**
	 * 指针的个数
	 */
	private int pointerNum = 1;//初始化指针个数为1

	/**
	 * Updates gesture state fields that persist across calls, so events must be handled in arrival
	 * order on one thread.
	 */
	private void excuteTouchEvent(GMotionEvent event)
	{
		MotionEvent me = event.getMotionEvent();
		twomorepointer = false;
		for (int j = 0; j < me.getPointerCount(); j++)
		{
			// Flags the event when any pointer lies exactly on the bottom-right pixel; a flagged
			// move is not forwarded.
			if (me.getX(j) == world.canvas.getGraphics().getWidth() - 1 && me.getY(j) == world.canvas.getGraphics().getHeight() - 1)
			{
				twomorepointer = true;
			}
		}
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				// A new press restores single-pointer mode and stamps the time that move and up
				// use to tell a click from a drag.
				onlyOnePointerTouched = true;
				waitClicked = true;
				clickDownTime = System.currentTimeMillis();
				startX = event.getX();
				startY = event.getY();
				touchDispatcher.touchesBegan(event);
			}
			break;
			case MotionEvent.ACTION_POINTER_1_DOWN:
			case MotionEvent.ACTION_POINTER_2_DOWN:
				// After a second pointer, moves go to zoom, and a release later than the click
				// interval is reported as cancelled.
				onlyOnePointerTouched = false;
				twoPointersTouch = true;
				break;
			case MotionEvent.ACTION_MOVE:
			{

				// Moves within CLICK_INTERVAL_TIME of the press are dropped: a move 150 ms after
				// the press is ignored, while one at 250 ms goes to zoom or touchesMoved.
				waitClicked = System.currentTimeMillis() - clickDownTime < CLICK_INTERVAL_TIME;
				if (!waitClicked && !twomorepointer)
				{
					if (twoPointersTouch)
					{
						touchDispatcher.zoom(event);
					}
					else
					{
						if (onlyOnePointerTouched)
						{
							touchDispatcher.touchesMoved(event);
						}
					}
				}
			}
			break;
			case MotionEvent.ACTION_POINTER_1_UP:
			case MotionEvent.ACTION_POINTER_2_UP:
				// Ends zoom but leaves onlyOnePointerTouched false, so moves of the remaining
				// pointer are no longer forwarded.
				twoPointersTouch = false;
				break;
			case MotionEvent.ACTION_UP:

			{
				waitClicked = System.currentTimeMillis() - clickDownTime < CLICK_INTERVAL_TIME;
				if (waitClicked)
				{
					endX = event.getX();
					endY = event.getY();
					if (clickedNum == 0)
					{
						// Press at (100,100) and release at (170,110) gives 70+10=80, which is
						// over SLIP_LEN 50, so it is a slip of (70,10); a release at (120,110)
						// gives 30 and counts as a click.
						float dis = Math.abs(startX - endX) + Math.abs(startY - endY);
						if (dis > SLIP_LEN)
						{
							GScheduler.sharedScheduler().unschedule(cancelClickedTimer);
							event.setSlipDistance((int)(endX - startX), (int)(endY - startY));
							touchDispatcher.slip(event);
							break;
						}
					}
					// clickedNum counts quick releases; case 1 reports a click and resets the
					// count to zero.
					clickedNum++;
					switch (clickedNum)
					{
						case 1:
							GScheduler.sharedScheduler().unschedule(cancelClickedTimer);
							touchDispatcher.click(event);
							clickedNum = 0;
							break;
						case 2:
							GScheduler.sharedScheduler().unschedule(cancelClickedTimer);
							GScheduler.sharedScheduler().unschedule(waitDoubleTimer);
							touchDispatcher.doubleClicked(event);
							clickedNum = 0;
							break;
						default:
							break;
					}
				}
				else
				{
					// A late release ends a one-finger drag with touchesEnded; once a second
					// pointer has joined, it is cancelled instead.
					if (onlyOnePointerTouched)
					{
						if (!waitClicked)
						{
							touchDispatcher.touchesEnded(event);
						}
						else
						{
							touchDispatcher.click(event);
						}
					}
					else
					{
						//multi enter
						touchDispatcher.touchesCancelled(event);
					}
				}
			}
			break;
			case MotionEvent.ACTION_CANCEL:
			{
				touchDispatcher.touchesCancelled(event);
			}
			break;
		}

	}


	private static final float CLICK_INTERVAL = 0.2f;
	private static final float LONG_PRESSED_TIME = 1f;//长按检测时间1s
	private static final int SLIP_LEN = 50;//最小滑动距离判定
	/**
	 * Milliseconds; a shorter press counts as a click or slip, a longer one as a drag. Both the
	 * move and the up handling read it.
	 */
	public static int CLICK_INTERVAL_TIME = 200;//点击间隔时间
	GScheduler.Timer longPressedTimer = null;

	boolean onlyOnePointerTouched = false;
	boolean twoPointersTouch = false;

	private long clickDownTime = 0;//点击按下时间

	boolean waitClicked = false;
	float startX = 0f;
	float startY = 0f;
	float endX = 0f;
	float endY = 0f;
	GMotionEvent curEvent = null;

	GScheduler.Timer waitDoubleTimer = null;
	GScheduler.Timer cancelClickedTimer = null;
	GMotionEvent paramEvent = null;

	//已经点击过多少次屏幕
	int clickedNum = 0;


	public abstract GCanvas createCanvas(SurfaceHolder holder);

	/**
	 * Draws the logo centred on a white screen, waits until it is shown, then initialises the
	 * sound manager if that has not been done yet.
	 */
	protected void drawLogo()
	{
		GImage logoImg = (GImage) imgManager.get(GConfig.LOGO_PATH);

		g.clearScreen(0xffffff);
		g.drawImage(logoImg, g.getWidth() / 2, g.getHeight() / 2, 3);
		canvas.flushAndWait();

		if (!GSoundManager.getSoundManager().isInit())
		{
			GSoundManager.getSoundManager().init();
		}
	}

	protected abstract void initGameConfig();


	public abstract void loadGameData();

	/**
	 * Runs a loading page through enter, show and exit on the canvas; updateScene calls this each
	 * frame while the status is GS_LOADPLAY.
	 */
	protected void loadPlayData()
	{
		GLoadingPage loading = new GLoadingPage();
		loading.enter();

		loading.show(canvas);
		loading.exit();
	}

	public abstract void loadPlayData(int playIdx);

	/**
	 * 数据加载完以后的回调
	 */
	public abstract void loadPlayDataOver();

	@Override
	public void onCallBack(int id, Object[] params)
	{
		// The base handling runs first; both cases cast params[0] to Integer, so a missing or
		// non-Integer param throws.
		super.onCallBack(id, params);
		switch (id)
		{
			case CMD_LOADDATA:
				int playIdx = ((Integer) params[0]).intValue();
				loadPlayData(playIdx);
				break;
			case CMD_SETGAMESTATUE:
				int status = ((Integer) params[0]).intValue();
				setGameStatus(status);
				break;
			default:
				break;
		}
	}

	boolean soundOn = false;
	boolean musicOn = false;
	boolean sysPause = false;

	/**
	 * Remembers the music and sound switches and turns both off; sysPause tells onResume to
	 * restore them.
	 */
	public void onPause()
	{
		musicOn = GSoundManager.getSoundManager().isMusicOn();
		GSoundManager.getSoundManager().setMusicOn(false);

		soundOn = GSoundManager.getSoundManager().isSoundOn();
		GSoundManager.getSoundManager().setSoundOn(false);

		canvas.flushAndWait();
		sysPause = true;
	}


	public void onResume()
	{
		// Restores only after a recorded pause, so a resume without an earlier pause leaves the
		// sound settings alone.
		if
			(
			sysPause
			)
		{
			GSoundManager.getSoundManager().setSoundOn(soundOn);
			GSoundManager.getSoundManager().setMusicOn(musicOn);

			canvas.flushAndWait();
		}
		sysPause = false;

	}



	@Override
	public void run()
	{
		if
						(
						GConfig.SHOW_LOGO
						)

		{
			drawLogo();
		}

		loadGameData();

		if
						(
						GConfig.SHOW_SOUNDCONFIRM
						)
		{
			soundConfirm();
		}

		setGameStatus(GS_COVER);

		while (isRunning == true)
		{
			// Frame deadline: the scene updates, then the thread yields until FRAME_INTERVAL ms
			// from the frame start have passed; a scene that takes longer starts the next frame at
			// once.
			long currentMilli = System.currentTimeMillis() + GConfig.FRAME_INTERVAL;

			updateScene(gameStatus);
			while (currentMilli > System.currentTimeMillis())
			{
				Thread.yield();
			}
			frameCount++;
		}
	}

	protected abstract void runPlaying();

	//设置新的游戏状态,同时记录前一个游戏状态
	public void setGameStatus(int status)
	{
		prevGameStatus = gameStatus;
		gameStatus = status;
	}


	protected abstract void showCover(GCanvas canvas);

	protected void soundConfirm()
	{
		GSoundOnPage soundCon = new GSoundOnPage();
		soundCon.enter();

		soundCon.show(canvas);
		soundCon.exit();
	}

	/**
	 * @param stringES 装载字符串的顺序编号
	 */
	public static String getStr(int stringES)
	{
		// An out-of-range index returns "ERROR" instead of throwing, for example any index before
		// loadStrData has run, since STR starts empty.
		if
						(
						(stringES >= 0) && (stringES < STR.length)
						)
		{
			return STR[stringES];
		}
		else {
			return "ERROR";
		}
	}

	public static GWorld getWorld()
	{
		return world;
	}


	/**
	 * Reads an int count, then that many strings into a new table; if an IOException comes partway
	 * through, entries not yet read stay null. The stream is closed either way.
	 */
	public void loadStrData(String language_file)
	{
		GDataInputStream dis = null;
		try
		{
			dis = new GDataInputStream(language_file);

			int len = dis.readInt();
			STR = new String[len];

			for (int i = 0; i < STR.length; i++)
			{
				STR[i] = dis.readString();
			}

		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (dis != null)
			{
				try
				{
					dis.close();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

	}

	public void updateTouchEvent()
	{
		//此处需要同步，同步列表中touch事件
		synchronized (GWorld.class)
		{
			// Moves events across and clears the queue while holding the lock, then runs them
			// outside it, so new events can be queued during handling.
			int size = addTouchList.size();
			for (int i = 0; i < size; i++)
			{
				GMotionEvent e = (GMotionEvent) addTouchList.elementAt(i);
				touchList.add(e);
			}
			addTouchList.clear();
		}
		//执行touch事件
		for (int i = 0; i < touchList.size(); i++)
		{
			GMotionEvent ev = (GMotionEvent) touchList.elementAt(i);
			excuteTouchEvent(ev);
		}
		touchList.clear();
	}

	public void updateScene(int status)
	{
		// An unknown status draws nothing for that frame.
		switch (status)
		{
			case GS_COVER:
				showCover(canvas);
				break;
			case GS_LOADPLAY:
				loadPlayData();
				break;
			case GS_PLAYING:
				runPlaying();
				break;
		}
	}

	/**
	 * Taken once in the instance initializer, which runs before the constructor body.
	 */
	private final GTouchDispatcher touchDispatcher;

	{
		touchDispatcher = GTouchDispatcher.sharedDispatcher();
	}

}
