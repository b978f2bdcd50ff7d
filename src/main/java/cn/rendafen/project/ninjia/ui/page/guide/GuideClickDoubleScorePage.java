/*
 * Guide step that points at the game bar's double-score button. When unlimited clear is open, it
 * advances the guide step one extra time. Its panel draws an icon, frame and text centred
 * horizontally, like the clear-screen step.
 */
package cn.rendafen.project.ninjia.ui.page.guide;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;

public class GuideClickDoubleScorePage extends GuideClickBtnPage{

	public GuideClickDoubleScorePage() {
		super(World.getWorldInstance().gameBarPage, World.getWorldInstance().gameBarPage.getDoubleScoreButton());
	}
	
	@Override
	protected GComponentRender getContentPanelRender(GPanel panel) {
		return new ClickDoublePanelRender(panel);
	}

	@Override
	protected void updateGuideStepForUnlimitedClear() {
		// If this holds, the step advances twice on the click path (once in the base class and
		// once here), which skips the step that follows.
		if(World.getWorldInstance().scene.isOpenUnlimitedClear()){
			World.guideStep++;			
		}
	}

	public class ClickDoublePanelRender extends GComponentRender{
		GImage imgIcon = null, imgChar = null, imgCharFrame = null;
		public ClickDoublePanelRender(GComponent com) {
			super(com);
			imgIcon = World.getImg(565);
	        imgChar = World.getImg(742);
	        imgCharFrame = World.getImg(131);
		}
		
		@Override
		public void drawNormal(GGraphics g, GComponent c) {
			int x = c.offx + c.moveOffX + c.rect.origin.x, y = c.offy + c.moveOffY + c.rect.origin.y;
			//绘制图标
	        g.drawImage(imgIcon, x + c.rect.size.width/2, y + 100, 17);
	        // Each row is offset from the icon by its height. With a 60 px icon, the rows are at
	        // y+100, y+170 and y+190.
	        g.drawImage(imgCharFrame, x + c.rect.size.width/2, y + 110 + imgIcon.getHeight(), 17);
	        g.drawImage(imgChar, x + c.rect.size.width/2, y + 130 + imgIcon.getHeight(), 17);
		}
	}

}
