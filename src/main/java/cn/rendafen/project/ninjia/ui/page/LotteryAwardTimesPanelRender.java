/*
 * Draws the twelve lottery cells as tiles around a square ring and animates a border that steps
 * from cell to cell until it rests on the result cell. Each prize kind gets one pre-drawn tile
 * with its multiplier text. The spin advances inside drawNormal, counting draw calls rather than
 * time. The highlight position lives in page.startIndex, and when the remaining step count runs
 * out the render returns to STATUS_NORMAL and calls page.endLottery.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class LotteryAwardTimesPanelRender extends GComponentRender{
	public static final int STATUS_NORMAL	= 0;
	public static final int STATUS_RUNNING	= 1;
	public static final int STATUS_SHOW		= 2;
	public static final int STATUS_END		= 3;
	
	final LotAwardTimesPage page;
	int status;
	int result;
	int[][] itemPos;
	/**
	 * Cell pitch in pixels; also the step between ring positions.
	 */
	int len = 87;
	/**
	 * Moves still to make before the highlight stops.
	 */
	int lastTime = 0;
	/**
	 * tick counts draw calls since the last move; step is how many calls each move waits.
	 */
	int tick = 0;
	int step = 1;
	
	GImage[] imgArray = null;
	GImage imgBorder = null;
	GImage imgLight = null;
	
	int angle = 0;
	NumProp np = null;
	public LotteryAwardTimesPanelRender(LotAwardTimesPage page,GComponent component,int maxCount,int result) {
		super(component);
		status = STATUS_NORMAL;
		
		this.page = page;
		np = new NumProp(World.getImg(196),"0123456789X","X2");
		imgLight = World.getImg(93);
		this.status = STATUS_NORMAL;
		this.page.startIndex = 0;
		this.result = result;
		
		// For 12 cells colCount is 4, so each side gets 3 cells and itemPos has 12 entries
		// spanning 0 to 261 on both axes.
		int colCount = (maxCount>>2)+1;
		
		// cells run clockwise around the edge of a square, starting at the top-left corner
		itemPos = new int[colCount-1+colCount-1+colCount-1+colCount-1][2];
		int x = 0;
		int y = 0;
		for(int i=0;i<colCount-1;i++){
			itemPos[i][0] = x;
			itemPos[i][1] = y;
			x += len;
		}
		for(int i=0;i<colCount-1;i++){
			itemPos[i+colCount-1][0] = x;
			itemPos[i+colCount-1][1] = y;
			y += len;
		}
		for(int i=0;i<colCount-1;i++){
			itemPos[i+(colCount-1)*2][0] = x;
			itemPos[i+(colCount-1)*2][1] = y;
			x -= len;
		}
		for(int i=0;i<colCount-1;i++){
			itemPos[i+(colCount-1)*3][0] = x;
			itemPos[i+(colCount-1)*3][1] = y;
			y -= len;
		}
		
		GImage[] tempImgs = new GImage[page.lotKindArray.length];
		for(int i=0;i<tempImgs.length;i++){
			GImage tImg = null;
			// The last kind gets a different tile background from the others.
			if(i == page.lotKindArray.length-1)
				tImg = World.getImg(194);
			else
				tImg = World.getImg(195);
			tempImgs[i] = GImage.createImage(tImg.getWidth(), tImg.getHeight(), Bitmap.Config.ARGB_8888);
			GGraphics g = tempImgs[i].getGraphics();
			g.drawImage(tImg, 0, 0, 20);
			np.updateStr("X"+page.lotKindArray[i]);
			np.draw(g, tImg.getWidth()/2, tImg.getHeight()/2, 3);
		}
		
		imgArray = new GImage[page.lotArray.length];
		for(int i=0;i<imgArray.length;i++){
			// Tiles are picked by mapping the cell value, not by searching lotKindArray, so values
			// 3 or 5 must sit at kind position 1 and 6 at position 2 for the labels to match.
			imgArray[i] = tempImgs[mapValue2Index(page.lotArray[i])];
		}
		
		imgBorder = World.getImg(92);
	}
	
	/**
	 * Returns 1 for 10 or more moves left, then 1,1,2,2,3,3,4,4,5 for 9 down to 1, and 20 at 0;
	 * the spin slows near the end and pauses before stopping.
	 */
	private int calcStepByLastTime(int lastTime){
		int s = 1;
		if(lastTime == 0){
			s = 20;
		}else if(lastTime<10){
			s = 5-lastTime/2;
		}
		return s;
	}
	
	private int mapValue2Index(int value){
		int index = 0;
		switch(value){
		case 3:
		case 5:
			index = 1;
			break;
		case 6:
			index = 2;
			break;
		}
		return index;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent c) {
		int x = c.offx+c.moveOffX+c.rect.origin.x;
		int y = c.offy+c.moveOffY+c.rect.origin.y;
		switch(status){
		case STATUS_NORMAL:
			for(int i=0;i<itemPos.length;i++){
				GGraphics.drawImage(g.getCanvas(), imgArray[i], 0, false, false,x+itemPos[i][0], y+itemPos[i][1], 20, g.getPaint(), c.getComTransPointX(), c.getComTransPointY(),c.getComScaleX(),c.getComScaleY());
			}
			// The border is hidden while the panel is scaled by a zoom animation.
			if(c.getComScaleX() == 1.0f)
				GGraphics.drawImage(g.getCanvas(), imgBorder, 0, false, false,x+itemPos[page.startIndex][0]-10, y+itemPos[page.startIndex][1]-10, 20, g.getPaint(), c.getComTransPointX(), c.getComTransPointY(),c.getComScaleX(),c.getComScaleY());
			break;
		case STATUS_RUNNING:
			for(int i=0;i<itemPos.length;i++){
				GGraphics.drawImage(g.getCanvas(), imgArray[i], 0, false, false,x+itemPos[i][0], y+itemPos[i][1], 20, g.getPaint(), c.getComTransPointX(), c.getComTransPointY(),c.getComScaleX(),c.getComScaleY());
			}
			// Timing is tied to draw calls, so the spin speed follows the frame rate.
			tick++;
			if(tick>=step){
				if(lastTime>0){
					GSoundManager.getSoundManager().playSound(14);
					page.startIndex = page.startIndex+1;
					if(page.startIndex >= itemPos.length)
						page.startIndex %= itemPos.length;
					
					tick = 0;
					lastTime--;
					step = calcStepByLastTime(lastTime);
				}else if(lastTime <= 0){
					status = STATUS_NORMAL;
					page.endLottery(page.startIndex);
				}
			}
			if(c.getComScaleX() == 1.0f)
				GGraphics.drawImage(g.getCanvas(), imgBorder, 0, false, false,x+itemPos[page.startIndex][0]-10, y+itemPos[page.startIndex][1]-10, 20, g.getPaint(), c.getComTransPointX(), c.getComTransPointY(),c.getComScaleX(),c.getComScaleY());
			break;
		}
	}

	public void startLottery() {
		// Repeated presses are ignored while a spin is running.
		if(status == STATUS_NORMAL){
			status = STATUS_RUNNING;
			tick = 0;
			step = 1;
			// Two full laps plus the distance to the result. For example, from startIndex 0 with
			// result 5 this gives 29 moves, ending at (0+29) mod 12 = 5.
			lastTime = itemPos.length*2+result-page.startIndex;
		}
	}
}
