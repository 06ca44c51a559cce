/*
 * For each SigningFuture it receives, starts a SigningTask through SigningFuture.runAsync with the
 * private key, parameters, handler, options and certificate captured at construction. It then adds
 * the resulting future to the shared queue.
 */
package max;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.concurrent.ArrayBlockingQueue;

public final class CertificateSigningCallback implements Consumer2 {
    public final ArrayBlockingQueue queue;
    public final PrivateKey privateKey;
    public final SigningParams params;
    public final SigningHandler handler;
    public final SigningOptions options;
    public final X509Certificate certificate;

    public CertificateSigningCallback(ArrayBlockingQueue queue, PrivateKey privateKey, SigningParams params, SigningHandler handler, SigningOptions options, X509Certificate certificate) {
        this.queue = queue;
        this.privateKey = privateKey;
        this.params = params;
        this.handler = handler;
        this.options = options;
        this.certificate = certificate;
    }

    @Override
    public final void invoke(Object obj) {
        SigningFuture future = (SigningFuture) obj;
        SigningFuture signingFuture = SigningFuture.runAsync(new SigningTask(future, this.privateKey, this.params, this.handler, this.options, this.certificate));
        // ArrayBlockingQueue.add throws IllegalStateException when the queue is full, so the
        // queue's capacity must cover every invocation that can happen before the futures are
        // taken out.
        this.queue.add(signingFuture);
    }
}
