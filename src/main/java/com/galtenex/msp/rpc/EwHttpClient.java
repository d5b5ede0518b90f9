package com.galtenex.msp.rpc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * <p>
 * Class for sending HTTP client requests, using as few libraries as possible,
 * without caring too much for the HTTP RFC.
 * Mainly use the open(), then readResponse() methods.
 * </p>
 * 
 */
class EwHttpClient {

	/**
	 * Header names are matched with exact case, both against caller maps and against the
	 * response_headers map.
	 */
	private static final String HEADER_CONNECTION = "Connection";
	private static final String HEADER_HOST = "Host";
	public static final String HEADER_USER_AGENT = "User-Agent";
	public static final String HEADER_ACCEPT = "Accept";
	private static final String HEADER_KEEP_ALIVE = "Keep-Alive";
	public static final String HEADER_CONTENT_TYPE = "Content-Type";
	public static final String HEADER_CONTENT_LENGTH = "Content-Length";
	public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
	private static final String HEADER_TRANSFER_ENCODING = "Transfer-Encoding";

	public static final String DEFAULT_USER_AGENT = "Galtenex-HTTP-Java-client/1.0";
	private static final int DEFAULT_MAX_REQUESTS = -1;
	/**
	 * Filled on the first non-loopback check and shared by all clients. It is never refreshed, so
	 * interfaces added later are not seen.
	 */
	private static InetAddress[] local_interfaces = null;
	// Headers that callers can't override
	private static final String RESERVED_HEADERS[] = { 
		HEADER_CONTENT_LENGTH, HEADER_CONNECTION, HEADER_KEEP_ALIVE, HEADER_HOST 
	};
	/**
	 * Caller headers starting with "Accept-" are dropped. "Accept" itself is not reserved, so a
	 * caller value replaces the default below.
	 */
	private static final String[] RESERVED_HEADER_PREFIXES = { "Accept-" };
	/**
	 * Written on every request before Connection and the caller headers. A caller entry with the
	 * same exact name replaces the default value.
	 */
	private static final String[][] FIRST_HEADERS = { 
			{ HEADER_USER_AGENT, DEFAULT_USER_AGENT }, 
			{ HEADER_ACCEPT, "text/html, text/plain, application/octet-stream" } 
	};

	private static final byte[] HTTP_GET = "GET ".getBytes();
	private static final byte[] HTTP_POST = "POST ".getBytes();
	private static final byte[] HTTP_VERSION = " HTTP/1.1\r\n".getBytes();
	private static final byte[] CHUNK_END = "0\r\n\r\n".getBytes();
	private static final byte[] NEW_LINE = "\r\n".getBytes();
	private static final byte[] HEADER_SEP = ": ".getBytes();

	private Socket socket; // The open socket (if any)
	private InputStream in; // Input socket stream
	private OutputStream out; // Output socket stream
	private InetAddress server_address; // The server's address (if resolved)
	private String server_host; // The server's specified hostname
	private String server_fullhost; // The server's specified hostname and port (host:port)
	private String path; // Current answer path (from last complete URL)
	private int server_port; // The server's port (with hostname)
	private boolean ssl = false; // True if SSL enabled (with hostname)
	private int remaining_request_count; // Remaining requests to use on the same connection
	private boolean will_close = false; // True if connection will close
	private int read_timeout = 0; // read() method timeout (ms)
	private int max_request_per_socket = DEFAULT_MAX_REQUESTS; // max_requests_per_socket
	private long inter_request_timeout_s = -1; // Inter-Requests dead timeout (seconds)

	int response_code; // The response code
	String response_message; // The response message (for the code)
	InputStream response_in; // The response entity input stream, when open
	Map<String, String> response_headers; // The response headers, when open
	boolean request_sent = false; // True if the request has been sent and the output stream is no more needed
	private final char[] line_buffer = new char[4096];
	private boolean response_parsed = false; // True if the response has been parsed

	/**
	 * @return true if a socket is opened and waiting for use.
	 */
	public boolean isConnectionOpened() {
		// will_close is also checked before each request, which then opens a new socket.
		return socket != null && ! will_close;
	}

	/**
	 * <p>Set the read() methods timeout, in ms.</p>
	 * See {@link Socket#setSoTimeout(int)}
	 * @param ms Timeout in ms. Use 0 for infinite timeout.
	 */
	public void setReadTimeout(int ms) {
		if (read_timeout != ms) {
			read_timeout = ms;
		}
	}
	
