/*
 * Loads one level's scene from a split data file, owns its background, animations and actors, and
 * runs its per-frame logic, cutscenes and scripted triggers. The constructor reads the level's
 * record and binds the actors to animations. It then loads resources and fires the initialize and
 * loaded events. Each update ticks the background and actors and then rebuilds the active and draw
 * lists that draw walks layer by layer. Trailers (cutscenes) and triggers read short arrays
 * through a shared cursor, curTriggerData and curDataIndex, which initTrigger and endTrigger save
 * and restore on an eight-deep stack. Subclasses supply actor creation, actions, function values
 * and the hooks called at each stage.
 */
package cn.zx.android.client.engine;

import cn.zx.android.client.engine.base.GAStar;
import cn.zx.android.client.engine.base.GColor;
import cn.zx.android.client.engine.base.GPoint;
import cn.zx.android.client.engine.base.GSize;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.layer.GLayer;
import cn.zx.android.client.engine.map.GBackGround;
import cn.zx.android.client.engine.touchevent.GMotionEvent;
import cn.zx.android.client.engine.touchevent.GTouchDispatcher;

import java.io.IOException;
import java.util.Vector;

public abstract class GScene extends GLayer {

	// keyframe data format:[0]keyframe[1]x[2]y[3]action&flag[4]event(event
	// == -1 no event)
	public static final int KEYFRAME_FRAME = 0;
	public static final int KEYFRAME_X = 1;
	public static final int KEYFRAME_Y = 2;
	public static final int KEYFRAME_FLAG = 3;
	public static final int KEYFRAME_COMMAND = 4;
	public static final int KEYFRAME_DATA_SIZE = 5;
	public static final int KEYFRAME_DATA_BEGIN = 1;
	public static final int KEYFRAME_ACTION = 3;
	public static final int KEYFRAME_ACTION_MASK = 0xff;

	// action flag
	public static final int KEYFRAME_FLAG_DELETEME = 1 << 14; // disable actor
	public static final int KEYFRAME_FLAG_FLIPY = 1 << 12;
	public static final int KEYFRAME_FLAG_FLIPX = 1 << 13;
	public static final int KEYFRAME_FLAG_HIDE = 1 << 15;

	public static boolean isDrawWhite = false;
	public static byte[] animEffectMask;

	// trailer actor id slot and its skip flag
	public static final int THREAD_ACTOR_ID_FLAG_SKIP = 1 << 15;
	public static final int THREAD_ACTOR_ID = 0;

	// trigger data type
	public static final int TYPE_FUNCTION = 1;
	public static final int TYPE_NUMBER = 0;
	public static final int TYPE_VARIABLE = 2;
	// comparison operator
	public static final int OP_EQ = 0;
	public static final int OP_NE = 1;
	public static final int OP_LT = 2;
	public static final int OP_GT = 3;
	public static final int OP_LE = 4;
	public static final int OP_GE = 5;
	// compute operator
	public static final int COM_PLUS = 0;
	public static final int COM_MINUS = 1;
	public static final int COM_MULTI = 2;
	public static final int COM_DIVIDE = 3;
	// condition type
	public static final int TYPE_CONDITION = 3;
	public static final int TYPE_ACTION = 4;
	public static final int TYPE_OPERATOR = 5;

	public static final int COND_FINAL = 0;
	public static final int COND_AND = 1;
	public static final int COND_OR = 2;
	// view border
	public static int OFF_VIEW_LIMIT_W = 50;
	public static int OFF_VIEW_LIMIT_H = 50;

	public static final int L_TILE_LEN = 16;

	// direction
	public static final int LEFT = 0;
	public static final int TOP = 0;

	public static final byte TEMP_COUNT = 0;

	public int level;

	public String name;

	public String[] texts;

	public int bgIndex;

	public GBackGround bg;

	public int bgWidth = Integer.MAX_VALUE;

	public int bgHeight = Integer.MAX_VALUE;

	public GAnimation[] anims;

	/**
	 * One bit per animation index, 64 per long; a set bit makes loadAnimation build that
	 * animation.
	 */
	public long[] loadAnimMask;

	protected GAStar astar = null;

	public GActor player;

	GColor bgColor = new GColor(255, 255, 255, 255);

	public final int SCREEN_HEIGHT = GWorld.getWorld().screenSize.height;

	public final int SCREEN_WIDTH = GWorld.getWorld().screenSize.width;

	/**
	 * Half of the spare screen width when the map is narrower than the screen; stays -1 otherwise.
	 */
	private int mapTrans_x = -1;

	private int mapTrans_y = -1;

	/**
	 * Next id handed to a loaded or cloned actor; it only grows, so ids stay unique within the
	 * scene.
	 */
	public int sceneObjID = 0;

	public boolean isRunning = true;

	public boolean isLogic = true;

	public static boolean isDrawBattleUI = true;

