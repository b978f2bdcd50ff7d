/*
 * Runs the opening animation for a skill's character panels, then hands the finished characters to
 * the map scene. initAI creates per-character AI arrays, and initComponents attaches each panel to
 * them, so initAI must run first; eventFadeOutChars must already be built by initEvent when
 * initComponents runs. Each character moves toward the screen centre and shrinks from 2x to 1x,
 * starting (index + 1) delays in. The last shrink's end leads to CMD_FADEOUTCHARS. When the fade
 * ends, CMD_INLAYCHAR exits the page and inlays the skill's characters into the scene.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;

public class StartSkillPage extends SkillPage{
	public static final int
	CMD_END						= 10022,
	CMD_FADEOUTCHARS			= 10017,
	CMD_INLAYCHAR				= 10018,
	CMD_SHOWPANEL				= 10019,
	CMD_WAVESCREEN				= 10020,
	CMD_PLAYCHARSOUND			= 10021;
	
	private final static int[] ROTATE_ANGLE = {315,320,325,330,335,340,345,350,355,360};
	private final static float[] CHAR_ZOOMIN = {1f,1.2f,1.5f,2f,2.5f,3f};
	/**
	 * Eleven scale frames stepping down by 0.1, so each character starts at double size and
	 * settles at normal size.
	 */
	private final static float[] CHAR_ZOOMOUT = {2f,1.9f,1.8f,1.7f,1.6f,1.5f,1.4f,1.3f,1.2f,1.1f,1f};
	GAIObjectZoomIn[]
	   aiCharZoomIn 		= null,
	   aiCharZoomOut 		= null;
	GAIComMoveLimit[] aiCharMoveIn = null;
	GEvent 
		eventFadeOutChars	= null,
		eventInlayChar2Map	= null;
	
	/**
	 * 设置字符面板移向屏幕中心的距离
	 */
	@Override
	protected void addCharPanel(GPanel panel,int charID){
		super.addCharPanel(panel, charID);
		int skillID = World.getWorld().gameData.getSkillID();
		int x = GameConfig.IMG_SKILLCHAR_PARAM[skillID][charID][0];
		int y = GameConfig.IMG_SKILLCHAR_PARAM[skillID][charID][1];
		// The move length is the offset from the character's configured position to the screen
		// centre, e.g. an 800-wide screen with x = 100 gives a horizontal move of 300.
		aiCharMoveIn[charID].setMoveLen(World.getWorld().screenSize.width/2-x, World.getWorld().screenSize.height/2-y);
	}
////////////////////////////////////////////////////////////////////////////////生命周期////////////////////////////////////////////////////////////////////////////////
	@Override
	public void disposeComponents(){
		super.disposeComponents();
		aiCharZoomIn 		= null;
		aiCharZoomOut		= null;
	}

	@Override
	public void initAI() {
		super.initAI();
		// One zoom-in, one zoom-out and one move AI per character, all registered in aiList so
		// they are driven with the page's other AI.
		aiCharZoomIn 	= new GAIObjectZoomIn[charNum];
		aiCharZoomOut	= new GAIObjectZoomIn[charNum];
		aiCharMoveIn	= new GAIComMoveLimit[charNum];
		for (int i = 0; i < charNum; i++) {
			aiCharZoomIn[i] = new GAIObjectZoomIn(CHAR_ZOOMIN,CHAR_ZOOMIN.length+1);
			aiList.add(aiCharZoomIn[i]);
			aiCharZoomOut[i] = new GAIObjectZoomIn(CHAR_ZOOMOUT,CHAR_ZOOMOUT.length+1);
			aiList.add(aiCharZoomOut[i]);
			
			aiCharMoveIn[i] = new GAIComMoveLimit(0,0,true);
			aiList.add(aiCharMoveIn[i]);
		}
	}
	@Override
	public void initComponents() {
		super.initComponents();
		for (int i = 0; i < charNum; i++) {
			aiCharZoomIn[i].addComponent(panelChar[i]);
			aiCharZoomOut[i].addComponent(panelChar[i]);
			aiCharMoveIn[i].addComponent(panelChar[i]);
			// The delay is (i + 1) * getDelayTime(), so even the first character waits one step;
			// with a delay of 10, characters 0, 1 and 2 start at 10, 20 and 30.
			aiCharMoveIn[i].start(i * getDelayTime() + getDelayTime());
			aiCharMoveIn[i].setEndEvent(GEvent.make(this, CMD_PLAYCHARSOUND, null));
			aiCharZoomOut[i].start(i * getDelayTime() + getDelayTime());
			// The panel is made visible only when its own zoom-out starts, so characters appear
			// one after another.
			aiCharZoomOut[i].setStartEvent(GEvent.make(this, CMD_SHOWPANEL, new Object[]{panelChar[i]}));
			// Every character except the last shakes the screen when its shrink ends; the last one
			// gets the combined event set below.
			if(i!=charNum-1){
				aiCharZoomOut[i].setEndEvent(GEvent.make(this, StartSkillPage.CMD_WAVESCREEN, null));
			}
		}
		// The last zoom-out's end passes a wave event and eventFadeOutChars together as params of
		// command 3, which has no case in this switch.
		aiCharZoomOut[charNum-1].setEndEvent(GEvent.make(this, 3, 
				new Object[]{GEvent.make(this, CMD_WAVESCREEN, null),eventFadeOutChars}));
	}
	@Override
	public void initEvent(){
		eventFadeOutChars	= GEvent.make(this, CMD_FADEOUTCHARS, null);
		eventInlayChar2Map	= GEvent.make(this, CMD_INLAYCHAR, null);
	}
////////////////////////////////////////////////////////////////////////////////答复回调////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onCallBack(int cmd, Object[] param) {
		// The base class sees every command first; CMD_WAVESCREEN and CMD_END have no case here.
		super.onCallBack(cmd, param);
		switch (cmd) {
		/**
		 * 人物渐隐
		 */
		case CMD_FADEOUTCHARS:
			for (int i = 0; i < aiCharFadeOut.length; i++) {
				aiCharFadeOut[i].start(20);
			}
			// Only the first fade-out chains the inlay event, so the page exits and inlays once
			// rather than once per character.
			aiCharFadeOut[0].setEndEvent(eventInlayChar2Map);
			break;
		/**
		 * 镶嵌人物到地图
		 */
		case CMD_INLAYCHAR:
			exit();
			World.getWorld().scene.inlayChar(GameConfig.IMG_SKILLCHAR[World.getWorld().gameData.getSkillID()]);
			break;
		/**
		 * 播放声音
		 */
		case CMD_PLAYCHARSOUND:
			GSoundManager.getSoundManager().playSound(79);
			break;
		/**
		 * 显示对话快
		 */
		case CMD_SHOWPANEL:
			((GPanel)param[0]).setVisible(true);
			break;
		}
	}
}
