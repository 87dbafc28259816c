/*
 * Hosts the Unity player and bridges the game to the FN SDK, its share component, the FNHKWrapper,
 * FNKoreaWrapper and FNENWrapper classes, and a set of local helper managers. onCreate builds the
 * helper managers, starts SDK initialisation on the UI thread and asks the SDK about a screen
 * cutout; the user listener is registered only after initialisation succeeds. Public methods are
 * entry points for the game side: most post SDK calls to the UI thread, and results come back
 * later as named events through UnityCallBack, with multi-field payloads joined by the U+0001
 * Separator. Shared state includes the uid that pay reads, the isSwitching flag that onLogout
 * reads, the cutout flag used for the status bar height, and share results cached in fields for
 * later getters. Start, resume, pause, stop, restart, destroy, new-intent and activity-result
 * events go to the SDK, and permission, saved-state, configuration and window-attach events go too
 * when the SDK reports support for them.
 */
package com.tj.union;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.ssjj.fnsdk.core.FNInfo;
import com.ssjj.fnsdk.core.SsjjFNListener;
import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.SsjjFNSpecial;
import com.ssjj.fnsdk.core.entity.SsjjFNProduct;
import com.ssjj.fnsdk.core.entity.SsjjFNTag;
import com.ssjj.fnsdk.core.entity.SsjjFNUser;
import com.ssjj.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.ssjj.fnsdk.core.listener.SsjjFNExitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNInitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNPayListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUserListener;
import com.ssjj.fnsdk.core.share.FNShare;
import com.ssjj.fnsdk.core.share.FNShareFactory;
import com.ssjj.fnsdk.core.share.FNShareItem;
import com.ssjj.fnsdk.core.share.FNShareListener;
import com.sy4399.yszj.R;
import com.tj.union.logger.Logger;
import com.tj.union.utils.BitmapUtil;
import com.tj.union.utils.CPUHelper;
import com.tj.union.wrapper.en.FNENWrapper;
import com.tj.union.wrapper.hk.FNHKWrapper;
import com.tj.union.wrapper.kr.FNKoreaWrapper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deprecation warnings are silenced for the whole class because it uses
 * android.text.ClipboardManager, Build.VERSION.SDK, the one-argument URLEncoder.encode, AsyncTask
 * and android.hardware.Camera.
 */
@SuppressWarnings("deprecation")
public class UnityMainActivity extends UnityPlayerActivity {
	/**
	 * Logcat tag used by log(); Logger calls elsewhere in the class write through Logger's own
	 * settings instead.
	 */
	private static final String TAG = "Unity";
	/**
	 * Set only by setDebug; decides whether toast() shows anything and whether a successful login
	 * runs the test verification.
	 */
	private Boolean mIsDebug = false;
	/**
	 * Uid of the current account, written by onLoginSucceed, onSwitchUser and a successful
	 * verification reply; pay() sends it, so it is null until the first login.
	 */
	private String mUid;
	/**
	 * A string holding the single control character U+0001, used to join fields in the login
	 * payloads and the support-function list so the receiver can split them again, e.g. "name = a"
	 * + Separator + "uid = 7".
	 */
	private static final String Separator = Character.toString((char) 1);
	
	/**
	 * Deprecated text-only clipboard service, fetched in initOthers and fetched again by
	 * copyToClipboard if it is still null.
	 */
	private ClipboardManager clip;
	/**
	 * False until the SDK init listener reports success, and set back to false by onFailed;
	 * GetSdkInitSucc exposes it.
	 */
	private boolean sdkInitSucc = false;	
	
	/**
	 * Created in initOthers and handed every activity result, so request codes it starts must not
	 * collide with SCANNING_REQUEST_CODE.
	 */
	private UploadImageMgr imageUploader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 不显示title
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The no-title feature is requested before super.onCreate because Android only accepts
		// window features before content is attached, and the Unity parent attaches its view
		// inside onCreate.
		super.onCreate(savedInstanceState);
		log("调用OnCreate");

