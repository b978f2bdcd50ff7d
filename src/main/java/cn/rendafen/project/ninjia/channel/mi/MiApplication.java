/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package cn.rendafen.project.ninjia.channel.mi;

public class MiApplication {
}
