/*
 * Holds the player's saved progress and the state of the level being played in a scene-and-level
 * game. The static LEVEL_* tables are filled once by loadLevelProp and indexed by a flat level
 * number. The per-instance state covers the level-status grid, sword states, eggs and role flags,
 * and save and load write and read it in one fixed order. During a level, resetCondition sets up
 * to two goals, and the add* event methods count toward them. drawCutCon shows that progress, and
 * calcLevelResult combines the goal flags with the score thresholds. setLevelStatus then records
 * the stars, moves the unlock frontier and persists through World.saveRecord.
 */
package cn.rendafen.project.ninjia.ui.data;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.data.RolePropTable;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GObjectData;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

import java.io.IOException;

/**
 * Instance fields form the saved record plus the live goal counters; the static tables are shared
 * by every instance.
 */
public class GameData extends GObjectData {

    /**
     * Values stored in levelStatus: -1 locked, 0 reached but not yet cleared, 1 to 3 stars earned;
     * getSceneStar sums only the positive entries.
     */
    public static final int LEVEL_LOCKED = -1;
    public static final int LEVEL_CURRENT = 0;
    public static final int LEVEL_STAR1 = 1;
    public static final int LEVEL_STAR2 = 2;
    public static final int LEVEL_STAR3 = 3;

    public static final int RANK_STAR1 = 1;
    public static final int RANK_STAR2 = 2;
    public static final int RANK_STAR3 = 3;

    /**
     * levelResult starts at LR_WIN, but calcLevelResult itself returns either LR_LOSE or a star
     * count from 1 to 3.
     */
    public static final int LR_WIN = 0;
    public static final int LR_LOSE = -1;

    public static final int SWARD_MUDAO = 0;
    public static final int SWARD_ZHUAZI = 1;
    public static final int SWARD_DIANJU = 2;
    public static final int SWARD_JIGUANG = 3;
    public static final int SWARD_JINDAO = 4;
    public static final int SWARD_AK47 = 5;
    public static final int SWARD_COUNT = 6;

    public static final int SKILL_BDYTQ = 0;
    public static final int SKILL_HYLZS = 1;
    public static final int SKILL_TMLXZ = 2;
    public static final int SKILL_YSQR = 3;
    public static final int SKILL_COUNT = 4;

    public static final int BANANA_EFF_CRAZE = 0;    // 疯狂
    public static final int BANANA_EFF_FROZEN = 1;   // 冰冻
    public static final int BANANA_EFF_DOUBLE = 2;   // 双倍积分

    /**
     * A flat level number is scene * SCENE_LEVEL_COUNT + level, so scene 2 level 5 is 29;
     * getLevelScore, getLevelTarget and getLevelStatus(int) rely on this mapping.
     */
    public static final int SCENE_COUNT = 4;
    public static final int SCENE_LEVEL_COUNT = 12;

    public static final int SS_UNBUY = 0;
    public static final int SS_UNGEAR = 1;
    public static final int SS_USED = 2;

    /**
     * These arrays stay null until loadLevelProp runs, and each is indexed by the flat level
     * number.
     */
    public static int LEVEL_COUNT;
    public static int[] LEVEL_DESC;
    public static int[] LEVEL_TIME;
    public static int[][] LEVEL_TARGET;
    public static int[][] LEVEL_CONDITION1;
    public static int[][] LEVEL_CONDITION2;
    public static int[] LEVEL_UNLOCK;
    public static int[] LEVEL_POSX;
    public static int[] LEVEL_POSY;
    public static int[] LEVEL_COLOR;

    private static final int BASE_TEXT_SIZE = 24;

    /**
     * Indexed by goal type: 1 item cuts (addItemCut), 2 critical hits, 3 combos, 4 skill uses, 5
     * banana cuts, and 0 means no goal; resetCondition fills %item with World.getStr(item id) and
     * %count with the target.
     */
    public static final String CON_TYPE_STR[] = {
        "",
        "切割%item%count次",
        "做出%count次暴击",
        "做出%count次连击",
        "发动大招%count次",
        "切割到%count次香蕉"
    };

    /**
     * Shorter labels, using the same type index, for the in-level display; they carry no %count
     * because drawCutCon draws the current count and the target separately.
     */
    public static final String CON_LABEL_STR[] = {
        "",
        "切割%item",
        "暴击",
        "连击",
        "发动大招",
        "切割香蕉"
    };

