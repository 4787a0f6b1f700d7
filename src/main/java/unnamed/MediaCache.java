package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public final class MediaCache {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;

    public static final int TYPE_NONE = -1;

    public final static int REQUEST_CAMERA = 200;

    public static void setFolders(List<LocalMediaFolder> mediaFolders) {
        if (null != mediaFolders) {
            clearFolders();
            folders.addAll(mediaFolders);
        }
    }

    public static void clearFolders() {
        if (folders.size() > 0) {
            folders.clear();
        }
    }

    public static synchronized void addSelected(LocalMedia media) {
        selectedMedia.add(media);
    }

    public static void clearPending() {
        if (pendingMedia.size() > 0) {
            pendingMedia.clear();
        }
    }

    // 已选数据列表
    public static int getSelectedCount() {
        return selectedMedia.size();
    }

    public static String getFirstMediaPath() {
        return selectedMedia.size() > 0 ? selectedMedia.get(0).getMimeType() : "";
    }

    private final static ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    private final static ArrayList<LocalMedia> pendingMedia = new ArrayList<>();

    private static final ArrayList<LocalMedia> previewMedia = new ArrayList<>();

    private final static ArrayList<LocalMediaFolder> folders = new ArrayList<>();

    private static LocalMediaFolder currentFolder;

    public static ArrayList<LocalMediaFolder> getFolders() {
        return folders;
    }

    public static ArrayList<LocalMedia> getPreviewMedia() {
        return previewMedia;
    }

    public static void setPreviewMedia(ArrayList<LocalMedia> preMedia) {
        if (null != preMedia) {
            clearPreview();
            previewMedia.addAll(preMedia);
        }
    }

    public static synchronized void clearSelected() {
        if (selectedMedia.size() > 0) {
            selectedMedia.clear();
        }
    }

    public static void clearPreview() {
        if (previewMedia.size() > 0) {
            previewMedia.clear();
        }
    }

    public static synchronized void addAllSelected(ArrayList<LocalMedia> mMedias) {
        selectedMedia.addAll(mMedias);
    }

    public static void setCurrentFolder(LocalMediaFolder currentFolder) {
        MediaCache.currentFolder = currentFolder;
    }

    public static LocalMediaFolder getCurrentFolder() {
        return currentFolder;
    }

    public static synchronized ArrayList<LocalMedia> getSelected() {
        return selectedMedia;
    }

    public static ArrayList<LocalMedia> getPending() {
        return pendingMedia;
    }

    public static void setPending(ArrayList<LocalMedia> models) {
        clearPending();
        pendingMedia.addAll(models);
    }
}
