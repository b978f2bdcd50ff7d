/*
 * Draws eight straight light streaks between screen edges, each with a light image that travels
 * along it over four frames, then a half-transparent white flash, then hides the component. The
 * lines are chained around the screen. Each line ends on the next edge in the order left, top,
 * right, bottom, and the next line starts on that edge at a fresh random point.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class ClearScreenEffectPanelRender extends GComponentRender {
	final BasePage page;

	int lightCount = 8;
	int[] angle = null;
	int[] startX;
	int[] startY;
	int[] endX;
	int[] endY;
	int tick = 0;
	GImage imgLight = null;

	int border = 0;

	// 线条的起点和终点都在屏幕边缘，终点在下一条边上随机取一段

	private int getEndBorder(int startBorder) {
		return (startBorder + 1) % 4;
	}

	private int[] getLineParam(int startBorder) {
		// startPos[2],endPos[2],endBorder
		int[] res = new int[5];
		int[] startPos = getPosByBorder(startBorder);
		res[0] = startPos[0];
		res[1] = startPos[1];
		res[4] = getEndBorder(startBorder);
		int[] endPos = getPosByBorder(res[4]);
		res[2] = endPos[0];
		res[3] = endPos[1];
		return res;
	}

	/**
	 * Returns a random point in the middle half of the given edge, between a quarter and three
	 * quarters of its length; an edge outside 0 to 3 gives (0, 0).
	 */
	private int[] getPosByBorder(int border) {
		// 0:left;1:top;2:right;3:bottom
		int x = 0;
		int y = 0;
		switch (border) {
		case 0:
			x = 0;
			y = GTools.random(World.getWorldInstance().screenSize.height / 4,
					World.getWorldInstance().screenSize.height * 3 / 4);
			break;
		case 1:
			x = GTools.random(World.getWorldInstance().screenSize.width / 4,
					World.getWorldInstance().screenSize.width * 3 / 4);
			y = 0;
			break;
		case 2:
			x = World.getWorldInstance().screenSize.width;
			y = GTools.random(World.getWorldInstance().screenSize.height / 4,
					World.getWorldInstance().screenSize.height * 3 / 4);
			break;
		case 3:
			x = GTools.random(World.getWorldInstance().screenSize.width / 4,
					World.getWorldInstance().screenSize.width * 3 / 4);
			y = World.getWorldInstance().screenSize.height;
			break;
		}
		int[] res = { x, y };
		return res;
	}

	final void initLines() {
		angle = new int[lightCount];
		startX = new int[lightCount];
		startY = new int[lightCount];
		endX = new int[lightCount];
		endY = new int[lightCount];
		border = GTools.random(3);
		for (int i = 0; i < lightCount; i++) {
			int[] posParam = getLineParam(border);
			startX[i] = posParam[0];
			startY[i] = posParam[1];
			endX[i] = posParam[2];
			endY[i] = posParam[3];
			border = posParam[4];
			// Angle in degrees, turned by 180. A line from (0, 240) to (400, 0) gives atan2 of
			// about -30.96 degrees, which truncates to -30, so the result is 150.
			angle[i] = (int) (Math.atan2(endY[i] - startY[i], endX[i]
					- startX[i]) / Math.PI * 180) + 180;
		}
	}

	public ClearScreenEffectPanelRender(BasePage page, GComponent owner) {
		super(owner);
		this.page = page;
		lightCount = 8;
		initLines();
		imgLight = World.getImg(525);
		tick = 0;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent owner) {
		float oldW = g.getPaint().getStrokeWidth();
		g.getPaint().setStrokeWidth(3);
		g.setColor(0xffffff);
		for (int i = 0; i < lightCount; i++) {
			g.drawLine(startX[i], startY[i], endX[i], endY[i]);
			// The light moves a third of the line per frame: with startX 0 and endX 400, tick 1
			// gives 133 and tick 3 reaches 400.
			int lx = startX[i] + (endX[i] - startX[i]) * tick / 3;
			int ly = startY[i] + (endY[i] - startY[i]) * tick / 3;
			GGraphics.drawRotateSelfImage(g.getCanvas(), imgLight,
					imgLight.getWidth() / 2, imgLight.getHeight() / 2,
					angle[i], lx - imgLight.getWidth() / 2, ly
							- imgLight.getHeight() / 2, g.getPaint());
		}
		g.getPaint().setStrokeWidth(oldW);
		// On the fourth frame a half-alpha white fill is drawn over everything, then alpha is set
		// back to 255 for later drawing.
		if (tick == 3) {
			g.setAlpha(127);
			g.clearScreen(0x00ffffff);
			g.setAlpha(255);
		}
		tick++;
		// This same draw makes tick 4, so the component is hidden after four frames.
		if (tick > 3) {
			owner.setVisible(false);
		}
	}

	/**
	 * Restarts the sweep on the existing lines; it does not pick new lines or make the component
	 * visible again.
	 */
	public void startLightEffect() {
		tick = 0;
	}
}