    /**
     * cur* marks the furthest unlocked level (status LEVEL_CURRENT), while sel* marks the level
     * being viewed or played.
     */
    private int curSceneIndex;
    private int curLevelIndex;
    private int selSceneIndex = 0;
    private int selLevelIndex = 0;
    /**
     * Kept at -1 while no level is selected; setSelLevelIndex maintains it.
     */
    private int selLevelDesc = -1;
    private int selSwardIndex = 0;
    /**
     * buySward and gearSward keep exactly one entry at SS_USED; sword 0 starts equipped.
     */
    private int[] sward_status = {SS_USED, SS_UNBUY, SS_UNBUY, SS_UNBUY, SS_UNBUY, SS_UNBUY};
    private int levelResult = LR_WIN;                                      // 关卡成绩
    private int levelRank = 0;                                             // 关卡成绩等级（一、二、三星）
    private int openNewScene = 0;
    /**
     * Four rows of twelve, matching SCENE_COUNT and SCENE_LEVEL_COUNT; load replaces the grid with
     * whatever dimensions were saved.
     */
    public int[][] levelStatus = {
        {LEVEL_CURRENT, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED},
        {LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED},
        {LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED},
        {LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED, LEVEL_LOCKED},};
    /**
     * Set by setLevelStatus when clearing the frontier level opens another one.
     */
    boolean isOpenNewLevel = false;

    public boolean firstLotEggs = true;                // 是否第一次抽取扭蛋
    private int skillID = SKILL_BDYTQ;              // 当前技能ID
    private int bananaEffID = BANANA_EFF_CRAZE;        // 香蕉效果ID
    private boolean firstOverLevel = false;          // 是否第一次通关
    private int eggNum = 0;                 // 扭蛋数量
    /**
     * Both role arrays are indexed by role id and start at MAX_ROLE_COUNT entries; load takes
     * their lengths from the stream.
     */
    private boolean[] unlockRole = {true, false, false, false, false, false, false, false};
    private boolean[] canUseRole = {true, true, true, true, false, false, false, false};
    int role = 0;

    // 判断数据
    public String con1Desc = null;
    /**
     * For each goal, Type indexes the string tables, Item is a string id for World.getStr, Count
     * is the target and CurCount the progress; matchCon turns true once CurCount reaches Count and
     * stays true.
     */
    public int con1Count = 0;
    public int con1Type = 0;
    public int con1Item = 0;
    public int con1CurCount = 0;
    public boolean matchCon1 = false;

    public String con2Desc = null;
    public int con2Count = 0;
    public int con2Type = 0;
    public int con2Item = 0;
    public int con2CurCount = 0;
    public boolean matchCon2 = false;

    /**
     * Set to 0, 1 or 2 by resetCondition; it is 2 whenever goal 2 exists, even if goal 1 is
     * absent.
     */
    public int conNum = 0;

    /**
     * Hold the last count drawn and the current animated text size for each goal row; a changed
     * count restarts a pop-and-shrink effect.
     */
    int drawCutCount1 = 0;
    int drawCutCountSize1;
    int drawCutCount2 = 0;
    int drawCutCountSize2;

    private static final int MAX_ROLE_COUNT = 8;
    /**
     * RolePropTable rows come in groups of six per role, so row = role * 6 + rank; role 2 at rank
     * 3 reads row 15.
     */
    private static final int MAX_ROLE_RANK = 6;

    public GameData() {
    }

