package unnamed;

/**
 * The multipart body that FormPart writes a file part of. loopj's RequestParams builds the app's
 * real multipart bodies; nothing constructs this one.
 */
class MultipartFormEntity {
	static final byte[] LINE_END = "\r\n".getBytes();
	static final byte[] HEADER_TAIL = "Content-Transfer-Encoding: binary\r\n".getBytes();

	final byte[] boundaryLine;

	MultipartFormEntity(String boundary) {
		boundaryLine = ("--" + boundary + "\r\n").getBytes();
	}

	byte[] createContentDisposition(String key, String fileName) {
		return ("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n").getBytes();
	}

	byte[] createContentType(String type) {
		return ("Content-Type: " + type + "\r\n").getBytes();
	}
}
