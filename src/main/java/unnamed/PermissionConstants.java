package unnamed;

import android.Manifest;

public class PermissionConstants {

    public static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] dynamicPermissions = new String[]{};

    public static final String[] writeStoragePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
}
