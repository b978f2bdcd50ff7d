/*
 * Holds one ARGB int. The four-part constructor masks each part to 8 bits, so (255, 16, 32, 48)
 * gives 0xFF102030.
 */
package cn.zx.android.client.engine.base;

/**
 * 颜色，value 为 ARGB
 */
public class GColor
{
    public int value;

    public GColor(int argb)
    {
        value = argb;
    }

    public GColor(int a, int r, int g, int b)
    {
        this(((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF));
    }
}
