/*
 * Pairs a delegate with a mutable priority for the dispatcher's ordered list. Every callback
 * forwards to the wrapped delegate and returns false when there is none, so a handler without a
 * delegate never consumes a gesture.
 */
package cn.zx.android.client.engine.touchevent;

public class GTouchHandler implements GTouchDelegate {

	private int priority_;
	
	private final GTouchDelegate delegate_;
	
	public GTouchHandler(GTouchDelegate gTouchDelegate, int priority) {
		priority_ = 0;
		delegate_ = gTouchDelegate;
		priority_ = priority;
	}

	public boolean click(GMotionEvent motionEvent) {
		return delegate_ == null ? false : delegate_.click(motionEvent);
	}
	

	public boolean doubleClicked(GMotionEvent motionEvent) {
		return delegate_ == null ? false : delegate_.doubleClicked(motionEvent);
	}

	public GTouchDelegate getDelegate() {
		return delegate_;
	}

	public int getPriority() {
		return priority_;
	}

	public boolean longPressed(GMotionEvent motionEvent) {
		return delegate_ == null ? false : delegate_.longPressed(motionEvent);
	}
	
	/**
	 * Changing the priority here does not reorder the dispatcher's list; the dispatcher's
	 * setPriority removes and reinserts the handler to keep the order valid.
	 */
	public void setPriority(int priority) {
		priority_ = priority;
	}

	public boolean slip(GMotionEvent motionEvent) {
		return delegate_ == null ? false : delegate_.slip(motionEvent);
	}
	
	public boolean touchesBegan(GMotionEvent motionEvent) {
		return delegate_ == null ? false : delegate_.touchesBegan(motionEvent);
	}

	public boolean touchesCancelled(GMotionEvent motionEvent) {
		return delegate_ == null ? false : delegate_.touchesCancelled(motionEvent);
	}

	public boolean touchesEnded(GMotionEvent motionEvent) {
		return delegate_ == null ? false : delegate_.touchesEnded(motionEvent);
	}

	public boolean touchesMoved(GMotionEvent motionEvent) {
		return delegate_ == null ? false : delegate_.touchesMoved(motionEvent);
	}

	public boolean zoom(GMotionEvent motionEvent) {
		return delegate_ == null ? false : delegate_.zoom(motionEvent);
	}
}
