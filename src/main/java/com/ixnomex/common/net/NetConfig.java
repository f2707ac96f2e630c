/*
 * Holds the application Context and the bytes of one certificate read from the app's assets, and
 * builds SSL socket factories from them. addCertificate needs setContext to have run first, and
 * getSocketFactory needs addCertificate to have stored data. getSocketFactory trusts only the
 * loaded certificate. getSSLSocketFactory uses the platform's default trust store, and
 * getHostnameVerifier returns the platform default verifier.
 */
package com.ixnomex.common.net;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NetConfig {

    /**
     * Set by setContext. getContext returns null until then, so addCertificate and any class that
     * reads it at load time depend on this being set first.
     */
    private static Context mContext;
    /**
     * Bytes of the asset last read by addCertificate; null until a read succeeds.
     */
    private static byte[] CERTIFICATES_DATA;

    /**
     * Reads the asset fully in chunks sized by available() until it reports nothing left, then
     * joins the chunks. On IOException it prints the trace and leaves the earlier data untouched.
     * It is synchronized, so two loads cannot interleave their writes.
     */
    public static synchronized void addCertificate(String name){
        InputStream fis = null;
        try {
            fis = getContext().getAssets().open(name);
            List<byte[]> list = new ArrayList<>();
            int size = 0;
            while(true){
                int available = fis.available();
                if (available <= 0) {
                    break;
                }
                byte[] buf = new byte[available];
                // read may give fewer bytes than available() reported; only those are kept.
                int read = fis.read(buf);
                list.add(Arrays.copyOf(buf, read));
                size += read;
            }
            // The second pass copies the chunks in order. For example, chunks of 3 and 2 bytes
            // give a 5-byte array whose second chunk starts at offset 3.
            byte[] total = new byte[size];
            int pos = 0;
            for(byte[] buf : list){
                System.arraycopy(buf, 0, total, pos, buf.length);
                pos += buf.length;
            }
            CERTIFICATES_DATA = total;
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            if(fis != null){
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static byte[] getCertificatesData(){
        return CERTIFICATES_DATA;
    }

    /**
     * Builds a TLS factory whose trust store holds only the certificate from getCertificatesData.
     * On any failure it prints the trace and returns null; examples are data not yet loaded, or
     * bytes that do not parse as X.509.
     */
    public static SSLSocketFactory getSocketFactory() {

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initializes an empty key store; setCertificateEntry needs it
            // initialized.
            keyStore.load(null);
            // The break ends the loop after its first pass, so the store gets one entry, under
            // alias "0".
            for (int index = 0; ; index++) {
                InputStream certificate = null;
                try {
                    certificate = new ByteArrayInputStream(getCertificatesData());
                    keyStore.setCertificateEntry(Integer.toString(index), certificateFactory.generateCertificate(certificate));
                    certificate.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }

                break;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * Built from the default trust managers, so the certificate loaded by addCertificate plays no
     * part. Any failure is rethrown as a RuntimeException.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, getTrustManager(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static TrustManager[] getTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            return trustManagerFactory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setContext(Context context){
        mContext=context;
    }

    public static Context getContext() {
        return mContext;
    }
}