	public int sceneFrameCount = 0;

	public int stateFrameCount = 0;

	public int viewX;
	public int viewY;

	private int viewW;
	private int viewH;

	public int initViewW;
	public int initViewH;

	public int viewSpeed = 8;

	public int viewLimitX = 100;
	public int viewLimitW = Integer.MAX_VALUE;
	public int viewLimitY = 100;
	public int viewLimitH = Integer.MAX_VALUE;

	public boolean forceView = true;
	public boolean smoothView = false;

	public Vector activeActorList;

	public Vector drawActorList;

	public Vector actorList;

	public Vector addActorList;

	public int activeCount;

	public int drawCount;

	public byte[] actorLayers;

	public GActor viewActor;

	public GActor oldViewActor;

	public int destViewX;

	public int destViewY;

	public int oldDestViewX;

	public int oldDestViewY;

	/**
	 * viewW is still 0 when this initializer runs, so the constructor and setViewW recompute it.
	 */
	int offsetViewW = viewW >> 1;

	int offsetViewH = viewH >> 1;

	/**
	 * Indexed as [trailer][track][shorts]; each track is an actor id followed by five-short
	 * keyframes.
	 */
	public short[][][] trailerData;

	public short[][] trailerActionData;

	public int curTrailerFrameId = -1;

	public boolean trailerEnd = true;

	public short[][] triggerData;

	public byte[][] triggerEventList;

	public boolean triggerEnd = true;

	public short[] curTriggerData;

	/**
	 * Saved cursors for nested script runs; more than eight nested initTrigger calls overflow
	 * these arrays.
	 */
	public short[][] recursionTriggerData = new short[8][];

	public int curDataIndex;

	public int[] recursionDataIndex = new int[8];

	public byte recursionLevel = 0;

	public int eventActorClass = -1;

	public int eventActorId = -1;

	public int eventActorAction = -1;

	public int collideActorClass = -1;

	public int collideActorId = -1;

	public int collideActorAction = -1;

	public int activateActorClass = -1;

	public int activateActorId = -1;

	public int activateActorAction = -1;

	public int eventTimerId = -1;

	public short[][] curTrailer;

	protected float scaleRate = 1f;

	public abstract GActor createActor(int id, int actionId, int animId);

	public abstract void createSceneExtra();

	public abstract void beginTrailer();

	public abstract void endTrailer();

	public abstract void checkStatusLogic();

	public abstract void executeAction(int actionId);

	public abstract void fireInitializeEvent();

	public abstract void fireUnloadedEvent();

	public abstract void fireLoadedEvent();

	public abstract int getFunctionValue(int code);

	public abstract void loadSpecialData();

	public abstract void otherLogic();

	protected abstract void removeActorRelated(GActor actor);

	public abstract void sceneLogic();

	protected abstract void statisticsLogic();

	public abstract void drawOther(GGraphics g);

	protected abstract void updateTouchActorList();

	/**
	 * Reuses a disabled actor with the same animId as a pool entry, otherwise clones the template,
	 * gives it the next id and appends it straight to actorList rather than the pending list.
	 */
	public GActor addActor(GActor actor, int actionId, int x, int y) {
		GActor newActor = getActor(actor.animId, true);
		if (newActor == null) {
			newActor = new GActor();
			newActor.clone(actor);
			newActor.id = sceneObjID;
			actorList.add(newActor);
			sceneObjID++;
		}
		setActor(newActor, actionId, x, y);
		return newActor;
	}

	/**
	 * Queues the actor for updateActorList, which appends it after removals; an actor already
	 * queued is not queued twice.
	 */
	public void addActor(GActor actor) {
		if (!addActorList.contains(actor)) {
			addActorList.add(actor);
		}
	}

	protected abstract GAnimation createAnimation(int animIndex, int grpIndex);

	public GScene() {
	}

	public GScene(int level) {
		this(level, GWorld.getWorld().screenSize.width,
				GWorld.getWorld().screenSize.height, GConfig.SCENE_SPLIT_COUNT,
				GConfig.BACK_SPLIT_COUNT, GConfig.ANIMATION_COUNT);
	}

	/**
	 * The view size is stored before createScene runs because loadDepend sizes the background and
	 * view limits from viewW and viewH.
	 */
	public GScene(int level, int viewWidth, int viewHeight, int sceneSplitCount,
			int backSplitCount, int actionSplitCount) {
		this.level = level;
		viewW = viewWidth;
		initViewW = viewWidth;
		viewH = viewHeight;
		initViewH = viewHeight;
		offsetViewW = viewW >> 1;
		offsetViewH = viewH >> 1;
		initSceneData();
		this.createScene(true);
	}

	protected void initSceneData() {
		// do nothing;
	}

