#!/usr/bin/env python3
"""Writes the game's data files from the readable tables below.

    python3 tools/data.py            (run from the repository root)

writes src/main/assets/str_cn.bin, data.bin and taboo.bin.  Other scripts may
import this module and call:

    write(assets_dir)   write the three files into assets_dir
    image_paths()       [(path, (w, h), label), ...] for every image the data
                        names (the lottery icons), so placeholders can be drawn

Every file is big-endian, as java.io.DataInputStream reads it:
    int     4 bytes, signed
    string  u2 byte length + Java "modified UTF-8" (DataOutput.writeUTF)
    int[]   int count, then the ints

Readers (src/main/java/cn/...):
    str_cn.bin  GWorld.loadStrData        int n, n strings (string id = index)
    data.bin    World.readBin             LevelTable, RolePropTable, LotPropTable,
                                          MapBuildingTable, FruitTable,
                                          GameData.loadLevelProp, varList
    taboo.bin   RegistPage()              int n, n strings
"""

import math
import os
import struct
import sys


# ---------------------------------------------------------------------------
# Binary helpers (DataOutputStream equivalents)
# ---------------------------------------------------------------------------

def java_utf(s):
    """DataOutputStream.writeUTF: u2 length, then modified UTF-8 (UTF-16 units,
    NUL as C0 80, surrogates encoded one by one as 3 bytes)."""
    units = s.encode("utf-16-be")
    out = bytearray()
    for i in range(0, len(units), 2):
        c = (units[i] << 8) | units[i + 1]
        if 0x0001 <= c <= 0x007F:
            out.append(c)
        elif c <= 0x07FF:  # includes NUL
            out.append(0xC0 | (c >> 6))
            out.append(0x80 | (c & 0x3F))
        else:
            out.append(0xE0 | (c >> 12))
            out.append(0x80 | ((c >> 6) & 0x3F))
            out.append(0x80 | (c & 0x3F))
    if len(out) > 0xFFFF:
        raise ValueError("string too long for writeUTF: %r" % s[:20])
    return struct.pack(">H", len(out)) + bytes(out)


def java_int(v):
    return struct.pack(">i", v)


def java_int_array(values):
    return java_int(len(values)) + b"".join(java_int(v) for v in values)


# ---------------------------------------------------------------------------
# Names used by several tables
# ---------------------------------------------------------------------------

# Item ids 0..36 (ConstConfig CONST_物品_*), string ids 0..36.
ITEM_NAMES = [
    "青苹果", "橙子", "梨子", "猕猴桃", "西瓜", "菠萝", "火龙果", "水蜜桃",      # 0-7 水果
    "包菜", "紫萝卜", "南瓜", "玉米", "蘑菇", "洋葱", "茄子", "西红柿",          # 8-15 蔬菜
    "名牌包", "香槟", "玫瑰", "情书", "鲜花",                                    # 16-20 法国
    "饭团", "面具", "灯笼", "娃娃", "武馆招牌",                                  # 21-25 日本
    "汉堡", "易拉罐", "橄榄球", "智能手机", "星条盾牌", "老式显示器", "一叠美元",  # 26-32 美国
    "手枪", "烤羊腿", "扑克牌", "阿拉丁神灯",                                    # 33-36 中东
]

# Role i: name string GameConfig.ROLENAME_STRLIST[i], description ROLE_STRLIST[i].
ROLE_NAMES = ["樱子", "铁虎", "月影", "花音", "雷丸", "银狐", "金蝉", "夜叉"]
ROLE_NAME_STR = [93, 96, 98, 100, 102, 104, 106, 108]
ROLE_DESC_STR = [95, 97, 99, 101, 103, 105, 107, 109]

SCENE_NAMES = ["果蔬田园", "浪漫巴黎", "东瀛和风", "环球冒险"]

# Sword names as the shop and analytics call them (GameData.SWARD_*).
SWORD_NAMES = ["木刀", "幽冥鬼爪", "德州电锯", "光芒神剑", "土豪金刀", "AK47"]


# ---------------------------------------------------------------------------
# Levels: 4 scenes x 12 levels, row = scene * 12 + level
# ---------------------------------------------------------------------------
#
# A spawn row is (time, item, posX, posY, vX, vY, power):
#   time   ms of play time after the previous spawn (0 = same frame)
#   item   0-36 object, 37 egg, 45 bomb, 46/47/48 banana (craze/frozen/
#          double), 50 clock (+5 s), 51-56 tutorial items (GameScene.loadData,
#          LevelCmd)
#   posX, posY, vX, vY   800x480 pixels, pixels per 25 ms frame; gravity is
#          varList[3] / 10 per frame (Fruit.updatePos).  Bananas fly in from a
#          random edge, so their position columns are ignored.
#   power  sword power added when the object is cut (100 fires the skill)
#
# Thrown from posY 520 (just below the screen) with vY -46..-54 an object
# peaks at y 195..105 after about 19 frames and falls off the bottom after
# about 40 frames (1 s), so every object is on screen for most of a second.

POS_Y = 520
POWER = 4          # sword power per cut: 25 cuts fire the skill

