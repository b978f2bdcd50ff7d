/*
 * Win screen shown after a level is cleared, built on ResultPage. It adds retry and menu buttons,
 * plus next-level unless the level is the last of its scene. Menu leads either to the map or to
 * the scene-over cartoon, and each button joins indexed show and zoom animations that unlockScreen
 * starts. Button taps become GEvents that come back through onCallBack as CMD_ codes. The
 * next-level path advances game data, checks whether the level needs more stars, then checks
 * lives. It ends with the reduce-life animation, whose event exits the page and starts the scene.
 * Pay point 10 either retries that path or returns to the map.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.rendafen.project.ninjia.ui.data.GameData;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;

import java.util.Iterator;

public class WinGamePage extends ResultPage implements ConfirmCallBack{

	/**
	 * Component ID given to ConfirmTextPage and matched again in onCallBackConfirm for the star
	 * check.
	 */
	private static final int COMID_CHECKSTARS = 0;
	GEvent eventNextLevel = null;
	GEvent eventFinishScene = null;
	GEvent eventShowSceneOverCartoon = null;
	GEvent eventShowReduceLife = null;
	GEvent eventTrans2LevelWithAnim = null;
	/**
	 * Set on the first CMD_CLICKNEXTLEVEL and never cleared on this page.
	 */
	boolean nextLevelSelected = false;

	/**
	 * Command codes that the GEvents built in initEvent carry back into onCallBack.
	 */
	public final static int CMD_NEXTLEVEL = 10031;
	public final static int CMD_FINISHSCENE = 10032;
	public final static int CMD_CLOSELIGHTZOOM = 10033;
	public final static int CMD_SHOWSCENEOVERCARTOON = 10034;
	public final static int CMD_CLICKNEXTLEVEL = 10035;
	public final static int CMD_SHOWREDUCELIFE = 10036;
	public final static int CMD_TRANS2LEVELWITHANIM = 10037;
	public final static int CMD_END = 10038;
	
	GButton btnNextLevel  = null;
	GButton btnFinishScene = null;
	
	@Override
	public void addComponents() {
		super.addComponents();

		addComponent(btnRetry, 
				PagePosConfig.WINGAMEPAGE_BTNRETRY_X,
				PagePosConfig.WINGAMEPAGE_BTNRETRY_Y,
				PagePosConfig.WINGAMEPAGE_BTNRETRY_W,
				PagePosConfig.WINGAMEPAGE_BTNRETRY_H);
		// On a scene's last level the next-level button is not added, but it is still hidden and
		// animated below. initComponents must therefore have created it before this runs.
		if(!World.getWorldInstance().gameData.isSceneLastLevel()){
			addComponent(btnNextLevel, 
					PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_X,
					PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_Y,
					PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_W,
					PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_H);
			// Menu here ends in CMD_TRANS2LEVELWITHANIM, which exits and opens the map.
			btnMenu.setClickEvent(eventTrans2LevelWithAnim);
		}else{
			//不显示下一关按钮,单机了menu按钮,直接显示剧情动画
			btnMenu.setClickEvent(eventShowSceneOverCartoon);
		}
		addComponent(panelTitle, 
				PagePosConfig.RESULTPAGE_PANELTITLE_X,
				PagePosConfig.RESULTPAGE_PANELTITLE_Y,
				PagePosConfig.RESULTPAGE_PANELTITLE_W,
				PagePosConfig.RESULTPAGE_PANELTITLE_H);
		
		addComponent(fgPanel, 0, 0);

		
		// All three buttons start hidden; show and zoom slots 4, 5 and 6 hold them, and
		// unlockScreen starts those slots.
		btnRetry.setVisible(false);
		btnMenu.setVisible(false);
		btnNextLevel.setVisible(false);
		animShow[5].addComponent(btnRetry);
		animShow[4].addComponent(btnMenu);
		animShow[6].addComponent(btnNextLevel);
		
		animZoom[5].addComponent(btnRetry);
		animZoom[4].addComponent(btnMenu);
		animZoom[6].addComponent(btnNextLevel);

		// Each transform point is the button's center (x + w/2, y + h/2), the point the renderers
		// receive with the component scale.
		btnRetry.setComTransPoint(PagePosConfig.WINGAMEPAGE_BTNRETRY_X + PagePosConfig.WINGAMEPAGE_BTNRETRY_W/2
				,PagePosConfig.WINGAMEPAGE_BTNRETRY_Y + PagePosConfig.WINGAMEPAGE_BTNRETRY_H/2);
		btnNextLevel.setComTransPoint(PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_X + PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_W/2
				,PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_Y + PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_H/2);
		btnMenu.setComTransPoint(PagePosConfig.RESULTPAGE_BTNMENU_X + PagePosConfig.RESULTPAGE_BTNMENU_W/2
				,PagePosConfig.RESULTPAGE_BTNMENU_Y + PagePosConfig.RESULTPAGE_BTNMENU_H/2);

		aiFadeIn.start();
		
		addDayLifePanel();
	}

	@Override
	protected GComponentRender createBGPanelRender(GPanel panelBackGround) {
		return new WinGamePage$WinGamePanelRender(this, panelBackGround);
	}

	@Override
	protected GImage getTitleImg() {
		return World.getImg(581);
	}

	@Override
	public void initComponents() {
		super.initComponents();

		btnNextLevel = new GButton();
		btnNextLevel.cr = GImgButtonRender.createRender(btnNextLevel, 4, GameConfig.FILE_IMG[336]);
		// eventNextLevel is read here, so initEvent has to run before initComponents or the button
		// gets a null click event.
		btnNextLevel.setClickEvent(eventNextLevel);

		aiMove.addComponent(btnNextLevel);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		eventNextLevel = GEvent.make(this, CMD_CLICKNEXTLEVEL, new Object[]{
			GEvent.make(this, CMD_NEXTLEVEL, null)
		});
		// Code 10024 is not matched in this class's switch; CMD_FINISHSCENE travels as that
		// event's data.
		eventFinishScene = GEvent.make(this, 10024, new Object[]{
				GEvent.make(this, CMD_FINISHSCENE, null)
		});
		eventShowSceneOverCartoon = GEvent.make(this, CMD_SHOWSCENEOVERCARTOON, null);
		eventShowReduceLife = GEvent.make(this, CMD_SHOWREDUCELIFE, null);
		eventTrans2LevelWithAnim = GEvent.make(this, 10024, new Object[]{
				GEvent.make(this, CMD_TRANS2LEVELWITHANIM, null)
		});
	}

	@Override
	public void onCallBack(int command, Object[] data) {
		// Base handling runs first for every command, including the ones matched below.
		super.onCallBack(command, data);
		switch(command){
		case CMD_NEXTLEVEL:
			World.getWorldInstance().scene.start();
			break;
		case CMD_FINISHSCENE:
			{
				World.getWorldInstance().scene.finishScene();
				World.getWorldInstance().scenePage = null;
				// Game data moves to the next scene only when the selected scene is the current
				// one and its index is below 3; both branches then open the map with true.
				GameData data2 = World.getWorldInstance().gameData;
				// 还没有通过这个场景时
				if(data2.getCurSceneIndex() == data2.getSelSceneIndex() && data2.getSelSceneIndex() < 3){
					// 进入下一个场景
					data2.nextScene();
					BasePage.addPage(new MapPage(true));
				}else{
					// 进入地图
					BasePage.addPage(new MapPage(true));
				}
				World.getWorldInstance().setGameStatus(2);
			}
			break;
		case CMD_CLOSELIGHTZOOM:
			titleImgRender.endZoom();
			break;
		case CMD_SHOWSCENEOVERCARTOON:
			World.getWorldInstance().scene.finishScene();
			World.getWorldInstance().scenePage = null;
			// The incoming data goes to the level-choice background page, and the cartoon page is
			// added after it with no data.
			addPageByPageID(BasePage.PAGE_ID.PAGE_LEVELCHOOSEBG, data);
			addPageByPageID(BasePage.PAGE_ID.PAGE_SCNENEOVERCARTOON, null);
			World.getWorldInstance().setGameStatus(2);
			break;
		case CMD_CLICKNEXTLEVEL:
			// clickNextLevel reads the selected scene and level, so game data is updated before it
			// runs; only once, as a tap that starts no level (no lives) leaves the page on screen.
			if (!nextLevelSelected) {
				nextLevelSelected = true;
				World.getWorldInstance().gameData.gotoNextLevel();	// 需要更新游戏信息
			}
			clickNextLevel();
			break;
		case CMD_SHOWREDUCELIFE:
			// Exits before starting the scene, which plays the level gotoNextLevel selected.
			exit();
			World.getWorldInstance().scene.start();
			break;
		case CMD_TRANS2LEVELWITHANIM:
			{
				exit();
				// Unlike the other map paths, which pass a constant, isOpenNewLevel sets the
				// MapPage flag here.
				BasePage.addPage(new MapPage(World.getWorldInstance().gameData.isOpenNewLevel()));
			}
			break;
		}
		
	}

	/**
	 * Turns the selected scene and level into a total level number; if needStarOpenLevel contains
	 * it, a star prompt opens, otherwise gotoStartGame runs.
	 */
	private void clickNextLevel(){
		int curLevel = World.getWorldInstance().getTotalLevel(
						World.getWorldInstance().gameData.getSelSceneIndex(), 
						World.getWorldInstance().gameData.getSelLevelIndex());
		if(World.getWorldInstance().needStarOpenLevel.contains(curLevel)){
			//需要提示更多的星星才能开启
			addPage(new ConfirmTextPage(1, getNeedStarStr(),
					COMID_CHECKSTARS, this));
		}else{
			gotoStartGame();
		}
	}
	
	/**
	 * Fills string 215's placeholders, in order, with the level's required stars from LEVEL_UNLOCK
	 * and the selected scene's current star count.
	 */
	private String getNeedStarStr(){
		String str = World.getStr(215);
		int curLevel = World.getWorldInstance().getTotalLevel(
				World.getWorldInstance().gameData.getSelSceneIndex(), 
				World.getWorldInstance().gameData.getSelLevelIndex());
		str = GTools.repVarStr(str, new String[]{
			String.valueOf(GameData.LEVEL_UNLOCK[curLevel]),
			String.valueOf(World.getWorldInstance().gameData.getSceneStar(
					World.getWorldInstance().gameData.getSelSceneIndex()))
		});
		return str;
	}
	
	@Override
	public void onCallBackCancel(int componentID, Object[] data) {
	}

	@Override
	public void onCallBackConfirm(int componentID, Object[] data) {
		switch(componentID){
		case COMID_CHECKSTARS:
			{
				int curLevel = World.getWorldInstance().getTotalLevel(
						World.getWorldInstance().gameData.getSelSceneIndex(), 
						World.getWorldInstance().gameData.getSelLevelIndex());
				// Enough stars means requirement at most the count, e.g. 12 needed with 12 held
				// passes. The level then leaves needStarOpenLevel so the prompt won't return. This
				// branch goes straight to the reduce-life animation without gotoStartGame's life
				// check.
				if(GameData.LEVEL_UNLOCK[curLevel] <=
					World.getWorldInstance().gameData.getSceneStar(
							World.getWorldInstance().gameData.getSelSceneIndex())){
					//星级够了,从需要星级开启的数组中移除
					
					World.getWorldInstance().needStarOpenLevel.removeElement(curLevel);
					addReduceLifeAnimPanel(eventShowReduceLife,
							btnNextLevel.rect.origin.x + btnNextLevel.rect.size.width/2,
							btnNextLevel.rect.origin.y + btnNextLevel.rect.size.height/2);
					addFGPanel();
					
				}else{
					//星级不够,转到map中
					exit();
					// Too few stars: the page exits, the scene finishes and the map opens.
					World.getWorldInstance().scene.finishScene();
					World.getWorldInstance().scenePage = null;
					World.getWorldInstance().gameData.setSelLevelIndex(
							World.getWorldInstance().gameData.getSelLevelIndex());
					BasePage.addPage(new MapPage(true));
					World.getWorldInstance().setGameStatus(2);
				}
			}
			
			break;
			
		}
	}

	private void gotoStartGame(){
		// Three cases by selected versus current scene. An earlier scene only needs lives. The
		// current scene also needs the level to be at or before the current one, or sound 27
		// plays. A later scene does nothing.
		if(World.getWorldInstance().gameData.getSelSceneIndex() < World.getWorldInstance().gameData.getCurSceneIndex()){
			//点击过去的场景直接开始
			if(World.getWorldInstance().dayLife.lifeCount <= 0){
				// 加体力页面
				BasePage.addPage(new FullfillHeartPage(eventShowReduceLife));
			}else{
				GSoundManager.getSoundManager().playSound(70);
				//先执行扣体力的工作
				addReduceLifeAnimPanel(eventShowReduceLife,
						btnNextLevel.rect.origin.x + btnNextLevel.rect.size.width/2,
						btnNextLevel.rect.origin.y + btnNextLevel.rect.size.height/2);
				addFGPanel();
			}
		}else if(World.getWorldInstance().gameData.getSelSceneIndex() == World.getWorldInstance().gameData.getCurSceneIndex()){
			if(World.getWorldInstance().gameData.getSelLevelIndex() <= World.getWorldInstance().gameData.getCurLevelIndex()){
				//点击的是当前关卡或者跨关卡,检查体力
				if(World.getWorldInstance().dayLife.lifeCount <= 0){
					// 加体力页面
					BasePage.addPage(new FullfillHeartPage(eventShowReduceLife));
				}else{
					GSoundManager.getSoundManager().playSound(70);
					//先执行扣体力的工作
					addReduceLifeAnimPanel(eventShowReduceLife,
							btnNextLevel.rect.origin.x + btnNextLevel.rect.size.width/2
							,btnNextLevel.rect.origin.y + btnNextLevel.rect.size.height/2);
					addFGPanel();
				}
			}else{
				//不让点击,播放对应的音效
				GSoundManager.getSoundManager().playSound(27);
			}
		}
	}
	
	@Override
	public void onPayFail(int payPointId) {
		switch(payPointId){
		// A failed pay point 10 leaves this page and opens the map with false.
		case 10:
			exit();
			World.getWorldInstance().scene.finishScene();
			World.getWorldInstance().scenePage = null;
			World.getWorldInstance().gameData.setSelLevelIndex(
					World.getWorldInstance().gameData.getSelLevelIndex());
			BasePage.addPage(new MapPage(false));
			World.getWorldInstance().setGameStatus(2);
			break;
		}
		super.onPayFail(payPointId);
	}

	@Override
	public void onPaySuccess(int payPointId) {
		switch(payPointId){
		case 10:
			// A successful pay point 10 reruns the star check and start path from the beginning.
			clickNextLevel();
			break;
		}
		super.onPaySuccess(payPointId);
	}
	
	@Override
	protected void startAnim(){
		super.startAnim();
		GSoundManager.getSoundManager().playSound(72);
	}
	
	@Override
	protected void unlockScreen() {
		titleImgRender.startZoom();
		// Zooms the title panel; its end event posts CMD_CLOSELIGHTZOOM, which stops the title
		// render's zoom.
		GAIObjectZoomIn ai = new GAIObjectZoomIn(10, 1.0f, 8.0f);
		aiList.add(ai);
		ai.addComponent(panelTitle);
		ai.start();
		ai.setEndEvent(GEvent.make(this, CMD_CLOSELIGHTZOOM, null));
		
		GSoundManager.getSoundManager().playSound(73);
		
		//检查第一次通关抽奖
		boolean doAnim = World.getWorldInstance().gameData.isFirstOverLevel();
		// The lottery page is added only on a first clear and only if no LevelLotteryPage is
		// already among the world's children, so two are never stacked.
		if(doAnim){
			Iterator iterator = World.getWorldInstance().children.iterator();
			while(iterator.hasNext()){
				if(iterator.next() instanceof LevelLotteryPage){
					doAnim = false;
					break;
				}
			}
		}
		if(doAnim){
			addPage(new LevelLotteryPage());
		}
		
		//执行动画,跳过的动画不占用顺序号
		int animIndex = 0;
		// On a scene's last level slot 6 is skipped without using an index, so any slot after it
		// takes 6 and later ones stay consecutive.
		for(int i = 0; i < animShow.length; i ++){
			if(World.getWorldInstance().gameData.isSceneLastLevel()){
				if(animShow[i] == animShow[6]) continue;
			}
			animShow[i].start(animIndex);
			animZoom[i].start(animIndex);
			animIndex ++;
		}

		fgPanel.setMode(33);
		
	}
	
}
