/*
 * Egg shop page. Four buttons buy fixed bundles of eggs with in-game money. Two buttons spend eggs
 * on one draw or ten draws, each opening a lottery page. When money is short, buyEggs runs a
 * PopShowOfferPage modally inside its own call. It then reads the buyEggs flag that this page's
 * confirm and cancel callbacks set before they stop that dialog's loop. When eggs are short, a
 * payment request goes out with id 22 or 23, and onPaySuccess performs the matching draw. Each
 * purchase and draw saves the record and refreshes the panel showing both totals.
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
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTextPanelRender;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelBackMove;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelPopMove;

public class ShowEggOfferPage extends BasePage implements PayOnCallBack, ConfirmCallBack {

    public static final int CMD_BUYEGG = 10020;

    public static final int CMD_BUYMONEYRESULT = 10019;

    public static final int CMD_END = 10021;

    public static final int CMD_EXITPAGE = 10016;

    public static final int CMD_LOTEGG = 10017;

    public static final int CMD_LOTEGGS = 10018;

    /**
     * Parallel to EGG_MONEY: index i sells EGG_COUNT[i] eggs for EGG_MONEY[i]. For example, index
     * 1 sells 5 eggs for 50, and btnBuyEggN uses index N-1.
     */
    private static final int[] EGG_COUNT = { 1, 5, 10, 50 };

    private static final int[] EGG_MONEY = { 12, 50, 90, 350 };

    /**
     * The "%eggs" and "%money" placeholders are replaced in getMoneyMsg.
     */
    private static final String strCostMoneyMsg = "当前拥有：%eggs彩蛋";

    private static final String strMoneyMsg = "当前拥有：%money金币";

    public GAIPanelPopMove aiPanelPopMove = null;

    public GAIPanelBackMove aiPanelBackMove = null;

    GTransComponent bgPanel = null;

    GPanel panelBottom = null;

    GButton btnBuyEgg1 = null;

    GButton btnBuyEgg2 = null;

    GButton btnBuyEgg3 = null;

    GButton btnBuyEgg4 = null;

    GButton btnClose = null;

    GButton btnLotEgg = null;

    GButton btnLotEggs = null;

    GPanel panelMoney = null;

    GPanel panelTitle = null;

    GTextPanelRender moneyMsgRender = null;

    GImgButtonRender renderFirst = null;

    GImgButtonRender renderNormal = null;

    /**
     * Written by onCallBackConfirm or onCallBackCancel while the offer dialog runs. It is read
     * once show returns inside buyEggs.
     */
    boolean buyEggs = false;

    /**
     * Set only for the duration of the modal dialog in buyEggs. The confirm and cancel callbacks
     * call setRunning on it.
     */
    PopShowOfferPage showOfferPage = null;

    public ShowEggOfferPage() {
        AnalyticsDataTool.onEvent("活动", "优惠活动");
    }

    /**
     * Removes one egg, pushes the single-draw page, saves, and updates the totals text. It is
     * reached either with at least one egg in hand or from onPaySuccess with id 22.
     */
    private void lotOneTime() {
        AnalyticsDataTool.addEventParam("彩蛋", "成功购买");
        AnalyticsDataTool.onEvent("彩蛋", "抽奖_单次抽奖");
        AnalyticsDataTool.use("彩蛋", 1, 0);
        World.getWorld().gameData.removeEgg(1);
        addPage(new EggLotteryPage());
        World.getWorld().saveRecord();
        moneyMsgRender.setDesc(getMoneyMsg());
    }

    /**
     * Same flow as lotOneTime but for ten eggs. It is reached with at least ten eggs or from
     * onPaySuccess with id 23.
     */
    private void lotTenTimes() {
        AnalyticsDataTool.addEventParam("彩蛋", "成功购买");
        AnalyticsDataTool.onEvent("彩蛋", "抽奖_十连抽");
        AnalyticsDataTool.use("彩蛋", 10, 0);
        World.getWorld().gameData.removeEgg(10);
        addPage(new Lottery10TimesPage());

        // The first ten-draw clears the flag and swaps in the normal button image. saveRecord
        // below runs after this, so the cleared flag is persisted.
        if (World.getWorld().gameData.firstLotEggs) {
            World.getWorld().gameData.firstLotEggs = false;
            btnLotEggs.cr = renderNormal;
        }

        World.getWorld().saveRecord();
        moneyMsgRender.setDesc(getMoneyMsg());
    }

    /**
     * Reads rect sizes of components built in initComponents. The buy buttons sit symmetrically
     * about sw/2 with 8-pixel inner and 16-pixel outer gaps. With sw 800 and 150-pixel buttons,
     * the x positions are 76, 242, 408 and 574.
     */
    public void addComponents() {
        int sw = World.getWorld().screenSize.width;
        int sh = World.getWorld().screenSize.height;

        addComponent(bgPanel, 0, 0, sw, sh);

        addComponent(panelBottom, (sw - panelBottom.rect.size.width) / 2,
                (sh - panelBottom.rect.size.height) / 2 + 17 + 12);

        addComponent(panelTitle, (sw - panelTitle.rect.size.width) / 2, 11);

        // Both draw buttons end at sh/2 + 62, just above the buy row, which starts there.
        addComponent(btnLotEgg, sw / 2 - 4 * 2 - btnLotEgg.rect.size.width, sh / 2 + 25 * 2
                - btnLotEgg.rect.size.height + 12);

        addComponent(btnLotEggs, sw / 2 + 4 * 2, sh / 2 + 25 * 2 - btnLotEggs.rect.size.height
                + 12);

        addComponent(btnBuyEgg1, sw / 2 - 4 * 2 - btnBuyEgg2.rect.size.width - 8 * 2
                - btnBuyEgg1.rect.size.width, sh / 2 + 30 * 2 + 12);

        addComponent(btnBuyEgg2, sw / 2 - 4 * 2 - btnBuyEgg2.rect.size.width, sh / 2 + 30 * 2 + 12);

        addComponent(btnBuyEgg3, sw / 2 + 4 * 2, sh / 2 + 30 * 2 + 12);

        addComponent(btnBuyEgg4, sw / 2 + 4 * 2 + btnBuyEgg3.rect.size.width + 8 * 2, sh / 2 + 30
                * 2 + 12);

        // The text panel is inset 30 pixels from panelBottom's left and top, with an explicit
        // 400x10 size.
        addComponent(panelMoney, (sw - panelBottom.rect.size.width) / 2 + 15 * 2, (sh - panelBottom.rect.size.height) / 2 + 15
                * 2 + 12, 200 * 2, 5 * 2);

        // The close button is centred 15 pixels left of panelBottom's right edge, with its top on
        // the panel's top edge.
        addComponent(btnClose, sw / 2 + (panelBottom.rect.size.width / 2) - btnClose.rect.size.width / 2 - 15, sh / 2
                - panelBottom.rect.size.height / 2);

    }

    /**
     * The click is logged first, then logged again with a success parameter only when money covers
     * the price. With money 60, buying 5 for 50 leaves 10, adds 5 eggs, saves, and queues an award
     * message.
     */
    protected void buyEggs(int count, int price) {

        String eventLabel = "抽奖_%a彩蛋".replace("%a", String.valueOf(count));

        AnalyticsDataTool.onEvent("彩蛋", eventLabel);

        if (World.getWorld().getMoney() >= price) {
            AnalyticsDataTool.addEventParam("行为", "成功购买");
            AnalyticsDataTool.onEvent("彩蛋", eventLabel);
            AnalyticsDataTool.buy("彩蛋", count, price);
            AnalyticsDataTool.use("金钱", price, 0);
            World.getWorld().setMoney(World.getWorld().getMoney() - price);
            World.getWorld().gameData.addEgg(count);
            World.getWorld().saveRecord();
            moneyMsgRender.setDesc(getMoneyMsg());

            String awardText = "获得彩蛋%a枚".replace("%a", String.valueOf(count));
            World.getWorld().addPage(new ShowAwardMsgPage(awardText, 1));
        }
        else {
            // Runs the offer dialog modally; its confirm/cancel callbacks set buyEggs
            buyEggs = false;
            showOfferPage = new PopShowOfferPage(0, this, price);
            showOfferPage.enter();
            showOfferPage.show(World.getWorld().canvas);
            showOfferPage = null;

            // On confirm, the same purchase is retried. The retry re-checks the money and, if it
            // is still short, opens the dialog again.
            if (buyEggs) {
                buyEggs(count, price);
            }
            // The totals are refreshed on both outcomes of the dialog.
            moneyMsgRender.setDesc(getMoneyMsg());
        }
    }

    public void disposeComponents() {
        bgPanel = null;
        panelBottom = null;
        btnBuyEgg1 = null;
        btnBuyEgg2 = null;
        btnBuyEgg3 = null;
        btnBuyEgg4 = null;
        btnClose = null;
        btnLotEgg = null;
        btnLotEggs = null;
    }

    /**
     * Joins the money line and the egg line with "|". With 120 money and 3 eggs, both numbers are
     * substituted into their templates around that separator.
     */
    protected String getMoneyMsg() {
        String moneyStr = strMoneyMsg.replace("%money", String.valueOf(World.getWorld()
                .getMoney()));
        String costStr = strCostMoneyMsg.replace("%eggs", String.valueOf(World.getWorld().gameData
                .getEggNum()));

        return new StringBuffer().append(moneyStr).append("|").append(costStr).toString();
    }

    protected void initAI() {
        super.initAI();

        aiPanelPopMove = new GAIPanelPopMove();
        aiPanelBackMove = new GAIPanelBackMove();

        aiList.add(aiPanelPopMove);
        aiList.add(aiPanelBackMove);

    }

    /**
     * Needs initAI to have created the animations. renderFirst exists only while firstLotEggs is
     * set. renderNormal is always built so that lotTenTimes can switch to it.
     */
    public void initComponents() {
        bgPanel = new GTransComponent();
        bgPanel.setMode(9);

        panelBottom = new GPanel();
        panelBottom.cr = new GImgPanelRender(panelBottom, World.getImg(321));

        panelTitle = new GPanel();
        panelTitle.cr = new GImgPanelRender(panelTitle, World.getImg(78));

        btnBuyEgg1 = new GButton();
        btnBuyEgg1.cr = new BuyEggBtnRender(this, btnBuyEgg1, World.getImg(79), EGG_COUNT[0],
                EGG_MONEY[0]);
        btnBuyEgg1
                .setClickEvent(GEvent.make(this, CMD_BUYEGG, new Object[] { EGG_COUNT[0],
                        EGG_MONEY[0] }));

        btnBuyEgg2 = new GButton();
        btnBuyEgg2.cr = new BuyEggBtnRender(this, btnBuyEgg2, World.getImg(79), EGG_COUNT[1],
                EGG_MONEY[1]);
        btnBuyEgg2
                .setClickEvent(GEvent.make(this, CMD_BUYEGG, new Object[] { EGG_COUNT[1],
                        EGG_MONEY[1] }));

        btnBuyEgg3 = new GButton();
        btnBuyEgg3.cr = new BuyEggBtnRender(this, btnBuyEgg3, World.getImg(79), EGG_COUNT[2],
                EGG_MONEY[2]);
        btnBuyEgg3
                .setClickEvent(GEvent.make(this, CMD_BUYEGG, new Object[] { EGG_COUNT[2],
                        EGG_MONEY[2] }));

        btnBuyEgg4 = new GButton();
        btnBuyEgg4.cr = new BuyEggBtnRender(this, btnBuyEgg4, World.getImg(79), EGG_COUNT[3],
                EGG_MONEY[3]);
        btnBuyEgg4
                .setClickEvent(GEvent.make(this, CMD_BUYEGG, new Object[] { EGG_COUNT[3],
                        EGG_MONEY[3] }));

        btnClose = new GButton();
        btnClose.cr = GImgButtonRender.createRender(btnClose, 2, GameConfig.FILE_IMG[324]);
        btnClose.setClickEvent(GEvent.make(this, CMD_EXITPAGE, null));

        btnLotEgg = new GButton();
        btnLotEgg.cr = GImgButtonRender.createRender(btnLotEgg, 2, GameConfig.FILE_IMG[74]);
        btnLotEgg.setClickEvent(GEvent.make(this, CMD_LOTEGG, null));

        btnLotEggs = new GButton();

        if (World.getWorld().gameData.firstLotEggs) {
            renderFirst = GImgButtonRender.createRender(btnLotEggs, 2, GameConfig.FILE_IMG[75]);
        }
        renderNormal = GImgButtonRender.createRender(btnLotEggs, 2, GameConfig.FILE_IMG[76]);

        if (World.getWorld().gameData.firstLotEggs) {
            btnLotEggs.cr = renderFirst;
        }
        else {
            btnLotEggs.cr = renderNormal;
        }

        btnLotEggs.setClickEvent(GEvent.make(this, CMD_LOTEGGS, null));

        panelMoney = new GPanel();
        moneyMsgRender = new GTextPanelRender(panelMoney, getMoneyMsg(), 5 * 4, 2, 0xffffff, 18, new Object[] { 0xff0000 }, true);
        panelMoney.cr = moneyMsgRender;

        // Both animations get the same components, so everything pops in and slides out together.
        aiPanelPopMove.addComponent(panelTitle, panelBottom, btnBuyEgg1, btnBuyEgg2, btnBuyEgg3, btnBuyEgg4, btnClose,
                btnLotEgg, btnLotEggs, panelMoney);

        aiPanelBackMove.addComponent(panelTitle, panelBottom, btnBuyEgg1, btnBuyEgg2, btnBuyEgg3, btnBuyEgg4,
                btnClose, btnLotEgg, btnLotEggs, panelMoney);

        aiPanelPopMove.start();

    }

    public void initEvent() {
    }

    public void onCallBack(int cmd, Object[] args) {
        super.onCallBack(cmd, args);
        switch (cmd) {

        // Closing first plays the slide-out. Its end event CMD_BUYMONEYRESULT then exits the page.
        case CMD_EXITPAGE:
            aiPanelBackMove.setEndEvent(GEvent.make(this, CMD_BUYMONEYRESULT, args));
            aiPanelBackMove.start();
            break;

        case CMD_BUYMONEYRESULT:
            exit();
            break;

        case CMD_LOTEGG:
            AnalyticsDataTool.addEventParam("彩蛋", "点击购买");
            AnalyticsDataTool.onEvent("彩蛋", "抽奖_单次抽奖");
            // A single draw needs at least one egg, and a ten-draw needs at least ten. Otherwise
            // setPayParam is given id 22 or 23 with this page as the payment callback.
            if (World.getWorld().gameData.getEggNum() > 0) {
                lotOneTime();
            }
            else {
                World.getWorld().setPayParam(22, this, true);
            }
            break;

        case CMD_LOTEGGS:
            AnalyticsDataTool.addEventParam("彩蛋", "点击购买");
            AnalyticsDataTool.onEvent("彩蛋", "抽奖_十连抽");
            if (World.getWorld().gameData.getEggNum() >= 10) {
                lotTenTimes();
            }
            else {
                World.getWorld().setPayParam(23, this, true);
            }

            break;

        case CMD_BUYEGG:
            // args is the {count, price} array attached to the clicked button's event. Its boxed
            // Integers are unboxed here.
            buyEggs((Integer) args[0], (Integer) args[1]);
            break;

        }
    }

    /**
     * Clearing the flag and stopping the dialog's loop lets buyEggs resume after show and skip the
     * retry.
     */
    @Override
    public void onCallBackCancel(int funId, Object[] ex) {
        buyEggs = false;
        showOfferPage.setRunning(false);
    }

    /**
     * Setting the flag before stopping the dialog's loop makes buyEggs retry the purchase when
     * show returns.
     */
    @Override
    public void onCallBackConfirm(int funId, Object[] ex) {
        buyEggs = true;
        showOfferPage.setRunning(false);
    }

    /**
     * A failed payment leaves the page and the totals unchanged.
     */
    public void onPayFail(int payId) {

    }

    /**
     * The ids match those passed to setPayParam in onCallBack. Any other id is ignored.
     */
    public void onPaySuccess(int payId) {

        if (payId == 22) {
            lotOneTime();
        }
        else if (payId == 23) {
            lotTenTimes();
        }

    }

    public void setRunning(boolean run) {
        isRunning = run;
    }

    /**
     * Same frame loop as the other pages: it runs while isRunning is true and draws the world
     * under this page.
     */
    public void show(GCanvas canvas) {

        while (isRunning) {
            GWorld.getWorld().updateTouchEvent();
            updateFrameBegin();
            update();

            World.getWorld().draw(canvas.g);

            draw(canvas.g);

            canvas.flushAndWait();
            updateFrameEnd();

        }

    }
}
