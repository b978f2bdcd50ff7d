/*
 * A GRecord subclass whose init, load, save and updateData overrides all have empty bodies, so
 * none of them reads or writes any data.
 */
package cn.rendafen.project.ninjia.record;

import cn.zx.android.client.engine.GRecord;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

public class AchievementDataRecord extends GRecord {

	@Override
	public void init() {

	}

	@Override
	public void load(GDataInputStream stream) {

	}

	@Override
	public void save(GDataOutputStream stream) {

	}

	@Override
	protected void updateData(int idChange, byte[] value) {

	}

}
