/*
 * Loads a frame-based sprite animation from a binary file and draws it onto an Android Canvas. The
 * constructor reads a resource name, then frames (module placements, rectangles, points) and then
 * actions (sequences of frames with offsets and flips). It then looks up the GResource whose
 * modules table gives each module's source rectangle and image index, computes per-action bounding
 * boxes and loads the images the frames use. Drawing runs draw → paint → paintAFrame → paintFrame
 * → paintFModule → paintModule, and each stage combines its flip bits with the caller's by XOR.
 * Effect id, scale, rotation and the pivot point are kept in fields that the draw overloads set
 * before painting.
 */
package cn.zx.android.client.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import cn.fenroto.android.client.manager.MyFileManager;

import java.io.DataInputStream;
import java.io.IOException;

public class GAnimation {

	public final static boolean isPaintEx = true;
	/**
	 * Flip codes: bit 0x1 mirrors y and bit 0x2 mirrors x in the position math below, so FLIP_X_Y
	 * sets both.
	 */
	public final static int FLIP_NONE = 0x0;
	public final static int FLIP_Y = 0x1;
	public final static int FLIP_X = 0x2;
	public final static int FLIP_X_Y = 0x3;

	/**
	 * Bit 0x4 on a module placement makes paintFModule swap the module's width and height; the
	 * FLIP_90 codes combine it with the mirror bits.
	 */
	public final static int FLIP_90 = 0x4;
	public final static int FLIP_90_Y = 0x5;
	public final static int FLIP_90_X = 0x6;
	public final static int FLIP_90_X_Y = 0x7;

	public final static byte FLAG_FLIP_Y = 0x1;
	public final static byte FLAG_FLIP_X = 0x2;

	/**
	 * Strides of the flat arrays: each action entry takes 6 shorts, each module placement 4, each
	 * rectangle 5, each point 5.
	 */
	public final static int ACTION_DATA_COUNT = 6;
	public final static int FRAME_DATA_COUNT = 4;
	public final static int FRAME_RECT_COUNT = 5;
	public final static int FRAME_POINT_COUNT = 5;

	// 效果ID
	private int effectId;

	// ---------------------------数据部分-------------------------

	public int id;

	/**
	 * Module table taken from the resource, 5 shorts per module: source x, y, width, height and
	 * image index; module id m starts at m*5.
	 */
	public short[] modules;

	/**
	 * One flat array per action; entry k occupies [k*6, k*6+6): frame id, x offset, y offset, an
	 * unsigned byte, a flip byte XORed into the draw flip, and a byte passed to paintFrame as
	 * focus.
	 */
	public short[][] action_data;

	/**
	 * 创建动画数据
	 * @param m 动画名称 
	 * @param id 效果ID
	 */
	public GAnimation(String m, int id) {
		setEffectId(id);

		StringBuilder pathBuilder = new StringBuilder(20);
		pathBuilder.append(m);

		String resName = null;
		DataInputStream dis = null;
		try {
			// 读取动画数据
			dis = new DataInputStream(MyFileManager.readFile(
					pathBuilder.toString(), 1));

			// 资源名称
			resName = dis.readUTF();

			// 关键帧
			readFrame(dis);
			// 动作
			readAction(dis);
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or truncated file makes construction fail with an unchecked exception, and
			// the finally block still closes the stream.
			throw new IllegalStateException(e);
		} finally {
			if (dis != null) {
				MyFileManager.close(dis);
			}
		}

		StringBuilder resNameBuilder = new StringBuilder(20);
		resNameBuilder.append(resName);

		setResource(GResource.getResource(resNameBuilder.toString()));

		modules = getResource().modules;

		// Must follow the modules assignment, because bounding boxes use module widths and
		// heights.
		createActionData();

		// Loads only the images that some frame references.
		initResource();
	}

	public GAnimation(String name) {
		// Splits one key into the file path and the effect id; the two helpers below define the
		// format they accept.
		this(getPathFromKey(name), getEffectFromKey(name));
	}

	public GAnimation(String m, int id, boolean flush) {
		// The flush flag does not change construction.
		this(m, id);
	}

