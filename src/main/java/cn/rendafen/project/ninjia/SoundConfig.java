/*
 * Gives each sound effect an int id that is also its index into FILE_BGS, so FILE_BGS[SOUND_CLICK]
 * is FILE_BGS[15], "click.ogg". The ids run from 0 to 90 without gaps, and the array holds 91
 * names in the same order. Adding, removing or reordering a constant therefore means editing the
 * array at the same position.
 */
package cn.rendafen.project.ninjia;

public interface SoundConfig {

    int SOUND_1 = 0;
    int SOUND_2 = 1;
    int SOUND_3 = 2;
    /**
     * Counting starts at 0, so id 3 is the fourth array slot, "ak47.ogg". An insertion before it
     * would shift it and every later sound.
     */
    int SOUND_AK47 = 3;
    /**
     * Each numbered family takes consecutive ids, so one member can be reached from the first by
     * an offset, for example SOUND_BLITZ1 + 2 = 6 = SOUND_BLITZ3.
     */
    int SOUND_BLITZ1 = 4;
    int SOUND_BLITZ2 = 5;
    int SOUND_BLITZ3 = 6;
    int SOUND_BLITZ4 = 7;
    int SOUND_BLITZ5 = 8;
    int SOUND_BLITZ6 = 9;
    int SOUND_BOMB = 10;
    int SOUND_BOMBFLY = 11;
    int SOUND_BOMBIN = 12;
    int SOUND_CHOOSESWORD = 13;
    int SOUND_CHOUJIANG = 14;
    int SOUND_CLICK = 15;
    /**
     * The combo family starts at 16 for combo3, so combo n sits at 13 + n, and combo8 is 21.
     */
    int SOUND_COMBO3 = 16;
    int SOUND_COMBO4 = 17;
    int SOUND_COMBO5 = 18;
    int SOUND_COMBO6 = 19;
    int SOUND_COMBO7 = 20;
    int SOUND_COMBO8 = 21;
    int SOUND_CRITICAL = 22;
    /**
     * These names count from 0, so SOUND_DAZHAO0 + k is dazhao k, for example 23 + 2 = 25 for
     * dazhao2.
     */
    int SOUND_DAZHAO0 = 23;
    int SOUND_DAZHAO1 = 24;
    int SOUND_DAZHAO2 = 25;
    int SOUND_DAZHAO3 = 26;
    int SOUND_DIANCUO = 27;
    int SOUND_DIANJU1 = 28;
    int SOUND_DIANJU2 = 29;
    int SOUND_DIANJU3 = 30;
    int SOUND_DIANJU4 = 31;
    int SOUND_DIANJUHIT = 32;
    int SOUND_DIANJUQIEZHADAN = 33;
    int SOUND_FANHUI = 34;
    int SOUND_FONTIN1 = 35;
    int SOUND_FONTIN2 = 36;
    int SOUND_FRUITCUT1 = 37;
    int SOUND_FRUITCUT2 = 38;
    int SOUND_FRUITCUT3 = 39;
    int SOUND_FRUITCUT4 = 40;
    int SOUND_FRUITCUT5 = 41;
    int SOUND_GO = 42;
    int SOUND_HUANHU = 43;
    /**
     * intro0 to intro3 take ids 44 to 47 and follow the same zero-based pattern as dazhao.
     */
    int SOUND_INTRO0 = 44;
    int SOUND_INTRO1 = 45;
    int SOUND_INTRO2 = 46;
    int SOUND_INTRO3 = 47;
    int SOUND_JIGUANG1 = 48;
    int SOUND_JIGUANG2 = 49;
    int SOUND_JIGUANG3 = 50;
    int SOUND_JIGUANG4 = 51;
    int SOUND_JIGUANGHIT = 52;
    int SOUND_JINDAO1 = 53;
    int SOUND_JINDAO2 = 54;
    int SOUND_JINDAO3 = 55;
    int SOUND_JINDAO4 = 56;
    int SOUND_JINGDAOHIT = 57;
    int SOUND_KISS = 58;
    int SOUND_LIAOLIZHUNBEI = 59;
    int SOUND_LOSE = 60;
    int SOUND_MEINVZHANSHI = 61;
    int SOUND_MUDAO1 = 62;
    int SOUND_MUDAO2 = 63;
    int SOUND_MUDAO3 = 64;
    int SOUND_MUDAO4 = 65;
    int SOUND_MUDAOHIT = 66;
    int SOUND_QIEKUANGREXIANGJIAO = 67;
    int SOUND_QIELENGDONGXIANGJIAO = 68;
    int SOUND_QIESHUANGBEIXIANGJIAO = 69;
    int SOUND_QUEDING = 70;
    int SOUND_QUIT = 71;
    int SOUND_SHENGLIBEIJING = 72;
    int SOUND_SHENGLIHUANHU = 73;
    int SOUND_SHIBAIBEIJING = 74;
    /**
     * Its array entry is the only one with an .mp3 name, while every other entry is .ogg.
     */
    int SOUND_SHIJIANDAO = 75;
    int SOUND_SKILLOVER = 76;
    int SOUND_STARTGAME = 77;
    int SOUND_SUPERACTBACK = 78;
    int SOUND_SUPERACTMARK = 79;
    int SOUND_TEXIEDASHUIGUO = 80;
    int SOUND_TIEXINGXING1 = 81;
    int SOUND_TIEXINGXING2 = 82;
    int SOUND_TIEXINGXING3 = 83;
    int SOUND_UNLOCK = 84;
    int SOUND_WIN = 85;
    int SOUND_ZHUAZI1 = 86;
    int SOUND_ZHUAZI2 = 87;
    int SOUND_ZHUAZI3 = 88;
    int SOUND_ZHUAZI4 = 89;
    /**
     * This is the highest id, 90. FILE_BGS.length is 91, one past it, so a new sound takes id 91
     * and its file goes at the end of the array.
     */
    int SOUND_ZHUAZIHIT = 90;

