/*
 * Holds the app's shared constants: string keys for stored and passed values, small integer codes
 * for selection, input and list types, and preset banner, bitrate and frame-rate numbers. Nested
 * interfaces group related keys, so callers write forms such as Constants.User.USER_ID or
 * Constants.ChatUser.ChatId. Most members are compile-time constants. A few top-level fields are
 * plain mutable statics, which act as process-wide flags and settings visible to any code that
 * reads them.
 */
package com.cyreto.compass.jiaoyou.common;

public class Constants {
    public static final String ROLE_TYPE = "role_type";
    public static final String OTHER_CODE = "OTHER_CODE";
    /**
     * Lower-case "user_id" is a different key from User.USER_ID ("USER_ID"), so the two cannot be
     * swapped when reading or writing stored data.
     */
    public static final String USER_ID = "user_id";
    public static final String ROOM_ID = "room_id";
    public static final String PHONE_NUMBER = "000-0000000000";
    public static final String ADDRESS_JOSN = "address_josn";
    public final static String CUSTOM_VIDEO = "custom_video";
    //是否同意隐私协议
    public static String agreeYinsi;
    /**
     * Unlike the constants around them, agreeYinsi, PUSH_TYPE, PUSH_TYPE_TEST, IS_SEND_PEOPLE and
     * IS_SEND_FILE are not final. Any code can reassign them, and every reader sees the latest
     * value for the life of the process. agreeYinsi stays null until something sets it.
     */
    public static String PUSH_TYPE = "android";
    public static String PUSH_TYPE_TEST = "android_test";
    //是否推送了名片
    public static boolean IS_SEND_PEOPLE = false;
    //是否推送了文件
    public static boolean IS_SEND_FILE = false;
    /**
     * The capitalised "Latitude" and "Longitude" differ from User.LATITUDE and User.LONGITUDE,
     * whose values are lower-case, so they name separate keys.
     */
    public static final String Latitude = "Latitude";
    public static final String Longitude = "Longitude";
    public static final String STATE_JSON = "STATE_JSON";
    //banner图的宽高
    public static final int Banner_width = 690;
    /**
     * Together with Banner_width this gives a 690:280 ratio, about 2.46 to 1, which lets a
     * banner's height follow from its width; a view 345 wide would be 345 * 280 / 690 = 140 high.
     */
    public static final int Banner_hegiht = 280;
    //分享应用链接
    public static final String SHARE_APP_URL = "http://app.example/share/index.html";
    public static final int TAB_IN_WIDHT = 50;
    public static final int LIST_LIMIT = 10;

    //美颜类型 - 光滑
    public static final int BEAUTY_STYLE_SMOOTH = 0;
    //美颜类型 - 自然
    public static final int BEAUTY_STYLE_NATURE = 1;


    // RTC 质量模式下的预设视频分辨率对应的码率
    public static final int RTC_VIDEO_BITRATE = 550;
    // RTC 流畅模式下，分辨率270*480下的预设码率
    public static final int LIVE_270_480_VIDEO_BITRATE = 400;
    // RTC 流畅模式下，分辨率360*640下的预设码率
    public static final int LIVE_360_640_VIDEO_BITRATE = 900;
    // RTC 流畅模式下，分辨率540*960下的预设码率
    public static final int LIVE_540_960_VIDEO_BITRATE = 1200;
    // RTC 流畅模式下，分辨率720*1280下的预设码率
    public static final int LIVE_720_1280_VIDEO_BITRATE = 1500;

    //RTC 当前视频帧率
    public static final int VIDEO_FPS = 15;

    public interface AppInfo {
        public static final String SPLASH_IMG_URL = "SPLASH_IMG_URL";
        public static final String CACHE_SIZE = "CACHE_SIZE";
    }

    //多选多好友等
    public interface MultiType {
        public static final int MsgFocus = 1;//要关注消息
        public static final int MsgState = 2;//要状态
        public static final int MsgCircle = 3;//要圈子
        public static final int MsgApply = 4;//要发送申请
    }

    //输入框输入类型
    public interface EditInputType {
        public static final int NORMAL = 1;
        public static final int PHONE = 2;
        public static final int MULTI = 3;
        public static final int NUMBER = 4;
    }

    /**
     * SEARCHTYPE is the only key here, and its value is the mixed-case "SearchType".
     */
    public interface SearchType {
        public static final String SEARCHTYPE = "SearchType";
    }

