package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 抽象竞价广告加载器
 */
public abstract class AbstractBiddingLoader extends BaseAdSource {


  private static final double PRICE_NONE = -1;
  private static final double PRICE_INVALID = -2;
  private static final double PRICE_UNSET = Double.MIN_VALUE;
  /**
   * 广告初始价格
   */
  private double price = PRICE_UNSET;
  /** 竞价状态：服务端竞价开着时为 5 */
  private int bidStatus = isReady() ? 5 : 0;

  public AbstractBiddingLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem item, AdListener4 adListener, AdSlotState state, String tag) {
    super(context, adRequest, item, adListener, state, tag);
  }


  /**
   * 获取广告的加密价格并解密
   */
  private String decryptPayload(String payload) {
 
      String price = null;
      if (TextUtils.isEmpty(payload)) {
          return null;
      }

      String key = null;
      if (AppCore.getAppConfig() != null) {
          key = AppCore.getAppConfig().getSdkKey();
      }
      if (TextUtils.isEmpty(key)) {
          return null;
      }
      if (key != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          if (AppCore.isDebugMode()) {
              Logger2.logInfo(logTag, StringDecoder.decode("") + getItem().getPlatform() + StringDecoder.decode("") + positionId
                      + StringDecoder.decode("") + payload);
          }
          try {
              byte[] encryptedData = Base64.getUrlDecoder().decode(payload);
              // payload 的前16个字节是 iv
              byte[] iv = Arrays.copyOfRange(encryptedData, 0, 16);
              // payload 的后面的字节是真正的加密数据
              byte[] cipherText = Arrays.copyOfRange(encryptedData, 16, encryptedData.length);

              IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
              SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StringDecoder.decode("")), StringDecoder.decode(""));
              Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
              cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

              byte[] decryptText = cipher.doFinal(cipherText);
              price = new String(decryptText);
          } catch (Exception e) {
              e.printStackTrace();
          }
      }

    
      return price;
  }

  /**
   * 解析价格
   *
   * @param price 字符串价格
   * @return 价格除以 100；为空时返回 -1，解析失败时返回 -2
   */
  private double parsePrice(@Nullable String price) {
  
      if (price == null || price.isEmpty()) {
          this.price = PRICE_NONE;
          return this.price;
      }
      try {
          this.price = Double.parseDouble(price);
          this.price /= 100d;
      } catch (Exception e) {
          this.price = PRICE_INVALID;
      }

      return this.price;
  }

  /**
   * 获取广告来源代码
   *
   * @param ad 广告对象
   * @return 广告平台对应的代码
   */
  private int getAdSourceCode(AdLoader ad) {
   
      if (ad == null) {
          return 10;
      }
      final String platform = ad.getItem().getPlatform();
      if (StringDecoder.decode("").equals(platform)) {
          return 1;
      } else if (StringDecoder.decode("").equals(platform)) {
          return 2;
      } else if (StringDecoder.decode("").equals(platform)) {
          return 3;
      } else if (StringDecoder.decode("").equals(platform)) {
          return 4;
      } else if (StringDecoder.decode("").equals(platform)) {
          return 5;
      } else if (StringDecoder.decode("").equals(platform)) {
          return 9;
      } else {
          return 10;
      }
    
  }

  /**
   * 竞价成功通知的回调日志
   */
  private void logBidSuccessCallback(boolean applySuccess, String info, HashMap extraInfo) {
   
      if (AppCore.isDebugMode()) {
          Logger2.logInfo(logTag, StringDecoder.decode("") + getItem().getPlatform() + StringDecoder.decode("") + positionId
                  + StringDecoder.decode("") + applySuccess
                  + StringDecoder.decode("") + info);
      }
    
  }

  /**
   * 竞价失败通知的回调日志
   */
  private void logBidFailCallback(boolean applySuccess, String info, HashMap extraInfo) {
   
      if (AppCore.isDebugMode()) {
          Logger2.logInfo(logTag, StringDecoder.decode("") + getItem().getPlatform() + StringDecoder.decode("") + positionId
                  + StringDecoder.decode("") + applySuccess
                  + StringDecoder.decode("") + info);
      }
    
  }

  /**
   * 是否支持竞价，始终返回 true
   *
   * @return 是否支持竞价广告
   */
  @Override
  public boolean isBiddingSupported() {
  
    return true;
  }

  /**
   * 获取广告实例
   *
   * @return 广告实例，默认返回 null，子类可覆写
   */
  public Object fetchAdObject() throws Throwable {
   
      return null;
   }

  /**
   * 广告初始价格上报
   *
   * @param price 广告加密价格
   * @param defLowPrice 解密失败时使用的价格
   */
  public final void reportBidPrice(String price, String defLowPrice) {
  
      if (!isBidWon()) {
          return;
      }
      String encodePrice = decryptPayload(price);
      double newPrice = parsePrice(TextUtils.isEmpty(encodePrice) ? defLowPrice : encodePrice);
      updatePrice(newPrice);

      if (AppCore.isDebugMode()) {
          Logger2.logInfo(logTag, StringDecoder.decode("") + getItem().getPlatform() + StringDecoder.decode("") + positionId
                  + StringDecoder.decode("") + defLowPrice
                  + StringDecoder.decode("") + price
                  + StringDecoder.decode("") + encodePrice
                  + StringDecoder.decode("") + newPrice);
      }
    
  }

  /**
   * 构建竞价成功时的上报参数
   *
   * @return 上报参数
   */
  public LinkedHashMap<String, Object> buildBiddingParams(AdLoader ad) {
  
      LinkedHashMap<String, Object> map = new LinkedHashMap<>();
      map.put(StringDecoder.decode(""), getPriceCents(ad));
      map.put(StringDecoder.decode(""), getAdSourceCode(ad));
      map.put(StringDecoder.decode(""), (int) (System.currentTimeMillis() / 1000));
      if (ad != null) {
          map.put(StringDecoder.decode(""), ad.isBidding() ? 3 : 1);
      } else {
          map.put(StringDecoder.decode(""), 4);
      }

      return map;
    
  }

  /**
   * 打印当前对象的属性
   *
   * @param obj 目标对象
   * @return 打印信息
   */
  public String dumpFields(Object obj) {
   
    Class c = obj.getClass();
    StringBuilder sb = new StringBuilder();
    final String delimiter = System.getProperty(StringDecoder.decode(""));
    sb.append(c.getName()).append(StringDecoder.decode("")).append(delimiter);
    for (Field field : c.getDeclaredFields()) {
      field.setAccessible(true);
      sb.append("  ").append(field.getName())
          .append(StringDecoder.decode(""));
      Object fieldObj = null;
      try {
        fieldObj = field.get(obj);
      } catch (IllegalAccessException e) {
      }
      sb.append(fieldObj)
          .append(delimiter);

    }
    sb.append(StringDecoder.decode(""));
    return sb.toString();
    
  }

  /**
   * 获取当前竞价状态
   *
   * @return 竞价状态
   */
  public final String getPriceState() {
   
      String priceState;
      double bidPrice = price;
      if (bidPrice == PRICE_NONE) {
          priceState = StringDecoder.decode("");
      } else if (bidPrice == PRICE_UNSET) {
          priceState = isBidWon() ? StringDecoder.decode("") : StringDecoder.decode("");
      } else {
          priceState = StringDecoder.decode("");
      }
      return priceState;
    
  }

  /**
   * 提取广告信息
   */
  @Override
  public void saveSdkConfig() {
  
      String adUnitId = null;
      String platform = null;
      String token = null;
      String adId = null;
      String cpm = null;

      try {
          final Object object = fetchAdObject();
          if (object != null) {
              final ReflectUtils reflect = ReflectUtils.reflect(object);
              Object rawUnitId = reflect.field(StringDecoder.decode("")).get();
              Object rawPlatform = reflect.field(StringDecoder.decode("")).get();

              Object rawToken = reflect.field(StringDecoder.decode("")).get();
              Object rawAdId = reflect.field(StringDecoder.decode("")).get();
              Object rawCpm = reflect.field(StringDecoder.decode("")).get();

              Object rawPrice = reflect.field(StringDecoder.decode("")).get();

              if (rawUnitId instanceof String) {
                  adUnitId = (String) rawUnitId;
              }
              if (rawPlatform instanceof String) {
                  platform = (String) rawPlatform;
              }

              if (rawToken instanceof String) {
                  token = (String) rawToken;
              }
              if (rawAdId instanceof String) {
                  adId = (String) rawAdId;
              }
              if (rawCpm instanceof String) {
                  cpm = (String) rawCpm;
              }

              Logger2.logInfo(logTag, StringDecoder.decode("") + adUnitId + StringDecoder.decode("") + platform + StringDecoder.decode("") + token + StringDecoder.decode("") + adId
                      + StringDecoder.decode("") + cpm
                      + StringDecoder.decode("") + rawPrice);
          }
      } catch (Throwable e) {
          Logger2.logInfo(logTag, StringDecoder.decode(""));
      }
      BidReporter.setToken(token);
      BidReporter.setSourceCode(cpm);
      BidReporter.setAdId(adId);
      BidReporter.setPlatform(platform);
      BidReporter.setUnitId(adUnitId);
    
  }

  /**
   * 判断竞价状态值是否为 5
   *
   * @return 竞价状态是否为 5
   */
  public final boolean isBidWon() {
  
      return bidStatus == 5;
    
  }

  /**
   * 通知监听器加载失败
   */
  public void sendBidResult(int winPrice, String adId) {
  
      if (adListener != null) {
          if (adListener instanceof AdCallback5) {
              AdError2 error = new AdError2(winPrice, adId);
              ((AdCallback5) adListener).onError(error);
          } else {
              adListener.onAdFailed(adId);
          }
      }
    
  }

  /**
   * 创建构建请求参数
   *
   * @return 请求参数构建器
   */
  public RequestParameters.Builder createRequestBuilder() {
    
      //创建请求参数构建器
      RequestParameters.Builder builder = new RequestParameters.Builder();
      //读取缓存的上报参数
      ArrayMap<String, String> extParams = BidCache.getInstance().getReportParams(getPositionType(), isBidWon());
      Logger2.logDebug(logTag, StringDecoder.decode("") + getPositionType() + StringDecoder.decode("") + isBidWon() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + (extParams != null ? extParams.toString() : ""));
      if (extParams != null) {
          builder.addCustExt(StringDecoder.decode(""), extParams.get(StringDecoder.decode("")))
                  .addCustExt(StringDecoder.decode(""), extParams.get(StringDecoder.decode("")))
                  .addCustExt(StringDecoder.decode(""), extParams.get(StringDecoder.decode("")))
                  .addCustExt(StringDecoder.decode(""), extParams.get(StringDecoder.decode("")));
          BidReporter.saveParams(extParams.toString());
      }
      //返回请求参数构建器
      return builder;
    
  }

  /**
   * 计算上报价格，乘以 100 取整
   *
   * @return 上报价格
   */
  public int getPriceCents(AdLoader ad) {
   
      double tPrice = Math.max(getPrice(), 0);
      int cents;
      if (ad != null) {
          // 不超过对方价格加 1
          double min = Math.min(tPrice
                  , (BigDecimal.valueOf(ad.getPrice()).add(BigDecimal.valueOf(1))).doubleValue());

          cents = BigDecimal.valueOf(min)
                  .multiply(BigDecimal.valueOf(100))
                  .intValue();

          Logger2.logInfo(logTag, StringDecoder.decode("") + getItem().getPlatform() + StringDecoder.decode("") + positionId
                  + StringDecoder.decode("") + cents
                  + StringDecoder.decode("") + ad.getPrice());
      } else {
          cents = BigDecimal.valueOf(tPrice)
                  .multiply(BigDecimal.valueOf(100))
                  .intValue();
          Logger2.logInfo(logTag, StringDecoder.decode("") + getItem().getPlatform() + StringDecoder.decode("") + positionId
                  + StringDecoder.decode("") + cents
                  + StringDecoder.decode(""));
      }
      return cents;
    
  }


  /**
   * 构建竞价失败时的上报参数
   *
   * @return 上报参数
   */
  public LinkedHashMap<String, Object> buildReportParams(AdLoader ad) {
  
      final LinkedHashMap<String, Object> map = new LinkedHashMap<>();
      map.put(StringDecoder.decode(""), getPriceState());


      if (ad != null) {
          map.put(StringDecoder.decode(""), BigDecimal.valueOf(ad.getPrice())
                  .multiply(BigDecimal.valueOf(100))
                  .intValue());
      }
      map.put(StringDecoder.decode(""), getAdSourceCode(ad));
      map.put(StringDecoder.decode(""), (int) (System.currentTimeMillis() / 1000));

      if (ad != null) {
          map.put(StringDecoder.decode(""), ad.isBidding() ? 3 : 1);
      } else {
          map.put(StringDecoder.decode(""), 4);
      }
      map.put(StringDecoder.decode(""), 2);
      map.put(StringDecoder.decode(""), 2);
      String keywordResult = ExtInfoBuilder.resolveAdResult(ad);
      if (keywordResult != null) {
          map.put(StringDecoder.decode(""), keywordResult);
      }
      return map;
    
  }

  /**
   * 竞价成功回调
   *
   * @param ad 当前成功返回的广告
   */
  @Override
  public void onBidSuccess(AdLoader ad) {
   
      super.onBidSuccess(ad);

      final Object rawAd = getAdInstance();
      if (rawAd == null) {
          return;
      }
      final LinkedHashMap<String, Object> map = buildBiddingParams(ad);
      if (AppCore.isDebugMode()) {
          Logger2.logInfo(logTag, StringDecoder.decode("") + getItem().getPlatform() + StringDecoder.decode("") + positionId
                  + StringDecoder.decode("") + map.toString());
      }

      final String prefix = map.get(StringDecoder.decode("")) != null ? String.valueOf(map.get(StringDecoder.decode(""))) : "";
      final BiddingListener biddingListener = (b, s, hashMap) -> {
          logBidSuccessCallback(b, s, hashMap);
         
      };
      try {
          if (rawAd instanceof SplashAd) {
              ((SplashAd) rawAd).biddingSuccess(map, biddingListener);
          } else if (rawAd instanceof NativeResponse) {
              ((NativeResponse) rawAd).biddingSuccess(map, biddingListener);
          } else if (rawAd instanceof ExpressResponse) {
              ((ExpressResponse) rawAd).biddingSuccess(map, biddingListener);
          } else if (rawAd instanceof RewardVideoAd) {
              ((RewardVideoAd) rawAd).biddingSuccess(map, biddingListener);
          } else if (rawAd instanceof ExpressInterstitialAd) {
              ((ExpressInterstitialAd) rawAd).biddingSuccess(map, biddingListener);
          } else if (rawAd instanceof FullScreenVideoAd) {
              ((FullScreenVideoAd) rawAd).biddingSuccess(map, biddingListener);
          } else {
              Logger2.logWarn(logTag, StringDecoder.decode("") + rawAd);
          }
      } catch (Exception ignore) {

      }
    
  }

  /**
   * 竞价失败回调
   *
   * @param ad 当前次竞价的广告
   */
  @Override
  public void onBidFail(AdLoader ad) {
   
      super.onBidFail(ad);

      final Object rawAd = getAdInstance();
      if (rawAd == null) {
          return;
      }
      final LinkedHashMap<String, Object> map = buildReportParams(ad);
      if (AppCore.isDebugMode()) {
          Logger2.logInfo(logTag, StringDecoder.decode("") + getItem().getPlatform() + StringDecoder.decode("") + positionId
                  + StringDecoder.decode("") + map.toString());
      }
      final String prefix = map.get(StringDecoder.decode("")) != null ? String.valueOf(map.get(StringDecoder.decode(""))) : "";
      final BiddingListener biddingListener = (b, s, hashMap) -> {
          logBidFailCallback(b, s, hashMap);
         
      };
      try {
          if (rawAd instanceof SplashAd) {
              ((SplashAd) rawAd).biddingFail(map, biddingListener);
          } else if (rawAd instanceof NativeResponse) {
              ((NativeResponse) rawAd).biddingFail(map, biddingListener);
          } else if (rawAd instanceof ExpressResponse) {
              ((ExpressResponse) rawAd).biddingFail(map, biddingListener);
          } else if (rawAd instanceof RewardVideoAd) {
              ((RewardVideoAd) rawAd).biddingFail(map, biddingListener);
          } else if (rawAd instanceof ExpressInterstitialAd) {
              ((ExpressInterstitialAd) rawAd).biddingFail(map, biddingListener);
          } else if (rawAd instanceof FullScreenVideoAd) {
              ((FullScreenVideoAd) rawAd).biddingFail(map, biddingListener);
          } else {
              Logger2.logWarn(logTag, StringDecoder.decode("") + rawAd);
          }
      } catch (Exception ignore) {

      }
    
  }

  /**
   * 获取 SDK 返回的广告对象
   */
  public abstract Object getAdInstance();

  /** 解出的平台报价（元） */
  public void updatePrice(double price) {
      this.price = price;
  }

  @Override
  public double getPrice() {
      return price > 0 && price != PRICE_UNSET ? price : getEcpm();
  }

  @Override
  public boolean isBidding() {
      return true;
  }

  /** 展示的阶段：2 为已展示 */
  public int status, stage;
  /** 信息流：加载到的广告素材 */
  public AdWrapper adWrapper, contentAd;

  public void performShow() {
      notifyShown();
  }

  public void notifyShown() {
      shown = true;
  }

  public void notifyStageChanged() {
      notifyShown();
  }

  /** 向百度 SDK 请求广告：子类以下面几个名字之一给出 */
  @Override
  public void onBidFinished() {
      loadAd();
  }

  public void loadAd() {
      requestAd();
  }

  public void requestAd() {
      loadFeedAd();
  }

  public void loadFeedAd() {
  }
}
