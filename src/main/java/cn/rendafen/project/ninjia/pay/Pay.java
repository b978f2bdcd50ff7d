/*
 * Holds the catalogue of purchasable items and runs the purchase dialogs. Each item is a PAY_*
 * index that selects its title, description and price from parallel arrays. Items are either paid
 * only in RMB or payable with in-game gold at 10 gold per yuan. costByMoney checks the gold
 * balance and, when it is short, opens an offer page whose confirm or cancel callback decides
 * whether to check again. getPayStr fills the placeholder tokens in a description for display, pay
 * records each purchase with the analytics tool, and a per-item counter array is written to and
 * read from a save stream.
 */
package cn.rendafen.project.ninjia.pay;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.rendafen.project.ninjia.ui.page.PayShowPage;
import cn.rendafen.project.ninjia.ui.page.PopShowOfferPage;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

import java.io.IOException;

/**
 * Acts as the ConfirmCallBack for the gold offer page it opens, so that page reports the player's
 * choice back through onCallBackConfirm and onCallBackCancel.
 */
public class Pay implements ConfirmCallBack {

	/**
	 * Item indexes: each value is that item's position in ITEM_DESC, ITEM_TITLE, ITEM_PRICE and
	 * PAY_COUNT. The arrays follow numeric order even where the constants below are declared out
	 * of order.
	 */
	public static final int PAY_BUY_VIP = 0;
	public static final int PAY_UNLOCK_SWARD_幽冥鬼爪 = 1;
	public static final int PAY_UNLOCK_SWARD_德州电锯 = 2;
	public static final int PAY_UNLOCK_SWARD_光芒神剑 = 3;
	public static final int PAY_UNLOCK_SWARD_土豪金刀 = 4;

	public static final int PAY_DOUBLE_SCORE_CARD = 5;
	public static final int PAY_CLEAR_SCREEN_CARD = 6;
	public static final int PAY_DELAY_TIME_CARD = 7;

	public static final int PAY_RECOVERY_LIFE = 8;
	public static final int PAY_ENLARGE_LIFE = 9;

	public static final int PAY_OPENLEVEL = 10;

	/**
	 * Number of cards granted per purchase; getPayStr puts these into the %count token of the card
	 * descriptions.
	 */
	public static final int PAY_DOUBLE_SCORE_CARDS_COUNT = 1;
	public static final int PAY_CLEAR_SCREEN_CARDS_COUNT = 5;
	public static final int PAY_DELAY_TIME_CARDS_COUNT = 1;

	public static final int PAY_BUY_GIFT = 16;
	public static final int PAY_BUY_LOTEGG = 14;
	public static final int PAY_BUY_LOTEGG_COUNT = 1;

	public static final int PAY_LOT_DOUBLE_SCORE_CARD = 11;
	public static final int PAY_UNLIMITED_CLEAR = 13;
	public static final int PAY_LOT_CLEAR_SCREEN_CARD = 12;

	public static final int PAY_BUY_PUSHGIFT = 15;

	public static final int PAY_BUY_MONEY1 = 17;
	public static final int PAY_BUY_MONEY2 = 18;
	public static final int PAY_BUY_MONEY3 = 19;
	public static final int PAY_BUY_MONEY4 = 20;

	public static final int PAY_BUY_PLAYGIFT = 21;

	public static final int PAY_LOTONETIME = 22;
	public static final int PAY_LOTTENTIMES = 23;
	public static final int PAY_BUY_AK47 = 24;

	public static final int PAY_BUY_1MONEY = 25;
	public static final int PAY_BUY_10MONEY = 26;

	public static final int PAY_BUY_UNUSED1 = 27;
	public static final int PAY_BUY_UNUSED2 = 28;
	public static final int PAY_BUY_UNUSED3 = 29;

	/**
	 * Size of PAY_COUNT and one past the highest index, so valid item indexes run from 0 to 29.
	 */
	public static final int PAY_INDEX_COUNT = 30;

	/**
	 * Per-item counter indexed by PAY_* value, persisted by saveRecord and loadRecord.
	 */
	private int[] PAY_COUNT = new int[PAY_INDEX_COUNT];

	static private final String VIP_TITLE = "购买VIP";
	static private final String VIP_DESC = "永久解锁三个新角色！再送您送%VIPMoney金币，%VIPClearCard张清屏卡,只需%price元让您享受至尊奢华。";
	/**
	 * In fen like ITEM_PRICE, so 3000 is shown as 30 yuan.
	 */
	static private final int VIP_PRICE = 3000;

