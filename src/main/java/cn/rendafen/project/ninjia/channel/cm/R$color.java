/*
 * Integer color resource IDs in the 0x7f05 range; names are listed alphabetically but numbered
 * otherwise, so gc_green holds 0x7f050000.
 */
package cn.rendafen.project.ninjia.channel.cm;

public final class R$color {
        public static final int gc_black=0x7f050004;
        public static final int gc_gray=0x7f050003;
        public static final int gc_green=0x7f050000;
        public static final int gc_light_green=0x7f050001;
        public static final int gc_white=0x7f050002;
    }
