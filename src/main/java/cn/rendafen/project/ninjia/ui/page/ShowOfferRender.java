package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GImgPanelRender;

/**
 * 充值标题绘制
 * The charge title image, hung over the offer frame's top-left corner (ShowOfferPage places it 30
 * px left of and 10 px above the frame). Image 323 sits between the frame (321) and the close
 * button (324). GImgPanelRender sets com.rect's size to the image's, which the pop and back
 * moves use.
 */
public class ShowOfferRender extends GImgPanelRender{
	final ShowOfferPage page;
	public ShowOfferRender(final ShowOfferPage page,GComponent com) {
		super(com, World.getImg(323));
		this.page=page;
	}
}
