package unnamed;

import android.app.NotificationManager;

public abstract class NotificationTask  {

    private String content;
    private String title;
    private int totalCount;
    private int progress;
    private int target = 0;
    private int lastNotified = 0;
    private NotificationManager notificationManager;


    public int getProgressValue() {
        return progress;
    }

    public void setProgressValue(int progress) {
        this.progress = progress;
    }


    public void notifyIfChanged(boolean ignoreLimit) {
        boolean mcn = hasPendingProgress();
        int v = completeProgress();
        notifyProgress(mcn, v, ignoreLimit);
    }

    private int id;


    public void setProgress(int total, int value) {
        this.totalCount = total;
        this.progress = value;
        notifyIfChanged(true);
    }

    public void cancel2() {
        getNotificationManager().cancel(id);
    }

    public int completeProgress() {
        lastNotified = this.target;
        return this.target;
    }

    public int getProgressCount() {
        return lastNotified;
    }


    public boolean hasPendingProgress() {
        return this.lastNotified != target;
    }

    public NotificationTask(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getId() {
        return id;
    }



    public void setMaxCount(int maxCount) {
        this.target = maxCount;
    }

    public String getTitle() {
        return title;
    }

    public abstract void notifyProgress(boolean isIndeterminate, int progress, boolean ignoreLimit);

    public String getContent() {
        return content;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) ContextProvider.getContext().getSystemService("notification");
        }
        return notificationManager;
    }



}