    /**
     * Interface fields are implicitly public static final. final covers only the array reference,
     * so the elements stay assignable and every user shares this one array.
     */
    public String[] FILE_BGS = {
            "1.ogg",
            "2.ogg",
            "3.ogg",
            "ak47.ogg",
            "blitz1.ogg",
            "blitz2.ogg",
            "blitz3.ogg",
            "blitz4.ogg",
            "blitz5.ogg",
            "blitz6.ogg",
            "bomb.ogg",
            "bombfly.ogg",
            "bombin.ogg",
            "choosesword.ogg",
            "choujiang.ogg",
            "click.ogg",
            "combo3.ogg",
            "combo4.ogg",
            "combo5.ogg",
            "combo6.ogg",
            "combo7.ogg",
            "combo8.ogg",
            "critical.ogg",
            "dazhao0.ogg",
            "dazhao1.ogg",
            "dazhao2.ogg",
            "dazhao3.ogg",
            "diancuo.ogg",
            "dianju1.ogg",
            "dianju2.ogg",
            "dianju3.ogg",
            "dianju4.ogg",
            "dianjuhit.ogg",
            "dianjuqiezhadan.ogg",
            "fanhui.ogg",
            "fontin1.ogg",
            "fontin2.ogg",
            "fruitcut1.ogg",
            "fruitcut2.ogg",
            "fruitcut3.ogg",
            "fruitcut4.ogg",
            "fruitcut5.ogg",
            "go.ogg",
            "huanhu.ogg",
            "intro0.ogg",
            "intro1.ogg",
            "intro2.ogg",
            "intro3.ogg",
            "jiguang1.ogg",
            "jiguang2.ogg",
            "jiguang3.ogg",
            "jiguang4.ogg",
            "jiguanghit.ogg",
            "jindao1.ogg",
            "jindao2.ogg",
            "jindao3.ogg",
            "jindao4.ogg",
            "jingdaohit.ogg",
            "kiss.ogg",
            "liaolizhunbei.ogg",
            "lose.ogg",
            "meinvzhanshi.ogg",
            "mudao1.ogg",
            "mudao2.ogg",
            "mudao3.ogg",
            "mudao4.ogg",
            "mudaohit.ogg",
            "qiekuangrexiangjiao.ogg",
            "qielengdongxiangjiao.ogg",
            "qieshuangbeixiangjiao.ogg",
            "queding.ogg",
            "quit.ogg",
            "shenglibeijing.ogg",
            "shenglihuanhu.ogg",
            "shibaibeijing.ogg",
            "shijiandao.mp3",
            "skillover.ogg",
            "startGame.ogg",
            "superactback.ogg",
            "superactmark.ogg",
            "texiedashuiguo.ogg",
            "tiexingxing1.ogg",
            "tiexingxing2.ogg",
            "tiexingxing3.ogg",
            "unlock.ogg",
            "win.ogg",
            "zhuazi1.ogg",
            "zhuazi2.ogg",
            "zhuazi3.ogg",
            "zhuazi4.ogg",
            "zhuazihit.ogg"
    };
}
