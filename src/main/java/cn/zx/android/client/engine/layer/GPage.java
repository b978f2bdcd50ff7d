/*
 * Hosts a page of GComponent children: it places them by anchor bits, draws them in insertion
 * order and routes touch callbacks to them. Touch handling is a small state machine over three
 * fields. touchesBegan hit-tests to set curComponent and pressedComponent, touchesMoved may switch
 * or drop them, and touchesEnded/click either sends CMD_CLOSEPAGE to the pressed component or
 * unselects it. Touch points are made page-relative by subtracting rect.origin before each
 * component test. enter and exit toggle touch registration and isRunning, and isRunning is what
 * ends the blocking loop in show.
 */
package cn.zx.android.client.engine.layer;

import android.graphics.Bitmap;

import cn.zx.android.client.engine.GCanvas;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GObject;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.base.GPoint;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.base.GSize;
import cn.zx.android.client.engine.touchevent.GMotionEvent;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GDialog;
import cn.zx.android.client.engine.ui.GImgButtonRender;

public class GPage extends GLayer {

	public static final int CMD_UNSELECTED_COM = 10001;
	public static final int CMD_CLOSEPAGE = 10002;
	public static final int CMD_SHOWDIALOG = 10003;
	public static final int CMD_END = 10004;

	/**
	 * Page bounds; its origin is subtracted from every touch point before component hit tests.
	 */
	public GRect rect = null;
	/**
	 * Scratch result of contains(): the topmost child hit by the last test, or null when nothing
	 * was hit.
	 */
	public GComponent selComponent = null;
	/**
	 * Component currently tracked by the touch sequence; set on touch down or move, cleared on
	 * release and by CMD_UNSELECTED_COM.
	 */
	public GComponent curComponent = null;
	protected boolean isRunning = true;
    /**
     * Component the touch went down on; cleared when the finger leaves curComponent, so a later
     * release there unselects instead of sending CMD_CLOSEPAGE.
     */
    GComponent pressedComponent = null;

	public GPage() {
		this(0, 0, GWorld.getWorld().screenSize.width,
				GWorld.getWorld().screenSize.height);
	}

	public GPage(int width, int height) {
		this(0, 0, width, height);
	}

	public GPage(int x, int y, int width, int height) {
		rect = GRect.make(x, y, width, height);
	}

	/**
	 * Bit 8 mirrors x from the right edge and bit 1 centres horizontally; bits 0x20 and 2 do the
	 * same vertically. With anchor 1, areaWidth 480, objWidth 100 and x 0, the result is x = 190.
	 * Anchor 20 sets none of the tested bits, so the point passes through unchanged.
	 */
	private static GPoint transPosByAC(int x, int y, int objWidth,
			int objHeight, int areaWidth, int areaHeight, int anchor) {
		// 处理水平对齐方式
		if ((anchor & 8) != 0) {
			x = areaWidth - x;
		}
		if ((anchor & 1) != 0) {
			x += (areaWidth - objWidth) / 2;
		}

		// 处理垂直对齐方式
		if ((anchor & 0x20) != 0) {
			y = areaHeight - y;
		}
		if ((anchor & 2) != 0) {
			y += (areaHeight - objHeight) / 2;
		}
		return GPoint.makeOrigin(x, y);
	}

	/**
	 * Object size is taken as 0, so centring moves the object's top-left corner to the area centre
	 * rather than centring the object.
	 */
	private static GPoint transPosByAC(int x, int y, int areaWidth,
			int areaHeight, int anchor) {
		return GPage.transPosByAC(x, y, 0, 0, areaWidth, areaHeight, anchor);
	}

	/**
	 * Builds an image button of w by h, registers e under name in its event manager, and positions
	 * it against the full screen size. Because the anchor overload ignores object size, anchor 1
	 * puts the button's left edge at screen centre plus x.
	 */
	protected GButton addBtn(String path, int x, int y, int w, int h,
			int anchor, String name, GEvent e) {
		GButton btn = new GButton();
		GSize btnSize = GSize.make(w, h);
		GPoint btnPos = GPoint.make(x, y);
		btn.cr = GImgButtonRender.createRender(btn, 1, path,
				Bitmap.Config.ARGB_8888, btnSize.width, btnSize.height);
		btn.getEventManager().put(name, e);
		this.addComponent(btn, btnPos.x, btnPos.y, anchor,
				GWorld.getWorld().screenSize.width,
				GWorld.getWorld().screenSize.height);

		return btn;
	}

