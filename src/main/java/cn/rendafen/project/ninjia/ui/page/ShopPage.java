/*
 * Runs the shop screen, where the player browses swords, reads their descriptions, pays to unlock
 * them, equips owned ones and, in a second view, buys skill cards. Three inner renders draw the
 * sword panel, the icon strip and the description panel. Each frame they read the list's selected
 * cell plus startIndex and pass it through getSwardIndexBySelIndex, so they stay in step without
 * being notified. Button clicks come back as GEvents to onCallBack. A purchase goes out through
 * World.setPayParam and returns through onPaySuccess, which updates gameData, saves the record and
 * refreshes the buy button. initEvent and initAI must run before initComponents, which reads the
 * event fields and the title AIs.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.rendafen.project.ninjia.ui.component.FireParticleAnimPanelRender;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GAnimation;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GActorComponentRender;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GMatrixButton;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

/**
 * Sword indices 0 to START_LOCKSWARD (0..5) are real swords with art, names, statuses and
 * particles. Higher indices, up to MAX_SWARD_COUNT - 1, are locked placeholders drawn from the
 * locked-sword lists.
 */
public class ShopPage extends MainFlowPage implements PayOnCallBack {
	/**
	 * These command ids travel in the GEvents built by initEvent and are dispatched in onCallBack.
	 */
	public static final int CMD_SELSWARD = 10017;// 选择剑
	public static final int CMD_TRANS2SWARD = 10018;// 切换到出售内容
	public static final int CMD_TRANS2LOCKSWARD = 10019;// 切换到未解锁内容
	public static final int CMD_OPERASWARD = 10020;// 购买或装备
	public static final int CMD_TRANSBACK = 10021;// 返回上个界面
	public static final int CMD_BUYCARD = 10022;// 购买技能卡
	public static final int CMD_PREVSWARDGROUP = 10023;// 上一页剑
	public static final int CMD_NEXTSWARDGROUP = 10024;// 下一页剑
	public static final int CMD_END = 10025;// 最后一个命令索引值

	/**
	 * Per-step title offsets and alpha levels handed to the title move and fade AIs in initAI. The
	 * x offsets halve from 64 to 1, while y settles from -8 to 0.
	 */
	private static final int[] MOVE_TITLE_POSX = { 64, 32, 16, 8, 4, 2, 1 };
	private static final int[] MOVE_TITLE_POSY = { -8, -4, -2, -1, 0, 0, 0 };
	private static final int[] ALPHA_ARRAY = { 0, 8, 64, 128, 256 };

	// 每把剑的粒子动画参数
	static final int[][] SWARD_PARTICLE_PARAM = {
			{ 40, 160, 40, 360, 80, -5, 5, 5 },
			{ 80, 110, 30, 410, 110, -8, 5, 5 },
			{ 10, 200, 60, 330, 100, -10, 5, 5 },
			{ 40, 160, 80, 400, 120, -5, 5, 5 },
			{ 60, 160, 60, 400, 160, -10, 5, 5 },
			{ 40, 160, 40, 360, 80, -5, 5, 5 },
			{ 80, 110, 30, 410, 110, -8, 5, 5 },
			{ 10, 200, 60, 330, 100, -10, 5, 5 },
			{ 40, 160, 80, 400, 120, -5, 5, 5 },
			{ 60, 160, 60, 400, 160, -10, 5, 5 } };
	/**
	 * Paired with SWARD_PARTICLE_PARAM by the same sword index in setParticleAnim. In both tables
	 * the second half repeats the first, so entries 5 to 9 equal entries 0 to 4.
	 */
	static final float[] SWARD_PARTICLE_K = { -0.2f, -0.1f, -0.2f, -0.3f,
			-0.35f, -0.2f, -0.1f, -0.2f, -0.3f, -0.35f };

	/**
	 * Page to return to on CMD_TRANSBACK. initEvent also packs it into eventTrans2Scene's
	 * parameters.
	 */
	BasePage.PAGE_ID prevPageID = null;
	private static final int MAX_SWARD_COUNT = 10;// 剑的最大数量
	/**
	 * Used in two ways. Position 5 is swapped with position 0 for display order, and
	 * START_LOCKSWARD + 1 (6) is the count of real swords, so indices 6 and up are placeholders.
	 */
	private static final int START_LOCKSWARD = 5;// 未解锁剑的起始点

	/**
	 * These events are built in initEvent and handed to buttons in initComponents, so they must
	 * exist before initComponents runs or the buttons get null events.
	 */
	GEvent eventSelSward = null;
	GEvent eventTrans2Sward = null;
	GEvent eventTrans2LockSward = null;
	GEvent eventOpera = null;
	GEvent eventTrans2Scene = null;
	GEvent eventBuyCard = null;
	GEvent eventNextSwardGroup = null;
	GEvent eventPrevSwardGroup = null;

	// 铎矢功能菜单
	GPanel panelShopMsg = null;
	GMatrixButton btnSwardList = null;
	GButton btnPrevSward = null;
	GButton btnNextSward = null;
	GPanel panelSwardDesc = null;
	GButton btnBuy = null;
	GButton btnBack = null;

	GPanel panelTitle = null;

	SwardShowPanelRender swardShowPanelRender;// 铎矢展示面板渲染
	SwardMatrixButtonRender swardMatrixButtonRender;// 装载铎矢的列表
	SwardDescPanelRender swardDescPanelRender;

	GImgButtonRender buyBtnRender;// 购买按钮的图片渲染
	GImgButtonRender gearBtnRender;// 装备按钮的图片渲染
	GImgButtonRender usedBtnRender;// 已经使用按钮的图片渲染

	GAIPanelFade aiTitleFade;// 名册在入场时的渐变
	GAIComMoveLimit aiTitleMove;// 名册在入场时的移动动画

