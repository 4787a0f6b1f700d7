package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

/**
 * 下载到的策略文件（一条 AdAutoStrategy）变成一条策略记录，表格按 AdStrategyParser 的规则转换
 */
final class StrategyFactory {
    private StrategyFactory() {
    }

    static AdConfigData.AdShowRecord create(AdAutoStrategyProto.AdAutoStrategy strategy) {
        AdConfigData.AdShowRecord record = new AdConfigData.AdShowRecord();
        record.setStrategyTables(AdStrategyParser.parseGroups(strategy.getAdAutoStrategyTablesList()));
        return record;
    }
}
