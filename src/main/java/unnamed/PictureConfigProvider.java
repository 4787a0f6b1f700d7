package unnamed;

import com.luck.picture.lib.entity.LocalMedia;

public interface PictureConfigProvider {

    StyleConfig getStyleConfig();

    CropConfig getCropConfig();

    CompressConfig getCompressConfig();

    CameraConfig getCameraConfig();

    LanguageConfig getLanguageConfig();

    PictureConfig getPictureConfig();
    AlbumConfig getAlbumConfig();

    PermissionConfig getPermissionConfig();
    ExtraConfig getExtraConfig();

    ResultCallback5<LocalMedia> getSelectedMedia();
}
