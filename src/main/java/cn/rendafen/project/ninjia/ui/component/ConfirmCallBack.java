package cn.rendafen.project.ninjia.ui.component;

/**
 * Receives confirm or cancel notifications, each carrying an event ID and its parameters.
 */
public interface ConfirmCallBack {

	public void onCallBackConfirm(int eventID, Object[] params);
	public void onCallBackCancel(int eventID, Object[] params);
	
}
