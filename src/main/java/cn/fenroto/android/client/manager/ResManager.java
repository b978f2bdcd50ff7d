/*
 * Caches resources by integer index or by path string, holding each one through a SoftReference so
 * the garbage collector may reclaim it under memory pressure. On a miss or a cleared reference,
 * get asks the subclass's create method to rebuild the resource. Integer keys are boxed, so they
 * never collide with path keys.
 */
package cn.fenroto.android.client.manager;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public abstract class ResManager {
	protected HashMap hashManager;
	protected ReferenceQueue rq;
	
	public ResManager() {
		rq = new ReferenceQueue();
		hashManager = new HashMap();
	}

	/**
	 * 清空管理器
	 */
	public void clear() {
		hashManager.clear();
	}

	/**
	 * 创建资源
	 */
	protected abstract Object create(int idx);

	/**
	 * 创建资源
	 */
	protected abstract Object create(String res_path);

	public Object get(int idx) {
		Object result = null;
		if (hashManager.containsKey(idx)) {
			SoftReference sr = (SoftReference) hashManager.get(idx);
			result = sr.get();
			if (result == null) {
				result = create(idx);
			}
		} else {
			result = create(idx);
			SoftReference sr = new SoftReference(result);
			hashManager.put(idx, sr);
		}
		return result;
	}

	/**
	 * A null path returns null without calling create. A null result from create is not stored, so
	 * a later call with the same path tries again.
	 */
	public Object get(String res_path) {
		Object result = null;
		if (res_path == null) {
		} else if (hashManager.containsKey(res_path)) {
			SoftReference sr = (SoftReference) hashManager.get(res_path);
			result = sr.get();
			if (result == null) {
				result = create(res_path);
				if (result != null) {
					sr = new SoftReference(result);
					hashManager.put(res_path, sr);
				}
			}
		} else {
			result = create(res_path);
			if (result != null) {
				SoftReference sr = new SoftReference(result);
				hashManager.put(res_path, sr);
			}
		}
		return result;
	}
	
	/**
	 * 是否为空
	 */
	public boolean isEmpty(){
		return hashManager.isEmpty();
	}

	/**
	 * Removing an entry only drops the cache slot; the next get for that key builds the resource
	 * again through create.
	 */
	public void remove(int idx) {
		if (hashManager.containsKey(idx)) {
			hashManager.remove(idx);
		}
	}

	public void remove(String res_path) {
		if (hashManager.containsKey(res_path)) {
			hashManager.remove(res_path);
		}
	}

}
