/*
 * Loads and caches image-module tables read from files named by the resource name plus ".r".
 * getResource returns the cached instance or reads a new one, and caches it only when loading
 * succeeded. Each module takes five slots in modules: x, y, width, height and image index, so
 * module n starts at index n*5, for example module 2 at index 10.
 */
package cn.zx.android.client.engine;

import cn.zx.android.client.engine.io.GDataInputStream;

import java.io.IOException;
import java.util.Hashtable;

public class GResource {
	public static final int MODULE_DATA_COUNT = 5;
	
	public static final String IMAGE_FILE = ".r";
	
	/**
	 * Shared across all callers; clearResource and removeResource evict entries so that the next
	 * getResource rereads the file.
	 */
	public static Hashtable resources = new Hashtable();
	
	/**资源名*/
	private final String name;
	public short[] modules;
	/**图片信息*/
	public String[] imageNames;
	
	public GResource(String name){
		this.name = name;
	}
	public static void clearResource(){
		resources.clear();
	}
	/**
	 * 获取GResource
	 */
	public static GResource getResource(String name){
		GResource gr;
		if (resources.containsKey(name))
			gr = (GResource)resources.get(name);
		else {
			// If loading fails, the resource is returned but not cached.
			gr = new GResource(name);
			gr.initResource();
			if (gr.modules != null)
				resources.put(name, gr);
		}
		return gr;
	}
	
	/**
	 * 从文件中读取并初始化资源
	 */
	private void initResource(){
		GDataInputStream dis = null;
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(name);
			sb.append(IMAGE_FILE);
			dis = new GDataInputStream(sb.toString());
			// The file starts with a byte count of image names, then each name string, then a
			// short module count and the module records.
			imageNames = new String[dis.readByte()];
			for(int i = 0;i<imageNames.length;i++){
				imageNames[i] = GTools.formatReleasePath(dis.readString());
			}
			short mds = dis.readShort();
			modules = new short[mds*MODULE_DATA_COUNT];
			for(int i = 0;i<mds;i++){
				modules[i*MODULE_DATA_COUNT] = dis.readShort();		//tx
				modules[i*MODULE_DATA_COUNT+1] = dis.readShort();		//ty
				modules[i*MODULE_DATA_COUNT+2] = dis.readShort();		//tw
				modules[i*MODULE_DATA_COUNT+3] = dis.readShort();		//th
				// The image index is read as a byte and widened into the short table.
				modules[i*MODULE_DATA_COUNT+4] = dis.readByte();	//imageIndex
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Both arrays are reset on failure, so getResource sees null modules and does not
			// cache the partial object.
			imageNames = null;
			modules = null;
		} finally {
			if (dis != null) {
				dis.dispose();
			}
		}
	}
	
	public static void removeResource(String name){
		if(name!=null)
			resources.remove(name);
	}
	
	@Override
	public String toString(){
		return "Resource "+name;
	}
}
