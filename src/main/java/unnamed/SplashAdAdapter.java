package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * 开屏广告加载器
 * <p>
 * 实现开屏广告（闪屏广告）的加载、渲染和展示功能。支持普通开屏广告和点睛眼开屏广告，
 * 并在指定的容器中展示广告。
 */
public class SplashAdAdapter extends CsjBiddingAdLoader {
	// 穿山甲开屏广告实例
    private CSJSplashAd splashAd;
	
	// 点睛眼管理器
	private ClickEyeManager clickEyeManager;
	
	// 点睛眼监听器
	private ClickEyeListener clickEyeListener;
	
	// 是否使用icon
	private final boolean useIcon;
	
	/**
	 * 构造方法
	 * 
	 * @param context 应用上下文
	 * @param nativeAd 广告请求对象
	 * @param pico 广告位配置
	 * @param adListener 广告加载回调监听器
	 * @param adContainer 广告容器
	 * @param logTag 日志标签
	 */
	public SplashAdAdapter(Context context, AdRequest2 nativeAd, PositionConfigBean.PositionConfigItem pico,
			AdListener4 adListener, AdSlotState adContainer, String logTag) {
		super(context, nativeAd, pico, adListener, adContainer, logTag);
		useIcon = pico.isUseIcon();
	}
	
	/**
	 * 构建广告请求
	 * 
	 * 创建并配置广告请求参数，包括广告位ID、广告尺寸等信息。
	 * 
	 * @return 配置好的广告请求对象
	 */
	private AdSlot buildAdSlot2() {
		AdSlot adSlot;
		if (useIcon) {
			AdSlot.Builder adBuilder = new AdSlot.Builder()
					.setCodeId(adPositionId)
					.setImageAcceptedSize(1080, 1920);
			if (adContainer != null) {
				ViewGroup adWidget = adContainer.getContainer();
				if (adWidget != null) {
					int width = adWidget.getWidth();
					int height = adWidget.getHeight();
					if (width > 0 && height > 0) {
						adBuilder.setImageAcceptedSize(width, height);
					} else {
						adBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
					}
				}
			}
			if (!TextUtils.isEmpty(bidAdm)) {
				adBuilder.withBid(bidAdm);
			}
			applyAdSlotParams(adBuilder);
			adSlot = adBuilder.build();
		} else {
			adSlot = buildAdSlot();
		}
		return adSlot;
	}
	
	/**
	 * 显示开屏广告
	 * 
	 * 在指定的活动中显示开屏广告。
	 * 
	 * @param activity 用于显示广告的活动
	 */
	@Override
	public void showSplash(Activity activity) {
		if (splashAd != null && adContainer != null && adContainer.getContainer() != null) {
			splashAd.showSplashView(adContainer.getContainer());
			if (useIcon) {
				LogUtils.v(adTag, StringDecoder.decode(""));
				showClickEye(activity, splashAd, splashAd.getSplashView());
			}else {
				LogUtils.e(adTag, StringDecoder.decode(""));
			}
			
		}
	}
	