	/**
	 * <p>Modify the number of maximum requests sent on the same socket connection.
	 * <p>A new parameters will be used upon the next new connection, not the
	 * current active one (if any)
	 * @param max Maximum number of requests. Set a value lower than 0 or equal to 0 to
	 * loop indefinitely.
	 */
	public void setKeepAliveMax(int max) {
		// Any value of 0 or less becomes -1. -1 is never decremented, so it never reaches 0 and
		// the socket is never dropped for request count.
		max_request_per_socket = (max <= 0L) ? -1 : max;
	}
	
	/**
	 * <p>Set a new application-scope idle timeout on the connection</p>
	 * @param timeout_ms Idle time before closing the connection. Set to -1 or 0 or any
	 * value lower than 1000 to not use this behaviour.
	 */
	public void setKeepAliveTimeout(long timeout_ms) {
		// Seconds are truncated, e.g. 2500 ms gives "timeout=2"; 999 ms disables the header.
		inter_request_timeout_s = (timeout_ms < 1000) ? -1 : (timeout_ms / 1000);
	}
	
	/**
	 * Used to pick a source address. A loopback target, or a target that is one of this host's own
	 * addresses, binds the socket to that same address.
	 */
	private static boolean isLocalInterface(InetAddress caddr) throws SocketException {
		if(caddr.isLoopbackAddress())
			return true;
		if(local_interfaces == null) {
			ArrayList<InetAddress> list = new ArrayList<InetAddress>();
			for(Enumeration<NetworkInterface> enu_int = NetworkInterface.getNetworkInterfaces(); 
					enu_int.hasMoreElements();) {
				for(Enumeration<InetAddress> enu_addr = enu_int.nextElement().getInetAddresses();
						enu_addr.hasMoreElements(); )
					list.add(enu_addr.nextElement());
			}
			local_interfaces = list.toArray(new InetAddress[list.size()]);
		}
		for(InetAddress addr : local_interfaces) {
			if(addr.equals(caddr))
				return true;
		}
		return false;
	}
	
	public String getSocketInfo() {
		Socket sock = socket;
		if(sock == null)
			return "--";
		else
			return sock.getLocalAddress()+":"+sock.getLocalPort() + ">>" +
					sock.getInetAddress()+":"+sock.getPort();
	}
	
	private void openSocket() throws IOException {
		if(socket != null)
			return;
		// For a remote server, local stays null and the OS routing table picks the source address.
		InetAddress local = isLocalInterface(server_address) ? server_address : null;
		if(local == null) {
			System.out.println("WARNING: Opening socket using the system routing table...");
			if(ssl)
				socket = wrapSsl(new Socket(server_address, server_port));
			else
				socket = new Socket(server_address, server_port);
		}
		else {
			if(ssl)
				socket = wrapSsl(new Socket(server_address, server_port, local, 0));
			else
				socket = new Socket(server_address, server_port, local, 0);
			if(!local.equals(socket.getLocalAddress())) {
				System.out.println("WARNING: The opened socket is not bound to the requested network interface. "+
						"Connection may be unreliable.");
			}
		}
		// The timeout is applied only when a socket is opened, so setReadTimeout affects the next
		// connection, not the current one. 0 leaves the socket default.
		if(read_timeout > 0)
			socket.setSoTimeout(read_timeout);
		in = socket.getInputStream();
		out = socket.getOutputStream();
		// Each new socket restarts the keep-alive budget, e.g. max 3 allows three requests before
		// a reconnect.
		remaining_request_count = max_request_per_socket;
		will_close = false;
		resetRequestState();
	}
	
	/**
	 * A raw SSL socket does not check the host name, so the certificate is checked against
	 * server_host after the handshake (SSLParameters' endpoint identification needs Android 7).
	 */
	private Socket wrapSsl(Socket plain) throws IOException {
		SSLSocket s = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
				.createSocket(plain, server_host, server_port, true);
		boolean verified = false;
		try {
			s.startHandshake();
			verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(server_host, s.getSession());
		} finally {
			if(!verified)
				s.close();
		}
		if(!verified)
			throw new SSLPeerUnverifiedException("Certificate not valid for " + server_host);
		return s;
	}

	private void closeSocket(String reason) throws IOException {
		try {
			if(socket != null) {
				socket.close();
				in = null;
				out = null;
				socket = null;
				flushResponse();
			}
		} catch(IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		}
	}

