/*
 * Defines fixed integer identifiers for strings, raw files, layouts, animations, view ids,
 * drawables, colours, dimensions, arrays, styles and attributes, with one nested holder class per
 * kind and no methods or mutable state. Callers read a value by naming its holder, and because the
 * int fields are constant variables, Java copies each value into the calling code when that code
 * is compiled. Outside StyleableRes, each holder's lowest value is exactly 65536 above the lowest
 * value of the holder just below it, and no holder uses more than 65536 values, so no two holders
 * share a number. Inside a holder, fields are listed by name, and for most holders that is not the
 * order of their values. StyleableRes pairs int arrays of AttrRes values with small index
 * constants that point into those arrays.
 */
package com.veltevan.bravelove;

/**
 * Serves only as the outer holder and declares no members of its own, so every lookup goes through
 * a nested class. Several nested classes reuse a field name with different values. For example,
 * title is 2130903192 in LayoutRes, 2131100188 in IdRes and 2130838061 in DrawableRes. Code that
 * statically imports the members of more than one holder therefore fails to compile when it uses
 * such a shared name without qualifying it.
 */
public final class ResourceIds {

    /**
     * Holds text identifiers: 372 fields with values from 2131230720 (app_name) to 2131231091
     * (umeng_socialize_text_waitting_share). Entries that belong together often sit on consecutive
     * values even where the name sort separates them. Neighbours in this listing are therefore not
     * neighbours in value, and no value can be computed from another by counting lines.
     */
    public static final class StringRes {

        /**
         * Listed first but not the lowest value. app_name just below holds 2131230720, sixteen
         * less than this field's 2131230736, which in value order comes right after hello_world at
         * 2131230735.
         */
        public static final int action_settings = 2131230736;
        /**
         * Lowest value in StringRes and the start of a run that climbs by one: confirm_title
         * 2131230721, ensure 2131230722, cancel 2131230723, content_description_icon 2131230724,
         * refresh 2131230725, processing 2131230726, download 2131230727, download_fail
         * 2131230728. So cancel, listed right after this field, is app_name plus 3, not plus 1.
         */
        public static final int app_name = 2131230720;
        /**
         * Shares its prefix with the two cancel_install_ fields below but not their range. They
         * sit at 2131230729 and 2131230730, six and seven above this field's 2131230723.
         */
        public static final int cancel = 2131230723;
        /**
         * In value order the install prompts run cancel_install_msp 2131230729,
         * cancel_install_alipay 2131230730, redo 2131230731, install_msp 2131230732,
         * install_alipay 2131230733. Each cancel_install_ field is three below the install_ field
         * with the same suffix (2131230729 + 3 = 2131230732, 2131230730 + 3 = 2131230733).
         */
        public static final int cancel_install_alipay = 2131230730;
        public static final int cancel_install_msp = 2131230729;
        public static final int confirm_title = 2131230721;
        public static final int content_description_icon = 2131230724;
        /**
         * The date hints come in pairs whose _femail variant is exactly one above its base:
         * date_gift_edit_hint 2131231019 with 2131231020, and date_custom_edit_hint 2131231021
         * with 2131231022. The gift pair is lower even though the custom pair is listed first.
         */
        public static final int date_custom_edit_hint = 2131231021;
        public static final int date_custom_edit_hint_femail = 2131231022;
        public static final int date_gift_edit_hint = 2131231019;
        public static final int date_gift_edit_hint_femail = 2131231020;
        /**
         * The two date titles are in the reverse of their listed order: date_title_gift holds
         * 2131231017 and date_title_confident 2131231018. Both sit just below the hint pairs,
         * which begin at 2131231019.
         */
        public static final int date_title_confident = 2131231018;
        public static final int date_title_gift = 2131231017;
        /**
         * At 2131231045 this is the last value before the umeng_socialize_ strings, which begin at
         * 2131231046 with umeng_socialize_network_break_alert.
         */
        public static final int descr_image = 2131231045;
        /**
         * The three accept prompts sit on consecutive values in the order gift 2131230891, custom
         * 2131230892, dinner 2131230893. That differs from the name order custom, dinner, gift
         * shown here. The next value, 2131230894, is dlg_report_remind.
         */
        public static final int dlg_accept_custom = 2131230892;
        public static final int dlg_accept_dinner = 2131230893;
        public static final int dlg_accept_gift = 2131230891;
        /**
         * This field and dlg_agree_protocol on the next line differ by one letter in their names
         * and hold different values, 2131230853 and 2131230858. They are two separate entries, and
         * swapping one name for the other changes the value read.
         */
        public static final int dlg_agree_protocal = 2131230853;
        public static final int dlg_agree_protocol = 2131230858;
        public static final int dlg_area_not_exit = 2131230875;
        public static final int dlg_conmment_short = 2131230873;
        public static final int dlg_content_short = 2131230869;
        /**
         * Most dlg_ fields lie between dlg_not_commend 2131230838 and dlg_report_remind
         * 2131230894, mixed with a few other entries such as remote_call_failed at 2131230883.
         * This field is 2131230840 in that stretch, followed by dlg_input_mobile_verification_code
         * 2131230841, dlg_re_login 2131230842 and dlg_first_login 2131230843.
         */
        public static final int dlg_err_phonenumber = 2131230840;
        public static final int dlg_first_login = 2131230843;
        /**
         * Belongs to an earlier, separate dlg_ run: dlg_loading 2131230741, dlg_login_now
         * 2131230742, dlg_load_err 2131230743, this field 2131230744, dlg_record_err 2131230745
         * and dlg_record_time_short 2131230746. A shared name prefix therefore does not mark a
         * single value range.
         */
        public static final int dlg_img_load_err = 2131230744;
        public static final int dlg_input_account = 2131230863;
        /**
         * Part of a run that climbs by one: dlg_input_account 2131230863, dlg_input_name
         * 2131230864, dlg_input_money 2131230865, dlg_sub_success 2131230866, dlg_set_success
         * 2131230867, this field 2131230868, dlg_content_short 2131230869, dlg_upload_now
         * 2131230870, dlg_upload_success 2131230871, dlg_no_pic 2131230872, dlg_conmment_short
         * 2131230873, dlg_request_err 2131230874 and dlg_area_not_exit 2131230875.
         */
        public static final int dlg_input_feedback = 2131230868;
        public static final int dlg_input_mobile_verification_code = 2131230841;
        public static final int dlg_input_money = 2131230865;
        public static final int dlg_input_name = 2131230864;
        /**
         * The password prompts form one block in value order: dlg_input_pwd 2131230847,
         * dlg_input_pwd_dif 2131230848, dlg_set_login_pwd 2131230849, dlg_set_pwd_err 2131230850,
         * dlg_set_nick 2131230851 and dlg_input_pwd_err 2131230852. The last of these is five
         * above dlg_input_pwd although it is listed only two lines later.
         */
        public static final int dlg_input_pwd = 2131230847;
        public static final int dlg_input_pwd_dif = 2131230848;
        public static final int dlg_input_pwd_err = 2131230852;
        public static final int dlg_input_verycode = 2131230844;
        public static final int dlg_input_websize_name = 2131230882;
        /**
         * dlg_not_commend at 2131230838 and this field at 2131230839 are the two lowest values of
         * the later dlg_ stretch, directly above text_record_press at 2131230837.
         */
        public static final int dlg_is_last_version = 2131230839;
        public static final int dlg_load_err = 2131230743;
        /**
         * Follows the three share results at 2131230879. After it come dlg_pic_not_find
         * 2131230880, dlg_upload_video_mind 2131230881 and dlg_input_websize_name 2131230882.
         */
        public static final int dlg_load_next = 2131230879;
        public static final int dlg_loading = 2131230741;
        public static final int dlg_login_now = 2131230742;
        /**
         * Between the registration texts and the input prompts lie dlg_agree_protocol 2131230858,
         * dlg_public_success 2131230859, this field 2131230860, dlg_save_info_ask 2131230861 and
         * dlg_update_success 2131230862.
         */
        public static final int dlg_logout_ask = 2131230860;
        public static final int dlg_no_pic = 2131230872;
        public static final int dlg_not_commend = 2131230838;
        public static final int dlg_pic_not_find = 2131230880;
        public static final int dlg_public_success = 2131230859;
        public static final int dlg_re_login = 2131230842;
        public static final int dlg_record_err = 2131230745;
        public static final int dlg_record_time_short = 2131230746;
        /**
         * The registration result texts sit together: dlg_regist_success 2131230854,
         * dlg_title_regist_success 2131230855, dlg_regist_success_sure 2131230856 and
         * dlg_regist_success_cancel 2131230857. The title field, listed much further down, is this
         * value plus one.
         */
        public static final int dlg_regist_success = 2131230854;
        public static final int dlg_regist_success_cancel = 2131230857;
        public static final int dlg_regist_success_sure = 2131230856;
        /**
         * At 2131230894 this is the highest value of the later dlg_ stretch. It directly follows
         * the accept prompts, whose dinner entry is 2131230893.
         */
        public static final int dlg_report_remind = 2131230894;
        public static final int dlg_request_err = 2131230874;
        public static final int dlg_reset_pwd_success = 2131230846;
        public static final int dlg_save_info_ask = 2131230861;
        /**
         * Lies outside both dlg_ stretches, at 2131231043, between soft_update_cancel_alert
         * 2131231042 and soft_update_cancel 2131231044.
         */
        public static final int dlg_sdcard_load_err = 2131231043;
        public static final int dlg_send_success = 2131230845;
        public static final int dlg_set_login_pwd = 2131230849;
        public static final int dlg_set_nick = 2131230851;
        public static final int dlg_set_pwd_err = 2131230850;
        public static final int dlg_set_success = 2131230867;
        /**
         * The share results are numbered start 2131230876, success 2131230877, failed 2131230878.
         * So failed, listed first here, is the highest of the three.
         */
        public static final int dlg_share_failed = 2131230878;
        public static final int dlg_share_start = 2131230876;
        public static final int dlg_share_success = 2131230877;
        public static final int dlg_sub_success = 2131230866;
        public static final int dlg_title_regist_success = 2131230855;
        public static final int dlg_update_success = 2131230862;
        public static final int dlg_upload_now = 2131230870;
        public static final int dlg_upload_success = 2131230871;
        public static final int dlg_upload_video_mind = 2131230881;
        /**
         * The video messages run dlg_video_compress_now 2131230748, dlg_video_record_err
         * 2131230749 and this field at 2131230750. Together they top the early dlg_ run, separated
         * from dlg_record_time_short 2131230746 by text_loading at 2131230747.
         */
        public static final int dlg_video_compress_err = 2131230750;
        public static final int dlg_video_compress_now = 2131230748;
        public static final int dlg_video_record_err = 2131230749;
        /**
         * download 2131230727 and download_fail 2131230728 close the run that starts at app_name.
         * cancel_install_msp follows at 2131230729.
         */
        public static final int download = 2131230727;
        public static final int download_fail = 2131230728;
        public static final int ensure = 2131230722;
        /**
         * At 2131230834, one above press_again_exit_app 2131230833 and one below
         * text_record_remind 2131230835.
         */
        public static final int gl_wait = 2131230834;
        /**
         * In value order hello_world 2131230735 is followed by action_settings 2131230736,
         * text_tel 2131230737, textOn 2131230738, textOff 2131230739 and text_gift_unit
         * 2131230740. That run leads straight into dlg_loading at 2131230741.
         */
        public static final int hello_world = 2131230735;
        public static final int imode_pro_txt = 2131230887;
        public static final int install_alipay = 2131230733;
        public static final int install_msp = 2131230732;
        public static final int press_again_exit_app = 2131230833;
        public static final int processing = 2131230726;
        /**
         * The three pull labels are numbered release 2131231024, refreshing 2131231025, tap
         * 2131231026, so their value order differs from the name order. They follow text_unlimit
         * at 2131231023.
         */
        public static final int pull_to_refresh_refreshing_label = 2131231025;
        public static final int pull_to_refresh_release_label = 2131231024;
        public static final int pull_to_refresh_tap_label = 2131231026;
        public static final int pwd_hint_txt = 2131230884;
        public static final int redo = 2131230731;
        public static final int refresh = 2131230725;
        public static final int regist_remind_txt = 2131230886;
        /**
         * At 2131230883, inside the later dlg_ stretch. It comes after dlg_input_websize_name
         * 2131230882 and before pwd_hint_txt 2131230884, repwd_hint_txt 2131230885,
         * regist_remind_txt 2131230886 and imode_pro_txt 2131230887.
         */
        public static final int remote_call_failed = 2131230883;
        public static final int repwd_hint_txt = 2131230885;
        /**
         * The soft_ entries and one dlg_ entry fill 2131231033 to 2131231044 in this value order:
         * soft_update_no, soft_update_title, soft_update_info, soft_must_update_info,
         * soft_cancel_update_progress, soft_update_updatebtn, soft_update_later,
         * soft_updating_xml, soft_updating, soft_update_cancel_alert, dlg_sdcard_load_err,
         * soft_update_cancel.
         */
        public static final int soft_cancel_update_progress = 2131231037;
        public static final int soft_must_update_info = 2131231036;
        public static final int soft_update_cancel = 2131231044;
        public static final int soft_update_cancel_alert = 2131231042;
        public static final int soft_update_info = 2131231035;
        public static final int soft_update_later = 2131231039;
        public static final int soft_update_no = 2131231033;
        public static final int soft_update_title = 2131231034;
        public static final int soft_update_updatebtn = 2131231038;
        public static final int soft_updating = 2131231041;
        public static final int soft_updating_xml = 2131231040;
        /**
         * AttrRes also declares textOff and textOn, as 2130771992 and 2130771991 in a different
         * band, while these StringRes fields are 2131230739 and 2131230738. The AttrRes pair is
         * what StyleableRes.Switch_textOff (3) and Switch_textOn (2) select inside the Switch
         * array.
         */
        public static final int textOff = 2131230739;
        public static final int textOn = 2131230738;
        /**
         * text_about_us 2131230925 and text_about_remark 2131230926 are adjacent with the about
         * entry first, so the remark listed here is the about value plus one.
         */
        public static final int text_about_remark = 2131230926;
        public static final int text_about_us = 2131230925;
        public static final int text_app_protocol = 2131230912;
        /**
         * The remind texts form a run in this order: text_contact_remind_title 2131230938,
         * text_contact_remind_phone_content 2131230939, text_contact_remind_content 2131230940,
         * text_apply_remind_content 2131230941, text_cancel_date_remind_content 2131230942.
         */
        public static final int text_apply_remind_content = 2131230941;
        public static final int text_c_type_album = 2131230922;
        public static final int text_cancel_date_remind_content = 2131230942;
        /**
         * The certification texts fall in two runs. text_certification_notice 2131230895 and
         * text_certification 2131230896 come first. Further on are text_certification_declear
         * 2131230909, text_certification_declear_02 2131230910, text_certification_sys 2131230911,
         * text_app_protocol 2131230912 and text_certification_effect 2131230913.
         */
        public static final int text_certification = 2131230896;
        public static final int text_certification_declear = 2131230909;
        public static final int text_certification_declear_02 = 2131230910;
        public static final int text_certification_effect = 2131230913;
        public static final int text_certification_notice = 2131230895;
        public static final int text_certification_sys = 2131230911;
        /**
         * The gender choice remarks are adjacent: text_choose_gender_remark 2131230992,
         * text_choose_femail_remark 2131230993, text_choose_mail_remark 2131230994. The set-media
         * remarks follow at 2131230995 to 2131230997.
         */
        public static final int text_choose_femail_remark = 2131230993;
        public static final int text_choose_gender_remark = 2131230992;
        public static final int text_choose_mail_remark = 2131230994;
        /**
         * At 2131230944, between text_remaining_not_enough 2131230943 and
         * text_remaining_not_enough_remind 2131230945. Those lead on to text_zfb_remind 2131230946
         * and text_unipay_remind 2131230947.
         */
        public static final int text_choose_reason = 2131230944;
        public static final int text_contact_remind_content = 2131230940;
        public static final int text_contact_remind_phone_content = 2131230939;
        public static final int text_contact_remind_title = 2131230938;
        public static final int text_cover_pic = 2131230734;
        /**
         * The money texts run text_date_gift_money_num 2131231009, text_date_custom_money_num
         * 2131231010 and text_date_custom_remark_02 2131231011, followed by
         * text_no_upload_date_msg at 2131231012.
         */
        public static final int text_date_custom_money_num = 2131231010;
        public static final int text_date_custom_remark_02 = 2131231011;
        public static final int text_date_gift_money_num = 2131231009;
        /**
         * text_date_mail_remark_01 2131231000 and text_date_mail_remark_02 2131231001 come right
         * after text_public_gift_date_remark 2131230998 and text_public_custom_date_remark
         * 2131230999.
         */
        public static final int text_date_mail_remark_01 = 2131231000;
        public static final int text_date_mail_remark_02 = 2131231001;
        public static final int text_diamand_upgrade_remark = 2131230964;
        /**
         * Each gender's public date texts take three consecutive values: start, then gift end,
         * then custom end. Mail holds 2131231002 to 2131231004 and femail 2131231005 to
         * 2131231007. The femail entry of each kind is the mail entry plus 3, e.g. gift end
         * 2131231003 + 3 = 2131231006. This start field, whose name lacks public, follows at
         * 2131231008.
         */
        public static final int text_femail_date_mind_start = 2131231008;
        public static final int text_femail_public_custome_date_mind_end = 2131231007;
        public static final int text_femail_public_date_mind_start = 2131231005;
        public static final int text_femail_public_gift_date_mind_end = 2131231006;
        /**
         * text_filter_01 2131230898 and text_filter_02 2131230899 sit directly below
         * text_load_data_err 2131230900, far from the named filter labels that start at
         * 2131230928.
         */
        public static final int text_filter_01 = 2131230898;
        public static final int text_filter_02 = 2131230899;
        /**
         * The named filter labels climb in an order unlike this listing: age 2131230928, height
         * 2131230929, weight 2131230930, education 2131230931, dating_intention 2131230932, photo
         * 2131230933, video 2131230934, profession_auth 2131230935, city 2131230936. City, listed
         * second here, has the highest value.
         */
        public static final int text_filter_age = 2131230928;
        public static final int text_filter_city = 2131230936;
        public static final int text_filter_dating_intention = 2131230932;
        public static final int text_filter_education = 2131230931;
        public static final int text_filter_height = 2131230929;
        public static final int text_filter_photo = 2131230933;
        public static final int text_filter_profession_auth = 2131230935;
        public static final int text_filter_video = 2131230934;
        public static final int text_filter_weight = 2131230930;
        public static final int text_gender_mark = 2131230921;
        /**
         * Each gift title sits just before its remark: text_gift_femail_title 2131231013 and its
         * remark 2131231014, then text_gift_mail_title 2131231015 and its remark 2131231016. Here
         * the femail pair is lower, the opposite of the mail-first order used by the public date
         * texts.
         */
        public static final int text_gift_femail_title = 2131231013;
        public static final int text_gift_femail_title_remark = 2131231014;
        public static final int text_gift_mail_title = 2131231015;
        public static final int text_gift_mail_title_remark = 2131231016;
        /**
         * Though listed together, these three are far apart in value: text_gift_remark 2131230937,
         * text_gift_title 2131230927 and text_gift_unit 2131230740. The unit value sits in the
         * early run next to textOff.
         */
        public static final int text_gift_remark = 2131230937;
        public static final int text_gift_title = 2131230927;
        public static final int text_gift_unit = 2131230740;
        /**
         * In value order the identify texts are the general title 2131230956 and content
         * 2131230957, the student title 2131230958 and content 2131230959, then the single titles
         * kq 2131230960, techer 2131230961, hs 2131230962 and sys 2131230963.
         */
        public static final int text_identify_content = 2131230957;
        public static final int text_identify_hs_title = 2131230962;
        public static final int text_identify_kq_title = 2131230960;
        public static final int text_identify_student_content = 2131230959;
        public static final int text_identify_student_title = 2131230958;
        public static final int text_identify_sys_title = 2131230963;
        public static final int text_identify_techer_title = 2131230961;
        public static final int text_identify_title = 2131230956;
        /**
         * text_item_right 2131230888 and text_item_right_settings 2131230889 are adjacent.
         * text_s_pix follows at 2131230890, then the accept prompts from 2131230891.
         */
        public static final int text_item_right = 2131230888;
        public static final int text_item_right_settings = 2131230889;
        public static final int text_load_data_err = 2131230900;
        public static final int text_loading = 2131230747;
        /**
         * The point texts form one unbroken run: text_love_point_01 to _04 hold 2131230967 to
         * 2131230970, and text_sex_point_01 to _06 continue at 2131230971 to 2131230976. So love
         * point n is 2131230966 + n and sex point n is 2131230970 + n; for sex point 6 that gives
         * 2131230976.
         */
        public static final int text_love_point_01 = 2131230967;
        public static final int text_love_point_02 = 2131230968;
        public static final int text_love_point_03 = 2131230969;
        public static final int text_love_point_04 = 2131230970;
        /**
         * The mail member level remarks are consecutive, from 2131230987 for _01 through
         * 2131230991 for _05. They start right after text_member_level_remark_05 at 2131230986.
         */
        public static final int text_mail_member_level_remark_01 = 2131230987;
        public static final int text_mail_member_level_remark_02 = 2131230988;
        public static final int text_mail_member_level_remark_03 = 2131230989;
        public static final int text_mail_member_level_remark_04 = 2131230990;
        public static final int text_mail_member_level_remark_05 = 2131230991;
        public static final int text_mail_public_custome_date_mind_end = 2131231004;
        public static final int text_mail_public_date_mind_start = 2131231002;
        public static final int text_mail_public_gift_date_mind_end = 2131231003;
        /**
         * The general member level titles and remarks alternate in value, title first: title_01
         * 2131230977, remark_01 2131230978, title_02 2131230979, and so on. For level n the title
         * is 2131230975 + 2n and the remark is one more. For n = 4 that gives 2131230983 and
         * 2131230984, matching title_04 and remark_04.
         */
        public static final int text_member_level_remark_01 = 2131230978;
        public static final int text_member_level_remark_02 = 2131230980;
        public static final int text_member_level_remark_03 = 2131230982;
        public static final int text_member_level_remark_04 = 2131230984;
        public static final int text_member_level_remark_05 = 2131230986;
        public static final int text_member_level_title_01 = 2131230977;
        public static final int text_member_level_title_02 = 2131230979;
        public static final int text_member_level_title_03 = 2131230981;
        public static final int text_member_level_title_04 = 2131230983;
        public static final int text_member_level_title_05 = 2131230985;
        /**
         * The two radio titles are adjacent, left at 2131230965 and right at 2131230966. They sit
         * between text_diamand_upgrade_remark 2131230964 and text_love_point_01 2131230967.
         */
        public static final int text_my_radio_title_left = 2131230965;
        public static final int text_my_radio_title_right = 2131230966;
        /**
         * At 2131230920, in a run with text_vip_use 2131230919 below it. Above it come
         * text_gender_mark 2131230921, text_c_type_album 2131230922, text_no_photo_in_album
         * 2131230923, text_shop_mind 2131230924 and text_about_us 2131230925.
         */
        public static final int text_nick_mark = 2131230920;
        /**
         * The empty-state texts climb by one in name order: text_no_data 2131230901, _01
         * 2131230902, _02 2131230903, _03 2131230904. Then come text_no_data_settings_internet
         * 2131230905, text_num_wallet 2131230906 and the share title pair at 2131230907 and
         * 2131230908.
         */
        public static final int text_no_data = 2131230901;
        public static final int text_no_data_01 = 2131230902;
        public static final int text_no_data_02 = 2131230903;
        public static final int text_no_data_03 = 2131230904;
        public static final int text_no_data_settings_internet = 2131230905;
        public static final int text_no_photo_in_album = 2131230923;
        public static final int text_no_upload_date_msg = 2131231012;
        public static final int text_num_wallet = 2131230906;
        /**
         * text_pay_title_mark 2131230916 is followed by text_transfer_title_mark 2131230917 and
         * text_transfer_mark 2131230918. The title mark therefore comes before the plain mark in
         * value, though the names sort the other way.
         */
        public static final int text_pay_title_mark = 2131230916;
        public static final int text_public_custom_date_remark = 2131230999;
        public static final int text_public_gift_date_remark = 2131230998;
        /**
         * The record texts are numbered remind 2131230835, cancel 2131230836, press 2131230837,
         * which differs from the listed order cancel, press, remind.
         */
        public static final int text_record_cancel = 2131230836;
        public static final int text_record_press = 2131230837;
        public static final int text_record_remind = 2131230835;
        public static final int text_remaining_not_enough = 2131230943;
        public static final int text_remaining_not_enough_remind = 2131230945;
        public static final int text_s_pix = 2131230890;
        /**
         * The set-media remarks run text_set_img_remark 2131230995, text_set_imgs_remark
         * 2131230996, text_set_video_remark 2131230997. They follow directly after the gender
         * choice remarks, which end at 2131230994.
         */
        public static final int text_set_img_remark = 2131230995;
        public static final int text_set_imgs_remark = 2131230996;
        public static final int text_set_video_remark = 2131230997;
        public static final int text_sex_point_01 = 2131230971;
        public static final int text_sex_point_02 = 2131230972;
        public static final int text_sex_point_03 = 2131230973;
        public static final int text_sex_point_04 = 2131230974;
        public static final int text_sex_point_05 = 2131230975;
        public static final int text_sex_point_06 = 2131230976;
        public static final int text_share_title = 2131230907;
        public static final int text_share_title_remark = 2131230908;
        public static final int text_shop_mind = 2131230924;
        public static final int text_sure = 2131230897;
        /**
         * The text_ prefix is scattered. text_cover_pic 2131230734, this field 2131230737,
         * text_gift_unit 2131230740, text_loading 2131230747 and text_record_remind 2131230835 all
         * lie outside the block that starts at text_certification_notice 2131230895.
         */
        public static final int text_tel = 2131230737;
        public static final int text_transfer_mark = 2131230918;
        public static final int text_transfer_title_mark = 2131230917;
        public static final int text_unipay_remind = 2131230947;
        /**
         * At 2131231023, between date_custom_edit_hint_femail 2131231022 and the pull labels that
         * start at 2131231024.
         */
        public static final int text_unlimit = 2131231023;
        /**
         * text_update_model_remark 2131230914 and text_update_vip_remark 2131230915 follow
         * text_certification_effect 2131230913. text_pay_title_mark comes next at 2131230916.
         */
        public static final int text_update_model_remark = 2131230914;
        public static final int text_update_vip_remark = 2131230915;
        /**
         * Each upgrade group puts its title before its content. Vip has title 2131230948 with
         * contents 2131230949 and 2131230950. Identify has title 2131230951 with content
         * 2131230952. Profession has title 2131230953 with contents 2131230954 and 2131230955.
         */
        public static final int text_upgrade_identify_content = 2131230952;
        public static final int text_upgrade_identify_title = 2131230951;
        public static final int text_upgrade_profession_content_01 = 2131230954;
        public static final int text_upgrade_profession_content_02 = 2131230955;
        public static final int text_upgrade_profession_title = 2131230953;
        public static final int text_upgrade_vip_content_01 = 2131230949;
        public static final int text_upgrade_vip_content_02 = 2131230950;
        public static final int text_upgrade_vip_title = 2131230948;
        public static final int text_vip_use = 2131230919;
        public static final int text_zfb_remind = 2131230946;
        /**
         * All title_ entries lie between title_home 2131230751 and title_multi_choose_photo
         * 2131230832; this one is 2131230761. The block opens with title_home, title_invite,
         * title_shop and title_mine at 2131230751 to 2131230754.
         */
        public static final int title_about_us = 2131230761;
        public static final int title_action_center = 2131230807;
        public static final int title_action_detail = 2131230808;
        public static final int title_action_record = 2131230809;
        public static final int title_album = 2131230801;
        public static final int title_apply_detail = 2131230800;
        public static final int title_base_info = 2131230814;
        public static final int title_chat = 2131230767;
        public static final int title_chat_list = 2131230806;
        public static final int title_choose_labels = 2131230762;
        public static final int title_choose_profession = 2131230781;
        public static final int title_choose_recharge = 2131230783;
        public static final int title_choose_role = 2131230755;
        public static final int title_choose_type = 2131230818;
        public static final int title_choose_video = 2131230786;
        public static final int title_contact = 2131230816;
        public static final int title_date_record = 2131230763;
        /**
         * The three diamond titles are numbered orange 2131230791, red 2131230792, purple
         * 2131230793. IdRes keeps the same order for diamand_orange_view, diamand_red_view and
         * diamand_purple_view, at 2131099884, 2131099885 and 2131099886.
         */
        public static final int title_diamand_orange = 2131230791;
        public static final int title_diamand_purple = 2131230793;
        public static final int title_diamand_red = 2131230792;
        public static final int title_feedback = 2131230825;
        public static final int title_filter = 2131230813;
        /**
         * After title_mine, the title block continues with title_choose_role 2131230755, this
         * field 2131230756, title_search_result 2131230757, title_info 2131230758, title_my_info
         * 2131230759 and title_scan 2131230760.
         */
        public static final int title_find_model = 2131230756;
        public static final int title_forget_pwd = 2131230770;
        public static final int title_gender_choose = 2131230765;
        public static final int title_gift_record = 2131230785;
        public static final int title_grade = 2131230827;
        public static final int title_home = 2131230751;
        public static final int title_identify_auth = 2131230766;
        public static final int title_info = 2131230758;
        public static final int title_input_account = 2131230820;
        public static final int title_input_code = 2131230768;
        public static final int title_invite = 2131230752;
        public static final int title_login = 2131230780;
        public static final int title_love_points = 2131230776;
        public static final int title_member_level = 2131230815;
        public static final int title_messages = 2131230771;
        public static final int title_mine = 2131230754;
        public static final int title_money_record = 2131230784;
        public static final int title_msg_detail = 2131230829;
        public static final int title_multi_choose_photo = 2131230832;
        public static final int title_my_album = 2131230803;
        public static final int title_my_attention = 2131230798;
        public static final int title_my_fans = 2131230799;
        public static final int title_my_info = 2131230759;
        public static final int title_my_md = 2131230795;
        public static final int title_my_star = 2131230797;
        public static final int title_pay = 2131230821;
        public static final int title_protocol = 2131230831;
        public static final int title_public_action = 2131230810;
        /**
         * The public date titles are gift 2131230773, then custom 2131230774. title_visitor
         * follows at 2131230775, then the points titles, love 2131230776 and sexy 2131230777.
         */
        public static final int title_public_custom_date = 2131230774;
        public static final int title_public_gift_date = 2131230773;
        public static final int title_publish_content = 2131230828;
        public static final int title_publish_media = 2131230788;
        /**
         * title_video_list 2131230778 and this field 2131230779 come just before title_login
         * 2131230780. The layout with the matching name is LayoutRes.activity_reset_login_passward
         * at 2130903083.
         */
        public static final int title_reset_login_passward = 2131230779;
        public static final int title_scan = 2131230760;
        public static final int title_search_result = 2131230757;
        public static final int title_serect_album = 2131230802;
        public static final int title_set_img = 2131230764;
        public static final int title_set_login_pwd = 2131230769;
        public static final int title_set_name = 2131230819;
        public static final int title_set_photo_price = 2131230817;
        public static final int title_settings = 2131230772;
        public static final int title_settings_album = 2131230804;
        public static final int title_settings_free_album = 2131230805;
        public static final int title_sexy_points = 2131230777;
        public static final int title_share = 2131230830;
        public static final int title_shop = 2131230753;
        public static final int title_software_share = 2131230826;
        public static final int title_star_record = 2131230796;
        public static final int title_top = 2131230787;
        public static final int title_topic_detail = 2131230824;
        public static final int title_transfer = 2131230822;
        /**
         * The upgrade titles are spread out: title_upgrade 2131230782, title_upgrade_vip
         * 2131230789, title_upgrade_identify 2131230790, title_upgrade_profession 2131230794,
         * title_upgrade_model 2131230811, and this field at 2131230823.
         */
        public static final int title_update_vip = 2131230823;
        public static final int title_upgrade = 2131230782;
        public static final int title_upgrade_identify = 2131230790;
        public static final int title_upgrade_model = 2131230811;
        public static final int title_upgrade_profession = 2131230794;
        public static final int title_upgrade_vip = 2131230789;
        public static final int title_user_help = 2131230812;
        public static final int title_video_list = 2131230778;
        public static final int title_visitor = 2131230775;
        /**
         * This entry at 2131231090 and umeng_socialize_text_waitting_share at 2131231091 are the
         * two highest StringRes values. The other umeng_socialize_ strings fill 2131231046 to
         * 2131231089.
         */
        public static final int umeng_example_home_btn_plus = 2131231090;
        public static final int umeng_socialize_back = 2131231049;
        public static final int umeng_socialize_comment = 2131231047;
        public static final int umeng_socialize_comment_detail = 2131231048;
        public static final int umeng_socialize_friends = 2131231051;
        public static final int umeng_socialize_login = 2131231062;
        public static final int umeng_socialize_login_qq = 2131231061;
        /**
         * The three time unit texts run sec 2131231055, min 2131231056, hor 2131231057, the
         * reverse of the listed hor, min, sec.
         */
        public static final int umeng_socialize_msg_hor = 2131231057;
        public static final int umeng_socialize_msg_min = 2131231056;
        public static final int umeng_socialize_msg_sec = 2131231055;
        public static final int umeng_socialize_near_At = 2131231050;
        public static final int umeng_socialize_network_break_alert = 2131231046;
        public static final int umeng_socialize_send = 2131231052;
        public static final int umeng_socialize_share_content = 2131231060;
        public static final int umeng_socialize_text_add_custom_platform = 2131231089;
        public static final int umeng_socialize_text_authorize = 2131231064;
        public static final int umeng_socialize_text_choose_account = 2131231063;
        public static final int umeng_socialize_text_comment_hint = 2131231068;
        /**
         * The eight _key texts take the values 2131231081 to 2131231088 in an order unrelated to
         * the name sort. The one listed first here, at 2131231086, is sixth in value.
         */
        public static final int umeng_socialize_text_douban_key = 2131231086;
        public static final int umeng_socialize_text_friend_list = 2131231069;
        public static final int umeng_socialize_text_login_fail = 2131231067;
        public static final int umeng_socialize_text_qq_key = 2131231083;
        public static final int umeng_socialize_text_qq_zone_key = 2131231084;
        public static final int umeng_socialize_text_renren_key = 2131231085;
        public static final int umeng_socialize_text_sina_key = 2131231082;
        public static final int umeng_socialize_text_tencent_key = 2131231081;
        public static final int umeng_socialize_text_tencent_no_connection = 2131231071;
        public static final int umeng_socialize_text_tencent_no_install = 2131231074;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131231072;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131231073;
        public static final int umeng_socialize_text_ucenter = 2131231066;
        public static final int umeng_socialize_text_unauthorize = 2131231065;
        public static final int umeng_socialize_text_visitor = 2131231070;
        /**
         * The plain waiting text at 2131231075 is followed by its suffixed variants at 2131231076
         * to 2131231080. The _share variant alone sits at 2131231091, the top of StringRes.
         */
        public static final int umeng_socialize_text_waitting = 2131231075;
        public static final int umeng_socialize_text_waitting_message = 2131231080;
        public static final int umeng_socialize_text_waitting_qq = 2131231078;
        public static final int umeng_socialize_text_waitting_redirect = 2131231079;
        public static final int umeng_socialize_text_waitting_share = 2131231091;
        public static final int umeng_socialize_text_waitting_weixin = 2131231076;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131231077;
        public static final int umeng_socialize_text_weixin_circle_key = 2131231088;
        public static final int umeng_socialize_text_weixin_key = 2131231087;
        public static final int umeng_socialize_tip_blacklist = 2131231053;
        public static final int umeng_socialize_tip_loginfailed = 2131231054;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131231058;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131231059;
        /**
         * The list texts are numbered header_hint_normal 2131231027, header_hint_ready 2131231028,
         * header_hint_loading 2131231029, header_last_time 2131231030, footer_hint_normal
         * 2131231031, footer_hint_ready 2131231032. Header values precede footer values although
         * footer names sort first, and soft_update_no follows at 2131231033.
         */
        public static final int xlistview_footer_hint_normal = 2131231031;
        public static final int xlistview_footer_hint_ready = 2131231032;
        public static final int xlistview_header_hint_loading = 2131231029;
        public static final int xlistview_header_hint_normal = 2131231027;
        public static final int xlistview_header_hint_ready = 2131231028;
        public static final int xlistview_header_last_time = 2131231030;
    }

