/*
 * Sends message 0 to the activity's handler, which starts the video load.
 */
package cn.rendafen.project.ninjia;

final class SendMessageTask implements Runnable {
    final VideoActivity activity;
    SendMessageTask(VideoActivity act){
        activity=act;
    }
    public final void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