	/**
	 * Places a module along one axis. Unflipped it sits at base sv plus offset v; flipped, the
	 * offset is mirrored and the module's size s is subtracted so it ends where it would have
	 * started. Example: v 10, s 20, sv 100 gives 110 unflipped, and 70 flipped, so it spans
	 * 70..90.
	 */
	private int convertPos(int v, int s, int sv, int flip, byte byteFlag) {
		if ((flip & byteFlag) != 0) {
			v = sv - v;
		} else {
			v = sv + v;
		}
		if (s != 0 && (flip & byteFlag) != 0) {
			v = v - s;
		}
		return v;
	}

	public static int getEffectFromKey(String key) {
		int id = 0;
		int index = key.indexOf("@e");
		if (index != -1) {
			key = key.substring(index + 2);
			index = key.indexOf("@");
			id = Integer.valueOf(key.substring(0, index));
		}
		return id;
	}

	/**
	 * Each pass drops the text up to an '@' plus the one character after it, until no '@' is left:
	 * "a@bc@de" becomes "c@de", then "e".
	 */
	public static String getPathFromKey(String key) {
		int index = key.indexOf("@");
		while (index != -1) {
			key = key.substring(index + 2);
			index = key.indexOf("@");
		}
		return key;
	}

	/**
	 * Actions come after the frames in the file. The layout is a count, then for each action an
	 * unsigned short that is read and discarded, a frame count and 6 fixed-width values per frame.
	 * The bounding-box arrays are allocated here and later filled by createActionData or readExt.
	 */
	private void readAction(DataInputStream dis) throws IOException {
		int count = dis.readUnsignedShort();

		action_data = new short[count][];
		actionX1 = new short[count];
		actionX2 = new short[count];
		actionY1 = new short[count];
		actionY2 = new short[count];
		for (int i = 0; i < count; i++) {
			dis.readUnsignedShort();
			int len = dis.readUnsignedShort();
			action_data[i] = new short[len * ACTION_DATA_COUNT];
			for (int j = 0; j < action_data[i].length; j += ACTION_DATA_COUNT) {
				action_data[i][j + 0] = (short) dis.readUnsignedShort();
				action_data[i][j + 1] = dis.readShort();
				action_data[i][j + 2] = dis.readShort();
				action_data[i][j + 3] = (short) dis.readUnsignedByte();
				action_data[i][j + 4] = dis.readByte();
				action_data[i][j + 5] = (short) dis.readUnsignedByte();
			}
		}
	}

	/**
	 * Per frame: module placements, rectangles (4 shorts plus an unsigned byte) and points (2
	 * shorts, 2 bytes and an unsigned byte), each flat with its stride.
	 */
	public short[][] frame_data;
	public short[][] frame_rect;
	public short[][] frame_point;

	/**
	 * Frame and placement counts are unsigned shorts, but rectangle and point counts are unsigned
	 * bytes, so a frame holds at most 255 of each.
	 */
	private void readFrame(DataInputStream dis) throws IOException {

		// 帧数据
		int count = dis.readUnsignedShort();
		frame_data = new short[count][];
		frame_rect = new short[count][];
		frame_point = new short[count][];
		for (int i = 0; i < frame_data.length; i++) {
			// 模块数据
			int len = dis.readUnsignedShort();
			frame_data[i] = new short[len * FRAME_DATA_COUNT];
			for (int j = 0; j < frame_data[i].length; j += FRAME_DATA_COUNT) {
				frame_data[i][j + 0] = (short) dis.readUnsignedShort();
				frame_data[i][j + 1] = dis.readShort();
				frame_data[i][j + 2] = dis.readShort();
				frame_data[i][j + 3] = dis.readByte();

				// If exactly one mirror bit is set, XOR 3 swaps them, so a stored 0x1 becomes
				// FLIP_X (0x2) and 0x2 becomes FLIP_Y. The values 0 and 3, and the 0x4 bit, are
				// kept.
				int f = frame_data[i][j + 3] & 0x3;
				if (f != 0x3 && f != 0x0) {
					frame_data[i][j + 3] ^= 0x3;
				}
			}

			len = dis.readUnsignedByte();
			frame_rect[i] = new short[len * FRAME_RECT_COUNT];
			for (int j = 0; j < frame_rect[i].length; j += FRAME_RECT_COUNT) {

				frame_rect[i][j + 0] = dis.readShort();
				frame_rect[i][j + 1] = dis.readShort();
				frame_rect[i][j + 2] = dis.readShort();
				frame_rect[i][j + 3] = dis.readShort();
				frame_rect[i][j + 4] = (short) dis.readUnsignedByte();

			}

			len = (short) dis.readUnsignedByte();
			frame_point[i] = new short[len * FRAME_POINT_COUNT];
			for (int j = 0; j < frame_point[i].length; j += FRAME_POINT_COUNT) {
				frame_point[i][j + 0] = dis.readShort();
				frame_point[i][j + 1] = dis.readShort();
				frame_point[i][j + 2] = dis.readByte();
				frame_point[i][j + 3] = dis.readByte();
				frame_point[i][j + 4] = (short) dis.readUnsignedByte();
			}
		}
	}

