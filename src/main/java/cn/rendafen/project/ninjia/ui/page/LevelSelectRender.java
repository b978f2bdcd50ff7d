/*
 * Draws the levels of the selected scene on a LevelPage's GVListButton. Each visible cell gets a
 * background, one star per trophy, a two-digit level number and the player's score; unlocked
 * levels also show the top-ranked player's score and name. The constructor looks up that top
 * player for every level once and prepares a one-off star animation. drawNormal plays the
 * animation over levels listed in the world's needStarOpenLevel; when it ends, it drops the level
 * from that list, saves, and removes the page's foreground panel. A rotating ring marks the list's
 * selected index.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.rank.Player;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GVListButton;

import java.util.Vector;

final class LevelSelectRender extends GComponentRender {
    final LevelPage page;
    GVListButton listButton = null;
    protected Vector items = null;

    GImage normalBg = null;
    GImage selectedBg = null;
    GImage starImg = null;
    NumProp scoreProp = null;
    NumProp levelNumProp = null;
    NumProp bestScoreProp = null;
    GImage rotateImg = null;
    /**
     * Angle of the ring around the selected level, advanced by 30 at the end of each drawNormal
     * and kept within 0..330.
     */
    int rotateAngle = 0;
    // 关卡开启动画
    GActor starActor = null;
    /**
     * starActor only advances frames while this is true; otherwise its current frame is drawn
     * still.
     */
    boolean starAnimating = false;

    // 最佳玩家信息
    Player[] players = null;

    public LevelSelectRender(LevelPage page, GComponent comp, Vector items) {
        super(comp);
        this.page = page;

        this.listButton = (GVListButton)comp;
        this.items = items;

        this.normalBg = World.getImg(676);
        this.selectedBg = World.getImg(677);
        this.starImg = World.getImg(679);
        this.rotateImg = World.getImg(678);
        levelNumProp = new NumProp(World.getImg(584), "0123456789", "0");
        scoreProp = new NumProp(World.getImg(354), "0123456789", "0");

        // 读取最佳玩家数据
        players = new Player[items.size()];
        for (int i = 0; i < players.length; i++) {
            // Levels are addressed globally through getTotalLevel(scene, index in scene). The rank
            // list is asked for one entry and its first is kept, so players[i] is the leader for
            // level i at construction time.
            int totalLevelIndex = World.getWorldInstance().getTotalLevel(World.getWorldInstance().gameData.getSelSceneIndex(), i);
            // 读取第一名
            players[i] = Player.getRankList(totalLevelIndex, 1)[0];
        }// of for i
        bestScoreProp = new NumProp(World.getImg(354), "0123456789", "0");

        // 关卡开启动画
        starActor = new GActor(GameConfig.FILE_ANIM[48]);
        // Runs action 0 once without cycling, so drawNormal can watch actionOver to know when the
        // opening effect has finished.
        starActor.actionCycle = false;
        starActor.enabled = true;
        starActor.oneoff = true;
        starActor.setAction(0, true);
        starActor.needRemove = false;
    }// of LevelSelectRender


    /** 实现 GComponentRender.drawNormal */
    @Override
    public final void drawNormal(GGraphics g, GComponent comp) {

        int x = comp.offx + comp.moveOffX + comp.rect.origin.x;
        int y = comp.offy + comp.moveOffY + comp.rect.origin.y;
        int w = comp.rect.size.width;
        int h = comp.rect.size.height;
        // The clip spans the full screen width and reaches 8 px above and below the component, so
        // cell art that overhangs the list edges still shows.
        g.setClip(0, y-8, World.getWorldInstance().screenSize.width, h+16);			// 裁剪
        if (items.size() > 0) {
            // 滚动连续处理
            int drawStartRow = Math.max(0, -listButton.listOffY/ listButton.unitHeight);
            int drawEndRow = Math.min(-listButton.listOffY/ listButton.unitHeight + listButton.windowsRow+1, listButton.row-1);

            int topRowPos = drawStartRow * listButton.unitHeight + listButton.listOffY;
            for (int i = drawStartRow; i <= drawEndRow; i++) {
                for (int j = 0; j < listButton.column; j++) {
                    int id = j + i*listButton.column;
                    // Unlike the game-start grids, selection is the list's single selItemIndex, so
                    // at most one cell is highlighted.
                    boolean selected = (id == listButton.selItemIndex);

                    int itemX = x + listButton.unitWidth*j + listButton.unitStartOffX*(i - drawStartRow);
                    itemX += listButton.unitStartOffX*topRowPos/listButton.unitHeight;
                    int itemY = y + listButton.listOffY + listButton.unitHeight*i;
                    int itemW = listButton.unitWidth - listButton.unitInterX;
                    int itemH = listButton.unitHeight - listButton.unitInterY;

                    int sceneIndex = World.getWorldInstance().gameData.getSelSceneIndex();
                    // The level status is used as a star count: a status of 2 draws two stars, 35
                    // px apart, starting 80 px into the cell.
                    int trophy = World.getWorldInstance().gameData.getLevelStatus(sceneIndex, id);
                    // 绘制 关卡背景
                    if (selected) {
                        g.drawImage(selectedBg, itemW/2 + itemX, itemH/2 + itemY, 3);
                    } else {
                        g.drawImage(normalBg, itemW/2 + itemX, itemH/2 + itemY, 3);
                    }
                    // 绘制 星级
                    for (int k = 0; k < trophy; k++) {
                        g.drawImage(starImg, itemX + 80 + k*35, itemY + 10, 20);
                    }// of for k

                    // 绘制 数字
                    levelNumProp.updateStr((id + 1) >= 10 ? String.valueOf(id + 1) : "0" + (id + 1));
                    levelNumProp.draw(g, itemX + 45, itemY + 45, 3);

                    // 绘制 进度圈
                    if (selected) {
                        // The ring turns about its own center using the shared rotateAngle, so it
                        // moves one step per call.
                        GGraphics.drawRotateSelfImage(g.getCanvas(), rotateImg,
                                rotateImg.getWidth()/2,
                                rotateImg.getHeight()/2,
                                rotateAngle, itemX, itemY - 5, g.getPaint());
                    }

                    // 获取关卡的分数
                    int levelScore = World.player.levelScore[World.getWorldInstance().getTotalLevel(sceneIndex, id)];
                    scoreProp.updateStr(String.valueOf(levelScore));
                    scoreProp.draw(g, itemX + 90, itemY + 50, 20);

                    // Best score and name are shown when the viewed scene comes before the current
                    // scene, or when the level's position is at or below the current level index.
                    if ((World.getWorldInstance().gameData.getSelSceneIndex() < World.getWorldInstance().gameData.getCurSceneIndex())
                            || id <= World.getWorldInstance().gameData.getCurLevelIndex()) {
                        int totalLevelIndex = World.getWorldInstance().getTotalLevel(World.getWorldInstance().gameData.getSelSceneIndex(), id);
                        Player player = players[id];
                        bestScoreProp.updateStr(String.valueOf(player.levelScore[totalLevelIndex]));
                        bestScoreProp.draw(g, itemX + 230, itemY + 50, 20);
                        // The name is drawn in the default typeface, and the game typeface is put
                        // back afterwards so later text keeps it.
                        g.getPaint().setTypeface(null);
                        g.setColor(0xFFFFFF);
                        g.setTextSize(18);
                        g.drawString(player.name, itemX + 250, itemY + 15, 20);
                        g.getPaint().setTypeface(GGraphics.typeface);
                    }

                    // 绘制 开启动画
                    int totalLevelIndex = World.getWorldInstance().getTotalLevel(World.getWorldInstance().gameData.getSelSceneIndex(), id);
                    // contains and removeElement take an Object, so totalLevelIndex is boxed to an
                    // Integer and matched by value, not used as a position.
                    if (World.getWorldInstance().needStarOpenLevel.contains(totalLevelIndex)) {
                        starActor.drawActor(g, itemW/2 + itemX, itemH/2 + itemY);
                        // The same starActor is drawn for every pending level, and its frame
                        // advances only while starAnimating is set.
                        if (starAnimating) {
                            starActor.nextFrame();
                            if (starActor.actionOver) {
                                // 移除 新开关卡标志
                                World.getWorldInstance().needStarOpenLevel.removeElement(totalLevelIndex);
                                World.getWorldInstance().saveRecord();
                                page.removeFGPanel();
                            }
                        }
                    }
                }// of for j
            }// of for i

        } else {
            w = comp.rect.size.width;
            h = comp.rect.size.height;

            g.setColor(0x000000);
            g.setTextSize(36);
            g.drawString(World.getStr(201), x + w/2, y + h/2, 3);
        }
        g.setClip(0,0,World.getWorldInstance().screenSize.width,World.getWorldInstance().screenSize.height);

        // The ring advances after the whole list, so every draw in one call uses the same angle;
        // 12 calls make a full turn.
        rotateAngle += 30;
        rotateAngle %= 360;
    }// of drawNormal

}// of LevelSelectRender