	/**
	 * <p>Specify the current server name, as a dotted-IPV4, IPV6 address or an
	 * Internet name. A ":XX" part in the server name can be used to specify
	 * the TCP port. A "[xx]" must enclose any IPv6 address.
	 * <p>When the port is not specified, the default port is used (80 or 443 depending
	 * on the SSL enabled state, which is current at the time).
	 * @param fullhost Full name about the server. Examples:<br/> 
	 * "203.0.113.25"<br/>
	 * "myhost.example:8080"<br/>
	 * "[::1]"<br/>
	 * "[::1]:8080"
	 * @throws java.io.IOException Thrown on invalid hostname/syntax
	 */
	public void setServerHost(String fullhost) throws IOException {
		setServerHost(fullhost, false);
	}
	
	/**
	 * <p>Like {@link #setServerHost(String)}, with an extra SSL parameter</p> 
	 * @param fullhost See {@link #setServerHost(String)}
	 * @param ssl True to enable SSL. If this value differs from the previous invocation
	 *  on the same client, a new Socket will be opened anyway.
	 * @throws IOException Thrown on invalid hostname/syntax  
	 */
	public void setServerHost(String fullhost, boolean ssl) throws IOException {
		// Find the hostname part (split theoretically illegal IPv6 addresses differently)
		int hostlen;
		String host;
		int start_port;
		// hostlen is the index of ']'. "[::1]:8080" gives host "::1" and start_port 5; "[::1]"
		// gives no port.
		if(fullhost.startsWith("[") && (hostlen = fullhost.lastIndexOf(']')) >= 0) {
			host = fullhost.substring(1, hostlen);
			if(hostlen == fullhost.length() - 1)
				start_port = -1;
			else if(fullhost.charAt(start_port = hostlen + 1) != ':')
				throw new IllegalArgumentException("Invalid hostname and port syntax: " + fullhost);
		}
	    else if((start_port = fullhost.lastIndexOf(':')) < 0)
	    	host = fullhost;
	    else
	    	host = fullhost.substring(0, start_port);
	    // Resolve the address
	    InetAddress addr = InetAddress.getByName(host);
	    // Parse the port (if specified)
	    int port;
	    // The default port follows the ssl argument of this call, not the previous state.
	    if(start_port < 0) // Use a default port
	    	port = ssl ? 443 : 80;
	    else {
	    	String sport = fullhost.substring(start_port + 1);
	    	try {
	    		// Accepts 1..65535 only; "0", "70000" or "" are reported as an invalid port.
	    		if((port = Integer.parseInt(sport)) < 1 || port > 65535)
	    			throw new NumberFormatException();
	    	} catch(NumberFormatException nfe) {
	    		throw new IllegalArgumentException("Invalid port number: " + sport);
	    	}
	    }
	    // Try to avoid closing the socket on the same target
	    if(!addr.equals(server_address) || !host.equals(server_host) || port != server_port || ssl != this.ssl) {
	    	server_fullhost = fullhost;
	    	server_address = addr;
	    	server_host = host;
		    server_port = port;
		    this.ssl = ssl;
	    	closeSocket("Server URL modified.");
	    }
	}
	
	private static void assertNoNewLine(String str) {
		if(str.indexOf('\r') >= 0 || str.indexOf('\n') >= 0)
			throw new IllegalArgumentException("Special characters need to be escaped");
	}
	
	/**
	 * The key is removed so the later loop over the remaining headers does not write it a second
	 * time. The map passed here is always the copy made in openRequest.
	 */
	private static String getHeader(Map<String, String> headers, String key, String default_header) {
		if(headers == null)
			return default_header;
		String header = headers.get(key);
		if(header != null)
			headers.remove(key);
		return (header != null) ? header : default_header;
	}

	private void resetRequestState() {
		response_headers = null;
		response_parsed = request_sent = false;
	}
	
	private void writeHeader(String name, String value) throws IOException {
		out.write(name.getBytes());
		out.write(HEADER_SEP);
		out.write(value.getBytes());
		out.write(NEW_LINE);
	}
	
	private void writeChunk(byte[] arr) throws IOException {
		writeChunk(arr, 0, arr.length);
	}
	
