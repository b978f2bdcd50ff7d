/*
 * Tutorial page that shows a sequence of full-screen image panels, one per entry in imgID. Each
 * panel has a move-in and a move-out animation, and an invisible screen-wide button advances to
 * the next panel. A transparent foreground component is attached while panels move and removed
 * when a move-in finishes. After the last panel leaves, the page advances the world's guide step,
 * exits and restores the scene status. initEvent and initAI must run before initComponents,
 * because initComponents wires the events and animations built there into the panels.
 */
package cn.rendafen.project.ninjia.ui.page.guide;

import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;

public class GuideShowMsg extends BasePage{
	/** 添加前景板  */
	public static final int CMD_ADDFGPANEL = 10018;
	/** 移除前景板  */
	public static final int CMD_REMOVEFGPANEL = 10019;
	/** 切换下一面板  */
	public static final int CMD_NEXTPANEL = 10017;
	/** 进入下一步  */
	public static final int CMD_NEXTSTEP = 10020;
	/** 结束  */
	public static final int CMD_END = 10021;
	
	/**显示之前的坐标  */
	private static final int[] TARGET_MOVEIN_POSX = new int[]{
		-1024, -512, -256, -32,-4,-3,-2,-1,0
	};
	/**移除后的坐标  */
	private static final int[] TARGET_MOVEOUT_POSX = new int[]{
		0, 1, 2, 3, 4, 32, 256, 512, 1024
	};
	/**  坐标轨迹*/
	private static final int[] MOVE_POSY = new int[19];
	
	int[] imgID = null;
	/**
	 * Index of the panel currently shown. It only grows, from 0 up to imgID.length-1.
	 */
	int startIndex = 0;
	
	/**
	 * Points to this page itself; ContinuePanelRender reads its children through msg.page.
	 */
	GuideShowMsg page = null;
	GAIComMoveLimit[] aiMoveInArray = null;
	GAIComMoveLimit[] aiMoveOutArray = null;
	
	GEvent eventNextPanel = null;
	GEvent eventRemoveFG = null;
	GEvent eventAddFG = null;
	GEvent eventNextStep = null;
	GTransComponent panelBG = null;
	GPanel[] panelContent = null;
	GButton btnClick = null;
	GTransComponent panelFG = null;
	
	GPanel panelContinue = null;
	/**
	 * Read by ContinuePanelRender, and cleared when the last panel starts leaving so the prompt
	 * stops being drawn.
	 */
	boolean drawClickContinue = true;
	
	public GuideShowMsg(int[] imgID) {
		super();
		this.imgID = imgID;
		page = this;
	}
	

	@Override
	public void addComponents() {
		// Components are added in this order: backdrop, content panels centred on screen, continue
		// prompt 120 pixels above the bottom edge, and last the full-screen button. Example: on an
		// 800-wide screen, a 600-wide panel gets x = 400 - 300 = 100.
		addComponent(panelBG, 0,0);
		
		for (int i = 0; i < panelContent.length; i++) {
			addComponent(panelContent[i], 
					World.getWorldInstance().screenSize.width/2 - panelContent[i].rect.size.width/2, 
					World.getWorldInstance().screenSize.height/2 - panelContent[i].rect.size.height/2);
		}
		
		addComponent(panelContinue, World.getWorldInstance().screenSize.width/2-panelContinue.rect.size.width/2, World.getWorldInstance().screenSize.height-120);
		
		addComponent(btnClick, 0,0, World.getWorldInstance().screenSize.width, World.getWorldInstance().screenSize.height);
		
		// Only the panel at startIndex is made visible and animated in at first.
		panelContent[startIndex].setVisible(true);
		aiMoveInArray[startIndex].start();
	}

	@Override
	public void disposeComponents() {
		for (int i = 0; i < aiMoveInArray.length; i++) {
			aiMoveInArray[i] = null;
		}
		aiMoveInArray = null;
		
		for (int i = 0; i < aiMoveOutArray.length; i++) {
			aiMoveOutArray[i] = null;
		}
		aiMoveOutArray = null;
		
		for (int i = 0; i < panelContent.length; i++) {
			panelContent[i] = null;
		}
		panelContent = null;
		
		panelBG = null;
		btnClick = null;
		panelFG = null;
	}