	/**
	 * Example: a 6-yuan item (600 fen) costs 6 * 10 = 60 gold in getGold.
	 */
	public static final int PARAM_MONEY_RMB = 10;

	/**
	 * Non-null only while costByMoney has the offer page open; the two callbacks dereference it,
	 * so they may only run while that page is showing.
	 */
	PopShowOfferPage buyMoneyPage = null;
	/**
	 * Player's choice on the offer page: true after confirm, false after cancel or before any
	 * choice.
	 */
	boolean buyMoney = false;

	// gold needed for an item: 10 gold per yuan, except the 1-gold item
	private int getGold(int index) {
		int gold;
		if (index != PAY_BUY_1MONEY) {
			// Example: PAY_DOUBLE_SCORE_CARD is 600 fen, getPrice gives 6, so 60 gold.
			gold = World.getPay().getPrice(index) * PARAM_MONEY_RMB;
		} else {
			// getPrice returns 1 here, so this item costs 1 gold rather than 10.
			gold = World.getPay().getPrice(index);
		}
		return gold;
	}

	/**
	 * Descriptions in PAY_* index order, with the three empty entries at the PAY_BUY_UNUSED
	 * indexes. The %price, %count, %money, %VIPMoney and %VIPClearCard tokens are filled in by
	 * getPayStr.
	 */
	public static final String[] ITEM_DESC = { VIP_DESC,
			"立即购买幽冥鬼爪，能发出三道寒光，切割范围变大，有概率增加分数。%price元可永久获得。",
			"立即购买德州电锯，它切中炸弹后，炸弹不会爆炸。%price元可永久获得。",
			"立即购买光芒神剑，切中水果有概率增加怒气。%price元可永久获得。",
			"立即购买土豪金刀！金刀在手天下我有！拥有全部其他武器的能力并有加强！%price元可永久获得。",
			"双倍积分卡，使用后，本关分数立即翻倍。刷分利器！%count张只需%price元，立即获得！",
			"购买清屏卡，点击一次，立即清屏全部水果，不惧炸弹！%count张只需%price元，立即获得！",
			"神奇时间卡，使用后，将关卡时间延长30秒，救场神器。%count张只需%price元，立即获得！",
			"瞬间生命全满！！立即充满只需%price元。", "永久扩充生命5个，并且立即全满！！只需%price元。",
			"水果达人，拯救世界！还有什么样的人物需要拯救？所有关卡永久开启，拯救世界只需%price元！",
			"达人说：不能再低了！只要%price元，可得1张双倍卡，2张时间卡，5张清屏卡。",
			"%price元，你没有看错，只需%price元就能购买20张清屏卡！",
			"无限清屏卡，本关可以无限次使用清屏卡！只需%price元。",
			"试试您的运气！购买5个彩蛋只需%price元。",
			"立即得到超级武器土豪金刀！并且赠送总价值50元的丰厚道具：15张双倍卡！400金币，15张清屏卡。只需%price元就能立即拥有！",
			"超值礼包，每人限购一次，%price元即可获得！(礼包价值100元：幽冥鬼爪，200金币，体力上限至10，10张清屏卡)",
			"花费%price元，换取%money金币", "花费%price元，换取%money金币", "花费%price元，换取%money金币", "花费%price元，换取%money金币",
			"只有一次机会!立即获得120金币,5张清屏卡更赠送随机角色碎片20张,总价值超25元,仅需%price元!", "可以立即进行一次抽奖，并再送一个彩蛋！只需%price元！",
			"立即进行一次十连抽，只需%price元，超值之选！首次十连抽更会掉落“光芒神剑”助您披荆斩棘！",
			"现代战争专用武器！击中炸弹不会减少时间和分数，击中每个物品时分数加1。%price元可永久获得。",
			"花费%price元，换取%money金币",
			"花费%price元，换取%money金币", "", "", "" };
	/**
	 * Titles in the same index order; payStatistic passes the title to the analytics tool.
	 */
	public static final String[] ITEM_TITLE = { VIP_TITLE,
			"购买幽冥鬼爪", "购买德州电锯", "购买光芒神剑", "购买土豪金刀", "双倍积分卡",
			"购买清屏卡", "购买时间卡", "生命全满",
			"永久扩充生命5个",
			"开启关卡", "双倍卡礼包",
			"20张清屏卡",
			"无限清屏卡", "购买彩蛋", "土豪金刀礼包", "超值礼包", "购买小额金币", "购买中额金币",
			"购买大额金币", "购买超大额金币", "购买畅玩礼包", "一次抽奖", "十连抽", "购买AK47", "1金币", "10金币",
			"", "", "" };

