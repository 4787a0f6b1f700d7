package unnamed;

import com.bytedance.applog.oneid.IDBindCallback;

public final class FailNotifier implements Runnable {
   public final IDBindCallback callback;
   public final int code;
   public final String message;

   public FailNotifier(IDBindCallback callback, int code, String message) {
      this.callback = callback;
      this.code = code;
      this.message = message;
   }

   @Override
   public final void run() {
      this.callback.onFail(this.code, this.message);
   }
}
