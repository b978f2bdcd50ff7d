/*
 * Supplies animations to the soft-reference cache. A path lookup builds a GAnimation from that
 * path, and an index lookup always yields null.
 */
package cn.zx.android.client.engine;

import cn.fenroto.android.client.manager.ResManager;

public class GAnimManager extends ResManager {

	@Override
	protected GAnimation create(int idx) {
		return null;
	}

	@Override
	protected GAnimation create(String res_path) {
		return new GAnimation(res_path);
	}

}
