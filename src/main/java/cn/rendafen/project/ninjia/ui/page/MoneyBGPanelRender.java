/*
 * Animates a backdrop of 60 falling icons and draws a bottom strip image. Each icon is an int[5]
 * record of type, x, y, x speed and y speed. drawNormal draws every record and then advances it. A
 * record that reaches the screen bottom is replaced by a new one of the same type above the
 * screen.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class MoneyBGPanelRender extends GComponentRender{

	final Lottery10TimesPage page;
	GImage imgBottom = null;
	
	/**
	 * Indexed by icon type, so IMG_ICONLIST needs entries for types 0 to 2.
	 */
	GImage[] imgIcon = null;
	//每项参数：0 类型，1 x，2 y，3 x速度，4 y速度
	int[][] params = null;
	
	public MoneyBGPanelRender(Lottery10TimesPage page, GComponent control) {
		super(control);
		this.page = page;
		imgBottom = World.getImg(88);
		imgIcon = new GImage[GameConfig.IMG_ICONLIST.length];
		for(int i = 0; i < imgIcon.length; i++){
			imgIcon[i] = World.getImg(GameConfig.IMG_ICONLIST[i]);
		}
		params = initParams();
	}
	
	/**
	 * Spawns at a random x and a random height above the top edge, so the icons enter at staggered
	 * times; the horizontal speed is always 0.
	 */
	private int[] createParam(int type){
		int[] param = new int[5];
		param[0] = type;
		param[1] = GTools.random(World.getWorld().screenSize.width);
		param[2] = -GTools.random(World.getWorld().screenSize.height);
		param[3] = 0;
		param[4] = getVYByType(param[0]);
		return param;
	}
	
	private void drawAndUpdateParams(GGraphics g){
		for(int i = 0; i < params.length; i++){
			g.drawImage(imgIcon[params[i][0]], params[i][1], 
					params[i][2], 3);
			params[i][1] += params[i][3];
			params[i][2] += params[i][4];
			// A respawn keeps the type, so the mix set in initParams never changes.
			if(params[i][2] >= World.getWorld().screenSize.height){
				params[i] = createParam(params[i][0]);
			}
		}
	}
	
	/**
	 * Type 0 falls at 10 plus a random amount, type 1 at 15 plus, and type 2 at 20 plus; any other
	 * type gets speed 0.
	 */
	private int getVYByType(int type){
		return type == 0 ? (GTools.random(5) + 10) : 
			(type == 1 ? (GTools.random(5) + 15) : 
				(type == 2 ? (GTools.random(5) + 20) : 0));
	}
	
	/**
	 * With 60 slots, indices 0 to 29 get type 2, indices 30 to 49 get type 1 (60 * 5 / 6 = 50),
	 * and indices 50 to 59 get type 0.
	 */
	private int[][] initParams(){
		int[][] p = new int[60][];
		for(int i = 0; i < p.length / 2; i++){
			p[i] = createParam(2);
		}
		for(int i = p.length / 2; i < p.length * 5 /6 ; i++){
			p[i] = createParam(1);
		}
		for(int i = p.length * 5 /6; i < p.length; i++){
			p[i] = createParam(0);
		}
		return p;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent control) {
		int drawX = control.offx + control.moveOffX + control.rect.origin.x;
		int drawY = control.offy + control.moveOffY + control.rect.origin.y;
		
		// The icons are drawn before the bottom strip, so the strip covers them.
		drawAndUpdateParams(g);
		
		//绘制底部
		g.drawImage(imgBottom, drawX, drawY + control.rect.size.height, 36);
		
	}

}
