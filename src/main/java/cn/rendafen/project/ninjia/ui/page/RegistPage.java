/*
 * Registration page where the player picks a sex and a nickname, then confirms or backs out.
 * initEvent must run before initComponents, because buttons receive the event fields at
 * setClickEvent and would otherwise get null. initAI must also run first, since initComponents
 * registers components with both animations. Confirm and back first play the back-move animation,
 * whose end event then commits or leaves. Committing writes the name and sex to World.player, sets
 * the registration flags, saves and exits. A taboo word list is loaded once into a static array
 * shared by all instances.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.ui.component.NetResultCallBack;
import cn.zx.android.client.engine.GActivity;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GMatrixButton;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelBackMove;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelPopMove;

import java.io.IOException;
import java.util.Random;

/**
 * 注册界面
 */
public class RegistPage extends BasePage implements NetResultCallBack {

	/**
	 * Command ids carried by this page's GEvents and dispatched in onCallBack.
	 */
	public static final int CMD_CLICK_RIGIST = 10017// 点击注册按钮
	, CMD_REGIST = 10018// 确定注册
	, CMD_CLICK_BACK = 10019// 点击退回按钮
	, CMD_BACK = 10020// 退回
	, CMD_INPUTNAME = 10021// 输入昵称
	, CMD_RANDOMNAME = 10022// 随机产生昵称
	, CMD_CHOOSESEX = 10023// 选择性别
	, CMD_END = 10024

	;
	

	/**
	 * Static and shared. It is filled by the first construction that finds it empty. If the file
	 * holds zero entries, every construction reads the file again.
	 */
	static String[] tabooStrs = new String[0];

	String userName = "";// 输入的名字

	public GAIPanelPopMove aiPanelPopMove = null;// 面板正常弹出动画
	public GAIPanelBackMove aiPanelBackMove = null;// 退回

	GEvent eventRegist = null;// 完成确认注册

	GEvent eventInputName = null// 输入昵称
	;
	GEvent eventRandomName = null// 随机昵称
	;
	GEvent eventChooseSex = null// 选择性别
	;
	GEvent eventClickRegist = null// 激活确认注册
	;
	GEvent eventClickBack = null// 点击退回
	;
	GEvent eventBack = null// 退回
	;

	GButton btnRegist = null// 注册确认按钮
	;
	GButton btnBack = null// 返回按钮
	;
	GTransComponent bgPanel = null// 背景面板
			;
	GMatrixButton sexChooser = null// 性别选择
	;
	GButton btnInputName = null// 输入昵称按钮
	;
	GButton btnRandomName = null// 随机昵称按钮
	;
	InputNameBtnRender inputNameBtnRender = null// 输入昵称面板渲染
	;

	GPanel registerPanel = null// 注册面板
	;
	Random random = new Random();

