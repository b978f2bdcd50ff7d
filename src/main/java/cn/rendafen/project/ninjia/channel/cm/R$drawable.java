/*
 * Integer drawable resource IDs. The values run without gaps from 0x7f020000 to 0x7f020032 in the
 * order listed, which is alphabetical, giving 51 entries. The low byte of each ID is its position
 * in the list: gc_window is the 46th name and holds 0x2d, which is 45.
 */
package cn.rendafen.project.ninjia.channel.cm;

public final class R$drawable {
        /**
         * The gc_ entries fill positions 0x00 through 0x2d. Because these are static final ints,
         * Java inlines them into the code that uses them, so any change to a value requires those
         * callers to be rebuilt.
         */
        public static final int gc_anim_title=0x7f020000;
        public static final int gc_arrow_big=0x7f020001;
        public static final int gc_arrow_little=0x7f020002;
        public static final int gc_arrow_text=0x7f020003;
        public static final int gc_center_edit=0x7f020004;
        public static final int gc_center_gameshare=0x7f020005;
        public static final int gc_center_help=0x7f020006;
        public static final int gc_center_look=0x7f020007;
        public static final int gc_center_recharge=0x7f020008;
        public static final int gc_center_safely=0x7f020009;
        public static final int gc_center_save=0x7f02000a;
        public static final int gc_center_transaction_details=0x7f02000b;
        public static final int gc_contract_press=0x7f02000c;
        public static final int gc_default_icon=0x7f02000d;
        public static final int gc_drag_hide=0x7f02000e;
        public static final int gc_edit_del=0x7f02000f;
        public static final int gc_exit_share=0x7f020010;
        public static final int gc_gamehall=0x7f020011;
        public static final int gc_icon_extend=0x7f020012;
        public static final int gc_icon_shrink=0x7f020013;
        public static final int gc_member_green=0x7f020014;
        public static final int gc_member_yellow=0x7f020015;
        public static final int gc_more_game=0x7f020016;
        public static final int gc_notification_icon=0x7f020017;
        public static final int gc_piccode=0x7f020018;
        public static final int gc_recharge_sale=0x7f020019;
        public static final int gc_recommend_flow_two=0x7f02001a;
        public static final int gc_recommend_hall=0x7f02001b;
        public static final int gc_share_qq=0x7f02001c;
        public static final int gc_share_sina=0x7f02001d;
        public static final int gc_share_sms=0x7f02001e;
        public static final int gc_share_weixin_timeline=0x7f02001f;
        public static final int gc_share_weixinfriend=0x7f020020;
        /**
         * gc_sound_off and gc_sound_on sit next to each other at 0x21 and 0x22.
         */
        public static final int gc_sound_off=0x7f020021;
        public static final int gc_sound_on=0x7f020022;
        public static final int gc_start_cmcc=0x7f020023;
        public static final int gc_start_game=0x7f020024;
        public static final int gc_start_login=0x7f020025;
        public static final int gc_start_logo=0x7f020026;
        public static final int gc_step_focused=0x7f020027;
        public static final int gc_step_unfocus=0x7f020028;
        public static final int gc_title_arrow=0x7f020029;
        public static final int gc_title_exit=0x7f02002a;
        public static final int gc_title_logo=0x7f02002b;
        public static final int gc_user_center=0x7f02002c;
        public static final int gc_window=0x7f02002d;
        /**
         * ic_action_search and icon_luncher fall between the gc_ block and the umeng_common block,
         * at 0x2e and 0x2f.
         */
        public static final int ic_action_search=0x7f02002e;
        public static final int icon_luncher=0x7f02002f;
        /**
         * The three umeng_common gradients close the run at 0x30, 0x31 and 0x32.
         */
        public static final int umeng_common_gradient_green=0x7f020030;
        public static final int umeng_common_gradient_orange=0x7f020031;
        public static final int umeng_common_gradient_red=0x7f020032;
    }