	/**
	 * The record table at the file head holds one int per level; the entry at level %
	 * SCENE_SPLIT_COUNT - 1 is the byte count to skip, so the first level of a split matches no
	 * entry and reads straight after the table. With a split count of 10, level 23 opens file
	 * suffix 2 and skips by entry 2.
	 */
	public void createScene(boolean initBorderEffect) {
		try {
			String sceneFile = GConfig.FILE_SCENE;
			int splitIndex = level / GConfig.SCENE_SPLIT_COUNT;
			GDataInputStream dis = new GDataInputStream(sceneFile
					+ String.valueOf(splitIndex));
			int len = dis.readUnsignedShort();
			int skipLen = 0;
			for (int t = 0; t < len; t++) {
				int tmp = dis.readInt();
				if (t == (level % GConfig.SCENE_SPLIT_COUNT - 1)) {
					skipLen = tmp;
				}
			}
			dis.skipBytes(skipLen);

			this.load(dis);

			dis.close();
			loadDepend(GConfig.BACK_SPLIT_COUNT, GConfig.ANIMATION_COUNT);
			// The action is saved, actionIDNow cleared to -1 and the action re-applied through
			// setAction now that the animation is attached.
			for (int i = 0; i < actorList.size(); i++) {
				GActor actor = (GActor) actorList.get(i);
				actor.anim = anims[actor.animId];
				actor.initActor();
				int action = actor.actionIDNow;
				actor.actionIDNow = -1;
				actor.setAction(action, true);
			}
		} catch (Throwable t) {
			GTools.exception("XScene.loadScene() throw exception. level = "
					+ level, t);
		}
		createSceneExtra();
		GSize temp = GWorld.getWorld().screenSize;
		if (bg != null) {
			// Centers a map smaller than the screen: a 800-pixel screen and a 40-column map of
			// 16-pixel tiles give mapTrans_x 80 and viewW 640.
			if (temp.width > bg.tileW * bg.columns) {
				this.mapTrans_x = (temp.width - bg.tileW * bg.columns) >> 1;
				viewW = bg.tileW * bg.columns;
				bg.viewW = viewW;
			}
			if (temp.height > bg.tileH * bg.rows) {
				this.mapTrans_y = (temp.height - bg.tileH * bg.rows) >> 1;
				viewH = bg.tileH * bg.rows;
				bg.viewH = viewH;
			}
		}
		touchEnabled_ = true;
		sceneInitialize();
		sceneLoaded();
	}

	private void sceneUnloaded() {
		fireUnloadedEvent();
		dispose();
	}

	/**
	 * A first failure of initResource is retried once; a second failure propagates out.
	 */
	public void sceneInitialize() {
		try {
			initResource();
		} catch (Exception e) {
			initResource();
		}
		this.fireInitializeEvent();
	}

	public void sceneLoaded() {
		fireLoadedEvent();
	}

	public void dispose() {
		GTools.GC(0);
	}

	public void releaseResource() {
		if (bg != null) {
			bg.releaseResource();
		}
		for (int i = 0; i < anims.length; i++) {
			if (anims[i] != null) {
				anims[i].releaseResource();
			}
		}
	}

	public void initResource() {
		if (bg != null) {
			bg.initResource();
		}
		for (int i = 0; i < anims.length; i++) {
			if (anims[i] != null) {
				anims[i].initResource();
			}
		}
	}

	public void initBGResource() {
		if (bg != null) {
			bg.initResource();
		}
	}

	public void releaseBGResource() {
		if (bg != null) {
			bg.releaseResource();
		}
	}