    public interface BooleanValue {
    }

    public interface TreeType {
        int TreeDetail = 0;
        /**
         * Derived from TreeDetail, so FeedbackList is 0 + 1 = 1, and changing TreeDetail shifts it
         * as well.
         */
        int FeedbackList = TreeDetail + 1;
    }

    /**
     * User-related keys; HtmlCommonFrag reads USER_ID through mDataManager.readTempData. Each
     * value repeats its field name except LONGITUDE, LATITUDE, SJTEL and SHREN, which are
     * lower-case, so stored data must use those exact spellings.
     */
    public interface User {
        public static final String CITY_LIST = "CITY_LIST";
        public static final String USER_ID = "USER_ID";
        public static final String HEAD_IMAGE = "HEAD_IMAGE";
        public static final String USER_NAME = "USER_NAME";
        public static final String NICK_NAME = "NICK_NAME";
        public static final String CITY_NAME = "CITY_NAME";
        public static final String SEX = "SEX";
        public static final String BIRTHDAY = "BIRTHDAY";
        public static final String VOCATION_NAME = "VOCATION_NAME";
        public static final String MOBILE = "MOBILE";
        public static final String WECHAT = "WECHAT";
        public static final String BUSINESS_ID = "BUSINESS_ID";
        public static final String BREAST = "BREAST";
        public static final String AUDIT = "AUDIT";
        public static final String MEMBER_ID = "MEMBER_ID";
        public static final String MEMBER_NAME = "MEMBER_NAME";
        public static final String LOCALCITY = "LOCALCITY";
        public static final String LONGITUDE = "longitude";
        public static final String LATITUDE = "latitude";
        public static final String CITY_ID_SELECT = "CITY_ID_SELECT";
        public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
        public static final String PUSH = "PUSH";

        public static final String COUNTRY_NAME = "COUNTRY_NAME";
        public static final String COUNTRY_ID = "COUNTRY_ID";
        public static final String NUMBER = "NUMBER";
        public static final String LAST_LOGIN_TIME = "LAST_LOGIN_TIME";
        public static final String IS_ADMIN_SCAN_ID = "IS_ADMIN_SCAN_ID";
        public static final String ZZVIP_TYPE = "ZZVIP_TYPE";
        public static final String VIP_TYPE = "VIP_TYPE";
        public static final String IS_ADMIN_SCAN = "IS_ADMIN_SCAN";
        public static final String LAST_LOGIN_LAT = "LAST_LOGIN_LAT";
        public static final String LAST_LOGIN_LON = "LAST_LOGIN_LON";
        public static final String POINT = "POINT";
        public static final String S1 = "S1";
        public static final String USERTAGS = "USERTAGS";
        public static final String S2 = "S2";
        public static final String LEVEL = "LEVEL";
        public static final String HOME_CITY_ID = "HOME_CITY_ID";
        public static final String HOME_LOCALCITY = "HOME_LOCALCITY";
        public static final String TYPE = "TYPE";
        public static final String ISVIP = "ISVIP";
        public static final String IS_ADMIN = "IS_ADMIN";
        public static final String VIDEO_LVJIN_LEVEL = "VIDEO_LVJIN_LEVEL";
        public static final String VIDEO_DQ = "VIDEO_DQ";
        public static final String VIDEO_MEIYAN_LEVEL = "VIDEO_MEIYAN_LEVEL";
        public static final String SJTEL = "sjtel";
        public static final String SHREN = "shren";
    }

    /**
     * ChatHeadImg and ChatNickName map to "Avatar" and "Nickname" rather than to their own names,
     * so trace them by value, not by constant name.
     */
    public interface ChatUser {
        public static final String ChatId = "ChatId";
        public static final String ChatHeadImg = "Avatar";
        public static final String ChatNickName = "Nickname";
        public static final String ChatGroupId = "ChatGroupId";
        public static final String ChatGroupHeadimg = "ChatGroupHeadimg";
        public static final String ChatGroupName = "ChatGroupName";
        public static final String ChatType = "ChatType";
        public static final String ChatShareJson = "ChatShareJson";
        public static final String ChatShareIsCard = "ChatShareIsCard";//是否链接卡片消息
        public static final String ChatShareIsCircle = "ChatShareIsCircle";//是否链接朋友圈 ，true：是
        public static final String ChatShareIsState = "ChatShareIsState";//是否链接状态，true：是
    }
}
