/*
 * Gives the game static entry points to platform-specific SDK features: event logs, guest account
 * binding, head image upload, sharing and likes, region and IP lookups, customer service and
 * language choice. Every public method first checks isTargetPlatform and does nothing when the raw
 * platform id is not FNApiHK.FN_PLAT_HK. Each builds an SsjjFNParams from FNApiHK keys and calls
 * invoke on SsjjFNSpecial, or on SsjjFNSDK for two calls; calls that report back pass a listener
 * that reads result keys and forwards an event name and a comma-joined string through
 * UnityCallBack. The class keeps no state, and since every method returns void, results reach the
 * game only through those callbacks.
 */
package com.tj.union.wrapper.hk;

import android.app.Activity;
import android.util.Log;

import com.ssjj.fnsdk.core.FNInfo;
import com.ssjj.fnsdk.core.SsjjFNListener;
import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.SsjjFNSpecial;
import com.tj.union.UnityCallBack;
import com.tj.union.utils.BitmapUtil;

public class FNHKWrapper {

	
	
	private static boolean isTargetPlatform(){
		// Re-reads the raw platform id on every call rather than caching it, so any other id, such
		// as FN_PLAT_YOF, turns each public method into a no-op.
		return FNInfo.getRawFNPid().equals(FNApiHK.FN_PLAT_HK);
	}
	
	
	//-------------------------启动日志----------------------------------------------
	
	
	//开始log
	public static void logloadStartBeforeLogin(Activity activity){
		if(isTargetPlatform()){
			// Null params and a null listener, so no result ever comes back to the game from this
			// call.
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_logloadStartBeforeLogin, null,null);
		}
	}
	//结束log
	public static void logloadFinishBeforeLogin(Activity activity){
		if(isTargetPlatform()){
			// The wrapper does not check that logloadStartBeforeLogin was called first; the two
			// calls are independent.
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_logloadFinishBeforeLogin, null,null);
		}
	}
	//---------------------------日志---------------------------------------
	/**
	 * 角色登录日志
	 * @param activity
	 * @param rolename
	 */
	public static void logRoleLogin(Activity activity,String rolename){
		if(isTargetPlatform()){
			SsjjFNParams param = new SsjjFNParams();
			// rolename is put as given, with no null or empty check here.
			param.put(FNApiHK.param_log_roleName, rolename);
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_logRoleLogin,param,null);
		}
	}
	
	/**
	 * 点击进入游戏日志
	 * @param activity
	 */
	public static void logClickEnterGame(Activity activity){
		if(isTargetPlatform()){
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_logClickEnterGame, null,null);
		}
	}
	/**
	 * 选择服务器日志
	 * @param activity
	 * @param server_id
	 */
	public static void logSelectServer(Activity activity,String server_id){
		if(isTargetPlatform()){
			SsjjFNParams param = new SsjjFNParams();
			// The server id goes under param_log_serverId with api_loginServerLog, not under
			// param_serverId, which openCustomerServices uses.
			param.put(FNApiHK.param_log_serverId, server_id);
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_loginServerLog,param,null);
		}
	}
	/**
	 * 完成新手引导
	 * @param activity
	 * @param contentid
	 */
	public static void logFinishGuide(Activity activity,String contentid){
		if(isTargetPlatform()){
			SsjjFNParams param = new SsjjFNParams();
			param.put(FNApiHK.param_logFinishGuide_contentId, contentid);
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_logFinishGuide,param,null);
		}
	}
	
	/**
	 * 充值成功
	 * @param activity
	 * @param rmb
	 */
	public static void logPaySuccess(Activity activity,String rmb){
		if(isTargetPlatform()){
			SsjjFNParams param = new SsjjFNParams();
			// The amount is forwarded as the caller's string, so "6.00" is sent as "6.00"; no
			// parsing or currency handling happens here.
			param.put(FNApiHK.param_log_money, rmb);
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_logPaySuccess,param,null);
		}
	}
	
	/**
	 * 游戏自定义日志
	 * @param context
	 * @param eventName 事件名称
	 */
	public static void logEventLog(Activity context,String eventName) {
		
		if (isTargetPlatform()) {
			SsjjFNParams params = new SsjjFNParams();
			params.put(FNApiHK.param_log_eventName, eventName);
			SsjjFNSpecial.getInstance().invoke(context,
					FNApiHK.api_logEventLog, params, null);
		}

	}
	/**
	 * 游戏自定义日志
	 * @param context
	 * @param eventName
	 * @param eventValue
	 */
	public static void gameEventLogWithEvent(Activity context,String eventName,String eventValue) {
		
		if (isTargetPlatform()) {
			SsjjFNParams params = new SsjjFNParams();
			// Uses SsjjFNSDK with the literal function name logGameEvent and literal keys event
			// and event_value, so no FNApiHK name applies; a call with lvup and 10 sends
			// event=lvup, event_value=10 and logs fnsdk: [gameEventLogWithEvent]: lvup,10 under
			// the Unity tag.
			params.put("event", eventName);
			params.put("event_value", eventValue);
			Log.i("Unity","fnsdk: [gameEventLogWithEvent]: "+eventName+","+eventValue);
			SsjjFNSDK.getInstance().invoke(context,
					"logGameEvent", params, null);
		}

	}
	/**
	 * 喊话日志
	 * @param context
	 */
	public static void logSpeakWorld(Activity context) {
		
		if (isTargetPlatform()) {
			Log.i("Unity","fnsdk: [logSpeakWorld] ");
			SsjjFNSpecial.getInstance().invoke(context,
					FNApiHK.api_logSpeakWorld, null, null);
		}

	}
	/**
	 * 加入帮派日志
	 * @param context
	 */
	public static void logJoinGangs(Activity context) {
		
		if (isTargetPlatform()) {
			SsjjFNSpecial.getInstance().invoke(context,
					FNApiHK.api_logJoinGangs, null, null);
		}

	}
	/**
	 * 成婚
	 * @param context
	 */
	public static void logMarry(Activity context) {
		
		if (isTargetPlatform()) {
			SsjjFNSpecial.getInstance().invoke(context,
					FNApiHK.api_logMarry, null, null);
		}

	}
	/**
	 * 游客账号绑定
	 * @param activity
	 */
	public static void bindAccount(Activity activity){
		if(isTargetPlatform()){
			// The listener is the only way the bind result reaches the game; only codes 1 and 0
			// are handled, so any other code sends no Unity event.
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_bindTempAccount, null, new SsjjFNListener(){
				@Override
				public void onCallback(int code, String message, SsjjFNParams params) {
					//若绑定账号成功，读取绑定后新账号的信息返回至游戏
					if (code == FNApiHK.code_success) {
						String userName = params.get(FNApiHK.param_bind_username);       //绑定账号用户名
						String timestamp = params.get(FNApiHK.param_bind_timestamp);      //绑定时间戳
						String suid = params.get(FNApiHK.param_bind_suid);
						String suidSignStr = params.get(FNApiHK.param_bind_suidSignStr);
						
						// The game must split the payload on commas in the order userName,
						// timestamp, suid, suidSignStr; a null value from params.get appears as
						// the text null through string concatenation.
						UnityCallBack.getInstance().Callback("OnHWBindAccountSucc",userName+","+timestamp+","+suid+","+suidSignStr);
					} else if (code == FNApiHK.code_failure) {
						Log.i("fnsdk","bind failure: " + message);                         //取消或异常信息
						// The failure message goes only to the log; the game gets an empty payload
						// and cannot tell a cancel from an error.
						UnityCallBack.getInstance().Callback("OnHWBindAccountFail","");
					}
				}
			});
		}
	}
	/**
	 * 上传头像
	 * @param activity
	 * @param path 图片路径
	 * @param max  大于0时先压缩图片
	 */
	public static void uploadImage(final Activity activity,final String path,int max){
		
		if(isTargetPlatform()){
			// Starts as the caller's path, so when max is 0 or negative the original file is
			// uploaded unchanged.
			String path_new = path;
			// Compression runs only when max > 0. The file's extension, if any, is replaced, e.g.
			// /sdcard/a.png becomes /sdcard/a_cmpr.jpg, so the original is never overwritten.
			// compressBitmap is called before invoke so the upload names the output file.
			if(max >0){
				path_new = BitmapUtil.compressedPath(path_new);
				BitmapUtil.compressBitmap(path, path_new, max);
			}
			
			SsjjFNParams param = new SsjjFNParams();
			param.put(FNApiHK.param_imagePath, path_new);      /** 图片路径，如/mnt/sdcard/test.jpg **/
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_uploadHeadImage, param, new SsjjFNListener(){
				@Override
				public void onCallback(int code, String message, SsjjFNParams params) {
					//若上传头像成功，读取上传头像的ID和url
					if (code == FNApiHK.code_success) {
						// Both events report path, the caller's original argument captured by the
						// listener, not path_new, even when a compressed copy was the file
						// uploaded.
						String imageId = params.get(FNApiHK.param_imageId);       //上传后的id
						String imageUrl = params.get(FNApiHK.param_imageUrl);     //上传后的图片链接
						// The success payload is imageId,imageUrl,path. The failure payload is
						// path,message.
						UnityCallBack.getInstance().Callback("OnHWUploadImageSucc",imageId+","+imageUrl+","+path);
					} else if (code == FNApiHK.code_failure) {
						Log.i("fnsdk","upload failure: " + message);                       //取消或异常信息
						UnityCallBack.getInstance().Callback("OnHWUploadImageFail",path+","+message);
					}
				}
			});
		}
	}
	
	/**
	 * 应用内引导好评
	 * @param activity
	 */
	public static void storePraiseGuide(Activity activity){
		if(isTargetPlatform()){
			// Neither branch calls UnityCallBack, so the game gets no result from this call; a
			// failure message is only logged.
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_storePraiseGuide, null, new SsjjFNListener(){
				@Override
				public void onCallback(int code, String message, SsjjFNParams params) {
					if (code == FNApiHK.code_success) {
					} else if (code == FNApiHK.code_failure) {
						Log.i("fnsdk","failure: " + message);
					}
				}
			});
		}
	}
	
	/**
	 * fb分享
	 * @param activity
	 * @param roleid
	 * @param serverId
	 */
	public static void fbShare(Activity activity,String roleid,String serverId){
		if(isTargetPlatform()){
	            SsjjFNParams params = new SsjjFNParams();
	            params.put(FNApiHK.param_fb_roleId, roleid);
	            params.put(FNApiHK.param_fb_serverId, serverId);

	            SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_showShareDialog, params, new SsjjFNListener() {
	                @Override
	                public void onCallback(int code, String msg, SsjjFNParams params) {
	                    if (code == FNApiHK.code_success) {
	                        // fb_shared and vk_shared both raise OnFBShareSucc with an empty
	                        // payload, so the game cannot tell which service shared; a missing or
	                        // other type_shared on success sends nothing, since the constant-first
	                        // equals is false for null.
	                        String type = params.get("type_shared");
	                        if ("fb_shared".equals(type)) {
	                            UnityCallBack.getInstance().Callback("OnFBShareSucc","");
	                        } else if ("vk_shared".equals(type)) {
	                            UnityCallBack.getInstance().Callback("OnFBShareSucc","");
	                        }

	                    } else if (code == FNApiHK.code_failure) {
	                        // A msg of "0" gives OnFBShareFail with an empty payload, and a msg
	                        // matching neither tested string sends nothing.
	                        String failMsg = params.get("msg");
	                        if("1".equals(failMsg))
	                        {
	                            UnityCallBack.getInstance().Callback("OnFBShareSucc",failMsg);
	                        }
	                        else  if("0".equals(failMsg))
	                        {
	                            UnityCallBack.getInstance().Callback("OnFBShareFail","");
	                        }
	                    }
	                }
	            });
	    }
	}
	
	/**
	 * fb点赞
	 * @param activity
	 * @param roleid
	 * @param serverId
	 */
	public static void fbLike(Activity activity,String roleid,String serverId){
		if(isTargetPlatform()){
			SsjjFNParams params = new SsjjFNParams();
			params.put(FNApiHK.param_fb_roleId, roleid);
			params.put(FNApiHK.param_fb_serverId, serverId);

			// Follows the same flow as fbShare with Like events, except that the failure event
			// carries failMsg ("0") as its payload rather than an empty string.
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_showLikeDialog, params, new SsjjFNListener() {
				@Override
				public void onCallback(int code, String msg, SsjjFNParams params) {
					if (code == FNApiHK.code_success) {
						String type = params.get("type_shared");
						if ("fb_shared".equals(type)) {
							UnityCallBack.getInstance().Callback("OnFBLikeSucc","");
						} else if ("vk_shared".equals(type)) {
							UnityCallBack.getInstance().Callback("OnFBLikeSucc","");
						}

					} else if (code == FNApiHK.code_failure) {
						String failMsg = params.get("msg");
						if("1".equals(failMsg))
						{
							UnityCallBack.getInstance().Callback("OnFBLikeSucc",failMsg);
						}
						else  if("0".equals(failMsg)){
							UnityCallBack.getInstance().Callback("OnFBLikeFail",failMsg);
						}
					}
				}
			});
		}
	}
	
	
	//获取地域相关信息
	public static void getRegionInfo(Activity activity){
		if(isTargetPlatform()){
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_getRegionInfo, null, new SsjjFNListener(){
				@Override
				public void onCallback(int code, String message, SsjjFNParams params) {
					if (code == FNApiHK.code_success) {
						String location = params.get(FNApiHK.param_location);
						String country = params.get(FNApiHK.param_country);
						String lang = params.get(FNApiHK.param_lang);
						UnityCallBack.getInstance().Callback("OnHWGetRegionInfoSucc",location+","+country+","+lang);
					} else {
						UnityCallBack.getInstance().Callback("OnHWGetRegionInfoFail","");
					}
				}
			});
		}
	}
	
	/**
	 * 获取IP地址信息
	 * @param activity
	 */
	public static void getIpInfo(Activity activity){
		if(isTargetPlatform()){
			// When the SDK reports getIpInfo as unsupported, nothing is invoked and the game
			// receives neither IP event.
			if(SsjjFNSDK.getInstance().isSurportFunc("getIpInfo")){
				SsjjFNParams params = new SsjjFNParams();
				SsjjFNSDK.getInstance().invoke(activity, "getIpInfo", params, new SsjjFNListener(){
					@Override
					public void onCallback(int code, String msg, SsjjFNParams params) {
						// SsjjFNSDK 接口以0表示成功
						if (code == 0) {
							String ip = params.get("ipaddress");
							String country = params.get("country");
							String countryCode = params.get("countryCode");
							String city = params.get("city");
							// Joined as ip,country,countryCode,city; these result keys are SDK
							// literals, not FNApiHK constants.
							UnityCallBack.getInstance().Callback("OnHWGetIpInfoSucc",ip+","+country+","+countryCode+","+city);
						} else {
							UnityCallBack.getInstance().Callback("OnHWGetIpInfoFail","");
						}
					}
				});
			}
		}
	}
	
	/**
	 * 打开亚洲客服
	 * @param activity
	 * @param serverid 区服id
	 * @param role_id  角色id
	 */
	public static void openCustomerServices(Activity activity,String serverid,String role_id){
		if(isTargetPlatform()){
			SsjjFNParams param = new SsjjFNParams();
			// Uses the general serverId and roleId keys with a null listener, so the game learns
			// nothing about whether the call worked.
			param.put(FNApiHK.param_serverId, serverid);
			param.put(FNApiHK.param_roleId, role_id);
			SsjjFNSpecial.getInstance()
			.invoke(activity, FNApiHK.api_openCustomerServices, param,null);
		}
	}
	
	/**
	 * 用户选择语言后，调用SDK转换为指定语言
	 * @param activity
	 * @param lang
	 */
	public static void selectLanguage(Activity activity,String lang){
		if(isTargetPlatform()){
			SsjjFNParams params = new SsjjFNParams();
			// lang is passed through without checking it against FNApiHK.language_cn, language_en,
			// language_ru or language_hk.
			params.put(FNApiHK.param_language_type,lang);
			SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_selectLanguage,params, null);
		}
	}

	
}
