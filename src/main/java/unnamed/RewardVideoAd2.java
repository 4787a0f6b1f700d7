package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class RewardVideoAd2 extends KsBiddingAdapter {
	private KsFullScreenVideoAd fullScreenVideoAd;
	private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

	public RewardVideoAd2(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 rewardVideoAdCallback, AdSlotState adSlotState, String str) {
		super(context, adRequest, positionConfigItem, rewardVideoAdCallback, adSlotState, str);
	}

	public static String getPositionIdForLoad(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		String str = rewardVideoAd2.positionId;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return str;
	}

	private void requestAd() {
		long currentTimeMillis = System.currentTimeMillis();
		KsLoadManager loadManager = KsAdSDK.getLoadManager();
		loadManager.loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
			@Override
			public void onError(int i, String str) {
				long currentTimeMillis = System.currentTimeMillis();
				Logger2.debug(RewardVideoAd2.getPositionIdForLoadError(RewardVideoAd2.this), StringDecoder.decode("") + i + StringDecoder.decode("") + str);
				RewardVideoAd2.handleLoadFailure(RewardVideoAd2.this);
				RewardVideoAd2.reportLoadError(RewardVideoAd2.this, i + StringDecoder.decode("") + str);
				long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
				if (currentTimeMillis2 > 1737450220869L) {
					System.out.println(currentTimeMillis2 + "ms)");
				}
			}

			@Override
			public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
				long currentTimeMillis = System.currentTimeMillis();
				Logger2.debug(RewardVideoAd2.getPositionIdForLoad(RewardVideoAd2.this), StringDecoder.decode(""));
				if (list == null || list.size() <= 0 || list.get(0) == null) {
					RewardVideoAd2.handleNoAd(RewardVideoAd2.this);
					RewardVideoAd2.reportFailure(RewardVideoAd2.this, StringDecoder.decode(""));
				} else {
					RewardVideoAd2.setFullScreenVideoAd(RewardVideoAd2.this, list.get(0));
					RewardVideoAd2 rewardVideoAd2 = RewardVideoAd2.this;
					rewardVideoAd2.setMediaExtraInfo(RewardVideoAd2.getFullScreenVideoAd(rewardVideoAd2).getMediaExtraInfo());
					if (RewardVideoAd2.getFullScreenVideoAd(RewardVideoAd2.this).getECPM() > 0) {
						RewardVideoAd2 rewardVideoAd22 = RewardVideoAd2.this;
						RewardVideoAd2.reportEcpm(rewardVideoAd22, ((double) RewardVideoAd2.getFullScreenVideoAd(rewardVideoAd22).getECPM()) / 100.0d);
					}
					if (RewardVideoAd2.getLoadCallback(RewardVideoAd2.this) != null) {
						RewardVideoAd2.getLoadListener(RewardVideoAd2.this).onAdLoaded();
					}
				}
				long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
				if (currentTimeMillis2 > 1737450220869L) {
					System.out.println(currentTimeMillis2 + "ms)");
				}
			}

			@Override
			public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
				long currentTimeMillis = System.currentTimeMillis();
				long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
				if (currentTimeMillis2 > 1737450220869L) {
					System.out.println(currentTimeMillis2 + "ms)");
				}
			}
		});
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
	}

	public static AdListener4 getCloseListener(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static String getPositionIdForSkip(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		String str = rewardVideoAd2.positionId;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return str;
	}

	public static AdListener4 getStartCallback(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static AdListener4 getSkipListener(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static AdListener4 getClickCallback(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static String getPositionIdForPlay(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		String str = rewardVideoAd2.positionId;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return str;
	}

	public static void handleLoadFailure(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		rewardVideoAd2.loadNextAd();
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
	}

	public static KsFullScreenVideoAd setFullScreenVideoAd(RewardVideoAd2 rewardVideoAd2, KsFullScreenVideoAd ksFullScreenVideoAd) {
		long currentTimeMillis = System.currentTimeMillis();
		rewardVideoAd2.fullScreenVideoAd = ksFullScreenVideoAd;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return ksFullScreenVideoAd;
	}

	public static String getPositionIdForDismiss(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		String str = rewardVideoAd2.positionId;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return str;
	}

	public static void reportFailure(RewardVideoAd2 rewardVideoAd2, String str) {
		long currentTimeMillis = System.currentTimeMillis();
		rewardVideoAd2.notifyLoadFailed(str);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
	}

	public static String getPositionIdForLoadError(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		String str = rewardVideoAd2.positionId;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return str;
	}

	public static String getPositionIdForError(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		String str = rewardVideoAd2.positionId;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return str;
	}

	public static void reportEcpm(RewardVideoAd2 rewardVideoAd2, Double d) {
		long currentTimeMillis = System.currentTimeMillis();
		rewardVideoAd2.reportAdPrice(d);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
	}

	public static AdListener4 getDismissCallback(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static String getPositionIdForEnd(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		String str = rewardVideoAd2.positionId;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return str;
	}

	public static void handleNoAd(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		rewardVideoAd2.loadNextAd();
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
	}

	public static KsFullScreenVideoAd getFullScreenVideoAd(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		KsFullScreenVideoAd ksFullScreenVideoAd = rewardVideoAd2.fullScreenVideoAd;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return ksFullScreenVideoAd;
	}

	public static AdListener4 getLoadCallback(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static AdListener4 getLoadListener(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static AdListener4 getClickListener(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static AdListener4 getSkipCallback(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static AdListener4 getStartListener(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static AdListener4 getRewardListener(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static AdListener4 getEndCallback(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static AdListener4 getEndListener(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		AdListener4 adListener4 = rewardVideoAd2.listener;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adListener4;
	}

	public static void reportLoadError(RewardVideoAd2 rewardVideoAd2, String str) {
		long currentTimeMillis = System.currentTimeMillis();
		rewardVideoAd2.notifyLoadFailed(str);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
	}

	public static String getPositionIdForClick(RewardVideoAd2 rewardVideoAd2) {
		long currentTimeMillis = System.currentTimeMillis();
		String str = rewardVideoAd2.positionId;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return str;
	}

	@Override
	public boolean isCacheValid() {
		long currentTimeMillis = System.currentTimeMillis();
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return true;
	}

	@Override
	public void showAd(Activity activity) {
		long currentTimeMillis = System.currentTimeMillis();
		KsFullScreenVideoAd ksFullScreenVideoAd = this.fullScreenVideoAd;
		if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable() && activity != null) {
			this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
				@Override
				public void onVideoPlayError(int i, int i2) {
					long currentTimeMillis = System.currentTimeMillis();
					Logger2.info(RewardVideoAd2.getPositionIdForError(RewardVideoAd2.this), StringDecoder.decode("") + i + StringDecoder.decode("") + i2);
					long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
					if (currentTimeMillis2 > 1737450220869L) {
						System.out.println(currentTimeMillis2 + "ms)");
					}
				}

				@Override
				public void onAdClicked() {
					long currentTimeMillis = System.currentTimeMillis();
					Logger2.info(RewardVideoAd2.getPositionIdForClick(RewardVideoAd2.this), StringDecoder.decode(""));
					if (RewardVideoAd2.getClickCallback(RewardVideoAd2.this) != null) {
						RewardVideoAd2.getClickListener(RewardVideoAd2.this).onAdClicked();
					}
					long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
					if (currentTimeMillis2 > 1737450220869L) {
						System.out.println(currentTimeMillis2 + "ms)");
					}
				}

				@Override
				public void onVideoPlayStart() {
					long currentTimeMillis = System.currentTimeMillis();
					Logger2.info(RewardVideoAd2.getPositionIdForPlay(RewardVideoAd2.this), StringDecoder.decode(""));
					if (RewardVideoAd2.getStartCallback(RewardVideoAd2.this) != null) {
						RewardVideoAd2.getStartListener(RewardVideoAd2.this).onAdShowed();
					}
					long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
					if (currentTimeMillis2 > 1737450220869L) {
						System.out.println(currentTimeMillis2 + "ms)");
					}
				}

				@Override
				public void onSkippedVideo() {
					long currentTimeMillis = System.currentTimeMillis();
					Logger2.info(RewardVideoAd2.getPositionIdForSkip(RewardVideoAd2.this), StringDecoder.decode(""));
					if (RewardVideoAd2.getSkipCallback(RewardVideoAd2.this) != null) {
						RewardVideoAd2.getSkipListener(RewardVideoAd2.this).onSkippedVideo();
					}
					long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
					if (currentTimeMillis2 > 1737450220869L) {
						System.out.println(currentTimeMillis2 + "ms)");
					}
				}

				@Override
				public void onPageDismiss() {
					long currentTimeMillis = System.currentTimeMillis();
					Logger2.info(RewardVideoAd2.getPositionIdForDismiss(RewardVideoAd2.this), StringDecoder.decode(""));
					if (RewardVideoAd2.getDismissCallback(RewardVideoAd2.this) != null) {
						RewardVideoAd2.getRewardListener(RewardVideoAd2.this).onRewardFinished();
						RewardVideoAd2.getCloseListener(RewardVideoAd2.this).onAdClosed();
					}
					long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
					if (currentTimeMillis2 > 1737450220869L) {
						System.out.println(currentTimeMillis2 + "ms)");
					}
				}

				@Override
				public void onVideoPlayEnd() {
					long currentTimeMillis = System.currentTimeMillis();
					Logger2.info(RewardVideoAd2.getPositionIdForEnd(RewardVideoAd2.this), StringDecoder.decode(""));
					if (RewardVideoAd2.getEndCallback(RewardVideoAd2.this) != null) {
						RewardVideoAd2.getEndListener(RewardVideoAd2.this).onVideoFinish();
					}
					long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
					if (currentTimeMillis2 > 1737450220869L) {
						System.out.println(currentTimeMillis2 + "ms)");
					}
				}
			});
			boolean z = false;
			KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
			int i = soundMode;
			if (i != 0) {
				if (i == 1) {
					z = true;
				}
				build.setVideoSoundEnable(!z);
			}
			Logger2.log(this.positionId, StringDecoder.decode("") + getPrice());
			this.fullScreenVideoAd.showFullScreenVideoAd(activity, build);
		}
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
	}

	@Override
	public void onBidFinished() {
		long currentTimeMillis = System.currentTimeMillis();
		runIfSdkReady(new Runnable() {
			public void run() {
				RewardVideoAd2.this.requestAd();
			}
		});
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
	}

	@Override
	public AdSourceType getAdSourceType() {
		long currentTimeMillis = System.currentTimeMillis();
		AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adSourceType;
	}

	@Override
	public Object fetchAdObject() throws Throwable {
		long currentTimeMillis = System.currentTimeMillis();
		// The ad's AdInfo is read from a private field by reflection
		Field declaredField = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
		declaredField.setAccessible(true);
		AdInfo adInfo = (AdInfo) declaredField.get(this.fullScreenVideoAd);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1737450220869L) {
			System.out.println(currentTimeMillis2 + "ms)");
		}
		return adInfo;
	}
}
