/*
 * Holds the pixel rectangles used to place the UI pages' panels and buttons, as public static
 * ints, mostly four to an element under a page prefix and an element name. Each value is either a
 * literal, which stays fixed relative to the top-left corner, or an expression of the screen's
 * width and height, which anchors the element to an edge or the centre. There are no methods:
 * callers read the fields directly, and the first read of any field runs every initialiser below
 * in textual order. None of the fields is final, so none is a compile-time constant, and even a
 * field holding a literal is read at run time and triggers that initialisation.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;

/**
 * Every field is computed once, when this class is first initialised, from
 * World.getWorldInstance().screenSize. The screen size must already be set at that moment. A later
 * change to it is not picked up, because each field holds a copied int. The fields are public and
 * not final, so a write from anywhere changes the value for every later reader. Each element is
 * described by a width and height (W, H) and a top-left corner (X, Y) in screen pixels.
 */
public class PagePosConfig {

	/**
	 * Full-screen rectangle: W and H take the screen size and X and Y are zero. If
	 * World.getWorldInstance() or its screenSize is null at this point, the field access throws
	 * NullPointerException. The JVM wraps it in ExceptionInInitializerError, and any later use of
	 * the class fails with NoClassDefFoundError.
	 */
	public static int MAINCOVERPAGE_PANELCOVER_W = World.getWorldInstance()
			.screenSize.width;
	public static int MAINCOVERPAGE_PANELCOVER_H = World.getWorldInstance()
			.screenSize.height;
	public static int MAINCOVERPAGE_PANELCOVER_X = 0;
	public static int MAINCOVERPAGE_PANELCOVER_Y = 0;

	/**
	 * Literal rectangle measured from the top-left corner. Its position and size stay the same
	 * whatever the screen size.
	 */
	public static int MAINCOVERPAGE_PANELTITLE_W = 501;
	public static int MAINCOVERPAGE_PANELTITLE_H = 269;
	public static int MAINCOVERPAGE_PANELTITLE_X = 25;
	public static int MAINCOVERPAGE_PANELTITLE_Y = 5;

	public static int MAINCOVERPAGE_BTNSTORYGAME_W = 224;
	public static int MAINCOVERPAGE_BTNSTORYGAME_H = 115;
	/**
	 * Anchored to the bottom-right. X = width - W - 2 leaves a 2 px gap at the right edge, and Y =
	 * height - H puts the bottom edge on the screen's bottom. For an 800x480 screen, X = 800 - 224
	 * - 2 = 574 and Y = 480 - 115 = 365.
	 */
	public static int MAINCOVERPAGE_BTNSTORYGAME_X = World.getWorldInstance()
			.screenSize.width - 224 - 2;
	public static int MAINCOVERPAGE_BTNSTORYGAME_Y = World.getWorldInstance()
			.screenSize.height - 115;

	public static int MAINCOVERPAGE_BTNENDLESSGAME_W = 100;
	public static int MAINCOVERPAGE_BTNENDLESSGAME_H = 70;
	/**
	 * Centred horizontally, because 50 is half of W = 100. For width 800, X = 350 and the button
	 * spans x 350 to 449. Integer division floors an odd width, so width 801 gives the same X of
	 * 350.
	 */
	public static int MAINCOVERPAGE_BTNENDLESSGAME_X = World.getWorldInstance()
			.screenSize.width / 2 - 50;
	public static int MAINCOVERPAGE_BTNENDLESSGAME_Y = 180;

	public static int MAINCOVERPAGE_BTNSHOP_W = 100;
	public static int MAINCOVERPAGE_BTNSHOP_H = 70;
	/**
	 * Same X as the button above. Y is 80 px lower (260 against 180), which with H = 70 leaves a
	 * 10 px vertical gap between the two.
	 */
	public static int MAINCOVERPAGE_BTNSHOP_X = World.getWorldInstance()
			.screenSize.width / 2 - 50;
	public static int MAINCOVERPAGE_BTNSHOP_Y = 260;

	/**
	 * The three 74x74 buttons at Y = 2 form a row: BTNSETTING at X = 2, BTNABOUT at 80 and BTNHELP
	 * at 158. Each starts 78 px after the previous one, so neighbours are 4 px apart.
	 */
	public static int MAINCOVERPAGE_BTNABOUT_W = 74;
	public static int MAINCOVERPAGE_BTNABOUT_H = 74;
	public static int MAINCOVERPAGE_BTNABOUT_X = 80;
	public static int MAINCOVERPAGE_BTNABOUT_Y = 2;
	
	public static int MAINCOVERPAGE_BTNHELP_W = 74;
	public static int MAINCOVERPAGE_BTNHELP_H = 74;
	public static int MAINCOVERPAGE_BTNHELP_X = 158;
	public static int MAINCOVERPAGE_BTNHELP_Y = 2;
	
	public static int MAINCOVERPAGE_BTNSETTING_W = 74;
	public static int MAINCOVERPAGE_BTNSETTING_H = 74;
	public static int MAINCOVERPAGE_BTNSETTING_X = 2;
	public static int MAINCOVERPAGE_BTNSETTING_Y = 2;

	public static int MAINCOVERPAGE_BTNQUITGAME_W = 121;
	public static int MAINCOVERPAGE_BTNQUITGAME_H = 63;
	/**
	 * Top-right with a 2 px margin. For width 800, X = 800 - 121 - 2 = 677, so the right edge is
	 * at 797.
	 */
	public static int MAINCOVERPAGE_BTNQUITGAME_X = World.getWorldInstance()
			.screenSize.width - 121 - 2;
	public static int MAINCOVERPAGE_BTNQUITGAME_Y = 2;
	
	public static int HELPPAGE_BTNBACK_W = 130;
	public static int HELPPAGE_BTNBACK_H = 61;
	/**
	 * Several pages share this 130x61 back-button rectangle, placed 10 px in from the top and
	 * right edges; X is 660 on an 800-wide screen. The STORYPAGE and LEVELPAGE back buttons drop
	 * the right margin and sit flush with the right edge.
	 */
	public static int HELPPAGE_BTNBACK_X = World.getWorldInstance()
			.screenSize.width - 10 - 130;
	public static int HELPPAGE_BTNBACK_Y = 10;
	
	/**
	 * Sized from the screen so that it starts at (160, 150) and ends 20 px before the right and
	 * bottom edges: 160 + (width - 180) = width - 20, and 150 + (height - 170) = height - 20. For
	 * 800x480 the panel is 620x310.
	 */
	public static int ABOUTPAGE_PANELTEXT_W = World.getWorldInstance().screenSize.width-180;
	public static int ABOUTPAGE_PANELTEXT_H = World.getWorldInstance().screenSize.height-170;
	public static int ABOUTPAGE_PANELTEXT_X = 160;
	public static int ABOUTPAGE_PANELTEXT_Y = 150;
	
	public static int ABOUTPAGE_BTNBACK_W = 130;
	public static int ABOUTPAGE_BTNBACK_H = 61;
	public static int ABOUTPAGE_BTNBACK_X = World.getWorldInstance()
			.screenSize.width - 10 - 130;
	public static int ABOUTPAGE_BTNBACK_Y = 10;
	