	/**
	 * Stores only the return target and starts the music and analytics. Components, events and AIs
	 * are built later by the page lifecycle methods.
	 */
	public ShopPage(BasePage.PAGE_ID prevPageID) {
		this.prevPageID = prevPageID;
		GSoundManager.getSoundManager().playBgMusic(1,
				true);
		// 事件统计需求：
		AnalyticsDataTool.onEvent("商城", "进入商城");

	}

	/**
	 * Maps a sword index to the pay type sent to World.setPayParam, and onPaySuccess switches on
	 * the same values. Indices 0..4 map to themselves (3 gives 3), 5 maps to 24, and any other
	 * index falls back to 1.
	 */
	private int getPayIndex(int swardIndex) {
		if (swardIndex <= 4) {
			return swardIndex + 1 - 1;
		} else {
			if (swardIndex == 5)
				return 24;
			else
				return 1;
		}
	}

	/**
	 * Swaps positions 0 and 5 so that sword 5 appears in the first cell: position 0 gives sword 5,
	 * position 5 gives sword 0, and every other value passes through unchanged (7 stays 7).
	 * Applying it twice returns the input. Every render and handler goes through this mapping, so
	 * they all agree on the sword.
	 */
	final int getSwardIndexBySelIndex(int selIndex) {
		if (selIndex == START_LOCKSWARD) {
			selIndex = 0;
		} else if (selIndex == 0) {
			selIndex = START_LOCKSWARD;
		}
		return selIndex;
	}

	/**
	 * 币子按钮的判定 状态：是否解锁了剑， 是否拥有了剑
	 */
	private void updateBtnBuyRender() {
		// Picks one of three prebuilt renders for btnBuy by the sword's status, and hides the
		// button for placeholder indices. A status outside 0..2 leaves the previous render in
		// place. CMD_OPERASWARD compares btnBuy.cr against these same objects to choose between
		// paying and equipping.
		int index = getSwardIndexBySelIndex(btnSwardList.getSelIndex()
				+ btnSwardList.startIndex);
		if (index >= START_LOCKSWARD + 1) {
			btnBuy.setVisible(false);// 隐藏起来
		} else {
			btnBuy.setVisible(true);// 显示出来
			switch (getSwardStatus(index)) {
			case 0:// 购买
				btnBuy.cr = buyBtnRender;
				break;
			case 1:// 装备
				btnBuy.cr = gearBtnRender;
				break;
			case 2:// 使用中
				btnBuy.cr = usedBtnRender;
				break;
			}
		}

	}

	/**
	 * Only index 5 has a local price. Every other index yields 0, which updateBuySwardStr
	 * multiplies by 10.
	 */
	public int getSwardPrice(int index) {
		if (index == START_LOCKSWARD)
			return SWARD5_PRICE;
		return (0);
	}

	/**
	 * Real swords read their saved status from gameData. Placeholders always report 0, the same
	 * value that selects the buy render.
	 */
	public int getSwardStatus(int index) {
		if (index < START_LOCKSWARD + 1) {
			return World.getWorldInstance().gameData.getSwardStatus(index);
		} else {
			return 0;
		}
	}

	/**
	 * Real sword art is drawn at the panel origin with anchor 20. Placeholder art is drawn with
	 * anchor 3, shifted by (200, 100).
	 */
	public void drawSward(GGraphics g, GImage imgSward, int swardIndex, int x,
			int y) {
		if (swardIndex >= 0 && swardIndex < START_LOCKSWARD + 1) {
			g.drawImage(imgSward, x, y, 20);
		} else {
			g.drawImage(imgSward, x + 200, y + 100, 3);
		}
	}

	static final int SWARD5_PRICE = 200;// 索引为5的剑的价格

	/**
	 * Fills the %price token in the label. Index 4 replaces only %price with the pay price and
	 * keeps the currency suffix. Below 4, the whole "%price元" is replaced by ten times the pay
	 * price plus the coin unit, so a price of 2 gives "20金币". Above 4 it uses getSwardPrice, so
	 * index 5 gives 2000 coins and other indices give 0.
	 */
	public String updateBuySwardStr(int swardIndex, String buySwardStr) {
		String str = "";
		if (swardIndex == 4) {
			str = buySwardStr.replace("%price", String.valueOf(World.getPay()
					.getPrice(swardIndex + 1 - 1)));
		} else if (swardIndex < 4) {
			str = buySwardStr.replace("%price元", String.valueOf(World.getPay()
					.getPrice(swardIndex + 1 - 1) * 10) + "金币");
		} else {
			str = buySwardStr.replace("%price元",
					String.valueOf(getSwardPrice(swardIndex) * 10) + "金币");
		}
		return str;
	}

	/**
	 * Builds a 395x92 bitmap for real swords that have no configured description image. Only index
	 * 5 gets text; any other index returns the image with nothing drawn. Text is wrapped to the
	 * width minus a 5px margin, and lines sit 30px apart starting at y = 6.
	 */
	public GImage getDescImg(int selIndex) {
		GImage imgDesc = GImage.createImage(395, 92, Bitmap.Config.ARGB_8888);
		GGraphics gg = imgDesc.getGraphics();
		gg.setTextSize(24);

		gg.setColor(0x000000);
		if (selIndex == 5) {
			String str = "现代武器！击中炸弹不会减少时间和分数，击中每个物品时分数额外加1。";
			final String[] split = gg.splitString(str, imgDesc.getWidth() - 5);
			for (int i = 0; i < split.length; i++) {
				gg.drawString(split[i], 5, 30 * i + 6, 20);
			}
		}
		return imgDesc;

	}

	/**
	 * 剑的展示面板渲染
	 * 
	 */

