package unnamed;

public interface MediaMarker extends BaseListener {

}
