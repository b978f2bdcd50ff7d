package cn.zx.android.client.engine.base;

/**
 * 圆
 */
public class GCircle
{
    public GPoint point;

    public int radious;

    private GCircle()
    {
        this(0, 0, 0);
    }

    private GCircle(int x, int y, int radious)
    {
        // Uses ccp, so neither the centre nor the radius is scaled for the screen, unlike
        // GPoint.make.
        point = GPoint.ccp(x, y);
        this.radious = radious;
    }

    private GCircle(GPoint point, int radious)
    {
        this(point.x, point.y, radious);
    }

    /**
     * 判断小圆是否在大圆内
     *
     * @param large 大圆
     * @param small 小圆
     * @return bool反馈
     */
    public static boolean containsCircle(GCircle large, GCircle small)
    {
        int dx = large.point.x - small.point.x;
        int dy = large.point.y - small.point.y;
        // A circle touching the inside edge counts as contained. If small has the larger radius,
        // the right side is negative and the result is false. Example: large radius 10 at (0,0),
        // small radius 4 at (6,0) gives 6 <= 6, true.
        return Math.sqrt(dx * dx + dy * dy) <= (large.radious - small.radious);
    }

    /**
     * 判断点是否在圆内
     *
     * @param circle   圆
     * @param location 点
     * @return bool反馈
     */
    public static boolean containsPoint(GCircle circle, GPoint location)
    {
        return circle.contains(location.x, location.y);
    }

    /**
     * 判断两个圆是否相等
     *
     * @param circle1 圆1
     * @param circle2 圆2
     * @return bool反馈
     */
    public static boolean equalToRect(GCircle circle1, GCircle circle2)
    {
        return GPoint.equalToPoint(circle1.point, circle2.point) && (circle1.radious == circle2.radious);
    }

    /**
     * 生成圆
     *
     * @param x  点x坐标
     * @param y  点y坐标
     * @param r 半径
     * @return 圆
     */
    public static GCircle make(int x, int y, int r)
    {
        return new GCircle(x, y, r);
    }

    /**
     * 生成圆
     *
     * @param location 中心点
     * @param r       半径
     * @return 圆
     */
    public static GCircle make(GPoint location, int r)
    {
        return new GCircle(location.x, location.y, r);
    }

    /**
     * 判断对象圆多边形是否包含了点
     *
     * @param x 点坐标
     * @param y 点坐标
     * @return bool反馈
     */
    public boolean contains(float x, float y)
    {
        // The edge counts as inside: radius 5 with offset (3,4) gives 25 <= 25.
        return (point.x - x) * (point.x - x) + (point.y - y) * (point.y - y) <= radious * radious;
    }

    public String toString()
    {
        return "((" + point.x + ", " + point.y + "),(" + radious + "))";
    }
}
