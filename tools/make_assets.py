#!/usr/bin/env python3
"""Writes the placeholder assets the game reads into src/main/assets.

Run from the repository root:  python3 tools/make_assets.py
Needs Python 3 with Pillow (pip install pillow, or Debian's python3-pil), sox,
fonts-droid-fallback and fonts-dejavu-core; ffmpeg is optional (film.3gp is skipped without it).
The committed images were written with Pillow 12.3; other versions draw words and shapes a
little differently, so they rewrite many of them.

Every image is one plain shape with a short label, at the size the code needs; nothing is drawn
from or fetched from real art. Formats (read from the engine):
  * image: byte 1 (key length), byte 0 (key), then the PNG (XOR with 0 leaves it as is).
  * <name>.abin (GAnimation): UTF resName; u2 frames {u2 modules {u2 mod, s2 x, s2 y, s1 flip},
    u1 rects, u1 points}; u2 actions {u2 unused, u2 n {u2 frame, s2 dx, s2 dy, u1 ticks, s1 flip,
    u1 focus}}.
  * <resName>.r (GResource): s1 images {UTF name}; s2 modules {s2 x, s2 y, s2 w, s2 h, s1 image};
    each image is the asset <name>.png in the image format above.
str_cn.bin, data.bin and taboo.bin are written by tools/data.py, not here.
"""

import importlib.util
import io
import re
import shutil
import struct
import subprocess
import sys
from pathlib import Path

from PIL import Image, ImageDraw, ImageFont

ROOT = Path(__file__).resolve().parent.parent
ASSETS = ROOT / "src/main/assets"
GAME = ROOT / "src/main/java/cn/rendafen/project/ninjia"
FONT = "/usr/share/fonts/truetype/droid/DroidSansFallbackFull.ttf"
LATIN = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"  # fonts-dejavu-core, for labels
W, H = 800, 480  # the game's logical screen

# ---------------------------------------------------------------------------------------------
# Colours. A colour is a kind name, or (kind, i) for kinds that have one colour per member.
# ---------------------------------------------------------------------------------------------
KIND = {
    "bg": (44, 62, 102), "tile": (70, 90, 130), "panel": (128, 88, 48), "title": (150, 40, 40),
    "button": (40, 140, 80), "back": (180, 70, 50), "buy": (215, 150, 30),
    "toggle": (70, 110, 175), "digit": (255, 255, 255), "digit2": (255, 90, 90),
    "icon": (95, 95, 170), "star": (250, 200, 30), "light": (255, 240, 170),
    "money": (230, 180, 20), "egg": (240, 190, 215), "lock": (120, 120, 120),
    "effect": (235, 95, 30), "line": (190, 225, 255), "unused": (105, 105, 105),
    "desc": (92, 70, 52), "bomb": (35, 35, 35), "banana": (240, 220, 40), "clock": (70, 200, 225),
    "frame": (255, 225, 110), "glow": (255, 250, 225),
}
MEMBERS = {
    "role": [(230, 90, 150), (150, 80, 200), (240, 130, 100), (90, 150, 230),
             (200, 60, 90), (120, 190, 120), (250, 170, 60), (170, 120, 90)],
    "sword": [(150, 160, 175), (60, 130, 220), (235, 200, 40), (120, 230, 255),
              (110, 70, 40), (230, 60, 60)],
    "scene": [(60, 130, 70), (200, 140, 60), (110, 80, 150), (40, 130, 160)],
    "card": [(0, 170, 200), (200, 60, 190), (240, 140, 30)],  # clear, double, time
    "juice": [(210, 40, 40), (240, 150, 20), (120, 200, 60), (240, 230, 80), (170, 60, 170)],
    "levelpt": [(60, 180, 80), (60, 120, 220), (230, 160, 30), (210, 60, 60)],
    "assess": [(255, 215, 0), (200, 200, 210), (205, 127, 50), (120, 160, 120), (130, 130, 130)],
}
# a ninja's whole picture: a figure with clear sides, as the art has (QuitGamePanelRender draws it
# over the left end of its card row)
MEMBERS["figure"] = MEMBERS["role"]
ROUND = {"button", "back", "buy", "toggle", "card", "lock"}
# drawn over other art: a frame is an outline on a faint fill, a glow a see-through fill
SEE_THROUGH = {"frame": 40, "glow": 110}
ELLIPSE = {"star", "icon", "money", "egg", "juice", "light", "levelpt", "assess", "fruit",
           "bomb", "banana", "clock", "figure"}


def colour_of(c):
    if isinstance(c, tuple) and isinstance(c[0], str):
        return MEMBERS[c[0]][c[1] % len(MEMBERS[c[0]])]
    return c if isinstance(c, tuple) else KIND[c]


def kind_of(c):
    return c[0] if isinstance(c, tuple) and isinstance(c[0], str) else c