	@Override
	public void initAI() {
		// The clear means a repeated initAI replaces the animations instead of adding more.
		// Afterwards aiList holds 2 × imgID.length entries, one in and one out per image.
		aiList.clear();
		
		aiMoveInArray = new GAIComMoveLimit[imgID.length];
		for (int i = 0; i < aiMoveInArray.length; i++) {
			aiMoveInArray[i] = new GAIComMoveLimit(TARGET_MOVEIN_POSX, MOVE_POSY, true);
			aiList.add(aiMoveInArray[i]);
		}
		
		aiMoveOutArray = new GAIComMoveLimit[imgID.length];
		for (int i = 0; i < aiMoveOutArray.length; i++) {
			aiMoveOutArray[i] = new GAIComMoveLimit(TARGET_MOVEOUT_POSX, MOVE_POSY, true);
			aiList.add(aiMoveOutArray[i]);
		}
	}

	@Override
	public void initComponents() {
		panelBG = new GTransComponent();
		panelBG.setBgAlpha(175);
		panelBG.setMode(10);
		
		panelContent = new GPanel[imgID.length];
		for (int i = 0; i < panelContent.length; i++) {
			panelContent[i] = new GPanel();
			panelContent[i].cr = new GImgPanelRender(panelContent[i], World.getImg(imgID[i]));
			
			panelContent[i].setVisible(false);
			
			// Both animations drive the same panel, but only the move-in carries the foreground
			// events, so the blocker is attached while a panel slides in and removed when it
			// arrives.
			aiMoveInArray[i].addComponent(panelContent[i]);
			aiMoveOutArray[i].addComponent(panelContent[i]);
			aiMoveInArray[i].setStartEvent(eventAddFG);
			aiMoveInArray[i].setEndEvent(eventRemoveFG);
		}
		
		panelContinue = new GPanel();
		panelContinue.cr = new ContinuePanelRender(this, panelContinue, World.getImg(174));
		
		btnClick = new GButton();
		// cr is null, so the button has no renderer and serves only as the screen-wide tap target
		// for advancing.
		btnClick.cr = null;
		btnClick.setClickEvent(eventNextPanel);
		
		panelFG = new GTransComponent();
		panelFG.setMode(9);
	}

	@Override
	public void initEvent() {
		eventNextPanel = GEvent.make(this, CMD_NEXTPANEL, null);
		eventAddFG = GEvent.make(this, CMD_ADDFGPANEL, null);
		eventRemoveFG = GEvent.make(this, CMD_REMOVEFGPANEL, null);
		eventNextStep = GEvent.make(this, CMD_NEXTSTEP, null);
	}

	@Override
	public void onCallBack(int cmd, Object[] params) {
		// The superclass sees every command before this switch.
		super.onCallBack(cmd, params);
		
		switch(cmd) {
		case CMD_NEXTPANEL:
			//最后一个面板移出后，进入下一教学步骤
			if(startIndex>=imgID.length-1) {
				addComponent(panelFG,0,0);
				aiMoveOutArray[startIndex].start();
				aiMoveOutArray[startIndex].setEndEvent(eventNextStep);
				drawClickContinue = false;
				return;
			}
			else {
				addComponent(panelFG,0,0);
				aiMoveOutArray[startIndex].start();
				
				panelContent[startIndex+1].setVisible(true);
				aiMoveInArray[startIndex+1].start(10);
			}
			startIndex++;
			break;
		case CMD_ADDFGPANEL:
			addComponent(panelFG, 0, 0);
			break;
		case CMD_REMOVEFGPANEL:
			// ContinuePanelRender checks whether panelFG is in children, so removing it here
			// brings the prompt back.
			children.remove(panelFG);
			break;
		case CMD_NEXTSTEP:
			addComponent(panelFG, 0, 0);
			// guideStep advances and isGuideRunning clears before exit. The scene status is then
			// restored: level 2 returns to SS_GUIDE, and any other level to SS_PLAY.
			World.guideStep++;
			World.isGuideRunning = false;
			exit();
			
			//恢复场景状态
			if(World.getWorldInstance().scene.getLevel()==2) {
				World.getWorldInstance().scene.setSceneStatus(SCENE_STATUS.SS_GUIDE);
			}
			else {
				World.getWorldInstance().scene.setSceneStatus(SCENE_STATUS.SS_PLAY);
			}
			break;
		}
	}

}
