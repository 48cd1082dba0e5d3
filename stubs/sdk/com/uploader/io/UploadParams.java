// Stand-in for a file-upload client's extra upload parameters, for tests and local runs; not any vendor's code.
package com.uploader.io;

import java.util.Map;

public class UploadParams {
	/** Extra form fields sent with the file. */
	public Map<String, String> fields;
}
