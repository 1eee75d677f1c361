// Stand-in for AppNext's AppnextAdCreativeType: the kind of a loaded ad.
package com.appnext.core;

public enum AppnextAdCreativeType {
}
