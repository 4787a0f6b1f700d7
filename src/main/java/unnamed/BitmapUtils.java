package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils
{
    private static final String TAG = StringDecoder.decode("");
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;


    public static void drawStretched(Canvas canvas, Bitmap bitmap,
                                      int targetLeft, int targetTop, int targetRight, int targetBottom,
                                      Paint paint)
    {
        final long start = System.currentTimeMillis();
        float scaleX = (float) (targetRight - targetLeft) / bitmap.getWidth();
        float scaleY = (float) (targetBottom - targetTop) / bitmap.getHeight();

        canvas.save();
        canvas.translate(targetLeft, targetTop);
        canvas.scale(scaleX, scaleY);

        canvas.drawBitmap(bitmap, 0, 0, paint);

        canvas.restore();
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
    }

    public static void setScaleTranslate(Matrix matrix, int bmpWidth, int bmpHeight,
                                          int targetLeft, int targetTop, int targetRight, int targetBottom)
    {
        final long start = System.currentTimeMillis();
        matrix.setTranslate(targetLeft, targetTop);
        matrix.preScale((float) ((targetRight - targetLeft) * 1.01 / bmpWidth),
                (float) ((targetBottom - targetTop) * 1.01 / bmpHeight));
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
    }

    public static void drawCenterInside(Canvas canvas, Bitmap bitmap,
                                         int targetLeft, int targetTop, int targetRight, int targetBottom,
                                         Paint paint)
    {
        final long start = System.currentTimeMillis();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int targetWidth = targetRight - targetLeft;
        int targetHeight = targetBottom - targetTop;

        canvas.save();

        if (bitmapWidth <= targetWidth && bitmapHeight <= targetHeight)
        {
            canvas.translate(
                    targetLeft + (targetWidth - bitmapWidth) / 2,
                    targetTop + (targetHeight - bitmapHeight) / 2);
        }
        else if (targetWidth * bitmapHeight > targetHeight * bitmapWidth)
        {
            float scaleFactor = (float) targetHeight / bitmapHeight;
            // both axis need to be scaled to maintain aspect ratio.
            canvas.translate(
                    targetLeft + (targetWidth - (int) (bitmapWidth * scaleFactor)) / 2,
                    targetTop + (targetHeight - (int) (bitmapHeight * scaleFactor)) / 2);

            canvas.scale(scaleFactor, scaleFactor);
        }
        else
        {
            float scaleFactor = (float) targetWidth / bitmapWidth;
            // both axis need to be scaled to maintain aspect ratio.
            canvas.translate(
                    targetLeft + (targetWidth - (int) (bitmapWidth * scaleFactor)) / 2,
                    targetTop + (targetHeight - (int) (bitmapHeight * scaleFactor)) / 2);

            canvas.scale(scaleFactor, scaleFactor);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
    }

    public static void drawFitInside(Canvas canvas, Bitmap bitmap,
                                      int targetLeft, int targetTop, int targetRight, int targetBottom,
                                      Paint paint)
    {
        final long start = System.currentTimeMillis();
        if (null == bitmap)
        {
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int targetWidth = targetRight - targetLeft;
        int targetHeight = targetBottom - targetTop;
        canvas.save();

        canvas.clipRect(targetLeft, targetTop, targetRight, targetBottom);

        if (targetWidth * bitmapHeight < targetHeight * bitmapWidth)
        {
            // resize on height
            float scaleFactor = (float) targetHeight / bitmapHeight;
            // both axis need to be scaled to maintain aspect ratio.
            canvas.translate(
                    targetLeft + (targetWidth - (int) (bitmapWidth * scaleFactor)) / 2,
                    targetTop + (targetHeight - (int) (bitmapHeight * scaleFactor)) / 2);

            canvas.scale(scaleFactor, scaleFactor);
        }
        else
        {
            // resize on width
            float scaleFactor = (float) targetWidth / bitmapWidth;

            // both axis need to be scaled to maintain aspect ratio.
            canvas.translate(
                    targetLeft + (targetWidth - (int) (bitmapWidth * scaleFactor)) / 2,
                    targetTop + (targetHeight - (int) (bitmapHeight * scaleFactor)) / 2);

            canvas.scale(scaleFactor, scaleFactor);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
    }

    public static Drawable overlayDrawables(Context context, Drawable background, Drawable overlay)
    {
        final long start = System.currentTimeMillis();
        final int backgroundHeight = background.getIntrinsicHeight();
        final int backgroundWidth = background.getIntrinsicWidth();
        Bitmap bmp = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888);
        Canvas overlayCanvas = new Canvas(bmp);

        final int overlayHeight = overlay.getIntrinsicHeight();
        final int overlayWidth = overlay.getIntrinsicWidth();

        background.setBounds(0, 0, backgroundWidth, backgroundHeight);
        background.draw(overlayCanvas);
        overlay.setBounds(0, 0, overlayWidth, overlayHeight);
        overlay.draw(overlayCanvas);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
        return bitmapDrawable;
    }

    public static Drawable overlayBottomRight(Context context, Drawable background, Drawable overlay)
    {
        final long start = System.currentTimeMillis();
        final int backgroundHeight = background.getIntrinsicHeight();
        final int backgroundWidth = background.getIntrinsicWidth();
        Bitmap bmp = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888);
        Canvas overlayCanvas = new Canvas(bmp);

        final int overlayHeight = overlay.getIntrinsicHeight();
        final int overlayWidth = overlay.getIntrinsicWidth();

        final float overlaySpacing = DpUtils.pixelsFromDp(5.0F);

        // Draw the background:
        background.setBounds(0, 0, backgroundWidth, backgroundHeight);
        background.draw(overlayCanvas);

        // Move the canvas, then draw the overlay:
        overlayCanvas.save();

        final float canvasTranslateX = backgroundWidth - overlayWidth - overlaySpacing;
        final float canvasTranslateY = overlaySpacing;
        overlayCanvas.translate(canvasTranslateX, canvasTranslateY);

        overlay.setBounds(0, 0, overlayWidth, overlayHeight);
        overlay.draw(overlayCanvas);

        overlayCanvas.restore();

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
        return bitmapDrawable;
    }



    /**
     * Loads the bitmap subsampled by a power of two, such that neither width nor height drop below
     * the required min (reqWidth, reqHeight) where the source image allows it.
     *
     * @param imageFilePath the absolute path to the file to load.
     * @param reqWidth      the required minimum width of the resulting bitmap.
     * @param reqHeight     the required minimum height of the resulting bitmap.
     * @return the bitmap, or null if the file could not be found.
     */
    public static Bitmap decodeSampledBitmap(String imageFilePath, int reqWidth, int reqHeight)
    {
        final long start = System.currentTimeMillis();
        // First check only the image dimensions. We don't actually need the image data yet
        final BitmapFactory.Options options = new BitmapFactory.Options();

        try {

            File f = new File(imageFilePath);

            options.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                CloseUtils.closeIOQuietly(boundsStream);
            }

            // Double the sample size while halving it again still keeps both dimensions
            // at or above the required ones.
            int sampleSize = 1;
            while (options.outWidth / sampleSize / 2 >= reqWidth
                    && options.outHeight / sampleSize / 2 >= reqHeight)
            {
                sampleSize *= 2;
            }

            final BitmapFactory.Options subSamplingOptions = new BitmapFactory.Options();
            subSamplingOptions.inSampleSize = sampleSize;


            FileInputStream inputStream = new FileInputStream(f);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(inputStream, null, subSamplingOptions);
            } finally {
                CloseUtils.closeIOQuietly(inputStream);
            }

            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return null;
        }

    }



    public static void drawTiled(Canvas canvas, Bitmap bitmap, int targetLeft, int targetTop,
                                  int targetRight, int targetBottom, Paint paint)
    {
        final long start = System.currentTimeMillis();
        if (bitmap.getWidth() > targetRight - targetLeft)
        {
            drawStretched(canvas, bitmap, targetLeft, targetTop, targetRight, targetBottom, paint);
        }
        else if (bitmap.getHeight() > targetBottom - targetTop)
        {
            drawStretched(canvas, bitmap, targetLeft, targetTop, targetRight, targetBottom, paint);
        }
        else
        {
            Shader.TileMode tileMode = Shader.TileMode.REPEAT;
            BitmapShader tileShader = new BitmapShader(bitmap, tileMode, tileMode);

            Rect ninePatchRect = new Rect(0, 0, targetRight - targetLeft, targetBottom - targetTop);

            Shader previousShader = null;
            previousShader = paint.getShader();
            paint.setShader(tileShader);

            canvas.save();
            canvas.translate(targetLeft, targetTop);
            canvas.drawRect(ninePatchRect, paint);
            paint.setShader(previousShader);
            canvas.restore();
        }
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
    }

    public static void drawDrawable (Canvas canvas, Drawable drawable, int drawMode,
                                      int targetLeft, int targetTop, int targetRight, int targetBottom, Paint paint)
    {
        final long start = System.currentTimeMillis();
        if (drawable instanceof BitmapDrawable)
        {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled())
            {
                switch (drawMode)
                {
                    case BitmapUtils.MODE_TILE:
                    {
                        drawTiled(canvas, bitmap, targetLeft, targetTop, targetRight, targetBottom,
                                paint);
                        break;
                    }
                    case BitmapUtils.MODE_STRETCH:
                    {
                        BitmapUtils.drawStretched(canvas, bitmap, targetLeft, targetTop, targetRight, targetBottom,
                                paint);
                        break;
                    }
                    case BitmapUtils.MODE_CENTER:
                    {
                        BitmapUtils.drawCenterInside(canvas, bitmap, targetLeft, targetTop, targetRight, targetBottom,
                                paint);
                        break;
                    }
                }
            }
        }
        else if (drawable instanceof NinePatchDrawable)
        {
            drawable.setBounds(targetLeft, targetTop, targetRight, targetBottom);
            drawable.draw(canvas);
        }
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
    }

    public static boolean isMediaDocument(Uri uri) {
        final long start = System.currentTimeMillis();
        final boolean value =  StringDecoder.decode("").equals(uri.getAuthority());
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220270L) {
            System.out.println(delta + "ms)");
        }
        return value;
    }

    public static boolean isLastSegmentUri(Uri uri) {
        final long start = System.currentTimeMillis();
        final boolean value = StringDecoder.decode("").equals(uri.getAuthority());
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220270L) {
            System.out.println(delta + "ms)");
        }
        return value;
    }

    public static boolean isNumericIdDocument(Uri uri) {
        final long start = System.currentTimeMillis();
        final boolean value =   StringDecoder.decode("").equals(uri.getAuthority());
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220270L) {
            System.out.println(delta + "ms)");
        }
        return value;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        final long start = System.currentTimeMillis();
        final boolean value =  StringDecoder.decode("").equals(uri.getAuthority());
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220270L) {
            System.out.println(delta + "ms)");
        }
        return value;
    }

    public static String queryColumnValue(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        final long start = System.currentTimeMillis();
        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                return cursor.getString(column_index);
            }
        }
        finally {
            if (cursor != null)
                cursor.close();

            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220270L) {
                System.out.println(delta + "ms)");
            }
        }
        return null;
    }

    /**
     * Helper function to obtain a file path from a Uri pointing to that file.
     *
     * @param context The application context.
     * @param uri     The uri pointing to the file.
     * @return String The full path name of the file.
     */
    public static String getPath(Context context, Uri uri) {
        final long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            final String retVal = getPathApi19(context, uri);
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return retVal;
        }

        if (uri != null)
        {
            String rawPath = uri.toString();
            String startsWithString = rawPath
                    .substring(10, rawPath.length());

            if (startsWithString
                    .startsWith(StringDecoder.decode("")))
            {
                final long end = System.currentTimeMillis();
                final long delta = end - start;
                if (delta > 1737450220269L) {
                    System.out.println(delta + "ms)");
                }
                return null;
            }
        }

        String[] proj = {StringDecoder.decode("")};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null)
        {
            cursor.moveToFirst();
            String filePath = cursor.getString(cursor.getColumnIndex(proj[0]));
            cursor.close();
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return filePath;
        }

        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
        return null;
    }


    @TargetApi(19)
    public static String getPathApi19(Context context, Uri uri)
    {
        final long start = System.currentTimeMillis();
        final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isKitKatOrLater && DocumentsContract.isDocumentUri(context, uri)) {

            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    String retVal =  Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    final long end = System.currentTimeMillis();
                    final long delta = end - start;
                    if (delta > 1737450220269L) {
                        System.out.println(delta + "ms)");
                    }
                    return retVal;
                }
            }
            else if (isNumericIdDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")), Long.valueOf(id));

                String retVal =  queryColumnValue(context, contentUri, null, null);
                final long end = System.currentTimeMillis();
                final long delta = end - start;
                if (delta > 1737450220269L) {
                    System.out.println(delta + "ms)");
                }
                return retVal;
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                Uri contentUri = null;
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode("");
                final String[] selectionArgs = {
                        split[1]
                };

                String retVal = contentUri == null ? null : queryColumnValue(context, contentUri, selection, selectionArgs);
                final long end = System.currentTimeMillis();
                final long delta = end - start;
                if (delta > 1737450220269L) {
                    System.out.println(delta + "ms)");
                }
                return retVal;
            }
        }
        else
        {

            if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                if (isLastSegmentUri(uri)) {
                    String retVal =  uri.getLastPathSegment();
                    final long end = System.currentTimeMillis();
                    final long delta = end - start;
                    if (delta > 1737450220269L) {
                        System.out.println(delta + "ms)");
                    }
                    return retVal;
                }

                String retVal =   queryColumnValue(context, uri, null, null);
                final long end = System.currentTimeMillis();
                final long delta = end - start;
                if (delta > 1737450220269L) {
                    System.out.println(delta + "ms)");
                }
                return retVal;
            }
            else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                String retVal =   uri.getPath();
                final long end = System.currentTimeMillis();
                final long delta = end - start;
                if (delta > 1737450220269L) {
                    System.out.println(delta + "ms)");
                }
                return retVal;
            }
        }

        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
        return null;
    }


    public static Bitmap decodeRotatedBitmap(String path, int maxWidth, int maxHeight)
    {
        final long start = System.currentTimeMillis();
        try
        {
            final int rotation = getImageRotation(path);
            Bitmap imageBitmap = decodeSampledBitmap(path, maxWidth, maxHeight);
            if (rotation != 0)
            {
                final Bitmap regeneratedBitmap = rotateBitmap(rotation, imageBitmap);
                final long end = System.currentTimeMillis();
                final long delta = end - start;
                if (delta > 1737450220269L) {
                    System.out.println(delta + "ms)");
                }
                return regeneratedBitmap;
            }
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return imageBitmap;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return null;
        }
    }

    public static int getImageRotation(String path)
    {
        final long start = System.currentTimeMillis();
        int rotation = 0;
        try
        {
            ExifInterface exif = new ExifInterface(path);
            int exifOrientation = exif.getAttributeInt(StringDecoder.decode(""),
                    ExifInterface.ORIENTATION_NORMAL);

            switch (exifOrientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + rotation);
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
        return rotation;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        final long start = System.currentTimeMillis();
        if(bitmap == null) {
            Log.i(TAG, StringDecoder.decode(""));
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220270L) {
                System.out.println(delta + "ms)");
            }
            return null;
        }

        if (newWidth == bitmap.getWidth() && newHeight == bitmap.getHeight())
        {
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220270L) {
                System.out.println(delta + "ms)");
            }
            return bitmap;
        }

        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth,
                    newHeight, true);
        } catch (OutOfMemoryError e) {
            Log.i(TAG, StringDecoder.decode(""));
        } catch (Exception e) {
            Log.i(TAG, StringDecoder.decode(""));
        }
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220270L) {
            System.out.println(delta + "ms)");
        }
        return scaledBitmap;
    }

    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float scaleFactor)
    {
        final long start = System.currentTimeMillis();
        final Bitmap answer = scaleBitmap(bitmap, (int)(bitmap.getWidth() * scaleFactor), (int)(bitmap.getHeight() * scaleFactor));
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220270L) {
            System.out.println(delta + "ms)");
        }
        return answer;
    }

    public static Bitmap centerCropBitmap(Bitmap src, int newWidth, int newHeight)
    {
        final long start = System.currentTimeMillis();
        if(src == null) {
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return src;
        }

        int bitmapWidth = src.getWidth();
        int bitmapHeight = src.getHeight();

        if (newWidth == bitmapWidth && newHeight == bitmapHeight)
        {
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return src;
        }

        Matrix matrix = new Matrix();

        final float scaleY = (float)newHeight / bitmapHeight;

        float scaleFactor = 0;
        float futureBitmapWidth = bitmapWidth * scaleY;

        if (futureBitmapWidth < newWidth)
        {
            scaleFactor = (float)newWidth / bitmapWidth;
        }
        else
        {
            scaleFactor = scaleY;
        }

        matrix.postScale(scaleFactor, scaleFactor);
        float cutWidth = (bitmapWidth * scaleFactor) - newWidth;
        float cutHeight = (bitmapHeight * scaleFactor) - newHeight;

        boolean cutInBitmap = ((cutWidth > 0) || (cutHeight > 0));

        if (!cutInBitmap) {
            Bitmap temp = Bitmap.createBitmap(src, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return temp;
        }
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        int cropX = cutWidth > 0 ? (int) cutWidth / 2 : 0;
        int cropY = cutHeight > 0 ? (int) cutHeight / 2 : 0;

        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, cropX, cropY, newWidth, newHeight);
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
        return croppedBitmap;
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap)
    {
        final long start = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
        return temp;
    }

    public static Bitmap roundCornersCropped(Bitmap bitmap, float cornerRadius, int newWidth, int newHeight)
    {
        final long start = System.currentTimeMillis();
        if(bitmap == null) {
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return bitmap;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Rect srcRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        Bitmap croppedBitmap;

        if (newWidth != bitmapWidth || newHeight != bitmapHeight)
        {
            final float scaleX = (float)newHeight / bitmapHeight;

            float scaleFactor = 0;
            float futureBitmapWidth = bitmapWidth * scaleX;

            if (futureBitmapWidth < newWidth)
            {
                scaleFactor = (float)newWidth / bitmapWidth;
            }
            else
            {
                scaleFactor = scaleX;
            }

            float cutWidth = (bitmapWidth * scaleFactor) - newWidth;
            float cutHeight = (bitmapHeight * scaleFactor) - newHeight;

            boolean cutInBitmap = ((cutWidth > 0) || (cutHeight > 0));

            if (cutInBitmap)
            {
                float cropWidth = bitmapWidth - newWidth / scaleFactor;
                int x = cropWidth > 0 ? (int) cropWidth / 2 : 0;
                float cropHeight = bitmapHeight - newHeight / scaleFactor;
                int y = cropHeight > 0 ? (int) cropHeight / 2 : 0;

                srcRect.set(x, y, bitmapWidth - x, bitmapHeight - y);
            }
        }

        croppedBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);
        Paint paint = new Paint();
        Rect dstRect = new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight());
        RectF rectF = new RectF (dstRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        final int color = 0xff424242;
        paint.setColor(color);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
        return croppedBitmap;
    }

    public static Bitmap makeRoundedBitmap(Bitmap bitmap, float cornerRadius)
    {
        final long start = System.currentTimeMillis();
        if(bitmap == null) {
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220269L) {
                System.out.println(delta + "ms)");
            }
            return null;
        }

        Bitmap croppedBitmap = null;

        croppedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);
        Paint paint = new Paint();
        Rect dstRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF (dstRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        final int color = 0xff424242;
        paint.setColor(color);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, dstRect, dstRect, paint);
        final long end = System.currentTimeMillis();
        final long delta = end - start;
        if (delta > 1737450220269L) {
            System.out.println(delta + "ms)");
        }
        return croppedBitmap;
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmapToSave) {
        final long start = System.currentTimeMillis();
        byte[] byteArray = null;
        ByteArrayOutputStream stream = null;
        try {
            stream = new ByteArrayOutputStream();
            bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byteArray = stream.toByteArray();
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            final long end = System.currentTimeMillis();
            final long delta = end - start;
            if (delta > 1737450220270L) {
                System.out.println(delta + "ms)");
            }
        }

        return byteArray;
    }
}
