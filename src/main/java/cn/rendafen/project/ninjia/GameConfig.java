/*
 * Static lookup tables for the game. Every number in them is an id into another table: FILE_IMG
 * for images, AnimConfig for animations, StrConfig-style string ids for World.getStr, sound ids,
 * or item ids. Pages and the world pick an entry by role, scene, sword or effect index, then load
 * it, as getNumImg and ChooseRolePage do through World.getImg. Declaration order matters for the
 * two static blocks. FILE_IMG_SIZE takes its length from FILE_IMG, and its block reads
 * IMG_SKILLCHAR, so both must be initialised above it, which Java's textual initialisation order
 * guarantees.
 */
package cn.rendafen.project.ninjia;

import java.util.Random;

import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GImage;

/**
 * 游戏配置：图片、动画、音效索引与各种列表。
 * FILE_IMG[id] 为图片路径 "img/<id>.png"；0-788 由代码直接按编号使用，789 以后为下面各列表专用的图片。
 */
public class GameConfig extends GConfig implements AnimConfig {

	/** 是否从 SD 卡读取 data.bin */
	public static boolean LOAD_SDDATA = false;

	/** 图片路径，按编号命名 */
	public static final String[] FILE_IMG = new String[939];
	static {
		// Fills all 939 slots, for example FILE_IMG[805] = "img/805.png". Valid ids run 0 to 938,
		// and 938, used by NUM_IMG, is the highest id referenced below.
		for (int i = 0; i < FILE_IMG.length; i++) {
			FILE_IMG[i] = "img/" + i + ".png";
		}
	}

	/** 加载字符串表之前显示的提示 */
	public static final String[] GAME_TIP = { "连续切中三个以上水果可以获得连击加分",
			"一刀切中三个以上水果会出现暴击", "切到炸弹会扣除刀气，第三颗炸弹结束本局",
			"狂热香蕉会让水果大量飞出", "冷冻香蕉会让时间变慢", "双倍香蕉让得分翻倍",
			"闹钟可以增加游戏时间", "刀气满后会释放大招", "双倍卡让本局得分翻倍",
			"清屏卡可以切掉屏幕上所有水果", "每天登录可以领取奖励", "碎片可以让忍者升星",
			"彩蛋可以抽取丰厚奖品" };

	// 角色：全身图、头像（8 个角色）
	public static final int[] ROLE_IMG_LIST = { 789, 790, 791, 792, 793, 794, 795, 796 };
	/**
	 * The role lists run parallel and are indexed by role 0 to 7. ChooseRolePage's HeadRender
	 * takes ROLEHEAD_LIST[role] for every button state.
	 */
	public static final int[] ROLEHEAD_LIST = { 797, 798, 799, 800, 801, 802, 803, 804 };
	// 角色名字与介绍（StrConfig）
	public static final int[] ROLENAME_STRLIST = { 93, 96, 98, 100, 102, 104, 106, 108 };
	/**
	 * Name and description ids interleave from role 1 on (96 and 97, 98 and 99, and so on). Role 0
	 * uses 93 and 95, and ChooseRolePage shows 94 instead of 95 while role 0 is still at rank 0.
	 */
	public static final int[] ROLE_STRLIST = { 95, 97, 99, 101, 103, 105, 107, 109 };

	// 场景（4 个）：选关背景、游戏背景、过关漫画、场景按钮、按钮框、未解锁按钮
	public static final int[] SCENE_BG_ID = { 805, 806, 807, 808 };
	/**
	 * Indexed by the selected scene 0 to 3. ChooseRolePage and GirlsShowPage use
	 * SCENE_BG_ID[getSelSceneIndex()] as their tiled background.
	 */
	public static final int[] SCENE_MAP_LIST = { 809, 810, 811, 812 };
	public static final int[] SCENE_CARTOON_LIST = { 813, 814, 815, 816 };
	public static final int[] SCENE_BUTTON_IMGLIST = { 817, 818, 819, 820 };
	public static final int[] SCENE_BTNFRAME_IMGLIST = { 821, 822, 823, 824 };
	public static final int[] UNLOCKSCENE_BUTTON_IMGLIST = { 825, 826, 827, 828 };
	// 场景小人动画、场景开头漫画动画（AnimConfig）
	public static final int[] SCENE_ROLE_ANIMLIST = { ANIM_GUANKAXIAOREN1, ANIM_GUANKAXIAOREN2,
			ANIM_GUANKAXIAOREN3, ANIM_GUANKAXIAOREN4 };
	public static final int[] SCENE_CARTOON_ANIMLIST = { ANIM_MANHUA1, ANIM_MANHUA2, ANIM_MANHUA3,
			ANIM_MANHUA4 };
	/**
	 * One {x, y} pair per scene. All four currently hold the same value, {0, -20}.
	 */
	public static final int[][] SCENE_ROLE_OFFLIST = { { 0, -20 }, { 0, -20 }, { 0, -20 },
			{ 0, -20 } };

