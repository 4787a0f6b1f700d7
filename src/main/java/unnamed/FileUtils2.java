package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils2 {
    private static String ROOT_FOLDER = StringDecoder.decode("");
    public static final String APP_FOLDER = StringDecoder.decode("");

    public static final String LOG_TAG = StringDecoder.decode("");


    public static ArrayList<String> listFilePaths(String dir) {
        long startMs = System.currentTimeMillis();
        ArrayList<String> filePaths = new ArrayList<String>();
        try {
            File f = new File(dir);
            if (!f.exists() || !f.isDirectory()) {
                long elapsedMs = System.currentTimeMillis() - startMs;
                if (elapsedMs > 1737450221638L) {
                    System.out.println(""+elapsedMs+"ms)");
                }
                return null;
            }
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (!files[i].isFile()) {
                    continue;
                }
                filePaths.add(files[i].getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return filePaths;
    }

    public static boolean existsInAssets(Context ctx, String fileName) {
        long startMs = System.currentTimeMillis();
        InputStream stream = null;
        boolean ok = false;
        try {
            AssetManager am = ctx.getAssets();
            if (am != null) {
                stream = am.open(fileName);
            }
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + fileName);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return ok;
    }

    public static Uri findOrInsertFileUri(Context ctx, String fileName) {
        long startMs = System.currentTimeMillis();
        ContentResolver resolver = ctx.getContentResolver();
        Uri collectionUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collectionUri = MediaStore.Files.getContentUri(StringDecoder.decode(""));
        } else {
            collectionUri = MediaStore.Files.getContentUri(StringDecoder.decode(""));
        }
        Cursor cursor = null;
        try {
            Uri uri;
            cursor = resolver.query(collectionUri, new String[]{StringDecoder.decode(""), StringDecoder.decode("")},StringDecoder.decode(""),new String[]{fileName}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                ContentValues cv = new ContentValues();
                cv.put(StringDecoder.decode(""), fileName);
                cv.put(StringDecoder.decode(""), StringDecoder.decode(""));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cv.put(StringDecoder.decode(""), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(""));
                } else {
                    cv.put(StringDecoder.decode(""), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(""));
                }
                uri = resolver.insert(collectionUri, cv);
            } else {
                long id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = MediaStore.Files.getContentUri(StringDecoder.decode(""), id);
                } else {
                    uri = MediaStore.Files.getContentUri(StringDecoder.decode(""), id);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            throw th;
        }
    }

    public static String readExternalText(Context ctx, String fileName) {
        long startMs = System.currentTimeMillis();
        FileInputStream stream = null;
        try {
            String appPath = APP_FOLDER;
            String fileBasePath = Environment.getExternalStorageDirectory().getPath() + appPath + StringDecoder.decode("") + appPath;
            String filePath = fileBasePath + fileName;
            File file = new File(filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            if (file.canRead()) {
                stream = new FileInputStream(file);
                byte[] buffer = new byte[(int) file.length()];
                stream.read(buffer);
                String output = new String(buffer, StandardCharsets.UTF_8);
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + filePath + StringDecoder.decode("") + output);
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                long elapsedMs = System.currentTimeMillis() - startMs;
                if (elapsedMs > 1737450221638L) {
                    System.out.println(""+elapsedMs+"ms)");
                }
                return output;
            }
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return "";
        } catch (IOException e4) {
            e4.printStackTrace();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e322) {
                    e322.printStackTrace();
                }
            }
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return "";
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e3222) {
                    e3222.printStackTrace();
                }
            }
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            throw th;
        }
    }

    public static long getFileSize(File fileOrDir) {
        long startMs = System.currentTimeMillis();
        long size = getDirectorySize(fileOrDir, null);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return size;
    }

    public static String readStorageText(Context ctx, String fileName) {
        long startMs = System.currentTimeMillis();
        String data = readExternalText(ctx, fileName);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return data;
    }

    public static void writeTextFile(String filePath, String text, boolean shouldAppend) {
        long startMs = System.currentTimeMillis();
        try {
            File file = new File(filePath);
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter writer = new FileWriter(filePath, shouldAppend);
            writer.write(text);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
    }

    public static byte[] gzipCompress(byte[] data) {
        long startMs = System.currentTimeMillis();
        ByteArrayOutputStream byteStream = null;
        GZIPOutputStream gzipStream = null;
        try {
            byteStream = new ByteArrayOutputStream();
            gzipStream = new GZIPOutputStream(byteStream);
            gzipStream.write(data);
            try {
                gzipStream.close();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            try {
                byteStream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (gzipStream != null) {
                try {
                    gzipStream.close();
                } catch (Exception ex4) {
                    ex4.printStackTrace();
                }
            }
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (gzipStream != null) {
                try {
                    gzipStream.close();
                } catch (Exception ex6) {
                    ex6.printStackTrace();
                }
            }
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (Exception ex5) {
                    ex5.printStackTrace();
                }
            }
            long elapsedMs4 = System.currentTimeMillis() - startMs;
            if (elapsedMs4 > 1737450221638L) {
                System.out.println(""+elapsedMs4+"ms)");
            }
            throw th;
        }
        byte[] compressed = (byteStream != null) ? byteStream.toByteArray() : null;
        long elapsedMs2 = System.currentTimeMillis() - startMs;
        if (elapsedMs2 > 1737450221638L) {
            System.out.println(""+elapsedMs2+"ms)");
        }
        return compressed;
    }

    public static int readUnsignedShort(byte[] bytes) {
        long startMs = System.currentTimeMillis();
        int value = (bytes[0] << 8) | (bytes[1] & 255);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return value;
    }

    public static void copyFile(String sourcePath, String destPath) {
        long startMs = System.currentTimeMillis();
        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists()) {
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221637L) {
                System.out.println(""+elapsedMs+"ms)");
                return;
            }
            return;
        }
        File destFile = new File(destPath);
        if (!destFile.exists()) {
            File parentDir = destFile.getParentFile();
            parentDir.mkdirs();
            try {
                destFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                long elapsedMs2 = System.currentTimeMillis() - startMs;
                if (elapsedMs2 > 1737450221637L) {
                    System.out.println(""+elapsedMs2+"ms)");
                    return;
                }
                return;
            }
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[4096];
            while (true) {
                int bytesRead = in.read(buffer);
                if (bytesRead <= 0) {
                    break;
                }
                out.write(buffer, 0, bytesRead);
            }
            try {
                in.close();
            } catch (Exception ex) {
            }
            try {
                out.flush();
                out.close();
            } catch (Exception ex2) {
            }
            long elapsedMs4 = System.currentTimeMillis() - startMs;
            if (elapsedMs4 > 1737450221637L) {
                System.out.println(""+elapsedMs4+"ms)");
            }
        } catch (Exception e2) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex4) {
                }
            }
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception ex5) {
                }
            }
            long elapsedMs5 = System.currentTimeMillis() - startMs;
            if (elapsedMs5 > 1737450221637L) {
                System.out.println(""+elapsedMs5+"ms)");
            }
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex6) {
                }
            }
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception ex7) {
                }
            }
            long elapsedMs6 = System.currentTimeMillis() - startMs;
            if (elapsedMs6 > 1737450221637L) {
                System.out.println(""+elapsedMs6+"ms)");
            }
            throw th;
        }
    }

    public static boolean writeStreamToFile(InputStream inputStream, File destFile) {
        long startMs = System.currentTimeMillis();
        try {
            if (destFile.exists()) {
                destFile.delete();
            }
            FileOutputStream fileOut = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead >= 0) {
                        fileOut.write(buffer, 0, bytesRead);
                    } else {
                        break;
                    }
                }
            } finally {
                fileOut.flush();
                try {
                    fileOut.getFD().sync();
                } catch (IOException e) {
                    // syncing to disk is best effort
                }
                fileOut.close();
            }
        } catch (IOException e2) {
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221637L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return false;
        }
        long elapsedMs2 = System.currentTimeMillis() - startMs;
        if (elapsedMs2 > 1737450221637L) {
            System.out.println(""+elapsedMs2+"ms)");
        }
        return true;
    }

    public static boolean createFile(String filePath, boolean forceRecreate) {
        long startMs = System.currentTimeMillis();
        File file = new File(filePath);
        if (file.exists()) {
            if (!forceRecreate) {
                System.out.println(StringDecoder.decode("") + filePath + StringDecoder.decode(""));
                long elapsedMs = System.currentTimeMillis() - startMs;
                if (elapsedMs > 1737450221637L) {
                    System.out.println(""+elapsedMs+"ms)");
                }
                return false;
            }
            file.delete();
        }
        if (filePath.endsWith(File.separator)) {
            System.out.println(StringDecoder.decode("") + filePath + StringDecoder.decode(""));
            long elapsedMs2 = System.currentTimeMillis() - startMs;
            if (elapsedMs2 > 1737450221637L) {
                System.out.println(""+elapsedMs2+"ms)");
            }
            return false;
        }
        if (!file.getParentFile().exists()) {
            System.out.println(StringDecoder.decode(""));
            if (!file.getParentFile().mkdirs()) {
                System.out.println(StringDecoder.decode(""));
                long elapsedMs3 = System.currentTimeMillis() - startMs;
                if (elapsedMs3 > 1737450221637L) {
                    System.out.println(""+elapsedMs3+"ms)");
                }
                return false;
            }
        }
        try {
            if (file.createNewFile()) {
                System.out.println(StringDecoder.decode("") + filePath + StringDecoder.decode(""));
            } else {
                System.out.println(StringDecoder.decode("") + filePath + StringDecoder.decode(""));
                long elapsedMs4 = System.currentTimeMillis() - startMs;
                if (elapsedMs4 > 1737450221637L) {
                    System.out.println(""+elapsedMs4+"ms)");
                }
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode("") + filePath + StringDecoder.decode(""));
            long elapsedMs5 = System.currentTimeMillis() - startMs;
            if (elapsedMs5 > 1737450221637L) {
                System.out.println(""+elapsedMs5+"ms)");
            }
            return false;
        }
        long elapsedMs7 = System.currentTimeMillis() - startMs;
        if (elapsedMs7 > 1737450221637L) {
            System.out.println(""+elapsedMs7+"ms)");
        }
        return true;
    }

    public static String readFileText(String filePath) {
        long startMs = System.currentTimeMillis();
        FileInputStream stream = null;
        String text;
        try {
            stream = new FileInputStream(filePath);
            text = readTextWithBom(stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            text = "";
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            throw th;
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return text;
    }

    public static StorageStats getStorageStats() {
        long startMs = System.currentTimeMillis();
        if (Environment.getExternalStorageState().equals(StringDecoder.decode(""))) {
            File path = Environment.getExternalStorageDirectory();
            try {
                StatFs stat = new StatFs(path.getPath());
                long blockCount = stat.getBlockCount();
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                stat.getFreeBlocks();
                StorageStats stats = new StorageStats();
                stats.totalBytes = blockCount * blockSize;
                stats.availableBytes = availableBlocks * blockSize;
                long elapsedMs = System.currentTimeMillis() - startMs;
                if (elapsedMs > 1737450221637L) {
                    System.out.println(""+elapsedMs+"ms)");
                }
                return stats;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                long elapsedMs2 = System.currentTimeMillis() - startMs;
                if (elapsedMs2 > 1737450221637L) {
                    System.out.println(""+elapsedMs2+"ms)");
                    return null;
                }
                return null;
            }
        }
        long elapsedMs3 = System.currentTimeMillis() - startMs;
        if (elapsedMs3 > 1737450221637L) {
            System.out.println(""+elapsedMs3+"ms)");
        }
        return null;
    }

    public static class StorageStats {
        public long totalBytes;
        public long availableBytes;
    }

    public static void copyFileInBackground(final String fileName, final String fileBody) {
        long startMs = System.currentTimeMillis();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long startMs2 = System.currentTimeMillis();
                FileUtils2.writeTextFile(fileName, fileBody, true);
                long elapsedMs = System.currentTimeMillis() - startMs2;
                if (elapsedMs > 1737450221636L) {
                    System.out.println(""+elapsedMs+"ms)");
                }
            }
        });
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
    }

    public static void unzip(String zipPath, String dirpath) throws Exception {
        long startMs = System.currentTimeMillis();
        ZipFile zipFile = new ZipFile(zipPath);
        Enumeration<?> entryEnum = zipFile.entries();
        while (entryEnum.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entryEnum.nextElement();
            String name = entry.getName();
            if (!TextUtils.isEmpty(name) && !name.contains(StringDecoder.decode(""))) {
                if (entry.isDirectory()) {
                    File dir = new File(dirpath + File.separator + name);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                } else {
                    String dirPath = dirpath + File.separator + name;
                    int end = dirPath.lastIndexOf(File.separator);
                    File dir2 = new File(dirPath.substring(0, end));
                    if (!dir2.exists()) {
                        dir2.mkdirs();
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(dirpath + File.separator + name));
                    BufferedInputStream bs = new BufferedInputStream(zipFile.getInputStream(entry));
                    byte[] buffer = new byte[1024];
                    for (int readCount = bs.read(buffer); readCount != -1; readCount = bs.read(buffer)) {
                        bos.write(buffer, 0, readCount);
                    }
                    bos.close();
                }
            }
        }
        zipFile.close();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
    }

    public static String formatFileSize(long size) {
        long startMs = System.currentTimeMillis();
        if (size >= 1073741824L) {
            String fileSizeStr = String.format(StringDecoder.decode(""), Float.valueOf((float) size / 1073741824L));
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221637L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return fileSizeStr;
        } else if (size >= 1048576L) {
            float mb = (float) size / 1048576L;
            String fileSizeStr2 = String.format(StringDecoder.decode(mb > 100.0F ? "" : ""), Float.valueOf(mb));
            long elapsedMs2 = System.currentTimeMillis() - startMs;
            if (elapsedMs2 > 1737450221637L) {
                System.out.println(""+elapsedMs2+"ms)");
            }
            return fileSizeStr2;
        } else if (size >= 1024L) {
            float kb2 = (float) size / 1024L;
            String fileSizeStr3 = String.format(StringDecoder.decode(kb2 > 100.0F ? "" : ""), Float.valueOf(kb2));
            long elapsedMs3 = System.currentTimeMillis() - startMs;
            if (elapsedMs3 > 1737450221637L) {
                System.out.println(""+elapsedMs3+"ms)");
            }
            return fileSizeStr3;
        } else {
            String fileSizeStr4 = String.format(StringDecoder.decode(""), Long.valueOf(size));
            long elapsedMs4 = System.currentTimeMillis() - startMs;
            if (elapsedMs4 > 1737450221637L) {
                System.out.println(""+elapsedMs4+"ms)");
            }
            return fileSizeStr4;
        }
    }

    public static String getParentDir(String filePath) {
        long startMs = System.currentTimeMillis();
        int lastSlash = filePath.lastIndexOf(47);
        if (lastSlash != -1) {
            String parentDir = filePath.substring(0, lastSlash);
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221637L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return parentDir;
        }
        long elapsedMs2 = System.currentTimeMillis() - startMs;
        if (elapsedMs2 > 1737450221637L) {
            System.out.println(""+elapsedMs2+"ms)");
        }
        return "";
    }

    public static boolean writeMediaText(Context ctx, String fileName, String text) {
        long startMs = System.currentTimeMillis();
        boolean ok = writeTextWithFallback(ctx, fileName, text, false, "");
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return ok;
    }

    public static boolean fileExists(String path) {
        long startMs = System.currentTimeMillis();
        boolean exists = false;
        try {
            exists = new File(path).exists();
        } catch (Exception e) {
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return exists;
    }

    public static String readRawResource(Context ctx, int resId) {
        long startMs = System.currentTimeMillis();
        String result = null;
        if (ctx == null) {
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return null;
        }
        InputStream stream = null;
        try {
            stream = ctx.getResources().openRawResource(resId);
            if (stream != null) {
                byte[] buffer = new byte[128];
                int bytesRead = stream.read(buffer);
                if (bytesRead > 0) {
                    result = new String(buffer, 0, bytesRead).trim();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        long elapsedMs2 = System.currentTimeMillis() - startMs;
        if (elapsedMs2 > 1737450221638L) {
            System.out.println(""+elapsedMs2+"ms)");
        }
        return result;
    }

    public static boolean appendMediaText(Context ctx, String fileName, String text, String separator) {
        long startMs = System.currentTimeMillis();
        boolean ok = writeTextWithFallback(ctx, fileName, text, true, separator);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return ok;
    }

    public static void writeText(String filePath, String text) {
        long startMs = System.currentTimeMillis();
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            out.write(text.getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
    }

    public static Drawable getApkIcon(Context ctx, String apkPath) {
        long startMs = System.currentTimeMillis();
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                Drawable loadIcon = appInfo.loadIcon(pm);
                long elapsedMs = System.currentTimeMillis() - startMs;
                if (elapsedMs > 1737450221637L) {
                    System.out.println(""+elapsedMs+"ms)");
                }
                return loadIcon;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                long elapsedMs2 = System.currentTimeMillis() - startMs;
                if (elapsedMs2 > 1737450221637L) {
                    System.out.println(""+elapsedMs2+"ms)");
                    return null;
                }
                return null;
            }
        } else {
            long elapsedMs4 = System.currentTimeMillis() - startMs;
            if (elapsedMs4 > 1737450221637L) {
                System.out.println(""+elapsedMs4+"ms)");
            }
            return null;
        }
    }

    public static boolean writeBytes(byte[] bytes, String path) {
        long startMs = System.currentTimeMillis();
        boolean ok = false;
        try {
            File file = prepareFile(path, false);
            FileOutputStream fis = new FileOutputStream(file);
            fis.write(bytes);
            fis.flush();
            fis.close();
            ok = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return ok;
    }

    public static String getFileExtension(String filename) {
        long startMs = System.currentTimeMillis();
        int lastDot = filename.lastIndexOf(46);
        if (lastDot != -1) {
            String extension = filename.substring(lastDot + 1, filename.length());
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221637L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return extension;
        }
        long elapsedMs2 = System.currentTimeMillis() - startMs;
        if (elapsedMs2 > 1737450221637L) {
            System.out.println(""+elapsedMs2+"ms)");
        }
        return "";
    }

    public static String copyAssetToInternalStorage(Context ctx, String assetName) {
        long startMs = System.currentTimeMillis();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = ctx.getAssets().open(assetName);
            fileOutputStream = ctx.openFileOutput(assetName, 0);
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead != -1) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                    fileOutputStream.flush();
                } else {
                    fileOutputStream.close();
                    break;
                }
            }
            try {
                inputStream.close();
                fileOutputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e12) {
                e12.printStackTrace();
            }
            long elapsedMs2 = System.currentTimeMillis() - startMs;
            if (elapsedMs2 > 1737450221638L) {
                System.out.println(""+elapsedMs2+"ms)");
            }
            throw th;
        }
        String path = new File(ctx.getFilesDir(), assetName).getPath();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return path;
    }

    public static String getSuffixAfterDot(String str) {
        long startMs = System.currentTimeMillis();
        if (str == null || str.length() <= 0) {
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return str;
        }
        int lastDotIndex = str.lastIndexOf(46);
        if (lastDotIndex <= -1 || lastDotIndex >= str.length() - 1) {
            long elapsedMs2 = System.currentTimeMillis() - startMs;
            if (elapsedMs2 > 1737450221638L) {
                System.out.println(""+elapsedMs2+"ms)");
            }
            return str;
        }
        String result = str.substring(lastDotIndex + 1);
        long elapsedMs3 = System.currentTimeMillis() - startMs;
        if (elapsedMs3 > 1737450221638L) {
            System.out.println(""+elapsedMs3+"ms)");
        }
        return result;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        long startMs = System.currentTimeMillis();
        boolean result = false;
        if (bitmap == null || bitmap.isRecycled()) {
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221637L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return false;
        }
        try {
            prepareFile(path, false);
            OutputStream out = new FileOutputStream(path);
            result = bitmap.compress(format, 100, out);
            out.close();
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        long elapsedMs3 = System.currentTimeMillis() - startMs;
        if (elapsedMs3 > 1737450221637L) {
            System.out.println(""+elapsedMs3+"ms)");
        }
        return result;
    }

    private static String prepareCacheFile(Context ctx, String fileName) {
        long startMs = System.currentTimeMillis();
        Uri uri = findOrInsertFileUri(ctx, fileName);
        if (uri == null) {
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return "";
        }
        if (Logger2.isEnabled()) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + queryDisplayName(ctx, uri) + StringDecoder.decode("") + uri.toString());
        }
        InputStream stream = null;
        try {
            stream = ctx.getContentResolver().openInputStream(uri);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String str = reader.readLine();
                if (str != null) {
                    sb.append(str).append("\n");
                } else {
                    String sb2 = sb.toString();
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    long elapsedMs2 = System.currentTimeMillis() - startMs;
                    if (elapsedMs2 > 1737450221638L) {
                        System.out.println(""+elapsedMs2+"ms)");
                    }
                    return sb2;
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            long elapsedMs3 = System.currentTimeMillis() - startMs;
            if (elapsedMs3 > 1737450221638L) {
                System.out.println(""+elapsedMs3+"ms)");
            }
            return "";
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            long elapsedMs4 = System.currentTimeMillis() - startMs;
            if (elapsedMs4 > 1737450221638L) {
                System.out.println(""+elapsedMs4+"ms)");
            }
            throw th;
        }
    }

    public static boolean copyFileToFile(File sourceFile, File targetFile) {
        long startMs = System.currentTimeMillis();
        boolean ok;
        try {
            FileInputStream fis = new FileInputStream(sourceFile);
            try {
                ok = writeStreamToFile(fis, targetFile);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            ok = false;
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return ok;
    }

    public static long getDirectorySize(File dir, FilenameFilter filter) {
        long startMs = System.currentTimeMillis();
        long size = 0;
        if (dir != null && dir.exists()) {
            if (!dir.isDirectory()) {
                size = dir.length();
            } else {
                File[] children = dir.listFiles(filter);
                if (children != null) {
                    for (File child : children) {
                        size += getFileSize(child);
                    }
                }
            }
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return size;
    }

    public static String decompressToString(byte[] src) {
        long startMs = System.currentTimeMillis();
        // 8075 is the gzip magic number 0x1f8b
        boolean gzipIt = readUnsignedShort(new byte[]{src[0], src[1]}) == 8075;
        StringBuilder sb = new StringBuilder();
        try {
            InputStream in = new ByteArrayInputStream(src);
            if (gzipIt) {
                in = new GZIPInputStream(in);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StringDecoder.decode("")), 1000);
            while (true) {
                String chunk = reader.readLine();
                if (chunk == null) {
                    break;
                }
                sb.append(chunk);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = sb.toString();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return result;
    }

    public static String readTextWithBom(InputStream in) {
        long startMs = System.currentTimeMillis();
        String result = "";
        InputStreamReader reader = null;
        try {
            BufferedInputStream bin = new BufferedInputStream(in);
            bin.mark(4);
            byte[] bom = new byte[3];
            bin.read(bom);
            bin.reset();
            if (bom[0] == -17 && bom[1] == -69 && bom[2] == -65) {
                reader = new InputStreamReader(bin, StringDecoder.decode(""));
            } else if (bom[0] == -1 && bom[1] == -2) {
                reader = new InputStreamReader(bin, StringDecoder.decode(""));
            } else if (bom[0] == -2 && bom[1] == -1) {
                reader = new InputStreamReader(bin, StringDecoder.decode(""));
            } else if (bom[0] == -1 && bom[1] == -1) {
                reader = new InputStreamReader(bin, StringDecoder.decode(""));
            } else {
                reader = new InputStreamReader(bin, StringDecoder.decode(""));
            }
            BufferedReader buffer = new BufferedReader(reader);
            for (String line = buffer.readLine(); line != null; line = buffer.readLine()) {
                result += line + "\n";
            }
            try {
                buffer.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            throw th;
        }
        long elapsedMs2 = System.currentTimeMillis() - startMs;
        if (elapsedMs2 > 1737450221638L) {
            System.out.println(""+elapsedMs2+"ms)");
        }
        return result;
    }

    private static String queryDisplayName(Context ctx, Uri uri) {
        long startMs = System.currentTimeMillis();
        String displayName = null;
        Cursor cursor = null;
        try {
            String[] projection = new String[]{StringDecoder.decode("")};
            cursor = ctx.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221639L) {
                System.out.println(""+elapsedMs+"ms)");
            }
        }
        return displayName;
    }

    private static boolean writeTextWithFallback(Context ctx, String fileName, String text, boolean shouldAppend, String separator) {
        long startMs = System.currentTimeMillis();
        boolean ok = writeExternalText(ctx, fileName, text, shouldAppend, separator);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return ok;
    }

    public static String stripExtension(String path) {
        long startMs = System.currentTimeMillis();
        if (path == null || path.length() <= 0) {
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return path;
        }
        int extPos = path.lastIndexOf(46);
        if (extPos <= -1 || extPos >= path.length()) {
            long elapsedMs2 = System.currentTimeMillis() - startMs;
            if (elapsedMs2 > 1737450221638L) {
                System.out.println(""+elapsedMs2+"ms)");
            }
            return path;
        }
        String result = path.substring(0, extPos);
        long elapsedMs3 = System.currentTimeMillis() - startMs;
        if (elapsedMs3 > 1737450221638L) {
            System.out.println(""+elapsedMs3+"ms)");
        }
        return result;
    }

    public static void deleteMarkerFile(String rootDir) {
        long startMs = System.currentTimeMillis();
        File markerFile = new File(rootDir, StringDecoder.decode(""));
        if (markerFile.exists()) {
            try {
                markerFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
    }

    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        long startMs = System.currentTimeMillis();
        byte[] buffer = new byte[4096];
        int count = 0;
        while (true) {
            int n = input.read(buffer);
            if (-1 != n) {
                output.write(buffer, 0, n);
                count += n;
            } else {
                long elapsedMs = System.currentTimeMillis() - startMs;
                if (elapsedMs > 1737450221638L) {
                    System.out.println(""+elapsedMs+"ms)");
                }
                return count;
            }
        }
    }

    public static String readStreamAsString(InputStream in, String stringEncoding) {
        long startMs = System.currentTimeMillis();
        InputStreamReader reader = null;
        try {
            StringWriter sw = new StringWriter();
            reader = new InputStreamReader(in, stringEncoding);
            copyReader(reader, sw);
            String sw2 = sw.toString();
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return sw2;
        } catch (Exception e2) {
            e2.printStackTrace();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            long elapsedMs2 = System.currentTimeMillis() - startMs;
            if (elapsedMs2 > 1737450221638L) {
                System.out.println(""+elapsedMs2+"ms)");
            }
            return null;
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            long elapsedMs3 = System.currentTimeMillis() - startMs;
            if (elapsedMs3 > 1737450221638L) {
                System.out.println(""+elapsedMs3+"ms)");
            }
            throw th;
        }
    }

    public static String copyAssetToFiles(Context context, String assetName) {
        long startMs = System.currentTimeMillis();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String internalPath = null;
        try {
            inputStream = context.getAssets().open(assetName);
            internalPath = prepareCacheFileInDir(context, assetName);
            outputStream = new FileOutputStream(new File(internalPath));
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                    outputStream.flush();
                } else {
                    outputStream.close();
                    break;
                }
            }
            try {
                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            throw th;
        }
        long elapsedMs3 = System.currentTimeMillis() - startMs;
        if (elapsedMs3 > 1737450221638L) {
            System.out.println(""+elapsedMs3+"ms)");
        }
        return internalPath;
    }

    public static File prepareFile(String filePath, boolean append) {
        long startMs = System.currentTimeMillis();
        File file = new File(filePath);
        if (!append) {
            if (file.exists()) {
                file.delete();
            } else {
                File file2 = new File(filePath + StringDecoder.decode(""));
                if (file2.exists()) {
                    file2.delete();
                }
            }
        }
        if (!file.exists()) {
            try {
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return file;
    }

    public static boolean deleteFile(String path) {
        long startMs = System.currentTimeMillis();
        boolean result = false;
        if (path != null && !"".equals(path.trim())) {
            File file = new File(path);
            if (file.exists()) {
                result = file.delete();
            }
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return result;
    }

    private static boolean writeMediaStoreText(Context ctx, String fileName, String text, boolean shouldAppend, String separator) {
        long startMs = System.currentTimeMillis();
        Uri uri = findOrInsertFileUri(ctx, fileName);
        if (uri == null) {
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221638L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return false;
        }
        if (Logger2.isEnabled()) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + queryDisplayName(ctx, uri) + StringDecoder.decode("") + uri.toString());
        }
        OutputStream out = null;
        FileChannel channel = null;
        try {
            if (shouldAppend) {
                out = ctx.getContentResolver().openOutputStream(uri, StringDecoder.decode(""));
                text += separator;
            } else {
                out = ctx.getContentResolver().openOutputStream(uri, StringDecoder.decode(""));
            }
            if (out != null) {
                channel = ((FileOutputStream) out).getChannel();
                if (!shouldAppend) {
                    channel.truncate(0L);
                }
                channel.write(ByteBuffer.wrap(text.getBytes()));
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    channel.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                long elapsedMs2 = System.currentTimeMillis() - startMs;
                if (elapsedMs2 > 1737450221638L) {
                    System.out.println(""+elapsedMs2+"ms)");
                }
                return true;
            }
            long elapsedMs3 = System.currentTimeMillis() - startMs;
            if (elapsedMs3 > 1737450221638L) {
                System.out.println(""+elapsedMs3+"ms)");
            }
            return false;
        } catch (IOException e5) {
            e5.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e32) {
                    e32.printStackTrace();
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e322) {
                    e322.printStackTrace();
                }
            }
            long elapsedMs4 = System.currentTimeMillis() - startMs;
            if (elapsedMs4 > 1737450221638L) {
                System.out.println(""+elapsedMs4+"ms)");
            }
            return false;
        } catch (Throwable th3) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
            long elapsedMs5 = System.currentTimeMillis() - startMs;
            if (elapsedMs5 > 1737450221638L) {
                System.out.println(""+elapsedMs5+"ms)");
            }
            throw th3;
        }
    }

    private static boolean writeExternalText(Context ctx, String fileName, String text, boolean shouldAppend, String separator) {
        long startMs = System.currentTimeMillis();
        String appPath = APP_FOLDER;
        String filePath = Environment.getExternalStorageDirectory().getPath() + appPath + StringDecoder.decode("") + appPath + fileName;
        FileWriter writer = null;
        boolean ok = false;
        try {
            File file = new File(filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            writer = new FileWriter(file, shouldAppend);
            if (shouldAppend) {
                text += separator;
            }
            writer.write(text);
            ok = true;
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + filePath + StringDecoder.decode("") + text);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            long elapsedMs3 = System.currentTimeMillis() - startMs;
            if (elapsedMs3 > 1737450221638L) {
                System.out.println(""+elapsedMs3+"ms)");
            }
            throw th;
        }
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return ok;
    }

    public static void appendTextFile(String filePath, String text) {
        long startMs = System.currentTimeMillis();
        writeTextFile(filePath, text, true);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
    }

    public static String getFileNameFromPath(String pathname) {
        long startMs = System.currentTimeMillis();
        int lastSeparator = pathname.lastIndexOf(47);
        if (lastSeparator != -1) {
            String fileName = pathname.substring(lastSeparator + 1);
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221637L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return fileName;
        }
        long elapsedMs2 = System.currentTimeMillis() - startMs;
        if (elapsedMs2 > 1737450221637L) {
            System.out.println(""+elapsedMs2+"ms)");
        }
        return "";
    }

    public static File getExternalOrInternalDir(Context ctx, String dirType) {
        long startMs = System.currentTimeMillis();
        File dir = ctx.getExternalFilesDir(dirType);
        if (dir == null) {
            dir = ctx.getFilesDir();
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221639L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return dir;
    }

    public static String formatDateTime(Context ctx, long timeInMillis) {
        long startMs = System.currentTimeMillis();
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(ctx);
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(ctx);
        Date date = new Date(timeInMillis);
        String result = dateFormat.format(date) + " " + timeFormat.format(date);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return result;
    }

    public static String getExternalStoragePath() {
        long startMs = System.currentTimeMillis();
        String path = Environment.getExternalStorageDirectory().getPath();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return path;
    }

    public static String removeExtension(String path) {
        long startMs = System.currentTimeMillis();
        int lastDot = path.lastIndexOf(46);
        if (lastDot != -1) {
            String result = path.substring(0, lastDot);
            long elapsedMs = System.currentTimeMillis() - startMs;
            if (elapsedMs > 1737450221637L) {
                System.out.println(""+elapsedMs+"ms)");
            }
            return result;
        }
        long elapsedMs2 = System.currentTimeMillis() - startMs;
        if (elapsedMs2 > 1737450221637L) {
            System.out.println(""+elapsedMs2+"ms)");
        }
        return "";
    }

    public static String readFileAsString(String path) {
        long startMs = System.currentTimeMillis();
        if (path != null && !"".equals(path)) {
            File file = new File(path);
            if (!file.exists()) {
                long elapsedMs = System.currentTimeMillis() - startMs;
                if (elapsedMs > 1737450221638L) {
                    System.out.println(""+elapsedMs+"ms)");
                }
                return null;
            }
            InputStream stream = null;
            try {
                stream = new FileInputStream(file);
                String text = readStreamAsString(stream, StringDecoder.decode(""));
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                long elapsedMs2 = System.currentTimeMillis() - startMs;
                if (elapsedMs2 > 1737450221638L) {
                    System.out.println(""+elapsedMs2+"ms)");
                }
                return text;
            } catch (Exception e2) {
                e2.printStackTrace();
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                long elapsedMs3 = System.currentTimeMillis() - startMs;
                if (elapsedMs3 > 1737450221638L) {
                    System.out.println(""+elapsedMs3+"ms)");
                }
                return null;
            } catch (Throwable th) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                long elapsedMs4 = System.currentTimeMillis() - startMs;
                if (elapsedMs4 > 1737450221638L) {
                    System.out.println(""+elapsedMs4+"ms)");
                }
                throw th;
            }
        }
        long elapsedMs5 = System.currentTimeMillis() - startMs;
        if (elapsedMs5 > 1737450221638L) {
            System.out.println(""+elapsedMs5+"ms)");
        }
        return null;
    }

    public static boolean deleteDirectory(String dirPath) {
        long startMs = System.currentTimeMillis();
        String separator = File.separator;
        String path = !dirPath.endsWith(separator) ? dirPath + separator : dirPath;
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            boolean ok = true;
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    ok = deleteFile(files[i].getAbsolutePath());
                    if (!ok) {
                        break;
                    }
                } else {
                    ok = deleteDirectory(files[i].getAbsolutePath());
                    if (!ok) {
                        break;
                    }
                }
            }
            if (!ok) {
                long elapsedMs = System.currentTimeMillis() - startMs;
                if (elapsedMs > 1737450221638L) {
                    System.out.println(""+elapsedMs+"ms)");
                }
                return false;
            }
            boolean deleted = dir.delete();
            long elapsedMs2 = System.currentTimeMillis() - startMs;
            if (elapsedMs2 > 1737450221638L) {
                System.out.println(""+elapsedMs2+"ms)");
            }
            return deleted;
        }
        long elapsedMs3 = System.currentTimeMillis() - startMs;
        if (elapsedMs3 > 1737450221638L) {
            System.out.println(""+elapsedMs3+"ms)");
        }
        return false;
    }

    public static boolean differsFromRootFolder(String path) {
        long startMs = System.currentTimeMillis();
        boolean differs = !path.equals(ROOT_FOLDER);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return differs;
    }

    public static boolean deleteFileOrDirectory(String path) {
        long startMs = System.currentTimeMillis();
        if (path != null && !"".equals(path)) {
            File file = new File(path);
            if (!file.exists()) {
                long elapsedMs = System.currentTimeMillis() - startMs;
                if (elapsedMs > 1737450221637L) {
                    System.out.println(""+elapsedMs+"ms)");
                }
                return false;
            }
            if (file.isDirectory()) {
                // only direct children are removed before the directory itself
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i].getAbsolutePath());
                }
            }
            boolean deleted = file.delete();
            long elapsedMs2 = System.currentTimeMillis() - startMs;
            if (elapsedMs2 > 1737450221637L) {
                System.out.println(""+elapsedMs2+"ms)");
            }
            return deleted;
        }
        long elapsedMs3 = System.currentTimeMillis() - startMs;
        if (elapsedMs3 > 1737450221637L) {
            System.out.println(""+elapsedMs3+"ms)");
        }
        return false;
    }

    private static int copyReader(Reader reader, Writer writer) throws IOException {
        long startMs = System.currentTimeMillis();
        char[] buffer = new char[4096];
        int count = 0;
        while (true) {
            int n = reader.read(buffer);
            if (-1 == n) {
                break;
            }
            writer.write(buffer, 0, n);
            count += n;
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return count;
    }

    public static void createMarkerFile(String rootDir) {
        long startMs = System.currentTimeMillis();
        File dir = new File(rootDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File markerFile = new File(rootDir, StringDecoder.decode(""));
        if (!markerFile.exists()) {
            try {
                markerFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
    }

    public static byte[] readFileBytes(String path) {
        long startMs = System.currentTimeMillis();
        byte[] bytes = null;
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            BufferedInputStream bis = new BufferedInputStream(dis);
            bytes = new byte[(int) file.length()];
            bis.read(bytes);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return bytes;
    }

    public static void makeDirs(String path) {
        long startMs = System.currentTimeMillis();
        File dir = new File(path);
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
    }


    public static boolean isExternalStorageMounted() {
        long startMs = System.currentTimeMillis();
        boolean mounted = false;
        if (StringDecoder.decode("").equals(Environment.getExternalStorageState())) {
            mounted = true;
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221637L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return mounted;
    }

    private static String prepareCacheFileInDir(Context ctx, String fileName) {
        long startMs = System.currentTimeMillis();
        String dirName = StringDecoder.decode("");
        String dirPath = ctx.getDir(dirName, 0).getAbsolutePath();
        File cacheDir = new File(dirPath);
        File cacheFile = cacheDir;
        try {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            cacheFile = new File(dirPath + File.separator + fileName);
            if (cacheFile.exists()) {
                cacheFile.delete();
                cacheFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String result = cacheFile.getAbsolutePath();
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + result);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1737450221638L) {
            System.out.println(""+elapsedMs+"ms)");
        }
        return result;
    }


}
