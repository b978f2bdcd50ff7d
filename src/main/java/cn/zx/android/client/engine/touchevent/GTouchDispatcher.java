/*
 * Process-wide registry that hands each gesture to registered delegates in ascending priority
 * order, stopping at the first that returns true. Each delegate is wrapped in a GTouchHandler
 * carrying its priority, and the handler is inserted at a position that keeps the list sorted. A
 * copy-on-write list lets iteration run over a snapshot, so delegates added or removed during a
 * dispatch do not alter the pass in progress. A single flag can suppress every dispatch method at
 * once.
 */
package cn.zx.android.client.engine.touchevent;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class GTouchDispatcher {

	public static final boolean TOUCHEVENT_HANDLED = true;
	public static final boolean TOUCHEVENT_IGNORED = false;
	
	private static GTouchDispatcher _sharedDispatcher = null;
	
	private boolean dispatchEventsAble = true;
	
	/**
	 * Holds GTouchHandler objects sorted by ascending priority.
	 */
	private final CopyOnWriteArrayList touchHandlers;
	
	protected GTouchDispatcher() {
		touchHandlers = new CopyOnWriteArrayList();
	}
	
	/**
	 * Inserts before every handler of equal or higher priority; e.g. priorities [1,3,3,5] plus a
	 * new 3 gives index 1, ahead of the existing 3s. Registering the same delegate twice, compared
	 * by identity, throws.
	 */
	private void addHandler(GTouchHandler handler) {
		int i = 0;
		for (Iterator iterator = touchHandlers.iterator(); iterator.hasNext();) {
			GTouchHandler dispacher = (GTouchHandler) iterator.next();
			if (dispacher.getPriority() < handler.getPriority()) {
				i++;
			}
			if (dispacher.getDelegate() != handler.getDelegate())
				continue;
			throw new RuntimeException("Delegate already added to touch dispatcher.");
		}
		touchHandlers.add(i, handler);
	}
	
	public static GTouchDispatcher sharedDispatcher() {
		// Creates the single instance lazily under the class lock, so concurrent first calls share
		// one dispatcher.
		synchronized (GTouchDispatcher.class) {
			if (_sharedDispatcher == null)
				_sharedDispatcher = new GTouchDispatcher();
			return _sharedDispatcher;
		}
	}
	
	public void addDelegate(GTouchDelegate delegate, int priority) {
		GTouchHandler gTouchHandler = new GTouchHandler(delegate, priority);
		addHandler(gTouchHandler);
	}
	
	public void click(GMotionEvent motionEvent) {
		if (dispatchEventsAble) {
			// Each handler implements the delegate interface; the empty loop body stops as soon as
			// one returns true, leaving later handlers unasked.
			for (Iterator iterator = touchHandlers.iterator(); iterator.hasNext()
					&& !((GTouchDelegate) iterator.next()).click(motionEvent);)
				;
		}
	}
	
	public void doubleClicked(GMotionEvent motionEvent) {
		if (dispatchEventsAble) {
			for (Iterator iterator = touchHandlers.iterator(); iterator.hasNext()
					&& !((GTouchDelegate) iterator.next()).doubleClicked(motionEvent);)
				;
		}
	}
	
	public boolean isDispatchEventsAble() {
		return dispatchEventsAble;
	}
	
	public void longPressed(GMotionEvent motionEvent) {
		if (dispatchEventsAble) {
			for (Iterator iterator = touchHandlers.iterator(); iterator.hasNext()
					&& !((GTouchDelegate) iterator.next()).longPressed(motionEvent);)
				;
		}
	}
	
	public void removeAllDelegates() {
		touchHandlers.clear();
	}

	/**
	 * Removes only the first handler whose delegate is the same object; a null argument is
	 * ignored.
	 */
	public void removeDelegate(GTouchDelegate del) {
		if (null == del) {
			return;
		}
		for (Iterator iterator = touchHandlers.iterator(); iterator.hasNext();) {
			GTouchHandler delegate = (GTouchHandler) iterator.next();
			if (delegate.getDelegate() == del) {
				touchHandlers.remove(delegate);
				break;
			}
		}
	}

	public void setDispatchEventsAble(boolean EventsAble) {
		dispatchEventsAble = EventsAble;
	}

	/**
	 * Finds the stored handler by delegate identity, not by the handler object passed in, so a
	 * fresh wrapper around a registered delegate works. Throws when nothing matches.
	 */
	public void setPriority(int priority, GTouchHandler handler) {
		if (handler == null) {
			throw new RuntimeException("Got null touch delegate");
		}
		Iterator iterator = touchHandlers.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			
			if (((GTouchHandler) iterator.next()).getDelegate() == handler.getDelegate()) {
				break;
			}
			++i;
		}
		
		// i reaches the list size only when the search ran past the end without a match.
		if (i == touchHandlers.size()) {
			throw new RuntimeException("Touch delegate not found");
		}
		
		GTouchHandler delegate1 = (GTouchHandler) touchHandlers.get(i);
		if (delegate1.getPriority() != priority) {
			delegate1.setPriority(priority);
			// Removal must precede reinsertion, otherwise addHandler's duplicate-delegate check
			// would throw.
			touchHandlers.remove(delegate1);
			addHandler(delegate1);
		}
	}

	public void slip(GMotionEvent motionEvent) {
		if (dispatchEventsAble) {
			for (Iterator iterator = touchHandlers.iterator(); iterator.hasNext()
					&& !((GTouchDelegate) iterator.next()).slip(motionEvent);)
				;
		}
	}
	
	public void touchesBegan(GMotionEvent motionEvent) {
		if (dispatchEventsAble) {
			for (Iterator iterator = touchHandlers.iterator(); iterator.hasNext()
					&& !((GTouchDelegate) iterator.next()).touchesBegan(motionEvent);)
				;
		}
	}

	public void touchesCancelled(GMotionEvent motionEvent) {
		if (dispatchEventsAble) {
			for (Iterator iterator = touchHandlers.iterator(); iterator.hasNext()
					&& !((GTouchDelegate) iterator.next()).touchesCancelled(motionEvent);)
				;
		}
	}

	public void touchesEnded(GMotionEvent motionEvent) {
		if (dispatchEventsAble) {
			for (Iterator iterator = touchHandlers.iterator(); iterator.hasNext()
					&& !((GTouchDelegate) iterator.next()).touchesEnded(motionEvent);)
				;
		}
	}

	public void touchesMoved(GMotionEvent motionEvent) {
		if (dispatchEventsAble) {
			for (Iterator iterator = touchHandlers.iterator(); iterator.hasNext()
					&& !((GTouchDelegate) iterator.next()).touchesMoved(motionEvent);)
				;
		}
	}

	public void zoom(GMotionEvent motionEvent) {
		if (dispatchEventsAble) {
			for (Iterator iterator = touchHandlers.iterator(); iterator.hasNext()
					&& !((GTouchDelegate) iterator.next()).zoom(motionEvent);)
				;
		}
	}
}
