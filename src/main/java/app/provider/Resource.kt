package app.provider

/**
 * The one result type of a load: IdleState while it runs, then Success with the loaded data or
 * ErrorCategory with the category from toErrorCategory (0 no internet, 1 connection, 2 other).
 */
sealed class Resource

class Success(@JvmField val data: Any?) : Resource()

class ErrorCategory(@JvmField val category: Int) : Resource()

object IdleState : Resource()
