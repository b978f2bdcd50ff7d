/*
 * Builds the level choice background: a tiled scene background chosen by the selected scene, four
 * light panels, two scrolling line panels and a hidden star. initEvent must run before
 * initComponents, because the horizontal line receives the event field when it is built. When that
 * line finishes its run-in, the event returns as CMD_LINEISREADY. The page then reveals the star
 * and calls showComponents on the world's scene page, so the level choice controls appear only
 * after the animation. On LOW_CPU the lights are built but never added.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.component.LightPanelRender;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTileImgPanelRender;

public class LevelChooseBGPage extends BasePage {
    public static final int CMD_LINEISREADY = 10017;
    public static final int CMD_END = 10018;

    /**
     * One parameter row for each light, passed whole to LightPanelRender. The rows are computed
     * once, when the class is first loaded, from the world's screen size, so the world must
     * already know the screen size by then. Some positions lie off screen, such as x = -width / 4.
     */
    private static final int[][] lightParam = new int[][] {
        { World.getWorldInstance().screenSize.width * 3 / 4, -World.getWorldInstance().screenSize.height / 3, 10, -1, 30, 0, },
        { World.getWorldInstance().screenSize.width / 2, World.getWorldInstance().screenSize.height * 4 / 3, 10, 1, 30, 0, },
        { -World.getWorldInstance().screenSize.width / 4, World.getWorldInstance().screenSize.height / 2, 10, 1, 30, 0, },
        { World.getWorldInstance().screenSize.width * 5 / 4, World.getWorldInstance().screenSize.height * 3 / 5, 10, -1, 30, 0, },
    };

    GEvent eventLineIsReady = null;

    GPanel panelBg = null;
    GPanel panelHLine = null;
    GPanel panelVLine = null;
    GPanel panelStar = null;
    
    GPanel[] panelLight;

    @Override
    public void addComponents() {
        // Added first, ahead of the lights, the lines and the star.
        addComponent(panelBg, PagePosConfig.LEVELCHOOSEBGPAGE_PANELBG_X, PagePosConfig.LEVELCHOOSEBGPAGE_PANELBG_Y, PagePosConfig.LEVELCHOOSEBGPAGE_PANELBG_W, PagePosConfig.LEVELCHOOSEBGPAGE_PANELBG_H);

        if (!GameConfig.LOW_CPU)
            for (int i = 0; i < panelLight.length; i++)
                addComponent(panelLight[i], 0, 0);

        addComponent(panelVLine, PagePosConfig.LEVELCHOOSEBGPAGE_PANELVLINE_X, PagePosConfig.LEVELCHOOSEBGPAGE_PANELVLINE_Y, PagePosConfig.LEVELCHOOSEBGPAGE_PANELVLINE_W, PagePosConfig.LEVELCHOOSEBGPAGE_PANELVLINE_H);
        addComponent(panelHLine, PagePosConfig.LEVELCHOOSEBGPAGE_PANELHLINE_X, PagePosConfig.LEVELCHOOSEBGPAGE_PANELHLINE_Y, PagePosConfig.LEVELCHOOSEBGPAGE_PANELHLINE_W, PagePosConfig.LEVELCHOOSEBGPAGE_PANELHLINE_H);
        addComponent(panelStar, PagePosConfig.LEVELCHOOSEBGPAGE_PANELSTAR_X, PagePosConfig.LEVELCHOOSEBGPAGE_PANELSTAR_Y, PagePosConfig.LEVELCHOOSEBGPAGE_PANELSTAR_W, PagePosConfig.LEVELCHOOSEBGPAGE_PANELSTAR_H);

        addDayLifePanel();
    }

    @Override
    public void disposeComponents() {
        panelBg = null;
        panelHLine = null;
        panelVLine = null;
        panelStar = null;

        // Nulls each light entry and then the array. The array always exists here, because
        // initComponents builds it even on LOW_CPU.
        for (int i = 0; i < panelLight.length; i++)
            panelLight[i] = null;
        panelLight = null;
    }

    @Override
    public void initComponents() {
        panelBg = new GPanel();
        panelBg.cr = new GTileImgPanelRender(
                panelBg,
                GRect.make(0, 0, World.getWorldInstance().screenSize.width,
                        World.getWorldInstance().screenSize.height),
                GameConfig.SCENE_BG_ID[World.getWorldInstance().gameData.getSelSceneIndex()], -1, -1);

        panelLight = new GPanel[lightParam.length];
        for (int i = 0; i < panelLight.length; i++) {
            panelLight[i] = new GPanel();
            panelLight[i].cr = new LightPanelRender(panelLight[i],
                    World.getImg(158), lightParam[i]);
        }

        panelHLine = new GPanel();
        GImage hline = World.getImg(277);
        // The horizontal line steps one image width right and 56 pixels up per tile, starting from
        // (0, 32).
        LineRushPanelRender renderLineH = new LineRushPanelRender(this, panelHLine, hline, 0, 32, hline.getWidth(), -56);
        // Only the horizontal line reports readiness; eventLineIsReady must already be set by
        // initEvent.
        renderLineH.setReadyEvent(eventLineIsReady);
        panelHLine.cr = renderLineH;

        panelVLine = new GPanel();
        GImage vline = World.getImg(276);
        // The vertical line steps 52 pixels right and one image height down per tile, starting
        // from (36, 0). It has no ready event.
        panelVLine.cr = new LineRushPanelRender(this, panelVLine, vline, 36, 0, 52, vline.getHeight());

        panelStar = new GPanel();
        panelStar.cr = new GImgPanelRender(panelStar,
                World.getImg(313));
        // Stays hidden until CMD_LINEISREADY arrives.
        panelStar.setVisible(false);
    }

    @Override
    public void initEvent() {
        eventLineIsReady = GEvent.make(this, CMD_LINEISREADY, null);
    }

    @Override
    public void onCallBack(int id, Object[] params) {
        super.onCallBack(id, params);

        switch (id) {
        case CMD_LINEISREADY:
            // 星星show出来
            panelStar.setVisible(true);
            // 关卡选择页show组件
            World.getWorldInstance().scenePage.showComponents();
            break;
        default:
            break;
        }
    }
}
