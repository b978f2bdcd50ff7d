/*
 * Keeps an off-screen RGB_565 image that game code draws into, and copies it to a SurfaceHolder
 * once per frame. The constructor reads the display size and turns it to match
 * GConfig.SCREEN_ORIENTATION. With AUTO_SCALE_SCREEN it also fixes the buffer at the default
 * logical size and stores the static source and destination rectangles. getGraphics binds a fresh
 * Canvas over the buffer. flush then locks the surface, draws the buffer through those rectangles,
 * or through a zoom window around the focus point when scale is not 1, and posts it.
 */
package cn.zx.android.client.engine;

import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;

public class GCanvas extends GObject {
	protected SurfaceHolder holder = null;
	GImage imgBuffer = null;
	public int scaleFocusX,scaleFocusY;
	private int initScaleFocusX,initScaleFocusY;
	public float scale = 1;
	Paint drawPaint = null;
	DrawFilter df = null;
	private int width;
	private int height;
	private final float density;
	private final float densityDpi;
	public GGraphics g;
	private boolean draw;
	/**
	 * Statics filled by the constructor: srcRect spans the whole logical buffer and destRect the
	 * screen minus the letterbox offsets; scaleSrcRect is rebuilt by flush on every zoomed frame.
	 */
	public static  Rect srcRect = null;
	public static Rect destRect = null;
	public static int offCanvasX = 0, offCanvasY = 0;
	public static Rect  scaleSrcRect = null;
	
	/**
	 * Runs cat on the cpu0 maximum-frequency file and joins its output from 24-byte reads; an
	 * IOException yields "N/A", and the trimmed text is returned, so empty output gives an empty
	 * string.
	 */
	public static  String getMaxCpuFreq() {    
	      String result = ""; 
	      try { 
	            ProcessBuilder cmd = new ProcessBuilder("/system/bin/cat", 
	                        "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"); 
	            Process process = cmd.start(); 
	            InputStream in = process.getInputStream(); 
	            try {
	            byte[] re = new byte[24]; 
	            int n;
	            while((n = in.read(re)) != -1) { 
	            	result=new StringBuilder(String.valueOf(result)).append(new String(re, 0, n)).toString();
	                } 
	            } finally {
	                try {
	                    in.close(); 
	                    process.getErrorStream().close();
	                } finally {
	                    process.destroy();
	                }
	            }
	        } catch (IOException ex) { 
	            ex.printStackTrace(); 
	            result = "N/A"; 
	        } 
	        return result.trim(); 
	    } 
	private boolean isInWhiteList(){
		return Build.MANUFACTURER.toUpperCase().equals("SAMSUNG");
	}
	private boolean isNotInBlackList(int cpu){
		String os=Build.MANUFACTURER.toUpperCase();
		return !(os.equals("XIAOMI")||os.equals("HTC")||os.equals("HUAWEI"));
	}
	/**
	 * Text that is not an integer, such as "N/A" or an empty string, makes parseInt throw and
	 * turns anti-aliasing off; otherwise both the 1200000 threshold and the manufacturer check
	 * must pass.
	 */
	private boolean openAntiAlias(){
		try {
			return (Integer.parseInt(getMaxCpuFreq())>=1200000)&&isInWhiteList();
		} catch (NumberFormatException e) {
			// frequency unavailable ("N/A" or empty output)
			return false;
		}
	}
	public void autoScreenSize(boolean isWpScreen)
	{
		
	}

