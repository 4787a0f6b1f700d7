package unnamed

@SinceKotlin("1.1")
public interface Marker