	// 关卡点颜色（4 种）、评价（5 级）、货币图标（3 种）
	public static final int[] IMG_LEVELPOINT_COLOR = { 829, 830, 831, 832 };
	public static final int[] ASSESS_IMG = { 833, 834, 835, 836, 837 };
	public static final int[] IMG_ICONLIST = { 838, 839, 840 };

	// 大招文字：4 种大招，每种 4 个字
	public static final int[][] IMG_SKILLCHAR = { { 841, 842, 843, 844 }, { 845, 846, 847, 848 },
			{ 849, 850, 851, 852 }, { 853, 854, 855, 856 } };
	/**
	 * Indexed [skill][character] to give an {x, y} pair. Every skill uses the same four pairs,
	 * with x stepping by 100 from 200 to 500 and y fixed at 200.
	 */
	public static final int[][][] IMG_SKILLCHAR_PARAM = {
			{ { 200, 200 }, { 300, 200 }, { 400, 200 }, { 500, 200 } },
			{ { 200, 200 }, { 300, 200 }, { 400, 200 }, { 500, 200 } },
			{ { 200, 200 }, { 300, 200 }, { 400, 200 }, { 500, 200 } },
			{ { 200, 200 }, { 300, 200 }, { 400, 200 }, { 500, 200 } } };
	/** 图片大小 {宽, 高}，按图片编号；只有大招文字用到 */
	public static final int[][] FILE_IMG_SIZE = new int[FILE_IMG.length][];
	static {
		// Marks each of the 16 skill-character images, ids 841 to 856, as 80 by 80. Every other
		// FILE_IMG_SIZE entry stays null, so a caller must check for null before reading a size.
		for (int[] chars : IMG_SKILLCHAR) {
			for (int id : chars) {
				FILE_IMG_SIZE[id] = new int[] { 80, 80 };
			}
		}
	}

	// 刀（6 把）：刀光（8 帧）、图片、名字、图标；未解锁刀图片与图标；状态；介绍
	public static final int[] SWARD_SPLASH = { 857, 858, 859, 860, 861, 862 };
	public static final int[] SWARD_PIC_LIST = { 863, 864, 865, 866, 867, 868 };
	public static final int[] SWARD_NAME_LIST = { 869, 870, 871, 872, 873, 874 };
	public static final int[] SWARD_ICON_LIST = { 875, 876, 877, 878, 879, 880 };
	public static final int[] LOCKSWARD_PIC_LIST = { 881, 882, 883, 884, 885 };
	public static final int[] LOCKSWARD_ICON_LIST = { 886, 887, 888, 889 };
	public static final int[] SWARD_STATUS_LIST = { 890, 891, 892 };
	public static final int[] SWARD_DESC_LIST = { 893, 894, 895, 896, 897 };
	// 刀光星星动画，按刀
	public static final int[] SPLASH_STAR_ANIM = { ANIM_SWD1XIAOGUO, ANIM_SWD2XIAOGUO,
			ANIM_SWD3XIAOGUO, ANIM_SWD4XIAOGUO, ANIM_SWD5XIAOGUO, ANIM_TEXIAOZIDANHUOHUA };

	// 果汁痕迹：5 种，每种 4 张
	public static final int[][] IMG_IMPRINT = { { 898, 899, 900, 901 }, { 902, 903, 904, 905 },
			{ 906, 907, 908, 909 }, { 910, 911, 912, 913 }, { 914, 915, 916, 917 } };
	// 大水果爆炸星星
	public static final int[] BIGFRUIT_BOMBSTAR = { 918, 919, 920 };

	// 效果动画，按效果类型 0-3：刀光星星、连击、碎片、炸弹爆炸
	public static final int[] EFFECT_ANIM_PATH = { ANIM_SWD1XIAOGUO, ANIM_COMBO_BLITZ,
			ANIM_BAISELIZI, ANIM_ZHADANBAOZHA };
	// 效果图片，行 = 效果编号 - 100；第二张为数字条
	public static final int[][] EFFECT_IMG_PATH = { { 921, 922 }, { 923 }, { 924, 925 }, { 926 },
			{ 927 }, { 928 }, { 929 }, { 930, 931 }, { 932 }, { 933 }, { 934 }, { 935 }, { 936 },
			{ 937 } };
	// 水果碎片动画，按 FruitTable 的碎片类型 1-12；倒数第二个为金色
	public static final int[] ANIM_FRAGMENT_LIST = { ANIM_BAISELIZI, ANIM_CAIDANLIZI,
			ANIM_FANGKUAILIZI, ANIM_HONGSELIZI, ANIM_HUABANLIZI, ANIM_HUANGSELIZI, ANIM_JUHUANGLIZI,
			ANIM_MILILIZI, ANIM_SHANGUANGLIZI, ANIM_TAOXINLIZI, ANIM_JINQIANLIZI, ANIM_LVSELIZI };

