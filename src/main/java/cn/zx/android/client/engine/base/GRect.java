/*
 * Rectangle made of a top-left origin and a size, built only through the make factories.
 */
package cn.zx.android.client.engine.base;

/**
 * 矩形：左上角 origin 与大小 size，与 GPoint/GSize 一样不做屏幕缩放
 */
public class GRect
{
    public GPoint origin;

    public GSize size;

    private GRect(GPoint origin, GSize size)
    {
        this.origin = origin;
        this.size = size;
    }

    public static GRect make(int x, int y, int width, int height)
    {
        return new GRect(GPoint.ccp(x, y), GSize.makeOrigin(width, height));
    }

    public static GRect make(GPoint origin, GSize size)
    {
        // Reads the four numbers and builds the rectangle through the int overload.
        return make(origin.x, origin.y, size.width, size.height);
    }

    /**
     * 判断点是否在矩形内：包含左上边，不含右下边
     */
    public boolean contains(int x, int y)
    {
        // Half-open bounds: for make(10, 10, 5, 5), (14, 14) is inside, but (15, 10) and (10, 15)
        // are not.
        return x >= origin.x && y >= origin.y && x < origin.x + size.width && y < origin.y + size.height;
    }

    public String toString()
    {
        return "<" + origin + ", " + size + ">";
    }
}
