package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.preview;

import android.content.Context;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject;
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.FrameTimer;
import unnamed.RenderSettings;
import unnamed.SceneRenderer;
import unnamed.AccelerometerListener;
import unnamed.GravitySensorListener;
import unnamed.SensorSupport;
import unnamed.StringDecoder;

public class GLSurfaceView4D extends GLSurfaceView implements SceneRenderer.RenderListener {
    private SurfaceHolder surfaceHolder;
    private final SceneRenderer renderer;
    private MySensorEventListener sensorListener = null;
    private Timer renderTimer;

    public GLSurfaceView4D(Context context, ThemesListObject themesListObject, RenderSettings.SceneOptions sceneOptions) {
        super(context);
        setEGLContextClientVersion(2);
        this.renderer = new SceneRenderer(context, sceneOptions);
        this.renderer.setRenderListener(this);
        setRenderer(this.renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setupSensors();
    }

    private void setupSensors() {
        if (this.sensorListener != null) {
            try {
                this.sensorListener.unregister();
                this.sensorListener = null;
            } catch (Exception e) {
            }
        }
        try {
            if (this.renderer != null) {
                this.renderer.setSensorListener(null);
            }
        } catch (Exception e2) {
        }
        SensorSupport sensorSupport = new SensorSupport((SensorManager) getContext().getSystemService(StringDecoder.decode("")));
        MySensorEventListener sensorEventListener;
        if (sensorSupport.hasGravitySensor()) {
            sensorEventListener = new GravitySensorListener((SensorManager) getContext().getSystemService(StringDecoder.decode("")), getContext());
            this.sensorListener = sensorEventListener;
            if (sensorEventListener != null && this.renderer != null) {
                try {
                    this.sensorListener.register();
                    this.renderer.setSensorListener(this.sensorListener);
                } catch (Exception e3) {
                    e3.getMessage();
                }
            }
        } else if (sensorSupport.hasAccelerometer()) {
            sensorEventListener = new AccelerometerListener((SensorManager) getContext().getSystemService(StringDecoder.decode("")), getContext());
            this.sensorListener = sensorEventListener;
            if (sensorEventListener != null && this.renderer != null) {
                try {
                    this.sensorListener.register();
                    this.renderer.setSensorListener(this.sensorListener);
                } catch (Exception e4) {
                    e4.getMessage();
                }
            }
        }
    }

    // mode 1 only stops the timer; any other value restarts periodic rendering
    private void controlRenderTimer(int mode) {
        if (this.renderTimer != null) {
            this.renderTimer.cancel();
            this.renderTimer = null;
        }
        if (mode != 1) {
            this.renderTimer = new Timer();
            this.renderTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    GLSurfaceView4D.this.requestRender();
                }
            }, 0, FrameTimer.INSTANCE.getFrameCost());
        }
    }

    private void releaseSensors() {
        if (this.sensorListener != null) {
            try {
                this.sensorListener.unregister();
            } catch (Exception e) {
            }
            this.sensorListener = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.sensorListener == null) {
            setupSensors();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        controlRenderTimer(1);
        releaseSensors();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onPause() {
        controlRenderTimer(1);
        releaseSensors();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupSensors();
    }

    @Override
    public void onWindowVisibilityChanged(int i) {
        if (i == 4 || i == 8) {
            controlRenderTimer(1);
        }
        super.onWindowVisibilityChanged(i);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        controlRenderTimer(1);
        super.surfaceChanged(surfaceHolder, i, i2, i3);
        String s = StringDecoder.decode("") + i2
                + StringDecoder.decode("") + i3;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        super.surfaceCreated(surfaceHolder);
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        controlRenderTimer(1);
        if (this.renderer != null) {
            this.renderer.onSurfaceDestroyed();
        }
        super.surfaceDestroyed(surfaceHolder);
    }

    @Override
    public void startRendering() {
        controlRenderTimer(0);
    }

    public void releaseSurface() {
        surfaceDestroyed(this.surfaceHolder);
    }
}
