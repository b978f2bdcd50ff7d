/*
 * Holds the single raw resource ID, for opening_sound.
 */
package cn.rendafen.project.ninjia.channel.cm;

public final class R$raw {
        public static final int opening_sound=0x7f040000;
    }
