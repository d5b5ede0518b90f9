package app.network

/** The component's binding of the dispatchers that the data and sign-in code runs on. */
class NetworkModule : DispatcherProvider()
