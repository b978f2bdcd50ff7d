/*
 * Declares a public class with no members and no declared superclass.
 */
package cn.rendafen.project.ninjia.channel.sky;

public class payhandle {
}
