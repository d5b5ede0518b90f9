package data

/** The data source, one per application; the article model holds it. */
class DataSource
