/*
 * Role selection screen. initComponents builds a background for the selected scene, the large role
 * panel, a description panel fed by getRoleText, one head button per usable role, and the upgrade,
 * start and back buttons; addComponents places them, and disposeComponents drops them. Button
 * clicks return as GEvent commands to onCallBack. A locked head stores pendingRole and opens a
 * ConfirmTextPage with this page as its ConfirmCallBack, and onCallBackConfirm or onCallBackCancel
 * resolves it. Selecting, unlocking and upgrading each save the record and rewrite the description
 * through descRender.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Paint;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.data.RolePropTable;
import cn.rendafen.project.ninjia.ui.component.ColorTextPanelRender;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTileImgPanelRender;

/**
 * 选择忍者页面：选人、用金币解锁、用碎片升星，然后进入地图或回到封面。
 * Only the selected role is shown large (ui/component/RolePanelRender draws it with its stars), so
 * a locked role is never selected: tapping its head offers the unlock first.
 */
public class ChooseRolePage extends BasePage implements ConfirmCallBack {
	/**
	 * Command ids routed through the single switch in onCallBack. Each click event carries one of
	 * them.
	 */
	public static final int CMD_SELROLE = 10017;// 选择角色
	public static final int CMD_UPGRADE = 10018;// 升星
	public static final int CMD_TRANS2MAP = 10019;// 进入地图
	public static final int CMD_TRANS2MAIN = 10020;// 回到封面
	public static final int CMD_END = 10021;

	/**
	 * Passed to ConfirmTextPage and checked again in onCallBackConfirm, so a confirmation carrying
	 * any other id is ignored.
	 */
	private static final int COMID_UNLOCK = 0;

	GPanel panelBg = null;
	GPanel panelRole = null;
	GPanel panelDesc = null;
	ColorTextPanelRender descRender = null;
	GButton[] btnHeads = null;
	GButton btnUpgrade = null;
	GButton btnStart = null;
	GButton btnBack = null;

	/** 等待确认解锁的角色 */
	int pendingRole = -1;

