/*
 * Test page that lays out four light panels, an "in" and an "out" button, and eight image panels,
 * each driven by its own move AI. initEvent has to run before initComponents, since the buttons
 * store the move events when they are created. Clicking "in" starts every move forward with start
 * values rising by index. Clicking "out" reverses them with values falling by index, so the panels
 * leave in the opposite order.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.component.LightPanelRender;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GJellyComponentRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;

public class TestPage extends BasePage{
	/**
	 * 移入
	 */
	private final static int CMD_TEST_MOVEIN = 10017;
	/**
	 * 移出
	 */
	private final static int CMD_TEST_MOVEOUT = 10018;
	GEvent 
	eventMoveIn = null,
	eventMoveOut = null;
	GButton 
	btnIn,btnOut;
	/**
	 * 移动控制- 移动
	 */
	GAIComMoveLimit[] aiMoveArray;
	GPanel[] panelLight,
	panelList = null;
	@Override
	public void addComponents() {
		for (int i = 0; i < panelLight.length; i++) {
			addComponent(panelLight[i], 0, 0);
		}
		addComponent(btnIn,0,380);
		// Only btnOut gets an explicit 100x100 size here, as it has no render of its own to size
		// it.
		addComponent(btnOut,110,380,100,100);
		for (int i = 0; i < panelList.length; i++) {
			// Panels sit in pairs: i/2 picks an 80-wide column, and odd indices shift 40 right and
			// 100 down, e.g. i = 3 lands at (420, 300).
			addComponent(panelList[i],300+i/2*80+i%2*40,200+i%2*100);
			// Each panel is bound to the move AI with the same index, which needs initAI to have
			// filled aiMoveArray.
			aiMoveArray[i].addComponent(panelList[i]);
		}
	}
	@Override
	public void disposeComponents() {
	}
	@Override
	public void drawMe(GGraphics g) {
		g.clearScreen(0);
	}
	@Override
	protected void initAI() {
		aiMoveArray = new GAIComMoveLimit[8];
		for (int i = 0; i < aiMoveArray.length; i++) {
			aiMoveArray[i] = new GAIComMoveLimit(512,true);
			aiList.add(aiMoveArray[i]);
		}
	}
	@Override
	public void initComponents() {
		// One light panel is built per lightParam row, so four, each rendered with its row of
		// values.
		panelLight = new GPanel[lightParam.length];
		for (int i = 0; i < panelLight.length; i++) {
			panelLight[i] = new GPanel();
			panelLight[i].cr = new LightPanelRender(
					panelLight[i],
					World.getImg(158),
					lightParam[i]);
		}
		btnIn = new GButton();
		btnIn.cr = new GJellyComponentRender(btnIn, World.getImg(681));
		btnIn.setClickEvent(eventMoveIn);
		btnOut = new GButton();
		btnOut.setClickEvent(eventMoveOut);
		panelList = new GPanel[8];
		for (int i = 0; i < panelList.length; i++) {
			panelList[i] = new GPanel();
			panelList[i].cr = new GImgPanelRender(panelList[i], World.getImg(681));
		}
	}
	private static final int[][] lightParam = {
		{600,-150,5,-1,30,0},
		{400,580,5,1,30,0},
		{-200,240,5,1,30,0},
		{1000,280,5,-1,30,0}
	};
	@Override
	public void initEvent(){
		eventMoveIn =  GEvent.make(this, CMD_TEST_MOVEIN, null);
		eventMoveOut =  GEvent.make(this, CMD_TEST_MOVEOUT, null);
	}
	@Override
	public void onCallBack(int cmd, Object[] param) {
		super.onCallBack(cmd, param);
		switch (cmd) {
		case CMD_TEST_MOVEIN:
			for (int i = 0; i < aiMoveArray.length; i++) {
				// On "in" the start values are 0 to 7 in index order.
				aiMoveArray[i].resetMoveDir(true);
				aiMoveArray[i].start(i);
			}
			break;
		case CMD_TEST_MOVEOUT:
			for (int i = 0; i < aiMoveArray.length; i++) {
				aiMoveArray[i].resetMoveDir(false);
				// On "out" the values run from 8 down to 1, reversing the stagger.
				aiMoveArray[i].start(aiMoveArray.length-i);
			}
			break;
		}
	}

}