	/**
	 * Reads, in this fixed order: name, background index, animation mask, actor layer map, texts,
	 * actors, trailer tracks, trailer action scripts and triggers. Length fields followed by >> 1
	 * are byte counts turned into short counts, so 10 bytes means 5 shorts.
	 */
	public final void load(GDataInputStream dis) throws IOException {
		int i, j, len;
		this.name = dis.readString();

		this.bgIndex = dis.readShort();

		byte maskCount = dis.readByte();
		loadAnimMask = new long[maskCount];
		for (int k = 0; k < maskCount; k++) {
			this.loadAnimMask[k] = dis.readLong();
		}

		int layercount = dis.readByte();
		this.actorLayers = new byte[layercount];
		for (i = 0; i < layercount; i++) {
			this.actorLayers[i] = dis.readByte();
		}

		len = dis.readShort();
		this.texts = new String[len];
		for (i = 0; i < this.texts.length; i++) {
			this.texts[i] = dis.readString();
		}

		int actorLen = dis.readShort();
		this.actorList = null;
		this.actorList = new Vector();
		this.addActorList = new Vector();
		this.activeActorList = null;
		this.activeActorList = new Vector();
		this.drawActorList = null;
		this.drawActorList = new Vector();
		for (i = 0; i < actorLen; i++) {
			short thisDataLen = dis.readShort();
			short type = (short) dis.readUnsignedByte();
			int layer = dis.readUnsignedByte();
			byte bossLevel = dis.readByte();
			int action = dis.readInt();
			// createActor receives the type, the record index and the action read, and the actor's
			// load gets the record's data length.
			GActor actor = createActor(type, i, action);
			actor.scene = this;
			actor.load(dis, thisDataLen, type, layer, bossLevel, action);
			GTools.log("load actor : " + (int) type + " " + layer);
			actor.id = sceneObjID;
			sceneObjID++;
			this.actorList.add(actor);
		}

		int trailerCount = dis.readShort();
		this.trailerData = new short[trailerCount][][];
		for (i = 0; i < this.trailerData.length; i++) {
			len = dis.readByte();
			this.trailerData[i] = new short[len][];
			for (j = 0; j < this.trailerData[i].length; j++) {
				int thisTrailerLen = dis.readShort() >> 1;
				this.trailerData[i][j] = new short[thisTrailerLen];
				for (int k = 0; k < this.trailerData[i][j].length; k++) {
					this.trailerData[i][j][k] = dis.readShort();
				}
			}
		}

		this.trailerActionData = new short[trailerCount][];
		for (i = 0; i < this.trailerActionData.length; i++) {
			len = dis.readShort() >> 1;
			this.trailerActionData[i] = new short[len];
			for (int k = 0; k < this.trailerActionData[i].length; k++) {
				this.trailerActionData[i][k] = dis.readShort();
			}
		}

		int triggerCount = dis.readShort();
		this.triggerEventList = new byte[triggerCount][];
		this.triggerData = new short[triggerCount][];
		for (i = 0; i < this.triggerEventList.length; i++) {
			len = dis.readByte();
			this.triggerEventList[i] = new byte[len];
			for (int k = 0; k < this.triggerEventList[i].length; k++) {
				this.triggerEventList[i][k] = dis.readByte();
			}
			len = dis.readShort() >> 1;
			this.triggerData[i] = new short[len];
			for (int k = 0; k < this.triggerData[i].length; k++) {
				this.triggerData[i][k] = dis.readShort();
			}
		}

		sceneFrameCount = 0;
		loadSpecialData();
	}

	public final void loadDepend(int backSplitCount, int animationCount) {
		// A negative bgIndex means no background, leaving bgWidth and bgHeight at
		// Integer.MAX_VALUE and astar null.
		if (bgIndex >= 0) {
			bg = GBackGround.loadBackground(bgIndex, viewW, viewH,
					backSplitCount);
			bgWidth = bg.tileW * bg.columns;
			bgHeight = bg.tileH * bg.rows;
			// enough to see boundary
			viewLimitW = Math.max(0, bgWidth - viewW - OFF_VIEW_LIMIT_W);
			viewLimitH = Math.max(0, bgHeight - viewH - OFF_VIEW_LIMIT_H);
			bgColor = new GColor(bg.color);
			astar = new GAStar(bg.phylayer.phydata, bg.columns, bg.rows);
		}
		GTools.log("loadDepend");
		anims = loadAnimation(animationCount);
	}

	protected GAnimation[] loadAnimation(int animationCount) {
		final GAnimation[] ret = new GAnimation[animationCount];
		for (int i = 0; i < animationCount; i++) {
			// Animation i uses bit i % 64 of word i / 64, so animation 70 is bit 6 of word 1;
			// slots with a clear bit stay null, and the mask needs a word for every 64 animations
			// counted.
			if ((loadAnimMask[i / 64] & 1L << i % 64) != 0L) {
				ret[i] = createAnimation(i, 0);
				ret[i].id = i;
				ret[i].initResource();
			}
		}
		return ret;
	}

	/**
	 * Runs a whole trailer in a blocking loop, one frame per pass, until track 0 passes its last
	 * keyframe. The trailer's action script gets its own cursor starting at index 1 on the trigger
	 * stack, and the view actor chosen by initTrailer is swapped back at the end.
	 */
	public void runTrailer(boolean cameraControl, int trailerId) {
		this.curTrailer = this.trailerData[trailerId];
		curTrailerFrameId = 0;
		trailerEnd = false;
		initTrailer(this.curTrailer);
		initTrigger();
		curTriggerData = trailerActionData[trailerId];
		curDataIndex = 1;
		if (cameraControl) {
			beginTrailer();
		}
		while (!trailerEnd) {
			upDateNeedDraw();
			updateTrailer(curTrailer, curTrailerFrameId++);
			draw(GWorld.getWorld().g);
		}
		if (cameraControl) {
			endTrailer();
		}
		endTrigger();
		setViewActor(oldViewActor);
	}

	private void upDateNeedDraw() {
		for (int i = 0; i < actorList.size(); i++) {
			GActor actor = (GActor) actorList.get(i);
			if (actor.enabled) {
				actor.calcNeedDraw();
			}
		}
	}

