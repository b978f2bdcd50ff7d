package cn.rendafen.project.ninjia.ui.component;

/**
 * Receives the outcome of a network request identified by net_id; params carries the returned
 * values.
 */
public interface NetResultCallBack
{
	/**
	 * 网络不成功，
	 * @param net_id 哪个网络链接
	 * @param params 返回参数
	 */
	public void onNetFailed(int net_id,Object[] params);
	/**
	 * 网络成功时回调
	 * @param net_id 哪个网络链接
	 * @param params 返回参数
	 */
	public void onNetSuccess(int net_id,Object[] params);
}
