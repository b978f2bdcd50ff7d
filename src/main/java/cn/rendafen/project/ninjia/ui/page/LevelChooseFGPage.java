/*
 * Holds three buttons, each firing a command back to this page. The shop command exits, swaps the
 * world's scene page for the shop page and clears the world's scene page reference. The back
 * command removes every page and opens the main cover. The sound command gets no handling here
 * beyond the superclass. initEvent must run before initComponents, because each button copies its
 * event field when created.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GButton;

public class LevelChooseFGPage extends BasePage {
    public static final int CMD_TRANS2SHOP = 10017;
    public static final int CMD_SWITCHSOUND = 10019;
    public static final int CMD_TRANS2MAIN = 10018;
    public static final int CMD_END = 10020;

    GEvent eventTrans2Shop = null;
    GEvent eventSwitchSound = null;
    GEvent eventTrans2Main = null;

    GButton btnShop = null;
    GButton btnSetting = null;
    GButton btnBack = null;

    @Override
    public void addComponents() {
        addComponent(btnShop, PagePosConfig.LEVELCHOOSEFGPAGE_BTNSHOP_X, PagePosConfig.LEVELCHOOSEFGPAGE_BTNSHOP_Y, PagePosConfig.LEVELCHOOSEFGPAGE_BTNSHOP_W, PagePosConfig.LEVELCHOOSEFGPAGE_BTNSHOP_H);
        addComponent(btnSetting, PagePosConfig.LEVELCHOOSEFGPAGE_BTNSETTING_X, PagePosConfig.LEVELCHOOSEFGPAGE_BTNSETTING_Y, PagePosConfig.LEVELCHOOSEFGPAGE_BTNSETTING_W, PagePosConfig.LEVELCHOOSEFGPAGE_BTNSETTING_H);
        addComponent(btnBack, PagePosConfig.LEVELCHOOSEFGPAGE_BTNBACK_X, PagePosConfig.LEVELCHOOSEFGPAGE_BTNBACK_Y, PagePosConfig.LEVELCHOOSEFGPAGE_BTNBACK_W, PagePosConfig.LEVELCHOOSEFGPAGE_BTNBACK_H);
    }

    @Override
    public void disposeComponents() {
        btnShop = null;
        eventTrans2Shop = null;
        btnSetting = null;
        eventSwitchSound = null;
        btnBack = null;
        eventTrans2Main = null;
    }

    @Override
    public void initComponents() {
        btnShop = new GButton();
        // The event must already exist, or the button gets null.
        btnShop.setClickEvent(eventTrans2Shop);

        btnSetting = new GButton();
        btnSetting.setClickEvent(eventSwitchSound);

        btnBack = new GButton();
        btnBack.setClickEvent(eventTrans2Main);
    }

    @Override
    public void initEvent() {
        // Each event carries an empty parameter array. For the back command, that empty array is
        // passed on to the main cover.
        eventTrans2Shop = GEvent.make(this, CMD_TRANS2SHOP, new Object[0]);
        eventSwitchSound = GEvent.make(this, CMD_SWITCHSOUND, new Object[0]);
        eventTrans2Main = GEvent.make(this, CMD_TRANS2MAIN, new Object[0]);
    }

    @Override
    public void onCallBack(int id, Object[] params) {
        super.onCallBack(id, params);

        switch (id) {
        case CMD_TRANS2SHOP:
            exit();
            // Only the scene page is removed here, together with this page's own exit, rather than
            // all pages.
            removePage(World.getWorldInstance().scenePage);
            
            addPageByPageID(PAGE_ID.PAGE_SHOP,
                    new Object[] { PAGE_ID.PAGE_SHOP,
                            World.getWorldInstance().scenePage.getPageID() });
            // Cleared last, because the line above still reads the scene page.
            World.getWorldInstance().scenePage = null;
            break;
        case CMD_TRANS2MAIN:
            removeAllPage();
            addPageByPageID(PAGE_ID.PAGE_MAINCOVER,
                    params);
            break;
        // CMD_SWITCHSOUND ends up here, so only the superclass reacts to it.
        default:
            break;
        }
    }
}