    /**
     * Holds a single entry, at 2131034112, the only value in its band. It is 65536 above the
     * lowest AnimRes value, 2130968576, and 65536 below the lowest IdRes value, 2131099648.
     */
    public static final class RawRes {

        public static final int ffmpeg = 2131034112;
    }

    /**
     * Holds 187 layout identifiers whose values climb by one in listed order, from
     * activity_about_us 2130903040 to xlistview_header 2130903226. Here, unlike in most holders,
     * position gives value: the field at position p, counting from 0, holds 2130903040 + p.
     */
    public static final class LayoutRes {

        /**
         * The activity_ entries take the first 57 values, 2130903040 to activity_welcome at
         * 2130903096. alipay follows at 2130903097.
         */
        public static final int activity_about_us = 2130903040;
        /**
         * Gender variants of one screen are often adjacent: activity_baseinfo_femail 2130903041
         * and activity_baseinfo_mail 2130903042, and activity_filter 2130903055 with its femail
         * and mail variants at 2130903056 and 2130903057. The member level pair is split, femail
         * at 2130903054 and mail at 2130903069, because other names sort between them.
         */
        public static final int activity_baseinfo_femail = 2130903041;
        public static final int activity_baseinfo_mail = 2130903042;
        public static final int activity_chat = 2130903043;
        public static final int activity_chat_list = 2130903044;
        public static final int activity_choose_labels = 2130903045;
        public static final int activity_choose_profession = 2130903046;
        public static final int activity_choose_recharge = 2130903047;
        public static final int activity_choose_video = 2130903048;
        public static final int activity_contact = 2130903049;
        public static final int activity_cropper = 2130903050;
        public static final int activity_date_record = 2130903051;
        public static final int activity_diamand_upgrade_remark = 2130903052;
        public static final int activity_feedback = 2130903053;
        public static final int activity_femail_member_level = 2130903054;
        public static final int activity_filter = 2130903055;
        public static final int activity_filter_femail = 2130903056;
        public static final int activity_filter_mail = 2130903057;
        public static final int activity_gender_choose = 2130903058;
        public static final int activity_gift_record = 2130903059;
        public static final int activity_home = 2130903060;
        public static final int activity_identity_auth = 2130903061;
        public static final int activity_img_preview = 2130903062;
        public static final int activity_index = 2130903063;
        public static final int activity_info = 2130903064;
        public static final int activity_invite = 2130903065;
        public static final int activity_loc_map = 2130903066;
        public static final int activity_login = 2130903067;
        public static final int activity_love_points = 2130903068;
        public static final int activity_mail_member_level = 2130903069;
        public static final int activity_main = 2130903070;
        public static final int activity_money_record = 2130903071;
        public static final int activity_msg_detail = 2130903072;
        public static final int activity_multi_choose_photo = 2130903073;
        public static final int activity_my = 2130903074;
        public static final int activity_my_album = 2130903075;
        public static final int activity_my_messages = 2130903076;
        public static final int activity_pay = 2130903077;
        public static final int activity_preview = 2130903078;
        public static final int activity_protocol = 2130903079;
        public static final int activity_publish = 2130903080;
        public static final int activity_publish_media = 2130903081;
        public static final int activity_register = 2130903082;
        public static final int activity_reset_login_passward = 2130903083;
        public static final int activity_search = 2130903084;
        public static final int activity_set_img = 2130903085;
        public static final int activity_set_login_passward = 2130903086;
        public static final int activity_set_video = 2130903087;
        public static final int activity_settings = 2130903088;
        public static final int activity_sexy_points = 2130903089;
        public static final int activity_share = 2130903090;
        public static final int activity_shop = 2130903091;
        public static final int activity_top = 2130903092;
        public static final int activity_upgrade = 2130903093;
        public static final int activity_video_list = 2130903094;
        public static final int activity_visitor = 2130903095;
        public static final int activity_welcome = 2130903096;
        public static final int alipay = 2130903097;
        public static final int alipay_title = 2130903098;
        public static final int crop_image_view = 2130903099;
        /**
         * The dialog layouts follow the payment ones: dialog_alert at 2130903100, then
         * dlg_chat_option 2130903101 through dlg_wheel_choose 2130903126.
         */
        public static final int dialog_alert = 2130903100;
        public static final int dlg_chat_option = 2130903101;
        public static final int dlg_check_points = 2130903102;
        public static final int dlg_choose_photo = 2130903103;
        public static final int dlg_choose_report = 2130903104;
        public static final int dlg_double = 2130903105;
        public static final int dlg_double_list = 2130903106;
        public static final int dlg_gift = 2130903107;
        public static final int dlg_home_invite = 2130903108;
        public static final int dlg_info_more = 2130903109;
        /**
         * Layout names can match StringRes names without matching their values.
         * LayoutRes.dlg_input_pwd is 2130903110 while StringRes.dlg_input_pwd is 2131230847, so
         * the holder named in the reference decides which value is read.
         */
        public static final int dlg_input_pwd = 2130903110;
        public static final int dlg_list = 2130903111;
        public static final int dlg_my_voice_option = 2130903112;
        public static final int dlg_pay_media = 2130903113;
        public static final int dlg_pic_option = 2130903114;
        public static final int dlg_progress = 2130903115;
        public static final int dlg_publish = 2130903116;
        public static final int dlg_recharge = 2130903117;
        public static final int dlg_record_item = 2130903118;
        public static final int dlg_recording = 2130903119;
        public static final int dlg_reject_invite_reason = 2130903120;
        public static final int dlg_softupdate_progress = 2130903121;
        public static final int dlg_tel = 2130903122;
        public static final int dlg_three_list = 2130903123;
        public static final int dlg_title_double_dlg = 2130903124;
        public static final int dlg_title_single_dlg = 2130903125;
        public static final int dlg_wheel_choose = 2130903126;
        /**
         * The fragment_ entries fill 2130903127 to 2130903131, and the item_ entries run from
         * item_add_invite_view 2130903132 to item_visitor_list_view 2130903173.
         */
        public static final int fragment_listview = 2130903127;
        public static final int fragment_main = 2130903128;
        public static final int fragment_my_foot_view_invite = 2130903129;
        public static final int fragment_my_foot_view_profile = 2130903130;
        public static final int fragment_tj = 2130903131;
        public static final int item_add_invite_view = 2130903132;
        public static final int item_album_view = 2130903133;
        public static final int item_area_list_view = 2130903134;
        public static final int item_chat_img_view = 2130903135;
        public static final int item_chat_list_view = 2130903136;
        public static final int item_chat_loc_view = 2130903137;
        public static final int item_chat_record_view = 2130903138;
        public static final int item_choose_label = 2130903139;
        public static final int item_contact_list_view = 2130903140;
        public static final int item_gift_list_view = 2130903141;
        public static final int item_gift_view = 2130903142;
        public static final int item_grid_pager = 2130903143;
        public static final int item_home_list_view = 2130903144;
        public static final int item_img = 2130903145;
        public static final int item_img_container_view = 2130903146;
        public static final int item_info_invite_list_view = 2130903147;
        public static final int item_invite_list_view = 2130903148;
        public static final int item_left_date_record_view = 2130903149;
        public static final int item_listview = 2130903150;
        public static final int item_load_data_err = 2130903151;
        public static final int item_load_view = 2130903152;
        public static final int item_main_viewheader = 2130903153;
        public static final int item_md_cos_view = 2130903154;
        public static final int item_md_view = 2130903155;
        public static final int item_money_list_view = 2130903156;
        public static final int item_msg_list_view = 2130903157;
        public static final int item_mtype_view = 2130903158;
        public static final int item_my_gift_list_view = 2130903159;
        public static final int item_naviagte_pager_image = 2130903160;
        /**
         * item_no_data 2130903161 and item_no_data_view 2130903162 are separate, adjacent layouts
         * whose names differ only by a suffix.
         */
        public static final int item_no_data = 2130903161;
        public static final int item_no_data_view = 2130903162;
        public static final int item_pic_grid_three_view = 2130903163;
        public static final int item_profession_list_view = 2130903164;
        public static final int item_profile_view = 2130903165;
        public static final int item_right_date_record_view = 2130903166;
        public static final int item_select_grid_three_view = 2130903167;
        public static final int item_tab_view = 2130903168;
        public static final int item_top_list_view = 2130903169;
        public static final int item_txt = 2130903170;
        public static final int item_txt_view = 2130903171;
        public static final int item_video_list_view = 2130903172;
        public static final int item_visitor_list_view = 2130903173;
        /**
         * The layout_ entries fill 2130903174 to 2130903190. overlay, title, toast_alert_view,
         * toast_record_cancel_view and top_img follow at 2130903191 to 2130903195.
         */
        public static final int layout_album_title_bar = 2130903174;
        public static final int layout_auth = 2130903175;
        public static final int layout_baseinfo = 2130903176;
        public static final int layout_chat_title_bar = 2130903177;
        public static final int layout_choose_imageview = 2130903178;
        public static final int layout_consume_record = 2130903179;
        public static final int layout_femail_invite_list_view = 2130903180;
        public static final int layout_logo_view = 2130903181;
        public static final int layout_model_settings_view = 2130903182;
        public static final int layout_my_album_title_bar = 2130903183;
        public static final int layout_my_baseinfo = 2130903184;
        public static final int layout_my_foot_view = 2130903185;
        public static final int layout_my_title_bar = 2130903186;
        public static final int layout_select_imageview = 2130903187;
        public static final int layout_title_bar = 2130903188;
        public static final int layout_title_bar_home = 2130903189;
        public static final int layout_title_bar_top = 2130903190;
        public static final int overlay = 2130903191;
        /**
         * LayoutRes.title at 2130903192 shares its name with IdRes.title at 2131100188 and
         * DrawableRes.title at 2130838061.
         */
        public static final int title = 2130903192;
        public static final int toast_alert_view = 2130903193;
        public static final int toast_record_cancel_view = 2130903194;
        public static final int top_img = 2130903195;
        /**
         * The umeng_socialize_ layouts fill 2130903196 to 2130903224, leaving the two xlistview_
         * layouts as the top values, 2130903225 and 2130903226.
         */
        public static final int umeng_socialize_actionbar = 2130903196;
        public static final int umeng_socialize_at_item = 2130903197;
        public static final int umeng_socialize_at_overlay = 2130903198;
        public static final int umeng_socialize_at_view = 2130903199;
        public static final int umeng_socialize_base_alert_dialog = 2130903200;
        public static final int umeng_socialize_base_alert_dialog_button = 2130903201;
        public static final int umeng_socialize_bind_select_dialog = 2130903202;
        public static final int umeng_socialize_comment_content = 2130903203;
        public static final int umeng_socialize_comment_detail = 2130903204;
        public static final int umeng_socialize_comment_detail_nomap = 2130903205;
        public static final int umeng_socialize_comment_item = 2130903206;
        public static final int umeng_socialize_comment_more = 2130903207;
        public static final int umeng_socialize_comment_view = 2130903208;
        public static final int umeng_socialize_composer_header = 2130903209;
        public static final int umeng_socialize_failed_load_page = 2130903210;
        public static final int umeng_socialize_full_alert_dialog = 2130903211;
        public static final int umeng_socialize_full_alert_dialog_item = 2130903212;
        public static final int umeng_socialize_full_curtain = 2130903213;
        public static final int umeng_socialize_oauth_dialog = 2130903214;
        public static final int umeng_socialize_post_comment = 2130903215;
        public static final int umeng_socialize_post_comment_platform = 2130903216;
        public static final int umeng_socialize_post_share = 2130903217;
        public static final int umeng_socialize_pull_to_refresh_header = 2130903218;
        public static final int umeng_socialize_shareboard_item = 2130903219;
        public static final int umeng_socialize_simple_spinner_item = 2130903220;
        public static final int umeng_socialize_titile_bar = 2130903221;
        public static final int umeng_socialize_titile_bar_comment = 2130903222;
        public static final int umeng_socialize_ucenter = 2130903223;
        public static final int umeng_socialize_ucenter_platform_item = 2130903224;
        public static final int xlistview_footer = 2130903225;
        public static final int xlistview_header = 2130903226;
    }