	/**
	 * Background music starts when the page object is created, before its components exist.
	 */
	public ChooseRolePage() {
		super();
		GSoundManager.getSoundManager().playBgMusic(2, true);
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void initComponents() {
		World world = World.getWorldInstance();
		panelBg = new GPanel();
		panelBg.cr = new GTileImgPanelRender(panelBg, GRect.make(0, 0, world.screenSize.width,
				world.screenSize.height), GameConfig.SCENE_BG_ID[world.gameData.getSelSceneIndex()], -1, -1);

		panelRole = new GPanel();
		panelRole.cr = new cn.rendafen.project.ninjia.ui.component.RolePanelRender(panelRole,
				world.gameData.getSelRoleIndex());

		panelDesc = new GPanel();
		// Kept in a field so that selectRole and upgradeRole can replace the text without
		// rebuilding the panel.
		descRender = new ColorTextPanelRender(panelDesc, getRoleText(), 20, 0, 0xFFFFFF, 20, 6, null);
		panelDesc.cr = descRender;

		// 只列出可用的角色
		int count = 0;
		// Two passes, a count and then a fill, size btnHeads exactly. Slot n and role i then
		// differ: if only roles 0, 2 and 5 are usable, btnHeads[1] shows role 2 and its event
		// carries 2.
		for (int i = 0; i < World.MAX_ROLE_COUNT; i++) {
			if (world.gameData.canUseRole(i)) {
				count++;
			}
		}
		btnHeads = new GButton[count];
		for (int i = 0, n = 0; i < World.MAX_ROLE_COUNT; i++) {
			if (world.gameData.canUseRole(i)) {
				btnHeads[n] = new GButton();
				btnHeads[n].cr = new HeadRender(btnHeads[n], i);
				// The role index, not the slot, is boxed into the event's parameters, and
				// onCallBack unboxes params[0] as an Integer.
				btnHeads[n].setClickEvent(GEvent.make(this, CMD_SELROLE, new Object[] { i }));
				n++;
			}
		}

		btnUpgrade = new GButton();
		btnUpgrade.cr = GImgButtonRender.createRender(btnUpgrade, 4, GameConfig.FILE_IMG[217]);
		btnUpgrade.setClickEvent(GEvent.make(this, CMD_UPGRADE, null));

		btnStart = new GButton();
		btnStart.cr = GImgButtonRender.createRender(btnStart, 4, GameConfig.FILE_IMG[752]);
		btnStart.setClickEvent(GEvent.make(this, CMD_TRANS2MAP, null));
		btnStart.setClickYseSoundID(70);

		btnBack = new GButton();
		btnBack.cr = GImgButtonRender.createRender(btnBack, 4, GameConfig.FILE_IMG[188]);
		btnBack.setClickEvent(GEvent.make(this, CMD_TRANS2MAIN, null));
		btnBack.setClickYseSoundID(34);
	}

	@Override
	public void addComponents() {
		addComponent(panelBg, 0, 0, World.getWorldInstance().screenSize.width,
				World.getWorldInstance().screenSize.height);
		addComponent(panelRole, PagePosConfig.CHOOSEROLEPAGE_PANELROLE_X,
				PagePosConfig.CHOOSEROLEPAGE_PANELROLE_Y,
				PagePosConfig.CHOOSEROLEPAGE_PANELROLE_W,
				PagePosConfig.CHOOSEROLEPAGE_PANELROLE_H);
		addComponent(panelDesc, PagePosConfig.CHOOSEROLEPAGE_PANELDESC_X,
				PagePosConfig.CHOOSEROLEPAGE_PANELDESC_Y,
				PagePosConfig.CHOOSEROLEPAGE_PANELDESC_W,
				PagePosConfig.CHOOSEROLEPAGE_PANELDESC_H);
		for (int i = 0; i < btnHeads.length; i++) {
			// A head's position depends on its slot: the slot-th button sits at BTNHEAD_X plus
			// slot times BTNHEAD_DX, so the heads pack leftwards with no gaps for unusable roles.
			addComponent(btnHeads[i], PagePosConfig.CHOOSEROLEPAGE_BTNHEAD_X
					+ i * PagePosConfig.CHOOSEROLEPAGE_BTNHEAD_DX,
					PagePosConfig.CHOOSEROLEPAGE_BTNHEAD_Y,
					PagePosConfig.CHOOSEROLEPAGE_BTNHEAD_W,
					PagePosConfig.CHOOSEROLEPAGE_BTNHEAD_H);
		}
		addComponent(btnUpgrade, PagePosConfig.CHOOSEROLEPAGE_BTNUPGRADE_X,
				PagePosConfig.CHOOSEROLEPAGE_BTNUPGRADE_Y,
				PagePosConfig.CHOOSEROLEPAGE_BTNUPGRADE_W,
				PagePosConfig.CHOOSEROLEPAGE_BTNUPGRADE_H);
		// The start and back buttons reuse the story page's positions.
		addComponent(btnStart, PagePosConfig.STORYPAGE_BTNSTART_X,
				PagePosConfig.STORYPAGE_BTNSTART_Y,
				PagePosConfig.STORYPAGE_BTNSTART_W,
				PagePosConfig.STORYPAGE_BTNSTART_H);
		addComponent(btnBack, PagePosConfig.STORYPAGE_BTNBACK_X,
				PagePosConfig.STORYPAGE_BTNBACK_Y,
				PagePosConfig.STORYPAGE_BTNBACK_W,
				PagePosConfig.STORYPAGE_BTNBACK_H);
		// 名字、体力与金币
		addDayLifePanel();
	}

	@Override
	public void disposeComponents() {
		// Every reference is cleared so the page holds none of its components between dispose and
		// the next initComponents.
		panelBg = null;
		panelRole = null;
		panelDesc = null;
		descRender = null;
		btnHeads = null;
		btnUpgrade = null;
		btnStart = null;
		btnBack = null;
	}

	/**
	 * Name, description, fragments owned and fragments needed for the next star of the selected
	 * role.
	 */
	private String getRoleText() {
		World world = World.getWorldInstance();
		int role = world.gameData.getSelRoleIndex();
		int rank = world.getRoleRank(role);
		String desc;
		// Role 0 at rank 0 shows fixed string 94. Every other case fills the role's template with
		// values from its RolePropTable.
		if (role == 0 && rank == 0) {
			desc = World.getStr(94);
		} else {
			RolePropTable prop = world.gameData.getRoleProp(role);
			// Each placeholder is replaced by a stat. Only %settle gets a "%" appended, so a
			// calcAddRate of 10 shows as "10%".
			desc = World.getStr(GameConfig.ROLE_STRLIST[role])
					.replace("%crit", String.valueOf(prop.breakAdd))
					.replace("%cob", String.valueOf(prop.comboAdd))
					.replace("%init", String.valueOf(prop.initAdd))
					.replace("%settle", prop.calcAddRate + "%")
					.replace("%rage", String.valueOf(prop.gasAdd))
					.replace("%supart", String.valueOf(prop.killScoreAdd))
					.replace("%addmoney", String.valueOf(prop.moneyAdd));
		}
		StringBuffer buf = new StringBuffer();
		// "|" separates four parts: the name, the description, string 202 followed by the fragment
		// count, and the upgrade line.
		buf.append(World.getStr(GameConfig.ROLENAME_STRLIST[role])).append("|").append(desc)
				.append("|").append(World.getStr(202)).append(world.getFragmentCount(role)).append("|");
		// Ranks run from 0 to MAX_ROLE_RANK - 1. The upgrade cost table is flat, indexed by role *
		// MAX_ROLE_RANK + rank; with MAX_ROLE_RANK = 5, role 2 at rank 1 reads entry 11.
		if (rank < World.MAX_ROLE_RANK - 1) {
			buf.append("升星需要碎片").append(RolePropTable.getUpgradeFrag(role * World.MAX_ROLE_RANK + rank));
		} else {
			buf.append("已满星");
		}
		// 黑字改白字，背景较暗
		return buf.toString().replace("#ff000000", "#ffffffff");
	}

	private void selectRole(int role) {
		// The order is store, save, then refresh, so the description always shows the role that
		// was just saved.
		World.getWorldInstance().gameData.setSelRoleIndex(role);
		World.getWorldInstance().saveRecord();
		descRender.setDesc(getRoleText());
	}

	/** 碎片够则升一星并扣除碎片，不够提示字符串235 */
	private void upgradeRole() {
		World world = World.getWorldInstance();
		int role = world.gameData.getSelRoleIndex();
		int rank = world.getRoleRank(role);
		// Uses the same top-rank test as getRoleText, so the button refuses exactly when the text
		// says the role has all its stars.
		if (rank >= World.MAX_ROLE_RANK - 1) {
			addTextMsg("已满星");
			return;
		}
		int need = RolePropTable.getUpgradeFrag(role * World.MAX_ROLE_RANK + rank);
		// The fragment check comes before any change, so a refusal leaves both fragments and rank
		// untouched.
		if (world.getFragmentCount(role) < need) {
			addTextMsg(World.getStr(235));
			return;
		}
		// Deducting fragments, raising the rank and saving happen together, so the record never
		// holds one change without the other.
		world.addFragmentCount(role, -need);
		world.setRoleRank(role, rank + 1);
		world.saveRecord();
		GSoundManager.getSoundManager().playSound(13);
		descRender.setDesc(getRoleText());
		addTextMsg(World.getStr(260));
	}

	@Override
	public void onCallBack(int eventID, Object[] params) {
		// The base page sees every command before this page's own switch.
		super.onCallBack(eventID, params);
		switch (eventID) {
		case CMD_SELROLE:
			int role = ((Integer) params[0]).intValue();
			// A locked role is not selected yet. Its index waits in pendingRole until the confirm
			// dialog answers.
			if (World.getWorldInstance().gameData.isLockRole(role)) {
				pendingRole = role;
				addPage(new ConfirmTextPage("解锁"
						+ World.getStr(GameConfig.ROLENAME_STRLIST[role]) + "需要"
						+ World.getWorldInstance().gameData.getRolePrice(role) + "金币，是否解锁？",
						COMID_UNLOCK, this));
			} else {
				selectRole(role);
			}
			break;
		case CMD_UPGRADE:
			upgradeRole();
			break;
		case CMD_TRANS2MAP:
			// Every open page is removed before the map page or cover page is added.
			removeAllPage();
			addPageByPageID(PAGE_ID.PAGE_MAP, null);
			break;
		case CMD_TRANS2MAIN:
			removeAllPage();
			addPageByPageID(PAGE_ID.PAGE_MAINCOVER, null);
			break;
		}
	}

	@Override
	public void onCallBackConfirm(int comID, Object[] params) {
		// Returns at once if the id is not COMID_UNLOCK or if no role is waiting.
		if (comID != COMID_UNLOCK || pendingRole == -1) {
			return;
		}
		World world = World.getWorldInstance();
		int price = world.gameData.getRolePrice(pendingRole);
		// When the money is short, nothing is charged or unlocked.
		if (world.getMoney() < price) {
			addTextMsg("金币不足，无法解锁");
			return;
		}
		// Money is deducted and the role unlocked before selectRole, so its saveRecord stores all
		// three changes at once.
		world.setMoney(world.getMoney() - price);
		world.gameData.unlockRole(pendingRole);
		GSoundManager.getSoundManager().playSound(13);
		// selectRole saves the record
		selectRole(pendingRole);
		// Cleared afterwards, so a repeated confirmation does nothing.
		pendingRole = -1;
	}

	@Override
	public void onCallBackCancel(int comID, Object[] params) {
		pendingRole = -1;
	}

	/** 头像按钮：未解锁的角色在头像中央叠一把锁 */
	private static class HeadRender extends GImgButtonRender {
		final int role;
		/**
		 * Loaded once per button, when the render is created.
		 */
		final GImage imgLock = World.getImg(627);

		HeadRender(GButton btn, int role) {
			// The same head image fills all three button states, so the head looks the same
			// whether pressed or not.
			super(btn, new GImage[] { World.getImg(GameConfig.ROLEHEAD_LIST[role]),
					World.getImg(GameConfig.ROLEHEAD_LIST[role]),
					World.getImg(GameConfig.ROLEHEAD_LIST[role]) });
			this.role = role;
		}

		@Override
		protected void drawButtonImg(GGraphics g, GComponent c, GImage img, Paint p) {
			super.drawButtonImg(g, c, img, p);
			// Lock state is read on every draw, so the lock disappears as soon as a role is
			// unlocked, without rebuilding the buttons.
			if (World.getWorldInstance().gameData.isLockRole(role)) {
				// The point is the button's centre: page and move offsets plus the rect origin,
				// plus half the width and half the height.
				g.drawImage(imgLock, c.offx + c.moveOffX + c.rect.origin.x + c.rect.size.width / 2,
						c.offy + c.moveOffY + c.rect.origin.y + c.rect.size.height / 2, 3);
			}
		}
	}
}