# Tutorial (GameScene constructor: level 0 starts at guide step 0, level 1 at
# step 4, level 2 at step 6; World.STEP_PAGE):
#   step 0 cut one fruit       item 51 (triggers at the top of its arc)
#   step 1 cut several fruits  item 51 + two 52 thrown in the same frame
#   step 2 cut a banana        item 54 (thrown from the bottom centre)
#   step 3 swap to the AK47    item 55 (a flower)
#   step 4 cut a bomb          item 53 (the page lends a bomb-proof sword)
#   step 5 fill the power bar  item 51 with power 100
#   step 6 double-score card   shown as level 2 starts (World.runGame)
#   step 7 clear-screen card   item 56 (a flower)
#   step 8 end of tutorial     shown when level 2's time is up
# A guide item waits at the top of its arc until the player cuts it, so each
# one is thrown 3000 ms after the step before it, never two at once.

TUTORIAL = {
    0: [
        (1500, 51, 400, POS_Y, 0, -50, POWER),   # step 0
        (2500, 0, 250, POS_Y, 2, -48, POWER),
        (1200, 1, 550, POS_Y, -2, -48, POWER),
        (1500, 2, 300, POS_Y, 1, -50, POWER),
        (1500, 3, 500, POS_Y, -1, -50, POWER),
        (3000, 51, 400, POS_Y, 0, -50, POWER),   # step 1: three fruits together
        (0, 52, 340, POS_Y, 0, -50, POWER),
        (0, 52, 460, POS_Y, 0, -50, POWER),
        (2500, 4, 200, POS_Y, 2, -50, POWER),
        (1500, 5, 600, POS_Y, -2, -50, POWER),
        (1500, 7, 350, POS_Y, 1, -52, POWER),
        (0, 0, 450, POS_Y, -1, -52, POWER),
        (3000, 54, 400, 480, 0, -48, 0),         # step 2: banana
        (3000, 1, 250, POS_Y, 2, -50, POWER),
        (1500, 2, 550, POS_Y, -2, -50, POWER),
        (1500, 3, 400, POS_Y, 0, -52, POWER),
        (3000, 55, 400, POS_Y, 0, -50, POWER),   # step 3: AK47
        (2500, 4, 300, POS_Y, 1, -50, POWER),
        (0, 5, 500, POS_Y, -1, -50, POWER),
        (1500, 7, 200, POS_Y, 2, -48, POWER),
        (1500, 0, 600, POS_Y, -2, -48, POWER),
        (1500, 1, 350, POS_Y, 1, -52, POWER),
        (0, 2, 450, POS_Y, -1, -52, POWER),
        (1500, 3, 400, POS_Y, 0, -50, POWER),
    ],
    1: [
        (1500, 0, 300, POS_Y, 1, -50, POWER),
        (1500, 1, 500, POS_Y, -1, -50, POWER),
        (1500, 2, 200, POS_Y, 2, -48, POWER),
        (1500, 3, 600, POS_Y, -2, -48, POWER),
        (3000, 53, 400, POS_Y, 0, -50, 0),       # step 4: bomb
        (2500, 4, 250, POS_Y, 2, -50, POWER),
        (0, 5, 550, POS_Y, -2, -50, POWER),
        (1500, 7, 400, POS_Y, 0, -52, POWER),
        (1500, 45, 300, POS_Y, 1, -50, 0),       # a real bomb; the lent sword cuts it
        (0, 0, 500, POS_Y, -1, -50, POWER),
        (1500, 1, 200, POS_Y, 2, -48, POWER),
        (1500, 2, 600, POS_Y, -2, -48, POWER),
        (3000, 51, 400, POS_Y, 0, -50, 100),     # step 5: fills the power bar
        (3000, 3, 300, POS_Y, 1, -50, POWER),
        (0, 4, 500, POS_Y, -1, -50, POWER),
        (1500, 5, 200, POS_Y, 2, -52, POWER),
        (1500, 7, 600, POS_Y, -2, -52, POWER),
        (1500, 0, 350, POS_Y, 1, -50, POWER),
        (0, 1, 450, POS_Y, -1, -50, POWER),
        (1500, 2, 400, POS_Y, 0, -50, POWER),
    ],
    2: [
        (2000, 0, 300, POS_Y, 1, -50, POWER),
        (1500, 1, 500, POS_Y, -1, -50, POWER),
        (1500, 2, 200, POS_Y, 2, -48, POWER),
        (0, 3, 600, POS_Y, -2, -48, POWER),
        (1500, 4, 400, POS_Y, 0, -52, POWER),
        (1500, 5, 250, POS_Y, 2, -50, POWER),
        (0, 7, 550, POS_Y, -2, -50, POWER),
        (3000, 56, 400, POS_Y, 0, -50, POWER),   # step 7: clear-screen card
        (3000, 0, 300, POS_Y, 1, -50, POWER),
        (0, 1, 400, POS_Y, 0, -50, POWER),
        (0, 2, 500, POS_Y, -1, -50, POWER),
        (1500, 3, 200, POS_Y, 2, -48, POWER),
        (1500, 4, 600, POS_Y, -2, -48, POWER),
        (1500, 46, 400, POS_Y, 0, -50, 0),       # a banana
        (1500, 5, 350, POS_Y, 1, -52, POWER),
        (0, 7, 450, POS_Y, -1, -52, POWER),
        (1500, 0, 250, POS_Y, 2, -50, POWER),
        (1500, 1, 550, POS_Y, -2, -50, POWER),
    ],
}

