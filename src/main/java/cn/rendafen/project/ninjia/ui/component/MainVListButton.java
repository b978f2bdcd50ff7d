/*
 * Vertical list button that keeps a set of other list buttons scrolled in step with it. Each
 * constructor copies the given array into a Vector, so relateList must be non-null. After the base
 * class handles a drag, a slip or a position update, listOffY and startIndex are pushed into every
 * related list. The related lists follow this one and do not push their own offsets back.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.zx.android.client.engine.touchevent.GMotionEvent;
import cn.zx.android.client.engine.ui.GVListButton;

import java.util.Vector;

public class MainVListButton extends GVListButton
{
	/**
	 * Holds GVListButton entries and is filled only by the constructors.
	 */
	Vector relatedListButton=null;
	public MainVListButton(int x, int y, int w, int h,int itemw ,int itemh,int gapx,int gapy,int offx,int offy,int sl, int gl,GVListButton[] relateList)
	{
		super(x, y, w, h,itemw ,itemh,gapx,gapy,offx,offy, sl, gl);
		relatedListButton=new Vector();
		for (int i = 0; i < relateList.length; i++)
		{
			relatedListButton.add(relateList[i]);
		}
	}
	public MainVListButton(int x, int y, int w, int h, int itemw ,int itemh,int gapx,int gapy,int offx,int offy,GVListButton[] relateList)
	{
		super(x, y, w, h,itemw ,itemh,gapx,gapy,offx,offy );
		relatedListButton=new Vector();
		for (int i = 0; i < relateList.length; i++)
		{
			relatedListButton.add(relateList[i]);
		}
	}
	public MainVListButton(int x, int y, int w, int h, int itemw, int itemh, int gapX, int gapY, GVListButton[] relateList)
	{
		super(x,  y,  w,  h, itemw ,itemh,gapX,gapY);
		relatedListButton=new Vector();
		for (int i = 0; i < relateList.length; i++)
		{
			relatedListButton.add(relateList[i]);
		}
	}
	@Override
	public void moved(GMotionEvent event)
	{
		// super runs first so that the offset and index copied below are the values it has just
		// updated.
		super.moved(event);
		//修改同步
		for (int i = 0; i < relatedListButton.size(); i++)
		{
			((GVListButton)relatedListButton.elementAt(i)).listOffY=listOffY;
			((GVListButton)relatedListButton.elementAt(i)).startIndex=startIndex;
		}
	}
	@Override
	public void slip(GMotionEvent event)
	{
		// A slip may change the offset over the following frames as well; this copies only its
		// immediate result.
		super.slip(event);
		//修改同步
		for (int i = 0; i < relatedListButton.size(); i++)
		{
			((GVListButton)relatedListButton.elementAt(i)).listOffY=listOffY;
			((GVListButton)relatedListButton.elementAt(i)).startIndex=startIndex;
		}
	}
	@Override
	protected void updateMoveListPos()
	{
		// Covers position changes that happen outside touch events, so the related lists stay
		// aligned while a move continues.
		super.updateMoveListPos();
		//修改同步
				for (int i = 0; i < relatedListButton.size(); i++)
				{
					((GVListButton)relatedListButton.elementAt(i)).listOffY=listOffY;
					((GVListButton)relatedListButton.elementAt(i)).startIndex=startIndex;
				}
	}


}