	public class SwardShowPanelRender extends FireParticleAnimPanelRender {
		static final String BUY_SWARD_STR = "解锁：%price元";

		static final int STATUS_NORMAL = (0);
		static final int STATUS_EXCHANGE = (1);
		static final int STATUS_OFFY = (-80);// 第三个元素距列左上角的偏移

		final static int NAME_OFFX = 400;
		final static int NAME_OFFY = -20;

		GImage[] imgSwardList = null;
		GImage[] imgSwardNameList = null;
		GImage imgSward = null;
		GImage imgPrevSward = null;
		GImage imgSwardName = null;

		GImage imgPrevSwardName = null;
		/**
		 * A value of -1 means nothing has been shown yet. CMD_TRANS2SWARD resets it to -1, which
		 * forces a reload and a fade on the next draw.
		 */
		int swardIndex = -1;
		int prevSwardIndex = -1;
		/**
		 * During an exchange this doubles on every frame, from 1 up to 256.
		 */
		int fadeAlpha = 0;

		GImage[] imgSwardStatusList = null;
		GImage imgSwardStatus = null;
		GImage imgPrevSwardStatus = null;
		int swardStatus = -1;

		GAnimation[] animSwardList = null;

		String buySwardStr = BUY_SWARD_STR;

		private int status = STATUS_NORMAL;

		public SwardShowPanelRender(GComponent owner) {
			super(owner, World.getAnim(GameConfig.SPLASH_STAR_ANIM[0]),
					SWARD_PARTICLE_PARAM[0], SWARD_PARTICLE_K[0]);
			int i;

			// Ten slots: slots 0..5 come from the sword art list, and slots 6..9 come from the
			// locked list at offsets 1..4.
			imgSwardList = new GImage[MAX_SWARD_COUNT];
			for (i = 0; i < imgSwardList.length; i++) {
				if (i < (START_LOCKSWARD + 1)) {
					imgSwardList[i] = World
							.getImg(GameConfig.SWARD_PIC_LIST[i]);
				} else {
					imgSwardList[i] = World
							.getImg(GameConfig.LOCKSWARD_PIC_LIST[i
									- START_LOCKSWARD]);
				}
			}

			// Names, statuses and particle animations exist only for the six real swords, so
			// placeholder indices must never index these arrays.
			imgSwardNameList = new GImage[START_LOCKSWARD + 1];
			for (i = 0; i < imgSwardNameList.length; i++) {
				imgSwardNameList[i] = World
						.getImg(GameConfig.SWARD_NAME_LIST[i]);
			}

			// Indexed directly by a status value, so any status from gameData must be below this
			// list's length.
			imgSwardStatusList = new GImage[GameConfig.SWARD_STATUS_LIST.length];
			for (i = 0; i < imgSwardStatusList.length; i++) {
				imgSwardStatusList[i] = World
						.getImg(GameConfig.SWARD_STATUS_LIST[i]);
			}

			animSwardList = new GAnimation[START_LOCKSWARD + 1];
			for (i = 0; i < animSwardList.length; i++) {
				animSwardList[i] = World.getAnim(GameConfig.SPLASH_STAR_ANIM[i]);
			}

			if (swardIndex != -1 && swardIndex < (START_LOCKSWARD + 1)) {
				imgSward = imgSwardList[swardIndex];
				imgSwardName = imgSwardNameList[swardIndex];
				imgSwardStatus = imgSwardStatusList[World.getWorldInstance().gameData
						.getSwardStatus(swardIndex)];
				swardStatus = World.getWorldInstance().gameData
						.getSwardStatus(swardIndex);

				// 设置粒子动画所需的参数
				setParticleAnim(animSwardList[swardIndex],
						SWARD_PARTICLE_PARAM[swardIndex],
						SWARD_PARTICLE_K[swardIndex]);

				// 设置购买文字
				buySwardStr = ShopPage.this.updateBuySwardStr(swardIndex,
						BUY_SWARD_STR);

			}

		}

