/*
 * Plays the end-of-level "time up" panel and then routes to the win page, a time-extension offer,
 * or a gift or lose page. initComponents reads aiPanelZoomIn and eventPanelIsNormal, so initAI and
 * initEvent must have run first. When the zoom-in ends, CMD_PANELISNORMAL shows a foreground copy
 * of the panel that grows and fades. The fade's end event, CMD_TRANS2RESULT, checks the level
 * result. A loss without a prior relive opens a ConfirmTextPage with this page as callback;
 * confirming spends a delay card or starts payment, and payment results come back through
 * onPaySuccess or onPayFail.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

public class GameEndPage extends BasePage implements PayOnCallBack,ConfirmCallBack
{
    private static final float[] ZOOM_IN = {0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.7f, 1.0f};

    private static final float[] ZOOM_OUT = {1.0f, 0.7f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f};

    /**
     * Unlike the other two tables, this one grows past full size (up to 4.2x), so the foreground
     * copy swells while it fades.
     */
    private static final float[] ZOOM_IN2 = {1.0f, 1.1f, 1.2f, 1.4f, 1.8f, 2.6f, 4.2f};

    GAIObjectZoomIn aiPanelZoomIn = null;

    GAIObjectZoomIn aiPanelZoomIn2 = null;

    GAIObjectZoomIn aiPanelZoomOut = null;

    GAIPanelFade aiPanelFade = null;

    GEvent eventTrans2GameOver = null;

    GEvent eventPanelIsNormal = null;

    GTransComponent panelBg = null;

    GPanel panelTimeUp = null;

    GPanel panelTimeUpFG = null;
    
    /**
     * Offers the first gift the player lacks, falling back to the lose page when every offer is
     * already owned. The check order depends on test mode: in mode 0 the play gift is tried first
     * (PushGiftPage(2)); in any other mode the gold gift tied to sward status 4 is tried first
     * (PushGiftPage(1)).
     */
    private void addPushGiftPage()
    {
    	if (World.getTestMode() == 0) {
    		if (!World.isBuyPlayGift())
        		addPage(new PushGiftPage(2));
        	else if (!World.isBuyGift() && World.getWorld().gameData.getSwardStatus(1) == 0)
        		addPage(new PushGiftPage(0));
        	else if (World.getWorld().gameData.getSwardStatus(4) == 0 && !World.isBuyGoldGift())
        		addPage(new PushGiftPage(1));
        	else
        		addPageByPageID(PAGE_ID.PAGE_LOSEGAME, new Object[] { PAGE_ID.PAGE_LOSEGAME });
		} else {
			if (World.getWorld().gameData.getSwardStatus(4) == 0 && !World.isBuyGoldGift())
        		addPage(new PushGiftPage(1));
        	else if (!World.isBuyGift() && World.getWorld().gameData.getSwardStatus(1) == 0)
        		addPage(new PushGiftPage(0));
        	else if (!World.isBuyPlayGift())
        		addPage(new PushGiftPage(2));
        	else
        		addPageByPageID(PAGE_ID.PAGE_LOSEGAME, new Object[] { PAGE_ID.PAGE_LOSEGAME });
		}
	}
    
    /**
     * Spends one delay card and resumes the level. Callers either already hold a card or have just
     * been granted one in onPaySuccess.
     */
    private void useDelayTimeCard()
	{
		AnalyticsDataTool.addEventParam("行为", "关卡道具_时间卡");
		AnalyticsDataTool.onLevelEvent("关卡道具");
		// The value logged is the item-7 price times ten, the same coin amount shown in the
		// confirm text.
		AnalyticsDataTool.use("关卡道具_时间卡", 1, World.getPay().getPrice(7) * 10);

		World.getWorld().addDelayTimeCardCount(-1);
		World.getWorld().saveRecord();
		// The page is closed before the scene is restarted and switched back to SS_PLAY.
		exit();
		//gain extra 30 seconds
		World.getWorld().scene.runTime -= 30 * 1000;
		World.getWorld().scene.startCmd();
		World.getWorld().scene.setSceneStatus(SCENE_STATUS.SS_PLAY);
		World.getWorld().scene.trigBombNum = 0;
		// Marking the relive as used means the next time-up goes straight to failLevel instead of
		// offering another card.
		World.getWorld().scene.hasRelive = true;
	}

    @Override
    public void addComponents()
    {
        addComponent(this.panelBg, 0, 0);
        // panelTimeUp and panelTimeUpFG share the same rectangle, so the foreground copy overlays
        // the panel exactly.
        addComponent(this.panelTimeUp, PagePosConfig.GAMEENDPAGE_PANELTIMEUP_X,
                PagePosConfig.GAMEENDPAGE_PANELTIMEUP_Y,
                PagePosConfig.GAMEENDPAGE_PANELTIMEUP_W,
                PagePosConfig.GAMEENDPAGE_PANELTIMEUP_H);

        addComponent(this.panelTimeUpFG, PagePosConfig.GAMEENDPAGE_PANELTIMEUP_X,
                PagePosConfig.GAMEENDPAGE_PANELTIMEUP_Y,
                PagePosConfig.GAMEENDPAGE_PANELTIMEUP_W,
                PagePosConfig.GAMEENDPAGE_PANELTIMEUP_H);

    }

    @Override
    public void disposeComponents()
    {
        this.panelBg = null;
        this.panelTimeUp = null;
        this.panelTimeUpFG = null;
        this.eventTrans2GameOver = null;
    }

    /**
     * Alpha falls from 255 to 0 at the tenth entry; the remaining entries keep the panel fully
     * transparent until the fade ends.
     */
    private static final int[] FADEOUT_ARRAY = {255, 224, 192, 128, 64, 32, 16, 8, 4,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Closes this page, logs the failure, then shows a gift offer or the lose page.
     */
    public void failLevel(){
    	exit();
    	AnalyticsDataTool.failLevel();
        addPushGiftPage();
    }
    
    @Override
    public void initAI()
    {
        this.aiPanelZoomIn = new GAIObjectZoomIn(ZOOM_IN, 8);
        this.aiPanelZoomIn2 = new GAIObjectZoomIn(ZOOM_IN2, 8);
        this.aiPanelZoomOut = new GAIObjectZoomIn(ZOOM_OUT, 8);

        this.aiPanelFade = new GAIPanelFade(true, FADEOUT_ARRAY);

        // All four animators go into aiList so the page drives them, but each one only runs once
        // start is called on it.
        this.aiList.add(this.aiPanelZoomIn);
        this.aiList.add(this.aiPanelZoomIn2);
        this.aiList.add(this.aiPanelZoomOut);
        this.aiList.add(this.aiPanelFade);
    }

    @Override
    public void initComponents()
    {
        this.panelBg = new GTransComponent();
        this.panelBg.setMode(9);

        this.panelTimeUp = new GPanel();
        this.panelTimeUp.cr = new GImgPanelRender(this.panelTimeUp, World.getImg(589));
        this.panelTimeUpFG = new GPanel();
        this.panelTimeUpFG.cr = new GImgPanelRender(this.panelTimeUpFG, World.getImg(589));

        // panelTimeUp is registered with both the zoom-in and the zoom-out animators; only the
        // zoom-in is started here.
        this.aiPanelZoomIn.addComponent(this.panelTimeUp);
        this.aiPanelZoomOut.addComponent(this.panelTimeUp);

        this.aiPanelZoomIn2.addComponent(this.panelTimeUpFG);
        this.aiPanelFade.addComponent(this.panelTimeUpFG);

        // The foreground copy stays hidden until the zoom-in finishes and CMD_PANELISNORMAL
        // reveals it.
        this.panelTimeUpFG.setVisible(false);

        // This relies on eventPanelIsNormal having been created in initEvent; if it were still
        // null, the zoom-in would end with no follow-up.
        this.aiPanelZoomIn.setEndEvent(this.eventPanelIsNormal);
        this.aiPanelZoomIn.start();

        // The transform point is the panel's centre, so scaling happens around it. For example, X
        // 100 and W 200 give a centre x of 200.
        this.panelTimeUp
                .setComTransPoint(PagePosConfig.GAMEENDPAGE_PANELTIMEUP_X + PagePosConfig.GAMEENDPAGE_PANELTIMEUP_W / 2,
                        PagePosConfig.GAMEENDPAGE_PANELTIMEUP_Y + PagePosConfig.GAMEENDPAGE_PANELTIMEUP_H / 2);
        this.panelTimeUpFG
                .setComTransPoint(PagePosConfig.GAMEENDPAGE_PANELTIMEUP_X + PagePosConfig.GAMEENDPAGE_PANELTIMEUP_W / 2,
                        PagePosConfig.GAMEENDPAGE_PANELTIMEUP_Y + PagePosConfig.GAMEENDPAGE_PANELTIMEUP_H / 2);

        GSoundManager.getSoundManager().playSound(75);
    }

    @Override
    public void initEvent()
    {
        this.eventTrans2GameOver = GEvent.make(this, CMD_TRANS2RESULT, null);
        this.eventPanelIsNormal = GEvent.make(this, CMD_PANELISNORMAL, null);
    }

    public static final int CMD_TRANS2RESULT = 10017;
    /**
     * Command ids follow one another from 10017: PANELISNORMAL is 10018 and CMD_END is 10019.
     */
    public static final int CMD_PANELISNORMAL = CMD_TRANS2RESULT + 1;
    public static final int CMD_END = CMD_PANELISNORMAL + 1;

    @Override
    public void onCallBack(int id, Object[] param)
    {
        // The base handler runs first for every id; only the two ids below are handled here.
        super.onCallBack(id, param);
        switch (id)
        {
            case CMD_PANELISNORMAL:
            {
                this.panelTimeUpFG.setVisible(true);
                this.aiPanelZoomIn2.start();
                this.aiPanelFade.start();
                // The result step is attached to the fade, not to the zoom, so it waits until the
                // foreground copy has fully faded.
                this.aiPanelFade.setEndEvent(this.eventTrans2GameOver);
                break;
            }

            case CMD_TRANS2RESULT:
            {
				// A level result of -1 is treated as a loss; any other value takes the win path.
				if(World.getWorld().gameData.getLevelResult() == -1)
				{
					GSoundManager.getSoundManager().playSound(60);

			        // The extension is offered only once per level; after a relive, a second
			        // time-up fails the level directly.
			        if (World.getWorld().scene.hasRelive) {
			        	failLevel();
			        }else{
			        	// "%count" becomes the number of cards owned, and "%price元" becomes the
			        	// item-7 price times ten followed by "金币". For example, a price of 3 gives
			        	// "30金币".
			        	String ToastStr =
						World.getStr(207).replaceAll("%count",
						String.valueOf(World.getWorld().getDelayTimeCardCount()))
						.replace("%price元", World.getPay().getPrice(7)*10 + "金币");
						
						// The page passes itself as the ConfirmCallBack, so the player's choice
						// comes back to onCallBackConfirm or onCallBackCancel.
						BasePage.addPage(new ConfirmTextPage(ToastStr, 0, this));
			        }
				}
				else
				{
					AnalyticsDataTool.finishLevel();
					exit();
					GSoundManager.getSoundManager().playSound(85);
					addPageByPageID(PAGE_ID.PAGE_WINGAME, new Object[]
                    { PAGE_ID.PAGE_WINGAME });
				}
                break;
            }
        }
    }

	@Override
	public void onPaySuccess(int payId) 
	{
		// One card is granted and useDelayTimeCard immediately spends it, so the stored count ends
		// where it started.
		World.getWorld().addDelayTimeCardCount(1);
		useDelayTimeCard();
	}

	@Override
	public void onPayFail(int payId)
	{
		// Ends like failLevel, but without the AnalyticsDataTool.failLevel call.
		exit();
		addPushGiftPage();
	}

	@Override
	public void onCallBackConfirm(int id, Object[] param)
	{
		// A card already owned is used at once; otherwise payment for item 7 starts with this page
		// as the PayOnCallBack.
		if(World.getWorld().getDelayTimeCardCount() > 0)
		{
			useDelayTimeCard();
		} else {
			World.getWorld().setPayParam(7, this);
		}
		
	}

	@Override
	public void onCallBackCancel(int id, Object[] param) {
		// Declining the offer fails the level.
		failLevel();
	}
}
