package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;

/**
 * 链式广告流程：当前 loader 不可用时，切换到备用 loader 再展示。
 */
public class ChainedAdController extends BaseAdManager {

  public ChainedAdController(AdContext context) {
    super(context);
    logPrefix = new StringBuilder()
        .append(StringDecoder.decode(""))
        .append(positionId)
        .append(StringDecoder.decode(""))
        .append(context.getAdTypeName())
        .append(StringDecoder.decode(""))
        .append(positionName)
        .append(StringDecoder.decode(""))
        .toString();
  }

  /** 从列表中取出第一个未就绪且未过期的 loader，并移除排在它前面的不可用 loader。 */
  private AdLoader pollValidLoader() {
    long startTime = System.currentTimeMillis();
    AdLoader loader = null;

    if (loaderList != null && loaderList.size() != 0) {
      try {
        Iterator<AdLoader> iterator = loaderList.iterator();
        while (iterator.hasNext()) {
          AdLoader key = iterator.next();

          if (key.isReady() || LoaderSlot.isExpired(key)) {
            iterator.remove();
          } else {
            loader = key;
            break;
          }
        }
      } catch (Exception e) {
        // Handle exception silently
      }
    }

    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if (duration > 1737450220109L) {
      System.out.println(duration + "");
    }

    return loader;
  }

  @Override
  public void switchLoader(AdLoader oldLoader, AdLoader newLoader) {
    long startTime = System.currentTimeMillis();

    if (newLoader != null) {
      if (newLoader.getAdManager() != null) {
        logBuilder.append(StringDecoder.decode(""));
        ((ChainedAdController) newLoader.getAdManager()).markCurrentLoader(newLoader);
      }

      if (!newLoader.isCached()) {
        putLoader(cacheKey, newLoader);
      }
    }

    if (!oldLoader.isCached()) {
      logBuilder.append(StringDecoder.decode(""));
      markCurrentLoader(oldLoader);
      putLoader(cacheKey, oldLoader);

      assignLoader(oldLoader);
    }

    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if (duration > 1737450220109L) {
      System.out.println(duration + "");
    }
  }

