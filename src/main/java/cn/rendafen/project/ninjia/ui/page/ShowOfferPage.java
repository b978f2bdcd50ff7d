/*
 * Runs a modal offer screen that sells VIP, a gift pack and gold packs, then reports the gold
 * gained to the caller. initAI creates the pop-in and back-out animations. initComponents builds
 * every button with its render and registers them with both animations, and addComponents lays
 * them out around the screen centre before placing a pointing hand on the suggested offer. Clicks
 * reach onCallBack, the buy methods hand a pay ID to World, and onPaySuccess adds the award to
 * addMoney and refreshes the display. Closing plays the back animation, whose end event delivers
 * addMoney to the callback and exits.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.zx.android.client.engine.GCanvas;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.base.GPoint;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelBackMove;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelPopMove;

public class ShowOfferPage extends BasePage implements PayOnCallBack,ConfirmCallBack{
	/**
	 * Commands dispatched in onCallBack. CMD_BUYMONEYRESULT is raised by the end event that
	 * exitPage sets on the back animation.
	 */
	public static final int CMD_BUYGIFT=10017;
	public static final int CMD_BUYGOLDGIFT=10018;
	public static final int CMD_BUYPLAYGIFT=10019;
	public static final int CMD_BUYVIP=10020;
	public static final int CMD_BUYMONEYRESULT=10021;
	public static final int CMD_BUYMONEY=10022;
	public static final int CMD_BUY1MONEY=10023;
	public static final int CMD_BUY10MONEY=10024;
	public static final int CMD_END=10025;
	public static final int CMD_EXITPAGE=10016;
	
	/**
	 * Receives the result together with cmdID when the page closes. When it is null the result is
	 * dropped, but the page still exits.
	 */
	ConfirmCallBack	callBack=null;
	int cmdID=0;
	/**
	 * Gold gained while this page is open, summed over successful purchases and confirm callbacks.
	 * A value of zero at close is reported to the caller as a cancel.
	 */
	int addMoney=0;
	/**
	 * Gold the caller still needs. A value of 0 or less shows only the balance line, and the value
	 * also decides which gold pack the hand points at.
	 */
	int needCostMoney=0;
	public GAIPanelPopMove aiPanelPopMove=null;
	public GAIPanelBackMove aiPanelBackMove=null;
	GTransComponent bgPanel=null;
	GPanel	panelBottom=null;
	GPanel	panelChargeTitle=null;
	GButton	btnBuyMoney1=null;
	GButton	btnBuyMoney2=null;
	GButton	btnBuyMoney3=null;
	GButton	btnBuyMoney4=null;
	
	GButton btnClose=null;
	GButton btnBuyGift=null;
	GButton btnBuyVIP=null;
	GPanel	panelMoney=null;
	
	GPanel	panelTitle=null;
	GButton	btnBuy1Money=null;
	GButton	btnBuy10Money=null;
	
	ShowOfferPage$MoneyMsgPanelRender	moneyMsgRender=null;
	
	GPanel	panelHand=null;
	/**
	 * Stores the parameters and logs an analytics event; components are built later, in
	 * initComponents.
	 */
	public ShowOfferPage(int cmdID,ConfirmCallBack callBack,int needCostMoney){
		this.cmdID=cmdID;
		this.callBack=callBack;
		this.needCostMoney=needCostMoney;
		
		AnalyticsDataTool.onEvent("活动", "优惠活动");
	}
	
	@Override
	public void initEvent() {
	}

	/**
	 * Both animations must exist before initComponents, which registers every component with them
	 * and starts the pop-in.
	 */
	@Override
	protected void initAI() {
		super.initAI();
		aiPanelPopMove=new GAIPanelPopMove();
		aiPanelBackMove=new GAIPanelBackMove();
		aiList.add(aiPanelPopMove);
		aiList.add(aiPanelBackMove);
	}

	
	/**
	 * Removing the hand first keeps a single hand child when this is called again from
	 * updateMoney. The hand is placed at the centre of the suggested button's rect, so the buttons
	 * must already be positioned.
	 */
	private void addHandPanel()
	{
		if(children.contains(panelHand))children.remove(panelHand);
		GComponent selCom=getSelCom();
		addComponent(panelHand, selCom.rect.origin.x+selCom.rect.size.width/2, selCom.rect.origin.y+selCom.rect.size.height/2);
	}
	
	/**
	 * Re-reads the balance into the message panel and moves the hand, because a purchase can
	 * change both the text and the suggested offer.
	 */
	protected void updateMoney()
	{
		moneyMsgRender.setDesc(getMoneyMsg());
		addHandPanel();
	}
	
	/**
	 * Suggests the first unowned item in this order: VIP, the gift pack, then a gold pack sized to
	 * the need. The pack is the first among IDs 17–19 whose gold exceeds needCostMoney, otherwise
	 * pack 20. For example, if pack 17 gives 60 and pack 18 gives 300, a need of 100 selects
	 * btnBuyMoney2. A need of exactly 0 goes straight to btnBuyMoney4.
	 */
	private GComponent getSelCom()
	{
		if(!World.isVIP()){
			return btnBuyVIP;
		}
		else if(!World.isBuyGift()){
			return btnBuyGift;
		}
		else if(needCostMoney==0){
			return btnBuyMoney4;
		}
		else if(needCostMoney<World.getPay().getBuyMoney(17)){
			return btnBuyMoney1;
		}
		else if(needCostMoney<World.getPay().getBuyMoney(18)){
			return btnBuyMoney2;
		}
		else if(needCostMoney<World.getPay().getBuyMoney(19)){
			return btnBuyMoney3;
		}
		else if(needCostMoney<World.getPay().getBuyMoney(20)){
			return btnBuyMoney4;
		}else{
			return btnBuyMoney4;
		}
	}
	
	// picks the gift offer to show from the test mode and what has already been bought
	private GComponentRender getGiftBtnRender(GButton button)
	{
		// In test mode 0 the play gift is shown until bought, then the gift pack while it is
		// unbought and sword status 1 is 0, and otherwise the gold gift. Any other mode tries the
		// gold gift first (it needs sword status 4 at 0), then the gift pack, and falls back to
		// the play gift.
		if(World.getTestMode()==0){
			if(!World.isBuyPlayGift()){
				return new ShowOfferPage$BuyPlayGiftBtnRender(this,button,this);
			}
			else if(!World.isBuyGift()&&World.getWorldInstance().gameData.getSwardStatus(1)==0){
				return new ShowOfferPage$BuyGiftBtnRender(this,button,this);
			}else{
				return new ShowOfferPage$BuyGoldGiftBtnRender(this,button,this);
			}
		}
		else{
			if(!World.isBuyGoldGift()&&World.getWorldInstance().gameData.getSwardStatus(4)==0){
				return new ShowOfferPage$BuyGoldGiftBtnRender(this,button,this);
			}
			else if(!World.isBuyGift()&&World.getWorldInstance().gameData.getSwardStatus(1)==0){
				return new ShowOfferPage$BuyGiftBtnRender(this,button,this);
			}else{
				return new ShowOfferPage$BuyPlayGiftBtnRender(this,button,this);
			}
		}
	}

	/**
	 * Each custom render sets its component's rect size in its constructor, and addComponents
	 * depends on those sizes when positioning.
	 */
	@Override
	public void initComponents() {
		bgPanel=new GTransComponent();
		bgPanel.setMode(9);
		
		panelTitle=new GPanel();
		panelTitle.cr=new GImgPanelRender(panelTitle,World.getImg(747));
		
		panelBottom=new GPanel();
		panelBottom.cr=new ShowOfferPage$ShowOfferBottomPanelRender(this,panelBottom);
		
		
		
		panelChargeTitle=new GPanel();
		panelChargeTitle.cr=new ShowOfferRender(this,panelChargeTitle);
		
		// The gold packs use pay IDs 17 to 20. Each click event carries {price, gold}, and
		// buyMoney maps the price back to a pay ID.
		btnBuyMoney1=new GButton();
		int buyMoneyID1=17;
		int price1=World.getPay().getPrice(buyMoneyID1);
		int money=World.getPay().getBuyMoney(buyMoneyID1);
		btnBuyMoney1.cr=new ShowOfferPage$BuyMoneyBtnRender(this,btnBuyMoney1,World.getImg(316),price1,money);
		btnBuyMoney1.setClickEvent(GEvent.make(ShowOfferPage.this,CMD_BUYMONEY , new Object[]{price1,money}));
		
		
		btnBuyMoney2=new GButton();
		int buyMoneyID2=18;
		int price2=World.getPay().getPrice(buyMoneyID2);
		int money2=World.getPay().getBuyMoney(buyMoneyID2);
		btnBuyMoney2.cr=new ShowOfferPage$BuyMoneyBtnRender(this,btnBuyMoney2,World.getImg(317),price2,money2);
		btnBuyMoney2.setClickEvent(GEvent.make(ShowOfferPage.this,CMD_BUYMONEY , new Object[]{price2,money2}));
		
		
		btnBuyMoney3=new GButton();
		int buyMoneyID3=19;
		int price3=World.getPay().getPrice(buyMoneyID3);
		int money3=World.getPay().getBuyMoney(buyMoneyID3);
		btnBuyMoney3.cr=new ShowOfferPage$BuyMoneyBtnRender(this,btnBuyMoney3,World.getImg(318),price3,money3);
		btnBuyMoney3.setClickEvent(GEvent.make(ShowOfferPage.this,CMD_BUYMONEY , new Object[]{price3,money3}));
		
		btnBuyMoney4=new GButton();
		int buyMoneyID4=20;
		int price4=World.getPay().getPrice(buyMoneyID4);
		int money4=World.getPay().getBuyMoney(buyMoneyID4);
		btnBuyMoney4.cr=new ShowOfferPage$BuyMoneyBtnRender(this,btnBuyMoney4,World.getImg(319),price4,money4);
		btnBuyMoney4.setClickEvent(GEvent.make(ShowOfferPage.this,CMD_BUYMONEY , new Object[]{price4,money4}));
		
		
		btnBuy1Money=new GButton();
		// These two buttons use image-button renders; buy1Money and buy10Money send fixed pay IDs
		// 25 and 26.
		btnBuy1Money.cr=GImgButtonRender.createRender(btnBuy1Money, 1, GameConfig.FILE_IMG[5]);
		btnBuy1Money.setClickEvent(GEvent.make(ShowOfferPage.this,CMD_BUY1MONEY , null));
		
		btnBuy10Money=new GButton();
		btnBuy10Money.cr=GImgButtonRender.createRender(btnBuy10Money, 1, GameConfig.FILE_IMG[6]);
		btnBuy10Money.setClickEvent(GEvent.make(ShowOfferPage.this,CMD_BUY10MONEY , null));
		
		
		
		btnClose=new GButton();
		btnClose.cr=GImgButtonRender.createRender(btnClose, 2, GameConfig.FILE_IMG[324]);
		btnClose.setClickEvent(GEvent.make(ShowOfferPage.this,CMD_EXITPAGE , null));
		
		btnBuyGift=new GButton();
		// No click event is set here; whichever gift render is chosen sets its own command in its
		// constructor.
		btnBuyGift.cr=getGiftBtnRender(btnBuyGift);
		
		
		btnBuyVIP=new GButton();
		btnBuyVIP.cr=new ShowOfferPage$BuyVIPBtnRender(this,btnBuyVIP);
		btnBuyVIP.setClickEvent(GEvent.make(ShowOfferPage.this,CMD_BUYVIP , null));
		
		
		panelMoney=new GPanel();
		// Kept in a field so updateMoney can push new text into it.
		moneyMsgRender=new ShowOfferPage$MoneyMsgPanelRender(this,panelMoney);
		panelMoney.cr=moneyMsgRender;
		
		
		panelHand=new GPanel();
		panelHand.cr=new ShowOfferPage$HandPanelRender(this,panelHand);
		
		// Every component except bgPanel is registered with both animations, so they slide in and
		// out together.
		aiPanelPopMove.addComponent(panelTitle, panelBottom, panelChargeTitle, btnBuyMoney1, btnBuyMoney2, btnBuyMoney3,
				btnBuyMoney4, btnBuy1Money, btnBuy10Money, btnClose, btnBuyGift, btnBuyVIP, panelMoney, panelHand);
		
		aiPanelBackMove.addComponent(panelTitle, panelBottom, panelChargeTitle, btnBuyMoney1, btnBuyMoney2, btnBuyMoney3,
				btnBuyMoney4, btnBuy1Money, btnBuy10Money, btnClose, btnBuyGift, btnBuyVIP, panelMoney, panelHand);
		

		aiPanelPopMove.start();
	}
	/**
	 * Fills %money with World's current balance and adds a second line, with %costMoney filled in,
	 * only when needCostMoney is positive. The text is rebuilt on each call, so it shows the
	 * balance at that moment.
	 */
	protected String[] getMoneyMsg()
	{
		if(needCostMoney>0){
			return new String[]{strMoneyMsg.replace("%money", String.valueOf(World.getWorldInstance().getMoney())),strCostMoneyMsg.replace("%costMoney", String.valueOf(needCostMoney))};
		}else{
			return new String[]{strMoneyMsg.replace("%money", String.valueOf(World.getWorldInstance().getMoney()))};
		}
	}
	@Override
	public void disposeComponents() {
		bgPanel=null;
		 panelBottom=null;
		 panelTitle=null;
		 btnBuyMoney1=null;
		 btnBuyMoney2=null;
		 btnBuyMoney3=null;
		 btnBuyMoney4=null;
		 btnBuy1Money=null;
		 btnBuy10Money=null;
		 btnClose=null;
		 btnBuyGift=null;
		 btnBuyVIP=null;
		
	}
	/**
	 * The layout is relative to the screen centre. The gift and VIP buttons stack left of centre
	 * and meet at y = height/2+41. The four gold packs form a 2x2 grid starting at x = width/2+23,
	 * whose rows meet at y = height/2+6. Example: on an 800x480 screen with a 300x150 gift button,
	 * the gift button sits at (87,131) and the VIP button at (87,281).
	 */
	@Override
	public void addComponents(){
		int width=World.getWorldInstance().screenSize.width;
		int height=World.getWorldInstance().screenSize.height;
		addComponent(bgPanel,0, 0,width,height);
		// The bottom panel is centred and then lowered by 17+22−10 = 29 px.
		addComponent(panelBottom,(width-panelBottom.rect.size.width)/2,(height-panelBottom.rect.size.height)/2+17+22-10);
		
		addComponent(panelTitle,(width-panelTitle.rect.size.width)/2,3);
		addComponent(panelChargeTitle,(width-panelBottom.rect.size.width)/2-30,(height-panelBottom.rect.size.height)/2+17+22-20);
		
		addComponent(btnBuyGift,width/2-8-btnBuyGift.rect.size.width-5,height/2+42-btnBuyGift.rect.size.height-1);
		// The VIP button reuses the gift button's width for x, so both share a left edge only
		// while they are equally wide.
		addComponent(btnBuyVIP,width/2-8-btnBuyGift.rect.size.width-5,height/2+42-1);
		
		
		addComponent(btnBuyMoney1,width/2+8+15,height/2-btnBuyMoney1.rect.size.height-8*2+22);
		addComponent(btnBuyMoney2,width/2+8+btnBuyMoney1.rect.size.width+8+15,height/2-btnBuyMoney1.rect.size.height-8*2+22);
		addComponent(btnBuyMoney3,width/2+8+15,height/2+22-8*2);
		addComponent(btnBuyMoney4,width/2+8+btnBuyMoney3.rect.size.width+8+15,height/2+22-8*2);
	
		addComponent(btnBuy1Money,width/2+8+15+3,height/2+22+8+110);
		addComponent(btnBuy10Money,width/2+8+btnBuyMoney3.rect.size.width+8+15+3,height/2+22+8+110);
		
		// The fixed 200x60 rect is placed 240 px left of the bottom panel's right edge. Its y is 5
		// px below the bottom of a centred panel, which after the 29 px shift lies 24 px above the
		// drawn panel's bottom.
		addComponent(panelMoney,(panelBottom.rect.size.width+width)/2-240,(panelBottom.rect.size.height+height)/2+5,200,60);
	
		// The close button's centre is 15 px inside the bottom panel's right edge. Its y is the
		// top of a vertically centred panel minus 1, ignoring the 29 px shift.
		addComponent(btnClose,width/2+panelBottom.rect.size.width/2-btnClose.rect.size.width/2-15,height/2-panelBottom.rect.size.height/2-1);

		// This must come last, because the hand is positioned from the suggested button's rect
		// origin set by the calls above.
		addHandPanel();
	}
	@Override
	public void onCallBack(int cmd,Object[] args){
		// super.onCallBack runs first for every command, including the ones handled below.
		super.onCallBack(cmd, args);
		switch(cmd)
		{
		case CMD_EXITPAGE:
			exitPage();
			break;
		case CMD_BUYGIFT:
			buyGift(cmd,args);
			break;
		case CMD_BUYGOLDGIFT:
			bugGoldGift(cmd, args);
			break;
		case CMD_BUYPLAYGIFT:
			bugPlayGift(cmd, args);
			break;
		case CMD_BUYVIP:
			buyVIP(cmd,args);
			break;
		case CMD_BUYMONEY:
			buyMoney(cmd,args);
			break;
		case CMD_BUY1MONEY:
			buy1Money();
			break;
		case CMD_BUY10MONEY:
			buy10Money();
			break;
		// Reached when the back animation ends. A non-zero addMoney is confirmed to the caller as
		// {addMoney}; zero is reported as a cancel with an empty array. The page exits in every
		// case.
		case CMD_BUYMONEYRESULT:
			if(callBack!=null){
				if(addMoney!=0)callBack.onCallBackConfirm(cmdID, new Object[]{addMoney});
				else callBack.onCallBackCancel(cmdID, new Object[0]);
				updateMoney();
			}
			exit();
			break;
		}
	}
	/**
	 * Closing is deferred: the result is delivered only when the back animation ends.
	 */
	protected void exitPage() {
		aiPanelBackMove.setEndEvent(GEvent.make(this, CMD_BUYMONEYRESULT, null));
		aiPanelBackMove.start();
	}
	/**
	 * Each offer buy method does nothing if the item is already owned. Otherwise it logs the click
	 * and hands its pay ID (0 here) to World, with this page as the pay callback.
	 */
	protected void buyVIP(int cmd,Object[] args){
		if(!World.isVIP()){
			AnalyticsDataTool.addEventParam("行为", "点击购买");
			AnalyticsDataTool.onEvent("活动", "活动_VIP");
			World.getWorldInstance().setPayParam(0, ShowOfferPage.this,true);
		}
	}
	protected void buyGift(int cmd,Object[] args){
		if(!World.isBuyGift){
			AnalyticsDataTool.addEventParam("行为", "点击购买");
			AnalyticsDataTool.onEvent("活动", "活动_大礼包");
			World.getWorldInstance().setPayParam(16, ShowOfferPage.this,true);
		}
	}
	protected  void bugGoldGift(int cmd,Object[] args)
	{
		if(!World.isBuyGoldGift()){
			AnalyticsDataTool.addEventParam("行为", "点击购买");
			AnalyticsDataTool.onEvent("活动", "活动_金刀礼包");
			World.getWorldInstance().setPayParam(15, ShowOfferPage.this,true);
		}
	}
	protected void bugPlayGift(int cmd,Object[] args){
		if(!World.isBuyPlayGift()){
			AnalyticsDataTool.addEventParam("行为", "点击购买");
			AnalyticsDataTool.onEvent("活动", "活动_畅玩礼包");
			World.getWorldInstance().setPayParam(21, ShowOfferPage.this,true);
		}
	}
	/**
	 * There is no ownership check, so gold packs can be bought repeatedly. The analytics label has
	 * %a replaced by the gold of the resolved pay ID; for example, a 300-gold pack logs 活动_300金币.
	 */
	protected void buyMoney(int cmd,Object[] args){
		int rmb=(Integer)args[0];
		int buyMoneyID=World.getPay().getPayIDByRMB(rmb);
		String actionStr="活动_%a金币";
		actionStr=actionStr.replace("%a", String.valueOf(World.getPay().getBuyMoney(buyMoneyID)));
		AnalyticsDataTool.addEventParam("行为", "点击购买");
		AnalyticsDataTool.onEvent("活动", actionStr);
		World.getWorldInstance().setPayParam(buyMoneyID, ShowOfferPage.this);
	}
	/**
	 * Fixed pay ID 25 with label amount 1; buy10Money below uses 26 and 10.
	 */
	protected void buy1Money(){
		String actionStr="活动_%a金币";
		actionStr=actionStr.replace("%a", "1");
		AnalyticsDataTool.addEventParam("行为", "点击购买");
		AnalyticsDataTool.onEvent("活动", actionStr);
		World.getWorldInstance().setPayParam(25, ShowOfferPage.this);
	}
	protected void buy10Money(){
		String actionStr="活动_%a金币";
		actionStr=actionStr.replace("%a", "10");
		AnalyticsDataTool.addEventParam("行为", "点击购买");
		AnalyticsDataTool.onEvent("活动", actionStr);
		World.getWorldInstance().setPayParam(26, ShowOfferPage.this);
	}

	/**
	 * Adds args[0], which must be an Integer, to addMoney; the amount reaches the caller only when
	 * the page closes.
	 */
	@Override
	public void onCallBackConfirm(int cmdID, Object[] args) {
		addMoney+=(Integer)args[0];
	}
	@Override
	public void onCallBackCancel(int cmdID,Object[] args) {
	}

	private static final String strCostMoneyMsg="本次需求：%costMoney金币";
	private static final String strMoneyMsg="当前拥有：%money金币";

	/**
	 * Clearing isRunning ends the show loop.
	 */
	public void setRunning(boolean running)
	{
		isRunning=running;
	}
	

	/**
	 * Blocks in its own frame loop until isRunning is cleared. Each frame handles touch input,
	 * updates, draws the game world underneath and this page on top, then flushes.
	 */
	@Override
	public void show(GCanvas gr) {
		while(isRunning){
			GWorld.getWorld().updateTouchEvent();
			updateFrameBegin();
			update();
			World.getWorldInstance().draw(gr.g);
			draw(gr.g);
			gr.flushAndWait();
			updateFrameEnd();
		}
	}

	@Override
	public void onPayFail(int payId) {
		addTextMsg("购买失败！");
	}

	/**
	 * The payId values match what the buy methods send: 0 for VIP, 16 for the gift pack, 15 for
	 * the gold gift and 21 for the play gift. Any other ID is treated as a gold pack. Awards are
	 * multiplied by payAwardTimes; for example, a 300-gold pack with payAwardTimes 2 adds 600 to
	 * addMoney.
	 */
	@Override
	public void onPaySuccess(int payId) {
		if(payId==0)
		{
			 AnalyticsDataTool.onEvent("活动_大礼包", "成功购买");
			 AnalyticsDataTool.buy("VIP", World.getWorldInstance().payAwardTimes, 0);
			 this.addMoney+=World.VIPMoney*World.getWorldInstance().payAwardTimes;
			 updateMoney();
		}
		else if(payId==16){
			AnalyticsDataTool.onEvent("活动_大礼包", "成功购买");
			 AnalyticsDataTool.buy("PUSH优惠礼包", World.getWorldInstance().payAwardTimes, 0);
			 payGiftSuccess();
		}
		else if(payId==15){
			 AnalyticsDataTool.onEvent("活动_大礼包", "成功购买");
			 AnalyticsDataTool.buy("PUSH金刀礼包", World.getWorldInstance().payAwardTimes, 0);
			 payGoldGiftSuccess();
		}
		else if(payId==21){
			 AnalyticsDataTool.onEvent("活动_大礼包", "成功购买");
			 AnalyticsDataTool.buy("PUSH畅玩礼包", World.getWorldInstance().payAwardTimes, 0);
			payPlayGiftSuccess();
		}
		else{
			int money=World.getPay().getBuyMoney(payId);
			 AnalyticsDataTool.onEvent("活动_大礼包", "成功购买");
			 AnalyticsDataTool.buy("金钱", World.getWorldInstance().payAwardTimes*money, 0);
			 this.addMoney+=money*World.getWorldInstance().payAwardTimes;
			 updateMoney();
		}
	}
	/**
	 * Adds the pack's gold, refreshes the text and the hand, then swaps the gift button to the
	 * next offer.
	 */
	protected void payGiftSuccess()
	{
		this.addMoney+=World.giftMoney*World.getWorldInstance().payAwardTimes;
		updateMoney();
		changeGiftRender();
	}
	protected void payGoldGiftSuccess()
	{
		this.addMoney+=World.goldGiftMoney*World.getWorldInstance().payAwardTimes;
		updateMoney();
		changeGoldGiftRender();
	}
	protected void payPlayGiftSuccess()
	{
		this.addMoney+=World.playGiftMoney*World.getWorldInstance().payAwardTimes;
		updateMoney();
		changePlayGiftRender();
	}
	/**
	 * The new render's constructor resets btnBuyGift.rect to origin 0,0, so the origin is
	 * recomputed with the formula from addComponents. Test mode 0 moves on to the gold gift and
	 * mode 1 to the play gift; any other mode keeps the current render.
	 */
	protected void changeGiftRender()
	{
		int width=World.getWorldInstance().screenSize.width;
		int height=World.getWorldInstance().screenSize.height;
		if(World.getTestMode()==0){
			btnBuyGift.cr=new ShowOfferPage$BuyGoldGiftBtnRender(this,btnBuyGift,this);
		}
		else if(World.getTestMode()==1){
			btnBuyGift.cr=new ShowOfferPage$BuyPlayGiftBtnRender(this,btnBuyGift,this);
		}
		btnBuyGift.rect.origin=GPoint.makeOrigin( width/2-8-btnBuyGift.rect.size.width-5,height/2+42-btnBuyGift.rect.size.height-1);
	}
	/**
	 * Only test mode 1 swaps to the gift pack; other modes keep the render but still re-anchor it.
	 */
	protected void changeGoldGiftRender()
	{
		int width=World.getWorldInstance().screenSize.width;
		int height=World.getWorldInstance().screenSize.height;
		if(World.getTestMode()==1){
			btnBuyGift.cr=new ShowOfferPage$BuyGiftBtnRender(this,btnBuyGift,this);
		}
		btnBuyGift.rect.origin=GPoint.makeOrigin( width/2-8-btnBuyGift.rect.size.width-5,height/2+42-btnBuyGift.rect.size.height-1);
	}
	/**
	 * Only test mode 0 swaps to the gift pack; the origin is recomputed in every mode.
	 */
	protected void changePlayGiftRender()
	{
		int width=World.getWorldInstance().screenSize.width;
		int height=World.getWorldInstance().screenSize.height;
		if(World.getTestMode()==0){
			btnBuyGift.cr=new ShowOfferPage$BuyGiftBtnRender(this,btnBuyGift,this);
		}
		btnBuyGift.rect.origin=GPoint.makeOrigin( width/2-8-btnBuyGift.rect.size.width-5,height/2+42-btnBuyGift.rect.size.height-1);
	}
}
