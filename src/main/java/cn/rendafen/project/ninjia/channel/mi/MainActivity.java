/*
 * Declares a public class with no body, so nothing here runs.
 */
package cn.rendafen.project.ninjia.channel.mi;

public class MainActivity {
}