		@Override
		public void drawNormal(GGraphics g, GComponent owner) {
			int x = owner.offx + owner.moveOffX + owner.rect.origin.x;
			int y = owner.offy + owner.moveOffY + owner.rect.origin.y;

			// 绘制展示的剑---------------------
			int index = getSwardIndexBySelIndex(btnSwardList.getSelIndex()
					+ btnSwardList.startIndex);
			// When the selection changes, the current images are kept as the previous set and the
			// new sword's images are loaded. The fade then starts at alpha 1.
			if (swardIndex != index) {
				prevSwardIndex = swardIndex;
				swardIndex = index;

				imgPrevSward = imgSward;
				imgPrevSwardName = imgSwardName;
				imgPrevSwardStatus = imgSwardStatus;

				if (swardIndex != -1) {
					imgSward = imgSwardList[swardIndex];
					if (swardIndex < (START_LOCKSWARD + 1)) {
						imgSwardName = imgSwardNameList[swardIndex];
						swardStatus = World.getWorldInstance().gameData
								.getSwardStatus(swardIndex);
						imgSwardStatus = imgSwardStatusList[swardStatus];

						// 设置粒子动画所需的参数
						setParticleAnim(animSwardList[swardIndex],
								SWARD_PARTICLE_PARAM[swardIndex],
								SWARD_PARTICLE_K[swardIndex]);

						// 设置购买文字
						buySwardStr = ShopPage.this.updateBuySwardStr(swardIndex,
								BUY_SWARD_STR);
					} else {// 表示没有解锁
						// Locked entries have no name image and show the badge for status 0.
						imgSwardName = null;
						swardStatus = 0;
						imgSwardStatus = imgSwardStatusList[swardStatus];
					}
				}
				status = STATUS_EXCHANGE;
				fadeAlpha = 1;
			} else if (swardStatus != ShopPage.this.getSwardStatus(swardIndex)) {
				swardStatus = ShopPage.this.getSwardStatus(swardIndex);

				imgPrevSwardStatus = imgSwardStatus;
				imgSwardStatus = imgSwardStatusList[swardStatus];
			}

			switch (status) {
			case STATUS_NORMAL:
				ShopPage.this.drawSward(g, imgSward, swardIndex, x, y);
				// 绘制选择剑的名字
				g.drawImage(imgSwardName, x + NAME_OFFX, y + NAME_OFFY,
						20);
				g.drawImage(imgSwardStatus, x + owner.rect.size.width / 2, y
						+ owner.rect.size.height + STATUS_OFFY, 36);

				drawBuyStr(g, x, y, owner);// 绘制提示文字

				// The particle effect is drawn only for indices 0..4.
				if (swardIndex <= 4)
					super.drawNormal(g, owner);

				break;
			case STATUS_EXCHANGE:
				// Alpha runs 2, 4, ..., 128 over seven fading frames. On the eighth frame it
				// reaches 256, the state returns to normal and the new sword is drawn opaque.
				fadeAlpha = fadeAlpha * 2;
				if (fadeAlpha >= 255) {
					status = STATUS_NORMAL;

					// 绘制将要改变的剑
					g.setAlpha(255);
					ShopPage.this.drawSward(g, imgSward, swardIndex, x, y);
					// 绘制选择剑的名字
					g.drawImage(imgSwardName, x + NAME_OFFX, y + NAME_OFFY,
							20);
					g.drawImage(imgSwardStatus, x + owner.rect.size.width / 2, y
							+ owner.rect.size.height + STATUS_OFFY,
							36);

					drawBuyStr(g, x, y, owner);// 绘制提示文字

				} else {
					// The previous set is drawn at 255 - fadeAlpha and the new set at fadeAlpha.
					// The graphics alpha is saved and restored around each pass so later drawing
					// is unaffected. Because alpha is not 255 during the fade, drawBuyStr skips
					// the label.
					if (imgPrevSward != null) {
						final int alphaBackup = g.getAlpha();
						g.setAlpha(255 - fadeAlpha);
						// 绘制前一把剑
						ShopPage.this.drawSward(g, imgPrevSward, prevSwardIndex, x, y);
						// 绘制选择剑的名字
						g.drawImage(imgPrevSwardName, x + NAME_OFFX, y
								+ NAME_OFFY, 20);

						g.drawImage(imgPrevSwardStatus, x
								+ owner.rect.size.width / 2, y
								+ owner.rect.size.height + STATUS_OFFY,
								36);

						drawBuyStr(g, x, y, owner);// 绘制提示文字

						g.setAlpha(alphaBackup);
					}

					if (imgSward != null) {
						final int alphaBackup = g.getAlpha();
						g.setAlpha(fadeAlpha);
						// 绘制将要改变的剑
						ShopPage.this.drawSward(g, imgSward, swardIndex, x, y);
						// 绘制选择剑的名字
						g.drawImage(imgSwardName, x + NAME_OFFX, y + NAME_OFFY,
								20);
						g.drawImage(imgSwardStatus, x + owner.rect.size.width
								/ 2, y + owner.rect.size.height + STATUS_OFFY,
								36);

						drawBuyStr(g, x, y, owner);// 绘制提示文字

						g.setAlpha(alphaBackup);
					}

				}
				break;
			}
		}

		/**
		 * Shows the unlock price only for a real sword whose saved status is 0, and only when
		 * drawing fully opaque.
		 */
		public void drawBuyStr(GGraphics g, int x, int y, GComponent owner) {
			if (swardIndex == -1 || swardIndex >= (START_LOCKSWARD + 1)
					|| World.getWorldInstance().gameData.getSwardStatus(swardIndex) != 0)
				return;
			if (g.getAlpha() != 255)
				return;
			g.setTextSize(24);
			g.drawBorderString(buySwardStr, x + owner.rect.size.width / 2
					- 100, y + owner.rect.size.height + STATUS_OFFY,
					40, 0,
					0xff0000);
		}

	}

	/**
	 * 剑列表单元格渲染
	 * 
	 */
	public class SwardMatrixButtonRender extends GComponentRender {
		/**
		 * STATUS_POP lasts a single frame. On the frame after a selection change, the frame image
		 * is drawn scaled by 1.2; after that the animated actor takes over.
		 */
		private static final int STATUS_NORMAL = 0;
		private static final int STATUS_POP = 1;
		GMatrixButton mb = null;
		GImage imgIconFrame = null;
		GImage imgIconPanel = null;
		GImage[] imgIconPic = null;
		GActor actorFrame = null;

		/**
		 * Holds the absolute position (cell plus startIndex) last seen, so paging alone also
		 * triggers the pop.
		 */
		int selIndex = -1;
		private int states = STATUS_NORMAL;

		public SwardMatrixButtonRender(GComponent owner) {
			super(owner);

			mb = (GMatrixButton) owner;

			imgIconPanel = World
					.getImg(132);
			imgIconFrame = World.getImg(133);

			imgIconPic = new GImage[START_LOCKSWARD + 1];
			for (int i = 0; i < imgIconPic.length; i++) {
				imgIconPic[i] = World
						.getImg(GameConfig.SWARD_ICON_LIST[i]);
			}

			actorFrame = new GActor(
					GameConfig.FILE_ANIM[16]);
			actorFrame.enabled = true;
		}

