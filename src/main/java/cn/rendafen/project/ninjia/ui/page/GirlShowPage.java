/*
 * Presents the selected role: a full-screen scene background, the role image sliding in, a
 * translucent backdrop with "我是" + name + description text, and a next button that closes the page
 * and opens the cartoon page. initEvent must run before initComponents, because btnNext takes
 * eventNext when it is built. The panels must exist before initScript registers them with
 * animators. runScriptID steps through three stages, and the first two end by sending id 10011 to
 * this page. This class's switch does not handle 10011, so only super.onCallBack sees it. Stage 2
 * sets no end event, so the sequence stops there.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.data.RolePropTable;
import cn.rendafen.project.ninjia.ui.component.ColorTextPanelRender;
import cn.rendafen.project.ninjia.ui.component.ScreenButtonRender;
import cn.rendafen.project.ninjia.ui.component.ai.GAIHide;
import cn.rendafen.project.ninjia.ui.component.ai.GAIPanelVFlex;
import cn.rendafen.project.ninjia.ui.component.ai.GAIShow;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTileImgPanelRender;
import cn.zx.android.client.engine.ui.component.ai.GAIMoveInTime;

public class GirlShowPage extends BasePage
{
    /**
     * Role 0 at rank 0 gets fixed string 94. Every other case fills a per-role template from its
     * RolePropTable. For example, a calcAddRate of 15 turns "%settle" into "15%".
     */
    private String getRoleDesc(int roleId)
    {
        String ret;

        if (roleId == 0 && World.getWorld().getRoleRank(roleId) == 0)
        {
            ret = World.getStr(94);
        }
        else
        {
            ret = World.getStr(GameConfig.ROLE_STRLIST[roleId]);
            RolePropTable prop = World.getWorld().gameData.getRoleProp(roleId);

            // replaceAll treats each key as a regex; these keys contain no special characters, so
            // each one is matched literally.
            ret = ret.replaceAll("%crit", String.valueOf(prop.breakAdd));
            ret = ret.replaceAll("%cob", String.valueOf(prop.comboAdd));
            ret = ret.replaceAll("%init", String.valueOf(prop.initAdd));
            ret = ret.replaceAll("%settle", String.valueOf(prop.calcAddRate) + "%");
            ret = ret.replaceAll("%rage", String.valueOf(prop.gasAdd));
            ret = ret.replaceAll("%supart", String.valueOf(prop.killScoreAdd));
            ret = ret.replaceAll("%addmoney", String.valueOf(prop.moneyAdd));
        }
        return ret;
    }

    GEvent eventNext = null;

    GPanel panelCharBg = null;

    GPanel panelChar = null;

    GPanel panelGirl = null;

    GButton btnNext = null;

    GPanel panelBg = null;

    GAIMoveInTime aiGirlMoveIn = null;

    /**
     * Each hide animator pairs with a show animator further down: stage 0 hides the backdrop, text
     * and button, and later stages bring them back.
     */
    GAIHide aiHideCharBg = null;

    GAIHide aiHideChar = null;

    GAIHide aiHideNext = null;

    GAIShow aiCharBgShow = null;

    GAIPanelVFlex aiCharBgFlex = null;

    GAIShow aiCharShow = null;

    GAIShow aiNextShow = null;

    @Override
    public void addComponents()
    {
        // The background is placed using the level-choose page's background coordinates.
        addComponent(this.panelBg, PagePosConfig.LEVELCHOOSEBGPAGE_PANELBG_X,
                PagePosConfig.LEVELCHOOSEBGPAGE_PANELBG_Y,
                PagePosConfig.LEVELCHOOSEBGPAGE_PANELBG_W,
                PagePosConfig.LEVELCHOOSEBGPAGE_PANELBG_H);

        addComponent(this.panelCharBg, PagePosConfig.GIRLSHOWPAGE_PANELCHARBG_X,
                PagePosConfig.GIRLSHOWPAGE_PANELCHARBG_Y,
                PagePosConfig.GIRLSHOWPAGE_PANELCHARBG_W,
                PagePosConfig.GIRLSHOWPAGE_PANELCHARBG_H);

        addComponent(this.panelChar, PagePosConfig.GIRLSHOWPAGE_PANELCHAR_X,
                PagePosConfig.GIRLSHOWPAGE_PANELCHAR_Y,
                PagePosConfig.GIRLSHOWPAGE_PANELCHAR_W,
                PagePosConfig.GIRLSHOWPAGE_PANELCHAR_H);

        addComponent(this.panelGirl, PagePosConfig.GIRLSHOWPAGE_PANELGIRL_X,
                PagePosConfig.GIRLSHOWPAGE_PANELGIRL_Y,
                PagePosConfig.GIRLSHOWPAGE_PANELGIRL_W,
                PagePosConfig.GIRLSHOWPAGE_PANELGIRL_H);

        addComponent(this.btnNext, PagePosConfig.GIRLSHOWPAGE_BTNNEXT_X,
                PagePosConfig.GIRLSHOWPAGE_BTNNEXT_Y,
                PagePosConfig.GIRLSHOWPAGE_BTNNEXT_W,
                PagePosConfig.GIRLSHOWPAGE_BTNNEXT_H);

    }

    @Override
    public void disposeComponents()
    {
        this.panelCharBg = null;
        this.panelChar = null;
        this.panelGirl = null;
        this.btnNext = null;
        this.eventNext = null;
        this.panelBg = null;
    }

    @Override
    public void initComponents()
    {
        this.panelBg = new GPanel();
        // The tile image is chosen by the selected scene index and tiled over the whole screen.
        this.panelBg.cr = new GTileImgPanelRender(this.panelBg,
                GRect.make(0, 0, World.getWorld().screenSize.width,
                        World.getWorld().screenSize.height),
                GameConfig.SCENE_BG_ID[World.getWorld().gameData.getSelSceneIndex()], -1,
                -1);

        this.panelCharBg = new GPanel();
        this.panelCharBg.cr = new CharBgPanelRender(this, this.panelCharBg);

        this.panelChar = new GPanel();

        // roleIndex indexes ROLENAME_STRLIST, ROLE_STRLIST and ROLE_IMG_LIST, so it must be within
        // the bounds of all three tables.
        int roleIndex = World.getWorld().gameData.getSelRoleIndex();

        String name = World.getStr(GameConfig.ROLENAME_STRLIST[roleIndex]);
        String desc = getRoleDesc(roleIndex);

        StringBuffer buf = new StringBuffer();
        buf.append("我是").append(name).append("|").append(desc);
        // Every "#ff000000" colour code in the combined text becomes "#ffffffff", turning
        // black-coded text white so it shows on the dark backdrop.
        desc = buf.toString().replace("#ff000000", "#ffffffff");

        this.panelChar.cr = new ColorTextPanelRender(this.panelChar, desc, 20, 0, 0xFFFFFF, 24, 6,
                null);

        this.panelGirl = new GPanel();
        this.panelGirl.cr = new GImgPanelRender(this.panelGirl, World.getImg(GameConfig.ROLE_IMG_LIST[roleIndex]));

        GImage btnImg = World.getImg(174);

        this.btnNext = new GButton();
        // The same image is passed for all three button images.
        this.btnNext.cr = new ScreenButtonRender(this.btnNext, new GImage[]
        { btnImg, btnImg, btnImg });
        this.btnNext.setClickEvent(this.eventNext);

    }

    @Override
    public void initEvent()
    {
        // An empty parameter array is passed rather than null.
        this.eventNext = GEvent.make(this, CMD_GOTOCARTOON, new Object[] {});
    }

    public static final int CMD_GOTOCARTOON = 10017;

    public static final int CMD_END = CMD_GOTOCARTOON + 1;

    @Override
    public void initScript()
    {
        // girl move in
        this.aiGirlMoveIn = new GAIMoveInTime(10, 512, 0, true);
        // Each animator is added to aiList before its component is attached; none runs until
        // runScriptID starts it.
        this.aiList.add(this.aiGirlMoveIn);
        this.aiGirlMoveIn.addComponent(this.panelGirl);

        // hide anim
        this.aiHideCharBg = new GAIHide();
        this.aiList.add(this.aiHideCharBg);
        this.aiHideCharBg.addComponent(this.panelCharBg);

        this.aiHideChar = new GAIHide();
        this.aiList.add(this.aiHideChar);
        this.aiHideChar.addComponent(this.panelChar);

        this.aiHideNext = new GAIHide();
        this.aiList.add(this.aiHideNext);
        this.aiHideNext.addComponent(this.btnNext);

        // show anim
        this.aiCharBgShow = new GAIShow();
        this.aiList.add(this.aiCharBgShow);
        this.aiCharBgShow.addComponent(this.panelCharBg);

        this.aiCharBgFlex = new GAIPanelVFlex(10, 0, 240);
        this.aiList.add(this.aiCharBgFlex);
        this.aiCharBgFlex.addComponent(this.panelCharBg);

        this.aiCharShow = new GAIShow();
        this.aiList.add(this.aiCharShow);
        this.aiCharShow.addComponent(this.panelChar);

        this.aiNextShow = new GAIShow();
        this.aiList.add(this.aiNextShow);
        this.aiNextShow.addComponent(this.btnNext);

        // startScript is called only after every animator is registered, because stage 0 starts
        // four of them at once.
        startScript();

    }

    @Override
    public void onCallBack(int id, Object[] param)
    {
        super.onCallBack(id, param);

        switch (id)
        {
            case CMD_GOTOCARTOON:
            {
                // This page is closed before the cartoon page is added.
                exit();
                BasePage.addPageByPageID(PAGE_ID.PAGE_CARTOON_SHOW, null);
                break;
            }
        }
    }

    @Override
    protected void runScriptID(int scriptID)
    {
        switch (scriptID)
        {
            case 0:
            {
                this.aiGirlMoveIn.start(0);
                // Stage 0 advances when the slide-in ends, whatever the state of the three hide
                // animators.
                this.aiGirlMoveIn.setEndEvent(GEvent.make(this, 10011, null));

                this.aiHideCharBg.start(0);
                this.aiHideChar.start(0);
                this.aiHideNext.start(0);
                break;
            }

            case 1:
            {
                this.aiCharBgShow.start(0);
                // Stage 1 shows the backdrop and stretches it vertically; its end event sends
                // 10011 again.
                this.aiCharBgFlex.start(0);
                this.aiCharBgFlex.setEndEvent(GEvent.make(this, 10011, null));
                break;
            }

            case 2:
            {
                // Stage 2 shows the text and the button.
                this.aiCharShow.start();
                this.aiNextShow.start(10);
                break;
            }
        }
    }
}
