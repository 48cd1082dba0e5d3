/*
 * Holds two URL strings, url and bgUrl, both starting empty.
 */
package com.veltevan.bravelove.app.db.model.detail;

public class LabelPair
{
	public String url = "";
    public String bgUrl = "";
}
