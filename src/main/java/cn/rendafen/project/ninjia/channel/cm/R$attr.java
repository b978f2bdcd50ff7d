/*
 * Declares an empty attribute ID holder with no fields.
 */
package cn.rendafen.project.ninjia.channel.cm;

public final class R$attr {
    }
