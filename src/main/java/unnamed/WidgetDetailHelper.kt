package unnamed

/** The helper that each super widget detail view (`SuperWidgetDetailView`) holds; its subclasses bind their views with their own binders. */
class WidgetDetailHelper
