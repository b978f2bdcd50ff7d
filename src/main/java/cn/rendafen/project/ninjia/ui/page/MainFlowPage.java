/*
 * Abstract page base that adds show and hide hooks to BasePage.
 */
package cn.rendafen.project.ninjia.ui.page;

// 游戏主界面
public abstract class MainFlowPage extends BasePage
{
	public abstract void showComponents();

	public abstract void hideComponents();
}
