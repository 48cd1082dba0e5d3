/*
 * Holds the app's shared values: result and request codes, list limits, file names, broadcast
 * actions, base addresses, and the emoji and gift icon tables, along with two helper methods.
 * getSmileyResId looks up an emoji text code in the text table and returns the drawable at the
 * same page and slot of the parallel resource table, so the two tables must keep the same shape.
 * resetCaches clears the stored login credentials through PrefsStore. Most values are static
 * final, while debugMode, DEFAULT_LIMIT, the broadcast actions and the gift icon array are plain
 * statics shared across the process and can be reassigned at run time.
 */
package com.veltevan.bravelove;

import android.app.Activity;

import com.veltevan.bravelove.util.PrefsStore;

public class AppConstants {

    // 错误代号
    public final static int TIMEOUT_CODE = 6;

    /**
     * Result codes are negative and all differ from each other, so a caller can tell the kinds of
     * failure apart by comparing values. TIMEOUT_CODE above is positive and sits outside this
     * range.
     */
    public final static int RESULT_FAILED = -1;

    public final static int RESULT_CANCELLED = -2;

    // 网络错误
    public final static int RESULT_NETWORK_ERROR = -3;

    // 服务器错误
    public final static int RESULT_SERVER_ERROR = -200;

    // 服务器返回数据解析错误
    public final static int RESULT_PARSE_ERROR = -300;

    // 未知错误
    public final static int RESULT_UNKNOWN_ERROR = -400;

    /**
     * Mutable and shared by the whole process. It starts as false, and any code may switch it at
     * run time.
     */
    public static boolean debugMode = false;

    /**
     * A compile-time constant, so its false value is copied into every class that reads it.
     * Changing it means rebuilding those classes.
     */
    public final static boolean FLAG_DISABLED = false;

    /**
     * The constants are lower-case, so name() yields exactly member, model_member or vip_member.
     * Renaming one changes any string that is matched against it.
     */
    public enum UserLevel {
        // 普通用户
        member,
        // 模特会员
        model_member,
        //vip会员
        vip_member
    }

    public final static int PAGE_SIZE = 100;

    // 查询重连次数
    public final static int RETRY_COUNT = 10;

    public final static int MAX_TAGS = 15;

    public final static String APP_TYPE = "1";

    public final static String PLATFORM_ID = "1";

    /**
     * 10000 + 33 folds to 10033 at compile time. Together with REQUEST_CODE_PAY (10029),
     * REQUEST_CODE_LOGIN (9999) and the 61xx and 10x codes below, every request code is distinct,
     * so a result callback can tell which request returned.
     */
    public static final int REQUEST_CODE_UPLOAD = 10000 + 33;

    public final static int REQUEST_CODE_LOGIN = 9999;

    public final static int REQUEST_CODE_PAY = 10000 + 29;

    public final static String API_SIGN_FIELDS = "tokenvdevice_typedevice_idapp_versiondataapi";

    /**
     * Java accepts UTF8 as an alias for the UTF-8 charset.
     */
    public final static String CHARSET_NAME = "UTF8";

    public final static String CITY_FILE = "city.txt";

    /**
     * These broadcast action strings are not final, so unlike the constants they are read at run
     * time and can be reassigned. Each one starts with the app package prefix.
     */
    public static String MSG_ACTION = "com.veltevan.bravelove.msg";

    /**
     * 通用信息变更Action
     */
    public static String CHANGE_INFO_ACTION = "com.veltevan.bravelove.change_info";

    public static String CHANGE_DATE_INFO_ACTION = "com.veltevan.bravelove.change_date_info";

    public static String CHANGE_CHAT_INFO_ACTION = "com.veltevan.bravelove.change_chat_info";

    public static String CHANGE_GIFT_INFO_ACTION = "com.veltevan.bravelove.change_gift_info";

    public static String CHANGE_SYS_INFO_ACTION = "com.veltevan.bravelove.change_sys_info";

    public static final String TAGLINE = "只约对你最好的";

    public static final String SITE_URL = "http://www.site.example/";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public final static String HEAD_IMAGE_NAME = "head.jpg";

    public final static String TEMP_PIC_NAME = "temp_pic.jpg";

    public final static String TEMP_VIDEO_NAME = "temp_video.mp4";

    /**
     * Both base addresses end with a slash, so a relative path can be appended to them directly.
     */
    public static final String FILE_BASE_URL = "http://files.cdn.example/";

    public static final String IM_BASE_URL = "http://chat.cdn.example/";

    public static final String VOICE_DIR = "voice";

    public static final String AMR_EXTENSION = ".amr";

    /**
     * A fixed relative path, so every use points at the same file, whereas voiceFileName below
     * differs from one process to the next.
     */
    public static final String VOICE_TEMP_PATH = "my/voice.amr";

