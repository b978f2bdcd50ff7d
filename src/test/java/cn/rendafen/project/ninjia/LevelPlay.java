package cn.rendafen.project.ninjia;

import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import cn.rendafen.project.ninjia.scene.Fruit;
import cn.rendafen.project.ninjia.scene.fruit.GuideFruit;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.rendafen.project.ninjia.ui.page.CartoonPage;
import cn.rendafen.project.ninjia.ui.page.ChooseRolePage;
import cn.rendafen.project.ninjia.ui.page.ConfirmTextPage;
import cn.rendafen.project.ninjia.ui.page.FreshUserAwardPage;
import cn.rendafen.project.ninjia.ui.page.GameBarPage;
import cn.rendafen.project.ninjia.ui.page.GameEndPage;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.LevelLotteryPage;
import cn.rendafen.project.ninjia.ui.page.MapPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideClickBtnPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideEndPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuidePage;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.ui.GComponent;

/**
 * What a player does to reach and play a level: cover to map, tap a level point, pass its cartoon
 * and start page, then swipe across the flying fruits (and do what the tutorial pages ask) until
 * the round ends. Shared by the tests of the play jobs.
 */
final class LevelPlay {
	static final int BOMB = 45;

	private LevelPlay() {
	}

	/** Cover: 开始游戏, then the start button of the role page. */
	static void coverToMap(GameHost host) {
		host.tap(686, 422);
		must(host, host.waitForTop(ChooseRolePage.class, 10000), "the role page never came");
		host.waitMs(800);
		host.tap(698, 426);
		must(host, host.waitForTop(MapPage.class, 10000), "the map never came");
		host.waitMs(1500);
	}

	/** Waits for the map on top to finish its scroll to a newly opened level. */
	static void waitMapSettled(GameHost host) throws Exception {
		must(host, host.waitForTop(MapPage.class, 15000), "the map never came");
		long end = System.currentTimeMillis() + 20000;
		while (field(MapPage.class, "pageStatus").getInt(host.topPage()) != MapPage.PS_NORMAL) {
			must(host, System.currentTimeMillis() < end, "the map kept moving");
			host.waitMs(100);
		}
		host.waitMs(500);
	}

	/** The first-clear lottery over a won level: spin, then 确定 once the prize shows. */
	static void passLottery(GameHost host) throws Exception {
		tapButton(host, LevelLotteryPage.class, "btnStartLottery");
		tapButton(host, LevelLotteryPage.class, "btnSure");
		long end = System.currentTimeMillis() + 10000;
		while (host.hasPage(LevelLotteryPage.class)) {
			must(host, System.currentTimeMillis() < end, "the lottery never closed");
			host.waitMs(100);
		}
	}

	/** Centre of a level point on the map as it is drawn now. */
	static int[] levelPoint(int level) throws Exception {
		MapPage map = (MapPage) GameHost.top();
		GComponent[] buttons = (GComponent[]) field(MapPage.class, "btnLevel").get(map);
		GComponent b = buttons[level];
		return new int[] { b.rect.origin.x + b.rect.size.width / 2, b.rect.origin.y + b.rect.size.height / 2 };
	}

	/**
	 * Taps a level point on the map. The small role stands on the current level's centre pixel, so
	 * the tap lands a little beside it.
	 */
	static void tapLevel(GameHost host, int level) throws Exception {
		int[] p = levelPoint(level);
		host.tap(p[0] + 12, p[1] + 12);
	}

	/** From a tapped open level to its start page: the life animation and, for a scene's first level, its cartoon. */
	static void toStartPage(GameHost host) {
		long end = System.currentTimeMillis() + 20000;
		while (!(host.topPage() instanceof GameStartPage) && System.currentTimeMillis() < end) {
			if (host.topPage() instanceof CartoonPage) {
				host.waitMs(1500);
				// where the start page that follows has only its role picture
				host.tap(150, 100);
			}
			host.waitMs(200);
		}
		must(host, host.topPage() instanceof GameStartPage, "the start page never came");
		host.waitMs(1500);
	}

	/** The start page's 取消, then 确定 (go on) on the warning that the life is not given back: the map returns. */
	static void cancelStart(GameHost host) throws Exception {
		tapButton(host, GameStartPage.class, "btnCancelGame");
		tapButton(host, ConfirmTextPage.class, "btnSure");
		must(host, host.waitForTop(MapPage.class, 10000), "the map never came back");
		host.waitMs(1000);
	}

	/** The message of the ConfirmTextPage on top. */
	static String confirmText(GameHost host) throws Exception {
		must(host, host.waitForTop(ConfirmTextPage.class, 10000), "no confirm page");
		return (String) field(ConfirmTextPage.class, "text").get(host.topPage());
	}

	/** The start page's 开始 button, then the 3-2-1 countdown until the game bar is up. */
	static void startRound(GameHost host) {
		host.tap(265, 440);
		must(host, host.waitForPage(GameBarPage.class, 15000), "the round never started");
	}

	static GameScene scene() {
		return GameHost.world().scene;
	}

	static int itemId(Fruit f) throws Exception {
		return field(Fruit.class, "itemId").getInt(f);
	}

