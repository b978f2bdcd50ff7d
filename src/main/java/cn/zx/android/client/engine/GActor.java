/*
 * Represents an animated object in a scene. It keeps position and velocity, collision and trigger
 * boxes, a bit-flag word, integer parameters and the playback state of a GAnimation. Playback
 * reads anim.action_data[action], where every frame takes six ints and the one at offset 3 is its
 * duration in ticks, so frameIndex is an int offset that steps by 6 rather than a frame number.
 * load fills the actor from a binary record, updateMe advances one tick per call, and drawMe turns
 * the position into screen coordinates using the camera offset before drawing the animation or a
 * placeholder cross.
 */
package cn.zx.android.client.engine;

import cn.zx.android.client.engine.io.GDataInputStream;

import java.io.IOException;

public class GActor extends GObject {
	/**
	 * These are masks into flag. ACTOR_FLAG_ONEOFF and ACTOR_FLAG_ISSCREEN are bits 6 and 7, which
	 * load also copies into oneoff and isScreen. Others, such as ACTOR_FLAG_NPC (0x2000, bit 13),
	 * live only in flag and are read by getFlag(13).
	 */
	public static final int ACTOR_FLAG_FACE = 0x4000;
	public static final int ACTOR_FLAG_MAPNAME = 0x10000;
	public static final int ACTOR_FLAG_NPC = 0x2000;
	public static final int ACTOR_FLAG_SAVE = 0x8000;	
	public static final int ACTOR_FLAG_SWITCH = 0x20000;
	public static final int ACTOR_FLAG_LOGIC = 0x200;
	public static final int ACTOR_FLAG_MONSTER = 0x800;
	public static final int ACTOR_FLAG_BOX = 0x1000;
	public static final int ACTOR_FLAG_PLAYER = 0x20;
	public static final int ACTOR_FLAG_ONEOFF = 0x40;
	public static final int ACTOR_FLAG_ISSCREEN = 0x80;
	public static final int ACTOR_FLAG_MOVING = 0x400;
	public static final int ACTOR_FLAG_BARRIER = 1 << 18;
	public static final int ACTOR_FLAG_BOX_SPECIAL = 0x80000;
	public static final int ACTOR_FLAG_ACTIVE = 1 << 8;

	public int id;
	public GScene scene;
	public GAnimation anim = null;// 动画
	public int animId;// 动画id

	/**
	 * Index into the animation's per-action arrays (action_data, actionX1 and the rest). setAction
	 * moves the old value into actionIDBefore.
	 */
	public int actionIDNow;
	public int actionIDBefore;
	public int frameId;
	/**
	 * frameIndex is an offset into action_data[actionIDNow]: frame n starts at 6 * n.
	 * frameDuration counts the ticks spent on the current frame.
	 */
	public int frameIndex;
	public int frameDuration;
	public boolean actionCycle = true;// 是否循环播放
	/**
	 * Set true when playback runs past the last frame (or, in preFrame, before the first). Cleared
	 * by setAction and by nextFrame's next ordinary step.
	 */
	public boolean actionOver;
	protected GEvent actionEvent;

	public boolean needDraw = true;
	public boolean isScreen = false;// 是否锁屏

	/**
	 * Both boxes stay empty until load gives them four entries (left, top, right, bottom) relative
	 * to posX/posY. drawActor checks for the empty case.
	 */
	public int[] collideBox = new int[0];// 碰撞盒子
	public int[] activeBox = new int[0];// 激活盒子
	/**
	 * Extra shorts from the load record; getParameter returns -1 past the end.
	 */
	public int[] parameters = new int[0];

	public float scale = 1f;

	public int layer = 0;
	public int phylayer;
	public int flag;

	public boolean flipX;
	public boolean flipY;
	public boolean enabled;
	public boolean oneoff;

	/**
	 * World coordinates, unless isScreen is set; then drawMe treats them as screen coordinates.
	 */
	public float posX;
	public float posY;
	public float prevPosX;
	public float prevPosY;
	public int destX;
	public int destY;
	public float vX;
	public float vY;
	public float velocity;

	protected GActor relatedActor;

	public boolean needRemove = false;

