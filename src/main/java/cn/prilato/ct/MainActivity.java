/*
 * Declares an empty MainActivity class with no members or behaviour.
 */
package cn.prilato.ct;

public class MainActivity {
}
