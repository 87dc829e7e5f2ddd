/*
 * Each public operation hands the caller's JSON body to call, together with its operation name and
 * its own protocol and user agent config functions. call builds one POST to the fixed endpoint. It
 * lets AwsJsonProtocol set X-Amz-Target and Content-Type, then UserAgent set User-Agent. It sends
 * the request synchronously and returns the response body only when the status is exactly 200.
 */
package aws.sdk.kotlin.services.memorydb

import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * Sends MemoryDB operations to the service endpoint as AWS JSON 1.1 calls and returns their JSON
 * response bodies.
 */
class MemoryDbClient(private val endpoint: URI) {
    /**
     * Created once per client and reused by every call.
     */
    private val httpClient = HttpClient.newHttpClient()

    fun describeParameterGroups(body: String): String =
        call("DescribeParameterGroups", DescribeParameterGroupsProtocolConfig, DescribeParameterGroupsUserAgentConfig, body)

    fun describeParameters(body: String): String =
        call("DescribeParameters", DescribeParametersProtocolConfig, DescribeParametersUserAgentConfig, body)

    fun describeServiceUpdates(body: String): String =
        call("DescribeServiceUpdates", DescribeServiceUpdatesProtocolConfig, DescribeServiceUpdatesUserAgentConfig, body)

    fun describeSnapshots(body: String): String =
        call("DescribeSnapshots", DescribeSnapshotsProtocolConfig, DescribeSnapshotsUserAgentConfig, body)

    fun describeSubnetGroups(body: String): String =
        call("DescribeSubnetGroups", DescribeSubnetGroupsProtocolConfig, DescribeSubnetGroupsUserAgentConfig, body)

    fun describeUsers(body: String): String =
        call("DescribeUsers", DescribeUsersProtocolConfig, DescribeUsersUserAgentConfig, body)

    fun failoverShard(body: String): String =
        call("FailoverShard", FailoverShardProtocolConfig, FailoverShardUserAgentConfig, body)

    fun listAllowedNodeTypeUpdates(body: String): String =
        call("ListAllowedNodeTypeUpdates", ListAllowedNodeTypeUpdatesProtocolConfig, ListAllowedNodeTypeUpdatesUserAgentConfig, body)

    fun listTags(body: String): String =
        call("ListTags", ListTagsProtocolConfig, ListTagsUserAgentConfig, body)

    /**
     * The operation name is appended to the configured service shape name; with the configs the
     * tests check, listTags sends X-Amz-Target "AmazonMemoryDB.ListTags" and Content-Type
     * "application/x-amz-json-1.1".
     */
    private fun call(
        operationName: String,
        protocolConfig: (AwsJsonProtocol.Config) -> Unit,
        userAgentConfig: (UserAgent.Config) -> Unit,
        body: String,
    ): String {
        // The builder stays unbuilt so that both install calls can add headers before build(); the
        // body is sent exactly as given, with no JSON check.
        val request = HttpRequest.newBuilder(endpoint).POST(HttpRequest.BodyPublishers.ofString(body))
        AwsJsonProtocol(operationName, protocolConfig).install(request)
        UserAgent(userAgentConfig).install(request)
        val response = httpClient.send(request.build(), HttpResponse.BodyHandlers.ofString())
        // Any other status, other 2xx codes included, raises IllegalStateException with the
        // operation name, status and response body, e.g. "ListTags failed with status 400: not
        // json".
        check(response.statusCode() == 200) {
            "$operationName failed with status ${response.statusCode()}: ${response.body()}"
        }
        return response.body()
    }
}