	// prices in fen (1/100 yuan)
	public int[] ITEM_PRICE = new int[] {
			VIP_PRICE,
			2000, // 幽冥鬼爪 20元
			2000, 2000,
			800,
			1200 / 2, // 双倍积分卡
			200, 200,
			600, // 生命全满 6元
			3000, 400, // 开启关卡 4元
			0,
			0,
			600,
			100,
			1500,
			1000,
			200,
			600,
			1500,
			2000,
			600,
			200,
			800,
			20000, // PAY_BUY_AK47
			10, 100,
			200, 200, 200 };

	// ** return false: only payable in RMB; true: payable with gold.
	public boolean canPayByMoney(int payIndex) {
		// Defaults to true, so every index not listed, including the card, sword, life and unused
		// items, can be paid with gold.
		boolean ret = true;
		switch (payIndex) {
		case PAY_BUY_VIP:
		case PAY_UNLOCK_SWARD_土豪金刀:
		case PAY_OPENLEVEL:
		case PAY_BUY_PUSHGIFT:
		case PAY_BUY_GIFT:
		case PAY_BUY_MONEY1:
		case PAY_BUY_MONEY2:
		case PAY_BUY_MONEY3:
		case PAY_BUY_MONEY4:
		case PAY_BUY_PLAYGIFT:
		case PAY_LOTONETIME:
		case PAY_LOTTENTIMES:
		case PAY_BUY_1MONEY:
		case PAY_BUY_10MONEY:
			ret = false;
			break;
		default:
			break;
		}

		return ret;
	}

	/**
	 * Only compares the gold balance with getGold(index) and never changes it. When short, it
	 * shows the offer page and, if the player confirmed, calls itself to re-check, so it returns
	 * false only after a cancel.
	 */
	public boolean costByMoney(int index) {
		boolean ret = false;

		int gold = getGold(index);
		if (World.getWorldInstance().getMoney() >= gold) {
			ret = true;
		} else {

			// Cleared before showing so a confirm from an earlier offer cannot count for this one.
			buyMoney = false;
			buyMoneyPage = new PopShowOfferPage(index, this, gold);
			buyMoneyPage.enter();
			buyMoneyPage.show(World.getWorldInstance().canvas);
			buyMoneyPage.exit();
			buyMoneyPage = null;

			// Set by onCallBackConfirm while the page ran. Re-checking counts any gold gained
			// meanwhile, and the page opens again if the balance is still short.
			if (buyMoney) {
				ret = costByMoney(index);
			}
		}

		return ret;
	}

	/**
	 * Gold granted by each gold pack; any other index yields 0.
	 */
	public int getBuyMoney(int item) {
		int ret = 0;

		if (item == PAY_BUY_MONEY1) {
			ret = 20;
		} else if (item == PAY_BUY_MONEY2) {
			ret = 80;
		} else if (item == PAY_BUY_MONEY3) {
			ret = 200;
		} else if (item == PAY_BUY_MONEY4) {
			ret = 300;
		} else if (item == PAY_BUY_1MONEY) {
			ret = 1;
		} else if (item == PAY_BUY_10MONEY) {
			ret = 10;
		}

		return ret;
	}

	public String getCTPayCode(int index) {
		// Indexes not listed fall back to this default, which is the same string as the
		// PAY_BUY_GIFT code.
		String payCodeCT = "5037241";
		switch (index) {
		case PAY_BUY_VIP:
			payCodeCT = "5078728";
			break;
		case PAY_UNLOCK_SWARD_土豪金刀:
			payCodeCT = "5037242";
			break;
		case PAY_BUY_GIFT:
			payCodeCT = "5037241";
			break;
		case PAY_BUY_PUSHGIFT:
			payCodeCT = "5037246";
			break;
		case PAY_BUY_MONEY1:
			payCodeCT = "5037243";
			break;
		case PAY_BUY_MONEY2:
			payCodeCT = "5037244";
			break;
		case PAY_BUY_MONEY3:
			payCodeCT = "5056428";
			break;
		case PAY_BUY_MONEY4:
			payCodeCT = "5037245";
			break;
		case PAY_BUY_PLAYGIFT:
			payCodeCT = "5056429";
			break;
		case Pay.PAY_LOTONETIME:
			payCodeCT = "5070759";
			break;
		case Pay.PAY_LOTTENTIMES:
			payCodeCT = "5070760";
			break;
		}
		return payCodeCT;

	}

