package unnamed

/** The smart purple super widget's binder: [WeatherWidgetBinder] under the name its detail view uses. */
typealias SmartPurpleWidgetRenderer = WeatherWidgetBinder
