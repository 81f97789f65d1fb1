/*
 * Wraps an OkHttpClient as a function that returns the same client on every call; kind is only
 * stored.
 */
package app.provider

import okhttp3.OkHttpClient

class ValueProvider(val value: OkHttpClient, val kind: Int = 0) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = value
}
