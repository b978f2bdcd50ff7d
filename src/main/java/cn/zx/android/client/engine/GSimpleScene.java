/*
 * Base for a game scene layer that owns a list of actors, rebuilds a per-frame draw list from it,
 * and drives subclass hooks for loading, logic and drawing. The constructor calls the setup hooks
 * in a fixed order. Each update() then runs touch handling, background and scene logic, per-actor
 * stepping, list maintenance, statistics and status checks, in that order. New actors either join
 * actorList at once through the four-argument addActor, which reuses a disabled actor with the
 * same animId, or wait in addActorList until updateActorList merges them. Drawing walks the draw
 * list layer by layer and relies on it being sorted by layer, then posY.
 */
package cn.zx.android.client.engine;

import cn.zx.android.client.engine.layer.GLayer;

import java.util.Iterator;
import java.util.Vector;

/**
 * 定义场景
 */
public abstract class GSimpleScene extends GLayer {
	public final static int LAYER_BG = 0; // 背景层index
	public final static int LAYER_LOGIC = 1; // 中间逻辑演算层index
	public final static int LAYER_FG = 2; // 前景层index
	public final static int LAYER_EFFECT = 3;; // 效果层index
	public final static int LAYER_COUNT =4; //图层总数
	public static boolean isDrawWhite = false; // 是否在下一帧将全屏填白(使用在一些要强调突显的情况下)
	
	/**
	 * Next id given to a newly cloned actor in addActor; it only grows, and a reused actor keeps
	 * its old id.
	 */
	int sceneObjID = 0;	// 演员ID排列用的计数器
	/**场景关卡数*/
	protected int level = 0;
	/**用来决定要不要更新场景*/
	public boolean isRunning = true;
	public boolean isLogic = true; // 是否执行逻辑更新

	/**场景帧计数*/
	public int sceneFrameCount = 0;
	public int stateFrameCount = 0;
	int drawCount = 0;
	
	public Vector<GActor> actorList; // 角色队列
	public Vector drawActorList; // 画面绘图队列，必须根据实际层次来排序
	/** 添加到角色队列，等待角色队列更新时装入主队列，并删除该队列 */
	public Vector addActorList;

	public GSimpleScene(int level) {
		this.level = level;
		// initSceneData runs before the three lists exist, so it must not touch them; the later
		// hooks can. Subclass field initializers run after this constructor returns, so they
		// overwrite any value these hooks assign to those fields.
		this.initSceneData(); // 判断SCENE是要哪一个关卡，在初期化才能有完备的数据
		actorList = new Vector<GActor>();
		drawActorList = new Vector<GActor>();
		addActorList = new Vector<GActor>();
		sceneObjID = 0; // 角色初始化清零
		this.loadBgMap(); // 初始化背景
		this.loadData();
		this.loadActors();
		this.initTouch();
	}

	/**
	 * can use to load next scene, need rapidly change actor...
	 */
	public GActor addActor(GActor actor, int animID, int x, int y) {
		// The reuse lookup keys on the template's animId, not on the animID argument, and takes
		// only a disabled actor; the animID argument only picks the action set in setActor.
		GActor retActor = this.getActor(actor.animId, true);
		if (null == retActor) {
			// 没有可复用的角色时,复制一个新角色并分配ID
			retActor = new GActor();
			retActor.clone(actor);
			retActor.id = this.sceneObjID; 
			// Goes straight into actorList, bypassing the queue, so it joins the draw list on the
			// next updateActorList.
			this.actorList.add(retActor); // 直接加入主队列
			this.sceneObjID++;
		} 
		this.setActor(retActor, animID, x, y);	
		return retActor;
	}
	
	/**
	 * can use to load next scene, need rapidly change actor...
	 */
	  public void addActor(GActor actor) {
	  	// Queued without duplicates; the actor reaches actorList only on the next updateActorList.
	  	if (!this.addActorList.contains(actor)){
	  		this.addActorList.add(actor);
	  	}
	  }
	  