	public String getCUPayCode(int index) {
		// Unlisted indexes return this default, which is the same string as the PAY_OPENLEVEL
		// code.
		String payCode = "001";
		switch (index) {

		case PAY_OPENLEVEL:
			payCode = "001";
			break;
		case PAY_BUY_GIFT:
			payCode = "002";
			break;
		case PAY_BUY_VIP:
			payCode = "003";
			break;
		case PAY_UNLOCK_SWARD_土豪金刀:
			payCode = "004";
			break;
		case PAY_BUY_MONEY1:
			payCode = "005";
			break;
		case PAY_BUY_MONEY2:
			payCode = "006";// 6元
			break;
		case PAY_BUY_MONEY4:
			payCode = "007";
			break;
		case PAY_BUY_PUSHGIFT:
			payCode = "009";
			break;
		case PAY_BUY_MONEY3:
			payCode = "010";// 15元金币礼包
			break;
		case PAY_BUY_PLAYGIFT:
			payCode = "011";
			break;
		case Pay.PAY_LOTONETIME:
			payCode = "012";
			break;
		case Pay.PAY_LOTTENTIMES:
			payCode = "013";
			break;
		}
		return payCode;

	}

	protected String getMMPayCode(int index) {
		// Unlike the other two code lookups, an unlisted index yields null here.
		String payCode = null;
		switch (index) {
		case PAY_OPENLEVEL:
			payCode = "30000841277701";
			break;
		case PAY_BUY_GIFT:
			payCode = "30000841277702";
			break;
		case PAY_BUY_VIP:
			payCode = "30000841277703";
			break;
		case PAY_UNLOCK_SWARD_土豪金刀:
			payCode = "30000841277704";
			break;
		case PAY_BUY_MONEY1:
			payCode = "30000841277705";
			break;
		case PAY_BUY_MONEY2:
			payCode = "30000841277706";
			break;
		case PAY_BUY_MONEY4:
			payCode = "30000841277707";
			break;
		case PAY_BUY_PUSHGIFT:
			payCode = "30000841277708";
			break;
		case PAY_BUY_MONEY3:
			payCode = "30000841277709";
			break;
		case PAY_BUY_PLAYGIFT:
			payCode = "30000841277710";
			break;
		case Pay.PAY_LOTONETIME:
			payCode = "30000841277711";
			break;
		case Pay.PAY_LOTTENTIMES:
			payCode = "30000841277712";
			break;
		}
		return payCode;
	}

	public int getPayCount(int index) {
		// index must be within 0 to PAY_INDEX_COUNT - 1, or the array access throws; the same
		// holds for setPayCount and addPayCount.
		return PAY_COUNT[index];
	}

	/**
	 * Maps a yuan amount to the gold pack with that price, comparing in fen. Example: 6 yuan gives
	 * 600, which matches PAY_BUY_MONEY2; an amount matching no pack, such as 5, falls back to
	 * PAY_BUY_MONEY1.
	 */
	public int getPayIDByRMB(int RMB) {
		int ret = PAY_BUY_MONEY1;
		int value = RMB * 100;

		if (value != ITEM_PRICE[PAY_BUY_MONEY1]) {
			if (value == ITEM_PRICE[PAY_BUY_MONEY2]) {
				ret = PAY_BUY_MONEY2;
			} else if (value == ITEM_PRICE[PAY_BUY_MONEY3]) {
				ret = PAY_BUY_MONEY3;
			} else if (value == ITEM_PRICE[PAY_BUY_MONEY4]) {
				ret = PAY_BUY_MONEY4;
			}
		}

		return ret;
	}

