/*
 * Holds the constant strings and codes that FNHKWrapper passes to the SDK: result codes that
 * listener callbacks are compared with, function names given as the second argument of invoke, and
 * keys used to put request values into SsjjFNParams and read result values back out. Only the
 * string values reach the SDK, so a field's value, not its Java name, is what must agree with the
 * SDK side. FN_PLAT_HK is the id that FNHKWrapper.isTargetPlatform compares with the raw platform
 * id before every call. The class keeps no state and has no methods; every member is a constant
 * set from a literal.
 */
package com.tj.union.wrapper.hk;

/** 亚洲接口定义
 * 注意：除了通用协议，其他平台协议不要放在这里。
 */
public class FNApiHK {

	/**
	 * Compared with the code handed to SsjjFNSpecial listeners in the wrapper; getIpInfo goes
	 * through SsjjFNSDK and tests a literal 0 for success, so these two constants are not used for
	 * that call.
	 */
	public static final int code_success = 1;
	/**
	 * A callback code that is neither 1 nor 0 reaches no branch in bindAccount, uploadImage,
	 * storePraiseGuide, fbShare or fbLike, so the game hears nothing, whereas getRegionInfo treats
	 * every code other than 1 as failure.
	 */
	public static final int code_failure = 0;
	//hk key
	public static final String language_cn = "cn";
	public static final String language_en = "en";
	public static final String language_ru= "ru";
	public static final String language_hk = "hk";
	
	
	/**
	 * The wrapper sends both of these with the role and server ids under param_fb_roleId and
	 * param_fb_serverId, not the general param_roleId and param_serverId keys.
	 */
	public static final String api_showLikeDialog = "hw_api_fbShowLikeDialog";             //fb点赞
    public static final String api_showShareDialog = "hw_api_fbShowShareDialog";           //fb分享
	
	public static final String api_getRegionInfo = "hw_api_getRegionInfo";               //获取地区信息
	public static final String api_getFBUserInfo = "hw_api_getFBUserInfo";               //获取fb玩家信息
	public static final String api_getFBFriendList = "hw_api_getFBFriendList";           //获取fb好友列表
	public static final String api_inviteFBfriends = "hw_api_inviteFBfriends";           //邀请fb好友
	public static final String api_getFBfriendListWithAppInstall = "hw_api_getFBfriendListWithAppInstall";        //获取已安装游戏的好友
	public static final String api_getVKFriendWithInstall = "hw_api_getVKFriendWithInstall";               //获取vk中已安装游戏的好友
	public static final String api_getVKFriendWithUninstall = "hw_api_getVKFriendWithUninstall";               //获取vk中未安装游戏的好友
	public static final String api_inviteToVK = "hw_api_inviteToVK";       //邀请vk好友
	public static final String api_joinVKGroup = "hw_api_joinVKGroup";     //加入vk群组
	
	public static final String api_googleService_connect = "hw_api_googleService_connect";
	public static final String api_googleService_disconnect = "hw_api_googleService_disconnect";
	public static final String api_googleService_checkConnect = "hw_api_googleService_checkConnect";
	public static final String api_googleService_unLockAchievement = "hw_api_googleService_unLockAchievement";
	public static final String api_googleService_submitLeaderboardScore = "hw_api_googleService_submitLeaderboardScore";
	public static final String api_googleService_showAchievements = "hw_api_googleService_showAchievements";
	public static final String api_googleService_showLeaderboards = "hw_api_googleService_showLeaderboards";
	
	/**
	 * Sent by openCustomerServices with param_serverId and param_roleId and a null listener, so no
	 * result is reported back to the game.
	 */
	public static final String api_openCustomerServices = "hw_api_openCustomerServices";    //打开亚洲客服
	
