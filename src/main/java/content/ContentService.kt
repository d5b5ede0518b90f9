package content

/** The content service, one per application; the article model holds it. */
class ContentService
