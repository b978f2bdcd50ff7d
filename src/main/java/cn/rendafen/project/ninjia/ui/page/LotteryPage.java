/*
 * Runs a one-shot lottery screen in which a highlight spins around twelve prize slots and always
 * lands on a prize chosen in advance. The constructor fills lotArray and picks the winning slot
 * from a sequence stored in World, and only then are components built, because the panel render
 * and the description text both read that slot. A start click sets the render running. The render
 * then calls endLottery when the spin stops and onCallBack(int) once the prize has moved to the
 * centre. A confirm click zooms the panels out, and the zoom's end event grants the prize, closes
 * the page and saves.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.data.LotPropTable;
import cn.rendafen.project.ninjia.ui.component.LotteryCallBack;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTextPanelRender;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;

public class LotteryPage extends BasePage implements LotteryCallBack {
    /**
     * Command codes that button clicks and animation events send back through onCallBack(int,
     * Object[]); CMD_ENDLOTTERY reaches it but does nothing.
     */
    public static final int CMD_STARTLOTTERY = 10017;
    public static final int CMD_ENDLOTTERY = 10018;
    public static final int CMD_CLICKSURE = 10019;
    public static final int CMD_GETITEM = 10020;
    public static final int CMD_END = 10021;
    /**
     * Slot count; it has to equal the number of positions LotteryPanelRender lays out for count
     * 12, since the render indexes both arrays with one slot index.
     */
    private static final int LOT_COUNT = 12;
    /**
     * Slot in lotArray that holds the predetermined prize, passed to the render as its stopping
     * point.
     */
    int lotResultIndex;
    int[] lotArray = new int[0];
    GAIObjectZoomIn aiZoomIn = null;
    GAIObjectZoomIn aiZoomOut = null;
    GEvent eventEndLottery = null;
    GButton btnStartLottery = null;
    GPanel panelLottery = null;
    LotteryPanelRender render = null;
    GPanel panelTitle = null;
    GImgPanelRender titleRender = null;
    GTransComponent bgPanel = null;
    GPanel panelBottom = null;
    GButton btnSure = null;
    GPanel panelItemDesc = null;
    GTextPanelRender textRender = null;
    /**
     * Currently highlighted slot; the render resets it to 0 and advances it while spinning, then
     * reads it to draw the won item.
     */
    int startIndex = 0;

    /**
     * Hook called when the spin stops; it is empty here and subclasses may override it.
     */
    protected void saveLotteryTime() {
    }

    public LotteryPage() {
        lotResultIndex = 0;
        initLotArray();
    }

    @Override
    public void onCallBack(int code, Object[] vars) {
        super.onCallBack(code, vars);
        switch (code) {
            case CMD_STARTLOTTERY:
                btnStartLottery.setComStatus(2);
                // The render only starts from its idle state, so further start clicks do not
                // restart the spin.
                render.startLottery();
                break;
            case CMD_ENDLOTTERY:
                break;
            case CMD_CLICKSURE:
                // The prize is granted only after the zoom-out animation ends, through the
                // CMD_GETITEM end event.
                aiZoomOut.setEndEvent(GEvent.make(this, CMD_GETITEM, null));
                aiZoomOut.addComponent(panelLottery, btnSure, panelItemDesc);
                aiZoomOut.start();
                break;
            case CMD_GETITEM:
                getItem();
                break;
        }
    }

    private void getItem() {
        int lottery = lotArray[lotResultIndex];
        AnalyticsDataTool.onEvent("单抽", LotPropTable.getName(lottery));
        AnalyticsDataTool.bonus(LotPropTable.getName(lottery), 1, 0, 0);
        LotPropTable prop = LotPropTable.createTable(lottery);
        World.getWorld().addDoubleScoreCardCount(prop.doubleCard);
        World.getWorld().addDelayTimeCardCount(prop.timeCard);
        World.getWorld().addClearScreenCardsCount(prop.clearScreenCard);
        // Energy is only added when positive, while card counts and money are applied even when
        // zero.
        if (prop.energy > 0)
            World.getWorld().dayLife.addLife(prop.energy, true, false);
        World.getWorld().setMoney(World.getWorld().getMoney() + prop.money);
        // Fragment type 0 means no fragment; any other type maps to index type - 1, so type 3 adds
        // to fragment slot 2.
        if (LotPropTable.getFragType(lottery) != 0)
            World.getWorld().addFragmentCount(
                    LotPropTable.getFragType(lottery) - 1,
                    LotPropTable.getFragCount(lottery));
        // The page is closed before the record is written, so the save includes every change
        // above.
        exit();
        World.getWorld().saveRecord();
    }

    private String getItemDesc() {
        int lottery = lotArray[lotResultIndex];
        return LotPropTable.getName(lottery) + "|"
                + LotPropTable.getDesc(lottery);
    }

    /**
     * Builds the 12 slots and the winning slot. It collects table indices with a nonzero show
     * rate, passes them through GTools.washArray, and keeps the first 12, so arraycopy throws if
     * fewer than 12 entries qualify. For example, 20 eligible entries give 12 slots and 8 spares
     * in tmp[12..19].
     */
    private void initLotArray() {
        int sum = 0;
        int[] tArray = new int[LotPropTable.s_count];
        int count = 0;
        for (int i = 0; i < tArray.length; i++) {
            if (LotPropTable.getShowRate(i) != 0) {
                tArray[count] = i;
                count++;
            }
        }
        int[] tmp = new int[count];
        System.arraycopy(tArray, 0, tmp, 0, tmp.length);
        tArray = tmp;
        tmp = GTools.washArray(tArray);
        lotArray = new int[LOT_COUNT];
        System.arraycopy(tmp, 0, lotArray, 0, lotArray.length);
        for (int i = 0; i < lotArray.length; i++) {
            sum += LotPropTable.getLotRate(lotArray[i]);
        }
        // make sure at least one item can actually be drawn
        int index = lotArray.length;
        // If none of the 12 has a positive lot rate, the last slot is swapped for tmp[12], then
        // tmp[13], and so on until its rate is positive.
        while (sum == 0) {
            lotArray[lotArray.length - 1] = tmp[index];
            sum += LotPropTable.getLotRate(lotArray[lotArray.length - 1]);
            index++;
        }
        int[] lotteryArray = World.getWorld().getLotteryArray();
        // When the stored index plus one reaches 12, World builds a fresh sequence before this
        // draw reads it.
        if ((World.getWorld().getCurLotArrayIndex() + 1) >= lotArray.length) {
            World.getWorld().createLotteryArray();
            lotteryArray = World.getWorld().getLotteryArray();
        }
        // The prize comes from World's stored sequence rather than from the visible slots. If that
        // prize is not among the 12, it overwrites a randomly chosen slot, which becomes the
        // winning one.
        int r = lotteryArray[World.getWorld().getCurLotArrayIndex()];
        lotResultIndex = GTools.getIntIndex(r, lotArray);
        if (lotResultIndex == -1) {
            lotResultIndex = GTools.random(lotArray.length - 1);
            lotArray[lotResultIndex] = r;
        }
        // Advances the stored index so the next page draws the next prize in the sequence.
        World.getWorld().setCurLotArrayIndex(
                World.getWorld().getCurLotArrayIndex() + 1);
    }

    @Override
    public void onCallBack(int code) {
        btnSure.setVisible(true);
        panelItemDesc.setVisible(true);
    }

    @Override
    public void addComponents() {
        // The background and bottom panels cover the whole screen, and the 348-pixel lottery panel
        // is centred horizontally at y 100.
        addComponent(bgPanel, 0, 0, World.getWorld().screenSize.width,
                World.getWorld().screenSize.height);
        addComponent(panelBottom, 0, 0, World.getWorld().screenSize.width,
                World.getWorld().screenSize.height);
        addComponent(panelLottery,
                World.getWorld().screenSize.width / 2 - 174, 100, 348, 348);
        addComponent(btnStartLottery,
                World.getWorld().screenSize.width / 2 - 86, 188);
        addComponent(panelTitle,
                World.getWorld().screenSize.width / 2 - 126, 40, 252, 57);
        addComponent(
                btnSure,
                World.getWorld().screenSize.width / 2 - btnSure.rect.size.width
                        / 2, World.getWorld().screenSize.height - 100);
        addComponent(panelItemDesc,
                World.getWorld().screenSize.width / 2 - 200,
                World.getWorld().screenSize.height / 2, 400, 50);
        // The zoom-in starts only after every component has been placed.
        aiZoomIn.start();
    }

    @Override
    public void disposeComponents() {
        bgPanel = null;
        panelLottery = null;
        btnStartLottery = null;
        panelTitle = null;
    }

    @Override
    public void endLottery(int index) {
        GSoundManager.getSoundManager().playSound(43);
        saveLotteryTime();
        panelBottom.setVisible(false);
        btnStartLottery.setVisible(false);
        panelTitle.setVisible(false);
    }

    @Override
    public void startLottery() {

    }

    protected GImgPanelRender getTitleRender() {
        return new GImgPanelRender(panelTitle, World.getImg(89));
    }

    @Override
    public void initAI() {
        aiList.clear();
        // The zoom-in scale overshoots to 1.1 before settling at 1.0, and the zoom-out falls from
        // 1.0 to 0.
        aiZoomIn = new GAIObjectZoomIn(
                new float[] { 0.1F, 0.3F, 0.6F, 1.0F, 1.1F, 1.0F }, 7);
        aiZoomOut = new GAIObjectZoomIn(new float[] { 1.0f, 1.1f, 1.0f, 0.9f,
                0.7f, 0.4f, 0.1f, 0.05f, 0f, }, 12);
        aiZoomOut
                .setStartEvent(GEvent.make(this, 10009, null));
        aiList.add(aiZoomIn);
        aiList.add(aiZoomOut);
    }

    @Override
    public void initComponents() {
        bgPanel = new GTransComponent();
        bgPanel.setBgAlpha(175);
        bgPanel.setMode(10);

        panelBottom = new GPanel();
        panelBottom.cr = new GImgPanelRender(panelBottom,
                World.getImg(87));

        btnStartLottery = new GButton();
        btnStartLottery.cr = GImgButtonRender.createRender(
                btnStartLottery,
                4,
                GameConfig.FILE_IMG[175]);
        btnStartLottery.setClickEvent(GEvent.make(this, CMD_STARTLOTTERY,
                null));

        panelLottery = new GPanel();
        // The page is passed as both owner and callback, so the render's endLottery and
        // onCallBack(int) calls arrive here.
        render = new LotteryPanelRender(this, panelLottery, 12, this, lotResultIndex);
        panelLottery.cr = render;

        panelTitle = new GPanel();
        titleRender = getTitleRender();
        panelTitle.cr = titleRender;

        btnSure = new GButton();
        btnSure.cr = GImgButtonRender.createRender(btnSure,
                3,
                GameConfig.FILE_IMG[422]);
        btnSure.setClickEvent(GEvent.make(this, CMD_CLICKSURE, null));
        btnSure.setVisible(false);

        panelItemDesc = new GPanel();
        panelItemDesc.cr = new GTextPanelRender(panelItemDesc,
                getItemDesc(), 17, 0,
                16777215,
                24, null);
        panelItemDesc.setVisible(false);

        // Every component scales around the screen centre during the zoom animations.
        int x = World.getWorld().screenSize.width / 2;
        int y = World.getWorld().screenSize.height / 2;
        btnStartLottery.setComTransPoint(x, y);
        panelLottery.setComTransPoint(x, y);
        panelTitle.setComTransPoint(x, y);
        panelBottom.setComTransPoint(x, y);
        btnSure.setComTransPoint(x, y);
        panelItemDesc.setComTransPoint(x, y);
        // aiZoomIn has to exist already, since initAI creates it. btnSure is left out because it
        // stays hidden until the prize reaches the centre.
        aiZoomIn.addComponent(panelBottom, btnStartLottery, panelLottery,
                panelTitle, panelItemDesc);
    }

    @Override
    public void initEvent() {
        eventEndLottery = GEvent.make(this, CMD_ENDLOTTERY, null);
    }
}
