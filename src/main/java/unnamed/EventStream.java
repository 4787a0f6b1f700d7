package unnamed;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

public final class EventStream {

  public final String schemeIdUri;
  public final String value;
  public final long timescale;

  public final long[] presentationTimesUs;

  public final EventMessage[] events;

  public EventStream(
      String schemeIdUri,
      String value,
      long timescale,
      long[] presentationTimesUs,
      EventMessage[] events) {
    this.schemeIdUri = schemeIdUri;
    this.value = value;
    this.timescale = timescale;
    this.presentationTimesUs = presentationTimesUs;
    this.events = events;
  }

  /**
   * Returns an identifier for this event stream in the form of the scheme id URI and the value
   * joined by a slash.
   */
  public String getId() {
    return new StringBuilder(String.valueOf(schemeIdUri).length() + 1 + String.valueOf(value).length())
            .append(schemeIdUri)
            .append("/")
            .append(value)
            .toString();
  }
}
