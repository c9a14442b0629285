/*
 * Connects a Cocos2d-x JavaScript game to Android services: ads, Facebook login, sharing and
 * analytics, Google Play billing, Paytm payments, clipboard, vibration, device info and network
 * type. The static coc* methods take requests as plain strings and hop to the UI thread through
 * the static instance. Results travel back by posting a Runnable to the GL thread that calls
 * Cocos2dxJavascriptJavaBridge.evalString with a SDKManager* script function and a single-quoted
 * argument. onCreate must run before any coc* method or callback, because they all dereference
 * instance. The "INIT" request gates ad setup, network polling and delivery of payment results.
 * The "ShopPid" request fills the product details that payment results use for price and currency.
 */
package com.belrato.daily.poker;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.zenviro.facebook.interstitial.InterstitialAdHelper;
import com.zenviro.facebook.interstitial.InterstitialListener;
import com.zenviro.facebook.nativead.NativeAdHelper;
import com.zenviro.ironsource.IronsourceRewardAdHelper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.widget.GameRequestDialog;
import com.fbsdk.FbLoginManager;
import com.fbsdk.FbManager;
import com.fbsdk.FbShareManager;
import com.game.utils.AvatarCaptureUtil;
import com.game.utils.ShareUtil;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import sydelix.count.AppsFlyer;
import sydelix.count.Count;
import sydelix.count.Firebase;
import sydelix.count.utils.SystemUtils;
import sydelix.gpwallet.pay.DataListener;
import sydelix.gpwallet.pay.GPPayAPIImpl;
import sydelix.gpwallet.pay.utils.Logs;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PurchasesUpdatedListener so that onCreate can hand this activity to gpPay.payInit as
 * both context and purchase listener; Google Play purchase outcomes therefore arrive in
 * onPurchasesUpdated.
 */
public class MyAppActivity extends AppActivity implements PurchasesUpdatedListener
{


    /**
     * Log tag shared by every Log and Logs call in this activity.
     */
    private static final String TAG = "cocos2d-x-android";

    /**
     * Set in onCreate and never cleared. Static coc* methods, ad listeners and Facebook callbacks
     * reach the activity only through this field, so a call made before onCreate throws a
     * NullPointerException.
     */
    public static MyAppActivity instance = null;
    /**
     * Facebook app-events logger created in onCreate; addEvent uses it for every analytics event
     * that it forwards to Facebook.
     */
    public static AppEventsLogger fblogger = null;

    /**
     * Built in the constructor with this activity; cocGetDeviceInfo later calls its getDeviceInfo
     * on the UI thread.
     */
    MyDeviceInfo device;
    BroadcastReceiver mBroadcastReceiver;

    /**
     * Values written as "eGpPayType" into the JSON passed to SDKManager_pay_result: 1 after a
     * successful consume, 2 for a user cancel, 3 for any other billing error, and 4 for purchases
     * found by the history query. Cancel and error results carry only the type and the response
     * code; the other two carry the purchase JSON plus price fields.
     */
    private static final int eGpPaySuc = 1;
    private static final int eGpPayCancel = 2;
    private static final int eGpPayErr = 3;
    private static final int eGpPayHistory = 4;

    AvatarCaptureUtil avatarCaptureUtil;

    /**
     * Static billing wrapper created in onCreate. s_details holds the product details from the
     * last "ShopPid" query; shipments reads it to attach price and currency, and stays at "ERR"/0
     * while it is null.
     */
    static GPPayAPIImpl gpPay;
    static List<SkuDetails> s_details;

    /**
     * Each tag serves two roles: it selects the share branch in cocShare and is passed as the
     * request code, so onActivityResult can pick out tagSysShare results. GameRequestDialogCall
     * also echoes tagFBInvite as "type" so the script can tell invite results apart.
     */
    private static final int tagFBInvite = 20001;
    private static final int tagFBSharePic = 20002;
    private static final int tagSysShare = 20003;
    private static final int tagFBShareTxt = 20004;

