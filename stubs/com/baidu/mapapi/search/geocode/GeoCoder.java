// Stand-in for the Baidu Map SDK's GeoCoder. The app only declares a field of this type and
// never creates or calls one, so it has no members.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
}