		// Helper managers are built before SDK init so that every SDK callback and
		// onActivityResult finds imageUploader and systemInfo already set.
		initOthers();
		initFNSDK();
		// The cutout answer arrives through a callback, so hasCutout may still be false for a
		// short time after onCreate returns.
		SetFullScreenRender();
	}

	/**
	 * Asks the SDK whether the screen has a cutout; a flag of 0 makes it call adaptCutout and set
	 * hasCutout, and any other flag leaves rendering and the flag unchanged. It runs on the UI
	 * thread when called from onCreate.
	 */
	public void SetFullScreenRender(){  
		SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, "hasCutout",
				null, new SsjjFNListener() {
					@Override
					public void onCallback(int flag, String msg, SsjjFNParams params) {
						if(flag == 0) {
							SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, "adaptCutout",
									null, null);
							hasCutout = true;
						}
					}
				});
	}
	
	private int width = 0;
	private int height = 0;
	/**
	 * Set to true only in the SetFullScreenRender callback and never cleared; GetStatusBarHeight
	 * reports a height of "0" while it is false.
	 */
	private boolean hasCutout = false;
	
	/**
	 * Requests the status bar height from the SDK and reports "direction,height" as
	 * OnStatusBarHeight; for example, a direction "d" with height "80" on a device without a
	 * cutout is sent as "d,0". No event is sent when the SDK returns null params.
	 */
	public void GetStatusBarHeight(){
		SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, "getStatusBarHeight",
				null, new SsjjFNListener() {
					@Override
					public void onCallback(int flag, String msg, SsjjFNParams params) {
						if (params != null) {
							String direc = params.get("direction");
							String statusBarHeight = params.get("statusBarHeight");
							if(!hasCutout)
								statusBarHeight = "0";
							UnityCallBack.getInstance().Callback("OnStatusBarHeight",direc + "," + statusBarHeight);
						}
					}
				});		
	}
	
	/**
	 * Only the text "true", in any letter case, turns debug on; every other value turns it off,
	 * and a null argument throws NullPointerException from equalsIgnoreCase.
	 */
	public void setDebug(String debug) {
		// 是否调试模式
		if (debug.equalsIgnoreCase("true")) {
			mIsDebug = true;
		} else {
			mIsDebug = false;
		}
	}
	
	/**
	 * Passes the game-side object name to UnityCallBack.Init; every event this class sends goes
	 * through the same UnityCallBack instance.
	 */
	public void setAndroidCallbackUnityObjectName(String name) {
		UnityCallBack.getInstance().Init(name);
	}
	
	/**
	 *  初始化自定义管理类
	 */
	private SpeechMgr mSpeech;
	private SystemInfoMgr systemInfo;
	private LocationMgr tenlocation;
	private VedioMgr vedioManager;
	private AssetsMgr assetsManager;
	/**
	 * Builds the helper managers with this activity as context; photoDir is fixed here to the
	 * Camera folder under the public DCIM directory, so getAlbumDir returns null before onCreate
	 * runs.
	 */
	public void initOthers() {
		mSpeech = new SpeechMgr(this);
		systemInfo = new SystemInfoMgr(this);	
		tenlocation = new LocationMgr(this);	
		vedioManager = new VedioMgr(this);
		assetsManager = new AssetsMgr(this);
		photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera";
		clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);

		//图片上传管理类
		imageUploader = new UploadImageMgr(this);
	}
	
	/**
	 * Initialisation is posted to the UI thread; its result is reported as FnSdkInitSuccess with
	 * an empty payload or FnSdkInitFailed with the SDK message.
	 */
	public void initFNSDK() {
		runOnUiThread(new Runnable() {
			@Override
			public void run(){
				// 初始化sdk
				SsjjFNSDK.getInstance().init(UnityMainActivity.this, new SsjjFNInitListener() {
				

					@Override
					public void onFailed(String msg) {
						sdkInitSucc = false;
						UnityCallBack.getInstance().Callback("FnSdkInitFailed", msg);
						log("初始化失败");
					}

					@Override
					public void onSucceed() {
						// The user listener is requested before the success flag and event are
						// set, but setUserListener posts its own runnable, so the listener is
						// actually installed only after this callback returns.
						setUserListener();
						sdkInitSucc = true;
						UnityCallBack.getInstance().Callback("FnSdkInitSuccess", "");
						log("初始化成功");
					}
				});
				
				// The share component is initialised straight after the init call, without waiting
				// for the SDK's success or failure.
				FNShare.getInstance().init(UnityMainActivity.this);
			}
		});
	}
	
	/**
	 * 设置用户信息回调事件
	 */
	public void setUserListener() {
		// Registers the single listener through which login, switch and logout results reach the
		// game; it is called only from the init success callback, so login events raised earlier
		// have no listener here.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener() {

					@Override
					public void onLoginFailed(String msg) {
						UnityCallBack.getInstance().Callback("LoginError", msg);				
						setMsgText("登录失败");
					}

					@Override
					public void onLoginCancel() {
						setMsgText("登录取消");
						UnityCallBack.getInstance().Callback("LoginCancel", "登录取消");		
						toast("登录取消");
					}

					@Override
					public void onLoginSucceed(SsjjFNUser user) {
						String msg = "";
						msg += "name = " + user.name;
						msg += Separator + "uid = " + user.uid; // uid是用户的唯一标识
						msg += Separator + "ext = " + user.ext;
						// 日志中不输出ext
						String logMsg = "name = " + user.name + Separator + "uid = " + user.uid;
						mUid = user.uid;
						setMsgText(logMsg);
						UnityCallBack.getInstance().Callback("LoginComplete", msg);	
						log(logMsg);
						
						// Test verification after a normal login runs only in debug mode.
						if (mIsDebug) {
							testVerifyLogin(user);
						}									
					}

					@Override
					public void onSwitchUser(SsjjFNUser user) {
						log("切换账号成功");

						String msg = "";
						msg += "name = " + user.name;
						msg += Separator + "uid = " + user.uid; // uid是用户的唯一标识
						msg += Separator + "ext = " + user.ext;
						// 日志中不输出ext
						String logMsg = "name = " + user.name + Separator + "uid = " + user.uid;
						mUid = user.uid;
						UnityCallBack.getInstance().Callback("LoginComplete", msg);	
						setMsgText(logMsg);
						log(logMsg);

						// After a switch the test verification runs whether or not debug mode is
						// on.
						testVerifyLogin(user);
					}

					@Override
					public void onLogout() {
						// When switchUser fell back to logout, this logout immediately opens a new
						// login and clears the flag, so the next ordinary logout does not log in
						// again.
						if (isSwitching) {
							// 登录
							SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
							isSwitching = false;
						}

						// LoginOutSuccess is sent in both cases, so the logout fallback of
						// switchUser produces a logout event before the new login result arrives.
						UnityCallBack.getInstance().Callback("LoginOutSuccess", "注销成功");	
						setMsgText("注销成功");
						toast("注销成功");
					}

					@Override
					public void onLogoutException(String msg) {
						UnityCallBack.getInstance().Callback("LoginException", msg);	
						log("注销异常");					
					}
				});
			}
		});
	}
	
	/**
	 * 执行登陆
	 */
	public void login() {
		// Login is posted to the UI thread and uses UnityPlayer.currentActivity; the outcome
		// arrives through the listener installed by setUserListener.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
				
			}
		});
	}
	
	/**
	 * 判断是否支持支付，结果通过回调返回
	 */
	public void checkIsSupportPay() {
		// Asks the special API whether payment is available and reports OnCheckIsSupportPay as
		// "true" for flag 1 or "false" for flag 2; any other flag sends no event, so the caller
		// can wait without an answer.
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SenselessIsSupportPay", null, new SsjjFNListener(){
			
			@Override
			public void onCallback(int flag, String msg, SsjjFNParams params) {
				if (flag == 1)
					UnityCallBack.getInstance().Callback("OnCheckIsSupportPay", "true");
				else if (flag == 2)
					UnityCallBack.getInstance().Callback("OnCheckIsSupportPay", "false");
			}
			
		});
	}
	
	/**
	 * Same order flow as pay() except that the uid comes from the caller instead of the stored
	 * login uid; all values are strings except rate.
	 */
	public void payNew(final String uid,final String productName, final String desc,
			final String amount, final String productCount, final String rate, 
			final String productId, final String coinName, final String serverId, final String rolename,
			final String roleid, final String level, final String callbackInfo) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final SsjjFNProduct info = new SsjjFNProduct();

				info.uid = uid;

				info.productName = productName; // 商品名
				info.productDesc = desc; // 商品说明
				info.price = amount; // 商品总价格
				info.productCount = productCount; // 购买的商品数量
				// rate must be a decimal integer string such as "10"; anything else makes
				// Integer.parseInt throw NumberFormatException inside the posted runnable.
				info.rate = Integer.parseInt(rate); // 兑换比率
				info.productId = productId; // 商品id
				info.coinName = coinName; // 游戏货币名称
				info.callbackInfo = callbackInfo; // 回调信息
				info.serverId = serverId; // 区服id
				info.roleName = rolename; // 角色名
				info.roleId = roleid; // 角色id
				info.level = level; // 角色等级

				// Only success reaches the game, as FnSdkPaySuccess carrying the order's
				// callbackInfo; failure and cancel only call toast(), which shows nothing unless
				// debug mode is on.
				SsjjFNSDK.getInstance().pay(UnityPlayer.currentActivity, info, new SsjjFNPayListener() {

					@Override
					public void onFailed(String msg) {
						toast("订单失败 " + msg);
					}

					@Override
					public void onSucceed() {
						UnityCallBack.getInstance().Callback("FnSdkPaySuccess", info.callbackInfo);	
						toast("订单成功");
					}

					@Override
					public void onCancel() {
						toast("订单取消 ");
					}
				});
			}
		});
	}
	
	/**
	 * Builds and submits an order for the account stored in mUid, so it must follow a successful
	 * login or switch; otherwise the order carries a null uid.
	 */
	public void pay(final String productName, final String desc,
			final String amount, final String productCount, final String rate, 
			final String productId, final String coinName, final String serverId, final String rolename,
			final String roleid, final String level, final String callbackInfo) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final SsjjFNProduct info = new SsjjFNProduct();

				info.uid = mUid;

				info.productName = productName; // 商品名
				info.productDesc = desc; // 商品说明
				info.price = amount; // 商品总价格
				info.productCount = productCount; // 购买的商品数量
				info.rate = Integer.parseInt(rate); // 兑换比率
				info.productId = productId; // 商品id
				info.coinName = coinName; // 游戏货币名称
				info.callbackInfo = callbackInfo; // 回调信息

				info.serverId = serverId; // 区服id
				info.roleName = rolename; // 角色名
				info.roleId = roleid; // 角色id
				info.level = level; // 角色等级

				SsjjFNSDK.getInstance().pay(UnityPlayer.currentActivity, info, new SsjjFNPayListener() {

					@Override
					public void onFailed(String msg) {
						toast("订单失败 " + msg);
					}

					@Override
					public void onSucceed() {
						UnityCallBack.getInstance().Callback("FnSdkPaySuccess", info.callbackInfo);	
						toast("订单成功");
					}

					@Override
					public void onCancel() {
						toast("订单取消 ");
					}
				});
			}
		});
	}
	
	/**
	 * 显示论坛
	 */
	public void showBBS() {
		// Each of these show/hide wrappers posts one SDK call to the UI thread and reports nothing
		// back to the game.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().showBBS(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * 显示游戏中心
	 */
	public void showGameCenter() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().showGameCenter(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * 显示浮标
	 */
	public void showFloatBar() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().showFloatBar(UnityPlayer.currentActivity);
			}
		});
	}
	/**
	 * 隐藏浮标
	 */
	public void hideFloatBar() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().hideFloatBar(UnityPlayer.currentActivity);
			}
		});
	}
	/**
	 * 注销
	 */
	public void logout() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * Set by switchUser when it has to log out instead of switching, and read and cleared in the
	 * logout callback.
	 */
	boolean isSwitching = false;
	/**
	 * 切换账号，不支持切换时通过注销后重新登录实现
	 */
	public void switchUser() {
		// Uses the SDK's own account switch when supported; otherwise it logs out with isSwitching
		// set so onLogout opens a new login. When neither function is supported nothing happens.
		// Unlike most entry points, this one is not posted to the UI thread.
		if(SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_switchUser))
		{
			SsjjFNSDK.getInstance().switchUser(this);
		}else{
			if(SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_logout)){
				isSwitching = true;
				SsjjFNSDK.getInstance().logout(this);
			}
		}
	}
	
	/**
	 * 释放SDK并且退出游戏
	 */
	public void releaseSDKAndExitApp() {
		// Asks the SDK to release its resources and, once it reports completion, finishes the
		// activity and kills the process.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 释放SDK资源
				SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
					
					@Override
					public void onCompleted() {
						log("SDK释放完资源，游戏可以退出");
		                // finish() is followed by killing the own process, so nothing after
		                // onCompleted runs and onDestroy may never be reached.
		                finish();
		                android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
				// The share component is released right after exit() is requested, without waiting
				// for onCompleted.
				FNShare.getInstance().release(UnityPlayer.currentActivity);				
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// The back key never closes the activity directly; it always goes through the exit
		// confirmation.
		showExitDialog();
	}

	/**
	 * 显示统一的退出提示框
	 */
	private void showExitDialog() {
		// If the SDK has its own exit dialog that dialog is used, and its exit choice leads to
		// releaseSDKAndExitApp; cancelling does nothing.
		boolean has3rdExitDialog = SsjjFNSDK.getInstance().isSurportFunc(
				SsjjFNTag.FUNC_showPlatformExitDialog);
		if (has3rdExitDialog) {
			SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {

				@Override
				public void onCancel() {

				}

				@Override
				public void onExit() {
					releaseSDKAndExitApp();
				}
			});
		} else {
			// Fallback confirmation dialog: the positive button dismisses and runs the same
			// release-and-exit path, and the negative button only dismisses.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定退出吗？");
			builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					releaseSDKAndExitApp();

				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		}
	}
	
	/**
	 * 检查更新
	 */
	public void checkUpdate() {
		// Runs the SDK update check: flag 8 closes the app through releaseSDKAndExitApp, flag 1
		// sends FnSdkNotNewVersion, flag 4 sends AppNeedUpdate, and every other flag, listed or
		// not, is ignored.
		SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, "checkUpdate", null, new SsjjFNListener() {
			
			@Override
			public void onCallback(int flag, String msg, SsjjFNParams params) {
				if (flag == 8) {
					releaseSDKAndExitApp();
				} else if (flag == 7 || flag == 10) {
					// 非强更，不做处理
				} else if (flag == 1) {
					UnityCallBack.getInstance().Callback("FnSdkNotNewVersion", "未发现新版本");									
				} else if (flag == -1 || flag == -6 || flag == 9
						|| flag == -7) {
					// 这些错误码不做处理
				} else if (flag == 3) {
					// 不做处理
				} else if (flag == 4) {
					UnityCallBack.getInstance().Callback("AppNeedUpdate", "弹出强更页面");	
				}
			}
		});
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// New intents reach the SDK after the platform has handled them.
		SsjjFNSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go first to the SDK, then to the image uploader, and only then is the scanner's
		// request code checked, so all three see every result.
		SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		imageUploader.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SCANNING_REQUEST_CODE) {
            //处理扫描结果
            if (resultCode == RESULT_OK) {
                // The scanner activity returns its text under the "result" extra; a cancelled or
                // failed scan sends no event.
                Bundle bundle = data.getExtras();
                Logger.logToFile("进入处理完成回调，返回结果："+bundle.getString("result"));
                UnityCallBack.getInstance().Callback("OnCameraScanBack", bundle.getString("result"));
            }
        }
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		SsjjFNSDK.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SsjjFNSDK.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SsjjFNSDK.getInstance().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SsjjFNSDK.getInstance().onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SsjjFNSDK.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();	
		
		// The system info manager is released before the SDK's own destroy hook runs.
		systemInfo.destroy();

		SsjjFNSDK.getInstance().onDestroy();
	}

	/**
	 * 将权限申请结果转发给SDK
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		// Forwarded only when the SDK reports support under the same name; otherwise the result is
		// dropped, since this override does not call super.
		boolean has = SsjjFNSDK.getInstance().isSurportFunc(
				"onRequestPermissionsResult");

		if (has) {
			SsjjFNParams params = new SsjjFNParams();
			params.putObj("requestCode", requestCode);
			params.putObj("permissions", permissions);
			params.putObj("grantResults", grantResults);
			SsjjFNSDK.getInstance().invoke(UnityMainActivity.this,
					"onRequestPermissionsResult", params, null);
		}
	}

	/**
	 * 将保存状态事件转发给SDK
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// super runs first so the bundle already holds the activity's own state before the SDK
		// adds to it.
		super.onSaveInstanceState(outState);

		boolean has = SsjjFNSDK.getInstance().isSurportFunc(
				"onSaveInstanceState");

		if (has) {
			SsjjFNParams params = new SsjjFNParams();
			params.putObj("bundle", outState);
			SsjjFNSDK.getInstance().invoke(UnityMainActivity.this,
					"onSaveInstanceState", params, null);
		}
	}

	/**
	 * 将恢复状态事件转发给SDK
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The same support check as for saving decides whether the SDK sees the restored bundle.
		super.onRestoreInstanceState(savedInstanceState);

		boolean has = SsjjFNSDK.getInstance().isSurportFunc(
				"onRestoreInstanceState");

		if (has) {
			SsjjFNParams params = new SsjjFNParams();
			params.putObj("bundle", savedInstanceState);
			SsjjFNSDK.getInstance().invoke(UnityMainActivity.this,
					"onRestoreInstanceState", params, null);
		}
	}

	/**
	 * 将配置变化事件转发给SDK
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Configuration changes reach the SDK only when it supports this name; the platform
		// handling in super always runs first.
		super.onConfigurationChanged(newConfig);
		boolean has = SsjjFNSDK.getInstance().isSurportFunc(
				"onConfigurationChanged");

		if (has) {
			SsjjFNParams params = new SsjjFNParams();
			params.putObj("configuration", newConfig);
			SsjjFNSDK.getInstance().invoke(UnityMainActivity.this,
					"onConfigurationChanged", params, null);

		}
	}

	/**
	 * 将窗口附加事件转发给SDK
	 */
	@Override
	public void onAttachedToWindow() {
		// The SDK is told about window attachment only when it supports this name.
		super.onAttachedToWindow();

		boolean has = SsjjFNSDK.getInstance().isSurportFunc(
				"onAttachedToWindow");

		if (has) {
			SsjjFNSDK.getInstance().invoke(UnityMainActivity.this,
					"onAttachedToWindow", null, null);
		}
	}


	/**
	 * 以下是记录用户行为接口
	 */
	
	public void logLoginFinish(final String uid) {
		// Behaviour logging calls below are posted to the UI thread and report nothing back.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logLoginFinish(uid);
			}
		});
	}
	
	public void logSelectServer(final String roleLevel, final String userName, final String serverId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logSelectServer(roleLevel, userName, serverId);
			}
		});
		
		// The wrapper logging runs at once on the caller's thread, so it may happen before the
		// posted SDK call.
		hw_logSelectServer(serverId);
	}
	
	public void logCreateRole(final String userId, final String userName, final String serverId, final String serverName) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logCreateRole(userId, userName, serverId, serverName);
			}
		});
	}
	
	/**
	 * The remaining coin count is passed as a string under "coinNum" through the special API, with
	 * no callback.
	 */
	public void logLeftCoin(String leftCoin) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("coinNum", leftCoin);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "xk_setCoinNum", params, null);
	}
	
	public void logEnterGame(final String userId, final String userName, final String roleLevel, final String serverId,
			final String serverName) {
		// The wrappers receive userName as the role name and userId as the id, on the caller's
		// thread, before the SDK call is posted.
		hw_logRoleLoginWithNameId(userName, userId);
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logEnterGame(userId, userName, roleLevel, serverId, serverName);
			}
		});	
	}
	
	public void logRoleLevel(final String roleLevel, final String serverId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
			}
		});
	}
	
	public void logGameVipAndPower(String go_vip, String go_power) {
		// VIP level and power are sent only when the special API reports setGameUserInfo as
		// supported.
		if (SsjjFNSpecial.getInstance().isSurportApi("setGameUserInfo")) {

			SsjjFNParams params = new SsjjFNParams();
			params.put("vip", go_vip);
			params.put("power", go_power);

			SsjjFNSpecial.getInstance().invoke(UnityMainActivity.this, "setGameUserInfo", params,
					null);

		}
	}

	public void logPayFinish(final String uid,final String productName, final String desc,
			final String amount, final String productCount, final String rate, 
			final String productId, final String coinName, final String serverId, final String rolename,
			final String roleid, final String level, final String callbackInfo) {

		// The HK wrapper always logs the amount, whether or not the SDK supports the pay-finish
		// log below.
		FNHKWrapper.logPaySuccess(UnityMainActivity.this, amount);

		// The same product fields as pay() are packed into one object under
		// "param_pay_productinfo"; rate must again parse as an integer.
		boolean has = SsjjFNSDK.getInstance().isSurportFunc("func_logPayFinish");
		if(has) {
			final SsjjFNProduct info = new SsjjFNProduct();

			info.uid = uid;

			info.productName = productName; // 商品名
			info.productDesc = desc; // 商品说明
			info.price = amount; // 商品总价格
			info.productCount = productCount; // 购买的商品数量
			info.rate = Integer.parseInt(rate); // 兑换比率
			info.productId = productId; // 商品id
			info.coinName = coinName; // 游戏货币名称
			info.callbackInfo = callbackInfo; // 回调信息

			info.serverId = serverId; // 区服id
			info.roleName = rolename; // 角色名
			info.roleId = roleid; // 角色id
			info.level = level; // 角色等级
			SsjjFNParams data = new SsjjFNParams();
			data.putObj("param_pay_productinfo", info);

			SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, "func_logPayFinish", data, null);
		}
	}


	/**
	 * 海外SDK接口
	 */
	public void hw_logLoginFinish(final String userName) {
		// Uses the wrapper's role-login event with the user name, the same call hw_logRoleLogin
		// makes.
		FNHKWrapper.logRoleLogin(UnityMainActivity.this, userName);
	}
	
	public void hw_logloadStartBeforeLogin() {
		FNHKWrapper.logloadStartBeforeLogin(UnityMainActivity.this);
	}
	
	public void hw_logloadFinishBeforeLogin() {
		FNHKWrapper.logloadFinishBeforeLogin(UnityMainActivity.this);
	}
	
	public void hw_logClickEnterGame() {
		FNHKWrapper.logClickEnterGame(UnityMainActivity.this);
	}	
	
	public void hw_logFinishGuide(String videoName) {
		// The hw_ methods fan the same event out to the wrappers; the set differs per method, e.g.
		// this one calls all three while hw_logSpeakWorld calls only FNHKWrapper.
		FNHKWrapper.logFinishGuide(UnityMainActivity.this, videoName);
		FNKoreaWrapper.logFinishGuide(UnityMainActivity.this, videoName);
		FNENWrapper.logFinishGuide(UnityMainActivity.this, videoName);
	}
		
	public void hw_logRoleLogin(String roleName) {
		FNHKWrapper.logRoleLogin(UnityMainActivity.this, roleName);
	}
	
	public void hw_logRoleLoginWithNameId(String roleName,String id) {
		FNHKWrapper.logRoleLogin(UnityMainActivity.this, roleName);
		FNKoreaWrapper.logRoleLogin(UnityMainActivity.this, roleName, id);
		FNENWrapper.logRoleLogin(UnityMainActivity.this, roleName, id);
	}
	
	public void hw_logSelectServer(String serverId) {
		FNHKWrapper.logSelectServer(UnityMainActivity.this, serverId);
		FNKoreaWrapper.logSelectServer(UnityMainActivity.this, serverId);
		FNENWrapper.logSelectServer(UnityMainActivity.this, serverId);
	}
	
	public void hw_logEventLog(String event) {
		FNHKWrapper.logEventLog(UnityMainActivity.this, event);
		FNKoreaWrapper.logEventLog(UnityMainActivity.this, event);
		FNENWrapper.logEventLog(UnityMainActivity.this, event);
	}	
	
	public void hw_logSpeakWorld() {
		FNHKWrapper.logSpeakWorld(UnityMainActivity.this);
	}	
	
	public void hw_logMarry() {
		FNHKWrapper.logMarry(UnityMainActivity.this);
	}	
	
	public void hw_logJoinGangs() {
		FNHKWrapper.logJoinGangs(UnityMainActivity.this);
	}	
	
	public void hw_bindAccount() {
		FNHKWrapper.bindAccount(UnityMainActivity.this);
		FNKoreaWrapper.bindAccount(UnityMainActivity.this);
		FNENWrapper.bindAccount(UnityMainActivity.this);
	}
	
	public void hw_gameEventLogWithEvent(String type,String description) {
		FNHKWrapper.gameEventLogWithEvent(UnityMainActivity.this, type,description);
		FNKoreaWrapper.gameEventLogWithEvent(UnityMainActivity.this, type,description);
		FNENWrapper.gameEventLogWithEvent(UnityMainActivity.this, type,description);
	}
	
	public void hw_uploadImage(String scrPath,String maxViewSize) {
		// maxViewSize must be a decimal integer string, or Integer.parseInt throws before any
		// wrapper is called.
		int size = Integer.parseInt(maxViewSize);
		FNHKWrapper.uploadImage(UnityMainActivity.this, scrPath,size);
		FNKoreaWrapper.uploadImage(UnityMainActivity.this, scrPath,size);
		FNENWrapper.uploadImage(UnityMainActivity.this, scrPath,size);
	}
	
	public void hw_storePraiseGuide() {
		//商店好评引导
		FNHKWrapper.storePraiseGuide(UnityMainActivity.this);
		FNKoreaWrapper.storePraiseGuide(UnityMainActivity.this);
		FNENWrapper.storePraiseGuide(UnityMainActivity.this);
	}
	
	public void hw_openCustomerServices(String serverId,String roleId) {
		FNHKWrapper.openCustomerServices(UnityMainActivity.this, serverId,roleId);
		FNKoreaWrapper.openCustomerServices(UnityMainActivity.this, serverId,roleId);
		FNENWrapper.openCustomerServices(UnityMainActivity.this, serverId,roleId);
	}
	
	public void hw_translate(String content) {
		// Only the EN and Korea wrappers take part in translation.
		FNENWrapper.translateContent(UnityMainActivity.this, content);
		FNKoreaWrapper.translateContent(UnityMainActivity.this, content);
	}	
	
	public void hw_fbLike(final String roleId,final String serverId) {
		FNHKWrapper.fbLike(UnityMainActivity.this, roleId,serverId);
		FNKoreaWrapper.fbLike(UnityMainActivity.this, roleId,serverId);
		FNENWrapper.fbLike(UnityMainActivity.this, roleId,serverId);
	}

	public void hw_fbShare(final String roleId,final String serverId) {
		FNHKWrapper.fbShare(UnityMainActivity.this, roleId,serverId);
		FNKoreaWrapper.fbShare(UnityMainActivity.this, roleId,serverId);
		FNENWrapper.fbShare(UnityMainActivity.this, roleId,serverId);
	}

	public void hw_getRegionInfo() {
		FNHKWrapper.getRegionInfo(UnityMainActivity.this);
		FNKoreaWrapper.getRegionInfo(UnityMainActivity.this);
		FNENWrapper.getRegionInfo(UnityMainActivity.this);
	}
	
	public void hw_logPaySuccess(String price,String orderId) {
		// Only the EN and Korea wrappers receive the price and order id; the HK wrapper's pay log
		// is sent from logPayFinish instead.
		FNENWrapper.logPaySuccess(UnityMainActivity.this, price, orderId);
		FNKoreaWrapper.logPaySuccess(UnityMainActivity.this, price, orderId);
	}	
	
	public void hw_showActivityFullBanner() {
		FNKoreaWrapper.showActivityFullBanner(UnityMainActivity.this);
	}	
	
	public void hw_showCafeBBS() {
		FNKoreaWrapper.showCafeBBS(UnityMainActivity.this);
	}	
	
	/**
	 * 选择语言
	 */
	public void selectLanguage(String code) {
		// The language code goes to all three wrappers unchanged.
		FNHKWrapper.selectLanguage(UnityMainActivity.this,code);
		FNKoreaWrapper.selectLanguage(UnityMainActivity.this,code);
		FNENWrapper.selectLanguage(UnityMainActivity.this,code);
	}
	
	/**
	 * Asks the SDK to check the listed permissions with a custom explanation dialog built from
	 * title and tips; permissionsStr is passed through in whatever form the SDK expects.
	 */
	public void RequestPermissions(String title, String tips, String permissionsStr) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("title", title);
		params.put("msg", tips);
		params.put("permissions", permissionsStr);
		params.put("needShowCustomRequestDialog", "true");
		SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, "checkPermissions", params,
				new SsjjFNListener() {

					@Override
					public void onCallback(int flag, String msg, SsjjFNParams params) {
						if (flag == 0) {
							// 获取成功
							UnityCallBack.getInstance().Callback("OnRequestPermissionsSucc", "");
						} else {
							// 获取失败
							// Any non-zero flag counts as failure, and only the SDK's msg is
							// passed on.
							UnityCallBack.getInstance().Callback("OnRequestPermissionsFail", msg);
						}
					}
				});
    }

    /**
     * Pass-through used by the game side to test any SDK function tag before calling it.
     */
    public boolean isSurportFunc(String name) {
        return SsjjFNSDK.getInstance().isSurportFunc(name);
		
	}

	//判断SDK支持哪些功能
	public void initSupportFuncCallBackUnity(){
		// Tests eight SDK function tags and sends them as one FnSdkInitSupprotFunction payload of
		// tag/result pairs joined by Separator.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String exp = "";
				String[] funcs = new String[]{SsjjFNTag.FUNC_hideFloatBar, SsjjFNTag.FUNC_logout,  SsjjFNTag.FUNC_showBBS, SsjjFNTag.FUNC_showFloatBar, 
						SsjjFNTag.FUNC_showGameCenter, SsjjFNTag.FUNC_showPlatformExitDialog, SsjjFNTag.FUNC_showUserCenter, SsjjFNTag.FUNC_switchUser};

				for(int i=0; i < funcs.length - 1;i++){
					boolean result = SsjjFNSDK.getInstance().isSurportFunc(funcs[i]);
					if(result){
						exp += funcs[i] + Separator + "true" + Separator;
					}else{
						exp += funcs[i] + Separator + "false" + Separator;
					}
				}

				// The last pair is appended without a trailing Separator, so splitting the payload
				// gives exactly two items per tag.
				boolean result = SsjjFNSDK.getInstance().isSurportFunc(funcs[funcs.length - 1]);
				if(result){
					exp += funcs[funcs.length - 1] + Separator + "true";
				}else{
					exp += funcs[funcs.length - 1] + Separator + "false";
				}

				UnityCallBack.getInstance().Callback("FnSdkInitSupprotFunction", exp);	
				log(exp);
				
			}
		});
	}

	/**
	 * 打印
	 * @param msg
	 */
	private void log(String msg) {
		// Every line of the message gets the prefix, e.g. "a\nb" is logged as "fnsdk: [demo]:
		// a\nfnsdk: [demo]: b"; a null message is logged as the text "null".
		Log.i(TAG, "fnsdk: [demo]: "
				+ (msg == null ? "null" : msg.replace("\n", "\nfnsdk: [demo]: ")));
	}
	
	/**
	 * 弹出toast提示
	 */
	private void toast(final String msg) {
		// The Thread object is only used as a Runnable, so run() executes on the UI thread and no
		// new thread is started; the debug flag is read when it runs, not when toast is called.
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				if (mIsDebug)
					Toast.makeText(UnityMainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 弹出toast提示
	 */
	public void androidToast(final String msg) {
		// Unlike toast(), this shows the message whatever the debug setting.
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				Toast.makeText(UnityMainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 输出消息内容到LogCat
	 */
	private void setMsgText(final String msg) {
		// Despite its name this sets no view text; it only forwards the message to Logger.
		Logger.logToLogCat(msg);
	}

	/**
	 * 获取当前消息内容
	 * 
	 * @return
	 */
	private String getCurMsg() {
		// Always empty, so the verification texts start with two blank lines.
		return "";
	}

	/**
	 * 测试登录验证
	 * 
	 * @param user
	 */
	private void testVerifyLogin(final SsjjFNUser user) {
		// Posted to the UI thread because AsyncTask must be created and executed there.
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				verifyLogin(user);
			}
		});
	}

	/**
	 * 示例登录验证：只拼接验证地址并输出日志，不发起请求
	 * 
	 * @param user
	 */
	private void verifyLogin(final SsjjFNUser user) {
		new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				// The URL carries name, uid and ext, each URL-encoded; it is built and logged but
				// never requested.
				String verify = "http://fnsdk.4399sy.com/sdk/api/login.php";
				verify += "?";
				verify += "name=" + URLEncoder.encode(user.name);
				verify += "&uid=" + URLEncoder.encode(user.uid);
				verify += "&ext=" + URLEncoder.encode(user.ext); // ext字段是用户参数加密串

				// 日志中隐藏ext
				log(verify.substring(0, verify.indexOf("&ext=")) + "&ext=***");
				return "";
			}

			@Override
			protected void onPostExecute(String result) {
				log(result);

				boolean isLoginOk = false;
				String msg = "";
				// An empty result, which verifyLogin's doInBackground always returns, skips
				// parsing and ends in the failure text with an empty msg.
				if (result != null && result.trim().length() > 0) {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						// A code of 1 counts as success; any other code makes msg "code = C" plus
						// the server message on a new line, e.g. "code = 0\nbad sign".
						if (code == 1) {

							// content is itself a JSON string inside the reply, so it is parsed a
							// second time.
							JSONObject content = new JSONObject(json.getString("content"));

							String uid = content.getString("uid");
							// A successful verification replaces the stored uid used by pay().
							mUid = uid;

							String name = content.getString("name");

							msg = "\nname = " + name;
							msg += "\nuid = " + uid;

							isLoginOk = true;
						} else {
							msg = "code = " + code + "\n" + json.getString("msg");
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				String text;
				if (isLoginOk) {
					text = getCurMsg() + "\n\n登录验证成功！\n" + msg;
				} else {
					text = getCurMsg() + "\n\n登录验证失败！\n" + msg;
				}

				setMsgText(text);
				log(msg);
			}
		}.execute();
	}

	/**
	 * 是否开启Log日志
	 * 
	 * @param isLogEnabled
	 *            true 支持Log日志
	 */
	public void setLogEnabled(boolean isLogEnabled) {
		// Sets a process-wide flag in Config, so it affects every reader of Config.isLogEnabled,
		// not just this activity.
		Config.isLogEnabled = isLogEnabled;
	}
	
	/**
	 * 重启App
	 */
	public void reStartApp() {
		// Builds a launch intent for this package with a fresh task, starts it, then ends the
		// process.
		Intent intent = getPackageManager().getLaunchIntentForPackage(
		        getPackageName());
		ComponentName componentName = intent.getComponent();
		Intent mainIntent = Intent.makeRestartActivityTask(componentName);
		startActivity(mainIntent);
		// The process exits immediately after startActivity, so the new launch is carried out by
		// the system once this process is gone.
		Runtime.getRuntime().exit(0);		
	}
	
	
	/**
	 * 获取电池电量
	 * 
	 * @return
	 */
	public float getPower() {
		// The system and storage queries below delegate to SystemInfoMgr built in initOthers, so
		// they fail if called before onCreate.
		return systemInfo.getPower();
	}

	/**
	 * 获取wifi信号强度
	 * 
	 * @return
	 */
	public int getWifiStrength() {
		return systemInfo.getWifiStrength();
	}

	/**
	 * 复制文件
	 * 
	 * @param assets
	 * @param targetPath
	 */
	public void copyFile(String assets, String targetPath) {
		// isCopying and getCurrentCount read the same AssetsMgr, so a caller can check the copy's
		// state after starting it here.
		assetsManager.copyAssetToSDCard(assets, targetPath);
	}

	public boolean isCopying() {
		return assetsManager.isCopying();
	}

	public long getCurrentCount() {
        return assetsManager.getCopyedCount();
    }
	
	/**
	 * 判断SD卡是否存在
	 * 
	 * @return
	 */
	public boolean isSDCardExist() {
		return systemInfo.isSDCardExist();
	}

	/**
	 * 获取SD卡剩余内存
	 * 
	 * @return
	 */
	public long getSDCardFreeSize() {
		return systemInfo.getSDCardFreeSize();
	}

	/**
	 * 获取SD卡总内存
	 * 
	 * @return
	 */
	public long getSDCardTotleSize() {
		return systemInfo.getSDCardTotleSize();
	}
	
	/**
	 * 获取系统内部存储空间大小
	 * @return
	 */
	public long getInternalStorageTotalSize() {
		return systemInfo.GetInternalStorageTotalSize();
	}


	/**
	 * 获取系统内部存储可用空间大小
	 * @return
	 */
	public long getInternalStorageFreeSize() {
		return systemInfo.GetInternalStorageFreeSize();
	}
	
    /**	
     * 设置log输出路径	
     * @param path	
     */	
	public void setLogPathInAndroid(String path){
		Logger.setLogPath(path);
	}
	
	
    /**	
     * 输出日志到文件	
     * @param log	
     */	
	public void gameLogToFileInAndroid(String log){
		Logger.logToFile(log);
	}
	
    /**	
     * 输出日志到LogCat	
     * @param log	
     */	
	public void logToLogCat(String log){
		Logger.logToLogCat(log);
	}

	/**
	 * 获取CPU最大频率（单位KHZ）
	 * 
	 * @return
	 */
	public int getCPUMaxFreq() {
		// CPU frequencies are in kHz as noted, taken from CPUHelper.
		return CPUHelper.getMaxCpuFreq();
	}

	/**
	 * 获取CPU最小频率（单位KHZ）
	 * 
	 * @return
	 */
	public int getCPUMinFreq() {
		return CPUHelper.getMinCpuFreq();
	}

	/**
	 * 获取CPU当前频率（单位KHZ）
	 * 
	 * @return
	 */
	public int getCPUCurrentFreq() {
		return CPUHelper.getCurCpuFreq();
	}

	/**
	 * 获取CPU名字
	 * 
	 * @return
	 */
	public String getCPUName() {
		return CPUHelper.getCpuName();
	}
	
	/**
	 * 获取android sdk版本
	 * @return
	 */
	public String getAndroidVersion() {
		// Returns the API level as a string, e.g. "29", from the deprecated string field.
		return Build.VERSION.SDK;
	}
	
	/**
	 * 获取手机型号
	 * @return
	 */
	public String getModelName() {
		return Build.MODEL; //手机型号  
	}
	
	/**
	 * 获取运营商SIM卡的MCC+MNC
	 * @return
	 */
	public String getSimOperator() {
	   TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
	   // The SIM operator is the MCC+MNC digit string, e.g. "46001", or empty when no SIM is
	   // ready.
	   return telephonyManager.getSimOperator();
	}
	
	/**
	 * 获取运营商名称（SIM卡运营商名称）
	 * @return
	 */
	public String getSimOperatorName() {
		String operator = getSimOperator();
	 
	    // Known MCC+MNC codes map to one of four short carrier labels; any other value, including
	    // an empty string, falls through to "未知".
	    if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator) || "46008".equals(operator)) {
	        //中国移动
	        return "移动";
	    } else if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
	        //中国联通
	        return "联通";
	    } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
	        //中国电信
	        return "电信";
	    } else if ("46020".equals(operator)) {
	        //中国铁通
	        return "铁通";
	    } else {
	        return "未知";
	    }
	}
	
	/**
	 * 获取模拟器环境
	 */
	public void GetMNQTag(){
		FNInfo.getValue("mnqTag");
		// The mnqTag value arrives through this callback as OnGetMNQTag; no event is sent when
		// params is null.
		SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, "getMnqTag",null, new SsjjFNListener(){

			@Override
			public void onCallback(int flag, String msg, SsjjFNParams params) {
				if (params != null) {
					String mnqTag = params.get("mnqTag");
					UnityCallBack.getInstance().Callback("OnGetMNQTag", mnqTag);
				}
			}

		});
	}

	/**
	 * 获取设备id
	 * 
	 * @return
	 */
	public String getDeviceId_2() {
		// getIMEI returns this same SDK device id.
		return FNInfo.getDeviceId(UnityMainActivity.this);
	}

	
	/**
	 * 获取设备名称
	 * @return
	 */
	public String getDeviceName() {
		return FNInfo.getDeviceName();
	}
	
	/**
	 * 获取设备类型
	 * @return
	 */
	public String getDeviceType() {
		return FNInfo.getDeviceType();
	}
	
	/**
	 * 获取4399渠道号
	 * @return
	 */
	public String getSYChannel() {
		return FNInfo.getSYChannel();
	}
	
	/**
	 * 获取FN渠道号
	 * @return
	 */
	public String getFNChannel() {
		return FNInfo.getFNChannel();
	}
	
	/**
	 * 获取FNPID
	 * 
	 * @return
	 */
	public String getFnPid() {
		// The FN ids and tags come straight from FNInfo; the Raw variants are also what
		// getPlatformId and getPlatformTag return.
		return FNInfo.getFNPid();
	}

	/**
	 * 获取FNPTag
	 * 
	 * @return
	 */
	public String getFNPTag() {
		return FNInfo.getFNPTag();
	}

	/**
	 * 获取Raw FNPID
	 * 
	 * @return
	 */
	public String getRawFNPid() {
		return FNInfo.getRawFNPid();
	}

	/**
	 * 获取Raw FNPTag
	 * 
	 * @return
	 */
	public String getRawFNPTag() {
		return FNInfo.getRawFNPTag();
	}

	/**
	 * 获取FNGID
	 * 
	 * @return
	 */
	public String getFNGid() {
		return FNInfo.getFNGid();
	}

	/**
	 * 获取网络类型
	 * 
	 * @return
	 */
	public String getNetType() {
		// Network type as text, with GetNetTypeIndex giving the numeric form from the same
		// manager.
		return systemInfo.GetNetType();
	}
	
	/**
	 * 获取网络类型索引
	 * 
	 * @return
	 */
	public int GetNetTypeIndex() {
		return systemInfo.GetNetTypeIndex();
	}
	
	/**
	 * 震动手机一次（300毫秒）
	 */
	public void vibrate() {
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
	}
	
	/**
	 * 开始录音
	 */
	public void startVoiceMessage() {
		// The speech helpers skip the call when the speech manager has not been created yet.
		if (mSpeech != null) {
			mSpeech.StartRecord();
		}
	}
	/**
	 * 停止录音
	 */
	public void stopVoiceMessage() {
		if (mSpeech != null) {
			mSpeech.StopRecord();
		}
	}
	
	/**
	 * 播放录音文件
	 * @param path::录音文件路径
	 */
	public void playVoice(String path) {
		if (mSpeech != null) {
			mSpeech.PlayVoice(path);
		}
	}
	
	/**
	 * 停止录音文件播放
	 */
	public void stopVoice() {
		if (mSpeech != null) {
			mSpeech.StopVoice();
		}		
	}
	
	/**
	 * @return::返回录音数据
	 */
	public byte[] getVoiceBytes() {
		byte[] audio = null;
		// Reads the recording file whose path is the speech manager's audio path with ".pcm"
		// replaced by ".amr", e.g. "a/voice.pcm" becomes "a/voice.amr".
		try {
			// 读取音频数据
			FileInputStream input = new FileInputStream(mSpeech.audioPath().replace(
					".pcm", ".amr"));
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
			byte[] buf = new byte[1024];
			int offset;
			// Copies 1024 bytes at a time until read returns -1, so files of any length are read
			// whole.
			while ((offset = input.read(buf)) != -1) {
				bos.write(buf, 0, offset);
			}
			input.close();
			bos.close();
			audio = bos.toByteArray();
		} catch (FileNotFoundException e) {
			Logger.logToLogCat("IOException:" + e.getMessage());
		} catch (IOException e) {
			Logger.logToLogCat("IOException:" + e.getMessage());
		}
		
		// Null when the file is missing or a read fails; an empty file gives an empty array.
		return audio;
	}
	
	/**
	 * 设置Mic静音状态
	 * @param isEnabled::直接传给setMicrophoneMute，true为静音
	 */
	public void setMicEnabled(boolean isEnabled) {
		// The flag goes straight to setMicrophoneMute, so true mutes the microphone.
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setMicrophoneMute(isEnabled); 
		Logger.logToLogCat("SetMicEnabled:" + isEnabled);
	}
	
	/**
	 * 获取URL请求返回值接口
	 */
	public String httpGet(String urlString)	{
		// Performs a blocking GET on the caller's thread and returns the body as text; called on
		// the main thread it throws NetworkOnMainThreadException, which the IOException branch
		// catches and turns into an empty result.
		String resultData = "";
		try { 
			Logger.logToLogCat("HttpGet in Android");
			URL url = new URL(urlString);
			HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection(); 
			InputStreamReader inputStreamReader = new InputStreamReader(urlConnection.getInputStream()); 
			BufferedReader buff = new BufferedReader(inputStreamReader); 
			String inputLine = null;
			// Each line gets "\n" appended, so a body "a\nb" comes back as "a\nb\n".
			while ((inputLine = buff.readLine()) != null) {
				Logger.logToLogCat("HttpGet inputLine" + inputLine);
				resultData += inputLine + "\n";
			}
			buff.close();
			urlConnection.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		Logger.logToLogCat("HttpGet resultData" + resultData);
		// An error mid-read leaves the lines read so far, so the result can be partial; an error
		// before reading gives "".
		return resultData;
	}
	
	/**
	 * 保存事件页面路径和本次登录时间
	 * @param path::事件页面地址
	 */
	public void openEvent(String path) {
		// Stores the path and the current time in milliseconds in preferences named after the
		// package, replacing earlier values.
		SharedPreferences.Editor sharedata = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).edit();
		sharedata.putString("eventPath", path);
		sharedata.putLong("loginTime", System.currentTimeMillis());
		// commit writes synchronously, so the values are on disk when this returns.
		sharedata.commit();
	}
	
	/**
	 * 设置定时提醒：到指定的本地时间（月份为1-12）弹出通知，显示title和msg，count为通知数字
	 */
	public void setOnceEvent(int year, int month, int day, int hour, int min, int count, String title, String msg) {
		// Scheduling, including the 1-12 month convention, is handled by OnceEventReceiver.
		OnceEventReceiver.schedule(this, year, month, day, hour, min, count, title, msg);
	}

    public String getPlatformId() {
        return FNInfo.getRawFNPid();
    }

    public String getPlatformTag() {
        return FNInfo.getRawFNPTag();
    }
	
    /*
     * 分享链接
     * @param shareUrl::要分享的链接地址
     * @param title::标题
     * @param description::分享描述 
     */
	public void shareURLToWeiXin(String shareUrl, String title, String description) {
		// The launcher icon is written as a PNG under external storage only the first time; later
		// calls reuse the file.
		File icon = new File(Environment.getExternalStorageDirectory()+"/XSZTShare"+"/icon.png");
		if(!icon.exists()){
			if(!icon.getParentFile().exists()){
				icon.getParentFile().mkdirs();
			}
	        // Parent folders are created first so the FileOutputStream can open the icon path.
	        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);  
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
			try {
				FileOutputStream fos = new FileOutputStream(icon);
				fos.write(baos.toByteArray());
				fos.close();
				baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The link item points at the cached icon path even if writing it failed.
		FNShareItem item = FNShareFactory.createLink(title, description, shareUrl, Environment.getExternalStorageDirectory()+"/XSZTShare"+"/icon.png");
		// The item is offered to every platform the share component lists as supported.
		List<String> shareList = FNShare.getInstance().getSurportList();
		
		// Success is reported as OnShareError carrying the success text and then OnShareBack;
		// failure and cancel send only OnShareError with their own text.
		FNShareListener shareListener = new FNShareListener() {
			@Override
			public void onSucceed(FNShareItem shareItem) {
				UnityCallBack.getInstance().Callback("OnShareError", "分享成功");	
				UnityCallBack.getInstance().Callback("OnShareBack", "");	
			}
			@Override
			public void onFail(FNShareItem shareItem, String errormsg) {
				UnityCallBack.getInstance().Callback("OnShareError", "分享失败 " + errormsg);	
			}
			@Override
			public void onCancel(FNShareItem shareItem) {
				UnityCallBack.getInstance().Callback("OnShareError", "分享取消");	
			}
		};
		FNShare.getInstance().share(UnityPlayer.currentActivity, shareList, item, shareListener);
	}
	 
	public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    /**
     * Request code for the scanner activity, matched in onActivityResult.
     */
    public static final int SCANNING_REQUEST_CODE = 101;
	
	/**
	 * 二维码扫描入口：记录日志并打开扫描界面，结果在onActivityResult中返回
	 */
	public void openScannerQrCode() {
		Logger.logToFile("进入调用摄像头接口");
		// The scan result comes back through onActivityResult as OnCameraScanBack.
		startActivityForResult(new Intent(this, ScannerActivity.class), SCANNING_REQUEST_CODE);
	}
	
	/**
	 * position is compared with CameraInfo.facing, so 0 asks for a back camera and 1 for a front
	 * one; true as soon as one camera matches.
	 */
	public boolean hasCamera(int position){
		int cameraCount = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing== position) {
				return true;
			}
		}
		return false;
	}
	
	public void sharePhotoToWeiXin(String path){
		// The image is re-encoded into a fixed file under external storage before sharing, so the
		// source file is not handed to the share component.
		Bitmap scrBmp = BitmapFactory.decodeFile(path);
		
		//保存到另一个文件夹下再做分享
		String screenShot =  Environment.getExternalStorageDirectory()+"/XianWuShare"+"/screenShot.png";
		File toFile = new File(screenShot);
		if(!toFile.getParentFile().exists()){
			toFile.getParentFile().mkdirs();
		}
		
		// Any earlier copy is deleted so the new bytes replace it completely.
		if(toFile.exists()){
			toFile.delete();
		}
		
		try {
			FileOutputStream fos = new FileOutputStream(toFile);
			// BitmapUtil encodes the bitmap as JPEG with 900*1000 = 900000 as its size argument;
			// the true flag is also passed through.
			byte[] imageBytes = BitmapUtil.bmpToByteArray(scrBmp, true, Bitmap.CompressFormat.JPEG, 900*1000);
			fos.write(imageBytes);
            fos.flush();
		    fos.close();
		    FNShareItem item = FNShareFactory.createImage(screenShot);
		    List<String> shareList = FNShare.getInstance().getSurportList();
		    FNShareListener shareListener = new FNShareListener() {
	
			@Override
			public void onSucceed(FNShareItem shareItem) {
				UnityCallBack.getInstance().Callback("OnShareError", "分享成功");	
				UnityCallBack.getInstance().Callback("OnShareBack", "");	
			}
			
			@Override
			public void onFail(FNShareItem shareItem, String errormsg) {
				UnityCallBack.getInstance().Callback("OnShareError", "分享失败 " + errormsg);	
			}
			
			@Override
			public void onCancel(FNShareItem shareItem) {
				UnityCallBack.getInstance().Callback("OnShareError", "分享取消");	
			}
		};
				
			// The share runs only after the file is written; any exception while writing or
			// sharing is logged with both paths and no event is sent.
			FNShare.getInstance().share(UnityPlayer.currentActivity, shareList, item, shareListener);
		
		}catch(Exception e){
		Logger.logToLogCat("error2:" + path +" \n"+ screenShot);
		e.printStackTrace();
		}
	}
	
	
	/**
	 * Set in initOthers to the Camera folder under DCIM; scanFile builds media paths from it.
	 */
	private String photoDir;// 相机存储的目录路径
	/**
	 * 获取相册路径
	 * @return
	 */
	public String getAlbumDir()
	{
		return photoDir;
	}
	
	public void scanFile(String fileName) {
		// Asks the media scanner to index the named file in the album folder so it shows in the
		// gallery.
		MediaScannerConnection.scanFile(UnityMainActivity.this, new String[] { getAlbumDir() + "/" + fileName }, null, null);
	}
	
	public void showWebView(String type) {
	
		SsjjFNSDK.getInstance().isSurportFunc("showWebView"); // 判断是否支持该功能

		SsjjFNParams params = new SsjjFNParams();
		params.put("webType", type);
		// The SDK web view is requested as non-full-screen, with the caller's type passed as
		// webType.
		params.put("fullScreen", "false"); // 是否显示全屏WebView

		SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, "showWebView", params, null);
	}

	//获取请求拼图直接分享链接
	public void getSharePuzzleUrl(final String userId, final String userName, final String roleNick, 
		final String roleLevel, final String serverId, final String serverName, final String puzzleType){
		// Requests a puzzle share link; on code 0 the link details are cached in the share fields
		// and the promotion url is sent as OnGetSharePuzzleUrl, otherwise OnGetShareUrlFailed
		// carries the error.
		SsjjFNParams params = new SsjjFNParams();
		
		params.add("uid",userId );
		params.add("roleId", userName);
		params.add("roleName",roleNick );
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);
		// callbackInfo is the role nick and level joined by a comma, e.g. "Hero,30".
		params.add("callbackInfo", roleNick + "," + roleLevel);
		
		params.add("puzzleType", puzzleType);
		final String functag = "getPuzzleUrl";

		SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, functag, params,
			new SsjjFNListener() {
				@Override
				public void onCallback(int providerCode, String errormsg, SsjjFNParams params) {
					if (providerCode == 0) {
						String url = params.get("url");//推广链接
						String qrdata = params.get("qrdata"); //二维码图片的base64编码 
						// These cached fields are shared with getShareUrl, so whichever request
						// answers last decides what the getters return.
						fullurl = params.get("fullurl"); //分配好渠道号的有效链接
						iconurl = params.get("iconurl");// 配置好的图标链接
						title = params.get("title");// 配置好的标题
						desc = params.get("desc");// 配置好的描述
						
						base64ToBitmap(qrdata);

						UnityCallBack.getInstance().Callback("OnGetSharePuzzleUrl", url);
					} else {
						Logger.logToLogCat("获取拼图推广链接失败 " + errormsg);
						UnityCallBack.getInstance().Callback("OnGetShareUrlFailed", errormsg);
					}
				}
		});
	}
	
	/**
	 * Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray returns null
	 * when the bytes are not an image.
	 */
	public static Bitmap base64ToBitmap(String base64Data) {
		byte[] bytes = Base64.decode(base64Data,Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	//获取直接分享链接
	public void getShareUrl(final String userId, final String userName, final String roleNick, 
		final String roleLevel, final String serverId, final String serverName){
		// Requests a share link; on code 0 it caches the link fields and the decoded QR bytes,
		// then sends the url as OnGetShareUrl, otherwise OnGetShareUrlFailed.
		SsjjFNParams params = new SsjjFNParams();
		
		params.add("uid",userId );
		params.add("roleId", userName);
		params.add("roleName",roleNick );
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);
		params.add("callbackInfo", roleNick + "," + roleLevel);
		
		final String functag = "getShareUrl";

		SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, functag, params,
			new SsjjFNListener() {
				@Override
				public void onCallback(int providerCode, String errormsg, SsjjFNParams params) {
					if (providerCode == 0) {
						fullurl = params.get("fullurl"); //分配好渠道号的有效链接
						iconurl = params.get("iconurl");// 配置好的图标链接
						title = params.get("title");// 配置好的标题
						desc= params.get("desc");// 配置好的描述
						url = params.get("url");//推广链接
						String qrdataStr = params.get("qrdata"); //二维码图片的base64编码
						
						// The QR image is kept as raw bytes for getShareQRData rather than decoded
						// into a Bitmap.
						qrData = Base64.decode(qrdataStr,Base64.DEFAULT);

						UnityCallBack.getInstance().Callback("OnGetShareUrl", url);
					} else {
						Logger.logToLogCat("获取推广链接失败 " + errormsg);
						UnityCallBack.getInstance().Callback("OnGetShareUrlFailed", errormsg);
					}
				}

		});
	}
	
	private byte[] qrData;
	/**
	 * Hands out the QR bytes once and clears them; a second call, or a call before any successful
	 * getShareUrl, gets an empty array.
	 */
	public byte[] getShareQRData()
	{
		if(qrData == null)
		{
			return new byte[0];
		} else {
			byte[] rst = qrData;
			qrData = null;
			return rst;
		}
	}
	
	/**
	 * Shares one image file to the single target named by shareTo, with separate cancel, fail and
	 * succeed events.
	 */
	public void sharePhotoUseFN(String shareTo, String imagePath) {
			
        FNShareItem item = FNShareFactory.createImage(imagePath);
        FNShareListener shareListener = new FNShareListener() {

			public void onCancel(FNShareItem shareItem) {
				Logger.logToLogCat("分享取消");
				UnityCallBack.getInstance().Callback("OnShareCancel", "");
			}

			public void onFail(FNShareItem shareItem, String errormsg) {
				Logger.logToLogCat("分享失败");
				UnityCallBack.getInstance().Callback("OnShareFailed", errormsg);
				
			}

			public void onSucceed(FNShareItem shareItem) {
				Logger.logToLogCat("分享成功");
				UnityCallBack.getInstance().Callback("OnShareSucceed", "");
				
			}
        };
        FNShare.getInstance().share(UnityMainActivity.this, shareTo, item, shareListener);
		
    }
	
    /**
     * Downloads the icon on the caller's thread, then shares a link with role and scene details to
     * the single target shareTo.
     */
    public void shareLinkUseFN(String uid, String roleId, String roleName, String serverId, String shareScene, 
		String action, String fightmode, String link, String title, String desc, String iconurl, String shareTo) {
		
		String path = Environment.getExternalStorageDirectory() + "/CheCheXiaShare/shareIcon.png";
		try {
			// 下载分享图标
			URL url = new URL(iconurl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream input = conn.getInputStream();
			File toFile = new File(path);
			if(!toFile.getParentFile().exists()){
				toFile.getParentFile().mkdirs();
			}
			
			// The previous icon is deleted first, so a failed download can leave no icon at the
			// path.
			if(toFile.exists()){
				toFile.delete();
			}
			
			toFile.createNewFile();
			
			OutputStream output = new FileOutputStream(toFile);
			// The download is copied in 4 KiB chunks until the stream ends.
			byte[] buffer = new byte[4 * 1024];
			while (true) {
				int len = input.read(buffer);
				if (len == -1) {
					break;
				}
				output.write(buffer, 0, len);
			}
			output.close();
			input.close();
			conn.disconnect();
		} catch (Exception e) {
			// Download errors are only logged; the share below still runs with whatever file is at
			// the path.
			Logger.logToLogCat(e.getMessage()); 
		}
		
        FNShareItem item = FNShareFactory.createLink(title, desc, link, path);
        item.uid = uid;
        item.roleId = roleId;
        item.roleName = roleName;
        item.serverId = serverId;
        item.shareScene = shareScene;
        item.action = action;
        // fightmode is added as an extra key next to the fixed item fields.
        item.add("fightmode", fightmode);
        FNShareListener shareListener = new FNShareListener() {
			
			public void onCancel(FNShareItem shareItem) {
				Logger.logToLogCat("分享取消");
				UnityCallBack.getInstance().Callback("OnShareCancel", "");
			}

			public void onFail(FNShareItem shareItem, String errormsg) {
				Logger.logToLogCat("分享失败");
				UnityCallBack.getInstance().Callback("OnShareFailed", errormsg);
				
			}

			public void onSucceed(FNShareItem shareItem) {
				Logger.logToLogCat("分享成功");
				UnityCallBack.getInstance().Callback("OnShareSucceed", "");
				
			}
        };
        FNShare.getInstance().share(UnityMainActivity.this, shareTo, item, shareListener);
    }
	
	/**
	 * Filled by getSharePuzzleUrl or getShareUrl callbacks and read by the getters below; null
	 * until the first successful answer, and url is set only by getShareUrl.
	 */
	private String fullurl;
	private String url;
	private String desc;
	private String iconurl;
	private String title;
	
	public String getShareFullUrl() {
		return fullurl;
	}
	
	public String getShareUrl() {
		return url;
	}
	
	 
	public String getShareTitle() {
		return title;
	}
	
	 
	public String getShareDesc() {
		return desc;
	}
	
	public String getShareIconUrl() {
		return iconurl;
	}
	
	//复制文本到剪切板
	 public void copyToClipboard(String str)
    {
        // The clipboard service is fetched again if initOthers has not set it.
        if (clip == null)
        {
            Logger.logToLogCat("clip == null");
			
            clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        }
        clip.setText(str);
		Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
    }

	 /**
	  * Checks the special API, which is separate from the isSurportFunc checks on the main SDK.
	  */
	 public boolean isSupportSpecailApi(String apitag){
		 return SsjjFNSpecial.getInstance().isSurportApi(apitag);
	 }
	
	public void showWebkefu() {
		// Opens web customer service through the special API with empty params and no callback.
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "api_showWebKefu", new SsjjFNParams(), null);
	}
	
	public void showOCS() {
		SsjjFNParams params = new SsjjFNParams();  
		// These methods differ only in the numeric function code sent to the same special API
		// (2003, 3001, 3002, 3004, 3006, 5001); their callbacks ignore the result.
		params.addObj("4399_api_assi_funcs", 2003);  
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener(){

			public void onCallback(int flag, String msg, SsjjFNParams params) {}});
	}
	
	public void showUserCenter() {
		SsjjFNParams params = new SsjjFNParams();  
		params.addObj("4399_api_assi_funcs", 3001);  
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener(){

			public void onCallback(int flag, String msg, SsjjFNParams params) {}});
	}
	
	public void showSpecialBBS() {
		SsjjFNParams params = new SsjjFNParams();  
		params.addObj("4399_api_assi_funcs", 3002);  
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener(){

			public void onCallback(int flag, String msg, SsjjFNParams params) {}});
	}
	
	public void showWebHome() {
		SsjjFNParams params = new SsjjFNParams();  
		params.addObj("4399_api_assi_funcs", 3004);  
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener(){

			public void onCallback(int flag, String msg, SsjjFNParams params) {}});
	}
	
	public void showGift() {
		SsjjFNParams params = new SsjjFNParams();  
		params.addObj("4399_api_assi_funcs", 3006);  
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener(){

			public void onCallback(int flag, String msg, SsjjFNParams params) {}});
	}
	
	public void showSociety() {
		SsjjFNParams params = new SsjjFNParams(); 
		params.addObj("4399_api_assi_funcs", 5001);  
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener(){

			public void onCallback(int flag, String msg, SsjjFNParams params) {}});
	}
	
	public void senseLessAccountSet() {
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SenselessAccountSetFunc", null, new SsjjFNListener(){

			@Override
			public void onCallback(int flag, String msg, SsjjFNParams params) {
				// Only flag 5 is handled, reading the bound number from "4399_param_get_bindinfo"
				// and sending it as OnGetBindInfo.
				if (flag == 5) {
					String phoneNumber = (String) params.getObj("4399_param_get_bindinfo");
					UnityCallBack.getInstance().Callback("OnGetBindInfo", phoneNumber);
				}
			}});
	}
	
	//查询绑定的手机号
	public void senselessGetBindInfo() {
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SenselessGetBindInfo", null, new SsjjFNListener() {

			@Override
			public void onCallback(int flag, String msg, SsjjFNParams params) {

				// Flag 5 sends the bound number, flag 4 sends "0" as OnGetBindInfo, flag 0 sends
				// OnGetBindInfoError, and any other flag sends nothing.
				if (flag == 5) {
					String phoneNumber = (String) params.getObj("4399_param_get_bindinfo");
					UnityCallBack.getInstance().Callback("OnGetBindInfo", phoneNumber);
				} else if (flag == 4) {
					// 未设置手机绑定
					UnityCallBack.getInstance().Callback("OnGetBindInfo", "0");
				} else if (flag == 0) {
					UnityCallBack.getInstance().Callback("OnGetBindInfoError", msg);
				}

			}});
	}
	
	public void startLocation() {
		// Location start and stop go straight to the LocationMgr created in initOthers.
		tenlocation.startLocation();
	}
	
	public void stopLocation() {
		tenlocation.stopLocation();
	}
	
	/**
	 * Loads the share configuration for the role and reports OnLoadShareCfg "true" for code 0,
	 * otherwise "false"; roleId is filled from userName.
	 */
	public void loadShareConfig(final String userId, final String userName, final String roleNick, 
		final String roleLevel, final String serverId, final String serverName) {
		SsjjFNParams params = new SsjjFNParams();
		params.add("uid",userId );
		params.add("roleId", userName);
		params.add("roleName",roleNick );
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);

		SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, "loadShareConfig", params,
			new SsjjFNListener() {
				@Override
				public void onCallback(int providerCode, String errormsg, SsjjFNParams params) {
					if (providerCode == 0) {
						UnityCallBack.getInstance().Callback("OnLoadShareCfg", "true");
					}else{
						UnityCallBack.getInstance().Callback("OnLoadShareCfg", "false");
					}
				}

			});
				
	}
	
	
	//生成合照
	public void shareCombineImage() {
		 
		 String  imgPath = Environment.getExternalStorageDirectory()+"/fnshare/testshare.jpg";
		 
		 SsjjFNParams params = new SsjjFNParams();
		//合照的路由值
		 params.add("action", "xxxxxx");
		// 保存路径
		 params.add("savePath", imgPath);
		//元素名称和值
		 params.add("[元素名]", "[元素值]");
		 SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, "createShareImage", params, new SsjjFNListener() {

				@Override
				public void onCallback(int flag, String msg, SsjjFNParams params) {
					// Only flag 0 is reported, with the saved image path the SDK returns; other
					// flags send no event.
					if(flag == 0){
						String path = params.get("savePath");
						UnityCallBack.getInstance().Callback("OnShareCombineImage", path);
					}
				}
		 });
	}
	
	
	/**
	 * Merges text into an image through the SDK; as in shareCombineImage, only flag 0 sends the
	 * result path.
	 */
	public void shareCombineImageText() {
		SsjjFNParams params = new SsjjFNParams();
		 String  savePath= Environment.getExternalStorageDirectory()+"/test/testshare.jpg";
		 String  shareImagePath= Environment.getExternalStorageDirectory()+"/test/test_1.jpg";
		 String  scaleShareImagePath= Environment.getExternalStorageDirectory()+"/test/test_2.jpg";
		 params.add("savePath", savePath);
		 params.add("shareBgPath", scaleShareImagePath);
		 params.add("shareImagePath", shareImagePath);
		 params.add("maxTextCount", "6");
		 params.add("type", "0");
		 params.add("action", "xxxxxx");
		 SsjjFNSDK.getInstance().invoke(UnityMainActivity.this, "mergeTextToImage", params, new SsjjFNListener() {

				@Override
				public void onCallback(int flag, String msg, SsjjFNParams params) {
					if(flag == 0){
						String savePath = params.get("savePath");
						UnityCallBack.getInstance().Callback("OnShareCombineImageText", savePath);
					}
				}
		 });
	}
	
	
	/**
      * 上传角色信息
	*/
	public void ht_upadateRole(String rolename, String userId, String serverId) {
		// Role data goes to the special API only when it reports ht_upadateRole as supported, with
		// userId sent as roleId.
		if(isSupportSpecailApi("ht_upadateRole")) {
			SsjjFNParams params = new SsjjFNParams();
			params.put("roleName", rolename);
			params.put("roleId", userId);
			params.put("serverId", serverId);
			
			SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "ht_upadateRole", params, null);
		}
	}

	/**
	 * 图片分享用户取oauth
	 */
	public void setOauthData(String oauthData) {
		// The oauth data is stored in the uploader for its later upload and report requests.
		imageUploader.SetOauthData(oauthData);
	}

	/**
	 * 上传图片
	 */
	public void upLoadImage(String imagePath,String areaId) {
		// The image upload, state check, report and pick calls all go to the same UploadImageMgr,
		// whose picker results come back through onActivityResult.
		imageUploader.UpLoadImage(imagePath,areaId);
	}

	/**
	 *  查询图片上传状态
	 */
	public void CheckImageState(String imageId) {
		imageUploader.CheckImageState(imageId);
	}

	/**
	 * 举报图片
	 */
	public void ReportImage(String uid,String imageId,String areaId,String reason) {
		imageUploader.ReportImage(uid,imageId,areaId,reason);
	}

	/**
	 * 从拍照拿
	 */
	public void pickImageFromCamera(boolean crop) {
		imageUploader.PickImageFromCamera(crop);
	}

	/**
	 * 从相册拿
	 */
	public void pickImageFromLocal(boolean crop) {
		imageUploader.PickImageFromLocal(crop);
	}

	/**
	  * 进行二次-裁剪
	  */

	public void pickImageFromCrop(String path) {
		imageUploader.PickImageFromCrop(path);
	}


	/**
	 *弹出警告框
	 */
	public void showDialog(final String title, final String content,final String yestext,final String notext) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A non-empty notext gives a two-button dialog; null or empty notext gives a
				// single OK button, which sends OnDialogOK.
				if(notext!=null && !notext.equals("")) {
					new AlertDialog.Builder(UnityMainActivity.this).setTitle(title).setMessage(content)
							.setPositiveButton(yestext, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									UnityCallBack.getInstance().Callback("OnDialogOK", "");
								}
							}).setNegativeButton(notext, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							UnityCallBack.getInstance().Callback("OnDialogCancel", "");
						}
					}).show();
				}
				else
				{
					new AlertDialog.Builder(UnityMainActivity.this).setTitle(title).setMessage(content)
							.setPositiveButton(yestext, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									UnityCallBack.getInstance().Callback("OnDialogOK", "");
								}
							}).show();
				}
			}
		});
	}
	
	
	
	/**
	 * 判断是否支持切换账号功能
	 */
	public boolean hasSwitchUserApi() {
		// True when either a native account switch or the logout fallback is available, matching
		// the two routes switchUser can take.
		boolean ret = false;
		if(SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_switchUser))
		{
			ret = true;
		}else{
			if(SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_logout )){
				ret = true;
			}
		}
		
		return ret;//如果true 可以考虑显示'切换'按钮
	}

	/**
	 * 以下是录屏、直播接口
	 */
	 /**
	  * 配置录屏直播的参数
	 */
	public void configVedioSettings(String openAudio,String landScape,String resolution,String watermark) {
		// The recording and live methods below pass straight through to VedioMgr.
		vedioManager.configVedioSettings(openAudio,landScape,resolution,watermark);
	}
	 /**
	  * start 开始录屏
	  */
	public void startRecord() {
		vedioManager.startRecord();
	}
	
	 /**
	  * 结束录屏
	  */
	public void stopRecord() {
		vedioManager.stopRecord();

	}
	
	 /**
	  * 暂停录屏
	  */
	public void pauseRecord() {
		vedioManager.pauseRecord();
	}
	
	/**
	 * 恢复录屏
	 */
	public void resumeRecord() {
		vedioManager.resumeRecord();
	}
	
	 /**
	  * 选择录屏文件路径
	  */
	public void chooseVedioPath() {
		vedioManager.chooseVedioPath();
	}
	
	 /**
	  * 显示录屏、开始直播界面
	  */
	public void showVedioFloatBar() {
		vedioManager.showVedioFloatBar();
	}
	
	 /**
	  * 隐藏录屏、开始直播界面
	  */
	public void hideVedioFloatBar() {
		vedioManager.hideVedioFloatBar();
	}
	
	/**
	  * 上传本地录屏文件
	  */
	public void uploadVedio(String tagId, String filePath, String uploaderGid, String uploaderGnick, String intervalValue) {
		vedioManager.uploadVedio(tagId,filePath, uploaderGid, uploaderGnick, intervalValue);
	}

	/**
	  * 停止上传录屏文件
	  */
	public void stopUploadVedio() {
		vedioManager.stopUploadVedio();
	}
	
	 /**
	   * 注册录屏直播事件回调
	   */
	public void AddVedioEventListener() {
		vedioManager.AddVedioEventListener();
	}
	
	/**
	 * 获取SDK初始化结果 有可能初始化较慢，需要确认成功后调用FN功能
	 * @return
	 */
	public boolean GetSdkInitSucc() {
		// Initialisation may finish late, so callers should check this before using SDK functions.
		return sdkInitSucc;
	}

	/**
	 * 获取游戏meta-data配置信息
	 * @param key
	 * @return
	 */
	public String GetAppMetaData(String key) {
		ApplicationInfo appInfo = null;
		String value = "";
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			// Bundle.getString returns null when the key is missing or not a string, so the result
			// can be null; "" is returned only when the package lookup fails.
			value = appInfo.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	public int getBrightness()
	{
		return systemInfo.getBrightness();
	}
	public String getIMEI()
	{
		// Returns the SDK device id from getDeviceId_2, not a value read from the telephony
		// service.
		return getDeviceId_2();
	}

	/*
	可以通过getMetaData去获取游戏配在manifest基本信息
	*/
	public void getMetaData(final String key)
	{
		// Asks the SDK for one meta-data value and sends "key,value" as OnGetMetaData, e.g.
		// "channel,abc"; no event is sent when params is null.
		SsjjFNParams params = new SsjjFNParams();
		params.put("key",key);
		SsjjFNSDK.getInstance().invoke(this, "getMetaData", params, new SsjjFNListener(){
			@Override
			public void onCallback(int flag, String msg, SsjjFNParams params) {
				if(params != null) {
					String value = params.get(key);
					UnityCallBack.getInstance().Callback("OnGetMetaData", key+","+value);
				}
			}
		});
	}

	public void setBrightness(final String brightValue)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// brightValue must be a decimal integer string; Integer.parseInt throws on the UI
				// thread otherwise.
				systemInfo.setBrightness(Integer.parseInt(brightValue));
			}
		});
	}

	

}