	/**
	 * The chunk size is written in hex, e.g. 8192 bytes gives "2000". Zero-length input writes
	 * nothing, so a read of 0 bytes cannot emit the terminating "0" chunk early.
	 */
	private void writeChunk(byte[] arr, int off, int ilen) throws IOException {
		if(ilen > 0) {
			out.write(Integer.toHexString(ilen).getBytes());
			out.write(NEW_LINE);
			out.write(arr, off, ilen);
			out.write(NEW_LINE);
		}
	}
	
	private void writeHeader(Map<String, String> headers, String name, String defaultv) throws IOException {
		String header = getHeader(headers, name, defaultv);
		if(header != null)
			writeHeader(name, header);
	}
	
	/**
	 * On the first request, remaining_request_count is still 0 and socket is null. closeSocket
	 * then does nothing, and openSocket below creates the connection.
	 */
	private void openRequest(Object data, Map<String, String> headers) throws IOException {
		// Check keep-alive status: if max request count has been reached, create a new socket.
		if(remaining_request_count == 0 || will_close) // Keep-alive limit reached or server closing (will terminate connection)
			closeSocket(socket == null ? "Not connected" : "Keep-Alive limit reached.");
		else if(request_sent) // Discard any previous response
			flushResponse();
		// Check headers
		if(headers != null) {
			HashSet<String> remove_headers = new HashSet<String>();
			for(Map.Entry<String, String> ent : headers.entrySet()) {
				String key = ent.getKey();
				assertNoNewLine(key);
				assertNoNewLine(ent.getValue());
				for(String filtered_key : RESERVED_HEADER_PREFIXES) {
					if(key.startsWith(filtered_key))
						remove_headers.add(key);
				}
			}
			// Works on a copy, so the caller's map is never modified by the filtering or by
			// getHeader.
			headers = new HashMap<String, String>(headers);
			for(String key : RESERVED_HEADERS)
				headers.remove(key);
			for(String key : remove_headers) 
				headers.remove(key);
		}
		openSocket();
		// -1 means unlimited and is left as is.
		if(remaining_request_count > 0)
			remaining_request_count--;
		request_sent = response_parsed = false;
		try {
			// Write request & headers
			out.write(data == null ? HTTP_GET : HTTP_POST);
			out.write(path.getBytes());
			out.write(HTTP_VERSION);
			writeHeader(HEADER_HOST, server_fullhost);
			for(String[] ent : FIRST_HEADERS)
				writeHeader(headers, ent[0], ent[1]);
			// This is true when the request just sent used up the budget. For example, with max 3
			// the requests send "max=2", "max=1", then "Connection: close".
			if((will_close = (remaining_request_count == 0))) {
				writeHeader(HEADER_CONNECTION, "close");
			}
			else {
				writeHeader(HEADER_CONNECTION, "Keep-Alive");
				// Possible forms: "max=2,timeout=5", "timeout=5" when unlimited, or "max=2" when
				// no timeout is set.
				if(inter_request_timeout_s > 0L) {
					if(remaining_request_count > 0)
						writeHeader(HEADER_KEEP_ALIVE, "max=" + remaining_request_count + ",timeout=" + inter_request_timeout_s);
					else
						writeHeader(HEADER_KEEP_ALIVE, "timeout=" + inter_request_timeout_s);
				}
				else if(remaining_request_count > 0)
					writeHeader(HEADER_KEEP_ALIVE, "max=" + remaining_request_count);
			}
			if(headers != null) {
				for(Map.Entry<String, String> ent : headers.entrySet()) {
					writeHeader(ent.getKey(), ent.getValue());
				}
			}
			// Either Content-Length or Transfer-Encoding: chunked
			int real_ilen = -1;
			InputStream in_data = null;
			byte[] arr = null;

			// Content-Length is used when the whole body is known; otherwise the body is sent with
			// chunked encoding.
			if(data != null) {
				if(data instanceof byte[]) {
					arr = (byte[]) data;
				} else {
					if(data instanceof InputStream) {
						InputStream carr = (InputStream) data;
						// Up to 8192 bytes are read first. A stream that ends sooner is sent as a
						// single body with Content-Length, e.g. 5000 bytes gives "Content-Length:
						// 5000".
						arr = new byte[8192];
						real_ilen = 0;
						while(real_ilen < arr.length) {
							int iread = carr.read(arr, real_ilen, arr.length-real_ilen);
							if(iread < 0)
								break; // Will send a "Content-Length" header
							real_ilen+=iread;
						}
						// Not present if small enough
						if(real_ilen == arr.length) {
							in_data = carr;
						}
					}
				}
				if(in_data == null) {
					writeHeader(HEADER_CONTENT_LENGTH, ""+(real_ilen < 0 ? arr.length : real_ilen));
				}
				else {
					writeHeader(HEADER_TRANSFER_ENCODING, "chunked");
				}
			}
			out.write(NEW_LINE); // End of headers/Start of data
			// Write data, if any
			if(in_data != null) {
				if(arr != null)
					writeChunk(arr);
				while((real_ilen = in_data.read(arr)) >=0) {
					writeChunk(arr, 0, real_ilen);
				}
				// Ends the chunked body with an empty trailer.
				out.write(CHUNK_END);
			}
			else if(arr != null) { // No input stream
				out.write(arr, 0, real_ilen < 0 ? arr.length : real_ilen);
			}
			request_sent = true;
		} catch(IOException ioe) {
			// After a partial write the socket cannot be reused. Dropping it makes the next
			// request reconnect.
			closeSocket("Request I/O error: " + ioe.getMessage());
			throw ioe;
		}
	}