    /**
     * Holds 26 animation identifiers that climb by one in listed order, from fade 2130968576 to
     * umeng_socialize_slide_out_from_bottom 2130968601. The field at position p holds 2130968576 +
     * p.
     */
    public static final class AnimRes {

        public static final int fade = 2130968576;
        /**
         * hide_down 2130968577 and hide_up 2130968578 pair with show_down 2130968592 and show_up
         * 2130968593. The name sort splits each pair, so the show_ value is 15 above the hide_
         * value with the same suffix.
         */
        public static final int hide_down = 2130968577;
        public static final int hide_up = 2130968578;
        public static final int hold = 2130968579;
        public static final int loading_pro = 2130968580;
        public static final int play_from_audio_progress = 2130968581;
        public static final int play_to_audio_progress = 2130968582;
        public static final int popup_enter = 2130968583;
        public static final int popup_exit = 2130968584;
        /**
         * The push_ entries take 2130968585 to 2130968591. Each in/out pair with one prefix is
         * adjacent, in before out, e.g. push_bottom_in 2130968585 and push_bottom_out 2130968586,
         * while push_up_in at 2130968591 has no partner.
         */
        public static final int push_bottom_in = 2130968585;
        public static final int push_bottom_out = 2130968586;
        public static final int push_dlg_bottom_in = 2130968587;
        public static final int push_dlg_bottom_out = 2130968588;
        public static final int push_top_in = 2130968589;
        public static final int push_top_out = 2130968590;
        public static final int push_up_in = 2130968591;
        public static final int show_down = 2130968592;
        public static final int show_up = 2130968593;
        public static final int slide_to_left = 2130968594;
        public static final int slide_to_right = 2130968595;
        public static final int umeng_socialize_fade_in = 2130968596;
        public static final int umeng_socialize_fade_out = 2130968597;
        public static final int umeng_socialize_shareboard_animation_in = 2130968598;
        public static final int umeng_socialize_shareboard_animation_out = 2130968599;
        public static final int umeng_socialize_slide_in_from_bottom = 2130968600;
        public static final int umeng_socialize_slide_out_from_bottom = 2130968601;
    }

    /**
     * Holds 650 view identifiers, from on 2131099648 to xlistview_header_hint_textview 2131100297.
     * Values do not follow the listing, but fields that belong together often sit on adjacent
     * values, such as a _view field with its _txt field one above it. These patterns hold only for
     * some groups, so each value must be read from its field rather than derived from a neighbour.
     */
    public static final class IdRes {

