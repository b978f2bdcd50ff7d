/*
 * Shows the characters of the selected skill's name. Each character is in its own panel that
 * starts hidden and has one fade-in and one fade-out AI, and a foreground transition component
 * sits on top. The constructor stores the skill id in gameData, and the character count, the
 * images and the positions all derive from it. initAI sizes the AI arrays by charNum, and
 * initComponents indexes into them, so initAI must run first. Subclasses can change the renders,
 * the character count and any extra components.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

//技能页面----------------------------
public class SkillPage extends BasePage {
	// ai
	GAIPanelFade[] aiCharFadeIn = null;// 字淡入
	GAIPanelFade[] aiCharFadeOut = null;
	// 组件
	GPanel[] panelChar = null;
	GTransComponent panelFG = null;
	int charNum = 0;

	// 构造函数
	public SkillPage() {
		// The skill id is stored before getCharNum runs, because the count is read from that
		// skill's IMG_SKILLCHAR row.
		World.getWorldInstance().gameData.setSkillID(initSkillID());
		charNum = getCharNum();
	}

	// initSkillID
	private int initSkillID() {
		int skillID = World.getWorldInstance().gameData.getSelSwardIndex();
		// When a scene exists, its selSwardIndex overrides the value from gameData.
		if (World.getWorldInstance().scene != null) {
			skillID = World.getWorldInstance().scene.selSwardIndex;
		}
		// Any id of 4 or more is replaced by GTools.random(0, 3).
		if (skillID >= 4) {
			skillID = GTools.random(0, 3);
		}
		return skillID;
	}

	// addCharPanel
	protected void addCharPanel(GPanel comp, int i) {
		int id = World.getWorldInstance().gameData.getSkillID();
		int x = GameConfig.IMG_SKILLCHAR_PARAM[id][i][0];
		int y = GameConfig.IMG_SKILLCHAR_PARAM[id][i][1];
		// The panel gets the size listed for the same image that SkillCharPanelRender draws, and
		// its position comes from IMG_SKILLCHAR_PARAM.
		int[] imgSize = GameConfig.FILE_IMG_SIZE[GameConfig.IMG_SKILLCHAR[id][i]];
		addComponent(comp, x, y, imgSize[0], imgSize[1]);
	}

	// addcomponent
	public void addComponents() {
		for (int i = 0; i < panelChar.length; i++) {
			addCharPanel(panelChar[i], i);
		}
		addOtherComponents();
		// panelFG is added last, after the character panels and any subclass components.
		addComponent(panelFG, PagePosConfig.SKILLPAGE_PANELFG_X, PagePosConfig.SKILLPAGE_PANELFG_Y, 
				PagePosConfig.SKILLPAGE_PANELFG_W, PagePosConfig.SKILLPAGE_PANELFG_H);
	}

	protected void addOtherComponents() {
	}

	public void disposeComponents() {
		panelChar = null;
		panelFG = null;
		aiCharFadeIn = null;
	}

	// 获得字数量
	protected int getCharNum() {
		return GameConfig.IMG_SKILLCHAR[World.getWorldInstance().gameData.getSkillID()].length;
	}

	// 获得一个渲染器
	protected GComponentRender getSkillCharPanelRender(GPanel panel, int index) {
		return new SkillCharPanelRender(this, panel, index);
	}

	// 初始化ai
	public void initAI() {
		aiCharFadeIn = new GAIPanelFade[charNum];
		aiCharFadeOut= new GAIPanelFade[charNum];

		for (int i = 0; i < aiCharFadeIn.length; i++) {
			// Fade-in steps the alpha from 0 to 255 over 11 values, and fade-out steps it from 255
			// to 0 over 8 values.
			aiCharFadeIn[i] = new GAIPanelFade(true, new int[] { 0, 16, 32, 48, 64, 80, 96, 112, 128, 192, 255 });
			aiCharFadeOut[i] = new GAIPanelFade(true, new int[] { 255, 192, 128, 112, 96, 80, 64, 0 });

			aiList.add(aiCharFadeIn[i]);
			aiList.add(aiCharFadeOut[i]);
		}
	}

	// initComponent
	public void initComponents() {
		// 创建字panel
		panelChar = new GPanel[charNum];
		for (int i = 0; i < panelChar.length; i++) {
			panelChar[i] = new GPanel();
			panelChar[i].cr = getSkillCharPanelRender(panelChar[i], i);
			// Panels start hidden; each one is handed to its own fade-in and fade-out AI.
			panelChar[i].setVisible(false);
			aiCharFadeIn[i].addComponent(panelChar[i]);
			aiCharFadeOut[i].addComponent(panelChar[i]);
		}
		// 创建前景
		panelFG = new GTransComponent();
		panelFG.setMode(9);
	}

	// initevent
	public void initEvent() {

	}

	protected int getDelayTime() {
		return 5;
	}
}