	/**
	 * See {@link #open(String)}.
	 * @param url Destination URL
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void open(URL url) throws IOException {
		openInternal(url.toString(), null, null);
	}
	
	/**
	 * See {@link #open(String, String, Map)}.  
	 * @param url Destination URL
	 * @param data Data to send (or null)
	 * @param headers Headers to send (or null)
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void open(URL url, String data, Map<String, String> headers) throws IOException {
		openInternal(url.toString(), data == null ? null : data.getBytes(), headers);
	}

	/**
	 * See {@link #open(String, String, Map)}.  
	 * @param url Destination URL
	 * @param data Data to send (or null)
	 * @param headers Headers to send (or null)
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void open(URL url, byte[] data, Map<String, String> headers) throws IOException {
		openInternal(url.toString(), data, headers);
	}
	
	/**
	 * See {@link #open(String, String, Map)}.  
	 * @param url Destination URL
	 * @param data Data to send (or null)
	 * @param headers Headers to send (or null)
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void open(URL url, InputStream data, Map<String, String> headers) throws IOException {
		openInternal(url.toString(), data, headers);
	}
	
	/**
	 * Open a GET request without data or extra headers. See {@link #open(String, String, Map)}.
	 * @param url Destination URL
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void open(String url) throws IOException {
		openInternal(url, null, null);
	}
	
	/**
	 * <p>Open a new GET/POST request based  on the given URL, and send
	 * the first headers. The answers can be read later on, using one of the
	 * readResponse() methods.</p>
	 * <p>If the URL's host is resolvable and responsive, then the request
	 * will have its headers sent, but will generally become blocked while
	 * sending the data.</p>
	 * <p>An open request as the priority on the current socket, i.e. an 
	 * open called during a request will close that last request's socket,
	 * and all its sent data. To successfully send multiple requests, at
	 * least one answer must be read in between two calls to open(). The
	 * only exception if for keep-alive requests (enabled by default). In
	 * that case, it isn't necessary to read the last answer, since the client
	 * comes with it makes sure the Entity is available for later one.
	 * Though the previous answer can't be read as soon as the next request 
	 * has been ready, and might cause unexpected exception if the underlaying
	 * class attempt to read a request that has now been terminated.
	 * In any case, answers send by the server to any previous requests
	 * aren't flushed, except when one at least has been read::
	 * <ul>
	 * <li>In any case, if a request has been sent, but no answer read or
	 * flushed, reopen() (or open()) will flush the input stream.</li>
	 * <li>If keep-alive is enabled (see {@link #setKeepAliveMax(int)}), neither
	 * flushing of reading of the last request is needed before sending the 
	 * next one.</li>
	 * <li>If keep-alive is disabled, readResponse() (or access to the input stream
	 * of the open socket) must be called before sending the next data. Otherwise,
	 * data sent or received may be lost.</li>
	 * </ul>
	 * <p>If the request is too long to be resent by reopen(), use the second variant
	 * of open() using an InputStream.</p>
	 * @param url Full URL to send to the server. <strong>Examples</strong>
	 * <br/>
	 * <ul>
	 * <li>http://host/path</li>
	 * <li>//host:port/path</li>
	 * <li>//host1/path1/path2/path3</li>
	 * <li>//host</li>
	 * <li>path</li>
	 * <li>path/</li>
	 * <li>/path</li>
	 * <li>//host:port</li>
	 * <li>//</li>
	 * </ul>
	 * @param data Data to send (or null)
	 * @param headers Headers to send (or null)
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void open(String url, String data, Map<String, String> headers) throws IOException {
		openInternal(url, data == null ? null : data.getBytes(), headers);
	}

	/**
	 * See {@link #open(String, String, Map)}.  
	 * @param url Destination URL
	 * @param data Data to send (or null)
	 * @param headers Headers to send (or null)
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void open(String url, byte[] data, Map<String, String> headers) throws IOException {
		openInternal(url, data, headers);
	}
	
	/**
	 * See {@link #open(String, String, Map)}.  
	 * @param url Destination URL
	 * @param data Data to send (or null)
	 * @param headers Headers to send (or null)
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void open(String url, InputStream data, Map<String, String> headers) throws IOException {
		openInternal(url, data, headers);
	}
	
	/**
	 * Stop any on-going transaction and close the currently opened socket.
	 * @param reason  Reason of the closure, for debugging purpose. 
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void close(String reason) throws IOException {
		will_close = true;
		closeSocket(reason);
	}

	private void openInternal(String url, Object data, Map<String, String> headers) throws IOException {
		assertNoNewLine(url);
		int prot_idx = url.indexOf("://");
		int host_idx = url.indexOf('/');
		boolean new_ssl = ssl;
		// Absolute URL
		if(prot_idx >= 0 && prot_idx < host_idx) {
			String prot = url.substring(0, prot_idx);
			if(prot.equalsIgnoreCase("http"))
				new_ssl = false;
			else if(prot.equalsIgnoreCase("https"))
				new_ssl = true;
			else // Only supporting http/https
				throw new IllegalArgumentException("Unsupported protocol: " + prot); 
			url = url.substring(prot_idx + 1);
		}
		// Hostname is set
		if(url.startsWith("//")) {
			int host_end = url.indexOf('/', 2);
			setServerHost(host_end < 0 ? url.substring(2) : url.substring(2, host_end), new_ssl);
			if(host_end < 0) // Empty path
				url = "";
			else
				url = url.substring(host_end);
		}
		else if(server_address == null || server_port < 1) // A previous host must exist
			throw new IllegalStateException("No previous HTTP server address to reuse for this relative URL: " + url);
		// An empty path, e.g. from "//host", is sent as "/".
		this.path = (url.length() == 0) ? "/" : url;
		openRequest(data, headers);
	}
	
	/**
	 * Reopen the last request path, without data or extra headers.
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void reopen() throws IOException {
		reopenInternal(null, null);
	}

	/**
	 * Reopen the last request path, with new data and headers.
	 * @param data Data to send (or null)
	 * @param headers Headers to send (or null)
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void reopen(String data, Map<String, String> headers) throws IOException {
		reopenInternal(data == null ? null : data.getBytes(), headers);
	}

	/**
	 * See {@link #reopen(String, Map)}.  
	 * @param data Data to send (or null)
	 * @param headers Headers to send (or null)
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void reopen(byte[] data, Map<String, String> headers) throws IOException {
		reopenInternal(data, headers);
	}
	
	/**
	 * See {@link #reopen(String, Map)}.  
	 * @param data Data to send (or null)
	 * @param headers Headers to send (or null)
	 * @throws IOException Thrown when the operation can't be performed
	 */
	public void reopen(InputStream data, Map<String, String> headers) throws IOException {
		reopenInternal(data, headers);
	}
	
