/*
 * SelButton with a round hit area for itself. Children are hit-tested first, last added first, in
 * coordinates relative to this rect. Status 0 or 1 selects the child that was hit, and status 2
 * reports a hit without selecting any child. Only then is the button itself tested, against a
 * circle whose radius is half the rect height, clipped to the rect.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;

/**
 * 功  能：选择按钮
 */
public class SelHexagonButton extends SelButton
{
	//判断点是否在范围内
		private boolean isInHexagon(GRect rect,int x,int y)
		{
			if (rect.contains(x,y))
			{
				//判断点到xy坐标点到位置
				int a=rect.size.width/2;
				int b=rect.size.height/2;
				int tmpX=x-rect.origin.x-a;
				// With a 100x60 rect at the origin, a = 50 and b = 30; the point (90,30) gives
				// 40*40 = 1600 > 900, so it misses even though it is inside the rect.
				if ((x-rect.origin.x-a)*tmpX+(y-rect.origin.y-b)*(y-rect.origin.y-b)<=b*b)
				{
					return true;
				}
			}
			return false;
		}
		@Override
		public boolean contains(int x, int y)
		{
			selComponent = null; //容器内被点击的控件
			for (int i = children.size()-1; i >=0; i--)
			{
				GComponent child = (GComponent) children.get(i);
				int childX = x - rect.origin.x;
				int childY = y - rect.origin.y;
				if (!child.isVisible() ||
						  child.getCurAlpha() == 0) //不显示或者透明
				{
					continue;
				}
				if (child.contains(childX,childY))
				{
					switch (getComStatus())
					{
					case 0:
					case 1:
						selComponent = child;
						return true;
					case 2: //子控件始终获取不到焦点
						return true;
					default:
						break;
					}
				}
			}
			boolean result=false;
			if (isVisible()&&
			   getCurAlpha()!=0&&
			   (getComStatus()!=2)&&
			   isInHexagon(rect,x-moveOffX,y-moveOffY))
			{
				selComponent = this; //自己
				result=true;
			} 
			return result;
		}
}
