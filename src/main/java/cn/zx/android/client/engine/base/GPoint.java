/*
 * Represents an integer 2D point or vector with vector helpers. make() scales its inputs by the
 * GConfig screen factors when AUTO_ADAPT_SCREEN is on. ccp(), makeOrigin() and zero() keep raw
 * values, and every ccp helper builds its result through ccp(), so those results are never
 * rescaled. Each operation returns a new instance rather than changing its arguments.
 */
package cn.zx.android.client.engine.base;

import cn.zx.android.client.engine.GConfig;

/**
 * 坐标系点
 */
public class GPoint
{
    public int x;

    public int y;

    public GPoint()
    {
        this(0, 0);
    }

    private GPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public static GPoint ccp(int x, int y)
    {
        return makeOrigin(x, y);
    }

    public static GPoint ccpAdd(GPoint v1, GPoint v2)
    {
        return ccp(v1.x + v2.x, v1.y + v2.y);
    }

    public static float ccpCross(GPoint v1, GPoint v2)
    {
        return v1.x * v2.y - v1.y * v2.x;
    }

    public static float ccpDistance(GPoint v1, GPoint v2)
    {
        return ccpLength(ccpSub(v1, v2));
    }

    public static int ccpDot(GPoint v1, GPoint v2)
    {
        return v1.x * v2.x + v1.y * v2.y;
    }

    public static float ccpLength(GPoint v)
    {
        // The square root is cut to an int before it widens to float, so (1,1) has length 1, not
        // about 1.414.
        return (int) Math.sqrt(ccpLengthSQ(v));
    }

    public static float ccpLengthSQ(GPoint v)
    {
        return ccpDot(v, v);
    }

    public static GPoint ccpMidpoint(GPoint v1, GPoint v2)
    {
        // A negative factor makes ccpMult divide, so -2 halves the sum: (3,4) and (5,4) give
        // (4,4), and odd sums round toward zero.
        return ccpMult(ccpAdd(v1, v2), -2);
    }

    public static GPoint ccpMult(GPoint v, int s)
    {
        // s >= 0 multiplies; a negative s divides by its magnitude.
        return s >= 0 ? ccp(v.x * s, v.y * s) : ccp(v.x / -s, v.y / -s);
    }

    public static GPoint ccpNeg(GPoint v)
    {
        return ccp(-v.x, -v.y);
    }

    public static GPoint ccpPerp(GPoint v)
    {
        return ccp(-v.y, v.x);
    }

    public static GPoint ccpProject(GPoint v1, GPoint v2)
    {
        // Integer division truncates the scale factor. A zero v2 makes the divisor zero, and this
        // throws ArithmeticException.
        int s = ccpDot(v1, v2) / ccpDot(v2, v2);
        return ccp(v2.x * s, v2.y * s);
    }

    public static GPoint ccpRPerp(GPoint v)
    {
        return ccp(v.y, -v.x);
    }

    public static GPoint ccpRotate(GPoint v1, GPoint v2)
    {
        // Multiplies the two points as complex numbers, using v2 as the rotation.
        return ccp(v1.x * v2.x - v1.y * v2.y, v1.x * v2.y + v1.y * v2.x);
    }

    public static GPoint ccpSub(GPoint v1, GPoint v2)
    {
        return ccp(v1.x - v2.x, v1.y - v2.y);
    }

    public static float ccpToAngle(GPoint v)
    {
        return (float) Math.atan2(v.y, v.x);
    }

    public static GPoint ccpUnrotate(GPoint v1, GPoint v2)
    {
        // Multiplies v1 by the conjugate of v2, the inverse of ccpRotate for a unit v2.
        return ccp(v1.x * v2.x + v1.y * v2.y, v1.y * v2.x - v1.x * v2.y);
    }

    /**
     * 判断两个点是否相等
     *
     * @param l1 点1
     * @param l2 点2
     * @return bool反馈
     */
    public static boolean equalToPoint(GPoint l1, GPoint l2)
    {
        return (l1.x == l2.x) && (l1.y == l2.y);
    }

    public static GPoint make(int x, int y)
    {
        if(GConfig.AUTO_ADAPT_SCREEN)
        {
            // With WIDTH_SCALE 1.5, an x of 10 becomes 15; fractions are truncated by the cast.
            x = (int) (x * GConfig.WIDTH_SCALE);
            y = (int) (y * GConfig.HEIGHT_SCALE);
        }

        return new GPoint(x, y);
    }

    public static GPoint makeOrigin(int x, int y)
    {
        return new GPoint(x, y);
    }

    public static GPoint zero()
    {
        return new GPoint(0, 0);
    }

    public String toString()
    {
        return "(" + x + ", " + y + ")";
    }
}
