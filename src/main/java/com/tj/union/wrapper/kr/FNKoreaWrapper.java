/*
 * Relays game-side calls for the Korean platform to the SDK through static methods that share no
 * state. Each method that reaches the SDK first checks isTargetPlatform, builds an SsjjFNParams
 * from FNApiKorea keys, and invokes SsjjFNSpecial, except gameEventLogWithEvent, which invokes
 * SsjjFNSDK. Where a listener is passed, it turns the SDK's result code and data into a named
 * UnityCallBack message such as "OnFBShareSucc", joining multiple values with commas. Methods with
 * a null listener are fire-and-forget, and nothing is reported back to Unity.
 */
package com.tj.union.wrapper.kr;

import static com.tj.union.wrapper.kr.FNApiKorea.*;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.ssjj.fnsdk.core.FNInfo;
import com.ssjj.fnsdk.core.SsjjFNListener;
import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.SsjjFNSpecial;
import com.tj.union.UnityCallBack;
import com.tj.union.utils.BitmapUtil;

/**
 * 韩国
 */
public class FNKoreaWrapper {

	private static boolean isTargetPlatform(){
		// Every method here that makes an SDK call is gated on this, so on any other platform id
		// those calls do nothing.
		return FNInfo.getRawFNPid().equals(FN_PLAT_KR);
	}


	public static void logloadStartBeforeLogin(Activity activity){

	}
	public static void logloadFinishBeforeLogin(Activity activity){
	}
	public static void logRoleLogin(Activity activity,String rolename,String roleid) {
		if(!isTargetPlatform()) return ;
		SsjjFNParams params = new SsjjFNParams();
		params.put(param_log_roleName,rolename);
		params.put(param_log_roleId,roleid);
		// The null listener means the result of the role-login log is never reported.
		SsjjFNSpecial.getInstance().invoke(activity, api_logRoleLogin, params, null);
	}
	public static void logClickEnterGame(Activity activity){
		if(!isTargetPlatform()) return ;
	}
	/**
	 * 选择对应的游戏区服
	 */
	public static void logSelectServer(Activity activity,String server_id){
		if(!isTargetPlatform()) return ;
		SsjjFNParams param= new SsjjFNParams();
		param.put(param_log_serverId,server_id);
		SsjjFNSpecial.getInstance().invoke(activity, api_loginServerLog,param,null);
	}
	/**
	 * 教程完成点
	 */
	public static void logFinishGuide(Activity activity,String  contentid){
		if(!isTargetPlatform()) return ;
		SsjjFNParams params = new SsjjFNParams();
		params.put(param_logFinishGuide_contentId,contentid);
		SsjjFNSpecial.getInstance().invoke(activity, api_logFinishGuide, params, null);
	}
	/***
	 * 支付成功
     */
	public static void logPaySuccess(Activity activity,String rmb,String order_id){
		if(!isTargetPlatform()) return ;
		SsjjFNParams param = new SsjjFNParams();
		// The amount is passed as the caller's string under param_log_money, without parsing, and
		// the order id goes under "hw_param_order_id".
		param.put(param_log_money,rmb);
		param.put(param_log_order_id,order_id);
		SsjjFNSpecial.getInstance().invoke(activity, api_logPaySuccess,param,null);
	}
	/**
	 * 自定义事件
	 */
	public static void logEventLog(Activity context,String eventName){
		if(!isTargetPlatform()) return ;
		SsjjFNParams param = new SsjjFNParams();
		param.put(param_log_eventName,eventName);
		SsjjFNSpecial.getInstance().invoke(context, api_eventLog,param,null);

	}
	public static void gameEventLogWithEvent(Activity context,String eventName ,String eventValue) {
		if(!isTargetPlatform()) return;
		SsjjFNParams params = new SsjjFNParams();
		// Unlike the other log methods, this one uses the literal keys "event" and "event_value"
		// and the operation "logGameEvent", and it logs the pair under the tag "Unity" before
		// invoking.
		params.put("event", eventName);
		params.put("event_value", eventValue);
		Log.i("Unity", "fnsdk: [gameEventLogWithEvent]: " + eventName +","+eventValue);
		SsjjFNSDK.getInstance().invoke(context, "logGameEvent", params, null);
	}
	public static void bindAccount(Activity activity){
		if(!isTargetPlatform()) return ;
	}
	/**
	 * 评论引导
	 */
	public static void storePraiseGuide(Activity activity){
		if(isTargetPlatform()){
			// Params are null, and the listener ignores whatever code comes back.
			SsjjFNSpecial.getInstance().invoke(activity, api_storePraiseGuide, null, new SsjjFNListener(){
				@Override
				public void onCallback(int code, String msg, SsjjFNParams data) {
				}
			});
		}
	}


	public static void showCafeBBS(Activity activity) {
		if(isTargetPlatform()){
			SsjjFNSpecial.getInstance().invoke(activity, api_cafe_showCafePage, null,null);
		}
	}

	/**
	 * 展示FB分享提示页面
	 *
	 */
	public static void fbShare(final Activity activity,String roleid,String serverId) {
		if(isTargetPlatform()){
			SsjjFNParams params = new SsjjFNParams();
			params.put(param_fb_roleId, roleid);
			params.put(param_fb_serverId, serverId);
			SsjjFNSpecial.getInstance().invoke(activity, api_facebookAppInvites, params, new SsjjFNListener(){
				@Override
				public void onCallback(int code, String msg, SsjjFNParams data) {
					// code_success maps to OnFBShareSucc and code_failure to OnFBShareFail, both
					// with an empty message; any other code sends nothing to Unity.
					if (code == code_success) {
						UnityCallBack.getInstance().Callback("OnFBShareSucc","");
					} else if (code == code_failure) {
						UnityCallBack.getInstance().Callback("OnFBShareFail","");
					}
				}
			});
		}
	}

