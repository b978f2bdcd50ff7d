package cn.rendafen.project.ninjia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import cn.rendafen.project.ninjia.ui.page.AnnouncePage;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.rendafen.project.ninjia.ui.page.LoginPage;
import cn.rendafen.project.ninjia.ui.page.LotteryPage;
import cn.rendafen.project.ninjia.ui.page.MainCoverPage;
import cn.rendafen.project.ninjia.ui.page.WelcomePage;
import cn.zx.android.client.engine.GActivity;
import cn.zx.android.client.engine.GCanvas;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GView;
import cn.zx.android.client.engine.GWorld;

/**
 * The host's part only: builds a declared activity through Robolectric, delivers the surface
 * callbacks a device would, keeps the main looper running, feeds touch and key input and saves the
 * game's 800x480 frame buffer. The game itself runs unchanged on its own world thread.
 */
public class GameHost {

	public ActivityController<? extends Activity> controller;
	public Activity activity;
	public GView view;
	final FrameSurface surface = new FrameSurface();

	/** Starts the activity as a device would on a fresh install with its declared permissions. */
	public static GameHost start(Class<? extends Activity> activityClass) {
		GameHost host = new GameHost();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// A device decodes the game's sound files; here each is a one-second clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		host.controller = Robolectric.buildActivity(activityClass).setup();
		host.activity = host.controller.get();
		host.view = findGameView(host.activity.getWindow().getDecorView());
		if (host.view != null) {
			SurfaceHolder holder = host.view.getHolder();
			ShadowSurfaceView.FakeSurfaceHolder fake = (ShadowSurfaceView.FakeSurfaceHolder) holder;
			for (SurfaceHolder.Callback callback : fake.getCallbacks()) {
				callback.surfaceCreated(holder);
			}
			fake.emitSurfaceChanged(4, 800, 480);
			try {
				Field canvasHolder = GCanvas.class.getDeclaredField("holder");
				canvasHolder.setAccessible(true);
				canvasHolder.set(world().canvas, host.surface);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		return host;
	}

	/**
	 * Starts the launcher on a fresh install and answers the first-run pages as a player would:
	 * welcome, announcement, login award and the daily lottery, until the cover is on top.
	 */
	public static GameHost startToCover() {
		return startToCover(MainActivity.class);
	}

	/** The same from another declared activity. */
	public static GameHost startToCover(Class<? extends Activity> activityClass) {
		GameHost host = start(activityClass);
		host.answer(WelcomePage.class, 400, 390);
		host.answer(AnnouncePage.class, 400, 390);
		host.answer(LoginPage.class, 640, 372);
		// The daily lottery: start the spin, then take the prize (again if a tap was lost).
		host.waitForTop(LotteryPage.class, 30000);
		for (int i = 0; i < 3 && !host.waitForTop(MainCoverPage.class, 1000); i++) {
			host.tap(400, 270);
			host.waitMs(7000);
			host.tap(400, 408);
		}
		if (!host.waitForTop(MainCoverPage.class, 10000)) {
			throw new AssertionError(host.status("the cover never came on top"));
		}
		return host;
	}

	/** Waits for the page on top and taps its button, again while a busy world missed the tap. */
	public void answer(Class<?> pageClass, int x, int y) {
		if (!waitForTop(pageClass, 30000)) {
			throw new AssertionError(status(pageClass.getSimpleName() + " never came on top"));
		}
		for (int i = 0; i < 5 && pageClass.isInstance(topPage()); i++) {
			waitMs(800);
			tap(x, y);
			waitMs(1200);
		}
	}

	private static GView findGameView(View v) {
		if (v instanceof GView) {
			return (GView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				GView found = findGameView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static World world() {
		return World.getWorldInstance();
	}

	/** Lets time pass while the main looper runs what the world thread posts to it. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Waits until the top page is of the given class; returns whether it came. */
	public boolean waitForTop(Class<?> pageClass, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			if (pageClass.isInstance(topPage()) && nextFrame() && pageClass.isInstance(topPage())) {
				return true;
			}
			waitMs(50);
		}
		return false;
	}

	/**
	 * Waits until the world frame running now has ended: a page is on top before that frame has
	 * built its components, and some hide a new button again while building.
	 */
	public boolean nextFrame() {
		int frame = surface.frames;
		for (long end = System.currentTimeMillis() + 5000; surface.frames == frame && System.currentTimeMillis() < end;) {
			waitMs(10);
		}
		return true;
	}

	/** The game's surface as the host gives it, counting the frames the world ends on it. */
	static class FrameSurface extends ShadowSurfaceView.FakeSurfaceHolder {
		volatile int frames;

		@Override
		public Canvas lockCanvas() {
			frames++;
			return super.lockCanvas();
		}
	}

	/** Waits until a page of the given class is shown anywhere in the world. */
	public boolean waitForPage(Class<?> pageClass, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			if (hasPage(pageClass)) {
				return true;
			}
			waitMs(50);
		}
		return false;
	}

	public boolean hasPage(Class<?> pageClass) {
		World w = world();
		if (w == null) {
			return false;
		}
		for (Object child : w.getChildren().toArray()) {
			if (pageClass.isInstance(child)) {
				return true;
			}
		}
		return false;
	}

	public BasePage topPage() {
		return top();
	}

	/** The top page, read under the page list's lock: the world thread adds and removes pages meanwhile. */
	static BasePage top() {
		World w = world();
		if (w == null) {
			return null;
		}
		synchronized (w.getChildren()) {
			return w.getTopPage();
		}
	}

	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(e);
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitMs(60);
		touch(MotionEvent.ACTION_UP, x, y);
		waitMs(60);
	}

	/** A drag through several move events, a frame apart. */
	public void swipe(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		waitMs(30);
		int steps = 8;
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			waitMs(30);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		waitMs(60);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitMs(60);
	}

	public static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	private static EditText findEdit(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = findEdit(((ViewGroup) v).getChildAt(i));
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}

	/** Types into the edit field of the dialog on screen. */
	public void text(String s) {
		findEdit(dialog().getWindow().getDecorView()).setText(s);
		waitMs(30);
	}

	/** Presses the dialog's positive (ok) or negative (cancel) button. */
	public void press(boolean ok) {
		AlertDialog d = (AlertDialog) dialog();
		d.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		waitMs(100);
	}

	/** Saves the game's 800x480 frame buffer as a PNG. */
	public File shot(String name) throws Exception {
		Field f = world().canvas.getClass().getDeclaredField("imgBuffer");
		f.setAccessible(true);
		Bitmap bitmap = ((GImage) f.get(world().canvas)).getBitmap();
		File file = new File("target/play/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.copy(Bitmap.Config.ARGB_8888, false).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** One line: the step, the top page's class, coins, lives. */
	public String status(String step) {
		BasePage top = topPage();
		World w = world();
		return step + " | " + (top == null ? "-" : top.getClass().getSimpleName()) + " | coins "
				+ (w == null ? 0 : w.getMoney()) + " | lives "
				+ (w == null || w.dayLife == null ? 0 : w.dayLife.lifeCount) + " | ninja "
				+ (w == null || w.gameData == null || w.getRoleRank() == null || w.getFragmentCount() == null ? "-"
						: ninjas(w));
	}

	/** The chosen ninja, then rank/fragments of each of the four usable ninjas. */
	static String ninjas(World w) {
		StringBuilder b = new StringBuilder().append(w.gameData.getSelRoleIndex());
		for (int i = 0; i < 4; i++) {
			b.append(i == 0 ? " | " : ",").append(w.getRoleRank(i)).append('/').append(w.getFragmentCount(i));
		}
		return b.toString();
	}

	/** Ends the world thread. */
	public void stop() {
		GWorld w = GWorld.getWorld();
		if (w != null) {
			w.isRunning = false;
		}
		waitMs(100);
	}
}
