/*
 * Layer type that adds nothing to GLayer.
 */
package cn.zx.android.client.engine.layer;

public class GVirtualKeyLayer extends GLayer {

}
