// Stand-in for Google Play services' Result: the outcome of a call, used as a task's type.
package com.google.android.gms.common.api;

public interface Result {
}