# Objects thrown in each scene (the special big fruit 6 is added on its own).
SCENE_POOLS = [
    [0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15],
    [16, 17, 18, 19, 20, 8, 9, 10, 11, 12, 13, 14, 15],
    [21, 22, 23, 24, 25, 0, 1, 2, 3, 4, 5, 7],
    [26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36],
]

# Win conditions by level: (type, item, count); type 1 cut item, 3 combos
# (one stroke through 3 or more), 5 cut bananas.  Levels not listed have none.
NO_COND = (0, 0, 0)
CONDITIONS = {
    5: [(1, 4, 3)],                  # 西瓜 x3
    8: [(3, 0, 2)],
    11: [(5, 0, 1)],
    16: [(1, 18, 3)],                # 玫瑰 x3
    20: [(3, 0, 2)],
    23: [(1, 16, 3), (5, 0, 1)],     # 名牌包 x3, a banana
    28: [(1, 23, 3)],                # 灯笼 x3
    32: [(3, 0, 3)],
    35: [(5, 0, 1)],
    40: [(1, 26, 4)],                # 汉堡 x4
    44: [(3, 0, 3)],
    47: [(1, 36, 3), (5, 0, 1)],     # 阿拉丁神灯 x3, a banana
}

# Stars of the same scene needed to open a level (0 = open).
STAR_GATES = {18: 6, 23: 12, 30: 6, 35: 12, 42: 6, 47: 12}

X_CENTRES = [400, 220, 580, 320, 480, 160, 640]
V_Y = [-50, -48, -52, -46, -54, -50, -52]


def throw(item, x, vy, power=POWER):
    """One object thrown from below the screen, drifting towards the middle."""
    vx = (400 - x) // 120
    return [item, x, POS_Y, vx, vy, power]


