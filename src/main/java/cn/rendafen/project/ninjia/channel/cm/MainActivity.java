/*
 * Activity for the cm channel: it replaces the base quit page with the GameInterface exit dialog
 * and initialises GameInterface from the base onCreate hook.
 */
package cn.rendafen.project.ninjia.channel.cm;

import cn.cmgame.billing.api.GameInterface;
import cn.rendafen.project.ninjia.channel.GameActivity;
import cn.zx.android.client.engine.GActivity;

public class MainActivity extends GameActivity {

    public void confirmQuitGame(){
        GameInterface.exit(GActivity.getActivity(), new CmExitCallback(this));
    }

    protected void initChannelData(){
        GameInterface.initializeApp(this);
    }
}