        /**
         * The names starting with a capital letter sort first but hold mid-range values:
         * AlipayTitle 2131099893, CropOverlayView 2131099896 and ImageView_image 2131099895.
         * btn_refresh sits between them at 2131099894.
         */
        public static final int AlipayTitle = 2131099893;
        public static final int CropOverlayView = 2131099896;
        public static final int ImageView_image = 2131099895;
        public static final int about_us_view = 2131099853;
        public static final int accept_btn = 2131099715;
        public static final int add_03_txt = 2131099882;
        public static final int add_date_view = 2131099958;
        public static final int add_view = 2131099997;
        /**
         * In one block each _view field is directly followed by its _txt field: age 2131099654 and
         * 2131099655, height 2131099656 and 2131099657, weight 2131099658 and 2131099659,
         * education 2131099660 and 2131099661, profession 2131099662 and 2131099663, addr
         * 2131099664 and 2131099665, hometown 2131099666 and 2131099667, dating_intention
         * 2131099668 and 2131099669.
         */
        public static final int addr_txt = 2131099665;
        public static final int addr_view = 2131099664;
        public static final int advance_03_txt = 2131099883;
        public static final int age_txt = 2131099655;
        public static final int age_view = 2131099654;
        public static final int alert_txt = 2131100165;
        public static final int amount_edit = 2131099796;
        public static final int amount_txt = 2131100072;
        public static final int apply_btn = 2131100059;
        public static final int apply_status_txt = 2131100060;
        public static final int apply_txt = 2131100050;
        /**
         * arrow_01 2131099700 and arrow_02 2131099703 sit in a run: zfb_view 2131099698, zfb_img
         * 2131099699, arrow_01, unipay_view 2131099701, unipay_img 2131099702, arrow_02,
         * service_view 2131099704.
         */
        public static final int arrow_01 = 2131099700;
        public static final int arrow_02 = 2131099703;
        public static final int arrow_img = 2131100089;
        /**
         * arrow_img_01 2131099758 follows front_photo_view 2131099756 and front_photo 2131099757.
         * arrow_img_02 2131099763 follows group_photo_view 2131099759, group_photo 2131099760,
         * auth_title_txt 2131099761 and auth_content_txt 2131099762.
         */
        public static final int arrow_img_01 = 2131099758;
        public static final int arrow_img_02 = 2131099763;
        public static final int arrow_right_img = 2131099982;
        public static final int auth_content_txt = 2131099762;
        public static final int auth_title_txt = 2131099761;
        public static final int avatar_img = 2131099705;
        public static final int avatar_view = 2131100113;
        public static final int back_btn = 2131100125;
        public static final int back_img = 2131099768;
        public static final int base_info_view = 2131099972;
        public static final int book_page_id = 2131099690;
        public static final int bottom_view = 2131099676;
        public static final int btn = 2131099754;
        /**
         * btn1 2131100147 and btn2 2131100148 are unrelated in value to btn_01 to btn_05, which
         * run 2131099905 to 2131099909, and to btn_type_01 to btn_type_04 at 2131099913 to
         * 2131099916.
         */
        public static final int btn1 = 2131100147;
        public static final int btn2 = 2131100148;
        public static final int btn_01 = 2131099905;
        public static final int btn_02 = 2131099906;
        public static final int btn_03 = 2131099907;
        public static final int btn_04 = 2131099908;
        public static final int btn_05 = 2131099909;
        public static final int btn_album = 2131099841;
        public static final int btn_camara = 2131099842;
        /**
         * btn_cancel 2131099712 and btn_sure 2131099713 are followed by center_btn 2131099714 and
         * accept_btn 2131099715. The similarly named cancel_btn and sure_btn are different ids, at
         * 2131099910 and 2131099747.
         */
        public static final int btn_cancel = 2131099712;
        public static final int btn_no = 2131099931;
        public static final int btn_refresh = 2131099894;
        public static final int btn_sure = 2131099713;
        public static final int btn_type_01 = 2131099913;
        public static final int btn_type_02 = 2131099914;
        public static final int btn_type_03 = 2131099915;
        public static final int btn_type_04 = 2131099916;
        public static final int btn_vip = 2131099932;
        public static final int btn_yes = 2131099930;
        /**
         * bust_txt 2131099671 is not next to bust_view 2131100132; it follows bwh_view 2131099670.
         * Waistline, hips, foot_code and m_type keep view then txt, at 2131100133 and 2131100134,
         * 2131100135 and 2131100136, 2131100137 and 2131100138, and 2131100139 and 2131100140.
         */
        public static final int bust_txt = 2131099671;
        public static final int bust_view = 2131100132;
        public static final int bwh_txt = 2131100097;
        public static final int bwh_view = 2131099670;
        public static final int cache_size_txt = 2131099855;
        public static final int camara_img = 2131099693;
        public static final int cancel_btn = 2131099910;
        public static final int center_btn = 2131099714;
        public static final int chat_data_view = 2131099674;
        /**
         * chat_data_view at 2131099674 lies in a run of 23 adjacent values, from
         * keyboardRelativeLayout 2131099673 to data_view 2131099695. The run includes xlistview
         * 2131099675, the input fields at 2131099682 to 2131099684, send_btn 2131099687 and
         * smile_view 2131099688.
         */
        public static final int chat_from_img = 2131100000;
        /**
         * chat_from_map_view 2131100010 and chat_from_mapview 2131100011 are distinct ids whose
         * names differ only by an underscore, as are chat_to_map_view 2131100013 and
         * chat_to_mapview 2131100014. send_err_map lies between the two pairs at 2131100012.
         */
        public static final int chat_from_map_view = 2131100010;
        public static final int chat_from_mapview = 2131100011;
        public static final int chat_from_record_time_txt = 2131100017;
        public static final int chat_from_txt = 2131100015;
        /**
         * chat_from_view 2131099998, from_head_img 2131099999 and chat_from_img 2131100000 are
         * consecutive. chat_to_view 2131100001, content_view 2131100002, chat_to_progress
         * 2131100003, send_err_img 2131100004, chat_to_img 2131100005 and to_head_img 2131100006
         * continue the run.
         */
        public static final int chat_from_view = 2131099998;
        public static final int chat_from_voice = 2131100020;
        public static final int chat_from_voice_img_view = 2131100018;
        /**
         * The voice ids run chat_from_voice_view 2131100016, chat_from_record_time_txt 2131100017,
         * chat_from_voice_img_view 2131100018, red_img 2131100019, chat_from_voice 2131100020.
         * Then come chat_to_txt 2131100021, chat_to_voice_view 2131100022, chat_to_voice_progress
         * 2131100023, chat_to_record_time_txt 2131100024, voice_send_err_img 2131100025,
         * chat_to_voice_img_view 2131100026 and chat_to_voice 2131100027.
         */
        public static final int chat_from_voice_view = 2131100016;
        public static final int chat_to_img = 2131100005;
        public static final int chat_to_map_view = 2131100013;
        public static final int chat_to_mapview = 2131100014;
        public static final int chat_to_progress = 2131100003;
        public static final int chat_to_record_time_txt = 2131100024;
        public static final int chat_to_txt = 2131100021;
        public static final int chat_to_view = 2131100001;
        public static final int chat_to_voice = 2131100027;
        public static final int chat_to_voice_img_view = 2131100026;
        public static final int chat_to_voice_progress = 2131100023;
        public static final int chat_to_voice_view = 2131100022;
        public static final int chat_view = 2131099679;
        public static final int check_box = 2131099838;
        public static final int check_btn = 2131100156;
        public static final int check_img = 2131100029;
        public static final int check_more_txt = 2131100054;
        public static final int city_txt = 2131099745;
        public static final int city_view = 2131099744;
        /**
         * The settings rows are consecutive: share_view 2131099851, feedback_view 2131099852,
         * about_us_view 2131099853, clear_cache_view 2131099854, cache_size_txt 2131099855,
         * update_view 2131099856, version_txt 2131099857 and exit_btn 2131099858.
         */
        public static final int clear_cache_view = 2131099854;
        public static final int clipview = 2131099711;
        public static final int close_btn = 2131099926;
        public static final int code_edit = 2131099834;
        /**
         * The coin ids form triples. coint_view_01 2131099873, coin_01_title 2131099874 and
         * remark_01 2131099875 make the first, with the second at 2131099876 to 2131099878 and the
         * third at 2131099879 to 2131099881. So for n from 1 to 3, coint_view_0n is 2131099870 +
         * 3n. That rule fails for coint_view_04 and coint_view_05, which sit at 2131099871 and
         * 2131099872, whereas the formula would give 2131099882, which is add_03_txt.
         */
        public static final int coin_01_title = 2131099874;
        public static final int coin_02_title = 2131099877;
        public static final int coin_03_title = 2131099880;
        public static final int coin_txt = 2131099870;
        public static final int coint_view_01 = 2131099873;
        public static final int coint_view_02 = 2131099876;
        public static final int coint_view_03 = 2131099879;
        public static final int coint_view_04 = 2131099871;
        public static final int coint_view_05 = 2131099872;
        public static final int common_photo_btn = 2131099940;
        public static final int contact_btn = 2131099677;
        public static final int contact_txt = 2131100051;
        public static final int content_edit = 2131099719;
        public static final int content_txt = 2131099790;
        public static final int content_view = 2131100002;
        public static final int count_value_txt = 2131100128;
        public static final int count_view = 2131099869;
        public static final int create_time_txt = 2131100071;
        public static final int custom_date_btn = 2131099924;
        public static final int custom_edit = 2131099810;
        public static final int data_view = 2131099695;
        /**
         * For N from 1 to 20, date_N_radio holds mRadioGroup's value 2131099813 plus N, e.g.
         * date_20_radio is 2131099833. The names sort 10 to 19 before 1 here, but the values
         * follow N. DrawableRes.date_N_drawable does not keep this rule.
         */
        public static final int date_10_radio = 2131099823;
        public static final int date_11_radio = 2131099824;
        public static final int date_12_radio = 2131099825;
        public static final int date_13_radio = 2131099826;
        public static final int date_14_radio = 2131099827;
        public static final int date_15_radio = 2131099828;
        public static final int date_16_radio = 2131099829;
        public static final int date_17_radio = 2131099830;
        public static final int date_18_radio = 2131099831;
        public static final int date_19_radio = 2131099832;
        public static final int date_1_radio = 2131099814;
        public static final int date_20_radio = 2131099833;
        public static final int date_2_radio = 2131099815;
        public static final int date_3_radio = 2131099816;
        public static final int date_4_radio = 2131099817;
        public static final int date_5_radio = 2131099818;
        public static final int date_6_radio = 2131099819;
        public static final int date_7_radio = 2131099820;
        public static final int date_8_radio = 2131099821;
        public static final int date_9_radio = 2131099822;
        public static final int date_btn = 2131099678;
        public static final int date_content_txt = 2131100049;
        public static final int date_edit = 2131099812;
        public static final int date_remark_view = 2131099809;
        public static final int date_title_txt = 2131099808;
        public static final int date_txt = 2131100062;
        public static final int date_view = 2131100048;
        public static final int dating_intention_txt = 2131099669;
        public static final int dating_intention_view = 2131099668;
        public static final int del_btn = 2131099935;
        public static final int del_voice_btn = 2131099929;
        /**
         * The dialog_ ids climb in this order: dialog_title 2131099897, dialog_divider 2131099898,
         * dialog_message 2131099899, dialog_content_view 2131099900, dialog_button_group
         * 2131099901, left_button 2131099902, dialog_split_v 2131099903, right_button 2131099904.
         */
        public static final int dialog_button_group = 2131099901;
        public static final int dialog_content_view = 2131099900;
        public static final int dialog_divider = 2131099898;
        public static final int dialog_img = 2131099945;
        public static final int dialog_message = 2131099899;
        public static final int dialog_split_v = 2131099903;
        public static final int dialog_title = 2131099897;
        public static final int diamand_logo = 2131099717;
        public static final int diamand_orange_view = 2131099884;
        public static final int diamand_purple_view = 2131099886;
        public static final int diamand_red_view = 2131099885;
        public static final int dinner_date_btn = 2131099923;
        public static final int edit_info_txt = 2131099971;
        public static final int edit_photo_btn = 2131100070;
        public static final int edit_view = 2131099764;
        public static final int education_txt = 2131099661;
        public static final int education_view = 2131099660;
        public static final int entertain_btn = 2131099937;
        public static final int exit_btn = 2131099858;
        public static final int ext_num_txt = 2131100073;
        public static final int faq_txt = 2131099797;
        /**
         * The fee_ buttons run 268 at 2131099783, 698 at 2131099784, 1698 at 2131099785 and 598 at
         * 2131099786. The character sort lists fee_1698_btn first because '1' sorts before '2', so
         * neither the listing nor the number in the name predicts the value.
         */
        public static final int fee_1698_btn = 2131099785;
        public static final int fee_268_btn = 2131099783;
        public static final int fee_598_btn = 2131099786;
        public static final int fee_698_btn = 2131099784;
        public static final int feedback_view = 2131099852;
        public static final int femail_gift_view = 2131099996;
        public static final int femail_logo = 2131099751;
        public static final int femail_view = 2131099750;
        public static final int filter_txt = 2131100159;
        public static final int foot_code_txt = 2131100138;
        public static final int foot_code_view = 2131100137;
        public static final int foot_radio_title_view = 2131100145;
        /**
         * Several _view/_txt pairs keep view first: gender 2131100090 and 2131100091, foot_size
         * 2131100098 and 2131100099, websize 2131100103 and 2131100104. regist_date_view
         * 2131100092 is followed by regist_time_txt 2131100093, whose name differs.
         */
        public static final int foot_size_txt = 2131100099;
        public static final int foot_size_view = 2131100098;
        public static final int foreign_radiogroup = 2131100141;
        public static final int foreign_view = 2131100095;
        public static final int forget_pwd_btn = 2131099777;
        public static final int from_head_img = 2131099999;
        public static final int front_photo = 2131099757;
        public static final int front_photo_view = 2131099756;
        public static final int gender_txt = 2131100091;
        public static final int gender_view = 2131100090;
        public static final int get_code_btn = 2131099835;
        public static final int gift_date_btn = 2131099939;
        public static final int gift_img = 2131100033;
        public static final int gift_list_view = 2131100129;
        public static final int gift_parent_view = 2131100032;
        public static final int gift_remark_txt = 2131100035;
        public static final int gift_title = 2131100126;
        public static final int gift_title_remark = 2131100127;
        public static final int gift_title_txt = 2131099811;
        public static final int gift_txt = 2131100037;
        /**
         * gou_01 2131099799, gou_02 2131099801 and gou_03 2131099803 alternate with wx_view
         * 2131099800 and unionpay_view 2131099802, so each gou_ value is two above the previous
         * one.
         */
        public static final int gou_01 = 2131099799;
        public static final int gou_02 = 2131099801;
        public static final int gou_03 = 2131099803;
        public static final int gou_img = 2131100075;
        public static final int gou_vip = 2131099730;
        public static final int grid = 2131099734;
        /**
         * Three groups each take four adjacent values, in the order view, count text, grid, item.
         * The first is my_photo_view 2131099959, photos_num_txt 2131099960, grid_photo 2131099961
         * and myself_photo_item 2131099962. serect_photo_view to myself_serect_photo_item fill
         * 2131099963 to 2131099966, and video_view to myself_video_item fill 2131099967 to
         * 2131099970.
         */
        public static final int grid_photo = 2131099961;
        public static final int grid_serect_photo = 2131099965;
        public static final int grid_video = 2131099969;
        public static final int group_photo = 2131099760;
        public static final int group_photo_view = 2131099759;
        public static final int headView_Main = 2131100067;
        public static final int head_img = 2131100008;
        public static final int head_list = 2131099772;
        public static final int head_logo_img = 2131100061;
        public static final int head_view = 2131100007;
        public static final int header = 2131100223;
        public static final int height_txt = 2131099657;
        public static final int height_view = 2131099656;
        public static final int hips_txt = 2131100136;
        public static final int hips_view = 2131100135;
        public static final int hometown_txt = 2131099667;
        public static final int hometown_view = 2131099666;
        public static final int horizontalScrollView = 2131100144;
        public static final int ic_certification_img = 2131100131;
        /**
         * ic_vip 2131100120, ic_video 2131100121, ic_identify 2131100122, ic_model 2131100123 and
         * ic_diamand 2131100124 are consecutive, with back_btn following at 2131100125.
         */
        public static final int ic_diamand = 2131100124;
        public static final int ic_identify = 2131100122;
        public static final int ic_model = 2131100123;
        public static final int ic_play_left = 2131100080;
        public static final int ic_play_middle = 2131100084;
        public static final int ic_play_right = 2131100088;
        public static final int ic_record_btn = 2131099681;
        public static final int ic_smile_btn = 2131099685;
        public static final int ic_video = 2131100121;
        public static final int ic_vip = 2131100120;
        public static final int ic_vip_img = 2131100130;
        public static final int identify_btn = 2131099727;
        public static final int identify_txt = 2131099994;
        public static final int identify_txt_arrow = 2131099995;
        public static final int identity_auth_view = 2131099993;
        public static final int image = 2131100056;
        public static final int imageView = 2131100166;
        public static final int image_view = 2131100155;
        public static final int img = 2131100036;
        public static final int img_view = 2131100115;
        public static final int in_radio = 2131100142;
        public static final int income_txt = 2131099742;
        public static final int income_view = 2131099741;
        public static final int input_bg_view = 2131099682;
        public static final int input_edit = 2131099684;
        public static final int input_edit_view = 2131099683;
        public static final int input_pwd_edit = 2131099927;
        public static final int intro_view = 2131100105;
        /**
         * The invite buttons run invite_dinner_btn 2131099920, invite_custom_btn 2131099921,
         * invite_gift_btn 2131099922, then dinner_date_btn 2131099923 and custom_date_btn
         * 2131099924. This is the reverse of the gift, custom, dinner order of the StringRes
         * accept prompts.
         */
        public static final int invite_btn = 2131099943;
        public static final int invite_custom_btn = 2131099921;
        public static final int invite_dinner_btn = 2131099920;
        public static final int invite_gift_btn = 2131099922;
        public static final int invite_list_view = 2131099956;
        public static final int invite_view = 2131100151;
        public static final int iv_photo = 2131099805;
        public static final int keyboardRelativeLayout = 2131099673;
        public static final int label_empty_txt = 2131099980;
        public static final int label_txt = 2131100028;
        /**
         * label_txt_01 to label_txt_06 run 2131099983 to 2131099988, directly after label_txt_view
         * 2131099981 and arrow_right_img 2131099982. The bare label_txt is far off at 2131100028.
         */
        public static final int label_txt_01 = 2131099983;
        public static final int label_txt_02 = 2131099984;
        public static final int label_txt_03 = 2131099985;
        public static final int label_txt_04 = 2131099986;
        public static final int label_txt_05 = 2131099987;
        public static final int label_txt_06 = 2131099988;
        public static final int label_txt_view = 2131099981;
        public static final int label_view = 2131099979;
        public static final int layout = 2131099953;
        public static final int left_button = 2131099902;
        /**
         * left_check_btn 2131100107, middle_check_btn 2131100108 and right_check_btn 2131100109
         * are consecutive in left, middle, right order.
         */
        public static final int left_check_btn = 2131100107;
        public static final int left_listview = 2131099917;
        /**
         * left_pic_img 2131100078, left_pic_status 2131100079 and ic_play_left 2131100080 are each
         * four below their middle counterparts at 2131100082 to 2131100084, and the right ones at
         * 2131100086 to 2131100088 are four above those. middle_view 2131100081 and right_view
         * 2131100085 come before their groups, but left_view is 2131099707, and the slot at
         * 2131100077 holds no_data_view.
         */
        public static final int left_pic_img = 2131100078;
        public static final int left_pic_status = 2131100079;
        public static final int left_txt = 2131100152;
        public static final int left_view = 2131099707;
        /**
         * list 2131099697, listview 2131099919 and listView 2131100191 are three separate ids;
         * Java names are case-sensitive, so changing one letter's case selects another value. The
         * same holds for image 2131100056, imageView 2131100166, image_view 2131100155, img
         * 2131100036 and img_view 2131100115.
         */
        public static final int list = 2131099697;
        public static final int listView = 2131100191;
        public static final int listview = 2131099919;
        public static final int load_data_err_view = 2131100063;
        public static final int load_view = 2131100066;
        public static final int loading = 2131099890;
        public static final int loc_img = 2131099694;
        public static final int loc_txt = 2131100031;
        public static final int loc_view = 2131100094;
        public static final int lock_image = 2131100057;
        public static final int lock_img = 2131100047;
        public static final int login_btn = 2131099776;
        public static final int logo_img = 2131100040;
        public static final int love_about_edit = 2131099778;
        /**
         * love_about_txt 2131099974 and love_about_txt_arrow 2131099975 are adjacent, as are
         * sex_about_txt and its arrow (2131099977, 2131099978), member_level_txt and its arrow
         * (2131099990, 2131099991), and identify_txt and its arrow (2131099994, 2131099995).
         * profession_auth_txt 2131099749 has its arrow at 2131099992.
         */
        public static final int love_about_txt = 2131099974;
        public static final int love_about_txt_arrow = 2131099975;
        public static final int mHackyViewPager = 2131099767;
        public static final int mRadioGroup = 2131099813;
        public static final int mViewPager = 2131099689;
        public static final int m_type_txt = 2131100140;
        public static final int m_type_view = 2131100139;
        public static final int mail_logo = 2131099753;
        public static final int mail_view = 2131099752;
        public static final int mainView = 2131099891;
        public static final int map = 2131099773;
        public static final int marriage_txt = 2131099736;
        public static final int marriage_view = 2131099735;
        public static final int media_toggle_view = 2131099845;
        public static final int member_level_txt = 2131099990;
        public static final int member_level_txt_arrow = 2131099991;
        public static final int member_rank_view = 2131099989;
        public static final int middle_check_btn = 2131100108;
        public static final int middle_listview = 2131099951;
        public static final int middle_pic_img = 2131100082;
        public static final int middle_pic_status = 2131100083;
        public static final int middle_view = 2131100081;
        public static final int mind_img = 2131099787;
        public static final int mind_txt = 2131100034;
        public static final int money_txt = 2131099798;
        public static final int more_txt = 2131100052;
        public static final int more_view = 2131099691;
        public static final int move_serect_btn = 2131099934;
        public static final int msg_title_txt = 2131099788;
        public static final int msg_txt = 2131100009;
        public static final int myGrid = 2131099791;
        public static final int my_custom_date_btn = 2131099938;
        public static final int my_photo_view = 2131099959;
        public static final int my_video_txt = 2131099740;
        public static final int my_video_view = 2131099739;
        public static final int myself_photo_item = 2131099962;
        public static final int myself_serect_photo_item = 2131099966;
        public static final int myself_video_item = 2131099970;
        public static final int nationality_txt = 2131100096;
        public static final int near_view = 2131099733;
        public static final int next_btn = 2131099804;
        public static final int nick_edit = 2131099836;
        public static final int nick_name_txt = 2131100039;
        public static final int nick_txt = 2131099706;
        public static final int no_data_view = 2131100077;
        public static final int no_date_msg_txt = 2131099957;
        public static final int no_phos_txt = 2131100041;
        public static final int num_txt = 2131099769;
        /**
         * on 2131099648, onTouch 2131099649 and off 2131099650 are the three lowest IdRes values,
         * in that order rather than the listed off, on, onTouch.
         */
        public static final int off = 2131099650;
        public static final int on = 2131099648;
        public static final int onTouch = 2131099649;
        public static final int option_txt = 2131100154;
        public static final int option_view = 2131099680;
        public static final int org_pwd_edit = 2131099840;
        public static final int other = 2131099942;
        public static final int out_radio = 2131100143;
        public static final int p_view = 2131100055;
        public static final int pager = 2131099887;
        public static final int parent = 2131100030;
        public static final int parent_view = 2131100149;
        public static final int path_headimage = 2131100068;
        public static final int pay_name_txt = 2131100044;
        public static final int pay_num_txt = 2131100114;
        public static final int pay_title_txt = 2131099795;
        public static final int pay_txt = 2131100069;
        public static final int phone_edit = 2131099774;
        public static final int phos_num_txt = 2131100042;
        public static final int photo_btn = 2131099722;
        public static final int photo_img = 2131099692;
        public static final int photo_num_txt = 2131100118;
        public static final int photo_txt = 2131099738;
        public static final int photo_view = 2131099737;
        public static final int photos_num_txt = 2131099960;
        public static final int pic = 2131099710;
        public static final int play_img = 2131100046;
        public static final int play_voice_btn = 2131099928;
        /**
         * point_01 to point_04 run 2131099779 to 2131099782, but point_05 and point_06 sit at
         * 2131099860 and 2131099861. point_01 + 4 gives 2131099783, which is fee_268_btn, not
         * point_05.
         */
        public static final int point_01 = 2131099779;
        public static final int point_02 = 2131099780;
        public static final int point_03 = 2131099781;
        public static final int point_04 = 2131099782;
        public static final int point_05 = 2131099860;
        public static final int point_06 = 2131099861;
        public static final int point_txt = 2131099912;
        public static final int points_love_view = 2131099973;
        public static final int points_sexy_view = 2131099976;
        public static final int privacy_photo_btn = 2131099941;
        public static final int pro = 2131099936;
        public static final int profession_auth_txt = 2131099749;
        public static final int profession_auth_txt_arrow = 2131099992;
        public static final int profession_auth_view = 2131099748;
        public static final int profession_btn = 2131099728;
        public static final int profession_txt = 2131099663;
        public static final int profession_view = 2131099662;
        public static final int profile_view = 2131100150;
        public static final int progress_bar_parent = 2131100237;
        public static final int progressbar = 2131099792;
        public static final int protocal_txt = 2131099839;
        public static final int protocal_view = 2131099651;
        public static final int publish_txt = 2131100160;
        /**
         * The pull_to_refresh_ ids run progress 2131100261, image 2131100262, text 2131100263,
         * updated_at 2131100264. image, listed first, is second in value.
         */
        public static final int pull_to_refresh_image = 2131100262;
        public static final int pull_to_refresh_progress = 2131100261;
        public static final int pull_to_refresh_text = 2131100263;
        public static final int pull_to_refresh_updated_at = 2131100264;
        public static final int pwd_edit = 2131099775;
        public static final int qq_img = 2131099867;
        public static final int qqkj_img = 2131099866;
        public static final int radioGroup = 2131100146;
        public static final int radioGroupTop = 2131100162;
        /**
         * radio_01 2131100163 and radio_02 2131100164 follow radio_title_view 2131100161 and
         * radioGroupTop 2131100162, while radioGroup is a separate id at 2131100146.
         */
        public static final int radio_01 = 2131100163;
        public static final int radio_02 = 2131100164;
        public static final int radio_title_view = 2131100161;
        /**
         * reason_01_btn to reason_03_btn run 2131099946 to 2131099948, just after dialog_img
         * 2131099945 and before update_progress 2131099949.
         */
        public static final int reason_01_btn = 2131099946;
        public static final int reason_02_btn = 2131099947;
        public static final int reason_03_btn = 2131099948;
        public static final int recharge_btn = 2131099944;
        public static final int record_btn = 2131099723;
        public static final int record_voice_btn = 2131099686;
        public static final int red_img = 2131100019;
        public static final int refresh_btn = 2131100065;
        public static final int regist_date_view = 2131100092;
        public static final int regist_time_txt = 2131100093;
        public static final int remark_01 = 2131099875;
        public static final int remark_02 = 2131099878;
        public static final int remark_03 = 2131099881;
        /**
         * remark_level_01_txt to remark_level_05_txt are not consecutive: 2131099720, 2131099721,
         * 2131099724, 2131099726 and 2131099729. Between them lie photo_btn 2131099722, record_btn
         * 2131099723, video_btn 2131099725, identify_btn 2131099727 and profession_btn 2131099728.
         */
        public static final int remark_level_01_txt = 2131099720;
        public static final int remark_level_02_txt = 2131099721;
        public static final int remark_level_03_txt = 2131099724;
        public static final int remark_level_04_txt = 2131099726;
        public static final int remark_level_05_txt = 2131099729;
        public static final int remark_txt = 2131099807;
        public static final int remind_txt = 2131099868;
        public static final int report_btn = 2131099925;
        public static final int repwd_edit = 2131099837;
        public static final int reset_btn = 2131099746;
        public static final int right_button = 2131099904;
        public static final int right_check_btn = 2131100109;
        public static final int right_listview = 2131099918;
        public static final int right_pic_img = 2131100086;
        public static final int right_pic_status = 2131100087;
        public static final int right_txt = 2131100119;
        public static final int right_view = 2131100085;
        public static final int scrollview = 2131099793;
        /**
         * search_edit 2131099708 comes just before search_btn 2131099709, while search_text is
         * unrelated at 2131100190.
         */
        public static final int search_btn = 2131099709;
        public static final int search_edit = 2131099708;
        public static final int search_text = 2131100190;
        public static final int section = 2131100185;
        public static final int selected_image_layout = 2131099794;
        public static final int send_btn = 2131099687;
        public static final int send_err_img = 2131100004;
        public static final int send_err_map = 2131100012;
        public static final int serect_photo_view = 2131099963;
        public static final int serect_photos_num_txt = 2131099964;
        public static final int service_view = 2131099704;
        public static final int set_cover_btn = 2131099933;
        public static final int settings_network_txt = 2131100064;
        public static final int sex_about_txt = 2131099977;
        public static final int sex_about_txt_arrow = 2131099978;
        public static final int sexy_about_edit = 2131099859;
        public static final int share_view = 2131099851;
        public static final int sina_img = 2131099864;
        public static final int single_btn = 2131099952;
        public static final int slideBar = 2131100192;
        public static final int smile_view = 2131099688;
        public static final int star_txt = 2131100167;
        public static final int start_btn = 2131100076;
        public static final int status_txt = 2131099716;
        public static final int style_txt = 2131100101;
        public static final int sub_btn = 2131099672;
        public static final int summary_txt = 2131100106;
        public static final int sure_btn = 2131099747;
        /**
         * switch_01 to switch_05 run 2131099846 to 2131099850, so switch_0n is 2131099845 + n.
         * 2131099845 itself is media_toggle_view.
         */
        public static final int switch_01 = 2131099846;
        public static final int switch_02 = 2131099847;
        public static final int switch_03 = 2131099848;
        public static final int switch_04 = 2131099849;
        public static final int switch_05 = 2131099850;
        public static final int tel_btn = 2131099950;
        public static final int tel_txt = 2131100102;
        public static final int tel_view = 2131099652;
        public static final int tencentwb_img = 2131099865;
        public static final int thumb_image = 2131100116;
        public static final int time_txt = 2131099789;
        /**
         * IdRes.title at 2131100188 is separate from LayoutRes.title and DrawableRes.title.
         * title_view 2131099653, title_bar 2131099696 and title_txt 2131099911 are three more
         * separate ids.
         */
        public static final int title = 2131100188;
        public static final int title_bar = 2131099696;
        public static final int title_radio = 2131099771;
        public static final int title_txt = 2131099911;
        public static final int title_view = 2131099653;
        public static final int to_head_img = 2131100006;
        public static final int to_login_btn = 2131099770;
        public static final int top_btn = 2131100058;
        public static final int top_num_txt = 2131100112;
        public static final int top_view = 2131100038;
        public static final int txt = 2131099765;
        public static final int type_name_txt = 2131100074;
        public static final int type_view = 2131100100;
        /**
         * The umeng_socialize_ ids spread over 2131100168 to 2131100290, mixed with other ids such
         * as section 2131100185, title 2131100188, search_text 2131100190, listView 2131100191,
         * slideBar 2131100192, header 2131100223 and progress_bar_parent 2131100237. The prefix
         * alone does not define a value range.
         */
        public static final int umeng_socialize_action_comment_im = 2131100170;
        public static final int umeng_socialize_action_comment_tv = 2131100171;
        public static final int umeng_socialize_action_like_tv = 2131100175;
        public static final int umeng_socialize_action_pv_im = 2131100183;
        public static final int umeng_socialize_action_pv_tv = 2131100184;
        public static final int umeng_socialize_action_share_im = 2131100178;
        public static final int umeng_socialize_action_share_tv = 2131100179;
        public static final int umeng_socialize_action_user_center_im = 2131100181;
        public static final int umeng_socialize_action_user_center_tv = 2131100182;
        public static final int umeng_socialize_alert_body = 2131100195;
        public static final int umeng_socialize_alert_button = 2131100197;
        public static final int umeng_socialize_alert_footer = 2131100196;
        public static final int umeng_socialize_avatar_imv = 2131100186;
        public static final int umeng_socialize_bind_cancel = 2131100204;
        public static final int umeng_socialize_bind_douban = 2131100202;
        public static final int umeng_socialize_bind_no_tip = 2131100203;
        public static final int umeng_socialize_bind_qzone = 2131100198;
        public static final int umeng_socialize_bind_renren = 2131100201;
        public static final int umeng_socialize_bind_sina = 2131100200;
        public static final int umeng_socialize_bind_tel = 2131100199;
        public static final int umeng_socialize_comment_avatar = 2131100207;
        public static final int umeng_socialize_comment_bt = 2131100169;
        public static final int umeng_socialize_comment_item = 2131100205;
        public static final int umeng_socialize_comment_item_content = 2131100209;
        public static final int umeng_socialize_comment_item_has_location = 2131100211;
        public static final int umeng_socialize_comment_item_name = 2131100208;
        public static final int umeng_socialize_comment_item_profile_gp = 2131100206;
        public static final int umeng_socialize_comment_item_time = 2131100210;
        public static final int umeng_socialize_comment_list = 2131100221;
        public static final int umeng_socialize_comment_list_progress = 2131100222;
        public static final int umeng_socialize_comment_more_root = 2131100215;
        public static final int umeng_socialize_comment_write = 2131100220;
        public static final int umeng_socialize_content = 2131100216;
        public static final int umeng_socialize_divider = 2131100290;
        public static final int umeng_socialize_first_area = 2131100227;
        public static final int umeng_socialize_first_area_title = 2131100226;
        public static final int umeng_socialize_follow = 2131100235;
        public static final int umeng_socialize_follow_check = 2131100236;
        public static final int umeng_socialize_follow_layout = 2131100253;
        public static final int umeng_socialize_full_alert_dialog_divider = 2131100233;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131100230;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131100232;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131100231;
        public static final int umeng_socialize_funcation_area = 2131100168;
        public static final int umeng_socialize_ic = 2131100278;
        public static final int umeng_socialize_icon = 2131100287;
        public static final int umeng_socialize_info = 2131100214;
        public static final int umeng_socialize_like_bt = 2131100172;
        public static final int umeng_socialize_like_bt_progress = 2131100176;
        public static final int umeng_socialize_like_bt_show = 2131100173;
        public static final int umeng_socialize_like_icon = 2131100174;
        public static final int umeng_socialize_line_edit = 2131100219;
        public static final int umeng_socialize_line_serach = 2131100189;
        public static final int umeng_socialize_load_error = 2131100276;
        public static final int umeng_socialize_location_ic = 2131100243;
        public static final int umeng_socialize_location_progressbar = 2131100244;
        public static final int umeng_socialize_loginAddr = 2131100283;
        public static final int umeng_socialize_loginButton = 2131100282;
        public static final int umeng_socialize_loginNm = 2131100280;
        public static final int umeng_socialize_login_switch = 2131100281;
        public static final int umeng_socialize_map = 2131100212;
        public static final int umeng_socialize_map_invisable = 2131100213;
        public static final int umeng_socialize_msg = 2131100288;
        public static final int umeng_socialize_pb = 2131100218;
        public static final int umeng_socialize_post_comment_bottom_area = 2131100239;
        public static final int umeng_socialize_post_comment_edittext = 2131100246;
        public static final int umeng_socialize_post_comment_fetch_img = 2131100240;
        public static final int umeng_socialize_post_comment_location = 2131100241;
        public static final int umeng_socialize_post_comment_previewImg = 2131100242;
        public static final int umeng_socialize_post_comment_titlebar = 2131100238;
        public static final int umeng_socialize_post_cws_ic = 2131100247;
        public static final int umeng_socialize_post_cws_selected = 2131100248;
        public static final int umeng_socialize_post_fetch_image = 2131100252;
        public static final int umeng_socialize_post_ws_area = 2131100245;
        public static final int umeng_socialize_progress = 2131100193;
        public static final int umeng_socialize_second_area = 2131100229;
        public static final int umeng_socialize_second_area_title = 2131100228;
        public static final int umeng_socialize_share_area = 2131100284;
        public static final int umeng_socialize_share_at = 2131100255;
        public static final int umeng_socialize_share_bottom_area = 2131100251;
        public static final int umeng_socialize_share_bt = 2131100177;
        public static final int umeng_socialize_share_config_area = 2131100286;
        public static final int umeng_socialize_share_edittext = 2131100259;
        public static final int umeng_socialize_share_location = 2131100254;
        public static final int umeng_socialize_share_previewImg = 2131100256;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131100258;
        public static final int umeng_socialize_share_previewImg_remove = 2131100257;
        public static final int umeng_socialize_share_root = 2131100249;
        public static final int umeng_socialize_share_titlebar = 2131100250;
        public static final int umeng_socialize_share_tv = 2131100285;
        public static final int umeng_socialize_share_word_num = 2131100260;
        public static final int umeng_socialize_shareboard_image = 2131100265;
        public static final int umeng_socialize_shareboard_pltform_name = 2131100266;
        public static final int umeng_socialize_spinner_img = 2131100267;
        public static final int umeng_socialize_spinner_txt = 2131100268;
        public static final int umeng_socialize_text = 2131100217;
        public static final int umeng_socialize_text_view = 2131100187;
        public static final int umeng_socialize_tipinfo = 2131100194;
        public static final int umeng_socialize_title = 2131100224;
        public static final int umeng_socialize_title_bar_leftBt = 2131100269;
        public static final int umeng_socialize_title_bar_middleTv = 2131100270;
        public static final int umeng_socialize_title_bar_middle_tab = 2131100271;
        public static final int umeng_socialize_title_bar_rightBt = 2131100274;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131100275;
        public static final int umeng_socialize_title_middle_left = 2131100272;
        public static final int umeng_socialize_title_middle_right = 2131100273;
        public static final int umeng_socialize_title_tv = 2131100279;
        public static final int umeng_socialize_titlebar = 2131100234;
        public static final int umeng_socialize_toggle = 2131100289;
        public static final int umeng_socialize_ucenter_info = 2131100277;
        public static final int umeng_socialize_user_center_bt = 2131100180;
        public static final int umeng_xp_ScrollView = 2131100225;
        /**
         * unionpay_view 2131099802 and unipay_view 2131099701 are separate ids with similar names,
         * in different blocks.
         */
        public static final int unionpay_view = 2131099802;
        public static final int unipay_img = 2131099702;
        public static final int unipay_view = 2131099701;
        public static final int unit_txt = 2131099955;
        public static final int up_btn = 2131099755;
        public static final int up_btn_vip = 2131099732;
        public static final int update_progress = 2131099949;
        public static final int update_pwd_view = 2131099844;
        public static final int update_view = 2131099856;
        public static final int upgrade_btn = 2131099718;
        public static final int upgrade_content_txt = 2131099889;
        public static final int upgrade_title_txt = 2131099888;
        public static final int upload_btn = 2131099843;
        public static final int value_txt = 2131100045;
        public static final int value_view = 2131100043;
        public static final int version_txt = 2131099857;
        public static final int video_btn = 2131099725;
        public static final int video_num_txt = 2131099968;
        public static final int video_title = 2131100117;
        public static final int video_view = 2131099967;
        public static final int vip_img = 2131100053;
        public static final int vip_txt = 2131099743;
        public static final int vip_view = 2131099731;
        public static final int visitor_txt = 2131100158;
        public static final int voice_send_err_img = 2131100025;
        public static final int waistline_txt = 2131100134;
        public static final int waistline_view = 2131100133;
        public static final int warn_icon = 2131100157;
        public static final int warn_img = 2131100153;
        public static final int warn_num_txt = 2131100111;
        public static final int warn_view = 2131100110;
        public static final int webView = 2131099892;
        public static final int website_edit = 2131099766;
        public static final int website_view = 2131099806;
        public static final int websize_txt = 2131100104;
        public static final int websize_view = 2131100103;
        public static final int weight_txt = 2131099659;
        public static final int weight_view = 2131099658;
        public static final int wheel = 2131099954;
        /**
         * The six _img ids from wx_img 2131099862 to qq_img 2131099867 are consecutive, directly
         * after point_06 at 2131099861, and their value order differs from their name order.
         */
        public static final int wx_img = 2131099862;
        public static final int wx_view = 2131099800;
        public static final int wxcircle_img = 2131099863;
        public static final int xlistview = 2131099675;
        /**
         * The xlistview_ view ids are the top IdRes values: footer content 2131100291, footer
         * progressbar 2131100292, footer hint 2131100293, header content 2131100294, header arrow
         * 2131100295, header progressbar 2131100296 and header hint 2131100297. The bare xlistview
         * id is far lower, at 2131099675.
         */
        public static final int xlistview_footer_content = 2131100291;
        public static final int xlistview_footer_hint_textview = 2131100293;
        public static final int xlistview_footer_progressbar = 2131100292;
        public static final int xlistview_header_arrow = 2131100295;
        public static final int xlistview_header_content = 2131100294;
        public static final int xlistview_header_hint_textview = 2131100297;
        public static final int xlistview_header_progressbar = 2131100296;
        public static final int zfb_img = 2131099699;
        public static final int zfb_view = 2131099698;
    }

