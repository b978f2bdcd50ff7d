/*
 * Provides the shared base for the game's UI pages: a factory that builds a page from a PAGE_ID,
 * static helpers that push pages onto the World and track the current and previous page id, and
 * optional widgets a page can add, such as a day-life panel, an egg button, a rank button, an
 * offer button and a life-loss animation. On enter() a page runs a fixed series of init hooks that
 * subclasses fill in, then registers its components. Buttons and AIs post GEvents back to
 * onCallBack, which turns command ids into page changes, AI starts or script steps. Each frame
 * updateMe ticks every AI in aiList, and the nested render classes draw the widgets and animate
 * them frame by frame.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.GameScene;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.daylife.DayLife;
import cn.rendafen.project.ninjia.rank.Player;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.rendafen.project.ninjia.ui.UIConfig;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.rendafen.project.ninjia.ui.component.NetResultCallBack;
import cn.rendafen.project.ninjia.ui.page.guide.GirlsShowPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideAddPowerPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideClickClearScreenPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideClickDoubleScorePage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideCutBombPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideCutFruitPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideEndPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideShowMsg;
import cn.rendafen.project.ninjia.ui.page.guide.GuideSwapAK47Page;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.ai.GAIBase;
import cn.zx.android.client.engine.layer.GPage;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIComBase;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;

import java.util.Iterator;
import java.util.Vector;

public abstract class BasePage extends GPage implements UIConfig{
	
	public static final int CONFIRMID_BUYEGG = 0;
	
	/********************/
	// User Define Event
	/********************/
	public static final int CMD_TRANSPAGE = 10005;
	public static final int CMD_ADDPAGE = 10006;
	public static final int CMD_INSERTPAGE = 10007;
	public static final int CMD_STARTAI = 10008;
	public static final int CMD_CANCELTOUCH = 10009;
	public static final int CMD_STARTAILIST = 10010;
	public static final int CMD_RUNSCRIPT = 10011;
	public static final int CMD_EGGLOTTERY = 10012;
	public static final int CMD_ADDSHOWOFFERPAGE = 10013;
	public static final int CMD_SHOWRANK = 10014;
	public static final int CMD_ADDREGISTPAGE = 10015;
	public static final int CMD_END = 10016;
	
	/**
	 * Shared by all pages: each addPage and insertPageByPageID shifts the old current id into
	 * prevPageID before recording the new one.
	 */
	public static PAGE_ID curPageID = PAGE_ID.PAGE_MAINCOVER;
	public static PAGE_ID prevPageID = PAGE_ID.PAGE_MAINCOVER;
	
	/**
	 * Static, so one panel is built and reused by every page that calls addDayLifePanel; its
	 * render and click event keep the page that first created it.
	 */
	static GButton  panelDayLife = null;//addDayLifePanel
	
	protected GameScene scene = null;
	/**
	 * Holds the page's AIs; initCommonAI clears it and adds the move-in and move-out AIs, and
	 * updateMe ticks every non-null entry each frame.
	 */
	public Vector aiList = new Vector();
	
	GEvent eventTrans2Scene = null;
	GEvent eventTrans2MainCover = null;
	private PAGE_ID pageID = PAGE_ID.PAGE_MAINCOVER;
	protected int scriptID = 0;
	
	GAIComMoveLimit aiMoveIn = null;
	GAIComMoveLimit aiMoveOut = null;
	
	GButton btnLeft = null;
	GButton btnRight = null;

	public GButton btnEgg = null;
	NetWaitingPage netWaitingPage = null;
	
	GTransComponent fgPanel = null;
	GButton btnRank = null;
	GPanel panelReduceLifeAnim = null;//addReduceLifeAnimPanel
	
	GEvent eventShowOffer = null;
	GButton btnOffer = null;
	
	/**
	 * The params array follows the factory layout: index 0 repeats the page id and the constructor
	 * arguments start at index 1.
	 */
	public static void addMsgImgPage(GImage img){
		addPageByPageID(PAGE_ID.PAGE_MSGTEXT, new Object[]{PAGE_ID.PAGE_MSGTEXT,img});
	}

	public static void addMsgTextPage(String msg){
		addMsgTextPage(msg,24);
	}
	/**
	 * distY is passed as the third params element, after the page id and the message.
	 */
	public static void addMsgTextPage(String msg, int distY){
		addPageByPageID(PAGE_ID.PAGE_MSGTEXT, new Object[]{PAGE_ID.PAGE_MSGTEXT,msg,distY});
	}
	
	/**
	 * Updates the shared current and previous ids before the World adds the page, so code run
	 * while the page is being added sees the new current id.
	 */
	public static void addPage(BasePage page){
		prevPageID = curPageID;
		curPageID = page.pageID;
		page.setPageID(page.pageID);
		World.getWorldInstance().addPage(page);
	}
	
	/**
	 * createPageByPageID must return a non-null page for this id, because addPage reads its pageID
	 * field directly.
	 */
	public static void addPageByPageID(PAGE_ID pageID, Object[] params){
		BasePage page = BasePage.createPageByPageID(pageID, params);
		addPage(page);
	}
	
	public abstract void addComponents();
	
	/**
	 * Creates the shared panel only on the first call; later calls add the same GButton instance
	 * to this page at the fixed 200x30 slot.
	 */
	public void addDayLifePanel(){
		if(panelDayLife==null){
			panelDayLife = new GButton();
			panelDayLife.cr = new DayLifePanelRender(this, panelDayLife);
			panelDayLife.setClickEvent(GEvent.make(this, CMD_ADDREGISTPAGE, new Object[]{}));
		}
		this.addComponent(panelDayLife, 5, 5, 200, 30);
	}
	
	/**
	 * A new button is made on each call; it sits 10 px from the left edge and 10 px below the
	 * vertical middle of the screen.
	 */
	public void addEggButton(){
		btnEgg = new GButton();
		btnEgg.cr = new EggBtnRender(this, btnEgg);
		btnEgg.setClickEvent(GEvent.make(this, CMD_EGGLOTTERY, new Object[]{PAGE_ID.PAGE_EGG_LOTTERY}));
		this.addComponent(btnEgg, 10, World.getWorldInstance().screenSize.height/2+10, 91, 92);
	}
	
	/**
	 * The foreground component covers the whole screen; removeFGPanel takes it off again.
	 */
	public void addFGPanel(){
		fgPanel = new GTransComponent();
		fgPanel.setMode(9);
		addComponent(fgPanel,0,0,World.getWorldInstance().screenSize.width,World.getWorldInstance().screenSize.height);
	}
	
	/**
	 * The waiting page is pushed before request() runs, so it is already on the World when the
	 * request starts.
	 */
	public void addNetWaitingPage(NetResultCallBack callBack, int tipFlag, Object[] param){
		netWaitingPage = new NetWaitingPage();
		BasePage.addPage(netWaitingPage);
		netWaitingPage.request(callBack, tipFlag, param);
	}
	
	public void addRankButton(){
		addRankButton(5, 120);
	}
	
	/**
	 * Clicking posts CMD_SHOWRANK to this page, which opens the rank page with the player's total
	 * rank list.
	 */
	public void addRankButton(int x, int y){
		btnRank = new GButton();
		btnRank.cr = GImgButtonRender.createRender(btnRank, 4, GameConfig.FILE_IMG[505]);
		btnRank.setClickEvent(GEvent.make(this, CMD_SHOWRANK, new Object[]{}));
		this.addComponent(btnRank, x, y);
	}
	
	/**
	 * The component is only 1x1 at the origin because its render draws the actor at its own
	 * absolute coordinates, not inside the component's bounds.
	 */
	public void addReduceLifeAnimPanel(GEvent eventEndAnim, int animEndX, int animEndY){
		panelReduceLifeAnim = new GPanel();
		panelReduceLifeAnim.cr = new ReduceLifeAnimPanelRender(this,panelReduceLifeAnim, eventEndAnim, animEndX, animEndY);
		this.addComponent(panelReduceLifeAnim, 0, 0, 1, 1);
	}
	
	/**
	 * Placed at screenWidth - 234 on x, so on an 800 px wide screen the 114x114 button starts at x
	 * = 566.
	 */
	public void addShowOfferBtn(){
		eventShowOffer = GEvent.make(this, CMD_ADDSHOWOFFERPAGE, new Object[]{});
		btnOffer = new GButton();
		btnOffer.cr = new ShowOfferBtnRender(this, btnOffer); 
		btnOffer.setClickEvent(eventShowOffer);
		this.addComponent(btnOffer, World.getWorldInstance().screenSize.width - 62 - 172, 5, 114, 114);
	}
	
	public void addTextMsg(String msg){
		ConfirmTextPage tPage = new ConfirmTextPage(1,msg,0,null);
		addPage(tPage);
	}
	
	/**
	 * Both buttons are created in initCommonComponents, so this must be called after that step of
	 * enter(), for example from addComponents.
	 */
	public void addTopPanel(boolean addLeftBtn, boolean addRightBtn){
		if(addLeftBtn) this.addComponent(btnLeft, 10, 10, 80, 80);
		if(addRightBtn) this.addComponent(btnRight, GWorld.getWorld().screenSize.width - 10 - 80, 10, 80, 80);
	}
	
	/**
	 * For ids that build a page with arguments, params[0] is the page id and the arguments are
	 * read from params[1] on. Pages such as the main cover, level, shop, help, about, story and
	 * scene-over cartoon are also stored as the World's scenePage, and the two level-choose pages
	 * in their own World fields, so other code can reach them.
	 */
	public static BasePage createPageByPageID(PAGE_ID pageID, Object[] params){
		BasePage page = null;
		switch (pageID) {
		case PAGE_LOADING:
			page = new LoadingPage();
			break;
		case PAGE_MAINCOVER:
			World.getWorldInstance().scenePage = new MainCoverPage();
			page = (BasePage) World.getWorldInstance().scenePage;
			break;
		case PAGE_LEVEL:
			World.getWorldInstance().scenePage = new LevelPage();
			page = (BasePage) World.getWorldInstance().scenePage;
			break;
		case PAGE_SHOP:
			World.getWorldInstance().scenePage = new ShopPage((PAGE_ID)params[1]);
			page = (BasePage) World.getWorldInstance().scenePage;
			break;
		case PAGE_HELP:
			World.getWorldInstance().scenePage = new HelpPage();
			page = (BasePage) World.getWorldInstance().scenePage;
			break;
		case PAGE_ABOUT:
			World.getWorldInstance().scenePage = new AboutPage();
			page = (BasePage) World.getWorldInstance().scenePage;
			break;
		case PAGE_STORY:
			World.getWorldInstance().scenePage = new StoryPage();
			page = (BasePage) World.getWorldInstance().scenePage;
			break;
		case PAGE_ENDLESS:
			page = new EndlessPage();
			break;
		case PAGE_GAMEBAR:
			page = new GameBarPage();
			break;
		case PAGE_GAMESTART:
			page = new GameStartPage();
			break;
		case PAGE_GAMEPAUSE:
			page = new GamePausePage();
			break;
		case PAGE_WINGAME:
			page = new WinGamePage();
			break;
		case PAGE_LOSEGAME:
			page = new LoseGamePage();
			break;
		case PAGE_GAMEEND:
			page = new GameEndPage();
			break;
		case PAGE_LEVELCHOOSEBG:
			World.getWorldInstance().chooseBGPage = new LevelChooseBGPage();
			page = (BasePage) World.getWorldInstance().chooseBGPage;
			break;
		case PAGE_LEVELCHOOSEFG:
			World.getWorldInstance().chooseFGPage = new LevelChooseFGPage();
			page = (BasePage) World.getWorldInstance().chooseFGPage;
			break;
		case PAGE_CONFIRMIMG:
			// Expects params[1] as an Integer, params[2] as a GImage and params[3] as a
			// ConfirmCallBack.
			page = new ConfirmImgPage((Integer)(params[1]),(GImage)(params[2]),(ConfirmCallBack)(params[3]));
			break;
		case PAGE_STARTSKILL:
			page = new StartSkillPage();
			break;
		case PAGE_ENDSKILL:
			page = new EndSkillPage();
			break;
		case PAGE_FILM:
			page = new FilmPage();
			break;
		case PAGE_EFF_CRAZE:
			page = new EffCrazePage();
			break;
		case PAGE_EFF_FROZEN:
			page = new EffFrozenPage();
			break;
		case PAGE_EFF_DOUBLE:
			page = new EffDoublePage();
			break;
		case PAGE_GUIDE_SHOW_HELP1:
			page = new GuideShowMsg(new int[]{
					18,
					21,
					22
			});
			break;
		case PAGE_GUIDE_CUT_FRUIT:
		case PAGE_GUIDE_CUT_FRUITS:
		case PAGE_GUIDE_CUT_BANANA:
			// Three guide ids share this page class; each expects the owning page at params[1] and
			// two Integers at params[2] and params[3].
			page = new GuideCutFruitPage((BasePage)params[1], (Integer)params[2], (Integer)params[3]);
			break;
		case PAGE_SWAP_AK47:
			page = new GuideSwapAK47Page((BasePage)params[1], (Integer)params[2], (Integer)params[3]);
			break;
		case PAGE_GUIDE_SHOW_HELP2:
			page = new GuideShowMsg(new int[]{
					24,
					26,
			});
			break;
		case PAGE_GUIDE_CUT_BOMB:
			page = new GuideCutBombPage((BasePage)params[1], (Integer)params[2], (Integer)params[3]);
			break;
		case PAGE_GUIDE_ADDPOWER:
			page = new GuideAddPowerPage((BasePage)params[1], (Integer)params[2], (Integer)params[3]);
			break;
		case PAGE_GUIDE_SHOW_HELP3:
			page = new GuideShowMsg(new int[]{
					27,
					28,
			});
			break;
		
		case PAGE_GUIDE_SHOW_DOUBLECARD:
			page = new GuideClickDoubleScorePage();
			break;
		case PAGE_GUIDE_SHOW_CLEARCARD:
			page = new GuideClickClearScreenPage();
			break;
			
		case PAGE_GUIDE_END:
			page = new GuideEndPage((BasePage)params[1], (Integer)params[2], (Integer)params[3]);
			break;
		case PAGE_GIRL_SHOW:
			page = new GirlShowPage();
			break;
		case PAGE_CARTOON_SHOW:
			page = new CartoonPage();
			break;
		case PAGE_SCNENEOVERCARTOON:
			World.getWorldInstance().scenePage = new SceneOverCartoonPage();
			page = (BasePage) World.getWorldInstance().scenePage;
			break;
		case PAGE_SHOWGIRLS:
			page = new GirlsShowPage();
			break;
		case PAGE_EGG_LOTTERY:
			page = new EggLotteryPage();
			break;
		case PAGE_CHOOSEROLE:
			page = new ChooseRolePage();
			break;
		case PAGE_PAUSEHELP:
			page = new PauseHelpPage();
			break;
		case PAGE_MAP:
			page = new MapPage();
			break;
		default:
			break;
		}
		// The factory writes the requested id onto the page, so a page is tagged with the id it
		// was created for.
		page.pageID = pageID;
		return page;
	}
	
	/**
	 * Draws a vertical strip from a head image, repeated center tiles and a foot image; distY is
	 * first raised to at least head plus foot height so the two ends fit.
	 */
	public static void drawImgVLine(GGraphics g, int x, int y, GImage headImg, GImage footImg, GImage centerImg, int distY){
		if(distY < headImg.getHeight()+footImg.getHeight()){
			distY = headImg.getHeight()+footImg.getHeight();
		}
		g.drawImage(headImg, x, y, 17);
		// Example: with head 10, foot 10, center 8 and distY 45, centerH is 25, giving 3 whole
		// center tiles at y+10, y+18 and y+26 and a 1-pixel slice at y+34.
		int centerH = distY - headImg.getHeight()-footImg.getHeight();
		if(centerH > 0){
			int centerCount = centerH/centerImg.getHeight();
			int centerLeftH = centerH%centerImg.getHeight();
			for(int i=0; i<centerCount; i++){
				g.drawImage(centerImg, x, y+headImg.getHeight()+centerImg.getHeight()*i, 17);
			}
			if(centerLeftH != 0){
				// The last partial tile is drawn as a clipped region of the center image, so the
				// strip fills centerH exactly.
				g.drawRegion(centerImg, 0, 0, centerImg.getWidth(), centerLeftH, 0, x, y+headImg.getHeight()+centerImg.getHeight()*centerCount, 17);
			}
		}
		g.drawImage(footImg, x, y+distY, 33);
	}
	
	/**
	 * Draws a track the full panel height and a thumb over it; lineCount must be non-zero because
	 * both the thumb position and its length divide by it.
	 */
	public static void drawScollBar(GGraphics g, int x, int y, int panelW, int panelH, 
			int startLine, int endLine, int maxLineCount, int lineCount){
		int centerX = x+panelW/2;
		drawImgVLine(g, centerX, y,
				World.getImg(261), 
				World.getImg(262), 
				World.getImg(263),
				panelH);
		// The thumb is drawn one pixel left of the track's center line.
		centerX = centerX-1;
		GImage head = World.getImg(264);
		GImage foot = World.getImg(265);
		GImage center = World.getImg(266);
		// The thumb length covers the visible lines, capped at maxLineCount. Example: panelH 300,
		// lineCount 30, startLine 10, endLine 15, cap 8 gives a thumb starting at y+100 that is
		// 300*5/30 = 50 px long.
		if(endLine - startLine >= maxLineCount){
			drawImgVLine(g, centerX, y + startLine * panelH / lineCount,
					head, 
					foot, 
					center, 
					panelH * maxLineCount / lineCount
					);
		}else{
			drawImgVLine(g, centerX, y + startLine * panelH / lineCount,
					head, 
					foot, 
					center, 
					panelH * (endLine - startLine) / lineCount
					);
		}
		
	}
	
	protected void buyEggLottery(){
	}
	
	public abstract void disposeComponents();
	
	/**
	 * Fixed order: events come first so later steps can attach them, AIs come before components,
	 * and addComponents runs only after initComponents has built what it adds.
	 */
	@Override
	public void enter() {
		super.enter();
		// Caches the World's current scene so subclasses and getScene() can reach it without going
		// through World.
		scene = World.getWorldInstance().scene;
		initCommonEvent();
		initEvent();
		initCommonAI();
		initAI();
		initTopPanel();
		initCommonComponents();
		initComponents();
		addComponents();
		initScript();
		
		// Clears the World's pending and active touch lists so touches from the previous page
		// don't reach this one.
		World.getWorldInstance().touchList.clear();
		World.getWorldInstance().addTouchList.clear();
		GTools.log("WorldLayer", "World Layers : "+World.getWorldInstance().children.size());
	}
	
	/**
	 * Subclasses release their components before the engine's own exit logic runs.
	 */
	@Override
	public void exit() {
		disposeComponents();
		super.exit();
	}
	
	protected void initAI(){
		
	}
	
	/**
	 * Clearing first means any AIs a subclass adds in initAI, which runs after this, start from a
	 * fresh list each time the page is entered.
	 */
	public void initCommonAI(){
		aiList.clear();
		
		aiMoveIn = new GAIComMoveLimit(512, 0, true);
		aiMoveOut = new GAIComMoveLimit(512, 0, false);
		aiList.add(aiMoveIn);
		aiList.add(aiMoveOut);
	}
	
	public void initCommonComponents(){
		btnLeft = new GButton();
		btnRight = new GButton();
	}
	
	public void initCommonEvent(){
	}
	
	public abstract void initComponents();
	
	public abstract void initEvent();
	
	public void initScript(){
		
	}
	
	public void initTopPanel(){
		
	}
	
	protected void lotteryEgg(){
		
	};

	/**
	 * Handles the user-defined command ids after GPage's own handling; unknown ids are ignored.
	 */
	@Override
	public void onCallBack(int eventID, Object[] p) {
		super.onCallBack(eventID, p);
		switch (eventID) {
		// Exits this page before the next one is added. The whole event array is forwarded as
		// params, so p[0] picks the page and p[1] onward are its constructor arguments.
		case CMD_TRANSPAGE:
			exit();
			addPageByPageID((PAGE_ID) p[0], p);
			break;
		case CMD_ADDPAGE:
			addPageByPageID((PAGE_ID) p[0], p);
			break;
		case CMD_INSERTPAGE:
			insertPageByPageID((PAGE_ID) p[0], p);
			break;
		case CMD_STARTAI:
			// p[0] is the AI to start; any further elements replace the AI's components before it
			// starts, and with a single element the AI keeps the components it already has.
			GAIComBase ai = ((GAIComBase)p[0]);
			if(p.length > 1){
				ai.clearComponent();
				for(int i=1;i<p.length; i++){
					ai.addComponent((GComponent) p[i]);
				}
			}
			ai.start();
			break;
		case CMD_CANCELTOUCH:
			this.unRegisterWithTouchDispatcher();
			break;
		case CMD_STARTAILIST:
			// Every element must be a GAIComBase, or the cast fails.
			for(int i=0;i<p.length;i++){
				GAIComBase tempAI = (GAIComBase)p[i];
				tempAI.start();
			}
			break;
		case CMD_RUNSCRIPT:
			runScript();
			break;
		case CMD_EGGLOTTERY:
			BasePage.addPage((new ShowEggOfferPage()));
			break;
		case CMD_ADDSHOWOFFERPAGE:
			BasePage.addPage(new ShowOfferPage(0,null,0));
			break;
		case CMD_SHOWRANK:
			BasePage.addPage(new ShowRankPage(Player.getTotalRankList(),-1));
			break;
		case CMD_ADDREGISTPAGE:
			BasePage.addPage(new RegistPage());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Nulling the field makes a second call do nothing.
	 */
	public void removeFGPanel(){
		if(fgPanel != null){
			children.remove(fgPanel);
			fgPanel = null;
		}
	}
	
	/**
	 * Runs the current step and then advances, so repeated CMD_RUNSCRIPT events step through
	 * scripts 0, 1, 2 and so on, through runScriptID, which subclasses override.
	 */
	protected void runScript(){
		
		runScriptID(scriptID);
		scriptID++;
	}
	
	protected void runScriptID(int id){
		
	}
	
	/**
	 * The id is logged on every call, even when it matches the current one.
	 */
	public void setPageID(PAGE_ID pageID){
		GTools.log("setPageID : "+pageID.toString());
	if(this.pageID == pageID) return;
		this.pageID = pageID;
	}
	
	/**
	 * A null event leaves that button's existing click event in place.
	 */
	public void setTopPanelEvent(GEvent eventLeft, GEvent eventRight){
		if(eventLeft != null){
			btnLeft.setClickEvent(eventLeft);
		}
		if(eventRight != null){
			btnRight.setClickEvent(eventRight);
		}
	}
	
	/**
	 * Restarts the script sequence from step 0 and runs that step at once.
	 */
	protected void startScript(){
		scriptID = 0;
		runScript();
	}
	
	protected void trans2LevelPage(){
		transMainFlowPage(PAGE_ID.PAGE_MAP);
	}
	
	/**
	 * Builds the page and updates the shared current and previous ids like addPage, but does not
	 * hand the page to the World.
	 */
	public static void insertPageByPageID(PAGE_ID pageID, Object[] params){
		BasePage page = BasePage.createPageByPageID(pageID, params);
		prevPageID = curPageID;
		curPageID = pageID;
		if(page == null){
			GTools.exception("Page is not created !");
		}else{
			page.setPageID(pageID);
		}
	}

	public static void removeAllPage(){
		World.getWorldInstance().removeAllPage();
	}
	
	public static void removePage(BasePage page){
		World.getWorldInstance().removePage(page);
	}
	
	/**
	 * Finishes the current scene and drops the World's scenePage before the new page is built;
	 * params are null, so the target id must be one whose constructor reads no arguments.
	 */
	private void transMainFlowPage(PAGE_ID pageID){
		World.getWorldInstance().scene.finishScene();
		World.getWorldInstance().scenePage = null;
		addPageByPageID(pageID,null);
		World.getWorldInstance().setGameStatus(2);
	}
	
	/**
	 * The engine update runs first, then every non-null AI in aiList is ticked once per frame.
	 */
	@Override
	public void updateMe() {
		super.updateMe();
		for(Iterator it = aiList.iterator(); it.hasNext();){
			GAIBase ai = (GAIBase) it.next();
			if(ai != null){
				ai.update();
			}
		}
	}

	public GButton getBtnLeft() {
		return btnLeft;
	}

	public GButton getBtnRight() {
		return btnRight;
	}

	public PAGE_ID getPageID() {
		return pageID;
	}

	public GameScene getScene() {
		return scene;
	}

	/**
	 * Keys for createPageByPageID; the same values are kept in curPageID, prevPageID and each
	 * page's pageID.
	 */
	public enum PAGE_ID {
		PAGE_ABOUT,
		PAGE_ENDLESS,
		PAGE_GAMEBAR,
		PAGE_GAMEEND,
		PAGE_GAMEPAUSE,
		PAGE_GAMESTART,
		PAGE_HELP,
		PAGE_LEVELCHOOSEBG,
		PAGE_LEVELCHOOSEFG,
		PAGE_LEVEL,
		PAGE_LOADING,
		PAGE_LOSEGAME,
		PAGE_WINGAME,
		PAGE_MAINCOVER,
		PAGE_SHOP,
		PAGE_STORY,
		PAGE_MSGTEXT,
		PAGE_CONFIRMIMG,
		PAGE_STARTSKILL,
		PAGE_ENDSKILL,
		PAGE_FILM,
		PAGE_EFF_CRAZE,
		PAGE_EFF_FROZEN,
		PAGE_EFF_DOUBLE,
		//guide
		PAGE_GUIDE_SHOW_HELP1,
		PAGE_GUIDE_CUT_FRUIT,
		PAGE_GUIDE_CUT_FRUITS,
		PAGE_GUIDE_CUT_BANANA,
		PAGE_SWAP_AK47,
		PAGE_GUIDE_SHOW_HELP2,
		PAGE_GUIDE_CUT_BOMB,
		PAGE_GUIDE_ADDPOWER,
		PAGE_GUIDE_SHOW_HELP3,
		PAGE_GUIDE_SHOW_DOUBLECARD,
		PAGE_GUIDE_SHOW_CLEARCARD,
		PAGE_GUIDE_END,
		PAGE_GIRL_SHOW,
		PAGE_CARTOON_SHOW,
		PAGE_SCNENEOVERCARTOON,
		PAGE_SHOWGIRLS,
		PAGE_EGG_LOTTERY,
		PAGE_CHOOSEROLE,
		PAGE_PAUSEHELP,
		PAGE_MAP
	}

	/**
	 * Draws the player name, life count, money and, while the day-life timer runs, the recovery
	 * countdown; it caches the last values drawn so the number strings are rebuilt only when a
	 * value changes.
	 */
	public static class DayLifePanelRender extends GComponentRender{
		final BasePage page;
		DayLife dayLife = World.getWorldInstance().dayLife;
		GImage imgBG = null;
		
		NumProp npLife = null;
		NumProp npTime = null;
		NumProp npMoney = null;
		int life = 0;
		int time = 0;
		int money = 0;
		String timeFormat = "";

		public DayLifePanelRender(BasePage page, GComponent component) {
			super(component);
			this.page = page;
			imgBG = World.getImg(656);//bg
			npLife = new NumProp(World.getImg(584), "0123456789",String.valueOf(dayLife.lifeCount));
			npTime = new NumProp(World.getImg(596), "0123456789:",String.valueOf("0"));
			npMoney = new NumProp(World.getImg(354), "0123456789",String.valueOf(World.getWorldInstance().getMoney()));
		}
		
		/**
		 * Positions are the component origin plus its offset and move offset, so the panel follows
		 * the component when it is moved.
		 */
		@Override
		public void drawNormal(GGraphics g, GComponent component) {
			int drawX = component.offx+component.moveOffX+component.rect.origin.x;
			int drawY = component.offy+component.moveOffY+component.rect.origin.y;
			g.drawImage(imgBG, drawX, drawY, 20);
			g.setColor(0xffffff);
			g.setTextSize(24);
			g.getPaint().setTypeface(null);
			g.drawString(World.player.name, drawX+10, drawY+5, 20);//name
			g.getPaint().setTypeface(GGraphics.typeface);
			// The cached life value is updated here, before the countdown check below, so that
			// check compares the current life count against the maximum.
			if(life != dayLife.lifeCount){
				life = dayLife.lifeCount;
				npLife.updateStr(String.valueOf(dayLife.lifeCount));
			}
			npLife.draw(g, drawX+210, drawY+10, 20);
			
			// While the timer runs, life recovery is checked on every draw, and the countdown is
			// shown only while life is below maxLifeCount.
			if(dayLife.timer){
				String str = dayLife.getFormatTime();
				if(!timeFormat.equals(str)){
					npTime.updateStr(str);
				}
				dayLife.checkLifeRecovery();
				if(life < dayLife.maxLifeCount){
					npTime.draw(g, drawX+180, drawY+36, 20);
				}
			}
			
			if(money != World.getWorldInstance().getMoney()){
				money = World.getWorldInstance().getMoney();
				npMoney.updateStr(String.valueOf(money));
			}
			npMoney.draw(g, drawX+28, drawY+36, 20);
		}
	}

	/**
	 * Draws an animated egg centered in the button, the egg count at the top-right corner, and a
	 * hand that moves back and forth while at least one egg is left.
	 */
	public static class EggBtnRender extends GComponentRender{
		final BasePage page;

		GActor actorEgg = null;
		
		NumProp np = null;
		int eggNum = 0;
		
		GImage imgHand = null;
		int offHandX,offHandY;
		int offHandVX,offHandVY;
		
		public EggBtnRender(BasePage page, GComponent component) {
			super(component);
			this.page = page;
			actorEgg = new GActor();
			actorEgg.anim = World.getAnim(10);
			actorEgg.enabled = true;
			actorEgg.setVisible(true);
			actorEgg.actionCycle = true;
			actorEgg.actionOver = false;
			eggNum = World.getWorldInstance().gameData.getEggNum();
			np = new NumProp(0, String.valueOf(eggNum));
			imgHand = World.getImg(25);
			offHandX = 0;
			offHandY = 0;
			offHandVX = 2;
			offHandVY = 2;
		}
		
		@Override
		public void drawNormal(GGraphics g, GComponent component) {
			// The egg actor is drawn at the center of the component's rectangle and advanced one
			// frame per draw.
			int drawX = component.offx+component.moveOffX+component.rect.origin.x;
			int drawY = component.offy+component.moveOffY+component.rect.origin.y;
			actorEgg.drawActor(g, drawX+component.rect.size.width/2, drawY+component.rect.size.height/2);
			actorEgg.nextFrame();
			if(World.getWorldInstance().gameData.getEggNum() != eggNum){
				eggNum = World.getWorldInstance().gameData.getEggNum();
				np.updateStr(String.valueOf(eggNum));
			}
			np.draw(g, drawX+component.rect.size.width-5, drawY-5, 24);
			//hand
			if(eggNum > 0){
				// Hand offsets start at 0 and grow by 2 per frame until x reaches 30 after 15
				// frames, then both reverse together and shrink back to 0, so the hand moves
				// diagonally between (0,0) and (30,30); the offsets stay where they are while the
				// count is zero.
				g.drawImage(imgHand, drawX+component.rect.size.width/2+offHandX, drawY+component.rect.size.height/2+offHandY, 20);
				offHandX += offHandVX;
				offHandY += offHandVY;
				if(offHandX >= 30 || offHandX <= 0){
					offHandVX *= -1;
					offHandVY *= -1;
				}
			}
		}
	}

	/**
	 * Moves an energy actor from (200,20) toward the end point over 10 frames, then plays its
	 * second action once; when that action ends it takes a life, saves, fires the end event and
	 * removes its panel.
	 */
	public static class ReduceLifeAnimPanelRender extends GComponentRender{
		final BasePage page;
		GActor actorEnergy = null;
		int actorPosX,actorPosY;
		int actorEndX,actorEndY;
		int actorVX,actorVY;
		int actorMoveTime;
		
		public ReduceLifeAnimPanelRender(BasePage page, GComponent component, GEvent event, int endX, int endY) {
			super(component);
			this.page = page;
			actorEnergy = new GActor(GameConfig.FILE_ANIM[98]);
			actorEnergy.setAction(0, true);
			actorEnergy.enabled = true;
			actorEnergy.setVisible(false);
			actorEnergy.setVisible(true);
			actorEnergy.setActionEvent(event);
			actorEnergy.setAction(0, true);
			
			actorMoveTime = 10;

			actorPosX = 200;
			actorPosY = 20;
			// Integer steps can stop short of the end point: endX 505 gives a step of 30, so after
			// 10 frames the actor is at 500.
			actorVX = (endX - actorPosX) / actorMoveTime;
			actorVY = (endY - actorPosY) / actorMoveTime;
		}
		
		@Override
		public void drawNormal(GGraphics g, GComponent component) {
			// Action 0 is the move phase and action 1 the play-out phase; once the actor is
			// hidden, nothing more is drawn.
			if(actorEnergy.isVisible()){
				if(actorEnergy.actionIDNow == 0){
					actorPosX += actorVX;
					actorPosY += actorVY;
					actorEnergy.drawActor(g, actorPosX, actorPosY);
					actorMoveTime--;
					actorEnergy.nextFrame();
					if(actorMoveTime <= 0){
						actorEnergy.setAction(1, true);
						actorEnergy.actionCycle = false;
						actorEnergy.actionOver = false;
					}
				}else if(actorEnergy.actionIDNow == 1){
					// The end event is delivered by calling the target's onCallBack directly,
					// after the life loss has been saved.
					if (actorEnergy.actionOver){
						GEvent event = actorEnergy.getActionEvent();
						World.getWorldInstance().dayLife.reduceLife();
						World.getWorldInstance().saveRecord();
						event.getTarget().onCallBack(event.getEventID(), event.getParams());
						actorEnergy.setVisible(false);
						// Removes page.panelReduceLifeAnim from its parent, so it acts on whatever
						// panel that field holds at the moment the animation ends.
						GPage parentPage = (GPage)page.panelReduceLifeAnim.getParent();
						parentPage.children.remove(page.panelReduceLifeAnim);
					}
					actorEnergy.drawActor(g, actorPosX, actorPosY);
					actorEnergy.nextFrame();
				}
			}
		}
	}

	/**
	 * Draws the offer button's base image and, while the World reports an announcement to show, a
	 * sign that pulses in scale around its anchor point.
	 */
	public static class ShowOfferBtnRender extends GComponentRender{
		final BasePage page;
		GImage imgBottom = null;
		GImage imgSign = null;
		int rotateAngle = 0;
		float scaleX,scaleY;
		float stepScale = 0.05f;

		public ShowOfferBtnRender(BasePage page, GComponent component) {
			super(component);
			this.page = page;
			imgBottom = World.getImg(322);
			imgSign = World.getImg(501);
			scaleX = scaleY = 1.0f;
		}
		
		@Override
		public void drawNormal(GGraphics g, GComponent component) {
			int drawX = component.offx+component.moveOffX+component.rect.origin.x;
			int drawY = component.offy+component.moveOffY+component.rect.origin.y;
			g.drawImage(imgBottom, drawX, drawY, 20);
			//announce
			if(World.getWorldInstance().needShowAnnouncePage()){
				GGraphics.drawImage(g.getCanvas(), imgSign, 0,false,false,
						drawX+30,drawY+30,3,
						g.getPaint(), drawX+30,drawY+30,scaleX,scaleY);
				scaleX += stepScale;
				scaleY += stepScale;
				// Starting at 1.0, the scale grows by 0.05 to 1.15 in 3 frames, reverses, falls to
				// 0.9 in 5 frames and reverses again.
				if(scaleX >= 1.15f || scaleX <= 0.9f){
					stepScale *= -1;
				}
			}
		}
	}

}
