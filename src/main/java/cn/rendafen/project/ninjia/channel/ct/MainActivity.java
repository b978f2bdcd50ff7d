/*
 * Declares a public class with no members and no declared superclass.
 */
package cn.rendafen.project.ninjia.channel.ct;

public class MainActivity {
}
