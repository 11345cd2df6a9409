// Stand-in for the Baidu map SDK, which no registry serves: the coordinate type handed to SDKInitializer.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
