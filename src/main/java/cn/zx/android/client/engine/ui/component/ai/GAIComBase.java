/*
 * Keeps the list of components an animation AI drives, and registers the AI on each component as
 * it is added; clearComponent detaches the AI from every listed component and then empties the
 * list that subclasses read when writing to components.
 */
package cn.zx.android.client.engine.ui.component.ai;

import cn.zx.android.client.engine.ai.GAIBase;
import cn.zx.android.client.engine.ui.GComponent;

import java.util.Vector;

/**
 * 组件AI extends AIBase 增加了Component 的支持
 * 
 */
public abstract class GAIComBase extends GAIBase {

    public Vector coms = new Vector();

    /**
     * 增加Com到AI操作中
     * 
     * @param coms
     */
    public void addComponent(GComponent... coms) {
        for (GComponent c : coms) {
            c.addAI(this);
            this.coms.add(c);
        }

    }

    public void clearComponent() {
        for (GComponent c : (Vector<GComponent>) coms) {
            c.clearAllAI(this);
        }
        coms.clear();
    }
}