    /**
     * Holds 717 drawable identifiers that climb by one in listed order, from
     * account_upgrade_drawable 2130837504 to zi_txt_bg 2130838220, so position p holds 2130837504
     * + p. The listing is ordered by characters, so numbered names without zero padding are not in
     * numeric order.
     */
    public static final class DrawableRes {

        public static final int account_upgrade_drawable = 2130837504;
        public static final int album_avatar_bg = 2130837505;
        public static final int album_check_bg = 2130837506;
        public static final int album_not_pass_bg = 2130837507;
        public static final int app_bg_drawable = 2130837508;
        public static final int auth_upgrade_drawable = 2130837509;
        /**
         * A state pair sorts _n before _s, so the two sit on adjacent values with _s one higher,
         * as back_btn_n 2130837510 and back_btn_s 2130837511. Where a _drawable entry shares the
         * prefix, its place depends on the characters: back_drawable follows its pair at
         * 2130837512, but back_key_drawable at 2130837513 precedes back_key_n and back_key_s.
         */
        public static final int back_btn_n = 2130837510;
        public static final int back_btn_s = 2130837511;
        public static final int back_drawable = 2130837512;
        public static final int back_key_drawable = 2130837513;
        public static final int back_key_n = 2130837514;
        public static final int back_key_s = 2130837515;
        public static final int back_scan_btn_drawable = 2130837516;
        public static final int back_scan_btn_n = 2130837517;
        public static final int back_scan_btn_s = 2130837518;
        public static final int bg_page_txt = 2130837519;
        public static final int bottom_bar = 2130837520;
        public static final int bottom_bar_bg = 2130837521;
        public static final int btn_drawable = 2130837522;
        public static final int button_s = 2130837523;
        public static final int button_u = 2130837524;
        public static final int certification_bar_bg_s = 2130837525;
        public static final int certification_bar_bg_u = 2130837526;
        public static final int certification_bg_drawable = 2130837527;
        public static final int chat_from_bg_drawable = 2130837528;
        public static final int chat_from_bg_normal = 2130837529;
        public static final int chat_from_bg_pressed = 2130837530;
        /**
         * chat_from_voice_00 to chat_from_voice_03 use two-digit suffixes, so name order equals
         * numeric order and the values run 2130837531 to 2130837534. chat_to_voice_00 to
         * chat_to_voice_03 follow the same rule at 2130837541 to 2130837544.
         */
        public static final int chat_from_voice_00 = 2130837531;
        public static final int chat_from_voice_01 = 2130837532;
        public static final int chat_from_voice_02 = 2130837533;
        public static final int chat_from_voice_03 = 2130837534;
        public static final int chat_more_btn_drawable = 2130837535;
        public static final int chat_more_list_bg_n = 2130837536;
        public static final int chat_more_list_bg_s = 2130837537;
        public static final int chat_to_bg_drawable = 2130837538;
        public static final int chat_to_bg_normal = 2130837539;
        public static final int chat_to_bg_pressed = 2130837540;
        public static final int chat_to_voice_00 = 2130837541;
        public static final int chat_to_voice_01 = 2130837542;
        public static final int chat_to_voice_02 = 2130837543;
        public static final int chat_to_voice_03 = 2130837544;
        public static final int check_box_s = 2130837545;
        public static final int check_box_u = 2130837546;
        public static final int check_more_btn_drawable = 2130837547;
        public static final int check_more_btn_n = 2130837548;
        public static final int check_more_btn_s = 2130837549;
        public static final int checkbox_drawable = 2130837550;
        public static final int choose_genter_bg = 2130837551;
        public static final int close_btn_s = 2130837552;
        public static final int close_btn_u = 2130837553;
        public static final int close_drawable = 2130837554;
        /**
         * Most common_*_btn groups are triples of _drawable, _n and _s, e.g. blue at 2130837555 to
         * 2130837557, gray at 2130837561 to 2130837563, white at 2130837565 to 2130837567 and zi
         * at 2130837568 to 2130837570. The plain common_btn group instead uses _s and _u, at
         * 2130837558 to 2130837560.
         */
        public static final int common_blue_btn_drawable = 2130837555;
        public static final int common_blue_btn_n = 2130837556;
        public static final int common_blue_btn_s = 2130837557;
        public static final int common_btn_drawable = 2130837558;
        public static final int common_btn_s = 2130837559;
        public static final int common_btn_u = 2130837560;
        public static final int common_gray_btn_drawable = 2130837561;
        public static final int common_gray_btn_n = 2130837562;
        public static final int common_gray_btn_s = 2130837563;
        public static final int common_refresh_btn_drawable = 2130837564;
        public static final int common_white_btn_drawable = 2130837565;
        public static final int common_white_btn_n = 2130837566;
        public static final int common_white_btn_s = 2130837567;
        public static final int common_zi_btn_drawable = 2130837568;
        public static final int common_zi_btn_n = 2130837569;
        public static final int common_zi_btn_s = 2130837570;
        public static final int contact_clear_drawable = 2130837571;
        public static final int corners_10_white = 2130837572;
        public static final int custom_edit_bg = 2130837573;
        public static final int data = 2130837574;
        /**
         * The date_N_drawable names are unpadded, so the listing runs 10 to 19, then 1, 20 and 2
         * to 9: date_10_drawable is 2130837575, date_1_drawable 2130837585, date_20_drawable
         * 2130837586, date_2_drawable 2130837587 and date_9_drawable 2130837594. Unlike
         * IdRes.date_N_radio, subtracting a base from these values does not give N.
         */
        public static final int date_10_drawable = 2130837575;
        public static final int date_11_drawable = 2130837576;
        public static final int date_12_drawable = 2130837577;
        public static final int date_13_drawable = 2130837578;
        public static final int date_14_drawable = 2130837579;
        public static final int date_15_drawable = 2130837580;
        public static final int date_16_drawable = 2130837581;
        public static final int date_17_drawable = 2130837582;
        public static final int date_18_drawable = 2130837583;
        public static final int date_19_drawable = 2130837584;
        public static final int date_1_drawable = 2130837585;
        public static final int date_20_drawable = 2130837586;
        public static final int date_2_drawable = 2130837587;
        public static final int date_3_drawable = 2130837588;
        public static final int date_4_drawable = 2130837589;
        public static final int date_5_drawable = 2130837590;
        public static final int date_6_drawable = 2130837591;
        public static final int date_7_drawable = 2130837592;
        public static final int date_8_drawable = 2130837593;
        public static final int date_9_drawable = 2130837594;
        public static final int default_user_head = 2130837595;
        public static final int del_btn_drawable = 2130837596;
        public static final int dialog_bg_click = 2130837597;
        public static final int dialog_bg_normal = 2130837598;
        public static final int dialog_button_colorlist = 2130837599;
        public static final int dialog_button_submit = 2130837600;
        public static final int dialog_cut_line = 2130837601;
        public static final int dialog_split_h = 2130837602;
        public static final int dialog_split_v = 2130837603;
        public static final int dlg_bg = 2130837604;
        public static final int edit_bg_drawable = 2130837605;
        public static final int edit_btn_drawable = 2130837606;
        public static final int edit_femail_btn_drawable = 2130837607;
        public static final int edit_femail_n = 2130837608;
        public static final int edit_femail_s = 2130837609;
        public static final int edit_n = 2130837610;
        public static final int edit_photo_femail = 2130837611;
        public static final int edit_photo_mail = 2130837612;
        public static final int edit_s = 2130837613;
        public static final int empty_my_pic = 2130837614;
        public static final int gift_btn_drawable = 2130837615;
        public static final int gift_btn_n = 2130837616;
        public static final int gift_btn_s = 2130837617;
        public static final int gray_bg_u = 2130837618;
        public static final int ic_about = 2130837619;
        public static final int ic_account_upgrade_n = 2130837620;
        public static final int ic_account_upgrade_s = 2130837621;
        public static final int ic_action_center = 2130837622;
        public static final int ic_action_record = 2130837623;
        public static final int ic_add = 2130837624;
        public static final int ic_add_btn_n = 2130837625;
        public static final int ic_add_btn_s = 2130837626;
        public static final int ic_add_drawable = 2130837627;
        public static final int ic_add_vip = 2130837628;
        public static final int ic_album = 2130837629;
        public static final int ic_apply = 2130837630;
        public static final int ic_apply_drawable = 2130837631;
        public static final int ic_apply_n = 2130837632;
        public static final int ic_apply_s = 2130837633;
        public static final int ic_arrow_purple = 2130837634;
        public static final int ic_arrow_right = 2130837635;
        public static final int ic_arrow_right_s = 2130837636;
        public static final int ic_arrow_right_selector = 2130837637;
        public static final int ic_arrow_white = 2130837638;
        public static final int ic_auth_bl = 2130837639;
        public static final int ic_auth_student = 2130837640;
        public static final int ic_auth_sys = 2130837641;
        public static final int ic_auth_upgrade_n = 2130837642;
        public static final int ic_auth_upgrade_s = 2130837643;
        public static final int ic_backout = 2130837644;
        public static final int ic_bl = 2130837645;
        public static final int ic_camara_drawable = 2130837646;
        public static final int ic_camara_n = 2130837647;
        public static final int ic_camara_s = 2130837648;
        public static final int ic_chat = 2130837649;
        public static final int ic_chat_friends = 2130837650;
        public static final int ic_chat_loc = 2130837651;
        public static final int ic_chat_red_point = 2130837652;
        public static final int ic_clear_drawable = 2130837653;
        public static final int ic_clear_n = 2130837654;
        public static final int ic_clear_s = 2130837655;
        public static final int ic_clear_u = 2130837656;
        public static final int ic_clock = 2130837657;
        public static final int ic_contact_clear_drawable = 2130837658;
        public static final int ic_contact_clear_n = 2130837659;
        public static final int ic_contact_clear_s = 2130837660;
        public static final int ic_contact_drawable = 2130837661;
        public static final int ic_contact_n = 2130837662;
        public static final int ic_contact_s = 2130837663;
        public static final int ic_date = 2130837664;
        /**
         * Each ic_date_N pair keeps _s one above _n, e.g. ic_date_10_n 2130837665 and ic_date_10_s
         * 2130837666. The pairs are ordered by characters, so the pair for 1 sits at 2130837685
         * and 2130837686, after the pair for 19.
         */
        public static final int ic_date_10_n = 2130837665;
        public static final int ic_date_10_s = 2130837666;
        public static final int ic_date_11_n = 2130837667;
        public static final int ic_date_11_s = 2130837668;
        public static final int ic_date_12_n = 2130837669;
        public static final int ic_date_12_s = 2130837670;
        public static final int ic_date_13_n = 2130837671;
        public static final int ic_date_13_s = 2130837672;
        public static final int ic_date_14_n = 2130837673;
        public static final int ic_date_14_s = 2130837674;
        public static final int ic_date_15_n = 2130837675;
        public static final int ic_date_15_s = 2130837676;
        public static final int ic_date_16_n = 2130837677;
        public static final int ic_date_16_s = 2130837678;
        public static final int ic_date_17_n = 2130837679;
        public static final int ic_date_17_s = 2130837680;
        public static final int ic_date_18_n = 2130837681;
        public static final int ic_date_18_s = 2130837682;
        public static final int ic_date_19_n = 2130837683;
        public static final int ic_date_19_s = 2130837684;
        public static final int ic_date_1_n = 2130837685;
        public static final int ic_date_1_s = 2130837686;
        public static final int ic_date_20_n = 2130837687;
        public static final int ic_date_20_s = 2130837688;
        public static final int ic_date_2_n = 2130837689;
        public static final int ic_date_2_s = 2130837690;
        public static final int ic_date_3_n = 2130837691;
        public static final int ic_date_3_s = 2130837692;
        public static final int ic_date_4_n = 2130837693;
        public static final int ic_date_4_s = 2130837694;
        public static final int ic_date_5_n = 2130837695;
        public static final int ic_date_5_s = 2130837696;
        public static final int ic_date_6_n = 2130837697;
        public static final int ic_date_6_s = 2130837698;
        public static final int ic_date_7_n = 2130837699;
        public static final int ic_date_7_s = 2130837700;
        public static final int ic_date_8_n = 2130837701;
        public static final int ic_date_8_s = 2130837702;
        public static final int ic_date_9_n = 2130837703;
        public static final int ic_date_9_s = 2130837704;
        public static final int ic_del_n = 2130837705;
        public static final int ic_del_s = 2130837706;
        public static final int ic_dlg_loading = 2130837707;
        public static final int ic_do_drawable = 2130837708;
        public static final int ic_do_n = 2130837709;
        public static final int ic_do_s = 2130837710;
        public static final int ic_empty_photo = 2130837711;
        public static final int ic_femail = 2130837712;
        public static final int ic_front_pic = 2130837713;
        public static final int ic_gift_drawable = 2130837714;
        public static final int ic_gift_n = 2130837715;
        public static final int ic_gift_s = 2130837716;
        public static final int ic_gift_vip = 2130837717;
        public static final int ic_gou = 2130837718;
        public static final int ic_group_pic = 2130837719;
        public static final int ic_house = 2130837720;
        public static final int ic_identify = 2130837721;
        public static final int ic_imgs = 2130837722;
        public static final int ic_key = 2130837723;
        public static final int ic_keyboard_btn_drawable = 2130837724;
        public static final int ic_keyboard_btn_n = 2130837725;
        public static final int ic_keyboard_btn_s = 2130837726;
        public static final int ic_ku = 2130837727;
        public static final int ic_label_check = 2130837728;
        public static final int ic_label_femail_bg = 2130837729;
        public static final int ic_label_mail_bg = 2130837730;
        public static final int ic_launcher = 2130837731;
        public static final int ic_list_red_bg = 2130837732;
        public static final int ic_loading = 2130837733;
        public static final int ic_loc = 2130837734;
        public static final int ic_loc_drawable = 2130837735;
        public static final int ic_loc_n = 2130837736;
        public static final int ic_loc_s = 2130837737;
        public static final int ic_lock = 2130837738;
        public static final int ic_lock_big = 2130837739;
        public static final int ic_login_lock = 2130837740;
        public static final int ic_love_island = 2130837741;
        public static final int ic_mail = 2130837742;
        public static final int ic_meet = 2130837743;
        public static final int ic_meili_bg = 2130837744;
        public static final int ic_model = 2130837745;
        public static final int ic_money = 2130837746;
        public static final int ic_more_btn_drawable = 2130837747;
        public static final int ic_more_btn_n = 2130837748;
        public static final int ic_more_btn_s = 2130837749;
        public static final int ic_msg_date = 2130837750;
        public static final int ic_msg_gift = 2130837751;
        public static final int ic_msg_kf = 2130837752;
        public static final int ic_msg_system = 2130837753;
        public static final int ic_near = 2130837754;
        public static final int ic_necklace = 2130837755;
        public static final int ic_nurse = 2130837756;
        public static final int ic_orange_diaman_big = 2130837757;
        public static final int ic_orange_diamand = 2130837758;
        public static final int ic_orange_diamond = 2130837759;
        public static final int ic_photo_drawable = 2130837760;
        public static final int ic_photo_n = 2130837761;
        public static final int ic_photo_s = 2130837762;
        public static final int ic_play_drawable = 2130837763;
        public static final int ic_play_video_n = 2130837764;
        public static final int ic_play_video_s = 2130837765;
        public static final int ic_public_datting_drawable = 2130837766;
        public static final int ic_public_datting_n = 2130837767;
        public static final int ic_public_datting_s = 2130837768;
        public static final int ic_public_dinner_drawable = 2130837769;
        public static final int ic_public_dinner_n = 2130837770;
        public static final int ic_public_dinner_s = 2130837771;
        public static final int ic_public_gift_date_n = 2130837772;
        public static final int ic_public_gift_date_s = 2130837773;
        public static final int ic_public_gift_datting_drawable = 2130837774;
        public static final int ic_public_photo_drawable = 2130837775;
        public static final int ic_public_photo_n = 2130837776;
        public static final int ic_public_photo_s = 2130837777;
        public static final int ic_public_privacy_photo_drawable = 2130837778;
        public static final int ic_public_privacy_photo_n = 2130837779;
        public static final int ic_public_privacy_photo_s = 2130837780;
        public static final int ic_public_video_drawable = 2130837781;
        public static final int ic_public_video_n = 2130837782;
        public static final int ic_public_video_s = 2130837783;
        public static final int ic_purple_diaman_big = 2130837784;
        public static final int ic_pwd = 2130837785;
        public static final int ic_qq_share = 2130837786;
        public static final int ic_qqkj_share = 2130837787;
        public static final int ic_record_btn_drawable = 2130837788;
        public static final int ic_record_btn_n = 2130837789;
        public static final int ic_record_btn_s = 2130837790;
        public static final int ic_red_diaman_big = 2130837791;
        public static final int ic_red_diamand = 2130837792;
        public static final int ic_red_diamond = 2130837793;
        public static final int ic_rose = 2130837794;
        public static final int ic_search_btn_n = 2130837795;
        public static final int ic_search_btn_s = 2130837796;
        public static final int ic_send_err = 2130837797;
        public static final int ic_share = 2130837798;
        public static final int ic_shili_bg = 2130837799;
        public static final int ic_sina_share = 2130837800;
        public static final int ic_smile_btn_drawable = 2130837801;
        public static final int ic_smile_n = 2130837802;
        public static final int ic_smile_s = 2130837803;
        public static final int ic_sports_car = 2130837804;
        public static final int ic_stewardess = 2130837805;
        public static final int ic_student = 2130837806;
        public static final int ic_teacher = 2130837807;
        public static final int ic_tencentwb_share = 2130837808;
        public static final int ic_underwear = 2130837809;
        public static final int ic_uniform = 2130837810;
        public static final int ic_unipay = 2130837811;
        public static final int ic_video = 2130837812;
        public static final int ic_video_play_drawable = 2130837813;
        public static final int ic_video_play_enable = 2130837814;
        public static final int ic_video_play_n = 2130837815;
        public static final int ic_video_play_s = 2130837816;
        public static final int ic_vip = 2130837817;
        public static final int ic_vip_level = 2130837818;
        public static final int ic_vip_upgrade_n = 2130837819;
        public static final int ic_vip_upgrade_s = 2130837820;
        public static final int ic_warn = 2130837821;
        public static final int ic_white_diamond = 2130837822;
        public static final int ic_white_vip = 2130837823;
        public static final int ic_wx = 2130837824;
        public static final int ic_wx_share = 2130837825;
        public static final int ic_wxcircle_share = 2130837826;
        public static final int ic_yacht = 2130837827;
        public static final int ic_zfb = 2130837828;
        public static final int ic_zi_diamand = 2130837829;
        public static final int ic_zi_diamond = 2130837830;
        public static final int icon_marka = 2130837831;
        public static final int input_bg_s = 2130837832;
        public static final int input_box = 2130837833;
        public static final int input_box_drawable = 2130837834;
        public static final int input_box_s = 2130837835;
        public static final int input_large_bg = 2130837836;
        public static final int item_bg_drawable = 2130837837;
        public static final int item_bottom_home_bg = 2130837838;
        public static final int item_choose_recharge_bg_drawable = 2130837839;
        public static final int item_choose_recharge_bg_n = 2130837840;
        public static final int item_choose_recharge_bg_s = 2130837841;
        public static final int item_list_bg_drawable = 2130837842;
        public static final int item_list_bg_n = 2130837843;
        public static final int item_list_bg_s = 2130837844;
        public static final int item_view_bg_n = 2130837845;
        public static final int item_view_bg_s = 2130837846;
        public static final int left_btn_drawable = 2130837847;
        public static final int left_btn_n = 2130837848;
        public static final int left_btn_s = 2130837849;
        public static final int left_top_radio_btn_drawable = 2130837850;
        public static final int line_bg = 2130837851;
        public static final int line_purple_bg = 2130837852;
        public static final int list_item_view_drawable = 2130837853;
        public static final int loading_bg = 2130837854;
        public static final int login_btn_drawable = 2130837855;
        public static final int login_btn_n = 2130837856;
        public static final int login_btn_s = 2130837857;
        public static final int login_femail_bg = 2130837858;
        public static final int login_femail_bg_n = 2130837859;
        public static final int login_femail_bg_s = 2130837860;
        public static final int login_femail_btn_drawable = 2130837861;
        public static final int login_mail_bg = 2130837862;
        public static final int login_mail_bg_n = 2130837863;
        public static final int login_mail_bg_s = 2130837864;
        public static final int login_mail_btn_drawable = 2130837865;
        /**
         * The logo_ drawables are consecutive from logo_bl 2130837866 to logo_techer 2130837872,
         * in name order.
         */
        public static final int logo_bl = 2130837866;
        public static final int logo_hs = 2130837867;
        public static final int logo_kj = 2130837868;
        public static final int logo_model = 2130837869;
        public static final int logo_student = 2130837870;
        public static final int logo_sys = 2130837871;
        public static final int logo_techer = 2130837872;
        public static final int more_btn_drawable = 2130837873;
        public static final int more_btn_n = 2130837874;
        public static final int more_btn_s = 2130837875;
        public static final int msg_item_drawable = 2130837876;
        public static final int my_radio_bg = 2130837877;
        public static final int my_title_bg = 2130837878;
        public static final int my_top_title = 2130837879;
        public static final int pause_btn_n = 2130837880;
        public static final int pause_btn_s = 2130837881;
        public static final int pause_drawable = 2130837882;
        public static final int play_btn_n = 2130837883;
        public static final int play_btn_s = 2130837884;
        public static final int play_drawable = 2130837885;
        public static final int point_s = 2130837886;
        public static final int point_u = 2130837887;
        public static final int popup_bg = 2130837888;
        public static final int progress_dlg_loading_style = 2130837889;
        public static final int progress_horizontal = 2130837890;
        public static final int progress_loading_style = 2130837891;
        public static final int progress_pull_loading_style = 2130837892;
        public static final int radio_btn_drawable = 2130837893;
        public static final int radio_btn_s = 2130837894;
        public static final int radio_btn_selector = 2130837895;
        public static final int radio_btn_u = 2130837896;
        public static final int radiobtn_bg = 2130837897;
        /**
         * record_animate_01 to record_animate_14 use two-digit suffixes, so they run 2130837898 to
         * 2130837911 in numeric order. Frame n holds 2130837897 + n, e.g. frame 14 is 2130837911.
         */
        public static final int record_animate_01 = 2130837898;
        public static final int record_animate_02 = 2130837899;
        public static final int record_animate_03 = 2130837900;
        public static final int record_animate_04 = 2130837901;
        public static final int record_animate_05 = 2130837902;
        public static final int record_animate_06 = 2130837903;
        public static final int record_animate_07 = 2130837904;
        public static final int record_animate_08 = 2130837905;
        public static final int record_animate_09 = 2130837906;
        public static final int record_animate_10 = 2130837907;
        public static final int record_animate_11 = 2130837908;
        public static final int record_animate_12 = 2130837909;
        public static final int record_animate_13 = 2130837910;
        public static final int record_animate_14 = 2130837911;
        public static final int record_bg = 2130837912;
        public static final int record_btn_drawable = 2130837913;
        public static final int record_btn_n = 2130837914;
        public static final int record_btn_s = 2130837915;
        public static final int red_bg = 2130837916;
        public static final int red_point_bg = 2130837917;
        public static final int refresh = 2130837918;
        public static final int refresh_btn_n = 2130837919;
        public static final int refresh_btn_s = 2130837920;
        public static final int refresh_button = 2130837921;
        public static final int refresh_push = 2130837922;
        public static final int right_btn_drawable = 2130837923;
        public static final int right_btn_n = 2130837924;
        public static final int right_btn_s = 2130837925;
        public static final int right_top_radio_btn_drawable = 2130837926;
        public static final int search_drawable = 2130837927;
        public static final int send_btn_drawable = 2130837928;
        public static final int send_btn_n = 2130837929;
        public static final int send_btn_s = 2130837930;
        public static final int set_btn_down_n = 2130837931;
        public static final int set_btn_down_s = 2130837932;
        public static final int set_btn_top_n = 2130837933;
        public static final int set_btn_top_s = 2130837934;
        public static final int set_down_btn_drawable = 2130837935;
        public static final int set_top_btn_drawable = 2130837936;
        public static final int settings_check_n = 2130837937;
        public static final int settings_check_s = 2130837938;
        public static final int settings_checkbox_drawable = 2130837939;
        /**
         * The 105 smiley_ entries cover 2130837940 to 2130838044, but with unpadded names they
         * sort as strings: smiley_0 2130837940, smiley_1 2130837941, smiley_10 2130837942,
         * smiley_100 2130837943. smiley_0 + 2 is therefore 2130837942, which is smiley_10, not
         * smiley_2 at 2130837957, so going from a number to its value has to go through the field
         * names, not arithmetic.
         */
        public static final int smiley_0 = 2130837940;
        public static final int smiley_1 = 2130837941;
        public static final int smiley_10 = 2130837942;
        public static final int smiley_100 = 2130837943;
        public static final int smiley_101 = 2130837944;
        public static final int smiley_102 = 2130837945;
        public static final int smiley_103 = 2130837946;
        public static final int smiley_104 = 2130837947;
        public static final int smiley_11 = 2130837948;
        public static final int smiley_12 = 2130837949;
        public static final int smiley_13 = 2130837950;
        public static final int smiley_14 = 2130837951;
        public static final int smiley_15 = 2130837952;
        public static final int smiley_16 = 2130837953;
        public static final int smiley_17 = 2130837954;
        public static final int smiley_18 = 2130837955;
        public static final int smiley_19 = 2130837956;
        public static final int smiley_2 = 2130837957;
        public static final int smiley_20 = 2130837958;
        public static final int smiley_21 = 2130837959;
        public static final int smiley_22 = 2130837960;
        public static final int smiley_23 = 2130837961;
        public static final int smiley_24 = 2130837962;
        public static final int smiley_25 = 2130837963;
        public static final int smiley_26 = 2130837964;
        public static final int smiley_27 = 2130837965;
        public static final int smiley_28 = 2130837966;
        public static final int smiley_29 = 2130837967;
        public static final int smiley_3 = 2130837968;
        public static final int smiley_30 = 2130837969;
        public static final int smiley_31 = 2130837970;
        public static final int smiley_32 = 2130837971;
        public static final int smiley_33 = 2130837972;
        public static final int smiley_34 = 2130837973;
        public static final int smiley_35 = 2130837974;
        public static final int smiley_36 = 2130837975;
        public static final int smiley_37 = 2130837976;
        public static final int smiley_38 = 2130837977;
        public static final int smiley_39 = 2130837978;
        public static final int smiley_4 = 2130837979;
        public static final int smiley_40 = 2130837980;
        public static final int smiley_41 = 2130837981;
        public static final int smiley_42 = 2130837982;
        public static final int smiley_43 = 2130837983;
        public static final int smiley_44 = 2130837984;
        public static final int smiley_45 = 2130837985;
        public static final int smiley_46 = 2130837986;
        public static final int smiley_47 = 2130837987;
        public static final int smiley_48 = 2130837988;
        public static final int smiley_49 = 2130837989;
        public static final int smiley_5 = 2130837990;
        public static final int smiley_50 = 2130837991;
        public static final int smiley_51 = 2130837992;
        public static final int smiley_52 = 2130837993;
        public static final int smiley_53 = 2130837994;
        public static final int smiley_54 = 2130837995;
        public static final int smiley_55 = 2130837996;
        public static final int smiley_56 = 2130837997;
        public static final int smiley_57 = 2130837998;
        public static final int smiley_58 = 2130837999;
        public static final int smiley_59 = 2130838000;
        public static final int smiley_6 = 2130838001;
        public static final int smiley_60 = 2130838002;
        public static final int smiley_61 = 2130838003;
        public static final int smiley_62 = 2130838004;
        public static final int smiley_63 = 2130838005;
        public static final int smiley_64 = 2130838006;
        public static final int smiley_65 = 2130838007;
        public static final int smiley_66 = 2130838008;
        public static final int smiley_67 = 2130838009;
        public static final int smiley_68 = 2130838010;
        public static final int smiley_69 = 2130838011;
        public static final int smiley_7 = 2130838012;
        public static final int smiley_70 = 2130838013;
        public static final int smiley_71 = 2130838014;
        public static final int smiley_72 = 2130838015;
        public static final int smiley_73 = 2130838016;
        public static final int smiley_74 = 2130838017;
        public static final int smiley_75 = 2130838018;
        public static final int smiley_76 = 2130838019;
        public static final int smiley_77 = 2130838020;
        public static final int smiley_78 = 2130838021;
        public static final int smiley_79 = 2130838022;
        public static final int smiley_8 = 2130838023;
        public static final int smiley_80 = 2130838024;
        public static final int smiley_81 = 2130838025;
        public static final int smiley_82 = 2130838026;
        public static final int smiley_83 = 2130838027;
        public static final int smiley_84 = 2130838028;
        public static final int smiley_85 = 2130838029;
        public static final int smiley_86 = 2130838030;
        public static final int smiley_87 = 2130838031;
        public static final int smiley_88 = 2130838032;
        public static final int smiley_89 = 2130838033;
        public static final int smiley_9 = 2130838034;
        public static final int smiley_90 = 2130838035;
        public static final int smiley_91 = 2130838036;
        public static final int smiley_92 = 2130838037;
        public static final int smiley_93 = 2130838038;
        public static final int smiley_94 = 2130838039;
        public static final int smiley_95 = 2130838040;
        public static final int smiley_96 = 2130838041;
        public static final int smiley_97 = 2130838042;
        public static final int smiley_98 = 2130838043;
        public static final int smiley_99 = 2130838044;
        /**
         * The tab entries come as triples of _drawable, _n and _s, from tab_01 at 2130838045 to
         * 2130838047 through tab_04 at 2130838054 to 2130838056. Tab k's _drawable value is
         * 2130838042 + 3k.
         */
        public static final int tab_01_drawable = 2130838045;
        public static final int tab_01_n = 2130838046;
        public static final int tab_01_s = 2130838047;
        public static final int tab_02_drawable = 2130838048;
        public static final int tab_02_n = 2130838049;
        public static final int tab_02_s = 2130838050;
        public static final int tab_03_drawable = 2130838051;
        public static final int tab_03_n = 2130838052;
        public static final int tab_03_s = 2130838053;
        public static final int tab_04_drawable = 2130838054;
        public static final int tab_04_n = 2130838055;
        public static final int tab_04_s = 2130838056;
        public static final int talk_btn_drawable = 2130838057;
        public static final int talk_btn_n = 2130838058;
        public static final int talk_btn_s = 2130838059;
        public static final int temp2 = 2130838060;
        /**
         * DrawableRes.title at 2130838061 is one of three fields named title, alongside
         * LayoutRes.title 2130903192 and IdRes.title 2131100188.
         */
        public static final int title = 2130838061;
        public static final int title_background = 2130838062;
        public static final int title_bar_bg = 2130838063;
        public static final int title_txt_bg_n = 2130838064;
        public static final int title_txt_bg_s = 2130838065;
        public static final int top_left_radio_bg_n = 2130838066;
        public static final int top_left_radio_bg_s = 2130838067;
        public static final int top_right_radio_bg_n = 2130838068;
        public static final int top_right_radio_bg_s = 2130838069;
        public static final int tran = 2130838070;
        public static final int txt_black_selector = 2130838071;
        public static final int txt_blue_btn_drawable = 2130838072;
        public static final int txt_blue_btn_n = 2130838073;
        public static final int txt_blue_btn_s = 2130838074;
        public static final int txt_btn_bg_selector = 2130838075;
        public static final int txt_btn_selector = 2130838076;
        public static final int txt_gray_btn_drawable = 2130838077;
        public static final int txt_gray_btn_n = 2130838078;
        public static final int txt_gray_btn_s = 2130838079;
        public static final int txt_purple2white_selector = 2130838080;
        public static final int txt_purple_selector = 2130838081;
        public static final int txt_red_btn_drawable = 2130838082;
        public static final int txt_red_btn_n = 2130838083;
        public static final int txt_red_btn_s = 2130838084;
        public static final int u31 = 2130838085;
        /**
         * The umeng_socialize_ drawables fill 2130838086 to 2130838205, and up_btn_n follows at
         * 2130838206.
         */
        public static final int umeng_socialize_action_back = 2130838086;
        public static final int umeng_socialize_action_back_normal = 2130838087;
        public static final int umeng_socialize_action_back_selected = 2130838088;
        public static final int umeng_socialize_action_comment_normal = 2130838089;
        public static final int umeng_socialize_action_comment_selected = 2130838090;
        public static final int umeng_socialize_action_item_bg = 2130838091;
        public static final int umeng_socialize_action_like = 2130838092;
        public static final int umeng_socialize_action_personal_icon = 2130838093;
        public static final int umeng_socialize_action_personal_normal = 2130838094;
        public static final int umeng_socialize_action_personal_selected = 2130838095;
        public static final int umeng_socialize_action_share_icon = 2130838096;
        public static final int umeng_socialize_action_share_normal = 2130838097;
        public static final int umeng_socialize_action_share_selected = 2130838098;
        public static final int umeng_socialize_action_unlike = 2130838099;
        public static final int umeng_socialize_actionbar_bg = 2130838100;
        public static final int umeng_socialize_at_button = 2130838101;
        public static final int umeng_socialize_at_label_bg = 2130838102;
        public static final int umeng_socialize_at_normal = 2130838103;
        public static final int umeng_socialize_at_search_bg = 2130838104;
        public static final int umeng_socialize_at_selected = 2130838105;
        public static final int umeng_socialize_bind_bg = 2130838106;
        public static final int umeng_socialize_bind_bt = 2130838107;
        public static final int umeng_socialize_bind_select_bg = 2130838108;
        public static final int umeng_socialize_button_blue = 2130838109;
        public static final int umeng_socialize_button_grey = 2130838110;
        public static final int umeng_socialize_button_grey_blue = 2130838111;
        public static final int umeng_socialize_button_login = 2130838112;
        public static final int umeng_socialize_button_login_normal = 2130838113;
        public static final int umeng_socialize_button_login_pressed = 2130838114;
        public static final int umeng_socialize_button_red = 2130838115;
        public static final int umeng_socialize_button_red_blue = 2130838116;
        public static final int umeng_socialize_button_white = 2130838117;
        public static final int umeng_socialize_button_white_blue = 2130838118;
        public static final int umeng_socialize_checked = 2130838119;
        public static final int umeng_socialize_comment_bg = 2130838120;
        public static final int umeng_socialize_comment_icon = 2130838121;
        public static final int umeng_socialize_comment_item_bg_shape = 2130838122;
        public static final int umeng_socialize_comment_normal = 2130838123;
        public static final int umeng_socialize_comment_selected = 2130838124;
        public static final int umeng_socialize_commnet_header_bg = 2130838125;
        public static final int umeng_socialize_default_avatar = 2130838126;
        public static final int umeng_socialize_divider_line = 2130838127;
        public static final int umeng_socialize_douban_off = 2130838128;
        public static final int umeng_socialize_douban_on = 2130838129;
        public static final int umeng_socialize_facebook = 2130838130;
        public static final int umeng_socialize_fetch_image = 2130838131;
        public static final int umeng_socialize_fetch_image_disabled = 2130838132;
        public static final int umeng_socialize_fetch_location = 2130838133;
        public static final int umeng_socialize_fetch_location_disabled = 2130838134;
        public static final int umeng_socialize_follow_check = 2130838135;
        public static final int umeng_socialize_follow_off = 2130838136;
        public static final int umeng_socialize_follow_on = 2130838137;
        public static final int umeng_socialize_gmail = 2130838138;
        public static final int umeng_socialize_google = 2130838139;
        public static final int umeng_socialize_input_bar = 2130838140;
        public static final int umeng_socialize_light_bar_bg = 2130838141;
        public static final int umeng_socialize_light_bar_bg_pad = 2130838142;
        public static final int umeng_socialize_location_grey = 2130838143;
        public static final int umeng_socialize_location_ic = 2130838144;
        public static final int umeng_socialize_location_mark = 2130838145;
        public static final int umeng_socialize_location_off = 2130838146;
        public static final int umeng_socialize_location_on = 2130838147;
        public static final int umeng_socialize_nav_bar_bg = 2130838148;
        public static final int umeng_socialize_nav_bar_bg_pad = 2130838149;
        public static final int umeng_socialize_oauth_check = 2130838150;
        public static final int umeng_socialize_oauth_check_off = 2130838151;
        public static final int umeng_socialize_oauth_check_on = 2130838152;
        public static final int umeng_socialize_pulltorefresh_arrow = 2130838153;
        public static final int umeng_socialize_pv = 2130838154;
        public static final int umeng_socialize_qq_login = 2130838155;
        public static final int umeng_socialize_qq_off = 2130838156;
        public static final int umeng_socialize_qq_on = 2130838157;
        public static final int umeng_socialize_qzone_off = 2130838158;
        public static final int umeng_socialize_qzone_on = 2130838159;
        public static final int umeng_socialize_refersh = 2130838160;
        public static final int umeng_socialize_renren_off = 2130838161;
        public static final int umeng_socialize_renren_on = 2130838162;
        public static final int umeng_socialize_search_icon = 2130838163;
        public static final int umeng_socialize_shape_bt = 2130838164;
        public static final int umeng_socialize_shape_cyan = 2130838165;
        public static final int umeng_socialize_shape_hollow_grey = 2130838166;
        public static final int umeng_socialize_shape_red = 2130838167;
        public static final int umeng_socialize_shape_solid_black = 2130838168;
        public static final int umeng_socialize_shape_solid_grey = 2130838169;
        public static final int umeng_socialize_shape_yellow = 2130838170;
        public static final int umeng_socialize_share_music = 2130838171;
        public static final int umeng_socialize_share_pic = 2130838172;
        public static final int umeng_socialize_share_to_button = 2130838173;
        public static final int umeng_socialize_share_transparent_corner = 2130838174;
        public static final int umeng_socialize_share_video = 2130838175;
        public static final int umeng_socialize_shareboard_item_background = 2130838176;
        public static final int umeng_socialize_sidebar_normal = 2130838177;
        public static final int umeng_socialize_sidebar_selected = 2130838178;
        public static final int umeng_socialize_sidebar_selector = 2130838179;
        public static final int umeng_socialize_sina_off = 2130838180;
        public static final int umeng_socialize_sina_on = 2130838181;
        public static final int umeng_socialize_slate_bg = 2130838182;
        public static final int umeng_socialize_sms = 2130838183;
        public static final int umeng_socialize_title_back_bt = 2130838184;
        public static final int umeng_socialize_title_back_bt_normal = 2130838185;
        public static final int umeng_socialize_title_back_bt_selected = 2130838186;
        public static final int umeng_socialize_title_right_bt = 2130838187;
        public static final int umeng_socialize_title_right_bt_normal = 2130838188;
        public static final int umeng_socialize_title_right_bt_selected = 2130838189;
        public static final int umeng_socialize_title_tab_button_left = 2130838190;
        public static final int umeng_socialize_title_tab_button_right = 2130838191;
        public static final int umeng_socialize_title_tab_left_normal = 2130838192;
        public static final int umeng_socialize_title_tab_left_pressed = 2130838193;
        public static final int umeng_socialize_title_tab_right_normal = 2130838194;
        public static final int umeng_socialize_title_tab_right_pressed = 2130838195;
        public static final int umeng_socialize_twitter = 2130838196;
        public static final int umeng_socialize_tx_off = 2130838197;
        public static final int umeng_socialize_tx_on = 2130838198;
        public static final int umeng_socialize_ucenter_hbg = 2130838199;
        public static final int umeng_socialize_wechat = 2130838200;
        public static final int umeng_socialize_wechat_gray = 2130838201;
        public static final int umeng_socialize_window_shadow_pad = 2130838202;
        public static final int umeng_socialize_wxcircle = 2130838203;
        public static final int umeng_socialize_wxcircle_gray = 2130838204;
        public static final int umeng_socialize_x_button = 2130838205;
        /**
         * up_btn_n, up_btn_s and up_drawable take 2130838206 to 2130838208, and upload_btn_n,
         * upload_btn_s and upload_drawable follow at 2130838209 to 2130838211.
         */
        public static final int up_btn_n = 2130838206;
        public static final int up_btn_s = 2130838207;
        public static final int up_drawable = 2130838208;
        public static final int upload_btn_n = 2130838209;
        public static final int upload_btn_s = 2130838210;
        public static final int upload_drawable = 2130838211;
        public static final int vip_upgrade_drawable = 2130838212;
        public static final int voice_to_short = 2130838213;
        public static final int welcome_bg = 2130838214;
        public static final int wheel_bg_hor = 2130838215;
        public static final int wheel_bg_ver = 2130838216;
        public static final int wheel_val = 2130838217;
        public static final int white_qh_drawable = 2130838218;
        public static final int xlistview_arrow = 2130838219;
        public static final int zi_txt_bg = 2130838220;
    }

