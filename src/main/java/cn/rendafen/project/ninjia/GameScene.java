/*
 * Runs one level of a fruit-cutting game: loadData turns a level table into a queue of timed
 * LevelCmd entries, sceneLogic counts them down against elapsed play time, and touch drags become
 * Splash cuts. A SCENE_STATUS value set through setSceneStatus picks the per-frame work in update,
 * and entering a status also does its one-time setup, such as starting the skill command timeline
 * or the banana-time AI. Score, combos and eggs build up in fields and are settled in
 * updateSceneTime once runTime reaches scene_time. Much of the shared state is read and written
 * through World.getWorldInstance().
 */
package cn.rendafen.project.ninjia;

import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.data.LevelTable;
import cn.rendafen.project.ninjia.data.RolePropTable;
import cn.rendafen.project.ninjia.scene.BananaTimeAI;
import cn.rendafen.project.ninjia.scene.Effect;
import cn.rendafen.project.ninjia.scene.Fruit;
import cn.rendafen.project.ninjia.scene.LevelCmd;
import cn.rendafen.project.ninjia.scene.Splash;
import cn.rendafen.project.ninjia.scene.fruit.HYLZSSkillFruit;
import cn.rendafen.project.ninjia.scene.fruit.SkillFruit;
import cn.rendafen.project.ninjia.scene.fruit.TMLXZSkillFruit;
import cn.rendafen.project.ninjia.scene.fruit.YSQRSkillFruit;
import cn.rendafen.project.ninjia.ui.data.GameData;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.rendafen.project.ninjia.ui.page.CountDownPage;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GAnimation;
import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSimpleScene;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ai.GAIBase;
import cn.zx.android.client.engine.touchevent.GMotionEvent;

import java.util.Vector;

public class GameScene extends GSimpleScene {

    /**
     * Vertical margin used when skill 3 places its fruits: y starts at BORDER / 2 and spans screen
     * height minus BORDER.
     */
    public static final int BORDER = 48;
    private static final int TOP = 320;
    /**
     * 要求区域宽
     **/
    private static final int AREA_W = 400;
    /**
     * 要求区域高
     **/
    private static final int AREA_H = 240;

    public static final int ROW = 10;
    public static final int COLUMN = ROW;

    /**
     * 触摸相关
     **/
    private static final int MOVE_BORDER = 15;// 移动距离边界

    /**
     * Smallest combo that counts in showComboEffect; a shorter combo breaks the blitz chain.
     */
    private static final int MIN_COMBOSHOW_NUM = 3;

    public static final int INTERVAL_MUSIC = 600;

    /**
     * Bombs that sword 2 or sword 4 may cut; the constructor copies it into cutBombNum, and any
     * other sword gets 0.
     */
    public static final int MAX_CUTBOMBNUM = 5;
    public static final int MAXNUM_TRIGBOMB = 3;
    /**
     * Flat bonus that addCriticalEffect adds to score for each critical cut.
     */
    private static final int CRITICAL_SCORE = 10;
    /**
     * Pixels the zoom focus is nudged per move event in touchesMoved while the canvas is scaled.
     */
    private static final int MOVE_FOCUS_OFF = 2;

    /**
     * Level length in milliseconds; static, so every constructor overwrites it from
     * gameData.getLevelTime, and updateSceneTime compares runTime with it.
     */
    public static long scene_time = 25000;
    public static final int SCENEOVER_INTERVAL = 20;

    /**
     * Divisor in getBananaVel: the velocity carries an edge point to its mirror across the screen
     * centre in this many steps.
     */
    private static final int BANANA_FLYTIME = 20;
    /**
     * Command IDs held in slot INDEX_CMD_ID of a skill command row; a slot left at its default 0
     * means create fruits.
     */
    private static final int CMD_ID_CREATEFRUIT = 0;
    private static final int CMD_ID_REMOVEFRUIT = 1;
    private static final int CMD_ID_SKILLOVER = 2;
    /**
     * Slots of a skill command row: delay in ms before it runs, command ID, and for skill 3 a stay
     * time handed to YSQRSkillFruit.
     */
    private static final int INDEX_CMD_TIMER = 0;
    private static final int INDEX_CMD_ID = 1;
    private static final int INDEX_CMD_STAYTIME = 2;

    /**
     * Timeline used for any skill ID other than 1, 2 or 3: nine create commands, each dropping
     * seven fruits at BDYTQ_POS, alternate with eight remove commands whose waits shrink from 3000
     * ms to 500 ms; the delays sum to 12800 ms including the final end command.
     */
    private static final int[][] BDYTQ_CMD = {// 持续时间, 指令, 静留时间
            {200, 0}, // {延迟时间, 指令}
            {3000, 1}, {50, 0}, {2000, 1}, {50, 0}, //
            {1600, 1}, {50, 0}, {1200, 1}, {50, 0}, //
            {800, 1}, {50, 0}, {500, 1}, {50, 0}, //
            {500, 1}, {50, 0}, {500, 1}, {50, 0}, //
            {500, 1}, {50, 0}, {500, 1}, {50, 0}, //
            {1000, 2} // 结束指令
    };

    /**
     * Fixed points for the default skill; createSkillFruits puts one SkillFruit on each.
     */
    private static final int[][] BDYTQ_POS = {// 坐标 x, y
            {76, 195}, {201, 131}, {341, 152}, {465, 212}, //
            {707, 221}, {512, 361}, {664, 392}//
    };

    // 基本的更新滴答的间隔时间
    public static int tickStep = 1;
    public static int accSpeed = 0; //
    public static int moveSpeed = 10; // 移动速度
    public static int[] moveLayerSpeed = {1, 2, 4, 10};

    /**
     * Static list that the constructor creates afresh for levels 0, 1 and 2; any other level keeps
     * whatever list was there before.
     */
    public static Vector guideFruitList = null;

    /**
     * Draw positions of the inlay character images, filled by inlayChar and read by drawMap with
     * the same index as inlayCharImg.
     */
    int[][] charsPos;
    int charImgW, charImgH;
    int charsLen;
    GImage imgMapBuffer;
    /**
     * Distinct fruit animations the level uses, gathered in loadData; endCmd and nextCmd clear and
     * drop it once the command list is finished.
     */
    Vector itemAnim;
    /**
     * Item IDs that skill fruits are picked from at random; loadData builds it from plain items
     * only.
     */
    public int[] itemIDList;
    /**
     * The level's LevelCmd queue, walked by cmdIndex in sceneLogic.
     */
    Vector levelCmds;
    int sceneMusicID;

    GImage imgBg = null;

    public int trigBombNum = 0;//
    public int comboNum = 0;// 统计:连击
    public int cutBananaNum = 0;// 统计:切水果
    public int activeSkillNum = 0;// 统计:激活技能
    public RolePropTable rolePropTable = null;
    public boolean hasRelive = false;
    /**
     * Status held before the last change; setSceneStatus updates it only when the new status
     * differs from the current one.
     */
    private SCENE_STATUS prevSCeneStatus = SCENE_STATUS.SS_PLAY;
    private SCENE_STATUS sceneStatus = SCENE_STATUS.SS_PLAY;// 单独的场景状态

    /**
     * Banana-time wave state: drawBananaEffectWave reads these each frame while the flag is set
     * and scrolls the start offsets by 6 px per call.
     */
    boolean drawBananaEffectWave = false;
    int bananaEffectID = 0;
    int startBananaEffectX1;
    int startBananaEffectX2;
    int startBananaEffectY;
    GImage imgBananaEffectBG1 = null;
    GImage imgBananaEffectBG2 = null;

    public BasePage effPage = null;
    /**
     * Milliseconds of play counted so far by updateSceneTime.
     */
    public long runTime = 0;
    public long lastFrameTime = 0; // 上一次循环时间，用于计算更新间隔
    /**
     * Milliseconds since the previous SS_PLAY frame; 0 after a gap of 3 s or more, and zeroed on
     * entering SS_HIT, SS_PREVSKILL or SS_BANANA_TIME so the command countdown stops.
     */
    public long durationTime = 0;
    public BananaTimeAI bananaTimeAI = null;
    /**
     * Skill timeline state: rows of skillCmdArray run in order, skillTimer holds the ms left
     * before row skillCmdIndex runs, and skillCmdTime is the clock reading taken at the last
     * update.
     */
    private long skillCmdTime = 0;
    private int skillTimer = 0;
    private int[][] skillCmdArray = new int[0][0];
    private int skillCmdIndex = 0;

