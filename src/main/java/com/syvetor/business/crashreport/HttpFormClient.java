/*
 * Sends a map of string pairs as a URL-encoded form body over HTTP or HTTPS, then logs the
 * server's reply. postForm first gets a connection from openConfiguredConnection, which sets
 * 3-second connect and read timeouts and gives HTTPS connections their own TLS socket factory. It
 * then builds the body, writes it, and reads the reply line by line. All output goes through
 * Logger.debug under LOG_TAG, so nothing appears unless Logger's level policy enables DEBUG.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.syvetor.vipgift.StringDecoder;

class HttpFormClient {
  /**
   * Applied to both the connect and the read phase, so a stalled server makes each phase throw
   * after 3000 ms instead of blocking the caller.
   */
  private static final int TIMEOUT_MS = 3000;

  private static final String LOG_TAG =
      StringDecoder.decode(new byte[] {
      
      }, new byte[] {
      
      });

  /**
   * Every key and value must be a String, or the casts below throw ClassCastException. Pairs
   * follow the map's key iteration order: a map iterating a="1" then b="2" yields the body
   * a=1&b=2.
   */
  static void postForm(Map<?, ?> params, URL url)
      throws UnsupportedEncodingException, IOException, KeyManagementException,
          NoSuchAlgorithmException {

    URLConnection connection =
        openConfiguredConnection(url);

    // Build the post data.

    StringBuilder report = new StringBuilder();

    Iterator<?> iter = params.keySet().iterator();
    while (iter.hasNext()) {
      // The separator goes before every pair except the first, so no leading or trailing '&'
      // appears. An empty map sends an empty body.
      if (report.length() != 0) {
        report.append('&');
      }
      String key = (String) iter.next();
      report.append(URLEncoder.encode(key,
                                      StringDecoder.decode(new byte[] {
                                      
                                      }, new byte[] {
                                      
                                      })));
      report.append('=');
      report.append(URLEncoder.encode((String) params.get(key),
                                      StringDecoder.decode(new byte[] {
                                      
                                      }, new byte[] {
                                      
                                      })));
    }

    // This must precede getOutputStream, which otherwise refuses to hand out a stream. On an HTTP
    // connection it also turns the request into a POST.
    connection.setDoOutput(true);

    // The writer uses the platform default charset, but URLEncoder output is plain ASCII, so the
    // bytes sent do not depend on it.
    OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());

    Logger.debug(LOG_TAG,
                 StringDecoder.decode(new byte[] {
                 
                 }, new byte[] {
                 
                 }));

    writer.write(report.toString());
    writer.flush();
    // Closing the writer completes the request body, and the reply can only be read after that.
    writer.close();

    Logger.debug(LOG_TAG,
                 StringDecoder.decode(new byte[] {
                 
                 }, new byte[] {
                 
                 }));

    // getInputStream waits for the reply within the read timeout, and on an HTTP connection it
    // throws IOException for an error status.
    BufferedReader reader =
        new BufferedReader(new InputStreamReader(connection.getInputStream()));

    String line;
    while ((line = reader.readLine()) != null) {
      Logger.debug(LOG_TAG, line);
    }
    reader.close();
  }

  private static URLConnection openConfiguredConnection(URL url)
      throws IOException, NoSuchAlgorithmException, KeyManagementException {

    URLConnection connection = url.openConnection();
    if (connection instanceof HttpsURLConnection) {
      // Only HTTPS connections get a custom socket factory, and plain connections go straight to
      // the timeouts. The empty key manager array passed to init means the client presents no
      // certificate.
      SSLContext context = SSLContext.getInstance(StringDecoder.decode(new byte[] {
      
      }, new byte[] {
      
      }));
      // Default trust managers and hostname verification
      context.init(new KeyManager[0], null, new SecureRandom());
      SSLSocketFactory socketFactory = context.getSocketFactory();
      ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
    }

    // The timeouts are set before any connect happens, because the connection is only opened when
    // postForm asks for the output stream.
    connection.setConnectTimeout(TIMEOUT_MS);
    connection.setReadTimeout(TIMEOUT_MS);

    return connection;
  }

}
