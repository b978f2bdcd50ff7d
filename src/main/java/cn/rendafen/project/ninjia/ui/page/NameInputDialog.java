/*
 * When run, builds and shows the name-entry dialog. It has an EditText prefilled with the page's
 * current user name, a cancel button with no action, and a confirm button handled by a
 * NameInputClickListener that receives this dialog and the text field.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.app.AlertDialog;
import android.widget.EditText;

import cn.rendafen.project.ninjia.channel.GameActivity;

final class NameInputDialog implements Runnable {
    final RegistPage page;

    NameInputDialog(RegistPage page) {
        this.page = page;
    }// of NameInputDialog


    @Override
    public final void run() {
        final EditText et = new EditText(GameActivity.getActivity());
        et.setText(page.userName);						// 设置默认读取用户的姓名
        AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.getActivity());
        builder.setTitle("输入名字")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(et)
                .setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new NameInputClickListener(this, et));
        builder.show();
    }// of run
}// of NameInputDialog
