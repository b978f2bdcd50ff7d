/*
 * Carries an event: a target object, a numeric id and an argument array, plus a host that make
 * leaves null until setHost is called.
 */
package cn.zx.android.client.engine;

public class GEvent extends GObject{
	private GObject target;
	private int eventID;
	private Object[] params;
	private GObject host;

	private GEvent(GObject target, int eventID, Object[] params)
	{
		this.target = null;
		this.eventID = 0;
		this.params = null;
		this.host = null;
		this.target = target;
		this.eventID = eventID;
		this.params = params;
	}

	/**
	 * Only way to build an event, since the constructor is private; the params array is stored as
	 * the same reference that was passed in.
	 */
	public static GEvent make(GObject target, int eventID, Object[] params)
	{
		return new GEvent(target, eventID, params);
	}

	public int getEventID()
	{
		return this.eventID;
	}

	public GObject getHost() {
		return this.host;
	}

	public Object[] getParams() {
		return this.params;
	}

	public GObject getTarget() {
		return this.target;
	}

	public void setEventID(int eventID) {
		this.eventID = eventID;
	}

	public void setHost(GObject host) {
		this.host = host;
	}

	public void setParams(Object[] params) {
		this.params = params;
	}

	public void setTarget(GObject target) {
		this.target = target;
	}
}
