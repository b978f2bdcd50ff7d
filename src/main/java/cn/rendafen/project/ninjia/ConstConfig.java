/*
 * Groups of int codes used as table and enum-style indices for game configuration. The CONST_TITLE
 * values 0 to 8 number nine categories: items, level list, fragments, trails, variable list, pass
 * conditions, skill kinds, character fragments and level colors. Each category below has its own
 * run of consecutive codes starting at 0. Most runs end with a COUNT defined as the last code plus
 * one, so COUNT doubles as the size of an array indexed by that category. Appending an entry after
 * the last one means editing that COUNT expression too, or arrays sized by it will be one short.
 */
package cn.rendafen.project.ninjia;

public interface ConstConfig {
	/**
	 * Category numbers 0 to 8 appear in the same order as the code groups that follow in this
	 * file.
	 */
	public static final int CONST_TITLE_物品 = 0;
	public static final int CONST_TITLE_关卡列表 = 1;
	public static final int CONST_TITLE_碎片 = 2;
	public static final int CONST_TITLE_痕迹 = 3;
	public static final int CONST_TITLE_变量列表 = 4;

	public static final int CONST_TITLE_过关条件 = 5;

	public static final int CONST_TITLE_技能类别 = 6;
	public static final int CONST_TITLE_人物碎片 = 7;
	public static final int CONST_TITLE_关卡颜色 = 8;

	/**
	 * Item codes run without gaps from 0 to 57.
	 */
	public static final int CONST_物品_青苹果 = 0;
	public static final int CONST_物品_橙子 = 1;
	public static final int CONST_物品_梨子 = 2;
	public static final int CONST_物品_猕猴桃 = 3;
	public static final int CONST_物品_西瓜 = 4;
	public static final int CONST_物品_菠萝 = 5;
	public static final int CONST_物品_火龙果 = 6;
	public static final int CONST_物品_水蜜桃 = 7;
	public static final int CONST_物品_包菜 = 8;
	public static final int CONST_物品_紫萝卜 = 9;
	public static final int CONST_物品_南瓜 = 10;
	public static final int CONST_物品_玉米 = 11;
	public static final int CONST_物品_蘑菇 = 12;
	public static final int CONST_物品_洋葱 = 13;
	public static final int CONST_物品_茄子 = 14;
	public static final int CONST_物品_西红柿 = 15;
	public static final int CONST_物品_LV包 = 16;
	public static final int CONST_物品_红酒香槟 = 17;
	public static final int CONST_物品_玫瑰 = 18;
	public static final int CONST_物品_情书 = 19;
	public static final int CONST_物品_花 = 20;
	public static final int CONST_物品_饭团 = 21;
	public static final int CONST_物品_面具 = 22;
	public static final int CONST_物品_灯笼 = 23;
	public static final int CONST_物品_娃娃 = 24;
	public static final int CONST_物品_东亚病夫招牌 = 25;
	public static final int CONST_物品_汉堡 = 26;
	public static final int CONST_物品_易拉罐 = 27;
	public static final int CONST_物品_橄榄球 = 28;
	public static final int CONST_物品_IPONE = 29;
	public static final int CONST_物品_美帝盾牌 = 30;
	public static final int CONST_物品_电脑大屁股显示器 = 31;

	public static final int CONST_物品_一打美元 = 32;
	public static final int CONST_物品_手枪 = 33;
	public static final int CONST_物品_烤羊腿 = 34;
	public static final int CONST_物品_卡牌 = 35;
	public static final int CONST_物品_阿拉丁神灯 = 36;
	public static final int CONST_物品_彩蛋 = 37;
	public static final int CONST_物品_元宝 = 38;
	/**
	 * Codes 39 to 44 are named as random picks from a group. They occupy ordinary slots in the
	 * same run as concrete items.
	 */
	public static final int CONST_物品_水果随机 = 39;
	public static final int CONST_物品_蔬菜随机 = 40;
	public static final int CONST_物品_法国随机 = 41;
	public static final int CONST_物品_日本随机 = 42;
	public static final int CONST_物品_美国随机 = 43;
	public static final int CONST_物品_中东随机 = 44;
	public static final int CONST_物品_炸弹 = 45;
	public static final int CONST_物品_狂热香蕉 = 46;
	public static final int CONST_物品_冷冻香蕉 = 47;
	public static final int CONST_物品_双倍香蕉 = 48;
	public static final int CONST_物品_随机香蕉 = 49;
	public static final int CONST_物品_闹铃 = 50;
	public static final int CONST_物品_引导脚本水果 = 51;
	public static final int CONST_物品_引导水果 = 52;
	public static final int CONST_物品_引导触发炸弹 = 53;
	public static final int CONST_物品_引导触发香蕉 = 54;
	public static final int CONST_物品_引导脚本花 = 55;
	public static final int CONST_物品_次引导脚本花 = 56;
	/**
	 * 无 is the last item code, 57, rather than 0, unlike the fragment, trail, condition, skill and
	 * character-fragment groups.
	 */
	public static final int CONST_物品_无 = 57;
	/**
	 * Evaluates to 58, which covers every item code including 无.
	 */
	public static final int CONST_物品_COUNT = CONST_物品_无 + 1;