    /**
     * Holds 71 colour identifiers from black_translucent 2131165184 to
     * umeng_socialize_grid_divider_line 2131165254. Their values are not in listed order.
     */
    public static final class ColorRes {

        /**
         * The capitalised text colours are numbered black 2131165185, white 2131165186, gray
         * 2131165187. TextColorGray, listed second, holds the highest of the three, and
         * ToastBgColor follows at 2131165188.
         */
        public static final int TextColorBlack = 2131165185;
        public static final int TextColorGray = 2131165187;
        public static final int TextColorWhite = 2131165186;
        public static final int ToastBgColor = 2131165188;
        public static final int app_bg = 2131165212;
        public static final int bgColor = 2131165193;
        public static final int black = 2131165202;
        public static final int black_qian = 2131165203;
        /**
         * At 2131165184, black_translucent is the lowest ColorRes value even though it is listed
         * well down.
         */
        public static final int black_translucent = 2131165184;
        public static final int black_txt = 2131165200;
        public static final int btnColor = 2131165189;
        public static final int color_blue = 2131165218;
        /**
         * color_empty_pic 2131165233 and color_default_empty_pic 2131165234 are adjacent, with the
         * default one higher.
         */
        public static final int color_default_empty_pic = 2131165234;
        public static final int color_empty_pic = 2131165233;
        public static final int color_purple = 2131165220;
        public static final int color_purple_pressed = 2131165221;
        public static final int color_purple_tran = 2131165219;
        public static final int color_qianhui = 2131165217;
        public static final int color_search_bg = 2131165232;
        /**
         * The short _color entries run gg 2131165235, sy 2131165236, tt 2131165237, cz 2131165238,
         * party 2131165239, ly 2131165240, hz 2131165241. That order has nothing to do with their
         * names.
         */
        public static final int cz_color = 2131165238;
        public static final int dialog_tiltle_blue = 2131165199;
        public static final int downLoadBackFocus = 2131165197;
        public static final int downLoadBackNomal = 2131165196;
        public static final int downLoadBackPressed = 2131165198;
        public static final int downLoadTextNomal = 2131165194;
        public static final int downLoadTextPressed = 2131165195;
        public static final int gg_color = 2131165235;
        public static final int gl_background = 2131165227;
        public static final int gray = 2131165206;
        public static final int gray_bg = 2131165207;
        public static final int gray_logo_bg = 2131165205;
        public static final int gray_s = 2131165208;
        public static final int gray_txt = 2131165201;
        /**
         * gray_txt_01 to gray_txt_03 run 2131165213 to 2131165215, while gray_txt without a suffix
         * is 2131165201.
         */
        public static final int gray_txt_01 = 2131165213;
        public static final int gray_txt_02 = 2131165214;
        public static final int gray_txt_03 = 2131165215;
        public static final int green = 2131165209;
        public static final int hz_color = 2131165241;
        public static final int item_filter_selected_bg = 2131165225;
        public static final int item_gray_color = 2131165223;
        public static final int item_gray_line_color = 2131165224;
        public static final int line_color = 2131165222;
        public static final int ly_color = 2131165240;
        public static final int orange = 2131165216;
        public static final int party_color = 2131165239;
        public static final int radiobg_normal = 2131165231;
        public static final int radiobg_press = 2131165230;
        public static final int red = 2131165204;
        public static final int scan_text_color = 2131165226;
        public static final int secondbtntextColor = 2131165191;
        public static final int sy_color = 2131165236;
        public static final int textColorforCheckBox = 2131165192;
        public static final int textColorforItemTitle = 2131165190;
        public static final int text_bg_color_pressed = 2131165229;
        public static final int transparent = 2131165228;
        public static final int tt_color = 2131165237;
        /**
         * The umeng_socialize_ colours take the top values, 2131165242 to 2131165254, in an order
         * unrelated to their names.
         */
        public static final int umeng_socialize_color_group = 2131165243;
        public static final int umeng_socialize_comments_bg = 2131165242;
        public static final int umeng_socialize_divider = 2131165246;
        public static final int umeng_socialize_edit_bg = 2131165253;
        public static final int umeng_socialize_grid_divider_line = 2131165254;
        public static final int umeng_socialize_list_item_bgcolor = 2131165245;
        public static final int umeng_socialize_list_item_textcolor = 2131165244;
        public static final int umeng_socialize_text_friends_list = 2131165249;
        public static final int umeng_socialize_text_share_content = 2131165250;
        public static final int umeng_socialize_text_time = 2131165247;
        public static final int umeng_socialize_text_title = 2131165248;
        public static final int umeng_socialize_text_ucenter = 2131165252;
        public static final int umeng_socialize_ucenter_bg = 2131165251;
        public static final int white = 2131165210;
        public static final int white_qian = 2131165211;
    }