	public String getPayStr(int index) {
		String ret;

		String desc = ITEM_DESC[index];
		if (index == PAY_BUY_PUSHGIFT || index == PAY_BUY_GIFT
				|| index == PAY_OPENLEVEL || index == PAY_UNLOCK_SWARD_土豪金刀
				|| index == PAY_BUY_PLAYGIFT || index == PAY_LOTONETIME
				|| index == PAY_LOTTENTIMES) {
			// RMB-only items show whole yuan, with fen divided by 100. replaceAll takes a regular
			// expression, but these tokens hold no special characters, so they match literally.
			ret = desc.replaceAll("%price",
					String.valueOf(ITEM_PRICE[index] / 100));
		} else if (index == PAY_BUY_MONEY1 || index == PAY_BUY_MONEY2
				|| index == PAY_BUY_MONEY3 || index == PAY_BUY_MONEY4
				|| index == PAY_BUY_10MONEY) {
			ret = desc.replaceAll("%price",
					String.valueOf(ITEM_PRICE[index] / 100));
			ret = ret.replaceAll("%money", String.valueOf(getBuyMoney(index)));
		} else if (index == Pay.PAY_BUY_VIP) {
			// The VIP text also receives the gold and clear-card amounts held in World.
			ret = desc.replaceAll("%price",
					String.valueOf(ITEM_PRICE[index] / 100));
			ret = ret.replaceAll("%VIPMoney", String.valueOf(World.VIPMoney));
			ret = ret.replaceAll("%VIPClearCard",
					String.valueOf(World.VIPClearCard));
		} else if (index == Pay.PAY_BUY_1MONEY) {
			// Float division turns 10 fen into 0.1, where integer division would show 0.
			ret = desc.replaceAll("%price",
					String.valueOf(ITEM_PRICE[index] / 100.0f));
			ret = ret.replaceAll("%money", String.valueOf(getBuyMoney(index)));
		} else {

			// items bought with gold: show the price in gold instead of yuan
			ret = desc.replaceAll("%price元",
					String.valueOf(ITEM_PRICE[index] / 100 * 10) + "金币");
			// Example for this path: 600 fen gives 600 / 100 * 10 = 60金币. Card items then fill
			// %count and append how many the player currently holds.
			if (index == PAY_DOUBLE_SCORE_CARD) {
				ret = ret.replaceAll("%count",
						String.valueOf(PAY_DOUBLE_SCORE_CARDS_COUNT));
				ret += "当前持有"
						+ String.valueOf(World.getWorldInstance()
								.getDoubleScoreCardsCount()) + "个。";
			} else if (index == PAY_CLEAR_SCREEN_CARD) {
				ret = ret.replaceAll("%count",
						String.valueOf(PAY_CLEAR_SCREEN_CARDS_COUNT));
				ret += "当前持有"
						+ String.valueOf(World.getWorldInstance()
								.getClearScreenCardsCount()) + "个。";
			} else if (index == PAY_DELAY_TIME_CARD) {
				ret = ret.replaceAll("%count",
						String.valueOf(PAY_DELAY_TIME_CARDS_COUNT));
				ret += "当前持有"
						+ String.valueOf(World.getWorldInstance()
								.getDelayTimeCardCount()) + "个。";
			}

			// Every gold-payable item ends with the current gold balance; replace here is literal,
			// not regex.
			String moneyStr = "当前拥有：%money金币";
			moneyStr = moneyStr.replace("%money",
					String.valueOf(World.getWorldInstance().getMoney()));
			ret += moneyStr;
		}

		return ret;
	}

	/**
	 * Converts fen to whole yuan by integer division, so 1500 gives 15. PAY_BUY_1MONEY is fixed at
	 * 1 because its 10 fen would truncate to 0.
	 */
	public int getPrice(int index) {
		int ret;

		if (index != PAY_BUY_1MONEY) {
			ret = ITEM_PRICE[index] / 100;
		} else {
			ret = 1;
		}

		return ret;
	}

	/**
	 * Starts with no pending result or offer page; PAY_COUNT is already all zero from its
	 * initializer.
	 */
	public Pay() {
		payResult = false;
		costMoneyResult = false;
		payLoop = false;

		buyMoney = false;
		buyMoneyPage = null;
	}

	/**
	 * Discards all counters, leaving every entry at 0.
	 */
	public void initRecord() {
		PAY_COUNT = new int[PAY_INDEX_COUNT];
	}