    /**
     * Per-frame zoom playback: updateCameraZoomByArray writes one entry of updateCameraZoomArray
     * to the canvas scale each frame until the array is used up.
     */
    boolean updateCameraZoom = false;
    int updateCameraZoomIndex = 0;
    float[] updateCameraZoomArray = null;

    private boolean isDrawSpeedLine = false;
    private int speedLineTick = 0;
    public boolean isDrawHitWhite = false;
    private int createTick = 0;

    int offY;
    private int[] layerOffY = new int[4];
    public boolean blackFlag = false;
    public boolean drawSkillChar = false;

    // 双倍计分特效
    public boolean drawDoubleScore = false;
    GImage imgDoubleScore = null;
    public int showDoubleScoreTick = 0;
    /**
     * Y position of the double-score image on each frame it is shown; from the tenth frame on it
     * stays at 132.
     */
    private static final int[] DOUBLESCORE_OFFY = {0, 66, 99, 115, 123, 127, 130, 132, 135, 132};

    // 清除屏幕技能时提示
    public boolean drawClearScreenTip = false;
    /**
     * Frame counter that makes the clear-screen tip blink.
     */
    int drawTick = 0;

    /**
     * Index of the next LevelCmd to run; equal to levelCmds.size() once the list is used up.
     */
    int cmdIndex = 0;

    /**
     * Milliseconds left before the command at cmdIndex runs.
     */
    public int tick;

    /**
     * Pending move distance, handed out once by getMoveDisX and getMoveDisY, which reset it to 0.
     */
    protected int moveDisX = 0;
    protected int moveDisY = 0;
    /**
     * Canvas scale saved by pauseGame and put back by resumeGame or pauseBackGame.
     */
    float savedCanvasScale = 1.0f;

    /**
     * Combo blitz chain: armed by the first combo of at least MIN_COMBOSHOW_NUM and counted up by
     * each later one.
     */
    boolean isReadyForComboBlitz = false;
    int comboBlitzCount = 0;

    private int lastStarPosX = 0;
    private int lastStarPosY = 0;
    /**
     * One shared hit-count effect that addHit moves and reuses instead of creating a new one per
     * hit.
     */
    Effect hitEffect = null;
    public boolean drawInlayChar = false;
    public GImage[] inlayCharImg = null;
    private boolean openUnlimitClear = false;// 无限清屏标记
    private int eggNum = 0;// 鸡蛋数量
    public int score;// 当前分数:一轮有效

    public Splash splash;
    /**
     * True while the command queue must not run: set at construction, by endCmd and by nextCmd at
     * the end of the list, or when a command's excute returns false; startCmd clears it.
     */
    public boolean isBlockCmd;// 封锁指令

    public int selSwardIndex;

    public int swardPower;
    public int cutBombNum;

    /**
     * Reads the selected role and sword from gameData, applies the login bonus, sets the guide
     * step for the first three levels and resets the round counters.
     */
    public GameScene(int level) {
        super(level);

        int selRoleIndex = World.getWorldInstance().gameData.getSelRoleIndex();
        rolePropTable = World.getWorldInstance().gameData.getRoleProp(selRoleIndex);
        // Adds one point of final-score rate per consecutive login day, at most 7, to the table
        // returned by getRoleProp.
        rolePropTable.calcAddRate += Math.min(7, World.getWorldInstance().getLastingLogin());

        selSwardIndex = World.getWorldInstance().gameData.getSelSwardIndex();
        splash = new Splash();
        // 设置刀光
        splash.setSwardIndex(selSwardIndex);
        addActor(splash);

        // The command queue stays blocked until startCmd runs.
        isBlockCmd = true;

        imgBg = getBgImg(level);
        // scene_time is static, so this overwrites the length used by whichever scene reads it
        // next.
        scene_time = World.getWorldInstance().gameData.getLevelTime(level);
        // 刀2和刀4可切炸弹
        cutBombNum = 0;
        if (selSwardIndex == 2 || selSwardIndex == 4) {
            cutBombNum = MAX_CUTBOMBNUM;
        }
        int guideLevel = level;

        // Levels 0, 1 and 2 each start the guide at a fixed step and get a new guideFruitList.
        if (guideLevel == 0) {
            World.guideStep = 0;
            guideFruitList = new Vector();
        } else if (guideLevel == 1) {
            World.guideStep = 4;
            guideFruitList = new Vector();
        } else if (guideLevel == 2) {
            World.guideStep = 6;
            guideFruitList = new Vector();
        }

        comboNum = 0;
        cutBananaNum = 0;
        activeSkillNum = 0;

        trigBombNum = 0;
        eggNum = 0;
        hasRelive = false;
        // The round starts from the role's initial bonus rather than from 0.
        score = rolePropTable.initAdd;

    }

    /**
     * Adds 5 points plus 5 per earlier blitz in the chain (count 0 gives 5, count 3 gives 20),
     * plays the sound for that count clamped to the last entry of the list, and shows effect 1 at
     * the screen centre.
     */
    private void addComboBlitzEffect() {
        score += comboBlitzCount * 5 + 5;
        GSoundManager.getSoundManager().playSound(GameConfig.COMBO_BLITZ_SOUND_LIST[
                Math.min(comboBlitzCount, GameConfig.COMBO_BLITZ_SOUND_LIST.length - 1)]);

        addEffect(1, World.getWorldInstance().screenSize.width / 2, //
                World.getWorldInstance().screenSize.height / 2, 0, //
                0, new int[]{comboBlitzCount, 16, -16});
    }

    /**
     * Adds the combo length to score, so a 4-hit combo gives 4 points, plays a sound indexed by
     * combo length clamped to the list's last entry, and shows effect 100 at the cut point.
     */
    private void addComboEffect(int comboNum, int x, int y) {
        score += comboNum;
        GSoundManager.getSoundManager().playSound(GameConfig.COMBO_SOUND_LIST[
                Math.min(comboNum, GameConfig.COMBO_SOUND_LIST.length - 1)]);

        addEffect(100, x, y, 0, //
                0, new int[]{comboNum, 16, -16});
    }

    /**
     * 关闭香蕉时间特效
     */
    private void closeBanannaEffectWave() {
        drawBananaEffectWave = false;
    }

    /**
     * 创建火焰流星技能水果参数，用于控制释放方向，速度等
     */
    private float[] createHYLZSFruitParam(int imgW, int imgH) {
        // The start point lies in an imgW by imgH box centred on screen; each axis gets a random
        // sign, with x speed from GTools.random(3, 6) and y speed from GTools.random(5, 10).
        int screenW = World.getWorldInstance().screenSize.width;
        int screenH = World.getWorldInstance().screenSize.height;

        float posX = World.getWorldInstance().screenSize.width / 2 - imgW / 2 + GTools.random(imgW);
        float posY = World.getWorldInstance().screenSize.height / 2 - imgH / 2 + GTools.random(imgH);
        // 随机方向
        int tVX = GTools.random(1) == 0 ? -1 : 1;
        int tVY = GTools.random(1) == 0 ? -1 : 1;

        float vX = tVX * GTools.random(3, 6);
        float vY = tVY * GTools.random(5, 10);

        // moveTimer solves d = v·t²/2 for t, d being the distance to the edge the velocity points
        // at, then adds 1: from x 400 on an 800 px screen with vX 4, sqrt(2·400/4) = 14.1 gives
        // 15. For a negative velocity, (0 - posX) / vX is positive as well.
        int moveTimer = 0;
        if (vX > 0) {
            moveTimer = (int) Math.sqrt(2 * (screenW - posX) / vX) + 1;
        } else {
            moveTimer = (int) Math.sqrt(2 * (0 - posX) / vX) + 1;
        }

        int moveTimer2 = 0;
        if (vY > 0) {
            moveTimer2 = (int) Math.sqrt(2 * (screenH - posY) / vY) + 1;
        } else {
            moveTimer2 = (int) Math.sqrt(2 * (0 - posY) / vY) + 1;
        }

        // The slower axis sets the time used for both axes.
        moveTimer = Math.max(moveTimer, moveTimer2);

        // Acceleration points against the velocity and is scaled by moveTimer; with moveTimer 15
        // and vX 4, accX is -60.
        float accX = -moveTimer * vX;
        float accY = -moveTimer * vY;

        // Shifts the start along the velocity by half of moveTimer squared times the speed; the
        // returned order is x, y, accX, accY, vX, vY.
        posX += (GTools.square(moveTimer) * vX) / 2;
        posY += (GTools.square(moveTimer) * vY) / 2;

        float[] params = {posX, posY, accX, accY, vX, vY};
        return params;
    }