	/**
	 * Forty-eight level codes form four blocks of twelve. Within a block, the level number n maps
	 * to the block start plus n minus 1.
	 */
	public static final int CONST_关卡列表_LV1_1 = 0;
	public static final int CONST_关卡列表_LV1_2 = 1;
	public static final int CONST_关卡列表_LV1_3 = 2;
	public static final int CONST_关卡列表_LV1_4 = 3;
	public static final int CONST_关卡列表_LV1_5 = 4;
	public static final int CONST_关卡列表_LV1_6 = 5;
	public static final int CONST_关卡列表_LV1_7 = 6;
	public static final int CONST_关卡列表_LV1_8 = 7;
	public static final int CONST_关卡列表_LV1_9 = 8;
	public static final int CONST_关卡列表_LV1_10 = 9;
	public static final int CONST_关卡列表_LV1_11 = 10;
	public static final int CONST_关卡列表_LV1_12 = 11;

	/**
	 * The block start is a literal 12 and must equal CONST_关卡列表_LV1_12 + 1 for the codes to stay
	 * contiguous. Later entries derive from it, so LV2_12 = 12 + 11 = 23.
	 */
	public static final int CONST_关卡列表_LV2_1 = 12;
	public static final int CONST_关卡列表_LV2_2 = CONST_关卡列表_LV2_1 + 1;
	public static final int CONST_关卡列表_LV2_3 = CONST_关卡列表_LV2_1 + 2;
	public static final int CONST_关卡列表_LV2_4 = CONST_关卡列表_LV2_1 + 3;
	public static final int CONST_关卡列表_LV2_5 = CONST_关卡列表_LV2_1 + 4;
	public static final int CONST_关卡列表_LV2_6 = CONST_关卡列表_LV2_1 + 5;
	public static final int CONST_关卡列表_LV2_7 = CONST_关卡列表_LV2_1 + 6;
	public static final int CONST_关卡列表_LV2_8 = CONST_关卡列表_LV2_1 + 7;
	public static final int CONST_关卡列表_LV2_9 = CONST_关卡列表_LV2_1 + 8;
	public static final int CONST_关卡列表_LV2_10 = CONST_关卡列表_LV2_1 + 9;
	public static final int CONST_关卡列表_LV2_11 = CONST_关卡列表_LV2_1 + 10;
	public static final int CONST_关卡列表_LV2_12 = CONST_关卡列表_LV2_1 + 11;

	/**
	 * Starts at 24. For example, LV3_7 = 24 + 6 = 30.
	 */
	public static final int CONST_关卡列表_LV3_1 = 24;
	public static final int CONST_关卡列表_LV3_2 = CONST_关卡列表_LV3_1 + 1;
	public static final int CONST_关卡列表_LV3_3 = CONST_关卡列表_LV3_1 + 2;
	public static final int CONST_关卡列表_LV3_4 = CONST_关卡列表_LV3_1 + 3;
	public static final int CONST_关卡列表_LV3_5 = CONST_关卡列表_LV3_1 + 4;
	public static final int CONST_关卡列表_LV3_6 = CONST_关卡列表_LV3_1 + 5;
	public static final int CONST_关卡列表_LV3_7 = CONST_关卡列表_LV3_1 + 6;
	public static final int CONST_关卡列表_LV3_8 = CONST_关卡列表_LV3_1 + 7;
	public static final int CONST_关卡列表_LV3_9 = CONST_关卡列表_LV3_1 + 8;
	public static final int CONST_关卡列表_LV3_10 = CONST_关卡列表_LV3_1 + 9;
	public static final int CONST_关卡列表_LV3_11 = CONST_关卡列表_LV3_1 + 10;
	public static final int CONST_关卡列表_LV3_12 = CONST_关卡列表_LV3_1 + 11;

	/**
	 * Starts at 36, so the last level, LV4_12, is 36 + 11 = 47.
	 */
	public static final int CONST_关卡列表_LV4_1 = 36;
	public static final int CONST_关卡列表_LV4_2 = CONST_关卡列表_LV4_1 + 1;
	public static final int CONST_关卡列表_LV4_3 = CONST_关卡列表_LV4_1 + 2;
	public static final int CONST_关卡列表_LV4_4 = CONST_关卡列表_LV4_1 + 3;
	public static final int CONST_关卡列表_LV4_5 = CONST_关卡列表_LV4_1 + 4;
	public static final int CONST_关卡列表_LV4_6 = CONST_关卡列表_LV4_1 + 5;
	public static final int CONST_关卡列表_LV4_7 = CONST_关卡列表_LV4_1 + 6;
	public static final int CONST_关卡列表_LV4_8 = CONST_关卡列表_LV4_1 + 7;
	public static final int CONST_关卡列表_LV4_9 = CONST_关卡列表_LV4_1 + 8;
	public static final int CONST_关卡列表_LV4_10 = CONST_关卡列表_LV4_1 + 9;
	public static final int CONST_关卡列表_LV4_11 = CONST_关卡列表_LV4_1 + 10;
	public static final int CONST_关卡列表_LV4_12 = CONST_关卡列表_LV4_1 + 11;

