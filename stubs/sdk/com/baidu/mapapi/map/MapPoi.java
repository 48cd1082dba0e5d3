// Stand-in for the Baidu Map SDK's point-of-interest type, for tests and local runs; not the vendor's code.
package com.baidu.mapapi.map;

public class MapPoi {
}
