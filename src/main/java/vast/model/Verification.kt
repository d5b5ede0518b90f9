package vast.model

/** One <Verification> of <AdVerifications> (the parser names it MatchMapper2). */
data class MatchMapper2(
    val vendor: String,
    val javaScriptResources: List<JavaScriptResource>,
    val executableResources: List<ExecutableResource>,
    val trackingEvents: List<VerificationTracking>,
    val verificationParameters: List<String>
)

data class JavaScriptResource(val apiFramework: String, val url: String, val browserOptional: Boolean)

data class ExecutableResource(val apiFramework: String, val type: String, val url: String)

data class VerificationTracking(val event: String, val url: String)