	/**
	 * Reuses the host, port, ssl and path set by the last open.
	 */
	private void reopenInternal(Object data, Map<String, String> headers) throws IOException {
		if(server_address == null || path == null)
			throw new IllegalStateException("No previous HTTP request to reopen");
		openRequest(data, headers);
	}
	
	/**
	 * A sent request whose response was never read has its status and headers parsed here first.
	 * I/O errors are ignored because the response is being discarded.
	 */
	private void flushResponse() {
		if(request_sent) {
			if(!response_parsed) {
				try {
					parseResponse();
				} catch(IOException ioe) {}
			}
			if(response_in != null) {
				try {
					response_in.close();
				} catch(IOException ioe) {}
				response_in = null;
			}
		}
		resetRequestState();
	}

	/**
	 * Lines must end with CRLF; a lone CR or LF is a protocol error. Each byte becomes one char,
	 * and at most 4096 chars fit. The buffer is per instance, so reads must not run concurrently.
	 */
	private String readLine() throws IOException {
		int iread;
		int idx = 0;
		char[] lb = line_buffer;
		for(;;) {
			// Unexpected end, throw an I/O error
			if((iread = in.read()) < 0)
				throw new IOException("HTTP response interrupted");
			// CRLF
			if(iread == '\r') {
				// Try to read the LF
				if((iread = in.read()) < 0)
					throw new IOException("HTTP response interrupted");
				// If a CR is followed by LF, then stop
				if(iread == '\n')
					break;
				// CR not followed by a LF? Invalid HTTP
				throw new IOException("Protocol error: invalid line separator");
			}
			// Catch line-breaks outside the CRLF
			if(iread == '\n')
				throw new IOException("Protocol error: invalid line separator");
			// Line doesn't fit in the buffer
			if(idx >= lb.length)
				throw new IOException("Protocol error: line too long");
			lb[idx++] = (char) iread;
		}
		// Return a line
		return new String(lb, 0, idx);
	}

