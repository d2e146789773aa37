package app.notification.job

/** The jobs' front to the app's one service registry. */
internal val di = component.ServiceLocator