		@Override
		public void drawNormal(GGraphics g, GComponent owner) {
			if (selIndex != mb.getSelIndex() + btnSwardList.startIndex) {
				states = STATUS_POP;
				selIndex = mb.getSelIndex() + btnSwardList.startIndex;
			} else {
				states = STATUS_NORMAL;
			}

			int offX = mb.offx + mb.moveOffX + mb.rect.origin.x
					+ mb.unitStartX;
			int offY = mb.offy + mb.moveOffY + mb.rect.origin.y
					+ mb.unitStartY;

			// 矩形单元格项目的图片渲染
			for (int i = 0; i < mb.column; i++) {
				int offYIndex = i / mb.column;
				int offXIndex = i % mb.column;
				g.drawImage(
						this.imgIconPanel,
						offXIndex * mb.unitWidth + offX + mb.unitWidth / 2,
						offYIndex * mb.unitHeight + offY + mb.unitHeight / 2,
						3);
				int index = btnSwardList.startIndex + i;
				if (index < this.imgIconPic.length) {
					g.drawImage(this.imgIconPic[index], offXIndex
							* mb.unitWidth + offX + mb.unitWidth / 2, offYIndex
							* mb.unitHeight + offY + mb.unitHeight / 2,
							3);
				}
			}

			// 矩形单元格项目的边框渲染
			for (int i = 0; i < mb.column * mb.row; i++) {
				int offYIndex = i / mb.column;
				int offXIndex = i % mb.column;

				// Only the selected cell gets a frame. The actor advances one animation frame per
				// draw while it is shown.
				if (i == mb.getSelIndex()) {
					if (states == STATUS_POP) {
						GGraphics.drawRegion(
								g.getCanvas(),
								imgIconFrame,
								0,
								0,
								imgIconFrame.getWidth(),
								imgIconFrame.getHeight(),
								0,
								false,
								false,
								offXIndex * mb.unitWidth + offX + mb.unitWidth
										/ 2,
								offYIndex * mb.unitHeight + offY
										+ mb.unitHeight / 2 - 2,
								3, null,
								offXIndex * mb.unitWidth + offX + mb.unitWidth
										/ 2,
								offYIndex * mb.unitHeight + offY
										+ mb.unitHeight / 2 - 2, 1.2f, 1.2f);
					} else {
						actorFrame.drawActor(g,
								offXIndex * mb.unitWidth + offX + mb.unitWidth
										/ 2,
								offYIndex * mb.unitHeight + offY
										+ mb.unitHeight / 2 - 2);
						actorFrame.nextFrame();

					}
				}

			}
		}
	}

	/**
	 * 铎矢介绍面板渲染
	 */
	public class SwardDescPanelRender extends GComponentRender {

		/**
		 * Shows the selected sword's description on the panel image. For locked positions it shows
		 * a prebuilt coming-soon image instead.
		 */
		GImage imgPanel = null;
		GImage[] imgDescList = null;
		GImage imgDesc = null;
		GImage imgLockSward = null;
		int selIndex = -1;

		public SwardDescPanelRender(GComponent owner) {
			super(owner);
			int i;

			imgPanel = World.getImg(131);

			// Entries beyond the configured description images are generated by getDescImg, which
			// is how index 5 gets its text.
			imgDescList = new GImage[START_LOCKSWARD + 1];
			for (i = 0; i < imgDescList.length; i++) {
				if (i < GameConfig.SWARD_DESC_LIST.length) {
					imgDescList[i] = World
							.getImg(GameConfig.SWARD_DESC_LIST[i]);
				} else {
					imgDescList[i] = getDescImg(i);
				}
			}

			// Composed once, as the panel with red text on top, and reused for every locked
			// position.
			imgLockSward = GImage.createImage(imgPanel.getWidth(),
					imgPanel.getHeight(), Bitmap.Config.ARGB_8888);
			GGraphics g = imgLockSward.getGraphics();
			g.drawImage(imgPanel, 0, 0, 20);
			g.setColor(0xff0000);
			g.setTextSize(32);
			g.drawString("神兵打造中，敬请期待。。。", 40, 40, 20);
		}

		@Override
		public void drawNormal(GGraphics g, GComponent owner) {
			int x = owner.offx + owner.moveOffX + owner.rect.origin.x;
			int y = owner.offy + owner.moveOffY + owner.rect.origin.y;

			int index = getSwardIndexBySelIndex(btnSwardList.getSelIndex()
					+ btnSwardList.startIndex);
			// The description is picked again only when the remapped index changes.
			if (selIndex != index) {
				selIndex = index;

				if (selIndex < (START_LOCKSWARD + 1)) {
					imgDesc = imgDescList[selIndex];
				} else {
					imgDesc = null;
				}
			}

			if (imgDesc != null) {
				g.drawImage(imgPanel, x, y, 20);
				g.drawImage(imgDesc, x + owner.rect.size.width / 2, y
						+ owner.rect.size.height / 2, 3);
			} else {
				g.drawImage(imgLockSward, x, y, 20);
			}

		}
	}

	/**
	 * Creates the title's move and fade AIs. initComponents registers the title panel with them
	 * and starts them, so this must run first.
	 */
	@Override
	protected void initAI() {
		aiTitleMove = new GAIComMoveLimit(MOVE_TITLE_POSX, MOVE_TITLE_POSY,
				true);
		aiList.add(aiTitleMove);

		aiTitleFade = new GAIPanelFade(true, ALPHA_ARRAY);
		aiList.add(aiTitleFade);
	}

