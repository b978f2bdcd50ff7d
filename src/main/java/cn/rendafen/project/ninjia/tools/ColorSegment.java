/*
 * One same-coloured run of a ColorString line, with its draw offsets.
 */
package cn.rendafen.project.ninjia.tools;

final class ColorSegment {
	final ColorString owner;
	String text;
	int color;
	int offsetX;
	int offsetY;
	int lineIndex;

	ColorSegment(final ColorString owner) {
		this.owner = owner;
	}
}
