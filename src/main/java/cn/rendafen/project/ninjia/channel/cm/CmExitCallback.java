/*
 * Relays the GameInterface exit dialog back to the activity: confirming calls quitGame, and
 * cancelling does nothing.
 */
package cn.rendafen.project.ninjia.channel.cm;

import cn.cmgame.billing.api.GameInterface;

final class CmExitCallback implements GameInterface.GameExitCallback {

    private final MainActivity activity;

    CmExitCallback(MainActivity activity){
        this.activity = activity;
    }

    public final void onCancelExit() {
    }
    
    public final void onConfirmExit() {

    	activity.quitGame();
    }

}