    /**
     * Draws the label at x and "/target" at x+162. When the count changes, the number is drawn in
     * red at size 30 and shrinks one point per call until 24. After that it is red if the goal is
     * met and black otherwise.
     */
    private void drawCutCon1(GGraphics g, int x, int y) {
        int color = 0;

        g.setTextSize(BASE_TEXT_SIZE);
        g.drawBorderString(CON_LABEL_STR[con1Type].replace("%item", World.getStr(con1Item)), x, y + 9, 6, 0x000000, 0xFFFFFF);
        g.drawBorderString("/" + con1Count, x + 162, y + 9, 6, 0x000000, 0xFFFFFF);

        // Compares against the last drawn value, so a change is detected on the next draw call
        // after an event method runs.
        if (drawCutCount1 != con1CurCount) {
            drawCutCount1 = con1CurCount;

            g.setColor(0xff0000);
            drawCutCountSize1 = BASE_TEXT_SIZE + 6;
            g.setTextSize(drawCutCountSize1);
            g.drawBorderString(String.valueOf(drawCutCount1), x + 158, y + 9, 10, 0xff0000, 0xFFFFFF);
        } else {
            // The shrink step runs once per draw call, so with 24 as the base the pop lasts seven
            // calls, at sizes 30 down to 24.
            if (drawCutCountSize1 > BASE_TEXT_SIZE) {
                drawCutCountSize1 -= 1;
                g.setTextSize(drawCutCountSize1);
                g.drawBorderString(String.valueOf(drawCutCount1), x + 158, y + 9, 10, 0xff0000, 0xFFFFFF);
            } else {
                color = matchCon1 ? 0xff0000 : 0x000000;
                g.drawBorderString(String.valueOf(drawCutCount1), x + 158, y + 9, 10, color, 0xFFFFFF);
            }
        }
    }

    /**
     * Same steps as drawCutCon1 for goal 2; drawCutCon calls it 32 pixels lower.
     */
    private void drawCutCon2(GGraphics g, int x, int y) {
        int color = 0;

        g.setTextSize(BASE_TEXT_SIZE);
        g.drawBorderString(CON_LABEL_STR[con2Type].replace("%item", World.getStr(con2Item)), x, y + 9, 6, 0x000000, 0xFFFFFF);
        g.drawBorderString("/" + con2Count, x + 162, y + 9, 6, 0x000000, 0xFFFFFF);

        if (drawCutCount2 != con2CurCount) {
            drawCutCount2 = con2CurCount;

            drawCutCountSize2 = BASE_TEXT_SIZE + 6;
            g.setTextSize(drawCutCountSize2);
            g.drawBorderString(String.valueOf(drawCutCount2), x + 158, y + 9, 10, 0xff0000, 0xFFFFFF);
        } else {
            if (drawCutCountSize2 > BASE_TEXT_SIZE) {
                drawCutCountSize2 -= 1;
                g.setTextSize(drawCutCountSize2);
                g.drawBorderString(String.valueOf(drawCutCount2), x + 158, y + 9, 10, 0xff0000, 0xFFFFFF);
            } else {
                color = matchCon2 ? 0xff0000 : 0x000000;
                g.drawBorderString(String.valueOf(drawCutCount2), x + 158, y + 9, 10, color, 0xFFFFFF);
            }
        }
    }

    /**
     * Reads LEVEL_COUNT and then 16 ints per level: one ignored value, the description id, the
     * time, three score targets, two goal triples, and the unlock, x, y and color values.
     */
    public static void loadLevelProp(GDataInputStream is) throws IOException {
        LEVEL_COUNT = is.readInt();
        LEVEL_DESC = new int[LEVEL_COUNT];
        LEVEL_TIME = new int[LEVEL_COUNT];
        LEVEL_TARGET = new int[LEVEL_COUNT][];
        LEVEL_CONDITION1 = new int[LEVEL_COUNT][];
        LEVEL_CONDITION2 = new int[LEVEL_COUNT][];
        LEVEL_UNLOCK = new int[LEVEL_COUNT];
        LEVEL_POSX = new int[LEVEL_COUNT];
        LEVEL_POSY = new int[LEVEL_COUNT];
        LEVEL_COLOR = new int[LEVEL_COUNT];
        for (int i = 0; i < LEVEL_COUNT; i++) {
            // This first int of each record is read only to keep the stream aligned.
            is.readInt();

            LEVEL_DESC[i] = is.readInt();
            // Seconds are stored as milliseconds, so 90 becomes 90000, which getLevelTime returns.
            LEVEL_TIME[i] = is.readInt() * 1000;
            // calcLevelResult treats index i as the score needed for i+1 stars, and getLevelTarget
            // returns index 0.
            LEVEL_TARGET[i] = new int[3];
            for (int j = 0; j < LEVEL_TARGET[i].length; j++) {
                LEVEL_TARGET[i][j] = is.readInt();
            }

            // Each goal triple is type, item string id and required count, in the order
            // resetCondition reads them.
            LEVEL_CONDITION1[i] = new int[3];
            for (int j = 0; j < LEVEL_CONDITION1[i].length; j++) {
                LEVEL_CONDITION1[i][j] = is.readInt();
            }

            LEVEL_CONDITION2[i] = new int[3];
            for (int j = 0; j < LEVEL_CONDITION2[i].length; j++) {
                LEVEL_CONDITION2[i][j] = is.readInt();
            }

            LEVEL_UNLOCK[i] = is.readInt();
            LEVEL_POSX[i] = is.readInt();
            LEVEL_POSY[i] = is.readInt();
            LEVEL_COLOR[i] = is.readInt();
        }
    }

