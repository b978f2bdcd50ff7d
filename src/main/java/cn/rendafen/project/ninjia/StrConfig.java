/*
 * Declares the int ids named STR_, grouped in numeric runs. No text lives here. The values are
 * written partly in hex and partly in decimal and are declared out of numeric order, so convert
 * them to one base before looking for neighbours or a free id. For example, STR_切割标签_香蕉 = 200 is
 * 0xc8, directly after 0xc7.
 */
package cn.rendafen.project.ninjia;

public interface StrConfig {

    int STR_LV包 = 0x10;
    int STR_人物兑换碎片 = 0xda;
    int STR_关于描述 = 0x6e;
    int STR_关卡星要求 = 0xd7;
    int STR_减少道具提示 = 0xd4;
    /**
     * Each 切割标签 id is its 切割条件 id plus 5: 切割物品 goes from 0xbf to 0xc4, and 香蕉 goes from 0xc3 to
     * 0xc8, written as 200.
     */
    int STR_切割条件_切割暴击 = 0xc0;
    int STR_切割条件_切割物品 = 0xbf;
    int STR_切割条件_切割连击 = 0xc1;
    int STR_切割条件_大招 = 0xc2;
    int STR_切割条件_香蕉 = 0xc3;
    int STR_切割标签_切割暴击 = 0xc5;
    int STR_切割标签_切割物品 = 0xc4;
    int STR_切割标签_切割连击 = 0xc6;
    int STR_切割标签_大招 = 0xc7;
    int STR_切割标签_香蕉 = 200;
    int STR_切割目标标签 = 0xd3;
    int STR_列表为空 = 201;
    int STR_升星成功 = 260;
    int STR_卡牌 = 0x23;
    int STR_土豪金刀描述 = 0x2c;
    int STR_封面 = 0xb6;
    int STR_彩蛋 = 0x25;
    int STR_情书 = 0x13;
    int STR_手枪 = 0x21;
    /**
     * Each 抽奖描述 id is the 抽奖标题 id with the same suffix plus 0x22 (34). 人物1 has title 0x89 and
     * description 0xab, and 幸运双倍卡 has 0x74 and 150 (0x96).
     */
    int STR_抽奖描述_中送清屏卡 = 0x94;
    int STR_抽奖描述_人物1 = 0xab;
    int STR_抽奖描述_人物2 = 0xac;
    int STR_抽奖描述_人物3 = 0xad;
    int STR_抽奖描述_人物4 = 0xae;
    int STR_抽奖描述_人物5 = 0xaf;
    int STR_抽奖描述_人物6 = 0xb0;
    int STR_抽奖描述_人物7 = 0xb1;
    int STR_抽奖描述_人物8 = 0xb2;
    /**
     * The eight 人物碎片 descriptions run from 0xa3 to 0xaa, and the last is written as decimal 170.
     */
    int STR_抽奖描述_人物碎片1 = 0xa3;
    int STR_抽奖描述_人物碎片2 = 0xa4;
    int STR_抽奖描述_人物碎片3 = 0xa5;
    int STR_抽奖描述_人物碎片4 = 0xa6;
    int STR_抽奖描述_人物碎片5 = 0xa7;
    int STR_抽奖描述_人物碎片6 = 0xa8;
    int STR_抽奖描述_人物碎片7 = 0xa9;
    int STR_抽奖描述_人物碎片8 = 170;
    int STR_抽奖描述_体力恢复中 = 0x98;
    int STR_抽奖描述_体力恢复大 = 0x99;
    int STR_抽奖描述_体力恢复小 = 0x97;
    int STR_抽奖描述_光芒神剑 = 0xa2;
    int STR_抽奖描述_免费双倍卡 = 0x91;
    int STR_抽奖描述_免费时间卡 = 0x9a;
    int STR_抽奖描述_双倍卡礼包 = 0x9e;
    int STR_抽奖描述_双倍赠时间 = 0x92;
    int STR_抽奖描述_大送清屏卡 = 0x9b;
    int STR_抽奖描述_小送清屏卡 = 0x93;
    int STR_抽奖描述_幸运双倍卡 = 150;
    int STR_抽奖描述_幸运金币 = 160;
    int STR_抽奖描述_时间卡礼包 = 0x9c;
    int STR_抽奖描述_清屏卡礼包 = 0x95;
    int STR_抽奖描述_特价清屏卡 = 0x9d;
    int STR_抽奖描述_狂送清屏卡 = 0x9f;
    int STR_抽奖描述_狂送金币 = 0xa1;
    /**
     * The titles span 0x6f to 0x90, which is 34 ids, and the descriptions span 0x91 to 0xb2. That
     * is why the offset between them is exactly 34.
     */
    int STR_抽奖标题_中送清屏卡 = 0x72;
    int STR_抽奖标题_人物1 = 0x89;
    int STR_抽奖标题_人物2 = 0x8a;
    int STR_抽奖标题_人物3 = 0x8b;
    int STR_抽奖标题_人物4 = 140;
    int STR_抽奖标题_人物5 = 0x8d;
    int STR_抽奖标题_人物6 = 0x8e;
    int STR_抽奖标题_人物7 = 0x8f;
    int STR_抽奖标题_人物8 = 0x90;
    int STR_抽奖标题_人物碎片1 = 0x81;
    int STR_抽奖标题_人物碎片2 = 130;
    int STR_抽奖标题_人物碎片3 = 0x83;
    int STR_抽奖标题_人物碎片4 = 0x84;
    int STR_抽奖标题_人物碎片5 = 0x85;
    int STR_抽奖标题_人物碎片6 = 0x86;
    int STR_抽奖标题_人物碎片7 = 0x87;
    int STR_抽奖标题_人物碎片8 = 0x88;
    int STR_抽奖标题_体力恢复中 = 0x76;
    int STR_抽奖标题_体力恢复大 = 0x77;
    int STR_抽奖标题_体力恢复小 = 0x75;
    int STR_抽奖标题_光芒神剑 = 0x80;
    int STR_抽奖标题_免费双倍卡 = 0x6f;
    int STR_抽奖标题_免费时间卡 = 120;
    int STR_抽奖标题_双倍卡礼包 = 0x7c;
    int STR_抽奖标题_双倍赠时间 = 0x70;
    int STR_抽奖标题_大送清屏卡 = 0x79;
    int STR_抽奖标题_小送清屏卡 = 0x71;
    int STR_抽奖标题_幸运双倍卡 = 0x74;
    int STR_抽奖标题_幸运金币 = 0x7e;
    int STR_抽奖标题_时间卡礼包 = 0x7a;
    int STR_抽奖标题_清屏卡礼包 = 0x73;
    int STR_抽奖标题_特价清屏卡 = 0x7b;
    int STR_抽奖标题_狂送清屏卡 = 0x7d;
    int STR_抽奖标题_狂送金币 = 0x7f;
    int STR_拥有碎片 = 0xca;
    /**
     * The 新手礼包 ids 0x100 to 0x103 and STR_升星成功 = 260 (0x104) are the only values above 0xff.
     */
    int STR_新手礼包展示内容 = 0x101;
    int STR_新手礼包展示标题 = 0x100;
    int STR_新手礼包领取内容 = 0x103;
    int STR_新手礼包领取标题 = 0x102;
    int STR_无切割要求提示 = 0xd5;
    int STR_无限清屏卡标签 = 0xd0;
    int STR_时间卡使用提示 = 0xcf;
    int STR_暴击加成标签 = 0xcc;
    /**
     * The 描述 ids for 木刀, 爪子, 电锯, 激光剑 and 土豪金刀 run from 40 to 44 (0x28 to 0x2c), directly before
     * the level descriptions.
     */
    int STR_木刀描述 = 40;
    int STR_水蜜桃 = 7;
    int STR_汉堡 = 0x1a;
    int STR_水果 = 0x26;
    int STR_欢迎界面1 = 0xec;
    int STR_欢迎界面2 = 0xed;
    int STR_洋葱 = 13;
    int STR_激光剑描述 = 0x2b;
    int STR_烤羊腿 = 0x22;
    int STR_爪子描述 = 0x29;
    int STR_玩家使用百分比 = 0xd6;
    int STR_玫瑰 = 0x12;
    int STR_登录奖励金币 = 0xee;
    int STR_连击加成标签 = 0xcd;
    int STR_连续登录标题1 = 0xf6;
    int STR_连续登录标题2 = 0xf7;
    int STR_登录抽奖 = 0xd8;
    int STR_阿拉丁神灯 = 0x24;

