package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class StrategyManager {

    private final Context context;


    private StrategyDownloader downloader = new StrategyDownloader();

    private StrategyManager(Context context) {
        this.context = context;
    }

    public static StrategyManager getInstance() {
        long time = System.currentTimeMillis();
        if (instance == null) {
            instance = new StrategyManager(AppCore.getApplication());
        }

        StrategyManager manager = instance;
        time = System.currentTimeMillis() - time;
        if (time > 1737450219925L) {
            System.out.println(time + "ms)");
        }

        return manager;
    }

    // Looks up the cached strategy tables for the given name, first in the primary then in the secondary items
    private ArrayList<AdConfigData.StrategyTable> findStrategyTables(AdConfigData config, String name) {
        long time = System.currentTimeMillis();
        if (config == null) {
            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

            return null;
        } else {
            Iterator iterator;
            if (config.getPrimaryItems() != null && config.getPrimaryItems().size() > 0) {
                iterator = config.getPrimaryItems().iterator();

                while (iterator.hasNext()) {
                    AdConfigData.StrategyItem item = (AdConfigData.StrategyItem) iterator.next();
                    if (name.equals(item.getName())) {
                        ArrayList tables = item.getTables();
                        time = System.currentTimeMillis() - time;
                        if (time > 1737450219925L) {
                            System.out.println(time + "ms)");
                        }

                        return tables;
                    }
                }
            }

            if (config.getSecondaryItems() != null && config.getSecondaryItems().size() > 0) {
                iterator = config.getSecondaryItems().iterator();

                while (iterator.hasNext()) {
                    AdConfigData.AdShowRecord record = (AdConfigData.AdShowRecord) iterator.next();
                    if (name.equals(record.getName())) {
                        ArrayList tables = record.getTables();
                        time = System.currentTimeMillis() - time;
                        if (time > 1737450219925L) {
                            System.out.println(time + "ms)");
                        }

                        return tables;
                    }
                }
            }

            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

            return null;
        }
    }

    // Adds each pending record the result lacks and downloads the strategies of those without tables
    private void downloadStrategies(final List<AdConfigData.AdShowRecord> result, final List<AdConfigData.AdShowRecord> todo) {
        long time = System.currentTimeMillis();
        if (todo.size() == 0) {
            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

        } else {
            final CountDownLatch latch = new CountDownLatch(todo.size());
            final long startTime = System.currentTimeMillis();
            Iterator iterator = todo.iterator();

            while (iterator.hasNext()) {
                final AdConfigData.AdShowRecord record = (AdConfigData.AdShowRecord) iterator.next();
                final String url = record.getUrl();
                final String name = record.getName();
                if (!result.contains(record)) {
                    result.add(record);
                }
                if (record.getTables() != null && record.getTables().size() > 0) {
                    latch.countDown();
                } else {
                    this.downloader.download(name, url, new ResultCallback3() {
                        @Override
                        public void onFail(String message) {
                            long callbackTime = System.currentTimeMillis();
                            latch.countDown();
                            callbackTime = System.currentTimeMillis() - callbackTime;
                            if (callbackTime > 1737450219924L) {
                                System.out.println(callbackTime + "ms)");
                            }
                        }

                        @Override
                        public void onSuccess(Object data) {
                            long callbackTime = System.currentTimeMillis();
                            this.handleResult((String) data);
                            callbackTime = System.currentTimeMillis() - callbackTime;
                            if (callbackTime > 1737450219924L) {
                                System.out.println(callbackTime + "ms)");
                            }
                        }

                        public void handleResult(String data) {
                            long callbackTime = System.currentTimeMillis();
                            latch.countDown();
                            StrategyManager.this.applyStrategy(name, url);
                            callbackTime = System.currentTimeMillis() - callbackTime;
                            if (callbackTime > 1737450219924L) {
                                System.out.println(callbackTime + "ms)");
                            }
                        }
                    });
                }
            }

            // Waits up to 30 seconds for all downloads and logs the outcome
            MainThreadRunner.execute(() -> {
                long taskTime = System.currentTimeMillis();

                try {
                    boolean finished = latch.await(30L, TimeUnit.SECONDS);
                    long elapsed = System.currentTimeMillis() - startTime;
                    Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + (finished ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("") + latch.getCount() + StringDecoder.decode("") + elapsed + StringDecoder.decode(""));
                } catch (InterruptedException e) {
                }

                taskTime = System.currentTimeMillis() - taskTime;
                if (taskTime > 1737450219925L) {
                    System.out.println(taskTime + "ms)");
                }

            });
            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

        }
    }

    public boolean deleteFile(File file) {
        long time = System.currentTimeMillis();
        if (file != null && file.exists()) {
            try {
                boolean deleted = file.delete();
                time = System.currentTimeMillis() - time;
                if (time > 1737450219925L) {
                    System.out.println(time + "ms)");
                }

                return deleted;
            } catch (Exception e) {
                Logger2.warn((String) null, StringDecoder.decode("") + file.getAbsoluteFile());
            }
        }

        time = System.currentTimeMillis() - time;
        if (time > 1737450219925L) {
            System.out.println(time + "ms)");
        }

        return false;
    }

    public void saveItem(AdConfigData.AdShowRecord record) {
        long time = System.currentTimeMillis();
        AdConfigCache.saveAdShowRecord(record);
        time = System.currentTimeMillis() - time;
        if (time > 1737450219925L) {
            System.out.println(time + "ms)");
        }

    }

    public void setDownloader(StrategyDownloader downloader) {
        long time = System.currentTimeMillis();
        this.downloader = downloader;
        time = System.currentTimeMillis() - time;
        if (time > 1737450219925L) {
            System.out.println(time + "ms)");
        }

    }

    @WorkerThread
    public void processRemoteConfigs(JSONArray configs, ResultListener<List<AdConfigData.AdShowRecord>> callback) {
        long time = System.currentTimeMillis();
        if (configs != null && configs.length() != 0) {
            ArrayList pending = new ArrayList();
            ArrayList all = new ArrayList();
            AdConfigData config = AdConfigCache.getAdConfigData();

            for (int i = 0; i < configs.length(); ++i) {
                AdConfigData.AdShowRecord record = JSON.parseObject(configs.optJSONObject(i).toString(), AdConfigData.AdShowRecord.class);
                ArrayList tables = this.findStrategyTables(config, record.getName());
                if (tables != null && tables.size() > 0) {
                    record.setTables(tables);
                    all.add(record);
                } else {
                    if (tables == null) {
                        Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + record.getName() + StringDecoder.decode(""));
                    } else {
                        Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + record.getName() + StringDecoder.decode(""));
                    }

                    pending.add(record);
                    all.add(record);
                }
            }

            callback.onResult(all);
            if (pending.size() > 0) {
                this.downloadStrategies(all, pending);
            }

            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

        } else {
            if (callback != null) {
                callback.onResult(null);
            }

            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

        }
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String name) throws Exception {
        long time = System.currentTimeMillis();
        File file = this.getStrategyFile(name);
        if (!file.exists() || !file.canRead()) {
            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

            return null;
        } else {
            AdAutoStrategyProto.AdAutoStrategy strategy = this.parseStrategy(file);
            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

            return strategy;
        }
    }

    public File getStrategyFile(String name) {
        long time = System.currentTimeMillis();
        File rootDir = FileUtils2.getExternalOrInternalDir(this.context, rootDirTag);
        File strategyDir = new File(rootDir, strategyDirName);
        if (!strategyDir.exists()) {
            strategyDir.mkdirs();
        }

        File file = new File(strategyDir, name);
        time = System.currentTimeMillis() - time;
        if (time > 1737450219925L) {
            System.out.println(time + "ms)");
        }

        return file;
    }

    @WorkerThread
    public void processLocalConfigs(ArrayList<AdConfigData.AdShowRecord> records, ResultListener<List<AdConfigData.AdShowRecord>> callback) {
        long time = System.currentTimeMillis();
        if (records != null && records.size() != 0) {
            ArrayList pending = new ArrayList();
            ArrayList all = new ArrayList();
            AdConfigData config = AdConfigCache.getAdConfigData();

            for (int i = 0; i < records.size(); ++i) {
                AdConfigData.AdShowRecord record = records.get(i);
                ArrayList tables = this.findStrategyTables(config, record.getName());
                if (tables != null && tables.size() > 0) {
                    record.setTables(tables);
                    all.add(record);
                } else {
                    if (tables == null) {
                        Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + record.getName() + StringDecoder.decode(""));
                    } else {
                        Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + record.getName() + StringDecoder.decode(""));
                    }

                    pending.add(record);
                    all.add(record);
                }
            }

            callback.onResult(all);
            if (pending.size() > 0) {
                this.downloadStrategies(all, pending);
            }

            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

        } else {
            if (callback != null) {
                callback.onResult(new ArrayList());
            }

            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

        }
    }

    // Stores the downloaded strategy, or asks the downloader to fetch it again when it is missing or empty
    public void applyStrategy(String name, String url) {
        long time = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy strategy = null;

        try {
            strategy = this.loadStrategy(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (strategy != null && strategy.getAdAutoStrategyTablesList() != null && strategy.getAdAutoStrategyTablesList().size() > 0) {
            AdConfigData.AdShowRecord record = StrategyFactory.create(strategy);
            record.setStrategyId(name);
            record.setUrl(url);
            AdConfigCache.saveAdShowRecord(record);
        } else {
            Logger2.warn(StringDecoder.decode(""), StringDecoder.decode("") + name);
            this.downloader.retryDownload(name, url);
        }

        time = System.currentTimeMillis() - time;
        if (time > 1737450219925L) {
            System.out.println(time + "ms)");
        }

    }

    public File getExistingFile(String name) {
        long time = System.currentTimeMillis();
        File file = this.getStrategyFile(name);
        if (file.exists() && file.canRead()) {
            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

            return file;
        } else {
            time = System.currentTimeMillis() - time;
            if (time > 1737450219925L) {
                System.out.println(time + "ms)");
            }

            return null;
        }
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategy(File file) throws Exception {
        long time = System.currentTimeMillis();
        FileInputStream input = new FileInputStream(file);
        AdAutoStrategyProto.AdAutoStrategy strategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(input);
        time = System.currentTimeMillis() - time;
        if (time > 1737450219925L) {
            System.out.println(time + "ms)");
        }

        return strategy;
    }

    private static final String strategyDirName = StringDecoder.decode("");
    private static final String rootDirTag = null;
    private static StrategyManager instance;
}
