/*
 * Hosts a Cocos2d-x game on Android and is the native side of its ad, analytics, sharing and
 * notification calls. onCreate lets only the task's root instance go further. That instance is
 * stored in the static app, restores the saved advertising ID and attribution flag from two
 * private files (or starts a background fetch that reports the install over HTTP), shows a splash
 * view and starts AppLovin. Once the SDK is ready it builds the four ad objects, and it then hands
 * a map of five or six timed entries to a notification helper. Public static methods reach the
 * activity only through app, so a root onCreate must have run before any of them. Ad callbacks
 * reload ads with a capped exponential backoff and report results to script on the GL thread,
 * while game events map to Adjust tokens and also go to a tracking server through one Volley
 * queue.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.clicksplay.merge2048pro.R;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.universal.notification.b;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The activity is the listener for every ad it creates, so the callbacks below fire for
 * interstitial, rewarded, banner and MREC alike. They tell the formats apart only by the format
 * label.
 */
public class AppActivity extends Cocos2dxActivity implements MaxAdListener, MaxAdViewAdListener, MaxRewardedAdListener {

    static final private String TAG = "AppActivity";
    /**
     * Captured once in onCreate from the current configuration. onConfigurationChanged never
     * refreshes it, so getLanguage, getCountry and getCountryNew all report the locale the app was
     * launched with.
     */
    Locale locale;

    /**
     * Static and set only by a root instance's onCreate, after the task-root check. vibrator(int)
     * uses it with no null test.
     */
    private static Vibrator myVibrator;

    /**
     * Null until the AppLovin initialization callback runs createInterstitialAd. The ready checks
     * and showInterstitial test for null for that reason.
     */
    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;

    /**
     * Bottom banner, added to the content view while invisible. showBottomBanner makes it visible
     * and starts its refresh.
     */
    private MaxAdView adView;
    /**
     * MREC view, hidden with GONE right after its first load request until showMREC is called.
     */
    private MaxAdView adViewMRECs;

    /**
     * Set in onCreate by the task's root instance; every static bridge method and ad callback goes
     * through it.
     */
    private static AppActivity app;
    /**
     * The same root instance as app, held under the Cocos2dxActivity type. showSplash and
     * hideSplash read it, so it must be set before showSplash runs.
     */
    private static Cocos2dxActivity sCocos2dxActivity;
    /**
     * Full-screen splash image laid over the content. hideSplash only makes it GONE and leaves it
     * in the view tree.
     */
    private static ImageView sSplashBgImageView;

    //谷歌广告归因
    private String logAdid = null;
    /**
     * Background fetch of the advertising ID, started only when the saved-ID file is missing.
     * Until it finishes, logAdid (declared above) stays null.
     */
    AdIdTask mTask;
    // One queue for the install report and every logged event, stopped in onDestroy.
    private RequestQueue mRequestQueue;
    /**
     * After an install report gets any response, this file holds the advertising ID on its first
     * line. Its presence makes later launches read the ID and skip both the fetch and the report.
     */
    private String installCheckFile = "installed.txt";
    /**
     * Holds isNetWork as text. It is rewritten after each install-report response and read back
     * into isNetWork at launch.
     */
    private String checkOrangicFile = "isOran.txt";
    /**
     * showRewardVideo and share clear this so the next onRestart skips its interstitial. onRestart
     * sets it back to true every time.
     */
    Boolean showInterAD = true;
    /**
     * Becomes true only inside the AppLovin initialization callback, after all four ads were
     * created. showBottomBanner and showMREC drop their calls until then.
     */
    Boolean appLovinOK = false;
    private boolean isOrangic = true;
    /**
     * 0 by default, and 1 once the install report's server answered exactly "1". It is saved in
     * checkOrangicFile and exposed through getIsNetwork.
     */
    private int isNetWork = 0;