    /**
     * Runs before onCreate, so MyDeviceInfo receives an activity whose window and system services
     * are not yet set up.
     */
    public MyAppActivity() {

        device = new MyDeviceInfo(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on for as long as this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置保持常亮


        // SystemUtils is initialised before instance is published, and instance is set before
        // Count, the Facebook logger and billing are created.
        SystemUtils.init(this);
        instance = this;

        // Registers the Firebase and AppsFlyer sinks with Count; addEvent later sends every raw
        // event string through Count.onEvent to these sinks.
        Count.getInstance()
            .add(new Firebase(this))
            .add(new AppsFlyer(getApplication()));

        fblogger = AppEventsLogger.newLogger(this);

        // initFB runs before gpPay is created. The broadcast receiver and avatarCaptureUtil
        // therefore exist before any activity result or permission callback can arrive.
        initFB();
        gpPay = new GPPayAPIImpl();
        // Passing this twice makes the activity both the host and the PurchasesUpdatedListener for
        // billing.
        gpPay.payInit(this,this);
    }

    /**
     * Sends an ad lifecycle name to SDKManagerADCall on the GL thread, where evalString must run.
     * Every caller passes a fixed literal, so the name never holds a quote.
     */
    void onAdEvent(final String eventName){

        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("SDKManagerADCall('" + eventName + "');");
            }
        });

    }

    /**
     * Called once, from onScriptLoad, so ad callbacks only start after the script has announced
     * itself. It loads the interstitial, starts the rewarded-video SDK with its listener, and
     * schedules the first native ad load 2000 ms later through mFbNativeAdHandler message 0.
     */
    private void initAd(){
        InterstitialAdHelper.getInstance(this).loadInterstitialAd(new InterstitialListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                instance.onAdEvent("InterstitialAd_Displayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                instance.onAdEvent("InterstitialAd_Dismissed");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                instance.onAdEvent("InterstitialAd_Error");

            }

            @Override
            public void onAdLoaded(Ad ad) {
                instance.onAdEvent("InterstitialAd_Loaded");

            }

            @Override
            public void onAdClicked(Ad ad) {
                instance.onAdEvent("InterstitialAd_Clicked");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                instance.onAdEvent("InterstitialAd_Impression");

            }
        });


        // Each rewarded-video callback maps to an event name. The reward itself is reported as
        // "ad1", not a descriptive name, so the script must check for that token to grant rewards.
        IronsourceRewardAdHelper.getInstance().initSDK(this, "YOUR_IRONSOURCE_APP_KEY", new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                instance.onAdEvent("onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                instance.onAdEvent("onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {

                // The availability flag becomes one of two event names, for example true gives
                // "onRewardedVideoAvailabilityChanged_true".
                instance.onAdEvent(b ? "onRewardedVideoAvailabilityChanged_true" : "onRewardedVideoAvailabilityChanged_false");
            }

            @Override
            public void onRewardedVideoAdStarted() {
                instance.onAdEvent("onRewardedVideoAdStarted");
            }

            @Override
            public void onRewardedVideoAdEnded() {
                instance.onAdEvent("onRewardedVideoAdEnded");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                instance.onAdEvent("ad1");
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                instance.onAdEvent("onRewardedVideoAdShowFailed");
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                instance.onAdEvent("onRewardedVideoAdClicked");
            }
        });

        //预加载fb广告
        mFbNativeAdHandler.sendEmptyMessageDelayed(0,2000);

    }

    /**
     * Native ad state machine: 0 means idle and a load may start, 1 means a load is in flight, and
     * 2 means loaded but not yet shown. An error or an impression drops it back to 0, and
     * "fb_close" checks for 2 to keep an unshown ad.
     */
    private int nativeAdLoadState = 0;
    /**
     * Created during field initialisation, so it binds to the looper of the thread that constructs
     * the activity. Messages with what 0 request a native ad load.
     */
    @SuppressLint("HandlerLeak")
    private Handler mFbNativeAdHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled. A request while state is 1 or 2 is logged and dropped. For
            // example, "fb_close" during an in-flight load sends 0, which finds state 1 and
            // returns.
            if(msg.what == 0) {

                if(nativeAdLoadState != 0){
                    Log.d(TAG,"nativeAdLoadState："+(nativeAdLoadState == 1 ? "in load" : "load finish"));
                    return;
                }
                // The state is set to 1 before the load starts, so a second message arriving
                // before the listener fires cannot start a parallel load.
                nativeAdLoadState = 1;
                Log.d(TAG,"fb begin load");
                NativeAdHelper.getInstance(getApplicationContext()).loadNativeAd(new AdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        nativeAdLoadState = 0;
                        instance.onAdEvent("Ad_fb_failed");
                        // After a failure the state returns to 0 and a new load is queued 30000 ms
                        // later, so failures keep retrying every 30 s.
                        mFbNativeAdHandler.sendEmptyMessageDelayed(0,30000);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // State 2 marks an ad that is ready. "fb_close" then leaves it in place,
                        // and further load requests are ignored until it is shown.
                        nativeAdLoadState = 2;
                        instance.onAdEvent("Ad_fb_loadsuccess");

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        instance.onAdEvent("Ad_fb_click");

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // An impression means the ad was shown, so the state returns to 0. The
                        // next "fb_close" then closes it and the handler starts a fresh load.
                        nativeAdLoadState = 0;
                        instance.onAdEvent("Ad_fb_open");

                    }
                });
            }

        }
    };

    /**
     * Sets up the Facebook manager and share manager, the avatar capture helper used by cocAvatar
     * and the result callbacks, and the push-token broadcast receiver. onDestroy undoes the
     * receiver.
     */
    private void initFB(){
        FbManager.getInstance().init(this,false);
        FbShareManager.getInstance().onCreate();

        avatarCaptureUtil  = new AvatarCaptureUtil(this,0,false);

        // Listens for the "com.gm.send_token" broadcast and forwards its "send_token" extra to
        // SDKManagerPushToken on the GL thread.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "com.gm.send_token")) {
                    String token = intent.getStringExtra("send_token");
                    Log.d(TAG, "onReceive: intent="+intent.getAction()+"token=" + token);
                    // 转义后再拼进js字符串
                    final String pushToken = token == null ? null : token.replace("\\", "\\\\").replace("'", "\\'");
                    runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("SDKManagerPushToken('" + pushToken + "');");
                        }
                    });
                }
            }
        };
        // Registered here and unregistered in onDestroy; the receiver field is the handle that
        // makes that pairing possible.
        registerReceiver( mBroadcastReceiver, new IntentFilter("com.gm.send_token") );

    }

    /**
     * Becomes true on the first "INIT" request and never resets. Until then shipments drops every
     * payment result, so purchases are not reported to a script that cannot handle them.
     */
    private boolean isScriptLoad = false;  //假如脚本是否加载

    /**
     * Idempotent: repeated "INIT" calls do nothing. The guard also matters because a TimerTask can
     * be scheduled only once; scheduling timerTask a second time would throw
     * IllegalStateException.
     */
    private void onScriptLoad(){
        if(isScriptLoad == false){
            isScriptLoad = true;
            initAd();

            // The network poll first runs after 1 s and then every 1 s on the Timer's own thread.
            timer.schedule(timerTask,1000,1000);
        }
    }

    @Override
    public void onDestroy() {

        // Clearing the field after unregistering prevents a second unregister from throwing on the
        // already-removed receiver.
        if(mBroadcastReceiver != null){
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        NativeAdHelper.getInstance(getApplicationContext()).destroy();
        // Cancelling stops the Timer thread and any scheduled poll; this also works when "INIT"
        // never arrived and nothing was scheduled.
        timer.cancel();
        if(gpPay != null){
            gpPay.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logs.d(TAG,"requestCode :"+requestCode+", resultCode : "+resultCode);
        // System share results are answered here. Every other request code goes to the Facebook
        // share manager, the Facebook login manager and the avatar helper, and each of them acts
        // only on its own codes.
        switch (requestCode){
            case tagSysShare:
                // A system share reports "{isSystem:true}" only for RESULT_OK; any other result
                // sends the same empty string that the Facebook share callbacks send on cancel or
                // error.
                final String finalJsonStr = resultCode == RESULT_OK ? "{isSystem:true}" : "";
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("SDKManager_share_result('" + finalJsonStr + "');");
                    }
                });
                break;
            default:
                FbShareManager.getInstance().onActivityResult(requestCode,resultCode,data);
                FbLoginManager.getInstance().onActivityResult(requestCode,resultCode,data);

                // The avatar helper reports a result string, or null when there is nothing to
                // send; only a non-null result is forwarded to SDKManager_avatarcall.
                avatarCaptureUtil.onActivityResult(requestCode,resultCode,data,new AvatarCaptureUtil.CallBack() {

                    @Override
                    public void onResult(String re) {
                        //路径
                        if(re != null){
                            //将长链接发出，处理采用js解析方式方式
                            String jsonStr = stringToByteString(re);
                            instance.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("SDKManager_avatarcall('" + jsonStr + "');");
                                }
                            });
                        }
                    }
                });

                break;
        }
    }

    /**
     * Turns each UTF-16 char into its integer code and formats the array. For example "ab" gives
     * "[97, 98]" and an empty string gives "[]". The output holds only digits, commas, spaces and
     * brackets, which is why callers can embed it in a quoted script call. A null input throws on
     * length().
     */
    static String stringToByteString(String str){
        int[] ary = new int[str.length()];
        for(int i=0;i<str.length();++i){
            ary[i] = str.charAt(i);
        }
        return Arrays.toString(ary);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Facebook session tracking follows the activity's visible lifetime.
        AppEventsLogger.activateApp(this);
        // isPause is read by timerTask on the Timer thread; while it is true, network polling
        // skips its work.
        isPause =false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
        isPause =true;

    }

    /**
     * Zero cancels any running vibration; any other value vibrates for that many milliseconds.
     * Both happen on the UI thread and do nothing if no vibrator service is returned.
     */
    static void cocVibrate(final int milliseconds){
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Vibrator vib = (Vibrator) instance.getSystemService(VIBRATOR_SERVICE);
                if(vib != null){
                    if(milliseconds == 0){
                        vib.cancel();
                    }
                    else{
                        vib.vibrate(milliseconds);
                    }
                }
            }
        });
    }

    /**
     * Dispatches on one of the four tag constants; any other type value does nothing. Facebook
     * results come back through ShareDialogCall or GameRequestDialogCall, and system share results
     * come back through onActivityResult.
     */
    static void cocShare(final int type,final String url,final String title,final String description,final String imgPath){
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type){
                    case tagFBInvite:
                        FbShareManager.getInstance().inviteGame(instance,title,description,GameRequestDialogCall,tagFBInvite);
                        break;
                    case tagFBSharePic:
                        File file = new File(imgPath);
                        // A missing image file makes the picture share silently do nothing; no
                        // result is sent to the script.
                        if (file.exists())
                        {
                            try
                            {
                                Process p=Runtime.getRuntime().exec("chmod 777  "+imgPath);
                                int status=p.waitFor();
                                if(status==0){
                                    Log.d(TAG,"chmod succeed");
                                }else{
                                    Log.d(TAG,"chmod failure");
                                }

                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inSampleSize 2 decodes at half width and half height, a quarter
                                // of the pixels. For example a 1080x1920 image becomes 540x960,
                                // which reduces memory before the bitmap is handed to the share
                                // dialog.
                                options.inSampleSize = 2;   //width，hight设为原来的一半，门设为原来的四分之一
                                Bitmap imageBitmap = BitmapFactory.decodeFile(imgPath,options);

                                FbShareManager.getInstance().shareByFbPic(instance,imageBitmap,title,ShareDialogCall,tagFBSharePic);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                        break;
                    case tagSysShare:
                        // Its outcome arrives in onActivityResult under tagSysShare, not through a
                        // Facebook callback.
                        FbShareManager.getInstance().shareBySys(instance,title,description,title,imgPath,tagSysShare);
                        break;
                    case tagFBShareTxt:
                        FbShareManager.getInstance().shareByFbText(instance,url,title,description,ShareDialogCall,tagFBShareTxt);
                        break;
                }
            }
        });
    }

    /**
     * Starts the avatar helper's upload flow anchored on the activity content view; the chosen
     * image path later comes back through onActivityResult and SDKManager_avatarcall.
     */
    static void cocAvatar(final String str )
    {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.avatarCaptureUtil.uploadHeadImage( instance.getWindow().getDecorView().findViewById(android.R.id.content) );
            }
        });
    }

    static void cocLogin(final String custom){
        Log.d(TAG,"cocoLogin:"+custom);
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The literal "loginout" logs out and sends nothing back. Any other value starts a
                // Facebook login.
                if(custom.equals("loginout")){
                    FbLoginManager.getInstance().logout();
                    return;
                }

                FbLoginManager.getInstance().login(instance,new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // On success the script receives JSON with "token" and "userid" from the
                        // access token. Cancel and error both send an empty string, so the script
                        // cannot tell them apart.
                        try {
                            Log.d(TAG,"login suc:"+loginResult.getAccessToken().toString());
                            String token = loginResult.getAccessToken().getToken();// 用户凭证
                            String userid = loginResult.getAccessToken().getUserId();// 用户ID
                            JSONObject json = new JSONObject();
                            json.put("token",token);
                            json.put("userid",userid);

                            String jsonStr = json.toString();

                            instance.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("SDKManager_logincall('"+jsonStr+"');");
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG,"login onCancel");
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("SDKManager_logincall('');");
                            }
                        });

                    }
                    @Override
                    public void onError(FacebookException error) {

                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("SDKManager_logincall('');");
                            }
                        });

                    }
                });

            }
        });
    }

    /**
     * Accepts "Name" or "Name|{json}". Every string goes to Count first. A bare name is logged to
     * Facebook as is. With JSON, only "Registration", "Round", "Shop" and "Obj" map to Facebook
     * events; other names reach only Count. For example "Round|{\"round\":\"3\"}" logs an
     * achieved-level event with level "3".
     */
    void addEvent(String eventStr){

        try {
            Log.d(TAG,eventStr);
            Count.getInstance().onEvent(eventStr);

            // split takes a regular expression, so the pipe is escaped. Any third part after a
            // second pipe is ignored.
            String[] strAry = eventStr.split("\\|");
            int len = strAry.length;

            String str1 = strAry[0];
            if(len == 1) {
                fblogger.logEvent(str1);
            }
            else{

                //分割后面json
                JSONObject jsonObj = new JSONObject(strAry[1]);

                switch (str1){
                    case "Registration":

                        Bundle registerParams = new Bundle();
                        registerParams.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, jsonObj.getString("ut"));
                        fblogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, registerParams);
                        break;
                    case "Round":
                        Bundle levelParams = new Bundle();
                        String level = jsonObj.getString("round");
                        levelParams.putString(AppEventsConstants.EVENT_PARAM_LEVEL, level);
                        fblogger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, levelParams);
                        break;
                    case "Shop":
                        // "step" and "isChip" are removed before the JSON is serialised, so the
                        // content parameter carries the remaining fields, including "item_price",
                        // but not these two control keys.
                        int step = jsonObj.getInt("step");
                        jsonObj.remove("step");

                        boolean isChip = jsonObj.getBoolean("isChip");
                        jsonObj.remove("isChip");

                        String contentType = "";
                        if(isChip) {
                            contentType = "chip";
                        }
                        else
                        {
                            contentType = "diamond";
                        }
                        // The currency is fixed to INR for both the checkout event and the
                        // purchase event, whatever the item's real currency is.
                        String currency = "INR";
                        String contentData = jsonObj.toString();
                        double totalPrice = jsonObj.getDouble("item_price");
                        Bundle payParams = new Bundle();
                        payParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
                        payParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
                        payParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData);

                        // Step 0 logs an initiated checkout with the price as the summed value,
                        // and step 2 logs a purchase. Any other step, for example 1, sends nothing
                        // to Facebook.
                        if(step == 0) {
                            fblogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, totalPrice, payParams);
                        }else if (step == 2) {
                            fblogger.logPurchase(BigDecimal.valueOf(totalPrice), Currency.getInstance(currency), payParams);
                        }
                        break;
                    case "Obj":
                        // The "eventName" key names the Facebook event and is removed so that
                        // every remaining key is copied into the parameters as a string.
                        String eventName = jsonObj.getString("eventName");
                        jsonObj.remove("eventName");
                        Bundle params = new Bundle();
                        Iterator<String> it = jsonObj.keys();
                        while(it.hasNext()){
                            String key = it.next();
                            String value = jsonObj.getString(key);
                            params.putString(key, value);
                        }
                        fblogger.logEvent(eventName, params);
                        break;
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs addEvent on the UI thread.
     */
    static void cocAddEvent(String eventStr){
        instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                instance.addEvent(eventStr);
            }
        });
    }

    /**
     * Dispatches on strTarget, with strInfo as an optional argument, on the UI thread. Unknown
     * targets are only logged.
     */
    static void cocOpenAppp(String strTarget,String strInfo){
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,strTarget);
                Log.d(TAG,strInfo);
                switch (strTarget)
                {
                    case "AppStore":
                         ShareUtil.openGp(instance,"com.belrato.daily.poker");
                        break;
                    case "Facebook":
                        try
                        {
                            // getPackageInfo throws when the Facebook app is not installed. That
                            // exception, or any failure to start the app link, falls back to
                            // opening the web page.
                            instance.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/PAGE_ID")));
                        } catch (Exception e) {
                            instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage")));
                        }
                        break;

                    case "WhatsApp":
                     {
                            // The launch intent is null when the package is not installed, and
                            // then nothing happens. The flags start it in its own task, reusing or
                            // resetting an existing one.
                            Intent intent1 = instance.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                            if (intent1 != null) {
                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                instance.startActivity(intent1);
                            }
                        }
                        break;
                    case "CALL_PHONE": {

                            // ACTION_DIAL only opens the dialer with strInfo prefilled as the
                            // number; it places no call, so no call permission is involved.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + strInfo);
                            intent.setData(data);
                            instance.startActivity(intent);
                        }

                         break;
                    case "BackClick":

                        // The activity is finished and then the whole process is ended.
                        instance.finish();
                        System.exit(0);

                        break;

                    case "SetNet":
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        instance.startActivity(intent);
                        break;
                    case "WatchVideo":
                        // strInfo picks the ad. "video" shows the rewarded placement, and the
                        // three fb_* placements show the native ad only if it is already loaded,
                        // otherwise they just log.
                        switch(strInfo)
                        {
                            case "video":
                                IronsourceRewardAdHelper.getInstance().showRewardedVideo("DefaultRewardedVideo");
                                break;
                            case "fb":
                                if(NativeAdHelper.getInstance(instance.getApplicationContext()).isAdLoaded()){
                                    NativeAdHelper.getInstance(instance.getApplicationContext()).showNativeAd(instance,"native_dialog_ad");
                                }
                                else {

                                    Log.e(TAG,"弹窗广告未加载");
                                }
                                break;
                            case "fb_lucky":
                                if(NativeAdHelper.getInstance(instance.getApplicationContext()).isAdLoaded()){
                                    NativeAdHelper.getInstance(instance.getApplicationContext()).showNativeAd(instance,"native_lucky_draw");
                                }
                                else {
                                    Log.e(TAG,"fb_lucky广告未加载");
                                }
                                break;
                            case "fb_choose":
                                if(NativeAdHelper.getInstance(instance.getApplicationContext()).isAdLoaded()){
                                    NativeAdHelper.getInstance(instance.getApplicationContext()).showNativeAd(instance,"native_slete_room");
                                }
                                else {
                                    Log.e(TAG,"fb_choose广告未加载");
                                }
                                break;
                            case "fb_close":
                                // In state 2 the loaded ad has not been shown, so it is kept.
                                // Otherwise the current ad is closed and message 0 asks the
                                // handler for a new load, which the handler ignores if a load is
                                // still in flight.
                                if(instance.nativeAdLoadState == 2){
                                    Log.d(TAG,"fb no need close");
                                    return;
                                }
                                Log.d(TAG,"fb close");
                                NativeAdHelper.getInstance(instance.getApplicationContext()).closeAd(instance);
                                instance.mFbNativeAdHandler.sendEmptyMessage(0);
                                break;
                            case "showInterstitialAd":
                                InterstitialAdHelper.getInstance(instance).showInterstitialAd();
                                break;
                        }
                        break;

                    case "INIT":
                        // "INIT" is the script's signal that it is ready; see onScriptLoad.
                        instance.onScriptLoad();
                        break;

                    case "downApk":
                        break;

                    // strInfo is a JSON array of product ids. After the product details arrive
                    // they are stored in s_details before the history query runs, so the history
                    // results that shipments sends can already find their price.
                    case "ShopPid":  // 获取支付列表回复

                        try {
                            JSONArray ary = new JSONArray(strInfo);
                            ArrayList<String> ls = new ArrayList<>();
                            for(int i=0;i<ary.length();i++){
                                ls.add(ary.getString(i));
                            }

                            gpPay.querySkuDetails(ls, new DataListener<List<SkuDetails>>() {

                                @Override
                                public void onComplete(List<SkuDetails> details) {
                                    s_details = details;
                                    Log.d(TAG,"收到商品详情："+details.toString());


                                    //查询历史订单
                                    gpPay.queryPurchase();
                                    gpPay.queryHistoryPurchase(new DataListener<List<Purchase>>() {
                                        @Override
                                        public void onComplete(List<Purchase> purchases)
                                        {

                                            for(Purchase pur : purchases)
                                            {
                                                // Each past purchase is reported with type 4 and
                                                // code -1; the code field is not written for this
                                                // type.
                                                instance.shipments(pur,eGpPayHistory,-1);
                                            }
                                        }
                                    });


                                }
                            });



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // strInfo is opened with ACTION_VIEW by whatever app handles that URI.
                    case "url":
                        Intent intent3 = new Intent();
                        intent3.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(strInfo);
                        intent3.setData(content_url);
                        instance.startActivity(intent3);

                        break;
                    case "E-Mail":
                        Uri uri = Uri.parse("mailto:");
                        Intent intent2 = new Intent(Intent.ACTION_SENDTO, uri);
                        // An empty mailto URI opens a chooser of mail apps with no recipient
                        // filled in.
                        instance.startActivity(Intent.createChooser(intent2, "please choose"));
                        break;
                default:

                    Log.d(TAG,"未实现："+strTarget+"  "+strInfo);
                    break;
                }
            }
        });
    }

    /**
     * Copies custom to the clipboard on the UI thread; any exception is printed and ignored, and
     * nothing is reported back.
     */
    static void cocCopy(final String custom)
    {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    ClipboardManager cm = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null)
                    {
                        cm.setText(custom);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    static void cocGetClipData(final String tag)
    {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty clipboard, a missing clip or non-text content throws inside the try and
                // leaves str empty, so the script receives "[]".
                String str = "";
                try
                {
                    ClipboardManager cm = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null)
                    {
                        str = cm.getPrimaryClip().getItemAt(0).getText().toString();
                    }
                }
                catch(Exception e)
                {

                }

                // Clipboard text is encoded as character codes for the same quoting reason as
                // avatar paths.
                final String str2 = stringToByteString(str);

                instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("SDKManager_getClipDataReturn('" + str2 + "');");
                    }
                });

            }
        });
    }

    static void cocGetDeviceInfo(String tag)
    {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only triggers MyDeviceInfo.getDeviceInfo; nothing in this method sends a result
                // to the script.
                instance.device.getDeviceInfo();
            }
        });
    }

    ///////////////Net
    private boolean isPause = true;  //是否处于后台
    /**
     * Last network type sent by the poller; -2 makes the first poll report unless the poll itself
     * returns -2.
     */
    private int  netType = -2;
    private final Timer timer = new Timer();
    /**
     * Runs on the Timer thread every second once "INIT" has arrived. It sends SDKManager_net_type
     * only when the type differs from the last one sent, and it skips all work while paused.
     */
    private TimerTask timerTask = new TimerTask()
    {
        @Override
        public void run() {
            if(isPause)
            {
                return;
            }

            int type = MyNetSignal.getNetWorkType();

            if(type != netType)
            {
                netType = type;

                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("SDKManager_net_type('" + type + "');");
                    }
                });
            }
        }
    };
    /**
     * Sends the current type on demand whether or not it changed. It does not update netType, so
     * the poller's change detection is unaffected.
     */
    static void cocGetNetType(String tag)
    {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int type = MyNetSignal.getNetWorkType();

                instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("SDKManager_net_type('" + type + "');");
                    }
                });

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the avatar helper, which requested them during the capture
        // flow.
        avatarCaptureUtil.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * Starts the Google Play purchase flow for sku on the UI thread; the outcome arrives in
     * onPurchasesUpdated.
     */
    static void cocGoogleBilling(final String sku,final String developerPayload)
    {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gpPay.launchBillingFlow(instance,sku);
            }
        });
    }
    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // OK consumes each purchase, and success is only reported after the consume succeeds. A
        // user cancel reports type 2, and every other code reports type 3 with that code.
        switch (responseCode) {
            case BillingClient.BillingResponse.OK:
                for (Purchase purchase : purchases) {
                    consumePurchase(responseCode,purchase);
                }

                break;
            case BillingClient.BillingResponse.USER_CANCELED: {
                shipments(null, eGpPayCancel, responseCode);
                Log.d(TAG, "onPurchasesUpdated  用户取消购买");
                break;
            }

            default: {
                shipments(null, eGpPayErr, responseCode);
                Log.d(TAG, "onPurchasesUpdated  fail2:" + responseCode);
            }
            break;
        }
    }
    /**
     * Builds the JSON for SDKManager_pay_result and sends it on the GL thread. Nothing is sent
     * before "INIT" or if building the JSON fails. Cancel and error need no purchase; the other
     * types read purchase and therefore require a non-null one.
     */
    private void shipments(Purchase purchase, int eGpPayType, final int code) {

        if(!isScriptLoad){
            Log.e(TAG,"shipments code:"+code + " cause:script unload");
            return;
        }
        JSONObject jo;
        if(eGpPayType == eGpPayCancel || eGpPayType == eGpPayErr)
        {
            jo = new JSONObject();
            try {
                jo.put("eGpPayType",eGpPayType);
                jo.put("code",code);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        else {
            String Currency = "ERR";
            float Amt = 0;
            if( s_details != null )
            {
                // Finds the product with the same sku and converts micros to units. For example
                // 149000000 micros gives 149.0. If there is no match, or details were never
                // loaded, the result keeps "ERR" and 0.
                for(int i=0;i<s_details.size();++i)
                {
                    SkuDetails detail = s_details.get(i);
                    if(TextUtils.equals(detail.getSku(),purchase.getSku()))
                    {
                        Currency = detail.getPriceCurrencyCode();
                        Amt = detail.getPriceAmountMicros() / 1000000f;
                        break;
                    }
                }
            }

            try {
                // The purchase's own JSON is the base object, so the script receives every
                // purchase field plus "Currency", "Amt" and "eGpPayType".
                jo = new JSONObject(purchase.getOriginalJson());
                jo.put("Currency",Currency);
                jo.put("Amt",Amt);
                jo.put("eGpPayType",eGpPayType);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        final String json = jo.toString();

        Logs.d(TAG,"json = " + json);

        //支付结果
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("SDKManager_pay_result('" + json + "');");
            }
        });


    }
    /**
     * Consumes the purchase so it can be bought again. Only a successful consume reports type 1;
     * any other consume response sends nothing to the script.
     */
    private void consumePurchase(int code, final Purchase purchase){
        Logs.e(TAG,"consumePurchase purchase = " + purchase.getOriginalJson());
        ConsumeResponseListener listener = new ConsumeResponseListener(){
            @Override
            public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {
                switch (responseCode){
                    case BillingClient.BillingResponse.OK:
                        //支付成功
                        shipments(purchase, eGpPaySuc, responseCode);
                        break;
                    default:

                        break;
                }
            }
        };

        gpPay.consumePurchase(purchase, listener);
    }

    /**
     * Builds the Paytm order from parameters the caller supplies, including the checksum, and
     * starts a production transaction.
     */
    public void onStartTransaction(String cpid,String order, String checksumhash,String uid,String cost){
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("MID", cpid);
        paramMap.put("ORDER_ID", order);
        paramMap.put("CUST_ID", uid);
        paramMap.put("TXN_AMOUNT", cost);
        paramMap.put("CHECKSUMHASH", checksumhash);

        PaytmPGService service = PaytmPGService.getProductionService();
        service.initialize(new PaytmOrder(paramMap), null);
        service.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle inResponse) {
                // Every value in the response bundle is turned into a string under its own key,
                // and the resulting JSON goes to the script; if a put fails, whatever was built so
                // far is still sent.
                JSONObject jo = new JSONObject();
                try {
                    for (String key : inResponse.keySet()) {
                        jo.put(key, String.valueOf(inResponse.get(key)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                paytmResult(jo.toString());
            }

            @Override
            public void networkNotAvailable() {
                // Every failure or cancel path sends an empty string, so the script only sees the
                // detail of a completed transaction response.
                paytmResult("");
            }

            @Override
            public void clientAuthenticationFailed(String inErrorMessage) {
                paytmResult("");
            }

            @Override
            public void someUIErrorOccurred(String inErrorMessage) {
                paytmResult("");
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                paytmResult("");
            }

            @Override
            public void onBackPressedCancelTransaction() {
                paytmResult("");
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                paytmResult("");
            }
        });
    }

    /**
     * Delivers the Paytm outcome to SDKManager_paytm_result on the GL thread.
     */
    private void paytmResult(final String json) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("SDKManager_paytm_result('" + json + "');");
            }
        });
    }

    /**
     * Runs the Paytm transaction on the UI thread, where the payment screen is started.
     */
    static void cocPaytmPay(final String cpid,final String order, final String checksumhash,final String uid,final String cost)
    {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.onStartTransaction(cpid,order, checksumhash,uid,cost);
            }
        });
    }

    /////////////////////friend
    static FacebookCallback<Sharer.Result> ShareDialogCall = new FacebookCallback<Sharer.Result>() {
        // Facebook share result: success sends the result's toString text, while cancel and error
        // send an empty string, all through SDKManager_share_result.
        @Override
        public void onSuccess(Sharer.Result result) {

            final String jsonStr = result.toString();
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {

                    Cocos2dxJavascriptJavaBridge.evalString("SDKManager_share_result('" + jsonStr + "');");

                }
            });

        }

        @Override
        public void onCancel() {
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("SDKManager_share_result('');");

                }
            });

        }

        @Override
        public void onError(FacebookException error) {

            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("SDKManager_share_result('');");

                }
            });

        }
    };

    /**
     * Game request invite result. Success sends JSON with the request id, the recipient list as
     * text and "type" 20001, so the script can tell invites apart from shares on the same
     * SDKManager_share_result call. Cancel and error send an empty string.
     */
    static FacebookCallback<GameRequestDialog.Result> GameRequestDialogCall = new FacebookCallback<GameRequestDialog.Result>() {
        @Override
        public void onSuccess(GameRequestDialog.Result result) {
            JSONObject json = new JSONObject();
            try {
                String requestId = result.getRequestId();
                String to = result.getRequestRecipients().toString();
                json.put("requestId",requestId);
                json.put("to",to);
                json.put("type",tagFBInvite);

                final String jsonstr = json.toString();
                instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {

                        Cocos2dxJavascriptJavaBridge.evalString("SDKManager_share_result('" + jsonstr + "');");

                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {

            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("SDKManager_share_result('');");

                }
            });

        }

        @Override
        public void onError(FacebookException error) {

            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("SDKManager_share_result('');");

                }
            });
        }
    };
}
