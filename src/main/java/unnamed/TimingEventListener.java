/*
 * Records per-call HTTP timing for OkHttp. createFactory gives OkHttp a factory that builds a new
 * TimingEventListener for each Call. Each lifecycle callback first runs the base EventListener
 * method and then writes a matching start or end mark to TimerRegistry. The URL captured in
 * callStart is the only key passed to the registry, so callStart must run before the other
 * callbacks for their marks to land under that URL. Seven numbered segments follow OkHttp's event
 * order: DNS, connect, TLS, request headers, request body, response headers and response body.
 * Every method also times its own body and prints the result when it exceeds a fixed constant.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each instance serves exactly one Call, because the factory builds a new listener per call. That
 * is why the url field can hold per-call state without any synchronisation inside this class.
 */
public class TimingEventListener extends EventListener {
    /**
     * Stays null until callStart runs. Any mark made before callStart would pass null to
     * TimerRegistry. Two calls with the same URL string hand identical keys to the registry.
     */
    private String url;

    /**
     * The factory is stateless, so one instance can be shared by an OkHttpClient. The startTime
     * taken here only measures how long building the anonymous factory takes, not any network
     * work.
     */
    public static EventListener.Factory createFactory() {
        final long startTime = System.currentTimeMillis();
        EventListener.Factory factory = new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                // This local shadows the outer startTime inside create. The block below therefore
                // measures only the construction of one listener, not the time since the factory
                // was made.
                final long startTime = System.currentTimeMillis();
                EventListener listener = new TimingEventListener();
                {
                    // Elapsed milliseconds for the work just above. The print fires only when this
                    // difference is greater than the constant, and it appends the decoded string
                    // to the number. The same pattern closes every method below.
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686740059604L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
                    }
                }
                return listener;
            }
        };
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
        return factory;
    }

    @Override
    public void callStart(Call call) {
        final long startTime = System.currentTimeMillis();
        super.callStart(call);
        // Captures the full URL as the registry key for the rest of this call. Every later mark
        // reads this field rather than the request again.
        this.url = call.request().url().toString();
        // Start of the whole call; callEnd or callFailed closes it.
        TimerRegistry.markStartTime(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        final long startTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // Segment 1 covers DNS lookup. OkHttp skips the DNS and connect events when it reuses a
        // pooled connection, so segments 1 to 3 are then never marked for that call.
        TimerRegistry.markSeg1Start(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        final long startTime = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        // dnsEnd is called after the resolved address list is ready. The list itself is not
        // recorded.
        TimerRegistry.markSeg1End(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        final long startTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // Segment 2 opens before the TCP connect. OkHttp may call connectStart again for another
        // route after a failure, which marks segment 2 start a second time under the same URL.
        TimerRegistry.markSeg2Start(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        final long startTime = System.currentTimeMillis();
        super.secureConnectStart(call);
        // Segment 3 covers the TLS handshake. It occurs between connectStart and connectEnd, so it
        // nests inside segment 2. It is only reached for secure connections.
        TimerRegistry.markSeg3Start(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        final long startTime = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markSeg3End(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        final long startTime = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Closes segment 2 after TLS has finished. For HTTPS, the connect segment therefore
        // includes the segment 3 handshake time.
        TimerRegistry.markSeg2End(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        final long startTime = System.currentTimeMillis();
        // No registry mark is made here, so a failed attempt leaves segment 2 open until a later
        // connectEnd on a retried route, if there is one.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        final long startTime = System.currentTimeMillis();
        // Connection pooling events are forwarded to the base class only and add no timing marks.
        super.connectionAcquired(call, connection);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        final long startTime = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        final long startTime = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // Segment 4 spans writing the request headers.
        TimerRegistry.markSeg4Start(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        final long startTime = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markSeg4End(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        final long startTime = System.currentTimeMillis();
        super.requestBodyStart(call);
        // Segment 5 is only reached when the request has a body. For bodiless requests such as
        // GET, OkHttp does not call these callbacks, so the segment stays unmarked.
        TimerRegistry.markSeg5Start(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void requestBodyEnd(Call call, long charLength) {
        final long startTime = System.currentTimeMillis();
        super.requestBodyEnd(call, charLength);
        // The size argument is passed to the base class but not stored.
        TimerRegistry.markSeg5End(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        final long startTime = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // Segment 6 runs from waiting for the response headers until they are parsed. It therefore
        // includes server think time.
        TimerRegistry.markSeg6Start(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        final long startTime = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markSeg6End(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        final long startTime = System.currentTimeMillis();
        super.responseBodyStart(call);
        // Segment 7 spans reading the response body. It only closes once the caller has fully
        // consumed or closed the body.
        TimerRegistry.markSeg7Start(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        final long startTime = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.markSeg7End(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void callEnd(Call call) {
        final long startTime = System.currentTimeMillis();
        super.callEnd(call);
        // Successful completion uses markEndTime.
        TimerRegistry.markEndTime(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        final long startTime = System.currentTimeMillis();
        super.callFailed(call, ioe);
        // A failed call records markLastTime instead of markEndTime, so the registry receives a
        // different closing mark for failures than for successful calls.
        TimerRegistry.markLastTime(this.url);
        {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {  }));
            }
        }
    }
}
