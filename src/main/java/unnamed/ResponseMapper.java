package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

/**
 * 广告位配置接口的响应 -> PositionConfigBean（响应带配置的 JSON，与 AdConfigCache 存的同一形式）
 */
public class ResponseMapper {
    public static PositionConfigBean map(AdConfigProto.AdConfigResp response) {
        String data = response.getData();
        return data == null || data.isEmpty() ? null : JSON.parseObject(data, PositionConfigBean.class);
    }
}