	public RegistPage() {

		// Starts from the player's stored name; initComponents resets it the same way.
		userName = World.player.name;
		if (tabooStrs.length == 0) {
			GDataInputStream dis = new GDataInputStream("taboo.bin");
			try {
				// taboo.bin holds an int count followed by that many strings.
				tabooStrs = new String[dis.readInt()];
				for (int i = 0; i < tabooStrs.length; i++) {
					tabooStrs[i] = dis.readString();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Returns true when str equals or contains any taboo entry, and false when the list is empty.
	 */
	final boolean checkStrTaboo(String str) {
		boolean conTaboo = false;
		for (String taboo : tabooStrs) {
			if (str.equals(taboo) || str.contains(taboo)) {
				conTaboo = true;
				break;
			}
		}
		return conTaboo;
	}

	/**
	 * Keeps only the first element that splitString returns for width w.
	 */
	public static String clipStrLen(String str, int w) {
		String[] stra = World.getWorld().g.splitString(str, w);
		return stra[0];
	}

	@Override
	public void addComponents() {

		addComponent(bgPanel, 0, 0);

		// Centred on screen: x = screenW/2 - panelW/2, and likewise for y.
		addComponent(registerPanel, World.getWorld().screenSize.width / 2 - registerPanel.rect.size.width / 2, World.getWorld().screenSize.height / 2 - registerPanel.rect.size.height / 2);

		addComponent(sexChooser, World.getWorld().screenSize.width / 2 - sexChooser.rect.size.width / 2, World.getWorld().screenSize.height - 300);

		addComponent(btnInputName, World.getWorld().screenSize.width / 2 - btnInputName.rect.size.width / 2, World.getWorld().screenSize.height - 180);

		// Placed 10 px right of the name button, at 74x74 and 200 px above the bottom. Confirm and
		// back sit 30 px either side of centre.
		addComponent(btnRandomName, World.getWorld().screenSize.width / 2 + btnInputName.rect.size.width / 2 + 10, World.getWorld().screenSize.height - 200, 74, 74);

		addComponent(btnRegist, World.getWorld().screenSize.width / 2 + 30, World.getWorld().screenSize.height - 100);

		addComponent(btnBack, World.getWorld().screenSize.width / 2 - 30 - btnBack.rect.size.width, World.getWorld().screenSize.height - 100);
	}

	@Override
	public void disposeComponents() {

	}

	@Override
	protected void initAI() {
		super.initAI();

		// Both animations go into aiList; initComponents gives them the same six components so
		// they enter and leave together.
		aiPanelPopMove = new GAIPanelPopMove();
		aiPanelBackMove = new GAIPanelBackMove();

		aiList.add(aiPanelPopMove);
		aiList.add(aiPanelBackMove);
	}

	@Override
	public void initComponents() {

		bgPanel = new GTransComponent();
		bgPanel.setMode(10);

		registerPanel = new GPanel();
		registerPanel.cr = new GImgPanelRender(registerPanel, World.getImg(777));

		btnRegist = new GButton();
		btnRegist.cr = GImgButtonRender.createRender(btnRegist, 2, GameConfig.FILE_IMG[778]);
		btnRegist.setClickEvent(eventClickRegist);

		btnBack = new GButton();
		btnBack.cr = GImgButtonRender.createRender(btnBack, 2, GameConfig.FILE_IMG[485]);
		btnBack.setClickEvent(eventClickBack);

		btnInputName = new GButton();
		inputNameBtnRender = new InputNameBtnRender(this, btnInputName);
		btnInputName.cr = inputNameBtnRender;
		btnInputName.setClickEvent(eventInputName);

		sexChooser = new GMatrixButton(1, 2, 0, 0, 120, 102, 2);
		sexChooser.cr = new SexChooserRender(this, sexChooser);
		sexChooser.setClickEvent(eventChooseSex);

		btnRandomName = new GButton();
		// No renderer is set, so this button is only a click area over the panel art.
		btnRandomName.cr = null;
		btnRandomName.setClickEvent(eventRandomName);

		aiPanelPopMove.addComponent(registerPanel, btnRegist, btnBack, btnInputName, sexChooser, btnRandomName);
		aiPanelBackMove.addComponent(registerPanel, btnRegist, btnBack, btnInputName, sexChooser, btnRandomName);

		// Chooser and name button start from World.player, so re-opening the page shows the saved
		// choice.
		userName = World.player.name;
		sexChooser.setSelIndex(World.player.sex);
		inputNameBtnRender.setStrName(userName);

		aiPanelPopMove.start();
	}

	@Override
	public void initEvent() {

		eventClickRegist = GEvent.make(this, CMD_CLICK_RIGIST, null);
		eventRegist = GEvent.make(this, CMD_REGIST, null);

		eventClickBack = GEvent.make(this, CMD_CLICK_BACK, null);
		eventBack = GEvent.make(this, CMD_BACK, null);

		eventInputName = GEvent.make(this, CMD_INPUTNAME, new Object[] {});
		eventRandomName = GEvent.make(this, CMD_RANDOMNAME, new Object[] {});

		eventChooseSex = GEvent.make(this, CMD_CHOOSESEX, new Object[] {});

	}

	@Override
	public void onCallBack(int eventID, Object[] args) {
		super.onCallBack(eventID, args);

		switch (eventID) {
		// The commit is deferred: eventRegist fires only when the back animation ends.
		case CMD_CLICK_RIGIST:
			addFGPanel();
			aiPanelBackMove.setEndEvent(eventRegist);
			aiPanelBackMove.start();
			break;
		// Same commit as onNetSuccess, without the analytics event.
		case CMD_REGIST:
			World.player.name = userName;
			World.player.sex = sexChooser.getSelIndex();
			World.isRegisted = true;
			World.freshUser = true;
			World.getWorld().saveRecord();
			exit();
			break;
		case CMD_CLICK_BACK:
			addFGPanel();
			aiPanelBackMove.setEndEvent(eventBack);
			aiPanelBackMove.start();
			break;
		case CMD_BACK:
			exit();
			break;
		case CMD_INPUTNAME:
			// The dialog runs on the Android UI thread, since Android views must be created there.
			GActivity.getActivity().runOnUiThread(new NameInputDialog(this));
			break;
		case CMD_RANDOMNAME:
			randomName(random, sexChooser.getSelIndex());
			break;
		case CMD_CHOOSESEX: {
			// Changing sex draws a fresh random name for the new sex, replacing any typed name.
			randomName(random, sexChooser.getSelIndex());
		}
			break;
		}

	}

	@Override
	public void onNetFailed(int error, Object[] args) {
		// args[0] carries a type. Types 1 and 2 both dismiss and drop the waiting page, and any
		// other type leaves it up.
		int type = (Integer) args[0];
		switch (type) {
		case 1:
			removePage(netWaitingPage);
			netWaitingPage.exit();
			netWaitingPage = null;
			break;
		case 2:
			removePage(netWaitingPage);
			netWaitingPage.exit();
			netWaitingPage = null;
			break;
		}
	}

	@Override
	public void onNetSuccess(int type, Object[] data) {
		// Dismisses the waiting page, then commits exactly as CMD_REGIST does, plus an analytics
		// event.
		removePage(netWaitingPage);
		netWaitingPage.exit();
		netWaitingPage = null;

		World.player.name = userName;

		World.player.sex = sexChooser.getSelIndex();
		World.isRegisted = true;
		World.freshUser = true;
		AnalyticsDataTool.onEvent("新用户", "新用户_注册角色名");

		World.getWorld().saveRecord();

		exit();
	}

	/**
	 * Updates the button text and userName together so the shown name is the one committed.
	 */
	protected void randomName(Random random, int sex) {
		String name = GameConfig.randomName(random, sex);
		inputNameBtnRender.setStrName(name);
		userName = name;
	}

}
