package app.net

import java.io.IOException

/** Thrown by CustomInterceptor when the device has no network; toErrorCategory gives 0. */
class NoInternetException : IOException("No internet connection")