	@Override
	public void onBidFinished() {
		AdSlot mAdSlot = buildAdSlot2();
		getAdNative().loadSplashAd(mAdSlot, new TTAdNative.CSJSplashAdListener() {
			@Override
			public void onSplashLoadSuccess(final CSJSplashAd ad) {
			}
			
			@Override
			public void onSplashLoadFail(CSJAdError e) {
				callSplashDestroy();
				reportLoadError(e.getCode() + StringDecoder.decode("") + e.getMsg());
				LogUtils.e(adTag,StringDecoder.decode(""));
			}
			
			@Override
			public void onSplashRenderFail(CSJSplashAd ad, CSJAdError e) {
				callSplashDestroy();
				reportLoadError(e.getCode() + StringDecoder.decode("") + e.getMsg());
				LogUtils.e(adTag, StringDecoder.decode(""));
			}
			
			@Override
			public void onSplashRenderSuccess(CSJSplashAd ad) {
				LogUtils.e(adTag, StringDecoder.decode(""));
				splashAd = ad;
				applyExtraParams(ad.getMediaExtraInfo());
				if (adListener != null) {
					adListener.onAdLoaded();
				}
				// 下载类广告设置下载状态监听器
				if (ad.getInteractionType() == 4) {
					ad.setDownloadListener(new AdDownloadListener(SplashAdAdapter.this));
				}
				ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
					@Override
					public void onSplashAdShow(CSJSplashAd ad) {
						LogUtils.e(adTag, StringDecoder.decode(""));
						if (adListener != null) {
							adListener.onAdShowed();
						}
					}
					
					@Override
					public void onSplashAdClick(CSJSplashAd ad) {
						LogUtils.e(adTag, StringDecoder.decode(""));
						if (adListener != null) {
							adListener.onAdClicked();
						}
					}
					
					@Override
					public void onSplashAdClose(CSJSplashAd ad, int closeType) {
						LogUtils.e(adTag, StringDecoder.decode("") + closeType);
						reportSplashResult();
						if (closeType == 1) {
							LogUtils.e(adTag, StringDecoder.decode(""));
							if (adListener != null) {
								adListener.onAdClosed();
							}
						} else if (closeType == 2 || closeType == 4) {
							LogUtils.e(adTag, StringDecoder.decode(""));
							if (adListener != null) {
								adListener.onAdFinished();
								adListener.onAdClosed();
							}
						} else if (closeType == 3) {
							LogUtils.e(adTag, StringDecoder.decode(""));
							if (adListener != null) {
								adListener.onAdClosed();
							}
						} else {
							if (adListener != null) {
								adListener.onAdClosed();
							}
						}
						boolean clickEyeShown = ClickEyeManager.getInstance().isClickEyeShown();
						if (useIcon && !clickEyeShown) {
							ClickEyeManager.getInstance().release();
						}
					}
					
				});
			}
		}, 5000);
	}
	
	/**
	 * 获取广告类型
	 * 
	 * 返回开屏广告类型标识。
	 * 
	 * @return 广告类型
	 */	@Override
	public AdSourceType getAdSourceType() {
		return AdSourceType.SPLASH;
	}
	
	/**
	 * 获取广告额外对象
	 * 
	 * 返回穿山甲开屏广告实例。
	 * 
	 * @return 穿山甲开屏广告实例
	 */	@Override
	public Object getAdExtra() {
		return splashAd;
	}
	
	/**
	 * 获取竞价Token
	 * 
	 * 返回用于竞价请求的Token。
	 * 
	 * @return 竞价Token字符串
	 */	@Override
	public String getBidToken() {
		AdSlot mAdSlot = buildAdSlot2();
		return TTAdSdk.getAdManager().getBiddingToken(mAdSlot, true, 3);
	}
	
	/**
	 * 获取竞价数据
	 *
	 * @return 竞价数据对象
	 */	@Override
	public Object getBiddingData() throws Throwable {
		return getBiddingJson();
	}
	
	/**
	 * 获取竞价数据
	 * 
	 * 从穿山甲广告对象中提取竞价数据并转换为JSONObject。
	 * 
	 * @return 竞价数据JSONObject
	 */
	public JSONObject getBiddingJson() throws Throwable {
		return convertToJson(splashAd);
	}
	
	// 为开屏广告绑定点睛监听并交给点睛管理器
	private void showClickEye(Activity activity, CSJSplashAd ad, View clickEyeView) {
		if (ad == null || clickEyeView == null) {
			return;
		}
		clickEyeListener = new ClickEyeListener(activity, ad, adContainer.getContainer(), clickEyeView, adContainer.isEnabled());
		ad.setSplashClickEyeListener(clickEyeListener);
		clickEyeManager = ClickEyeManager.getInstance();
		clickEyeManager.bindClickEye(ad, clickEyeView, activity.getWindow().getDecorView());
	}
	
	public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
		private static final String logTag = StringDecoder.decode("");
		
		private SoftReference<Activity> activityRef;
		
		private CSJSplashAd splashAd;
		
		private ViewGroup container;
		
		private View view;
		
		private boolean supportsClickEye = false;
		
		public ClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup container, View view, boolean supportsClickEye) {
			this.activityRef = new SoftReference<>(activity);
			this.splashAd = splashAd;
			this.container = container;
			this.view = view;
			this.supportsClickEye = supportsClickEye;
		}
		
		
		private void showClickEye(CSJSplashAd ad) {
			//显示点睛眼
			if (activityRef.get() != null) {
				if (splashAd == null || container == null || !supportsClickEye) {
					return;
				}
				ClickEyeManager.getInstance()
						.attachClickEye(view, container, new ClickEyeManager.ClickEyeStateListener() {
							@Override
							public void onStateChanged(int state) {
							
							}
							
							@Override
							public void onAnimationEnd() {
								ad.showSplashClickEyeView(container);
								ClickEyeManager.getInstance().release();
							}
						});
			}
		}
		
		private void finishActivity() {
			//关闭持有的活动
			if (activityRef.get() == null) {
				return;
			}
			activityRef.get().finish();
		}
		
		/**
		 * 点睛眼广告准备展示时回调
		 */
		@Override
		public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
			LogUtils.i(logTag, StringDecoder.decode(""));
			ClickEyeManager.getInstance().setReady(true);
			showClickEye(ad);
		}
		
		/**
		 * 点睛眼被点击的时候触发
		 */
		@Override
		public void onSplashClickEyeClick() {
			LogUtils.i(logTag, StringDecoder.decode(""));
		}
		
		@Override
		public void onSplashClickEyeClose() {
			LogUtils.i(logTag, StringDecoder.decode(""));
			ClickEyeManager clickEyeManager = ClickEyeManager.getInstance();
			clickEyeManager.isClickEyeShown();
			clickEyeManager.release();
		}
	}
	
	
	// 输出点睛展示状态，调试模式下未展示时弹出提示
	private void reportSplashResult() {
		if (useIcon && clickEyeManager != null) {
			boolean clickEyeShown = clickEyeManager.isClickEyeShown();
			String e = StringDecoder.decode("") + clickEyeShown;
			LogUtils.v(null,e);
			if (DebugUtils.isDebug() && !clickEyeShown) {
				Toast.makeText(context, e, Toast.LENGTH_SHORT).show();
			}
		} else if (!useIcon) {
			LogUtils.i(null,StringDecoder.decode(""));
		}
	}
}
