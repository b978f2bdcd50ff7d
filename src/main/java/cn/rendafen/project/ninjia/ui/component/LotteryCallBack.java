package cn.rendafen.project.ninjia.ui.component;

/**
 * Lottery spin listener: start, stop with a rate, and a callback carrying an index.
 */
public interface LotteryCallBack
{
	/**
	 * 回调
	 * @param indexid
	 */
	public void onCallBack(int indexid);
	/**
	 * 开始转
	 */
	public void startLottery();
	/**
	 * 转停
	 */
	public void endLottery(int rate);
}
