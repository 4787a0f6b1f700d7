package unnamed;

/**
 * 正在进行的一次权限申请（申请时的标题）；有结果后清掉
 */
public class StatusTracker {
    private String current;

    public void record(String name) {
        current = name;
    }

    public void clear() {
        current = null;
    }
}
