/*
 * Integer layout resource IDs, numbered 0x7f030000 to 0x7f030003 in alphabetical name order.
 */
package cn.rendafen.project.ninjia.channel.cm;

public final class R$layout {
        public static final int dialog=0x7f030000;
        public static final int dialognum=0x7f030001;
        public static final int main=0x7f030002;
        public static final int umeng_common_download_notification=0x7f030003;
    }
