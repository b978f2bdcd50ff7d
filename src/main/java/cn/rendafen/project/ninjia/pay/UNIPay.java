/*
 * Declares an empty public class with no members of any kind.
 */
package cn.rendafen.project.ninjia.pay;

public class UNIPay {
}