	/**
	 * The wrapper sends this with param_imagePath and, on success, reads param_imageId and
	 * param_imageUrl from the result.
	 */
	public static final String api_uploadHeadImage = "hw_api_uploadHeadImage";                            //上传头像
	public static final String api_bindTempAccount = "hw_api_bindTempAccount";                            //游客账号绑定
	public static final String api_translate_content = "hw_api_translateContent";       //内容翻译
	public static final String api_getHeadImage = "hw_api_getHeadImage";
	public static final String api_storePraiseGuide = "hw_api_storePraiseGuide";                        //应用市场好评
	public static final String api_selectLanguage = "hw_api_selectLanguage";               //选择语言
	
	
	//联运日志
	public static final String api_loginServerLog = "hw_api_loginServerLog";                            //服务器登陆日志记录
	public static final String api_logLoginEvent = "hw_api_logAccountEvent";     //账号事件日志记录
	public static final String api_logRoleLogin = "hw_api_logRoleLoginLog";              //角色登陆日志记录
	public static final String api_logClickEnterGame = "hw_api_logClickEnterLog";                      //点击进入游戏
	/**
	 * logloadStartBeforeLogin and logloadFinishBeforeLogin send these two with null params and a
	 * null listener; nothing in the wrapper makes the finish call wait for the start call.
	 */
	public static final String api_logloadStartBeforeLogin = "hw_api_logloadStartBeforeLogin"; 	      //登陆前的loading
	public static final String api_logloadFinishBeforeLogin = "hw_api_logloadFinishBeforeLogin"; 	      //登陆前的loading
	public static final String api_logPaySuccess = "hw_api_logPaySuccess";                              //充值成功日志
	public static final String api_logSpeakWorld = "hw_api_logSpeakWorld";							  //喊话日志
	public static final String api_logJoinGangs = "hw_api_logJoinGangs";								//加入帮派日志
	public static final String api_logMarry = "hw_api_logMarry";										//成婚
	public static final String api_logFinishGuide = "hw_api_logFinishGuide"; 	      //完成新手引导
	/**
	 * logEventLog sends this with param_log_eventName; gameEventLogWithEvent calls a different SDK
	 * function with its own literal keys instead.
	 */
	public static final String api_logEventLog = "hw_api_logEventLog"; 	      //公共事件日志记录
	
	
	//广告
	public static final String api_isRewardedVideoAvailable = "hw_api_isRewardedVideoAvailable";  //广告是否就绪
	public static final String api_showRewardedVideo = "hw_api_showRewardedVideo";  //播放广告
	
	
	// 接口参数（通用）
	public static final String param_content = "hw_param_translate_content";    //内容翻译
	/**
	 * openCustomerServices is the wrapper method that puts values under these two general keys.
	 */
	public static final String param_serverId = "hw_param_serverId";            //区服ID
	public static final String param_roleId = "hw_param_roleId";                //角色ID
	public static final String param_language_type = "hw_param_language_type";   //语言
	
	
	// 获取fb信息
	public static final String param_fb_user_id = "hw_param_fb_user_id";        //fbId
	public static final String param_fb_user_imageUrl = "hw_param_fn_user_imageUrl";        //fb头像url
	public static final String param_fb_user_name = "hw_param_fn_user_name";        //fb玩家名字
	
	// fb好友列表信息
	public static final String param_fb_friendlist = "hw_param_fb_friendlist";
	// 邀请fb好友
	public static final String param_fb_friend_id = "hw_param_fb_friend_id";
	
	//获取安装/未安装游戏的fb好友
	public static final String param_fb_friend_userId = "hw_param_fb_friend_userId";    //用户id
	public static final String param_fb_friend_fbName = "hw_param_fb_friend_fbName";    //fb名
	public static final String param_fb_friend_userName = "hw_param_fb_friend_userName";    //用户名
	public static final String param_fb_friend_imageUrl = "hw_param_fb_friend_imageUrl";    //头像url
	
	//获取vk信息
	public static final String param_vk_user_id = "hw_param_vk_user_id";        //vk id
	public static final String param_vk_user_photo = "hw_param_vk_user_photo";        //vk头像url
	public static final String param_vk_user_name = "hw_param_vk_user_name";        //vk 名字
	
