/*
 * Int tags that tell refresh and payment events apart. All values are distinct, so a tag alone
 * identifies which event arrived.
 */
package com.cyreto.compass.jiaoyou.event;

public interface EventTags {
    int REFRESH_GO_MEET = 0x00000101;
    int REFRESH_GO_STATE = 0x00000100;
    int REFRESH_USER_INFO = 0x00000102;
    int REFRESH_STATE = 0x00000103;
    int REFRESH_GO_COMMENT = 0x00000104;
    int REFRESH_FOCUS = 0x00000105;
    int REFRESH_FRIEND = 0x00000106;
    int REFRESH_EMAIL = 0x00000107;
    int REFRESH_GO_MINE = 0x00000108;
    int REFRESH_MEET = 0x00000109;//刷新认识
    /**
     * Values are hexadecimal, so the next one after 0x109 is 0x110, skipping 0x10A to 0x10F. A new
     * tag must still avoid every existing value.
     */
    int REFRESH_GO_COMMENT_CLOSE = 0x00000110;
    int REFRESH_RECORD = 0x00000111;
    int REFRESH_LIANMAI = 0x00000112;
    int REFRESH_GO_HOME = 0x00000113;
    int REFRESH_GO_EMAIL = 0x00000114;
    int REFRESH_VIDEO_INVITE = 0x00000115;
    int REFRESH_SYSTEM_MSG = 0x00000116;
    int REFRESH_GO_LOGIN_MSG = 0x00000117;
    int REFRESH_REN_VIDEO_PATH = 0x00000118;
    int REFRESH_GIFT = 0x00000119;
    int REFRESH_HOME = 0x00000120;
    int REFRESH_DO_ADD_FRIEND = 0x00000121;


    int REFRESH_SEARCH_VALUE = 0x00000208;
    int REFRESH_SEARCH_HISTORY = 0x00000209;


    int REFRESH_EMAIL2 = 0x00001072;
    int REFRESH_GO_MEET2 = 0x00002710;


    /**
     * The three PAY_WX tags run consecutively from 0x1400 to 0x1402, one per payment outcome.
     */
    int PAY_WX_SUCCESS = 0x00001400;
    int PAY_WX_FAIL = 0x00001401;
    int PAY_WX_CANCEL = 0x00001402;

}