    /**
     * Spawns fruits for one create command according to the current skill ID; each fruit's type is
     * picked at random from itemIDList.
     */
    private void createSkillFruits(int[] PARAM_CMD) {

        int skillID = World.getWorldInstance().gameData.getSkillID();
        // A tenth of World.varList[3], passed only to skill 2 fruits.
        float powerFactor = World.getWorldInstance().varList[3] / 10.0f;

        float vX;
        float vY;
        float posX;
        float posY;
        float accX;
        float accY;
        int startDeltaAngle;
        int rotateAngle = World.getWorldInstance().getRotateAngle();

        int random = 0;
        Fruit fruit;

        switch (skillID) {
            case 3:
                // Skill 3: one still fruit at a random spot, x offset 40 from the left over a span
                // of width minus 80, carrying PARAM_CMD[2] as its stay time.
                posX = GTools.random(World.getWorldInstance().screenSize.width - 80) + 40;
                posY = GTools.random(World.getWorldInstance().screenSize.height - BORDER) + BORDER / 2;
                accX = 0;
                accY = 0;
                vX = 0;
                fruit = new YSQRSkillFruit(GTools.getRandom(itemIDList), posX, posY, accX, accY, vX,
                        rotateAngle, PARAM_CMD[2]);
                addActor(fruit);
                break;
            case 1:
                // Skill 1: one fruit on the path set up by createHYLZSFruitParam over a 400 by 240
                // area at the centre.
                float[] params = createHYLZSFruitParam(400, 240);
                posX = params[0];
                posY = params[1];
                accX = params[2];
                accY = params[3];
                vX = params[4];
                vY = params[5];
                startDeltaAngle = 0;

                fruit = new HYLZSSkillFruit(GTools.getRandom(itemIDList), posX, posY, accX, accY, vX, vY, startDeltaAngle);
                addActor(fruit);
                break;
            case 2:
                // Skill 2: between 5 and 10 fruits from the screen centre with start angles spread
                // evenly; 6 fruits get 0, 60, 120, 180, 240 and 300.
                random = GTools.random(5, 10);
                float speed = 10;
                float speedAngle = 15;

                for (int i = 0; i < random; i++) {
                    posX = World.getWorldInstance().screenSize.width / 2;
                    posY = World.getWorldInstance().screenSize.height / 2;

                    fruit = new TMLXZSkillFruit(GTools.getRandom(itemIDList), posX, posY, speed, speedAngle, powerFactor, rotateAngle / 2, 100, i * 360 / random);
                    fruit.scale = 0.4f;
                    addActor(fruit);
                }
                break;
            default:
                // Any other skill: one SkillFruit per BDYTQ_POS point, with no speed and no spin,
                // at double scale.
                for (int i = 0; i < BDYTQ_POS.length; i++) {

                    SkillFruit skillFruit = new SkillFruit(GTools.getRandom(itemIDList), BDYTQ_POS[i][0], BDYTQ_POS[i][1], 0f, 0f, 0f, 0);
                    skillFruit.deltaAngle = 0;
                    skillFruit.scale = 2f;
                    addActor(skillFruit);
                }
                break;
        }
    }

