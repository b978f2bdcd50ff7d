/*
 * Plays the box-opening animation that comes before the prize display, as a state machine advanced
 * once per drawNormal call. READY wobbles the box for ten frames, and OPEN plays the actor's
 * action until actionOver. LIGHT brightens a white overlay while shrinking the box, and at its end
 * it calls page.addShowMsgComponents and hides this panel. Every frame first dims the whole screen
 * with black at alpha 63.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class OpenBoxAnimPanelRender extends GComponentRender{


	final Lottery10TimesPage page;
	GActor boxActor = null;
	//白板透明度
	int coverAlpha = 0;
	
	//动画计时器
	int tick = 0;
	
	//缩放比例
	float scale = 1.0f;
	
	int angle = 0;
	
	//宝箱移动垂直位移
	int boxMoveOffY = 0;
	
	//宝箱旋转角度
	int rotateAngle = 0;
	/**
	 * rotateAngle steps by deltaAngle: starting at 0 with step 5, it goes 5, 10, 0, -10, 0, 10, so
	 * it swings between -10 and 10.
	 */
	int deltaAngle = 5;
	
	int status ;
	public OpenBoxAnimPanelRender(Lottery10TimesPage page, GComponent control, int type) {
		super(control);
		this.page = page;
		boxActor = new GActor();
		boxActor.anim = World.getAnim(4);	
		boxActor.enabled = true;
		// A non-cycling action lets actionOver end the OPEN state.
		boxActor.actionCycle  = false;
		boxActor.actionOver = false;
		boxActor.setAction(type * 2, true);
		boxActor.anim.setRotate(true);
		status = page.STATUS_READY;
		
		coverAlpha = 0;
		tick = 0;
		// Scale 2 is also the first value that LIGHT applies.
		scale = 2;
		angle = 0;
		boxMoveOffY = 0;
		boxActor.setScale(scale);
		rotateAngle = 0;
		deltaAngle = 5;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent control) {
		int drawX = control.offx + control.moveOffX + control.rect.origin.x;
		int drawY = control.offy + control.moveOffY + control.rect.origin.y;
		
		
		//全屏半透
		g.setAlpha(63);
		g.setColor(0);
		g.fillRect(0.0f, 0.0f, World.getWorld().screenSize.width, World.getWorld().screenSize.height);
		
		
		if(status == page.STATUS_READY){
			//ready
			g.setAlpha(255);
			boxActor.anim.setRotateAngle(270 + rotateAngle);
			boxActor.drawActor(g, 
					drawX + control.rect.size.width / 2 + (int)(0 * Math.cos(angle * Math.PI / 180)), 
					drawY + control.rect.size.height / 2);
			tick++;
			// After ten frames the rotation is switched off, the box is left at 270, and OPEN
			// begins.
			if(tick >= 10){
				boxActor.anim.setRotateAngle(270);
				boxActor.anim.setRotate(false);
				status = page.STATUS_OPEN;
			}
			angle += 90;
			angle %= 360;
			rotateAngle += deltaAngle;
			if(rotateAngle >= 10){
				deltaAngle = -10;
			}else if(rotateAngle <= -10){
				deltaAngle = 10;
			}
		}else if(status == page.STATUS_OPEN){
			//open
			g.setAlpha(255);
			boxActor.drawActor(g, drawX + control.rect.size.width / 2, 
					drawY + control.rect.size.height / 2);
			boxActor.nextFrame();
			if(boxActor.actionOver){
				status = page.STATUS_LIGHT;
			}
		}else if(status == page.STATUS_LIGHT){
			//lightshow
			g.setAlpha(255);
			boxActor.drawActor(g, drawX + control.rect.size.width / 2, 
					drawY + control.rect.size.height / 2 - boxMoveOffY);
			g.setAlpha(coverAlpha);
			g.setColor(0xffffff);
			g.fillRect(0.0f, 0.0f, World.getWorld().screenSize.width, World.getWorld().screenSize.height);
			
			// The overlay alpha drawn per LIGHT frame runs 0, 32, 64, 96, then 127, because 128 is
			// clamped.
			coverAlpha += 32;
			if(coverAlpha >= 127){
				coverAlpha = 127;
			}
			boxActor.setScale(scale);
			// The scale applied per frame runs 2.0, 1.6, 1.2, 0.8, 0.4. After the fifth frame it
			// drops near 0, is clamped to 0.1 and the state ends, so LIGHT lasts five frames.
			scale -= 0.4f;
			if(scale < 0.1f){
				scale = 0.1f;
				status = page.STATUS_NORMAL;
				page.addShowMsgComponents();
				control.setVisible(false);
			}
		}else if(status == page.STATUS_NORMAL){
			//normal
			g.setAlpha(255);
			boxActor.drawActor(g, drawX + control.rect.size.width / 2, 
					drawY + control.rect.size.height / 2 - boxMoveOffY);
		}
	}

}
