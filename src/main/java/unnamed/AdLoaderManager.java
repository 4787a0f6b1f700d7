package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoaderManager {
    public static final String TAG = StringDecoder.decode("");
    private static volatile long lastUpdateTime = 0L;
    public static String adScene = "";
    public static String adSource = "";
    // Guards against overlapping runs of loadAds
    private static final AtomicBoolean isSyncing = new AtomicBoolean();

    // Marks every loader in the given sources that matches scene, position and source, and collects it by key
    private static void collectMatchingLoaders(Collection<? extends SortedSet<LoaderSlot>> sources, String targetScene, String targetSource, String targetPosition, ArrayMap<String, AdLoader> resultMap, String sourceLayer) {
        long startTime = System.currentTimeMillis();
        boolean hasMatched = false;
        
        if (sources == null || sources.isEmpty()) {
            Logger2.w(TAG, StringDecoder.decode("") + sourceLayer + StringDecoder.decode(""));
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
                System.out.println(elapsedMs + "ms)");
                return;
            }else {
                return;
            }
        }

        Iterator<? extends SortedSet<LoaderSlot>> iterator = sources.iterator();
        
        while(iterator.hasNext()) {
            SortedSet<LoaderSlot> slotSet = iterator.next();
            if (slotSet == null) continue;
            
            Iterator<LoaderSlot> slotIterator = slotSet.iterator();
            while(slotIterator.hasNext()) {
                LoaderSlot slot = slotIterator.next();
                if (slot == null) continue;
                
                AdLoader loader = slot.loader;
                if (loader == null) continue;
                
                String loaderPosition = loader.getPositionId();
                String loaderSource = loader.getAdConfig().getSourceName();
                
                if (targetScene.equals(loader.getScene()) && 
                    targetPosition.equals(loaderPosition) && 
                    targetSource.equals(loaderSource)) {
                    
                    String loaderKey;
                    if (TextUtils.isEmpty(loader.getAdTag())) {
                        loaderKey = loader.getLoaderName();
                    } else {
                        loaderKey = loader.getAdTag();
                    }
                    
                    Logger2.d(TAG, StringDecoder.decode("") + sourceLayer + 
                                    StringDecoder.decode("") + loaderKey + 
                                    StringDecoder.decode("") + loader.getPositionId() + 
                                    StringDecoder.decode("") + loaderSource);
                    
                    loader.setPending(true);
                    loader.setState(8);
                    resultMap.put(loaderKey, loader);
                    hasMatched = true;
                }
            }
        }
        
        if (!hasMatched) {
            Logger2.i(TAG, StringDecoder.decode("") + sourceLayer + 
                            StringDecoder.decode("") + 
                            targetSource + StringDecoder.decode(""));
        }
        
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1737450220177L){
        System.out.println(elapsedMs + "ms)");
        }
    }

    public static void init() {
        long startTime = System.currentTimeMillis();
        Logger2.i(TAG, StringDecoder.decode(""));
        
        BackgroundExecutor.execute(() -> {
            long asyncStartTime = System.currentTimeMillis();
            lastUpdateTime = TimeUtil.now();
            logLoaderCount();
            ConfigManager2.getInstance().refresh();
            long elapsedMs = System.currentTimeMillis() - asyncStartTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
        });
        
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1737450220177L){
        System.out.println(elapsedMs + "ms)");
        }
    }

    public static void loadAds(Context context, String scene, String adType, String positionId, int adCount, boolean forceEnable) {
        long startTime = System.currentTimeMillis();
        if (!isPlacementAllowed(scene, adCount, forceEnable) || TextUtils.isEmpty(adType)) {
            if (!TextUtils.isEmpty(adType)) {
                Logger2.i(TAG, StringDecoder.decode("") + scene + StringDecoder.decode("") + adCount + StringDecoder.decode("") + (forceEnable ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode(""));
            }
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
            return;
        }
        
        Logger2.i(TAG, StringDecoder.decode("") + positionId + StringDecoder.decode("") + adType);
        
        if (isSyncing.compareAndSet(false, true)) {
            ArrayMap<String, AdLoader> matchingLoaders = new ArrayMap<>();
            
            Logger2.i(TAG, StringDecoder.decode(""));
            collectMatchingLoaders(AdLoaderCache.getInstance().getLoaderSets(), scene, adType, positionId, matchingLoaders, StringDecoder.decode(""));
            
            Logger2.i(TAG, StringDecoder.decode(""));
            collectMatchingLoaders(AdLoaderCache.getInstance().getLoaderSets(), scene, adType, positionId, matchingLoaders, StringDecoder.decode(""));
            
            Logger2.i(TAG, StringDecoder.decode(""));
            collectMatchingLoaders(AdLoaderCache.getInstance().getLoaderSets(), scene, adType, positionId, matchingLoaders, StringDecoder.decode(""));
            
            Logger2.i(TAG, StringDecoder.decode(""));
            collectMatchingLoaders(AdLoaderCache.getInstance().getLoaderSets(), scene, adType, positionId, matchingLoaders, StringDecoder.decode(""));
            
            requestMatchedLoaders(context, matchingLoaders);
            isSyncing.set(false);
            Logger2.i(TAG, StringDecoder.decode(""));
        } else {
            Logger2.i(TAG, StringDecoder.decode(""));
        }
        
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1737450220177L){
        System.out.println(elapsedMs + "ms)");
        }
    }

    private static boolean isLoaderValid(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        if (loader == null || loader.getController() == null) {
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
            return false;
        }
        
        AdLoadController controller = loader.getController();
        
        if (controller.isAdAvailable()) {
            Logger2.w(TAG, StringDecoder.decode("") + loader.getLoaderName() + 
                            StringDecoder.decode("") + loader.getPositionId() + 
                            StringDecoder.decode(""));
            
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
            return false;
        }
        
        if (controller.isBit1024Set()) {
            Logger2.w(TAG, StringDecoder.decode("") + loader.getLoaderName() + 
                            StringDecoder.decode("") + loader.getPositionId() + 
                            StringDecoder.decode(""));
            
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
            return false;
        }
        
        if (controller.isLoadPending()) {
            Logger2.w(TAG, StringDecoder.decode("") + loader.getLoaderName() + 
                            StringDecoder.decode("") + loader.getPositionId() + 
                            StringDecoder.decode(""));
            
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
            return false;
        }
        
        if (AdLoaderCache.getInstance().hasLoader(controller.getPositionId2())) {
            Logger2.w(TAG, StringDecoder.decode("") + loader.getLoaderName() + 
                            StringDecoder.decode("") + loader.getPositionId() + 
                            StringDecoder.decode(""));
            
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
            return false;
        }
        
        boolean isAdDisplayed = controller.isAdShowing();
        if (!isAdDisplayed && 
            AdLoaderCache.getInstance().hasLoader(controller.getStateLabel())) {
            Logger2.w(TAG, StringDecoder.decode("") + loader.getLoaderName() + 
                            StringDecoder.decode("") + loader.getPositionId() + 
                            StringDecoder.decode(""));
            
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
            return false;
        }
        
        if (AdLoaderCache.getInstance().hasLoader(controller.getStatusText())) {
            Logger2.w(TAG, StringDecoder.decode("") + loader.getLoaderName() + 
                            StringDecoder.decode("") + loader.getPositionId() + 
                            StringDecoder.decode(""));
            
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
            return false;
        }
        
        if (AdLoaderCache.getInstance().hasLoader(controller.getStateText())) {
            Logger2.w(TAG, StringDecoder.decode("") + loader.getLoaderName() + 
                            StringDecoder.decode("") + loader.getPositionId() + 
                            StringDecoder.decode(""));
            
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
            return false;
        }
        
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1737450220177L){
        System.out.println(elapsedMs + "ms)");
        }
        return true;
    }

    private static void requestLoader(Context context, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (context == null || loader == null) {
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
            return;
        }
        
        Logger2.w(TAG, StringDecoder.decode("") + loader.getLoaderName() + 
                        StringDecoder.decode(""));
        
        AdInfo2 adInfo = new AdInfo2(loader.getLoaderName());
        new AdLoadController(context, adInfo).start();
        
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1737450220177L){
        System.out.println(elapsedMs + "ms)");
        }
    }

    private static void requestMatchedLoaders(Context context, ArrayMap<String, AdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders == null || loaders.isEmpty()) {
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220177L){
            System.out.println(elapsedMs + "ms)");
            }
            return;
        }
        
        boolean hasValidLoader = false;
        
        Set<String> loaderKeys = loaders.keySet();
        for (String key : loaderKeys) {
            AdLoader loader = loaders.get(key);
            if (loader != null && isLoaderValid(loader)) {
                hasValidLoader = true;
                requestLoader(context, loader);
            }
        }
        
        if (!hasValidLoader) {
            Logger2.i(TAG, StringDecoder.decode(""));
        }
        
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1737450220177L){
        System.out.println(elapsedMs + "ms)");
        }
    }

    public static void recordEvent(String eventType, String eventName, String scene) {
        long startTime = System.currentTimeMillis();
        ConfigManager2.getInstance().recordEvent(eventType, eventName, scene);
        
        verifyAndRefresh();
        
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1737450220176L){
        System.out.println(elapsedMs + "ms)");
        }
    }

    public static boolean isEnabled(String eventType, String eventName) {
        long startTime = System.currentTimeMillis();
        boolean result = ConfigManager2.getInstance().isEnabled(eventType, eventName);
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1737450220176L){
        System.out.println(elapsedMs + "ms)");
        }
        return result;
    }

    public static boolean isPlacementAllowed(String scene, int type, boolean checkEnabled) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(scene) || type <= 0) {
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220176L){
            System.out.println(elapsedMs + "ms)");
            }
            return false;
        }
        
        AdConfig4 configInfo = AdConfigCache.loadStrategyConfig();
        if (configInfo == null) {
            long elapsedMs = System.currentTimeMillis() - startTime;
            if (elapsedMs > 1737450220176L){
            System.out.println(elapsedMs + "ms)");
            }
            return false;
        }
        
        AdConfig4.CacheStrategy strategy = null;
        if (configInfo.cacheStrategy != null) {
            strategy = configInfo.cacheStrategy;
        }
        
        List<AdConfig4.PlacementItem> placements = null;
        if (strategy != null) {
            placements = strategy.placements;
        }
        
        if (placements != null && !placements.isEmpty()) {
            for (AdConfig4.PlacementItem placement : placements) {
                if (scene.equals(placement.positionId) && 
                    placement.types != null && 
                    placement.types.contains(type)) {
                    if (!checkEnabled) {
                        long elapsedMs = System.currentTimeMillis() - startTime;
                        if (elapsedMs > 1737450220176L){
                        System.out.println(elapsedMs + "ms)");
                        }
                        return true;
                    }
                    
                    if (!placement.enabled) {
                        long elapsedMs = System.currentTimeMillis() - startTime;
                        if (elapsedMs > 1737450220176L){
                        System.out.println(elapsedMs + "ms)");
                        }
                        return false;
                    }
                    
                    long elapsedMs = System.currentTimeMillis() - startTime;
                    if (elapsedMs > 1737450220176L){
                    System.out.println(elapsedMs + "ms)");
                    }
                    return true;
                }
            }
        }
        
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1737450220176L){
        System.out.println(elapsedMs + "ms)");
        }
        return false;
    }

    // Re-runs init when the last update was not on the current day
    private static void verifyAndRefresh() {
        long startTime = System.currentTimeMillis();
        if (!TimeUtil.isSameDay(lastUpdateTime, TimeUtil.now())) {
            Logger2.i(TAG, StringDecoder.decode(""));
            init();
        }
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1737450220177L){
        System.out.println(elapsedMs + "ms)");
        }
    }

    private static void logLoaderCount() {
        long startTime = System.currentTimeMillis();
        int loaderCount = ConfigManager2.getInstance().getCount();
        Logger2.i(TAG, StringDecoder.decode("") + loaderCount + StringDecoder.decode(""));
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1737450220177L){
        System.out.println(elapsedMs + "ms)");
        }
    }
}
