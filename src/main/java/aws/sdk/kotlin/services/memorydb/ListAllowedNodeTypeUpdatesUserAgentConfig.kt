/*
 * When invoked, sets a user agent config's static metadata field to the shared
 * awsUserAgentMetadata value.
 */
package aws.sdk.kotlin.services.memorydb

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object ListAllowedNodeTypeUpdatesUserAgentConfig: (UserAgent.Config) -> Unit {
    override fun invoke(config: UserAgent.Config) {
        config.staticMetadata = awsUserAgentMetadata
    }
}
