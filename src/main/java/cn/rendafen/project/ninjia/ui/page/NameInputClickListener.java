package cn.rendafen.project.ninjia.ui.page;

import android.content.DialogInterface;
import android.widget.EditText;

import cn.rendafen.project.ninjia.World;

final class NameInputClickListener implements DialogInterface.OnClickListener {
    final NameInputDialog owner;


    NameInputClickListener(NameInputDialog owner, EditText et) {
        this.owner = owner;
        this.et = et;
    }// of NameInputClickListener


    private final EditText et;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Names under 2 characters are rejected: a message is shown and a new random name is
        // picked for the current sex selection. The name is clipped before both checks, so they
        // see the string that is stored (an empty name gives splitString no line to keep).
        String name = et.getText().toString();
        if (name == null || name.length() < 2 || (name = RegistPage.clipStrLen(name, 200)).length() < 2) {
            // 名字过短
            owner.page.addTextMsg(World.getStr(189));
            owner.page.randomName(owner.page.random, owner.page.sexChooser.getSelIndex());
            return;
        }
        // A name containing blocked words is rejected the same way as a short one.
        if (owner.page.checkStrTaboo(name)) {
            // 名字含有屏蔽字
            owner.page.addTextMsg(World.getStr(188));
            owner.page.randomName(owner.page.random, owner.page.sexChooser.getSelIndex());
            return;
        }
        owner.page.inputNameBtnRender.setStrName(name);
        // userName is read back from the render, so it holds whatever setStrName kept.
        owner.page.userName = owner.page.inputNameBtnRender.getStrName();
    }// of onClick
}// of NameInputClickListener
