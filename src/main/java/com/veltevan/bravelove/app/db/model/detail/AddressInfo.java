/*
 * Plain address holder; all six string fields start null, unlike the empty-string defaults
 * elsewhere.
 */
package com.veltevan.bravelove.app.db.model.detail;

public class AddressInfo {
	public String country;
	public String zip;
	public String province;
	public String city;
	public String district;
	public String street;
}
