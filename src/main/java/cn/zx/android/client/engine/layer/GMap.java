/*
 * Scrollable tiled map that draws a rows-by-cols grid of numbered image files at a camera offset,
 * with actor children drawn on top. Touch moves and slips only add up distances, and update
 * applies them once per frame through setCamPos. setCamPos also passes the offset to every actor.
 * A horizontal slip leaves a velocity that update shrinks by ACC_STEP each frame, so the map keeps
 * gliding briefly after the gesture.
 */
package cn.zx.android.client.engine.layer;

import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.touchevent.GMotionEvent;

import java.lang.reflect.Array;

public class GMap extends GLayer {

    private static final int ACC_STEP = 5;
    public String CLASS_TIP = getClass().getSimpleName();
    /**
     * Starts as an empty 0 by 0 array until the constructor replaces it with the loaded grid.
     */
    public GImage[][] imgMap = (GImage[][]) Array.newInstance(GImage.class, new int[]{0, 0});
    public String folderPath = "tmp/";
    protected int camX = 0;
    protected int camY = 0;
    protected int camVX = 0;
    protected int camVY = 0;
    public GRect rect = null;
    protected int mapWidth = 0;
    protected int mapHeight = 0;
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    private int tmpMoveX = 0;
    private int tmpMoveY = 0;
    /**
     * Grid dimensions read by drawMap and getMapImage. They stay 1 until loadMapImages sets them.
     */
    private int col = 1;
    private int row = 1;

    public GMap(String folderPath, int rows, int cols) {
        rect = GRect.make(0, 0, GWorld.getWorld().screenSize.width, GWorld.getWorld().screenSize.height);
        screenWidth = rect.size.width;
        screenHeight = rect.size.height;
        registerWithTouchDispatcher();
        setTouchEnabled(true);
        this.folderPath = folderPath;
        imgMap = loadMapImages(folderPath, rows, cols);
        // The map size is the sum of the first row's tile widths and the first column's tile
        // heights. Rows or cols below 1 make these reads go out of bounds.
        mapWidth = 0;
        for (int i = 0; i < cols; i++) {
            mapWidth += imgMap[0][i].getWidth();
        }

        mapHeight = 0;
        for (int i = 0; i < rows; i++) {
            mapHeight += imgMap[i][0].getHeight();
        }

        // This call must come after the size sums, because setCamPos bounds the camera with
        // mapWidth and mapHeight.
        initCamPos();
        GActor[] gActors = loadActors();
        for (int i = 0; i < gActors.length; i++) {
             addChild(gActors[i]);
        }
    }

    protected void drawActors(GGraphics gGraphics) {
        // Every child is cast to GActor, so only GActor instances may be added as children.
        for (int i = 0; i < getChildren().size(); i++) {
            ((GActor) getChildren().get(i)).drawMe(gGraphics);
        }
    }

    //draw the map image
    protected void drawMap(GGraphics gGraphics) {
        gGraphics.setColor(0);
        gGraphics.fillRect(0.0F, 0.0F, rect.size.width, rect.size.height);
        int height = 0;
        int width = 0;
        int startY = 0;
        // Tiles are laid out row by row from the camera offset. startX resets for each row, and
        // startY grows by the height of that row's last tile.
        for (int i = 0; i < row; i++) {
            int startX = 0;
            for (int j = 0; j < col; j++) {
                width = imgMap[i][j].getWidth();
                height = imgMap[i][j].getHeight();
                // The tile bounds and the screen rect are passed to GTools.isIntersect, and a tile
                // is drawn only when it returns true.
                if (GTools.isIntersect(camX + startX, camY + startY, camX + startX + width, camY + startY + height, rect.origin.x, rect.origin.y, rect.origin.x + rect.size.width, rect.origin.y + rect.size.height)) {
                    gGraphics.drawImage(imgMap[i][j], camX + startX, camY + startY, 20);
                }
                startX += width;
            }
            startY += height;
        }
    }

    //draw all
    @Override
    public void drawMe(GGraphics gGraphics) {
        drawMap(gGraphics);
        drawActors(gGraphics);
    }

    /**
     * Fills an empty cell on demand with the same file naming as loadMapImages. It uses the field
     * col as the row stride, not the parameter.
     */
    public GImage getMapImage(int row, int col) {
        if (imgMap[row][col] == null) {
            StringBuffer stringbuffer = new StringBuffer().append(folderPath).append(col + this.col * row + 1).append(".png");
            imgMap[row][col] = (GImage) GWorld.getWorld().imgManager.get(stringbuffer.toString());
        }
        return imgMap[row][col];
    }

    protected void initCamPos() {
        setCamPos(0, 0);
    }

    public GActor[] loadActors() {
        return new GActor[0];
    }

    public GImage[][] loadMapImages(String folderPath, int rows, int cols) {
        row = rows;
        col = cols;
        GImage[][] imageArray = new GImage[rows][cols];
        StringBuffer stringbuffer = new StringBuffer();
        for (int i = 0; i < imageArray.length; i++) {
            for (int j = 0; j < imageArray[i].length; j++) {
                stringbuffer.delete(0, stringbuffer.length());
                stringbuffer.append(folderPath);
                // Names are numbered row by row from 1, so with cols 3 the tile [1][2] becomes
                // folderPath + "6.png".
                stringbuffer.append(j + cols * i + 1);
                stringbuffer.append(".png");
                imageArray[i][j] = (GImage) GWorld.getWorld().imgManager.get(stringbuffer.toString());
            }
        }
        return imageArray;
    }

    //set map startX startY
    public void setCamPos(int camX, int camY) {
        // GTools.limit gets the range screenWidth - mapWidth to 0. For a 480-wide screen and a
        // 1200-wide map that range is -720 to 0. Tiles draw at camX + x, so a negative camX shifts
        // the map left.
        this.camX = GTools.limit(camX, screenWidth - mapWidth, 0);
        this.camY = GTools.limit(camY, screenHeight - mapHeight, 0);
        for (int i = 0; i < getChildren().size(); i++) {
            ((GActor) getChildren().get(i)).setCamPos(this.camX, this.camY);
        }
    }

    @Override
    public boolean slip(GMotionEvent gMotionEvent) {
        // Only the horizontal slip distance becomes inertia, so vertical moves do not glide.
        camVX = gMotionEvent.getSlipDistance().x;
        tmpMoveX += gMotionEvent.getMoveDisX();
        tmpMoveY += gMotionEvent.getMoveDisY();
        return true;
    }

    @Override
    public boolean touchesMoved(GMotionEvent gMotionEvent) {
        tmpMoveX += gMotionEvent.getMoveDisX();
        tmpMoveY += gMotionEvent.getMoveDisY();
        return true;
    }

    @Override
    public void update() {
        // For camVX 17, the value drops to 12, then 7, then 2. Since 2 is below ACC_STEP it
        // becomes 0, so the three frames add 12, 7 and 0. A starting value of 3 ends at 0 on the
        // first frame.
        if (camVX != 0) {
            if (camVX > 0) {
                camVX -= ACC_STEP;
            } else {
                camVX += ACC_STEP;
            }
            if (Math.abs(camVX) < ACC_STEP) {
                camVX = 0;
            }
            tmpMoveX += camVX;
        }
        // Moves gathered from several touch callbacks are applied in one call, then cleared so no
        // move is applied twice.
        if (tmpMoveX != 0 || tmpMoveY != 0) {
            setCamPos(camX + tmpMoveX, camY + tmpMoveY);
            tmpMoveX = 0;
            tmpMoveY = 0;
        }
        super.update();
    }
}