	private void addResponseHeader(StringBuilder line) throws IOException {
		String header = line.toString();
		line.setLength(0);
		int sepidx = header.indexOf(':');
		if(sepidx < 0)
			throw new IOException("Protocol error: Header separator not found");
		String key = header.substring(0, sepidx).trim(); 
		String value = header.substring(sepidx + 1).trim();
		// Keys are stored as the server spelled them. A repeated header is joined with ';', e.g.
		// "a;b".
		String current = response_headers.get(key);
		if(current == null)
			response_headers.put(key, value);
		else
			response_headers.put(key, current + ';' + value);
		// Us (client request) won't close the connection, but the server will.
		if(key.equalsIgnoreCase(HEADER_CONNECTION) && value.equalsIgnoreCase("close"))
			will_close = true;
	}
	
	/**
	 * Reads up to the blank line. A folded continuation line is appended to the previous header
	 * with one space.
	 */
	private void parseResponseHeaders() throws IOException {
		String read_headers;
		StringBuilder header_actual_line = new StringBuilder();
		// Read headers
		while((read_headers = readLine()).length() > 0) {
			// Starts with a whitespace
			if(" \t".indexOf(read_headers.charAt(0)) >= 0) {
				// Continuation without a previous line
				if(header_actual_line.length() == 0)
					throw new IOException("Protocol error: continued header line without previous line");
				// A space is added only if the previous header has content, e.g. "X: a" then "  b"
				// gives "X: a b".
				header_actual_line.append(' ');
				header_actual_line.append(read_headers.trim());
			}
			else {
				if(header_actual_line.length() > 0)
					addResponseHeader(header_actual_line);
				header_actual_line.append(read_headers.trim());
			}
		}
		// Flush last 
		if(header_actual_line.length() > 0)
			addResponseHeader(header_actual_line);
		// Done with headers
	}

	/**
	 * With input_stream_end set, reads the header lines that follow the body up to a blank line.
	 * The socket is then closed if the keep-alive budget is used up.
	 */
	void endOfResponse(boolean input_stream_end) throws IOException {
		if(input_stream_end)
			parseResponseHeaders();
		if(remaining_request_count == 0)
			closeSocket("Keep-Alive limit exceeded.");
	}
	
