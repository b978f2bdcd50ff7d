/*
 * Defines empty init, load and save hooks for per-object data; each one does nothing here.
 */
package cn.zx.android.client.engine;

import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

import java.io.IOException;

public class GObjectData {
	public void init(){
	}
	public void load(GDataInputStream dis) throws IOException {
	}
	public void save(GDataOutputStream dos) throws IOException {		
	}
}
