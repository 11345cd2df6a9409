/*
 * Defines one shared string constant, "Class", reachable as Config.Class.
 */
package teco.meterintall.bean;

public class Config {
    public static final String Class = "Class";
}
