/*
 * Each test starts a loopback HttpServer. Its handler records the X-Amz-Target, Content-Type and
 * User-Agent headers and the body of every request, then echoes the body back with the current
 * status. This lets one test check both what the client sent and what it returned.
 */
package aws.sdk.kotlin.services.memorydb

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

/**
 * Runs MemoryDbClient against a loopback server that records each request and answers with its body.
 */
class MemoryDbClientTest {
    /**
     * One entry per request, in the order target, content type, user agent, body; a missing header
     * is recorded as null.
     */
    private val requests = mutableListOf<List<String?>>()
    /**
     * The handler reads this at each request, so a test can change it before calling the client.
     */
    private var status = 200
    /**
     * Port 0 lets the system pick a free port, which the client's endpoint then reads back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            val headers = listOf("X-Amz-Target", "Content-Type", "User-Agent").map(exchange.requestHeaders::getFirst)
            requests += headers + String(body)
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val client = MemoryDbClient(URI("http://127.0.0.1:${server.address.port}"))

    @AfterTest
    fun stop() = server.stop(0)

    @Test
    fun everyOperationGoesOutAsTaggedJsonCall() {
        val operations = mapOf<String, (String) -> String>(
            "DescribeParameterGroups" to client::describeParameterGroups,
            "DescribeParameters" to client::describeParameters,
            "DescribeServiceUpdates" to client::describeServiceUpdates,
            "DescribeSnapshots" to client::describeSnapshots,
            "DescribeSubnetGroups" to client::describeSubnetGroups,
            "DescribeUsers" to client::describeUsers,
            "FailoverShard" to client::failoverShard,
            "ListAllowedNodeTypeUpdates" to client::listAllowedNodeTypeUpdates,
            "ListTags" to client::listTags,
        )
        for ((operationName, call) in operations) {
            val body = """{"Operation": "$operationName"}"""
            assertEquals(body, call(body))
            // The first three entries are the headers the client must set, and the last is the
            // body the handler received, so both must match the recorded entry.
            val expected = listOf("AmazonMemoryDB.$operationName", "application/x-amz-json-1.1", awsUserAgentMetadata, body)
            assertEquals(expected, requests.last())
        }
        // Nine operations must give exactly nine recorded requests, so no call sent an extra
        // request or none at all.
        assertEquals(operations.size, requests.size)
    }

    @Test
    fun answerOtherThan200Throws() {
        status = 400
        val error = assertFailsWith<IllegalStateException> { client.listTags("not json") }
        assertEquals("ListTags failed with status 400: not json", error.message)
    }
}
