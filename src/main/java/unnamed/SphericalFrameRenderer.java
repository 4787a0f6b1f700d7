package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.GlUtil;
import com.google.android.exoplayer2.video.spherical.Projection;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SphericalFrameRenderer implements FrameMetadataListener, AudioFrameListener {

    private final AtomicBoolean frameAvailable;
    private final AtomicBoolean identityPending;
    private final SphereRenderer sceneRenderer;
    private final OrientationTracker orientationTracker;
    private final TimestampedQueue<Long> timestampQueue;
    private final TimestampedQueue<Projection> projectionQueue;
    private final float[] textureMatrix;
    private final float[] mvpMatrix;
    private @Nullable byte[] projectionData;
    private volatile int defaultStereoMode;
    private int currentStereoMode;

    private @Nullable SurfaceTexture surfaceTexture;
    private int textureId;

    public SphericalFrameRenderer() {
        frameAvailable = new AtomicBoolean();
        identityPending = new AtomicBoolean(true);
        sceneRenderer = new SphereRenderer();
        orientationTracker = new OrientationTracker();
        timestampQueue = new TimestampedQueue<>();
        projectionQueue = new TimestampedQueue<>();
        textureMatrix = new float[16];
        mvpMatrix = new float[16];
        defaultStereoMode = 0;
        currentStereoMode = -1;
    }

    private void onFrameAvailable(SurfaceTexture unused) {
        frameAvailable.set(true);
    }

    private void updateProjection(
            @Nullable byte[] data, int stereoMode, long timeUs) {
        byte[] oldData = projectionData;
        int oldStereoMode = currentStereoMode;
        projectionData = data;
        // -1 means no stereo mode was given, so the default one is used.
        currentStereoMode = stereoMode == -1 ? defaultStereoMode : stereoMode;

        if (oldStereoMode == currentStereoMode && Arrays.equals(oldData, projectionData)) {
            // Projection has not changed.
            return;
        }

        @Nullable
        Projection projection =
                projectionData != null ? ProjectionParser.parse(projectionData, currentStereoMode) : null;
        if (projection == null || !SphereRenderer.isSupported(projection)) {
            projection = Projection.createEquirectangular(currentStereoMode);
        }
        projectionQueue.add(timeUs, projection);
    }

    // FrameMetadataListener implementation
    @Override
    public void onFrameAboutToBeRendered(
            long presentationTimeUs, long releaseTimeNs, Format format, @Nullable MediaFormat mediaFormat) {
        timestampQueue.add(releaseTimeNs, presentationTimeUs);
        updateProjection(format.projectionData, format.stereoMode, releaseTimeNs);
    }

    @Override
    public void onFrameRotation(long timeUs, float[] rotationMatrix) {
        orientationTracker.setRotation(timeUs, rotationMatrix);
    }


    public void release() {
        sceneRenderer.shutdown();
    }


    public SurfaceTexture initSurfaceTexture() {
        // Set the background frame color.
        GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1);
        GlUtil.checkGlError();

        sceneRenderer.init();
        GlUtil.checkGlError();
        textureId = GlUtil.createExternalTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(
                surfaceTexture -> onFrameAvailable(surfaceTexture));
        return surfaceTexture;
    }

    @Override
    public void onFlush() {
        timestampQueue.clear();
        orientationTracker.reset();
        identityPending.set(true);
    }

    public void setDefaultStereoMode(int defaultStereoMode) {
        this.defaultStereoMode = defaultStereoMode;
    }

    public void drawFrame(float[] viewProjectionMatrix,boolean mirror) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GlUtil.checkGlError();

        if (frameAvailable.compareAndSet(true, false)) {
            Checks.checkNotNull(surfaceTexture).updateTexImage();
            GlUtil.checkGlError();

            if (identityPending.compareAndSet(true, false)) {
                Matrix.setIdentityM(textureMatrix, 0);
            }

            long lastFrameTimestampNs = surfaceTexture.getTimestamp();
            @Nullable Long currentTimestamp = timestampQueue.pollFloor(lastFrameTimestampNs);
            if (currentTimestamp != null) {
                orientationTracker.pollRotationMatrix(textureMatrix, currentTimestamp);
            }

            @Nullable
            Projection newProjection = projectionQueue.pollAt(lastFrameTimestampNs);
            if (newProjection != null) {
                sceneRenderer.setProjection(newProjection);
            }
        }

        // Concatenate the view and the model matrices.
        Matrix.multiplyMM(mvpMatrix, 0, viewProjectionMatrix, 0, textureMatrix, 0);
        sceneRenderer.draw(textureId, mvpMatrix,mirror);
    }
}
