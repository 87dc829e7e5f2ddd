/*
 * When invoked, sets a JSON protocol config's service shape name to AmazonMemoryDB and its version
 * to 1.1.
 */
package aws.sdk.kotlin.services.memorydb

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

internal object ListAllowedNodeTypeUpdatesProtocolConfig: (AwsJsonProtocol.Config) -> Unit {
    override fun invoke(config: AwsJsonProtocol.Config) {
        config.serviceShapeName = "AmazonMemoryDB"
        config.version = "1.1"
    }
}
