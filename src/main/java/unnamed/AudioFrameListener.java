package unnamed;

public interface AudioFrameListener {
    void onAudioData(long timestamp, float[] audioBuffer);
    void onFlush();
}
