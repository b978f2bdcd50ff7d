package cn.rendafen.project.ninjia.record;

import cn.zx.android.client.engine.GRecord;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

public class UserDataRecord extends GRecord {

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