	/**
	 * This page's three full-screen layers (PANELBG, PANELHLINE, PANELVLINE) use the same
	 * rectangle, (0, 0, width, height).
	 */
	public static int LEVELCHOOSEBGPAGE_PANELBG_W = World.getWorldInstance().screenSize.width;
	public static int LEVELCHOOSEBGPAGE_PANELBG_H = World.getWorldInstance().screenSize.height;
	public static int LEVELCHOOSEBGPAGE_PANELBG_X = 0;
	public static int LEVELCHOOSEBGPAGE_PANELBG_Y = 0;
	
	public static int LEVELCHOOSEBGPAGE_PANELHLINE_W = World.getWorldInstance().screenSize.width;
	public static int LEVELCHOOSEBGPAGE_PANELHLINE_H = World.getWorldInstance().screenSize.height;
	public static int LEVELCHOOSEBGPAGE_PANELHLINE_X = 0;
	public static int LEVELCHOOSEBGPAGE_PANELHLINE_Y = 0;
	
	public static int LEVELCHOOSEBGPAGE_PANELVLINE_W = World.getWorldInstance().screenSize.width;
	public static int LEVELCHOOSEBGPAGE_PANELVLINE_H = World.getWorldInstance().screenSize.height;
	public static int LEVELCHOOSEBGPAGE_PANELVLINE_X = 0;
	public static int LEVELCHOOSEBGPAGE_PANELVLINE_Y = 0;
	
	/**
	 * Fixed 77x106 rectangle at (52, 47), independent of the screen size.
	 */
	public static int LEVELCHOOSEBGPAGE_PANELSTAR_W = 77;
	public static int LEVELCHOOSEBGPAGE_PANELSTAR_H = 106;
	public static int LEVELCHOOSEBGPAGE_PANELSTAR_X = 52;
	public static int LEVELCHOOSEBGPAGE_PANELSTAR_Y = 47;

	public static int STORYPAGE_PANELTITLE_W = 168;
	public static int STORYPAGE_PANELTITLE_H = 75;
	public static int STORYPAGE_PANELTITLE_X = 120;
	public static int STORYPAGE_PANELTITLE_Y = 80;

	/**
	 * The four scene buttons use literal rectangles. For example, scene 1 covers x 129 to 346 and
	 * y 114 to 281, while scene 2 covers x 306 to 551 and y 86 to 244.
	 */
	public static int STORYPAGE_BTNSCENE1_W = 218;
	public static int STORYPAGE_BTNSCENE1_H = 168;
	public static int STORYPAGE_BTNSCENE1_X = 129;
	public static int STORYPAGE_BTNSCENE1_Y = 114;

	public static int STORYPAGE_BTNSCENE2_W = 246;
	public static int STORYPAGE_BTNSCENE2_H = 159;
	public static int STORYPAGE_BTNSCENE2_X = 306;
	public static int STORYPAGE_BTNSCENE2_Y = 86;

	public static int STORYPAGE_BTNSCENE3_W = 254;
	public static int STORYPAGE_BTNSCENE3_H = 203;
	public static int STORYPAGE_BTNSCENE3_X = 156;
	public static int STORYPAGE_BTNSCENE3_Y = 259;

	public static int STORYPAGE_BTNSCENE4_W = 314;
	public static int STORYPAGE_BTNSCENE4_H = 201;
	public static int STORYPAGE_BTNSCENE4_X = 360;
	public static int STORYPAGE_BTNSCENE4_Y = 221;

	public static int STORYPAGE_PANELROLE_W = 520;
	public static int STORYPAGE_PANELROLE_H = 480;
	public static int STORYPAGE_PANELROLE_X = World.getWorldInstance().screenSize.width - 480;
	/**
	 * Y = height - H puts the bottom edge on the screen's bottom. On a 480-high screen Y is 0, so
	 * the panel fills the full height.
	 */
	public static int STORYPAGE_PANELROLE_Y = World.getWorldInstance().screenSize.height - 480;

	public static int STORYPAGE_BTNSHOP_W = 133;
	public static int STORYPAGE_BTNSHOP_H = 119;
	public static int STORYPAGE_BTNSHOP_X = 10;
	/**
	 * Y = height - 120 with H = 119 leaves 1 px below the button. X = 10 keeps it 10 px from the
	 * left edge.
	 */
	public static int STORYPAGE_BTNSHOP_Y = World.getWorldInstance().screenSize.height - 120;

	public static int STORYPAGE_BTNBACK_W = 130;
	public static int STORYPAGE_BTNBACK_H = 61;
	/**
	 * Flush with the right edge and 10 px from the top; for width 800, X = 670.
	 */
	public static int STORYPAGE_BTNBACK_X = World.getWorldInstance().screenSize.width - 130;
	public static int STORYPAGE_BTNBACK_Y = 10;

	public static int STORYPAGE_BTNSTART_W = 204;
	public static int STORYPAGE_BTNSTART_H = 107;
	/**
	 * Both the right and bottom edges meet the screen edges, since X = width - W and Y = height -
	 * H. On 800x480 the button is at (596, 373). LEVELPAGE_BTNSTART uses the same expressions.
	 */
	public static int STORYPAGE_BTNSTART_X = World.getWorldInstance().screenSize.width - 204;
	public static int STORYPAGE_BTNSTART_Y = World.getWorldInstance().screenSize.height - 107;

	public static int ENDLESSPAGE_PANELTITLE_W = 168;
	public static int ENDLESSPAGE_PANELTITLE_H = 75;
	public static int ENDLESSPAGE_PANELTITLE_X = 100;
	public static int ENDLESSPAGE_PANELTITLE_Y = 100;

	public static int ENDLESSPAGE_PANELROLE_W = 100;
	public static int ENDLESSPAGE_PANELROLE_H = 300;
	/**
	 * Right and bottom margins of 10 px. On 800x480 the role panel is at (690, 170) and ends at y
	 * 470. The start button below shares that X and, at Y = 390 with H = 80, also ends at y 470.
	 */
	public static int ENDLESSPAGE_PANELROLE_X = World.getWorldInstance().screenSize.width - 10 - 100;
	public static int ENDLESSPAGE_PANELROLE_Y = World.getWorldInstance().screenSize.height - 10 - 300;

	public static int ENDLESSPAGE_BTNSTART_W = 100;
	public static int ENDLESSPAGE_BTNSTART_H = 80;
	public static int ENDLESSPAGE_BTNSTART_X = World.getWorldInstance().screenSize.width - 10 - 100;
	public static int ENDLESSPAGE_BTNSTART_Y = World.getWorldInstance().screenSize.height - 10 - 80;

	public static int LEVELCHOOSEFGPAGE_BTNSHOP_W = 173;
	public static int LEVELCHOOSEFGPAGE_BTNSHOP_H = 77;
	public static int LEVELCHOOSEFGPAGE_BTNSHOP_X = 10;
	/**
	 * Bottom-left with 10 px margins: Y = height - 10 - 77, which is 393 on a 480-high screen.
	 */
	public static int LEVELCHOOSEFGPAGE_BTNSHOP_Y = World.getWorldInstance().screenSize.height - 10 - 77;

