package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class ClearScreenEffectPanelRender extends GComponentRender {
	final ClearScreenEffectPage page;
	
	int lightCount = ClearScreenEffectPage.LIGHT_STARTPOS.length;
	int[] angle = null;//角度
	int tick = 0;
	GImage imgLight = null;
	
	public ClearScreenEffectPanelRender(
			ClearScreenEffectPage page,
			GComponent comp) {
		super(comp);
		this.page = page;
		this.lightCount = ClearScreenEffectPage.LIGHT_STARTPOS.length; 
		this.angle = new int[this.lightCount];
		for(int i = 0; i < this.lightCount; i++) {
			// Degrees of the direction from the end point back to the start, in the range 0 to
			// 360. For light 0, atan2(400, -100) is about 104, giving 284.
			angle[i] = (int) (Math.atan2(
					ClearScreenEffectPage.LIGHT_ENDPOS[i][1] - ClearScreenEffectPage.LIGHT_STARTPOS[i][1], 
					ClearScreenEffectPage.LIGHT_ENDPOS[i][0] - ClearScreenEffectPage.LIGHT_STARTPOS[i][0]
					) / Math.PI * 180) + 180;
		}
		this.imgLight = World.getImg(525);
		tick = 0;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent comp) {
		// The stroke width is saved and restored below, so the 3 px width does not leak into later
		// drawing.
		float thickness = g.getPaint().getStrokeWidth();
		g.getPaint().setStrokeWidth(3f);
		g.setColor(0xFFFFFF);
		for(int i = 0; i < lightCount; i++) {
			g.drawLine(
					ClearScreenEffectPage.LIGHT_STARTPOS[i][0], 
					ClearScreenEffectPage.LIGHT_STARTPOS[i][1], 
					ClearScreenEffectPage.LIGHT_ENDPOS[i][0], 
					ClearScreenEffectPage.LIGHT_ENDPOS[i][1]
					);
			
			// The image moves tick/5 of the way along the line, centred on that point. Multiplying
			// before dividing keeps the integer math accurate; for light 0 at tick 2 the point is
			// (60, 160).
			GGraphics.drawRotateSelfImage(
					g.getCanvas(), 
					this.imgLight, 
					imgLight.getWidth()/2,
					imgLight.getHeight()/2, 
					this.angle[i], 
					ClearScreenEffectPage.LIGHT_STARTPOS[i][0]+(ClearScreenEffectPage.LIGHT_ENDPOS[i][0] - ClearScreenEffectPage.LIGHT_STARTPOS[i][0])*tick/ 5 - imgLight.getWidth()/2, 
					ClearScreenEffectPage.LIGHT_STARTPOS[i][1]+(ClearScreenEffectPage.LIGHT_ENDPOS[i][1] - ClearScreenEffectPage.LIGHT_STARTPOS[i][1])*tick/ 5 - imgLight.getHeight()/2, 
					g.getPaint()
					);
		}
		g.getPaint().setStrokeWidth(thickness);
		tick++;
		// Six frames are drawn (tick 0 to 5), the last at the end points, then the panel hides
		// itself.
		if(tick > 5){
			comp.setVisible(false);
		}
	}

}