def make_script(level):
    """Spawn rows of levels 3..47, built by a fixed rule so that each level is
    a little longer and quicker than the one before it."""
    scene, idx = divmod(level, 12)
    pool = SCENE_POOLS[scene]
    waves = 10 + idx // 2 + 2 * scene                 # 11 .. 21 throws
    gap = 1700 - 40 * idx - 100 * scene               # 1600 .. 960 ms
    conds = CONDITIONS.get(level, [])
    cut_item = [c[1] for c in conds if c[0] == 1]
    wants_combo = any(c[0] == 3 for c in conds)
    bananas = 0 if level < 3 else (1 + (scene >= 2) + any(c[0] == 5 for c in conds))
    bombs = idx // 4 + scene                          # 0 .. 5
    clock = idx >= 6 or scene >= 1

    rows = []
    for w in range(waves):
        size = 1
        if (w + level) % 3 == 0 or (idx >= 4 and w % 4 == 3):
            size = 2
        if (wants_combo and w % 2 == 1) or (w % 5 == 4 and level >= 6):
            size = 3
        cx = X_CENTRES[(w + level) % len(X_CENTRES)]
        cx = min(max(cx, 100 + 55 * (size - 1)), 700 - 55 * (size - 1))
        vy = V_Y[(w + level) % len(V_Y)]
        for j in range(size):
            item = pool[(w * 3 + j * 5 + level) % len(pool)]
            if cut_item and j == 0 and w % 2 == 0:
                item = cut_item[0]
            x = cx + (2 * j - (size - 1)) * 55
            rows.append([0 if j else gap] + throw(item, x, vy))
        if w == 0:
            rows[0][0] = 1500                         # first throw after 1.5 s
    # Extras are thrown on their own, half a gap after a given throw: bombs,
    # the big fruit, bananas, a clock, an egg.
    extras = []
    for b in range(bombs):
        w = 2 + b * max(1, (waves - 3) // max(1, bombs))
        extras.append((w, [gap // 2] + throw(45, X_CENTRES[(w + 3) % len(X_CENTRES)], -50, 0)))
    if idx in (5, 9):
        extras.append((waves // 3, [gap // 2] + throw(6, 400, -50)))
    for b in range(bananas):
        w = waves // 2 + b * 3
        extras.append((w, [gap // 2, 46 + (level + b) % 3, 400, POS_Y, 0, -50, 0]))
    if clock:
        extras.append((waves * 3 // 4, [gap // 2] + throw(50, 400, -52, 0)))
    if idx in (4, 7, 10):
        # An egg has no gravity (LevelCmd), so it crosses from the left edge.
        extras.append((waves // 4, [gap // 2, 37, -40, 200, 18, -2, 0]))
    starts = [i for i, r in enumerate(rows) if r[0] != 0]   # first row of each throw
    for w, row in sorted(extras, key=lambda e: -e[0]):
        w = min(w, len(starts) - 1)
        end = starts[w + 1] if w + 1 < len(starts) else len(rows)
        rows.insert(end, row)
    return [tuple(r) for r in rows]


def level_script(level):
    return TUTORIAL[level] if level in TUTORIAL else make_script(level)


def fruit_points(script):
    """Points for cutting every object once (10 each; bombs, bananas, the
    clock, eggs and the big fruit 6 score nothing of their own)."""
    return 10 * sum(1 for r in script if r[1] not in (6, 37, 45, 46, 47, 48, 49, 50, 53, 54))


def round5(v):
    return int(5 * round(v / 5.0))


def level_props(level):
    """The 16 ints of GameData.loadLevelProp for one level."""
    scene, idx = divmod(level, 12)
    script = level_script(level)
    best = fruit_points(script)
    share = 0.4 if level in TUTORIAL else 0.5
    targets = [max(60, round5(best * share)), round5(best * 0.7), round5(best * 0.9)]
    targets[1] = max(targets[1], targets[0] + 10)
    targets[2] = max(targets[2], targets[1] + 10)
    play_ms = sum(r[0] for r in script)
    seconds = int(math.ceil(play_ms / 1000.0)) + 5
    conds = CONDITIONS.get(level, []) + [NO_COND, NO_COND]
    gate = STAR_GATES.get(level, 0)
    colour = 3 if idx == 11 else 2 if gate else 1 if level in CONDITIONS else 0
    # MapPage draws the role panel over x >= 420 and the shop, egg and rank
    # buttons over x < 150, so the 80 px level points zigzag between them.
    map_x = [230, 300, 370, 300][level % 4]
    map_y = 100 + level * 90
    return ([level, 45 + level, seconds] + targets + list(conds[0]) + list(conds[1])
            + [gate, map_x, map_y, colour])


# varList (ConstConfig CONST_变量列表_*): banana-time throw gap min/max ms,
# banana-time throw count, gravity x10, spin min/max degrees per frame.
VAR_LIST = [200, 400, 20, 40, 2, 6]


# ---------------------------------------------------------------------------
# Roles: 8 roles x 6 ranks, row = role * 6 + rank
# ---------------------------------------------------------------------------
# Per role: unlock price, and the bonuses at rank 0 with the step per rank:
#   break (critical bonus), combo, init (starting score), calc (% on the final
#   score), gas, kill (score per skill), money.
# Roles 1-3 are the other usable ones (GameData.canUseRole); the tutorial's
# gifts (the first login's 10 coins and the fresh-user award's 20) unlock all
# three, so the ninja whose 30 fragments that award gives can be played.
ROLES = [
    # unlock, (break, combo, init, calc, gas, kill, money), step per rank
    (0,    (0, 0, 0, 0, 0, 0, 0),    (1, 0, 0, 2, 0, 5, 0)),
    (10,   (0, 0, 0, 5, 0, 0, 0),    (0, 0, 0, 2, 0, 0, 0)),
    (10,   (5, 0, 0, 0, 0, 0, 0),    (1, 0, 0, 0, 0, 0, 0)),
    (10,   (0, 3, 0, 0, 0, 0, 0),    (0, 1, 0, 0, 0, 0, 0)),
    (1600, (0, 0, 10, 0, 0, 0, 0),   (0, 0, 4, 0, 0, 0, 0)),
    (2000, (0, 0, 0, 0, 5, 20, 0),   (0, 0, 0, 0, 1, 5, 0)),
    (2500, (0, 0, 0, 0, 0, 0, 10),   (0, 0, 0, 0, 0, 0, 2)),
    (3000, (5, 2, 10, 8, 0, 10, 0),  (1, 1, 2, 2, 0, 2, 0)),
]
ROLE_RANKS = 6


def role_rows():
    rows = []
    for role, (unlock, base, step) in enumerate(ROLES):
        for rank in range(ROLE_RANKS):
            bonus = [b + s * rank for b, s in zip(base, step)]
            rows.append([role, ROLE_NAME_STR[role], ROLE_DESC_STR[role], rank,
                         unlock, 10 * (rank + 1)] + bonus)
    return rows


# ---------------------------------------------------------------------------
# Lottery prizes: row index = id.  Title string 111 + k, description 145 + k.
# ---------------------------------------------------------------------------
# Rows 2-6 double as the pay-bonus cells (World.updateMe, LotAwardTimesPage),
# row 21 is the sword the first ten-draw always gives (Lottery10TimesPage,
# found by the name string 128), rows 22-29 unlock role 0-7 in the ten-draw
# (fragType = role + 1 is given instead when the role is already unlocked).
# Columns: title str, title, description, icon label, timeCard, doubleCard,
# clearCard, energy, money, fragType, fragCount, showRate, lotRate.
LOTTERY = [
    (111, "免费双倍卡", "获得双倍卡1张，使用后本局得分翻倍。", "Double", 0, 1, 0, 0, 0, 0, 0, 1, 10),
    (112, "双倍赠时间", "获得双倍卡1张，另送时间卡1张。", "Dbl+Time", 1, 1, 0, 0, 0, 0, 0, 1, 6),
    (113, "小送清屏卡", "获得清屏卡1张，一键切开满屏水果。", "Clear 1", 0, 0, 1, 0, 0, 0, 0, 1, 10),
    (114, "中送清屏卡", "获得清屏卡2张。", "Clear 2", 0, 0, 2, 0, 0, 0, 0, 1, 6),
    (115, "清屏卡礼包", "获得清屏卡3张。", "Clear 3", 0, 0, 3, 0, 0, 0, 0, 1, 4),
    (116, "幸运双倍卡", "获得双倍卡2张。", "Double 2", 0, 2, 0, 0, 0, 0, 0, 1, 5),
    (117, "体力恢复小", "恢复体力1点。", "Life 1", 0, 0, 0, 1, 0, 0, 0, 1, 10),
    (118, "体力恢复中", "恢复体力2点。", "Life 2", 0, 0, 0, 2, 0, 0, 0, 1, 6),
    (119, "体力恢复大", "恢复体力3点。", "Life 3", 0, 0, 0, 3, 0, 0, 0, 1, 3),
    (120, "免费时间卡", "获得时间卡1张，时间到时可延长30秒。", "Time", 1, 0, 0, 0, 0, 0, 0, 1, 8),
    (121, "大送清屏卡", "获得清屏卡5张。", "Clear 5", 0, 0, 5, 0, 0, 0, 0, 1, 2),
    (122, "时间卡礼包", "获得时间卡3张。", "Time 3", 3, 0, 0, 0, 0, 0, 0, 1, 3),
    (123, "特价清屏卡", "获得清屏卡2张。", "Clear 2", 0, 0, 2, 0, 0, 0, 0, 1, 5),
    (124, "双倍卡礼包", "获得双倍卡3张。", "Double 3", 0, 3, 0, 0, 0, 0, 0, 1, 3),
    (125, "狂送清屏卡", "获得清屏卡8张。", "Clear 8", 0, 0, 8, 0, 0, 0, 0, 1, 1),
    (126, "幸运金币", "获得50金币。", "Coins 50", 0, 0, 0, 0, 50, 0, 0, 1, 8),
    (127, "狂送金币", "获得200金币。", "Coins 200", 0, 0, 0, 0, 200, 0, 0, 1, 2),
    (129, "樱子碎片", "获得樱子碎片5个，集齐可为樱子升星。", "Frag 1", 0, 0, 0, 0, 0, 1, 5, 1, 3),
    (130, "铁虎碎片", "获得铁虎碎片5个，集齐可为铁虎升星。", "Frag 2", 0, 0, 0, 0, 0, 2, 5, 1, 3),
    (131, "月影碎片", "获得月影碎片5个，集齐可为月影升星。", "Frag 3", 0, 0, 0, 0, 0, 3, 5, 1, 3),
    (132, "花音碎片", "获得花音碎片5个，集齐可为花音升星。", "Frag 4", 0, 0, 0, 0, 0, 4, 5, 1, 3),
    (128, "光芒神剑", "获得神兵光芒神剑，切水果时有几率额外积攒刀气。", "Sword", 0, 0, 0, 0, 0, 0, 0, 0, 0),
    (137, "忍者樱子", "解锁忍者樱子；已拥有时转换为碎片。", "Ninja 1", 0, 0, 0, 0, 0, 1, 20, 0, 0),
    (138, "忍者铁虎", "解锁忍者铁虎；已拥有时转换为碎片。", "Ninja 2", 0, 0, 0, 0, 0, 2, 20, 0, 0),
    (139, "忍者月影", "解锁忍者月影；已拥有时转换为碎片。", "Ninja 3", 0, 0, 0, 0, 0, 3, 20, 0, 0),
    (140, "忍者花音", "解锁忍者花音；已拥有时转换为碎片。", "Ninja 4", 0, 0, 0, 0, 0, 4, 20, 0, 0),
    (141, "忍者雷丸", "解锁忍者雷丸；已拥有时转换为碎片。", "Ninja 5", 0, 0, 0, 0, 0, 5, 20, 0, 0),
    (142, "忍者银狐", "解锁忍者银狐；已拥有时转换为碎片。", "Ninja 6", 0, 0, 0, 0, 0, 6, 20, 0, 0),
    (143, "忍者金蝉", "解锁忍者金蝉；已拥有时转换为碎片。", "Ninja 7", 0, 0, 0, 0, 0, 7, 20, 0, 0),
    (144, "忍者夜叉", "解锁忍者夜叉；已拥有时转换为碎片。", "Ninja 8", 0, 0, 0, 0, 0, 8, 20, 0, 0),
    (133, "雷丸碎片", "获得雷丸碎片5个，集齐可为雷丸升星。", "Frag 5", 0, 0, 0, 0, 0, 5, 5, 1, 2),
    (134, "银狐碎片", "获得银狐碎片5个，集齐可为银狐升星。", "Frag 6", 0, 0, 0, 0, 0, 6, 5, 1, 2),
    (135, "金蝉碎片", "获得金蝉碎片5个，集齐可为金蝉升星。", "Frag 7", 0, 0, 0, 0, 0, 7, 5, 1, 2),
    (136, "夜叉碎片", "获得夜叉碎片5个，集齐可为夜叉升星。", "Frag 8", 0, 0, 0, 0, 0, 8, 5, 1, 2),
]
LOT_ICON_SIZE = (80, 80)    # the lottery ring spaces icons 87 px apart


def lot_img_path(row):
    return "img/lot%d.png" % row


# Map buildings (MapBuildingTable: path, x, y): none.
MAP_BUILDINGS = []


# ---------------------------------------------------------------------------
# Objects: one FruitTable row per item id 0..56
# ---------------------------------------------------------------------------
# fragment: ConstConfig 碎片 (0 none, 1 white, 2 orange, 3 green, 4 red,
# 5 yellow, 6 gold stars, 7 petals, 8 hearts, 9 sign, 10 screen, 11 clock,
# 12 paper); imPrint: 痕迹 (0 none, 1-5 the same colours).  flyInSound is a
# SoundConfig.FILE_BGS name or "" for silence; splitSound is never read.
FRUITS = {
    0: (1, 1), 1: (2, 2), 2: (1, 1), 3: (3, 3), 4: (4, 4), 5: (5, 5), 6: (1, 1), 7: (2, 2),
    8: (3, 3), 9: (1, 1), 10: (2, 2), 11: (5, 5), 12: (1, 1), 13: (1, 1), 14: (1, 1), 15: (4, 4),
    16: (12, 0), 17: (4, 4), 18: (7, 4), 19: (8, 0), 20: (7, 0),
    21: (1, 1), 22: (12, 0), 23: (12, 0), 24: (12, 0), 25: (9, 0),
    26: (2, 2), 27: (12, 0), 28: (12, 0), 29: (10, 0), 30: (6, 0), 31: (10, 0), 32: (12, 0),
    33: (12, 0), 34: (2, 2), 35: (12, 0), 36: (6, 0),
    37: (6, 0), 38: (6, 0),
    46: (5, 5), 47: (5, 5), 48: (5, 5), 50: (11, 0),
}
FRUIT_COUNT = 57


def fruit_rows():
    rows = []
    for item in range(FRUIT_COUNT):
        fragment, imprint = FRUITS.get(item, (0, 0))
        if item == 45:
            split = "bomb.ogg"
        elif fragment:
            split = "fruitcut%d.ogg" % (item % 5 + 1)
        else:
            split = ""
        rows.append((fragment, imprint, "", split))
    return rows


# ---------------------------------------------------------------------------
# Strings: id = index (StrConfig names every id)
# ---------------------------------------------------------------------------

def level_desc(level):
    scene, idx = divmod(level, 12)
    props = level_props(level)
    target = props[3]
    if level == 0:
        hint = "跟着提示学会切水果和切香蕉。"
    elif level == 1:
        hint = "学会对付炸弹，攒满刀气放出大招。"
    elif level == 2:
        hint = "学会使用双倍卡和清屏卡。"
    else:
        parts = []
        for ctype, item, count in CONDITIONS.get(level, []):
            if ctype == 1:
                parts.append("切开%d个%s" % (count, ITEM_NAMES[item]))
            elif ctype == 3:
                parts.append("打出%d次连击" % count)
            elif ctype == 5:
                parts.append("切开%d根香蕉" % count)
        if parts:
            hint = "本关要求" + "、".join(parts) + "。"
        elif idx // 4 + scene > 0:
            hint = "水果里混着炸弹，看准再出刀。"
        else:
            hint = "水果越来越多，尽量一刀多切几个。"
    return "%s 第%d关：%s得到%d分即可过关。" % (SCENE_NAMES[scene], idx + 1, hint, target)


def build_strings():
    s = {}
    for i, name in enumerate(ITEM_NAMES):
        s[i] = name
    s[37] = "彩蛋"
    s[38] = "水果"
    s[39] = "蔬菜"
    s[40] = "木刀：忍者入门的兵器，朴实可靠。"
    s[41] = "幽冥鬼爪：三道爪痕一起切，有几率额外加5分。"
    s[42] = "德州电锯：可以把炸弹锯飞，不受伤害。"
    s[43] = "光芒神剑：切开水果时有几率额外积攒刀气。"
    s[44] = "土豪金刀：三道刀光，能锯飞炸弹，还会额外加分、积攒刀气。"
    for level in range(48):
        s[45 + level] = level_desc(level)
    # Roles.  The rank-0 text of role 0 (94) is fixed; the others are
    # templates that GirlShowPage and ChooseRolePage fill in.
    s[93] = ROLE_NAMES[0]
    s[94] = "见习女忍者樱子，出刀干净利落，是你的第一位伙伴。集齐碎片为她升星，可获得各项加成。"
    s[95] = "见习女忍者樱子。|暴击加分+%crit，结算加成%settle，大招加分+%supart"
    role_texts = [
        None,
        "力大无穷的武僧。|结算加成%settle",
        "暗夜里的刺客，刀刀直取要害。|暴击加分+%crit",
        "擅长连环斩的舞姬。|连击加分+%cob",
        "雷电护体，一上场就有积分。|初始积分+%init",
        "狡黠的忍术大师。|大招加分+%supart，怒气+%rage",
        "精于理财的商人忍者。|金币加成+%addmoney%",
        "传说中最强的忍者。|暴击加分+%crit，连击加分+%cob，初始积分+%init，结算加成%settle，大招加分+%supart",
    ]
    for role in range(1, 8):
        s[ROLE_NAME_STR[role]] = ROLE_NAMES[role]
        s[ROLE_DESC_STR[role]] = role_texts[role]
    s[110] = "这是一款轻松的切水果休闲游戏：挥动手指切开飞起的水果，躲开炸弹，和忍者伙伴们一起闯关吧！"
    for row in LOTTERY:
        s[row[0]] = row[1]
        s[row[0] + 34] = row[2]
    s[179] = "继续"
    s[180] = "重新开始"
    s[181] = "设置"
    s[182] = "返回封面"
    s[183] = "帮助"
    about = "类型：休闲益智|版本：%vender|本游戏为单机游戏，所有数据保存在本机。"
    s[184] = "移动MM版|" + about
    s[185] = "移动游戏基地版|" + about
    s[186] = "联通版|" + about
    s[187] = "电信版|" + about
    s[188] = "名字里含有不允许使用的字词，请重新输入。"
    s[189] = "名字太短了，至少要2个字。"
    s[190] = ("滑动手指切开飞起的水果，每切开一个得10分。|"
              "一刀切开3个以上水果算作连击，有额外加分。|"
              "正好切中水果中心是暴击，有额外加分。|"
              "切到炸弹会扣除刀气，切到第3颗炸弹本局立即结束。|"
              "切开香蕉会进入香蕉时间：狂热、冷冻或双倍积分。|"
              "切开闹钟可以延长5秒时间。|"
              "刀气攒满后会自动放出大招。")
    s[191] = "切割%item%count次"
    s[192] = "做出%count次暴击"
    s[193] = "做出%count次连击"
    s[194] = "发动大招%count次"
    s[195] = "切割到%count次香蕉"
    s[196] = "切割%item"
    s[197] = "暴击"
    s[198] = "连击"
    s[199] = "发动大招"
    s[200] = "切割香蕉"
    s[201] = "列表为空"
    s[202] = "拥有碎片："
    s[203] = "分数加成+%a%"
    s[204] = "暴击加成+%a"
    s[205] = "连击加成+%a"
    s[206] = "初始加成+%a"
    s[207] = "时间到了！使用一张时间卡可以延长30秒，你现在有%count张。时间卡不够时将花费%price元购买。"
    s[208] = "无限清屏卡"
    s[209] = "租用土豪金刀"
    s[210] = "炸弹免疫"
    s[211] = "切割目标"
    s[212] = "已取消，本局不使用该道具。"
    s[213] = "本关没有切割要求，尽情地切吧！"
    s[214] = "%percent%的玩家使用了这个道具"
    s[215] = "开启本关需要本场景%a颗星，你现在有%b颗星。"
    s[216] = "已连续登录%a天，游戏得分加成%b%"
    s[217] = "恭喜抽到%a！"
    s[218] = "已经拥有这位忍者，自动换成碎片。"
    s[219] = "网络加载中"
    s[220] = "购买成功！"
    tips = [
        "一刀切开3个以上水果就是连击，连击越多加分越多。",
        "正好切中水果中心会触发暴击，额外加分。",
        "切到炸弹会扣除刀气，切到第3颗炸弹本局结束。",
        "狂热香蕉会让水果成群飞出。",
        "冷冻香蕉会让水果飞得更慢。",
        "双倍香蕉让这段时间的得分翻倍。",
        "切开闹钟可以多玩5秒。",
        "刀气攒满后会自动放出大招。",
        "双倍卡可以让本局得分翻倍。",
        "清屏卡可以一下切开屏幕上的所有水果。",
        "每天登录都能领取奖励，连续登录还有得分加成。",
        "收集忍者碎片可以为忍者升星。",
        "彩蛋可以用来抽取丰厚的奖品。",
    ]
    for i, tip in enumerate(tips):
        s[221 + i] = tip
    s[234] = "点击屏幕即可清屏！"
    s[235] = "碎片不足，还不能升星。"
    s[236] = "欢迎你，"
    s[237] = "水果王国来了好多调皮的水果，快拿起你的刀，和忍者伙伴们一起把它们统统切开吧！"
    s[238] = "金币"
    login_items = ["彩蛋", "清屏卡", "双倍卡"] + [ROLE_NAMES[r] + "碎片" for r in range(4)]
    for i, name in enumerate(login_items):
        s[239 + i] = name
    s[246] = "每日签到"
    s[247] = "本周已登录%a天，连续登录7天奖励最丰厚。"
    s[248] = "获得%a金币+%b%c%d"
    packs = ["彩蛋礼包", "清屏礼包", "双倍礼包"] + [ROLE_NAMES[r] + "礼包" for r in range(4)]
    for i, name in enumerate(packs):
        s[249 + i] = name
    s[256] = "新手礼包"
    s[257] = "完成新手引导就能领取新手礼包：20金币、10张清屏卡和30个忍者碎片！"
    s[258] = "恭喜获得新手礼包"
    s[259] = "获得20金币、10张清屏卡和30个忍者碎片，快去挑战更多关卡吧！"
    s[260] = "升星成功！"
    count = max(s) + 1
    missing = [i for i in range(count) if i not in s]
    if missing:
        raise ValueError("no text for string ids %s" % missing)
    return [s[i] for i in range(count)]


# Names RegistPage refuses (a name equal to or containing one of these).
TABOO = ["傻逼", "煞笔", "混蛋", "王八蛋", "他妈的", "操你", "贱人", "去死",
         "滚蛋", "脑残", "白痴", "管理员", "客服"]


# ---------------------------------------------------------------------------
# File builders
# ---------------------------------------------------------------------------

def str_bin():
    strings = build_strings()
    return java_int(len(strings)) + b"".join(java_utf(t) for t in strings)


def data_bin():
    out = bytearray()
    # 1. LevelTable: N, then per level 7 int arrays (columns of the script).
    out += java_int(48)
    for level in range(48):
        script = level_script(level)
        for col in range(7):
            out += java_int_array([row[col] for row in script])
    # 2. RolePropTable: N, then 13 ints per row.
    rows = role_rows()
    out += java_int(len(rows))
    for row in rows:
        out += b"".join(java_int(v) for v in row)
    # 3. LotPropTable: N, then id, name str, desc str, UTF imgPath, 9 ints.
    out += java_int(len(LOTTERY))
    for i, row in enumerate(LOTTERY):
        name_str = row[0]
        out += java_int(i) + java_int(name_str) + java_int(name_str + 34)
        out += java_utf(lot_img_path(i))
        out += b"".join(java_int(v) for v in row[4:])
    # 4. MapBuildingTable: N, then UTF path, x, y.
    out += java_int(len(MAP_BUILDINGS))
    for path, x, y in MAP_BUILDINGS:
        out += java_utf(path) + java_int(x) + java_int(y)
    # 5. FruitTable: N, then fragment, imPrint, UTF flyInSound, UTF splitSound.
    rows = fruit_rows()
    out += java_int(len(rows))
    for fragment, imprint, fly, split in rows:
        out += java_int(fragment) + java_int(imprint) + java_utf(fly) + java_utf(split)
    # 6. Level properties: count, then 16 ints per level.
    out += java_int(48)
    for level in range(48):
        out += b"".join(java_int(v) for v in level_props(level))
    # 7. varList.
    out += java_int_array(VAR_LIST)
    return bytes(out)


def taboo_bin():
    return java_int(len(TABOO)) + b"".join(java_utf(t) for t in TABOO)


def image_paths():
    """Every image file the data names: [(path, (w, h), label), ...]."""
    result = []
    for i, row in enumerate(LOTTERY):
        result.append((lot_img_path(i), LOT_ICON_SIZE, row[3]))
    for path, x, y in MAP_BUILDINGS:
        result.append((path, (96, 96), os.path.basename(path)))
    return result


def check():
    """The rules the Java readers rely on (see the table comments)."""
    assert len(LOTTERY) >= 30
    assert LOTTERY[21][0] == 128                       # the sword, found by name
    assert [LOTTERY[22 + r][9] for r in range(8)] == list(range(1, 9))
    assert sum(1 for row in LOTTERY if row[11]) >= 12   # LotteryPage deals 12
    assert sum(row[12] for row in LOTTERY) >= 10        # the ten-draw
    assert len(set(row[0] for row in LOTTERY)) == len(LOTTERY)
    assert len(role_rows()) == 8 * ROLE_RANKS
    previous_y = -1
    for level in range(48):
        script = level_script(level)
        assert script and script[0][0] > 0
        for row in script:
            assert len(row) == 7 and row[0] >= 0
            assert (row[1] >= 51) == (level in TUTORIAL and row[1] >= 51)
        props = level_props(level)
        assert len(props) == 16 and props[3] < props[4] < props[5]
        assert props[14] > previous_y and 0 <= props[15] <= 3
        previous_y = props[14]
    for fragment, imprint, fly, split in fruit_rows():
        assert 0 <= fragment <= 12 and 0 <= imprint <= 5
    assert all(TABOO)


def write(assets_dir):
    """Writes str_cn.bin, data.bin and taboo.bin into assets_dir."""
    check()
    os.makedirs(assets_dir, exist_ok=True)
    files = {"str_cn.bin": str_bin(), "data.bin": data_bin(), "taboo.bin": taboo_bin()}
    for name, data in files.items():
        with open(os.path.join(assets_dir, name), "wb") as f:
            f.write(data)
    return sorted(files)


if __name__ == "__main__":
    target = sys.argv[1] if len(sys.argv) > 1 else os.path.join("src", "main", "assets")
    for name in write(target):
        print("wrote", os.path.join(target, name))
