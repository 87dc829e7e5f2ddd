package aws.sdk.kotlin.runtime.protocol.json

import java.net.http.HttpRequest

/**
 * Puts the AWS JSON protocol target and content type of one operation on outgoing requests.
 */
class AwsJsonProtocol(private val operationName: String, configure: (Config) -> Unit) {
    private val config = Config().also(configure)

    /**
     * The service shape name and JSON wire version that an operation's protocol config sets.
     */
    class Config {
        var serviceShapeName: String = ""
        var version: String = ""
    }

    fun install(request: HttpRequest.Builder) {
        // Operation name after a dot, e.g. AmazonMemoryDB.ListTags.
        request.header("X-Amz-Target", "${config.serviceShapeName}.$operationName")
        // Version 1.1 gives application/x-amz-json-1.1, as the test expects.
        request.header("Content-Type", "application/x-amz-json-${config.version}")
    }
}
