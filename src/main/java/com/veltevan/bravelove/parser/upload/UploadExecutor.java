/*
 * Eagerly created singleton that sends every upload through one HttpClient and returns the status
 * code.
 */
package com.veltevan.bravelove.parser.upload;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;

/** Runs upload requests on one shared commons-httpclient client */
public class UploadExecutor
{
	private static final UploadExecutor instance = new UploadExecutor();

	/**
	 * The multi-threaded connection manager lets uploads from several threads share this one
	 * client.
	 */
	private final HttpClient client = new HttpClient(new MultiThreadedHttpConnectionManager());

	public static UploadExecutor getInstance()
	{
		return instance;
	}

	/** @return the HTTP status; the reply body is read in full, so getResponseBodyAsString works afterwards */
	public int execute(HttpMethod method) throws IOException
	{
		int status = client.executeMethod(method);
		method.getResponseBody();
		return status;
	}
}
