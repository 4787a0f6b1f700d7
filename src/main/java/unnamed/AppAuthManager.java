package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppAuthManager {

    private static final String TAG = StringDecoder.decode("");
    private boolean unusable = false;
    private boolean unusableNoticeShown = false;
    private boolean kicked;
    private boolean tipAllowed;
    private AdConfig2 response;
    private Activity currentActivity;
    private AuthListener callback;
    private List<AccessCallback> pendingCallbacks;
    private List<AccessCallback> deferredCallbacks;
    private static AppAuthManager instance;

    public static AppAuthManager getInstance() {
        long l=System.currentTimeMillis();
        if (instance == null) {
            synchronized (AppAuthManager.class) {
                if (instance == null) {
                    instance = new AppAuthManager();
                }
            }
        }
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
        return instance;
    }

    private AppAuthManager() {
        this.unusable = new PrefStore(AppContextHolder.getApplication(), StringDecoder.decode("")).getBoolean(StringDecoder.decode(""), false);
        PrefStore store = new PrefStore(AppContextHolder.getApplication(), StringDecoder.decode(""));
        this.kicked = store.getBoolean(StringDecoder.decode(""), false);
        this.tipAllowed = store.getBoolean(StringDecoder.decode(""), false);
        this.pendingCallbacks = Collections.synchronizedList(new ArrayList<AccessCallback>());
        this.deferredCallbacks = Collections.synchronizedList(new ArrayList<AccessCallback>());
    }

    public void checkAccess(AccessCallback callback) {
        long l=System.currentTimeMillis();
        Logger2.log(TAG, StringDecoder.decode("") + this.unusable);
        if (this.unusable) {
            this.showUnusableNotice();
            callback.onResult(true);
        } else if (this.kicked) {
            if (this.tipAllowed) {
                this.deferredCallbacks.add(callback);
            }
            this.showLogoutTip();
            callback.onResult(true);
        } else if (SplashAdManager.getInstance().isTermsAccepted()) {
            Logger2.log(TAG, StringDecoder.decode(""));
            callback.onResult(false);
        } else if (DeviceInfo3.isNetworkConnected(AppContextHolder.getApplication().getApplicationContext()) && this.response == null && !PrivacyManager.getInstance().isAccepted()) {
            this.pendingCallbacks.add(callback);
            Logger2.log(TAG, StringDecoder.decode(""));
        } else {
            Logger2.log(TAG, StringDecoder.decode(""));
            callback.onResult(false);
        }
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
    }

    public boolean isBlocked() {
        long l=System.currentTimeMillis();
        boolean result = this.unusable || this.kicked;
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
        return result;
    }

    public void updateFlags(boolean kicked, boolean tipAllowed, long autoLogoutMs) {
        long l=System.currentTimeMillis();
        this.kicked = kicked;
        this.tipAllowed = tipAllowed;
        ConfigManager.getInstance(AppContextHolder.getApplication()).saveFlags(kicked, tipAllowed, autoLogoutMs);
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
    }

    public void setNoticeShown(boolean shown) {
        long l=System.currentTimeMillis();
        this.unusableNoticeShown = shown;
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
    }

    public void reset(boolean success) {
        long l=System.currentTimeMillis();
        if (success) {
            if (this.currentActivity != null) {
                PrivacyManager.getInstance().requestConsent(this.currentActivity, this.callback);
            } else {
                for (AccessCallback cb : this.deferredCallbacks) {
                    cb.onFailed();
                }
            }
        }
        this.deferredCallbacks.clear();
        this.currentActivity = null;
        this.callback = null;
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
    }

    public void attach(Activity activity, AuthListener callback) {
        long l=System.currentTimeMillis();
        if (this.unusable) {
            long o=System.currentTimeMillis();
            if (o-l>1737450220296L){
                System.out.println((o-l)+"ms)");
            }
            return;
        }
        if (!this.tipAllowed) {
            long o=System.currentTimeMillis();
            if (o-l>1737450220296L){
                System.out.println((o-l)+"ms)");
            }
            return;
        }
        this.currentActivity = activity;
        this.callback = callback;
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
    }

    public boolean isNoticeShown() {
        long l=System.currentTimeMillis();
        boolean result = this.unusableNoticeShown;
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
        return result;
    }

    public void handleResponse(AdConfig2 resp) {
        long l=System.currentTimeMillis();
        Logger2.log(TAG, StringDecoder.decode(""));
        if (resp != null && resp.code == 200) {
            this.response = resp;
            this.saveStatus(resp.unusable);
            this.applyResponseFlags(resp);
            if (this.pendingCallbacks != null && this.pendingCallbacks.size() > 0) {
                boolean success = false;
                if (resp.unusable) {
                    this.showUnusableNotice();
                } else if (resp.logout) {
                    if (this.tipAllowed) {
                        for (AccessCallback cb : this.pendingCallbacks) {
                            this.deferredCallbacks.add(cb);
                        }
                    }
                    this.showLogoutTip();
                }
                if (resp.unusable || resp.logout) {
                    success = true;
                }
                this.dispatchPending(success);
            }
        } else {
            this.dispatchPending(false);
            Logger2.log(TAG, StringDecoder.decode("") + (resp != null ? String.valueOf(resp.code) : "null"));
        }
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
    }

    private void saveStatus(boolean unusable) {
        long l=System.currentTimeMillis();
        this.unusable = unusable;
        PrefStore store = new PrefStore(AppContextHolder.getApplication(), StringDecoder.decode(""));
        store.putBoolean(StringDecoder.decode(""), unusable);
        store.putValue(StringDecoder.decode(""), response.token);
        store.putValue(StringDecoder.decode(""), response.expiry);
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
    }

    private void applyResponseFlags(AdConfig2 resp) {
        long l=System.currentTimeMillis();
        this.updateFlags(resp.logout, resp.showTip, resp.durationMillis != null ? resp.durationMillis : 0L);
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
    }

    private void dispatchPending(boolean access) {
        long l=System.currentTimeMillis();
        for (AccessCallback cb : this.pendingCallbacks) {
            cb.onResult(access);
        }
        this.pendingCallbacks.clear();
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
    }

    private void showUnusableNotice() {
        long l=System.currentTimeMillis();
        Logger2.log(TAG, StringDecoder.decode(""));
        this.unusableNoticeShown = true;
        AppUnusableNoticeActivity.start(AppContextHolder.getApplication());
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
    }

    private void showLogoutTip() {
        long l=System.currentTimeMillis();
        Logger2.log(TAG, StringDecoder.decode(""));
        this.unusableNoticeShown = true;
        LogoutTipActivity.start(AppContextHolder.getApplication());
        long o=System.currentTimeMillis();
        if (o-l>1737450220296L){
            System.out.println((o-l)+"ms)");
        }
    }
}