	/**
	 * Per-action bounding box in the action's own coordinates: X1/Y1 are the left and top, X2/Y2
	 * the right and bottom, so width is X2-X1.
	 */
	public short[] actionX1;
	public short[] actionX2;
	public short[] actionY1;
	public short[] actionY2;

	// ---------------------------数据部分end-------------------------

	public void createActionData() {
		// The box covers every module placement of every frame the action uses, but not the
		// per-frame offsets in the action entries. An action with no frames keeps the start
		// values, giving X1=9999 and X2=-9999.
		for (int i = 0; i < action_data.length; i++) {
			int minX = 9999;
			int maxX = -9999;
			int minY = 9999;
			int maxY = -9999;

			for (int j = 0; j < action_data[i].length; j += ACTION_DATA_COUNT) {
				actionX1[i] = 0;
				actionX2[i] = 0;
				actionY1[i] = 0;
				actionY2[i] = 0;

				int frameId = action_data[i][j];
				short[] frame = frame_data[frameId];
				for (int k = 0; k < frame.length; k += FRAME_DATA_COUNT) {
					int x = 0;
					int y = 0;
					short mid = frame[k];
					int mx = modules[mid * 5 + 2];
					int my = modules[mid * 5 + 3];
					x += frame[k + 1];
					y += frame[k + 2];
					int flip = frame[k + 3];
					int flipX = flip & FLAG_FLIP_X;
					int flipY = flip & FLAG_FLIP_Y;

					// A mirrored module ends at its offset, so its left edge moves back by its
					// width: x 5 and width 20 with the X bit span -15..5.
					if (flipX != 0) {
						x -= mx;
					}
					if (flipY != 0) {
						y -= my;
					}
					x *= 1;
					y *= 1;
					int width = mx * 1;
					int height = my * 1;
					x += 0;
					y += 0;
					int x2 = x + width;
					int y2 = y + height;
					maxY = y2 > maxY ? y2 : maxY;
					minY = y < minY ? y : minY;
					maxX = x2 > maxX ? x2 : maxX;
					minX = x < minX ? x : minX;
				}

			}
			actionX1[i] = (short) (minX);
			actionX2[i] = (short) (maxX);
			actionY1[i] = (short) (minY);
			actionY2[i] = (short) (maxY);
		}
	}

	/**
	 * Images are disposed before the references are cleared; after this, any draw or getter that
	 * indexes these arrays cannot be used.
	 */
	public void dispose() {
		releaseResource();

		setResource(null);
		frame_data = null;
		frame_rect = null;
		frame_point = null;
		action_data = null;
		modules = null;
		actionX1 = null;
		actionX2 = null;
		actionY1 = null;
		actionY2 = null;
	}

	public void draw(Canvas g, int x, int y, boolean f, boolean f2,
			final int action, int frame) {
		// Draws with the animation's own effect.
		draw(g, x, y, f, f2, action, frame, effectId);
	}

	public void draw(Canvas g, int x, int y, boolean f, boolean f2,
			final int action, int frame, int gid) {
		// The effect and scale apply only for this call. Every draw puts back the animation's own
		// effect, so the shorter overload keeps drawing with it.
		int ownEffectId = effectId;
		if (gid != effectId) {
			setEffectId(gid);
		}
		// The draw position also serves as the pivot that paintModule uses for rotation and passes
		// to drawRegion.
		this.transPointX = x;
		this.transPointY = y;
		paint(g, x, y, f, f2, action, frame);

		setEffectId(ownEffectId);
	}

	public int getEffectId() {
		return effectId;
	}

	private int transPointX = 0;
	private int transPointY = 0;

