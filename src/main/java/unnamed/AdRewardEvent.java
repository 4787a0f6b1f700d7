package unnamed;

/** 激励视频额外奖励事件（快手激励视频的额外奖励回调传出） */
public class AdRewardEvent {
}
