package videos.featured

/** The featured videos' effect that takes the user back to the main screen (EffectHandler2's mode 1 answers it with returnToMain). */
object ReturnToMainEvent : VideosEvent()