    /**
     * Draws the scrolling banana-time background for bananaEffectID, only while
     * drawBananaEffectWave is set, and moves the scroll offsets by 6 px on each call.
     */
    private void drawBananaEffectWave(GGraphics g) {
        int screenW = World.getWorldInstance().screenSize.width;
        int screenH = World.getWorldInstance().screenSize.height;

        if (drawBananaEffectWave) {
            switch (bananaEffectID) {
                case 0: {
                    int startX = screenW / 2;
                    int heightI = imgBananaEffectBG1.getHeight();
                    // Effect 0 tiles a column down from startBananaEffectY, with a drawRegion copy
                    // sharing the centre line, and scrolls up; past one image height the offset
                    // wraps, so with height 100 it runs 0, -6 … -96, -102 and becomes -2, keeping
                    // the tiles seamless.
                    for (int i = startBananaEffectY; i <= startBananaEffectY + screenH; i += heightI) {
                        g.drawImage(imgBananaEffectBG1, startX, i, 24);
                        g.drawRegion(imgBananaEffectBG1, 2, startX, i, 20);
                    }
                    startBananaEffectY -= 6;
                    if (startBananaEffectY <= -heightI) {
                        startBananaEffectY += heightI;
                    }
                    break;
                }
                case 1: {
                    int startX = screenW / 2;
                    int heightI = imgBananaEffectBG1.getHeight();
                    // Effect 1 starts one image height above the offset so the top stays covered,
                    // scrolls down and wraps back by one height.
                    for (int i = startBananaEffectY - heightI; i < screenH; i += heightI) {
                        g.drawImage(imgBananaEffectBG1, startX, i, 20);
                        g.drawRegion(imgBananaEffectBG1, 2, startX, i, 24);
                    }
                    startBananaEffectY += 6;
                    if (startBananaEffectY >= heightI) {
                        startBananaEffectY -= heightI;
                    }
                    break;
                }
                case 2: {
                    // Effect 2 has two horizontal strips: imgBananaEffectBG1 at the top scrolls
                    // left and imgBananaEffectBG2 from mid-height scrolls right, each wrapping by
                    // its own image width.
                    int startX = startBananaEffectX1;
                    int widthI = imgBananaEffectBG1.getWidth();
                    for (int i = startX; i < startX + screenW; i += widthI) {
                        g.drawImage(imgBananaEffectBG1, i, 0, 20);
                    }
                    startBananaEffectX1 -= 6;
                    if (startBananaEffectX1 + widthI <= 0) {
                        startBananaEffectX1 += widthI;
                    }

                    widthI = imgBananaEffectBG2.getWidth();
                    startX = startBananaEffectX2;
                    for (int i = startX - widthI; i < screenW; i += widthI) {
                        g.drawImage(imgBananaEffectBG2, i, screenH / 2, 20);
                    }
                    startX += 6;
                    if (startX >= widthI) {
                        startX -= widthI;
                    }
                    startBananaEffectX2 = startX;
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void excuteSkillCmd(int[] cmd) {
        switch (cmd[INDEX_CMD_ID]) {
            case CMD_ID_CREATEFRUIT:
                createSkillFruits(cmd);
                break;
            case CMD_ID_REMOVEFRUIT:
                // Removal asks each SkillFruit on stage to loseSkillHang rather than taking it off
                // the stage.
                for (GActor object : actorList) {
                    if (object instanceof SkillFruit) {
                        ((SkillFruit) object).loseSkillHang();
                    }
                }
                break;
            case CMD_ID_SKILLOVER:
                // 技能释放结束
                for (GActor object : actorList) {
                    if (object instanceof SkillFruit) {
                        ((SkillFruit) object).loseSkillHang();
                    }
                }
                // The end command releases the fruits as well, shows the end-skill page and enters
                // SS_ENDSKILL, which turns the speed lines off.
                BasePage.addPageByPageID(BasePage.PAGE_ID.PAGE_ENDSKILL, null);
                setSceneStatus(SCENE_STATUS.SS_ENDSKILL);
                break;
            default:
                break;
        }
    }

    /**
     * Picks a point on the screen border by walking its perimeter: top edge left to right, right
     * edge bottom to top, bottom edge right to left, left edge bottom to top. The velocity is the
     * offset to the point's mirror across the centre, divided by BANANA_FLYTIME. On an 800 by 480
     * screen with side 1000: right edge, x 800, y 280, vX (800 - 1600) / 20 = -40, vY (480 - 560)
     * / 20 = -4. Returns x, y, vX, vY.
     */
    private int[] getBananaVel() {
        int screenW = World.getWorldInstance().screenSize.width;
        int screenH = World.getWorldInstance().screenSize.height;

        // 在屏幕四周边缘随机取一个起点
        int side = GTools.random((screenW + screenH) * 2 - 1);
        int x, y;
        if (side <= screenW) {
            x = side;
            y = 0;
        } else if (side <= screenW + screenH) {
            x = screenW;
            y = screenW + screenH - side;
        } else if (side <= screenW * 2 + screenH) {
            x = screenW * 2 + screenH - side;
            y = screenH;
        } else {
            x = 0;
            y = screenW * 2 + screenH * 2 - side;
        }
        int vX = (screenW - x * 2) / BANANA_FLYTIME;
        int vY = (screenH - y * 2) / BANANA_FLYTIME;
        return new int[]{x, y, vX, vY};
    }

    private int getBgHeight() {
        return GameConfig.DEFAULT_SCREEN_HEIGHT;
    }

    /**
     * The sceneIndex argument does not affect the result; the image follows the scene selected in
     * gameData.
     */
    private GImage getBgImg(int sceneIndex) {
        int imgID = GameConfig.SCENE_MAP_LIST[World.getWorldInstance().gameData.getSelSceneIndex()];
        return World.getImg(imgID);
    }

    /**
     * Turns the wave on and loads the images and start offsets for effect 0, 1 or 2; any other ID
     * keeps the old images, and drawBananaEffectWave draws nothing for it.
     */
    private void initBananaEffectWave(int effectID) {
        drawBananaEffectWave = true;
        bananaEffectID = effectID;

        int screenW = World.getWorldInstance().screenSize.width;
        int screenH = World.getWorldInstance().screenSize.height;

        if (effectID == 0) {
            imgBananaEffectBG1 = World.getImg(125);
            startBananaEffectY = 0;
        } else if (effectID == 1) {
            imgBananaEffectBG1 = World.getImg(205);
            startBananaEffectY = 0;
        } else if (effectID == 2) {
            imgBananaEffectBG1 = World.getImg(612);
            imgBananaEffectBG2 = World.getImg(613);
            startBananaEffectX1 = 0;
            startBananaEffectX2 = 0;
        }
    }

    /**
     * Compares squared lengths to avoid a square root: with range 15, a move of (10, 12) gives 244
     * > 225, so it is out of range.
     */
    private boolean isOutRange(int distX, int distY, int range) {
        return distX * distX + distY * distY > range * range;
    }

    /**
     * Turns placeholder IDs 39 to 44 and 49 into a random member of the matching list; every other
     * ID passes through unchanged.
     */
    private int resetItemId(int itemID) {
        switch (itemID) {
            case 39:
                itemID = GTools.getRandom(GameConfig.FRUIT_LIST);
                break;
            case 40:
                itemID = GTools.getRandom(GameConfig.VEGETABLE_LIST);
                break;
            case 41:
                itemID = GTools.getRandom(GameConfig.FRANCE_LIST);
                break;
            case 42:
                itemID = GTools.getRandom(GameConfig.JAPAN_LIST);
                break;
            case 43:
                itemID = GTools.getRandom(GameConfig.USA_LIST);
                break;
            case 44:
                itemID = GTools.getRandom(GameConfig.MEAST_LIST);
                break;
            case 49:
                itemID = GTools.getRandom(GameConfig.BANANA_LIST);
                break;
            default:
                break;
        }
        return itemID;
    }

    /**
     * Builds the skill timeline for the current skill ID and arms the first row's delay;
     * skillCmdTime is stamped now so the first elapsed time is measured from here.
     */
    private void startSkillCmd() {
        skillCmdTime = System.currentTimeMillis();
        switch (World.getWorldInstance().gameData.getSkillID()) {
            case 1:
                // Skill 1: 50 create rows, each waiting 100 plus GTools.random(0, 50) ms, then the
                // end row after 1000 ms; rows built as new int[2] keep ID 0, which means create.
                skillCmdArray = new int[51][];
                for (int i = 0; i < skillCmdArray.length - 1; i++) {

                    skillCmdArray[i] = new int[2];
                    skillCmdArray[i][INDEX_CMD_TIMER] = 100 + GTools.random(0, 50);
                }
                skillCmdArray[skillCmdArray.length - 1] = new int[]{
                        1000, CMD_ID_SKILLOVER
                };
                break;
            case 2:
                // Skill 2: five create rows about a second apart, then the end row.
                skillCmdArray = new int[6][];

                for (int i = 0; i < skillCmdArray.length - 1; i++) {
                    skillCmdArray[i] = new int[2];
                    skillCmdArray[i][INDEX_CMD_TIMER] = (1000 + GTools.random(0, 50));
                }

                skillCmdArray[skillCmdArray.length - 1] = new int[]{
                        1000,
                        CMD_ID_SKILLOVER
                };
                break;
            case 3:
                skillCmdArray = new int[101][];
                for (int i = 0; i < skillCmdArray.length - 1; i++) {
                    // 每10个指令为一组，间隔逐组缩短
                    skillCmdArray[i] = new int[3];
                    // Skill 3: 100 rows in groups of ten, each group 10 ms quicker and keeping
                    // fruits 100 ms less; row 0 waits 100 plus GTools.random(10) ms with a stay of
                    // 1100 ms, row 95 waits 10 plus that with a stay of 200 ms.
                    skillCmdArray[i][INDEX_CMD_TIMER] = 100 - i / 10 * 10 + GTools.random(10);
                    skillCmdArray[i][INDEX_CMD_STAYTIME] = (100 - i / 10 * 10) * 10 + 100;
                }
                skillCmdArray[skillCmdArray.length - 1] = new int[]{
                        1000, CMD_ID_SKILLOVER
                };
                break;
            default:
                // Other skills share the static BDYTQ_CMD array, which the skill code only reads.
                skillCmdArray = BDYTQ_CMD;
                break;
        }
        skillCmdIndex = 0;
        skillTimer = skillCmdArray[skillCmdIndex][INDEX_CMD_TIMER];
    }

    /**
     * Applies one scale per frame and stops after the last entry; the array given to
     * startCameraZoomArray must not be empty.
     */
    private void updateCameraZoomByArray() {
        if (updateCameraZoom) {
            World.getWorldInstance().canvas.scale = updateCameraZoomArray[updateCameraZoomIndex++];
            if (updateCameraZoomIndex >= updateCameraZoomArray.length) {
                updateCameraZoom = false;
            }
        }
    }

    private void updatePlaySceneMusic() {
    }

    /**
     * Subtracts real elapsed ms from skillTimer; once it reaches 0 the current row runs and the
     * next row's full delay is loaded, so time overshot past zero is dropped, and rows whose delay
     * is already 0 or less run in the same call. Every timeline from startSkillCmd ends with the
     * end command, which switches to SS_ENDSKILL, so this stops being called when the array is
     * used up.
     */
    private void updateSkillLogic() {
        long skillCmdElapsed = System.currentTimeMillis() - skillCmdTime;
        skillCmdTime = System.currentTimeMillis();
        skillTimer -= skillCmdElapsed;
        if (skillTimer <= 0) {
            do {
                excuteSkillCmd(skillCmdArray[skillCmdIndex]);
                skillCmdIndex++;
                if (skillCmdIndex >= skillCmdArray.length) {
                    return;
                }
                skillTimer = skillCmdArray[skillCmdIndex][INDEX_CMD_TIMER];

            } while (skillTimer <= 0);
        }
    }

    /**
     * Adds CRITICAL_SCORE and shows effect 101 at the cut point.
     */
    public void addCriticalEffect(float x, float y) {
        score += CRITICAL_SCORE;
        addEffect(101, (int) x, (int) y, 0, 0, //
                new int[]{0, 16, -16});
    }

    /**
     * Creates the effect, puts it on stage and returns it so callers can keep and move it.
     */
    public Effect addEffect(int effectID, int x, int y, int ai, int drawOffY, int[] varParam) {
        Effect effect = new Effect(x, y, effectID, varParam);
        effect.setDrawOffY(drawOffY);
        addActor(effect);
        return effect;
    }

    /**
     * Sets the egg count to 1 rather than adding, so several calls in one round still give one egg
     * when the round is settled.
     */
    public void addEgg() {
        eggNum = 1;
    }

    /**
     * Skipped on LOW_CPU. Keeps one hit-count effect 50 px above the touch, moving it and updating
     * its number; if it has been marked for removal it is put back on stage and unmarked.
     */
    public void addHit(int num, int x, int y) {
        if (!GameConfig.LOW_CPU) {
            if (hitEffect == null) {
                hitEffect = addEffect(102, x, y - 50, 0, 0, null);
                addActor(hitEffect);
            }
            hitEffect.setPosition(x, y - 50);
            hitEffect.setHitNum(num);
            if (hitEffect.needRemove) {
                addActor(hitEffect);
                hitEffect.needRemove = false;
            }
        }
    }

    /**
     * Adds to World's money through its getter and setter.
     */
    public void addItemMoney(int itemMoney) {
        World.getWorldInstance().setMoney(World.getWorldInstance().getMoney() + itemMoney);
    }

    /**
     * Skipped on LOW_CPU; records the last star position and shows effect 0 with the given image
     * ID.
     */
    public void addSplashStar(int imgId, int x, int y) {
        if (!GameConfig.LOW_CPU) {
            lastStarPosX = x;
            lastStarPosY = y;
            addEffect(0, x, y, 0, 0, new int[]{imgId});
        }
    }

    @Override
    public void checkStatusLogic() {
    }

    /**
     * Before a skill, lets each uncut fruit run hitCutBeforeSkill; fruits already cut are left
     * alone.
     */
    public void clearFruits() {
        for (GActor actor : actorList) {
            if (actor instanceof Fruit) {
                Fruit fruit = (Fruit) actor;
                if (fruit.beenCut) {

                } else {
                    // 检测
                    fruit.hitCutBeforeSkill();
                }
            }
        }
    }

    /**
     * Cuts every uncut fruit while the splash is held in cutting mode between startCutting and
     * stopCutting; each first gets gravity 1.0 and becomes critical when GTools.random(99) is
     * below 5.
     */
    public void clearFruitsByClick() {
        if (drawClearScreenTip) {
            drawClearScreenTip = false;
        }
        splash.startCutting();
        Fruit fruit;
        for (GActor actor : actorList) {
            if (actor instanceof Fruit) {
                fruit = (Fruit) actor;
                if (!fruit.beenCut) {
                    if (GTools.random(99) < 5) {
                        fruit.isCritical = true;
                    }
                    fruit.setGrav(1.0f);
                    fruit.getSplashMustCut(splash);
                }
            }
        }
        splash.stopCutting();
    }

    public void closeUnlimitedClearFunc() {
        openUnlimitClear = false;
    }

    public void drawBgMap(GGraphics g) {
        g.drawImage(imgMapBuffer, 0, 0, 20);
    }

    @Override
    protected void drawMap(GGraphics g) {
        // 绘制出背景
        int screenW = World.getWorldInstance().screenSize.width;
        // Draws the background and then a drawRegion copy of it anchored at the right screen edge;
        // later steps paint over this.
        g.drawImage(imgBg, 0, 0, 20);
        g.drawRegion(imgBg, 2, screenW, 0, 24);
        // 绘制香蕉特效波
        drawBananaEffectWave(g);

        // 绘制清屏提醒
        if (drawClearScreenTip && sceneStatus == SCENE_STATUS.SS_PLAY) {
            // The tip shows only during SS_PLAY and blinks: drawn on 8 frames of every 16 by
            // drawTick.
            g.setTextSize(32);
            drawTick++;
            if (drawTick % 16 < 8) {
                g.drawBorderString(World.getStr(234), //
                        World.getWorldInstance().screenSize.width / 2, //
                        World.getWorldInstance().screenSize.height / 2, //
                        3,//
                        0xffffff, 0x00ffff);
            }
        }

        // 双倍计分特效
        if (drawDoubleScore) {
            // The image loads on first use; the tick runs through DOUBLESCORE_OFFY once and then
            // holds at the last index, so the image settles at y 132 until drawDoubleScore is
            // cleared.
            if (imgDoubleScore == null) {
                imgDoubleScore = World.getImg(609);
            }
            g.drawImage(imgDoubleScore, World.getWorldInstance().screenSize.width / 2, //
                    DOUBLESCORE_OFFY[showDoubleScoreTick], //
                    33);
            showDoubleScoreTick++;
            if (showDoubleScoreTick >= DOUBLESCORE_OFFY.length) {
                showDoubleScoreTick = DOUBLESCORE_OFFY.length - 1;
            }
        }

        if (drawSkillChar) {
            // Dims the scene behind the skill characters by clearing at alpha 128, then restores
            // the previous alpha.
            int alpha = g.getAlpha();
            g.setAlpha(128);
            g.clearScreen(0);
            g.setAlpha(alpha);
        }

        if (drawInlayChar) {
            // Inlay characters are drawn faintly at alpha 64 at their charsPos points, with the
            // previous alpha restored after each one.
            for (int i = 0; i < inlayCharImg.length; i++) {
                int alpha = g.getAlpha();
                g.setAlpha(64);
                g.drawImage(inlayCharImg[i], charsPos[i][0], charsPos[i][1], 20);
                g.setAlpha(alpha);
            }
        }
    }

    @Override
    public void drawMe(GGraphics g) {
        g.clearScreen(255);
    }

    @Override
    public void drawOther(GGraphics g) {
        // A one-frame white flash: the flag is cleared right after drawing.
        if (isDrawWhite) {
            g.clearScreen(0xffffff);
            isDrawWhite = false;
        }
        if (isDrawSpeedLine) {
            GImage image2 = World.getImg(625);
            GImage image2B = World.getImg(626);

            // The corner frame images show on 2 frames of every 4; drawRegion transforms 0 to 3
            // put one pair at each screen corner.
            speedLineTick++;
            if ((speedLineTick & 0x03) < 2) {
                int screenW = World.getWorldInstance().screenSize.width;
                int screenH = World.getWorldInstance().screenSize.height;
                int imgWidth2 = image2.getWidth();
                g.drawRegion(image2, 0, 0, 0 + 0, 20);
                g.drawRegion(image2B, 0, imgWidth2 + 0, 0 + 0, 20);

                g.drawRegion(image2, 1, 0, screenH + 0, 36);
                g.drawRegion(image2B, 1, imgWidth2 + 0, screenH + 0, 36);

                g.drawRegion(image2, 2, screenW + 0, + 0, 24);
                g.drawRegion(image2B, 2, screenW + 0 - imgWidth2, + 0, 24);

                g.drawRegion(image2, 3, screenW + 0, screenH + 0, 40);
                g.drawRegion(image2B, 3, screenW + 0 - imgWidth2, screenH + 0, 40);
            }

            int screenW = World.getWorldInstance().screenSize.width;
            int screenH = World.getWorldInstance().screenSize.height;

            GImage lineA, lineB;
            // The line images cycle by speedLineTick & 15: 0 to 3 use one pair, 9 to 11 another,
            // the rest a third, and each pair is stacked at the four corners.
            int tempTick = (speedLineTick & 0x0f);
            if (tempTick < 4) {
                lineA = World.getImg(549);
                lineB = World.getImg(548);
            } else if (8 < tempTick && tempTick < 12) {
                lineA = World.getImg(553);
                lineB = World.getImg(552);
            } else {
                lineA = World.getImg(551);
                lineB = World.getImg(550);
            }

            int imgHeight2 = lineB.getHeight();
            g.drawRegion(lineA, 0, 0, imgHeight2 + 0, 20);
            g.drawRegion(lineB, 0, 0, 0 + 0, 20);

            g.drawRegion(lineA, 1, 0, screenH + 0 - imgHeight2, 36);
            g.drawRegion(lineB, 1, 0, screenH + 0, 36);

            g.drawRegion(lineA, 2, screenW + 0, imgHeight2 + 0, 24);
            g.drawRegion(lineB, 2, screenW + 0, + 0, 24);

            g.drawRegion(lineA, 3, screenW + 0, screenH + 0 - imgHeight2, 40);
            g.drawRegion(lineB, 3, screenW + 0, screenH + 0, 40);
        }
        // Translucent hit flash, also for a single frame.
        if (isDrawHitWhite) {
            g.clearScreen(0x7fffffff);
            isDrawHitWhite = false;
        }
    }

    /**
     * Stops the command queue for the rest of the round: blocks it, drops the animation list and
     * moves cmdIndex to the end so no command is left to run.
     */
    public void endCmd() {
        isBlockCmd = true;
        if (itemAnim != null) {
            itemAnim.clear();
            itemAnim = null;
        }
        cmdIndex = levelCmds.size();
    }

    /**
     * 释放技能
     */
    public void excuteSkill() {
        // Starts the skill sequence: SS_PREVSKILL, then after 10 frames SS_SKILLCHAR; SS_SKILL
        // follows when inlayChar is called.
        setSceneStatus(SCENE_STATUS.SS_PREVSKILL);
    }

    /**
     * Tears down World's current scene: touch handling off, children cleared, updates stopped and
     * scene dropped; the frame interval is set back to 25.
     */
    public void finishScene() {
        GConfig.FRAME_INTERVAL = 25;
        World.getWorldInstance().scene.unRegisterWithTouchDispatcher();
        World.getWorldInstance().children.clear();
        World.getWorldInstance().stopUpdate = true;
        World.getWorldInstance().scene.isRunning = false;
        World.getWorldInstance().scene = null;
    }

    public int getEggNum() {
        return eggNum;
    }

    /**
     * A score of 250 with calcAddRate 20 gives 250 × 120 / 100 = 300; integer division drops any
     * fraction.
     */
    public int getFinalScore() {
        // 最终分数为原分数乘倍率
        return score * (rolePropTable.calcAddRate + 100) / 100;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the pending distance and resets it, so each distance is reported once.
     */
    public int getMoveDisX() {
        int tmp = this.moveDisX;
        this.moveDisX = 0;
        return tmp;
    }

    public int getMoveDisY() {
        int tmp = this.moveDisY;
        this.moveDisY = 0;
        return tmp;
    }

    public SCENE_STATUS getSceneStatus() {
        return sceneStatus;
    }

    @Override
    protected void initSceneData() {
    }

    /**
     * Loads the character images, takes width and height from the first one, reads the positions
     * for the current skill from IMG_SKILLCHAR_PARAM and enters SS_SKILL, which starts the skill
     * timeline; imgIDs must not be empty.
     */
    public void inlayChar(int[] imgIDs) {
        inlayCharImg = new GImage[imgIDs.length];
        for (int i = 0; i < inlayCharImg.length; i++) {
            inlayCharImg[i] = World.getImg(imgIDs[i]);
        }
        drawInlayChar = true;
        charImgW = inlayCharImg[0].getWidth();
        charImgH = inlayCharImg[0].getHeight();

        charsPos = new int[imgIDs.length][2];
        int skillID = World.getWorldInstance().gameData.getSkillID();
        for (int i = 0; i < charsPos.length; i++) {
            charsPos[i][0] = GameConfig.IMG_SKILLCHAR_PARAM[skillID][i][0];
            charsPos[i][1] = GameConfig.IMG_SKILLCHAR_PARAM[skillID][i][1];
        }
        setSceneStatus(SCENE_STATUS.SS_SKILL);
    }

    public void interruptGame() {
        pauseGame();
    }

    public boolean isOpenUnlimitedClear() {
        return openUnlimitClear;
    }

    @Override
    protected void loadActors() {
    }

    @Override
    protected void loadBgMap() {
        // Blank buffer at the default screen size, drawn by drawBgMap.
        imgMapBuffer = GImage.createImage(GameConfig.DEFAULT_SCREEN_WIDTH, //
                GameConfig.DEFAULT_SCREEN_HEIGHT);
    }

    /**
     * Rebuilds levelCmds from the level table: placeholder IDs are resolved first, some items get
     * a start from the screen edge or bottom centre, and each distinct animation is recorded once;
     * afterwards up to two extra items may be inserted at random.
     */
    @Override
    protected void loadData() {
        if (levelCmds == null) {
            levelCmds = new Vector<>();
        }
        levelCmds.clear();
        LevelTable levelTable = LevelTable.createTable(level);
        itemAnim = new Vector<>();
        Vector itemIdList = new Vector();
        for (int i = 0; i < levelTable.time.length; i++) {
            int newItemId = resetItemId(levelTable.itemID[i]);
            int[] temp = null;
            switch (newItemId) {
                case 38:
                case 46:
                case 47:
                case 48:
                    // 从屏幕边缘飞入
                    temp = getBananaVel();
                    levelCmds.add(new LevelCmd(levelTable.time[i], newItemId, //
                            temp[0], temp[1], temp[2], temp[3], levelTable.angle[i]));
                    break;
                case 54:
                    // ID 54 starts at the bottom centre with no sideways speed and the table's vY.
                    int screenWidth = World.getWorldInstance().screenSize.width;
                    int screenHeight = World.getWorldInstance().screenSize.height;
                    int X = screenWidth / 2;
                    int Y = screenHeight;
                    int vX = 0;
                    int vY = levelTable.vY[i];

                    levelCmds.add(new LevelCmd(levelTable.time[i], newItemId, X, Y, vX, vY,
                            levelTable.angle[i]));
                    break;
                default:
                    levelCmds.add(new LevelCmd(levelTable.time[i], newItemId,//
                            levelTable.posX[i], levelTable.posY[i], //
                            levelTable.vX[i], levelTable.vY[i], levelTable.angle[i]));
                    break;
            }

            GAnimation anim = Fruit.getFruitAnim(newItemId);
            // Only an item whose animation is new is considered, so each distinct animation adds
            // at most one ID; special, banana, 45 and 50 items never become skill fruits.
            if (!itemAnim.contains(anim)) {
                itemAnim.add(anim);
                if (GTools.getIntIndex(newItemId, GameConfig.SPECIAL_LIST) == -1
                        && GTools.getIntIndex(newItemId, GameConfig.BANANA_LIST) == -1
                        && newItemId != 45 && newItemId != 50) {
                    itemIdList.add(newItemId);
                }
            }
        }
        // 第三关之后有一定几率插入一个特殊香蕉
        if (level > 2) {
            // From level 3 on, when GTools.random(99) is below 50, item 37 is inserted at a random
            // index in the middle third with a time of 500.
            if (GTools.random(99) < 50) {
                int index = GTools.random(levelCmds.size() / 3, levelCmds.size() * 2 / 3);
                int[] temp = getBananaVel();
                levelCmds.insertElementAt(new LevelCmd(500,
                        37, temp[0], temp[1], temp[2], temp[3], 0), index);
                itemAnim.add(Fruit.getFruitAnim(37));
            }
        }

        // 有一定几率在后段插入一个特殊香蕉
        if (GTools.random(99) < 50) {
            // Independently, item 38 may be inserted in the last third the same way.
            int index = GTools.random(levelCmds.size() * 2 / 3, levelCmds.size());
            int[] temp = getBananaVel();
            levelCmds.insertElementAt(new LevelCmd(500, 38, temp[0], temp[1],
                    temp[2], temp[3], 0), index);
            itemAnim.add(Fruit.getFruitAnim(38));
        }

        itemIDList = new int[itemIdList.size() + 1];
        for (int i = 0; i < itemIdList.size(); i++) {
            itemIDList[i] = (Integer) itemIdList.get(i);
        }
    }

    public void loseGame() {
        setSceneStatus(SCENE_STATUS.SS_SCENEOVER);
    }

    /**
     * Advances cmdIndex; past the end it blocks the queue and drops the animations, otherwise it
     * loads the next command's time into tick.
     */
    public void nextCmd() {
        cmdIndex++;
        if (cmdIndex >= levelCmds.size()) {
            isBlockCmd = true;
            if (itemAnim != null) {
                itemAnim.clear();
                itemAnim = null;
            }
        } else {
            tick = ((LevelCmd) levelCmds.elementAt(cmdIndex)).getTime();
        }
    }

    /**
     * 开启无限制清屏
     */
    public void openUnlimitedClearFunc() {
        openUnlimitClear = true;
        drawClearScreenTip = true;
    }

    /**
     * Restores the saved scale and shows a countdown page; the status is left as it is.
     */
    public void pauseBackGame() {
        World.getWorldInstance().canvas.scale = savedCanvasScale;
        World.getWorldInstance().addPage(new CountDownPage());
    }

    public void pauseGame() {
        // The scale is saved before pausing so resume can restore it.
        savedCanvasScale = World.getWorldInstance().canvas.scale;
        setSceneStatus(SCENE_STATUS.SS_PAUSE);
    }

    /**
     * Any status other than SS_PAUSE becomes SS_PAUSE; SS_PAUSE goes back to SS_PLAY.
     */
    public void pauseResumeGame() {
        if (sceneStatus == SCENE_STATUS.SS_PAUSE) {
            setSceneStatus(SCENE_STATUS.SS_PLAY);
        } else {
            setSceneStatus(SCENE_STATUS.SS_PAUSE);
        }
    }

    @Override
    protected void removeActorRelated(GActor actor) {
    }

    /**
     * Reports a failed level, then reloads the scene through start.
     */
    public void restart() {
        AnalyticsDataTool.failLevel();
        start();
    }

    public void resumeGame() {
        World.getWorldInstance().canvas.scale = savedCanvasScale;
        setSceneStatus(SCENE_STATUS.SS_PLAY);
    }

    /**
     * Counts tick down by tickStep × durationTime ms. At 0 the current command runs: if excute
     * returns true the next one is loaded and the loop goes on while its tick is already 0 or
     * less, so zero-delay commands run in the same frame; if it returns false the queue moves on
     * and then blocks until isBlockCmd is cleared again.
     */
    @Override
    protected void sceneLogic() {
        if (!isBlockCmd) {
            do {
                if (tick > 0) {
                    tick -= tickStep * durationTime;
                    break;
                } else {
                    isBlockCmd = !((LevelCmd) levelCmds.elementAt(cmdIndex)).excute();
                    if (isBlockCmd) {
                        nextCmd();
                        break;
                    } else {
                        nextCmd();
                    }
                }
            } while (tick <= 0 && !isBlockCmd);
        }
    }

    /**
     * Records the old status only when it changes, always resets stateFrameCount, then does the
     * entry work for the new status.
     */
    public void setSceneStatus(SCENE_STATUS status) {
        if (sceneStatus != status) {
            prevSCeneStatus = sceneStatus;
        }
        sceneStatus = status;
        stateFrameCount = 0;
        switch (sceneStatus) {
            case SS_PLAY:
                // Restarts the frame clock so time spent in other states is not counted by
                // updateSceneTime.
                lastFrameTime = System.currentTimeMillis();
                break;
            case SS_PREVPLAY:
                BasePage.addPageByPageID(BasePage.PAGE_ID.PAGE_GAMESTART, new Object[]{BasePage.PAGE_ID.PAGE_GAMESTART});
                break;
            case SS_HIT:
                // Zeroing durationTime freezes the command countdown, because update does not call
                // updateSceneTime in this state.
                durationTime = 0;
                break;
            case SS_PREVSKILL:
                durationTime = 0;
                World.getWorldInstance().gameBarPage.moveOutComponents(9);
                clearFruits();
                break;
            case SS_SKILLCHAR:
                drawSkillChar = true;
                BasePage.addPageByPageID(BasePage.PAGE_ID.PAGE_STARTSKILL, null);
                break;
            case SS_SKILL:
                isDrawSpeedLine = true;
                speedLineTick = 0;
                startSkillCmd();
                break;
            case SS_ENDSKILL:
                isDrawSpeedLine = false;
                break;
            case SS_BANANA_TIME:

                durationTime = 0;
                World.getWorldInstance().gameBarPage.moveOutComponents(9);

                // ------香蕉时间------
                int effectID = World.getWorldInstance().gameData.getBananaEffID();
                // Banana time: an AI is added to aiList and started, and updateAI is the only work
                // update does in SS_BANANA_TIME; the wave and the effect page are chosen by the
                // effect ID, with the page defaulting to the craze page.
                bananaTimeAI = new BananaTimeAI(this, effectID);
                aiList.add(bananaTimeAI);
                bananaTimeAI.start();

                initBananaEffectWave(effectID);

                BasePage.PAGE_ID pageID = BasePage.PAGE_ID.PAGE_EFF_CRAZE;
                if (effectID == 0) {
                    pageID = BasePage.PAGE_ID.PAGE_EFF_CRAZE;
                } else if (effectID == 1) {
                    pageID = BasePage.PAGE_ID.PAGE_EFF_FROZEN;
                } else if (effectID == 2) {
                    pageID = BasePage.PAGE_ID.PAGE_EFF_DOUBLE;
                }
                effPage = BasePage.createPageByPageID(pageID, null);
                BasePage.addPage(effPage);
                break;
            case SS_END_BANANA_TIME:
                // Undoes SS_BANANA_TIME; effPage and bananaTimeAI must have been set by entering
                // it first.
                drawBananaEffectWave = false;
                effPage.exit();
                effPage = null;

                World.getWorldInstance().gameBarPage.moveInComponents(9);
                aiList.remove(bananaTimeAI);
                bananaTimeAI.end();
                break;
        }
    }

    /**
     * A combo of at least MIN_COMBOSHOW_NUM first only arms the blitz chain; each later one adds a
     * blitz bonus and then raises comboBlitzCount through GTools.limit with 5. For combos 3, 4, 5:
     * the 3 arms, the 4 gives 5 and the 5 gives 10. Each such combo also shows the role bonus if
     * any, adds its own score and counts a hit.
     */
    public void showComboEffect(int combo, float posX, float posY) {

        // 处理combo一些特殊特效
        if (combo >= MIN_COMBOSHOW_NUM) {
            if (!isReadyForComboBlitz) {
                isReadyForComboBlitz = true;
                comboBlitzCount = 0;
            } else {
                addComboBlitzEffect();
                comboBlitzCount++;
                comboBlitzCount = GTools.limit(comboBlitzCount, 5);

            }
            // 角色连击加成
            int combo1 = rolePropTable.comboAdd;
            if (combo1 > 0) {
                addEffect(105, //
                        (int) posX + GTools.random(20) - 40, (int) posY + GTools.random(20) - 40, //
                        0, 0, //
                        new int[]{combo1, 16, -16});
            }

            addComboEffect(combo, (int) posX, (int) posY);

            comboNum++;
            World.getWorldInstance().gameData.addComboHit();

        } else {
            isReadyForComboBlitz = false;
            comboBlitzCount = 0;
        }
    }

    @Override
    public boolean slip(GMotionEvent event) {
        return touchesMoved(event);
    }

    /**
     * Same teardown as finishScene without the frame-interval reset, then asks World to load scene
     * data again.
     */
    public void start() {
        World.getWorldInstance().scene.unRegisterWithTouchDispatcher();
        World.getWorldInstance().children.clear();
        World.getWorldInstance().stopUpdate = true;
        World.getWorldInstance().scene.isRunning = false;
        World.getWorldInstance().scene = null;

        World.getWorldInstance().loadSceneData();
    }

    /**
     * Focuses the zoom on the screen centre and lets updateCameraZoomByArray play the array from
     * index 0.
     */
    public void startCameraZoomArray(float[] zoomCoefficients) {
        updateCameraZoom = true;
        updateCameraZoomIndex = 0;
        updateCameraZoomArray = zoomCoefficients;
        World.getWorldInstance().canvas.setScaleFocusPos(World.getWorldInstance().screenSize.width / 2,//
                World.getWorldInstance().screenSize.height / 2);
    }

    /**
     * Unblocks the queue from the first command; levelCmds must hold at least one entry, so
     * loadData has to run first.
     */
    public void startCmd() {
        isBlockCmd = false;
        cmdIndex = 0;
        tick = ((LevelCmd) levelCmds.elementAt(0)).getTime();
    }

    public void startRush() {
    }

    @Override
    protected void statisticsLogic() {
    }

    public void stopRush() {
    }

    @Override
    public boolean touchesBegan(GMotionEvent event) {
        splash.startCutting();
        splash.addPoint(event.getX(), event.getY());
        return true;
    }

    @Override
    public boolean touchesCancelled(GMotionEvent event) {
        splash.stopCutting();
        return true;
    }

    @Override
    public boolean touchesEnded(GMotionEvent event) {
        splash.stopCutting();
        return true;
    }

    /**
     * Extends the cut only when the move is longer than MOVE_BORDER, and ends a running cut on a
     * shorter move. While the canvas is zoomed, the zoom focus follows the drag by MOVE_FOCUS_OFF
     * px on each axis that moved.
     */
    @Override
    public boolean touchesMoved(GMotionEvent event) {

        if (isOutRange(event.getMoveDisX(), event.getMoveDisY(), MOVE_BORDER)) {
            if (!splash.isCutting()) {
                splash.startCutting();
            }
            splash.addPoint(event.getX(), event.getY());
        } else if (splash.isCutting()) {
            splash.stopCutting();
        }

        if (World.getWorldInstance().canvas.scale != 1.0f) {
            int moveX = 0, moveY = 0;
            if (event.getMoveDisX() != 0) {
                moveX = event.getMoveDisX() > 0 ? MOVE_FOCUS_OFF : -MOVE_FOCUS_OFF;
            } else {
                moveX = 0;
            }
            if (event.getMoveDisY() != 0) {
                moveY = event.getMoveDisY() > 0 ? MOVE_FOCUS_OFF : -MOVE_FOCUS_OFF;
            }
            World.getWorldInstance().canvas.moveScaleFocusPos(moveX, moveY);
        }
        return true;
    }

    @Override
    public void update() {
        // Only SS_PLAY advances play time through updateSceneTime, so only it can end the level by
        // time.
        switch (sceneStatus) {
            case SS_PLAY:
                updateSceneTime();
                World.getWorldInstance().updateCameraZoom();
                updateTouchActorList();
                updateLogic(true);
                statisticsLogic();
                break;
            case SS_PAUSE:
                updateTouchActorList();
                updateLogic(false);
                break;
            case SS_SCENEOVER:
                updateLogic(true);
                break;
            case SS_GUIDE:
                World.getWorldInstance().updateSceneGuideLogic();
                updateTouchActorList();
                break;
            case SS_MOVE:
                updateTouchActorList();
                updateLogic(true);
                statisticsLogic();
                checkStatusLogic();
                break;
            case SS_HIT:
                World.getWorldInstance().updateCameraZoom();
                updateTouchActorList();
                updateLogic(true);
                break;
            case SS_PREVSKILL:
                updateLogic(true);
                // Waits 10 frames in SS_PREVSKILL before switching to SS_SKILLCHAR.
                if (stateFrameCount >= 10) {
                    setSceneStatus(SCENE_STATUS.SS_SKILLCHAR);
                }
                break;
            case SS_SKILLCHAR:
                updateCameraZoomByArray();
                updateLogic(true);
                break;
            case SS_SKILL:
                updateSkillLogic();
                updateLogic(true);
                break;
            case SS_ENDSKILL:
                updateLogic(true);
                break;
            case SS_BANANA_TIME:
                // updateLogic is not called in banana time; only the AI list runs.
                updateAI();
                break;
            case SS_END_BANANA_TIME:
                // 香蕉时间结束后，稍等片刻再回到游戏
                if (stateFrameCount >= 10) {
                    setSceneStatus(SCENE_STATUS.SS_PLAY);
                }
                updateLogic(true);
                break;
            case SS_SHOWFRESHERGIFT:
                updateTouchActorList();
                break;
        }

        if (sceneStatus != SCENE_STATUS.SS_PAUSE && sceneStatus != SCENE_STATUS.SS_INTERRUPT) {
            // 当没有暂停或中断的时候才能更新帧计数
            sceneFrameCount++;
        }
        // stateFrameCount counts every frame, paused or not, and each setSceneStatus resets it.
        stateFrameCount++;
    }

    @Override
    public void updateAI() {
        // A copy: an AI may leave aiList while it runs (SS_END_BANANA_TIME removes bananaTimeAI).
        for (GAIBase ai : (GAIBase[]) aiList.toArray(new GAIBase[0])) {
            // Only AIs whose isRunAI returns true are updated.
            if (ai.isRunAI()) {
                ai.update();
            }
        }
    }

    @Override
    protected void updateBgMap() {
    }

    /**
     * 更新计时，判断场景是否结束
     */
    public void updateSceneTime() {
        durationTime = System.currentTimeMillis() - lastFrameTime;
        // 当发生挂起时，不累计时间
        if (durationTime >= 3000) {
            durationTime = 0;
        }
        runTime += durationTime;
        lastFrameTime = System.currentTimeMillis();
        // The level ends once: SS_SCENEOVER does not call this method again.
        if (runTime >= scene_time) {
            // On level 2 at the last guide step the scene goes to the guide instead of ending.
            if (level == 2) {
                if (World.guideStep == World.STEP_PAGE.length - 1) {
                    // 进入指引
                    setSceneStatus(SCENE_STATUS.SS_GUIDE);
                    return;
                }
            }
            GameData gameData = World.getWorldInstance().gameData;

            int finalScore = World.getWorldInstance().scene.getFinalScore();
            // A rank above 0 is a pass; the first-pass flag is set when the stored status is 0 or
            // less, and the stored status only ever rises.
            int rank = gameData.calcLevelResult(finalScore);
            if (rank > 0) {
                gameData.setLevelResult(0);
                // 判断是否第一次完成该关卡
                int currLevelStatus = gameData.getLevelStatus(gameData.getSelSceneIndex(),
                        gameData.getSelLevelIndex());
                if (currLevelStatus <= 0) {
                    gameData.setFirstOverLevel(true);
                } else {
                    gameData.setFirstOverLevel(false);
                }
                gameData.setLevelRank(rank);
                int currRank = gameData.getLevelStatus(gameData.getSelSceneIndex(), gameData.getSelLevelIndex());
                if (rank > currRank) {
                    gameData.setLevelStatus(rank);
                }

                // 添加鸡蛋
                if (eggNum != 0) {
                    // Eggs are added and saved only on a pass.
                    World.getWorldInstance().gameData.addEgg(eggNum);
                    World.getWorldInstance().saveRecord();
                }

                // 记录当前最高游戏分数
                int level = World.getWorldInstance().getTotalLevel();
                // The local level here is an index from getTotalLevel and hides the scene's level
                // field; the best score is stored and saved only when beaten.
                if (finalScore > World.player.levelScore[level]) {
                    World.player.levelScore[level] = finalScore;
                    World.player.calcTotalScore();
                    World.getWorldInstance().saveRecord();
                }
            } else {
                gameData.setLevelResult(-1);
            }

            // Passed or not, commands stop, the zoom returns to 1, the end page shows and the
            // scene enters SS_SCENEOVER.
            endCmd();
            World.getWorldInstance().canvas.scale = 1f;
            BasePage.addPageByPageID(BasePage.PAGE_ID.PAGE_GAMEEND, null);
            setSceneStatus(SCENE_STATUS.SS_SCENEOVER);
        }
    }

    @Override
    protected void updateTouchActorList() {
    }

    public void winGame() {
        setSceneStatus(SCENE_STATUS.SS_SCENEOVER);
    }

    public void zoomIn(int step, float ratio) {
        // Zooms from the current scale and slides the game bar out; zoomOut slides it back in.
        World.getWorldInstance().zoom(step, World.getWorldInstance().canvas.scale, ratio, null);
        World.getWorldInstance().gameBarPage.moveOutComponents();
    }

    public void zoomOut(int step, float ratio) {
        World.getWorldInstance().zoom(step, World.getWorldInstance().canvas.scale, ratio, null);
        World.getWorldInstance().gameBarPage.moveInComponents();
    }

    /**
     * Scene statuses; update has work for only some of them, and in the rest only the frame
     * counters move.
     */
    public enum SCENE_STATUS {
        /**
         * 游戏正常状态
         **/
        SS_PLAY,
        /** 输掉游戏 **/
        SS_LOSEGAME,
        /** 赢得游戏 **/
        SS_WINGAME,
        /** 游戏结束 **/
        SS_GAMEOVER,
        /** 重新开始游戏 **/
        SS_RESTART,
        /** 暂停游戏 **/
        SS_PAUSE,
        /** 中断游戏 **/
        SS_INTERRUPT,
        /** 场景结束 **/
        SS_SCENEOVER,
        /** 开始指引 **/
        SS_GUIDE,
        /** 移动场景 **/
        SS_MOVE,
        /** 游戏开始前 **/
        SS_PREVPLAY,
        /** 受击状态 **/
        SS_HIT,
        /** 技能释放前 **/
        SS_PREVSKILL,
        /** 放大期间状态 **/
        SS_SKILLCHAR,
        /** 释放技能 **/
        SS_SKILL,
        /** 释放技能结束 **/
        SS_ENDSKILL,
        /** 香蕉时间 **/
        SS_BANANA_TIME,
        /**
         * Banana time is over; update waits 10 frames and then returns to SS_PLAY.
         */
        SS_END_BANANA_TIME,
        /**
         * 显示新手礼包
         **/
        SS_SHOWFRESHERGIFT
    }

}