# ---------------------------------------------------------------------------------------------
# Images: GameConfig.FILE_IMG[id] = "img/<id>.png".
# id -> (w, h, cells, label, colour). cells is 1 for one shape; N > 1 for a strip of N shaded
# cells side by side (the sword splash is cut into 8 by Splash.java); a string for a digit strip,
# one cell per glyph, in the order the code's glyph string gives (NumProp, drawNum callers).
# Buttons: every createRender call in the game uses types 1-4, which draw ONE image for all
# states (the pressed/disabled looks come from effect paints), so a button is one cell whose word
# says what its command does. Sizes come from PagePosConfig rects where the component has one,
# else from how the render draws the image.
# ---------------------------------------------------------------------------------------------
D10, D10P, D10X = "0123456789", "0123456789+", "0123456789X"
IMAGES = {
    # cover (MainCoverPage, PagePosConfig MAINCOVERPAGE_*)
    395: (W, H, 1, "封面", "bg"),
    396: (501, 269, 1, "标题", "title"),
    201: (224, 115, 1, "开始游戏", "button"),
    750: (74, 74, 1, "关于", "toggle"),
    200: (74, 74, 1, "帮助", "toggle"),      # also GamePausePage help
    198: (74, 74, 1, "音效开", "toggle"),
    199: (74, 74, 1, "音效关", "lock"),
    652: (121, 63, 1, "退出", "back"),
    209: (110, 50, 1, "更多游戏", "button"),
    2: (110, 50, 1, "激活码", "button"),
    1: (120, 50, 1, "激活码", "button"),    # AnnouncePage
    505: (100, 50, 1, "排行", "button"),
    557: (133, 119, 1, "商店", "panel"),     # ShopBtnRender (LEVELPAGE_BTNSHOP 133x119)
    558: (100, 36, 1, "商店", "title"),
    559: (120, 120, 1, "光", "light"),
    322: (100, 100, 1, "礼包", "buy"),       # BasePage ShowOfferBtnRender
    501: (40, 40, 1, "!", "effect"),
    656: (260, 40, 1, "体力", "panel"),      # DayLifePanelRender
    # logo and loading screen (World.drawLogo / drawLoadingPage)
    617: (300, 150, 1, "LOGO", "title"),
    124: (300, 150, 1, "LOGO2", "title"),
    47: (64, 64, 1, "底纹", "tile"),
    456: (64, 16, 1, "", "line"),
    93: (160, 160, 1, "光", "light"),
    149: (200, 300, 1, "人物", ("role", 0)),
    144: (150, 60, 1, "#144", "panel"),
    537: (320, 480, 1, "#537", "desc"),
    298: (300, 100, 1, "#298", "title"),
    428: (180, 40, 1, "载入中", "panel"),
    # common buttons, words from the command each sends
    188: (130, 61, 1, "返回", "back"),
    189: (106, 59, 1, "取消", "back"),
    282: (130, 55, 1, "确定", "button"),
    324: (60, 60, 1, "关闭", "back"),
    422: (130, 55, 1, "确定", "button"),
    529: (106, 59, 1, "确定", "button"),
    530: (106, 59, 1, "确定", "buy"),       # one-button messages, pay and gift confirms
    535: (106, 59, 1, "取消", "back"),
    531: (130, 61, 1, "取消", "back"),
    533: (130, 61, 1, "退出", "back"),
    485: (130, 55, 1, "返回", "back"),
    778: (130, 55, 1, "确定", "button"),     # RegistPage submit; FreshUserAwardPage without award
    423: (130, 55, 1, "领取", "button"),
    169: (120, 55, 1, "领取", "button"),
    752: (204, 107, 1, "开始", "button"),
    397: (151, 41, 1, "开始", "button"),
    186: (151, 41, 1, "取消", "back"),
    258: (60, 80, 1, "上页", "toggle"),
    259: (60, 80, 1, "下页", "toggle"),
    759: (47, 48, 1, "暂停", "toggle"),
    334: (103, 53, 1, "菜单", "toggle"),
    335: (103, 53, 1, "重来", "button"),
    336: (103, 53, 1, "下一关", "button"),
    560: (103, 53, 1, "商店", "buy"),
    359: (102, 101, 1, "继续", "button"),
    86: (102, 101, 1, "重来", "button"),
    312: (102, 101, 1, "退出", "back"),
    585: (102, 101, 1, "音效开", "toggle"),
    586: (102, 101, 1, "音效关", "lock"),
    216: (126, 81, 1, "购买", "buy"),
    217: (126, 81, 1, "升星", "buy"),
    776: (126, 81, 1, "装备", "button"),
    746: (126, 81, 1, "已装备", "lock"),
    175: (172, 172, 1, "抽奖", "buy"),
    68: (140, 60, 1, "补满", "buy"),
    405: (140, 60, 1, "扩充", "buy"),
    74: (150, 60, 1, "抽蛋", "buy"),
    75: (150, 60, 1, "首次十连", "buy"),
    76: (150, 60, 1, "十连抽", "buy"),
    5: (100, 50, 1, "买1个", "buy"),
    6: (100, 50, 1, "买10个", "buy"),
    # cards: clear screen, double score, add time (also buttons on result and pause pages). 76x80:
    # ResultPage's row (y 315) ends above its 菜单 row (y 397); QuitGamePanelRender centres them
    # 78 px apart.
    555: (76, 80, 1, "清屏卡", ("card", 0)),
    566: (76, 80, 1, "双倍卡", ("card", 1)),
    563: (76, 80, 1, "加时卡", ("card", 2)),
    665: (60, 60, 1, "清屏", ("card", 0)),   # GameStartPage items
    120: (60, 60, 1, "金刀", ("sword", 2)),
    187: (60, 60, 1, "免炸", "bomb"),
    554: (100, 100, 1, "清屏卡", ("card", 0)),
    565: (100, 100, 1, "双倍卡", ("card", 1)),
    # swords bought from the pause page (IMG_ICON_ID) and listed on the quit page
    260: (120, 100, 1, "刀2", ("sword", 1)),
    177: (120, 100, 1, "刀3", ("sword", 2)),
    218: (120, 100, 1, "刀4", ("sword", 3)),
    355: (120, 100, 1, "刀5", ("sword", 4)),
    4: (120, 100, 1, "刀6", ("sword", 5)),
    532: (60, 30, 1, "已拥有", "title"),
    # titles (PagePosConfig *_PANELTITLE, lottery 252x57)
    269: (168, 75, 1, "剧情", "title"),
    708: (165, 70, 1, "关卡", "title"),
    415: (165, 70, 1, "商店", "title"),
    748: (168, 75, 1, "帮助", "title"),
    751: (168, 75, 1, "关于", "title"),
    89: (252, 57, 1, "抽奖", "title"),
    90: (252, 57, 1, "过关抽奖", "title"),
    91: (252, 57, 1, "彩蛋抽奖", "title"),
    197: (252, 57, 1, "抽奖次数", "title"),
    78: (252, 57, 1, "彩蛋", "title"),
    747: (252, 57, 1, "充值", "title"),
    280: (300, 60, 1, "公告", "title"),
    268: (300, 80, 1, "通关", "title"),
    581: (300, 80, 1, "胜利", "title"),
    587: (300, 80, 1, "失败", "title"),
    589: (268, 90, 1, "时间到", "title"),
    608: (400, 100, 1, "双倍", "effect"),
    609: (300, 80, 1, "双倍得分", "effect"),
    660: (300, 100, 1, "小心炸弹", "bomb"),
    561: (300, 100, 1, "去商店", "panel"),
    742: (300, 60, 1, "使用双倍卡", "desc"),
    743: (300, 60, 1, "使用清屏卡", "desc"),
    190: (386, 138, 1, "返回主菜单？", "desc"),
    # panels and dialogs
    29: (500, 300, 1, "付费", "panel"),
    281: (500, 300, 1, "公告", "panel"),
    344: (500, 300, 1, "暂停", "panel"),
    162: (640, 400, 1, "登录奖励", "panel"),
    706: (500, 340, 1, "新手礼包", "panel"),
    705: (300, 60, 1, "", "glow"),
    777: (500, 360, 1, "注册", "panel"),
    650: (400, 300, 1, "补满体力", "panel"),
    321: (640, 420, 1, "商城", "panel"),
    323: (150, 56, 1, "充值", "title"),    # ShowOfferRender, over the frame's top-left corner
    502: (600, 420, 1, "排行榜", "panel"),
    503: (466, 75, 1, "", "desc"),  # one row of ShowRankPage's list, under its text
    504: (472, 68, 1, "", "desc"),  # the player's row on ShowRankPage, under its text
    506: (300, 200, 1, "", "desc"),  # the selected row of the level list's rank column
    337: (468, 348, 1, "结算", "panel"),
    341: (116, 99, 1, "记录", "desc"),
    51: (471, 334, 1, "目标", "panel"),
    786: (400, 360, 1, "道具", "panel"),
    785: (359, 100, 1, "", "desc"),  # GameStartPage item row, under its names and prices
    # GameStartSelectRender: the bottom 38 px of an item row (unit 90x100, interY 62)
    787: (90, 38, 1, "加", "toggle"),
    536: (90, 38, 1, "已选", "button"),
    788: (40, 40, 1, "", "frame"),  # selected mark, over the item icon's word
    87: (W, H, 1, "抽奖背景", "bg"),
    534: (W, H, 1, "退出", "bg"),
    131: (482, 120, 1, "", "desc"),  # the shop's description panel, under its text
    132: (130, 94, 1, "", "desc"),
    133: (130, 94, 1, "", "frame"),
    691: (281, 265, 1, "心", "back"),
    313: (77, 106, 1, "星", "star"),
    453: (200, H, 1, "人物栏", "desc"),
    450: (W, H, 1, "地图1", ("scene", 0)),
    451: (W, H, 1, "地图2", ("scene", 1)),
    452: (W, H, 1, "地图3", ("scene", 2)),
    410: (80, 80, 1, "未开", "lock"),
    174: (240, 40, 1, "点击继续", "desc"),
    88: (200, 40, 1, "", "desc"),
    727: (400, 40, 1, "", "desc"),
    # offers and gifts (ShowOfferPage renders, gift panels)
    314: (300, 180, 1, "礼包", "buy"),
    315: (300, 180, 1, "VIP", "buy"),
    320: (300, 180, 1, "土豪礼包", "buy"),
    514: (300, 180, 1, "畅玩礼包", "buy"),
    316: (150, 110, 1, "元宝1", "money"),
    317: (150, 110, 1, "元宝2", "money"),
    318: (150, 110, 1, "元宝3", "money"),
    319: (150, 110, 1, "元宝4", "money"),
    79: (120, 120, 1, "买蛋", "egg"),
    720: (300, 40, 1, "", "desc"),
    721: (300, 40, 1, "", "desc"),
    722: (300, 40, 1, "", "desc"),
    728: (130, 30, 1, "", "title"),
    729: (130, 30, 1, "", "title"),
    723: (24, 24, 1, "¥", "money"),
    724: (24, 24, 1, "¥", "money"),
    730: (24, 24, 1, "元", "money"),
    731: (24, 24, 1, "元", "money"),
    273: (80, 40, 1, "双倍", "effect"),
    274: (80, 40, 1, "首次", "effect"),
    275: (80, 40, 1, "首次双倍", "effect"),
    25: (60, 60, 1, "手", "light"),
    # lottery and awards
    92: (100, 100, 1, "", "frame"),
    194: (80, 80, 1, "", "icon"),
    195: (80, 80, 1, "", "egg"),
    100: (60, 60, 1, "元宝", "money"),
    167: (40, 40, 1, "元宝", "money"),
    163: (60, 60, 1, "彩蛋", "egg"),
    170: (60, 60, 1, "清屏", ("card", 0)),
    171: (60, 60, 1, "双倍", ("card", 1)),
    103: (60, 60, 1, "碎片1", ("role", 0)),
    104: (60, 60, 1, "碎片2", ("role", 1)),
    106: (60, 60, 1, "碎片3", ("role", 2)),
    107: (60, 60, 1, "碎片4", ("role", 3)),
    110: (60, 60, 1, "碎片", "icon"),
    164: (100, 160, 1, "", "light"),
    166: (100, 160, 1, "", "frame"),
    165: (20, 28, 1, "第", "desc"),
    172: (20, 28, 1, "天", "desc"),
    # stars, marks, small pieces
    455: (20, 20, 1, "", "star"),
    519: (16, 16, 1, "", "lock"),
    520: (16, 16, 1, "", "star"),
    579: (24, 24, 1, "", "lock"),
    580: (24, 24, 1, "", "star"),
    654: (30, 30, 1, "", "lock"),
    655: (30, 30, 1, "", "star"),
    679: (30, 30, 1, "", "star"),
    693: (40, 40, 1, "", "lock"),
    694: (40, 40, 1, "", "star"),
    695: (30, 30, 1, "", "star"),
    702: (80, 80, 1, "1", "star"),
    703: (80, 80, 1, "2", "star"),
    704: (80, 80, 1, "3", "star"),
    507: (40, 40, 1, "1", "star"),
    508: (40, 40, 1, "2", ("assess", 1)),
    509: (40, 40, 1, "3", ("assess", 2)),
    627: (48, 48, 1, "锁", "lock"),
    296: (36, 36, 1, "X", "back"),
    297: (36, 36, 1, "", "lock"),
    749: (32, 36, 1, "蛋", "egg"),
    30: (20, 20, 1, "", "lock"),
    31: (20, 20, 1, "", "star"),
    779: (100, 100, 1, "男", ("role", 3)),
    780: (100, 100, 1, "女", ("role", 0)),
    417: (6, 6, 1, "", "effect"),
    525: (300, 300, 1, "", "glow"),
    158: (120, H, 1, "", "glow"),
    678: (60, 60, 1, "", "light"),
    676: (300, 80, 1, "关卡", "desc"),
    677: (300, 80, 1, "关卡", "toggle"),
    681: (80, 80, 1, "测试", "icon"),
    745: (80, 24, 1, "", "bomb"),            # fruit shadow
    # game bar
    696: (208, 40, 1, "", "desc"),
    697: (150, 12, 1, "", "star"),
    55: (80, 30, 1, "最高分", "desc"),
    772: (50, 316, 1, "刀气", "desc"),
    773: (16, 70, 1, "", "effect"),
    135: (160, 160, 1, "3", "effect"),
    136: (160, 160, 1, "2", "effect"),
    137: (160, 160, 1, "1", "effect"),
    138: (160, 160, 1, "GO", "button"),
    # in-play full-screen effects
    62: (400, 240, 1, "冰", "glow"),
    435: (300, 240, 1, "龙", "banana"),
    125: (80, 120, 1, "狂热", "glow"),
    205: (80, 120, 1, "冰冻", "glow"),
    612: (200, 80, 1, "双倍", "glow"),
    613: (200, 80, 1, "双倍", "glow"),
    625: (200, 150, 1, "", "glow"),
    626: (200, 150, 1, "", "glow"),
    548: (W, 30, 1, "", "glow"), 550: (W, 30, 1, "", "glow"), 552: (W, 30, 1, "", "glow"),
    549: (30, H, 1, "", "glow"), 551: (30, H, 1, "", "glow"), 553: (30, H, 1, "", "glow"),
    277: (W, 56, 1, "", "line"),
    276: (52, H, 1, "", "line"),
    # scroll bar pieces (BasePage.drawScollBar): track head, foot, centre; thumb head, foot, centre
    261: (10, 10, 1, "", "desc"), 262: (10, 10, 1, "", "desc"), 263: (10, 20, 1, "", "desc"),
    264: (8, 8, 1, "", "light"), 265: (8, 8, 1, "", "light"), 266: (8, 16, 1, "", "light"),
    # guide pages (BasePage GuideShowMsg lists)
    18: (500, 300, 1, "引导1", "desc"), 21: (500, 300, 1, "引导2", "desc"),
    22: (500, 300, 1, "引导3", "desc"), 24: (500, 300, 1, "引导4", "desc"),
    26: (500, 300, 1, "引导5", "desc"), 27: (500, 300, 1, "引导6", "desc"),
    28: (500, 300, 1, "引导7", "desc"),
    # digit strips: glyph string as cells (cell size w/len x h)
    584: (160, 22, D10, "", "digit"),
    354: (160, 22, D10, "", "digit"),
    510: (160, 22, D10, "", "digit"),
    454: (160, 22, D10, "", "digit"),
    600: (140, 20, D10, "", "digit"),
    173: (160, 22, D10, "", "digit"),
    725: (140, 20, D10, "", "digit"),
    726: (140, 20, D10, "", "digit"),
    248: (280, 40, D10, "", "digit"),
    338: (200, 28, D10, "", "digit"),
    499: (300, 40, D10, "", "digit"),
    203: (264, 32, D10P, "", "digit"),
    58: (264, 32, D10P, "", "digit2"),
    596: (154, 20, "0123456789:", "", "digit"),
    358: (198, 24, "0123456789枚", "", "digit"),
    77: (220, 28, D10X, "", "digit"),
    168: (176, 22, D10X, "", "digit"),
    196: (176, 22, D10X, "", "digit"),
    698: (198, 24, "0123456789/", "", "digit"),
    699: (198, 24, "0123456789/", "", "digit2"),
    675: (220, 28, "0123456789-", "", "digit"),
}

