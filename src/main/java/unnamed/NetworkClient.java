/*
 * Performs HTTP requests with HttpURLConnection and reads each response body into a byte array,
 * unzipping gzip responses. There are two paths. In the static pair, openGet and readResponse, the
 * caller holds the connection and readResponse disconnects it. In the instance sequence connect,
 * readBody, disconnect, the connection stays in a field until disconnect is called. Both paths ask
 * the server for gzip and add URL, body and response lengths to one static counter.
 */
package unnamed;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public final class NetworkClient {
	private static final String USER_AGENT = new StringBuilder()
			.append("Comicly Mobile/0.0.1 Alpha (")
			.append(Build.MANUFACTURER.toUpperCase()).append(" ")
			.append(Build.MODEL.toUpperCase()).append(";Android/")
			.append(Build.VERSION.RELEASE).append(")").toString();
	private HttpURLConnection connection = null;
	/**
	 * Static, so it sums URL characters and request and response bytes across all instances and
	 * both static methods.
	 */
	private static long bytesTransferred = 0;

	/**
	 * On an IOException the connection is still returned in whatever state it reached, or null if
	 * the URL could not be opened. For GET nothing is sent here; HttpURLConnection connects when
	 * the response is first read.
	 */
	private static HttpURLConnection openConnection2(String url, byte[] body,
			int timeout) {
		HttpURLConnection connection = null;
		OutputStream os = null;

		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// response gzip
			connection.setRequestProperty("Accept-Encoding", "gzip");
			if (body == null) {
				// method: GET req
				connection.setRequestMethod("GET");
				bytesTransferred += url.length();
			} else {
				// method: POST req
				connection.setRequestMethod("POST");
				connection.setAllowUserInteraction(false);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",
						String.valueOf(body.length));
				connection.setRequestProperty("User-Agent", USER_AGENT);

				// Opening the output stream starts the request, so every header above must be set
				// before this line.
				os = connection.getOutputStream();
				os.write(body);

				bytesTransferred += url.length() + body.length;
			}
		} catch (IOException ioe) {
			// never mind
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {
				}
		}

		return connection;
	}

	/**
	 * Always opens a GET through openConnection2, with no body and a timeout argument of 0.
	 */
	public static HttpURLConnection openGet(String url, byte[] body) {
		return openConnection2(url, null, 0);
	}

	/**
	 * Returns the body only for HTTP 200; any other status, a null connection or any exception
	 * gives null. Whenever response is non-null it is disconnected on every path, so it cannot be
	 * read again.
	 */
	public static byte[] readResponse(HttpURLConnection response) {
		byte[] returnData = null;
		DataInputStream dis = null;
		GZIPInputStream gzipinput = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		if (response != null) {
			try {
				if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
					dis = new DataInputStream(response.getInputStream());
					// Decompresses only when the server labels the body gzip, compared
					// case-insensitively; otherwise the raw stream is copied.
					if (response.getHeaderField("Content-Encoding") != null
							&& response.getHeaderField("Content-Encoding")
									.equalsIgnoreCase("gzip")) {
						gzipinput = new GZIPInputStream(dis);
					}

					byte[] posBuff = new byte[2048];

					int noctet = 0;
					// Copies at most 2048 bytes per read until read returns -1, so a 5000-byte
					// body takes at least three reads before the final -1.
					while (noctet != -1) {
						if (gzipinput != null) {
							noctet = gzipinput.read(posBuff, 0, posBuff.length);
						} else {
							noctet = dis.read(posBuff, 0, posBuff.length);
						}

						if (noctet != -1) {
							baos.write(posBuff, 0, noctet);
						}
					}

					returnData = baos.toByteArray();
					if (gzipinput != null) {
						gzipinput.close();
					}
					dis.close();
					baos.close();
					response.disconnect();

					bytesTransferred += returnData.length;
				} else {
					response.disconnect();
					returnData = null;
				}
			} catch (Exception e) {
				response.disconnect();
				returnData = null;
			}
		}

		return returnData;
	}

	public final void disconnect() {
		if (this.connection != null) {
			this.connection.disconnect();
			this.connection = null;
		}
	}

	/**
	 * The new connection replaces whatever the field held. On an IOException, disconnect resets
	 * the field to null, so readBody then returns null.
	 */
	public final void connect(String url, byte[] body) {
		OutputStream os = null;
		// The body argument is not sent; requests from here are always GET
		byte[] postBody = null;
		try {
			// open connection
			this.connection = (HttpURLConnection) new URL(url).openConnection();
			// response gzip
			this.connection.setRequestProperty("Accept-Encoding", "gzip");
			this.connection.setRequestProperty("User-Agent", USER_AGENT);

			if (postBody == null) {
				// method: GET req
				this.connection.setRequestMethod("GET");
				bytesTransferred += url.length();
			} else {
				// method: POST req
				this.connection.setRequestMethod("POST");
				this.connection.setAllowUserInteraction(false);
				this.connection.setDoOutput(true);
				this.connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				this.connection.setRequestProperty("Content-Length",
						String.valueOf(postBody.length));

				os = this.connection.getOutputStream();
				os.write(postBody);

				bytesTransferred += url.length() + postBody.length;
			}
		} catch (IOException ioe) {
			disconnect();
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {
				}
		}
	}

	/**
	 * Reads the response of the connection opened by connect. Unlike readResponse, it leaves the
	 * connection open, so call disconnect afterwards. Returns null when there is no connection,
	 * when the status is not 200, or when reading fails.
	 */
	public final byte[] readBody() {
		byte[] retData = null;
		DataInputStream dis = null;
		GZIPInputStream gzipinput = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		if (this.connection == null)
			return retData;
		try {
			if (this.connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				dis = new DataInputStream(this.connection.getInputStream());
				if (this.connection.getHeaderField("Content-Encoding") != null
						&& this.connection.getHeaderField("Content-Encoding")
								.equalsIgnoreCase("gzip")) {
					gzipinput = new GZIPInputStream(dis);
				}

				byte[] posBuff = new byte[2048];

				int noctet = 0;
				while (noctet != -1) {
					if (gzipinput != null) {
						noctet = gzipinput.read(posBuff, 0, posBuff.length);
					} else {
						noctet = dis.read(posBuff, 0, posBuff.length);
					}

					if (noctet != -1) {
						baos.write(posBuff, 0, noctet);
					}
				}

				retData = baos.toByteArray();
				if (gzipinput != null) {
					gzipinput.close();
				}
				dis.close();
				baos.close();

				bytesTransferred += retData.length;
			}
		} catch (Exception e) {
		}
		return retData;
	}
}
