/*
 * Holds engine-wide settings as public statics that any class can read, and some code changes them
 * at run time; GCanvas, for example, overwrites ANTI_ALIAS in its constructor.
 */
package cn.zx.android.client.engine;

public class GConfig {
	public static final int DIS_LOCAL = 0;
	public static final int DIS_SDCARD = 1;
	public static final int DIS_NET = 2;
	public static boolean DEBUG = false;
	/**
	 * Logical screen size; with AUTO_SCALE_SCREEN the GCanvas buffer has exactly these dimensions
	 * and is scaled onto the display.
	 */
	public static int DEFAULT_SCREEN_WIDTH = 800;
	public static int DEFAULT_SCREEN_HEIGHT = 480;
	public static final int SOUND_NONE = -1;
	public static int SOUND_MAX_STREAMS = 4;
	public static String FILE_BGM[]=new String[]{
		
	};
	public static String FILE_BGS[]=new String[]{
	
	};
	/**
	 * In GCanvas, AUTO_SCALE_SCREEN selects the logical-size buffer and rectangle drawing, and
	 * AUTO_SCALE_SUCHAS adds centred letterbox offsets when the aspect ratios differ.
	 */
	public static boolean AUTO_SCALE_SCREEN = true;
	public static boolean AUTO_ADAPT_SCREEN = true;
	public static boolean AUTO_FILL_IMAGE_SCALE = false;
	public static boolean AUTO_SCALE_SUCHAS = true;
	public static boolean USE_MAP_BUFFER_IMG = true;
	public static float WIDTH_SCALE = 1.0F;
	public static float HEIGHT_SCALE = 1.0F;
	/**
	 * GCanvas puts the longer display side in width for 2 and in height for 1.
	 */
	public static int SCREEN_ORIENTATION = 2;
	public static int TEXT_SIZE_LARGE = 48;
	public static int TEXT_SIZE_DEFAULT = 32;
	public static int TEXT_SIZE_MIDDLE = 24;
	public static int TEXT_SIZE_SMALL = 16;
	public static int TEXT_SIZE_TINY = 12;
	public static int FRAME_INTERVAL = 20;
	public static int MAP_ROW = 2;
	public static int MAP_COL = 4;
	public static boolean SHOW_LOGO = true;
	public static boolean SHOW_SOUNDCONFIRM = true;
	public static String LOGO_PATH = "logo.jpg";
	public static String ICON_CONFIRM_PATH = "confirm.png";
	public static String ICON_CANCEL_PATH = "cancel.png";
	public static boolean DRAW_DEBUGRECT = false;
	public static final int MIN_ACTOR_FRAME_TIME = 100;
	public static String FILE_BACKGROUND = "b";
	public static String FILE_SCENE = "s";
	public static final String FILE_ANIMATION = "a";
	public static int BACK_SPLIT_COUNT = 1;
	public static int SCENE_SPLIT_COUNT = 1;
	public static int ANIMATION_COUNT = 1;
	public static int COM_CLICK_OK_SOUND = 0;
	/**
	 * Written by the GCanvas constructor from the CPU frequency and manufacturer checks, so the
	 * value set here is replaced once a canvas exists.
	 */
	public static boolean ANTI_ALIAS = false;
	public static boolean LOW_CPU=false;
	public static final String EX_NAME_RES = ".bxrs";
	public static final String EX_NAME_ANIM = ".bxam";
	public static final String ANIM_PATH = "anim";
	public static String TRUETYPE_FILE="1.ttf";
	public static float FONT_RATE=1.2f;
	public static boolean useTTF=false;
	public static final String EVENT_CMD_KEY_CLICK="CLICK";
}