	/**
	 * Plays until the round ends (GameEndPage shows). With cut, every fruit in flight is swiped
	 * across; the tutorial pages get the cut or tap they wait for either way, as they let nothing
	 * go on without it. Returns how many whole objects (not tutorial ones) were seen flying.
	 */
	static int playRound(GameHost host, boolean cut) throws Exception {
		long end = System.currentTimeMillis() + 240000;
		Set<Object> thrown = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		while (!host.hasPage(GameEndPage.class)) {
			for (Object o : scene().actorList.toArray()) {
				if (o instanceof Fruit && !(o instanceof GuideFruit) && !((Fruit) o).beenCut) {
					thrown.add(o);
				}
			}
			must(host, System.currentTimeMillis() < end, "the round never ended");
			BasePage top = host.topPage();
			if (top instanceof GuidePage) {
				host.waitMs(500);
				cutGuideFruits(host);
			} else if (top instanceof GuideClickBtnPage) {
				host.waitMs(800);
				GComponent btn = (GComponent) field(GuideClickBtnPage.class, "btnGuide").get(top);
				host.tap(btn.rect.origin.x + btn.rect.size.width / 2, btn.rect.origin.y + btn.rect.size.height / 2);
				host.waitMs(500);
			} else if (top instanceof GuideEndPage) {
				host.waitMs(800);
				host.tap(400, 240);
				host.waitMs(500);
			} else if (top instanceof FreshUserAwardPage) {
				host.waitMs(1000);
				GComponent btn = (GComponent) field(FreshUserAwardPage.class, "btnSure").get(top);
				host.tap(btn.rect.origin.x + btn.rect.size.width / 2, btn.rect.origin.y + btn.rect.size.height / 2);
				host.waitMs(1000);
			} else if (cut && scene() != null && scene().getSceneStatus() != GameScene.SCENE_STATUS.SS_GUIDE) {
				if (!cutOne(host)) {
					host.waitMs(40);
				}
			} else {
				host.waitMs(100);
			}
		}
		return thrown.size();
	}

	/**
	 * Swipes once across a fruit in flight (not a bomb); false if there was none. A banana (46-48)
	 * crosses the screen in 20 frames, so it goes first, with a stroke that follows it.
	 */
	static boolean cutOne(GameHost host) throws Exception {
		GameScene scene = scene();
		for (Object o : scene.actorList.toArray()) {
			int id = o instanceof Fruit && !((Fruit) o).beenCut ? itemId((Fruit) o) : 0;
			if (id >= 46 && id <= 48) {
				chase(host, (Fruit) o);
				return true;
			}
		}
		for (Object o : scene.actorList.toArray()) {
			if (!(o instanceof Fruit) || o instanceof GuideFruit) {
				continue;
			}
			Fruit f = (Fruit) o;
			if (f.beenCut || itemId(f) == BOMB || f.posX < 20 || f.posX > 780 || f.posY < 30 || f.posY > 460) {
				continue;
			}
			// A sweep across the whole height against the fruit's vertical motion always meets it.
			int x = (int) f.posX;
			if (f.vY < 0) {
				host.swipe(x, 40, x, 450);
			} else {
				host.swipe(x, 450, x, 40);
			}
			return true;
		}
		return false;
	}

	/** A stroke that follows a fruit: each move ends a frame's way ahead of where it is now. */
	static void chase(GameHost host, Fruit f) {
		fingerAt(host, MotionEvent.ACTION_DOWN, f, -2);
		for (int i = 0; i < 8 && !f.beenCut; i++) {
			host.waitMs(30);
			fingerAt(host, MotionEvent.ACTION_MOVE, f, 1);
		}
		fingerAt(host, MotionEvent.ACTION_UP, f, 0);
		host.waitMs(60);
	}

	/** A touch where the fruit will be after the given frames, kept on the screen. */
	private static void fingerAt(GameHost host, int action, Fruit f, int frames) {
		host.touch(action, Math.max(0, Math.min(799, (int) (f.posX + frames * f.vX))),
				Math.max(0, Math.min(479, (int) (f.posY + frames * f.vY))));
	}

	/** The tutorial's marked fruits stand still at the top of their arc: one stroke across all of them. */
	static void cutGuideFruits(GameHost host) {
		int minX = 800, maxX = 0, y = World.guidePosY;
		for (Object o : GameScene.guideFruitList.toArray()) {
			GActor a = (GActor) o;
			minX = Math.min(minX, (int) a.posX);
			maxX = Math.max(maxX, (int) a.posX);
			y = (int) a.posY;
		}
		if (minX > maxX) {
			minX = maxX = World.guidePosX;
		}
		host.swipe(Math.max(0, minX - 120), y, Math.min(799, maxX + 120), y);
		host.waitMs(300);
	}

	/** A component of a page, found by its field name in the page's class or a superclass. */
	static GComponent component(Object page, String name) throws Exception {
		for (Class<?> c = page.getClass(); c != null; c = c.getSuperclass()) {
			try {
				return (GComponent) field(c, name).get(page);
			} catch (NoSuchFieldException e) {
				// declared higher up
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Waits until the named component of the page has shown, settled and opaque, for half a second. */
	static GComponent waitShown(GameHost host, Object page, String name) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		int steady = 0;
		GComponent b = null;
		while (steady < 5) {
			must(host, System.currentTimeMillis() < end, name + " of " + page.getClass().getSimpleName() + " never showed");
			host.waitMs(100);
			b = component(page, name);
			boolean shown = b != null && b.isVisible() && b.getCurAlpha() >= 255 && b.getComScaleX() == 1f
					&& b.moveOffX == 0 && b.moveOffY == 0;
			steady = shown ? steady + 1 : 0;
		}
		return b;
	}

	static void tapCentre(GameHost host, GComponent c) {
		host.tap(c.rect.origin.x + c.rect.size.width / 2, c.rect.origin.y + c.rect.size.height / 2);
	}

	/** Waits until the named button of the page on top shows, then taps its centre. */
	static void tapButton(GameHost host, Class<?> pageClass, String name) throws Exception {
		must(host, host.waitForTop(pageClass, 20000), pageClass.getSimpleName() + " never came on top");
		tapCentre(host, waitShown(host, host.topPage(), name));
	}

	static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static void must(GameHost host, boolean ok, String what) {
		if (!ok) {
			throw new AssertionError(host.status(what));
		}
	}
}