    /**
     * Every event method bumps whichever goals have the matching type, so one event can advance
     * both goals; counting continues past the target.
     */
    public void addComboHit() {
        if (con1Type == 3) {
            con1CurCount += 1;
            if (con1CurCount >= con1Count) {
                matchCon1 = true;
            }
        }
        if (con2Type == 3) {
            con2CurCount += 1;
            if (con2CurCount >= con2Count) {
                matchCon2 = true;
            }
        }
    }

    public void addCriticalHit() {
        if (con1Type == 2) {
            con1CurCount += 1;
            if (con1CurCount >= con1Count) {
                matchCon1 = true;
            }
        }
        if (con2Type == 2) {
            con2CurCount += 1;
            if (con2CurCount >= con2Count) {
                matchCon2 = true;
            }
        }
    }

    public void addCutBanana() {
        if (con1Type == 5) {
            con1CurCount += 1;
            if (con1CurCount >= con1Count) {
                matchCon1 = true;
            }
        }
        if (con2Type == 5) {
            con2CurCount += 1;
            if (con2CurCount >= con2Count) {
                matchCon2 = true;
            }
        }
    }

    public void addEgg(int num) {
        this.eggNum += num;
    }

    /**
     * Item goals also require the cut item to equal the goal's item id.
     */
    public void addItemCut(int cutItem) {
        if (con1Type == 1 && con1Item == cutItem) {
            con1CurCount += 1;
            if (con1CurCount >= con1Count) {
                matchCon1 = true;
            }
        }
        if (con2Type == 1 && con2Item == cutItem) {
            con2CurCount += 1;
            if (con2CurCount >= con2Count) {
                matchCon2 = true;
            }
        }
    }

    public void addStartSkillHit() {
        if (con1Type == 4) {
            con1CurCount += 1;
            if (con1CurCount >= con1Count) {
                matchCon1 = true;
            }
        }
        if (con2Type == 4) {
            con2CurCount += 1;
            if (con2CurCount >= con2Count) {
                matchCon2 = true;
            }
        }
    }

    /**
     * Moves the equipped mark to selSwardIndex, the same way gearSward does; setSelSwardIndex must
     * be called first.
     */
    public void buySward() {
        for (int i = 0; i < sward_status.length; i++) {
            if (sward_status[i] == SS_USED) {
                sward_status[i] = SS_UNGEAR;
            }
        }

        this.sward_status[this.selSwardIndex] = SS_USED;

        // Persists right away, so the equipped change survives a restart without a separate save.
        World.getWorld().saveRecord();
    }

    /**
     * Example: with targets {1000, 2000, 3000}, a score of 2500 and the goals met, the loop skips
     * i=2, stops at i=1 and returns 2 stars; a score of 500 returns LR_LOSE.
     */
    public int calcLevelResult(int score) {
        int result = LR_LOSE;

        // The goals needed depend on conNum: goal 1 alone for 1, both for 2, and none for 0;
        // absent goals were already set to met by resetCondition.
        if (conNum == 1 ? matchCon1 : conNum == 2 ? (matchCon1 && matchCon2) : true) {
            int[] score_target = getLevelScore();

            for (int i = score_target.length - 1; i >= 0; i--) {
                if (score >= score_target[i]) {
                    result = i + 1;
                    break;
                }
            }
        }

        return result;
    }

    public boolean canUseRole(int role) {
        return canUseRole[role];
    }

    /**
     * Draws nothing when conNum is 0, so resetCondition must run first to set the rows.
     */
    public void drawCutCon(GGraphics g, int x, int y) {
        if (conNum == 1) {
            drawCutCon1(g, x, y);
        } else if (conNum == 2) {
            drawCutCon1(g, x, y);
            drawCutCon2(g, x, y + 32);
        }
    }

    public void gearSward() {
        for (int i = 0; i < sward_status.length; i++) {
            if (sward_status[i] == SS_USED) {
                sward_status[i] = SS_UNGEAR;
            }
        }

        this.sward_status[this.selSwardIndex] = GameData.SS_USED;

        World.getWorld().saveRecord();
    }