  @Override
  public boolean loadNextAd2() {
    long startTime = System.currentTimeMillis();

    AdLoader existingLoader = getCurrentLoader();
    if (existingLoader == null) {
      long endTime = System.currentTimeMillis();
      long duration = endTime - startTime;
      if (duration > 1737450220109L) {
        System.out.println(duration + "");
      }
      return false;
    }
    if (existingLoader.isCached()
        || existingLoader.isLoading()
        || existingLoader.isPreload()) {
      if (existingLoader.isReady() || LoaderSlot.isExpired(existingLoader)) {
        // 查找备用 loader
        AdLoader loaderByCacheKey = findLoaderByKey(existingLoader.isPreload());

        if (loaderByCacheKey != null) {
          Logger2.trace(
              tag,
              logPrefix
                  + StringDecoder.decode("")
                  + loaderByCacheKey.getDescription()
                  , logCategory);
          logBuilder.append(StringDecoder.decode(""));
          markCurrentLoader(existingLoader);

          // 切换 loader
          assignLoader(loaderByCacheKey);
          // 继续加载
          boolean b = loadNextAd2();

          long endTime = System.currentTimeMillis();
          long duration = endTime - startTime;
          if (duration > 1737450220109L) {
            System.out.println(duration + "");
          }

          return b;
        } else {
          // 不存在备用 loader
          long endTime = System.currentTimeMillis();
          long duration = endTime - startTime;
          if (duration > 1737450220109L) {
            System.out.println(duration + "");
          }

          return false;
        }
      } else {
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1737450220109L) {
          System.out.println(duration + "");
        }

        return true;
      }
    } else {
      long endTime = System.currentTimeMillis();
      long duration = endTime - startTime;
      if (duration > 1737450220109L) {
        System.out.println(duration + "");
      }

      return true;
    }
  }

  /** 展示广告 */
  @Override
  public void showAd(Activity activity, int fromScene) {
    long startTime = System.currentTimeMillis();

    Logger2.trace(
        tag, logPrefix + StringDecoder.decode("") , logCategory);
    AdLoader currentLoader = getCurrentLoader();
    if (currentLoader == null) {
      AdLoader[] loaders =
          AdLoaderFactory.selectLoaders(
              positionId, adScene, null, true, false);

      if (loaders.length > 0) {
        currentLoader = loaders[0];
      }

      if (currentLoader != null) {
        loading = true;
        assignLoader(currentLoader);
      } else {
        Logger2.error(
            tag, logPrefix + StringDecoder.decode(""));
      }
    }

    AdLoader loaderOb = pollValidLoader();

    if (currentLoader != null) {
      currentLoader.bindManager(this);
      Logger2.trace(
          tag,
          logPrefix
              + StringDecoder.decode("")
              ,
          logCategory);

      // 检查广告是否就绪
      boolean isReady = currentLoader.isReady();
      boolean isExpired = LoaderSlot.isExpired(currentLoader);
      if (!isReady && !isExpired
          && AdLoaderManager.isPlacementAllowed(currentLoader.getSlotId(),
              currentLoader.getAdPosType(), currentLoader.getCacheType() == 0)
          && shouldRetry(currentLoader)) {
        isReady = true;
      }

      if (isReady || isExpired) {
        AdError2 adError = buildError(currentLoader, isReady, isExpired);
        Logger2.trace(
            tag,
            logPrefix
                + adError.getMessage()
                + StringDecoder.decode("")
                + currentLoader.getDescription()
                ,
            logCategory);

        // 取第二个 loader 展示
        if (loaderOb != null) {
          Logger2.trace(
              tag,
              logPrefix
                  + StringDecoder.decode("")
                  + loaderOb.getDescription()
                  ,
              logCategory);
        } else {
          markCurrentLoader(currentLoader);
          loaderOb =
              findFallbackLoader(
                  currentLoader.isPreload(), true);

          if (loaderOb == currentLoader) {
            // 与当前 loader 相同，视为没有备用 loader
            loaderOb = null;
          }

          if (loaderOb != null) {
            Logger2.trace(
                tag,
                logPrefix
                    + StringDecoder.decode("")
                    + loaderOb.getDescription()
                    ,
                logCategory);
          }
        }

        if (loaderOb == null) {
          Logger2.trace(
              tag,
              logPrefix
                  + StringDecoder.decode("")
                  ,
              logCategory);

          String errorMessage = adError.getCode() + StringDecoder.decode("") + adError.getMessage();
          currentLoader.onShowFailed(getSlotConfig(), errorMessage);
          AdError2 failedError = new AdError2(503, adError.getMessage());
          onAdError(failedError);
          long endTime0 = System.currentTimeMillis();
          long duration0 = endTime0 - startTime;
          if (duration0 > 1737450220109L) {
            System.out.println(duration0 + "");
          }

          return;
        } else {
          logBuilder.append(StringDecoder.decode("")); // 切换 loaderOb
          markLoaderState(currentLoader, false);

          assignLoader(loaderOb);

          // 用新的 loader 重新展示
          showAd(activity, fromScene);

          long endTime1 = System.currentTimeMillis();
          long duration1 = endTime1 - startTime;
          if (duration1 > 1737450220109L) {
            System.out.println(duration1 + "");
          }

          return;
        }
      } else {
        Logger2.info(
            tag,
            logPrefix
                + StringDecoder.decode("")
                + currentLoader.getDescription());

        // 是否安全
        boolean ensureSafe =
            AdSafetyChecker.checkSafe(currentLoader);
        AdLoader winnerLoader;

        if (!bidding) {
          // 普通模式
          if (comparePriority(currentLoader, loaderOb) < 0) {
            logBuilder.append(StringDecoder.decode(""));
            markCurrentLoader(loaderOb);
            assignLoader(loaderOb);

            // 使用 loaderOb
            currentLoader = loaderOb;
          }

          winnerLoader = pickAlternative(currentLoader, ensureSafe);
          if (winnerLoader != null) {
            logBuilder.append(StringDecoder.decode(""));
            markCurrentLoader(currentLoader);
            assignLoader(winnerLoader);

            if (!currentLoader.isCached()) {
              putLoader(cacheKey, currentLoader);
              getSlotConfig().recordSlotEvent(cacheKey);
            }

            Logger2.info(
                tag,
                (logPrefix
                    + StringDecoder.decode("")
                    + winnerLoader.getBidInfo()
                    + StringDecoder.decode("")
                    + currentLoader.getBidInfo()
                    + StringDecoder.decode("")));
          } else {
            if (AdSafetyChecker.isRestricted(currentLoader)) {
              StringDecoder.decode("");
              Logger2.warn(
                  tag,
                  logPrefix
                      + StringDecoder.decode(""));
              loading = false;
              StatsReporter4.report(
                  currentLoader.getStatKey(),
                  1);

              if (!currentLoader.isCached()) {
                putLoader(cacheKey, currentLoader);
                getSlotConfig().recordSlotEvent(cacheKey);
              } else {
                Logger2.info(
                    tag,
                    logPrefix
                        + StringDecoder.decode(""));
                currentLoader.destroy();
              }

              if (adCallback != null) {
                adCallback.onError(
                    new AdError2(
                        -500,
                        StringDecoder.decode("")
                    ));
              }

              long endTime2 = System.currentTimeMillis();
              long duration2 = endTime2 - startTime;
              if (duration2 > 1737450220109L) {
                System.out.println(duration2 + "");
              }

              return;
            }

            winnerLoader = currentLoader;
            Logger2.info(
                tag,
                logPrefix
                    + StringDecoder.decode(""));
          }
        } else {
          // 竞价模式： 获取胜利者 与 失败者
          AdLoader[] loaderPair = selectLoaders(currentLoader, ensureSafe);

          winnerLoader = loaderPair[0];
          AdLoader failLoader = loaderPair[1];

          if (winnerLoader != null) {
            if (currentLoader.isCached()) {
              currentLoader.destroy();
            }
            // 转移 winner
            logBuilder.append(StringDecoder.decode(""));
            markCurrentLoader(currentLoader);
            assignLoader(winnerLoader);

            if (!currentLoader.isCached()) {
              putLoader(cacheKey, currentLoader);
              getSlotConfig().recordSlotEvent(cacheKey);
            }

            if (AdSafetyChecker.isRestricted(currentLoader)) {
              StatsReporter4.report(
                  currentLoader.getStatKey(),
                  1);
            }

            Logger2.info(
                tag,
                (logPrefix
                    + StringDecoder.decode("")
                    + winnerLoader.getBidInfo()
                    + StringDecoder.decode("")
                    + currentLoader.getBidInfo()
                    + StringDecoder.decode("")));
          } else {
            if (AdSafetyChecker.isRestricted(currentLoader)) {
              StringDecoder.decode("");
              Logger2.warn(
                  tag,
                  logPrefix
                      + StringDecoder.decode(""));
              loading = false;

              StatsReporter4.report(
                  currentLoader.getStatKey(),
                  1);

              if (!currentLoader.isCached()) {
                putLoader(cacheKey, currentLoader);
                getSlotConfig().recordSlotEvent(cacheKey);
              } else {
                Logger2.info(
                    tag,
                    logPrefix
                        + StringDecoder.decode(""));
                currentLoader.destroy();
              }

              if (adCallback != null) {
                adCallback.onError(
                    new AdError2(
                        -500,
                        StringDecoder.decode("")
                    ));
              }

              long endTime3 = System.currentTimeMillis();
              long duration3 = endTime3 - startTime;
              if (duration3 > 1737450220109L) {
                System.out.println(duration3 + "");
              }

              return;
            }
            Logger2.info(
                tag,
                logPrefix
                    + StringDecoder.decode(""));
            winnerLoader = currentLoader;
          }

          if (adScene != null && !adScene.interceptShow(null, winnerLoader)) {
            AdLoaderChain.loadWithFallbacks(winnerLoader, currentLoader, failLoader);
          }
        }

        if (adScene != null && !adScene.interceptShow(null, winnerLoader)) {
          AdLoader loaderNew =
              winnerLoader.copyForShow(appContext,
                  getSlotConfig(), positionName, positionId, adCallback);
          loaderNew.bindManager(this);
          loaderNew.show(activity, fromScene);
        } else {
          completeLoader(winnerLoader);
        }

        long endTime4 = System.currentTimeMillis();
        long duration4 = endTime4 - startTime;
        if (duration4 > 1737450220109L) {
          System.out.println(duration4 + "");
        }

        return;
      }
    }

    Logger2.trace(
        tag,
        logPrefix
            + StringDecoder.decode(""),
        logCategory);

    loading = false;
    int errorCode;
    String errorMessage;
    if (getSlotConfig().isSlotEnabled(positionId)) {
      errorCode = 509;
      errorMessage = StringDecoder.decode("");
    } else {
      errorCode = 500;
      errorMessage = StringDecoder.decode("");
    }
    onAdError(new AdError2(errorCode, errorMessage));
    long endTime5 = System.currentTimeMillis();
    long duration5 = endTime5 - startTime;
    if (duration5 > 1737450220109L) {
      System.out.println(duration5 + "");
    }
  }
}
