package config

/** The app's configuration, one per application; the article model holds it. */
class AppConfig
