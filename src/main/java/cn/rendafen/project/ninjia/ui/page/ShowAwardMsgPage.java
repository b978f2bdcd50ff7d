/*
 * Modal message page that pops up a text panel and a confirm button. When the button is clicked,
 * both slide out, then the page exits and asks the world to add the login page. show runs its own
 * frame loop while isRunning is true. Each frame it draws the world first and this page on top.
 * initAI must run before initComponents, which feeds the components to the animations and starts
 * the pop-in, and addComponents places them.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GCanvas;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelBackMove;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelPopMove;

public class ShowAwardMsgPage extends BasePage {

    /**
     * Fired by btnSure's click event.
     */
    public static final int CMD_CLICKSURE = 10017;

    public static final int CMD_END = 10019;

    /**
     * Raised as the end event of the slide-out animation, so the login transition waits until the
     * panels have left the screen.
     */
    public static final int CMD_TRANS2LOGIN = 10018;

    int payAwardsTimes = 1;

    public GAIPanelPopMove aiPanelPopMove = null;

    public GAIPanelBackMove aiPanelBackMove = null;

    GTransComponent bgPanel = null;

    GPanel panelMsg = null;

    GButton btnSure = null;

    String text = null;

    public ShowAwardMsgPage(String text, int payAwardsTimes) {
        super();
        this.text = text;
        this.payAwardsTimes = payAwardsTimes;
    }

    public void addComponents() {
        int sw = World.getWorld().screenSize.width;
        int sh = World.getWorld().screenSize.height;

        addComponent(bgPanel, 0, 0);

        // The panel is centred, then raised 20 pixels.
        addComponent(panelMsg, (sw - panelMsg.rect.size.width) / 2,
                (sh - panelMsg.rect.size.height) / 2 - 20);

        // The button's top sits half its height above the panel's bottom edge, so it straddles
        // that edge. With sh 480, panel height 200 and button height 60, the panel spans 120..320
        // and the button starts at 290, centred on 320.
        addComponent(btnSure, (sw - btnSure.rect.size.width) / 2,
                (sh + panelMsg.rect.size.height - btnSure.rect.size.height) / 2 - 20);

    }

    public void disposeComponents() {
        bgPanel = null;
        panelMsg = null;
        btnSure = null;
    }

    protected void initAI() {
        super.initAI();

        aiPanelPopMove = new GAIPanelPopMove();
        aiPanelBackMove = new GAIPanelBackMove();

        aiList.add(aiPanelPopMove);
        aiList.add(aiPanelBackMove);

    }

    /**
     * aiPanelPopMove and aiPanelBackMove come from initAI, so that must already have run. Only the
     * pop-in is started here. The slide-out waits for the click.
     */
    public void initComponents() {
        bgPanel = new GTransComponent();
        bgPanel.setMode(10);

        panelMsg = new GPanel();
        panelMsg.cr = new ShowAwardMsgRender(this, panelMsg, text);

        btnSure = new GButton();
        btnSure.cr = GImgButtonRender.createRender(btnSure, 4, GameConfig.FILE_IMG[282]);
        btnSure.setClickEvent(GEvent.make(this, CMD_CLICKSURE, null));

        aiPanelPopMove.addComponent(panelMsg, btnSure);

        aiPanelBackMove.addComponent(panelMsg, btnSure);

        aiPanelPopMove.start();

    }

    public void initEvent() {
    }

    public void onCallBack(int cmd, Object[] args) {
        super.onCallBack(cmd, args);
        switch (cmd) {

        case CMD_CLICKSURE:
            addFGPanel();
            // The end event is set before start so that it is already registered when the
            // animation finishes.
            aiPanelBackMove.setEndEvent(GEvent.make(this, CMD_TRANS2LOGIN, null));
            aiPanelBackMove.start();
            break;

        case CMD_TRANS2LOGIN:
            exit();
            World.getWorld().addLoginPage();
            break;

        }
    }

    /**
     * Blocks the caller until isRunning becomes false. Each pass reads touches, updates, draws the
     * game world and then this page over it, and presents the frame.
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
