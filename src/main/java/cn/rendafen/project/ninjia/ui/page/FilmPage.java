/*
 * All four overridden hooks are empty, so the page creates, lays out and disposes nothing of its
 * own.
 */
package cn.rendafen.project.ninjia.ui.page;

public class FilmPage extends BasePage {

	@Override
	public void addComponents() {

	}

	@Override
	public void disposeComponents() {

	}

	@Override
	public void initComponents() {

	}

	@Override
	public void initEvent() {

	}

}