    /**
     * Built once when the class is initialized, so the timestamp is fixed at that moment. Every
     * read in the same process gets the same name rather than a fresh one.
     */
    public static final String voiceFileName = "my/voice_" + System.currentTimeMillis() + AMR_EXTENSION;

    public static final String CARD_FRONT_TEMP_NAME = "card_front_temp.jpg";

    public static final String CARD_BACK_TEMP_NAME = "card_back_temp.jpg";

    public static final String VIDEO_PIC_TEMP_NAME = "video_pic_temp.jpg";

    public static final String ALBUM_PIC_TEMP_NAME = "album_pic_temp.jpg";

    /**
     * Not final, so any code may change this shared default.
     */
    public static int DEFAULT_LIMIT = 10;

    public static final String AVATAR_TEMP_NAME = "avatar_temp.jpg";

    public final static int REQUEST_CODE_PHOTO = 6100;

    public final static int REQUEST_CODE_CAMERA = 6101;

    public final static int REQUEST_CODE_CROP = 6102;

    public final static int REQUEST_CODE_VIDEO = 6103;

    public static final int REQUEST_CODE_PERMISSION = 100;

    public static final int REQUEST_CODE_LOCATION = 101;

    public static final int REQUEST_CODE_CONTACT = 102;

    /**
     * Unlike everything else here, these are instance fields, so reading them needs an
     * AppConstants object.
     */
    public final int id1 = 1;
    public final int id2 = 2;
    public final int id3 = 3;

    // 表情的文本
    public final static String[][] EMOJI_TEXTS = {
            {"[smile_1]", "[smile_2]", "[smile_3]", "[smile_4]", "[smile_5]",
                    "[smile_6]", "[smile_7]", "[smile_8]", "[smile_9]",
                    "[smile_10]", "[smile_11]", "[smile_12]", "[smile_13]",
                    "[smile_14]", "[smile_15]", "[smile_16]", "[smile_17]",
                    "[smile_18]", "[smile_19]", "[smile_20]", "[smile_21]",
                    "[smile_22]", "[smile_23]", "[smile_24]", "[smile_25]",
                    "[smile_26]", "[smile_27]", "[smile_28]"},
            {"[smile_29]", "[smile_30]", "[smile_31]", "[smile_32]",
                    "[smile_33]", "[smile_34]", "[smile_35]", "[smile_36]",
                    "[smile_37]", "[smile_38]", "[smile_39]", "[smile_40]",
                    "[smile_41]", "[smile_42]", "[smile_43]", "[smile_44]",
                    "[smile_45]", "[smile_46]", "[smile_47]", "[smile_48]",
                    "[smile_49]", "[smile_50]", "[smile_51]", "[smile_52]",
                    "[smile_53]", "[smile_54]", "[smile_55]", "[smile_56]"},
            {"[smile_57]", "[smile_58]", "[smile_59]", "[smile_60]",
                    "[smile_61]", "[smile_62]", "[smile_63]", "[smile_64]",
                    "[smile_65]", "[smile_66]", "[smile_67]", "[smile_68]",
                    "[smile_69]", "[smile_70]", "[smile_71]", "[smile_72]",
                    "[smile_73]", "[smile_74]", "[smile_75]", "[smile_76]",
                    "[smile_77]", "[smile_78]", "[smile_79]", "[smile_80]",
                    "[smile_81]", "[smile_82]", "[smile_83]", "[smile_84]"},
            {"[smile_85]", "[smile_86]", "[smile_87]", "[smile_95]",
                    "[smile_96]", "[smile_97]", "[smile_98]", "[smile_99]",
                    "[smile_100]", "[smile_101]", "[smile_102]", "[smile_103]",
                    "[smile_104]", "[smile_105]", "[smile_106]", "[smile_107]",
                    "[smile_108]", "[smile_109]", "[smile_110]", "[smile_111]",
                    "[smile_112]", "[smile_113]", "[smile_114]", "[smile_115]",
                    "[smile_116]", "[smile_117]", "[smile_118]", "[smile_119]"}};