    /**
     * Holds 30 dimension identifiers from activity_horizontal_margin 2131361792 to
     * umeng_socialize_pad_window_width 2131361821, not in listed order.
     */
    public static final class DimenRes {

        public static final int activity_h_padding = 2131361811;
        public static final int activity_h_padding_add = 2131361812;
        /**
         * The activity margins are numbered horizontal 2131361792 and vertical 2131361793, then
         * activity_v_padding 2131361794. activity_h_padding and activity_h_padding_add sit apart
         * at 2131361811 and 2131361812.
         */
        public static final int activity_horizontal_margin = 2131361792;
        public static final int activity_v_padding = 2131361794;
        public static final int activity_vertical_margin = 2131361793;
        public static final int alphabet_size = 2131361819;
        /**
         * common_padding 2131361795, common_padding_small 2131361796 and common_padding_max
         * 2131361797 are consecutive, small before max.
         */
        public static final int common_padding = 2131361795;
        public static final int common_padding_max = 2131361797;
        public static final int common_padding_small = 2131361796;
        public static final int divider_height = 2131361803;
        public static final int dlg_padding = 2131361805;
        public static final int edit_padding = 2131361804;
        public static final int grid_h_margin = 2131361798;
        public static final int grid_v_margin = 2131361799;
        public static final int item_height = 2131361806;
        public static final int item_height_large = 2131361808;
        public static final int listview_padding = 2131361809;
        public static final int one_dp = 2131361810;
        public static final int padding = 2131361802;
        public static final int padding_home = 2131361801;
        public static final int padding_record = 2131361800;
        public static final int profile_img_height = 2131361807;
        /**
         * rdo1 to rdo5 run 2131361814 to 2131361818, so rdoN is 2131361813 + N. 2131361813 itself
         * is regist_box_size.
         */
        public static final int rdo1 = 2131361814;
        public static final int rdo2 = 2131361815;
        public static final int rdo3 = 2131361816;
        public static final int rdo4 = 2131361817;
        public static final int rdo5 = 2131361818;
        public static final int regist_box_size = 2131361813;
        /**
         * The two umeng_socialize_ dimensions are the top values, height 2131361820 and width
         * 2131361821. alphabet_size sits just below them at 2131361819.
         */
        public static final int umeng_socialize_pad_window_height = 2131361820;
        public static final int umeng_socialize_pad_window_width = 2131361821;
    }

    /**
     * Holds 34 array identifiers from pic_status_type 2131427328 to gender_type 2131427361, not in
     * listed order.
     */
    public static final class ArrayRes {