# Images in GameConfig lists: list name -> function(position) -> (w, h, cells, label, colour).
SCENE_BTN = [(218, 168), (246, 159), (254, 203), (314, 201)]  # STORYPAGE_BTNSCENE1..4
SLOT_SWORD = [5, 1, 2, 3, 4, 0]  # ShopPage list slot -> sword index
SKILL_CHARS = ["必杀技一", "必杀技二", "必杀技三", "必杀技四"]
LISTS = {
    "ROLE_IMG_LIST": lambda i: (520, 480, 1, f"角色{i + 1}", ("figure", i)),
    # ChooseRolePage: 75 px apart, a locked head's lock (627) over its middle
    "ROLEHEAD_LIST": lambda i: (75, 90, 1, f"头像{i + 1}", ("role", i), True),
    "SCENE_BG_ID": lambda i: (W, H, 1, f"场景{i + 1}", ("scene", i)),
    # GameScene.drawMap draws the left half, then its mirror image as the right half: no word
    "SCENE_MAP_LIST": lambda i: (W // 2, H, 1, "", ("scene", i)),
    "SCENE_CARTOON_LIST": lambda i: (378, 356, 1, f"场景图{i + 1}", ("scene", i)),
    "SCENE_BUTTON_IMGLIST": lambda i: (*SCENE_BTN[i % 4], 1, f"场景{i + 1}", ("scene", i)),
    "SCENE_BTNFRAME_IMGLIST": lambda i: (*SCENE_BTN[i % 4], 1, "", "frame"),
    "UNLOCKSCENE_BUTTON_IMGLIST": lambda i: (*SCENE_BTN[i % 4], 1, f"未解锁{i + 1}", "lock"),
    "IMG_LEVELPOINT_COLOR": lambda i: (80, 80, 1, "", ("levelpt", i)),
    "ASSESS_IMG": lambda i: (100, 100, 1, "SABCD"[i % 5], ("assess", i)),
    "IMG_ICONLIST": lambda i: (40, 40, 1, ["元", "蛋", "卡"][i % 3], ("card", i)),
    "IMG_SKILLCHAR": lambda i: (80, 80, 1, SKILL_CHARS[i // 4 % 4][i % 4], "effect"),
    "SWARD_SPLASH": lambda i: (256, 24, 8, "", ("sword", i)),
    "SWARD_PIC_LIST": lambda i: (400, 200, 1, f"刀{i + 1}", ("sword", i)),
    "SWARD_NAME_LIST": lambda i: (200, 50, 1, f"刀{i + 1}", "title"),
    # ShopPage draws these in list-slot order; slots 0 and 5 swap (getSwardIndexBySelIndex)
    "SWARD_ICON_LIST": lambda i: (110, 80, 1, f"刀{SLOT_SWORD[i] + 1}", ("sword", SLOT_SWORD[i])),
    "LOCKSWARD_PIC_LIST": lambda i: (400, 200, 1, "未开放", "lock"),
    "LOCKSWARD_ICON_LIST": lambda i: (110, 80, 1, "未开放", "lock"),
    "SWARD_STATUS_LIST": lambda i: (100, 40, 1, ["未购买", "已购买", "使用中"][i % 3], "title"),
    "SWARD_DESC_LIST": lambda i: (482, 120, 1, "", "desc"),  # over 131, as the blade's text
    "IMG_IMPRINT": lambda i: (80, 80, 1, "", ("juice", i // 4)),
    "BIGFRUIT_BOMBSTAR": lambda i: (40, 40, 1, "", "star"),
    "NUM_IMG": lambda i: (200, 28, D10, "", "digit"),
}
# GameConfig.EFFECT_IMG_PATH, row = effect id - 100 (Effect.java), one entry per image in the row.
EFFECT_ROWS = [
    [(160, 60, 1, "连击", "effect"), (330, 40, "0123456789-", "", "digit")],  # 100 combo
    [(200, 60, 1, "暴击", "back")],                                          # 101 critical
    [(120, 50, 1, "HIT", "effect"), (300, 40, D10, "", "digit")],           # 102 hit
    [(200, 12, 1, "", "line")], [(200, 12, 1, "", "line")],                # 103/104 cut marks
    [(60, 40, 1, "+", "effect")],                                          # 105 add score
    [(120, 40, 1, "刀气+", "effect")],                                      # 106 add power
    [(160, 60, 1, "剩余炸弹", "bomb"), (180, 40, "012345", "", "digit")],   # 107 bombs left
    [(400, 240, 1, "", "glow")],                                           # 108 bomb flash
    [(120, 40, 1, "+5秒", "clock")], [(120, 40, 1, "-5秒", "back")],        # 109/110 time
    [(80, 40, 1, "+元宝", "money")],                                         # 111 add money
    [(200, 200, 1, "", "star")],                                           # 112 big fruit burst
    [(60, 40, 1, "+", "effect")],                                          # 113 big fruit count
]
UNUSED = (64, 64, 1, "", "unused")  # no reader found in the code; labelled "#<id>"


# ---------------------------------------------------------------------------------------------
# Animations: AnimConfig.FILE_ANIM. stem -> (w, h, actions, frames, colour, shape).
# One image per action (frames of an action share it), except anims listed in DISTINCT_FRAMES.
# Each module is a whole image, centred on the actor (Fruit turns on setRotate, which draws the
# whole bitmap of a module's image).
# ---------------------------------------------------------------------------------------------
FRUIT_COLOURS = {  # Fruit.KEY_ID_ANIM items 0-38, by anim name
    "shiyanpingguo": (120, 200, 60), "juzi": (245, 150, 20), "lizi": (215, 220, 110),
    "mihoutao": (140, 150, 60), "xigua": (40, 150, 60), "boluo": (235, 200, 50),
    "huolongguo": (220, 40, 140), "taozi": (250, 150, 160), "juanxincai": (170, 220, 140),
    "luobo": (150, 60, 160), "langua": (230, 130, 30), "yumi": (250, 220, 60),
    "mogu": (220, 200, 170), "yangcong": (200, 150, 200), "qiezi": (110, 50, 130),
    "xihongshi": (230, 40, 40), "bao": (170, 120, 80), "xiangbin": (240, 230, 180),
    "meigui": (210, 30, 70), "qingshu": (250, 180, 200), "hua": (250, 120, 200),
    "fantuan": (245, 245, 245), "mianju": (200, 170, 120), "denglong": (220, 40, 30),
    "wawa": (250, 200, 170), "zhaopai": (180, 140, 90), "hanbao": (200, 140, 70),
    "yilaguan": (190, 200, 210), "ganlanqiu": (140, 80, 40), "shouji": (60, 60, 70),
    "dunpai": (60, 90, 200), "xianshiqi": (150, 150, 150), "meiyuan": (90, 170, 90),
    "shouqiang": (80, 80, 90), "yangtui": (190, 110, 70), "kapian": (230, 230, 250),
    "shendeng": (220, 180, 40), "caidan": KIND["egg"], "yuanbao": KIND["money"],
}
# fruits: action 0 whole, 1-2 halves; the special fruit (SPECIAL_LIST) bursts into actions 1-6
FRUIT = dict((k, (80, 80, 7, 1, c, "fruit")) for k, c in FRUIT_COLOURS.items())
LIZI = ["baiselizi", "caidanlizi", "fangkuailizi", "hongselizi", "huabanlizi", "huangselizi",
        "juhuanglizi", "mililizi", "shanguanglizi", "taoxinlizi", "jinqianlizi", "lvselizi"]
ANIMS = {
    **FRUIT,
    **dict((k, (24, 24, 7, 2, MEMBERS["juice"][i % 5], "ellipse")) for i, k in enumerate(LIZI)),
    "fenshuzhadan": (80, 80, 7, 1, KIND["bomb"], "fruit"),
    "kuangrexiangjiao": (80, 80, 7, 1, (250, 170, 30), "fruit"),
    "bingdongxiangjiao": (80, 80, 7, 1, (200, 235, 120), "fruit"),
    "shuangbeixiangjiao": (80, 80, 7, 1, (250, 225, 40), "fruit"),
    "shijiannaozhong": (80, 80, 7, 1, KIND["clock"], "fruit"),
    "huolongguoxiaoguo": (160, 160, 1, 6, KIND["light"], "ellipse"),   # Fruit: frames 0-5
    "combo_blitz": (200, 80, 7, 2, KIND["effect"], "rect"),           # Effect: actions 0-5
    "manhua1": (W, H, 4, 1, MEMBERS["scene"][0], "rect"),              # CartoonPanelRender
    "manhua2": (W, H, 4, 1, MEMBERS["scene"][1], "rect"),
    "manhua3": (W, H, 4, 1, MEMBERS["scene"][2], "rect"),
    "manhua4": (W, H, 4, 1, MEMBERS["scene"][3], "rect"),
    "guankaxiaoren1": (60, 80, 7, 2, MEMBERS["role"][0], "ellipse"),
    "guankaxiaoren2": (60, 80, 7, 2, MEMBERS["role"][1], "ellipse"),
    "guankaxiaoren3": (60, 80, 7, 2, MEMBERS["role"][2], "ellipse"),
    "guankaxiaoren4": (60, 80, 7, 2, MEMBERS["role"][3], "ellipse"),
    "bangzhu": (460, 291, 5, 1, KIND["desc"], "rect"),        # HelpPage: actions = help pages
    "xuanzejiantou": (67, 94, 7, 1, KIND["toggle"], "rect"),  # ShopPage: 0 prev, 1 next
    "bishaanniu": (104, 107, 7, 2, MEMBERS["card"][0], "rect"),
    "shuangbeianniu": (104, 107, 7, 2, MEMBERS["card"][1], "rect"),
    "yindaowenzi": (400, 60, 10, 1, KIND["desc"], "rect"),    # action = World.guideStep 0-8
    "yindao": (80, 80, 7, 2, KIND["light"], "ellipse"),
    "zhaoshiqicao2": (16, 70, 7, 2, KIND["effect"], "rect"),
    "daoguangxuanzekuang2": (130, 94, 7, 2, KIND["light"], "frame"),  # over the selected blade
    "baoxiangdonghua": (120, 120, 7, 2, KIND["buy"], "rect"),
    "caidanchoujiang": (92, 92, 7, 2, KIND["egg"], "ellipse"),
    "xiaohaocishu": (60, 60, 7, 2, KIND["back"], "ellipse"),
    "jiesuo": (60, 60, 7, 2, KIND["lock"], "rect"),
    "guangshu": (100, 100, 7, 2, KIND["light"], "ellipse"),
    "yanwu": (80, 60, 7, 2, (220, 220, 220), "ellipse"),
    "zhadanbaozha": (200, 200, 7, 2, (240, 80, 30), "ellipse"),
    "shuangbeitexiao1": (200, 100, 7, 2, MEMBERS["card"][1], "rect"),
    "shuangbeitexiao2": (200, 100, 7, 2, MEMBERS["card"][1], "rect"),
    "ak47": (120, 60, 7, 2, MEMBERS["sword"][5], "rect"),
    **dict((f"swd{i}xiaoguo", (24, 24, 7, 2, MEMBERS["sword"][i - 1], "ellipse"))
           for i in range(1, 6)),
    "texiaozidanhuohua": (24, 24, 7, 2, MEMBERS["sword"][5], "ellipse"),
    "xingjitexiao": (30, 30, 7, 2, KIND["star"], "ellipse"),
    "shengjitexiao1": (40, 40, 7, 2, KIND["star"], "ellipse"),
    "shengjitexiao2": (40, 40, 7, 2, KIND["star"], "ellipse"),
    "shengjitexiao3": (40, 40, 7, 2, KIND["star"], "ellipse"),
}
ANIM_DEFAULT = (80, 80, 7, 2, None, "rect")  # not played by the code, or played at action 0 only
# Anims that are buttons: a word per action (the last one for later actions), not "stem action"
ANIM_WORDS = {"bishaanniu": ["清屏"], "shuangbeianniu": ["双倍"], "caidanchoujiang": ["彩蛋"],
              "xuanzejiantou": ["上页", "下页"]}  # ShopPage: 0 prev, 1 next
DISTINCT_FRAMES = {"huolongguoxiaoguo"}
TICKS = 4  # frame duration in world ticks (GActor reads action byte 3)


# ---------------------------------------------------------------------------------------------
# Drawing and writing
# ---------------------------------------------------------------------------------------------
_fonts = {}


def font(size, latin):
    """The CJK font, or for ASCII runs DejaVu Sans Bold (the CJK font has no Latin glyphs)."""
    size = max(6, int(size))
    path = LATIN if latin and Path(LATIN).exists() else FONT
    if (size, path) not in _fonts:
        _fonts[size, path] = ImageFont.truetype(path, size)
    return _fonts[size, path]


def draw_word(draw, box, word, fill, edge, fit=0.9):
    """word centred in box, as large as fits, drawn run by run (ASCII and CJK fonts)."""
    x0, y0, x1, y1 = box
    runs = [m.group() for m in re.finditer(r"[ -~]+|[^ -~]+", word)]
    width = sum(draw.textlength(r, font=font(100, r.isascii())) for r in runs) / 100
    size = min((y1 - y0) * 0.62, (x1 - x0) * fit / max(width, 0.01), 96)
    stroke = max(1, int(size) // 14) if size >= 12 else 0
    x = (x0 + x1) / 2 - sum(draw.textlength(r, font=font(size, r.isascii())) for r in runs) / 2
    for r in runs:
        f = font(size, r.isascii())
        draw.text((x, (y0 + y1) / 2), r, font=f, fill=fill, anchor="lm", stroke_width=stroke,
                  stroke_fill=edge)
        x += draw.textlength(r, font=f)


def shade(rgb, k):
    return tuple(max(0, min(255, int(v * k))) for v in rgb)


def text(draw, box, word, rgb):
    """A label in black on light colours, in white on dark ones."""
    if word:
        ink, edge = ((0, 0, 0), (255, 255, 255)) if sum(rgb) > 450 else ((255, 255, 255), (0, 0, 0))
        draw_word(draw, box, word, ink, edge)


def shape(draw, box, rgb, form, alpha=255):
    x0, y0, x1, y1 = box
    edge = shade(rgb, 0.55)
    width = (4 if alpha < 100 else 2) if min(x1 - x0, y1 - y0) > 20 else 1
    rgb = rgb + (alpha,)
    if form == "ellipse":
        draw.ellipse(box, fill=rgb, outline=edge, width=width)
    elif form == "round":
        r = max(2, min(x1 - x0, y1 - y0) // 5)
        draw.rounded_rectangle(box, radius=r, fill=rgb, outline=edge, width=width)
    else:
        draw.rectangle(box, fill=rgb, outline=edge, width=width)


def image_png(w, h, cells, label, colour, low=False):
    """One image: a shape (or a strip of cells) with its label (low: in its bottom quarter), as PNG
    bytes."""
    img = Image.new("RGBA", (w, h), (0, 0, 0, 0))
    draw = ImageDraw.Draw(img)
    draw.fontmode = "1"
    rgb, kind = colour_of(colour), kind_of(colour)
    form = "ellipse" if kind in ELLIPSE else "round" if kind in ROUND else "rect"
    if isinstance(cells, str):  # digit strip: one glyph per cell, no background
        cw = w // len(cells)
        for i, ch in enumerate(cells):
            draw_word(draw, (i * cw, -h * 0.25, i * cw + cw, h * 1.25), ch, rgb, (0, 0, 0))
    elif cells > 1:  # strip of cells, each its own shade (sword splash: brightest at the right)
        cw = w // cells
        for i in range(cells):
            shape(draw, (i * cw, 0, i * cw + cw - 1, h - 1), shade(rgb, 0.45 + 0.6 * i / cells),
                  form)
            text(draw, (i * cw, 0, i * cw + cw, h), str(i), rgb)
    else:
        side = w // 8 if kind == "figure" else 0
        shape(draw, (side, 0, w - 1 - side, h - 1), rgb, form, SEE_THROUGH.get(kind, 255))
        # A large panel carries the game's own text: its label stays small, in the corner.
        big_panel = kind == "panel" and w >= 300 and h >= 200
        text(draw, (6, 6, 6 + w // 6, 30) if big_panel else (0, h * 3 // 4 if low else 0, w, h),
             label, rgb)
    return png_bytes(img)


def png_bytes(img):
    out = io.BytesIO()
    img.quantize(16, method=Image.Quantize.FASTOCTREE).save(out, "PNG", optimize=True)
    return out.getvalue()


def write_image(path, png):
    """The engine's image format with a one-byte key of 0 (GImage.unencryptBytes)."""
    path = ASSETS / path
    path.parent.mkdir(parents=True, exist_ok=True)
    path.write_bytes(b"\x01\x00" + png)


def utf(s):
    b = s.encode("utf-8")  # DataInput.readUTF: the same bytes for names without NUL
    return struct.pack(">H", len(b)) + b


# ---------------------------------------------------------------------------------------------
# Reading the lists from the game's own sources
# ---------------------------------------------------------------------------------------------
def java(name):
    src = (GAME / name).read_text(encoding="utf-8")
    return re.sub(r"/\*.*?\*/|//[^\n]*", "", src, flags=re.S)


def string_array(name, field):
    body = re.search(field + r"\s*=\s*\{(.*?)\}\s*;", java(name), re.S).group(1)
    return re.findall(r'"([^"]*)"', body)


def int_lists():
    """Every int[] / int[][] / int[][][] constant of GameConfig, flattened, by name."""
    src = java("GameConfig.java")
    lists = {}
    for m in re.finditer(r"int(?:\[\])+\s+(\w+)\s*=\s*(\{.*?\})\s*;", src, re.S):
        lists[m.group(1)] = [int(x) for x in re.findall(r"-?\d+", m.group(2))]
    return lists


def image_table():
    """id -> spec for every FILE_IMG entry."""
    src = java("GameConfig.java")
    count = int(re.search(r"FILE_IMG\s*=\s*new String\[(\d+)\]", src)[1])
    table = {i: UNUSED[:3] + (f"#{i}",) + UNUSED[4:] for i in range(count)}
    table.update((i, spec) for i, spec in IMAGES.items() if i < count)
    lists = int_lists()
    for name, spec in LISTS.items():
        for pos, i in enumerate(lists.get(name, [])):
            table[i] = spec(pos)
    for row, ids in enumerate(chunk_rows(src, "EFFECT_IMG_PATH")):
        for pos, i in enumerate(ids):
            table[i] = EFFECT_ROWS[row][pos] if pos < len(EFFECT_ROWS[row]) else UNUSED
    return table


def chunk_rows(src, field):
    body = re.search(field + r"\s*=\s*\{(.*?)\}\s*;", src, re.S).group(1)
    return [[int(x) for x in row.split(",") if x.strip()] for row in re.findall(r"\{([^{}]*)\}",
                                                                             body)]


def data_images():
    """Images named by tools/data.py (LotPropTable and MapBuildingTable imgPath)."""
    path = ROOT / "tools/data.py"
    if not path.exists():
        # HOOK: tools/data.py is not written yet. Once it exists, its image_paths() returns
        # (asset path, (w, h), label) for each image data.bin names, and they are drawn here.
        return []
    sys.dont_write_bytecode = True  # no tools/__pycache__
    spec = importlib.util.spec_from_file_location("data_tool", path)
    mod = importlib.util.module_from_spec(spec)
    spec.loader.exec_module(mod)
    return list(mod.image_paths()) if hasattr(mod, "image_paths") else []


# ---------------------------------------------------------------------------------------------
# Outputs
# ---------------------------------------------------------------------------------------------
def make_images():
    table = image_table()
    shutil.rmtree(ASSETS / "img", ignore_errors=True)
    for i, spec in sorted(table.items()):
        write_image(f"img/{i}.png", image_png(*spec))
    extra = data_images()
    for path, (w, h), label in extra:
        write_image(path, image_png(w, h, 1, label, "icon"))
    return len(table), len(extra)


def fruit_piece(draw, box, action, rgb):
    """Fruit actions: 0 whole, 1 and 2 the halves, 3+ the pieces of a special fruit's burst."""
    x0, y0, x1, y1 = box
    edge = shade(rgb, 0.55)
    if action == 0:
        draw.ellipse(box, fill=rgb, outline=edge, width=2)
    elif action in (1, 2):
        start = 90 if action == 1 else 270
        draw.pieslice(box, start, start + 180, fill=rgb, outline=edge, width=2)
        draw.pieslice((x0 + 10, y0 + 10, x1 - 10, y1 - 10), start, start + 180,
                      fill=shade(rgb, 1.35))
    else:
        r = (x1 - x0) // 4
        cx, cy = (x0 + x1) // 2, (y0 + y1) // 2
        draw.ellipse((cx - r, cy - r, cx + r, cy + r), fill=rgb, outline=edge, width=2)


def anim_png(w, h, rgb, form, word, action):
    img = Image.new("RGBA", (w, h), (0, 0, 0, 0))
    draw = ImageDraw.Draw(img)
    draw.fontmode = "1"
    if form == "fruit":
        fruit_piece(draw, (0, 0, w - 1, h - 1), action, rgb)
        word = word.split()[0] if action == 0 else str(action)
    elif form == "frame":  # an outline on a faint fill, with no word, over other art
        shape(draw, (0, 0, w - 1, h - 1), rgb, "rect", SEE_THROUGH[form])
        word = ""
    else:
        shape(draw, (0, 0, w - 1, h - 1), rgb, form)
    if min(w, h) >= 30:
        text(draw, (0, 0, w, h), word, rgb)
    return png_bytes(img)


def anim_colour(stem):
    return tuple(80 + (b * 37) % 150 for b in stem.encode()[:3])


def make_anims():
    names = string_array("AnimConfig.java", "FILE_ANIM")
    shutil.rmtree(ASSETS / "anim", ignore_errors=True)
    images = 0
    for file in names:
        stem = file.rsplit(".", 1)[0]
        w, h, actions, frames, rgb, form = ANIMS.get(stem, ANIM_DEFAULT)
        rgb = rgb or anim_colour(stem)
        res = f"anim/{stem}"
        distinct = stem in DISTINCT_FRAMES
        pics = [(a, f) for a in range(actions) for f in (range(frames) if distinct else [0])]
        for a, f in pics:
            word = f"{stem} {a}" + (f".{f}" if distinct else "")
            if stem in ANIM_WORDS:
                word = ANIM_WORDS[stem][min(a, len(ANIM_WORDS[stem]) - 1)]
            png = anim_png(w, h, shade(rgb, 1 - 0.1 * f), form, word, a)
            write_image(f"{res}_{a}_{f}.png", png)
        images += len(pics)
        # .r: image names (".png" is appended by the engine) and one module per image
        r = struct.pack(">b", len(pics)) + b"".join(utf(f"{res}_{a}_{f}") for a, f in pics)
        r += struct.pack(">h", len(pics))
        r += b"".join(struct.pack(">hhhhb", 0, 0, w, h, k) for k in range(len(pics)))
        (ASSETS / f"{res}.r").write_bytes(r)
        # .abin: one frame per (action, frame), each one module centred on the actor
        module = {p: k for k, p in enumerate(pics)}
        out = utf(res) + struct.pack(">H", actions * frames)
        for a in range(actions):
            for f in range(frames):
                mod = module[(a, f if distinct else 0)]
                out += struct.pack(">HHhhbBB", 1, mod, -w // 2, -h // 2, 0, 0, 0)
        out += struct.pack(">H", actions)
        for a in range(actions):
            out += struct.pack(">HH", 0, frames)
            for f in range(frames):
                out += struct.pack(">HhhBbB", a * frames + f, 0, 0, TICKS, 0, 0)
        (ASSETS / file).write_bytes(out)
    return len(names), images


def make_sounds():
    effects = string_array("SoundConfig.java", "FILE_BGS")
    music = string_array("MusicConfig.java", "FILE_BGM")
    for i, name in enumerate(effects + music):
        seconds = 0.15 if name in effects else 1.0
        freq = 220 * 2 ** ((i % 24) / 12)  # a different plain tone per name
        rate = "22050" if name.endswith(".mp3") else "8000"  # 22050 Hz: plain MPEG-2 layer 3
        # -R: repeatable, so a rerun writes the same bytes
        subprocess.run(["sox", "-R", "-n", "-r", rate, "-c", "1", str(ASSETS / name),
                        "synth", str(seconds), "sine", f"{freq:.1f}", "vol", "0.4"], check=True)
    return len(effects), len(music)


def make_video():
    """film.3gp for VideoActivity: one plain second, if ffmpeg is installed."""
    if not shutil.which("ffmpeg"):
        print("ffmpeg not found: film.3gp not written")
        return 0
    subprocess.run(["ffmpeg", "-y", "-loglevel", "error", "-fflags", "+bitexact",
                    "-f", "lavfi", "-i", "color=c=0x2c3e66:s=176x144:d=1:r=10",
                    "-f", "lavfi", "-i", "sine=f=440:d=1:sample_rate=8000",
                    "-c:v", "h263", "-b:v", "32k", "-c:a", "aac", "-b:a", "12k", "-ac", "1",
                    "-flags", "+bitexact", "-map_metadata", "-1", "-shortest",
                    str(ASSETS / "film.3gp")], check=True)
    return 1


def main():
    ASSETS.mkdir(parents=True, exist_ok=True)
    shutil.copyfile(FONT, ASSETS / "1.ttf")  # GGraphics loads the asset "1.ttf"
    n_img, n_extra = make_images()
    n_anim, n_anim_img = make_anims()
    n_bgs, n_bgm = make_sounds()
    n_video = make_video()
    print(f"{n_img} FILE_IMG images, {n_extra} data.bin images, {n_anim} animations "
          f"({n_anim_img} images), {n_bgs} sounds, {n_bgm} music, {n_video} video, 1 font")


if __name__ == "__main__":
    main()
