/*
 * Builds a multipart POST from optional string fields and one file, runs it through the shared
 * UploadExecutor, and returns the reply body only when the status is 200.
 */
package com.veltevan.bravelove.parser.upload;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

/** Multipart POST of one file plus optional form fields */
public class UploadClient
{
	/** @return the reply body on HTTP 200, otherwise null */
	public static String upload(String url, Map<String, String> params, UploadFile file) throws IOException
	{
		PostMethod request = new PostMethod(url);
		// UTF-8 is set as the request's content charset and is also given to each string part, so
		// non-ASCII field values are encoded the same way.
		request.getParams().setContentCharset("UTF-8");
		List<Part> parts = new ArrayList<Part>();
		// A null params map sends the file part alone.
		if (params != null)
		{
			for (Map.Entry<String, String> e : params.entrySet())
			{
				parts.add(new StringPart(e.getKey(), e.getValue(), "UTF-8"));
			}
		}
		// The file part always comes after all the string fields; its charset argument is null.
		parts.add(new FilePart(file.fieldName, file.fileName, file.file, file.contentType, null));
		request.setRequestEntity(new MultipartRequestEntity(parts.toArray(new Part[parts.size()]), request.getParams()));
		int code = UploadExecutor.getInstance().execute(request);
		// Any other status, including redirects, returns null and the reply body is dropped.
		return code == 200 ? request.getResponseBodyAsString() : null;
	}
}