    // 表情的资源id
    public final static int[][] EMOJI_RES_IDS = {
            {R.drawable.smiley_0, R.drawable.smiley_1, R.drawable.smiley_2,
                    R.drawable.smiley_3, R.drawable.smiley_4,
                    R.drawable.smiley_5, R.drawable.smiley_6,
                    R.drawable.smiley_7, R.drawable.smiley_8,
                    R.drawable.smiley_9, R.drawable.smiley_10,
                    R.drawable.smiley_11, R.drawable.smiley_12,
                    R.drawable.smiley_13, R.drawable.smiley_14,
                    R.drawable.smiley_15, R.drawable.smiley_16,
                    R.drawable.smiley_17, R.drawable.smiley_18,
                    R.drawable.smiley_19, R.drawable.smiley_20,
                    R.drawable.smiley_21, R.drawable.smiley_22,
                    R.drawable.smiley_23, R.drawable.smiley_24,
                    R.drawable.smiley_25, R.drawable.smiley_26,
                    R.drawable.back_key_drawable},
            {R.drawable.smiley_27, R.drawable.smiley_28, R.drawable.smiley_29,
                    R.drawable.smiley_30, R.drawable.smiley_31,
                    R.drawable.smiley_32, R.drawable.smiley_33,
                    R.drawable.smiley_34, R.drawable.smiley_35,
                    R.drawable.smiley_36, R.drawable.smiley_37,
                    R.drawable.smiley_38, R.drawable.smiley_39,
                    R.drawable.smiley_40, R.drawable.smiley_41,
                    R.drawable.smiley_42, R.drawable.smiley_43,
                    R.drawable.smiley_44, R.drawable.smiley_45,
                    R.drawable.smiley_46, R.drawable.smiley_47,
                    R.drawable.smiley_48, R.drawable.smiley_49,
                    R.drawable.smiley_50, R.drawable.smiley_51,
                    R.drawable.smiley_52, R.drawable.smiley_53,
                    R.drawable.back_key_drawable},
            {R.drawable.smiley_54, R.drawable.smiley_55, R.drawable.smiley_56,
                    R.drawable.smiley_57, R.drawable.smiley_58,
                    R.drawable.smiley_59, R.drawable.smiley_60,
                    R.drawable.smiley_61, R.drawable.smiley_62,
                    R.drawable.smiley_63, R.drawable.smiley_64,
                    R.drawable.smiley_65, R.drawable.smiley_66,
                    R.drawable.smiley_67, R.drawable.smiley_68,
                    R.drawable.smiley_69, R.drawable.smiley_70,
                    R.drawable.smiley_71, R.drawable.smiley_72,
                    R.drawable.smiley_73, R.drawable.smiley_74,
                    R.drawable.smiley_75, R.drawable.smiley_76,
                    R.drawable.smiley_77, R.drawable.smiley_78,
                    R.drawable.smiley_79, R.drawable.smiley_80,
                    R.drawable.back_key_drawable},
            {R.drawable.smiley_81, R.drawable.smiley_82, R.drawable.smiley_83,
                    R.drawable.smiley_84, R.drawable.smiley_85,
                    R.drawable.smiley_86, R.drawable.smiley_87,
                    R.drawable.smiley_88, R.drawable.smiley_89,
                    R.drawable.smiley_90, R.drawable.smiley_91,
                    R.drawable.smiley_92, R.drawable.smiley_93,
                    R.drawable.smiley_94, R.drawable.smiley_95,
                    R.drawable.smiley_96, R.drawable.smiley_97,
                    R.drawable.smiley_98, R.drawable.smiley_99,
                    R.drawable.smiley_100, R.drawable.smiley_101,
                    R.drawable.smiley_102, R.drawable.smiley_103,
                    R.drawable.smiley_104, R.color.transparent,
                    R.color.transparent, R.color.transparent,
                    R.drawable.back_key_drawable}};

    /**
     * Nine icon ids in a fixed order, so valid indexes run from 0 to 8. The array reference is not
     * final and can be replaced at run time.
     */
    public static int[] GIFT_ICON_RES_IDS = new int[]{R.drawable.ic_rose,
            R.drawable.ic_underwear, R.drawable.ic_uniform,
            R.drawable.ic_necklace, R.drawable.ic_sports_car,
            R.drawable.ic_yacht, R.drawable.ic_gift_vip,
            R.drawable.ic_house, R.drawable.ic_love_island};

    /**
     * 根据存放表情的文本得到表情的资源id
     */
    public final static int getSmileyResId(String imageName) {
        // Scans four pages of 28 text codes in order and stops at the first equal entry, which
        // takes at most 112 comparisons.
        for (int index = 0; index < EMOJI_TEXTS.length; index++) {
            for (int i = 0; i < EMOJI_TEXTS[index].length; i++) {
                // equals is called on imageName, so a null name throws NullPointerException
                // instead of returning -1.
                if (imageName.equals(EMOJI_TEXTS[index][i])) {
                    // The resource table is read at the same page and slot as the match, so both
                    // tables must keep the same row and column layout. For example, [smile_2] sits
                    // at page 0, slot 1, so the result is R.drawable.smiley_1.
                    return EMOJI_RES_IDS[index][i];
                }
            }
        }

        // -1 marks a name found on no page, and that includes an empty string.
        return -1;
    }

    /**
     * Passes null to PrefsStore for the login token, then for the login password. It touches no
     * other setting and keeps no state of its own.
     */
    public static void resetCaches(Activity activity) {
        PrefsStore.setLoginToken(activity, null);
        PrefsStore.setLoginPwd(activity, null);
    }
}
