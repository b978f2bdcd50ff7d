/*
 * Makes all its components visible in start and ends straight away, so it takes no update frames;
 * syncData has nothing to apply.
 */
package cn.rendafen.project.ninjia.ui.component.ai;

import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIComBase;

public class GAIShow extends GAIComBase {

	public void start() {
		super.start();

		for (int i = 0; i < coms.size(); i++) {
			((GComponent) coms.elementAt(i)).setVisible(true);
		}
		end();
	}

	public void syncData() {

	}

}