	/**
	 * Evaluates to 47 + 1 = 48, which equals 4 blocks times 12 levels.
	 */
	public static final int CONST_关卡列表_COUNT = CONST_关卡列表_LV4_12 + 1;

	/**
	 * 0 is the empty fragment, and COUNT comes out as 13.
	 */
	public static final int CONST_碎片_无 = 0;
	public static final int CONST_碎片_白色 = 1;
	public static final int CONST_碎片_橘色 = 2;
	public static final int CONST_碎片_绿色 = 3;
	public static final int CONST_碎片_红色 = 4;
	public static final int CONST_碎片_黄色 = 5;
	public static final int CONST_碎片_金星 = 6;
	public static final int CONST_碎片_花瓣 = 7;
	public static final int CONST_碎片_桃心 = 8;
	public static final int CONST_碎片_招牌碎片 = 9;
	public static final int CONST_碎片_显示器碎片 = 10;
	public static final int CONST_碎片_闹铃 = 11;
	public static final int CONST_碎片_纸屑 = 12;
	public static final int CONST_碎片_COUNT = CONST_碎片_纸屑 + 1;

	/**
	 * The five color names share the values 1 to 5 with the same-named fragment codes above.
	 * CONST_痕迹_COUNT is 6.
	 */
	public static final int CONST_痕迹_无 = 0;
	public static final int CONST_痕迹_白色 = 1;
	public static final int CONST_痕迹_橘色 = 2;
	public static final int CONST_痕迹_绿色 = 3;
	public static final int CONST_痕迹_红色 = 4;
	public static final int CONST_痕迹_黄色 = 5;

	public static final int CONST_痕迹_COUNT = CONST_痕迹_黄色 + 1;

	/**
	 * Six tunable values, indices 0 to 5. The names pair them as minimum and maximum or give
	 * single quantities. COUNT is 6.
	 */
	public static final int CONST_变量列表_狂热香蕉间隔最小值 = 0;
	public static final int CONST_变量列表_狂热香蕉间隔最大值 = 1;
	public static final int CONST_变量列表_香蕉特效时个数 = 2;
	public static final int CONST_变量列表_重力加速度 = 3;
	public static final int CONST_变量列表_水果旋转最低速度 = 4;
	public static final int CONST_变量列表_水果旋转最高速度 = 5;
	public static final int CONST_变量列表_COUNT = CONST_变量列表_水果旋转最高速度 + 1;

	/**
	 * 0 means no condition. Codes 1 to 5 name what must be done, and COUNT is 6.
	 */
	public static final int CONST_过关条件_无 = 0;
	public static final int CONST_过关条件_切割物品 = 1;
	public static final int CONST_过关条件_暴击 = 2;
	public static final int CONST_过关条件_连击 = 3;
	public static final int CONST_过关条件_发动大招 = 4;
	public static final int CONST_过关条件_切割香蕉 = 5;

	public static final int CONST_过关条件_COUNT = CONST_过关条件_切割香蕉 + 1;

	/**
	 * 0 is no skill kind. COUNT is 4.
	 */
	public static final int CONST_技能类别_无 = 0;
	public static final int CONST_技能类别_暴击 = 1;
	public static final int CONST_技能类别_连击 = 2;
	public static final int CONST_技能类别_初始加成 = 3;

	public static final int CONST_技能类别_COUNT = CONST_技能类别_初始加成 + 1;

	/**
	 * 0 means none, and codes 1 to 8 are numbered the same as the character they belong to. COUNT
	 * is 9, so an array sized by it reserves slot 0.
	 */
	public static final int CONST_人物碎片_无 = 0;
	public static final int CONST_人物碎片_人物1碎片 = 1;
	public static final int CONST_人物碎片_人物2碎片 = 2;
	public static final int CONST_人物碎片_人物3碎片 = 3;
	public static final int CONST_人物碎片_人物4碎片 = 4;
	public static final int CONST_人物碎片_人物5碎片 = 5;
	public static final int CONST_人物碎片_人物6碎片 = 6;
	public static final int CONST_人物碎片_人物7碎片 = 7;
	public static final int CONST_人物碎片_人物8碎片 = 8;
	public static final int CONST_人物碎片_COUNT = CONST_人物碎片_人物8碎片 + 1;

	/**
	 * This group has no none entry: all four codes 0 to 3 are colors, and COUNT is 4.
	 */
	public static final int CONST_关卡颜色_绿 = 0;
	public static final int CONST_关卡颜色_黄 = 1;
	public static final int CONST_关卡颜色_蓝 = 2;
	public static final int CONST_关卡颜色_紫 = 3;

	public static final int CONST_关卡颜色_COUNT = CONST_关卡颜色_紫 + 1;
}