	public GActor() {
	}

	/**
	 * 复制一个角色
	 * 
	 * @param actor
	 *            被复制的角色
	 */
	public GActor(GActor actor) {
		// Adds the copy to the source's scene at once. anim is shared while the box and parameter
		// arrays are copied. id, scale, actionEvent, relatedActor and the camera and draw offsets
		// are not copied and keep their defaults, unlike in clone(GActor).
		this.scene = actor.scene;
		this.scene.addChild(this);
		this.animId = actor.animId;
		this.anim = actor.anim;
		this.actionIDNow = actor.actionIDNow;
		this.actionIDBefore = actor.actionIDBefore;
		this.frameId = actor.frameId;
		this.frameIndex = actor.frameIndex;
		this.frameDuration = actor.frameDuration;
		this.actionCycle = actor.actionCycle;
		this.actionOver = actor.actionOver;
		this.layer = actor.layer;
		this.phylayer = actor.phylayer;
		this.flag = actor.flag;
		this.flipX = actor.flipX;
		this.flipY = actor.flipY;
		this.setVisible(actor.isVisible());
		this.enabled = actor.enabled;
		this.needDraw = actor.needDraw;
		this.oneoff = actor.oneoff;
		this.isScreen = actor.isScreen;
		this.posX = actor.posX;
		this.posY = actor.posY;
		this.vX = actor.vX;
		this.vY = actor.vY;
		this.velocity = actor.velocity;

		this.collideBox = new int[actor.collideBox.length];
		System.arraycopy(actor.collideBox, 0, this.collideBox, 0,
				actor.collideBox.length);
		this.activeBox = new int[actor.activeBox.length];
		System.arraycopy(actor.activeBox, 0, this.activeBox, 0,
				actor.activeBox.length);
		this.parameters = new int[actor.parameters.length];
		System.arraycopy(actor.parameters, 0, this.parameters, 0,
				actor.parameters.length);
	}

	/**
	 * 创建一个GActor
	 * 
	 * @param scene
	 *            产生的场景
	 * @param animName
	 *            动画名
	 */
	public GActor(GScene scene, String animName) {
		// The animation is looked up before the scene is set. scene must not be null, or addChild
		// throws.
		super();
		loadAnim(animName);// 加载动画文件

		this.scene = scene;
		this.scene.addChild(this);
	}

	public GActor(String animName) {
		// Leaves scene null, so the actor belongs to no scene until one is assigned.
		loadAnim(animName);// 加载动画文件
	}

	/**
	 * 计算需求
	 */
	public void calcNeedDraw() {
		if (this.scene != null) {
			if (GTools.collideRects(this.posX + this.collideBox[INDEX_BOX_L],
					this.posY + this.collideBox[INDEX_BOX_T],
					this.collideBox[INDEX_BOX_R]
							- this.collideBox[INDEX_BOX_L],
					this.collideBox[INDEX_BOX_B]
							- this.collideBox[INDEX_BOX_T], this.scene.viewX,
					this.scene.viewY, this.scene.viewX
							+ GWorld.getWorld().screenSize.width,
					this.scene.viewY + GWorld.getWorld().screenSize.height)) {
				this.isScreen = true;
				this.needDraw = true;
			} else {
				this.isScreen = false;
				this.needDraw = false;
			}
		} else {
			this.needDraw = false;
		}
		this.isScreen = true;
		this.needDraw = true;
	}

