package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

public final class NoisyAudioManager {

    private final Context context;
    private final NoisyReceiver receiver;
    private boolean registered;

    public NoisyAudioManager(Context context, Handler handler, NoisyListener listener) {
        // 确保获取应用上下文
        this.context = context.getApplicationContext();
        this.receiver = new NoisyReceiver(handler, listener);
    }

    public void setRegistered(boolean shouldRegister) {
        if (shouldRegister && !registered) {
            // 注册广播接收器
            context.registerReceiver(receiver,
                    new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            registered = true;
        } else if (!shouldRegister && registered) {
            // 注销广播接收器
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public final class NoisyReceiver extends BroadcastReceiver implements Runnable {

        private final Handler handler;
        private final NoisyListener listener;

        public NoisyReceiver(Handler handler, NoisyListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 检查广播动作
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // 将 run 方法提交到 handler 的消息队列
                handler.post(this);
            }
        }

        @Override
        public void run() {
            // 确保仍然注册监听器
            if (registered) {
                listener.onAudioBecomingNoisy();
            }
        }
    }

    // 监听器接口
    public interface NoisyListener {
        void onAudioBecomingNoisy();
    }
}