	public static int LEVELCHOOSEFGPAGE_BTNSETTING_W = 100;
	public static int LEVELCHOOSEFGPAGE_BTNSETTING_H = 70;
	public static int LEVELCHOOSEFGPAGE_BTNSETTING_X = 10;
	public static int LEVELCHOOSEFGPAGE_BTNSETTING_Y = 10;

	public static int LEVELCHOOSEFGPAGE_BTNBACK_W = 130;
	public static int LEVELCHOOSEFGPAGE_BTNBACK_H = 61;
	public static int LEVELCHOOSEFGPAGE_BTNBACK_X = World.getWorldInstance().screenSize.width - 10 - 130;
	public static int LEVELCHOOSEFGPAGE_BTNBACK_Y = 10;

	/**
	 * W and H are half the screen and X = width / 2 - 200. For 800x480 this gives W = 400, H = 240
	 * and X = 200, so the panel spans x 200 to 599 from Y = 80.
	 */
	public static int SHOPPAGE_PANELSHOPMSG_W = World.getWorldInstance().screenSize.width / 2;
	public static int SHOPPAGE_PANELSHOPMSG_H = World.getWorldInstance().screenSize.height / 2;
	public static int SHOPPAGE_PANELSHOPMSG_X = World.getWorldInstance().screenSize.width / 2 - 200;
	public static int SHOPPAGE_PANELSHOPMSG_Y = 80;

	/**
	 * Centred strip that stops 70 px from each side: W = width - 140 and X = width / 2 - W / 2.
	 * For width 800, W = 660 and X = 400 - 330 = 70. For width 801, W = 661 and X = 400 - 330 =
	 * 70, because both halves are floored.
	 */
	public static int SHOPPAGE_BTNSWARDLIST_W = World.getWorldInstance().screenSize.width - 140;
	public static int SHOPPAGE_BTNSWARDLIST_H = 95;
	public static int SHOPPAGE_BTNSWARDLIST_X = World.getWorldInstance().screenSize.width / 2
			- (World.getWorldInstance().screenSize.width - 140) / 2;
	/**
	 * The list and both arrow buttons share Y = height / 2 + 15, which is 255 for height 480, so
	 * they form one row. The 67 px arrows are flush with the left and right edges, leaving 3 px
	 * between each arrow and the list's 70 px inset.
	 */
	public static int SHOPPAGE_BTNSWARDLIST_Y = World.getWorldInstance().screenSize.height / 2 + 15;

	public static int SHOPPAGE_BTNPREVSWARD_W = 67;
	public static int SHOPPAGE_BTNPREVSWARD_H = 94;
	public static int SHOPPAGE_BTNPREVSWARD_X = 0;
	public static int SHOPPAGE_BTNPREVSWARD_Y = World.getWorldInstance().screenSize.height / 2 + 15;

	public static int SHOPPAGE_BTNNEXTSWARD_W = 67;
	public static int SHOPPAGE_BTNNEXTSWARD_H = 94;
	public static int SHOPPAGE_BTNNEXTSWARD_X = World.getWorldInstance().screenSize.width - 67;
	public static int SHOPPAGE_BTNNEXTSWARD_Y = World.getWorldInstance().screenSize.height / 2 + 15;

	public static int SHOPPAGE_PANELSWARDDESC_W = 482;
	public static int SHOPPAGE_PANELSWARDDESC_H = 120;
	/**
	 * Bottom-aligned with Y = height - H, and 60 px in from the right. On an 800-wide screen, X =
	 * 800 - 60 - 482 = 258.
	 */
	public static int SHOPPAGE_PANELSWARDDESC_X = World.getWorldInstance().screenSize.width - 60 - 482;
	public static int SHOPPAGE_PANELSWARDDESC_Y = World.getWorldInstance().screenSize.height - 120;

	public static int SHOPPAGE_BTNBUY_W = 126;
	public static int SHOPPAGE_BTNBUY_H = 81;
	public static int SHOPPAGE_BTNBUY_X = 120;
	/**
	 * Bottom margin of 10 px: 480 - 10 - 81 = 389. X is the literal 120.
	 */
	public static int SHOPPAGE_BTNBUY_Y = World.getWorldInstance().screenSize.height - 10 - 81;

	public static int SHOPPAGE_BTNBACK_W = 130;
	public static int SHOPPAGE_BTNBACK_H = 61;
	public static int SHOPPAGE_BTNBACK_X = World.getWorldInstance().screenSize.width - 10 - 130;
	public static int SHOPPAGE_BTNBACK_Y = 10;

	/**
	 * Same 165x70 rectangle at (120, 80) as LEVELPAGE_PANELTITLE below.
	 */
	public static int SHOPPAGE_PANELTITLE_W = 165;
	public static int SHOPPAGE_PANELTITLE_H = 70;
	public static int SHOPPAGE_PANELTITLE_X = 120;
	public static int SHOPPAGE_PANELTITLE_Y = 80;

	public static int LEVELPAGE_PANELTITLE_W = 165;
	public static int LEVELPAGE_PANELTITLE_H = 70;
	public static int LEVELPAGE_PANELTITLE_X = 120;
	public static int LEVELPAGE_PANELTITLE_Y = 80;

	/**
	 * The eight 103x112 level buttons form two rows of four. Within a row, each X is 112 px after
	 * the previous one, leaving a 9 px gap, and each Y is 20 px higher, so the row rises to the
	 * right. Row one is at (140,155), (252,135), (364,115), (476,95); row two starts at (160,280)
	 * and follows the same steps.
	 */
	public static int LEVELPAGE_BTNLEVEL1_W = 103;
	public static int LEVELPAGE_BTNLEVEL1_H = 112;
	public static int LEVELPAGE_BTNLEVEL1_X = 140;
	public static int LEVELPAGE_BTNLEVEL1_Y = 155;

	public static int LEVELPAGE_BTNLEVEL2_W = 103;
	public static int LEVELPAGE_BTNLEVEL2_H = 112;
	public static int LEVELPAGE_BTNLEVEL2_X = 252;
	public static int LEVELPAGE_BTNLEVEL2_Y = 135;

	public static int LEVELPAGE_BTNLEVEL3_W = 103;
	public static int LEVELPAGE_BTNLEVEL3_H = 112;
	public static int LEVELPAGE_BTNLEVEL3_X = 364;
	public static int LEVELPAGE_BTNLEVEL3_Y = 115;

	public static int LEVELPAGE_BTNLEVEL4_W = 103;
	public static int LEVELPAGE_BTNLEVEL4_H = 112;
	public static int LEVELPAGE_BTNLEVEL4_X = 476;
	public static int LEVELPAGE_BTNLEVEL4_Y = 95;

	public static int LEVELPAGE_BTNLEVEL5_W = 103;
	public static int LEVELPAGE_BTNLEVEL5_H = 112;
	public static int LEVELPAGE_BTNLEVEL5_X = 160;
	public static int LEVELPAGE_BTNLEVEL5_Y = 280;

