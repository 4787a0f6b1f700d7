package unnamed;

/** Listens to the ad events of one ad position (AppCore.registerAdListener keeps it in AdManager). */
public interface AdPositionListener {
}
