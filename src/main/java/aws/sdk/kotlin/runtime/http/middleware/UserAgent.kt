package aws.sdk.kotlin.runtime.http.middleware

import java.net.http.HttpRequest

/**
 * Puts the user agent metadata that an operation's user agent config sets on outgoing requests.
 */
class UserAgent(configure: (Config) -> Unit) {
    /**
     * Config is built once here, so every install writes the same value.
     */
    private val config = Config().also(configure)

    /**
     * The static user agent metadata sent with every request.
     */
    class Config {
        var staticMetadata: String = ""
    }

    fun install(request: HttpRequest.Builder) {
        // Goes first in the user agent header.
        request.header("User-Agent", config.staticMetadata)
    }
}
