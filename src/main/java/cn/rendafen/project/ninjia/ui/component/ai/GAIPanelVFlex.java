package cn.rendafen.project.ninjia.ui.component.ai;

import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIComBase;

public class GAIPanelVFlex extends GAIComBase {

	int curH = 0;
	float deltaH = 0;
	int flexTime = 0;
	int time = 0;
	int endH = 0;

	public GAIPanelVFlex(int flexTime, int startH, int endH) {
		this.flexTime = flexTime;
		if (flexTime != 0) {
			// Float division keeps the fractional step. For example, 0→100 over 30
			// frames steps by 3.33.
			deltaH = (float) (endH - startH) / flexTime;
			curH = startH;
		} else {
			curH = endH;
			deltaH = 0;
		}
		time = 0;
		this.endH = endH;
	}

	public void syncData() {
		for (int i = 0; i < coms.size(); i++) {
			GComponent com = (GComponent) (coms.elementAt(i));

			// Resizes about the vertical centre. A height of 100 at y 50 (centre 100) resized to
			// 60 moves y to 70.
			int cy = com.rect.origin.y + com.rect.size.height / 2;
			com.rect.size.height = curH;
			com.rect.origin.y = cy - curH / 2;

		}
	}

	public void update() {
		super.update();

		if (runAI)

		{
			time++;

			// The last frame snaps to endH. A flexTime of 0 ends on
			// the first update.
			if (time >= flexTime) {
				curH = endH;
				end();
			} else {
				curH = endH - (int) (deltaH * (flexTime - time));
			}
		}
	}

}
