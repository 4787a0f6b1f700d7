package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

/**
 * 马赛克
 */

public class PixelationFilterTransformation extends GpuFilterTransformation {

    private static final int VERSION = 1;
    private static final String ID =
            "jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation." + VERSION;

    private float pixel;

    public PixelationFilterTransformation() {
        this(10f);
    }

    public PixelationFilterTransformation(float pixel) {
        super(new GPUImagePixelationFilter());
        this.pixel = pixel;
        ((GPUImagePixelationFilter) getFilter()).setPixel(pixel);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PixelationFilterTransformation;
    }

    @Override
    public int hashCode() {
        return 1525023660 + (int) (pixel * 10);
    }

    @Override
    public String toString() {
        return "PixelationFilterTransformation(pixel=" + pixel + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + pixel).getBytes(CacheKey.CHARSET));
    }

}