	/**
	 * Only track 0 may end the trailer; the other tracks just follow their keyframes.
	 */
	public void updateTrailer(short[][] trainer, int time) {

		if (bg != null) {
			bg.tick();
		}

		for (int i = 0; i < trainer.length; i++) {
			boolean needEnd = (i == 0);
			updateTrailerActor(trainer[i], time, needEnd);
		}
	}

	/**
	 * Moves one trailer actor to the state of the given frame.
	 *
	 * @param trailer
	 *            actor id followed by keyframes
	 * @param time
	 *            current trailer frame
	 * @param controlView
	 *            whether this actor decides the trailer's end
	 */
	public void updateTrailerActor(short[] trailer, int time,
			boolean controlView) {
		// Keyframes start at index 1 and come in groups of KEYFRAME_DATA_SIZE shorts; a set skip
		// bit in the id slot leaves this actor untouched.
		GActor actor;
		if ((trailer[0] & THREAD_ACTOR_ID_FLAG_SKIP) == 0) {
			int i, k = -1, h = -1;
			actor = (GActor) this.actorList.get(trailer[THREAD_ACTOR_ID]);
			int x, y;
			int action;
			int actionTime;
			// After the scan h is the last keyframe at or before time and k the first one after
			// it; h is set only when the first keyframe lies at or before time.
			for (i = 1; i < trailer.length;) {
				if (time >= trailer[i + KEYFRAME_FRAME]) {
					h = i;
					i = i + KEYFRAME_DATA_SIZE;
				} else {
					k = i;
					break;
				}
			}
			// k stays -1 once time is past the last keyframe
			short flag = trailer[h + KEYFRAME_FLAG];
			if ((flag & KEYFRAME_FLAG_DELETEME) != 0) {
				actor.enabled = false;
			} else {
				actor.enabled = true;
			}
			if ((flag & KEYFRAME_FLAG_HIDE) != 0) {
				actor.setVisible(false);
			} else {
				actor.setVisible(true);
				actor.needDraw = true;
			}
			if ((flag & KEYFRAME_FLAG_FLIPX) != 0) {
				actor.flipX = true;
			} else {
				actor.flipX = false;
			}
			if ((flag & KEYFRAME_FLAG_FLIPY) != 0) {
				actor.flipY = true;
			} else {
				actor.flipY = false;
			}
			x = (int) actor.getPosX();
			y = (int) actor.getPosY();
			// Each frame covers the remaining distance divided by the frames left, so the target
			// is hit on the frame before the keyframe: from x 0 toward 100 at frame 10, time 6
			// gives 25, then 50, 75 and 100.
			if (k > 0) {
				x = x
						+ (trailer[k + KEYFRAME_X] - x)
						/ (trailer[k + KEYFRAME_FRAME] - time);
				y = y
						+ (trailer[k + KEYFRAME_Y] - y)
						/ (trailer[k + KEYFRAME_FRAME] - time);
			}
			// The action id shares the flag word with the flag bits, in its low 8 bits.
			action = trailer[h + KEYFRAME_FLAG] & KEYFRAME_ACTION_MASK;
			actionTime = time - trailer[h + KEYFRAME_FRAME];

			// The action is restarted and stepped once per frame since the keyframe, so the
			// animation matches time even when frames are skipped.
			actor.setAction(action, true);
			for (int q = 0; q < actionTime; q++) {
				actor.nextFrame();
			}
			actor.setPosition(x, y);

			// A command fires only on its keyframe's exact frame; the command value itself is not
			// read as an index, the next action id is taken in order from the trailer's action
			// script.
			if (trailer[h + KEYFRAME_COMMAND] >= 0
					&& time == trailer[h + KEYFRAME_FRAME]) {
				skip(1);
				executeAction(getShort());
			}
			if (controlView) {
				if (k < 0) {
					trailerEnd = true;
				} else if (trailer[k + KEYFRAME_FRAME]
						- trailer[h + KEYFRAME_FRAME] <= 1) {
					bg.updateBg = true;
				}
			}
		}
	}

	/**
	 * Clears the skip bit on every track in the loaded data so all tracks run, places each actor
	 * at its first keyframe, and makes track 0's actor the view actor.
	 */
	public void initTrailer(short[][] trailer) {
		GActor actor;
		for (int i = 0; i < trailer.length; i++) {
			trailer[i][THREAD_ACTOR_ID] = (short) (trailer[i][THREAD_ACTOR_ID] & ~THREAD_ACTOR_ID_FLAG_SKIP);
			actor = (GActor) actorList.get(trailer[i][THREAD_ACTOR_ID]);
			if (i == 0) {
				setViewActor(actor);
			}
			actor.setPosition(trailer[i][KEYFRAME_DATA_BEGIN + KEYFRAME_X],
					trailer[i][KEYFRAME_DATA_BEGIN + KEYFRAME_Y]);
		}
	}