	/**
	 * 画动画
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param f
	 * @param f2
	 * @param action
	 * @param frame
	 * @param gid
	 *            效果ID
	 * @param sx
	 * @param sy
	 */
	public void draw(Canvas g, int x, int y, boolean f, boolean f2,
			final int action, int frame, int gid, float sx, float sy) {
		int ownEffectId = effectId;
		if (gid != effectId) {
			setEffectId(gid);
		}
		// setScale truncates the scale to one decimal, and it is reset to 1 after painting, so
		// later draws start unscaled.
		setScale(sx, sy);

		this.transPointX = x;
		this.transPointY = y;
		paint(g, x, y, f, f2, action, frame);
		setScale(1f, 1f);

		setEffectId(ownEffectId);
	}

	/**
	 * 画动画
	 * 
	 * @param g
	 * @param x
	 *            动画所在x坐标
	 * @param y
	 *            动画所在y坐标
	 * @param f
	 * @param f2
	 * @param action
	 * @param frame
	 * @param gid
	 *            效果ID
	 * @param transPointX
	 *            动画中心点X坐标
	 * @param transPointY
	 *            动画中心点y坐标
	 */
	public void draw(Canvas g, int x, int y, boolean f, boolean f2,
			final int action, int frame, int gid, int transPointX,
			int transPointY, float sx, float sy) {
		int ownEffectId = effectId;
		if (gid != effectId) {
			setEffectId(gid);
		}
		// Here the pivot is given separately from the draw position.
		this.transPointX = transPointX;
		this.transPointY = transPointY;
		setScale(sx, sy);

		paint(g, x, y, f, f2, action, frame);
		setScale(1f, 1f);
		setEffectId(ownEffectId);
	}

	public int getActionCount() {
		return action_data.length;
	}

	public int getActionHeight(int i) {
		return getActionY2(i) - getActionY1(i);
	}

	public int getActionWidth(int i) {
		return getActionX2(i) - getActionX1(i);
	}

	public int getActionX1(int index) {
		return actionX1[index];
	}

	public int getActionX2(int index) {
		return actionX2[index];
	}

	public int getActionY1(int index) {
		return actionY1[index];
	}

	public int getActionY2(int index) {
		return actionY2[index];
	}

	/**
	 * pt is the point's index within the frame; for pt 2 the coordinates come from entries 10 and
	 * 11. A new Point is created on each call.
	 */
	public Point getFramePoint(int frameId, int pt) {
		pt *= FRAME_POINT_COUNT;
		Point p = new Point(frame_point[frameId][(pt + 0)],
				frame_point[frameId][(pt + 1)]);
		return p;
	}

	public GImage[] getImages() {
		return images;
	}

	public GResource getResource() {
		return resource;
	}

	public int getRotateAngle() {
		return rotateAngle;
	}

	/**
	 * Visits every module placement and maps it through the modules table to an image index. Each
	 * such image is loaded once as "<name>.png" from the world's image manager; images that no
	 * frame uses stay null.
	 */
	public void initResource() {
		String[] imageNames = getResource().imageNames;
			images = new GImage[imageNames.length];
		StringBuilder sb = new StringBuilder(20);
		for (int i = frame_data.length - 1; i >= 0; i--) {
			for (int j = frame_data[i].length - FRAME_DATA_COUNT; j >= 0; j -= FRAME_DATA_COUNT) {
				int modId = frame_data[i][j + 0];
				int imgId = modules[modId * 5 + 4];

				if (images[imgId] == null) {
					sb.delete(0, sb.length());
					sb.append(imageNames[imgId]);
					sb.append(".png");
					images[imgId] = (GImage) GWorld.getWorld().imgManager.get(sb.toString());
				}
			}
		}
	}

	public boolean isRotate() {
		return rotate;
	}

	/**
	 * x and y are in the action's coordinates. The mask has one bit per pixel of the action box,
	 * row-major, lowest bit first in each byte: width 10, x 3, y 2 gives bit 23, byte 2, mask
	 * 1<<7. Points outside the box count as transparent. The masks are filled only by readExt.
	 */
	public boolean isTransparent(int action, int x, int y) {

		x = x - actionX1[action];
		y = y - actionY1[action];

		if (x >= 0 && x < getActionWidth(action) && y >= 0
				&& y < getActionHeight(action)) {
			byte datas[] = actionAlphas[action];
			int bitI = (x + y * getActionWidth(action));
			int offset = bitI / 8;
			if (((1 << bitI % 8) & datas[offset]) != 0) {
				return false;
			}
		}
		return true;
	}