	@Override
	public boolean addChild(final GObject child) {
		// The check only runs when Java assertions are enabled; contains() casts every child to
		// GComponent and relies on it.
		assert child instanceof GComponent : "can't add a non-component child";
		return super.addChild(child);
	}

	@Override
	public boolean addChild(final GObject child, final int z) {
		assert child instanceof GComponent : "can't add a non-component child";
		return super.addChild(child, z);
	}

	public void addComponent(GComponent c, int x, int y) {
		// Anchor 20 with a zero area leaves (x, y) untouched, so the component sits exactly at the
		// given page coordinates with its current size.
		addComponent(c, x, y, 20, 0, 0);
	}

	public void addComponent(GComponent c, int x, int y, int w, int h) {
		// A width or height of -1 keeps the component's current size on that axis.
		addComponent(c, x, y, w == -1 ? c.rect.size.width : w,
				h == -1 ? c.rect.size.height : h, 20, 0, 0);
	}

	/**
	 * Repositions only the origin; the component keeps its existing rect size.
	 */
	public void addComponent(GComponent c, int x, int y, int anchor,
			int areaWidth, int areaHeight) {
		GPage.this.addChild(c);

		GPoint transPoint = transPosByAC(x, y, areaWidth, areaHeight, anchor);
		c.rect.origin = transPoint;

		c.setOffXY(0, 0);
	}

	/**
	 * Replaces the whole rect, so the new size is also used when centring by anchor.
	 */
	public void addComponent(GComponent c, int x, int y, int w, int h,
			int anchor, int areaWidth, int areaHeight) {
		GPage.this.addChild(c);

		GPoint transPoint = transPosByAC(x, y, w, h, areaWidth, areaHeight,
				anchor);

		c.rect = GRect.make(transPoint, GSize.makeOrigin(w, h));

		c.setOffXY(0, 0);
	}

	public void addComponent(GComponent c, GPoint pos, GSize size) {
		GPage.this.addChild(c);
		c.rect = GRect.make(pos, size);

		c.setOffXY(0, 0);
	}

	// 不能响应单击事件，必须完成 抬起和按下两个动作
	@Override
	public boolean click(final GMotionEvent event) {
		boolean consumed = false;
		int x = event.getX();
		int y = event.getY();
		// Only a release inside the tracked component counts. A release elsewhere leaves
		// curComponent set and returns false.
		if (curComponent != null && curComponent.contains(x - rect.origin.x, y - rect.origin.y)) {
            // A release on the same component the touch went down on is a completed press; if the
            // finger left it first, it is just unselected.
            if(pressedComponent == curComponent){
                curComponent.onCallBack(CMD_CLOSEPAGE, new Object[] { x, y });
            }else{
                curComponent.unSelected();
            }
			curComponent = null;
			consumed = true;
		}
		return consumed;

	}

	// 判断有没有组件与（x, y）有交集
	public boolean contains(int x, int y) {
		boolean result = false;
		selComponent = null;
		// Scans from the last child down, so the component drawn last (on top) wins when children
		// overlap.
		for (int i = children.size() - 1; i >= 0; i--) {
			GComponent c = (GComponent) children.get(i);
			if (c.contains(x - rect.origin.x, y - rect.origin.y)) {
				selComponent = c;
				result = true;
				break;
			}
		}
		return result;
	}

	// 双击逻辑代码
	@Override
	public boolean doubleClicked(final GMotionEvent event) {
		GTools.log("touch is DoubleClicked");
		return true;
	}

	@Override
	public void draw(final GGraphics graphics) {
		// Children are drawn after the page itself and in list order, so later children cover
		// earlier ones.
		if (isVisible()) {
			drawMe(graphics);

			for (int i = 0; i < children.size(); i++) {
				GObject o = (GObject) children.get(i);
				o.draw(graphics);
			}
		}
	}

	// 进入页面
	public void enter() {
		registerWithTouchDispatcher();
		setTouchEnabled(true);
		isRunning = true;
	}

	// 退出页面
	public void exit() {
		unRegisterWithTouchDispatcher();
		setTouchEnabled(false);
		isRunning = false;
		// Removal is queued on the parent's removeList instead of done immediately.
		if (getParent() != null)
			getParent().removeList.add(this);
	}

	public GComponent getComponent(int x, int y) {
		if (contains(x, y)) {
			return selComponent;
		}
		return null;
	}

	// 长按逻辑代码
	@Override
	public boolean longPressed(final GMotionEvent event) {
		boolean consumed = true;
		GTools.log("touch is LongPressed");
		if (curComponent != null) {
			// Forwards the raw event with command 10005 to the tracked component; with nothing
			// tracked the press is reported as not consumed.
			curComponent.onCallBack(10005, new Object[] { event });

		} else {
			consumed = false;
		}
		return consumed;
	}

