package repository

/** The content repository: the component makes a new one at each injection that asks for it. */
class ContentRepository
