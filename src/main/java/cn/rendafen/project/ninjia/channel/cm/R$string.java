/*
 * Integer string resource IDs: 31 entries numbered without gaps from 0x7f060000 to 0x7f06001e.
 * Unlike the other resource classes here, the numbering follows the order listed rather than
 * alphabetical order, so g_class_name is 0x00 while app_name is 0x02.
 */
package cn.rendafen.project.ninjia.channel.cm;

    public final class R$string {
        public static final int g_class_name=0x7f060000;
        public static final int game_name=0x7f060001;
        public static final int app_name=0x7f060002;
        /**
         * billing, query and unsub come first. Their Text variants follow in the order billing,
         * unsub, query, and their intro variants follow in that same order.
         */
        public static final int billing=0x7f060003;
        public static final int query=0x7f060004;
        public static final int unsub=0x7f060005;
        public static final int billingText=0x7f060006;
        public static final int unsubText=0x7f060007;
        public static final int queryText=0x7f060008;
        public static final int billingintro=0x7f060009;
        public static final int unsubintro=0x7f06000a;
        public static final int queryintro=0x7f06000b;
        public static final int clean=0x7f06000c;
        /**
         * The billingNext trio comes after clean in the order Text, plain, intro, which differs
         * from the order of the earlier groups.
         */
        public static final int billingNextText=0x7f06000d;
        public static final int billingNext=0x7f06000e;
        public static final int billingNextintro=0x7f06000f;
        /**
         * The umeng_common entries take 0x10 through 0x1e, the last fifteen IDs.
         */
        public static final int umeng_common_action_info_exist=0x7f060010;
        public static final int umeng_common_info_interrupt=0x7f060011;
        public static final int umeng_common_action_pause=0x7f060012;
        public static final int umeng_common_action_continue=0x7f060013;
        public static final int umeng_common_action_cancel=0x7f060014;
        public static final int umeng_common_download_notification_prefix=0x7f060015;
        public static final int umeng_common_pause_notification_prefix=0x7f060016;
        public static final int umeng_common_start_download_notification=0x7f060017;
        public static final int umeng_common_start_patch_notification=0x7f060018;
        public static final int umeng_common_network_break_alert=0x7f060019;
        public static final int umeng_common_download_failed=0x7f06001a;
        public static final int umeng_common_download_finish=0x7f06001b;
        public static final int umeng_common_patch_finish=0x7f06001c;
        public static final int umeng_common_silent_download_finish=0x7f06001d;
        public static final int umeng_common_icon=0x7f06001e;
    }