	private void parseResponse() throws IOException {
		try {
			// Be sure everything's been sent
			out.flush();
			// Response
			response_headers = new HashMap<String, String>();
			// HTTP/vers code description
			String read_line = readLine();
			int sepidx = read_line.indexOf(' ');
			if(sepidx < 0)
				throw new IOException("Protocol error: invalid response line: " + read_line);
			String gversion = read_line.substring(0, sepidx);
			// Only "HTTP/1.1" is accepted in the status line (case-insensitive); any other version
			// fails the parse and closes the socket.
			if(!gversion.equalsIgnoreCase("HTTP/1.1"))
				throw new IOException("Protocol error: invalid HTTP protocol version");
			read_line = read_line.substring(sepidx + 1).trim();
			sepidx = read_line.indexOf(' ');
			if(sepidx < 0)
				throw new IOException("Protocol error: invalid response line");
			int code;
			try {
				if((code = Integer.parseInt(read_line.substring(0, sepidx))) < 100 ||
						code > 599)
					throw new NumberFormatException();
				// Assume an error terminates the connection
				if(code >= 400)
					will_close = true;
			} catch(NumberFormatException nfe) {
				throw new IOException("Protocol error: invalid response code: " +
						read_line.substring(0, sepidx));
			}
			response_code = code;
			response_message = read_line.substring(sepidx + 1).trim();
			// Read headers
			parseResponseHeaders();
			// Prepare in/out streams
			EntityInputStream ein = new EntityInputStream();
			// Content-Length takes precedence over Transfer-Encoding. With neither header, the
			// body is exposed as an empty stream even if the server sends bytes.
			String content_len = response_headers.get(HEADER_CONTENT_LENGTH);
			if(content_len != null) {
				try {
					long ulen = Long.parseLong(content_len.trim());
					if(ulen < 0)
						throw new NumberFormatException();
					response_in = new LimitedInputStream(ein, ulen);
				}
				catch(NumberFormatException nfe) {
					throw new IOException(
							"Protocol error: invalid response content length: "+content_len);
				}
			}
			else {
				if((content_len = response_headers.get(HEADER_TRANSFER_ENCODING)) != null && 
						content_len.equalsIgnoreCase("chunked")) // "identity" is ignored
					response_in = new ChunkedInputStream(this, ein);
				else // We can't do anything better than returning an empty stream
					response_in = new LimitedInputStream(ein, 0);
			}
			response_parsed = true;
		} catch(IOException ioe) {
			closeSocket("Response I/O error: " + ioe.getMessage());
			throw ioe;
		} catch(Exception e) {
			closeSocket("Error: " + e.getMessage());
			// Errors that are not I/O errors, such as a missing header map entry or a null stream,
			// are reported as IOException after the socket is dropped.
			throw new IOException("Error: " + e.getMessage(), e);
		}
	}
	
	/**
	 * See {@link #readResponse(EwHttpResponse)}.
	 * @return The newly available HTTP response.
	 * @throws IOException
	 */
	public EwHttpResponse readResponse() throws IOException {
		EwHttpResponse response = new EwHttpResponse();
		readResponse(response);
		return response;
	}
	
	/**
	 * <p>Read the server's answer, and filling a provided HttpResponse.
	 * The request must have been sent,
	 * but still not answered, and is either finished (entity sent) or completely
	 * discarded (its entity will be used as the response's and followed requests
	 * will be sent on a new Socket).
	 * <p>This method can be called as many times as possible after the request
	 * is sent, but must be called only once to receive the whole server's answer.
	 * <p>The call can fail if a protocol error is detected, in which case the
	 * connection is automatically closed. The error code/message isn't checked
	 * by the client (but only the syntax). The client specifies the response state
	 * to close the connection (it assumes any error terminates the connection).
	 * @throws IOException Thrown when the operation can't be performed.
	 */
	public InputStream readResponse(EwHttpResponse response) throws IOException {
		if(!request_sent)
			throw new IllegalStateException("No request opened");
		// The response is parsed once; later calls return the same stream and status.
		if(response_in == null)
			parseResponse();
		// With no response object, a non-2xx status throws and a 2xx status returns the body
		// stream.
		if(response == null || response_headers == null) {
			if(!EwHttpResponse.isOk(response_code))
				throw new IOException("HTTP "+response_code+": " + response_message);
			return response_in;
		}
		response.headers = new HashMap<String, String>(response_headers);
		response.in = response_in;
		response.code = response_code;
		response.message = response_message;
		// The response object is always filled, but the stream is returned only for 2xx codes;
		// otherwise null.
		return response.isOk() ? response_in : null;
	}
	
	// Entity stream reading from the socket input until closed
	class EntityInputStream extends InputStream {
		InputStream entity_in;
		EntityInputStream() {
			entity_in = in;
		}
		@Override
		public int read() throws IOException {
			return entity_in == null ? -1 : entity_in.read();
		}
		@Override
		public int read(byte[] buf) throws IOException {
			return entity_in == null ? -1 : entity_in.read(buf);
		}
		@Override
		public int read(byte[] buf, int offset, int len) throws IOException {
			return entity_in == null ? -1 : entity_in.read(buf, offset, len);
		}
		@Override
		public void close() throws IOException {
			entity_in = null;
			closeSocket("Close entity input caused by I/O error.");
		}
	}

}