	@Override
	public void initComponents() {
		// 铎矢面板组件
		panelShopMsg = new GPanel();
		swardShowPanelRender = new SwardShowPanelRender(panelShopMsg);
		panelShopMsg.cr = swardShowPanelRender;

		// The list's capacity is MAX_SWARD_COUNT. Page flips move startIndex by its column count.
		btnSwardList = new GMatrixButton(1, 5, 8, 0, 130, 94, MAX_SWARD_COUNT);
		swardMatrixButtonRender = new SwardMatrixButtonRender(btnSwardList);
		btnSwardList.cr = swardMatrixButtonRender;
		btnSwardList.setClickEvent(this.eventSelSward);

		// 绘制翻页
		btnPrevSward = new GButton();
		btnPrevSward.cr = new GActorComponentRender(
				btnPrevSward,
				World.getAnim(104),
				67, 94, 33, 47, 0, 0);
		btnPrevSward.setClickEvent(eventPrevSwardGroup);

		btnNextSward = new GButton();
		btnNextSward.cr = new GActorComponentRender(
				btnNextSward,
				World.getAnim(104),
				67, 94, 33, 47, 1, 0);
		btnNextSward.setClickEvent(eventNextSwardGroup);

		panelSwardDesc = new GPanel();
		swardDescPanelRender = new SwardDescPanelRender(panelSwardDesc);
		panelSwardDesc.cr = swardDescPanelRender;

		// Three renders share btnBuy. updateBtnBuyRender picks one, and CMD_OPERASWARD works out
		// the action from which one is active.
		btnBuy = new GButton();
		buyBtnRender = GImgButtonRender.createRender(btnBuy, 4,
				GameConfig.FILE_IMG[216]);
		gearBtnRender = GImgButtonRender.createRender(btnBuy, 4,
				GameConfig.FILE_IMG[776]);
		usedBtnRender = GImgButtonRender.createRender(btnBuy, 2,
				GameConfig.FILE_IMG[746]);
		btnBuy.setClickEvent(eventOpera);

		btnBack = new GButton();
		btnBack.cr = GImgButtonRender.createRender(btnBack, 4,
				GameConfig.FILE_IMG[188]);
		btnBack.setClickEvent(eventTrans2Scene);
		btnBack.setClickYseSoundID(34);

		panelTitle = new GPanel();
		panelTitle.cr = new GImgPanelRender(panelTitle,
				World.getImg(415));

		aiTitleMove.addComponent(panelTitle);
		aiTitleFade.addComponent(panelTitle);

		aiTitleMove.start();
		aiTitleFade.start();

		// 切换铎矢内容
		btnSwardList.setSelIndex(0);
		updateBtnBuyRender();

	}

	@Override
	public void addComponents() {
		addComponent(panelShopMsg, PagePosConfig.SHOPPAGE_PANELSHOPMSG_X,
				PagePosConfig.SHOPPAGE_PANELSHOPMSG_Y,
				PagePosConfig.SHOPPAGE_PANELSHOPMSG_W,
				PagePosConfig.SHOPPAGE_PANELSHOPMSG_H);
		addComponent(btnSwardList, PagePosConfig.SHOPPAGE_BTNSWARDLIST_X,
				PagePosConfig.SHOPPAGE_BTNSWARDLIST_Y,
				PagePosConfig.SHOPPAGE_BTNSWARDLIST_W,
				PagePosConfig.SHOPPAGE_BTNSWARDLIST_H);
		addComponent(btnPrevSward, PagePosConfig.SHOPPAGE_BTNPREVSWARD_X,
				PagePosConfig.SHOPPAGE_BTNPREVSWARD_Y,
				PagePosConfig.SHOPPAGE_BTNPREVSWARD_W,
				PagePosConfig.SHOPPAGE_BTNPREVSWARD_H);
		addComponent(btnNextSward, PagePosConfig.SHOPPAGE_BTNNEXTSWARD_X,
				PagePosConfig.SHOPPAGE_BTNNEXTSWARD_Y,
				PagePosConfig.SHOPPAGE_BTNNEXTSWARD_W,
				PagePosConfig.SHOPPAGE_BTNNEXTSWARD_H);
		addComponent(panelSwardDesc, PagePosConfig.SHOPPAGE_PANELSWARDDESC_X,
				PagePosConfig.SHOPPAGE_PANELSWARDDESC_Y,
				PagePosConfig.SHOPPAGE_PANELSWARDDESC_W,
				PagePosConfig.SHOPPAGE_PANELSWARDDESC_H);
		addComponent(panelTitle, PagePosConfig.SHOPPAGE_PANELTITLE_X,
				PagePosConfig.SHOPPAGE_PANELTITLE_Y,
				PagePosConfig.SHOPPAGE_PANELTITLE_W,
				PagePosConfig.SHOPPAGE_PANELTITLE_H);
		addComponent(btnBuy, PagePosConfig.SHOPPAGE_BTNBUY_X,
				PagePosConfig.SHOPPAGE_BTNBUY_Y,
				PagePosConfig.SHOPPAGE_BTNBUY_W,
				PagePosConfig.SHOPPAGE_BTNBUY_H);
		addComponent(btnBack, PagePosConfig.SHOPPAGE_BTNBACK_X,
				PagePosConfig.SHOPPAGE_BTNBACK_Y,
				PagePosConfig.SHOPPAGE_BTNBACK_W,
				PagePosConfig.SHOPPAGE_BTNBACK_H);

	}

	@Override
	public void hideComponents() {

	}

	@Override
	public void showComponents() {

	}

	@Override
	public void disposeComponents() {
		this.panelShopMsg = null;
		this.btnSwardList = null;
		this.eventSelSward = null;
		this.btnPrevSward = null;
		this.eventTrans2Sward = null;
		this.btnNextSward = null;
		this.eventTrans2LockSward = null;
		this.panelSwardDesc = null;
		this.btnBuy = null;
		this.eventOpera = null;
		this.btnBack = null;
		this.eventTrans2Scene = null;

	}

