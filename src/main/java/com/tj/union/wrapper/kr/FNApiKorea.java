/*
 * Defines the string keys and integer result codes that FNKoreaWrapper uses to talk to the SDK.
 * The api_ constants name operations passed to invoke, the param_ constants name entries put into
 * or read from SsjjFNParams, and the code_ values are compared with the code a SsjjFNListener
 * receives. Keys come with two prefixes, "hw_" and "kr_", and the wrapper sends both kinds through
 * the same SsjjFNSpecial invoke call. Every member is a compile-time constant, so the class holds
 * no state.
 */
package com.tj.union.wrapper.kr;

public class FNApiKorea {
    public final static String param_log_eventName = "hw_param_log_eventName";//自定义事件
    public final static String param_log_FB_eventName = "hw_param_FB_eventName";//自定义FB
    public final static String param_log_money = "hw_param_log_money"; //元
    public final static String api_eventLog = "hw_api_eventLog";
    public final static String api_logFinishGuide = "hw_api_logFinishGuide";
    public final static String param_logFinishGuide_contentId = "hw_param_logFinishGuide_contentId";
    public final static String param_log_roleId = "hw_param_log_roleId";
    /**
     * The key string is "hw_param_order_id", without the "log" segment the field name suggests, so
     * it is a different key from param_log_firebase_orderId ("hw_param_log_orderId").
     */
    public final static String param_log_order_id = "hw_param_order_id";
    public final static String param_log_serverId = "hw_param_log_serverId";
    public final static String param_log_roleName = "hw_param_log_roleName";
    public final static String api_logPaySuccess = "hw_api_logPaySuccess";
    public final static String api_storePraiseGuide = "hw_api_storePraiseGuide";

    /**
     * The wrapper's logRoleLogin sends this together with param_log_roleName and param_log_roleId;
     * the key's value ends in "LoginLog", not "Login".
     */
    public final static String api_logRoleLogin = "hw_api_logRoleLoginLog";
    public final static String api_loginServerLog = "hw_api_loginServerLog";

    public final static String api_eventAFLog       = "hw_api_eventAFLog";               //自定义AF 事件
    public final static String param_log_AF_eventName    = "hw_param_AF_eventName";               //自定义AF 事件名称

    public final static String api_eventFBLog       = "hw_api_eventFBLog";               //自定义FB 事件
    /**
     * Holds the same key string as param_log_money, so putting either constant writes the same
     * entry in a SsjjFNParams.
     */
    public final static String param_log_firebase_money = "hw_param_log_money"; //元 不是实际的货币,只是用于上报数据
    public final static String param_log_firebase_eventName = "hw_param_firebase_eventName";//自定义Firebase 事件名称
    public final static String param_log_firebase_orderId = "hw_param_log_orderId";
    public final static String api_eventFirebaseLog = "hw_api_eventFirebaseLog";               //自定义Firebase 事件

    public static final String api_changeLanguage = "kr_api_changeLanguage";
    /**
     * selectLanguage puts one of the language_ values below under this key.
     */
    public static final String param_language = "kr_param_language";
    /**
     * The language values are strings, not ints, because they travel as SsjjFNParams values. For
     * example, Korean is sent as "2", and "-1" selects the default.
     */
    public static final String language_English = "1";
    public static final String language_Korean = "2";
    public static final String language_default = "-1";
    /**
     * isTargetPlatform compares this with FNInfo.getRawFNPid() using String.equals, so the id must
     * match exactly, with no trimming or numeric parsing.
     */
    public static final String FN_PLAT_KR = "3001";

    public static final String api_showRewardedVideo = "kr_api_showRewardedVideo";               //显示视频
    public static final String api_isRewardedVideoAvailable = "kr_api_isRewardedVideoAvailable";
    public static final String api_showEventPage = "kr_api_showEventPage";               //显示事件
    public static final String api_cafe_setOnRecordFinishListener = "kr_api_cafe_setOnRecordFinishListener";               //视屏录制完成
    public static final String api_cafe_setUseVideoRecord = "kr_api_cafe_setUseVideoRecord";               //使用录屏功能
    public static final String api_cafe_setOnWidgetScreenshotClickListener = "kr_api_cafe_setOnWidgetScreenshotClickListener";               //截图完成事件
    public static final String api_cafe_startImageWrite = "kr_api_cafe_startImageWrite";
    public static final String api_cafe_showCafePage = "kr_api_cafe_showCafePage";               //展示论坛
    public static final String api_cafe_startHome = "kr_api_cafe_startHome";               //展示论坛
    public static final String api_cafe_setTransparentable = "kr_api_cafe_setTransparentable";
    public static final String api_cafe_showWidgetWhenUnloadSdk = "kr_api_cafe_showWidgetWhenUnloadSdk";

    // facebook 相关接口
    public static final String api_facebookAppInvites = "kr_api_facebookApiInvites";
    /**
     * fbShare and fbLike both put the caller's role id and server id under these two keys before
     * invoking api_facebookAppInvites.
     */
    public static final String param_fb_roleId = "kr_param_fb_roleId";
    public static final String param_fb_serverId = "kr_param_fb_serverId";

    public static final String api_customDialog = "kr_api_customDialog";

    public static final String api_showActivityFullBanner  = "kr_api_showActivityFullBanner";

    public static final String api_igawShowPopup = "kr_api_igawShowPopup";
    public static final String param_igaw_serverId = "kr_param_igaw_serverId";
    public static final String param_igaw_roleId = "kr_param_igaw_roleId";
    public static final String api_igawStartSession = "kr_api_igawStartSession";
    public static final String api_igawEndSession = "kr_api_igawEndSession";

    public static final String param_cafe_imageUri = "kr_param_cafe_imageUri";
    public static final String param_cafe_value = "kr_param_cafe_value";

    public static final String param_video_placementId = "kr_param_video_placementId";  //广告id
    public static final String param_video_position = "kr_param_video_placementId";  //广告id
    public static final String param_video_placementName = "kr_param_video_placementName";  //广告位名称

    // 处理结果码
    public static final int code_success = 1;   // 操作成功
    /**
     * The wrapper's listeners branch only on code_success (1) and code_failure (0). In fbShare,
     * any other code reaches neither Unity callback, while getRegionInfo and translateContent
     * treat every non-success code as failure.
     */
    public static final int code_failure = 0;   // 操作失败
    /**
     * The fb_ codes reuse 1 from code_success, so a callback code of 1 equals both code_success
     * and code_fb_like_succ and cannot be told apart by value alone.
     */
    public static final int code_fb_like_succ = 1;      // 点赞成功
    public static final int code_fb_invite_succ = 2;    // 邀请成功
    public static final int code_fb_invite_fail = 3;    // 邀请失败
    public static final int code_fb_invite_cancel = 4;  // 邀请取消
    public static final int code_fb_share_succ = 5;    // 分享成功
    public static final int code_fb_share_fail = 6;    // 分享失败
    public static final int code_fb_share_cancel = 7;    // 分享取消
}
