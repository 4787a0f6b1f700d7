package unnamed;

import com.luck.picture.lib.PictureSelectorPreviewFragment;

public interface PreviewFragmentProvider {
    /**  获取预览界面 */
    PictureSelectorPreviewFragment getPreviewFragment();
}
