/*
 * Shared string keys and codes for the SDK's special calls. Each api_ value names a call passed to
 * invoke, and each param_ value is a key in the request or result params. The code_ values are the
 * result codes that FNENWrapper's listeners compare against. FN_PLAT_EN and FN_PLAT_TH are the
 * platform ids that FNENWrapper requires before it invokes anything. The SDK matches on the string
 * values, so changing a value changes the key the SDK sees, whatever the constant is called.
 */
package com.tj.union.wrapper.en;

public class FNApiEN {

    /**
     * FNENWrapper's listeners act on these two codes. Most of them send nothing to the game for
     * any other code.
     */
    public static final int code_success = 1;
    public static final int code_failure = 0;

    /**
     * Sent with param_log_money and param_log_order_id by logPaySuccess.
     */
    public static final String api_logPaySuccess = "hw_api_logPaySuccess";
    public static final String api_logRoleLogin = "hw_api_logRoleLoginLog";
    public static final String api_loginServerLog = "hw_api_loginServerLog";
    public static final String api_logFinishGuide = "hw_api_logFinishGuide";
    public static final String api_storePraiseGuide = "hw_api_storePraiseGuide";
    public static final String api_uploadHeadImage = "hw_api_uploadHeadImage";
    public static final String api_getHeadImage = "hw_api_getHeadImage";
    /**
     * Invoked with no params. Its result is read through the param_bind_ keys below.
     */
    public static final String api_bindTempAccount = "hw_api_bindTempAccount";
    /**
     * Used by both fbShare and fbLike, each with param_fb_roleId and param_fb_serverId.
     */
    public static final String api_facebookShareAndLike = "hw_api_facebookShareAndLike";
    public static final String param_imageUrl = "hw_param_imageUrl";
    public static final String param_imagePath = "hw_param_imagePath";
    public static final String param_imageId = "hw_param_imageId";
    public static final String param_imageData = "hw_param_imageData";
    public static final String param_log_money = "hw_param_log_money";
    /**
     * The value has no log_ segment, unlike the constant's name and its neighbours. The string is
     * what is sent.
     */
    public static final String param_log_order_id = "hw_param_order_id";
    public static final String param_log_roleName = "hw_param_log_roleName";
    public static final String param_log_roleId = "hw_param_log_roleId";
    public static final String param_log_serverId = "hw_param_log_serverId";
    public static final String param_fb_roleId = "hw_param_fb_roleId";
    public static final String param_fb_serverId = "hw_param_fb_serverId";
    public static final String param_logFinishGuide_contentId = "hw_param_logFinishGuide_contentId";

    /**
     * These are read from the bind result and passed to the game joined with commas, in this
     * order.
     */
    public static final String param_bind_username = "hw_param_bind_username";
    public static final String param_bind_timestamp = "hw_param_bind_timestamp";
    public static final String param_bind_suid = "hw_param_bind_suid";
    public static final String param_bind_suidSignStr = "hw_param_bind_suidSignStr";

    public static final String param_log_eventName = "hw_param_log_eventName";
    public static final String param_log_FB_eventName = "hw_param_FB_eventName";
    public static final String param_log_AF_eventName = "hw_param_AF_eventName";

    /**
     * Sent with param_log_eventName by logEventLog.
     */
    public static final String api_eventLog = "hw_api_eventLog";
    public static final String api_eventFBLog = "hw_api_eventFBLog"; // fb事件分析
    public static final String api_eventAFLog = "hw_api_eventAFLog";

    public static final String api_getFBUserInfo = "hw_api_getFBUserInfo"; // 获取自己FB信息
    public static final String param_fb_user_id = "hw_param_fb_user_id";
    /**
     * These two values read hw_param_fn_user rather than fb_user as the constant names do, so code
     * that matches on raw strings must use the values.
     */
    public static final String param_fb_user_name = "hw_param_fn_user_name";
    public static final String param_fb_user_imageUrl = "hw_param_fn_user_imageUrl";

    public static final String api_getFBFriendList = "hw_api_getFBFriendList"; // 获取FB功能好友

    public static final String param_fb_friendlist = "hw_param_fb_friendlist";
    public static final String param_fb_friend_userId = "hw_param_fb_friend_userId";
    public static final String param_fb_friend_userName = "hw_param_fb_friend_userName";
    public static final String param_fb_friend_fbName = "hw_param_fb_friend_fbName";
    public static final String param_fb_friend_id = "hw_param_fb_friend_id";
    public static final String param_fb_friend_imageUrl = "hw_param_fb_friend_imageUrl";

    public static final String api_getFBfriendListWithAppInstall = "hw_api_getFBfriendListWithAppInstall"; // 获取FB已安装游戏的好友列表

    public static final String api_inviteFBfriends = "hw_api_inviteFBfriends"; // 邀请好友

    /**
     * Request keys for api_inviteFBfriends: the friend ids to invite and the invitation text.
     */
    public static final String param_idsToInvite = "hw_param_idsToInvite";  // 被邀请FB好友ID列表
    public static final String param_inviteDoc = "hw_param_inviteDoc";  // 邀请文案

    // 视频广告
    public static final String api_isRewardedVideoAvailable = "hw_api_isRewardedVideoAvailable"; // 是否播放视频
    public static final String api_showRewardedVideo = "hw_api_showRewardedVideo"; // 播放广告
    public static final String param_video_placementId = "hw_param_video_placementId";
    public static final String param_video_placementName = "hw_param_video_placementName";
    public static final String param_video_rewardName = "hw_param_video_rewardName";
    public static final String param_video_rewardAmount = "hw_param_video_rewardAmount";

    // 切换语言
    public static final String api_selectLanguage = "hw_api_selectLanguage";
    /**
     * Values meant for param_language_type. selectLanguage passes its argument through without
     * checking it against these.
     */
    public static final String language_cn = "cn";
    public static final String language_en = "en";
    public static final String language_th = "th";
    public static final String language_vn = "vn";
    public static final String param_language_type = "hw_param_language_type";

    // 翻译
    public static final String api_translate_content = "hw_api_translateContent";
    /**
     * Request key carrying the text to translate with api_translate_content.
     */
    public static final String param_content = "hw_param_translate_content";

    /**
     * Compared by equals with FNInfo.getRawFNPid(), so the id must match one of these strings
     * exactly.
     */
    public static final String FN_PLAT_EN = "4001";
    public static final String FN_PLAT_TH = "5001";

}
