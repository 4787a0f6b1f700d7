package unnamed;

import android.os.Bundle;

/**
 * 平台回调里的奖励详情
 */
public class RewardResult {
    public static final String KEY_AMOUNT = "reward_amount", KEY_NAME = "reward_name", KEY_EXTRA = "reward_extra",
            KEY_ERROR_CODE = "error_code", KEY_ERROR_MSG = "error_msg";
    private final Bundle bundle;

    public RewardResult(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public float getRewardAmount() { return bundle.getFloat(KEY_AMOUNT); }

    public String getRewardName() { return bundle.getString(KEY_NAME, ""); }

    public String getRewardExtra() { return bundle.getString(KEY_EXTRA, ""); }

    public int getErrorCode() { return bundle.getInt(KEY_ERROR_CODE); }

    public String getErrorMessage() { return bundle.getString(KEY_ERROR_MSG, ""); }
}
