/*
 * Holds a title and content string for a renderer to read. On a drag it scrolls only vertically,
 * by adding the motion's vertical delta to offy.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.touchevent.GMotionEvent;

/**
 * 
 * 功能：
 *
 * 主要特点：
 *		1.设置标题及内容
 * 
 */
public class GTextComponent extends GComponent {
	
	String title = "标题";
	
	String content = "北京时间9月7日晚间消息苹果将在9月12日的媒体发布会上发布新一代iPhone手机，即iPhone 5，内部代号N42。";

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public void moved(GMotionEvent gmov) {
		
		//只允许垂直移动
		offy+=gmov.getMoveDisY();
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setText(String title,String content) {
		this.title = title;
		this.content = content;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
}
