package cn.rendafen.project.ninjia;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.scene.Fruit;
import cn.rendafen.project.ninjia.scene.fruit.GuideFruit;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.rendafen.project.ninjia.ui.page.ChooseRolePage;
import cn.rendafen.project.ninjia.ui.page.FreshUserAwardPage;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.MapPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideClickBtnPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideEndPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuidePage;
import cn.zx.android.client.engine.touchevent.GTouchDispatcher;
import cn.zx.android.client.engine.touchevent.GTouchHandler;
import cn.zx.android.client.engine.ui.GComponent;

/**
 * Test-side help for the jobs inside a level: reaches a level from the cover, finds pages (also the
 * modal ones the world thread shows with GPage.show, which never join the world's children),
 * reads the live fruits and cuts them with quick strokes as a player's finger would.
 */
final class LevelDriver {

	final GameHost host;

	LevelDriver(GameHost host) {
		this.host = host;
	}

	static Object field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name + " in " + o.getClass());
	}

	static GameScene scene() {
		World w = GameHost.world();
		return w == null ? null : w.scene;
	}

	static SCENE_STATUS status() {
		GameScene s = scene();
		return s == null ? null : s.getSceneStatus();
	}

	/** The touch delegate of the given class that is registered now (a page on screen), or null. */
	static <T> T handler(Class<T> pageClass) {
		List<?> handlers = (List<?>) field(GTouchDispatcher.sharedDispatcher(), "touchHandlers");
		for (Object h : handlers.toArray()) {
			Object d = ((GTouchHandler) h).getDelegate();
			if (pageClass.isInstance(d)) {
				return pageClass.cast(d);
			}
		}
		return null;
	}

	boolean waitFor(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean()) {
				return true;
			}
			host.waitMs(50);
		}
		return condition.getAsBoolean();
	}

	void expect(BooleanSupplier condition, long timeoutMs, String what) {
		if (!waitFor(condition, timeoutMs)) {
			throw new AssertionError(host.status(what) + " | scene " + status());
		}
	}

	void expectTop(Class<?> pageClass, long timeoutMs) {
		if (!host.waitForTop(pageClass, timeoutMs)) {
			throw new AssertionError(host.status(pageClass.getSimpleName() + " never came on top")
					+ " | scene " + status());
		}
	}

	void expectModal(Class<?> pageClass, long timeoutMs) {
		expect(() -> handler(pageClass) != null, timeoutMs, pageClass.getSimpleName() + " never showed");
	}

	/** Taps the middle of a component, where the player sees it. */
	void tap(GComponent c) {
		tap(c, 0, 0);
	}

	/** Taps a component dx, dy away from its middle. */
	void tap(GComponent c, int dx, int dy) {
		int x = c.offx + c.moveOffX + c.rect.origin.x + c.rect.size.width / 2;
		int y = c.offy + c.moveOffY + c.rect.origin.y + c.rect.size.height / 2;
		host.tap(x + dx, y + dy);
	}

	/** Taps the middle of a button (or panel) of a page. */
	void tapComponent(Object page, String componentField) {
		tap((GComponent) field(page, componentField));
	}

	/** Waits until a component of a page is shown (the pages fade and slide their buttons in). */
	GComponent ready(Object page, String componentField) {
		// A page joins the world before its components are built, so the field may still be null.
		BooleanSupplier shown = () -> {
			GComponent c = (GComponent) field(page, componentField);
			return c != null && c.isVisible() && (Integer) field(c, "curAlpha") > 0;
		};
		expect(() -> shown.getAsBoolean() && host.nextFrame() && shown.getAsBoolean(), 15000,
				componentField + " never showed");
		host.waitMs(600);
		return (GComponent) field(page, componentField);
	}

	/** Taps a button of a page once it has come in. */
	void tapReady(Object page, String componentField) {
		tap(ready(page, componentField));
	}

	/** Cover → role page → map → the level's button → its start page → start, until play begins. */
	void enterLevel(int level) {
		host.tap(686, 422);
		expectTop(ChooseRolePage.class, 10000);
		host.waitMs(1000);
		tapComponent(host.topPage(), "btnStart");
		expectTop(MapPage.class, 10000);
		host.waitMs(1500);
		// The role marker on the current level is a 1x1 panel over the button's middle.
		tap(((GComponent[]) field(host.topPage(), "btnLevel"))[level], 12, 12);
		startLevel();
	}

	/** Level 0 first shows the newbie gift as a preview; its button starts play. */
	void closeGiftPreview() {
		expectTop(FreshUserAwardPage.class, 10000);
		tapReady(host.topPage(), "btnSure");
		expect(() -> status() == SCENE_STATUS.SS_PLAY, 5000, "play never began after the gift preview");
	}

	/** The bytes of the save file now. */
	static byte[] save() {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), World.SAVE_FILE);
		try {
			return f.exists() ? Files.readAllBytes(f.toPath()) : new byte[0];
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for the level's start page to settle, taps start, and waits for the 3-2-1 to end. */
	void startLevel() {
		awaitStartPage();
		tapStart();
	}

	/** Waits until the level's start page has brought its buttons in. */
	GameStartPage awaitStartPage() {
		expectTop(GameStartPage.class, 20000);
		GameStartPage page = (GameStartPage) host.topPage();
		expect(() -> field(page, "btnStartGame") != null && ((GComponent) field(page, "btnStartGame")).isVisible()
				&& !page.getChildren().contains(field(page, "panelFg")), 10000, "start button never ready");
		host.waitMs(300);
		return page;
	}

	/** Taps the start page's start button and waits for the 3-2-1 to end. */
	void tapStart() {
		tapComponent(host.topPage(), "btnStartGame");
		expect(() -> status() != SCENE_STATUS.SS_PREVPLAY, 15000, "the level never began");
	}

	/**
	 * Plays on until done holds: answers the guide (cuts its marked fruits, taps its buttons, taps
	 * through its end), takes the newbie gift, and when cutAll also cuts every fruit but bombs.
	 */
	void playUntil(BooleanSupplier done, boolean cutAll, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(host.status("play never reached its end") + " | scene " + status()
						+ " | step " + World.guideStep);
			}
			BasePage top = top();
			SCENE_STATUS st = status();
			if (top instanceof GuidePage || top instanceof GuideClickBtnPage || top instanceof GuideEndPage
					|| top instanceof FreshUserAwardPage) {
				answerGuide();
			} else if (cutAll && (st == SCENE_STATUS.SS_PLAY || st == SCENE_STATUS.SS_BANANA_TIME)) {
				cutFruits();
			}
			host.waitMs(60);
		}
	}

	/** Does what the guide page on top asks for. */
	void answerGuide() {
		BasePage top = top();
		host.waitMs(600);
		if (top() != top) {
			return;
		}
		if (top instanceof GuidePage) {
			sweepGuideFruits();
		} else if (top instanceof GuideClickBtnPage) {
			tapComponent(top, "btnFunc");
		} else if (top instanceof GuideEndPage) {
			host.tap(400, 240);
		} else if (top instanceof FreshUserAwardPage && status() == SCENE_STATUS.SS_SHOWFRESHERGIFT) {
			tapComponent(top, "btnSure");
		}
		host.waitMs(600);
	}

	/** One sideways stroke through all the marked guide fruits, a little below their middles. */
	void sweepGuideFruits() {
		int minX = 800, maxX = 0, y = 0, n = 0;
		for (Object o : GameScene.guideFruitList.toArray()) {
			GuideFruit g = (GuideFruit) o;
			if (!g.needRemove) {
				minX = Math.min(minX, (int) g.posX);
				maxX = Math.max(maxX, (int) g.posX);
				y += (int) g.posY;
				n++;
			}
		}
		if (n > 0) {
			sweep(y / n + 25, Math.max(5, minX - 80), Math.min(795, maxX + 80));
		}
	}

	/** Strokes through each fruit on screen that is not a bomb and has no bomb near it. */
	void cutFruits() {
		List<Fruit> all = fruits();
		for (Fruit f : all) {
			if (itemId(f) == 45) {
				continue;
			}
			boolean bombNear = false;
			for (Fruit b : all) {
				bombNear |= itemId(b) == 45 && Math.abs(b.posX - f.posX) < 80;
			}
			if (!bombNear && !f.beenCut) {
				slash((int) f.posX + 20);
			}
		}
	}

	/** Uncut fruits (bombs and bananas too) inside the screen. */
	static List<Fruit> fruits() {
		List<Fruit> list = new ArrayList<>();
		GameScene s = scene();
		if (s == null) {
			return list;
		}
		for (Object a : s.actorList.toArray()) {
			if (a instanceof Fruit) {
				Fruit f = (Fruit) a;
				if (!f.beenCut && !f.needRemove && f.posX > 20 && f.posX < 780 && f.posY > 100
						&& f.posY < 460) {
					list.add(f);
				}
			}
		}
		return list;
	}

	static int itemId(Fruit f) {
		return (Integer) field(f, "itemId");
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		host.view.dispatchTouchEvent(e);
	}

	/** One quick downward stroke at x over the play area, as fast as a finger's flick. */
	void slash(int x) {
		touch(MotionEvent.ACTION_DOWN, x, 100);
		touch(MotionEvent.ACTION_MOVE, x, 210);
		touch(MotionEvent.ACTION_MOVE, x, 320);
		touch(MotionEvent.ACTION_MOVE, x, 420);
		touch(MotionEvent.ACTION_UP, x, 420);
		host.waitMs(40);
	}

	/** One quick sideways stroke at y from x1 to x2. */
	void sweep(int y, int x1, int x2) {
		touch(MotionEvent.ACTION_DOWN, x1, y);
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y);
		}
		touch(MotionEvent.ACTION_UP, x2, y);
		host.waitMs(40);
	}

	/** Strokes through the fruit, off its middle (no critical hit), until it is cut. */
	boolean cut(Fruit f, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!f.beenCut && !f.needRemove && System.currentTimeMillis() < end) {
			slash((int) f.posX + 20);
		}
		return f.beenCut;
	}

	static BasePage top() {
		return GameHost.top();
	}
}
