package unnamed;

public class ThrowableReporter implements ReportBase.Listener {
    public final Throwable throwable;

    public ThrowableReporter(Session session, Throwable t) {
        this.throwable = t;
    }

    @Override
    public void onEvent(AdEvent2 event) {
        if (event.getReport() == null || !event.getReport().shouldReport()) {
            return;
        }
        ErrorReporter.report(event.getId(), throwable);
    }
}
