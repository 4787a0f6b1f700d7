package unnamed

/** A feature that the privacy policy covers; PrivacyManager enables it once the policy is accepted. */
enum class PrivacyFeature
