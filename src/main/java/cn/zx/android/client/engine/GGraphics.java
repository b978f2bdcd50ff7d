/*
 * Wraps one Android Canvas and one Paint to draw shapes, text, images and colour effects, with
 * positions given by bit-flag anchors. Paint copies are pushed and popped together with the canvas
 * save stack, while clip rectangles have their own stack. setCanvas must be called before any
 * instance drawing call, because the canvas field starts out null. Image drawing goes through the
 * static drawRegion, which builds one shared static Matrix for cropping, quarter turns, mirroring
 * and scaling. Text helpers read inline markers for line breaks and colour changes, and a separate
 * set of static buffers runs a water-ripple effect over a bitmap region.
 */
package cn.zx.android.client.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;

import java.util.Vector;

/**
 * Each instance keeps a single current Paint, so any style or colour change made by one call stays
 * in effect for every later call until it is changed again or undone with restore.
 */
public class GGraphics extends GObject {

    /**
     * Stack of Paint copies. save pushes onto it and restore pops from it. initGGraphics seeds it
     * with one copy of the starting paint.
     */
    private Vector savePaint;
    /**
     * Stack of clip bounds rectangles used by saveClip and restoreClip. It is separate from the
     * canvas save stack, so the two kinds of calls can nest independently.
     */
    private final Vector vectorClip = new Vector();

    /**
     * Scratch rectangle reused by every text measuring call. Each call overwrites it, so a result
     * must be read before the next measurement.
     */
    private final Rect rectTextSize = new Rect();
    /**
     * Anchor bit flags. Only RIGHT, HCENTER, BOTTOM and VCENTER move a position in getAnchorX,
     * getAnchorY and drawRegion; LEFT and TOP leave it where it is.
     */
    public static final int TOP = 0x10, BOTTOM = 0x20, LEFT = 0x4, RIGHT = 0x8, VCENTER = 0x2, HCENTER = 0x1;
    public static final int AC_CENTER_TOP = TOP | HCENTER;
    public static final int AC_CENTER_BOTTOM = BOTTOM | HCENTER;
    public static final int AC_CENTER = HCENTER | VCENTER;
    public static final int AC_LEFT_CENTER = LEFT | VCENTER;
    public static final int AC_RIGHT_CENTER = RIGHT | VCENTER;
    public static final int AC_LEFT_TOP = LEFT | TOP;
    public static final int AC_RIGHT_TOP = RIGHT | TOP;
    public static final int AC_LEFT_BOTTOM = LEFT | BOTTOM;
    public static final int AC_RIGHT_BOTTOM = RIGHT | BOTTOM;
    /**
     * Last value passed to setAlpha. transColor uses it as the alpha byte for any colour given
     * with a zero top byte.
     */
    private int alpha;
    private Canvas canvas;

    GGraphics() {
        initGGraphics();
    }

    /**
     * Creates the paint and, when GConfig.useTTF is set, loads the asset typeface and turns on
     * anti-aliasing. Then it sets white, full alpha and the default text size, and pushes a copy
     * of that paint as the bottom entry of the save stack.
     */
    private void initGGraphics() {
        if (paint == null) {
            paint = new Paint();
            if (GConfig.useTTF) {
                typeface = Typeface.createFromAsset(GActivity.getActivity().getAssets(), GConfig.TRUETYPE_FILE);
                paint.setTypeface(typeface);
                paint.setAntiAlias(true);
            }
            // The draw filter clears no flags and adds anti-alias and bitmap filtering. drawString
            // installs it only while it draws its text.
            antiTextFilter = new android.graphics.PaintFlagsDrawFilter(0,
                    android.graphics.Paint.ANTI_ALIAS_FLAG | android.graphics.Paint.FILTER_BITMAP_FLAG);
        }
        // At this point alpha is still 0, but the colour already has a non-zero alpha byte, so
        // transColor passes it through unchanged.
        setColor(0xffffffff);
        setAlpha(255);
        this.setTextSize(GConfig.TEXT_SIZE_DEFAULT);
        savePaint = new Vector();
        savePaint.addElement(new Paint(paint));
    }

    /**
     * Pushes a copy of the current paint and saves the canvas. It must be paired with restore,
     * which undoes both in reverse order.
     */
    public void save() {
        savePaint.addElement(new Paint(paint));
        canvas.save();
    }

    /**
     * Rolls back the canvas, then swaps the live paint for the saved copy, which drops every
     * colour, style and text-size change made since save. The alpha field itself is not rolled
     * back. With an empty stack, elementAt(-1) throws.
     */
    public void restore() {
        canvas.restore();
        int index = savePaint.size() - 1;
        paint = (Paint) savePaint.elementAt(index);
        savePaint.removeElementAt(index);
    }

    /**
     * Empties the paint stack and pops every canvas save back to the first level. The current
     * paint object is kept as it is.
     */
    void clearSaveBuffer() {
        savePaint.removeAllElements();
        canvas.restoreToCount(1);
    }

    /**
     * Adds the current alpha to colours that have no alpha byte. For example, with alpha 128,
     * 0x00FF0000 becomes 0x80FF0000, while 0xFF00FF00 is returned unchanged.
     */
    private int transColor(int color) {
        if ((color & 0xff000000) == 0) {
            color |= (alpha << 24);
        }
        return color;
    }

    public void clearScreen(int c) {
        c = transColor(c);
        canvas.drawColor(c);
    }

