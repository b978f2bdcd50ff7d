/*
 * Hides all its components in start and ends straight away, so it takes no update frames; syncData
 * has nothing to apply.
 */
package cn.rendafen.project.ninjia.ui.component.ai;

import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIComBase;

public class GAIHide extends GAIComBase {

	public void start() {
		super.start();

		for (int i = 0; i < coms.size(); i++) {
			((GComponent) coms.elementAt(i)).setVisible(false);
		}
		end();
	}

	public void syncData() {

	}

}
