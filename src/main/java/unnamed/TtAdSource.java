/*
 * Ad loader built on CsjBiddingAdLoader that uses TTAdSdk only to produce a bidding token. Its
 * showAd override displays nothing. When bidding finishes it reports a load failure with a fixed
 * message and then passes control to the next ad through loadNextAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class TtAdSource extends CsjBiddingAdLoader {

    public TtAdSource(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener3, AdSlotState slotState, String sdkVersion) {
        super(context, adRequest, positionConfigItem, adListener3, slotState, sdkVersion);
    }

    @Override
    public void showAd(Activity mainActivity) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226257L) {
            System.out.println(l + "ms)");
        }
    }

    @Override
    public void onBidFinished() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reports the failure first and only then hands off to the next ad through loadNextAd.
        notifyLoadFailed(StringDecoder.decode("xZ6V14GG0qa61YSW1K653Y6F04i/07me1r651ou71IqhyYu+cWtz0L641KmBagQcARcHGQhv0IO91beQ3L+X2auRAdmfhd6at9Gvl9OxvNW4mdyun9m3uMqMng=="));
        loadNextAd();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226257L) {
            System.out.println(l + "ms)");
        }
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the slot with buildAdSlot and asks the TT ad manager for a bidding token, which
        // is returned unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226257L) {
            System.out.println(l + "ms)");
        }
        return biddingToken;
    }
}
