package app.provider

import app.http.HttpCallFactory

/**
 * Always returns the same factory given at construction.
 */
class ValueProvider(val value: HttpCallFactory) : () -> HttpCallFactory {
    override fun invoke(): HttpCallFactory = value
}
