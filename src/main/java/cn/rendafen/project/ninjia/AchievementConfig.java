/*
 * Int codes for achievement award kinds and achievement conditions, shared by any class
 * implementing this interface.
 */
package cn.rendafen.project.ninjia;

public interface AchievementConfig {
	public static final int AC_AWARD_无 = 0;
	public static final int AC_AWARD_奖励金钱 = 1;

	// /成就枚举
	public static final int AC_CON_切水果 = 0;
	public static final int AC_CON_切花 = 1;
	public static final int AC_CON_百花齐放 = 1;
	public static final int AC_CON_百瓜斩 = 0;

}