	public static int LEVELPAGE_BTNLEVEL6_W = 103;
	public static int LEVELPAGE_BTNLEVEL6_H = 112;
	public static int LEVELPAGE_BTNLEVEL6_X = 272;
	public static int LEVELPAGE_BTNLEVEL6_Y = 260;

	public static int LEVELPAGE_BTNLEVEL7_W = 103;
	public static int LEVELPAGE_BTNLEVEL7_H = 112;
	public static int LEVELPAGE_BTNLEVEL7_X = 384;
	public static int LEVELPAGE_BTNLEVEL7_Y = 240;

	public static int LEVELPAGE_BTNLEVEL8_W = 103;
	public static int LEVELPAGE_BTNLEVEL8_H = 112;
	public static int LEVELPAGE_BTNLEVEL8_X = 496;
	public static int LEVELPAGE_BTNLEVEL8_Y = 220;

	public static int LEVELPAGE_PANELLEVELDESC_W = 400;
	public static int LEVELPAGE_PANELLEVELDESC_H = 70;
	/**
	 * Centred horizontally, since 200 is half of W = 400, and flush with the bottom, since Y =
	 * height - H. On 800x480 the panel is at (200, 410).
	 */
	public static int LEVELPAGE_PANELLEVELDESC_X = World.getWorldInstance().screenSize.width / 2 - 200;
	public static int LEVELPAGE_PANELLEVELDESC_Y = World.getWorldInstance().screenSize.height - 70;

	public static int LEVELPAGE_PANELLEVELPIC_W = 378;
	public static int LEVELPAGE_PANELLEVELPIC_H = 356;
	/**
	 * Flush with the right edge and centred vertically, since 178 is half of H = 356. On 800x480
	 * the panel is at (422, 62) and its bottom edge is at 418.
	 */
	public static int LEVELPAGE_PANELLEVELPIC_X = World.getWorldInstance().screenSize.width - 378;
	public static int LEVELPAGE_PANELLEVELPIC_Y = World.getWorldInstance().screenSize.height / 2 - 178;

	public static int LEVELPAGE_PANELLEVELASSESS_W = 100;
	public static int LEVELPAGE_PANELLEVELASSESS_H = 100;
	/**
	 * 35 px in from the right, with its top 20 px below the vertical middle; 800x480 gives (665,
	 * 260).
	 */
	public static int LEVELPAGE_PANELLEVELASSESS_X = World.getWorldInstance().screenSize.width - 35 - 100;
	public static int LEVELPAGE_PANELLEVELASSESS_Y = World.getWorldInstance().screenSize.height / 2 + 20;

	public static int LEVELPAGE_BTNSHOP_W = 133;
	public static int LEVELPAGE_BTNSHOP_H = 119;
	public static int LEVELPAGE_BTNSHOP_X = 10;
	/**
	 * Same 133x119 rectangle and expressions as STORYPAGE_BTNSHOP, so the two pages place it
	 * identically.
	 */
	public static int LEVELPAGE_BTNSHOP_Y = World.getWorldInstance().screenSize.height - 120;

	public static int LEVELPAGE_BTNBACK_W = 130;
	public static int LEVELPAGE_BTNBACK_H = 61;
	public static int LEVELPAGE_BTNBACK_X = World.getWorldInstance().screenSize.width - 130;
	public static int LEVELPAGE_BTNBACK_Y = 10;

	public static int LEVELPAGE_BTNSTART_W = 204;
	public static int LEVELPAGE_BTNSTART_H = 107;
	public static int LEVELPAGE_BTNSTART_X = World.getWorldInstance().screenSize.width - 204;
	public static int LEVELPAGE_BTNSTART_Y = World.getWorldInstance().screenSize.height - 107;

	public static int LOADINGPAGE_PANELBG_W = 400;
	public static int LOADINGPAGE_PANELBG_H = 400;
	/**
	 * X centres the 400 px panel. Y places its top 300 px above the vertical middle, so for height
	 * 480, Y = 240 - 100 - 200 = -60 and the top 60 px of the rectangle lie above the screen.
	 */
	public static int LOADINGPAGE_PANELBG_X = World.getWorldInstance().screenSize.width/2 - 200;
	public static int LOADINGPAGE_PANELBG_Y = World.getWorldInstance().screenSize.height/2 -100- 200;
	
	public static int GAMEBARPAGE_PANELSWARDPOWER_W = 5;
	public static int GAMEBARPAGE_PANELSWARDPOWER_H = 316;
	public static int GAMEBARPAGE_PANELSWARDPOWER_X = 10;
	/**
	 * Vertical bar 5 px wide. Y centres its 316 px height and then moves it 5 px down: for height
	 * 480, Y = 240 - 158 + 5 = 87.
	 */
	public static int GAMEBARPAGE_PANELSWARDPOWER_Y = World.getWorldInstance().screenSize.height/2 - 316/2 + 5;
	
	public static int GAMEBARPAGE_PANELTIME_W = 100;
	public static int GAMEBARPAGE_PANELTIME_H = 80;
	/**
	 * Centred horizontally, since 50 is half of W = 100, and 10 px from the top.
	 */
	public static int GAMEBARPAGE_PANELTIME_X = World.getWorldInstance().screenSize.width/2 - 50;
	public static int GAMEBARPAGE_PANELTIME_Y = 10;

	public static int GAMEBARPAGE_BTNSCORE_W = 208;
	public static int GAMEBARPAGE_BTNSCORE_H = 55;
	/**
	 * 10 px in from the right; on width 800, X = 582.
	 */
	public static int GAMEBARPAGE_BTNSCORE_X = World.getWorldInstance().screenSize.width - 10 - 208;
	public static int GAMEBARPAGE_BTNSCORE_Y = 15;

	public static int GAMEBARPAGE_BTNPAUSE_W = 47;
	public static int GAMEBARPAGE_BTNPAUSE_H = 48;
	/**
	 * Bottom-right with 10 px margins; 800x480 gives (743, 422).
	 */
	public static int GAMEBARPAGE_BTNPAUSE_X = World.getWorldInstance().screenSize.width - 10 - 47;
	public static int GAMEBARPAGE_BTNPAUSE_Y = World.getWorldInstance().screenSize.height - 10 - 48;

	public static int GAMEBARPAGE_PANELBESTSCORE_W = 200;
	public static int GAMEBARPAGE_PANELBESTSCORE_H = 30;
	public static int GAMEBARPAGE_PANELBESTSCORE_X = 10;
	public static int GAMEBARPAGE_PANELBESTSCORE_Y =  10;

	public static int GAMEBARPAGE_BTNDOUBLESCORE_W = 104;
	public static int GAMEBARPAGE_BTNDOUBLESCORE_H = 107;
	public static int GAMEBARPAGE_BTNDOUBLESCORE_X = 60;
	/**
	 * Both 104x107 buttons share Y = height - 107 - 5, a 5 px bottom margin, which is 368 for
	 * height 480. BTNCLEAR uses X = 160 against this button's 60.
	 */
	public static int GAMEBARPAGE_BTNDOUBLESCORE_Y = World.getWorldInstance().screenSize.height - 107 - 5;

