/*
 * Draws the selected role's portrait and, when the component has no horizontal move offset, a
 * column of five empty star slots filled up to the role's rank. rankList is a copy of the world's
 * role ranks. When the live rank differs from it, newly gained stars are drawn at twice the scale,
 * oldRank records the previous rank, and rankList is updated. On later frames, stars past oldRank
 * are drawn at zoomIn, which shrinks by 0.2 per such star drawn. Once zoomIn reaches 1 or less,
 * oldRank catches up.
 */
package cn.rendafen.project.ninjia.ui.component;

import android.graphics.Paint;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/**
 * 功 能：Role面板绘制，包括升星功能
 */
public class RolePanelRender extends GComponentRender {
	int selIndex = -1;

	int[] rankList = new int[8];

	int oldRank = 0;

	GImage imgRole;

	GImage imgStar;

	// 背景空星
	GImage imgStarBG;

	float zoomIn = 1.2f;

	public RolePanelRender(GComponent comp, int rolid) {
		super(comp);
		selIndex = World.getWorldInstance().gameData.getSelRoleIndex();
		imgRole = World.getImg(GameConfig.ROLE_IMG_LIST[selIndex]);
		rankList = new int[World.getWorldInstance().getRoleRank().length];
		// A copy, so that a rank change in World shows up as a difference from rankList in
		// drawNormal.
		System.arraycopy(World.getWorldInstance().getRoleRank(), 0, rankList, 0, rankList.length);
		imgStar = World.getImg(580);
		imgStarBG = World.getImg(579);
	}

	@Override
	public void drawNormal(GGraphics g, GComponent comp) {
		// Reloads the portrait only when the selection changes; a selection of -1 skips drawing
		// entirely.
		if (selIndex != World.getWorldInstance().gameData.getSelRoleIndex()) {
			// 是否发生改变
			selIndex = World.getWorldInstance().gameData.getSelRoleIndex();
			// 如果是新加的不播画
			if (selIndex == -1) {
				return;
			}
			imgRole = World.getImg(GameConfig.ROLE_IMG_LIST[selIndex]);
		}
		int x = comp.offx + comp.rect.origin.x + comp.moveOffX;
		int y = comp.offy + comp.rect.origin.y + comp.moveOffY;
		Paint p = g.getPaint();
		GGraphics.drawRegion(g.getCanvas(), imgRole, 0, 0, imgRole.getWidth(),
				imgRole.getHeight(), 0, false, false, x, y,
				20, p, comp.getComTransPointX(),
				comp.getComTransPointY(), comp.getComScaleX(),
				comp.getComScaleY());

		// 星级
		if (comp.moveOffX == 0) {
			// The live rank; rankList holds the rank last drawn for this role.
			int aimRank = World.getWorldInstance().getRoleRank(selIndex);
			// 本张偏移
			x += 215;
			// Star i sits 50 pixels below star i-1, starting from this offset.
			y += 200;
			// 五个空星
			for (int i = 0; i < 5; i++) {
				GGraphics.drawRegion(g.getCanvas(), imgStarBG, 0, 0,
						imgStarBG.getWidth(), imgStarBG.getHeight(),
						0, false, false, x, y + i * 50,
						24, p, x
						- imgStarBG.getWidth() / 2,
						(i * 50) + y + imgStarBG.getHeight() / 2,
						comp.getComScaleX(), comp.getComScaleY());
			}
			// Example: stored rank 2 and live rank 4 give stars 0 and 1 at normal scale and stars
			// 2 and 3 at double scale; then oldRank becomes 2 and rankList becomes 4.
			if (aimRank != rankList[selIndex]) {
				zoomIn = 2f;
				//分两份画，一份是不画的，一份是画的
				for (int i = 0; i <  aimRank; i++) {
					if (i<rankList[selIndex]) {
					GGraphics.drawRegion(g.getCanvas(), imgStar, 0, 0,
							imgStar.getWidth(), imgStar.getHeight(),
							0, false, false, x, y + i * 50,
							24, p, x
							- imgStar.getWidth() / 2, (i * 50) + y
							+ imgStar.getHeight() / 2, comp.getComScaleX(),
							comp.getComScaleY());
					}else {
						GGraphics.drawRegion(g.getCanvas(), imgStar, 0, 0,
								imgStar.getWidth(), imgStar.getHeight(),
								0, false, false, x, y + i * 50,
								24, p, x
								- imgStar.getWidth() / 2, (i * 50) + y
								+ imgStar.getHeight() / 2, comp.getComScaleX()*zoomIn,
								comp.getComScaleY()*zoomIn);
					}
				}
				oldRank = rankList[selIndex];
				rankList[selIndex] = aimRank;
			} else {
				// 非绘制中，
				for (int i = 0; i < rankList[selIndex]; i++) {
					// Stars below oldRank are settled and drawn at normal scale; the rest are
					// still shrinking.
					if (i<oldRank) {
					GGraphics.drawRegion(g.getCanvas(), imgStar, 0, 0,
							imgStar.getWidth(), imgStar.getHeight(),
							0, false, false, x, y + i * 50,
							24, p, x
							- imgStar.getWidth() / 2, (i * 50) + y
							+ imgStar.getHeight() / 2, comp.getComScaleX(),
							comp.getComScaleY());
					}else {
						//画动的
						GGraphics.drawRegion(g.getCanvas(), imgStar, 0, 0,
								imgStar.getWidth(), imgStar.getHeight(),
								0, false, false, x, y + i * 50,
								24, p, x
								- imgStar.getWidth() / 2, (i * 50) + y
								+ imgStar.getHeight() / 2, comp.getComScaleX()*zoomIn,
								comp.getComScaleY()*zoomIn);
						//计算大小
						zoomIn-=0.2f;
						// With one new star, zoomIn goes 2.0, 1.8, 1.6 and onward each frame until
						// about 1, when the star joins the settled ones.
						if (zoomIn<=1) {
							oldRank=rankList[selIndex];
						}
					}
				}
			}
		}
	}
}
