/*
 * Supplies ResManager with GImage loaders: string ids are parsed as file keys by GImage(String)
 * and int ids decode app resources; show logs each cached key and whether its value is null.
 */
package cn.zx.android.client.engine;

import cn.fenroto.android.client.manager.ResManager;

public class GImageManager extends ResManager {
	@Override
	protected GImage create(String stringId) {
		return new GImage(stringId);
	}

	@Override
	protected GImage create(int resId) {
		return GImage.createImage(resId);
	}

	public void show() {
		Object[] keys = this.hashManager.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			String temp = (String) keys[i] + " : "
					+ (this.hashManager.get(keys[i]) == null);
			GTools.log(temp);
		}
	}
}
