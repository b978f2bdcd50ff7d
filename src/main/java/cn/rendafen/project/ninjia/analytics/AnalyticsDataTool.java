/*
 * Sends game analytics to two SDKs, UMGameAgent and TCAgent, through static methods that take
 * event and label strings from the constants declared here. A shared static map, kv, collects
 * extra event parameters. Callers fill it with addEventParam or addEventParams, then call one of
 * the level, pay or onEvent methods, which pass kv to TCAgent and empty it. init should run first:
 * it turns TCAgent logging off, starts both SDKs and clears kv. onResume and onPause pass Activity
 * lifecycle calls to both SDKs, and onKillProcess only to UMGameAgent.
 */
package cn.rendafen.project.ninjia.analytics;

import android.app.Activity;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.channel.GameActivity;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AnalyticsDataTool {
	public static final int TRIG_LOT = 2;
	/**
	 * Map key for the action string that startLevel, finishLevel, failLevel and the three-argument
	 * onEvent store in kv before sending.
	 */
	public static final String KEY_ACTION = "行为";

	public static final String LABEL_CLICK = "点击购买";
	public static final String LABEL_PAY = "成功购买";
	public static final String LABEL_SHOW = "展示";
	public static final String LABEL_VIEW = "浏览";
	public static final String EVENT_LOT = "彩蛋";
	public static final String EVENT_LOT_1EGG = "抽奖_1彩蛋";
	public static final String EVENT_LOT_5EGG = "抽奖_5彩蛋";
	public static final String EVENT_LOT_10EGG = "抽奖_10彩蛋";
	public static final String EVENT_LOT_50EGG = "抽奖_50彩蛋";
	public static final String EVENT_LOT_10TIMES = "抽奖_十连抽";
	public static final String EVENT_LOT_SINGLE = "抽奖_单次抽奖";
	public static final String EVENT_LOT_EGG = "抽奖_%a彩蛋";
	public static final String EVENT_LOT_ALLSHOW = "彩蛋抽奖";
	public static final String EVENT_LEVELLOT = "过关抽奖";
	public static final String EVENT_LEVELCALC = "关卡结算";
	public static final String EVENT_CALC_WIN = "关卡结算_胜利";
	public static final String EVENT_CALC_LOSE = "关卡结算_失败";
	public static final String EVENT_CALC_TRANS2SHOP = "关卡结算_跳转商城";
	public static final String EVENT_CALC_TRANS2FEE = "关卡结算_跳转优惠活动";
	public static final String EVENT_LEVELITEM = "关卡道具";
	public static final String EVENT_LEVELITEM_TIMECARD = "关卡道具_时间卡";
	public static final String EVENT_LEVELITEM_DOUBLECARD = "关卡道具_双倍卡";
	public static final String EVENT_LEVELITEM_CLEARCARD = "关卡道具_清屏卡";
	public static final String EVENT_LEVELITEM_UNLIMITCLEAR = "关卡道具_无限清屏";
	public static final String EVENT_LEVELITEM_RENTGOLDSWARD = "关卡道具_出租金刀";
	public static final String EVENT_LEVELITEM_DEFINEBOMB = "关卡道具_防御炸弹";
	public static final String EVENT_SHOP = "商城";
	public static final String EVENT_SHOP_ENTER = "进入商城";
	public static final String EVENT_SHOP_AK47 = "商城_AK47";
	public static final String EVENT_SHOP_光芒神剑 = "商城_光芒神剑";

	public static final String EVENT_SHOP_幽冥鬼爪 = "商城_幽冥鬼爪";

	public static final String EVENT_SHOP_德州电锯 = "商城_德州电锯";
	public static final String EVENT_SHOP_土豪金刀 = "商城_土豪金刀";
	public static final String EVENT_ITEM = "道具";
	public static final String EVENT_ITEM_DOUBLECARD = "道具_双倍积分";
	public static final String EVENT_ITEM_TIMECARD = "道具_时间卡";
	public static final String EVENT_ITEM_CLEARCARD = "道具_清屏卡";
	public static final String EVENT_ROLE = "人物";
	public static final String EVENT_ROLE_仓井小百合 = "人物_仓井小百合";
	public static final String EVENT_ROLE_都秀贤 = "人物_都秀贤";
	public static final String EVENT_ROLE_金敏镐 = "人物_金敏镐";
	public static final String EVENT_ROLE_UPGRADE_仓井小百合 = "人物_升级仓井小百合";
	public static final String EVENT_ROLE_UPGRADE_都秀贤 = "人物_升级都秀贤";
	public static final String EVENT_ROLE_UPGRADE_金敏镐 = "人物_升级金敏镐";

	public static final String EVENT_ROLE_UPGRADE_安吉拉贝贝 = "人物_升级安吉拉贝贝";
	public static final String EVENT_ACTIVECODE = "激活码";
	public static final String EVENT_GUIDE = "引导";
	public static final String EVENT_GUIDE_CUT_FRUITS = "引导_切多个水果";
	public static final String EVENT_GUIDE_CUT_FRUIT = "引导_切单个水果";
	public static final String EVENT_GUIDE_CUT_BANANA = "引导_切香蕉";
	public static final String EVENT_GUIDE_CUT_BOMB = "引导_切炸弹";
	public static final String EVENT_GUIDE_ADD_POWER = "引导_引发大招";
	public static final String EVENT_GUIDE_SWAPAK47 = "引导_替换AK47";
	public static final String EVENT_GUIDE_CLEARCARD = "引导_清屏卡";
	public static final String EVENT_GUIDE_DOUBLECARD = "引导_双倍积分";
	public static final String EVENT_GUIDE_END = "引导_结束";
	public static final String EVENT_AWARDS = "返利";
	public static final String EVENT_AWARDS_FD = "首日";
	public static final String EVENT_AWARDS_FC = "首充";
	public static final String EVENT_AWARDS_FDFC = "首日首充";
	public static final String EVENT_FEE = "活动";
	public static final String EVENT_FEE_GIFT = "活动_大礼包";
	public static final String EVENT_FEE_GOLDSWARDGIFT = "活动_金刀礼包";
	public static final String EVENT_FEE_PLAYGIFT = "活动_畅玩礼包";
	public static final String EVENT_FEE_VIP = "活动_VIP";
	public static final String EVENT_FEE_300MONEY = "活动_300金币";
	public static final String EVENT_FEE_200MONEY = "活动_200金币";
	public static final String EVENT_FEE_80MONEY = "活动_80金币";
	public static final String EVENT_FEE_20MONEY = "活动_20金币";
	public static final String EVENT_FEE_MONEY = "活动_%a金币";
	public static final String EVENT_ITEM_光芒神剑 = "道具_光芒神剑";

	public static final String EVENT_ITEM_幽冥鬼爪 = "道具_幽冥鬼爪";

	public static final String EVENT_ITEM_德州电锯 = "道具_德州电锯";
	public static final String EVENT_ITEM_土豪金刀 = "道具_土豪金刀";

	public static final String EVENT_ITEM_PUSH金刀礼包 = "道具_PUSH金刀礼包";

	public static final String EVENT_ITEM_PUSH优惠礼包 = "道具_PUSH优惠礼包";

	public static final String EVENT_ITEM_PUSH畅玩礼包 = "道具_PUSH畅玩礼包";

	public static final String EVENT_NEWUSER = "新用户";

	public static final String EVENT_NEWUSER_PASSCOVER = "新用户_封面通过";

	public static final String EVENT_NEWUSER_STARTPLAY = "新用户_游戏开始";

	public static final String EVENT_NEWUSER_REGIST = "新用户_注册角色名";

	public static final String EVENT_NEWUSER_PASSROLECHOOSE = "新用户_人物选择通过";

	public static final String EVENT_NEWUSER_PASSSCENE = "新用户_场景选择通过";

	public static final String EVENT_NEWUSER_PASSLEVEL = "新用户_关卡选择通过";

	public static final String EVENT_SIGNIN = "每日签到";

	public static final String EVENT_FEE_ALLSHOW = "优惠活动";

	public static final String ITEM_GOLD = "金钱";

	/**
	 * Holds the same four fragment names as the separate ITEM_…碎片 constants further down, in a
	 * different order.
	 */
	public static final String[] ITEM_人物碎片 = { "安吉拉贝贝碎片", "金敏镐碎片",
			"仓井小百合碎片", "都秀贤碎片" };

	public static final String ITEM_VIP = "VIP";

	public static final String ITEM_TIMECARD = "时间卡";

	public static final String ITEM_DOUBLECARD = "双倍积分";

	public static final String ITEM_CLEARCARD = "清屏卡";

	public static final String ITEM_土豪金刀 = "土豪金刀";

	public static final String ITEM_幽冥鬼爪 = "幽冥鬼爪";

	public static final String ITEM_德州电锯 = "德州电锯";

	public static final String ITEM_光芒神剑 = "光芒神剑";

	public static final String ITEM_EGG = "彩蛋";

	public static final String ITEM_AK47 = "AK47";

	public static final String ITEM_仓井小百合碎片 = "仓井小百合碎片";

	public static final String ITEM_都秀贤碎片 = "都秀贤碎片";

	public static final String ITEM_金敏镐碎片 = "金敏镐碎片";

	public static final String ITEM_安吉拉贝贝碎片 = "安吉拉贝贝碎片";

	public static final String ITEM_PUSH金刀礼包 = "PUSH金刀礼包";

	public static final String ITEM_PUSH优惠礼包 = "PUSH优惠礼包";

	public static final String ITEM_PUSH畅玩礼包 = "PUSH畅玩礼包";

	/**
	 * Parameters wait here between calls. Every method that passes kv to TCAgent clears it
	 * afterwards. bonus, buy and use neither read nor clear it, so parameters added before them
	 * stay for the next event that does.
	 */
	static HashMap kv = new HashMap();
	static HashMap opkv = new HashMap();
	static HashMap specKV = new HashMap();

	/**
	 * A repeated key replaces the earlier value, so only the last value for each key is sent.
	 */
	public static void addEventParam(String key, Object val) {
		kv.put(key, val);
	}

	/**
	 * Walks the two arrays in parallel by the length of keys. If vals is shorter this throws
	 * ArrayIndexOutOfBoundsException after the earlier pairs have already gone into kv. Extra vals
	 * are ignored.
	 */
	public static void addEventParams(String[] keys, Object[] vals) {
		for (int i = 0; i < keys.length; i++) {
			addEventParam(keys[i], vals[i]);
		}
	}

	public static void bonus(String event, int id, int num, int source) {
		UMGameAgent.bonus(event, id, num, source);
		// TCAgent gets a fixed "Bonus" event with the caller's event string as label. id, num and
		// source go only to UMGameAgent.
		TCAgent.onEvent(GameActivity.getActivity(), "Bonus", event);
	}

	public static void buy(String event, int num, int id) {
		UMGameAgent.buy(event, num, id);
		// Only the event string reaches TCAgent, under the fixed "Buy" event. num and id go only
		// to UMGameAgent.
		TCAgent.onEvent(GameActivity.getActivity(), "Buy", event);
	}

	/**
	 * Builds a new string one char at a time. An underscore becomes the digit 0. A char at or
	 * above 19968 (U+4E00) becomes its lowercase hex code with no padding. Anything else is copied
	 * as is. For example "a_b" gives "a0b", and U+4E00 gives "4e00". An empty string returns "",
	 * and a null argument throws NullPointerException.
	 */
	public static String chinaToUnicode(String str) {
		String result = "";
		for (int i = 0; i < str.length(); i++) {
			char chr1 = str.charAt(i);
			if ('_' == chr1)
				result += 0;
			else
				if (chr1 >= 19968 && chr1 <= 171941)// from U+4E00 upward: hex code
					result += Integer.toHexString(chr1);
				else
					result += str.charAt(i);
		}
		return result;
	}

	/**
	 * KEY_ACTION is put into kv and sent with it to TCAgent. The clear then empties kv.
	 */
	public static void failLevel() {
		String event = getLevelStr();
		UMGameAgent.failLevel(event);
		kv.put(KEY_ACTION, "失败");
		TCAgent.onEvent(GameActivity.getActivity(), "FailLevel", event, kv);
		kv.clear();
	}

	/**
	 * Follows the same steps as failLevel, with the "完成" action and the "EndLevel" event. The
	 * level string is the label, for example "lv01-03".
	 */
	public static void finishLevel() {
		String event = getLevelStr();
		UMGameAgent.finishLevel(event);
		kv.put(KEY_ACTION, "完成");
		TCAgent.onEvent(GameActivity.getActivity(), "EndLevel", event, kv);
		kv.clear();
	}

	private static String getKVLabel(HashMap kv2) {
		Iterator<Map.Entry<Object, Object>> iterator = kv2.entrySet().iterator();
		StringBuffer label = new StringBuffer();
		while (iterator.hasNext()) {
			label.append((String) ((Map.Entry<?, ?>) iterator.next()).getValue())
					.append(",");
		}
		return label.toString();
	}

	/**
	 * Both indexes are zero-based, so 1 is added and each part is padded to two digits. Scene
	 * index 0 and level index 11 give "01-12". A value of 100 or more is printed in full with no
	 * padding. Without gameData the result is the literal "null".
	 */
	public static String getLevelID() {
		StringBuffer strbuf = new StringBuffer();
		if (World.getWorldInstance().gameData != null) {
			int scene = World.getWorldInstance().gameData.getSelSceneIndex() + 1;
			if (scene < 10)
				strbuf.append(0);

			strbuf.append(scene);
			strbuf.append("-");
			int level = World.getWorldInstance().gameData.getSelLevelIndex() + 1;
			if (level < 10)
				strbuf.append(0);

			strbuf.append(level);
		} else {
			strbuf.append("null");
		}
		return strbuf.toString();
	}

	/**
	 * Prefixes the level ID, so it returns "lv01-12", or "lvnull" when no game data exists. Every
	 * level event uses it as its label.
	 */
	public static String getLevelStr() {
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("lv");
		strbuf.append(getLevelID());
		return strbuf.toString();
	}

	public static String getSMSStr() {
		// Always returns the same fixed string, which pay records as the carrier value.
		return "移动";
	}

	public static void init(Activity context) {
		UMGameAgent.init(context);
		// Set before TCAgent.init so that the flag is already in place when the SDK starts.
		TCAgent.LOG_ON = false;
		TCAgent.init(context);
		// Clears any parameters added before the SDKs were started, so they are not attached to
		// the first event.
		kv.clear();
	}

	public static void onEvent(String event) {
		UMGameAgent.onEvent(GameActivity.getActivity(), event);
		// TCAgent is given an empty label here, while UMGameAgent gets no label at all.
		TCAgent.onEvent(GameActivity.getActivity(), event, "", kv);
		kv.clear();
	}

	public static void onEvent(String event, String label) {
		UMGameAgent.onEvent(GameActivity.getActivity(), event, label);
		TCAgent.onEvent(GameActivity.getActivity(), event, label, kv);
		kv.clear();
	}

	/**
	 * The action is put into kv before the delegate runs, so it is sent together with any
	 * parameters the caller already added.
	 */
	public static void onEvent(String event, String label, String action) {
		kv.put(KEY_ACTION, action);
		onEvent(event, label);
		kv.clear();
	}

	public static void onKillProcess(Activity context) {
		UMGameAgent.onKillProcess(context);
	}

	/**
	 * Sends the caller's event with the current level string as its label, for example "lv02-05",
	 * to both SDKs. TCAgent also gets kv, which is cleared afterwards.
	 */
	public static void onLevelEvent(String event) {
		String level = getLevelStr();
		UMGameAgent.onEvent(GameActivity.getActivity(), event, level);
		TCAgent.onEvent(GameActivity.getActivity(), event, level, kv);
		kv.clear();
	}

	/**
	 * Should be paired with onResume from the same Activity's lifecycle, so both SDKs see matching
	 * pause and resume calls.
	 */
	public static void onPause(Activity context) {
		UMGameAgent.onPause(context);
		TCAgent.onPause(context);
	}

	public static void onResume(Activity context) {
		UMGameAgent.onResume(context);
		TCAgent.onResume(context);
	}

	/**
	 * The money value is also recorded as the "RMB" string with the carrier name. Both entries are
	 * sent to TCAgent with kv, and the clear then drops them.
	 */
	public static void pay(int money, String event, int id) {
		UMGameAgent.pay(money, event, 1, id, 5);
		kv.put("RMB", String.valueOf(money));
		kv.put("运营商", getSMSStr());
		TCAgent.onEvent(GameActivity.getActivity(), "Pay", event, kv);
		kv.clear();
	}

	/**
	 * Hands kv, including its KEY_ACTION, to TCAgent.
	 */
	public static void startLevel() {
		String event = getLevelStr();
		UMGameAgent.startLevel(event);
		kv.put(KEY_ACTION, "开始");
		TCAgent.onEvent(GameActivity.getActivity(), "StartLevel", event, kv);
		kv.clear();
	}

	/**
	 * TCAgent gets a fixed "Use" event with the event string as label. num and id go only to
	 * UMGameAgent, and kv is left as it is.
	 */
	public static void use(String event, int num, int id) {
		UMGameAgent.use(event, num, id);
		TCAgent.onEvent(GameActivity.getActivity(), "Use", event);
	}
}