    public int getBananaEffID() {
        return bananaEffID;
    }

    public int getCurLevelIndex() {
        return curLevelIndex;
    }

    public int getCurSceneIndex() {
        return curSceneIndex;
    }

    public int getEggNum() {
        return eggNum;
    }

    public int getLevelRank() {
        return levelRank;
    }

    public int getLevelResult() {
        return levelResult;
    }

    /**
     * Uses the selected scene and level, and needs loadLevelProp to have run.
     */
    public int[] getLevelScore() {
        return LEVEL_TARGET[selSceneIndex * SCENE_LEVEL_COUNT + selLevelIndex];
    }

    /**
     * Splits a flat number, so level 13 reads scene 1, level 1.
     */
    public int getLevelStatus(int level) {
        int sceneIndex = level / SCENE_LEVEL_COUNT;
        int levelIndex = level % SCENE_LEVEL_COUNT;

        return this.levelStatus[sceneIndex][levelIndex];
    }

    public int getLevelStatus(int sceneIndex, int levelIndex) {
        return this.levelStatus[sceneIndex][levelIndex];
    }

    /**
     * Returns the one-star threshold of the selected level.
     */
    public int getLevelTarget() {
        return LEVEL_TARGET[selSceneIndex * SCENE_LEVEL_COUNT + selLevelIndex][0];
    }

    /**
     * The argument is a flat level number, and the value is in milliseconds.
     */
    public long getLevelTime(int level) {
        return LEVEL_TIME[level];
    }

    public int getOpenNewScene() {
        return openNewScene;
    }

    public int getRoleAddScore() {
        return 0;
    }

    /**
     * 返回人物的解锁价格
     */
    public int getRolePrice(int role) {
        // Reads the rank-0 row of the role's group, so role 3 uses row 18.
        return RolePropTable.getUnlockMoney(role * MAX_ROLE_RANK + 0);
    }

    public RolePropTable getRoleProp(int role) {
        // The row is role * MAX_ROLE_RANK plus the rank World reports for the role passed in.
        return RolePropTable.createTable(role * MAX_ROLE_RANK + World.getWorld().getRoleRank(role));
    }

    /**
     * Sums only positive statuses, so locked (-1) and current (0) add nothing; a fully
     * three-starred scene gives 36.
     */
    public int getSceneStar(int sceneIndex) {
        int star = 0;

        for (int i = 0; i < levelStatus[sceneIndex].length; i++) {
            if (levelStatus[sceneIndex][i] > 0) {
                star += levelStatus[sceneIndex][i];
            }
        }

        return star;
    }

    public int getSelLevelDesc() {
        return selLevelDesc;
    }

    public int getSelLevelIndex() {
        return selLevelIndex;
    }

    public int getSelRoleIndex() {
        return role;
    }

    public int getSelSceneIndex() {
        return selSceneIndex;
    }

    public int getSelSwardIndex() {
        return this.selSwardIndex;
    }

    public int getSkillID() {
        return skillID;
    }

    public int getSwardPower() {
        int power;

        return power = 100;
    }

    public int getSwardStatus(int id) {
        return sward_status[id];
    }

    /**
     * Steps the selection forward and wraps into the next scene, so (0, 11) becomes (1, 0). It
     * raises curLevelIndex only inside the current scene and does not change levelStatus.
     */
    public void gotoNextLevel() {
        selLevelIndex++;
        if (selLevelIndex >= SCENE_LEVEL_COUNT) {
            selSceneIndex++;
            selLevelIndex = 0;
        }
        if (this.curSceneIndex == this.selSceneIndex && selLevelIndex > this.curLevelIndex) {
            this.curLevelIndex = selLevelIndex;

            World.getWorld().saveRecord();
        }
    }

    public boolean isFirstOverLevel() {
        return firstOverLevel;
    }

    public boolean isLockRole(int role) {
        return !unlockRole[role];
    }

    public boolean isOpenNewLevel() {
        return isOpenNewLevel;
    }

    /**
     * Last index is SCENE_LEVEL_COUNT - 1, which is 11.
     */
    public boolean isSceneLastLevel() {
        return selLevelIndex == SCENE_LEVEL_COUNT - 1;
    }

