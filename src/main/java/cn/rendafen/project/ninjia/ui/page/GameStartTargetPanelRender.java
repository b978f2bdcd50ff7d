/*
 * Draws the level-target panel: a background image with the current level's target number drawn
 * from a strip of digit images. The constructor splits the target into digit indices once and
 * sizes its owner to the panel image, so a target changed after construction is not shown.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class GameStartTargetPanelRender extends GComponentRender{

	final GameStartPage page;
	
	GImage imgPanel = null;
	GImage imgNum = null;
	String numConfig = "0123456789";
	int[] numBit;
	int numW , numH;
	public GameStartTargetPanelRender(GameStartPage page, GComponent owner) {
		super(owner);
		this.page = page;
		imgPanel = World.getImg(51);
		imgNum = World.getImg(499);
		numBit = GTools.getNumBit(String.valueOf(
				World.getWorldInstance().gameData.getLevelTarget()), numConfig);
		// Each digit cell is the strip width divided by the ten characters of numConfig; a
		// 500-pixel strip gives 50-pixel digits.
		numW = imgNum.getWidth()/numConfig.length();
		numH = imgNum.getHeight();
		owner.rect = GRect.make(0, 0, imgPanel.getWidth(), imgPanel.getHeight());
	}

	public void drawNormal(GGraphics g, GComponent component) {
		int cur_x = component.offx + component.moveOffX + component.rect.origin.x;
		int cur_y = component.offy + component.moveOffY + component.rect.origin.y;
		
		g.drawImage(imgPanel,
				cur_x, cur_y,
				20);
		// The number is drawn at the panel's horizontal centre, 152 pixels below its top.
		g.drawNum(numBit, imgNum, 
				cur_x + component.rect.size.width/2, 
				cur_y + 152,
				33,
				numW, numH, 0);
	}

}
