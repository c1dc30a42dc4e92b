// Stand-in for ShareSDK's CustomPlatform: the base of platforms an app adds itself (the stand-in has none).
package cn.sharesdk.framework;

public abstract class CustomPlatform extends Platform {
    protected CustomPlatform(String name) {
        super(name);
    }
}