    /**
     * The read order must mirror save field for field, or every value after the first mismatch
     * shifts.
     */
    @Override
    public void load(GDataInputStream is) throws IOException {
        openNewScene = is.readInt();                        // 新开放的场景
        selSceneIndex = is.readInt();
        selLevelIndex = is.readInt();
        curSceneIndex = is.readInt();
        curLevelIndex = is.readInt();
        // Selection is reset to the frontier, so the two saved selection ints are read only to
        // keep the stream position.
        selSceneIndex = this.curSceneIndex;
        selLevelIndex = this.curLevelIndex;

        this.levelStatus = new int[is.readInt()][];
        for (int i = 0; i < this.levelStatus.length; i++) {
            this.levelStatus[i] = new int[is.readInt()];
            for (int j = 0; j < this.levelStatus[i].length; j++) {
                this.levelStatus[i][j] = is.readInt();
            }
        }
        // The array is always SWARD_COUNT long, and entries past the saved count become SS_UNBUY.
        // Each SS_USED entry updates selSwardIndex, so the last one read wins.
        this.sward_status = new int[SWARD_COUNT];
        int swardStatCount = is.readInt();
        for (int j = 0; j < this.sward_status.length; j++) {
            if (j < swardStatCount) {
                this.sward_status[j] = is.readInt();
                if (this.sward_status[j] == GameData.SS_USED) {
                    setSelSwardIndex(j);
                }
            } else {
                this.sward_status[j] = GameData.SS_UNBUY;
            }
        }

        this.firstLotEggs = is.readBoolean();
        this.eggNum = is.readInt();
        this.unlockRole = new boolean[is.readInt()];
        for (int i = 0; i < this.unlockRole.length; i++) {
            this.unlockRole[i] = is.readBoolean();
        }

        this.canUseRole = new boolean[is.readInt()];
        for (int i = 0; i < this.canUseRole.length; i++) {
            this.canUseRole[i] = is.readBoolean();
        }

        this.role = is.readInt();
    }

    public void nextScene() {
    }

    public void removeEgg(int num) {
        this.eggNum -= num;
    }

    /**
     * Takes a flat level number and starts by treating both goals as met. It then clears matchCon
     * for each goal present and resets its progress. The text it returns joins the descriptions
     * with "|"; for example, type 2 with count 5 gives 做出5次暴击. When only goal 2 exists, the text
     * starts with "|".
     */
    public String resetCondition(int levelIndex) {
        conNum = 0;
        // Absent goals stay met, so calcLevelResult's checks pass for them.
        matchCon1 = true;
        matchCon2 = true;

        StringBuffer text = new StringBuffer();
        con1Type = LEVEL_CONDITION1[levelIndex][0];
        if (con1Type != 0) {    // 1号条件存在
            String itemStr;
            con1Item = LEVEL_CONDITION1[levelIndex][1];
            itemStr = World.getStr(con1Item);
            con1Desc = GameData.CON_TYPE_STR[con1Type];
            con1Desc = con1Desc.replace("%item", itemStr);
            con1Count = LEVEL_CONDITION1[levelIndex][2];
            con1Desc = con1Desc.replace("%count", String.valueOf(con1Count));
            text.append(con1Desc);
            con1CurCount = 0;
            conNum = 1;

            matchCon1 = false;
        }
        con2Type = LEVEL_CONDITION2[levelIndex][0];
        if (con2Type != 0) {    // 2号条件存在
            String itemStr;
            con2Item = LEVEL_CONDITION2[levelIndex][1];
            itemStr = World.getStr(con2Item);
            con2Desc = GameData.CON_TYPE_STR[con2Type];
            con2Desc = con2Desc.replace("%item", itemStr);
            con2Count = LEVEL_CONDITION2[levelIndex][2];
            con2Desc = con2Desc.replace("%count", String.valueOf(con2Count));
            text.append("|");
            text.append(con2Desc);
            con2CurCount = 0;
            conNum = 2;

            matchCon2 = false;
        }
        return text.toString();
    }

