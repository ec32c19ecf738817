/*
 * Wraps the HMS Ads kit in one shared instance that shows banner, rewarded video, image and video
 * interstitial, and native interstitial ads for a single activity. Outcomes go back to the caller
 * through JuHeAdListener callbacks, and tracking events go to the static TdEventListener.
 * initOnApplication starts the ads kit. initOnActivity then stores the activity, the slot ids and
 * the screen size, and adds the overlay container that the show methods rely on. Each show method
 * either shows an ad that is already loaded, or sets a pending flag and starts a load; the
 * matching load listener uses that flag to show the ad once it arrives. Banners and the native ad
 * share one FrameLayout overlay, and after a close the interstitials and rewarded video preload
 * their next ad.
 */
package com.elvilia.toponlib;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.elvilia.huaweiad.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HuaWeiAdUtil {


    /**
     * Tag used by _log and by several direct Log calls.
     */
    private String TAG = "JuHeAdSdk";
    private String bannerId = "";
    private String videoId = "";


    private Activity mActivity;
    /**
     * Set by showVideo when no rewarded ad is ready, so that onRewardedLoaded shows the ad as soon
     * as it loads; the open, close and show-failure callbacks clear it.
     */
    private boolean loadEndShowVideo = false;


    /**
     * Set at the end of initOnActivity; until then showBanner returns without a callback.
     */
    private boolean initEnd = false;


    /**
     * Taken from the activity configuration when initOnActivity runs.
     */
    private boolean landscape = false;

    //插屏专用
    private String chapingImgId = "";
    private String chapingVideoId = "";
    private String chapingNativeId = "";


    /**
     * Overlay added on top of the activity content. It holds either the banner or the native ad,
     * and is rebuilt when initBannerView sees a different activity.
     */
    private FrameLayout view_root_banner;
    /**
     * Static, so one tracker serves the whole process; each load, show and click event is sent
     * through it only when it is non-null.
     */
    public static TdEventListener tdEventListener;

    /**
     * The defaults hold until initOnActivity reads the real display size, which then sizes the
     * native ad card.
     */
    private int screenWidth = 720;
    private int screenHeight = 1280;


    private RewardAd atRewardVideoAd;  //视频广告
    private BannerView mBannerView;
    private NativeAd mNativeAd;

    InterstitialAd mVideoInterstitialAd;   //插屏广告（视频）
    InterstitialAd mImgInterstitialAd;
    /**
     * Shared by the image and video interstitials; the latest show call replaces it and a close
     * clears it.
     */
    JuHeAdListener chaPingListener;  //插屏广告事件监听
    private JuHeAdListener videoListener;  //视频广告事件监听
    JuHeAdListener bannerListener;  //banner广告事件监听


    /**
     * On close it tells the caller, then loads a fresh image interstitial so the next show can be
     * immediate.
     */
    private AdListener mImgInterstitialListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // showChapingOnLoad is set only when a show was requested before the ad was ready.
            // Loads with the flag clear, such as the preload after a close, just cache the ad
            // without showing it.
            if (showChapingOnLoad == true) {
                showChapingOnLoad = false;
                if (mImgInterstitialAd != null) {
                    mImgInterstitialAd.show(mActivity);
                }
            }
        }

        @Override
        public void onAdFailed(int errorCode) {
            _log("onInterstitialAdLoadFail" + errorCode);
            if (chaPingListener != null) {
                chaPingListener.showFailed();
            }
        }

        @Override
        public void onAdClicked() {
            if (tdEventListener != null) {
                tdEventListener.event("chaPingClick");
            }
        }

        @Override
        public void onAdImpression() {
            if (chaPingListener != null) {
                chaPingListener.showSuccess();
            }
            if (tdEventListener != null) {
                tdEventListener.event("chaPingShow");
            }
        }

        @Override
        public void onAdClosed() {
            if (chaPingListener != null) {
                chaPingListener.close();
            }
            chaPingListener = null;
            // The image and video interstitials share chaPingListener; each has its own pending
            // show flag.
            showChapingOnLoad = false;

            // showChapingOnLoad was just cleared, so this preloaded ad is cached rather than shown
            // when it loads.
            initImgChaping();
        }
    };

    /**
     * Works like the image interstitial listener, but for the video slot and its own pending flag.
     */
    private AdListener mVideoInterstitialListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            if (showChapingVideoOnLoad == true) {
                showChapingVideoOnLoad = false;
                if (mVideoInterstitialAd != null) {
                    mVideoInterstitialAd.show(mActivity);
                }
            }
        }

        @Override
        public void onAdFailed(int errorCode) {
            _log("onInterstitialAdLoadFail" + errorCode);
            if (chaPingListener != null) {
                chaPingListener.showFailed();
            }
        }

        @Override
        public void onAdClicked() {
            if (tdEventListener != null) {
                tdEventListener.event("chaPingClick");
            }
        }

        @Override
        public void onAdImpression() {
            if (chaPingListener != null) {
                chaPingListener.showSuccess();
            }
            if (tdEventListener != null) {
                tdEventListener.event("chaPingShow");
            }
        }

        @Override
        public void onAdClosed() {
            if (chaPingListener != null) {
                chaPingListener.close();
            }
            chaPingListener = null;
            showChapingVideoOnLoad = false;

            // Preloads the next video interstitial; with the flag cleared it is only cached.
            initVideoChaping();
        }
    };

    /**
     * Pending-show flags, one per interstitial slot. A show call sets its flag when no ad is
     * ready, and the matching onAdLoaded clears it and shows the ad.
     */
    private boolean showChapingOnLoad = false;
    private boolean showChapingVideoOnLoad = false;

    /**
     * Set only in onNativeAdLoaded, together with mNativeAd, and cleared at the start of each
     * native load.
     */
    private boolean nativeChapingLoaded = false;


    /**
     * The BannerView shows itself once loaded, so this listener only logs, reports failures and
     * clicks, and tidies up on close.
     */
    private AdListener atBannerListener = new AdListener() {

        public void onAdLoaded() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("app", "onBannerLoaded");
                    Log.e("app", "loaded2");
                }
            });
            _log("onBannerLoaded");

        }

        @Override
        public void onAdFailed(int errorCode) {
            // An error code is returned.
            _log("onBannerFailed" + errorCode);
            // Destroys the failed view so that the next showBanner starts from a new BannerView.
            if (mBannerView != null) {
                mBannerView.destroy();
                mBannerView = null;
            }
            if (bannerListener != null) {
                bannerListener.showFailed();
            }
        }

        public void onAdClicked() {
            // An ad has been clicked.
            if (tdEventListener != null) {
                tdEventListener.event("bannerClick");
            }

        }

        public void onAdClosed() {

            _log("onBannerClose");
            // Clears every child of the overlay, not only the banner.
            view_root_banner.removeAllViews();

            if (mBannerView != null) {
                mBannerView.destroy();
                mBannerView = null;
            }
            if (bannerListener != null) {
                bannerListener.close();
            }


        }
    };


    private boolean showingNative = false;
    private boolean canShowBanner = true;

    private boolean testDevice;

    /**
     * Set by onRewarded during playback. On close it decides whether the caller gets showSuccess
     * or showFailed, and then it is reset.
     */
    private boolean canReward = false;

    /**
     * Handles loads started by showVideo and the preload after each close.
     */
    private RewardAdLoadListener mAtRewardVideoListener =
            new RewardAdLoadListener() {
                @Override
                public void onRewardAdFailedToLoad(int errorCode) {
                    super.onRewardAdFailedToLoad(errorCode);
                    _log(errorCode + "::reward load error");
                    if (videoListener != null) {
                        videoListener.showFailed();
                    }
                    // canReport is false only while a showVideo request is waiting, so the toast
                    // appears for loads a user asked for. The background preload runs after close
                    // has set canReport back to true, so its failures stay silent.
                    if (!canReport) {
                        Toast.makeText(mActivity,"暂无广告:"+errorCode,Toast.LENGTH_SHORT).show();
                    }
                    // Frees showVideo to accept the next request.
                    canReport = true;
                }

                @Override
                public void onRewardedLoaded() {
                     super.onRewardedLoaded();
                    // Shows the ad only when a showVideo call is waiting; a preload just caches
                    // it.
                    if (atRewardVideoAd != null && loadEndShowVideo) {
                        loadEndShowVideo = false;
                        atRewardVideoAd.show(mActivity, mRewardAdStatusListener);
                    }
                }
            };


    /**
     * Tracks playback of a shown rewarded ad and turns its end into one showSuccess or showFailed
     * call to the caller.
     */
    private RewardAdStatusListener mRewardAdStatusListener = new RewardAdStatusListener() {
        @Override
        public void onRewardAdClosed() {
            super.onRewardAdClosed();
            _log("videoad close");
            loadEndShowVideo = false;
            // If the ad closes without onRewarded having fired, the caller gets showFailed instead
            // of showSuccess.
            if (canReward) {
                if (videoListener != null) {
                    videoListener.showSuccess();
                }
            } else {
                if (videoListener != null) {
                    videoListener.showFailed();
                }
            }
            canReward = false;
            canReport = true;
            // The listener is dropped before the preload, so the new ad is cached for the next
            // showVideo and not shown now.
            videoListener = null;
            loadVideo();
        }

        @Override
        public void onRewardAdFailedToShow(int errorCode) {
            super.onRewardAdFailedToShow(errorCode);
            if (videoListener != null) {
                videoListener.showFailed();
            }
            loadEndShowVideo = false;
            canReport = true;
        }

        @Override
        public void onRewardAdOpened() {
            super.onRewardAdOpened();
            loadEndShowVideo = false;
        }

        @Override
        public void onRewarded(Reward reward) {
            super.onRewarded(reward);
            _log("videoad onRewarded");
            canReward = true;
            canReport = true;
        }
    };

    /**
     * Busy gate for showVideo: true when no request is in flight. showVideo clears it, and close,
     * reward and both failure paths set it back.
     */
    private boolean canReport = true;

    /**
     * Makes initOnApplication run its body once per process.
     */
    private boolean isInitEnd = false;

    private static HuaWeiAdUtil instance;

    /**
     * Creates the single shared instance on the first call and returns it after that.
     */
    public static HuaWeiAdUtil getInstance() {
        if (instance == null) {
            instance = new HuaWeiAdUtil();
        }
        return instance;
    }

    private HuaWeiAdUtil() {

    }

    private void _log(String t) {
        Log.e(TAG, t);
    }

    private JuHeAdListener nativeInterListener = null;

    /**
     * Call after initOnApplication and before any show method. In debug mode each non-empty id is
     * replaced with a fixed test id. Empty ids stay empty, so their show calls still fail at once.
     * It also resets the pending flags and builds the overlay anchored at the top.
     */
    public void initOnActivity(Activity activity, String bannerId, String chapingId, String chapingNativeId,
                               String chapingVideoId, String videoId, boolean isDebug) {

        int orientation = activity.getRequestedOrientation();
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenWidth = width;
            screenHeight = height;
        } else {
            screenWidth = width;
            screenHeight = height;
        }
        // For an undefined orientation neither branch runs, so landscape keeps its earlier value.
        if (activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            //landscape
            landscape = true;
        } else if (activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            //portrait
            landscape = false;
        }
        this.bannerId = bannerId;
        this.chapingImgId = chapingId;
        this.chapingVideoId = chapingVideoId;
        this.chapingNativeId = chapingNativeId;
        this.videoId = videoId;
        if(isDebug){
            if (!TextUtils.isEmpty(chapingId)) {
                this.chapingImgId = "teste9ih9j0rc3";
            }
            if (!TextUtils.isEmpty(this.bannerId)) {
                this.bannerId = "testw6vs28auh3";
            }
            if (!TextUtils.isEmpty(this.chapingVideoId)) {
                this.chapingVideoId = "testb4znbuh3n2";
            }
            if (!TextUtils.isEmpty(this.chapingImgId)) {
                this.chapingImgId = "teste9ih9j0rc3";
            }
            if (!TextUtils.isEmpty(this.videoId)) {
                this.videoId = "e7hm5vx799";
            }
            if (!TextUtils.isEmpty(this.chapingNativeId)) {
                this.chapingNativeId = "testu7m3hc4gvm";
            }
        }
        this.mActivity = activity;

        showChapingOnLoad = false;
        showChapingVideoOnLoad = false;
        // pos 0 anchors the overlay at the top until a later showBanner call re-anchors it.
        initBannerView(0);
        loadEndShowVideo = false;
        initEnd = true;
    }

    /**
     * The RewardAd is created once and reused for every later load. The work is posted to the UI
     * thread, so callers on other threads, such as the ad callbacks, can use this method.
     */
    private void loadVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (atRewardVideoAd == null) {
                    atRewardVideoAd = new RewardAd(mActivity, videoId);
                }
                atRewardVideoAd.loadAd(new AdParam.Builder().build(), mAtRewardVideoListener);
            }
        });
    }

    /**
     * pos 1 anchors the container at the bottom and pos 0 at the top. Any other value leaves
     * gravity unset. The container is added to each activity only once; later calls just re-anchor
     * it and restore WRAP_CONTENT height after a native ad has set MATCH_PARENT.
     */
    private void initBannerView(int pos) {
        // A new container is built when the activity has changed, so the overlay belongs to the
        // current window.
        if (view_root_banner == null || view_root_banner.getContext() != mActivity) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            view_root_banner = new FrameLayout(mActivity);
            view_root_banner.bringToFront();
            if (pos == 1) {
                layoutParams.bottomMargin = 0;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else if (pos == 0) {
                layoutParams.topMargin = 0;
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
            mActivity.addContentView(view_root_banner, layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (pos == 1) {
                layoutParams.bottomMargin = 0;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else if (pos == 0) {
                layoutParams.topMargin = 0;
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
            view_root_banner.setLayoutParams(layoutParams);
        }
        // Leaving the overlay unfocusable and unclickable lets touches outside the banner reach
        // the views below. The native ad turns both on while it covers the screen.
        view_root_banner.setFocusable(false);
        view_root_banner.setClickable(false);
    }

    /**
     * Replaces any existing interstitial with a new one bound to the current activity and starts
     * its load. Whether it is shown when loaded depends on showChapingOnLoad.
     */
    private void initImgChaping() {
        //初始化
        if (mImgInterstitialAd != null) {
            mImgInterstitialAd = null;
        }
        mImgInterstitialAd = new InterstitialAd(mActivity);
        mImgInterstitialAd.setAdId(chapingImgId);
        mImgInterstitialAd.setAdListener(mImgInterstitialListener);
        mImgInterstitialAd.loadAd(new AdParam.Builder().build());
    }

    private void initVideoChaping() {
        //初始化
        if (mVideoInterstitialAd != null) {
            mVideoInterstitialAd = null;
        }
        mVideoInterstitialAd = new InterstitialAd(mActivity);
        mVideoInterstitialAd.setAdId(chapingVideoId);
        mVideoInterstitialAd.setAdListener(mVideoInterstitialListener);
        mVideoInterstitialAd.loadAd(new AdParam.Builder().build());
    }

    /**
     * An empty slot id fails at once. A loaded ad is shown right away; otherwise the pending flag
     * is set and a load started, and the listener shows the ad when it arrives. Only the latest
     * caller's listener hears the outcome.
     */
    public void showChaPingImg(JuHeAdListener adListener) {
        Log.e(TAG, "showChaPingImg展示");
        if (TextUtils.isEmpty(chapingImgId)) {
            if (adListener != null) {
                adListener.showFailed();
            }
            return;
        }
        this.chaPingListener = adListener;
        if (tdEventListener != null) {
            tdEventListener.event("chaPingLoad");
        }
        Log.e(TAG, "showChaPingImg展示22222222222222");
        if (mImgInterstitialAd != null) {
            if (mImgInterstitialAd.isLoaded()) {
                mImgInterstitialAd.show(mActivity);
            } else {
                showChapingOnLoad = true;
                mImgInterstitialAd.loadAd(new AdParam.Builder().build());
            }
        } else {
            showChapingOnLoad = true;
            initImgChaping();  //初始化插屏图片
        }
    }


    /**
     * Same flow as showChaPingImg, using the video slot, its own ad object and
     * showChapingVideoOnLoad.
     */
    public void showChaPingVideo(JuHeAdListener adListener) {
        if (TextUtils.isEmpty(chapingVideoId)) {
            if (adListener != null) {
                adListener.showFailed();
            }
            return;
        }
        this.chaPingListener = adListener;
        if (tdEventListener != null) {
            tdEventListener.event("chaPingLoad");
        }
        if (mVideoInterstitialAd != null) {
            if (mVideoInterstitialAd.isLoaded()) {
                mVideoInterstitialAd.show(mActivity);
            } else {
                showChapingVideoOnLoad = true;
                mVideoInterstitialAd.loadAd(new AdParam.Builder().build());
            }
        } else {
            showChapingVideoOnLoad = true;
            initVideoChaping();// 初始化插屏视频
        }
    }


    /**
     * Native interstitials are always loaded fresh and shown through the shared overlay.
     */
    public void showChaPingNative(JuHeAdListener adListener) {
        Log.e(TAG, "chapingIsNative显示原生");
        showNativeAd(adListener);
    }

    /**
     * Each call destroys any previous banner and builds and loads a new BannerView, so repeated
     * calls reload rather than reuse. pos is passed to initBannerView to anchor the overlay.
     */
    public void showBanner(int pos, JuHeAdListener adListener) {
        if (TextUtils.isEmpty(bannerId)) {
            if (adListener != null) {
                adListener.showFailed();
            }
            return;
        }
        // While a native ad is on screen, banner requests are dropped without any callback.
        // showingNative is cleared when the native ad is closed, clicked or disliked.
        if (showingNative) {
            return;
        }



        // The old banner is destroyed before the initEnd check, so even an early call that returns
        // silently releases it.
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
        if (!initEnd) {
            return;
        }
        if (tdEventListener != null) {
            tdEventListener.event("bannerLoad");
        }

        canShowBanner = true;
        _log("showbanner");
        initBannerView(pos);


        Log.e("app", "showbanner");
        this.bannerListener = adListener;
        mBannerView = new BannerView(mActivity);
        mBannerView.setTag("banner");
        mBannerView.setAdId(bannerId);
        // Requests the fixed 360x57 banner size from the kit.
        mBannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        mBannerView.setAdListener(atBannerListener);
        //返回运用程序的屏幕大小
        Point outSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(outSize);
        Log.e("app:screenSize", outSize.x + "s" + outSize.y);
        // The banner is half the screen width, e.g. 720 px wide gives a 360 px banner.
        int adWidth = Math.round(outSize.x / 2);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adWidth,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mBannerView.setLayoutParams(lp);
        // destroy() does not take the old view out of the container, so it is found by its
        // "banner" tag and removed here.
        View findObj = view_root_banner.findViewWithTag("banner");
        if (findObj != null) {
            view_root_banner.removeView(findObj);
        }
        view_root_banner.addView(mBannerView);
        // Loading starts only after the view is attached to the overlay.
        mBannerView.loadAd(new AdParam.Builder().build());
    }

    //关闭banner
    public void closeBanner() {
        if (view_root_banner != null) {
            View findObj = view_root_banner.findViewWithTag("banner");
            if (findObj != null) {
                view_root_banner.removeView(findObj);
            }
        }
    }


    /**
     * While a request is pending or playing, further calls are logged and ignored with no
     * callback. A loaded ad is shown at once; otherwise loadEndShowVideo makes the load listener
     * show it when it arrives.
     */
    public void showVideo(JuHeAdListener adListener) {
        if (TextUtils.isEmpty(videoId)) {
            if (adListener != null) {
                adListener.showFailed();
            }
            return;
        }
        if (canReport) {
            if (tdEventListener != null) {
                tdEventListener.event("videoStart");
            }
            canReport = false;
            this.videoListener = adListener;
            // Clears any reward left over so that only this playback's onRewarded counts.
            canReward = false;
            if (atRewardVideoAd != null && atRewardVideoAd.isLoaded()) {
                atRewardVideoAd.show(mActivity, mRewardAdStatusListener);
            } else {
                loadEndShowVideo = true;
                loadVideo();
            }
        } else {
            Log.e("HuaWeiAdUtil", "not show");
        }
    }


    /*******************初始化***********************/


    public void initOnApplication(Application app) {
        Log.e("JuHeSdk", "开始初始化");
        if (isInitEnd) {
            Log.e("JuHeSdk", "重复初始化");

            return;
        }
        isInitEnd = true;
        HwAds.init(app);
        _log("is test device:" + testDevice);
    }




    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, always
     * 32 characters, or an empty string if MD5 is unavailable.
     */
    public final static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255, e.g. -1 becomes 255 and
                // prints "ff". A byte of 10 prints "a" and is padded to "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Destroys any previous native ad and requests a new one on every show, so nothing is cached.
     * The loaded callback displays the new ad at once.
     */
    private void initNativeChaping() {
        _log("初始化原生插屏:" + chapingNativeId);
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }

        nativeChapingLoaded = false;

        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(mActivity, chapingNativeId);
        // Custom dislike is requested so that the DislikeAdListener set in _reallyShowNativeAd can
        // remove the overlay.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setRequestCustomDislikeThisAd(true)
                .setChoicesPosition(1)
                .build();
        builder.setNativeAdOptions(adConfiguration);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                _log("原生 插屏加载成功");
                nativeChapingLoaded = true;
                mNativeAd = ad;
                _reallyShowNativeAd();
            }
        }).setAdListener(new AdListener() {
            // A load failure is logged and reported to the caller as showFailed.
            @Override
            public void onAdFailed(int errorCode) {
                _log("原生 插屏加载失败：" + errorCode);
                if (nativeInterListener != null) {
                    nativeInterListener.showFailed();
                }
            }

            // A click tears down the overlay as the close button does, and also destroys the ad
            // and drops the caller's listener after reporting close.
            @Override
            public void onAdClicked() {
                _log("点击原生");
                mNativeAd.destroy();
                mNativeAd = null;
                showingNative = false;
                view_root_banner.removeAllViews();
                view_root_banner.setFocusable(false);
                view_root_banner.setClickable(false);
                if (nativeInterListener != null) {
                    nativeInterListener.close();
                    nativeInterListener = null;
                }
            }
        });

        NativeAdLoader nativeAdLoader = builder.build();
        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    /**
     * An empty native slot id fails at once. Otherwise the caller's listener is stored for the
     * load, show and close callbacks.
     */
    private void showNativeAd(JuHeAdListener adListener) {
        if (TextUtils.isEmpty(chapingNativeId)) {
            Log.e(TAG, "插屏id为空不显示了");
            if (adListener != null) {
                adListener.showFailed();
            }
            return;
        }
        this.nativeInterListener = adListener;
        this.initNativeChaping();
    }

    /**
     * -1 keeps the close button's size from the layout.
     */
    private int interCloseSize = -1;
    private int bannerCloseSize = -1;


    /**
     * Binds title, media, source and call-to-action into the native_layout view and centres it as
     * a card in the overlay. The overlay is stretched to full screen and made clickable so that
     * touches behind the ad are blocked. A call without a loaded ad reports showFailed.
     */
    void _reallyShowNativeAd() {

        // nativeChapingLoaded and mNativeAd are set together in onNativeAdLoaded. The check covers
        // a call before any load has finished.
        if (!nativeChapingLoaded || mNativeAd == null) {
            Log.e(TAG, "插屏没准备好不显示 ");
            if (nativeInterListener != null) {
                nativeInterListener.showFailed();
            }
            return;
        }
        showingNative = true;

        Log.e(TAG, "插屏不为空要显示了");

        _log(mNativeAd.getCreativeType() + "........"
        );


        NativeView nativeView = (NativeView) mActivity.getLayoutInflater().inflate(R.layout.native_layout, null);
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        ((TextView) nativeView.getTitleView()).setText(mNativeAd.getTitle());

        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.getMediaView().setMediaContent(mNativeAd.getMediaContent());


        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));

        if (mNativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(mNativeAd.getAdSource());
        }
        // INVISIBLE rather than GONE, so a missing source or call-to-action still keeps its space
        // in the layout.
        nativeView.getAdSourceView().setVisibility(
                mNativeAd.getAdSource() == null ? View.INVISIBLE : View.VISIBLE);

        if (mNativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(mNativeAd.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(
                mNativeAd.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);

        nativeView.setNativeAd(mNativeAd);
        // Showing the native ad removes any banner from the shared overlay.
        view_root_banner.removeAllViews();
        view_root_banner.findViewWithTag("native");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        view_root_banner.setFocusable(true);
        view_root_banner.setClickable(true);
        view_root_banner.setLayoutParams(lp);
        nativeView.setTag("native");

        FrameLayout layoutX = new FrameLayout(mActivity);
        FrameLayout.LayoutParams lpX;

        // In landscape the card is half the width, e.g. 1280x720 gives 640 px. In portrait it is
        // 80 percent, e.g. 720x1280 gives 576 px.
        if (screenWidth > screenHeight) {
            lpX = new FrameLayout.LayoutParams((int) (screenWidth * 0.5), FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            lpX = new FrameLayout.LayoutParams((int) (screenWidth * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        lpX.gravity = Gravity.CENTER;
        layoutX.setLayoutParams(lpX);
        layoutX.addView(nativeView);
        view_root_banner.addView(layoutX);
        Button closeButton = nativeView.findViewById(R.id.ad_call_to_close);
        // Makes the close button a square of interCloseSize pixels.
        if (interCloseSize != -1) {
            ViewGroup.LayoutParams lpy = closeButton.getLayoutParams();
            lpy.width = interCloseSize;
            lpy.height = interCloseSize;
            closeButton.setLayoutParams(lpy);

        }

        // Closing hides the overlay and reports close but keeps mNativeAd and the listener; the
        // next native show destroys the old ad in initNativeChaping.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingNative = false;
                view_root_banner.removeAllViews();
                view_root_banner.setFocusable(false);
                view_root_banner.setClickable(false);
                if (nativeInterListener != null) {
                    nativeInterListener.close();
                }
            }
        });
        // Success is reported once the view is attached, before the ad's own impression callback.
        if (nativeInterListener != null) {
            nativeInterListener.showSuccess();
        }

        // A dislike chosen from the ad's own menu closes the overlay the same way as the close
        // button.
        mNativeAd.setDislikeAdListener(new DislikeAdListener() {
            @Override
            public void onAdDisliked() {
                if (nativeInterListener != null) {
                    nativeInterListener.close();
                }
                showingNative = false;
                view_root_banner.removeAllViews();
                view_root_banner.setFocusable(false);
                view_root_banner.setClickable(false);
            }
        });
    }

    /**
     * interCloseSize takes effect the next time a native ad is shown; pass -1 to keep the size
     * from the layout.
     */
    public void setCloseSize(int interCloseSize, int bannerCloseSize) {
        this.interCloseSize = interCloseSize;
        this.bannerCloseSize = bannerCloseSize;
    }


}
