/*
 * Declares a layer that adds nothing to inherited GLayer behaviour.
 */
package cn.zx.android.client.engine;

import cn.zx.android.client.engine.layer.GLayer;

public class GVirtualKeyLayer extends GLayer {
}
