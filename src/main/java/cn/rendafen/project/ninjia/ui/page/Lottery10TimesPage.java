/*
 * Runs a ten-draw lottery page. The constructor takes ten prize ids from the shared lottery array
 * in World and forces one slot to a guaranteed prize. initComponents then builds one item panel
 * per result behind a box-opening animation. When that animation ends, OpenBoxAnimPanelRender
 * calls addShowMsgComponents to lay out the prizes and the confirm button, whose click routes
 * through onCallBack to getItem. getItem grants every prize, exits and saves the record; the pay
 * callbacks also exit, saving only on success.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.data.LotPropTable;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;

public class Lottery10TimesPage extends BasePage implements PayOnCallBack{

	
	//=====================摇奖相关属性===========================
	private static final int LOT_COUNT = 12;
	private static final int LOT_TIMES = 10;
	private static final int PARAM_TYPE = 0;
		private static final int PARAM_POSX = 1;
	private static final int PARAM_POSY = 2;
	private static final int PARAM_VX = 3;
	private static final int PARAM_VY = 4;
	GAIObjectZoomIn aiZoomIn = null;
	GAIObjectZoomIn aiZoomOut = null;
	GAIObjectZoomIn[] aiPanelZoomIn = null;
	/**
	 * Holds the ten drawn prize ids in draw order; index i matches itemListPanel[i] and
	 * aiPanelZoomIn[i].
	 */
	int[] lotResult = new int[0];
	//==========================================================
	
	
	//=====================事件常量定义===========================
	public static final int CMD_GETITEM = 10017;
	public static final int CMD_CLICKCANCEL = 10018;
	public static final int CMD_CLICKSURE = 10019;
	public static final int CMD_CLOSELOTTERYPAGE = 10020;
	public static final int CMD_SETVISIBLE = 10021;
	public static final int CMD_END = 10022;
	//==========================================================
	
	//=====================UI控件定义===========================
	GButton btnSure = null;
	GTransComponent bgPanel = null;
	GPanel panelMoneyBG = null;
	GPanel panelOpenBox = null;
	GPanel[] itemListPanel = null;
	//==========================================================
	
	//=====================宝箱参数===========================
	public static final int STATUS_READY = 0;
	public static final int STATUS_OPEN = 1;
	public static final int STATUS_LIGHT = 2;
	public static final int STATUS_NORMAL = 3;
	/**
	 * Selects the box animation: OpenBoxAnimPanelRender plays action boxType * 2.
	 */
	int boxType = 2; //宝箱种类
	//==========================================================
	
	
	public Lottery10TimesPage() {
		super();
		lotResult = new int[LOT_TIMES];
		//奖池剩余不足10个时，先取剩余项，再重新生成奖池补足
		int[] arr = World.getWorld().getLotteryArray();
		// The >= also sends the case of exactly ten remaining entries here, where diff is 10 and
		// nothing is copied from the new array. Example: length 30 and index 25 give diff 5, so
		// five ids come from the old array, five from the regenerated one, and the index advances
		// by 5 from wherever createLotteryArray left it.
		if(World.getWorld().getCurLotArrayIndex() + LOT_TIMES >= arr.length){
			int diff = arr.length - World.getWorld().getCurLotArrayIndex();
			System.arraycopy(arr, World.getWorld().getCurLotArrayIndex(), lotResult, 0, diff);
			World.getWorld().createLotteryArray();
			arr = World.getWorld().getLotteryArray();
			// The index is read again after regeneration, so this copy starts wherever
			// createLotteryArray set it.
			System.arraycopy(arr, World.getWorld().getCurLotArrayIndex(), lotResult, diff, LOT_TIMES - diff);
			World.getWorld().setCurLotArrayIndex(World.getWorld().getCurLotArrayIndex() + LOT_TIMES - diff);
		}else{
			System.arraycopy(arr, World.getWorld().getCurLotArrayIndex(), lotResult, 0, LOT_TIMES);
			World.getWorld().setCurLotArrayIndex(World.getWorld().getCurLotArrayIndex() + LOT_TIMES);
		}
		//首次抽奖，必中提示道具
		if(World.getWorld().gameData.firstLotEggs){
			int id = getLotIDByName(World.getStr(128));
			if(id != -1){
				int index = (int)(GTools.random(lotResult.length - 1) + 0.5f);
				lotResult[index] = id;
			}
		}else{
			// Otherwise one random slot becomes id 22, 23 or 24, which getItem treats as roles 0
			// to 2. The thresholds 70 and 95 make the lower ids the more frequent.
			int i = GTools.random(99);
			int id = 0;
			if(i < 70){
				id = 0;
			}else if(i >= 70 && i < 95){
				id = 1;
			}else{
				id = 2;
			}
			id += 22;
			int index = (int)(GTools.random(lotResult.length - 1) + 0.5f);
			lotResult[index] = id;
		}
	}

	
	/**
	 * Grants each result in order, so a duplicate id is granted once per occurrence. saveRecord
	 * runs after exit has been called.
	 */
	private void getItem() {
		for(int i : lotResult){
			AnalyticsDataTool.onEvent("彩蛋十连抽", LotPropTable.getName(i));
			AnalyticsDataTool.bonus(LotPropTable.getName(i), 1, 0, 0);
			//武器特殊处理
			if(i == 21){
				World.getWorld().gameData.setSelSwardIndex(3);
				World.getWorld().gameData.buySward();
			}else if(i >= 22 && i <= 29){
				//解锁忍者
				if(World.getWorld().gameData.isLockRole(i - 22)){
					World.getWorld().gameData.unlockRole(i - 22);
				}else{
					addTextMsg(World.getStr(218));
					World.getWorld().addFragmentCount(LotPropTable.getFragType(i) -1, LotPropTable.getFragCount(i));
				}
			}else{
				// Any other id adds every reward field from its table row. Energy is added only
				// when positive, and fragments only when the fragment type is nonzero, with type 1
				// stored at fragment index 0.
				LotPropTable t = LotPropTable.createTable(i);
				World.getWorld().addDoubleScoreCardCount(t.doubleCard);
				World.getWorld().addDelayTimeCardCount(t.timeCard);
				World.getWorld().addClearScreenCardsCount(t.clearScreenCard);
				if(t.energy > 0){
					World.getWorld().dayLife.addLife(t.energy, true, false);
				}
				World.getWorld().setMoney(World.getWorld().getMoney() + t.money);
				if(LotPropTable.getFragType(i) != 0){
					World.getWorld().addFragmentCount(LotPropTable.getFragType(i) -1, LotPropTable.getFragCount(i));
				}
			}
		}
		
		exit();
		World.getWorld().saveRecord();
	}
	
	
	private String getItemDesc(int type){
		String desc = LotPropTable.getDesc(type);
		return desc;
	}
	
	
	
	private String getItemTitle(int type){
		// Fills the World.getStr(217) template with the prize name through GTools.repVarStr.
		return GTools.repVarStr(World.getStr(217), new String[]{LotPropTable.getName(type)});
	}
	
	//LotPropTable中获取ID
	private int getLotIDByName(String name){
		int ret = -1;
		for(int i = 0; i < LotPropTable.s_count; i++){
			if(LotPropTable.getName(i).equals(name)){
				ret = i;
				break;
			}
		}
		return ret;
	}
	
	@Override
	public void addComponents() {
		addComponent(bgPanel, 0, 0, World.getWorld().screenSize.width, 
				World.getWorld().screenSize.height);
		addComponent(panelMoneyBG, 0, 0, World.getWorld().screenSize.width, 
				World.getWorld().screenSize.height);
		addComponent(panelOpenBox, 0, 0, World.getWorld().screenSize.width, 
				World.getWorld().screenSize.height);
	}
	
	/**
	 * Called when the box animation ends. The ten panels form two rows of five: x offsets (i % 5 -
	 * 2) * 100 give -200, -100, 0, 100 and 200 around the screen centre, and the rows sit at
	 * centre - 100 and centre + 50. Each panel starts hidden and becomes visible through
	 * CMD_SETVISIBLE when its zoom-in starts, and start(i * 10) staggers the ten zoom-ins.
	 */
	public void addShowMsgComponents(){
		addComponent(btnSure, 
				World.getWorld().screenSize.width / 2 - btnSure.rect.size.width / 2,
				World.getWorld().screenSize.height - 100);
		for(int i = 0; i < itemListPanel.length; i++){
			addComponent(itemListPanel[i], 
					World.getWorld().screenSize.width / 2 + (i % 5 - 2) * 100  - itemListPanel[i].rect.size.width / 2, 
					World.getWorld().screenSize.height / 2 - 100 + (i/5) * 150 - itemListPanel[i].rect.size.height / 2);
			aiPanelZoomIn[i].setStartEvent(GEvent.make(this, CMD_SETVISIBLE, new Object[]{itemListPanel[i]}));
			aiPanelZoomIn[i].addComponent(itemListPanel[i]);
			aiPanelZoomIn[i].start(i * 10);
		}
	}
	
	@Override
	public void disposeComponents() {
		btnSure = null;
		bgPanel = null;
		for(int i = 0; i < itemListPanel.length; i++){
			itemListPanel[i] = null;
		}
		itemListPanel = null;
	}

	@Override
	public void initAI() {
		aiList.clear();
		aiZoomIn = new GAIObjectZoomIn(new float[]{0.1f, 0.3f, 0.6f, 1.0f, 1.1f, 1.0f}, 7);
		aiZoomOut = new GAIObjectZoomIn(new float[]{1.0f, 1.1f, 1.0f, 0.9f, 0.7f, 0.4f, 0.1f, 0.05f, 0.0f}, 12);
		aiZoomOut.setStartEvent(GEvent.make(this, 10009, null));
		aiPanelZoomIn = new GAIObjectZoomIn[LOT_TIMES];
		for(int i = 0; i < LOT_TIMES; i ++){
			aiPanelZoomIn[i] = new GAIObjectZoomIn(new float[]{0.1f, 0.3f, 0.6f, 1.0f, 1.1f, 1.0f}, 7);
			aiList.add(aiPanelZoomIn[i]);
		}
		aiList.add(aiZoomIn);
		aiList.add(aiZoomOut);
	}

	@Override
	public void initComponents() {
		bgPanel = new GTransComponent();
		bgPanel.setBgAlpha(207);
		bgPanel.setMode(10);
		
		panelOpenBox = new GPanel();
		panelOpenBox.cr = new OpenBoxAnimPanelRender(this, panelOpenBox, boxType);
		
		panelMoneyBG = new GPanel();
		panelMoneyBG.cr = new MoneyBGPanelRender(this, panelMoneyBG);
		
		itemListPanel = new GPanel[LOT_TIMES];
		
		
		for(int i = 0; i < itemListPanel.length; i++) {
			itemListPanel[i] = new GPanel();
			itemListPanel[i].cr = new LotteryItemPanelRender(this, itemListPanel[i], lotResult[i]);
			itemListPanel[i].setVisible(false);
			itemListPanel[i].setComTransPoint(World.getWorld().screenSize.width / 2, 
					World.getWorld().screenSize.height / 2);
		}
		
		btnSure = new GButton();
		btnSure.cr = GImgButtonRender.createRender(btnSure, 3, GameConfig.FILE_IMG[422]);
		// The button posts CMD_GETITEM directly, so it grants the items without the CMD_CLICKSURE
		// zoom-out.
		btnSure.setClickEvent(GEvent.make(this, CMD_GETITEM, null));
	}

	@Override
	public void initEvent() {
		
	}

	@Override
	public void onCallBack(int cmd, Object[] params) {
		super.onCallBack(cmd, params);
		switch (cmd) {
		case CMD_GETITEM:
			getItem();
			break;
		// Cancel and sure both play aiZoomOut and differ only in its end event: close the page, or
		// grant the items.
		case CMD_CLICKCANCEL:
			aiZoomOut.setEndEvent(GEvent.make(this, CMD_CLOSELOTTERYPAGE, null));
			aiZoomOut.start();
			break;
		case CMD_CLICKSURE:
			aiZoomOut.setEndEvent(GEvent.make(this, CMD_GETITEM, null));
			aiZoomOut.start();
			break;
		case CMD_CLOSELOTTERYPAGE:
			exit();
			break;
		case CMD_SETVISIBLE:
			// params[0] is the panel passed in by addShowMsgComponents.
			GComponent com = (GComponent)params[0];
			com.setVisible(true);
			break;
		}
	}


	@Override
	public void onPaySuccess(int nResultCode) {
		World.getWorld().saveRecord();
		exit();
	}


	@Override
	public void onPayFail(int nResultCode) {
		exit();
	}
	
}
