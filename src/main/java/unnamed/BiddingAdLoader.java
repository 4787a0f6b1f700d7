package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BiddingAdLoader extends BaseAdSource {

    public String winNoticeUrl;

    public AdLoader winnerLoader;

    public AdLoader bidLoader;

    public String requestId;

    public AdLoader loserLoader;

    public int lossPrice;

    public int winPrice;

    public String lossNoticeUrl;

    @Deprecated
    public boolean winner;

    public Double bidPrice;

    public BiddingAdLoader(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem configItem, AdListener4 adListener, AdSlotState adSlotState, String unitId) {
        super(context, adRequest2, configItem, adListener, adSlotState, unitId);
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220087L) {
            System.out.println(duration + "ms)");
        }
        return true;
    }

    public void reportBidResult(String requestId, Double bidPrice, String winNoticeUrl, String lossNoticeUrl) {
        long startTime = System.currentTimeMillis();
        this.requestId = requestId;
        this.bidPrice = bidPrice;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;
        setBiddingEcpm(bidPrice);
        refreshEcpm();
        adStat.setBidTime(SystemClock.uptimeMillis());//这是系统内核启动到截至所经历的时间
        Logger2.log(TAG, StringDecoder.decode("")+getAdSource().getName() + StringDecoder.decode("")+ positionId+StringDecoder.decode("")+bidPrice);
        onBiddingReady();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220086L) {
            System.out.println(duration + "ms)");
        }
    }

    @Override
    public boolean isCacheValid() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220087L) {
            System.out.println(duration + "ms)");
        }
        return true;
    }

    public void reportWinResult() {
        long startTime = System.currentTimeMillis();
        Logger2.log(TAG, StringDecoder.decode("")+getAdSource().getName() + StringDecoder.decode("")+ positionId+StringDecoder.decode(""));

        onBidSuccess();
        onBidFinished();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220086L) {
            System.out.println(duration + "ms)");
        }
    }

    public abstract void onWinLoaded();

    public abstract void onLossLoaded();

    //计算出价的价格
    public int calculateWinPrice() {
        long startTime = System.currentTimeMillis();
        BigDecimal bidLowestSpread = BiddingConfig.getInstance().getBidLowestSpread();
        double random = 1d + Math.floor(Math.random() * 5d);
        double decreasePrice = 0.01 * random;

        double secondBid = winnerLoader != null ? winnerLoader.getEcpm() : getEcpm();
        BigDecimal basePrice = BigDecimal.valueOf(Math.min(getEcpm() - decreasePrice, secondBid + bidLowestSpread.doubleValue()));
        int price = Math.max(0, basePrice.multiply(BigDecimal.valueOf(100)).intValue());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220087L) {
            System.out.println(duration + "ms)");
        }
        return price;

    }

    /**
     * 加上最高价差后向下取整，再乘以 100
     */
    public int convertToCents(double bidPrice) {
        long startTime = System.currentTimeMillis();
        BigDecimal bidHighestSpread = BiddingConfig.getInstance().getBidHighestSpread();
        int bidPriceInCents = BigDecimal.valueOf(bidPrice).add(bidHighestSpread).setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220087L) {
            System.out.println(duration + "ms)");
        }
        return bidPriceInCents;
    }

    @Override
    public void onBidWin(AdLoader winnerAdLoader) {
        long startTime = System.currentTimeMillis();
        super.onBidWin(winnerAdLoader);
        if (isBiddingAd()) {
            winner = true;

            setStatus(4);
            setBidStatus(8);
            this.winnerLoader = winnerAdLoader;
            this.winPrice = calculateWinPrice();
            Logger2.log(TAG, StringDecoder.decode("")+getAdSource().getName() + StringDecoder.decode("")+winPrice+StringDecoder.decode(""));
            onWinLoaded();
            Logger2.log(TAG, StringDecoder.decode("")+getAdSource().getName() + StringDecoder.decode("")+ positionId+StringDecoder.decode("")+winPrice);
            //report win

            if (!TextUtils.isEmpty(winNoticeUrl)) {
                StatsReporter4.reportAdStatus(adStat, true, winPrice);
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220087L) {
            System.out.println(duration + "ms)");
        }
    }

    @Override
    public void onBidLose(AdLoader loserAdLoader) {
        long startTime = System.currentTimeMillis();
        super.onBidLose(loserAdLoader);
        if (isBiddingAd()) {
            winner = false;
            setStatus(8);
            setBidStatus(4);
            this.loserLoader = loserAdLoader;
            this.lossPrice = convertToCents(loserAdLoader.getEcpm());
            Logger2.log(TAG, StringDecoder.decode("") + loserLoader.getEcpm()  + StringDecoder.decode("")+lossPrice+StringDecoder.decode(""));
            Logger2.log(TAG, StringDecoder.decode("")+getAdSource().getName() + StringDecoder.decode("")+lossPrice+StringDecoder.decode(""));
            onLossLoaded();
            Logger2.log(TAG, StringDecoder.decode("")+getAdSource().getName() + StringDecoder.decode("")+ positionId+StringDecoder.decode("")+lossPrice);

            if (!BiddingConfig.getInstance().isLossCacheEnabled()) {
                markUnavailable(StringDecoder.decode(""));
            }
            if (!TextUtils.isEmpty(lossNoticeUrl)) {
                StatsReporter4.reportAdStatus(adStat, false, lossPrice);
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220087L) {
            System.out.println(duration + "ms)");
        }
    }

    public abstract void onBidFinished();



    protected final String TAG = tag;
    protected final AdStatInfo adStat = adStatInfo;
    /** 加载状态与竞价状态：胜出时 4/8，落败时 8/4 */
    protected int status, bidStatus;
    private Double biddingEcpm;
    private double ecpm = -1;
    private String unavailableReason;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
    }

    /** 有竞价报价的广告 */
    @Override
    public boolean isBidding() {
        return bidPrice != null;
    }

    public boolean isBiddingAd() {
        return isBidding();
    }

    public void setBiddingEcpm(Double biddingEcpm) {
        this.biddingEcpm = biddingEcpm;
    }

    /** 竞价报价代替配置的 ecpm */
    public void refreshEcpm() {
        if (biddingEcpm != null) ecpm = biddingEcpm;
    }

    @Override
    public double getEcpm() {
        return ecpm >= 0 ? ecpm : super.getEcpm();
    }

    @Override
    public double getPrice() {
        return getEcpm();
    }

    /** 竞价结果到了：带着报价去加载 */
    public void onBiddingReady() {
        loadWithoutBidding();
    }

    /** 声音：0 照平台默认，1 静音，其它开声音 */
    public int soundMode;
    /** 服务端竞价正在进行 */
    public boolean bidInProgress;

    /** 平台给出的价格（元）代替配置的 ecpm */
    public void reportAdPrice(Double price) {
        setBiddingEcpm(price);
        refreshEcpm();
    }

    @Override
    public boolean isBiddingSupported() {
        return supportsBidding();
    }

    public boolean supportsBidding() {
        return isReady();
    }

    /** 服务端竞价开着 */
    public boolean hasCachedAd() {
        return isReady();
    }

    public void onBidSuccess() {
        winner = true;
    }

    /** 落败的广告不再留在缓存里 */
    public void markUnavailable(String reason) {
        unavailableReason = reason;
    }

    public boolean isUnavailable() {
        return unavailableReason != null;
    }
}