	public void clone(GActor actor) {
		// Overwrites this actor's state in place from another one, after GObject's own copy.
		// Unlike the copy constructor it also takes id, scale, actionEvent and relatedActor. It
		// does not itself call addChild.
		super.clone(actor);
		this.anim = actor.anim;
		this.id = actor.id;
		this.animId = actor.animId;
		this.actionIDNow = actor.actionIDNow;
		this.actionIDBefore = actor.actionIDBefore;
		this.frameId = actor.frameId;
		this.frameIndex = actor.frameIndex;
		this.frameDuration = actor.frameDuration;
		this.actionCycle = actor.actionCycle;
		this.actionOver = actor.actionOver;
		this.layer = actor.layer;
		this.phylayer = actor.phylayer;
		this.flag = actor.flag;
		this.flipX = actor.flipX;
		this.flipY = actor.flipY;
		this.enabled = actor.enabled;
		this.oneoff = actor.oneoff;
		this.needDraw = actor.needDraw;
		this.isScreen = actor.isScreen;

		this.collideBox = new int[actor.collideBox.length];
		System.arraycopy(actor.collideBox, 0, this.collideBox, 0,
				this.collideBox.length);
		this.activeBox = new int[actor.activeBox.length];
		System.arraycopy(actor.activeBox, 0, this.activeBox, 0,
				this.activeBox.length);
		this.parameters = new int[actor.parameters.length];
		System.arraycopy(actor.parameters, 0, this.parameters, 0,
				this.parameters.length);

		this.scene = actor.scene;
		this.scale = actor.scale;
		this.actionEvent = actor.actionEvent;
		this.relatedActor = actor.relatedActor;
		this.posX = actor.posX;
		this.posY = actor.posY;
		this.vX = actor.vX;
		this.vY = actor.vY;
		this.velocity = actor.velocity;
	}

	public boolean contains(float x, float y) {
		float px = this.posX, py = this.posY;

		return false;
	}

	public void dispose() {
		if (this.anim != null) {
			this.anim.dispose();
			this.anim = null;
		}
		this.collideBox = null;
		this.activeBox = null;
		this.parameters = null;
	}

	/**
	 * 进行人工智能
	 */
	public void doAI() {
	}

	public void drawActionBox(GGraphics gg) {
		// Outlines the current action's box in red at posX/posY plus the action's top-left corner,
		// without adding camX/camY.
		float x = this.getPosX() + this.getActionX1();
		float y = this.getPosY() + this.getActionY1();
		float width = this.getActionWidth();
		float height = this.getActionHeight();
		gg.setColor(0xff0000);
		gg.drawRect(x, y, width, height);
	}

	/**
	 * 绘制actor
	 * 
	 * @param gg
	 *            画笔
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 */
	public void drawActor(GGraphics gg, int x, int y) {
		// In debug builds, outlines the collision box in blue, offset to the draw position. The
		// length test skips actors whose boxes were never loaded.
		if (GConfig.DEBUG && this.collideBox.length != 0) {
			gg.setColor(0x0000ff);
			// 绘制碰撞盒
			gg.drawRect(this.collideBox[INDEX_BOX_L] + x,
					this.collideBox[INDEX_BOX_T] + y,
					this.collideBox[INDEX_BOX_R]
							- this.collideBox[INDEX_BOX_L],
					this.collideBox[INDEX_BOX_B]
							- this.collideBox[INDEX_BOX_T]);
		}

		if (this.anim != null) {
			drawAnim(gg, x, y);
		} else {
			drawNoAnimActor(gg, x, y);
		}
	}