	protected abstract void loadData(); // 数据读取

	protected abstract void loadBgMap(); // 初始化背景图片

	protected abstract void initSceneData(); // 数据初始化

	protected abstract void loadActors(); // 角色读取

	protected void initTouch() { // 开启Touch的响应频道
		this.registerWithTouchDispatcher(); // 游戏引擎提供的方法初始化触控捕捉,否则无法启动
		this.setTouchEnabled(true);
	}

	/**
	 * 动作逻辑和经济逻辑，如果需要分离的话，分2个函数
	 */
	protected abstract void sceneLogic(); // 仅仅进行动作的逻辑处理
	
	public abstract void checkStatusLogic(); // 根据不同场景检查成败,并进行事务处理(设置时间、处理后退等)
	
	protected abstract void statisticsLogic(); 	//用来统计一些逻辑所需要的数值

	public abstract void drawOther(GGraphics g);	//绘制额外的界面功能

	protected abstract void drawMap(GGraphics g);

	@Override
	public void draw(GGraphics g) {
		if (this.isVisible()) {
			// drawOther runs after the map and actors, so its output lies on top of them.
			this.drawSceneFast(g);
			this.drawOther(g);
		}
	}

	/**
	 * 帧绘制流程,现已优化,如有需要承继或添加绘测方式,可采取覆写
	 * @param g
	 */
	public void drawSceneFast(GGraphics g) {
		this.drawMap(g); // 地图的绘制,此画图为全物件绘图
		this.drawActor(g); // 演员的绘制
	}

	/**
	 * 角色绘制流程,考虑到空绘,现已优化,如有需要承继或添加绘测方式,可采取覆写
	 * @param g
	 */
	protected void drawActor(GGraphics g) {
		// Only layers 0 to LAYER_COUNT-1 are drawn; an actor with any other layer value never is.
		for (int i = 0; i < GSimpleScene.LAYER_COUNT; i++) {
			this.drawActor(g, i);
		}
	}

	/**
	 * 绘制指定图层的角色(单层级绘图),绘图队列需已按图层排序
	 * @param g 画笔
	 * @param layer 所需绘测到达图层
	 */
	public void drawActor(GGraphics g, int layer) {
		for (Iterator it = drawActorList.iterator(); it.hasNext();) {
			GActor actorTmp = (GActor) it.next();
			// With the list sorted, asking for layer 2 over layers [0,0,1,3] skips the first three
			// and stops at the 3.
			if (actorTmp.layer < layer) {
				continue;
			}
			if (actorTmp.layer > layer) {
				break;
			}
			if (actorTmp.layer == layer) {
				actorTmp.draw(g);
			}
		}
	}

	public GActor getActor(int animID, boolean onlyDead) {
		// Scanning from the end returns the most recently added match.
		for (int i = this.actorList.size() - 1; i >= 0; i--) {
			GActor actorTmp = this.actorList.get(i);
			if (actorTmp == null) { // 防呆机制
				continue;
			}
			if (actorTmp.animId == animID) {
				if (!onlyDead) { // 如果无关定活,只判断animID即可
					return actorTmp;
				} else if (!actorTmp.enabled) {
					return actorTmp;
				}
			}
		}
		return null;
	}

	public void setActor(GActor actor, int animID, int x, int y) {
		if (actor != null) {
			actor.enabled = true;
			actor.setVisible(true);
			actor.needDraw = true;
			actor.setAction(animID, true);
			// The old position is kept in prevPosX/prevPosY before the move.
			actor.prevPosX = actor.getPosX();
			actor.prevPosY = actor.getPosY();
			actor.setPosition(x, y);
		}
	}