	@Override
	public void initEvent() {
		// Each event routes back to this page's onCallBack with its command id. Only the back
		// event carries a parameter, prevPageID.
		this.eventSelSward = GEvent.make(this, CMD_SELSWARD, new Object[0]);
		this.eventTrans2Sward = GEvent.make(this, CMD_TRANS2SWARD,
				new Object[0]);
		this.eventTrans2LockSward = GEvent.make(this, CMD_TRANS2LOCKSWARD,
				new Object[0]);
		this.eventOpera = GEvent.make(this, CMD_OPERASWARD, new Object[0]);
		this.eventTrans2Scene = GEvent.make(this, CMD_TRANSBACK,
				new Object[] { prevPageID });
		this.eventBuyCard = GEvent.make(this, CMD_BUYCARD, new Object[0]);
		this.eventNextSwardGroup = GEvent.make(this, CMD_NEXTSWARDGROUP,
				new Object[0]);
		this.eventPrevSwardGroup = GEvent.make(this, CMD_PREVSWARDGROUP,
				new Object[0]);
	}

	/**
	 * Logs an analytics event for sword indices 1..5 with the behavior text; index 0 and
	 * placeholders log nothing. On "成功购买" it also records a purchase worth ten times the pay
	 * price. Index 4 records 0, and index 5 uses the price of pay type 24.
	 */
	private void updateChangeSwardEvent(final int swardIndex,
			final String behavior) {
		// 事件统计需求：
		switch (swardIndex) {
		case 1:
			AnalyticsDataTool.addEventParam("行为", behavior);
			AnalyticsDataTool.onEvent("商城", "商城_幽冥鬼爪");
			if (behavior.equals("成功购买")) {
				AnalyticsDataTool.buy("幽冥鬼爪", 1,
						World.getPay().getPrice(1) * 10);
			}
			break;
		case 2:
			AnalyticsDataTool.addEventParam("行为", behavior);
			AnalyticsDataTool.onEvent("商城", "商城_德州电锯");
			if (behavior.equals("成功购买")) {
				AnalyticsDataTool.buy("德州电锯", 1,
						World.getPay().getPrice(2) * 10);
			}
			break;
		case 3:
			AnalyticsDataTool.addEventParam("行为", behavior);
			AnalyticsDataTool.onEvent("商城", "商城_光芒神剑");
			if (behavior.equals("成功购买")) {
				AnalyticsDataTool.buy("光芒神剑", 1,
						World.getPay().getPrice(3) * 10);
			}
			break;
		case 4:
			AnalyticsDataTool.addEventParam("行为", behavior);
			AnalyticsDataTool.onEvent("商城", "商城_土豪金刀");
			if (behavior.equals("成功购买")) {
				AnalyticsDataTool.buy("土豪金刀", 1, 0);
			}
			break;

		case 5:
			AnalyticsDataTool.addEventParam("行为", behavior);
			AnalyticsDataTool.onEvent("商城", "商城_AK47");
			if (behavior.equals("成功购买")) {
				AnalyticsDataTool.buy("AK47", 1,
						World.getPay().getPrice(24) * 10);
			}
			break;
		}

	}

