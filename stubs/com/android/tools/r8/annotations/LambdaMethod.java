// Stands in for R8's LambdaMethod annotation.
package com.android.tools.r8.annotations;

public @interface LambdaMethod {
    String holder();

    String method();

    String proto();
}
