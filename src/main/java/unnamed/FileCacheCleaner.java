package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class FileCacheCleaner {

    public final ArrayList<String> tempFiles = new ArrayList<String>();

    public final void deleteCacheFile(String fileDir, String fileName) {
        if (TextUtils.isEmpty(fileDir)) {
            return;
        }
        String netFileName = PathUtils.newBuilder(fileDir).append(File.separator).append(fileName).append(".dat").toString();
        File netFile = new File(netFileName);
        if (netFile.exists()) {
            netFile.delete();
        }
    }

}
