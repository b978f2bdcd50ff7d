/*
 * Maintains a scene-graph node: each object holds children that it draws and updates recursively,
 * plus AI helpers and a callback handler for events. Children queued in addList and removeList are
 * attached or detached at the start of the next update, so they can be queued while a frame's
 * traversal is running. update applies the queued changes, then updates children from last to
 * first, then syncs AI, then calls updateMe. draw paints this node before its children, and only
 * while it is visible.
 */
package cn.zx.android.client.engine;

import cn.zx.android.client.engine.ai.GAIBase;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class GObject implements GCallBack{
	public GObject parent;
	public GObjectData od = null;
	public String CLASS_TIP = getClass().getSimpleName();
	public String name;
	public boolean stopUpdate = false;
	/**
	 * Holds GAIBase entries; each one whose isRunAI is true gets syncData once per update.
	 */
	public Vector aiList = new Vector();
	
	private boolean visible = true;
	public Vector children= new Vector();
	/**
	 * Children queued here stay attached until updateList runs at the start of the next update.
	 */
	public Vector removeList =new Vector();
	public Vector addList =new Vector();
	
	/**
	 * Checked between events in case 3 of onCallBack; setting it true while that loop runs stops
	 * the remaining events.
	 */
	protected boolean interruptExcuteCmds = false;
	private Hashtable eventManager = null;
	private ArrayList updateEventManager = null;
	
	/**
	 * 删除一个子对象
	 */
	private boolean removeChild(GObject my) {
		if(children.contains(my)) {
			my.setParent(null);
			return children.remove(my);
		}
		return false;
	}
	public void addAI(GAIBase ai) {
		aiList.add(ai);
	}
	/**
	 * 压入一个子节点
	 */
	public boolean addChild(GObject my) {
		// Duplicates are refused, so a child appears at most once in this node's list and its
		// parent is left unchanged.
		if(children.contains(my)) {
			return false;
		}
		my.setParent(this);
		return children.add(my);
	}
	/**
	 * 压入一个子节点至指定位置
	 */
	public boolean addChild(GObject my,int index) {
		if(children.contains(my)) {
			return false;
		}
		my.setParent(this);
		// insertElementAt throws ArrayIndexOutOfBoundsException when index is above the current
		// size, and by then the parent has already been set.
		children.insertElementAt(my, index);
		return true;
	}
	public void clearAllAI() {
		aiList.clear();
	}
	public void clearAllAI(GAIBase ai) {
		aiList.remove(ai);
	}
	public void clearChildren(){
		// Only queues the children; they stay attached and drawn until updateList runs.
		for(GObject go : (Vector<GObject>)children){
			removeList.add(go);
		}
	}

	public void clone(GObject go) {
		go.visible = visible;
	}
	
	public void draw(GGraphics g) {
		if(isVisible())	{
			drawMe(g);
			// Children are drawn in index order after drawMe, so later children paint over earlier
			// ones and over this node.
			for(int i = 0; i<children.size(); i++)
				((GObject)children.get(i)).draw(g);
		}		
	}
	public void drawMe(GGraphics g) {
	}
	/**
	 * 获取当前对象的所有子节点
	 */
	public Vector getChildren() {
		return children;
	}
	public Hashtable getEventManager() {
		if (eventManager == null) eventManager = new Hashtable();
		return eventManager;
	}
	/**
	 * 获取父节点对象
	 */
	public GObject getParent(){		
		return parent;
	}
	public ArrayList getUpdateEventManager() {
		if(updateEventManager == null) 
			updateEventManager = new ArrayList();
		
		return updateEventManager;
	}
	public boolean isVisible(){
		return visible;
	}
	@Override
	public void onCallBack(int eventId, Object[] params) {
		GTools.log("onCallBack : "+eventId);
		switch(eventId) {
			case 3:
				interruptExcuteCmds = false;
				if(params!=null){
					// Each parameter must be a GEvent; each one is forwarded to its own target in
					// array order.
					for(int i=0;i<params.length && !interruptExcuteCmds;i++){
						GEvent e = (GEvent)params[i];
						e.getTarget().onCallBack(e.getEventID(), e.getParams());
					}
				}
				break;
			case 4:
				// Drops the head entry of the update event list.
				updateEventManager.remove(0);
				break;
			case 5:	
				GSoundManager.getSoundManager().playSound(((Integer)params[0]).intValue());
				break;
			case 6:				
				GSoundManager.getSoundManager().playBgMusic(((Integer)params[0]).intValue(), ((Boolean)params[1]).booleanValue());
				break;			
			case 7:
				GActivity.getActivity().quitGame();
				break;
			case 8:
				GActivity.getActivity().confirmQuitGame();
				break;
		}
	}
	/**
	 * 删除所有子对象
	 */
	public boolean removeAllChild() {
		// Walking from the end keeps indexes valid while each child is detached and removed.
		for(int i=children.size()-1;i>=0;i--) removeChild((GObject)children.get(i));
		children.clear();
		return true;
	}
	public void setChildern(Vector c){
		children=c;
	}
	
	/**
	 * 设置当前对象名称
	 */
	public void setName(String name){
		this.name=name;
	}
	/**
	 * 设置父节点
	 */
	public void setParent(GObject p) {
		parent=p;
	}
	/**
	 * 设置是否可见
	 */
	public void setVisible(boolean b){
		visible=b;
	}
	public void update() {
		updateList();
		// Copying into an array first lets a child's update change children without disturbing
		// this loop.
		GObject[] objs = new GObject[children.size()];
		children.toArray(objs);
		for(int i=objs.length-1;i>=0;i--) 
		{
			if(objs[i] != null) objs[i].update();
			// If this node's stopUpdate turns true during a child's update, the lower-index
			// children are skipped this frame and the flag resets.
			if(stopUpdate)
			{
				stopUpdate = false;
				break;
			}
		}
		updateAI();
		updateMe();
	}
	public void updateAI() {
		GAIBase ai = null;
		for(Object o : aiList){
			ai = (GAIBase)o;
			if(ai.isRunAI()){
				ai.syncData();
			}
		}
	}
	protected void updateFrameBegin() {		
	}
	protected void updateFrameEnd() {		
	}
	
	protected void updateList() {
		// Removals run before additions, so an object queued in both lists ends up attached.
		for(GObject go : (Vector<GObject>)removeList){
			removeChild(go);
		}
		removeList.clear();
		for(GObject go : (Vector<GObject>)addList){
			addChild(go);
		}
		addList.clear();
	}
	public void updateMe() {		
	}
}