	// 物品分组（ConstConfig 物品）
	public static final int[] SPECIAL_LIST = { 6 };
	/**
	 * Item groups. FRUIT_LIST skips 6, which sits alone in SPECIAL_LIST, and ids 37 to 45 belong
	 * to none of these groups.
	 */
	public static final int[] BANANA_LIST = { 46, 47, 48 };
	public static final int[] FRUIT_LIST = { 0, 1, 2, 3, 4, 5, 7 };
	public static final int[] VEGETABLE_LIST = { 8, 9, 10, 11, 12, 13, 14, 15 };
	public static final int[] FRANCE_LIST = { 16, 17, 18, 19, 20 };
	public static final int[] JAPAN_LIST = { 21, 22, 23, 24, 25 };
	public static final int[] USA_LIST = { 26, 27, 28, 29, 30, 31, 32 };
	public static final int[] MEAST_LIST = { 33, 34, 35, 36 };

	// 音效（SoundConfig）
	public static final int[] DAZHAO_SOUND = { 23, 24, 25, 26, 23, 24, 25, 26 };
	public static final int[] COUNTDOWN_SOUND = { 0, 1, 2 };
	public static final int[] ADD_STAR = { 81, 82, 83 };
	/**
	 * The first four combo steps share sound 16; the sound only changes from the fifth entry on.
	 */
	public static final int[] COMBO_SOUND_LIST = { 16, 16, 16, 16, 17, 18, 19, 20, 21 };
	public static final int[] COMBO_BLITZ_SOUND_LIST = { 4, 5, 6, 7, 8, 9 };
	public static final int[] FRUIT_SPLIT_SOUND_LIST = { 37, 38, 39, 40, 41 };
	public static final int[] FRUIT_HIT_SOUND_LIST = { 66, 90, 32, 52, 57, 3 };
	/**
	 * Rows are jagged. Row 5 holds a single id, 3, so a lookup must use that row's own length
	 * rather than assume four entries.
	 */
	public static final int[][] SPLASH_SOUND_LIST = { { 62, 63, 64, 65 }, { 86, 87, 88, 89 },
			{ 28, 29, 30, 31 }, { 48, 49, 50, 51 }, { 53, 54, 55, 56 }, { 3 } };

	// 数字条：编号 0 为通用数字
	private static final int[] NUM_IMG = { 938 };
	/**
	 * Parallel to NUM_IMG: the character at position k of the string matches the k-th cell of the
	 * number strip. Only id 0 exists, so any other id makes both getters throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final String[] NUM_CONFIG = { "0123456789" };

	/**
	 * Loads the strip through World.getImg on each call, using the image id in NUM_IMG[id].
	 */
	public static GImage getNumImg(int id) {
		return World.getImg(NUM_IMG[id]);
	}

	public static String getNumConfig(int id) {
		return NUM_CONFIG[id];
	}

	private static final String[] FAMILY_NAME = { "王", "李", "张", "刘", "陈", "杨", "赵", "黄", "周",
			"吴", "林", "孙" };
	private static final String[][] GIVEN_NAME = {
			{ "伟", "强", "磊", "军", "勇", "杰", "涛", "斌", "浩", "鹏" },
			{ "芳", "娜", "敏", "静", "丽", "艳", "婷", "雪", "琳", "燕" } };

	/**
	 * 随机名字：姓加一到两个字的名，sex 0 为男，1 为女
	 */
	public static String randomName(Random random, int sex) {
		// Only 0 selects the first row. Any other value, including negative numbers, selects the
		// second.
		String[] given = GIVEN_NAME[sex == 0 ? 0 : 1];
		// One family name out of 12, then one given character out of the 10 in the chosen row.
		String name = FAMILY_NAME[random.nextInt(FAMILY_NAME.length)]
				+ given[random.nextInt(given.length)];
		// Half the time a second character is added. It is drawn independently, so it can repeat
		// the first, and the result is two or three characters long.
		if (random.nextBoolean()) {
			name += given[random.nextInt(given.length)];
		}
		return name;
	}
}