	@Override
	public void onCallBack(int cmd, Object[] params) {
		// The base class sees every command first; commands not listed here fall through to
		// default.
		super.onCallBack(cmd, params);
		switch (cmd) {
		case CMD_SELSWARD:// 激发选择剑提示面板
			int index = getSwardIndexBySelIndex(btnSwardList.getSelIndex()
					+ btnSwardList.startIndex);
			// Reacts only while the list uses the sword render.
			if (btnSwardList.cr == swardMatrixButtonRender) {
				updateChangeSwardEvent(index, "展示");
				updateBtnBuyRender();
			}
			break;
		case CMD_TRANS2SWARD:// 切换到铎矢买卖界面
			if (true) {
				// Restores the sword renders and wires both arrow buttons to the locked view, so
				// an arrow press switches between the two views.
				this.panelShopMsg.cr = swardShowPanelRender;
				this.btnSwardList.cr = swardMatrixButtonRender;
				this.panelSwardDesc.cr = swardDescPanelRender;

				btnPrevSward.setClickEvent(eventTrans2LockSward);// 切换到上一列
				btnNextSward.setClickEvent(eventTrans2LockSward);// 切换到下一列

				btnSwardList.setSelIndex(0);
				// Makes the show panel treat its next draw as a change and fade in.
				swardShowPanelRender.swardIndex = -1;
				btnSwardList.setListParams(1, GameConfig.SWARD_ICON_LIST.length);
				updateBtnBuyRender();
				btnBuy.setClickEvent(eventOpera);

				btnBuy.setVisible(true);

			}

			break;
		case CMD_TRANS2LOCKSWARD:// 切换到未解锁铎矢界面
			if (true) {
				btnPrevSward.setClickEvent(eventTrans2Sward);// 切换回上一列
				btnNextSward.setClickEvent(eventTrans2Sward);// 切换回下一列

				btnSwardList.setSelIndex(0);
				// The list length becomes the locked icon count. The buy button is switched to
				// card purchases and hidden.
				btnSwardList.setListParams(1,
						GameConfig.LOCKSWARD_ICON_LIST.length);
				btnBuy.cr = buyBtnRender;
				btnBuy.setClickEvent(eventBuyCard);

				btnBuy.setVisible(false);

			}

			break;
		case CMD_OPERASWARD:
			// The active render decides the action. The buy render starts a payment of type
			// getPayIndex(index) with this page as callback, the gear render equips at once, and
			// the in-use render does nothing.
			if (btnBuy.cr == buyBtnRender) {
				index = getSwardIndexBySelIndex(btnSwardList.getSelIndex()
						+ btnSwardList.startIndex);
				if (index < (START_LOCKSWARD + 1)) {
					updateChangeSwardEvent(index, "点击购买");

					World.getWorldInstance().setPayParam(getPayIndex(index), this);

				} else {
					addMsgTextPage("神兵打造中，敬请期待。。。");
					return;
				}
			} else if (btnBuy.cr == gearBtnRender) {
				GSoundManager.getSoundManager().playSound(13);
				index = getSwardIndexBySelIndex(btnSwardList.getSelIndex()
						+ btnSwardList.startIndex);
				// Equipping stores the index as the selected sword and applies it. It then
				// refreshes the button, which now shows in use, and copies the choice into a
				// running scene if one exists.
				World.getWorldInstance().gameData.setSelSwardIndex(index);
				World.getWorldInstance().gameData.gearSward();
				updateBtnBuyRender();

				if (World.getWorldInstance().scene != null) {
					World.getWorldInstance().scene.selSwardIndex = index;
				}

			}

			break;
		case CMD_TRANSBACK:// 返回场景界面
			// Leaves this page, then re-adds the previous one. prevPageID must be non-null,
			// because switching on a null enum throws NullPointerException. Cover and map clear
			// all pages first; story passes no parameters and re-shows the scene page's
			// components.
			this.exit();// 移除自身

			switch (prevPageID) {
			case PAGE_LEVEL:
				addPageByPageID(PAGE_ID.PAGE_LEVEL, params);
				break;
			case PAGE_MAINCOVER:
				World.getWorldInstance().removeAllPage();
				addPageByPageID(PAGE_ID.PAGE_MAINCOVER, params);
				break;
			case PAGE_STORY:
				this.addPageByPageID(PAGE_ID.PAGE_STORY, null);
				World.getWorldInstance().scenePage.showComponents();
				break;
			case PAGE_MAP:
				World.getWorldInstance().removeAllPage();
				addPageByPageID(PAGE_ID.PAGE_MAP, params);
				break;
			default:
				break;
			}

			break;
		case CMD_BUYCARD:// 购买技能卡

			// Uses the raw cell index, neither remapped nor offset by startIndex. Cells 0, 1 and 2
			// request pay types 5, 6 and 7, which onPaySuccess turns into card grants.
			switch (btnSwardList.getSelIndex()) {
			case 0:
				World.getWorldInstance().setPayParam(5,
						this);

				break;
			case 1:
				World.getWorldInstance().setPayParam(6,
						this);

				break;
			case 2:
				World.getWorldInstance().setPayParam(7, this);

				break;
			default:
				break;
			}

			break;
		case CMD_PREVSWARDGROUP:
			// Pages wrap around. With 5 columns and maxSize 10, going back from startIndex 0 gives
			// -5, which wraps to 5; going forward from 5 gives 10, which wraps to 0.
			btnSwardList.startIndex -= btnSwardList.column;
			if (btnSwardList.startIndex < 0) {
				btnSwardList.startIndex = btnSwardList.maxSize
						- btnSwardList.column;
			}
			updateBtnBuyRender();

			break;
		case CMD_NEXTSWARDGROUP:
			btnSwardList.startIndex += btnSwardList.column;
			if (btnSwardList.startIndex >= btnSwardList.maxSize) {
				btnSwardList.startIndex = 0;
			}
			updateBtnBuyRender();

			break;
		default:
			break;
		}
	}

	@Override
	public void onPaySuccess(int type) {
		switch (type) {
		// Types 1..3 mark the sword as bought, refresh the button, update the scene and save the
		// record.
		case 1:
		case 2:
		case 3:
			int index = getSwardIndexBySelIndex(btnSwardList.getSelIndex()
					+ btnSwardList.startIndex);
			updateChangeSwardEvent(index, "成功购买");

			GSoundManager.getSoundManager().playSound(13);

			World.getWorldInstance().gameData.setSelSwardIndex(index);
			World.getWorldInstance().gameData.buySward();
			updateBtnBuyRender();

			if (World.getWorldInstance().scene != null) {
				World.getWorldInstance().scene.selSwardIndex = index;
			}

			// 保存记录
			World.getWorldInstance().saveRecord();

			break;
		// Type 4 logs and refreshes the button but changes no game data and saves nothing.
		case 4: {
			index = getSwardIndexBySelIndex(btnSwardList.getSelIndex()
					+ btnSwardList.startIndex);
			updateChangeSwardEvent(index, "成功购买");
			GSoundManager.getSoundManager().playSound(13);

			updateBtnBuyRender();

			if (World.getWorldInstance().scene != null) {
				World.getWorldInstance().scene.selSwardIndex = index;
			}

			break;
		}
		// Card payments add counts directly: one double-score card, five clear-screen cards or one
		// delay-time card.
		case 5:
			World.getWorldInstance().addDoubleScoreCardCount(1);
			break;
		case 6:
			World.getWorldInstance().addClearScreenCardsCount(5);
			break;
		case 7:
			World.getWorldInstance().addDelayTimeCardCount(1);
			break;
		// Type 24 always buys sword 5, whatever is selected, but the scene's selected sword is set
		// from the current selection.
		case 24: {
			index = getSwardIndexBySelIndex(btnSwardList.getSelIndex()
					+ btnSwardList.startIndex);
			updateChangeSwardEvent(index, "成功购买");
			GSoundManager.getSoundManager().playSound(13);
			World.getWorldInstance().gameData.setSelSwardIndex(5);
			World.getWorldInstance().gameData.buySward();
			updateBtnBuyRender();
			if (World.getWorldInstance().scene != null) {
				World.getWorldInstance().scene.selSwardIndex = index;
			}

			// 保存记录
			World.getWorldInstance().saveRecord();
			break;

		}
		default:
			break;
		}

	}

	/**
	 * A failed payment changes no state.
	 */
	@Override
	public void onPayFail(int type) {

	}

}
