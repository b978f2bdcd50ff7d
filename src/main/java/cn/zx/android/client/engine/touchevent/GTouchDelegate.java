/*
 * Callbacks a touch listener implements; each returns true to consume the gesture, which stops the
 * dispatcher from offering it to later handlers.
 */
package cn.zx.android.client.engine.touchevent;

public interface GTouchDelegate {

	public boolean click(GMotionEvent motionEvent);
	
	public boolean doubleClicked(GMotionEvent motionEvent);
	
	public boolean longPressed(GMotionEvent motionEvent);
	
	public boolean slip(GMotionEvent motionEvent);
	
	public boolean touchesBegan(GMotionEvent motionEvent);
	
	public boolean touchesCancelled(GMotionEvent motionEvent);
	
	public boolean touchesEnded(GMotionEvent motionEvent);

	public boolean touchesMoved(GMotionEvent motionEvent);

	public boolean zoom(GMotionEvent motionEvent);

}