	public static int GAMEBARPAGE_BTNCLEAR_W = 104;
	public static int GAMEBARPAGE_BTNCLEAR_H = 107;
	public static int GAMEBARPAGE_BTNCLEAR_X = 160;
	public static int GAMEBARPAGE_BTNCLEAR_Y = World.getWorldInstance().screenSize.height - 107 - 5;

	public static int GAMEBARPAGE_PANELDOUBLE_W = 362;
	public static int GAMEBARPAGE_PANELDOUBLE_H = 62;
	/**
	 * Centred, since 181 is half of W = 362; on width 800, X = 219.
	 */
	public static int GAMEBARPAGE_PANELDOUBLE_X = World.getWorldInstance().screenSize.width/2 - 181;
	public static int GAMEBARPAGE_PANELDOUBLE_Y = 150;
	
	public static int GAMEPAUSEPAGE_BTNGAMECONTINUE_W = 102;
	public static int GAMEPAUSEPAGE_BTNGAMECONTINUE_H = 101;
	/**
	 * The four pause-page buttons are centred on the corners of a 540x360 box around the screen
	 * centre, at width/2 ± 270 and height/2 ± 180. Subtracting 51 (half of W = 102) and 50 (half
	 * of H = 101, floored) gives each top-left. For 800x480, continue is at (79, 10), restart at
	 * (619, 10), setting at (79, 370) and quit at (619, 370).
	 */
	public static int GAMEPAUSEPAGE_BTNGAMECONTINUE_X = World.getWorldInstance().screenSize.width/2 - 270 - 51;
	public static int GAMEPAUSEPAGE_BTNGAMECONTINUE_Y = World.getWorldInstance().screenSize.height/2 - 180- 50;
	
	public static int GAMEPAUSEPAGE_BTNRESTARTGAME_W = 102;
	public static int GAMEPAUSEPAGE_BTNRESTARTGAME_H = 101;
	public static int GAMEPAUSEPAGE_BTNRESTARTGAME_X = World.getWorldInstance().screenSize.width/2 + 270 - 51;
	public static int GAMEPAUSEPAGE_BTNRESTARTGAME_Y = World.getWorldInstance().screenSize.height/2 - 180- 50;
	
	public static int GAMEPAUSEPAGE_BTNGAMESETTING_W = 102;
	public static int GAMEPAUSEPAGE_BTNGAMESETTING_H = 101;
	public static int GAMEPAUSEPAGE_BTNGAMESETTING_X = World.getWorldInstance().screenSize.width/2 - 270 - 51;
	public static int GAMEPAUSEPAGE_BTNGAMESETTING_Y = World.getWorldInstance().screenSize.height/2 + 180- 50;
	
	public static int GAMEPAUSEPAGE_BTNQUIT_W = 102;
	public static int GAMEPAUSEPAGE_BTNQUIT_H = 101;
	public static int GAMEPAUSEPAGE_BTNQUIT_X = World.getWorldInstance().screenSize.width/2 + 270 - 51;
	public static int GAMEPAUSEPAGE_BTNQUIT_Y = World.getWorldInstance().screenSize.height/2 + 180- 50;
	
	public static int WINGAMEPAGE_PANELBG_W = World.getWorldInstance().screenSize.width;
	public static int WINGAMEPAGE_PANELBG_H = World.getWorldInstance().screenSize.height;
	/**
	 * width/2 - width/2 is always 0, and likewise for the height, so this is the same (0, 0,
	 * width, height) rectangle as the other full-screen backgrounds.
	 */
	public static int WINGAMEPAGE_PANELBG_X = World.getWorldInstance().screenSize.width/2 - World.getWorldInstance().screenSize.width/2;
	public static int WINGAMEPAGE_PANELBG_Y = World.getWorldInstance().screenSize.height/2 - World.getWorldInstance().screenSize.height/2;

	public static int WINGAMEPAGE_PANELSCORE_W = 320;
	public static int WINGAMEPAGE_PANELSCORE_H = 160;
	/**
	 * Centred horizontally, since 160 is half of W = 320. Y = height / 2 - 160 puts the bottom
	 * edge on the vertical middle, so 800x480 gives a panel from (240, 80) to (560, 240).
	 */
	public static int WINGAMEPAGE_PANELSCORE_X = World.getWorldInstance().screenSize.width/2 - 160;
	public static int WINGAMEPAGE_PANELSCORE_Y = World.getWorldInstance().screenSize.height/2 - 160;

	public static int WINGAMEPAGE_PANELSTAR_W = World.getWorldInstance().screenSize.width/2;
	public static int WINGAMEPAGE_PANELSTAR_H = 200;
	/**
	 * Half the screen wide and centred: X = width/2 - (width/2)/2, so width 800 gives W = 400 and
	 * X = 200. Y is a quarter of the height, 120 for 480.
	 */
	public static int WINGAMEPAGE_PANELSTAR_X = World.getWorldInstance().screenSize.width/2 - (World.getWorldInstance().screenSize.width/2)/2;
	public static int WINGAMEPAGE_PANELSTAR_Y = World.getWorldInstance().screenSize.height/4;

	public static int WINGAMEPAGE_BTNFINISHGAME_W = 100;
	public static int WINGAMEPAGE_BTNFINISHGAME_H = 80;
	/**
	 * The two 100x80 buttons mirror each other across the vertical centre line with 100 px between
	 * them: finish spans width/2 - 150 to width/2 - 50, and re-game spans width/2 + 50 to width/2
	 * + 150. Y = height*3/4 - 40 centres their height on the three-quarter line. height*3 is
	 * evaluated before the division, so 480 gives 360 - 40 = 320.
	 */
	public static int WINGAMEPAGE_BTNFINISHGAME_X = World.getWorldInstance().screenSize.width/2 - 50 - 100;
	public static int WINGAMEPAGE_BTNFINISHGAME_Y = World.getWorldInstance().screenSize.height*3/4 - 40;

	public static int WINGAMEPAGE_BTNREGAME_W = 100;
	public static int WINGAMEPAGE_BTNREGAME_H = 80;
	public static int WINGAMEPAGE_BTNREGAME_X = World.getWorldInstance().screenSize.width/2 + 50;
	public static int WINGAMEPAGE_BTNREGAME_Y = World.getWorldInstance().screenSize.height*3/4 - 40;
	
	public static int LOSEGAMEPAGE_PANELBG_W = World.getWorldInstance().screenSize.width;
	public static int LOSEGAMEPAGE_PANELBG_H = World.getWorldInstance().screenSize.height;
	/**
	 * Each LOSEGAMEPAGE field in this block repeats the expression of its WINGAMEPAGE counterpart,
	 * so the two pages share one layout.
	 */
	public static int LOSEGAMEPAGE_PANELBG_X = World.getWorldInstance().screenSize.width/2 - World.getWorldInstance().screenSize.width/2;
	public static int LOSEGAMEPAGE_PANELBG_Y = World.getWorldInstance().screenSize.height/2 - World.getWorldInstance().screenSize.height/2;