	/**
	 * Blocks, advancing and drawing frames, until the actor reports its action over.
	 */
	public void playActorAction(GActor actor) {
		while (!actor.actionOver) {
			updateFrame();
			draw(GWorld.getWorld().g);
		}
	}

	/**
	 * Blocks while the actor's flag 1024 stays set, moving it each frame.
	 */
	public void moveActorTo(GActor actor) {
		while (actor.getFlag(1024)) {
			actor.updatePos();
			updateFrame();
			draw(GWorld.getWorld().g);
		}
	}

	public void skip(int b) {
		curDataIndex += b;
	}

	/**
	 * Reads the action id and parameter count, then passes over each parameter, whose leading
	 * short is its size in bytes halved to a short count.
	 */
	public void skipAction() {
		getShort();
		int paramCount = getShort();
		for (int i = 0; i < paramCount; i++) {
			skip(getShort() >> 1);
		}
	}

	public int getShort() {
		return curTriggerData[curDataIndex++];
	}

	/**
	 * Only function parameters are evaluated; numbers, variables and any other type come back as
	 * read.
	 */
	public int getParameterValue(int type, int value) {
		switch (type) {
		case TYPE_FUNCTION: {
			value = getFunctionValue(value);
		}
			break;

		case TYPE_NUMBER:
			break;
		}

		return value;
	}

	/**
	 * A parameter is two shorts, type then value.
	 */
	public int getParameter() {
		int type = getShort();
		int value = getShort();
		return getParameterValue(type, value);
	}

	public void initTrigger() {
		recursionTriggerData[recursionLevel] = curTriggerData;
		recursionDataIndex[recursionLevel] = curDataIndex;
		recursionLevel++;
	}

	/**
	 * Must pair with an earlier initTrigger; an extra call drives recursionLevel to -1 and fails
	 * on the array index.
	 */
	public void endTrigger() {
		recursionLevel--;
		curTriggerData = recursionTriggerData[recursionLevel];
		curDataIndex = recursionDataIndex[recursionLevel];
	}

	/**
	 * Conditions are a prefix tree: a final test is a tag, a parameter, an operator and a
	 * parameter, seven shorts in all, while AND and OR give a child count and then the children.
	 * Every child is evaluated with no short-circuit, which keeps the cursor moving past all of
	 * them; an unknown operator yields false.
	 */
	public boolean getCondition() {
		boolean match = false;
		switch (getShort()) {
		case COND_FINAL: {
			int a = getParameter();
			int type = getShort();
			int b = getParameter();
			switch (type) {
			case OP_EQ:
				match = a == b ? true : false;
				break;
			case OP_NE:
				match = a != b ? true : false;
				break;
			case OP_LT:
				match = a < b ? true : false;
				break;
			case OP_GT:
				match = a > b ? true : false;
				break;
			case OP_LE:
				match = a <= b ? true : false;
				break;
			case OP_GE:
				match = a >= b ? true : false;
				break;
			}
		}
			break;
		case COND_AND: {
			int matchCondition = getShort();
			match = true;
			for (int i = 0; i < matchCondition; i++) {
				if (!getCondition()) {
					match = false;
				}
			}
		}
			break;

		// COND_OR and any other type
		default: {
			int matchCondition = getShort();
			match = false;
			for (int i = 0; i < matchCondition; i++) {
				if (getCondition()) {
					match = true;
				}
			}
		}
			break;
		}
		return match;
	}

	/**
	 * When the condition fails the cursor stays just after it and no action is read. Otherwise a
	 * count follows, then actions that each take one skipped short and an action id; an action
	 * that sets triggerEnd stops the rest.
	 */
	public void runTrigger() {
		if (getCondition()) {
			int size = curTriggerData[curDataIndex++];
			for (int i = 0; i < size; i++) {
				if (triggerEnd) {
					break;
				}
				skip(1);
				int action = getShort();
				executeAction(action);
			}
		}
	}

	/**
	 * Stores the first three arguments in eventActorClass, eventActorId and eventActorAction in
	 * that order, then fires eventValue.
	 */
	public void fireEvent(int eventType, int actorType, int actorId,
			int eventValue) {
		this.eventActorClass = eventType;
		this.eventActorId = actorType;
		this.eventActorAction = actorId;
		fireEvent(eventValue);
	}

	/**
	 * Every trigger listing eventId runs with a cursor starting at 0 and is restored afterwards;
	 * an id listed twice in one trigger runs it twice. Ids are compared with bytes, so only -128
	 * to 127 can match.
	 */
	public void fireEvent(int eventId) {
		if (triggerEventList != null) {
			for (int i = 0; i < triggerEventList.length; i++) {
				for (int k = 0; k < triggerEventList[i].length; k++) {
					if (eventId == triggerEventList[i][k]) {
						initTrigger();
						curTriggerData = triggerData[i];
						curDataIndex = 0;
						triggerEnd = false;
						this.runTrigger();
						this.endTrigger();
					}
				}
			}
		}
	}

