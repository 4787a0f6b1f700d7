package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyConfig;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyFileResponse;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyGroup;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyItem;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AutoStrategyAddress;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyParser {
    public static String toDebugString(AdConfigData adConfigData) {
        List<AdConfigData.AdShowRecord> showRecords = adConfigData.getFlashRecords();
        List<AdConfigData.AdShowRecord> addrRecords = adConfigData.getAddressRecords();

        StringBuilder buffer = new StringBuilder();
        int showRecordsSize = showRecords != null ? showRecords.size() : 0;
        int addrRecordsSize = addrRecords != null ? addrRecords.size() : 0;
        int totalRecord = showRecordsSize + addrRecordsSize;
        buffer.append(StringDecoder.decode("")).append(totalRecord);
        buffer.append(StringDecoder.decode("")).append(showRecordsSize).append(StringDecoder.decode(""));
        if (showRecordsSize > 0) {
            buffer.append(StringDecoder.decode(""));
            for (AdConfigData.AdShowRecord showRecord : showRecords) {
                buffer.append(showRecord.describe()).append(StringDecoder.decode(""));
            }
            buffer.append(StringDecoder.decode(""));
        }
        buffer.append(StringDecoder.decode("")).append(addrRecordsSize).append(StringDecoder.decode(""));
        if (addrRecordsSize > 0) {
            buffer.append(StringDecoder.decode(""));
            for (AdConfigData.AdShowRecord addrRecord : addrRecords) {
                buffer.append(addrRecord.describe()).append(StringDecoder.decode(""));
            }
            buffer.append(StringDecoder.decode(""));
        }
        return buffer.toString();
    }

    public static AdConfigData parseResponse(AdAutoStrategyFileResponse response) {
        AdConfigData adConfigData = new AdConfigData();
        List<AdAutoStrategyConfig> showRecords = response.getFlashList();
        if (showRecords != null) {
            ArrayList<AdConfigData.AdShowRecord> records = new ArrayList<>();
            adConfigData.setFlashRecords(records);
            for (AdAutoStrategyConfig showRecord : showRecords) {
                AdConfigData.AdShowRecord showRecordHolder = new AdConfigData.AdShowRecord();
                showRecordHolder.setStrategyId(showRecord.getAutoStrategyId());
                showRecordHolder.setAdPositionType(showRecord.getAdPositionType());
                showRecordHolder.setStrategyTables(parseGroups(showRecord.getAdAutoStrategyTablesList()));
                records.add(showRecordHolder);
            }
        }

        List<AutoStrategyAddress> addrRecords = response.getAddrList();
        if (addrRecords != null) {
            ArrayList<AdConfigData.AdShowRecord> records = new ArrayList<>();
            adConfigData.setAddressRecords(records);
            for (AutoStrategyAddress addrRecord : addrRecords) {
                AdConfigData.AdShowRecord recordHolder = parseAddress(addrRecord);
                records.add(recordHolder);
            }
        }
        return adConfigData;
    }

    private static AdConfigData.AdShowRecord parseAddress(AutoStrategyAddress address) {
        AdConfigData.AdShowRecord recordHolder = new AdConfigData.AdShowRecord();
        recordHolder.setStrategyId(address.getAutoStrategyId());
        recordHolder.setAdPositionType(address.getAdPositionType());
        recordHolder.setStrategyTables(null);
        recordHolder.setUrl(address.getUrl());
        return recordHolder;
    }

    private static ArrayList<AdConfigData.StrategyDetail> parseStrategyItems(List<AdAutoStrategyItem> strategyItems) {
        ArrayList<AdConfigData.StrategyDetail> strategyDetails = null;
        if (strategyItems != null && strategyItems.size() > 0) {
            strategyDetails = new ArrayList<>();
            for (AdAutoStrategyItem strategyItem : strategyItems) {
                AdConfigData.StrategyDetail strategyDetail = new AdConfigData.StrategyDetail();
                strategyDetail.setEcpmGapHigh((int) strategyItem.getEcpmGapHigh());
                strategyDetail.setEcpmGapLow((int) strategyItem.getEcpmGapLow());
                strategyDetail.setOrdinate(strategyItem.getOrdinate());
                strategyDetail.setProbability(strategyItem.getProbability());
                strategyDetails.add(strategyDetail);
            }
        }
        return strategyDetails;
    }

    static ArrayList<AdConfigData.StrategyTable> parseGroups(List<AdAutoStrategyGroup> strategyGroups) {
        ArrayList<AdConfigData.StrategyTable> adAutoStrategyTables = null;
        if (strategyGroups != null && strategyGroups.size() > 0) {
            adAutoStrategyTables = new ArrayList<>();
            for (AdAutoStrategyGroup strategyGroup : strategyGroups) {
                AdConfigData.StrategyTable table = new AdConfigData.StrategyTable();
                table.setAbscissa(strategyGroup.getAbscissa());
                table.setBidPriceHigh((int) strategyGroup.getBidPriceHigh());
                table.setBidPriceLow((int) strategyGroup.getBidPriceLow());
                table.setDetails(parseStrategyItems(strategyGroup.getAutoStrategyDetailsList()));
                table.setAdPlatforms(strategyGroup.getAdPlatformsList_2());
                adAutoStrategyTables.add(table);
            }
        }
        return adAutoStrategyTables;
    }
}