	protected void drawAnim(GGraphics gg, int x, int y) {
		// 绘制模式
		if (this.scale == 1) {
			this.anim.draw(gg.getCanvas(), x + this.drawOffX, y + this.drawOffY,
					this.flipX, this.flipY, this.actionIDNow, this.frameIndex,
					this.effectID);
		} else {
			try {
				gg.save();
				gg.translate(x, y);
				gg.scale(this.scale, this.scale);
				this.anim.draw(gg.getCanvas(), 0 + this.drawOffX, 0 + this.drawOffY,
						this.flipX, this.flipY, this.actionIDNow,
						this.frameIndex, this.effectID);
				gg.restore();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void drawExtra(GGraphics gg, float x, float y) {

	}

	public void drawExtraUp(GGraphics gg, float x, float y) {

	}

	/**
	 * 显示actor
	 */
	@Override
	public void drawMe(GGraphics gg) {
		// 是否可见
		if (this.isVisible()) {
			// Screen-locked actors draw at posX/posY directly, while the others add the camera
			// offset: posX 100 with camX -40 draws at x 60. drawExtra runs before the actor so it
			// lies underneath it; drawExtraUp runs after so it lies on top.
			float x = this.posX, y = this.posY;
			if (!this.isScreen) {
				// 处理场景位置
				x = posX + camX;
				y = posY + camY;
			}
			// 处理扩展
			if (this.isDrawExtra())
				drawExtra(gg, x, y);
			// 绘制角色
			drawActor(gg, (int) x, (int) y);
			// 处理额外绘制
			if (this.isDrawExtraUp())
				drawExtraUp(gg, x, y);
		}
	}

	/**
	 * 玩家是否碰上了另一个玩家
	 * 
	 * @param actor
	 *            该对象
	 * @return 是否碰上
	 */
	public boolean isCollideActor(GActor actor) {
		return GTools.isCollideArea(this.posX, this.posY, this.collideBox,
				actor.posX, actor.posY, actor.collideBox);
	}

	/**
	 * 绘制无动画的角色
	 * 
	 * @param gg
	 *            画笔
	 * @param x
	 *            x位置
	 * @param y
	 *            y位置
	 */
	public void drawNoAnimActor(GGraphics gg, int x, int y) {
		GTools.log("GActor : " + "drawNoAnimActor");
		gg.setColor(0xff0000);
		// Shifts the origin so the 20x20 red box, with its two diagonals, has its bottom edge
		// centred on (x, y).
		y -= 20;
		x -= 10;
		gg.drawRect(x, y, 20f, 20f);
		gg.drawLine(x, y, x + 20f, y + 20f);
		gg.drawLine(x + 20f, y, x, y + 20f);
	}

	/**
	 * 获得角色动画攻击区域盒子
	 */
	public int[] getActionBox() {
		return getActionBox(this.actionIDNow);
	}

	/**
	 * 获得角色动画攻击区域盒子
	 */
	public int[] getActionBox(int actionIdNow) {
		// The returned layout is {left, top, width, height}, unlike collideBox, which holds right
		// and bottom.
		return new int[] { getActionX1(actionIdNow), getActionY1(actionIdNow),
				getActionWidth(actionIdNow), getActionHeight(actionIdNow) };
	}

	/**
	 * 获得动作数量
	 * 
	 * @return 动作数量
	 */
	public int getActionCount() {
		return this.anim.getActionCount();
	}

	/**
	 * 返回该动作条件的动作
	 */
	public GEvent getActionEvent() {
		return actionEvent;
	}

	/**
	 * 当前动作高度
	 */
	public int getActionHeight() {
		return getActionY2(this.actionIDNow)
				- getActionY1(this.actionIDNow);
	}

	public int getActionHeight(int actionIdNow) {
		return getActionY2(actionIdNow)
				- getActionY1(actionIdNow);
	}

	/**
	 * 当前动作的时间
	 * 
	 * @return 当前动作的时间
	 */
	public int getActionTime() {
		return getActionTime(this.actionIDNow);
	}

	/**
	 * 获得该动作的时间
	 */
	public int getActionTime(int actionIdNow) {
		int time = 0;
		// Sums the duration at offset 3 of each six-int frame. An action of 12 ints with durations
		// 3 and 5 lasts 8 ticks.
		for (int i = 0; i < this.anim.action_data[actionIdNow].length; i += 6) {
			time = time + this.anim.action_data[actionIdNow][i + 3];
		}
		return time;
	}

	/**
	 * 当前动作宽度
	 */
	public int getActionWidth() {
		return getActionX2(this.actionIDNow)
				- getActionX1(this.actionIDNow);
	}

	public int getActionWidth(int actionIdNow) {
		return getActionX2(actionIdNow)
				- getActionX1(actionIdNow);
	}

	/**
	 * 获得攻击盒子最左边
	 */
	public int getActionX1() {
		// These action-box getters index the animation's per-action arrays directly, so anim must
		// be loaded and the action id must be in range.
		return this.anim.actionX1[this.actionIDNow];
	}

	/**
	 * 获得攻击盒子最左边
	 */
	public int getActionX1(int actionIdNow) {
		return this.anim.actionX1[actionIdNow];
	}

	/**
	 * 获得攻击盒子最右边
	 */
	public int getActionX2() {
		return this.anim.actionX2[this.actionIDNow];
	}

	/**
	 * 获得攻击盒子最右边
	 */
	public int getActionX2(int actionIdNow) {
		return this.anim.actionX2[actionIdNow];
	}

	/**
	 * 获得攻击盒子最上边
	 */
	public int getActionY1() {
		return this.anim.actionY1[this.actionIDNow];
	}

	/**
	 * 获得攻击盒子最上边
	 */
	public int getActionY1(int actionIdNow) {
		return this.anim.actionY1[actionIdNow];
	}

	/**
	 * 获得攻击盒子最下边
	 */
	public int getActionY2() {
		return this.anim.actionY2[this.actionIDNow];
	}

	/**
	 * 获得攻击盒子最下边
	 */
	public int getActionY2(int actionIdNow) {
		return this.anim.actionY2[actionIdNow];
	}

	/**
	 * 获得摄像机X坐标
	 * 
	 * @return 摄像机X坐标
	 */
	public int getCamX() {
		return this.camX;
	}

	/**
	 * 获得摄像机Y坐标
	 */
	public int getCamY() {
		return this.camY;
	}

	/**
	 * 获得绘制偏移
	 * 
	 * @return 绘制偏移
	 */
	public int getDrawOffX() {
		return this.drawOffX;
	}

	/**
	 * 获得绘制Y轴偏移
	 * 
	 * @return 绘制Y轴偏移
	 */
	public int getDrawOffY() {
		return this.drawOffY;
	}

	/**
	 * 获得标志
	 * 
	 * @param ind
	 *            标志索引
	 * @return 标志true/false
	 */
	public boolean getFlag(int ind) {
		// Indices 0-3, 6 and 7 read the mirrored fields. Any other index tests bit ind of flag;
		// for example, getFlag(13) is true when flag contains ACTOR_FLAG_NPC (0x2000).
		boolean ret = true;
		if (ind == 0)
			ret = this.flipX;
		else if (ind == 1)
			ret = this.flipY;
		else if (ind == 2)
			ret = this.enabled;
		else if (ind == 3)
			ret = this.isVisible();
		else if (ind == 6)
			ret = this.oneoff;
		else if (ind == 7)
			ret = this.isScreen;
		else if ((this.flag & (1 << ind)) == 0)
			ret = false;
		return ret;
	}

	/**
	 * 获得角色参数
	 * 
	 * @param ind
	 *            参数索引
	 * @return 参数
	 */
	public int getParameter(int ind) {
		// An index at or past the end gives -1. A negative index is not checked and throws.
		return (ind >= this.parameters.length) ? -1 : this.parameters[ind];
	}

	/**
	 * 获得X位置
	 * 
	 * @return X位置
	 */
	public float getPosX() {
		return this.posX;
	}

	/**
	 * 获得Y位置
	 * 
	 * @return Y位置
	 */
	public float getPosY() {
		return this.posY;
	}

	public GActor getRelatedActor() {
		return this.relatedActor;
	}

	/**
	 * 获得缩放
	 * 
	 * @return 缩放
	 */
	public float getScale() {
		return this.scale;
	}

	/**
	 * 初始化玩家
	 */
	public void initActor() {

	}

	/**
	 * 动画是否循环
	 * 
	 * @return true循环 / false不循环
	 */
	public boolean isActionCycle() {
		return actionCycle;
	}

	/**
	 * 是否绘制扩展图形
	 */
	public boolean isDrawExtra() {
		return drawExtra;
	}

	/**
	 * 是否绘制扩展图形在前-仅drawMe
	 */
	public boolean isDrawExtraUp() {
		return drawExtraUp;
	}

	/**
	 * 加载角色数据
	 * 
	 * @param dis
	 *            数据输入流
	 * @throws IOException
	 */
	public void load(GDataInputStream dis) throws IOException {
		// Record header: a short byte count that covers everything after it, then an unsigned
		// animId, an unsigned action id, a signed layer and a 32-bit flag word. The overload reads
		// the body.
		short length = dis.readShort();
		this.animId = dis.readUnsignedByte();
		this.actionIDNow = dis.readUnsignedByte();
		this.layer = dis.readByte();
		this.flag = dis.readInt();
		load(dis, length, this.animId, this.actionIDNow, this.layer, this.flag);
	}

	/**
	 * 加载人物
	 * 
	 * @param dis
	 *            数据输入流
	 * @param length
	 *            长度
	 * @param animId
	 *            动画id
	 * @param actionIdNow
	 *            当前角色动作
	 * @param layer
	 *            层次
	 * @param flag
	 *            标记
	 * @throws IOException
	 */
	public void load(GDataInputStream dis, int length, int animId,
			int actionIdNow, int layer, int flag) throws IOException {
		this.animId = animId;
		this.actionIDNow = actionIdNow;
		this.layer = layer;
		this.flag = flag;

		// 标志
		this.flipX = (flag & 1) != 0;
		this.flipY = (flag & 2) != 0;
		this.enabled = (flag & 4) != 0;
		this.setVisible((flag & 8) != 0);
		this.oneoff = (flag & 64) != 0;
		this.isScreen = (flag & 128) != 0;

		// One byte of the record is not used here and is skipped so the following reads line up.
		dis.skipBytes(1);
		this.posX = dis.readShort();
		this.posY = dis.readShort();

		// 碰撞
		this.collideBox = new int[4];
		// The record stores left, top, width and height. Right and bottom are rebuilt as
		// left+width and top+height, cast back to short: left -10 with width 20 gives right 10.
		this.collideBox[INDEX_BOX_L] = dis.readShort();
		this.collideBox[INDEX_BOX_T] = dis.readShort();
		this.collideBox[INDEX_BOX_R] = dis.readShort();
		this.collideBox[INDEX_BOX_R] = (short) (this.collideBox[INDEX_BOX_L] + this.collideBox[INDEX_BOX_R]);
		this.collideBox[INDEX_BOX_B] = dis.readShort();
		this.collideBox[INDEX_BOX_B] = (short) (this.collideBox[INDEX_BOX_T] + this.collideBox[INDEX_BOX_B]);

		// 触发盒
		this.activeBox = new int[4];
		// The trigger box uses the same width-to-edge conversion as the collision box.
		this.activeBox[INDEX_BOX_L] = dis.readShort();
		this.activeBox[INDEX_BOX_T] = dis.readShort();
		this.activeBox[INDEX_BOX_R] = dis.readShort();
		this.activeBox[INDEX_BOX_R] = (short) (this.activeBox[INDEX_BOX_L] + this.activeBox[INDEX_BOX_R]);
		this.activeBox[INDEX_BOX_B] = dis.readShort();
		this.activeBox[INDEX_BOX_B] = (short) (this.activeBox[INDEX_BOX_T] + this.activeBox[INDEX_BOX_B]);

		// 参数
		int paramSize = (length - 28) / 2;
		if (paramSize == 0) {
			return;
		}
		this.parameters = new int[paramSize];
		for (int i = 0; i < paramSize; i++) {
			this.parameters[i] = dis.readShort();
		}
	}

	/**
	 * 加载动画
	 * 
	 * @param animName
	 *            动画名字
	 */
	public void loadAnim(String animName) {
		// Fetches the animation by name from the world's animManager. anim is replaced even when
		// the lookup gives null.
		anim = (GAnimation) GWorld.getWorld().animManager.get(animName);
	}

	/**
	 * 进入下一帧
	 */
	public void nextFrame() {
		if (this.anim == null) {
			return;
		}
		// Counts one tick, then moves on once the frame's duration (offset 3) is reached. With
		// durations 2 and 3, frame 0 shows for 2 ticks and frame 1 for 3; after that a cycling
		// action wraps to 0 and sets actionOver.
		if (++this.frameDuration >= this.anim.action_data[this.actionIDNow][this.frameIndex + 3]) {
			this.frameIndex += 6;
			if (this.frameIndex >= this.anim.action_data[this.actionIDNow].length) {
				this.actionOver = true;
				if (this.actionCycle) {
					this.frameIndex = 0;
				} else {
					// A non-cycling action stays on its last frame. A oneoff actor is marked for
					// removal and returns before frameDuration is reset.
					this.frameIndex -= 6;
					if (this.oneoff) {
						this.needRemove = true;
						return;
					}
				}
			} else {
				this.actionOver = false;
			}
			this.frameDuration = 0;
		}
	}

	private long lastNextFrameTime = System.currentTimeMillis();

	/**
	 * 进行下一帧,单位是毫秒
	 */
	public void nextFrameInFixTime() {
		// Advances at most one frame per call, and only when more than 100 ms have passed since
		// the last advance. A frame's duration then counts roughly 100 ms steps, provided this is
		// called often enough.
		if (System.currentTimeMillis() - lastNextFrameTime > 100) {
			lastNextFrameTime = System.currentTimeMillis();
			nextFrame();
		}
	}

	public void preFrame() {
		// Reverse playback. Unlike nextFrame, the tick is counted even with no animation. Stepping
		// before the first frame either wraps to the last frame's offset (length - 6) or stays at
		// 0. actionOver is not cleared here.
		this.frameDuration++;
		if (this.anim != null && this.frameDuration >= this.anim.action_data[this.actionIDNow][this.frameIndex + 3]) {
			this.frameIndex -= 6;
			if (this.frameIndex < 0) {
				this.actionOver = true;
				if (this.actionCycle) {
					this.frameIndex = this.anim.action_data[this.actionIDNow].length - 6;
				} else {
					this.frameIndex += 6;
				}
			}
			this.frameDuration = 0;
		}
	}

	/**
	 * 设置当前动作
	 * 
	 * @param actionIdNow
	 *            动画索引
	 * @param force
	 *            动作相同时是否重新开始
	 */
	public void setAction(int actionIdNow, boolean force) {
		// Needs a loaded animation. Ids at or past the action count are ignored, and the same id
		// is ignored unless force is set. On a change, playback restarts at the first frame.
		if (actionIdNow < this.anim.getActionCount()
				&& (force || this.actionIDNow != actionIdNow)) {
			this.actionIDBefore = this.actionIDNow;
			this.actionIDNow = actionIdNow;
			this.frameIndex = 0;
			this.frameDuration = 0;
			this.actionOver = false;
		}
	}

	/**
	 * 设置是否循环
	 * 
	 * @param actionCycle
	 *            true循环 / false不循环
	 */
	public void setActionCycle(boolean actionCycle) {
		this.actionCycle = actionCycle;
	}

	/**
	 * 设置角色事件动作
	 * 
	 * @param actionEvent
	 *            角色事件动作
	 */
	public void setActionEvent(GEvent actionEvent) {
		this.actionEvent = actionEvent;
	}

	/**
	 * 设置动作和相应帧
	 * 
	 * @param actionIdNow
	 *            动画索引
	 * @param index
	 *            帧数
	 */
	public void setActionFrame(int actionIdNow, int index) {
		// force restarts even the current action. If the id is out of range, setAction does
		// nothing and the frame is set on the current action.
		setAction(actionIdNow, true);
		setFrame(index);
	}

	/**
	 * 设置摄像机位置
	 * 
	 * @param camX
	 *            x位置
	 * @param camY
	 *            y位置
	 */
	public void setCamPos(int camX, int camY) {
		this.camX = camX;
		this.camY = camY;
	}

	/**
	 * 是否绘制额外信息
	 */
	public void setDrawExtra(boolean drawExtra) {
		this.drawExtra = drawExtra;
	}

	/**
	 * 是否绘制扩展图形在前-仅drawMe
	 */
	public void setDrawExtraUp(boolean drawExtraUp) {
		this.drawExtraUp = drawExtraUp;
	}

	/**
	 * 设置绘制X轴偏移 drawMe仅有效
	 * 
	 * @param drawOffX
	 *            绘制X轴偏移
	 */
	public void setDrawOffX(int drawOffX) {
		this.drawOffX = drawOffX;
	}

	/**
	 * 设置绘制Y轴偏移 drawMe仅有效
	 * 
	 * @param drawOffY
	 *            绘制Y轴偏移
	 */
	public void setDrawOffY(int drawOffY) {
		this.drawOffY = drawOffY;
	}

	/**
	 * 设置标志
	 * 
	 * @param ind
	 *            标志索引
	 * @param flag
	 *            标志true/false
	 */
	public void setFlag(int ind, boolean flag) {
		// Mirrors getFlag. Indices 0-3, 6 and 7 set their fields only; any other index sets or
		// clears bit ind of flag, so setFlag(11, true) adds ACTOR_FLAG_MONSTER (0x800).
		if (ind == 0)
			this.flipX = flag;
		else if (ind == 1)
			this.flipY = flag;
		else if (ind == 2) {
			this.enabled = flag;
		} else if (ind == 3)
			this.setVisible(flag);
		else if (ind == 6)
			this.oneoff = flag;
		else if (ind == 7)
			this.isScreen = flag;
		else if (flag)
			this.flag |= 1 << ind;
		else
			this.flag &= ~(1 << ind);
	}

	/**
	 * 设置当前帧
	 * 
	 * @param index
	 *            帧数
	 */
	public void setFrame(int index) {
		// index is a frame number, wrapped by the frame count and turned into an int offset. With
		// 5 frames (30 ints), index 7 gives 7 % 5 = 2, so offset 12.
		this.frameIndex = index % (this.anim.action_data[this.actionIDNow].length / 6)
				* 6;
		this.frameDuration = 0;
	}

	/**
	 * 设置X位置坐标——屏幕坐标
	 * 
	 * @param posX
	 *            X位置坐标
	 */
	public void setPosX(int posX) {
		this.posX = posX;
	}

	/**
	 * 设置Y位置坐标——屏幕坐标
	 */
	public void setPosY(float posY) {
		this.posY = posY;
	}

	/**
	 * 设置X,Y位置坐标——屏幕坐标
	 */
	public void setPosition(float posX, float posY) {
		this.posX = posX;
		this.posY = posY;
	}

	/**
	 * 设置关联角色
	 * 
	 * @param relatedActor
	 *            关联角色
	 */
	public void setRelatedActor(GActor relatedActor) {
		this.relatedActor = relatedActor;
	}

	/**
	 * 设置缩放，保留一位小数
	 * 
	 * @param s
	 *            缩放，1为原尺寸
	 */
	public void setScale(float s) {
		// Truncates toward zero to one decimal place: 1.27 gives 1.2 and 0.99 gives 0.9.
		this.scale = (int) (s * 10f) / 10f;
	}

	/**
	 * 根据逻辑处理角色
	 */
	public void updateLogic() {
	}

	/**
	 * 更新角色动画帧
	 */
	@Override
	public void updateMe() {
		nextFrame();
	}

	/**
	 * 更新位置
	 */
	public void updatePos() {
		// Moves by one velocity step per call with no time scaling. The velocity field itself is
		// not used here.
		if (this.vX != 0) {
			this.posX = this.posX + this.vX;
		}
		if (this.vY != 0) {
			this.posY = this.posY + this.vY;
		}
	}

	/**
	 * 处理摄像机X坐标
	 */
	protected int camX = 0;
	/**
	 * 处理摄像机Y坐标
	 */
	protected int camY = 0;
	/**
	 * 绘制的X轴偏移
	 */
	protected int drawOffX = 0;
	/**
	 * 绘制的Y轴偏移
	 */
	protected int drawOffY = 0;
	/**
	 * 要绘制的特效id
	 */
	public int effectID = 0;

	/**
	 * 是否绘制扩展图形
	 */
	private boolean drawExtra = false;

	/**
	 * 是否绘制扩展图形在前
	 */
	private boolean drawExtraUp = true;

	/**
	 * Static, so one value is shared by every actor.
	 */
	public static boolean overlookMonster = false;// 是否忽视怪物

	/**
	 * Slot order for collideBox and activeBox. INDEX_BOX_COUNT matches the four-entry arrays that
	 * load creates.
	 */
	public static final int INDEX_BOX_L = 0;// 左边索引
	public static final int INDEX_BOX_T = 1;// 上边索引
	public static final int INDEX_BOX_R = 2;// 右边索引
	public static final int INDEX_BOX_B = 3;// 底边索引
	public static final int INDEX_BOX_COUNT = 4;// 合计索引
}