	public static int LOSEGAMEPAGE_PANELSCORE_W = 320;
	public static int LOSEGAMEPAGE_PANELSCORE_H = 160;
	public static int LOSEGAMEPAGE_PANELSCORE_X = World.getWorldInstance().screenSize.width/2 - 160;
	public static int LOSEGAMEPAGE_PANELSCORE_Y = World.getWorldInstance().screenSize.height/2 - 160;

	public static int LOSEGAMEPAGE_PANELSTAR_W = World.getWorldInstance().screenSize.width/2;
	public static int LOSEGAMEPAGE_PANELSTAR_H = 200;
	public static int LOSEGAMEPAGE_PANELSTAR_X = World.getWorldInstance().screenSize.width/2 - (World.getWorldInstance().screenSize.width/2)/2;
	public static int LOSEGAMEPAGE_PANELSTAR_Y = World.getWorldInstance().screenSize.height/4;

	public static int LOSEGAMEPAGE_BTNFINISHGAME_W = 100;
	public static int LOSEGAMEPAGE_BTNFINISHGAME_H = 80;
	public static int LOSEGAMEPAGE_BTNFINISHGAME_X = World.getWorldInstance().screenSize.width/2 - 50 - 100;
	public static int LOSEGAMEPAGE_BTNFINISHGAME_Y = World.getWorldInstance().screenSize.height*3/4 - 40;

	public static int LOSEGAMEPAGE_BTNREGAME_W = 100;
	public static int LOSEGAMEPAGE_BTNREGAME_H = 80;
	public static int LOSEGAMEPAGE_BTNREGAME_X = World.getWorldInstance().screenSize.width/2 + 50;
	public static int LOSEGAMEPAGE_BTNREGAME_Y = World.getWorldInstance().screenSize.height*3/4 - 40;
	
	public static int GAMESTARTPAGE_PANELBG_W = World.getWorldInstance().screenSize.width;
	public static int GAMESTARTPAGE_PANELBG_H = World.getWorldInstance().screenSize.height;
	public static int GAMESTARTPAGE_PANELBG_X = 0;
	public static int GAMESTARTPAGE_PANELBG_Y = 0;
	
	public static int GAMESTARTPAGE_PANELTARGET_W = 471;
	public static int GAMESTARTPAGE_PANELTARGET_H = 334;
	/**
	 * Centred 471x334 panel: 235 and 167 are half of W and H, rounded down. For 800x480, X = 165
	 * and Y = 73, which leaves 165 px on the left and 164 on the right because the width is odd.
	 */
	public static int GAMESTARTPAGE_PANELTARGET_X = World.getWorldInstance().screenSize.width/2 - 235;
	public static int GAMESTARTPAGE_PANELTARGET_Y = World.getWorldInstance().screenSize.height/2 - 167;
	
	public static int GAMESTARTPAGE_BTNCLEAR_W = 168;
	public static int GAMESTARTPAGE_BTNCLEAR_H = 53;
	public static int GAMESTARTPAGE_BTNCLEAR_X = World.getWorldInstance().screenSize.width/2 - 84;
	/**
	 * Centred below the target panel. Y = height/2 + 167 - 10 starts 10 px above the panel's
	 * bottom edge; for height 480 the panel ends at 407 and this button starts at 397.
	 */
	public static int GAMESTARTPAGE_BTNCLEAR_Y = World.getWorldInstance().screenSize.height/2 + 167 - 10;
	
	public static int GAMESTARTPAGE_STARTGAME_W = 151;
	public static int GAMESTARTPAGE_STARTGAME_H = 41;
	public static int GAMESTARTPAGE_STARTGAME_X = 30;
	/**
	 * Bottom-left, with an 18 px bottom margin: 480 - 41 - 18 = 421.
	 */
	public static int GAMESTARTPAGE_STARTGAME_Y = World.getWorldInstance().screenSize.height - 41 - 18;
	
	public static int GAMESTARTPAGE_PANELCOUNTDOWN_W = 320;
	public static int GAMESTARTPAGE_PANELCOUNTDOWN_H = 160;
	public static int GAMESTARTPAGE_PANELCOUNTDOWN_X = World.getWorldInstance().screenSize.width/2 - 160;
	/**
	 * Centred exactly on the screen, since 160 and 80 are half of W and H; 800x480 gives (240,
	 * 160).
	 */
	public static int GAMESTARTPAGE_PANELCOUNTDOWN_Y = World.getWorldInstance().screenSize.height/2 - 80;
	
	public static int GAMEENDPAGE_PANELBG_W = World.getWorldInstance().screenSize.width;
	public static int GAMEENDPAGE_PANELBG_H = World.getWorldInstance().screenSize.height;
	public static int GAMEENDPAGE_PANELBG_X = 0;
	public static int GAMEENDPAGE_PANELBG_Y = 0;
	
	public static int GAMEENDPAGE_PANELTIMEUP_W = 268;
	public static int GAMEENDPAGE_PANELTIMEUP_H = 90;
	/**
	 * Centred on the screen, since 134 and 45 are half of W = 268 and H = 90; 800x480 gives (266,
	 * 195).
	 */
	public static int GAMEENDPAGE_PANELTIMEUP_X = World.getWorldInstance().screenSize.width/2 - 134;
	public static int GAMEENDPAGE_PANELTIMEUP_Y = World.getWorldInstance().screenSize.height/2 - 45;
	
	public static int GAMEENDPAGE_PANELLEVELSCORE_W = 320;
	public static int GAMEENDPAGE_PANELLEVELSCORE_H = 160;
	public static int GAMEENDPAGE_PANELLEVELSCORE_X = World.getWorldInstance().screenSize.width/2 - 160;
	/**
	 * Same size and expressions as the win-page score panel, with its bottom edge on the vertical
	 * middle.
	 */
	public static int GAMEENDPAGE_PANELLEVELSCORE_Y = World.getWorldInstance().screenSize.height/2 - 160;
	
	public static int GAMEENDPAGE_BTNSURE_W = 100;
	public static int GAMEENDPAGE_BTNSURE_H = 80;
	public static int GAMEENDPAGE_BTNSURE_X = World.getWorldInstance().screenSize.width/2 - 50;
	/**
	 * Centred horizontally and on the three-quarter height line, matching the win-page buttons' Y;
	 * 800x480 gives (350, 320).
	 */
	public static int GAMEENDPAGE_BTNSURE_Y = World.getWorldInstance().screenSize.height*3/4 - 40;
	
	public static int CONFIRMPAGE_PANELBG_W = 386;
	public static int CONFIRMPAGE_PANELBG_H = 138;
	/**
	 * Centred horizontally, since 193 is half of 386. 138/2 is 69, so Y = height/2 - 69 - 20 lifts
	 * the panel 20 px above the vertical centre; height 480 gives 151.
	 */
	public static int CONFIRMPAGE_PANELBG_X = World.getWorldInstance().screenSize.width/2 - 193;
	public static int CONFIRMPAGE_PANELBG_Y = World.getWorldInstance().screenSize.height/2 - 138/2 - 20;
	