	/**
	 * Skips the frame unless drawing is enabled and the graphics object has a canvas; lockCanvas
	 * can return null when the surface is not ready, and then nothing is drawn or posted.
	 */
	public void flush() {
		if (draw) {
			if (g.getCanvas() != null) {
				Canvas canvas = null;
				try {
					canvas = this.holder.lockCanvas();
					if (canvas != null) {
						if (GConfig.ANTI_ALIAS) {
							canvas.setDrawFilter(this.df);
						}
						if (this.scale == 1.0F) {
							if (GConfig.AUTO_SCALE_SCREEN) {
								canvas.drawBitmap(this.imgBuffer.getBitmap(), srcRect,
										destRect, this.drawPaint);
							} else
								canvas.drawBitmap(this.imgBuffer.getBitmap(), 0.0F, 0.0F,
										this.drawPaint);
						} else {
							// Zoom window: at scale 2 with an 800x480 logical screen, w=400 and
							// h=240, and the focus goes through GTools.limit with bounds 200..600
							// and 120..360; a focus of (400,240) gives scaleSrcRect
							// (200,120,600,360), which is stretched over destRect.
							if (GConfig.AUTO_SCALE_SCREEN) {
								int w = (int) (GConfig.DEFAULT_SCREEN_WIDTH / this.scale);
								int h = (int) (GConfig.DEFAULT_SCREEN_HEIGHT / this.scale);
								this.scaleFocusX = GTools.limit(this.initScaleFocusX,
										w / 2,
										GConfig.DEFAULT_SCREEN_WIDTH - w / 2);
								this.scaleFocusY = GTools.limit(this.initScaleFocusY,
										h / 2,
										GConfig.DEFAULT_SCREEN_HEIGHT - h / 2);
								int l = this.scaleFocusX - w / 2;
								int t = this.scaleFocusY - h / 2;
								scaleSrcRect = new Rect(l, t, l + w, t + h);
								canvas.drawBitmap(this.imgBuffer.getBitmap(), scaleSrcRect,
										destRect, this.drawPaint);
							} else {
								canvas.drawBitmap(this.imgBuffer.getBitmap(), 0.0F, 0.0F,
										this.drawPaint);
							}
						}
						this.g.setAlpha(255);
					}
				} finally {
					if (canvas != null)
						this.holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	public GCanvas(SurfaceHolder holder) {
		this.holder = holder;
		Display d = GActivity.getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics dMetrics = new DisplayMetrics();
		d.getMetrics(dMetrics);
		this.width = dMetrics.widthPixels;
		this.height = dMetrics.heightPixels;
		this.density = dMetrics.density;
		this.densityDpi = dMetrics.densityDpi;
		this.df = new PaintFlagsDrawFilter(0, 3);
		int state = GConfig.SCREEN_ORIENTATION;
		int tempWidth, tempHeight;
		// Orientation 2 puts the larger display side into width, 1 puts it into height; any other
		// value keeps the metrics as reported.
		if (2 == state) {
			tempWidth = Math.max(width, height);
			tempHeight = Math.min(width, height);
			width = tempWidth;
			height = tempHeight;
		} else if (1 == state) {
			tempWidth = Math.min(width, height);
			tempHeight = Math.max(width, height);
			width = tempWidth;
			height = tempHeight;
		}

		if (GConfig.AUTO_SCALE_SCREEN) {
			srcRect = new Rect(0, 0, GConfig.DEFAULT_SCREEN_WIDTH,
					GConfig.DEFAULT_SCREEN_HEIGHT);
			tempWidth = width;
			tempHeight = height;
			// Letterbox example, landscape: a 1280x720 screen against 800x480 has 480*1280 >
			// 720*800, so offCanvasX = (1280 - 720*800/480)/2 = 40 and destRect becomes
			// (40,0,1240,720); the portrait branch centres vertically through offCanvasY in the
			// same way.
			if (GConfig.AUTO_SCALE_SUCHAS) {
				if (2 == state) {
					if (GConfig.DEFAULT_SCREEN_HEIGHT * tempWidth > tempHeight
							* GConfig.DEFAULT_SCREEN_WIDTH)
						offCanvasX = (width - tempHeight
								* GConfig.DEFAULT_SCREEN_WIDTH / GConfig.DEFAULT_SCREEN_HEIGHT) / 2;
				} else if (1 == state) {
					if (GConfig.DEFAULT_SCREEN_HEIGHT * tempWidth < tempHeight
							* GConfig.DEFAULT_SCREEN_WIDTH)
						offCanvasY = (height - tempWidth
								* GConfig.DEFAULT_SCREEN_HEIGHT / GConfig.DEFAULT_SCREEN_WIDTH) / 2;
				}
			}
			destRect = new Rect(offCanvasX, offCanvasY, width - offCanvasX,
					height - offCanvasY);
			width = GConfig.DEFAULT_SCREEN_WIDTH;
			height = GConfig.DEFAULT_SCREEN_HEIGHT;
		}

		this.imgBuffer = GImage.createImage(this.width, this.height);

		holder.setType(1);
		holder.setFormat(4);

		this.g = this.imgBuffer.getGraphics();
		this.draw = true;
		this.drawPaint = new Paint();
		GConfig.ANTI_ALIAS=openAntiAlias();
	}

	/**
	 * Returns null once drawing is disabled; otherwise each call wraps the buffer bitmap in a new
	 * Canvas and binds it to the shared GGraphics.
	 */
	public GGraphics getGraphics() {
		if (!this.draw)
			return null;
		Canvas canvas = this.imgBuffer.lockCanvas();
		this.g.setCanvas(canvas);
		return this.g;
	}

	public void flushAndWait() {
		flush();
		GTools.waitFrame();
	}

	/**
	 * Moves only the requested focus; flush derives the bounded scaleFocusX and scaleFocusY from
	 * it on the next zoomed frame.
	 */
	public void moveScaleFocusPos(int offsetX, int offsetY) {
		this.initScaleFocusX += offsetX;
		this.initScaleFocusY += offsetY;
	}
	public void setScaleFocusPos(int x, int y) {
		this.initScaleFocusX=x;
		this.initScaleFocusY=y;
	}
}
