/*
 * Empty class with only a public no-argument constructor.
 */
package cn.obbenix.manager;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
