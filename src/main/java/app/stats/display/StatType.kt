package app.stats.display

/**
 * A column of the ladder. [isHidden] columns (the team's name, position and movement) are always
 * shown and never offered as a filter; [isDefault] columns are selected until the user chooses
 * others. [analyticsName] is the name that column reports carry.
 */
enum class StatType(val label: String, val isDefault: Boolean = false, val isHidden: Boolean = false) {
    P("Played", isDefault = true),
    PTS("Points", isDefault = true),
    W("Wins", isDefault = true),
    D("Drawn", isDefault = true),
    L("Lost", isDefault = true),
    BYE("Byes"),
    F("Points For"),
    A("Points Against"),
    DIFF("Points Difference", isDefault = true),
    USED("Players Used"),
    HOME("Home Record"),
    AWAY("Away Record"),
    STK("Streak"),
    LAST("Form"),
    LAV("Average Losing Margin"),
    WAV("Average Winning Margin"),
    GPTS("Golden Point"),
    HCG("Close Games"),
    BP("Bonus Points"),
    DAY("Day Record"),
    NIGHT("Night Record"),
    NEXT("Next", isDefault = true),
    ODDS("Odds"),
    POS("Position", isHidden = true),
    MOV("Movement", isHidden = true),
    Nickname("Team", isHidden = true),
    ;

    val analyticsName: String get() = name.lowercase()
}
