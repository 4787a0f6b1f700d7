package unnamed;

public interface PositionListener {

  void onPositionChanged(float leftPosition, float rightPosition);
}