    /**
     * The write order is what load expects; any change here needs the same change there.
     */
    @Override
    public void save(GDataOutputStream os) throws IOException {
        os.writeInt(openNewScene);
        os.writeInt(selSceneIndex);
        os.writeInt(selLevelIndex);
        os.writeInt(curSceneIndex);
        os.writeInt(curLevelIndex);

        os.writeInt(this.levelStatus.length);
        for (int i = 0; i < this.levelStatus.length; i++) {
            os.writeInt(this.levelStatus[i].length);
            for (int j = 0; j < this.levelStatus[i].length; j++) {
                os.writeInt(this.levelStatus[i][j]);
            }
        }

        // Writes the length before the entries, which lets load tell how many saved entries exist.
        os.writeInt(this.sward_status.length);
        for (int j = 0; j < this.sward_status.length; j++) {
            os.writeInt(this.sward_status[j]);
        }

        os.writeBoolean(this.firstLotEggs);
        os.writeInt(this.eggNum);
        os.writeInt(this.unlockRole.length);
        for (int i = 0; i < this.unlockRole.length; i++) {
            os.writeBoolean(this.unlockRole[i]);
        }

        os.writeInt(this.canUseRole.length);
        for (int i = 0; i < this.canUseRole.length; i++) {
            os.writeBoolean(this.canUseRole[i]);
        }

        os.writeInt(this.role);
    }

    public void setBananaEffID(int bananaEffID) {
        this.bananaEffID = bananaEffID;
    }

    public void setFirstOverLevel(boolean firstOverLevel) {
        this.firstOverLevel = firstOverLevel;
    }

    // <editor-fold defaultstate="collapsed" desc="Property">
    public void setLevelRank(int levelRank) {
        this.levelRank = levelRank;
    }

    public void setLevelResult(int levelResult) {
        this.levelResult = levelResult;
    }
    // </editor-fold>

    public void setLevelStatus(int star) {
        // Overwrites the selected level's stars with the new value, whatever it held before.
        this.levelStatus[selSceneIndex][selLevelIndex] = star;

        this.isOpenNewLevel = false;
        // Unlocking happens only when the cleared level is the frontier; replaying an older level
        // just updates its stars.
        if (selSceneIndex == curSceneIndex && selLevelIndex == curLevelIndex) {

            this.isOpenNewLevel = true;

            // Clearing a scene's last level moves the frontier to level 0 of the next scene and
            // records it as newly opened; for example, (1, 11) becomes (2, 0). In the last scene
            // nothing opens, and isOpenNewLevel goes back to false.
            if (selLevelIndex == (levelStatus[selSceneIndex].length - 1)) {
                if (selSceneIndex < levelStatus.length - 1) {
                    curSceneIndex = selSceneIndex + 1;
                    curLevelIndex = 0;
                    this.levelStatus[curSceneIndex][curLevelIndex] = LEVEL_CURRENT;

                    setOpenNewScene(curSceneIndex);
                } else {
                    this.isOpenNewLevel = false;
                }
            } else {
                curLevelIndex = selLevelIndex + 1;
                this.levelStatus[curSceneIndex][curLevelIndex] = LEVEL_CURRENT;
            }
        }

        World.getWorld().saveRecord();
    }

    /**
     * Saves immediately, so a scene change in setLevelStatus saves the record twice.
     */
    public void setOpenNewScene(int openNewScene) {
        this.openNewScene = openNewScene;

        World.getWorld().saveRecord();
    }

    /**
     * Passing -1 clears the description. Otherwise the description comes from LEVEL_DESC at the
     * flat index World.getTotalLevel returns, which uses selSceneIndex, so the scene must be set
     * first.
     */
    public void setSelLevelIndex(int levelIndex) {
        this.selLevelIndex = levelIndex;

        if (this.selLevelIndex == -1) {
            this.selLevelDesc = -1;
        } else {
            int index = World.getWorld().getTotalLevel(selSceneIndex, this.selLevelIndex);
            this.selLevelDesc = GameData.LEVEL_DESC[index];
        }
    }

    public void setSelRoleIndex(int role) {
        this.role = role;
    }

    /**
     * Does not refresh selLevelDesc; call setSelLevelIndex afterward for that.
     */
    public void setSelSceneIndex(int sceneIndex) {
        this.selSceneIndex = sceneIndex;
    }

    /**
     * Only stores the index; gearSward or buySward then applies it to sward_status.
     */
    public void setSelSwardIndex(int selSwardIndex) {
        this.selSwardIndex = selSwardIndex;
    }

    public void setSkillID(int skillID) {
        this.skillID = skillID;
    }

    /**
     * Does not call saveRecord, unlike the sword and level setters.
     */
    public void unlockRole(int role) {
        unlockRole[role] = true;
    }
}