    public void setColor(int c) {
        c = transColor(c);
        paint.setColor(c);
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        color = transColor(color);
        paint.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * Stores the value and also sets it on the paint, which replaces the alpha of the colour
     * currently set. Later calls to setColor with a zero top byte pick up the same value through
     * transColor.
     */
    public void setAlpha(int a) {
        alpha = a;
        paint.setAlpha(a);
    }

    public int getAlpha() {
        return alpha;
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setTextSize(int s) {
        paint.setTextSize(s);
    }

    public int getTextSize() {
        return (int) paint.getTextSize();
    }

    public void setCanvas(Canvas c) {
        canvas = c;
    }

    /**
     * Sets the STROKE style, which stays on the paint, so a later drawPath call also draws only an
     * outline until some fill method switches the style back.
     */
    public void drawRect(float x, float y, float width, float height) {
        paint.setStyle(Style.STROKE);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public void drawRect(RectF r) {
        drawRect(r.left, r.top, r.width(), r.height());
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /**
     * Uses whatever style the most recent shape call left on the paint.
     */
    public void drawPath(Path p) {
        canvas.drawPath(p, paint);
    }

    public void drawRGB(int[] rgb, int offset, int stride, float x, float y, int width, int height, boolean hasAlpha) {
        canvas.drawBitmap(rgb, offset, stride, x, y, width, height, hasAlpha, paint);
    }

    /**
     * 画菱形
     */
    public void drawDiamond(float x, float y, float width, float height) {
        // The four vertices are the midpoints of the box edges. For x=0, y=0, w=10, h=20 they are
        // (5,0), (10,10), (5,20) and (0,10).
        drawQuadrangle(x + width / 2, y, x + width, y + height / 2, x + width / 2, y + height, x, y + height / 2);
    }

    public void fillDiamond(float x, float y, float width, float height) {
        fillQuadrangle(x + width / 2, y, x + width, y + height / 2, x + width / 2, y + height, x, y + height / 2);
    }

    /**
     * 画四边形
     */
    public void drawQuadrangle(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        // The path starts at the fourth point and visits points 1, 2 and 3 before returning to
        // point 4, which closes the outline with an explicit segment.
        paint.setStyle(Style.STROKE);
        Path path = new Path();
        path.moveTo(x4, y4);
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.lineTo(x4, y4);
        canvas.drawPath(path, paint);
    }

    /*
     * 填充四边形
     */
    public void fillQuadrangle(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        paint.setStyle(Style.FILL);
        Path path = new Path();
        path.moveTo(x4, y4);
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.lineTo(x4, y4);
        canvas.drawPath(path, paint);
    }

    public void fillRect(float x, float y, float width, float height) {
        paint.setStyle(Style.FILL);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public void fillRect(RectF r) {
        fillRect(r.left, r.top, r.width(), r.height());
    }

    /**
     * REPLACE discards the current clip entirely, unlike clipPath below, which intersects the new
     * path with the clip that is already set.
     */
    public void setClipPath(Path path) {
        canvas.clipPath(path, Region.Op.REPLACE);
    }

    public void clipPath(Path path) {
        canvas.clipPath(path, Region.Op.INTERSECT);
    }

    public void drawRoundRect(float x, float y, float width, float height, float rx, float ry) {
        drawRoundRect(new RectF(x, y, x + width, y + height), rx, ry);
    }

    public void drawRoundRect(RectF rect, float rx, float ry) {
        paint.setStyle(Style.STROKE);
        canvas.drawRoundRect(rect, rx, ry, paint);
    }

    public void drawArc(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        drawArc(new RectF(x, y, x + width, y + height), startAngle, sweepAngle);
    }

    /**
     * useCenter is true, so the shape includes the two radii to the centre: a pie outline here,
     * and a filled wedge in fillArc.
     */
    public void drawArc(RectF r, float startAngle, float sweepAngle) {
        paint.setStyle(Style.STROKE);
        canvas.drawArc(r, startAngle, sweepAngle, true, paint);
    }

    public void drawCircle(float x, float y, float radius) {
        paint.setStyle(Style.STROKE);
        canvas.drawCircle(x, y, radius, paint);
    }

    public void fillTriangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        paint.setStyle(Style.FILL);
        Path path = new Path();
        path.moveTo(x3, y3);
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        canvas.drawPath(path, paint);
    }

    public void fillCircle(float x, float y, float radius) {
        paint.setStyle(Style.FILL);
        canvas.drawCircle(x, y, radius, paint);
    }

    public void fillRoundRect(float x, float y, float width, float height, float rx, float ry) {
        fillRoundRect(new RectF(x, y, x + width, y + height), rx, ry);
    }

    public void fillRoundRect(RectF rect, float rx, float ry) {
        paint.setStyle(Style.FILL);
        canvas.drawRoundRect(rect, rx, ry, paint);
    }

    public void fillArc(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        fillArc(new RectF(x, y, x + width, y + height), startAngle, sweepAngle);
    }

    public void fillArc(RectF r, float startAngle, float sweepAngle) {
        paint.setStyle(Style.FILL);
        canvas.drawArc(r, startAngle, sweepAngle, true, paint);
    }

    /**
     * Intersects with the current clip, so the clip can only shrink until restore, restoreClip or
     * a REPLACE clip widens it again.
     */
    public void clipRect(float x, float y, float width, float height) {
        canvas.clipRect(x, y, x + width, y + height, Region.Op.INTERSECT);
    }

    /**
     * Records only the bounding rectangle of the current clip, so a path clip comes back as a
     * plain rectangle when restoreClip runs.
     */
    public void saveClip() {
        vectorClip.addElement(canvas.getClipBounds());
    }

    /**
     * Pops the newest rectangle and makes it the whole clip. Calling it with an empty stack
     * throws.
     */
    public void restoreClip() {
        Rect rect = (Rect) vectorClip.elementAt(vectorClip.size() - 1);
        vectorClip.removeElementAt(vectorClip.size() - 1);
        canvas.clipRect(rect, Region.Op.REPLACE);
    }

    /**
     * Keeps a running sum of every translation passed in here. Calls to rotate, scale and canvas
     * restore do not change these sums.
     */
    public void translate(float x, float y) {
        translateX += x;
        translateY += y;
        canvas.translate(x, y);
    }

    public void rotate(float degrees, float px, float py) {
        canvas.rotate(degrees, px, py);
    }

    public void scale(float sx, float sy) {
        canvas.scale(sx, sy);
    }

    /**
     * The rectangle uses the canvas size in current coordinates, so with an active translation it
     * is offset by that translation.
     */
    public void resetClip() {
        setClip(0, 0, getWidth(), getHeight());
    }

    public void setClip(float x, float y, float width, float height) {
        canvas.clipRect(x, y, x + width, y + height, Region.Op.REPLACE);
    }

    /**
     * Draws a nine-part frame. imgs 0, 2, 4 and 6 are the top-left, top-right, bottom-right and
     * bottom-left corners; imgs 1, 3, 5 and 7 are the top, right, bottom and left edges; imgs 8 is
     * an optional centre. Fewer than eight images draws nothing.
     */
    public void drawDialogWith9Image(GImage[] imgs, int bkColor, int x, int y, int width, int height) {
        if (imgs.length < 8) {
            return;
        }
        // All later offsets are relative to the frame origin. The matching translate at the end
        // undoes this shift.
        translate(x, y);
        drawImage(imgs[0], 0, 0, 0);
        // Edges are tiled to fill the gap between their corners. For example, with width 100 and
        // 10-pixel-wide top corners, the top strip starts at x 10 and is 80 wide.
        fillImageBox(imgs[1], 0, imgs[0].getWidth(), 0, width - imgs[0].getWidth() - imgs[2].getWidth(),
                imgs[1].getHeight()); // top
        drawImage(imgs[2], width, 0, TOP | RIGHT);
        fillImageBox(imgs[3], 0, width - imgs[3].getWidth(), imgs[2].getHeight(), imgs[3].getWidth(), height
                - imgs[2].getHeight() - imgs[4].getHeight()); // right
        drawImage(imgs[4], width, height, BOTTOM | RIGHT);
        fillImageBox(imgs[5], 0, imgs[6].getWidth(), height - imgs[5].getHeight(), width - imgs[6].getWidth()
                - imgs[4].getWidth(), imgs[5].getHeight()); // bottom
        drawImage(imgs[6], 0, height, BOTTOM | LEFT);
        fillImageBox(imgs[7], 0, 0, imgs[0].getHeight(), imgs[7].getWidth(), height - imgs[0].getHeight()
                - imgs[6].getHeight()); // left
        // The centre area is inset by the thickness of the edge pieces on each side.
        int bkX = imgs[7].getWidth();
        int bkY = imgs[1].getHeight();
        int bkWidth = width - imgs[7].getWidth() - imgs[3].getWidth();
        int bkHeight = height - imgs[1].getHeight() - imgs[5].getHeight();
        if (imgs.length >= 9) {
            fillImageBox(imgs[8], 0, bkX, bkY, bkWidth, bkHeight); // background
        } else { // 没有背景图时直接填充背景区域
            setColor(bkColor);
            fillRect(bkX, bkY, bkWidth, bkHeight);
        }
        translate(-x, -y);
    }

    /**
     * Stretches the whole image into an fw by fh box whose top-left corner is at (fx, fy).
     */
    public void drawDestAreaImage(GImage image, float fx, float fy, float fw, float fh) {
        drawImage(image, new android.graphics.Rect(0, 0, image.getWidth(), image.getHeight()), new RectF(0, 0, fw, fh),
                fx, fy);
    }

    public void drawString(int color, int fx, int fy, int fw, int intervalY, String content, boolean vertical) {
        setColor(color);
        android.graphics.Rect r = canvas.getClipBounds();
        // An empty clip rectangle falls back to the full canvas, so the visibility test below
        // still has an area to check against.
        int x1 = r.width() > 0 ? r.left : 0;
        int y1 = r.height() > 0 ? r.top : 0;
        int w1 = r.width() > 0 ? r.width() : canvas.getWidth();
        int h1 = r.height() > 0 ? r.height() : canvas.getHeight();
        int stringY = 0;
        int stringX = 0;
        int stringHeight = getCharHeight('仙') + intervalY;
        int stringWidth = getCharWidth('仙');
        String subStr = "";
        for (int i = 0; i < content.length(); i++) {
            char ch = content.charAt(i);
            if (ch == '|') {
                stringY += stringHeight;
                stringX = 0;
                continue;
            } else if (ch == '#') {
                // The tag needs six characters after '#'. A shorter tail throws when the substring
                // is taken, and anything that is not hex throws NumberFormatException.
                int color1 = Integer.parseInt(content.substring(i + 1, i + 7), 16);
                this.setColor(color1);
                i += 6;
                continue;
            } else if (ch == '@') {
                this.setColor(color);
                continue;
            }
            // Wraps only when the line already holds a character, so a cell wider than fw still
            // gets drawn once. The i-- makes the same character be handled again at the start of
            // the new line.
            if (stringX > 0 && stringX + stringWidth > fw) {// 换行
                stringY += stringHeight;
                stringX = 0;
                i--;
                continue;
            }
            int drawX, drawY;
            // In vertical mode the axes swap: characters run downward and lines advance to the
            // right, while fw still limits how long each line runs.
            if (vertical) {
                drawX = fx + stringY;
                drawY = fy + stringX;
            } else {
                drawX = fx + stringX;
                drawY = fy + stringY;
            }
            // Characters outside the clip area are skipped but still take up their cell, so the
            // layout stays the same whether or not a character is drawn.
            if (!GTools.collideRects(x1, y1, w1, h1, drawX, drawY, drawX + stringWidth, drawY + stringHeight)) {
                stringX += stringWidth;
                continue;
            }
            subStr = String.valueOf(ch);
            // Drawing with a bottom anchor at drawY plus the line height places the glyph bottom
            // at the bottom of its cell.
            drawString(subStr, drawX, drawY + stringHeight, AC_LEFT_BOTTOM);
            stringX += stringWidth;
        }
    }

    public void drawString(String str, int fx, int fy, int anchor) {
        drawString(str, fx, fy, anchor, true);
    }

    /**
     * getTextBounds returns bounds relative to the baseline, so top is negative. Subtracting it
     * makes fy the top of the ink. For example, with top -20 and fy 100, the baseline is at 120.
     * When special is true, the left bearing is removed in the same way.
     */
    public void drawString(String str, int fx, int fy, int anchor, boolean special) {
        if (str == null || str.length() == 0)
            return;
        paint.getTextBounds(str, 0, str.length(), rectTextSize);
        int stringWidth = rectTextSize.width();
        int stringHeight = rectTextSize.height();

        int x = special ? fx - rectTextSize.left : fx;
        int y = fy - rectTextSize.top;
        x = getAnchorX(x, stringWidth, anchor);
        y = getAnchorY(y, stringHeight, anchor);
        // Swaps in the anti-alias filter just for this text and puts the previous filter back
        // afterwards.
        DrawFilter p = canvas.getDrawFilter();
        canvas.setDrawFilter(antiTextFilter);
        canvas.drawText(str, x, y, paint);
        canvas.setDrawFilter(p);
    }

    /**
     * Draws the text at all eight one-pixel neighbour offsets in the border colour, then draws it
     * once more on top in the font colour. The paint is left set to fontColor.
     */
    public void drawBorderString(String str, int fx, int fy, int anchor, int fontColor, int borderColor, boolean special) {
        setColor(borderColor);
        drawString(str, fx - 1, fy - 1, anchor, special);
        drawString(str, fx, fy - 1, anchor, special);
        drawString(str, fx + 1, fy - 1, anchor, special);
        drawString(str, fx - 1, fy, anchor, special);
        drawString(str, fx + 1, fy, anchor, special);
        drawString(str, fx - 1, fy + 1, anchor, special);
        drawString(str, fx, fy + 1, anchor, special);
        drawString(str, fx + 1, fy + 1, anchor, special);
        setColor(fontColor);
        drawString(str, fx, fy, anchor, special);
    }

    /** 字符串边界 */
    public void drawBorderString(String str, int fx, int fy, int anchor, int fontColor, int borderColor) {
        drawBorderString(str, fx, fy, anchor, fontColor, borderColor, true);
    }

    public void drawShadowString(String str, int fx, int fy, int anchor, int fontColor, int shadowColor) {
        drawShadowString(str, fx, fy, anchor, fontColor, shadowColor, true);
    }

    public void drawShadowString(String str, int fx, int fy, int anchor, int fontColor, int shadowColor,
            boolean special) {
        // The blur radius uses integer division: text size 24 gives radius 3, and 7 gives 0. The
        // shadow is offset 2 pixels right and 2 down.
        setShadowLayer(getTextSize() / 8, 2.0F, 2.0F, shadowColor);
        setColor(fontColor);
        drawString(str, fx, fy, anchor, special);
        // A radius of 0 removes the shadow layer, so later drawing on the same paint has no
        // shadow.
        setShadowLayer(0, 0, 0, 0);
    }

    /** 边框矩形 */
    public void drawBorderRect(float fx, float fy, float fw, float fh, int bkColor, int boderColor) {
        setColor(bkColor);
        fillRect(fx, fy, fw, fh);
        setColor(boderColor);
        drawRect(fx, fy, fw - 1, fh - 1);
    }

    /**
     * Tiles the image vertically over a length of widht pixels, starting hStart rows into the
     * image. For example, with image height 10, hStart 3 and widht 25: allW is 28 and flag is 2.
     * Rows 3 to 9 are drawn at fy, a full tile at fy+7, and an 8-row remainder at fy+17, ending
     * exactly at fy+25.
     */
    public void drawHCicleImg(GImage img, int hStart, int fx, int fy, int widht) {
        int hWidth = hStart;
        int he = img.getHeight();
        int wi = img.getWidth();
        int allW = widht + hWidth;
        int flag = allW / he;
        for (int i = 0; i < flag; i++) {
            if (i == 0) {
                // The third and fourth arguments of drawRegion are the source offset inside the
                // image, so this takes the image starting at row hWidth.
                drawRegion(img, 0, hWidth, wi, he - hWidth, 0, fx, fy, AC_LEFT_TOP);
            } else {
                drawImage(img, fx, (i * he + fy) - hWidth, AC_LEFT_TOP);
            }
        }
        if (allW % he != 0) {
            drawRegion(img, 0, 0, wi, allW - (flag * he), 0, fx, (flag * he + fy) - hWidth, AC_LEFT_TOP);
        }
    }

    /**
     * The left piece is placed at fx and the right piece is anchored at fx+width. Middle tiles are
     * laid from the end of the left piece while a whole tile fits before the right piece. The
     * leftover gap is filled with a cropped slice.
     */
    public void drawLongRectWithLMRImg(GImage left, GImage middle, GImage right, int fx, int fy, int width) {
        drawImage(left, fx, fy, AC_LEFT_TOP);
        drawImage(right, fx + width, fy, AC_RIGHT_TOP);
        int i = left.getWidth();
        for (i = left.getWidth(); i + middle.getWidth() < width - right.getWidth(); i += middle.getWidth()) {
            drawImage(middle, fx + i, fy, AC_LEFT_TOP);
        }
        drawRegion(middle, 0, 0, width - right.getWidth() - i, middle.getHeight(), 0, fx + i, fy, AC_LEFT_TOP);
    }

    /**
     * Fills the box by tiling the whole image.
     */
    public void fillImageBox(GImage currImage, int transform, int x, int y, int w, int h) {
        fillImageBox(currImage, 0, 0, currImage.getWidth(), currImage.getHeight(), transform, x, y, w, h);
    }

    /**
     * Tiles an image region across a w by h box. The tile counts are rounded up by adding one when
     * the division is not whole.
     */
    public void fillImageBox(GImage currImage, int destX, int destY, int width, int height, int transform, int x, int y, int w, int h) {
        float colNum = (float) w / width;
        float rowNum = (float) h / height;
        // For example, with w 25 and width 10, colNum becomes 3.5, so i takes the values 0 to 3
        // and draws columns at x, x+10, x+20 and x+30. The clip set below cuts everything past
        // x+25.
        colNum = (colNum == (float) ((int) colNum)) ? colNum : (colNum + 1);
        rowNum = (rowNum == (float) ((int) rowNum)) ? rowNum : (rowNum + 1);
        // setClip uses REPLACE, so the tiles are limited to exactly this box rather than to the
        // box intersected with the caller's clip. restoreClip then puts back the saved bounds.
        saveClip();
        setClip(x, y, w, h);
        for (int i = 0; i < colNum; i++) {
            for (int j = 0; j < rowNum; j++) {
                drawRegion(currImage, destX, destY, width, height, transform, x + i * width, y + j * height, 0);
            }
        }
        restoreClip();
    }

    /**
     * Maps the two flags onto the transform codes. (false,false) gives 0, TRANS_NONE. (true,false)
     * gives 2, TRANS_MIRROR. (true,true) gives 3, TRANS_ROT180. (false,true) gives 1,
     * TRANS_MIRROR_ROT180, which drawRegion draws as a vertical flip.
     */
    public int trans(boolean isMir, boolean isRot) {
        return isMir ? (isRot ? TRANS_TRUE_TRUE : TRANS_TRUE_FALSE) : (isRot ? TRANS_FALSE_TRUE : TRANS_FALSE_FALSE);
    }

    /**
     * One matrix shared by every static draw method and every instance. Each method resets it
     * before use, so calls must not overlap across threads.
     */
    static Matrix matrix = new Matrix();
    static Matrix mirrorMatrix = new Matrix();
    /**
     * Row-major 3x3 values that map (x, y) to (-x, y), a horizontal flip around the origin.
     */
    static float[] mirrorx = { -1, 0, 0, 0, 1, 0, 0, 0, 1 };

    /**
     * Draws the whole image, passing angle on as the transform code.
     */
    public static void drawImage(Canvas c, GImage img, int angle, boolean mirrorX, boolean mirrorY, int transX,
            int transY, int anchor, Paint paint, int centerX, int centerY, float scalex, float scaley) {
        drawRegion(c, img, 0, 0, img.getWidth(), img.getHeight(), angle, mirrorX, mirrorY, transX, transY, anchor,
                paint, centerX, centerY, scalex, scaley);
    }

    public void drawRegion(GImage image, int transform, int dx, int dy, int anchor) {
        drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, dx, dy, anchor);
    }

    /**
     * Uses this object's canvas and paint, with no extra mirroring and scale 1.
     */
    public void drawRegion(GImage image, int destX, int destY, int width, int height, int transform, int dx, int dy,
            int anchor) {
        drawRegion(canvas, image, destX, destY, width, height, transform, false, false, dx, dy, anchor, paint);
    }

    public static void drawRegion(Canvas c, GImage image, int destX, int destY, int width, int height, int transform,
            int dx, int dy, int anchor) {
        drawRegion(c, image, destX, destY, width, height, transform, false, false, dx, dy, anchor);
    }

    public static void drawRegion(Canvas c, GImage image, int destX, int destY, int width, int height, int transform,
            boolean mirrorX, boolean mirrorY, int dx, int dy, int anchor) {
        drawRegion(c, image, destX, destY, width, height, transform, mirrorX, mirrorY, dx, dy, anchor, null);
    }

    /**
     * The default scale pivot is the centre of the destination box. With scale 1 the pivot has no
     * effect.
     */
    public static void drawRegion(Canvas c, GImage image, int destX, int destY, int width, int height, int transform,
            boolean mirrorX, boolean mirrorY, int transX, int transY, int anchor, Paint paint) {
        // scale pivot at the centre of the region
        drawRegion(c, image, destX, destY, width, height, transform, mirrorX, mirrorY, transX, transY, anchor, paint,
                transX + width / 2, transY + height / 2, 1.f, 1.f);
    }

    public static void drawScaleRegion(Canvas c, GImage image, int destX, int destY, int width, int height,
            int transform, boolean mirrorX, boolean mirrorY, int viewX, int viewY, int Scale, Paint paint) {
    }

    /** 通过此函数可以设置paint实现图片的缩放 */
    public static void drawRegion(Canvas c, GImage image, int destX, int destY, int width, int height, int transform,
            boolean mirrorX, boolean mirrorY, int transX, int transY, int anchor, Paint paint, int centerX,
            int centerY, float scalex, float scaley) {
        // The canvas save is needed because the clip below is intersected onto the canvas.
        // c.restore at the end removes it again, so the clip does not leak into later drawing.
        c.save();
        // The matrix is built in order. First the centre of the source region moves to the origin,
        // then rotations and mirrors are applied about that centre, and finally the result moves
        // to the centre of the destination box.
        matrix.reset(); // use the same matrix for drawing, don't need to new
        // extra heap every times
        mirrorMatrix.setValues(mirrorx);
        int w = width;
        int h = height;
        // Codes 4 to 7 are exactly the quarter-turn transforms (MIRROR_ROT270, ROT90, ROT270,
        // MIRROR_ROT90), so the width and height of the drawn box swap for them.
        if (transform >= TRANS_MIRROR_ROT270) { // 旋转270或者90时w和h交换
            w = height;
            h = width;
        } // end of if
        // The anchor is applied to the box after rotation. For example, AC_CENTER with w 40, h 20
        // and position (100, 50) gives a top-left corner of (80, 40). RIGHT takes precedence over
        // HCENTER, and BOTTOM over VCENTER.
        if (anchor != 0 && anchor != (AC_LEFT_TOP)) {
            if ((anchor & RIGHT) != 0) {
                transX -= w;
            } else if ((anchor & HCENTER) != 0) {
                transX -= w >> 1;
            } // end of if else
            if ((anchor & BOTTOM) != 0) {
                transY -= h;
            } else if ((anchor & VCENTER) != 0) {
                transY -= h >> 1;
            } // end of if else
        } // end of if
        // The top-left corner is scaled about the pivot. For example, transX 80, centerX 100 and
        // scalex 2 give 60, and w 40 becomes 80. The matrix scales the image about its own centre,
        // which is at the origin at this point.
        if (scalex != 1.f || scaley != 1.f) {
            int scaledX = (int) ((transX - centerX) * scalex);
            int scaledY = (int) ((transY - centerY) * scaley);
            matrix.postTranslate(-destX - width / 2, -destY - height / 2);
            matrix.postScale(scalex, scaley);
            transX = scaledX + centerX;
            transY = scaledY + centerY;
            w = (int) (w * scalex);
            h = (int) (h * scaley);
        } else {
            matrix.postTranslate(-destX - width / 2, -destY - height / 2);
        } // end of else
        // The clip shows only the destination box, so the rest of the bitmap outside the chosen
        // region stays hidden.
        c.clipRect(transX, transY, transX + w, transY + h);
        switch (transform) {
            case TRANS_NONE:
                break;
            case TRANS_ROT90:
                matrix.postRotate(90.f, 0, 0);
                break;
            case TRANS_MIRROR:
                matrix.postConcat(mirrorMatrix);
                // With an odd width the integer half is rounded down. For w 5, source x from -2 to
                // 3 mirrors to -3 to 2, which lands one pixel left of the box after the final
                // translate, so this shifts it back by 1.
                if (w % 2 == 1) {
                    matrix.postTranslate(1, 0);
                } // end of if
                break;
            case TRANS_MIRROR_ROT90:
                matrix.postConcat(mirrorMatrix);
                matrix.postRotate(90.f);
                break;
            case TRANS_ROT180:
                matrix.postRotate(180.f, 0, 0);
                // Applies the same odd-size correction as for the mirror, but vertically, because
                // a half-turn flips y around the rounded-down centre.
                if (h % 2 == 1) {
                    matrix.postTranslate(0, 1);
                } // end of if
                break;
            case TRANS_MIRROR_ROT180:
                matrix.postConcat(mirrorMatrix);
                matrix.postRotate(180.f);
                if (h % 2 == 1) {
                    matrix.postTranslate(0, 1);
                } // end of if
                break;
            case TRANS_ROT270:
                matrix.postRotate(270.f, 0, 0);
                break;
            case TRANS_MIRROR_ROT270:
                matrix.postConcat(mirrorMatrix);
                matrix.postRotate(270);
                break;
        } // end of switch case
        if (mirrorX) {
            matrix.postConcat(mirrorMatrix);
        } // end of if
        // Mirroring in x and then turning by 180 degrees maps (x, y) to (x, -y), which is a
        // vertical flip.
        if (mirrorY) {
            matrix.postConcat(mirrorMatrix);
            matrix.postRotate(180.f, 0, 0);
        } // end of if
        // Moves the rotated and mirrored region from the origin to the centre of the destination
        // box.
        matrix.postTranslate((transX + (w / 2)), (transY + (h / 2)));
        c.drawBitmap(image.getBitmap(), matrix, paint);
        c.restore();
    }

    public static void drawRotateImage(Canvas c, GImage image, int viewx, int viewy, int centerx, int centery, int angle,
            int x, int y) {
        // Rotates the image by angle around its point (centerx, centery). It then offsets the
        // image by a vector whose length is that of (dx, dy) and whose direction is the angle
        // itself, from the positive x axis.
        int dx = x - viewx + centerx;
        int dy = y - viewy + centery;
        double ra = Math.sqrt(dx * dx + dy * dy);
        int ax = (int) (ra * Math.cos((Math.PI * angle) / 180));
        int ay = (int) (ra * Math.sin((Math.PI * angle) / 180));
        c.save();
        matrix.reset();
        matrix.postTranslate(-centerx, -centery);
        matrix.postRotate(angle);
        matrix.postTranslate(ax + x, ay + y);
        c.drawBitmap(image.getBitmap(), matrix, null);
        c.restore();
    }

    public static void drawRotateSelfImage(Canvas c, GImage image, int viewx, int viewy, int sumAngle, int fx, int fy,
            float sx, float sy, Paint paint) {
        // Rotates about image point (viewx, viewy) and then scales about that same point, since it
        // is at the origin at that moment. The point then lands at (fx+viewx, fy+viewy), so an
        // unrotated, unscaled image would have its top-left at (fx, fy).
        c.save();
        matrix.reset();
        matrix.postTranslate(-viewx, -viewy);
        matrix.postRotate(sumAngle);
        matrix.postScale(sx, sy);
        matrix.postTranslate(fx + viewx, fy + viewy);
        c.drawBitmap(image.getBitmap(), matrix, paint);
        c.restore();
    }

    public static void drawRotateSelfImage(Canvas c, GImage image, int viewx, int viewy, int sumAngle, int fx, int fy,
            int reserved, Paint paint) {
        // Same pivot rotation as the scaled version, without scaling.
        c.save();
        matrix.reset();
        matrix.postTranslate(-viewx, -viewy);
        matrix.postRotate(sumAngle);
        matrix.postTranslate(fx + viewx, fy + viewy);
        c.drawBitmap(image.getBitmap(), matrix, paint);
        c.restore();
    }

    public static void drawRotateSelfImage(Canvas c, GImage image, int viewx, int viewy, int sumAngle, int fx, int fy,
            Paint paint) {
        // Rotates about image point (viewx, viewy) and places that point at (fx+viewx, fy+viewy).
        c.save();
        matrix.reset();
        matrix.postTranslate(-viewx, -viewy);
        matrix.postRotate(sumAngle);
        matrix.postTranslate(fx + viewx, fy + viewy);
        c.drawBitmap(image.getBitmap(), matrix, paint);
        c.restore();
    }

    public static void drawRotateImage(Canvas c, GImage image, int viewx, int viewy, int centerx, int centery,
            int angle, int fx, int fy, int reserved, Paint paint) {
        // Rotates about image point (viewx, viewy) but places that point at (fx+centerx,
        // fy+centery), so the pivot and the placement offset can differ.
        c.save();
        matrix.reset();
        matrix.postTranslate(-viewx, -viewy);
        matrix.postRotate(angle);
        matrix.postTranslate(fx + centerx, fy + centery);
        c.drawBitmap(image.getBitmap(), matrix, paint);
        c.restore();
    }

    /** 图片绕自身中心旋转selfAngle，并绕(orbitX, orbitY)再转viewAngle + angle */
    public static void drawRotateImage(Canvas c, GImage image, int x, int y, int selfAngle, int reserved,
            int orbitX, int orbitY, int viewAngle, int angle) {
        // The image centre ends at orbit plus (ax, ay). With angle 0 that is just (x, y).
        // Otherwise the distance to the orbit is kept but the direction becomes viewAngle+angle,
        // measured as an absolute direction. For example, x=110, y=100, orbit (100,100), viewAngle
        // 0 and angle 90 put the centre at (100,110).
        int dx = x - orbitX;
        int dy = y - orbitY;
        int ax = dx;
        int ay = dy;
        if (angle != 0) {
            int sumAngle = viewAngle + angle;
            double ra = Math.sqrt(dx * dx + dy * dy);
            ax = (int) (ra * Math.cos((Math.PI * sumAngle) / 180));
            ay = (int) (ra * Math.sin((Math.PI * sumAngle) / 180));
        }
        int w = image.getWidth();
        int h = image.getHeight();
        c.save();
        matrix.reset();
        // The image is first centred on the origin so that selfAngle turns it about its own
        // middle. The next three translations then move that middle to x, then back to the orbit
        // point, then out by (ax, ay).
        matrix.postTranslate(-w / 2, -h / 2);
        matrix.postRotate(selfAngle);
        matrix.postTranslate(x, y);
        matrix.postTranslate(-dx, -dy);
        matrix.postTranslate(ax, ay);
        c.drawBitmap(image.getBitmap(), matrix, null);
        c.restore();
    }

    public static void drawPoly2PolyImage(Canvas c, GImage img, float[] srcX, float[] dtsY, int destX, int destY,
            Paint paint) {
        c.save();
        matrix.reset();
        // srcX和dtsY数组长度必须相等
        matrix.setPolyToPoly(srcX, 0, dtsY, 0, srcX.length >> 1);
        matrix.postTranslate(destX, destY);
        c.drawBitmap(img.getBitmap(), matrix, paint);
        c.restore();
    }

    /**
     * Transform codes follow a fixed numbering that drawRegion switches on and compares with >= 4.
     * The TRANS_*_* values returned by trans are chosen from the same set.
     */
    public static final int TRANS_NONE = 0, TRANS_ROT90 = 5, TRANS_ROT180 = 3, TRANS_ROT270 = 6, TRANS_MIRROR = 2,
            TRANS_MIRROR_ROT90 = 7, TRANS_MIRROR_ROT270 = 4, TRANS_MIRROR_ROT180 = 1, TRANS_FALSE_FALSE = 0,
            TRANS_TRUE_FALSE = 2, TRANS_TRUE_TRUE = 3, TRANS_FALSE_TRUE = 1;

    /**
     * RIGHT subtracts the full width and HCENTER subtracts half of it. For example, x 100 and
     * width 30 give 70 or 85. RIGHT wins when both flags are set.
     */
    public int getAnchorX(int x, int w, int anchor) {
        if ((anchor & RIGHT) != 0) {
            x -= w;
        } else if ((anchor & HCENTER) != 0) {
            x -= w / 2;
        }
        return x;
    }

    public int getAnchorY(int y, int h, int anchor) {
        if ((anchor & BOTTOM) != 0) {
            y -= h;
        } else if ((anchor & VCENTER) != 0) {
            y -= h / 2;
        }
        return y;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * Replaces the live paint without pushing anything on the save stack, so a later restore
     * brings back whatever was saved before.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * Each row is a 4x5 colour matrix in the ColorMatrix layout: rows for R, G, B and A, with the
     * fifth column as an added offset. Indexes follow the EFF_ constants. The gray row uses equal
     * weights for R, G and B; highlight and dark shift all colours by ±100; the add effects raise
     * one channel; black and white shift colours by ±255 and keep alpha.
     */
    private static final float[][] EFF_PAINT_FILTER = { { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 }, // EFF_NORMAL_FILTER_ARRAY
            { 0.308f, 0.609f, 0.082f, 0, 0, 0.308f, 0.609f, 0.082f, 0, 0, 0.308f, 0.609f, 0.082f, 0, 0, 0, 0, 0, 1, 0 }, // EFF_GRAY_FILTER_ARRAY
            { 1, 0, 0, 0, 100, 0, 1, 0, 0, 100, 0, 0, 1, 0, 100, 0, 0, 0, 1, 0 }, // EFF_HIGHLIGHT_FILTER_ARRAY
            { 1, 0, 0, 0, -100, 0, 1, 0, 0, -100, 0, 0, 1, 0, -100, 0, 0, 0, 1, 0 }, // EFF_DARK_FILTER_ARRAY
            { 1, 0, 0, 0, 100, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 }, // EFF_ADDRED_FILTER_ARRAY
            { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 100, 0, 0, 0, 1, 0 }, // EFF_ADDBLUE_FILTER_ARRAY
            { 1, 0, 0, 0, 0, 0, 1, 0, 0, 100, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 }, // EFF_ADDGREEN_FILTER_ARRAY
            { 1, 0, 0, 0, -255, 0, 1, 0, 0, -255, 0, 0, 1, 0, -255, 0, 0, 0, 1, 0 }, // EFF_BLACK_FILTER_ARRAY
            { 1, 0, 0, 0, 255, 0, 1, 0, 0, 255, 0, 0, 1, 0, 255, 0, 0, 0, 1, 0 } }; // EFF_WHITESHADOW_FILTER_ARRAY
    public static final int EFF_NORMAL = 0, EFF_GRAY = 1, EFF_HIGHLIGHT = 2, EFF_DARK = 3, EFF_ADDRED = 4,
            EFF_ADDBLUE = 5, EFF_ADDGREEN = 6, EFF_BLACKSHADOW = 7, EFF_WHITESHADOW = 8;

    /**
     * Lazily built cache of one Paint per effect, shared statically. An effect number outside the
     * table's range throws.
     */
    private static Paint[] effPaint = new Paint[EFF_PAINT_FILTER.length];

    /** 取得颜色矩阵效果画笔 */
    public static Paint getEffectPaint(int effect) {
        // EFF_NORMAL returns the live paint of the world's graphics object instead of a cached
        // one. Any other effect builds its paint once, so changes such as setAlpha on the returned
        // paint carry over to later callers.
        if (effect == EFF_NORMAL) {
            return GWorld.getWorld().g.paint;
        } else if (effPaint[effect] == null) {
            effPaint[effect] = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.set(EFF_PAINT_FILTER[effect]);
            ColorMatrixColorFilter matrixFilter = new ColorMatrixColorFilter(colorMatrix);
            effPaint[effect].setColorFilter(matrixFilter);
        }
        return effPaint[effect];
    }

    public void resetAlpha() {
        setAlpha(255);
    }

    /**
     * The image draws itself with the current paint. A null image is skipped without a warning.
     */
    public void drawImage(GImage image, int fx, int fy, int anchor) {
        if (image != null) {
            image.draw(this, fx, fy, anchor, paint);
        }
    }

    /**
     * Stretches the whole texture into an fw by fh box at (fx, fy).
     */
    public void drawIcon(GImage texture, float fx, float fy, float fw, float fh, int angle) {
        RectF fr = new RectF(0, 0, fw, fh);
        drawImage(texture, new android.graphics.Rect(0, 0, texture.getWidth(), texture.getHeight()), fr, fx, fy);
    }

    public void drawIcon(String url, int fx, int fy, float fw, float fh, int angle) {
        // The key combines the url, an RGB_565 config and the requested size. If nothing in the
        // image manager is stored under that key, drawImage receives null and draws nothing.
        String key = GImage.getFileKeyByProp(url, 0, Bitmap.Config.RGB_565, true, (int) fw, (int) fh);
        drawImage((GImage) GWorld.getWorld().imgManager.get(key), fx, fy, AC_LEFT_TOP);
    }

    // 画数子，参数num存储了0－9之间的数字，其最后一位为个位，前一位为十位，依次类切需要显示
    public void drawNum(int nums[], GImage image, int transX, int transY, int anchor, int frameW, int frameH,
            int angleBearing) {
        // Each entry is a frame index into a horizontal strip, with frame k at source x frameW*k.
        // A -1 leaves its slot empty but still takes up its width. The total width is
        // numCount*(frameW+angleBearing)-angleBearing. For example, three digits with frameW 10
        // and bearing 2 are 34 wide, so RIGHT at 100 starts at 66.
        if (image == null)
            return;

        int sx = transX;
        int sy = transY;
        int numCount = nums.length;
        // The horizontal checks are separate ifs, not else-if, so an anchor with both RIGHT and
        // HCENTER set shifts by one and a half widths.
        if ((anchor & RIGHT) != 0) {
            sx = sx - (numCount * (frameW + angleBearing) - angleBearing);
        }
        if ((anchor & HCENTER) != 0) {
            sx = sx - ((numCount * (frameW + angleBearing) - angleBearing) >> 1);
        }

        if ((anchor & BOTTOM) != 0) {
            sy -= frameH;
        }
        if ((anchor & VCENTER) != 0) {
            sy -= (frameH >> 1);
        }

        for (int i = 0; i < numCount; i++) {
            if (nums[i] != -1) {
                drawRegion(image, frameW * nums[i], 0, frameW, frameH, 0, sx + (frameW + angleBearing) * i, sy,
                        AC_LEFT_TOP);
            }
        }
    }

    // 画数子，参数num存储了0－9之间的数字，其最后一位为个位，前一位为十位，依次类切需要显示
    public void drawNum(int nums[], GImage image, int transX, int transY, int anchor, int frameW, int frameH,
            int angleBearing, int zeroNum) {
        // Pads on the left with zeros when zeroNum is larger than the array. For example, {4,2}
        // with zeroNum 4 becomes {0,0,4,2}. A shorter zeroNum, or 0, leaves nums as it is.
        int numbers[] = nums;
        if ((zeroNum != 0) && (zeroNum > nums.length)) {
            numbers = new int[zeroNum];
            for (int i = 0; i < numbers.length; i++) {
                numbers[i] = 0;
            }
            System.arraycopy(nums, 0, numbers, zeroNum - nums.length, nums.length);
        }
        drawNum(numbers, image, transX, transY, anchor, frameW, frameH, angleBearing);
    }

    // 画数子，参数num存储了0－9之间的数字，其最后一位为个位，前一位为十位，依次类切需要显示
    public void drawNum(int nums[], GImage image, int transX, int transY, int anchor, int frameW, int frameH,
            int angleBearing, int fx, int fy, float scalex, float scaley) {
        // Same layout as the unscaled version, but every digit is drawn with (fx, fy) as the scale
        // pivot and scalex, scaley as the factors.
        if (image == null)
            return;

        int sx = transX;
        int sy = transY;
        int numCount = nums.length;
        if ((anchor & RIGHT) != 0) {
            sx = sx - (numCount * (frameW + angleBearing) - angleBearing);
        }
        if ((anchor & HCENTER) != 0) {
            sx = sx - ((numCount * (frameW + angleBearing) - angleBearing) >> 1);
        }

        if ((anchor & BOTTOM) != 0) {
            sy -= frameH;
        }
        if ((anchor & VCENTER) != 0) {
            sy -= (frameH >> 1);
        }
        for (int i = 0; i < numCount; i++) {
            if (nums[i] != -1) {
                drawRegion(canvas, image, frameW * nums[i], 0, frameW, frameH, 0, false, false, sx + (frameW + angleBearing)
                        * i, sy, AC_LEFT_TOP, paint, fx, fy, scalex, scaley);
            }
        }
    }

    /**
     * Draws the image and then sweeps a slanted white band across it, driven by effx, which
     * advances by step on every call. For example, with image width 100, param 20 and doubles 2,
     * the band shows for effx 0 to 79, nothing extra is drawn for 80 to 159, and at 160 or more
     * effx resets to 0.
     */
    public void drawShiningImg(GImage picTip, int frameX, int frameY, int width, int depth, int param, int step,
            int doubles) {
        drawImage(picTip, frameX, frameY, AC_LEFT_TOP);
        if (effx >= (picTip.getWidth() - param) * doubles) {
            effx = 0;
        } else if (effx < picTip.getWidth() - param) {
            // The clip is intersected with the slanted band, so the white-shadow copy drawn next
            // only appears inside it.
            mPath = clipPath(frameX + effx, frameY + effy, width, depth, param);
            clipPath(mPath);
            Paint p = getEffectPaint(EFF_WHITESHADOW);
            // The cached effect paint is shared, so its alpha is set to 175 for this draw and put
            // back to 255 right after.
            p.setAlpha(175);
            drawImage(getCanvas(), picTip, 0, false, false, frameX, frameY, AC_LEFT_TOP, getEffectPaint(EFF_WHITESHADOW),
                    0, 0, 1.f, 1.f);
            p.setAlpha(255);
            // Replaces the clip with the full screen, which drops the band clip and also any clip
            // the caller had before.
            setClip(0, 0, GWorld.getWorld().screenSize.width, GWorld.getWorld().screenSize.height);
        }
        effx += step;
    }

    Path mPath = null;
    int effx = 0;

    /**
     * Builds a parallelogram. The top edge runs from x to x+w at y, and the bottom edge is the
     * same length but shifted right by skewx at y+h.
     */
    private Path clipPath(int x, int y, int w, int h, int skewx) {
        Path path = new Path();
        path.lineTo(x, y);
        path.lineTo(x + w, y);
        path.lineTo(x + w + skewx, y + h);
        path.lineTo(x + skewx, y + h);
        path.lineTo(x, y);
        path.close();
        return path;
    }

    int effy = 0;

    /**
     * Set by clearPixels. Cleared by updateWavePixels when no pixel is displaced any more, so the
     * ripple stops by itself once it fades out.
     */
    static boolean drawWave = false;
    public static float scaleX = 1.f, scaleY = 1.f;

    public static void drawWaveImage(Canvas c, GImage img, int destX, int destY, int waveWidth, int waveHeight, int x,
            int y, int radius, int amplitude, int damping, int step, int times) {
        // Buffers are allocated only when pixels is null, so changing the size or source needs a
        // clearPixels call first. All of these buffers are static, so only one ripple can run at a
        // time.
        if (drawWave) {
            if (pixels == null) {
                pixels = new int[waveWidth * waveHeight];
                // Copies the waveWidth by waveHeight area at (x, y) of the bitmap. pixels_buf
                // keeps this copy unchanged as the source for displacement, while pixels receives
                // the output.
                img.getBitmap().getPixels(pixels, 0, waveWidth, x, y, waveWidth, waveHeight);
                pixels_buf = new int[pixels.length];
                System.arraycopy(pixels, 0, pixels_buf, 0, pixels.length);
                buffer1 = new int[pixels.length];
                buffer2 = new int[pixels.length];
                startWavePixels(waveWidth, waveHeight, radius, amplitude);
            }
            // Parameters map as damping to calcwidth, step to calcheight and times to _det.
            updateWavePixels(waveWidth, waveHeight, damping, step, times);
            renderWavePixels(c, destX, destY, waveWidth, waveHeight);
        } // end of if
    }

    /**
     * Forces the buffers to be rebuilt on the next drawWaveImage call and switches the effect on.
     */
    public static void clearPixels() {
        pixels = null;
        drawWave = true;
    }

    // 作画和数据处理分离
    static int pixels[] = null;
    static int pixels_buf[] = null;
    static int buffer1[] = null;
    static int buffer2[] = null;

    private static void renderWavePixels(Canvas c, int destX, int destY, int width, int height) {
        c.drawBitmap(pixels, 0, width, destX, destY, width, height, true, null);
    }

    /**
     * Pushes a disc in the middle of the height map down by MaxAmplitude. The radius is capped at
     * half the shorter side. For example, with a 100 by 100 area and WaveEffect 80, the disc
     * radius is 50.
     */
    private static void startWavePixels(int width, int height, int WaveEffect, int MaxAmplitude) {
        int rightdown = Math.min(WaveEffect, Math.min(width, height) / 2);
        for (int i = width / 2 - rightdown; i < width / 2 + rightdown; i++)
            for (int j = height / 2 - rightdown; j < height / 2 + rightdown; j++) {
                int deltaX = i - width / 2;
                int deltaY = j - height / 2;
                if (deltaX * deltaX + deltaY * deltaY < rightdown * rightdown) {
                    buffer1[j * width + i] = -MaxAmplitude;
                }
            }
    }

    /**
     * width,height 是水纹区域的大小，calcheight 是边缘偏移，calcwidth 是衰减位移，_det 是迭代次数
     */
    private static void updateWavePixels(int width, int height, int calcwidth, int calcheight, int _det) {
        // Runs _det steps of a two-buffer wave. Each cell becomes half the sum of its four
        // neighbours at distance calcheight, minus its previous value, and then loses
        // value>>calcwidth. For example, calcwidth 5 removes about 1/32 per step. Cells closer
        // than calcheight to an edge are skipped so that neighbour indexes stay in range.
        for (int u = 0; u < _det; u++) {
            for (int i = width * calcheight; i < (buffer1.length - (width * calcheight)); i++) {
                if (((i % width) < calcheight) || ((i % width) >= (width - calcheight)))
                    continue;

                buffer2[i] = ((buffer1[i - calcheight] + buffer1[i + calcheight]
                        + buffer1[i - (width * calcheight)] + buffer1[i + (width * calcheight)]) >> 1)
                        - buffer2[i];
                buffer2[i] -= (buffer2[i] >> calcwidth);
            }
            // After each step the buffers swap, so buffer1 always holds the newest heights.
            int temp[] = buffer1;
            buffer1 = buffer2;
            buffer2 = temp;
        }

        // Refraction pass. Each interior pixel takes the colour from pixels_buf at a position
        // offset by the local slope of the height map. p2 and py walk the interior together, and
        // adding 2*calcheight at the end of each row skips the border columns.
        int p2 = width * calcheight + calcheight;
        int py = p2;
        drawWave = false;
        for (int j = calcheight; j < height - calcheight; j++) {
            for (int i = calcheight; i < width - calcheight; i++) {
                int deltaX = buffer1[p2 - calcheight] - buffer1[p2 + calcheight];
                int deltaY = buffer1[py - (width * calcheight)] - buffer1[py + (width * calcheight)];
                if (!drawWave && (deltaX != 0 || deltaY != 0)) {
                    drawWave = true;
                }
                // When the displaced position falls outside the area, the output pixel keeps its
                // value from the previous frame.
                if ((j + deltaY < 0) || (j + deltaY >= height)) {
                    ++py;
                    ++p2;
                    continue;
                }

                if ((i + deltaX < 0) || (i + deltaX >= width)) {
                    ++py;
                    ++p2;
                    continue;
                }

                int linecount = width * calcheight;
                // With calcheight 1, this is p2 + deltaX + width*deltaY, which is the pixel at the
                // displaced column and row.
                int p3 = deltaX + linecount * deltaY + p2;
                if (p3 >= (width * height) || p3 < 0) {
                    ++py;
                    ++p2;
                    continue;
                }
                pixels[p2++] = pixels_buf[p3];
                py++;
            }
            p2 += 2 * calcheight;
            py += 2 * calcheight;
        }
    }

    /**
     * Breaks text at separator c and wherever the running width passes restrict. For example, with
     * restrict 50 and characters 20 wide, the third character makes the total 60, so the first
     * line ends before it and the new line starts at 20. Empty input returns an empty array.
     */
    public String[] splitString(String info, char c, int restrict) {
        int from = 0;
        int size = 0;
        String state[] = null;
        Vector texts = new Vector();
        char value[] = info.toCharArray();
        int width = getCharWidth('数');
        int charWidth = 0;
        for (int i = 0; i < value.length; i++) {
            if (value[i] == c) {
                texts.addElement(info.substring(from, i));
                from = i + 1;
                size = 0;
            }
            // Skips the '#' and the eight characters after it, which form an AARRGGBB tag as read
            // by drawColorString. They add no width but stay in the substring.
            if (value[i] == '#') { // 跳过颜色标记
                i += 8;
                continue;
            }
            charWidth = getCharWidth(value[i]);
            charWidth = checkSpecialChar(value[i], charWidth, width);
            size += charWidth;
            if (size <= restrict) {
                continue;
            }
            texts.addElement(info.substring(from, i));
            from = i;
            size = charWidth;
        }
        // Adds the remaining text only if at least one character is left, so a separator at the
        // very end produces no empty last line.
        if (from <= value.length - 1) {
            texts.addElement(info.substring(from, value.length));
        }
        state = new String[texts.size()];
        for (int i = 0; i < state.length; i++) {
            state[i] = (String) texts.elementAt(i);
        }
        return state;
    }

    /** 中文字符和全角标点按标准字宽，数字按半宽，其余按实际宽度 */
    private int checkSpecialChar(char c, int charWidth, int width) {
        // Characters in the CJK and punctuation blocks keep the standard width, and digits count
        // as half of it. Of the listed cases, only the ASCII space lies outside the blocks that
        // isChinese accepts, so a space also counts as a full standard width. Every other
        // character uses its measured width.
        if (!isChinese(c)) { // not chinese char
            if (Character.isDigit(c)) { // digit
                width /= 2;
            } else {
                switch (c) {
                    case '，':
                    case '。':
                    case '！':
                    case '；':
                    case '\u3000': // space
                    case ' ':
                        break;
                    default:
                        width = charWidth;
                        break;
                }
            }
        }
        return width;
    }

    /**
     * Tests Unicode block membership. General punctuation and full-width forms are included, so
     * characters such as '，' and '；' count as well.
     */
    private static final boolean isChinese(char other) {
        boolean flag = false;
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(other);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION // 泛用标点
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION // 符号和标点
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            flag = true;
        }
        return flag;
    }

    public String[] splitString(String info, int restrict) {
        return splitString(info, '|', restrict);
    }

    /**
     * Translating first makes desc relative to (fx, fy), and the translation is undone right
     * after. A missing image or bitmap is reported through GTools.warn instead of throwing.
     */
    public void drawImage(GImage image, Rect src, RectF desc, float fx, float fy) {
        if (image != null && image.getBitmap() != null) {
            int a = getAlpha();
            setAlpha(alpha);
            canvas.translate(fx, fy);
            canvas.drawBitmap(image.getBitmap(), src, desc, paint);
            canvas.translate(-fx, -fy);
            setAlpha(a);
        } else {
            GTools.warn("drawImage null " + fx + ", " + fy);
        }
    }

    public int getHeight() {
        return (canvas.getHeight());
    }

    public int getWidth() {
        return (canvas.getWidth());
    }

    /**
     * Returns the height of the glyph's ink bounds, so it depends on the character; callers
     * measure a sample ideograph to get a line height.
     */
    public int getCharHeight(char c) {
        paint.getTextBounds(String.valueOf(c), 0, 1, rectTextSize);
        return rectTextSize.height();
    }

    /**
     * Returns the ink width from the bounds. With GConfig.useTTF set, it is scaled by
     * GConfig.FONT_RATE and truncated to an int.
     */
    public int getCharWidth(char c) {
        paint.getTextBounds(String.valueOf(c), 0, 1, rectTextSize);
        return GConfig.useTTF ? (int) (rectTextSize.width() * GConfig.FONT_RATE) : rectTextSize.width();
    }

    public int getStringHeight(String s) {
        paint.getTextBounds(s, 0, s.length(), rectTextSize);
        return rectTextSize.height();
    }

    public int getStringWidth(String s) {
        paint.getTextBounds(s, 0, s.length(), rectTextSize);
        return GConfig.useTTF ? (int) (rectTextSize.width() * GConfig.FONT_RATE) : rectTextSize.width();
    }

    /**
     * The live paint. save and restore swap it for copies, so a reference taken from getPaint can
     * become a different object after restore.
     */
    private Paint paint;

    public Canvas getCanvas() {
        return canvas;
    }

    /**
     * Totals of all translate calls, as described at translate.
     */
    private float translateX, translateY;

    public float getTranslateY() {
        return translateY;
    }

    public float getTranslateX() {
        return translateX;
    }

    /**
     * Static, so the typeface loaded by the most recent construction with TTF enabled is the one
     * kept here.
     */
    public static Typeface typeface = null;
    public PaintFlagsDrawFilter antiTextFilter;

    /**
     * Colour tags are '#' plus eight hex digits, AARRGGBB. They are parsed as a long so that an
     * alpha above 7F still fits before the cast to int. The first pass removes the tags to measure
     * the full string for anchoring. The second pass draws each plain run with anchor 0, moving x
     * along by the run's width.
     */
    public void drawColorString(String str, int x, int y, int anchor) {
        final int NBr_COLOR_BYES = 8;
        StringBuffer sb = new StringBuffer(str.length());
        char ch;
        for (int i = 0; i < str.length(); i++) {
            ch = str.charAt(i);
            if (ch == '#') {
                i += NBr_COLOR_BYES;
                continue;
            }
            sb.append(ch);
        }
        String s = sb.toString();
        int stringWidth = getStringWidth(s);
        int stringHeight = getStringHeight(s);
        x = getAnchorX(x, stringWidth, anchor);
        y = getAnchorY(y, stringHeight, anchor);

        // For "ab#ff00ff00cd": index is 2, so "ab" is drawn and the colour is set. mark becomes 11
        // and indexOf returns -1, which ends the loop, and "cd" is drawn below. Text with no '#'
        // skips the loop and is drawn whole below.
        int index = str.indexOf('#', 0);
        int mark = 0;
        while ((mark <= index) && (mark < str.length())) {
            if (mark < index) {
                String subStr = str.substring(mark, index);
                drawString(subStr, x, y, 0);
                x += getStringWidth(subStr);
            }
            long color = Long.parseLong(str.substring(index + 1, index + NBr_COLOR_BYES + 1), 16);
            setColor((int) color);
            mark = index + NBr_COLOR_BYES + 1;
            index = str.indexOf('#', mark);
        }
        if ((index == -1) && (mark < str.length())) {
            String substring = str.substring(mark);
            drawString(substring, x, y, 0);
        }
    }

    /** 十字 */
    public void drawCross(int x, int y) {
        // Draws full-width and full-height lines through (x, y). The coordinates are written in
        // the canvas corner opposite the point, so the label stays away from the cross.
        drawLine(0, y, getWidth(), y);
        drawLine(x, 0, x, getHeight());
        int tx = 0, ty = 0, anchor;
        // For example, a point right of centre and below the middle puts the label at (0, 0) with
        // a LEFT|TOP anchor.
        if (x > getWidth() / 2) {
            tx = 0;
            anchor = LEFT;
        } else {
            tx = getWidth();
            anchor = RIGHT;
        }
        if (y > getHeight() / 2) {
            ty = 0;
            anchor |= TOP;
        } else {
            ty = getHeight();
            anchor |= BOTTOM;
        }
        drawString(x + "," + y, tx, ty, anchor);
    }
}
