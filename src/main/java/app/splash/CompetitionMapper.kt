package app.splash

/** Where the start goes after the splash (StartDestinationProvider): Default the main screen, Alternative onboarding. */
enum class CompetitionMapper {
    Default,
    Alternative,
}