	public static void fbLike(Activity activity,String roleid,String serverId) {
		if(isTargetPlatform()){
			SsjjFNParams params = new SsjjFNParams();
			params.put(param_fb_roleId, roleid);
			params.put(param_fb_serverId, serverId);
			// Uses the same operation and the same two keys as fbShare, but its listener discards
			// the result, so Unity gets no callback.
			SsjjFNSpecial.getInstance().invoke(activity, api_facebookAppInvites, params, new SsjjFNListener(){
				@Override
				public void onCallback(int code, String msg, SsjjFNParams data) {
				}
			});
		}
	}


	/**
	 * 客户服务
	 */
	public static void openCustomerServices(Activity activity,String server_id,String role_id) {
		if(isTargetPlatform()){
			// Opens the custom dialog operation with no params and no listener.
			SsjjFNSpecial.getInstance().invoke(activity, api_customDialog, null, null);
		}
	}
	public static void showActivityFullBanner(final Activity activity) {
		if(isTargetPlatform()){
			SsjjFNSpecial.getInstance().invoke(activity, api_showActivityFullBanner, null, null);
		}
	}
	/**
	 * 切换语言 *
	 *1 英文 2 韩文 *
	 */
	public static void selectLanguage(final Activity activity, String language) {
		if(isTargetPlatform()){
			SsjjFNParams params = new SsjjFNParams();
			// The string is forwarded unchecked. Per FNApiKorea, "1" is English, "2" is Korean and
			// "-1" is the default.
			params.put(param_language,language);
			SsjjFNSpecial.getInstance().invoke(activity, api_changeLanguage, params, null);
		}
   }


	/**
	 * 获取玩家所在地区 国家 语言
	 */
	public static void getRegionInfo(Activity activity){
		if (isTargetPlatform()) {
			SsjjFNSpecial.getInstance().invoke(activity, "hw_api_getRegionInfo", null,
					new SsjjFNListener() {
						@Override
						public void onCallback(int code, String result, SsjjFNParams data) {
							// On success, Unity gets "location,country,lang" in that order, for
							// example "a,b,c". Every other code, not only code_failure, sends
							// OnHWGetRegionInfoFail with an empty message.
							if (code == code_success) {
								String location = data.get("hw_param_location");
								String country = data.get("hw_param_country");
								String lang = data.get("hw_param_lang");
								UnityCallBack.getInstance().Callback("OnHWGetRegionInfoSucc", location+","+country+","+lang);
							} else {
								UnityCallBack.getInstance().Callback("OnHWGetRegionInfoFail", "");
							}
						}

					});
		}
	}


	/**
	 * 上传头像图片
	 * @param maxPx  压缩参数，<=0 不做处理
	 */
	public static void uploadImage(final Activity activity, final String path,  int maxPx) {
		if(!isTargetPlatform()){
			return;
		}
		String targetPath = path;
		// Compression runs only when maxPx > 0. For example, "/a/b.png" with 80 writes
		// "/a/b_cmpr.jpg", and that file is uploaded. Only the file's extension is replaced, so
		// the original is never overwritten.
		if (maxPx > 0) {
			targetPath = BitmapUtil.compressedPath(path);
			BitmapUtil.compressBitmap(path, targetPath, maxPx);
		}
		SsjjFNParams params = new SsjjFNParams();
		// targetPath is the caller's path when maxPx <= 0 and the compressed copy otherwise, so
		// the SDK receives whichever file was chosen above.
		params.put("hw_param_imagePath", targetPath);
		SsjjFNSpecial.getInstance().invoke(activity, "hw_api_uploadHeadImage", params,
				new SsjjFNListener() {
					@Override
					public void onCallback(int code, String result, SsjjFNParams data) {
						// Other codes reach neither Unity callback.
						if (code == code_success) {
							String imageId = data.get("hw_param_imageId");
							String imageUrl = data.get("hw_param_imageUrl");
							// The message is "imageId,imageUrl,path". It carries the caller's
							// original path, not the compressed targetPath, on both success and
							// failure.
							UnityCallBack.getInstance().Callback("OnHWUploadImageSucc",imageId+","+imageUrl+","+path);
						} else if (code == code_failure) {
							// The failure message is "path,result", for example "/a/b.png,<SDK
							// text>", and the SDK text is also written to the log under the tag
							// "fnsdk".
							Log.i("fnsdk", "upload failure: " + result);
							UnityCallBack.getInstance().Callback("OnHWUploadImageFail",path+","+ result);
						}
					}
				});
	}

	/**
	 * 翻译文字
	 * @param activity
	 * @param content 需要翻译的文字
	 */
	public static void translateContent(final Activity activity,String content) {
		if(isTargetPlatform()){
			SsjjFNParams params = new SsjjFNParams();
			params.put("hw_param_translate_content", content);
			SsjjFNSpecial.getInstance().invoke(activity, "hw_api_translateContent", params,
					new SsjjFNListener() {
						@Override
						public void onCallback(int code, String result, SsjjFNParams data) {
							// On success, the translated text goes to Unity as the message and is
							// also shown as a short toast.
							if (code == code_success) {
								UnityCallBack.getInstance().Callback("OnTranslateSucc",result);
								Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
							} else {
								UnityCallBack.getInstance().Callback("OnTranslateFail",result);
								Toast.makeText(activity, "翻译失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
	}
}
