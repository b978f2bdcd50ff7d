/*
 * Engine view subclass whose createWorld hook builds this game's World from the SurfaceHolder it
 * is given.
 */
package cn.rendafen.project.ninjia;

import android.content.Context;
import android.view.SurfaceHolder;

import cn.zx.android.client.engine.GView;
import cn.zx.android.client.engine.GWorld;

public class GameView extends GView {

	public GameView(Context context) {
		super(context);
	}

	@Override
	public GWorld createWorld(SurfaceHolder holder) {
		return new World(holder);
	}

}
