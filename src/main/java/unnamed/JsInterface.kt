package unnamed

/** The object that the widget course page (`WidgetCourseAct`) hands to its web page's scripts; the app calls none of its members. */
class JsInterface
