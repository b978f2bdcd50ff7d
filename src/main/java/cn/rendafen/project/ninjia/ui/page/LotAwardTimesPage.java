/*
 * Runs one lottery draw whose outcome is fixed before anything is shown. The constructor lays out
 * twelve prize cells from lotKindArray and records which cell holds lotResult.
 * LotteryAwardTimesPanelRender then spins a highlight around the ring until it stops on that cell.
 * The start button triggers the spin, and the render calls endLottery when it stops. The confirm
 * command zooms the panel out and ends in getItem, which writes the prize into World, saves and
 * exits.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.data.LotPropTable;
import cn.zx.android.client.engine.GCanvas;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTextPanelRender;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;

public class LotAwardTimesPage extends BasePage{
	public static final int		CMD_STARTLOTTERY					= 10017;
	public static final int     CMD_ENDLOTTERY						= 10018;
	public static final int     CMD_CLICKSURE						= 10019;
	public static final int     CMD_GETITEM							= 10020;
	public static final int     CMD_END								= 10021;
	
	/**
	 * Prize values placed on the ring; only arrays of length 2 or 3 are laid out by initLotArray.
	 */
	int[] lotKindArray = new int[0];
	private static final int LOT_COUNT = 12;
	/**
	 * Value of each ring cell, indexed by ring position (0 is the top-left corner, then
	 * clockwise).
	 */
	int[] lotArray = new int[0];
	int lotResult = 0;
	/**
	 * First holds which occurrence of lotResult to land on, then, after initLotArray, that
	 * occurrence's ring position.
	 */
	int lotResultIndex = 0;
	
	GAIObjectZoomIn aiZoomIn = null;
	GAIObjectZoomIn aiZoomOut = null;
	
	GEvent	eventEndLottery = null;
	
	GButton btnStartLottery = null;
	GPanel panelLottery = null;
	LotteryAwardTimesPanelRender render = null;
	
	GPanel panelTitle = null;
	GImgPanelRender titleRender = null;
	
	GTransComponent bgPanel = null;
	
	GPanel panelBottom = null;
	
	GButton btnSure = null;
	
	GPanel panelItemDesc = null;
	GTextPanelRender textRender = null;
	
	/**
	 * Current highlight position on the ring; the render resets and advances it, and uses it to
	 * draw the border.
	 */
	int startIndex = 0;
	
	public LotAwardTimesPage(int lotResult,int[] lotKindArray) {
		this.lotResult = lotResult;
		this.lotKindArray = lotKindArray;
		// Must run before initComponents, which passes lotResultIndex to the render and reads
		// lotArray for the item description.
		initLotArray();
	}
	
	/**
	 * Grants the prize of the cell the spin landed on: each card count, energy, money and
	 * fragments come from the LotPropTable row for that cell's value.
	 */
	private void getItem(){
		int propId = lotArray[lotResultIndex];
		AnalyticsDataTool.onEvent("\u5355\u62bd",LotPropTable.getName(propId));
		LotPropTable item = LotPropTable.createTable(propId);
		World.getWorld().addDoubleScoreCardCount(item.doubleCard);
		World.getWorld().addDelayTimeCardCount(item.timeCard);
		World.getWorld().addClearScreenCardsCount(item.clearScreenCard);
		// Energy is added only when positive; the other counters are added unconditionally, even
		// when zero.
		if(item.energy>0)
			World.getWorld().dayLife.addLife(item.energy, true,false);
		
		World.getWorld().setMoney(World.getWorld().getMoney()+item.money);
		int fragType = LotPropTable.getFragType(propId);
		// A fragment type of 0 means no fragments; other types are one-based, hence the minus one
		// for addFragmentCount.
		if(fragType != 0){
			World.getWorld().addFragmentCount(fragType-1, LotPropTable.getFragCount(propId));
		}
		exit();
		World.getWorld().saveRecord();
	}
	
	private String getItemDesc(){
		int propId = lotArray[lotResultIndex];
		return LotPropTable.getName(propId)+"|"+LotPropTable.getDesc(propId);
	}
	
	private void initLotArray(){
		// Two kinds give 10 cells of the first and 2 of the second; the random argument is one
		// less than the count of cells holding the result's kind.
		if(lotKindArray.length == 2){
			lotArray = new int[LOT_COUNT];
			
			for(int i=0;i<LOT_COUNT;i++){
				if(i<10){
					lotArray[i] = lotKindArray[0];
				}else{
					lotArray[i] = lotKindArray[1];
				}
			}
			
			if(lotKindArray[0] == lotResult){
				lotResultIndex = GTools.random(9);
			}else{
				lotResultIndex = GTools.random(1);
			}
		}else if(lotKindArray.length == 3){
			lotArray = new int[LOT_COUNT];
			for(int i=0;i<LOT_COUNT;i++){
				if(i<8){
					lotArray[i] = lotKindArray[0];
				}else if(i<11){
					lotArray[i] = lotKindArray[1];
				}else{
					lotArray[i] = lotKindArray[2];
				}
			}
			
			if(lotKindArray[0] == lotResult){
				lotResultIndex = GTools.random(7);
			}else if(lotKindArray[1] == lotResult){
				lotResultIndex = GTools.random(2);
			}else{
				lotResultIndex = 0;
			}
		}
		// After shuffling, this finds the chosen occurrence of lotResult. For example, with
		// lotResult at positions 2 and 5 and curIndex 1, the first match raises index to 1 and the
		// second sets lotResultIndex to 5.
		lotArray = GTools.washArray(lotArray);
		int curIndex = lotResultIndex;
		int index = 0;
		for(int i=0;i<lotArray.length;i++){
			if(lotArray[i] == lotResult){
				if(index == curIndex){
					lotResultIndex = i;
					break;
				}else{
					index++;
				}
			}
		}
	}
	
	@Override
	public void addComponents() {
		addComponent(bgPanel,0,0,World.getWorld().screenSize.width,World.getWorld().screenSize.height);
		addComponent(panelBottom,0,0,World.getWorld().screenSize.width,World.getWorld().screenSize.height);
		// 348 is four cell pitches of 87, matching the ring laid out by the render.
		addComponent(panelLottery, World.getWorld().screenSize.width/2-174, 100, 348, 348);
		addComponent(btnStartLottery, World.getWorld().screenSize.width/2-86, 340-152);
		addComponent(panelTitle, World.getWorld().screenSize.width/2-126, 40, 252, 57);
		addComponent(btnSure, World.getWorld().screenSize.width/2-btnSure.rect.size.width/2, World.getWorld().screenSize.height-100);
		addComponent(panelItemDesc, World.getWorld().screenSize.width/2-200, World.getWorld().screenSize.height/2, 400, 50);
		// The zoom-in runs only once all components are added, since it scales the components
		// registered in initComponents.
		aiZoomIn.start();
	}

	@Override
	public void disposeComponents() {
		bgPanel = null;
		panelLottery = null;
		btnStartLottery = null;
		panelTitle = null;
	}

	public void endLottery(int startIdx){
		// The command 10002 falls to the default branch here, so only super.onCallBack can act on
		// it.
		aiZoomOut.setEndEvent(GEvent.make(this, 10002, null));
		aiZoomOut.start();
	}
	
	protected GImgPanelRender getTitleRender(){
		return new GImgPanelRender(panelTitle,World.getImg(197));
	}
	
	@Override
	public void initAI() {
		aiList.clear();
		// Scale keyframes overshoot to 1.1 before settling at 1.0; the zoom-out below shrinks from
		// 1.0 to 0.
		aiZoomIn = new GAIObjectZoomIn(new float[]{0.1f,0.3f,0.6f,1.0f,1.1f,1.0f},7);
		aiZoomOut = new GAIObjectZoomIn(new float[]{1.0f,1.1f,1.0f,0.9f,0.7f,0.4f,0.1f,0.05f,0f},12);
		aiZoomOut.setStartEvent(GEvent.make(this, 10009, null));
		aiList.add(aiZoomIn);
		aiList.add(aiZoomOut);
	}

	@Override
	public void initComponents() {
		bgPanel = new GTransComponent();
		bgPanel.setBgAlpha(175);
		bgPanel.setMode(10);
		
		panelBottom = new GPanel();
		panelBottom.cr = new GImgPanelRender(panelBottom,World.getImg(87));
		
		btnStartLottery = new GButton();
		btnStartLottery.cr = GImgButtonRender.createRender(btnStartLottery, 4, GameConfig.FILE_IMG[175]);
		btnStartLottery.setClickEvent(GEvent.make(this,CMD_STARTLOTTERY, null));
		
		panelLottery = new GPanel();
		// The render receives the already-resolved ring position, so the spin stops on the cell
		// that getItem later rewards.
		render = new LotteryAwardTimesPanelRender(this,panelLottery,LOT_COUNT,lotResultIndex);
		panelLottery.cr = render;
		
		panelTitle = new GPanel();
		titleRender = getTitleRender();
		panelTitle.cr = titleRender;
		
		btnSure = new GButton();
		btnSure.cr = GImgButtonRender.createRender(btnSure, 3, GameConfig.FILE_IMG[422]);
		btnSure.setClickEvent(GEvent.make(this, CMD_CLICKSURE, null));
		btnSure.setVisible(false);
		
		panelItemDesc = new GPanel();
		// Text is "name|desc" of the winning prop, built now, while the panel starts hidden.
		panelItemDesc.cr = new GTextPanelRender(panelItemDesc, getItemDesc(), 17, 0, 0xffffff, 24,null);
		panelItemDesc.setVisible(false);
		
		// Every animated component scales about the screen centre, so the zoom grows outward from
		// the middle.
		int cx = World.getWorld().screenSize.width/2;
		int cy = World.getWorld().screenSize.height/2;
		btnStartLottery.setComTransPoint(cx, cy);
		panelLottery.setComTransPoint(cx, cy);
		panelTitle.setComTransPoint(cx,cy);
		panelBottom.setComTransPoint(cx,cy);
		btnSure.setComTransPoint(cx,cy);
		panelItemDesc.setComTransPoint(cx, cy);
		
		// bgPanel is left out of both animations, so the dimmed backdrop stays full size.
		aiZoomIn.addComponent(panelBottom,btnStartLottery,panelLottery,panelTitle,panelItemDesc);
		aiZoomOut.addComponent(panelBottom,btnStartLottery,panelLottery,panelTitle,panelItemDesc);
	}

	@Override
	public void initEvent() {
		eventEndLottery = GEvent.make(this, CMD_ENDLOTTERY, null);
	}
	
	@Override
	public void onCallBack(int cmd, Object[] arg){
		super.onCallBack(cmd, arg);
		switch(cmd){
		case CMD_STARTLOTTERY:
			btnStartLottery.setComStatus(2);
			render.startLottery();
			break;
		case CMD_CLICKSURE:
			// The zoom-out is reused, with its end event replaced, so the prize is granted only
			// after the panel has shrunk away.
			aiZoomOut.setEndEvent(GEvent.make(this, CMD_GETITEM, null));
			aiZoomOut.addComponent(panelLottery,btnSure,panelItemDesc);
			aiZoomOut.start();
			break;
		case CMD_GETITEM:
			getItem();
			break;
		default:
			break;
		}
	}
	
	protected void saveLotteryTime(){
	}

	@Override
	public void show(GCanvas canvas) {
		while(isRunning){
			GWorld.getWorld().updateTouchEvent();			// 更新触屏事件队列
			updateFrameBegin();
			update();
			// The game world is drawn first, so this page appears over it each frame.
			World.getWorld().draw(canvas.g);
			draw(canvas.g);
			canvas.flushAndWait();
			updateFrameEnd();
		}
	}
}
