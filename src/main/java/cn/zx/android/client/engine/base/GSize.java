/*
 * Holds an integer width and height. The constructors are private, so sizes come only from the
 * factories. make() scales by the GConfig screen factors when AUTO_ADAPT_SCREEN is on, while
 * makeOrigin() and zero() keep raw values.
 */
package cn.zx.android.client.engine.base;

import cn.zx.android.client.engine.GConfig;

/**
 * 大小
 */
public class GSize
{
    public int width;

    public int height;

    private GSize()
    {
        this(0, 0);
    }

    private GSize(int w, int h)
    {
        width = w;
        height = h;
    }

    public static boolean equalToSize(GSize size1, GSize size2)
    {
        return (size1.width == size2.width) && (size1.height == size2.height);
    }

    public static GSize make(int width, int height)
    {
        if(GConfig.AUTO_ADAPT_SCREEN)
        {
            // With WIDTH_SCALE 1.5, a width of 101 gives 151, because the cast drops the .5.
            width = (int) (width * GConfig.WIDTH_SCALE);
            height = (int) (height * GConfig.HEIGHT_SCALE);
        }

        return new GSize(width, height);
    }

    public static GSize makeOrigin(int width, int height)
    {
        return new GSize(width, height);
    }

    public static GSize zero()
    {
        return new GSize(0, 0);
    }

    public int getHeight()
    {
        return height;
    }

    public int getWidth()
    {
        return width;
    }

    public String toString()
    {
        return "<" + width + ", " + height + ">";
    }
}