	public static int CONFIRMPAGE_PANELTEXT_W = 386;
	public static int CONFIRMPAGE_PANELTEXT_H = 138;
	public static int CONFIRMPAGE_PANELTEXT_X = World.getWorldInstance().screenSize.width/2 - 193;
	/**
	 * Same size and X as the background panel, but Y = height/2 - 80 - 69 puts it 60 px higher: 91
	 * instead of 151 on a 480-high screen.
	 */
	public static int CONFIRMPAGE_PANELTEXT_Y = World.getWorldInstance().screenSize.height/2 - 80 - 138/2;
	
	public static int CONFIRMPAGE_BTNSURE_W = 106;
	public static int CONFIRMPAGE_BTNSURE_H = 59;
	/**
	 * Sure and cancel mirror each other, centred at width/2 + 120 and width/2 - 120, with 106/2 =
	 * 53 subtracted to get X. Both bottoms sit at height/2 + 50. For 800x480, sure is at (467,
	 * 231) and cancel at (227, 231).
	 */
	public static int CONFIRMPAGE_BTNSURE_X = World.getWorldInstance().screenSize.width/2 + 120 - 106/2;
	public static int CONFIRMPAGE_BTNSURE_Y = World.getWorldInstance().screenSize.height/2 + 50 - 59;
	
	public static int CONFIRMPAGE_BTNCANCEL_W = 106;
	public static int CONFIRMPAGE_BTNCANCEL_H = 59;
	public static int CONFIRMPAGE_BTNCANCEL_X = World.getWorldInstance().screenSize.width/2 - 120 - 106/2;
	public static int CONFIRMPAGE_BTNCANCEL_Y = World.getWorldInstance().screenSize.height/2 + 50 - 59;
	
	public static int RESULTPAGE_PANELTITLE_W = 160;
	public static int RESULTPAGE_PANELTITLE_H = 70;
	public static int RESULTPAGE_PANELTITLE_X = World.getWorldInstance().screenSize.width/2 - 80;
	/**
	 * Centred horizontally, since 80 is half of W = 160. Y = height/2 - 197 gives 43 for height
	 * 480.
	 */
	public static int RESULTPAGE_PANELTITLE_Y = World.getWorldInstance().screenSize.height/2 - 182 - 15;
	
	public static int RESULTPAGE_PANELBG_W = 468;
	public static int RESULTPAGE_PANELBG_H = 348;
	/**
	 * Centred 468x348 panel; 800x480 gives (166, 66).
	 */
	public static int RESULTPAGE_PANELBG_X = World.getWorldInstance().screenSize.width/2 - 468/2;
	public static int RESULTPAGE_PANELBG_Y = World.getWorldInstance().screenSize.height/2 - 348/2;
	
	public static int RESULTPAGE_PANELSTARSCORE_W = 468;
	public static int RESULTPAGE_PANELSTARSCORE_H = 348;
	public static int RESULTPAGE_PANELSTARSCORE_X = World.getWorldInstance().screenSize.width/2 - 468/2;
	/**
	 * Same rectangle as the background panel but 73 px higher, so for height 480, Y = 66 - 73 =
	 * -7.
	 */
	public static int RESULTPAGE_PANELSTARSCORE_Y = World.getWorldInstance().screenSize.height/2 - 348/2 - 73;
	
	public static int RESULTPAGE_PANELRECORD_W = 116;
	public static int RESULTPAGE_PANELRECORD_H = 99;
	/**
	 * 20 px in from the right, with its top on the vertical middle; 800x480 gives (664, 240).
	 */
	public static int RESULTPAGE_PANELRECORD_X = World.getWorldInstance().screenSize.width - 20 - 116;
	public static int RESULTPAGE_PANELRECORD_Y = World.getWorldInstance().screenSize.height/2 ;
	
	public static int RESULTPAGE_BTNMENU_W = 103;
	public static int RESULTPAGE_BTNMENU_H = 53;
	/**
	 * Menu, retry and next-level buttons form one row at Y = height/2 + 157, which is 397 for
	 * height 480. Retry's X is width/2 - 51, and 103/2 floors to 51, so the row's gaps are 40 px
	 * on the left and 39 px on the right. For width 800, the X values are 206, 349 and 491.
	 */
	public static int RESULTPAGE_BTNMENU_X = World.getWorldInstance().screenSize.width/2 - 103/2 - 40 - 103;
	public static int RESULTPAGE_BTNMENU_Y = World.getWorldInstance().screenSize.height/2 + 182 - 25;
	
	public static int WINGAMEPAGE_BTNRETRY_W = 103;
	public static int WINGAMEPAGE_BTNRETRY_H = 53;
	public static int WINGAMEPAGE_BTNRETRY_X = World.getWorldInstance().screenSize.width/2 - 103/2;
	public static int WINGAMEPAGE_BTNRETRY_Y = World.getWorldInstance().screenSize.height/2 + 182 - 25;
	
	public static int WINGAMEPAGE_BTNNEXTLEVEL_W = 103;
	public static int WINGAMEPAGE_BTNNEXTLEVEL_H = 53;
	public static int WINGAMEPAGE_BTNNEXTLEVEL_X = World.getWorldInstance().screenSize.width/2 + 103/2 + 40;
	public static int WINGAMEPAGE_BTNNEXTLEVEL_Y = World.getWorldInstance().screenSize.height/2 + 182 - 25;

	public static int LOSEGAMEPAGE_BTNRETRY_W = 103;
	public static int LOSEGAMEPAGE_BTNRETRY_H = 53;
	/**
	 * Same rectangle as WINGAMEPAGE_BTNRETRY.
	 */
	public static int LOSEGAMEPAGE_BTNRETRY_X = World.getWorldInstance().screenSize.width/2 - 103/2;
	public static int LOSEGAMEPAGE_BTNRETRY_Y = World.getWorldInstance().screenSize.height/2 + 182 - 25;
	
	/**
	 * Both skill-page layers cover the whole screen at (0, 0).
	 */
	public static int SKILLPAGE_PANELCHAR_W = World.getWorldInstance().screenSize.width;
	public static int SKILLPAGE_PANELCHAR_H = World.getWorldInstance().screenSize.height;
	public static int SKILLPAGE_PANELCHAR_X = 0;
	public static int SKILLPAGE_PANELCHAR_Y = 0;
	
	public static int SKILLPAGE_PANELFG_W = World.getWorldInstance().screenSize.width;
	public static int SKILLPAGE_PANELFG_H = World.getWorldInstance().screenSize.height;
	public static int SKILLPAGE_PANELFG_X = 0;
	public static int SKILLPAGE_PANELFG_Y = 0;
	
	public static int ENDSKILLPAGE_PANELROLE_W = 520;
	public static int ENDSKILLPAGE_PANELROLE_H = 480;
	public static int ENDSKILLPAGE_PANELROLE_X = World.getWorldInstance().screenSize.width - 480;
	public static int ENDSKILLPAGE_PANELROLE_Y = World.getWorldInstance().screenSize.height - 480;
	
