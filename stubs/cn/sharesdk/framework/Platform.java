// Stand-in for ShareSDK's Platform (a share target such as WeChat or QQ). The stand-in has none,
// so listeners get null.
package cn.sharesdk.framework;

public class Platform {
}
