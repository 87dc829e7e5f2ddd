package aws.sdk.kotlin.services.memorydb

import java.net.URI

/**
 * Calls two operations on the endpoint given as the first argument (the stand-in by default).
 */
fun main(args: Array<String>) {
    // Without an argument, requests go to a local server on port 8000.
    val client = MemoryDbClient(URI(args.firstOrNull() ?: "http://localhost:8000"))
    println(client.describeUsers("""{"UserName": "alice"}"""))
    println(client.listTags("""{"ResourceArn": "arn:aws:memorydb:us-east-1:123456789012:cluster/demo"}"""))
}
