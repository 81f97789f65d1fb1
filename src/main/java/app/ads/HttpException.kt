package app.ads

/** Retrofit's exception for a non-2xx response; message() is the HTTP reason, e.g. "Not Found". */
typealias HttpException = retrofit2.HttpException
