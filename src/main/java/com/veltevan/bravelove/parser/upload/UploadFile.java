/*
 * Immutable description of the file part of a multipart upload, which UploadClient reads when it
 * builds the FilePart.
 */
package com.veltevan.bravelove.parser.upload;

import java.io.File;

/** One file part of a multipart upload */
public class UploadFile
{
	public final String fileName;
	public final File file;
	/** form field name of the part */
	public final String fieldName;
	public final String contentType;

	/**
	 * The argument order is fileName, file, fieldName, contentType.
	 */
	public UploadFile(String fileName, File file, String fieldName, String contentType)
	{
		this.fileName = fileName;
		this.file = file;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}
}
