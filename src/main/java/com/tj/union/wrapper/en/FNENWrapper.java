/*
 * Static bridge from the game to the platform SDK for event logging, account binding, image
 * upload, Facebook share and like, region lookup, customer service, language choice and
 * translation. Every method that does work first calls isTargetPlatform and returns silently on
 * any other platform. Most then fill SsjjFNParams with FNApiEN keys and call SsjjFNSpecial.invoke,
 * while gameEventLogWithEvent goes through SsjjFNSDK instead. Results come back through a listener
 * and are forwarded to UnityCallBack as a named message whose fields are joined with commas. Calls
 * given a null listener report nothing back to the game.
 */
package com.tj.union.wrapper.en;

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

public class FNENWrapper {

    /**
     * True only when the raw platform id equals FN_PLAT_EN or FN_PLAT_TH. A null id would make the
     * first equals call throw NullPointerException.
     */
    private static boolean isTargetPlatform() {
        return FNInfo.getRawFNPid().equals(FNApiEN.FN_PLAT_EN) || FNInfo.getRawFNPid().equals(FNApiEN.FN_PLAT_TH);
    }

    // region 埋点

    /**
     * 返回登陆界面
     */
    public static void logloadStartBeforeLogin(final Activity activity) {
    }

    /**
     * 点击登录
     */
    public static void logloadFinishBeforeLogin(final Activity activity) {
    }

    /**
     * 角色登录
     */
    public static void logRoleLogin(final Activity activity, String rolename, String roleid) {
        // The listener is null, so the game gets no word of whether the log call succeeded.
        if(!isTargetPlatform()){ return;}
        SsjjFNParams params = new SsjjFNParams();
        params.put(FNApiEN.param_log_roleName, rolename);
        params.put(FNApiEN.param_log_roleId, roleid);
        SsjjFNSpecial.getInstance().invoke(activity, FNApiEN.api_logRoleLogin, params, null);
    }

    /**
     * 进入游戏
     */
    public static void logClickEnterGame(final Activity activity) {
        if(!isTargetPlatform()){ return;}
    }

    /**
     * 选择服务器
     */
    public static void logSelectServer(final Activity activity, String server_id) {
        // 统计当前选择的分区id
        if(!isTargetPlatform()){ return;}
        SsjjFNParams param = new SsjjFNParams();
        param.put(FNApiEN.param_log_serverId, server_id);
        SsjjFNSpecial.getInstance().invoke(activity, FNApiEN.api_loginServerLog, param, null);
    }

    /**
     * 任务埋点 新手引导剧情
     *
     * @param contentid 剧情id
     */
    public static void logFinishGuide(final Activity activity, String contentid) {
        if(!isTargetPlatform()){ return;}
        SsjjFNParams params = new SsjjFNParams();
        // The guide id is sent under param_logFinishGuide_contentId, again with no listener.
        params.put(FNApiEN.param_logFinishGuide_contentId, contentid);
        SsjjFNSpecial.getInstance().invoke(activity, FNApiEN.api_logFinishGuide, params, null);
    }

    public static void logPaySuccess(Activity activity, String rmb, String order_id) {
        if(!isTargetPlatform()){ return;}
        SsjjFNParams param = new SsjjFNParams();
        // rmb is forwarded as given, with no parsing or formatting of the amount.
        param.put(FNApiEN.param_log_money, rmb);
        param.put(FNApiEN.param_log_order_id, order_id);
        SsjjFNSpecial.getInstance().invoke(activity, FNApiEN.api_logPaySuccess, param, null);
    }

    public static void logEventLog(Activity context, String eventName) {
        if(!isTargetPlatform()){ return;}

        SsjjFNParams param = new SsjjFNParams();
        // eventName is sent unchanged under param_log_eventName through the generic api_eventLog
        // call.
        param.put(FNApiEN.param_log_eventName, eventName);
        SsjjFNSpecial.getInstance().invoke(context, FNApiEN.api_eventLog, param, null);
    }

