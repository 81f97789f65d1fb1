/*
 * Forwards each X509TrustManager call unchanged to the delegate given at construction, so trust
 * decisions are exactly the delegate's.
 */
package app.net

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/** Passes every check to the platform trust manager it wraps. */
class TrustManagerWrapper(private val delegate: X509TrustManager) : X509TrustManager {

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) =
        delegate.checkClientTrusted(chain, authType)

    /**
     * When the delegate rejects a server chain it throws CertificateException, which propagates
     * and fails the TLS handshake.
     */
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) =
        delegate.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
}
