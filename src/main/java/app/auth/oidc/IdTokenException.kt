package app.auth.oidc

/** An ID token that is not a JWT of three parts, or whose claims lack what OpenID Connect requires. */
class IdTokenException(message: String) : Exception(message)
