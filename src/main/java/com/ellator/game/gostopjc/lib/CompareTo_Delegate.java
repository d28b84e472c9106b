/*
 * Declares a two-argument comparison callback returning an int.
 */
package com.ellator.game.gostopjc.lib;

public interface CompareTo_Delegate {
    int compareTo(Object o1, Object object2);
}
