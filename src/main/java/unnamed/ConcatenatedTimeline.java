package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/** A {@link AdResult4} which concatenates all of the timelines of its child ads. */
public final class ConcatenatedTimeline extends AbstractConcatenatedTimeline {

  private final AdResult4[] timelines;
  private final Object[] uids;
  private final int[] firstPeriodIndexByChild;
  private final int[] firstWindowIndexByChild;
  private final HashMap<Object, Integer> childIndexByUid;
  private final int windowCount;
  private final int periodCount;

  /**
   * Sets up the concatenated timeline.
   *
   * @param ads The child ads.
   * @param shuffleOrder Shuffle order containing the order of the streams in this list.
   */
  public ConcatenatedTimeline(Collection<? extends MediaSourceInfoHolder> ads, ShuffleOrder shuffleOrder) {
    super(false, shuffleOrder);
    int childCount = ads.size();
    firstPeriodIndexByChild = new int[childCount];
    firstWindowIndexByChild = new int[childCount];
    timelines = new AdResult4[childCount];
    uids = new Object[childCount];
    childIndexByUid = new HashMap<>();
    int index = 0;
    int windowCount = 0;
    int periodCount = 0;
    for (MediaSourceInfoHolder ad : ads) {
      timelines[index] = ad.getTimeline();
      firstWindowIndexByChild[index] = windowCount;
      firstPeriodIndexByChild[index] = periodCount;
      windowCount += timelines[index].getWindowCount();
      periodCount += timelines[index].getPeriodCount();
      uids[index] = ad.getUid();
      childIndexByUid.put(uids[index], index);
      index++;
    }
    this.windowCount = windowCount;
    this.periodCount = periodCount;
  }

  @Override
  public int getChildIndexByPeriodIndex(int periodIndex) {
    return AudioFormatChecker.binarySearchFloor(firstPeriodIndexByChild, periodIndex + 1, false, false);
  }

  @Override
  public int getChildIndexByWindowIndex(int windowIndex) {
    return AudioFormatChecker.binarySearchFloor(firstWindowIndexByChild, windowIndex + 1, false, false);
  }

  @Override
  public int getChildIndexByChildUid(Object childUid) {
    Integer index = childIndexByUid.get(childUid);
    return index == null ? -1 : index.intValue();
  }

  @Override
  public AdResult4 getTimelineByChildIndex(int childIndex) {
    return timelines[childIndex];
  }

  @Override
  public int getFirstPeriodIndexByChildIndex(int childIndex) {
    return firstPeriodIndexByChild[childIndex];
  }

  @Override
  public int getFirstWindowIndexByChildIndex(int childIndex) {
    return firstWindowIndexByChild[childIndex];
  }

  @Override
  public int getWindowCount() {
    return windowCount;
  }

  @Override
  public int getPeriodCount() {
    return periodCount;
  }

  @Override
  public Object getChildUidByChildIndex(int childIndex) {
    return uids[childIndex];
  }

  /** Returns the child timelines. */
  public List<AdResult4> getTimelines() {
    return Arrays.asList(timelines);
  }
}