	public void paint(Canvas g, int x, int y, boolean f, boolean f2,
			final int action, int frame) {
		// f sets the X mirror bit and f2 the Y bit; both together give FLIP_X_Y (3).
		int fX = 0;
		if (f) {
			fX = FLIP_X;
		}
		if (f2) {
			fX |= FLIP_Y;
		}
		// frame is passed on as an offset into the action's flat array, so the n-th entry is at
		// n*ACTION_DATA_COUNT.
		paintAFrame(g, action, frame, x, y, fX);

	}

	public void paintAFrame(Canvas g, final int action, int a, int x, int y,
			int flip) {
		// Action indexes past the end draw nothing.
		if (action >= action_data.length) {
			return;
		}
		short[] data = action_data[action];
		int offX = 0;
		int offY = 0;

		// Unmirrored, the frame lands at x plus its stored offset; with the X bit it lands at x
		// minus it. Example: offset 8 and x 100 give 108 or 92.
		if ((flip & FLAG_FLIP_X) != 0) {
			offX += data[a + 1];
		} else {
			offX -= data[a + 1];
		}
		if ((flip & FLAG_FLIP_Y) != 0) {
			offY += data[a + 2];
		} else {
			offY -= data[a + 2];
		}
		// The entry's flip byte is XORed with the caller's, so a frame stored mirrored flips back
		// when the caller also mirrors.
		paintFrame(g, action, data[a + 0], x - offX, y - offY, flip
				^ data[a + 4], data[a + 5]);
	}

	Paint mPaint = null;

	/**
	 * 画模块
	 * 
	 * @param g
	 * @param a
	 * @param x
	 * @param y
	 * @param flips
	 * @param tmx
	 * @param tmy
	 * @param flip
	 */
	public void paintFModule(Canvas g, int a, int x, int y, int flips, int tmx, int tmy, int flip) {
		// a is the module's start offset in modules, that is id*5.
		int w = modules[a + 2]; // w
		int h = modules[a + 3]; // h

		// A 90-degree placement uses width and height exchanged for the mirror math.
		if ((flips & FLIP_90) != 0) {
			w = modules[a + 3];
			h = modules[a + 2];
		}
		
		// 调整透视变换的中心坐标
		fModuleX = -x;
		// The negated placement offset is kept for the rotation path in paintModule.
		fModuleY = -y;

		x = convertPos(x, w, tmx, flip, FLAG_FLIP_X); // convert pos;
		y = convertPos(y, h, tmy, flip, FLAG_FLIP_Y); // convert pos;
		// The placement's own flips are combined with the frame's flip by XOR.
		paintModule(g, a, x, y, flip ^ flips);
	}

	private int fModuleX = 0;
	private int fModuleY = 0;
	
	/**
	 * Scale factors passed to drawRegion; setScale keeps only one decimal.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	/**
	 * 画点
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param a
	 * @param b
	 * @param c
	 * @param tmx
	 * @param tmy
	 * @param flip
	 */
	public void paintFPoint(Canvas g, int x, int y, int a, int b, int c, int tmx,
			int tmy, int flip) {
	}

	/**
	 * 画矩形
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param mx
	 * @param my
	 * @param color
	 * @param tmx
	 * @param tmy
	 * @param flip
	 */
	public void paintFRect(Canvas g, int x, int y, int mx, int my, int color,
			int tmx, int tmy, int flip) {

	}

	public void paintFrame(Canvas g, final int action, int frame, int x, int y,
			int flip, int focus) {
		// Module placements are drawn in file order, so later ones paint over earlier ones;
		// rectangles and points are then handed to paintFRect and paintFPoint.
		short[] data = frame_data[frame];
		for (int i = 0; i < data.length; i += FRAME_DATA_COUNT) {
			// Module id times 5 gives its offset in the modules table.
			paintFModule(g, data[i + 0] * 5, data[i + 1], data[i + 2],
					data[i + 3], x, y, flip);
		}
			short[] rdata = frame_rect[frame];
			for (int i = 0; i < rdata.length; i += FRAME_RECT_COUNT) {
				paintFRect(g, rdata[i + 0], rdata[i + 1], rdata[i + 2],
						rdata[i + 3], rdata[i + 4], x, y, flip);
			}

			data = frame_point[frame];
			for (int i = 0; i < data.length; i += FRAME_POINT_COUNT) {
				paintFPoint(g, data[i + 0], data[i + 1], data[i + 2],
						data[i + 3], data[i + 4], x, y, flip);
			}
	}

