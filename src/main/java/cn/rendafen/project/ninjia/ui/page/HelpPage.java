/*
 * Builds the help screen: a horizontally sliding list whose items are actions of animation 2, a
 * title panel and a back button, with a fade and a title move animating them in. initEvent and
 * initAI must run before initComponents, because it copies the event fields and registers
 * components with both AI objects; addComponents then places what it built. Components start
 * hidden, and showComponents makes them visible and restarts both animations. The back button
 * always returns to the main cover, passing backPageID as the parameters.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GAnimation;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GList;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

public class HelpPage extends ListPage {
    /**
     * Command sent by the back button and handled in onCallBack.
     */
    public static final int CMD_TRANS2MAINCOVER = 10017;
    public static final int CMD_END = 10018;

    /**
     * Number of help entries. It is also the number of dots drawn and the upper bound for item
     * drawing.
     */
    public static final int HELP_COUNT = 5;

    /**
     * Fade steps. Index 0 keeps the default 0, and the static block fills in the rest, giving 0,
     * 8, 64, 128, 256.
     */
    private static final int[] ALPHA_ARRAY = new int[HELP_COUNT];
    /**
     * Title move offsets, paired index by index with MOVE_TITLE_POSY. X halves from 64 down to 1
     * while Y goes from -8 up to 0.
     */
    private static final int[] MOVE_TITLE_POSX = new int[] { 64, 32, 16, 8, 4, 2,
            1};
    private static final int[] MOVE_TITLE_POSY = new int[] { -8, -4, -2, -1, 0, 0, 0};

    /**
     * The list anchor is set this far right of the screen centre, and LIST_OFFY below it.
     */
    private static final int LIST_OFFX = 50;
    private static final int LIST_OFFY = 30;
    static {
        ALPHA_ARRAY[1] = 8;
        ALPHA_ARRAY[2] = 64;
        ALPHA_ARRAY[3] = 128;
        ALPHA_ARRAY[4] = 256;
    }

    /**
     * Forwarded as the parameter of eventBack. It defaults to the main cover when the no-argument
     * constructor is used.
     */
    PAGE_ID backPageID = PAGE_ID.PAGE_MAINCOVER;

    GEvent eventBack = null;
    GEvent eventNothing = null;

    GList listHelp = null;
    String[] imgPath = new String[0];

    GAnimation animPanel = null;
    GButton btnBack = null;
    GPanel panelTitle = null;
    
    GAIComMoveLimit aiTitleMove;
    GAIPanelFade aiComsFade;

    public HelpPage() {
        super();
    }

    public HelpPage(PAGE_ID id) {
        super();
        backPageID = id;
    }

    @Override
    public void addComponents() {
        addComponent(listHelp, 0, 0, listHelp.listRangeWidth,
                listHelp.listRangeHeight);
        // Centres the item rectangle inside the list. For a list 800 wide and a 460 wide item,
        // origin.x = (800 - 460) / 2 = 170. For a 480 high list and a 291 high item, origin.y =
        // 189 / 2 = 94 by integer division.
        listHelp.itemRect.origin.x = (listHelp.rect.size.width - listHelp.itemRect.size.width) / 2;
        listHelp.itemRect.origin.y = (listHelp.rect.size.height - listHelp.itemRect.size.height) / 2;
        addComponent(btnBack, PagePosConfig.HELPPAGE_BTNBACK_X, PagePosConfig.HELPPAGE_BTNBACK_Y, PagePosConfig.HELPPAGE_BTNBACK_W, PagePosConfig.HELPPAGE_BTNBACK_H);
        // The title reuses the story page's position constants.
        addComponent(panelTitle, PagePosConfig.STORYPAGE_PANELTITLE_X, PagePosConfig.STORYPAGE_PANELTITLE_Y, PagePosConfig.STORYPAGE_PANELTITLE_W, PagePosConfig.STORYPAGE_PANELTITLE_H);
    }

    @Override
    public void disposeComponents() {
        listHelp = null;
        eventBack = null;
        imgPath = null;
    }

    @Override
    public void hideComponents() {
        panelTitle.setVisible(false);
        listHelp.setVisible(false);
        btnBack.setVisible(false);
    }

    @Override
    protected void initAI() {
        aiComsFade = new GAIPanelFade(true, ALPHA_ARRAY);
        aiList.add(aiComsFade);
        
        aiTitleMove = new GAIComMoveLimit(MOVE_TITLE_POSX, MOVE_TITLE_POSY, true);
        aiList.add(aiTitleMove);
    }

    @Override
    public void initComponents() {
        panelTitle = new GPanel();
        panelTitle.cr = new GImgPanelRender(panelTitle, World.getImg(748));
        
        // aiTitleMove must already exist here, so initAI has to run first.
        aiTitleMove.addComponent(panelTitle);
        aiComsFade.addComponent(panelTitle);
        
        animPanel = World.getAnim(2);
        // Every item gets eventNothing, so choosing an item sends command 0, which onCallBack
        // leaves to the superclass.
        GEvent[] events = new GEvent[HELP_COUNT];
        for (int i = 0; i < events.length; i++)
            events[i] = eventNothing;

        // The item count comes from the animation's action count, not from HELP_COUNT. Each item
        // rectangle is 460 by 291.
        listHelp = new GList(
                animPanel.getActionCount(),
                GWorld.getWorld().screenSize.width,
                GWorld.getWorld().screenSize.width,
                GWorld.getWorld().screenSize.height,
                GWorld.getWorld().screenSize.width / 2 + LIST_OFFX,
                GWorld.getWorld().screenSize.height / 2 + LIST_OFFY,
                3, 50, 0, GList.SLIPMODE.SLIP_H, events,
                GRect.make(0, 0, 460, 291));
        listHelp.cr = new HelpListRender(this, listHelp);
        
        aiComsFade.addComponent(listHelp);

        btnBack = new GButton();
        btnBack.cr = GImgButtonRender.createRender(btnBack, 4,
                GameConfig.FILE_IMG[188]);
        // eventBack is read here, so initEvent must already have created it; otherwise the button
        // gets null.
        btnBack.setClickEvent(eventBack);
        btnBack.setClickYseSoundID(34);
        
        aiComsFade.addComponent(btnBack);
        // Everything stays hidden until showComponents.
        hideComponents();
    }

    @Override
    public void initEvent() {
        // The single parameter carries backPageID, which onCallBack forwards unchanged to
        // addPageByPageID.
        eventBack = GEvent.make(this, CMD_TRANS2MAINCOVER, new Object[] { backPageID, });
        eventNothing = GEvent.make(this, 0, null);
    }

    @Override
    public void onCallBack(int id, Object[] params) {
        super.onCallBack(id, params);

        switch (id) {
            case CMD_TRANS2MAINCOVER:
                // Clears every page so the main cover becomes the only one.
                removeAllPage();
                addPageByPageID(PAGE_ID.PAGE_MAINCOVER,
                        params);
                break;
        }
    }
    

    @Override
    public void showComponents() {
        panelTitle.setVisible(true);
        listHelp.setVisible(true);
        btnBack.setVisible(true);
        
        // Both animations restart each time the page is shown.
        aiTitleMove.start();
        aiComsFade.start();
    }
}