	@Override
	public void update() {
		// Nothing runs and sceneFrameCount stays still while isLogic is false.
		if (isLogic) {
			updateTouchActorList();
			updateLogic(true);
			statisticsLogic();
			checkStatusLogic();
			sceneFrameCount++;
		}
	}

	/**
	 * Passing false only advances animation frames, without actor logic, movement or AI.
	 */
	public void updateLogic(boolean updateActor) {

		if (bg != null) {
			bg.tick();
		}

		otherLogic();
		sceneLogic();
		for (int i = 0; i < actorList.size(); i++) {
			GActor actor = (GActor) actorList.get(i);
			if (actor.enabled) {
				actor.nextFrame();
				if (updateActor) {
					actor.updateLogic();
					actor.updatePos();
					actor.doAI();
				}
			}
		}
		updateView();
		updateActorList();
	}

	/**
	 * Removal runs backwards so indices stay valid, and queued actors join only after it. The
	 * lists are then rebuilt: enabled actors with needDraw are active, and visible ones among them
	 * are also drawn.
	 */
	public void updateActorList() {
		int i;
		for (i = actorList.size() - 1; i >= 0; i--) {
			GActor actor = (GActor) actorList.get(i);
			if (actor.needRemove) {
				removeActorRelated((GActor) actorList.get(i));
				actorList.remove(i);
			}
		}
		for (i = 0; i < addActorList.size(); i++) {
			actorList.add(addActorList.get(i));
		}
		addActorList.clear();
		activeCount = 0;
		drawCount = 0;
		activeActorList.clear();
		drawActorList.clear();
		for (int j = 0; j < actorList.size(); j++) {
			GActor actor = (GActor) actorList.get(j);
			if (actor.needDraw && actor.enabled) {
				activeActorList.add(actor);
				activeCount++;
				if (actor.isVisible()) {
					drawActorList.add(actor);
					drawCount++;
				}
			}
		}
		sortActorList(drawActorList);
	}

	/**
	 * Advances background and actor animation only, for the blocking loops that skip game logic.
	 */
	public void updateFrame() {
		if (bg != null) {
			bg.tick();
		}
		for (int i = actorList.size() - 1; i >= 0; i--) {
			GActor actor = (GActor) actorList.get(i);
			if (actor.enabled) {
				actor.nextFrame();
			}
		}
	}

	public GPoint convertPos2Logic(int x, int y) {
		int tileW = bg.tileW;
		int tileH = bg.tileH;
		return GPoint.make(x, y);
	}

	public GPoint convertLogic2Pos(int x, int y) {
		return GPoint.make(x, y);
	}

	/**
	 * Pixel to tile by integer division: (40, 20) with 16-pixel tiles gives (2, 1).
	 */
	public GPoint convertPos2LogicTile(int x, int y) {
		int tileW = bg.tileW;
		int tileH = bg.tileH;
		int logicX = x / tileW;
		int logicY = y / tileH;
		return GPoint.make(logicX, logicY);
	}

	public void updateView() {
	}

	public void setActor(GActor actor, int actionId, int x, int y) {
		if (actor != null) {
			actor.enabled = true;
			actor.setVisible(true);
			actor.needDraw = true;
			actor.setAction(actionId, true);
			actor.prevPosX = actor.getPosX();
			actor.prevPosY = actor.getPosY();
			actor.setPosition(x, y);
		}
	}

	public void setViewActor(GActor actor) {
		oldViewActor = viewActor;
		viewActor = actor;
	}

	/**
	 * Coordinates are bounded by viewLimitX..viewLimitW and viewLimitY..viewLimitH before the
	 * background follows.
	 */
	public void setViewPort(int vx, int vy) {
		viewX = GTools.limit(vx, viewLimitX, viewLimitW);
		viewY = GTools.limit(vy, viewLimitY, viewLimitH);
		if (bg != null) {
			bg.setViewPort(viewX, viewY);
		}
	}

	/**
	 * Searches newest first; with needDisabled true only disabled actors match, which is how
	 * addActor finds reusable ones.
	 */
	public GActor getActor(int animID, boolean needDisabled) {
		GActor actor;
		for (int i = actorList.size() - 1; i >= 0; i--) {
			actor = (GActor) actorList.get(i);
			if (actor != null && actor.animId == animID) {
				if (!needDisabled || !actor.enabled) {
					return actor;
				}
			}
		}
		return null;
	}

	/**
	 * Row-major index after GTools.limit bounds the point by the map's last pixel; with 10 columns
	 * and 16-pixel tiles, (35, 50) is row 3, column 2, index 32.
	 */
	public int getTileIndex(int x, int y) {
		x = GTools.limit(x, bg.columns * bg.tileW - 1);
		y = GTools.limit(y, bg.rows * bg.tileH - 1);
		int p = y / bg.tileH * bg.columns;
		int q = x / bg.tileW;
		return p + q;
	}