    /**
     * A successful load of any format resets the one backoff counter shared by all ads.
     */
    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // retryAttempt is shared by every ad unit, so failures of different formats lengthen each
        // other's delay.
        retryAttempt++;
        // The delay doubles per failure and caps at 2^6 seconds: attempts 1, 2 and 3 wait 2, 4 and
        // 8 s, and attempt 6 and later wait 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow( 2, Math.min( 6, retryAttempt )));
        // new Handler() binds to the looper of the thread running this callback, and the retry
        // runs on that same thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Whatever unit failed, the retry reloads both full-screen formats. The banner and
                // MREC views are not reloaded here.
                app.interstitialAd.loadAd();
                app.rewardedAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        // Starts preloading the next interstitial and rewarded ad as soon as any ad is on screen.
        app.interstitialAd.loadAd();
        app.rewardedAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Ad is hidden. Pre-load the next ads
        app.interstitialAd.loadAd();
        app.rewardedAd.loadAd();
        // Any format whose label lacks REWARDED tells script that the interstitial closed. A
        // rewarded ad is reported to script only through onRewardedVideoCompleted.
        if(ad.getFormat().getLabel().indexOf("REWARDED") == -1) {
            // evalString has to run on the GL thread, where the script engine lives, hence
            // runOnGLThread instead of a direct call.
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "=================label=INTER ====evalString=============");
                    Cocos2dxJavascriptJavaBridge.evalString("zy.AdHelper.onInterstitialDisplayed('inter','true');");
                }
            });
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d(TAG, "=====onAdDisplayFailed=="+ad.getFormat()+"==err:"+error.getMessage());
        // Every display failure, whatever its format, calls the script's resumeGame before the
        // reload below is started.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "=================onRewardedVideoCompleted====evalString=============");
                Cocos2dxJavascriptJavaBridge.evalString("zy.AdHelper.resumeGame();");
            }
        });
        // Ad failed to display. Load the next ad
        if(ad.getFormat().getLabel().equals("REWARDED")) {
            app.rewardedAd.loadAd();
        }else{
            app.interstitialAd.loadAd();
        }
    }

    @Override
    public void onAdExpanded(final MaxAd ad) {}

    @Override
    public void onAdCollapsed(final MaxAd ad) {}

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {

        // A rewarded start is counted under the shared all-impressions token, the same one
        // showInterstitial tracks for interstitials.
        Adjust.trackEvent(new AdjustEvent(EVENT_119_Debug_all_ad_impression));
    }
    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
        // The reward is granted to script here, on video completion, because onUserRewarded below
        // does nothing.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "=================onRewardedVideoCompleted====evalString=============");
                Cocos2dxJavascriptJavaBridge.evalString("zy.AdHelper.onOpenAdsReward('reward','true');");
            }
        });

        Adjust.trackEvent(new AdjustEvent(EVENT_122_Ads_All_direct_play_finished));
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        // Rewarded ad was displayed and user should receive the reward
    }

    /**
     * Shared failure counter for the backoff in onAdLoadFailed. Any successful load resets it to
     * 0.
     */
    private int retryAttempt;

    /**
     * The tracking server's base address, read for each request: the system property
     * tracking.server, by default https://tracking.example.
     */
    private static String trackingServer() {
        // Read afresh for every request, so a property changed at run time affects only requests
        // built afterwards.
        return System.getProperty("tracking.server", "https://tracking.example");
    }

    /**
     * Sends the install report once per advertising ID. A null or empty ID sends nothing.
     */
    public void reportInstall(String googleadid){
        // A null ID, which AdIdTask returns when the fetch fails, ends here with no request and no
        // file written, so the next launch fetches and tries again.
        if (googleadid != null && !"".equals(googleadid)) {
            Log.d(TAG, "============google install adid=========:" + googleadid);
            // Parts are joined without URL encoding. If getPackageVersion fell back to the empty
            // string, the URL ends in ver= with nothing after it.
            String url = trackingServer() + "/app/install?os=android&gps_adid=" + googleadid + "&ver=" + getPackageVersion();
            Log.d(TAG, "==========reportInstall==url=========:" + url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any response, whatever its body, marks the install as reported, so
                            // later launches read this file and never fetch or report again. An
                            // error response writes nothing.
                            try {
                                //保存adid，表示已上报安装
                                File file = new File(AppActivity.app.getFilesDir(), installCheckFile);
                                // FileWriter without an append flag replaces the file's contents,
                                // so it always holds exactly one ID.
                                FileWriter fileWriter = new FileWriter(file);
                                fileWriter.append(AppActivity.app.logAdid);
                                fileWriter.flush();
                                fileWriter.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.d("Response Exception", e.toString() );
                            }
                            Log.d("Response", response);
                            // Only a body of exactly "1" sets the flag. Any other body leaves
                            // isNetWork unchanged, which may already be 1 from the saved file.
                            if(response.equals("1")) {
                                Log.d("Response===1===", response);
                                AppActivity.app.isNetWork = 1;
                            }

                            try {
                                //保存归因结果
                                File file = new File(AppActivity.app.getFilesDir(), checkOrangicFile);
                                FileWriter fileWriter = new FileWriter(file);
                                fileWriter.append(String.valueOf(AppActivity.app.isNetWork));
                                fileWriter.flush();
                                fileWriter.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.d("Response Exception", e.toString() );
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("Error.Response", error.toString());
                }
            }
            );
            // Volley delivers responses on the main thread, so both file writes above run there.
            mRequestQueue.add(stringRequest);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Cutout mode exists from API 28. On older releases the attributes are written back
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // NEVER keeps the window's content out of the display cutout area.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        }
        getWindow().setAttributes(attributes);
        
        locale = getResources().getConfiguration().locale;

        if (!isTaskRoot()) {
            // Android launched another instance of the root activity into an existing task
            //  so just quietly go away, dropping the user back into the activity
            //  at the top of the stack (ie: the last state of this task)
            return ;
        }

        // Only the root instance, which creates the ads, serves the static calls.
        app = this;
        // Created before the saved-ID branch because AdIdTask may end in reportInstall, which adds
        // a request to this queue.
        mRequestQueue = Volley.newRequestQueue(this);

        // DO OTHER INITIALIZATION BELOW

        //读取归因信息以及广告状态
        File readInstallFile = app.getFileStreamPath(installCheckFile);
        // getFileStreamPath resolves the name inside getFilesDir, the same place the install
        // response handler writes to.
        if(readInstallFile != null && readInstallFile.exists()){
            try {
                //读取保存的adid
                File file = new File(AppActivity.app.getFilesDir(), installCheckFile);
                FileReader fileReader = new FileReader(file);
                //读文件方法
                BufferedReader mBufferedReader = new BufferedReader(fileReader);
                // Only the first line is read. An empty file leaves logAdid null, and log2Server
                // then sends the text null as gps_adid.
                String firstLine = mBufferedReader.readLine();
                if (firstLine!=null) {
                    AppActivity.app.logAdid = firstLine;
                    Log.d(TAG, "=========get adid========" + AppActivity.app.logAdid);
                }
                //关闭流
                fileReader.close();
                mBufferedReader.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            //没有读取到，需要新获取
            mTask = new AdIdTask();
            // The task runs off the main thread, so onCreate goes on at once. Events logged before
            // it finishes carry gps_adid=null.
            mTask.execute(new String[0]);
        }

        //默认自然量
        File readOrangicFile = app.getFileStreamPath(checkOrangicFile);
        // A missing file keeps isNetWork at its default 0.
        if(readOrangicFile.exists()){
            try {
                //读取0,表示广告归因是自然量
                File file = new File(AppActivity.app.getFilesDir(), checkOrangicFile);
                FileReader fileReader = new FileReader(file);
                //读文件方法
                BufferedReader mBufferedReader = new BufferedReader(fileReader);
                String firstLine = mBufferedReader.readLine();
                if (firstLine!=null) {
                    // Example: a file holding 1 restores isNetWork to 1 before any new report
                    // arrives.
                    AppActivity.app.isNetWork = Integer.parseInt(firstLine);
                }
                //关闭流
                fileReader.close();
                mBufferedReader.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        

        // SDKWrapper is initialized before the splash and AppLovin start, and every lifecycle
        // override below forwards to it.
        SDKWrapper.getInstance().init(this);
        sCocos2dxActivity = this;
        //闪屏
        showSplash();

        
        //初始化APPLovin
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // Initialization is asynchronous. The ads and appLovinOK appear only inside this callback,
        // so static calls made before it runs see null ads and do nothing.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK 激活后，初始化广告
                AppActivity.this.createRewardedAd();
                AppActivity.this.createInterstitialAd();
                AppActivity.this.createAdViewAd(MaxAdFormat.BANNER);
                AppActivity.this.createMRECsAd();
                app.appLovinOK = true;
                Log.d(TAG, "============app.appLovinOK=========:" + app.appLovinOK);
            }
        });
        myVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Keys 1 to 6 match the number given as each entry's first argument. Key 6 is added only
        // while tiredTime is still ahead of now.
        Map<Integer, b> params = new HashMap<>();
        // nextTime is "now" in milliseconds. Notifications 1-5 fire 2, 22, 48, 120 and 166 hours
        // after each launch.
        //那么计算推送时间
        Long nextTime = System.currentTimeMillis();
        // One day in milliseconds: 86,400,000.
        Long nextDay = 1000 * 60 * 60 * 24*1L;
        //计算当天本地时间14点
        Calendar calendar = Calendar.getInstance();
        // ZONE_OFFSET is the raw offset from UTC in milliseconds. It does not include the
        // daylight-saving shift, which lives in DST_OFFSET.
        int zone = calendar.get(Calendar.ZONE_OFFSET);
        int hhmmss = 1000 * 60 * 60 * 14; //时分秒
        // Local 14:00 of the current day. Now minus the time since UTC midnight gives UTC
        // midnight; add 14 h and subtract the zone offset. Example at UTC+8 with now at 02:00 UTC
        // (10:00 local): 14 h - 2 h - 8 h = +4 h, so tiredTime is 06:00 UTC, which is 14:00 local.
        Long tiredTime = hhmmss - (nextTime % nextDay) - zone + nextTime;
        
        // The launch locale's country code picks the text set: CN and TW each get their own
        // entries, and every other country gets the English set.
        if (app.getCountryNew().equals("CN")) {
            //1-5按固定间隔推送
            params.put(1, new b(1, R.drawable.notification_icon, "Merge 2048 Pro", "玩Merge 2048 Pro，我们还有很多新关卡等您解决" , (1000 * 60 * 60 * 2) + nextTime));
            params.put(2, new b(2, R.drawable.notification_icon, "Merge 2048 Pro",  "有时间？我已经有一会儿没见到你了" , (1000 * 60 * 60 * 22) + nextTime));
            params.put(3, new b(3, R.drawable.notification_icon, "Merge 2048 Pro",  "今天有空吗？来挑战10关" , (1000 * 60 * 60 * 48) + nextTime));
            params.put(4, new b(4, R.drawable.notification_icon, "Merge 2048 Pro",  "来休息一下，我们准备了2000关" , (1000 * 60 * 60 * 120) + nextTime));
            params.put(5, new b(5, R.drawable.notification_icon, "你好",  "我很久没见到您了，欢迎回来继续挑战！" , (1000 * 60 * 60 * 166) + nextTime));
            
            //6当天14点提醒休息
            if(tiredTime>nextTime){
                Log.d(TAG, "============Map===2222==============" + tiredTime+"===="+nextTime);
                params.put(6, new b(6, R.drawable.notification_icon, "你累了吗？", "玩Merge 2048 Pro，休息一下吧" , tiredTime));
            }
        }else if (app.getCountryNew().equals("TW")) {
            //1-5按固定间隔推送
            params.put(1, new b(1, R.drawable.notification_icon, "Merge 2048 Pro", "玩Merge 2048 Pro，有很多新關卡等你解決哦" , (1000 * 60 * 60 * 2) + nextTime));
            params.put(2, new b(2, R.drawable.notification_icon, "Merge 2048 Pro",  "有時間？我已經好久沒見到你了" , (1000 * 60 * 60 * 22) + nextTime));
            params.put(3, new b(3, R.drawable.notification_icon, "Merge 2048 Pro",  "今天有空嗎？來挑戰10關" , (1000 * 60 * 60 * 48) + nextTime));
            params.put(4, new b(4, R.drawable.notification_icon, "Merge 2048 Pro",  "來休息一下，我們準備了2000關呢！" , (1000 * 60 * 60 * 120) + nextTime));
            params.put(5, new b(5, R.drawable.notification_icon, "你好",  "我很久沒見到您了，歡迎回來繼續挑戰" , (1000 * 60 * 60 * 166) + nextTime));
            
            //6当天14点提醒休息
            if(tiredTime>nextTime){
                params.put(6, new b(6, R.drawable.notification_icon, "你累了吗？",  "玩Merge 2048 Pro，休息一下吧" , tiredTime));
            }
        }else {
            Log.d(TAG, "============11111=========3");
            params.put(1, new b(1, R.drawable.notification_icon, "Merge 2048 Pro", "Play Merge 2048 Pro, there are many interesting levels waiting for you." , (1000 * 60 * 60 * 2) + nextTime));
            params.put(2, new b(2, R.drawable.notification_icon, "Merge 2048 Pro",  "Have time? I haven't seen you for a while." , (1000 * 60 * 60 * 22) + nextTime));
            params.put(3, new b(3, R.drawable.notification_icon, "Merge 2048 Pro",  "Are you free today? Come and play with me!" , (1000 * 60 * 60 * 48) + nextTime));
            params.put(4, new b(4, R.drawable.notification_icon, "Merge 2048 Pro",  "Take a break, we have prepared 2000 levels" , (1000 * 60 * 60 * 120) + nextTime));
            params.put(5, new b(5, R.drawable.notification_icon, "Hello",  "The game can help you reduce stress and increase positive social interactions." , (1000 * 60 * 60 * 166) + nextTime));
            
            //6当天14点提醒休息
            if(tiredTime>nextTime){
                params.put(6, new b(6, R.drawable.notification_icon, "Tired?", "This game no pressure and no time limit,why not try?" , tiredTime));
            }
        }
        
        
        
        // Called on every root launch, after all entries are built, with the map, this activity
        // and its class.
        com.universal.notification.a_2.a().a(params, app, app.getClass());

    }

    /**
     * Called from onCreate once sCocos2dxActivity is set. addContentView stacks the image over the
     * existing content, and it stays there until hideSplash.
     */
    private static void showSplash() {
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setBackgroundColor(sCocos2dxActivity.getResources().getColor(com.mbridge.msdk.R.color.mbridge_cpb_white));
        sSplashBgImageView.setImageResource(R.drawable.splash);

        //设置图片的缩放方式
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        //将该ImageView添加到当前的窗口当中
        sCocos2dxActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        );
    }

    /**
     * The change is posted to the UI thread, so callers on the GL thread can use it. GONE also
     * takes the view out of layout.
     */
    public static void hideSplash(){
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(sSplashBgImageView !=null)
                    sSplashBgImageView.setVisibility(View.GONE);
            }
        });
    }

    void createInterstitialAd() {
        // Passing this as the activity, with app as listener, ties the ad to the root instance.
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID",this);
        // Setting the listener before the first loadAd makes sure the load result reaches the
        // callbacks above.
        interstitialAd.setListener(app);
        // Load the first ad
        interstitialAd.loadAd();
    }

    void createRewardedAd()
    {
        // MaxRewardedAd.getInstance returns the shared rewarded ad for this unit ID rather than a
        // new object.
        rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", this);
        rewardedAd.setListener(app);

        // Load the first rewarded ad
        rewardedAd.loadAd();
    }

    void createAdViewAd(MaxAdFormat adFormat)
    {
        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", this);
        adView.setListener(app);
        // Added INVISIBLE so the view takes its layout space but shows nothing until
        // showBottomBanner.
        adView.setVisibility(View.INVISIBLE);

        int heightPx= AppLovinSdkUtils.dpToPx(this, (int)getResources().getDimension(R.dimen.banner_height));

        Log.d("==heightPx==",String.valueOf(heightPx));
        // The banner spans the full width at a fixed 150 px height, anchored to the bottom of
        // android.R.id.content.
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 150, Gravity.BOTTOM));

        ViewGroup rootView = findViewById(android.R.id.content);
        rootView.addView(adView);

        // Load the ad
        adView.loadAd();
    }

    void createMRECsAd()
    {
        adViewMRECs = new MaxAdView("YOUR_MREC_AD_UNIT_ID", MaxAdFormat.MREC, this);
        adViewMRECs.setListener(app);

        // Example at density 3.0: 300x250 dp becomes 900x750 px.
        int widthPx = AppLovinSdkUtils.dpToPx(this, 300);
        int heightPx = AppLovinSdkUtils.dpToPx(this, 250);

        Point point = new Point();
        app.getWindowManager().getDefaultDisplay().getRealSize(point);
        int screenX =  point.x;
        int screenY =  point.y;
        // The margins use the real display size, which includes system bars. Example on a
        // 1080x2340 px screen at density 3.0: left margin 540 - 450 = 90 px, top margin 1170 + 170
        // = 1340 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        // Center the ad horizontally
        params.leftMargin = screenX/2 - widthPx/2;
        // Place the ad a little below the vertical center
        params.topMargin = screenY/2 + 170;
        adViewMRECs.setLayoutParams( params );

        ViewGroup rootView = findViewById(android.R.id.content);
        rootView.addView(adViewMRECs);
        // Loading starts before hiding, so the first MREC can already be ready when showMREC makes
        // it visible.
        adViewMRECs.loadAd();

        // Leaves the MREC GONE with auto refresh stopped until the game calls showMREC.
        hideMREC();


    }

    /*
         get package version
         */
    public static String getPackageVersion() {
        // Falls back to the empty string when the package lookup throws.
        String version = "";
        try {
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Reads the flag through app, so it reflects the saved file or the latest install response.
     */
    public static int getIsNetwork() {
        return AppActivity.app.isNetWork;
    }

    /*
         Current system language
         */
    public static String getLanguage() {
        // Language code of the launch locale, for example en or zh.
        return AppActivity.app.locale.getLanguage();
    }

    /*
        Current country, also logged on the GL thread
     */
    public static String getCountry(){
        // Only the log line is posted to the GL thread. The return value is read on the calling
        // thread straight away.
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "=================getCountry()=================" + AppActivity.app.locale.getCountry() );
            }
        });

        return AppActivity.app.locale.getCountry();
    }

    /**
     * Instance counterpart of getCountry without the GL-thread post. onCreate uses it to pick the
     * notification text.
     */
    public String getCountryNew() {
        Log.d(TAG, "============getCountryNew============ "+ locale.getCountry());
        return locale.getCountry();
    }


    /*
       Whether an interstitial ad is ready; starts loading one if not
     */
    public static boolean isInterstitialReady(){
        // loadAd works asynchronously, so a call that finds no ad ready will normally still return
        // false; a later call may return true. Before AppLovin has created the ad it is not ready.
        if (app.interstitialAd == null) return false;
        if (!app.interstitialAd.isReady())
        {
            app.interstitialAd.loadAd();
        }
        return app.interstitialAd.isReady();
    }

    /*
      vibrator
     */
    public static void vibrator(int time){
        // time is passed to Vibrator.vibrate as milliseconds. myVibrator is null until a root
        // onCreate has run.
        myVibrator.vibrate(time);
    }


    //广告

    /*
  Displays a interstitial AD
   */
    public static void showInterstitial() {

        // Does nothing, silently, if the SDK has not created the ad or no ad is ready. The
        // readiness test runs on the caller's thread, and only the show is posted to the UI
        // thread.
        if(app.interstitialAd!=null) {
            Log.d(TAG, "========enter====showInterstitial========isReady==== "+app.interstitialAd.isReady());
            if (app.interstitialAd.isReady()) {

                app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        app.interstitialAd.showAd();
                        Log.d(TAG, "============showInterstitial============ ");

                        // Both events are tracked right after showAd is called, not when the ad is
                        // confirmed on screen.
                        Adjust.trackEvent(new AdjustEvent(EVENT_125_Debug_Interstitial_show));
                        Adjust.trackEvent(new AdjustEvent(EVENT_119_Debug_all_ad_impression));

                    }
                });
            }
        }
    }

    /*
  Displays a adview AD
   */
    public static void showBottomBanner() {
        Log.d(TAG, "========enter====showBanner============ ");
        
        // Before AppLovin finishes, the call is dropped rather than queued, so the game has to
        // call again later.
        if(app.appLovinOK==true) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (app.adView != null) {
                        app.adView.setVisibility(View.VISIBLE);
                        // Auto refresh is restarted on every show. hideBottomBanner only hides the
                        // view and leaves refresh running.
                        app.adView.startAutoRefresh();
                        Log.d(TAG, "========adView====showBanner============ ");
                    }

                }
            });
        }
    }

    /**
     * Unlike showBottomBanner, this skips the appLovinOK test and relies only on the adView null
     * check.
     */
    public static void hideBottomBanner(){
        Log.d(TAG, "========enter====showBanner============ ");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(app.adView!=null) {
                    // INVISIBLE keeps the banner's layout space, unlike the GONE used for the
                    // MREC.
                    app.adView.setVisibility(View.INVISIBLE);
                    Log.d(TAG, "========adView====INVISIBLE============ ");
                }
            }
        });
    }

    public static void showMREC() {
        Log.d(TAG, "========enter====showBanner============ ");
        
        if(app.appLovinOK==true) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null check still runs on the UI thread, even though appLovinOK being
                    // true means the view was created.
                    if (app.adViewMRECs != null) {
                        app.adViewMRECs.setVisibility(View.VISIBLE);
                        app.adViewMRECs.startAutoRefresh();
                        Log.d(TAG, "========adView====showMREC============ ");
                    }

                }
            });
        }
    }

    public static void hideMREC(){
        Log.d(TAG, "========enter====showBanner============ ");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(app.adViewMRECs!=null) {
                    // GONE together with stopAutoRefresh means a hidden MREC takes no space and
                    // stops refreshing.
                    app.adViewMRECs.setVisibility(View.GONE);
                    app.adViewMRECs.stopAutoRefresh();
                    Log.d(TAG, "========adView====hideMREC============ ");
                }
            }
        });
    }



    /*
      Whether a rewarded ad is ready; starts loading one if not
     */
    public static boolean isRewardReady(){

        // Works like isInterstitialReady: a missing ad triggers a load, and that call usually
        // still returns false.
        if (app.rewardedAd == null) return false;
        if (!app.rewardedAd.isReady())
        {
            app.rewardedAd.loadAd();
        }
        return app.rewardedAd.isReady();
    }

    /*
  Displays a rewarded AD
   */
    public static void showRewardVideo() {

        if(app.rewardedAd!=null) {
            Log.d(TAG, "=======Reward=====rewardedAd============ "+ app.rewardedAd.isReady() );
            // showInterAD is cleared only when an ad is actually shown. That makes the next
            // onRestart skip its interstitial and then reset the flag.
            if (app.rewardedAd.isReady()) {
                //防止插屏干扰播放,禁止播放插屏
                app.showInterAD = false;
                app.rewardedAd.showAd();
            }
        }
    }

    /*
           open Google Play
           */
    public static void goAppShop() {
        try
        {
            // market: URIs are handled by a store app. If none can handle it, startActivity throws
            // and the empty catch swallows the error.
            Uri uri = Uri.parse("market://details?id=com.example.game");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK starts the store in its own task rather than on top of the game's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityThroughSafeDK(AppActivity.app, intent);

            // Tracked only after startActivity returned without throwing.
            Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_RATE_US_JUMP_TO_GOOGLEPLAY));
        }
        catch(Exception e)
        {
        }
    }

    /*
     EventName to event token
     */
    private static final String EVENT_100_Resource_load_success = "9zxbz4";
    private static final String EVENT_101_Guide_adventure_01 = "21oc8m";

    private static final String EVENT_102_Guide_adventure_02 = "qa2qya";

    private static final String EVENT_118_Ads_direct_request = "p3y3u3";
    private static final String EVENT_119_Debug_all_ad_impression = "2yz2aw";
    private static final String EVENT_120_Ads_All_direct_request = "jtdu4u";
    private static final String EVENT_122_Ads_All_direct_play_finished = "riedpj";

    private static final String EVENT_123_Ads_Interstitial_direct_request = "2z9xce";
    private static final String EVENT_125_Debug_Interstitial_show = "wds1xc";

    /**
     * Revenue events. logEvent attaches a fixed USD amount to the flag, 30, 40, 50 and 100 tokens.
     */
    private static final String EVENT_227_Ad_revenue_track_flag = "hnqsvn";
    private static final String EVENT_228_Ad_revenue_track_flag_30 = "mhte8a";
    private static final String EVENT_229_Ad_revenue_track_flag_40 = "fjamu8";
    private static final String EVENT_230_Ad_revenue_track_flag_50 = "61rl9u";
    private static final String EVENT_231_Ad_revenue_track_flag_60 = "8zf0w0";
    private static final String EVENT_232_Ad_revenue_track_flag_70 = "7ajvko";
    private static final String EVENT_233_Ad_revenue_track_flag_80 = "bevgtu";
    private static final String EVENT_234_Ad_revenue_track_flag_90 = "2x98hw";
    private static final String EVENT_235_Ad_revenue_track_flag_100 = "f8bzbw";
    /**
     * Constant names do not always match the event id logEvent tests. This one fires for
     * Ads_beckground_Interstitial_succ and also from onRestart.
     */
    private static final String EVENT_Ads_beckground_Interstitial_succ="byz6lt";
    private static final String EVENT_video_fuhuo_succ="5631j9";
    /**
     * logEvent fires this token for the id Ads_Interstitial_backhome_Succeed.
     */
    private static final String EVENT_Ads_Interstitial_home_Succeed = "joi216";
    private static final String EVENT_Ads_addCoin_succ = "gb8snm";
    private static final String EVENT_Ads_Double_coin_succ = "qkwps1";
    private static final String EVENT_Ads_Interstitial_restart_Succeed = "h34c29";

    private static final String EVENT_RATE_US_JUMP_TO_GOOGLEPLAY = "m4di7d";

    private static final String EVENT_gameover_endless_show = "gciriq";
    private static final String EVENT_video_fuhuo_click = "rql3ce";
    private static final String EVENT_hammer_click = "13b650";
    private static final String EVENT_hammer_consume = "qafczf";
    private static final String EVENT_spin_click = "uqrz7a";
    private static final String EVENT_spin_consume = "1b4s3d";
    private static final String EVENT_time_reward_succ = "ld0nj5";
    private static final String EVENT_video_cookie_succ = "d8o9qh";
    private static final String EVENT_double_max_num_succ = "4tfw1m";
    private static final String EVENT_video_openbox_succ = "okz6a3";

    /**
     * Account and cash-step events. logEvent maps get_cash_1 to get_cash_50 one to one onto these
     * tokens.
     */
    private static final String EVENT_login = "5ar0ey";
    private static final String EVENT_logout = "n15qym";
    private static final String EVENT_user_cash = "kqf6d2";
    private static final String EVENT_get_cash_1 = "xo5az4";
    private static final String EVENT_get_cash_2 = "2jgan7";
    private static final String EVENT_get_cash_3 = "432lft";
    private static final String EVENT_get_cash_4 = "scdwno";
    private static final String EVENT_get_cash_5 = "7thxcn";
    private static final String EVENT_get_cash_6 = "ingkg1";
    private static final String EVENT_get_cash_7 = "yrlkps";
    private static final String EVENT_get_cash_8 = "13zhz1";
    private static final String EVENT_get_cash_9 = "507vy3";
    private static final String EVENT_get_cash_10 = "88j4vp";
    private static final String EVENT_get_cash_11 = "u7uo1h";
    private static final String EVENT_get_cash_12 = "mzeg50";
    private static final String EVENT_get_cash_13 = "ahklul";
    private static final String EVENT_get_cash_14 = "v13fsb";
    private static final String EVENT_get_cash_15 = "5dgh3x";
    private static final String EVENT_get_cash_16 = "9fvkkh";
    private static final String EVENT_get_cash_17 = "kff8h4";
    private static final String EVENT_get_cash_18 = "2esa16";
    private static final String EVENT_get_cash_19 = "jiacqb";
    private static final String EVENT_get_cash_20 = "71c66l";
    private static final String EVENT_get_cash_21 = "fg3ig2";
    private static final String EVENT_get_cash_22 = "6i2cjl";
    private static final String EVENT_get_cash_23 = "48wwm9";
    private static final String EVENT_get_cash_24 = "raqj37";
    private static final String EVENT_get_cash_25 = "d7g4pl";
    private static final String EVENT_get_cash_26 = "lz9bmv";
    private static final String EVENT_get_cash_27 = "gzrjpv";
    private static final String EVENT_get_cash_28 = "ulft16";
    private static final String EVENT_get_cash_29 = "voexl0";
    private static final String EVENT_get_cash_30 = "62zirs";
    private static final String EVENT_get_cash_31 = "cpn3ml";
    private static final String EVENT_get_cash_32 = "nsecva";
    private static final String EVENT_get_cash_33 = "892z9e";
    private static final String EVENT_get_cash_34 = "euc9jp";
    private static final String EVENT_get_cash_35 = "f1ei43";
    private static final String EVENT_get_cash_36 = "hsvbcs";
    private static final String EVENT_get_cash_37 = "fnewhl";
    private static final String EVENT_get_cash_38 = "506l7c";
    private static final String EVENT_get_cash_39 = "4dji3n";
    private static final String EVENT_get_cash_40 = "91on7j";
    private static final String EVENT_get_cash_41 = "louake";
    private static final String EVENT_get_cash_42 = "cg21u1";
    private static final String EVENT_get_cash_43 = "olec0b";
    private static final String EVENT_get_cash_44 = "3n95sp";
    private static final String EVENT_get_cash_45 = "7zkjvp";
    private static final String EVENT_get_cash_46 = "fl3pux";
    private static final String EVENT_get_cash_47 = "atksiv";
    private static final String EVENT_get_cash_48 = "bztllb";
    private static final String EVENT_get_cash_49 = "nev5ga";
    private static final String EVENT_get_cash_50 = "d12xi1";
    

    /**
     * Builds the URL by plain concatenation, so an event id or value with spaces, & or non-ASCII
     * characters goes out unencoded. An empty value ends the URL in value=.
     */
    public void log2Server(String event_id,String value) {
        Log.d(TAG, "===========myLogEvent==========" + event_id + "=====value======="+value);

        // logAdid is null until the saved ID is read or AdIdTask finishes, and string
        // concatenation then writes the text null.
        String url = trackingServer() + "/app/logevent?os=android&gps_adid=" + logAdid + "&event=" + event_id + "&value=" + value;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
            }
        }
        );
        // The request is never retried: the response and any error are only logged. The queue is
        // null in a non-root instance, so this relies on app being the root.
        mRequestQueue.add(stringRequest);
    }

    /**
     * Tests event_id against each known name in turn, with no else. Because the names are
     * distinct, at most one branch tracks an Adjust event. A null id throws NullPointerException
     * on the first equals.
     */
    public static void logEvent(String event_id) {
        if(event_id.equals("100_Resource_load_success")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_100_Resource_load_success));}
        if(event_id.equals("101_Guide_adventure_01")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_101_Guide_adventure_01));}
        if(event_id.equals("102_Guide_adventure_02")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_102_Guide_adventure_02));}
        // The incoming id says backhome, while the token constant is named home.
        if(event_id.equals("Ads_Interstitial_backhome_Succeed")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_Ads_Interstitial_home_Succeed));}
        if(event_id.equals("Ads_addCoin_succ")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_Ads_addCoin_succ));}
        if(event_id.equals("Ads_Double_coin_succ")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_Ads_Double_coin_succ));}
        if(event_id.equals("Ads_Interstitial_restart_Succeed")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_Ads_Interstitial_restart_Succeed));}

        if(event_id.equals("Ads_direct_request")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_118_Ads_direct_request));}
        if(event_id.equals("Ads_All_direct_request")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_120_Ads_All_direct_request));}
        if(event_id.equals("Ads_All_direct_play_finished")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_122_Ads_All_direct_play_finished));}
        if(event_id.equals("Ads_Interstitial_direct_request")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_123_Ads_Interstitial_direct_request));}//插屏广告请求量
        
        //广告收入追踪
        if(event_id.equals("ad_revenue_track_flag")){
            AdjustEvent  event1 = new AdjustEvent(AppActivity.EVENT_227_Ad_revenue_track_flag);
            event1.setRevenue(0.2, "USD");
            Adjust.trackEvent(event1);}

        if(event_id.equals("ad_revenue_track_flag_30")){

            AdjustEvent  event3 = new AdjustEvent(AppActivity.EVENT_228_Ad_revenue_track_flag_30);
            event3.setRevenue(0.1, "USD");
            Adjust.trackEvent(event3);
        }
        if(event_id.equals("ad_revenue_track_flag_40")){

            AdjustEvent  event4 = new AdjustEvent(AppActivity.EVENT_229_Ad_revenue_track_flag_40);
            event4.setRevenue(0.1, "USD");
            Adjust.trackEvent(event4);
        }
        if(event_id.equals("ad_revenue_track_flag_50")){

            AdjustEvent  event5 = new AdjustEvent(AppActivity.EVENT_230_Ad_revenue_track_flag_50);
            event5.setRevenue(0.1, "USD");
            Adjust.trackEvent(event5);
        }

        if(event_id.equals("ad_revenue_track_flag_100")){

            AdjustEvent  event10 = new AdjustEvent(AppActivity.EVENT_235_Ad_revenue_track_flag_100);
            event10.setRevenue(0.5, "USD");
            Adjust.trackEvent(event10);
        }
        
        if(event_id.equals("Ads_beckground_Interstitial_succ")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_Ads_beckground_Interstitial_succ));}
        if(event_id.equals("video_fuhuo_succ")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_video_fuhuo_succ));}

        if(event_id.equals("gameover_endless_show")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_gameover_endless_show));}
        if(event_id.equals("video_fuhuo_click")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_video_fuhuo_click));}
        if(event_id.equals("hammer_click")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_hammer_click));}
        if(event_id.equals("hammer_consume")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_hammer_consume));}
        if(event_id.equals("spin_click")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_spin_click));}
        if(event_id.equals("spin_consume")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_spin_consume));}
        if(event_id.equals("time_reward_succ")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_time_reward_succ));}
        if(event_id.equals("video_cookie_succ")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_video_cookie_succ));}
        if(event_id.equals("double_max_num_succ")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_double_max_num_succ));}
        if(event_id.equals("video_openbox_succ")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_video_openbox_succ));}

        if(event_id.equals("login")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_login));}
        if(event_id.equals("logout")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_logout));}
        if(event_id.equals("user_cash")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_user_cash));}
        if(event_id.equals("get_cash_1")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_1));}
        if(event_id.equals("get_cash_2")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_2));}
        if(event_id.equals("get_cash_3")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_3));}
        if(event_id.equals("get_cash_4")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_4));}
        if(event_id.equals("get_cash_5")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_5));}
        if(event_id.equals("get_cash_6")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_6));}
        if(event_id.equals("get_cash_7")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_7));}
        if(event_id.equals("get_cash_8")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_8));}
        if(event_id.equals("get_cash_9")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_9));}
        if(event_id.equals("get_cash_10")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_10));}
        if(event_id.equals("get_cash_11")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_11));}
        if(event_id.equals("get_cash_12")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_12));}
        if(event_id.equals("get_cash_13")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_13));}
        if(event_id.equals("get_cash_14")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_14));}
        if(event_id.equals("get_cash_15")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_15));}
        if(event_id.equals("get_cash_16")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_16));}
        if(event_id.equals("get_cash_17")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_17));}
        if(event_id.equals("get_cash_18")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_18));}
        if(event_id.equals("get_cash_19")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_19));}
        if(event_id.equals("get_cash_20")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_20));}
        if(event_id.equals("get_cash_21")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_21));}
        if(event_id.equals("get_cash_22")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_22));}
        if(event_id.equals("get_cash_23")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_23));}
        if(event_id.equals("get_cash_24")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_24));}
        if(event_id.equals("get_cash_25")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_25));}
        if(event_id.equals("get_cash_26")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_26));}
        if(event_id.equals("get_cash_27")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_27));}
        if(event_id.equals("get_cash_28")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_28));}
        if(event_id.equals("get_cash_29")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_29));}
        if(event_id.equals("get_cash_30")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_30));}
        if(event_id.equals("get_cash_31")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_31));}
        if(event_id.equals("get_cash_32")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_32));}
        if(event_id.equals("get_cash_33")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_33));}
        if(event_id.equals("get_cash_34")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_34));}
        if(event_id.equals("get_cash_35")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_35));}
        if(event_id.equals("get_cash_36")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_36));}
        if(event_id.equals("get_cash_37")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_37));}
        if(event_id.equals("get_cash_38")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_38));}
        if(event_id.equals("get_cash_39")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_39));}
        if(event_id.equals("get_cash_40")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_40));}
        if(event_id.equals("get_cash_41")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_41));}
        if(event_id.equals("get_cash_42")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_42));}
        if(event_id.equals("get_cash_43")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_43));}
        if(event_id.equals("get_cash_44")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_44));}
        if(event_id.equals("get_cash_45")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_45));}
        if(event_id.equals("get_cash_46")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_46));}
        if(event_id.equals("get_cash_47")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_47));}
        if(event_id.equals("get_cash_48")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_48));}
        if(event_id.equals("get_cash_49")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_49));}
        if(event_id.equals("get_cash_50")){Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_get_cash_50));}
        Log.d(TAG, "============LogEvent=========:"+event_id );
        // Every call, matched or not, also reaches the tracking server with an empty value. This
        // depends on app being set, since logEvent is static.
        app.log2Server(event_id,"");
        
    }

    /**
     * Returns true as soon as one network qualifies. It checks only for a transport type, not
     * whether that network actually reaches the internet.
     */
    public boolean isNetAvailable(Context ctx) {
        // Without the network-state permission this always returns false.
        int permission = ctx.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, ctx.getPackageName());
        if (permission != PackageManager.PERMISSION_GRANTED)
            return false;

        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        try {
            // Before API 21 the NetworkInfo list is scanned for any connected entry. Later
            // releases inspect the transports of every network instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (int i = 0; i < allNetworkInfo.length; i++) {
                        if (allNetworkInfo[i] != null && allNetworkInfo[i].isConnected()) {
                            return true;
                        }
                    }
                }
            } else {
                Network[] networks = cm.getAllNetworks();
                for (Network network : networks) {
                    NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                    // Wi-Fi, cellular, VPN or Ethernet counts as available. Other transports, such
                    // as Bluetooth, do not.
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when no network qualifies, when the list is empty, or when anything above threw.
        return false;
    }

    public static void share(){
        // Cleared before the try, so returning from the chooser skips the onRestart interstitial
        // even if the launch then fails.
        app.showInterAD=false;
        try
        {
            Intent share =  new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Merge 2048");

            String link = "http://share.example/share.html";
            // The link is appended directly to the sentence.
            String shareURL = "Let me recommend you this application" + link;
            Log.d(TAG, "=================shareURL=================" + shareURL);

            share.putExtra(Intent.EXTRA_TEXT,shareURL);
            // The chooser lets the user pick the target app. Any exception is swallowed, and
            // nothing is tracked for sharing.
            startActivityThroughSafeDK(AppActivity.app,
                    Intent.createChooser(share, "share"));
        }
        catch(Exception e)
        {

        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // Called by the Cocos2dxActivity setup to get the surface the engine renders into.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Create a stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // SDKWrapper receives the surface before it is returned to the engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();

        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // super runs first in every case. Only a root instance, the one that initialized
        // SDKWrapper and the queue, tears them down.
        super.onDestroy();

        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().onDestroy();
        // Null when this instance was not the root at its creation.
        if (mRequestQueue != null) mRequestQueue.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        SDKWrapper.getInstance().onRestart();

        // Each return from the background calls showInterstitial unless a rewarded show or a share
        // cleared the flag. The Adjust event is tracked whether or not an ad was ready to show.
        if(AppActivity.app.showInterAD){
            showInterstitial();
            Adjust.trackEvent(new AdjustEvent(AppActivity.EVENT_Ads_beckground_Interstitial_succ));
        }

        // Reset after every restart, so a suppression lasts for one return only.
        AppActivity.app.showInterAD=true;
    }

    @Override
    protected void onStop() {

        // Runs on every stop, root instance or not, before super.onStop and the SDKWrapper
        // forward.
        com.universal.notification.a_2.a().b();

        super.onStop();

        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper sees the event before the default handling, which may finish the activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Forwarded before super here, while onResume and onPause forward after super.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    //use SafeDK to wrap the startActivity intent function to track the startActivity event
    public static void startActivityThroughSafeDK(AppActivity activity,Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Lorg/cocos2dx/javascript/AppActivity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after the log line. Otherwise BrandSafetyUtils is given the intent
        // before the activity starts it.
        if(intent == null)
            return;
        BrandSafetyUtils.detectAdClick(intent, "org.coco2dx");
        activity.startActivity(intent);
    }
    
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to DetectTouchUtils first. Its result is not used, and normal
        // dispatch always follows.
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }


    //获取谷歌广告ID AsyncTask子类
    private class AdIdTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {//后台执行，执行耗时操作
            // doInBackground runs on a worker thread, which AdvertisingIdClient needs because its
            // lookup blocks. The raw AsyncTask types force the casts here and in onPostExecute.
            return fetchAdid((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {//保存结果并上报安装
            // onPostExecute runs on the main thread, so saveAdid and the request it queues start
            // from there.
            saveAdid((String) result);
        }

        protected String fetchAdid(String... args) {//获取广告ID
            AdvertisingIdClient.Info adInfo = null;
            // Each failure is only printed and leaves adInfo null.
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            } catch (GooglePlayServicesNotAvailableException e) {
                // Google Play Services is not available entirely.
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String id = null;
            // A null adInfo makes getId throw, and the catch turns that into a null result.
            try {
                id = adInfo.getId();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return id;
        }

        protected void saveAdid(String gadid) {//保存获取到的Google AdID
            // Stored before reportInstall because its response handler writes logAdid, not the
            // parameter, into the install file.
            AppActivity.app.logAdid = gadid;
            AppActivity.app.reportInstall(gadid);
            Log.w(TAG, "==========google advertId:" + gadid);
        }
    }
}
