package unnamed;

public interface TimerCallbacks {
    interface SpeedControl {
        int getSpeed();

        void setSpeed(int speed);
    }

    interface Stopwatch {
        void reset();

        void start(long time);

        void tick(long time);

        void end(long time);
    }
}
