package cn.zx.android.client.engine;

import android.util.Log;

import cn.zx.android.client.engine.base.GCircle;
import cn.zx.android.client.engine.base.GPoint;
import cn.zx.android.client.engine.base.GRect;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * 公共类，封装一些公共方法
 */
public class GTools {
	
	/** 格式化输出时每组位数 */
	private static final int FORMAT_NUMGROUP = 3;
	/** 格式化输出时分组的分割符 */
	private static final char FORMAT_SPLITCHAR = ',';
	
	/**
	 * Seeded once from the clock when the class loads; every random helper below shares this
	 * generator.
	 */
	private static Random rand = new Random(System.currentTimeMillis());
	
	/**
	 * The order matters: repVarStr fills %a with args[0], %b with args[1], and so on, so at most
	 * ten arguments are used.
	 */
	public static final String[] REP_STRS = new String[] {
		"%a", "%b", "%c", "%d", "%e", "%f", "%g", "%h", "%i", "%j"	
	};
	
	/** 汉字大写数字 */
	public static final String[] UPPER_CHAR = new String[] {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

	/** 汉字繁体数字 */
	public static final String[] TRANDITION_CHAR = new String[] {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
	
	/**
	 * 强制垃圾回收，并挂起线程一段时间（供等待垃圾回收线程完成）
	 * @param timeout 挂起线程时间
	 */
	public static void GC(int timeout) {
		try {
			System.gc();
			Thread.sleep(timeout);
		} catch (InterruptedException e) {
		}
	}
	
	/**
	 * 判断圆和矩形是否碰撞，先用矩形的外接圆和内切圆判断，再判断矩形离圆心最近的点是否在圆内
	 * @param ax 圆心x坐标
	 * @param ay 圆心y坐标
	 * @param aw 圆半径
	 * @param artx 矩形的x坐标
	 * @param arty 矩形的y坐标 
	 * @param artw 矩形的宽
	 * @param arth 矩形的高
	 * @return 碰撞为true
	 */
	public static boolean collideCircleAndRect(int ax, int ay, int aw, int artx,
			int arty, int artw, int arth) {		
		// Cheap tests run first. If the circle misses the rectangle's circumscribed circle, it
		// cannot touch the rectangle. If it reaches the inscribed circle, it surely does.
		// Otherwise the nearest corner and the point of the rectangle nearest the centre are tested.
		boolean iscollide = false;
		GRect playerRect = GRect.make(artx, arty, artw, arth);
		GCircle out = GTools.getOuterCircleFromRect(playerRect);
		if (!GTools.collideCircles(out.point.x, out.point.y, out.radious, ax, ay, aw)) {
			return false;
		}
		GCircle in = GTools.getInterCircleFromRect(playerRect);
		if (GTools.collideCircles(in.point.x, in.point.y, in.radious, ax, ay, aw)) {
			return true;
		}
		GPoint p;
		int flagx, flagy;
		// Bit 0 is set when the circle's centre is at or right of the rectangle's centre, and bit
		// 1 when it is at or below it. 0 is top-left, 1 top-right, 2 bottom-left and 3
		// bottom-right.
		flagx = (in.point.x <= ax) ? 1: 0;
		flagy = (in.point.y <= ay) ? 1: 0;
		switch (flagx | flagy << 1) {
		case 0:
			p = GPoint.ccp(playerRect.origin.x, playerRect.origin.y);
			break;
		case 1: 
			p = GPoint.ccp(playerRect.origin.x + playerRect.size.width,
					playerRect.origin.y);
			break;
		case 2:
			p = GPoint.ccp(playerRect.origin.x, playerRect.origin.y
					+ playerRect.size.height);
			break;
		default:
			p = GPoint.ccp(playerRect.origin.x + playerRect.size.width,
					playerRect.origin.y + playerRect.size.height);
			break;
		}
		iscollide = GTools.inCircle(p.x, p.y, ax, ay, aw)
				|| GTools.inCircle(limit(ax, playerRect.origin.x, playerRect.origin.x + playerRect.size.width),
						limit(ay, playerRect.origin.y, playerRect.origin.y + playerRect.size.height), ax, ay, aw);
		return iscollide;
	}
	
	/**
	 * 判断两个圆相交
	 * @param x1 第一个圆心的x坐标
	 * @param y1 第一个圆心的y坐标
	 * @param r1 第一个圆半径
	 * @param x2 第二个圆心的x坐标
	 * @param y2 第二个圆心的y坐标
	 * @param r2 第二个圆半径
	 * @return 相交为true
	 */
	public static boolean collideCircles(int x1, int y1, int r1, int x2, int y2, int r2) {
		// Touching counts as a hit because the test uses <=. The int arguments are squared as
		// floats.
		return square(x1 - x2) + square(y1 - y2) <= square(r1 + r2);
	}
	
	/**
	 * 判断两个菱形的碰撞
	 * 
	 * @param x1 第一个菱形中心点x坐标
	 * @param y1 第一个菱形中心点y坐标
	 * @param w1 第一个菱形的宽
	 * @param h1 第一个菱形的高
	 * @param x2 第二个菱形中心点x坐标
	 * @param y2 第二个菱形中心点y坐标
	 * @param w2 第二个菱形的宽
	 * @param h2 第二个菱形的高
	 * @return 相交为true
	 */
	public static boolean collideRaimond(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {
		// A negative size is made positive. A negative height also moves the centre up by half the
		// height.
		if (w1 < 0) {
			w1 = -w1;
		}
		if (h1 < 0) {
			h1 = -h1;
			y1 = y1 - h1 / 2;
		}
		
		if (w2 < 0) {
			w2 = -w2;
		}
		if (h2 < 0) {
			h2 = -h2;
			y2 = y2 - h2 / 2;
		}
		
		// r1 < r2 is the same as |dx|/(w1+w2) + |dy|/(h1+h2) < 1/2. With sizes 10 and 10, dx=4 and
		// dy=5 give 0.2+0.25=0.45, so they collide.
		float r1 = Math.abs(x1 - x2) / (w1 + w2);
		float r2 = ((h1 + h2) / 2 - Math.abs(y1 - y2)) / (h1 + h2);
		return r1 < r2;
	}
	
	/**
	 * 判断两个矩形相交
	 * @param leftx1    左上角的x坐标
	 * @param topy1     左上角的y坐标
	 * @param w1        矩形的宽
	 * @param h1        矩形的高
	 * @param leftx2    左上角的x坐标
	 * @param topy2     左上角的y坐标
	 * @param w2        矩形的宽
	 * @param h2        矩形的高
	 * @return 相交为true
	 */
	public static boolean collideRects(float leftx1, float topy1, float w1, float h1, float leftx2, float topy2, float w2, float h2) {
		// A negative width or height means the rectangle extends left or up from the given corner,
		// so the corner is moved back.
		if (w1 < 0) {
			w1 = -w1;
			leftx1 -= w1;
		}
		if (h1 < 0) {
			h1 = -h1;
			topy1 -= h1;
		}
		if (w2 < 0) {
			w2 = -w2;
			leftx2 -= w2;
		}
		if (h2 < 0) {
			h2 = -h2;
			topy2 -= h2;
		}   
		// The centres are compared against half the summed sizes with <, so rectangles that only
		// share an edge do not collide.
		return Math.abs(leftx1 + w1 / 2 - (leftx2 + w2 / 2)) < Math.abs((w1 + w2) / 2) &&
			Math.abs(topy1 + h1 / 2 - (topy2 + h2 / 2)) < Math.abs((h1 + h2) / 2);
	}

	/**
	 * 确认框
	 * @param cancelable 是否可取消，即是否按手机“取消”键后窗口消失
	 * @param title 标题
	 * @param msg 信息
	 * @param positiveBtn 是按钮名称
	 * @param negativeBtn 否按钮名称
	 * @param yesEvent 按“是”按钮事件
	 * @param noEvent 按“否”按钮事件
	 */
	public static void confirm(boolean cancelable, String title, String msg, String positiveBtn, String negativeBtn, GEvent yesEvent, GEvent noEvent) {
		// The constructor takes the negative label and event before the positive ones. The call
		// returns at once without waiting for a choice, because the dialog is built on the UI
		// thread.
		GTools.log("TAG", "confirm:  " + msg);
		GActivity.getActivity().runOnUiThread(new ConfirmRunnable(title,msg,negativeBtn,positiveBtn,noEvent, yesEvent));
	}

	/**
	 * Application级的log输出(debug级别),可通过GConfig中的log开关控制是否输出log(开发使用)
	 * @param msg
	 */
	public static void debug(String msg) {
		// Output happens only when GConfig.DEBUG is set. Every one-argument logger uses the tag
		// "TAG".
		if (GConfig.DEBUG) {
			Log.d("TAG", msg);
		}
	}
	
	/**
	 * Application级的log输出(error级别),可通过GConfig中的log开关控制是否输出log(开发使用)
	 * @param msg
	 */
	public static void exception(String msg) {
		if (GConfig.DEBUG) {
			Log.e("TAG", msg);
		}	
	}
	
	/**
	 * Application级的log输出(error级别),可通过GConfig中的log开关控制是否输出log(开发使用)
	 * @param msg
	 * @param th
	 */
	public static void exception(String msg, Throwable th) {
		if (GConfig.DEBUG) {
			Log.e("TAG", msg, th);
		}	
	}
	
	/**
	 * 格式化输出数字，分割为3个一组，字符默认为逗号
	 * @param num 输出数字
	 * @return 格式化后的字符串
	 */
	public static String formatNum(int num) {
		return formatNum(num, FORMAT_NUMGROUP, FORMAT_SPLITCHAR);
	}

	/**
	 * 格式化输出数字
	 * @param num 输出数字
	 * @param groupNum 几个一组
	 * @param splitch 分组分割字符
	 * @return 格式化后的字符串
	 */
	public static String formatNum(int num, int groupNum, char splitch) {
		// The sign is stripped first so that the minus never ends up inside a group.
		String strNum = String.valueOf(num);
		//负号不参与分组
		String sign = "";
		if (strNum.startsWith("-")) {
			sign = "-";
			strNum = strNum.substring(1);
		}
		//分组
		if (strNum.length() > groupNum) {
			StringBuffer sb = new StringBuffer();
			//余数
			int rest = strNum.length() % groupNum;
			//整数
			int intval = strNum.length() / groupNum;
			// With 1234567 and groups of 3, rest=1 and intval=2, giving "1" then ",234" and
			// ",567". With 123456, rest=0, so the first group gets no leading separator:
			// "123,456".
			sb.append(strNum.substring(0, rest));
			for (int i = 0; i < intval; i++) {
				if (rest == 0 && i == 0) {
					sb.append(strNum.substring(i * groupNum + rest, (i + 1) * groupNum + rest));
				} else {
					sb.append(splitch);
					sb.append(strNum.substring(i * groupNum + rest, (i + 1) * groupNum + rest));
				}
			}
			return sign + sb.toString();
		}
		return sign + strNum;
	}
	
	/**
	 * 格式化路径（去掉开头"/"）
	 * @param path 路径
	 * @return 处理过的路径
	 */
	public static String formatPath(String path) {
		// Only one leading slash is removed. A null path is returned as null.
		if (path != null && path.startsWith("/")) {
			path = path.substring(1);
		}
		return path;
	}
	
	/**
	 * 除去路径中最后一个\字符及其前面内容
	 * @param path 路径
	 * @return 处理过的路径
	 */
	public static String formatReleasePath(String path) {
		// path must not be null. Only the text after the last backslash is kept.
		int revpos = path.lastIndexOf("\\");
		if (revpos != -1) {
			path = path.substring(revpos + 1);
		}
		return path;
	}
	
	/**
	 * 判断字符在字符列表中的索引
	 * @param ch 字符
	 * @param target 字符列表
	 * @return 索引值，找不到返回-1
	 */
	public static int getCharIndex(char ch, char[] target) {
		int index = -1;
		for (int i = 0; i < target.length; i++) {
			if (ch == target[i]) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * 得到当前周几
	 * @param timeMillis 当前毫秒数
	 * @return 周几，0:周日 1:周一...
	 */
	public static int getCurWeek(long timeMillis) {
		Date curDay = new Date(timeMillis);
		Calendar ca = Calendar.getInstance();
		ca.setTime(curDay);
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so the result is 0 to 6. It uses the default time
        // zone.
        return ca.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * 获取日期
	 * @param timeMillis 当前系统日历毫秒数
	 * @return 2005-02-25
	 */
	public static String getDate(long timeMillis) {
		Timestamp ts = new Timestamp(timeMillis);
		// Timestamp.toString is local-time "yyyy-mm-dd hh:mm:ss.f…", so characters 0 to 10 are the
		// date and 11 to 19 are the time.
		return ts.toString().substring(0, 10);
	}
	
	/**
	 * 得到格式化时间（hh:mm:ss或mm:ss）
	 * @param second 时间,单位：秒
	 * @return 格式化时间
	 */
	public static String getFormatTime(long second) {
		long s, m, h;
		//秒
		s = second % 60;
		// 3725 seconds gives s=5, m=62, h=1, then m=2, so "1:02:05". Under an hour the hour part
		// is dropped: 125 gives "02:05".
		m = second / 60;
		//分
		h = m / 60;
		m %= 60;
		if (h == 0) {
			return ((m < 10) ? ("0" + m): m) + ":" + ((s < 10) ? ("0" + s): s);
		} else {
			return h + ":" + ((m < 10) ? ("0" + m): m) + ":" +
				((s < 10) ? ("0" + s): s);
		}
	}
	
	/**
	 * 判断整数在数组中的索引
	 * @param ro 整数
	 * @param target 整数数组
	 * @return 索引值，找不到返回-1
	 */
	public static int getIntIndex(int ro, int[] target) {
		int index = -1;
		for (int i = 0; i < target.length; i++) {
			if (target[i] == ro) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * 从矩形得到内切圆
	 * @param rect 矩形
	 * @return 内切圆
	 */
	public static GCircle getInterCircleFromRect(GRect rect) {
		// >>1 halves each side. The radius is half the shorter side.
		return GCircle.make(rect.origin.x + (rect.size.width >> 1), rect.origin.y + (rect.size.height >> 1), (Math.min(rect.size.width, rect.size.height) >> 1));
	}
	
	/**
	 * 得到线与X轴的角度
	 * @param sx 开始x
	 * @param sy 开始y
	 * @param tx 目标x
	 * @param ty 目标y
	 * @return 角度
	 */
	public static int getLineAngle(float sx, float sy, float tx, float ty) {		
		// atan2 gives -180 to 180 degrees, truncated toward zero. The result is positive when ty >
		// sy.
		return (int)(Math.atan2(ty - sy, tx - sx) / Math.PI * 180);
	}
	
	/**
	 * 得到整数的每位数
	 * @param num 数字字符串
	 * @param chList 字符列表
	 * @return 每位对应索引
	 */
	public static int[] getNumBit(String num, String chList) {
		return getNumBit(num, chList.toCharArray());
	}
	
	/**
	 * 得到整数的每位数
	 * @param num 数字字符串
	 * @param chests 字符列表
	 * @return 每位对应索引
	 */
	public static int[] getNumBit(String num, char[] chests) {
		int[] bit = new int[num.length()];
		char[] chs = num.toCharArray();
		int start = getCharIndex('0', chests);
		for (int i = 0; i < bit.length; i++) {
			bit[i] = 0;
			if (chs[i] >= '0' && chs[i] <= '9') {
				// Digits are mapped as an offset from where '0' sits in chests, so chests must
				// list '0' to '9' contiguously and in order. Any other character gets its own
				// index, or -1.
				bit[i] = chs[i] + start - '0';
			} else {
				bit[i] = getCharIndex(chs[i], chests);
			}
		}
		return bit;
	}
	
	/**
	 * 从矩形得到外切圆
	 * @param rect 矩形
	 * @return 外切圆
	 */
	public static GCircle getOuterCircleFromRect(GRect rect) {
		// The radius is half the diagonal, truncated: a 30x40 rectangle gives 25.
		return GCircle.make(rect.origin.x + (rect.size.width >> 1), rect.origin.y + (rect.size.height >> 1), (int)Math.sqrt(square(rect.size.width) + square(rect.size.height)) / 2);
	}
	
	/**
	 * 从圆得到外切矩形
	 * @param circle 圆
	 * @return 外切矩形
	 */
	public static GRect getOuterRectFromCircle(GCircle circle) {		
		return GRect.make(circle.point.x - circle.radious, circle.point.y - circle.radious, circle.radious << 1, circle.radious << 1);
	}
	
	/**
	 * 从数组中随记取一个值
	 * @param source int数组
	 * @return int值
	 */
	public static int getRandom(int[] source) {
		// random's upper bound is inclusive, so indices run 0 to length-1. source must not be
		// empty.
		return source[random(source.length - 1)];
	}
	
	/**
	 * 得到字符串在字符串数组中索引
	 * @param str 字符串
	 * @param target 字符串数组
	 * @return 字符串在字符串数组中索引
	 */
	public static int getStrIndex(String str, String[] target) {
		int index = -1;
		for (int i = 0; i < target.length; i++) {
			// str must not be null. Null entries in target are allowed.
			if (str.equals(target[i])) {
				index = i;
				break;
			}
		}
		return index;
	}
		
	/**
	 * 获取时间
	 * @param timeMillis 当前系统日历毫秒数
	 * @return 15:00:10
	 */
	public static String getTime(long timeMillis) {
		Timestamp ts = new Timestamp(timeMillis);
		return ts.toString().substring(11, 19);
	}
	
	/**
	 * 判断点在一个区域的内切椭圆内
	 * @param x 区域坐标x
	 * @param y 区域坐标y
	 * @param w 区域宽
	 * @param h 区域高
	 * @param px 点x
	 * @param py 点y
	 * @param recycle true含边界，false不含边界
	 * @return 在为true
	 */
	public static boolean inCircle(float x, float y, float w, float h, float px, float py, boolean recycle) {
		boolean state;
		float rx = (px - x - w / 2);
		float ry = (py - y - h / 2);
		if (recycle) {
			// (rx/w)² + (ry/h)² ≤ 1/4 is the usual ellipse test with half-axes w/2 and h/2.
			state = rx * rx / (w * w) + ry * ry / (h * h) <= 0.25f;
		} else {
			state = rx * rx / (w * w) + ry * ry / (h * h) < 0.25f;
		}
		return state;
	}
	
	/**
	 * 判断点在一个圆内
	 * @param ox 圆心x
	 * @param oy 圆心y
	 * @param px 点x
	 * @param py 点y
	 * @param r 圆半径
	 * @return 在为true
	 */
	public static boolean inCircle(int ox, int oy, int px, int py, int r) {
		return square(px - ox) + square(py - oy) <= square(r);
	}
	
	/**
	 * 判断点在矩形内
	 * @param x 起始x
	 * @param y 起始y
	 * @param w 宽
	 * @param h 高
	 * @param px 点x
	 * @param py 点y
	 * @param noedge true含边界
	 * @return 在为true
	 */
	public static boolean inRect(float x, float y, float w, float h, float px, float py, boolean noedge) {
		boolean state = false;
		if (w < 0) {
			x = x + w;
			w = w * -1;
		}
		if (h < 0) {
			y = y + h;
			h = h * -1;
		}
		// The point must lie within the closed box. When noedge is false, points on the boundary
		// are also rejected.
		if (px < x || py < y || px > x + w || py > y + h) {
			return state;
		}
		if (!noedge && (px == x || py == y || px == x + w || py == y + h)){
			return state;
		}
		return true;
	}
	
	/**
	 * Application级的log输出(info级别),可通过GConfig中的log开关控制是否输出log(开发使用)
	 * @param msg
	 */
	public static void info(String msg) {
		if (GConfig.DEBUG) {
			Log.i("TAG", msg);
		}
	}
	
	/**
	 * Application级的log输出(info级别),可通过GConfig中的log开关控制是否输出log(开发使用)
	 * @param tag
	 * @param msg
	 */
	public static void info(String tag, String msg) {
		if (GConfig.DEBUG) {
			Log.i(tag, msg);
		}	
	}
	
	/**
	 * 判断两个区域是否碰撞,可以是矩形和圆形区域判断
	 * @param x 主区域x(左上角)
	 * @param y 主区域y(左上角)
	 * @param area1 主区域（圆方式为长度1，其余是四个点）
	 * @param tox 对应区域x(左上角)
	 * @param toy 对应区域y(左上角)
	 * @param area2 对应区域（圆方式为长度1，其余是四个点）
	 * @return true碰撞，false没碰上
	 */
	public static boolean isCollideArea(float x, float y, int[] area1, float tox, float toy, int[] area2) {
		boolean collide = false;
		//主区域是矩形
		if (area1.length == 4) {
			//对应区域是矩形
			if (x + area1[0] <= tox + area2[2] && x + area1[2] >= tox + area2[0] && y + area1[1] <= toy + area2[3] && y + area1[3] >= toy + area2[1]) {
			    collide = true;
			} else {
				collide = false;
			}
		} 
		//圆区域
		else if (area1.length == 1) {
			//对应区域是圆
			collide = isCollideCircle(x - tox, y- toy, area1[0] + area2[0]);
		}
		return collide;
	}
	
	/**
	 * 判断是否和圆相交
	 * @param x 最小外圆
	 * @param y 最小外圆
	 * @param r 圆半径
	 * @return 相交为true 
	 */
	public static boolean isCollideCircle(float x, float y, float r) {
		// The test is strict, so touching circles do not collide, unlike collideCircles.
		return r * r > x * x + y * y;
	}
	
	/**
	 * 判断是否和圆相交
	 * @param x1 第一个圆心x坐标
	 * @param y1 第一个圆心y坐标
	 * @param distance1 第一个圆半径
	 * @param x2 第二个圆心x坐标
	 * @param y2 第二个圆心y坐标
	 * @param distance2 第二个圆半径
	 * @return 相交为true 
	 */
	public static boolean isCollideCircle(int x1, int y1, int distance1, int x2, int y2, int distance2) {
		return isCollideCircle(x1 - x2, y1 - y2, distance1 + distance2);
	}
	
	/**
	 * 判断两个矩形相交
	 * @param left1 矩形方式坐标
	 * @param top1 矩形方式坐标
	 * @param right1 矩形方式坐标
	 * @param bottom1 矩形方式坐标
	 * @param left2 矩形方式坐标
	 * @param top2 矩形方式坐标
	 * @param right2 矩形方式坐标
	 * @param bottom2 矩形方式坐标
	 * @return true相交
	 */
	public static boolean isIntersect(float left1, float top1, float right1, float bottom1, float left2, float top2, float right2, float bottom2) {
		// The comparisons are inclusive, so a shared edge counts as intersecting.
		return left1 <= right2 && right1 >= left2 && top1 <= bottom2 && bottom1 >= top2;
	}
	
	/**
	 * 判断两个时间之间相隔的天数
	 * @param oldtime 较小时间
	 * @param newtime 较大时间
	 * @return 几天（按整天计算的天数之差）
	 */
	public static int isOverDays(long oldtime, long newtime) {		
		// Days are counted as whole 86,400,000 ms blocks since the epoch in UTC, not local
		// midnights. 86399999 and 86400000 differ by 1 day although they are 1 ms apart.
		return (int)(newtime / 1000 / 60 / 60 / 24 - oldtime / 1000 / 60 / 60 / 24);
	}

	/**
	 * 将v压缩到l,r之间，l<r，否则自动交换
	 * @param v 值
	 * @param l 第一个边界，可大也可小
	 * @param r 第二个边界，可大也可小
	 * @return 在区间内的数
	 */
	public static float limit(float v, float l, float r) {
		float t;
		// The bounds are swapped if given in reverse, so limit(15, 10, 0) returns 10.
		if (l > r) {
			t = r;
			r = l;
			l = t;
		}
		return (v < l) ? l: ((v > r) ? r: v);
	}

	/**
	 * 将v压缩到0,r之间
	 * @param v 值
	 * @param r 第二个边界，可大也可小
	 * @return 在区间内的数
	 */
	public static int limit(int v, int r) {
		return limit(v, 0, r);
	}
	
	/**
	 * 将v压缩到l,r之间，l<r，否则自动交换
	 * @param v 值
	 * @param l 第一个边界，可大也可小
	 * @param r 第二个边界，可大也可小
	 * @return 在区间内的数
	 */
	public static int limit(int v, int l, int r) {
		int t;
		if (l > r) {
			t = r;
			r = l;
			l = t;
		}
		return (v < l) ? l: ((v > r) ? r: v);
	}
		
	/**
	 * Application级的log输出(verbose级别),可通过GConfig中的log开关控制是否输出log(开发使用)
	 * @param msg
	 */
	public static void log(String msg) {
		if (GConfig.DEBUG) {
			Log.v("TAG", msg);
		}
	}
	
	/**
	 * Application级的log输出(verbose级别),可通过GConfig中的log开关控制是否输出log(开发使用)
	 * @param tag
	 * @param msg
	 */
	public static void log(String tag, String msg) {
		if (GConfig.DEBUG) {
			Log.v(tag, msg);
		}	
	}
	
	/**
	 * 状态框（无标题）
	 * @param title 信息
	 * @param msg 按钮名称
	 */
	public static void msg(String title,String msg) {
		// The first argument becomes the message and the second the button label; no title is
		// shown.
		msg(null, title, msg);
	}
	
	/**
	 * 状态框
	 * @param title 标题
	 * @param msg 信息
	 * @param btn 按钮名称
	 */
	public static void msg(String title,String msg, String btn) {
		GTools.log("TAG", msg);
		GActivity.getActivity().runOnUiThread(new AlertRunnable(title, msg, btn));
		
	}

	/**
	 * 得到随机数
	 * @param u 随机数上限
	 * @return 两数之间随机数
	 */
	public static int random(int u) {
		return random(0, u);
	}

	/**
	 * 得到随机数
	 * @param a 边界
	 * @param b 边界
	 * @return 两数之间随机数
	 */
	public static int random(int a, int b) {
		int t;
		if (b < a) {
			t = a;
			a = b;
			b = t;
		}
		// Both bounds are inclusive: random(3) yields 0 to 3.
		return (rand.nextInt() & Integer.MAX_VALUE) % (b - a + 1) + a;
	}
	
	/**
	 * 用数组替换字符串中变量
	 * @param str 字符串
	 * @param args 参数字符串数组
	 * @return 替换后字符串
	 */
	public static String repVarStr(String str, String[] args) {
		int end = Math.min(REP_STRS.length, args.length);
		StringBuffer sb = new StringBuffer(str);
		int index;
		for (int i = 0; i < end; i++) {
			// Only the first occurrence of each placeholder is replaced. The loop stops at the
			// first placeholder that is absent, leaving any later ones untouched. The search runs
			// on the updated buffer: with "%a has %b" and {"x","3"} the result is "x has 3".
			index = sb.indexOf(REP_STRS[i]);
			if (index == -1) {
				break;
			}
			sb.replace(index, index + REP_STRS[i].length(), args[i]);
		}
		return sb.toString();
	}
	
	/**
	 * 平方
	 * @param v 数
	 * @return 平方数
	 */
	public static float square(float v) {
		return v * v;
	}
	
	/**
	 * 等待，会交出执行控制权，但是线程不能被打断
	 * @param timeout 等待时间
	 */
	public static void wait(int timeout) {
		// Zero or negative timeouts return immediately.
		if (timeout <= 0) {
			return;
		}
		long tick = System.currentTimeMillis();
		int freeTime = 0;
		// This busy-waits with yield instead of sleeping, so it cannot be interrupted. Elapsed
		// time is summed from the per-iteration clock deltas.
		while (freeTime < timeout) {
			Thread.yield();
			freeTime += System.currentTimeMillis() - tick;
			tick = System.currentTimeMillis();
		}
	}
	
	/**
	 * 等待一帧
	 */
	public static void waitFrame() {
		wait(GConfig.FRAME_INTERVAL);
	}
	
	/**
	 * 等待多帧
	 * @param num 帧数
	 */
	public static void waitFrames(int num) {
		wait(GConfig.FRAME_INTERVAL * num);
	}
	
	/**
	 * 等待本帧剩余时间
	 * @param lastCost 上次运行花费时间
	 */
	public static void waitRestFrame(long lastCost) {
		// No sleep happens if the last frame already used the whole interval. An interrupt ends
		// the sleep early and is ignored.
		if (lastCost < GConfig.FRAME_INTERVAL) {
 			try {
				Thread.sleep(GConfig.FRAME_INTERVAL - lastCost);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * Application级的log输出(warn级别),可通过GConfig中的log开关控制是否输出log(开发使用)
	 * @param msg
	 */
	public static void warn(String msg) {
		if (GConfig.DEBUG) {
			Log.w("TAG", msg);
		}
	}
	
	/**
	 * Application级的log输出(warn级别),可通过GConfig中的log开关控制是否输出log(开发使用)
	 * @param msg
	 * @param th
	 */
	public static void warn(String msg, Throwable th) {
		if (GConfig.DEBUG) {
			Log.w("TAG", msg, th);
		}	
	}
	
	/**
	 * Application级的log输出(warn级别),可通过GConfig中的log开关控制是否输出log(开发使用)
	 * @param th
	 */
	public static void warn(Throwable th) {
		if (GConfig.DEBUG) {
			// The literal "TAG" is passed as the message.
			warn("TAG", th);
		}
	}
	
	/**
	 * 将数组打乱
	 * @param source 数组
	 * @return 打乱后数组
	 */
	public static int[] washArray(int[] source) {
		// The array is shuffled in place and the same array is returned. Each slot is swapped with
		// any slot, including itself.
		for (int i = 0; i < source.length; i++) {
			int index = random(source.length - 1);
			int tmp = source[i];
			source[i] = source[index];
			source[index] = tmp;
		}
		return source;
	}
}
