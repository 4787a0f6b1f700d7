package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A circle crop image transformation.
 */
@Deprecated
public class CropCircleTransform extends BaseTransformation{
    private static final int VERSION = 1;
    private static final String TRANSFORM_ID = "jp.wasabeef.glide.transformations.CropCircleTransformation." + VERSION;

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                            @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return CropCircleHelper.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropCircleTransform;
    }

    @Override
    public int hashCode() {
        return 1288474723;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(TRANSFORM_ID.getBytes(CharsetKeys.encodedString02));
    }

    @Override
    public String toString() {
        return "CropCircleTransformation()";
    }
}
