package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动分层策略数据（AdStrategyParser 从服务端响应解析，MmkvCacheStore 缓存）：
 * 直接下发表格的记录（flash）与只给下载地址的记录（address）。
 */
public class AdConfigData {
    private List<AdShowRecord> flashRecords;
    private List<AdShowRecord> addressRecords;

    public List<AdShowRecord> getFlashRecords() { return flashRecords; }
    public void setFlashRecords(List<AdShowRecord> flashRecords) { this.flashRecords = flashRecords; }
    public List<AdShowRecord> getAddressRecords() { return addressRecords; }
    public void setAddressRecords(List<AdShowRecord> addressRecords) { this.addressRecords = addressRecords; }

    public List<AdShowRecord> getRecords() { return flashRecords; }
    public void setRecords(List<AdShowRecord> records) { this.flashRecords = records; }
    public List<AdShowRecord> getExtraRecords() { return addressRecords; }
    public List<AdShowRecord> getPrimaryItems() { return flashRecords; }
    public List<AdShowRecord> getSecondaryItems() { return addressRecords; }

    /** 一条策略：名字（策略 id）与它的表格 */
    public static class StrategyItem {
        private String strategyId;
        private ArrayList<StrategyTable> strategyTables;

        public String getStrategyId() { return strategyId; }
        public void setStrategyId(String strategyId) { this.strategyId = strategyId; }
        public ArrayList<StrategyTable> getStrategyTables() { return strategyTables; }
        public void setStrategyTables(ArrayList<StrategyTable> strategyTables) { this.strategyTables = strategyTables; }

        public String getName() { return strategyId; }
        public ArrayList<StrategyTable> getTables() { return strategyTables; }
        public void setTables(ArrayList<StrategyTable> tables) { this.strategyTables = tables; }
    }

    /** 一个广告位类型的策略记录；表格为空时从 url 下载 */
    public static class AdShowRecord extends StrategyItem {
        private int adPositionType;
        private String url;

        public int getAdPositionType() { return adPositionType; }
        public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }

        public String getKey() { return getStrategyId(); }
        public ArrayList<StrategyTable> getItems() { return getStrategyTables(); }
        public void setItems(ArrayList<StrategyTable> items) { setStrategyTables(items); }

        /** 调试输出里的一条：策略 id、广告位类型、表格数或下载地址 */
        public String describe() {
            return getStrategyId() + " " + adPositionType + " "
                    + (getStrategyTables() != null ? getStrategyTables().size() + " tables" : url);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof AdShowRecord && String.valueOf(getKey()).equals(String.valueOf(((AdShowRecord) o).getKey()));
        }

        @Override
        public int hashCode() { return String.valueOf(getKey()).hashCode(); }
    }

    /** 按出价区间划分的一张表 */
    public static class StrategyTable {
        private int abscissa;
        private int bidPriceHigh;
        private int bidPriceLow;
        private ArrayList<StrategyDetail> details;
        private List<String> adPlatforms;

        public int getAbscissa() { return abscissa; }
        public void setAbscissa(int abscissa) { this.abscissa = abscissa; }
        public int getBidPriceHigh() { return bidPriceHigh; }
        public void setBidPriceHigh(int bidPriceHigh) { this.bidPriceHigh = bidPriceHigh; }
        public int getBidPriceLow() { return bidPriceLow; }
        public void setBidPriceLow(int bidPriceLow) { this.bidPriceLow = bidPriceLow; }
        public ArrayList<StrategyDetail> getDetails() { return details; }
        public void setDetails(ArrayList<StrategyDetail> details) { this.details = details; }
        public List<String> getAdPlatforms() { return adPlatforms; }
        public void setAdPlatforms(List<String> adPlatforms) { this.adPlatforms = adPlatforms; }
    }

    /** 表内一格：eCPM 差距区间与概率 */
    public static class StrategyDetail {
        private int ecpmGapHigh;
        private int ecpmGapLow;
        private int ordinate;
        private double probability;

        public int getEcpmGapHigh() { return ecpmGapHigh; }
        public void setEcpmGapHigh(int ecpmGapHigh) { this.ecpmGapHigh = ecpmGapHigh; }
        public int getEcpmGapLow() { return ecpmGapLow; }
        public void setEcpmGapLow(int ecpmGapLow) { this.ecpmGapLow = ecpmGapLow; }
        public int getOrdinate() { return ordinate; }
        public void setOrdinate(int ordinate) { this.ordinate = ordinate; }
        public double getProbability() { return probability; }
        public void setProbability(double probability) { this.probability = probability; }
    }

    /** 异常广告过滤的阈值 */
    public static class AbnormalConfig {
        public double threshold;
    }
}
