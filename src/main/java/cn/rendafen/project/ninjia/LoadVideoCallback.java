/*
 * Handler callback that loads and prepares the film.3gp asset in the activity for every message,
 * whatever its code.
 */
package cn.rendafen.project.ninjia;

import android.os.Handler;
import android.os.Message;

final class LoadVideoCallback implements Handler.Callback {
    final VideoActivity activity;
    LoadVideoCallback(VideoActivity act){
        activity=act;
    }
    @Override
    public final boolean handleMessage(Message msg) {
        activity.loadVideo("film.3gp"); 
        return false;
    }
}
