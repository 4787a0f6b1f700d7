/*
 * Callback for a media picker: reports a selection change by position and decides whether a given
 * LocalMedia item may be selected.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;

public interface MediaSelectionListener {

    void onSelectionChanged(int position);

    boolean isSelectable(LocalMedia media);
}
