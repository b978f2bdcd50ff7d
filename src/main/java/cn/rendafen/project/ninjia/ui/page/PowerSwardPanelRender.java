/*
 * Draws the sword-power gauge: a panel image and a column of up to four pipe segments stacked
 * upward from the bottom. Power is scaled so totalPower fills four pipe heights. Each full segment
 * is drawn as the animated actor, and any partial remainder as a slice of the pipe image cut from
 * its top. Displayed power climbs one unit per frame toward the scene's value and drops to it at
 * once.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class PowerSwardPanelRender extends GComponentRender {
	final GameBarPage page;

	GImage imgPanel = null;
	GImage imgPipe = null;
	GActor actorPower = null;
	int curPower = 0;
	int totalPower = 0;
	int tick = 0;
	private static final int PIPE_OFFY = 27;

	public PowerSwardPanelRender(GameBarPage page, GComponent owner) {
		super(owner);
		this.page = page;
		imgPanel = World.getImg(772);
		imgPipe = World.getImg(773);
		totalPower = World.getWorldInstance().gameData.getSwardPower();
		actorPower = new GActor(GameConfig.FILE_ANIM[115]);
	}

	@Override
	public void drawNormal(GGraphics g, GComponent owner) {
		int power = World.getWorldInstance().scene.swardPower;
		if (curPower < power) {
			curPower++;
		} else {
			curPower = power;
		}
		// Example with a 20-pixel pipe and totalPower 100: curPower 60 gives 60*4*20/100 = 48, so
		// two full segments and an 8-pixel slice. The limit caps the result at four pipe heights.
		int power100 = GTools.limit(curPower * 4 * imgPipe.getHeight() / totalPower, 0, imgPipe.getHeight() * 4);
		int x = owner.offx + owner.moveOffX;
		x = x + owner.rect.origin.x;
		int y = owner.offy + owner.moveOffY;
		y = y + owner.rect.origin.y;
		g.drawImage(imgPanel, x, y, 20);
		int offy = 9;
		int pipeCount = power100 / imgPipe.getHeight();
		int lastPipeY = power100 - imgPipe.getHeight() * pipeCount;
		// Segment 0 is lowest, 9 pixels above the owner's bottom edge, and each next one sits a
		// pipe height plus 5 pixels higher. The subtracted half height puts the actor at the
		// segment's centre.
		for (int i = 0; i < pipeCount; i++) {
			actorPower.drawActor(g, x + 17, y + owner.rect.size.height - offy - i
					* (imgPipe.getHeight() + 5) - imgPipe.getHeight() / 2);
		}
		// One frame step per draw, after all segments, so every segment shows the same animation
		// frame.
		actorPower.nextFrame();
		if (lastPipeY > 0) {
			// The slice goes in the gap just above the last full segment.
			GGraphics.drawRegion(g.getCanvas(), imgPipe, 0, 0,
					imgPipe.getWidth(), lastPipeY, 0, x + 17,
					y + owner.rect.size.height - offy - pipeCount
							* (imgPipe.getHeight() + 5), 33);
		}
	}

}
