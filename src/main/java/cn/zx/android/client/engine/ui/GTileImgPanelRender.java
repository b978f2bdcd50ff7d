/*
 * Fills a component with copies of one tile image, laid out in a grid and scrolling by vx and vy
 * pixels per update. The constructor gives the component its rect and sets the first offsets. On
 * each draw, the image is fetched again if the selected scene's background ID has changed, col by
 * row tiles are drawn starting at (left, top), and the scroll is advanced through updateMoveLogic
 * unless both speeds are zero.
 */
package cn.zx.android.client.engine.ui;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;

public class GTileImgPanelRender extends GComponentRender {

	int left, top;
	int col, row;
	GImage img;
	float vx, vy;
	int time;
	int tileW, tileH;
	int imgID;

	public GTileImgPanelRender(GComponent parent, GRect rect, int imgID,
			float vx, float vy) {
		super(parent);
		parent.rect = rect;
		this.img = World.getImg(imgID);
		this.imgID = imgID;
		// The tile size comes from the image loaded here; swapping the image in drawNormal does
		// not update it.
		this.tileW = img.getWidth();
		this.tileH = img.getHeight();
		this.vx = vx;
		this.vy = vy;
		this.time = 0;
		updateMoveLogic();// 初始化背景偏移
	}

	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int newID = GameConfig.SCENE_BG_ID[World.getWorldInstance().gameData
		                  					.getSelSceneIndex()];

		if (imgID != newID) {
			imgID = newID;
			img = World.getImg(imgID);
		}
		for (int y = 0; y < row; y++) {
			for (int x = 0; x < col; x++) {
				g.drawImage(img, left + tileW * x, top + tileH * y, 20);
			}
		}
		if (vx !=0 || vy !=0) {//静止状态下无需更新移动逻辑
			updateMoveLogic();
		}
	}

	/**
	 * Keeps left in (-tileW, 0] and top in (-tileH, 0], then counts the tiles needed to cover the
	 * rect. With tileW 100 and moveX 250, the remainder is 50, so left is -50. With moveX -250,
	 * Java's signed remainder also gives -50. For a width of 480, remainX is 530, which gives 5
	 * whole columns plus 1 for the leftover, so col is 6.
	 */
	public void updateMoveLogic() {
		int moveX = (int) (time * vx);
		int moveY = (int) (time * vy);

		int remainX = 0, remainY = 0;// 计算剩余要显示的片段区域
		// 正方向移动时，余数需往负方向偏移一张图宽高
		if (moveX <= 0) {
			left = moveX % tileW;// 不能超过整个单位的宽高
		} else {
			remainX = moveX % tileW;
			if (remainX == 0) {
				left = 0;
			} else {
				left = remainX - tileW;
			}
		}

		if (moveY <= 0) {
			top = moveY % tileH;
		} else {
			remainY = moveY % tileH;
			if (remainY == 0) {
				top = 0;
			} else {
				top = remainY - tileH;
			}
		}

		remainX = this.component.rect.size.width - left;// 需要铺满的总宽度
		col = (remainX) / tileW;
		if ((remainX) % tileW != 0) {
			col++;
		}

		remainY = this.component.rect.size.height - top;
		row = (remainY) / tileH;
		if ((remainY) % tileH != 0) {
			row++;
		}

		// The constructor's call uses time 0, so the first drawn frame already uses time 1.
		time++;
	}
}