    /**
     * 通过 FNSDK 上报游戏事件
     */
    public static void gameEventLogWithEvent(final Activity context, String eventName, String eventValue) {
        if(!isTargetPlatform()){ return;}
        SsjjFNParams params = new SsjjFNParams();
        // These raw keys and the logGameEvent call name are not in FNApiEN, and this call goes to
        // SsjjFNSDK rather than SsjjFNSpecial.
        params.put("event", eventName);
        params.put("event_value", eventValue);

        Log.i("Unity", "fnsdk: [gameEventLogWithEvent]: " + eventName + "," + eventValue);

        SsjjFNSDK.getInstance().invoke(context, "logGameEvent", params, null);
    }

    // endregion

    public static void bindAccount(final Activity activity) {
        if(!isTargetPlatform()){ return;}
        // Sends no request params, and the result is handled by the listener below.
        SsjjFNSpecial.getInstance().invoke(activity,FNApiEN.api_bindTempAccount, null, new SsjjFNListener() {

            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code == FNApiEN.code_success){
                    String userName = data.get(FNApiEN.param_bind_username);
                    String timestamp = data.get(FNApiEN.param_bind_timestamp);
                    String suid = data.get(FNApiEN.param_bind_suid);
                    String suidSignStr = data.get(FNApiEN.param_bind_suidSignStr);
                    // The four fields are joined with commas in this order. A null field becomes
                    // the text null, and a comma inside a field would shift the game's split.
                    UnityCallBack.getInstance().Callback("OnHWBindAccountSucc", userName + "," + timestamp + "," + suid + "," + suidSignStr);
                }else if(code == FNApiEN.code_failure){
                    Log.i("fnsdk", "bind failure: " + msg);
                    UnityCallBack.getInstance().Callback("OnHWBindAccountFail", "");
                }
            }
        });
    }


    /**
     * maxPx is passed to compressBitmap as the longest side in pixels, not as a JPEG quality.
     * The file's extension is replaced by "_cmpr.jpg", so the source file is kept.
     */
    public static void uploadImage(final Activity activity, final String path, int maxPx) {
        if(!isTargetPlatform()){ return;}
        // With maxPx 0 or less, the original file is uploaded. compressBitmap gives no sign of
        // failure, so the upload is invoked with targetPath whether or not the write succeeded.
        String targetPath = path;
        if( maxPx > 0 ){
            targetPath = BitmapUtil.compressedPath(targetPath);
            BitmapUtil.compressBitmap(path, targetPath, maxPx);
        }
        SsjjFNParams param = new SsjjFNParams();
        param.put(FNApiEN.param_imagePath, targetPath);
        SsjjFNSpecial.getInstance().invoke(activity, FNApiEN.api_uploadHeadImage, param, new SsjjFNListener() {

            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code == FNApiEN.code_success){
                    // On success the result supplies the uploaded image's id and URL.
                    String imageId = data.get(FNApiEN.param_imageId);
                    String imageUrl = data.get(FNApiEN.param_imageUrl);
                    // Both outcomes carry the caller's original path, not the compressed one, so
                    // the game can match them to its request.
                    UnityCallBack.getInstance().Callback("OnHWUploadImageSucc", imageId + "," + imageUrl + "," + path);
                }else if(code == FNApiEN.code_failure){
                    Log.i("fnsdk", "upload failure: " + msg);
                    UnityCallBack.getInstance().Callback("OnHWUploadImageFail", path + "," + msg);
                }
            }
        });
    }

    public static void storePraiseGuide(final Activity activity) {
        if(!isTargetPlatform()){ return;}
        // Failure is only logged, and success sends nothing to the game.
        SsjjFNSpecial.getInstance().invoke(activity, FNApiEN.api_storePraiseGuide, null, new SsjjFNListener() {

            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code == FNApiEN.code_failure){
                    Log.i("fnsdk", "failure: " + msg);
                }
            }
        });
    }

    public static void fbShare(final Activity activity,String roleid, String serverId){
        if(!isTargetPlatform()){ return;}
        SsjjFNParams params = new SsjjFNParams();
        params.put(FNApiEN.param_fb_roleId, roleid);
        params.put(FNApiEN.param_fb_serverId, serverId);
        SsjjFNSpecial.getInstance().invoke(activity, FNApiEN.api_facebookShareAndLike, params, new SsjjFNListener() {

            public void onCallback(int code, String msg, SsjjFNParams data) {
                // Success and failure each send one message with an empty payload, and other codes
                // send nothing.
                if(code == FNApiEN.code_success){
                    UnityCallBack.getInstance().Callback("OnFBShareSucc", "");
                }else if(code == FNApiEN.code_failure){
                    UnityCallBack.getInstance().Callback("OnFBShareFail", "");
                }
            }
        });
    }
    
    public static void fbLike(final Activity activity,String roleid, String serverId){
        if(!isTargetPlatform()){ return;}
        SsjjFNParams params = new SsjjFNParams();
        params.put(FNApiEN.param_fb_roleId, roleid);
        params.put(FNApiEN.param_fb_serverId, serverId);
        // This is the same call as fbShare, but the listener is empty, so neither outcome reaches
        // the game.
        SsjjFNSpecial.getInstance().invoke(activity, FNApiEN.api_facebookShareAndLike, params, new SsjjFNListener() {

            public void onCallback(int code, String msg, SsjjFNParams data) {
            }
        });
    }


    /**
     * 获取用户所在地信息
     */
    public static void getRegionInfo(final Activity activity) {
        if(!isTargetPlatform()){ return;}
        // Uses raw key strings not held in FNApiEN. Unlike most listeners here, this one reports
        // failure for every non-success code, not just code_failure.
        SsjjFNSpecial.getInstance().invoke(activity, "hw_api_getRegionInfo", null, new SsjjFNListener() {

            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == FNApiEN.code_success) {
                    String location = data.get("hw_param_location");
                    String country = data.get("hw_param_country");
                    String lang = data.get("hw_param_lang");
                    // Fields go to the game in the order location, country, lang.
                    UnityCallBack.getInstance().Callback("OnHWGetRegionInfoSucc", location + "," + country + "," + lang);
                } else {
                    UnityCallBack.getInstance().Callback("OnHWGetRegionInfoFail", "");
                }
            }
        });
    }

    public static void openCustomerServices(final Activity activity, String serverid, String role_id) {
        if(!isTargetPlatform()){ return;}
        SsjjFNParams param = new SsjjFNParams();
        // These keys are raw strings; hw_param_serverId is not the same key as
        // FNApiEN.param_log_serverId.
        param.put("hw_param_serverId", serverid);
        param.put("hw_param_roleId", role_id);
        SsjjFNSpecial.getInstance().invoke(activity, "hw_api_openCustomerServices", param, null);
    }

    // 切换显示语言
    public static void selectLanguage(final Activity activity, String language){
        if(!isTargetPlatform()){ return;}
        SsjjFNParams params = new SsjjFNParams();
        // language is passed through unchecked; FNApiEN defines language_cn, language_en,
        // language_th and language_vn.
        params.put(FNApiEN.param_language_type, language);
        SsjjFNSpecial.getInstance().invoke(activity, FNApiEN.api_selectLanguage, params, null);
    }

    // 翻译内容
    public static void translateContent(Activity activity, String content){
        if(!isTargetPlatform()){ return;}
        SsjjFNParams params = new SsjjFNParams();
        params.put(FNApiEN.param_content, content);
        // On success result carries the translated text, which is both sent to the game and
        // shown as a toast.
        SsjjFNSpecial.getInstance().invoke(activity, FNApiEN.api_translate_content, params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String result, SsjjFNParams data) {
                if(code == FNApiEN.code_success){
                    UnityCallBack.getInstance().Callback("OnTranslateSucc", result);
                    Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                }else{
                    // On failure the SDK's text is still forwarded to the game, while the toast
                    // shows a fixed message instead of it.
                    UnityCallBack.getInstance().Callback("OnTranslateFail", result);
                    Toast.makeText(activity, "翻译失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
