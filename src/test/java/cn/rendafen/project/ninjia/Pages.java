package cn.rendafen.project.ninjia;

import java.lang.reflect.Field;
import java.util.List;

import cn.rendafen.project.ninjia.ui.page.LevelButtonRender;
import cn.rendafen.project.ninjia.ui.page.LotAwardTimesPage;
import cn.rendafen.project.ninjia.ui.page.ShowAwardMsgPage;
import cn.zx.android.client.engine.touchevent.GTouchDispatcher;
import cn.zx.android.client.engine.touchevent.GTouchHandler;
import cn.zx.android.client.engine.ui.GComponent;

/**
 * Test side: pages on screen, including those the game shows in a loop of its own on the world
 * thread (PayShowPage, PopShowOfferPage, and LotAwardTimesPage and ShowAwardMsgPage after a
 * purchase), which are not among the world's children. Every page on screen is registered with
 * the touch dispatcher while it takes touches. Read only, from the test thread.
 */
public final class Pages {

	private Pages() {
	}

	/** The page of that class that is on screen, or null. */
	public static <T> T find(Class<T> pageClass) {
		try {
			Field f = GTouchDispatcher.class.getDeclaredField("touchHandlers");
			f.setAccessible(true);
			for (Object handler : (List<?>) f.get(GTouchDispatcher.sharedDispatcher())) {
				Object page = ((GTouchHandler) handler).getDelegate();
				if (pageClass.isInstance(page)) {
					return pageClass.cast(page);
				}
			}
			return null;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Waits until a page of that class is on screen and has had time to slide in; returns it, or
	 * null if it never came.
	 */
	public static <T> T waitFor(GameHost host, Class<T> pageClass, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			T page = find(pageClass);
			if (page != null) {
				host.waitMs(800);
				return page;
			}
			host.waitMs(50);
		}
		return null;
	}

	/** Waits until no page of that class is on screen; returns whether it went. */
	public static boolean waitGone(GameHost host, Class<?> pageClass, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			if (find(pageClass) == null) {
				host.waitMs(300);
				return true;
			}
			host.waitMs(50);
		}
		return false;
	}

	/**
	 * After a paid purchase on the first day: spins the rebate wheel with its start button, then
	 * closes the award message with its button.
	 */
	public static void spinAndClose(GameHost host) {
		if (waitFor(host, LotAwardTimesPage.class, 15000) == null) {
			throw new AssertionError(host.status("the rebate wheel never showed"));
		}
		host.tap(400, 274);
		if (waitFor(host, ShowAwardMsgPage.class, 20000) == null) {
			throw new AssertionError(host.status("the award message never showed"));
		}
		host.tap(400, 369);
		if (!waitGone(host, ShowAwardMsgPage.class, 10000)) {
			throw new AssertionError(host.status("the award message never closed"));
		}
	}

	/**
	 * On the map: taps the first level's button, near its corner (its centre holds the role
	 * marker), wherever the level data places it.
	 */
	public static void tapFirstLevel(GameHost host) {
		for (Object c : host.topPage().getChildren().toArray()) {
			if (c instanceof GComponent && ((GComponent) c).cr instanceof LevelButtonRender) {
				GComponent level = (GComponent) c;
				host.tap(level.rect.origin.x + 15, level.rect.origin.y + 15);
				return;
			}
		}
		throw new AssertionError(host.status("no level button"));
	}

	/** A field of a page as it is now, private or not. */
	public static Object field(Object page, String name) {
		for (Class<?> c = page.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(page);
			} catch (NoSuchFieldException e) {
				// declared higher up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name + " in " + page.getClass());
	}
}
