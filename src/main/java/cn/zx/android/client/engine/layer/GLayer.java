/*
 * Base touch layer in which every GTouchDelegate callback logs its gesture name through GTools.log
 * and returns false. Subclasses such as GMap override only the gestures they handle and return
 * true from those. The layer is handed to the shared GTouchDispatcher only by
 * registerWithTouchDispatcher, and unRegisterWithTouchDispatcher removes it again.
 */
package cn.zx.android.client.engine.layer;

import cn.zx.android.client.engine.GObject;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.touchevent.GMotionEvent;
import cn.zx.android.client.engine.touchevent.GTouchDelegate;
import cn.zx.android.client.engine.touchevent.GTouchDispatcher;

public class GLayer extends GObject implements GTouchDelegate {

    /**
     * This flag is only stored and returned here. Setting it neither registers nor unregisters the
     * layer with the dispatcher.
     */
    protected boolean touchEnabled_;

    public GLayer() {
    }

    @Override
    public boolean click(GMotionEvent gTouchEvent) {
        GTools.log("touch is Click");
        return false;
    }

    @Override
    public boolean doubleClicked(GMotionEvent gTouchEvent) {
        GTools.log("touch is DoubleClicked");
        return false;
    }

    public boolean isTouchEnabled() {
        return touchEnabled_;
    }

    @Override
    public boolean longPressed(GMotionEvent gTouchEvent) {
        GTools.log("touch is LongPressed");
        return false;
    }

    public void registerWithTouchDispatcher() {
        // Passes this layer and 0 to the shared dispatcher's addDelegate.
        GTouchDispatcher.sharedDispatcher().addDelegate(this, 0);
    }

    public void setTouchEnabled(boolean flag) {
        touchEnabled_ = flag;
    }

    @Override
    public boolean slip(GMotionEvent gTouchEvent) {
        GTools.log("touch is Slip");
        return false;
    }

    @Override
    public boolean touchesBegan(GMotionEvent gTouchEvent) {
        GTools.log("touch is Began");
        return false;
    }

    @Override
    public boolean touchesCancelled(GMotionEvent gTouchEvent) {
        GTools.log("touch is Cancelled");
        return false;
    }

    @Override
    public boolean touchesEnded(GMotionEvent gTouchEvent) {
        GTools.log("touch is Ended");
        return false;
    }

    @Override
    public boolean touchesMoved(GMotionEvent gTouchEvent) {
        GTools.log("touch is Moved");
        return false;
    }

    public void unRegisterWithTouchDispatcher() {
        GTouchDispatcher.sharedDispatcher().removeDelegate(this);
    }

    @Override
    public boolean zoom(GMotionEvent gTouchEvent) {
        GTools.log("touch is Zoom");
        return false;
    }
}
