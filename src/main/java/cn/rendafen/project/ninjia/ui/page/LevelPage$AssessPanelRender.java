/*
 * Draws a scene's star total and a grade image near the bottom-right corner of its panel. The
 * constructor reads the scene's star count once, picks the grade image from that count, and
 * converts the count into digit indices that drawNum can use. drawNormal then positions the star
 * icon, the number and the grade image relative to the component's rectangle. Nothing is drawn
 * when the count is zero or negative.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class LevelPage$AssessPanelRender extends GComponentRender {
	
	final LevelPage	levelPage;
	GImage imgStar;
	GImage imgAssess;
	int starNum;
	GImage imgStarNum;
	String numConfig;
	int[] numBit;
	int numH;
	int numW;

	public LevelPage$AssessPanelRender(LevelPage levelPage, GComponent pComp, int scene) {
		super(pComp);
		
		imgStar = null;
		imgAssess = null;
		starNum = 0;
		numBit = null;
		numConfig = "0123456789/";
		this.levelPage = levelPage;
		imgStar = World.getImg(695);
		starNum = World.getWorldInstance().gameData.getSceneStar(scene);
		// Maps the star count onto five grades over a maximum of 36, giving an index into
		// ASSESS_IMG: 20 stars gives 20 / (36 / 4) = 20 / 9 = 2, and 36 gives 4.
		int rank = getRank(starNum, 36, 5);
		imgAssess = World.getImg(GameConfig.ASSESS_IMG[rank]);
		imgStarNum = World.getImg(698);
		StringBuffer sb = new StringBuffer(); {
			// Pads a single digit to two characters, so 7 stars becomes "07".
			if (starNum < 10) {
				sb.append(0);
			}
			sb.append(starNum);
		}
		this.numBit = GTools.getNumBit(sb.toString(), numConfig);
		numH = imgStarNum.getHeight();
		// The digit image is one strip with a cell for each character of numConfig, so one glyph
		// is the strip width divided by 11.
		numW = imgStarNum.getWidth() / numConfig.length();
	}

	private int getRank(int score, int scoreMax, int count){
		int result;
		if(score == scoreMax){
			result = count - 1;
		} else {
			// Integer division sets the bucket width: 36 / 4 = 9, so 0–8 stars give 0, 9–17 give
			// 1, and so on; 36 is special-cased so it lands on the top grade.
			result = score / (scoreMax / (count - 1));
		}
		return result;
	}
	
	public void drawNormal(GGraphics g, GComponent c) {
		if(starNum <= 0){
			return;
		}
		int x = c.moveOffX + c.offx + c.rect.origin.x;
		int y = c.moveOffY + c.offy + c.rect.origin.y;
		// Places the star icon to the left of the number, offset by the number's full width plus 5
		// pixels, and 5 pixels below the panel.
		g.drawImage(imgStar, x + c.rect.size.width - numBit.length  * numW - 5, y + c.rect.size.height + 5, 40);
		g.drawNum(numBit, imgStarNum, x + c.rect.size.width, y + c.rect
				.size.height,
				40, numW, numH, 0);
		g.drawImage(imgAssess, x + c.rect.size.width, y + c.rect.size.height - numH - 5, 40);
	}
}
