/*
 * Plays the cartoon for the selected scene one animation action at a time, counting draw calls
 * rather than elapsed time.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GAnimation;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class CartoonPanelRender extends GComponentRender{
	final CartoonPage page;
	
	GAnimation anim;
	
	int tick = 0;
	int actionID = 0;
	final private static int SHOW_CARTOON_INTERVAL = 25;
	final private static int MAX_ACTION = 4;
	
	public CartoonPanelRender(CartoonPage page, GComponent comp) {
		super(comp);
		this.page = page;
		
		// The selected scene index picks the animation entry from SCENE_CARTOON_ANIMLIST.
		int selSceneIdx = World.getWorld().gameData.getSelSceneIndex();
		int animLstIdx = GameConfig.SCENE_CARTOON_ANIMLIST[selSceneIdx];
		this.anim = World.getAnim(animLstIdx);
		tick = 0;
		// Starting at -1 leaves the screen black for the first 25 draws. Actions 0 to 3 then get
		// 25 draws each, and after 125 draws in all the page exits and the game starts.
		actionID = -1;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent comp) {
		g.clearScreen(0);
		if(actionID >= 0){//start cartoon anim
			int offx, offy;
			offx = comp.offx + comp.moveOffX + comp.rect.origin.x;
			offy = comp.offy + comp.moveOffY + comp.rect.origin.y;
			this.anim.draw(g.getCanvas(), 
					offx+comp.rect.size.width/2, 
					offy+comp.rect.size.height/2, 
					false, 
					false, 
					actionID, 
					0, 
					0);
		}
		tick ++;
		if(tick >= SHOW_CARTOON_INTERVAL) {
			actionID++;
			tick = 0;
			if(actionID >= MAX_ACTION) {
				this.page.exit();
				World.getWorld().startGame();
			}
		}
	}

}