	/**
	 * When rotate is set, paintModule draws each module rotated by rotateAngle about the pivot
	 * instead of through drawRegion.
	 */
	private int rotateAngle = 0;
	private boolean rotate = false;

	/**
	 * 画模块
	 * 
	 * @param g
	 * @param a
	 * @param x
	 * @param y
	 * @param flip
	 */
	public void paintModule(Canvas g, int a, int x, int y, int flip) {

		short mx = modules[a + 0]; // x
		short my = modules[a + 1]; // y

		short mw = modules[a + 2]; // w
		short mh = modules[a + 3]; // h

		short imgId = (modules[a + 4]);

		int iw = images[imgId].getWidth();
		int ih = images[imgId].getHeight();
		// Clips the source region to the image: image width 64, x 50 and w 20 give w 14.
		if (mx + mw > iw) {
			mw = (short) (iw - mx);
		}
		if (my + mh > ih) {
			mh = (short) (ih - my);
		}

				if (rotate) {
					int x2 =fModuleX + x-transPointX;
					int y2 =fModuleY + y-transPointY;
					// The angle is shifted by 90 degrees: 0 becomes 90 and 300 becomes 30.
					int angle = (rotateAngle+450)%360;
					// The offset from the pivot is put in polar form: distance c at the shifted
					// angle gives newx and newy.
					double c = Math.sqrt(x2*x2+y2*y2);
					int newx = (int)(c*Math.cos(angle*Math.PI/180));
					int newy = (int)(c*Math.sin(angle*Math.PI/180));
					
					GGraphics.drawRotateImage(g, this.getImages()[imgId], fModuleX, fModuleY, newx, newy, angle, transPointX, transPointY,0x14,
							GGraphics.getEffectPaint(effectId));
					// The rotated path returns here, so the clipped region, flip and scale are not
					// passed to it.
					return;
				}

				GGraphics.drawRegion(g, images[imgId], mx, my, mw, mh,
						flip, false, false, x, y,
						0x14, GGraphics.getEffectPaint(effectId),transPointX,transPointY,this.scaleX,this.scaleY);

	}

	/**
	 * One alpha bitmask per action, read by isTransparent.
	 */
	private byte[][] actionAlphas;

	/**
	 * Must run after construction, since it writes into arrays that readAction allocated. Boxes
	 * are stored as x, y, width, height: x 10 with width 30 gives X2 40. Next comes an int count
	 * of masks, each an int length and that many bytes. The mask count may not exceed the number
	 * of actions.
	 */
	public void readExt(DataInputStream dis) throws IOException {
		int count = dis.readUnsignedShort();

		for (int i = 0; i < count; i++) {
			short x1 = dis.readShort();
			short y1 = dis.readShort();
			short x2 = dis.readShort();
			short y2 = dis.readShort();
			this.actionX1[i] = x1;
			this.actionY1[i] = y1;
			this.actionX2[i] = (short) (x1 + x2);
			this.actionY2[i] = (short) (y1 + y2);
		}

		actionAlphas = new byte[action_data.length][];

		count = dis.readInt();
		for (int i = 0; i < count; i++) {
			int len = dis.readInt();
			actionAlphas[i] = new byte[len];
			dis.readFully(actionAlphas[i]);
		}

	}

	/**
	 * Disposes each loaded image and drops the array, so a second call does nothing.
	 */
	public void releaseResource() {
		if (images != null) {
			for (int i = 0; i < images.length; i++) {
				if (images[i] != null) {
					images[i].dispose();
				}
			}
		}
		images = null;
	}

	/**
	 * The effect id selects the Paint that GGraphics applies to every module draw.
	 */
	public void setEffectId(int effectId) {
		this.effectId = effectId;
	}

	private GResource resource;
	private GImage[] images;

	public void setResource(GResource resource) {
		this.resource = resource;
	}

	public void setRotate(boolean rotate) {
		this.rotate = rotate;
	}

	public void setRotateAngle(int rotateAngle) {
		this.rotateAngle = rotateAngle;
	}
	
	/**
	 * Truncates each factor toward zero to one decimal: 1.25 becomes 12.5, then 12, then 1.2.
	 */
	public void setScale(float sx,float sy){
		this. scaleX = sx;
		this. scaleX*=  10;
		this. scaleX = (int) this. scaleX/10f;
		this. scaleY = sy;
		this. scaleY*=  10;
		this. scaleY = (int) this. scaleY/10f;
		
	}
}
