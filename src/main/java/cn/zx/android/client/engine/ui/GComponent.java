/*
 * Node of a touch UI tree. Components nest as children and are drawn parent first, then children
 * in insertion order. Hit testing runs in reverse order, so the last-added, topmost child wins.
 * contains() walks down the tree, converting the touch point into each level's local coordinates,
 * and records the hit in selComponent. isSelected() and clicked() later follow that same
 * selComponent chain, so contains() must run first for each touch. Touch and command ids arrive
 * through onCallBack, and comStatus, read by the renderer cr, picks how the component is drawn.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GObject;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.base.GPoint;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.base.GSize;
import cn.zx.android.client.engine.layer.GPage;
import cn.zx.android.client.engine.touchevent.GMotionEvent;

public class GComponent extends GObject {
	// user defined command
	public static final int CMD_TOUCH_START = 10000;
	/**
	 * Ids switched on in onCallBack; each case casts params to the types it expects, so callers
	 * must pass them in that order.
	 */
	public static final int CMD_TOUCH_SELECTED = 10001;
	public static final int CMD_TOUCH_CLICKED = 10002;
	public static final int CMD_TOUCH_MOVED = 10003;
	public static final int CMD_TOUCH_MOVEDOUT = 10004;
	public static final int CMD_TOUCH_LONGPRESSED = 10005;
	public static final int CMD_CLOSEME = 10006;
	public static final int CMD_MOVE_X = 10007;
	public static final int CMD_CLOSE_ABOVE = 10008;
	public static final int CMD_END = 10009;
	
	/**
	 * Values of comStatus; contains() only records a child hit when the container is CS_NORMAL or
	 * CS_SELECTED.
	 */
	public static final int CS_NORMAL = 0;
	public static final int CS_SELECTED = 1;
	public static final int CS_DISABLE = 2;
	public static final int CS_INVISIBLE = 3;	
	public static final int CS_FIRED = 4;
	
	/**
	 * Pivot passed to drawRegion together with scaleX and scaleY by the image renderers;
	 * setSelfCenterTransPoint places it at the component's offset plus origin.
	 */
	private int transPointX;
	private int transPointY;
	private float scaleX = 1, scaleY = 1;
	/**基于特效库的特效ID*/
	private int effectID = 0;

	/** 组建在父节点中的偏移位置 */
	public int offx;
	public int offy;

	/** 组建的绘制器, 在创建的时候赋值 */
	public GComponentRender cr = null;
	
	/** 如果是容器组建里面会有一个被选择的子组建*/
	public GComponent selComponent = null;
	/** 现在正在控制中的界面*/
	public GComponent curComponent = null;

	/** 组建在父节点中的大小, 在创建的时候赋值 */
	public GRect rect = null;
	
	/** 组建X轴移动的位置*/
	public int moveOffX = 0;
	/** 组建Y轴移动的位置*/
	public int moveOffY = 0;
	/** 关联的组件 */
	private GComponent relatedComponent = null;

	/**
	 * 组建的状态 0 - COMPONENT_NORMAL 1 - SELECTED, 某节点处理了Selected 状态 2 -
	 * DISABLE, 组建被禁用 3 - INVISIBLE, 组建被隐藏
	 */
	private int comStatus = CS_NORMAL;

	/** 这个component当前是否移动 */
	boolean moved = false;
	
	/**
	 * Opacity 0 to 255 applied through the graphics alpha in drawMe; a component at 0 is skipped
	 * when its parent hit-tests its children.
	 */
	int curAlpha = 255;

	/**
	 * Sound played by clicked() just before the click event is dispatched.
	 */
	private int clickYseSoundID = GConfig.COM_CLICK_OK_SOUND;
	
	/**event and update*/
	int updateEventIndex = 0;
	
	int rotateAngle = 0;
	
	public boolean forceRefreshRender = false;
	
	/**
	 * The debug renderer is only created in debug builds; otherwise cr stays null and drawMe draws
	 * nothing until a renderer is assigned.
	 */
	public GComponent() {
		if (GConfig.DEBUG) {
			cr = new GComponentRender(this);
		}
	}

	/**
	 * 注意: 调用这个函数之前必须初始化 component 的 rect
	 */
	public void addComponent(GComponent component, int x, int y) {
		addChild(component);
		// Only this overload keeps the child's existing rect and replaces just its origin, so a
		// null rect throws here after the child was already added.
		component.rect.origin = GPoint.makeOrigin(x, y);
		component.offx = this.offx + x;
		component.offy = this.offy + y;
	}
	
	public void addComponent(GComponent component, int x, int y, int w, int h) {
		addChild(component);
		component.rect = GRect.make(x, y, w, h);
		component.offx = this.offx + x;
		component.offy = this.offy + y;
	}
	
	public void addComponent(GComponent component, GPoint pt, GSize size) {
		addChild(component); 
		component.rect = GRect.make(pt, size);
		component.offx = this.offx + pt.x;
		component.offy = this.offy + pt.y;
	}
	
	@Override
	public boolean addChild(GObject obj) {
		assert (obj instanceof GComponent) : "can't add a non-component child";
		return super.addChild(obj);
	}
		
	@Override
	public void updateMe() {
		// Only the first queued update event is dispatched per call, and it is not removed here;
		// an empty queue does nothing.
		if(this.getUpdateEventManager().size() == 0) return;
		GEvent event = (GEvent) this.getUpdateEventManager().get(0);
		this.onCallBack(event.getEventID(), event.getParams());
	}
	
	public GEvent getClickEvent(){
		return (GEvent) this.getEventManager().get("CLICK");
	}
	
	public void setClickEvent(GEvent clickEvent) {
		this.getEventManager().put("CLICK", clickEvent);
	}
	
	/**
	 * 这里需要使用对象的坐标作为本地坐标
	 * 
	 *
	 * @param x 触点坐标x
	 * @param y 触点坐标y
	 */
	public void clicked(int x, int y) {		
		// A null selComponent (no hit recorded, or a hit under a disabled container) or a self-hit
		// fires this component's own click event. Otherwise the click is forwarded down the chain
		// in local coordinates: a touch at (15, 25) on a component at origin (10, 20) reaches the
		// child as (5, 5).
		if (selComponent == null || selComponent == this) {
			GEvent event = this.getClickEvent();
			// The event goes to its own target, not necessarily this component; without a CLICK
			// event the click is ignored and no sound plays.
			if (event != null) {
				GSoundManager.getSoundManager().playSound(clickYseSoundID);
				event.getTarget().onCallBack(event.getEventID(), event.getParams());				
			}
		} else {
			selComponent.clicked(x - rect.origin.x , y - rect.origin.y);			
		}
	}
	
	/**
	 * 关闭自己，从父节点删除自己
	 */
	public void closedMe(){
		GObject parent = this.getParent();
		if (parent != null) {
			// Removal is only queued on the parent's removeList, so the component stays in
			// children for now; with no parent nothing happens.
			parent.removeList.add(this);	
		}		
	}
	
	/**
	 * 这里需要使用对象的坐标作为本地坐标
	 *
	 * @param x 触点坐标x
	 * @param y 触点坐标y
	 */
	public boolean contains(int x, int y) {
		// Cleared first so a miss leaves no stale target for a later clicked() or isSelected().
		selComponent = null;
		
		int size = children.size();		
		// Last child first, the reverse of draw order, so the child drawn on top is tested first.
		for (int i = size-1; i >=0; --i) {
			GComponent child = (GComponent)children.get(i);			
			if (child.isVisible() && child.curAlpha != 0) {
				if (child.contains(x - rect.origin.x, y - rect.origin.y)) {
					// The switch reads this container's status, not the child's. A disabled
					// container reports a hit but keeps selComponent null, and other statuses
					// ignore the child hit and fall through to the own-rect test.
					switch (getComStatus()){
					case CS_NORMAL:
					case CS_SELECTED:
						selComponent = child;
						return true;
					case CS_DISABLE:
						return true;
					}
				}
			}
		}	

		if (this.isVisible() && curAlpha != 0 && getComStatus() != CS_DISABLE){
			// Own rect is tested in the caller's coordinates, shifted back by the move offsets.
			if (rect.contains(x - moveOffX, y - moveOffY)) {
				selComponent = this;
				return true;				
			} else {
				return false;
			}
		}		
		return false;
	}
	
	
	/**
	 * 浅度遍历，平行绘制
	 * 按照树从根到叶绘制,在树的同一层从树的最末端选中.
	 * 可见的样式 和 组建模块可见性可以在这里做判断，也可以继承重写
	 */
	@Override
	public void draw(GGraphics g) {
		// Children are drawn after their parent so they appear on top; a hidden component skips
		// its whole subtree.
		if (isVisible()){
			drawMe(g);
			
			if(GConfig.DRAW_DEBUGRECT){
				g.setColor(0xff0000);
				g.drawRect(rect.origin.x, rect.origin.y, rect.size.width, rect.size.height);
			}
			
			for (int i = 0; i < children.size(); i++) {
				GObject child = (GObject)children.get(i);
				child.draw(g);
			}
		}
	}

	@Override
	public void drawMe(GGraphics g) {
		if (cr != null) {
			// Graphics alpha is swapped for curAlpha only around the renderer call and then
			// restored, so children and siblings keep their own opacity.
			int oldAlpha = g.getAlpha();
			g.setAlpha(curAlpha);
			cr.draw(g);
			g.setAlpha(oldAlpha);
		}
	}
		
	public void forceRefreshRender() {
		forceRefreshRender = true;
	}
	
	public int getClickYseSoundID() {
		return clickYseSoundID;
	}

	public int getComEffectID() {
		return effectID;
	}

	public float getComScaleX() {
		return scaleX;
	}
	
	public float getComScaleY() {
		return scaleY;
	}
	
	public int getComStatus() {
		return comStatus;
	}

	public int getComTransPointX() {
		return transPointX;
	}

	public int getComTransPointY() {
		return transPointY;
	}
	
	public int getCurAlpha() {
		return curAlpha;
	}
	
	public int getCurRotate() {
		return rotateAngle;
	}
		
	public GComponent getRelatedComponent() {
		return relatedComponent;
	}

	public void isSelected() {
		// Marks every component along the selComponent chain, deepest first; only components in
		// CS_NORMAL change, so disabled ones stay disabled.
		if( selComponent != null && selComponent != this) {
			selComponent.isSelected();
		}
		if(comStatus == CS_NORMAL) {
			setComStatus(CS_SELECTED);
		}
	}
	
	/**
	 * 长按钮的回调函数
	 */
	public void longPressed() {
	}

	/**
	 * 移动的回调函数
	 */
	public void moved(GMotionEvent motionEvent) {
		// Only this rect moves; children's offx and offy are not refreshed here, unlike
		// updateMoveX.
		rect.origin.x += motionEvent.getMoveDisX();
		rect.origin.y += motionEvent.getMoveDisY();
	}

	/**
	 * movedout 移出的回调函数
	 */
	public void movedout(GMotionEvent motionEvent, GPage page) {
		// A touch leaving a component that is not movable sends CMD_TOUCH_SELECTED to the page; a
		// movable one keeps following the finger.
		if (!isMoved()) {
			page.onCallBack(CMD_TOUCH_SELECTED, null);
		} else {
			moved(motionEvent);
		}
	}
	
	@Override
	public void onCallBack(int eventId, Object[] params) {
		// super.onCallBack runs for every id before the cases below.
		super.onCallBack(eventId, params);
		switch (eventId) {
		case CMD_TOUCH_SELECTED:
			isSelected();
			break;
		case CMD_TOUCH_CLICKED:
			// Params must be two Integer touch coordinates; after the click, the selection on this
			// component and its direct children is cleared.
			this.clicked((Integer)params[0], (Integer)params[1]);
			unSelected();
			break;
		case CMD_TOUCH_MOVED:
			this.moved((GMotionEvent)params[0]);
			break;
		case CMD_TOUCH_MOVEDOUT: {
				this.movedout((GMotionEvent)params[0], (GPage)params[1]);					
			}
			break;
		case CMD_TOUCH_LONGPRESSED:
			this.longPressed();
			break;
		case CMD_CLOSEME:
			this.closedMe();
			break;
		case CMD_MOVE_X:{
				if(updateMoveX((Integer)params[0], (Integer)params[1])){
					this.onCallBack(CS_FIRED, null);					
				}
			}
			break;
		case CMD_CLOSE_ABOVE: {
				closeAboveComponents(); 
			}
			break;
		default:
			break;
		}
	}
		
	private void closeAboveComponents() {
		GObject parent = getParent();
		// Removes this component and every sibling after it, working from the end backwards so
		// indices stay valid; a parent is required, and if this is not in its list nothing is
		// removed.
		int index = parent.children.indexOf(this);
		if(index == -1) return;
		for(int i = parent.children.size()-1;i>=index;--i){
			parent.children.remove(i);
		}
	}

	public boolean isMoved() {
		return moved;
	}

	public void setClickYseSoundID(int clickYseSoundID) {
		this.clickYseSoundID = clickYseSoundID;
	}
		
	public void setComEffectID(int id) {
		effectID = id;
	}
	
	public void setComScale(float _scaleX, float _scaleY) {
		scaleX = _scaleX;
		scaleY = _scaleY;
	}

	public void setComStatus(int comStatus_) {
		this.comStatus = comStatus_;
	}

	public void setComTransPoint(int _x, int _y) {
		transPointX = _x;
		transPointY = _y;
	}
	
	public void setCurAlpha(int curAlpha) {
		this.curAlpha = curAlpha;
	}
	
	public void setCurRotate(int rotateAngle) {
		this.rotateAngle = rotateAngle;
	}

	public void setMoved(boolean moved) {
		this.moved = moved;
	}
	
	public void setOffXY(int _x, int _y) {
		this.offx = _x;
		this.offy = _y;
		// Propagates recursively: each child's offset becomes this offset plus this rect's origin,
		// so a whole subtree follows its parent.
		for (int i = 0; i < children.size(); ++i) {
			((GComponent)children.get(i)).setOffXY(this.offx + rect.origin.x, this.offy + rect.origin.y);
		}
	}

	/**
	 * 设置一个和自己关联的对象，单个的一对一
	 */
	public void setRelatedComponent(GComponent comp) {
		this.relatedComponent = comp;
	}
	
	/**
	 * 将自己的位置设置为旋转对象的旋转中心点
	 */
	public void setSelfCenterTransPoint() {
		// moveOffX and moveOffY are not included in the pivot.
		transPointX = this.offx + this.rect.origin.x;
		transPointY = this.offy + this.rect.origin.y;
	}
	
	/**
	 * 解除所有组件的selected
	 */
	public void unSelected() {
		
		// Only direct children and this component are reset; deeper descendants keep CS_SELECTED.
		for(int i = 0; i < children.size(); ++i) {
			GComponent com = (GComponent) children.get(i);
			if(com.comStatus == CS_SELECTED) {
				com.setComStatus(CS_NORMAL);
			}
		}
		
		if (comStatus == CS_SELECTED) {
			setComStatus(CS_NORMAL);
		}
		
	}
	
	/**
	 * Steps origin.x by xPerUpdate and snaps to totalX once closer than one step, returning true
	 * then. Example: origin 0, step 10, target 25; the first call gives 10 (distance 15), and the
	 * second gives 20, distance 5 < 10, so it snaps to 25 and returns true. A step of 0 never
	 * passes the check.
	 */
	public boolean updateMoveX(int xPerUpdate, int totalX){
		rect.origin.x += xPerUpdate;
		boolean flag = false;
		if(Math.abs(rect.origin.x - totalX) < Math.abs(xPerUpdate)){
			rect.origin.x = totalX;
			flag = true;
		}
			
		// Children's offsets are refreshed on each step so they move with this component.
		for(int i = 0; i < children.size(); ++i) {
			((GComponent)children.get(i)).setOffXY(this.offx + rect.origin.x, this.offy + rect.origin.y);
		}
		
		return flag;
	}
}