	/**
	 * Reads the count written by saveRecord, then that many values. Entries beyond the stored
	 * count stay 0, so a record with fewer slots still loads; on IOException the values read so
	 * far are kept.
	 */
	public void loadRecord(GDataInputStream ins) {
		try {
			int len = ins.readInt();
			PAY_COUNT = new int[Pay.PAY_INDEX_COUNT];
			for (int i = 0; i < PAY_COUNT.length; i++) {
				PAY_COUNT[i] = 0;
			}
			for (int i = 0; i < len; i++) {
				PAY_COUNT[i] = ins.readInt();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCallBackCancel(int code, Object[] datas) {
		// Stopping the page returns control to costByMoney, which then sees buyMoney false and
		// returns false.
		buyMoney = false;
		buyMoneyPage.setRunning(false);
	}

	@Override
	public void onCallBackConfirm(int code, Object[] datas) {
		// buyMoney true makes costByMoney re-check the balance after the page closes.
		buyMoney = true;
		buyMoneyPage.setRunning(false);
	}

	/**
	 * Every branch, default included, only calls payStatistic, and the result is always true.
	 */
	public boolean pay(int index) {
		boolean isSuccessfulPay = true;

		switch (index) {
		case PAY_BUY_VIP:
		// The empty block falls through into the card case, so these indexes also reach
		// payStatistic.
		case PAY_UNLOCK_SWARD_土豪金刀: {
		}
		case PAY_DOUBLE_SCORE_CARD:
		case PAY_CLEAR_SCREEN_CARD:
		case PAY_DELAY_TIME_CARD: {
			payStatistic(index);
			break;
		}
		case PAY_BUY_1MONEY:
		case PAY_BUY_10MONEY:
		case PAY_BUY_MONEY1:
		case PAY_BUY_MONEY2:
		case PAY_BUY_MONEY3:
		case PAY_BUY_MONEY4: {
			payStatistic(index);
			break;
		}
		case PAY_BUY_PUSHGIFT:

		case PAY_BUY_GIFT:
		case PAY_BUY_PLAYGIFT:

		case PAY_BUY_AK47:
		case PAY_BUY_UNUSED1:
		case PAY_BUY_UNUSED2:

		case PAY_OPENLEVEL:
		case PAY_LOT_CLEAR_SCREEN_CARD:
		case PAY_LOT_DOUBLE_SCORE_CARD:
		case PAY_UNLIMITED_CLEAR:
		case PAY_LOTONETIME:
		case PAY_LOTTENTIMES:

		case PAY_UNLOCK_SWARD_幽冥鬼爪:
		case PAY_UNLOCK_SWARD_德州电锯:
		case PAY_UNLOCK_SWARD_光芒神剑:

		case PAY_RECOVERY_LIFE:
		case PAY_ENLARGE_LIFE:
		default: {
			payStatistic(index);
			break;
		}
		}

		return isSuccessfulPay;
	}

	/**
	 * Sends the whole-yuan price, the item title and that price times 10, its gold equivalent.
	 * Example: PAY_BUY_MONEY2 sends 6 and 60.
	 */
	public void payStatistic(int index) { // 数据统计
		int price = getPrice(index);
		AnalyticsDataTool.pay(getPrice(index), ITEM_TITLE[index], price * 10);
	}

	public boolean payResult;
	/**
	 * volatile, so a write on one thread is seen by reads on other threads.
	 */
	protected volatile boolean payLoop;
	public boolean costMoneyResult;

	/**
	 * Writes the array length followed by each counter, the layout loadRecord reads back.
	 */
	public void saveRecord(GDataOutputStream outs) {
		try {
			outs.writeInt(PAY_COUNT.length);
			for (int i = 0; i < PAY_COUNT.length; i++) {
				outs.writeInt(PAY_COUNT[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPayCount(int index, int count) {
		PAY_COUNT[index] = count;
	}

	public void addPayCount(int index) {
		PAY_COUNT[index]++;
	}

	/**
	 * Both branches open the same PayShowPage and return its result.
	 */
	public boolean showPay(int index, boolean showOffer) {
		boolean ret = false;
		if (showOffer) {
			PayShowPage showPage = new PayShowPage(this, index);
			showPage.enter();
			showPage.show(World.getWorldInstance().canvas);
			ret = showPage.getResult();
			showPage.exit();
		} else {
			ret = showPay(index);
		}

		return ret;
	}

	public boolean showPay(int index) {
		boolean ret = false;
		PayShowPage showPage = new PayShowPage(this, index);
		showPage.enter();
		showPage.show(World.getWorldInstance().canvas);
		// The result is read after show returns and before exit closes the page.
		ret = showPage.getResult();
		showPage.exit();

		return ret;
	}

	public boolean showMoneyCost(int index) {
		boolean ret;
		// Same flow as showPay, but the page is built with an extra argument of 1.
		PayShowPage showPage = new PayShowPage(this, index, 1);
		showPage.enter();
		showPage.show(World.getWorldInstance().canvas);
		ret = showPage.getResult();
		showPage.exit();

		return ret;
	}

}