	/**
	 * 重新对Vector的Actor进行顺位排序
	 * @param vector
	 */
	protected void sortActorList(Vector vector) {
		int size = vector.size();
		// Exchange sort, quadratic in list size: ascending by layer, then by posY, so within a
		// layer actors lower on screen draw later. E.g. two layer-1 actors at y 50 and y 20 are
		// swapped so the y 20 one draws first.
		for (int i = 0; i < size; i++) {
			GActor a0 = (GActor) vector.get(i);
			for (int j = i + 1; j < size; j++) {
				GActor a1 = (GActor) vector.get(j);
				if (a0.layer > a1.layer
						|| (a0.layer == a1.layer && a0.posY > a1.posY)) {
					vector.set(i, a1);
					vector.set(j, a0);
					// Reload a0 so later comparisons use the element now at i.
					a0 = (GActor) vector.get(i);
				}
			}
		}
	}

	protected abstract void updateBgMap();

	/**
	 * 此方法用来更新touch的Actor对象,后台Touch处理
	 */
	 protected abstract void updateTouchActorList();
	/**
	 * 将加入队列的actor放入主队列,并将设定为需画测的图像放入画面队列,以此达到优化的效果
	 * 添加从移除队列移除
	 */
	public void updateActorList() {
		// Runs backwards so removing index i does not shift entries not yet visited;
		// removeActorRelated sees the actor before it leaves the list. Removal runs before the
		// queue merge, so a queued actor already flagged needRemove stays until the next call.
		for (int i = this.actorList.size() - 1; i >= 0; i--) {
			if (this.actorList.get(i).needRemove) {
				this.removeActorRelated(this.actorList.get(i));
				this.actorList.remove(i);
			}
		}
		for (Iterator it = this.addActorList.iterator(); it.hasNext();) {
			GActor actorTmp = (GActor) it.next();
			this.actorList.add(actorTmp);
		}
		this.addActorList.clear();
		this.drawCount = 0;
		this.drawActorList.clear();
		// 根据角色队列ActorList来决定绘图队列
		for (Iterator it = this.actorList.iterator(); it.hasNext();) {
			GActor actor = (GActor) it.next();
			// drawCount ends equal to the number of entries put in drawActorList.
			if (actor.needDraw && actor.enabled && actor.isVisible()) {
				this.drawActorList.add(actor);// 将active角色放入drawActorList
				this.drawCount++;
			}
		}
		// 按图层和纵坐标排序绘图队列
		this.sortActorList(this.drawActorList);
	}

	/**
	 * 场景内演员动作帧更新
	 */
	public void updateFrame() {
		for (int i = this.actorList.size() - 1; i >= 0; i--) {
			GActor actorTmp = this.actorList.get(i);
			if (actorTmp.enabled) {
				actorTmp.nextFrame();
			}
		}
	}

	/**
	 * 场景内演员逻辑更新
	 * @param isUpdate 使否更新有关任务的Actor数值
	 */
	public void updateLogic(boolean isUpdate) {
		if (!isUpdate) { 
			for (Iterator it = this.actorList.iterator(); it.hasNext();) {
				GActor actor = (GActor) it.next();
				if (actor.enabled) {
					actor.nextFrame();
				}
			}
		} else { 
			this.updateBgMap();
			this.sceneLogic();
			// Actor callbacks in this loop must not add to or remove from actorList directly, as a
			// Vector iterator is fail-fast; queuing through addActor(GActor) defers the change to
			// updateActorList.
			for (Iterator it = this.actorList.iterator(); it.hasNext();) {
				GActor actor = (GActor) it.next();
				if (actor.enabled) {
					actor.nextFrame();
					actor.updateLogic();
					actor.updatePos();
					actor.doAI();
				}
			}
		}
		// 将角色由加入队列放入主队列
		this.updateActorList();
	}
	
	@Override
	public void update(){
		// When isLogic is false nothing advances, sceneFrameCount included.
		if(isLogic){
			this.updateTouchActorList();
			this.updateLogic(true);
			this.statisticsLogic();
			this.checkStatusLogic();
			this.sceneFrameCount++;
		}
	}

	/**
	 * 移除需要移除Actor的相关对象
	 */
	protected abstract void removeActorRelated(GActor actor);
}