        /**
         * age_array 2131427351 and age_scope_type 2131427332 differ by 19, as do the height pair
         * (2131427352, 2131427333) and the weight pair (2131427353, 2131427334). income_array
         * 2131427354 and income_scope_type 2131427340 differ by 14, so no fixed offset links a
         * value array to its scope array.
         */
        public static final int age_array = 2131427351;
        public static final int age_scope_type = 2131427332;
        /**
         * The profession auth arrays put mail before femail: auth_profession_mail 2131427347,
         * auth_profession_femail 2131427348, auth_profession_mail_remark 2131427349,
         * auth_profession_femail_remark 2131427350. label_mail 2131427344 with label_femail
         * 2131427345, and date_mail_type 2131427358 with date_femail_type 2131427359, follow the
         * same order.
         */
        public static final int auth_profession_femail = 2131427348;
        public static final int auth_profession_femail_remark = 2131427350;
        public static final int auth_profession_mail = 2131427347;
        public static final int auth_profession_mail_remark = 2131427349;
        /**
         * bust_type 2131427329, waistline_type 2131427330 and hips_type 2131427331 follow
         * pic_status_type 2131427328, the lowest ArrayRes value.
         */
        public static final int bust_type = 2131427329;
        public static final int cost_type = 2131427342;
        public static final int date_femail_type = 2131427359;
        public static final int date_mail_type = 2131427358;
        public static final int edu_scope_type = 2131427341;
        public static final int education_type = 2131427355;
        public static final int gender_type = 2131427361;
        public static final int gift_money_type = 2131427357;
        public static final int gift_type = 2131427356;
        public static final int height_array = 2131427352;
        /**
         * The scope types run age 2131427332, height 2131427333, weight 2131427334, marry
         * 2131427335, photo 2131427336, video 2131427337, vip 2131427338, profession 2131427339,
         * income 2131427340 and edu 2131427341.
         */
        public static final int height_scope_type = 2131427333;
        public static final int hips_type = 2131427331;
        public static final int income_array = 2131427354;
        public static final int income_scope_type = 2131427340;
        public static final int label_femail = 2131427345;
        public static final int label_mail = 2131427344;
        public static final int marry_scope_type = 2131427335;
        public static final int member_type = 2131427360;
        public static final int photo_scope_type = 2131427336;
        public static final int pic_status_type = 2131427328;
        public static final int profession_array = 2131427346;
        public static final int profession_scope_type = 2131427339;
        public static final int reason_type = 2131427343;
        public static final int video_scope_type = 2131427337;
        public static final int vip_scope_type = 2131427338;
        public static final int waistline_type = 2131427330;
        public static final int weight_array = 2131427353;
        public static final int weight_scope_type = 2131427334;
    }

    /**
     * Holds 113 style identifiers from AppBaseTheme 2131296256 to umeng_socialize_edit_padding
     * 2131296368, not in listed order.
     */
    public static final class StyleRes {

        /**
         * AppBaseTheme 2131296256, AppTheme 2131296257 and AlertDialog 2131296258 are the three
         * lowest style values. text_14sp_red follows at 2131296259.
         */
        public static final int AlertDialog = 2131296258;
        public static final int AnimBottom = 2131296322;
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int CustomProgessBarStyle = 2131296327;
        public static final int DialogStyle = 2131296355;
        public static final int LoadProgessBarStyle = 2131296328;
        public static final int MyDialog = 2131296323;
        public static final int MyNoAnimDialog = 2131296324;
        public static final int PopupAnimation = 2131296325;
        public static final int TextAppearance = 2131296354;
        /**
         * Theme_UMDialog 2131296364 comes before Theme_UMDefault 2131296365 in value, the reverse
         * of their listed order.
         */
        public static final int Theme_UMDefault = 2131296365;
        public static final int Theme_UMDialog = 2131296364;
        public static final int activity_bottom_to_up = 2131296321;
        public static final int activity_theme = 2131296320;
        public static final int button_style = 2131296335;
        public static final int chat_more_button_style = 2131296343;
        public static final int chat_record_time_style = 2131296352;
        public static final int chat_text_style = 2131296351;
        public static final int common_blue_button_style = 2131296340;
        public static final int common_gray_button_style = 2131296341;
        public static final int common_login_button_style = 2131296337;
        public static final int common_red_button_style = 2131296339;
        public static final int common_zi_button_style = 2131296336;
        public static final int common_zi_small_button_style = 2131296338;
        public static final int dialog = 2131296326;
        public static final int input_box_multi_style = 2131296346;
        public static final int input_box_style = 2131296345;
        public static final int input_large_box_style = 2131296344;
        public static final int item_arrow_right_style = 2131296353;
        public static final int item_list_style = 2131296302;
        public static final int item_view_style = 2131296303;
        public static final int item_view_style_nomal = 2131296304;
        public static final int item_white_list_style = 2131296349;
        public static final int item_white_title_style = 2131296350;
        public static final int line_gray_style = 2131296306;
        public static final int line_style = 2131296305;
        public static final int line_style_gray_v = 2131296309;
        public static final int line_style_img = 2131296307;
        public static final int line_style_v = 2131296308;
        public static final int mine_text_right_style = 2131296334;
        public static final int mine_text_title_style = 2131296333;
        public static final int radioButton = 2131296329;
        public static final int radioButtonCommon = 2131296331;
        public static final int radioButtonTitle = 2131296330;
        public static final int scan_text_style = 2131296332;
        public static final int talk_button_style = 2131296342;
        /**
         * The text_NNsp_ styles without an _edit suffix lie between text_14sp_red 2131296259 and
         * text_18sp_white_bold 2131296301, but they are not grouped by size or colour.
         * text_14sp_red and text_16sp_red are adjacent at 2131296259 and 2131296260, while
         * text_14sp_black is 2131296262.
         */
        public static final int text_10sp_white = 2131296280;
        public static final int text_12sp_gray_01 = 2131296266;
        public static final int text_12sp_gray_02 = 2131296270;
        public static final int text_12sp_gray_03 = 2131296267;
        public static final int text_12sp_gray_s = 2131296265;
        public static final int text_12sp_orange = 2131296271;
        public static final int text_12sp_white = 2131296281;
        public static final int text_13sp_gray_02 = 2131296268;
        public static final int text_13sp_gray_03 = 2131296269;
        public static final int text_14sp_black = 2131296262;
        public static final int text_14sp_gray = 2131296273;
        public static final int text_14sp_gray_01 = 2131296272;
        public static final int text_14sp_gray_02 = 2131296275;
        public static final int text_14sp_gray_03 = 2131296276;
        public static final int text_14sp_orange = 2131296264;
        public static final int text_14sp_purple = 2131296277;
        public static final int text_14sp_purple_tran = 2131296278;
        public static final int text_14sp_red = 2131296259;
        public static final int text_14sp_white = 2131296282;
        public static final int text_15sp_black = 2131296263;
        public static final int text_16sp_black = 2131296289;
        public static final int text_16sp_blue = 2131296285;
        public static final int text_16sp_gray = 2131296274;
        public static final int text_16sp_gray_01 = 2131296283;
        public static final int text_16sp_gray_02 = 2131296284;
        /**
         * The three _edit variants of text_16sp_gray_02 sit at 2131296310 to 2131296312, apart
         * from text_16sp_gray_02 itself at 2131296284.
         */
        public static final int text_16sp_gray_02_edit = 2131296310;
        public static final int text_16sp_gray_02_phone_edit = 2131296311;
        public static final int text_16sp_gray_02_pwd_edit = 2131296312;
        public static final int text_16sp_gray_03 = 2131296286;
        public static final int text_16sp_green = 2131296287;
        public static final int text_16sp_orange = 2131296261;
        public static final int text_16sp_purple = 2131296279;
        public static final int text_16sp_red = 2131296260;
        public static final int text_16sp_white = 2131296288;
        public static final int text_18sp_black = 2131296295;
        public static final int text_18sp_blue = 2131296291;
        public static final int text_18sp_gray_02 = 2131296294;
        public static final int text_18sp_gray_03 = 2131296290;
        public static final int text_18sp_orange = 2131296296;
        public static final int text_18sp_white = 2131296298;
        public static final int text_18sp_white_bold = 2131296301;
        public static final int text_20sp_gray_03 = 2131296292;
        public static final int text_20sp_orange = 2131296297;
        public static final int text_20sp_white = 2131296299;
        public static final int text_40sp_black = 2131296300;
        public static final int text_40sp_red = 2131296293;
        /**
         * text_list_title 2131296313 is followed by text_button_style 2131296314,
         * text_button_style_16 2131296315, text_purple2white_button_style_16 2131296316,
         * text_button_black_style 2131296317, text_button_black_style_14 2131296318 and
         * text_title_button_style 2131296319.
         */
        public static final int text_button_black_style = 2131296317;
        public static final int text_button_black_style_14 = 2131296318;
        public static final int text_button_style = 2131296314;
        public static final int text_button_style_16 = 2131296315;
        public static final int text_common = 2131296348;
        public static final int text_list_title = 2131296313;
        public static final int text_purple2white_button_style_16 = 2131296316;
        public static final int text_title = 2131296347;
        public static final int text_title_button_style = 2131296319;
        public static final int umeng_socialize_action_bar_item_im = 2131296357;
        public static final int umeng_socialize_action_bar_item_tv = 2131296358;
        public static final int umeng_socialize_action_bar_itemlayout = 2131296356;
        public static final int umeng_socialize_dialog_anim_fade = 2131296362;
        public static final int umeng_socialize_dialog_animations = 2131296361;
        public static final int umeng_socialize_divider = 2131296366;
        public static final int umeng_socialize_edit_padding = 2131296368;
        public static final int umeng_socialize_list_item = 2131296367;
        public static final int umeng_socialize_popup_dialog = 2131296360;
        public static final int umeng_socialize_popup_dialog_anim = 2131296359;
        public static final int umeng_socialize_shareboard_animation = 2131296363;
    }

    /**
     * Each int array here lists AttrRes values in ascending order. Each int field named
     * array_attribute holds that attribute's position inside the array, not an AttrRes value, so
     * array[index] returns the AttrRes value of the same attribute name. Unlike the int fields,
     * the arrays are not constant variables, so their contents are not copied into calling code.
     */
    public static final class StyleableRes {

        /**
         * Nine attributes, 2130772007 to 2130772015, equal in order to AttrRes visibleItems,
         * isAllVisible, itemOffsetPercent, itemsPadding, selectionDividerDimmedAlpha,
         * selectionDividerActiveAlpha, selectionDivider, itemsDimmedAlpha and isCyclic.
         * selectionDividerHeight and selectionDividerWidth are not included; they sit in the
         * one-entry wheel arrays below.
         */
        public static final int[] AbstractWheelView = {
                2130772007, 2130772008, 2130772009,
                2130772010, 2130772011, 2130772012,
                2130772013, 2130772014, 2130772015
        };
        /**
         * These indexes point into AbstractWheelView. isAllVisible = 1 picks 2130772008, which is
         * AttrRes.isAllVisible, and isCyclic = 8 picks the last element, 2130772015,
         * AttrRes.isCyclic. The indexes run 0 to 8 with none repeated, so together they cover the
         * array exactly.
         */
        public static final int AbstractWheelView_isAllVisible = 1;
        public static final int AbstractWheelView_isCyclic = 8;
        public static final int AbstractWheelView_itemOffsetPercent = 2;
        public static final int AbstractWheelView_itemsDimmedAlpha = 7;
        public static final int AbstractWheelView_itemsPadding = 3;
        public static final int AbstractWheelView_selectionDivider = 6;
        public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;
        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;
        public static final int AbstractWheelView_visibleItems = 0;

        /**
         * Five attributes, 2130771968 to 2130771972, the lowest AttrRes values, matching
         * guidelines, fixAspectRatio, aspectRatioX, aspectRatioY and imageResource in that order.
         */
        public static final int[] CropImageView = {
                2130771968, 2130771969, 2130771970, 2130771971,
                2130771972
        };
        /**
         * aspectRatioX = 2 picks 2130771970, which is AttrRes.aspectRatioX, and aspectRatioY = 3
         * picks 2130771971. guidelines = 0 picks the first element, 2130771968.
         */
        public static final int CropImageView_aspectRatioX = 2;
        public static final int CropImageView_aspectRatioY = 3;
        public static final int CropImageView_fixAspectRatio = 1;
        public static final int CropImageView_guidelines = 0;
        public static final int CropImageView_imageResource = 4;

        /**
         * Fourteen attributes, 2130771973 to 2130771986, in the AttrRes order wheel_size,
         * pointer_size, max, show_text, start_angle, end_angle, text_size, init_position, color,
         * wheel_active_color, wheel_unactive_color, pointer_color, pointer_halo_color and
         * text_color.
         */
        public static final int[] HoloCircleSeekBar = {
                2130771973, 2130771974, 2130771975, 2130771976,
                2130771977, 2130771978, 2130771979, 2130771980,
                2130771981, 2130771982, 2130771983, 2130771984,
                2130771985, 2130771986
        };
        /**
         * The indexes run 0 to 13 over the array above. color = 8 picks 2130771973 + 8 =
         * 2130771981, which is AttrRes.color, and text_color = 13 picks 2130771986. Because the
         * array is one contiguous run, each index equals the AttrRes value minus 2130771973.
         */
        public static final int HoloCircleSeekBar_color = 8;
        public static final int HoloCircleSeekBar_end_angle = 5;
        public static final int HoloCircleSeekBar_init_position = 7;
        public static final int HoloCircleSeekBar_max = 2;
        public static final int HoloCircleSeekBar_pointer_color = 11;
        public static final int HoloCircleSeekBar_pointer_halo_color = 12;
        public static final int HoloCircleSeekBar_pointer_size = 1;
        public static final int HoloCircleSeekBar_show_text = 3;
        public static final int HoloCircleSeekBar_start_angle = 4;
        /**
         * text_color (13) and text_size (6) select AttrRes.text_color and AttrRes.text_size. These
         * are separate from textColor 2130771998 and textSize 2130771999, which
         * TextAppearanceSwitch uses.
         */
        public static final int HoloCircleSeekBar_text_color = 13;
        public static final int HoloCircleSeekBar_text_size = 6;
        public static final int HoloCircleSeekBar_wheel_active_color = 9;
        public static final int HoloCircleSeekBar_wheel_size = 0;
        public static final int HoloCircleSeekBar_wheel_unactive_color = 10;

        /**
         * One element, 2130771987, equal to AttrRes.headimage; ImgListView_headimage = 0 selects
         * it.
         */
        public static final int[] ImgListView = {
                2130771987
        };
        public static final int ImgListView_headimage = 0;

        /**
         * Eight attributes, 2130771989 to 2130771996: thumb, track, textOn, textOff,
         * thumbTextPadding, switchTextAppearance, switchMinWidth and switchPadding.
         * AttrRes.switchStyle, at 2130771988 just below, is not in the array.
         */
        public static final int[] Switch = {
                2130771989, 2130771990, 2130771991, 2130771992,
                2130771993, 2130771994, 2130771995, 2130771996
        };
        /**
         * Each index equals the AttrRes value minus 2130771989. So switchPadding = 7 picks
         * 2130771996, and Switch_textOn = 2 picks 2130771991, which is AttrRes.textOn, not
         * StringRes.textOn 2131230738.
         */
        public static final int Switch_switchMinWidth = 6;
        public static final int Switch_switchPadding = 7;
        public static final int Switch_switchTextAppearance = 5;
        public static final int Switch_textOff = 3;
        public static final int Switch_textOn = 2;
        public static final int Switch_thumb = 0;
        public static final int Switch_thumbTextPadding = 4;
        public static final int Switch_track = 1;

        /**
         * Nine attributes, 2130771998 to 2130772006, in the order textColor, textSize, textStyle,
         * typeface, fontFamily, textColorHighlight, textColorHint, textColorLink, textAllCaps.
         * AttrRes.textAppearance, at 2130771997 just below, is not in the array.
         */
        public static final int[] TextAppearanceSwitch = {
                2130771998, 2130771999, 2130772000, 2130772001,
                2130772002, 2130772003, 2130772004, 2130772005,
                2130772006
        };
        /**
         * fontFamily = 4 picks 2130771998 + 4 = 2130772002, which is AttrRes.fontFamily.
         * textAllCaps = 8 picks the last element, 2130772006.
         */
        public static final int TextAppearanceSwitch_fontFamily = 4;
        public static final int TextAppearanceSwitch_textAllCaps = 8;
        public static final int TextAppearanceSwitch_textColor = 0;
        public static final int TextAppearanceSwitch_textColorHighlight = 5;
        public static final int TextAppearanceSwitch_textColorHint = 6;
        public static final int TextAppearanceSwitch_textColorLink = 7;
        public static final int TextAppearanceSwitch_textSize = 1;
        public static final int TextAppearanceSwitch_textStyle = 2;
        public static final int TextAppearanceSwitch_typeface = 3;

        /**
         * One element, 2130772017, which is AttrRes.selectionDividerWidth, selected by index 0.
         */
        public static final int[] WheelHorizontalView = {
                2130772017
        };
        public static final int WheelHorizontalView_selectionDividerWidth = 0;

        /**
         * One element, 2130772016, which is AttrRes.selectionDividerHeight, selected by index 0.
         * This value follows directly after the last AbstractWheelView element, 2130772015, and
         * the horizontal array's 2130772017 follows it.
         */
        public static final int[] WheelVerticalView = {
                2130772016
        };
        public static final int WheelVerticalView_selectionDividerHeight = 0;
    }

    /**
     * Holds 51 attribute values from 2130771968 to 2130772018. Each appears in exactly one
     * StyleableRes array, except switchStyle 2130771988, textAppearance 2130771997 and
     * abstractWheelViewStyle 2130772018, which are in none.
     */
    public static final class AttrRes {

        /**
         * At 2130772018 this is the highest AttrRes value, one above WheelHorizontalView's
         * 2130772017, and it belongs to no array.
         */
        public static final int abstractWheelViewStyle = 2130772018;
        public static final int aspectRatioX = 2130771970;
        public static final int aspectRatioY = 2130771971;
        /**
         * color 2130771981 and textColor 2130771998 are different attributes: color is index 8 of
         * HoloCircleSeekBar, and textColor is index 0 of TextAppearanceSwitch.
         */
        public static final int color = 2130771981;
        public static final int end_angle = 2130771978;
        public static final int fixAspectRatio = 2130771969;
        public static final int fontFamily = 2130772002;
        public static final int guidelines = 2130771968;
        public static final int headimage = 2130771987;
        public static final int imageResource = 2130771972;
        public static final int init_position = 2130771980;
        public static final int isAllVisible = 2130772008;
        public static final int isCyclic = 2130772015;
        public static final int itemOffsetPercent = 2130772009;
        public static final int itemsDimmedAlpha = 2130772014;
        public static final int itemsPadding = 2130772010;
        public static final int max = 2130771975;
        public static final int pointer_color = 2130771984;
        public static final int pointer_halo_color = 2130771985;
        public static final int pointer_size = 2130771974;
        public static final int selectionDivider = 2130772013;
        public static final int selectionDividerActiveAlpha = 2130772012;
        public static final int selectionDividerDimmedAlpha = 2130772011;
        public static final int selectionDividerHeight = 2130772016;
        public static final int selectionDividerWidth = 2130772017;
        public static final int show_text = 2130771976;
        public static final int start_angle = 2130771977;

        public static final int switchMinWidth = 2130771995;
        public static final int switchPadding = 2130771996;
        /**
         * switchStyle 2130771988 lies between ImgListView's 2130771987 and Switch's first element,
         * 2130771989, but belongs to neither array.
         */
        public static final int switchStyle = 2130771988;
        public static final int switchTextAppearance = 2130771994;
        public static final int textAllCaps = 2130772006;
        /**
         * textAppearance 2130771997 separates Switch's last element, 2130771996, from
         * TextAppearanceSwitch's first, 2130771998, and is in neither array.
         */
        public static final int textAppearance = 2130771997;
        public static final int textColor = 2130771998;
        public static final int textColorHighlight = 2130772003;
        public static final int textColorHint = 2130772004;
        public static final int textColorLink = 2130772005;

        /**
         * AttrRes.textOff 2130771992 and textOn 2130771991 are reached through Switch_textOff = 3
         * and Switch_textOn = 2. StringRes holds separate fields with the same names and other
         * values.
         */
        public static final int textOff = 2130771992;
        public static final int textOn = 2130771991;
        public static final int textSize = 2130771999;
        public static final int textStyle = 2130772000;
        /**
         * text_color 2130771986 and text_size 2130771979 belong to HoloCircleSeekBar, while
         * textColor 2130771998 and textSize 2130771999 belong to TextAppearanceSwitch. The names
         * differ only by underscore and case.
         */
        public static final int text_color = 2130771986;
        public static final int text_size = 2130771979;
        public static final int thumb = 2130771989;
        public static final int thumbTextPadding = 2130771993;
        public static final int track = 2130771990;
        public static final int typeface = 2130772001;
        /**
         * visibleItems 2130772007 is the first AbstractWheelView element, matching
         * AbstractWheelView_visibleItems = 0.
         */
        public static final int visibleItems = 2130772007;
        public static final int wheel_active_color = 2130771982;
        /**
         * wheel_size 2130771973 is the first HoloCircleSeekBar element, at index 0, while
         * wheel_active_color 2130771982 and wheel_unactive_color 2130771983 are at indexes 9 and
         * 10.
         */
        public static final int wheel_size = 2130771973;
        public static final int wheel_unactive_color = 2130771983;
    }
}