	public GPoint getTilePoint(int x, int y) {
		x = GTools.limit(x, bg.columns * bg.tileW - 1);
		y = GTools.limit(y, bg.rows * bg.tileH - 1);
		int py = y / bg.tileH;
		int px = x / bg.tileW;
		// The point carries the row in x and the column in y, and getPhyTile reads it that way.
		return GPoint.makeOrigin(py, px);
	}

	/**
	 * Ceiling division: 32 by 16 gives 2, 33 gives 3.
	 */
	public int getTileByPos(int pos, int tile) {
		return pos % tile == 0 ? pos / tile : pos / tile + 1;
	}

	/**
	 * Returns -1 when the offset falls outside the physics data.
	 */
	public int getPhyTile(int posX, int posY) {
		GPoint p = this.getTilePoint(posX, posY);
		int offset = p.x * bg.columns + p.y;
		if (offset >= 0 && offset < bg.phylayer.phydata.length) {
			return (int) bg.phylayer.phydata[offset];
		}
		return -1;
	}

	public int getViewW() {
		return viewW;
	};

	/**
	 * Keeps the half width and the horizontal view limit in step with the new width.
	 */
	public void setViewW(int viewWidth) {
		viewW = viewWidth;
		offsetViewW = viewW >> 1;
		viewLimitW = Math.max(0, bgWidth - viewW - OFF_VIEW_LIMIT_W);
	}

	public int getViewH() {
		return viewH;
	};

	public void setViewH(int viewHeight) {
		viewH = viewHeight;
		offsetViewH = viewH >> 1;
		viewLimitH = Math.max(0, bgHeight - viewH - OFF_VIEW_LIMIT_H);
	}

	@Override
	public void draw(GGraphics g) {
		if (isVisible()) {
			drawSceneFast(g);
			drawOther(g);
		}
	}

	/**
	 * Each background layer i is drawn and then every actor layer j mapped to it, so actors appear
	 * above that layer; with no mapping, layer-0 actors go on top of all layers, and without a
	 * background nothing is drawn here.
	 */
	public void drawSceneFast(GGraphics g) {
		if (bg != null) {
			g.clearScreen(bgColor.value);

			for (int i = 0; i < bg.layerCount; i++) {
				bg.layers[i].draw(g);
				for (int j = 0; j < actorLayers.length; j++) {
					if (actorLayers[j] == i) {
						drawActor(g, j);
					}
				}
			}
			if (actorLayers.length == 0) {
				drawActor(g, 0);
			}
		}
	}

	public abstract void drawSpecialBg(GGraphics g);

	/**
	 * Relies on drawActorList being sorted by layer, so it stops at the first actor above
	 * currentLayer.
	 */
	public void drawActor(GGraphics g, int currentLayer) {
		for (int i = 0; i < drawActorList.size(); i++) {
			GActor actor = (GActor) drawActorList.get(i);
			if (actor.layer < currentLayer) {
				continue;
			} else if (actor.layer > currentLayer) {
				break;
			}
			if (actor.layer == currentLayer) {
				actor.draw(g);
			}
		}
	}

	/**
	 * Exchange sort by layer, then posY ascending, so actors lower on screen draw later and
	 * overlap those above; it costs O(n²) comparisons per call.
	 */
	protected void sortActorList(Vector list) {
		int len = list.size();
		for (int i = 0; i < len; i++) {
			GActor a = (GActor) list.get(i);
			for (int j = i + 1; j < len; j++) {
				GActor b = (GActor) list.get(j);
				if (a.layer > b.layer
						|| (a.layer == b.layer && a.posY > b.posY)) {
					list.set(i, b);
					list.set(j, a);
					a = b;
				}
			}
		}
	}

	/**
	 * Unknown operators add, and division by zero throws ArithmeticException.
	 */
	public int computeVariable(int a, int type, int b) {
		int res = 0;
		switch (type) {
		case COM_PLUS:
			res = a + b;
			break;
		case COM_MINUS:
			res = a - b;
			break;
		case COM_MULTI:
			res = a * b;
			break;
		case COM_DIVIDE:
			res = a / b;
			break;
		default:
			res = a + b;
			break;
		}
		return res;
	}

	@Override
	public void registerWithTouchDispatcher() {
		GTouchDispatcher.sharedDispatcher().addDelegate(this, 0);
	}

	/**
	 * The touch handlers here return false and never consume an event.
	 */
	@Override
	public boolean touchesMoved(GMotionEvent event) {
		return false;
	}

	@Override
	public boolean touchesEnded(GMotionEvent event) {
		return false;
	}

	@Override
	public boolean touchesCancelled(GMotionEvent event) {
		return false;
	}
}