	//vk好友列表
	public static final String param_vk_friendlist = "hw_param_friendlist";
	//vk好友id
	public static final String param_vk_friend_id = "hw_param_vk_friend_id";
	
	//vk群组id
	public static final String param_vk_group_id = "hw_param_vk_group_id";
	
	//vk群组link
	public static final String param_vk_group_link = "hw_param_vk_group_link";
	
	
	//(Facebook sdk for player sharing)
	public static final String param_fb_serverId= "hw_param_fb_serverId";
	/**
	 * fbShare and fbLike put the caller's role id and server id under these keys.
	 */
	public static final String param_fb_roleId = "hw_param_fb_roleId";
	
	//游戏绑定账号
	public static final String param_bind_suid = "hw_param_bind_suid";
	/**
	 * bindAccount's listener reads all four bind keys from a successful result and joins them with
	 * commas in the order username, timestamp, suid, suidSignStr.
	 */
	public static final String param_bind_username = "hw_param_bind_username";
	public static final String param_bind_timestamp = "hw_param_bind_timestamp";
	public static final String param_bind_suidSignStr = "hw_param_bind_suidSignStr";
	
	//上传头像
	public static final String param_imageId = "hw_param_imageId";      
	/**
	 * param_imagePath is the key uploadImage sends; param_imageId and param_imageUrl are the keys
	 * its success callback reads.
	 */
	public static final String param_imageUrl = "hw_param_imageUrl";    
	public static final String param_imageData = "hw_param_imageData";    
	public static final String param_imagePath = "hw_param_imagePath";  
	
	//登录日志
	public static final String param_log_serverId = "hw_param_log_serverId";   //区服ID
	/**
	 * Each log key goes with one wrapper call: param_log_serverId with api_loginServerLog,
	 * param_log_roleName with api_logRoleLogin, param_logFinishGuide_contentId with
	 * api_logFinishGuide, param_log_money with api_logPaySuccess and param_log_eventName with
	 * api_logEventLog.
	 */
	public static final String param_log_roleName = "hw_param_log_roleName";   //角色名
	public static final String param_logFinishGuide_contentId = "hw_param_logFinishGuide_contentId";   //完成引导ID
	public static final String param_log_money = "hw_param_log_money";         //充值金额
	public static final String param_log_loginType = "hw_param_loginType";     //登录类型
	public static final String param_log_eventName = "hw_param_logEventName";     //事件名称
	
	//广告参数
	public static final String param_video_placementId = "hw_param_video_placementId";
	public static final String param_video_placementName = "hw_param_video_placementName";
	public static final String param_video_rewardName = "hw_param_video_rewardName";
	public static final String param_video_rewardAmount = "hw_param_video_rewardAmount";
	public static final String param_video_position= "hw_param_video_position";
	
	
	//谷歌服务
	public static final String param_googleService_achievementId = "hw_param_google_achievementId";   //成就Id
	public static final String param_googleService_score = "hw_param_google_score";                   //分数
	public static final String param_googleService_leaderboardId = "hw_param_google_leaderboardId";   //排行柏Id
	
	
	//平台ID
	public static final String FN_PLAT_HK = "2001";
	public static final String FN_PLAT_YOF = "8001";
	
	//好友邀请
	public static final String param_inviteDoc = "hw_param_inviteDoc";                                 //邀请文件 
	public static final String param_idsToInvite = "hw_param_idsToInvite";                            //待邀请好友id
	
	
	
	//地区信息
	public static final String param_location = "hw_param_location";                                     //地区码
	/**
	 * getRegionInfo joins these three results as location,country,lang in the payload of the
	 * game's OnHWGetRegionInfoSucc event.
	 */
	public static final String param_country = "hw_param_country";                                      //国家码
	public static final String param_lang = "hw_param_lang";                                            //语言码
	

}