	@Override
	public void onCallBack(int cmd, Object[] args) {
		// The superclass handles the command first; the cases below add page-specific handling.
		super.onCallBack(cmd, args);
		switch (cmd) {
		case CMD_UNSELECTED_COM:
			// Expects curComponent to be non-null when this command arrives.
			curComponent.unSelected();
			curComponent = null;
			break;
		case CMD_CLOSEPAGE:
            exit();
			break;
		case CMD_SHOWDIALOG:
			// Centred on the graphics surface through the anchor-20 overload, so the computed
			// point is used as-is. For example, on 800×480 the dialog goes to (200, 140).
			GDialog dialog = new GDialog(400, 200);
			this.addComponent(dialog,
					(GWorld.getWorld().g.getWidth() - dialog.rect.size.width) / 2,
					(GWorld.getWorld().g.getHeight() - dialog.rect.size.height) / 2);
			break;
		}
	}

	
	
	/**
	 * Blocks the calling thread, running one frame per pass in a fixed order: touch input, frame
	 * begin, update, draw, flush and wait, frame end. It returns only after isRunning becomes
	 * false, for example through exit() on CMD_CLOSEPAGE.
	 */
	public void show(GCanvas view) {
        while (isRunning) {
            GWorld.getWorld().updateTouchEvent();
            updateFrameBegin();
            update();
            draw(view.g);
            view.flushAndWait();
            updateFrameEnd();
        }
	}

	// 拨逻辑代码
	@Override
	public boolean slip(final GMotionEvent event) {

		return true;
	}

	// 触屏开始
	@Override
	public boolean touchesBegan(final GMotionEvent event) {
		boolean consumed = true;
		int x = event.getX();
		int y = event.getY();
		if (contains(x, y)) {
			// A hit records the same component as both current and pressed, then clears the
			// scratch field.
			curComponent = selComponent;
            pressedComponent = curComponent;
			selComponent = null;
			if (curComponent != null) {
				curComponent.onCallBack(CMD_UNSELECTED_COM,
						new Object[] { event });
			}
		} else {
			// With no component under the touch, the event is reported as not consumed.
			consumed = false;
		}
		return consumed;
	}

	@Override
	public boolean touchesCancelled(final GMotionEvent event) {
		boolean consumed = false;
		int x = event.getX(), y = event.getY();
		// A cancel only acts when it lands on the tracked component; it is routed through this
		// page's own onCallBack so the component is unselected and curComponent cleared.
		if (curComponent != null && curComponent.contains(x - rect.origin.x, y - rect.origin.y)) {
			onCallBack(CMD_UNSELECTED_COM, null);
			consumed = true;
		}
		return consumed;
	}

	@Override
	public boolean touchesEnded(final GMotionEvent event) {
		return this.click(event);
	}

	@Override
	public boolean touchesMoved(final GMotionEvent event) {
		boolean consumed = true;
		int x = event.getX(), y = event.getY();
		if (curComponent != null) {
			// While still inside the tracked component, re-hit-test so an overlapping component on
			// top takes over tracking.
			if (curComponent.contains(x - rect.origin.x, y - rect.origin.y)) {
				if (this.contains(x, y)) {
					curComponent = selComponent;
					selComponent = null;
					if (curComponent != null) {
						curComponent.onCallBack(CMD_UNSELECTED_COM,
								new Object[] { event });
					}
				}
				// isMoved() on the tracked component decides whether CMD_SHOWDIALOG is sent to it.
				if (curComponent.isMoved()) {
					curComponent.onCallBack(CMD_SHOWDIALOG,
							new Object[] { event });
				}
			} else {
                // Leaving the component drops the press, so a later release cannot trigger
                // CMD_CLOSEPAGE; curComponent stays set and receives CMD_END with the event and
                // this page.
                pressedComponent = null;
				curComponent.onCallBack(CMD_END, new Object[] { event, this });
			}
		} else {
			// With nothing tracked, a move onto a component starts tracking it. pressedComponent
			// is not set here, so releasing on it only unselects.
			if (this.contains(x, y)) {
				curComponent = selComponent;
				selComponent = null;
				if (curComponent != null) {
					curComponent.onCallBack(CMD_UNSELECTED_COM,
							new Object[] { event });
				}
			} else
				consumed = false;
		}
		return consumed;
	}

	@Override
	public boolean zoom(final GMotionEvent event) {
		return this.touchesMoved(event);
	}
}