	public static int ENDSKILLPAGE_PANELHEART_W = 281;
	public static int ENDSKILLPAGE_PANELHEART_H = 265;
	/**
	 * 20 px in from the right and vertically centred. 265/2 floors to 132, so for 800x480 the
	 * panel is at (499, 108).
	 */
	public static int ENDSKILLPAGE_PANELHEART_X = World.getWorldInstance().screenSize.width - 281-20;
	public static int ENDSKILLPAGE_PANELHEART_Y = World.getWorldInstance().screenSize.height/2 - 265/2;
	
	public static int GIRLSHOWPAGE_PANELCHARBG_W = World.getWorldInstance().screenSize.width;
	/**
	 * Full-width band 320 px high starting at y 105. With a 480-high screen it ends at 425.
	 */
	public static int GIRLSHOWPAGE_PANELCHARBG_H = 320;
	public static int GIRLSHOWPAGE_PANELCHARBG_X = 0;
	public static int GIRLSHOWPAGE_PANELCHARBG_Y = 105;
	
	public static int GIRLSHOWPAGE_PANELCHAR_W = 445;
	public static int GIRLSHOWPAGE_PANELCHAR_H = 89;
	public static int GIRLSHOWPAGE_PANELCHAR_X = 10;
	public static int GIRLSHOWPAGE_PANELCHAR_Y = 186;
	
	public static int GIRLSHOWPAGE_PANELGIRL_W = 520;
	public static int GIRLSHOWPAGE_PANELGIRL_H = 480;
	/**
	 * Same width-relative X as the other 520x480 role panels, but pinned to the top with Y = 0.
	 */
	public static int GIRLSHOWPAGE_PANELGIRL_X = World.getWorldInstance().screenSize.width - 480;
	public static int GIRLSHOWPAGE_PANELGIRL_Y = 0;
	
	/**
	 * Covers the whole screen, so the whole screen area falls inside this rectangle.
	 */
	public static int GIRLSHOWPAGE_BTNNEXT_W = World.getWorldInstance().screenSize.width;
	public static int GIRLSHOWPAGE_BTNNEXT_H = World.getWorldInstance().screenSize.height;
	public static int GIRLSHOWPAGE_BTNNEXT_X = 0;
	public static int GIRLSHOWPAGE_BTNNEXT_Y = 0;
	
	public static int GIRLSSHOWPAGE_PANELBG_W = World.getWorldInstance().screenSize.width;
	public static int GIRLSSHOWPAGE_PANELBG_H = World.getWorldInstance().screenSize.height;
	public static int GIRLSSHOWPAGE_PANELBG_X = 0;
	public static int GIRLSSHOWPAGE_PANELBG_Y = 0;
	
	/**
	 * The four 520x480 panels share Y = height - 480 and step 200 px in X (600, 400, 200, 0). Each
	 * therefore overlaps its neighbour by 520 - 200 = 320 px.
	 */
	public static int GIRLSSHOWPAGE_PANELGIRL4_W = 520;
	public static int GIRLSSHOWPAGE_PANELGIRL4_H = 480;
	public static int GIRLSSHOWPAGE_PANELGIRL4_X = 600;
	public static int GIRLSSHOWPAGE_PANELGIRL4_Y = World.getWorldInstance().screenSize.height - 480;
	
	public static int GIRLSSHOWPAGE_PANELGIRL3_W = 520;
	public static int GIRLSSHOWPAGE_PANELGIRL3_H = 480;
	public static int GIRLSSHOWPAGE_PANELGIRL3_X = 400;
	public static int GIRLSSHOWPAGE_PANELGIRL3_Y = World.getWorldInstance().screenSize.height - 480;
	
	public static int GIRLSSHOWPAGE_PANELGIRL2_W = 520;
	public static int GIRLSSHOWPAGE_PANELGIRL2_H = 480;
	public static int GIRLSSHOWPAGE_PANELGIRL2_X = 200;
	public static int GIRLSSHOWPAGE_PANELGIRL2_Y = World.getWorldInstance().screenSize.height - 480;
	
	public static int GIRLSSHOWPAGE_PANELGIRL1_W = 520;
	public static int GIRLSSHOWPAGE_PANELGIRL1_H = 480;
	public static int GIRLSSHOWPAGE_PANELGIRL1_X = 0;
	public static int GIRLSSHOWPAGE_PANELGIRL1_Y = World.getWorldInstance().screenSize.height - 480;
	
	/**
	 * Another full-screen rectangle at (0, 0), the same as the background above.
	 */
	public static int GIRLSSHOWPAGE_BTNCONTINUE_W = World.getWorldInstance().screenSize.width;
	public static int GIRLSSHOWPAGE_BTNCONTINUE_H = World.getWorldInstance().screenSize.height;
	public static int GIRLSSHOWPAGE_BTNCONTINUE_X = 0;
	public static int GIRLSSHOWPAGE_BTNCONTINUE_Y = 0;

	/**
	 * ChooseRolePage. The role panel is drawn by ui/component/RolePanelRender: the role image at
	 * its top-left and five star slots right-aligned at x+215, from y+200 down in 50 px steps.
	 */
	public static int CHOOSEROLEPAGE_PANELROLE_W = 520;
	public static int CHOOSEROLEPAGE_PANELROLE_H = 480;
	public static int CHOOSEROLEPAGE_PANELROLE_X = World.getWorldInstance().screenSize.width - 480;
	public static int CHOOSEROLEPAGE_PANELROLE_Y = World.getWorldInstance().screenSize.height - 480;

	/**
	 * One head button per usable role, left to right; head i is at X + i * DX. A head image is
	 * 90x90, so each button is one step wide and the image's height.
	 */
	public static int CHOOSEROLEPAGE_BTNHEAD_W = 75;
	public static int CHOOSEROLEPAGE_BTNHEAD_H = 90;
	/**
	 * With X = 20 and DX = 75, heads start at x 20, 95, 170, 245 and so on. Because W equals DX,
	 * neighbouring buttons touch with no gap.
	 */
	public static int CHOOSEROLEPAGE_BTNHEAD_X = 20;
	public static int CHOOSEROLEPAGE_BTNHEAD_Y = 90;
	public static int CHOOSEROLEPAGE_BTNHEAD_DX = 75;

	/**
	 * Literal 290x210 panel at the left edge, covering y 185 to 394.
	 */
	public static int CHOOSEROLEPAGE_PANELDESC_W = 290;
	public static int CHOOSEROLEPAGE_PANELDESC_H = 210;
	public static int CHOOSEROLEPAGE_PANELDESC_X = 0;
	public static int CHOOSEROLEPAGE_PANELDESC_Y = 185;

	public static int CHOOSEROLEPAGE_BTNUPGRADE_W = 126;
	public static int CHOOSEROLEPAGE_BTNUPGRADE_H = 81;
	public static int CHOOSEROLEPAGE_BTNUPGRADE_X = 100;
	/**
	 * Bottom margin of 10 px, so Y is 389 on a 480-high screen. It is the same size as
	 * SHOPPAGE_BTNBUY but sits 20 px further left.
	 */
	public static int CHOOSEROLEPAGE_BTNUPGRADE_Y = World.getWorldInstance().screenSize.height - 10 - 81;
}
