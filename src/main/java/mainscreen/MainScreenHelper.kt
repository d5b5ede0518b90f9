package mainscreen

/** MainActivity's helper, made new for each MainActivity; no caller uses a member. */
class MainScreenHelper
