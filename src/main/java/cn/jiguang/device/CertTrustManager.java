package cn.jiguang.device;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import android.util.Log;

public final class CertTrustManager implements HostnameVerifier, X509TrustManager {
    // Rotating XOR key used to decode the obfuscated string literals below
    private static final int[] KEY = {105, 42, 21, 121, 33};
    private static final String[] strings = {decode("\u0007<i\"\u0018"),
        decode("'l5[\u0005aaPg\\!\u00072b-au(J3.o(\u00d8\u0082\u0090\u00d2\u009e\u00c6\u00be\u00c8\u008d\u0082\u00d0\u009d\u00a9"),
        decode("\u0018wabL-#~l/\u0007!5kbq8\u00013+\"M\u00072\"'\u000bpv0csg1\u001f0"), decode("(&.\"R=4or!"),
        decode("\u0004 3!3sE\'\"c{\f\u001e#;fp\u000e\u000b}\u0011P&Wk[x\u0000\u00021\u0003+\u00001"),
        decode("\u0011,}\u008e\u009b\u00ca^\"\u0011,}\u008e\u009b\u00cace+\u001a%\u009a\u0081\u009b\u0006 m=%\u0005,}\u008a\u009f\u00d2Y0\u0007#j\u008a\u00ca\u00d0Y0\u0016)xaQ:\u0017\u000et.\u0001-\u0006?m\u008e\u008a\u00cbf<[$f/e3\r4..e,q!\u001a!j\u008d\u009f\u00ca2kL\u00eb\u00bd\u008d\u00ca\u00c4DI?"),
        decode("~{=v\n)2e%zaQ!\u001f1rbFf5S\u0016E\u0011/:\u0005`_\u00064g\\8rz\u00fd\u0004?1"),};
    private X509TrustManager delegate = null;

    public CertTrustManager() {
        try {
            String certificatePem = strings[5];
            CertificateFactory factory = CertificateFactory.getInstance(strings[4]);
            InputStream in = new ByteArrayInputStream(certificatePem.getBytes());
            X509Certificate certificate = (X509Certificate) factory.generateCertificate(in);
            in.close();
            KeyStore.TrustedCertificateEntry entry = new KeyStore.TrustedCertificateEntry(certificate);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setEntry(strings[3], entry, null);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            TrustManager[] tms = tmf.getTrustManagers();
            for(int i = 0; i < tms.length; i++) {
                if(tms[i] instanceof X509TrustManager) {
                    delegate = (X509TrustManager) tms[i];
                    break;
                }
            }
            return;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String decode(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            cs[i] = (char) (cs[i] ^ KEY[i % 5]);
        }
        return new String(cs).intern();
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        Log.d(strings[1], strings[6]);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Log.d(strings[1], strings[0]);
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        Log.d(strings[1], strings[2]);
        return delegate.getAcceptedIssuers();
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
