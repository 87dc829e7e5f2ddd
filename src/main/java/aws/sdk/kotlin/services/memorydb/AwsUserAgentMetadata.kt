package aws.sdk.kotlin.services.memorydb

/**
 * The user agent metadata of this package: the API it calls and the Kotlin version it runs on.
 */
internal val awsUserAgentMetadata: String = "api/memorydb kotlin/${KotlinVersion.CURRENT}"