    /**
     * From 人物2 on, name and description alternate: 人物n名字 = 96 + 2*(n − 2), and the description is
     * one more. So 人物8 gets 108 (0x6c) and 109 (0x6d). 人物1 instead has 93 and two descriptions, 94
     * and 95, declared further down.
     */
    int STR_人物2名字 = 0x60;
    int STR_人物2描述 = 0x61;
    int STR_人物3名字 = 0x62;
    int STR_人物3描述 = 0x63;
    int STR_人物4名字 = 100;
    int STR_人物4描述 = 0x65;
    int STR_人物5名字 = 0x66;
    int STR_人物5描述 = 0x67;
    int STR_人物6名字 = 0x68;
    int STR_人物6描述 = 0x69;
    int STR_人物7名字 = 0x6a;
    int STR_人物7描述 = 0x6b;
    int STR_人物8名字 = 0x6c;
    int STR_人物8描述 = 0x6d;
    int STR_LV2_10描述 = 0x42;
    int STR_LV2_11描述 = 0x43;
    int STR_LV2_12描述 = 0x44;
    int STR_LV3_10描述 = 0x4e;
    int STR_LV3_11描述 = 0x4f;
    int STR_LV3_12描述 = 80;
    int STR_LV4_10描述 = 0x5a;
    int STR_LV4_11描述 = 0x5b;
    int STR_LV4_12描述 = 0x5c;
    /**
     * The level descriptions follow STR_LVn_m描述 = 45 + 12*(n − 1) + (m − 1), giving each LV 12
     * slots. LV3_1 is 45 + 24 = 69 (0x45), and LV4_12 is 45 + 36 + 11 = 92 (0x5c).
     */
    int STR_LV1_1描述 = 0x2d;
    int STR_LV1_10描述 = 0x36;
    int STR_LV1_11描述 = 0x37;
    int STR_LV1_12描述 = 0x38;
    int STR_LV2_1描述 = 0x39;
    int STR_LV2_2描述 = 0x3a;
    int STR_LV2_3描述 = 0x3b;
    int STR_LV2_4描述 = 60;
    int STR_LV2_5描述 = 0x3d;
    int STR_LV2_6描述 = 0x3e;
    int STR_LV2_7描述 = 0x3f;
    int STR_LV2_8描述 = 0x40;
    int STR_LV2_9描述 = 0x41;
    int STR_LV3_1描述 = 0x45;
    int STR_LV3_2描述 = 70;
    int STR_LV3_3描述 = 0x47;
    int STR_LV3_4描述 = 0x48;
    int STR_LV3_5描述 = 0x49;
    int STR_LV3_6描述 = 0x4a;
    int STR_LV3_7描述 = 0x4b;
    int STR_LV3_8描述 = 0x4c;
    int STR_LV3_9描述 = 0x4d;
    int STR_LV4_1描述 = 0x51;
    int STR_LV4_2描述 = 0x52;
    int STR_LV4_3描述 = 0x53;
    int STR_LV4_4描述 = 0x54;
    int STR_LV4_5描述 = 0x55;
    int STR_LV4_6描述 = 0x56;
    int STR_LV4_7描述 = 0x57;
    int STR_LV4_8描述 = 0x58;
    int STR_LV4_9描述 = 0x59;
    int STR_LV1_2描述 = 0x2e;
    int STR_LV1_3描述 = 0x2f;
    int STR_LV1_4描述 = 0x30;
    int STR_LV1_5描述 = 0x31;
    int STR_LV1_6描述 = 50;
    int STR_LV1_7描述 = 0x33;
    int STR_LV1_8描述 = 0x34;
    int STR_LV1_9描述 = 0x35;
    int STR_分数加成标签 = 0xcb;
    int STR_联通关于描述 = 0xba;
    int STR_设置 = 0xb5;
    int STR_重开 = 0xb4;
    int STR_继续 = 0xb3;
    int STR_一打美元 = 0x20;
    int STR_电信关于描述 = 0xbb;
    /**
     * 登录奖励物品1 to 7 are 0xef to 0xf5, and 登录奖励礼包名称1 to 7 are 0xf9 to 0xff, so each pack name is its
     * item id plus 10.
     */
    int STR_登录奖励物品5 = 0xf3;
    int STR_登录奖励物品4 = 0xf2;
    int STR_登录奖励物品3 = 0xf1;
    int STR_登录奖励物品2 = 0xf0;
    int STR_登录奖励物品1 = 0xef;
    int STR_电锯描述 = 0x2a;
    int STR_移动MM关于描述 = 0xb8;
    int STR_注册警告1 = 0xbc;
    int STR_登录奖励礼包名称3 = 0xfb;
    int STR_登录奖励物品7 = 0xf5;
    int STR_登录奖励物品6 = 0xf4;
    int STR_碎片不足提示 = 0xeb;
    int STR_点击屏幕提示 = 0xea;
    int STR_登录奖励礼包名称4 = 0xfc;
    int STR_登录奖励礼包名称7 = 0xff;
    int STR_登录奖励礼包名称6 = 0xfe;
    int STR_登录奖励礼包名称5 = 0xfd;
    int STR_登录奖励礼包名称2 = 0xfa;
    int STR_登录奖励礼包名称1 = 0xf9;
    int STR_礼包内容描述 = 0xf8;
    int STR_网络加载中 = 0xdb;
    int STR_购买成功 = 220;
    /**
     * GAMETIP1 to GAMETIP13 are consecutive from 0xdd, so tip k is 0xdc + k. GAMETIP10 is written
     * as decimal 230 (0xe6).
     */
    int STR_GAMETIP1 = 0xdd;
    int STR_GAMETIP2 = 0xde;
    int STR_GAMETIP3 = 0xdf;
    int STR_GAMETIP4 = 0xe0;
    int STR_GAMETIP5 = 0xe1;
    int STR_GAMETIP6 = 0xe2;
    int STR_GAMETIP7 = 0xe3;
    int STR_GAMETIP8 = 0xe4;
    int STR_GAMETIP9 = 0xe5;
    int STR_GAMETIP10 = 230;
    int STR_GAMETIP11 = 0xe7;
    int STR_GAMETIP12 = 0xe8;
    int STR_GAMETIP13 = 0xe9;
    int STR_IPONE = 0x1d;
    int STR_恭喜抽到 = 0xd9;
    /**
     * Every id from 0 (STR_青苹果) to 39 (STR_蔬菜) is used, some declared here and some higher up,
     * such as STR_水蜜桃 = 7 and STR_LV包 = 16. A new id in this range would collide with one of them.
     */
    int STR_青苹果 = 0;
    int STR_橙子 = 1;
    int STR_梨子 = 2;
    int STR_猕猴桃 = 3;
    int STR_西瓜 = 4;
    int STR_菠萝 = 5;
    int STR_火龙果 = 6;
    int STR_包菜 = 8;
    int STR_紫萝卜 = 9;
    int STR_南瓜 = 10;
    int STR_玉米 = 11;
    int STR_蘑菇 = 12;
    int STR_茄子 = 14;
    int STR_西红柿 = 15;
    int STR_红酒香槟 = 17;
    int STR_花 = 20;
    int STR_饭团 = 21;
    int STR_面具 = 22;
    int STR_灯笼 = 23;
    int STR_娃娃 = 24;
    int STR_东亚病夫招牌 = 25;
    int STR_易拉罐 = 27;
    int STR_橄榄球 = 28;
    int STR_美帝盾牌 = 30;
    int STR_电脑大屁股显示器 = 31;
    int STR_蔬菜 = 39;
    int STR_人物1名字 = 93;
    int STR_人物1描述1 = 94;
    int STR_人物1描述2 = 95;
    /**
     * The decimal ids 183, 185, 189 and 190 are 0xb7, 0xb9, 0xbd and 0xbe. They fill the gaps in
     * the 0xb3 to 0xbf run declared earlier.
     */
    int STR_帮助 = 183;
    int STR_移动基地关于描述 = 185;
    int STR_注册警告2 = 189;
    int STR_帮助文字 = 190;
    int STR_初始加成标签 = 206;
    int STR_租用金刀标签 = 209;
    /**
     * STR_租用金刀标签 = 209 and this id, 210, are 0xd1 and 0xd2. They close the gap between STR_无限清屏卡标签
     * (0xd0) and STR_切割目标标签 (0xd3).
     */
    int STR_炸弹免疫标签 = 210;
}
